/*
 * Keeps a per-package new-install flag in the newinstall table of the launcher settings content
 * provider, always through the notify=false URI. updateNewFlagItems inserts or updates the row for
 * an app's package from its cached mIsNew value. updateNewFlagInDatabase only updates rows that
 * already exist. readNewFlagInDatabase first deletes rows whose flag is 0 and then returns the
 * stored flag for one package. Each method catches SQLiteException, closes its cursor and returns
 * without rethrowing.
 */
package com.oppo.launcher.expdev;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.net.Uri;

import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.LauncherSettings;

public class NewInstallAppHandler {

    public static final String TABLE_NEWINSTALLEEVENT = "newinstall";
    private static Bitmap mNewBitmap = null;
    private static int mCellNewIconWidth = -1;
    private static int mCellNewIconHeight =-1;

    /*
     * update newinstall flags
     */
    public static void updateNewFlagItems(Context context,ApplicationInfo cache) {
        String packagename = cache.componentName.getPackageName();
        ContentResolver cr = context.getContentResolver();

        // Rows are matched by package name. The update calls reuse this selection and its args, so
        // each update rewrites every row of that package, not only the cursor's current row.
        final String selection = NewInstallEvent.PACKAGE_NAME + " =? ";
        final String[] selectionArgs = new String[] { packagename };
        final String[] columns = { NewInstallEvent.NEWINSTALLFLAG };

        Cursor c = null;
        try {
            c = cr.query(NewInstallEvent.CONTENT_URI_NO_NOTIFICATION, columns,
                    selection, selectionArgs, null);
            int count = c.getCount();
            ContentValues values = new ContentValues();
            values.put(NewInstallEvent.NEWINSTALLFLAG, cache.mIsNew);
            // No row exists yet for the package, so one is inserted, with _id taken from the
            // cached item's mId.
            if (count == 0) {
                values.put("_id", cache.mId);
                values.put(NewInstallEvent.PACKAGE_NAME, packagename);
                cr.insert(NewInstallEvent.CONTENT_URI_NO_NOTIFICATION, values);
            } else {
                // One update call runs per matching row. Because the selection covers every row of
                // the package, the first call already writes all of them, and later calls write
                // the same values again.
                while (c.moveToNext()) {
                    values.put(NewInstallEvent.NEWINSTALLFLAG, cache.mIsNew);
                    values.put(NewInstallEvent.PACKAGE_NAME, packagename);
                    cr.update(NewInstallEvent.CONTENT_URI_NO_NOTIFICATION, values, selection, selectionArgs);
                }
            }
        } catch (SQLiteException e) {
            // Closing the cursor here and setting c to null keeps the finally block from closing
            // it a second time.
            if (c != null) {
                c.close();
                c = null;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Unlike updateNewFlagItems, this method never inserts. When the package has no row, the loop
     * body runs zero times and nothing is written.
     */
    public static void updateNewFlagInDatabase(Context context,ApplicationInfo cache) {
        String packagename = cache.componentName.getPackageName();
        ContentResolver cr = context.getContentResolver();

        final String selection = NewInstallEvent.PACKAGE_NAME + " =? ";
        final String[] selectionArgs = new String[] { packagename };
        final String[] columns = { NewInstallEvent.NEWINSTALLFLAG };

        Cursor c = null;
        try {
            c = cr.query(NewInstallEvent.CONTENT_URI_NO_NOTIFICATION, columns,
                    selection, selectionArgs, null);
            c.getCount();
            ContentValues values = new ContentValues();
            while (c.moveToNext()) {
                values.put(NewInstallEvent.NEWINSTALLFLAG, cache.mIsNew);
                values.put(NewInstallEvent.PACKAGE_NAME, packagename);
                cr.update(NewInstallEvent.CONTENT_URI_NO_NOTIFICATION, values, selection, selectionArgs);
            }
        } catch (SQLiteException e) {
            if (c != null) {
                c.close();
                c = null;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public static int readNewFlagInDatabase(Context context, String packagename) {
        int flag = 0 ;
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        // Selects the rows whose flag is 0 for the delete below.
        final String selection = NewInstallEvent.NEWINSTALLFLAG + " = 0 ";
        try {
            // rows whose flag is already cleared are removed before the lookup
            cr.delete(NewInstallEvent.CONTENT_URI_NO_NOTIFICATION, selection, null);
            c = cr.query(NewInstallEvent.CONTENT_URI_NO_NOTIFICATION,
                       new String[] { NewInstallEvent.PACKAGE_NAME, NewInstallEvent.NEWINSTALLFLAG }, null, null, null);
            // The query has no filter, so every remaining row is scanned and package names are
            // compared in Java. The first match wins. A package with no row, including one just
            // deleted because its flag was 0, leaves flag at its initial 0.
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    final int packageIndex = c.getColumnIndexOrThrow(NewInstallEvent.PACKAGE_NAME);
                    final int flagIndex = c.getColumnIndexOrThrow(NewInstallEvent.NEWINSTALLFLAG);
                    String appName = c.getString(packageIndex);
                    if (appName.equals(packagename)) {
                        flag = c.getInt(flagIndex);
                        break;
                    }
                }
            }
        } catch (SQLiteException e) {
            if (c != null) {
                c.close();
                c = null;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return flag;
    }

    /**
     * Column names and provider URIs for the newinstall table. It also inherits the shared
     * launcher column constants from BaseLauncherColumns.
     */
    static final class NewInstallEvent implements
            LauncherSettings.BaseLauncherColumns {

        static final String PACKAGE_NAME = "packagename";
        static final String NEWINSTALLFLAG = "newinstallflag";
        static final Uri CONTENT_URI = Uri
                .parse("content://com.nearme.launcher.settings/newinstall?notify=true");
        /**
         * All three methods above use this notify=false variant.
         */
        static final Uri CONTENT_URI_NO_NOTIFICATION = Uri
                .parse("content://com.nearme.launcher.settings/newinstall?notify=false");
    }
}
