/*
 * Describes one launcher layout through its type code and the grid sizes it uses for the main
 * menu, workspace and folders.
 */
package com.nearme.launcher.settings.layout;

/**
 * Layout Strategy, 负责对layout的策略控制
 *
 */
public interface ILayoutStrategy extends ILayoutStrategyValue {
    int getType();
    
    int getMainMenuCountX();

    int getMainMenuCountY();

    int getMainMenuScreenSize();

    int getWorkspaceCountX();

    int getWorkspaceCountY();

    int getWorkspaceScreenSize();

    int getFolderSizeX();
}
