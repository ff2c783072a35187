/*
 * Creates and versions the SQLite file holding the statistics tables and hands out one shared
 * writable connection through the static getDatabase. A fresh install gets six tables from
 * onCreate; on upgrade a version 4 database only gains the special app start table, while any
 * other older version has both legacy and current tables dropped and rebuilt empty.
 */
package com.oppo.statistics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared connection handed to every getDatabase caller until it is closed.
     */
    private static SQLiteDatabase database;

    private static DatabaseHelper instance;

    public static final SQLiteDatabase getDatabase(final Context context) {
        // A closed connection is replaced by asking the same helper again, so callers that close
        // the database still get a usable one on the next call.
        if (database == null || !database.isOpen()) {
            if (instance == null) {
                // The application context keeps the long-lived helper from holding on to a
                // shorter-lived context such as an activity.
                instance = new DatabaseHelper(context.getApplicationContext());
            }

            database = instance.getWritableDatabase();
        }

        return database;
    }

    public DatabaseHelper(final Context context) {
        // Schema version 5; raising it makes SQLiteOpenHelper run onUpgrade on existing databases.
        super(context, "NearMeSTAT.db", null, 5);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Version 4 only lacks the special app start table; anything else is rebuilt from scratch
        if (oldVersion == 4) {
            // Rows already in the other five tables are kept.
            createSpecialAppStartTable(db);
        } else {
            // Every stored row is discarded.
            dropTables(db);
        }
    }

    private void createTables(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_action (_id INTEGER PRIMARY KEY AUTOINCREMENT ,action_id INTEGER ,action_amount INTEGER ,action_date Text ,action_record_time INTEGER);");
        db.execSQL("CREATE TABLE table_app_start (_id INTEGER PRIMARY KEY AUTOINCREMENT ,app_start_ssoid Text,app_start_time Text , app_start_record_time INTEGER);");
        db.execSQL("CREATE TABLE table_app_log (_id INTEGER PRIMARY KEY AUTOINCREMENT,app_log_type Text,app_log_event_time INTEGER,app_log_body Text);");
        db.execSQL("CREATE TABLE table_page_visit (_id INTEGER PRIMARY KEY AUTOINCREMENT,page_visit_type Text,page_visit_event_time INTEGER,page_visit_body Text);");
        db.execSQL("CREATE TABLE table_exception (_id INTEGER PRIMARY KEY AUTOINCREMENT,exception_count INTEGER,exception_event_time INTEGER,exception_md5 Text,exception_body Text);");
        db.execSQL("CREATE TABLE table_special_app_start (_id INTEGER PRIMARY KEY AUTOINCREMENT,special_app_start_appId INTEGER,special_app_start_ssoid Text,special_app_start_time Text,special_app_start_record_time INTEGER);");
    }

    private void createSpecialAppStartTable(final SQLiteDatabase db) {
        // Same statement as in createTables; both must change together so upgraded and freshly
        // created databases have the same schema.
        db.execSQL("CREATE TABLE table_special_app_start (_id INTEGER PRIMARY KEY AUTOINCREMENT,special_app_start_appId INTEGER,special_app_start_ssoid Text,special_app_start_time Text,special_app_start_record_time INTEGER);");
    }

    private void dropTables(final SQLiteDatabase db) {
        // IF EXISTS lets this list run against any older schema, whichever of these table names it
        // actually has.
        db.execSQL("DROP TABLE IF EXISTS app_start");
        db.execSQL("DROP TABLE IF EXISTS download");
        db.execSQL("DROP TABLE IF EXISTS special_click");
        db.execSQL("DROP TABLE IF EXISTS share");
        db.execSQL("DROP TABLE IF EXISTS actions");
        db.execSQL("DROP TABLE IF EXISTS act_location");

        db.execSQL("DROP TABLE IF EXISTS table_action");
        db.execSQL("DROP TABLE IF EXISTS table_app_start");
        db.execSQL("DROP TABLE IF EXISTS table_app_log");
        db.execSQL("DROP TABLE IF EXISTS table_page_visit");
        db.execSQL("DROP TABLE IF EXISTS table_exception");
        db.execSQL("DROP TABLE IF EXISTS table_special_app_start");

        // Rebuilds the six current tables, empty, after everything is dropped.
        onCreate(db);
    }
}
