/*
 * A roomy layout in which the main menu and workspace both use a 4 by 4 grid, giving 16 cells per
 * screen, with 3 folder columns. The factory falls back to it for unknown type codes and for
 * smaller displays.
 */
package com.nearme.launcher.settings.layout;

public class LayoutLooseImpl implements ILayoutStrategy {
    @Override
    public int getType() {
        return LAYOUT_TYPE_LOOSE;
    }

    @Override
    public int getMainMenuCountX() {
        return 4;
    }

    @Override
    public int getMainMenuCountY() {
        return 4;
    }

    @Override
    public int getWorkspaceCountX() {
        return 4;
    }

    @Override
    public int getWorkspaceCountY() {
        return 4;
    }

    @Override
    public int getFolderSizeX() {
        return 3;
    }

    @Override
    public int getMainMenuScreenSize() {
        return getMainMenuCountX() * getMainMenuCountY();
    }

    @Override
    public int getWorkspaceScreenSize() {
        return getWorkspaceCountX() * getWorkspaceCountY();
    }
}
