/*
 * A dense layout in which the main menu and workspace both use 4 columns by 5 rows, giving 20
 * cells per screen, and folders use 3 columns. The factory picks this type by default when the
 * display's shorter side is at least 720 pixels.
 */
package com.nearme.launcher.settings.layout;

/**
 * Layout Intensive
 *
 */
public class LayoutIntensiveImpl implements ILayoutStrategy {
    @Override
    public int getType() {
        return LAYOUT_TYPE_INTENSIVE;
    }

    @Override
    public int getMainMenuCountX() {
        return 4;
    }

    @Override
    public int getMainMenuCountY() {
        return 5;
    }

    @Override
    public int getMainMenuScreenSize() {
        return getMainMenuCountX() * getMainMenuCountY();
    }

    @Override
    public int getWorkspaceScreenSize() {
        return getWorkspaceCountX() * getWorkspaceCountY();
    }

    @Override
    public int getWorkspaceCountX() {
        return 4;
    }

    @Override
    public int getWorkspaceCountY() {
        return 5;
    }

    @Override
    public int getFolderSizeX(){
        return 3;
    }
}
