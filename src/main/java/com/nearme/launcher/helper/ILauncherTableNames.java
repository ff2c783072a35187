/*
 * Shared SQLite table names for apps, favorites, private pages and their screen tables.
 */
package com.nearme.launcher.helper;

public interface ILauncherTableNames {
    String TABLE_APP = "allapps";
    String TABLE_FAV = "favorites";
    String TABLE_PRI = "privatepages";

    String TABLE_SCREEN_APP = "allappsscreens";
    String TABLE_SCREEN_FAV = "workspacescreens";
}
