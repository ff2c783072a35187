package com.nearme.themespace.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The store's own database: local products, their details, the online lists and ads kept for
 * offline use, downloads, praises, the search history and preview cache, the splash screen and the
 * wallpaper categories. Each content uri is one table; selections and sort orders come from the
 * Dao classes.
 */
public class ThemeProvider extends ContentProvider {
    public static final String AUTHORITY = "com.nearme.themespace.provider";

    private static final String DATABASE_NAME = "themespace.db";
    private static final int DATABASE_VERSION = 1;

    /** Table names, in the order of the uri codes below. */
    private static final String[] TABLES = { "t_advertisement", "t_details", "t_download", "t_local_theme",
            "t_online_product", "t_praise", "t_search_history", "t_search_preview_cache", "t_splash_screen",
            "t_wallpaper_category" };

    public static final Uri CONTENT_URI_ADVERTISEMENT = contentUri(0);
    public static final Uri CONTENT_URI_DETAILS = contentUri(1);
    public static final Uri CONTENT_URI_DOWNLOAD = contentUri(2);
    public static final Uri CONTENT_URI_LOCAL_THEME = contentUri(3);
    public static final Uri CONTENT_URI_ONLINE_PRODUCT = contentUri(4);
    public static final Uri CONTENT_URI_PRAISE = contentUri(5);
    public static final Uri CONTENT_URI_SEARCH_HISTORY = contentUri(6);
    public static final Uri CONTENT_URI_SEARCH_PREVIEW_CACHE = contentUri(7);
    public static final Uri CONTENT_URI_SPLASH_SCREEN = contentUri(8);
    public static final Uri CONTENT_URI_WALLPAPER_CATEGORY = contentUri(9);

    private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        for (int i = 0; i < TABLES.length; i++) {
            sMatcher.addURI(AUTHORITY, TABLES[i].substring(2), i);
        }
    }

    private DatabaseHelper mOpenHelper;

    private static Uri contentUri(int code) {
        return Uri.parse("content://" + AUTHORITY + "/" + TABLES[code].substring(2));
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE t_advertisement (_id INTEGER PRIMARY KEY AUTOINCREMENT, ad_id INTEGER,"
                    + " name TEXT, extension TEXT, res_type INTEGER, type INTEGER, icon_url TEXT, pic_url TEXT)");
            db.execSQL("CREATE TABLE t_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, master_id INTEGER,"
                    + " publish_time TEXT, author TEXT, size INTEGER, product_description TEXT,"
                    + " upgrade_description TEXT, version INTEGER, version_name TEXT, download_times TEXT,"
                    + " labels TEXT, package_name TEXT, preview_urls TEXT)");
            db.execSQL("CREATE TABLE t_download (_id INTEGER PRIMARY KEY AUTOINCREMENT, master_id INTEGER)");
            db.execSQL("CREATE TABLE t_local_theme (_id INTEGER PRIMARY KEY AUTOINCREMENT, master_id INTEGER,"
                    + " name TEXT, type INTEGER, downloadStatus INTEGER, currentSize INTEGER, fileSize INTEGER,"
                    + " packegeUrl TEXT, localThemePath TEXT, version_code INTEGER, package_name TEXT,"
                    + " timestamp INTEGER, download_time INTEGER, product_order INTEGER, thumb_url TEXT,"
                    + " service_name TEXT, patch_url TEXT, full_url TEXT, enc_key TEXT,"
                    + " is_need_update INTEGER DEFAULT 0, patch_local_path TEXT)");
            db.execSQL("CREATE TABLE t_online_product (_id INTEGER PRIMARY KEY AUTOINCREMENT, master_id INTEGER,"
                    + " name TEXT, small_pic_url TEXT, hd_pic_url TEXT, package_name TEXT, type INTEGER,"
                    + " tag INTEGER, position INTEGER)");
            db.execSQL("CREATE TABLE t_praise (_id INTEGER PRIMARY KEY AUTOINCREMENT, master_id INTEGER)");
            db.execSQL("CREATE TABLE t_search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, key_words TEXT,"
                    + " time INTEGER)");
            db.execSQL("CREATE TABLE t_search_preview_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " key_words TEXT, preivews TEXT)");
            db.execSQL("CREATE TABLE t_splash_screen (_id INTEGER PRIMARY KEY AUTOINCREMENT, splash_id INTEGER,"
                    + " desc TEXT, push_type INTEGER, pic_url TEXT, show_time INTEGER, start_time INTEGER,"
                    + " end_time INTEGER, resc_id INTEGER, resc_type INTEGER)");
            db.execSQL("CREATE TABLE t_wallpaper_category (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                    + " type INTEGER, wallpaper_order INTEGER)");
        }

        /**
         * Everything here can be fetched or rescanned again, so an older database is dropped and
         * made anew.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (String table : TABLES) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    private static String getTable(Uri uri) {
        int code = sMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[code];
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + getTable(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c = db.query(getTable(uri), projection, selection, selectionArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = mOpenHelper.getWritableDatabase().insert(getTable(uri), null, values);
        if (rowId < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, rowId);
    }

    /**
     * All rows in one transaction; null entries, which the online list may hold for items without
     * pictures, are skipped.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = getTable(uri);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (value != null && db.insert(table, null, value) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().update(getTable(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(getTable(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
