/*
 * Serves the launcher's SQLite tables through a content provider and hands out row ids for them.
 * Every query, insert, update and delete first parses its URI with SqlArguments, which accepts
 * only the four known tables and turns a trailing id segment into an _id selection. The layout
 * helper then adds its layout rules to selections and inserted rows before the call reaches the
 * database. Observers are notified of changes only when the URI asks for it. Opening the database
 * seeds four static id generators that the generate methods advance, and onCreate registers the
 * provider with the application so that static code can open the database when a generator is not
 * yet seeded.
 */
package com.oppo.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.launcher.AppInstanceHome;
import com.nearme.launcher.R;
import com.nearme.launcher.common.Cursors;
import com.nearme.launcher.helper.FavoriteInitializer;
import com.nearme.launcher.provider.sort.match.SortConfiguration;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.settings.layout.ILayoutStrategyValue;
import com.nearme.launcher.settings.layout.LayoutProviderHelper;
import com.nearme.launcher.settings.layout.LayoutStrategyFactory;
import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.nearme.launcher.utils.FavoriteTableDao;
import com.nearme.launcher.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The launcher database (authority com.nearme.launcher.settings): the desktop items (favorites),
 * the main menu items (allapps) and the pages of both (workspacescreens, allappsscreens). URIs
 * are content://AUTHORITY/table[/id]?notify=true|false; the rows of the current layout type are
 * the ones read and written unless a selection names layout_type. Inserting into "initializer"
 * with a layout_type writes that layout's default desktop and main menu when it has none yet.
 */
public class LauncherProvider extends ContentProvider {
    public static final String TAG = "LauncherProvider";
    public static final String DATABASE_NAME = "launcher.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Only these four path names pass SqlArguments; the initializer name is matched on its own by
     * isInitializer and never reaches that check.
     */
    private static final List<String> TABLES = Arrays.asList(
            LauncherSettings.IFavorites.TABLE_NAME, LauncherSettings.IAllApps.TABLE_NAME,
            LauncherSettings.IWorkspaceScreens.TABLE_NAME, LauncherSettings.IAllAppsScreen.TABLE_NAME);

    /** Next row ids, seeded from each table's largest id when the database opens. */
    private static final AtomicLong sFavoritesId = new AtomicLong(-1);
    private static final AtomicLong sAllAppsId = new AtomicLong(-1);
    private static final AtomicLong sWorkspaceScreensId = new AtomicLong(-1);
    private static final AtomicLong sAllAppsScreensId = new AtomicLong(-1);

    /**
     * Created in onCreate; the database opens only at the first getWritableDatabase call, and that
     * open is what runs the onOpen seeding.
     */
    private DatabaseHelper mOpenHelper;
    private final LayoutProviderHelper mLayoutHelper = new LayoutProviderHelper();

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        mOpenHelper = new DatabaseHelper(context);
        final Context app = context.getApplicationContext();
        // The provider is registered only when the application object is a LauncherApplication;
        // next() reaches the helper from static code through this registration.
        if (app instanceof LauncherApplication) {
            ((LauncherApplication) app).setLauncherProvider(this);
        }
        return true;
    }

    /**
     * Parses a provider URI into a table, a where clause and its arguments. For .../favorites with
     * selection "screenId=?", the selection and its args pass through unchanged; for
     * .../favorites/7 with no selection, the where becomes "_id=7" and the args become null. An id
     * URI together with a selection, a path of three or more segments, an empty path or an unknown
     * table throws IllegalArgumentException.
     */
    private static class SqlArguments {
        final String table;
        final String where;
        final String[] args;

        SqlArguments(Uri uri, String where, String[] args) {
            final List<String> segments = uri.getPathSegments();
            if (segments.isEmpty() || !TABLES.contains(segments.get(0))) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            table = segments.get(0);
            if (segments.size() == 1) {
                this.where = where;
                this.args = args;
            } else if (segments.size() == 2 && TextUtils.isEmpty(where)) {
                this.where = "_id=" + ContentUris.parseId(uri);
                this.args = null;
            } else {
                throw new IllegalArgumentException("Unsupported URI " + uri);
            }
        }
    }

    private static boolean isInitializer(Uri uri) {
        final List<String> segments = uri.getPathSegments();
        return segments.size() == 1 && LauncherSettings.TABLE_INITIALIZER.equals(segments.get(0));
    }

    @Override
    public String getType(Uri uri) {
        // No selection is passed here, so a one-segment URI gives an empty where and a dir type,
        // while .../favorites/7 gives "_id=7" and vnd.android.cursor.item/favorites.
        final SqlArguments args = new SqlArguments(uri, null, null);
        return (TextUtils.isEmpty(args.where) ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/")
                + args.table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(args.table);
        final Cursor result = qb.query(mOpenHelper.getWritableDatabase(), projection,
                mLayoutHelper.wrapSelection(args.table, args.where), args.args, null, null, sortOrder);
        // Registering the request URI lets this cursor observe the notifyChange calls that
        // sendNotify makes for matching URIs.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // The initializer path writes no row of its own. It builds the defaults for the layout
        // named by layout_type, falls back to the device's default layout type when the values or
        // the key are missing, and returns the request URI unchanged.
        if (isInitializer(uri)) {
            final Integer type = initialValues != null ? initialValues.getAsInteger("layout_type") : null;
            initializeLayout(type != null ? type : LayoutStrategyFactory.getDefaultLayoutType(getContext()));
            return uri;
        }
        final SqlArguments args = new SqlArguments(uri, null, null);
        // The values are copied so the layout helper can add fields without changing the caller's
        // object.
        final ContentValues values = new ContentValues(initialValues);
        mLayoutHelper.wrapContentValues(args.table, values);
        final long rowId = mOpenHelper.getWritableDatabase().insert(args.table, null, values);
        // SQLiteDatabase.insert returns -1 on failure; that case, and a row id of 0, return null
        // and send no notification.
        if (rowId <= 0) {
            return null;
        }
        sendNotify(uri);
        // The result is built from the table name and the new row id, not from the request URI.
        return ContentUris.withAppendedId(LauncherSettings.buildUri(args.table, false), rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        final SqlArguments args = new SqlArguments(uri, null, null);
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        // All rows share one transaction. A thrown exception rolls back every row, while a row
        // that insert rejects by returning -1 is only left out of the count.
        db.beginTransaction();
        try {
            for (ContentValues iter : values) {
                final ContentValues row = new ContentValues(iter);
                mLayoutHelper.wrapContentValues(args.table, row);
                if (db.insert(args.table, null, row) > 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // A single notification covers the whole batch and is sent after the transaction has
        // ended.
        sendNotify(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        // The values are written as given, and the wrapped selection limits which rows they reach.
        final int count = mOpenHelper.getWritableDatabase().update(args.table, values,
                mLayoutHelper.wrapSelection(args.table, args.where), args.args);
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        final int count = mOpenHelper.getWritableDatabase().delete(args.table,
                mLayoutHelper.wrapSelection(args.table, args.where), args.args);
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    private void sendNotify(Uri uri) {
        // A missing parameter parses as false, so only notify=true, in any letter case, sends a
        // change.
        if (Boolean.parseBoolean(uri.getQueryParameter(LauncherSettings.PARAMETER_NOTIFY))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Writes the default desktop (raw workspace_settings_*) with its dock and the sorted main menu
     * of a layout that has no rows yet.
     */
    private synchronized void initializeLayout(int layoutType) {
        final ILayoutStrategy strategy = LayoutStrategyFactory.create(layoutType);
        final String where = LauncherSettings.getLayoutTypeSelection(strategy.getType());
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Each half has its own guard: a layout that has desktop pages but no main menu pages only
        // gets its main menu sorted, and a second call after both exist writes nothing. Because
        // the method is synchronized, two concurrent initializer inserts cannot both see zero
        // pages.
        if (count(db, LauncherSettings.IWorkspaceScreens.TABLE_NAME, where) == 0) {
            // The loose layout type reads its own resource; every other type reads the intensive
            // one.
            final int resId = strategy.getType() == ILayoutStrategyValue.LAYOUT_TYPE_LOOSE
                    ? R.raw.workspace_settings_loose : R.raw.workspace_settings_intensive;
            new FavoriteInitializer(getContext(), db, strategy).doInitialize(resId);
            writeDefaultDockBar(db, strategy);
        }
        if (count(db, LauncherSettings.IAllAppsScreen.TABLE_NAME, where) == 0) {
            SortConfiguration.sort(getContext(), db, strategy);
        }
    }

    /**
     * The dock of a new layout holds the button that opens the main menu (the home instance) in
     * the middle of its five cells.
     */
    private static void writeDefaultDockBar(SQLiteDatabase db, ILayoutStrategy strategy) {
        final ShortcutInfo button = new ShortcutInfo();
        button.intent = ApplicationInfo.buildIntent(AppInstanceHome.HOME_COMPONENT);
        button.cellX = 2;
        button.cellY = 0;
        final WorkspaceScreenData dockBar = WorkspaceScreenData.newInstance(false);
        dockBar.mItems.add(button);
        dockBar.dispatch(strategy, WorkspaceScreenData.DISPATCH_PARAM_SETID);
        new FavoriteTableDao(db).writeScreen(dockBar, new AllAppsScreenTableDao.WriteParam(true, false));
    }

    /**
     * Counts matching rows by fetching only _id; the cursor is closed even when counting throws.
     */
    private static int count(SQLiteDatabase db, String table, String where) {
        final Cursor c = db.query(table, new String[] {"_id"}, where, null, null, null, null);
        try {
            return Cursors.size(c);
        } finally {
            Cursors.close(c);
        }
    }

    /*****************************
     * Row ids, given before rows are written.
     *****************************/

    private static long next(AtomicLong generator) {
        // A value of -1 means no database open has seeded this generator yet.
        if (generator.get() < 0) {
            // Opening the database seeds the generators.
            final LauncherApplication app = LauncherApplication.getAppContext();
            final LauncherProvider provider = app != null ? app.getLauncherProvider() : null;
            if (provider != null) {
                provider.mOpenHelper.getWritableDatabase();
            }
        }
        // The generator is still unseeded, for example when the application is not a
        // LauncherApplication or no provider is registered, so no id can be given.
        if (generator.get() < 0) {
            throw new IllegalStateException("Launcher database is not open");
        }
        // Returns one past the last seeded or given id: with a largest stored _id of 41, the first
        // call returns 42, and concurrent callers each get a distinct value.
        return generator.incrementAndGet();
    }

    public static int generateIdForAllApps() {
        return (int) next(sAllAppsId);
    }

    /**
     * Uses the same generator as generateIdForAllApps but returns the full long.
     */
    public long generateAllAppsNewId() {
        return next(sAllAppsId);
    }

    public static long generateIdForFavorites() {
        return next(sFavoritesId);
    }

    public static long generateIdForWorkspaceScreens() {
        return next(sWorkspaceScreensId);
    }

    public static long generateIdForAllAppsScreens() {
        return next(sAllAppsScreensId);
    }

    /**
     * Creates all four tables on first open. Each table has a layout_type column defaulting to 0,
     * so the rows of different layouts share one table.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                    + " container INTEGER, screenId INTEGER, cellX INTEGER, cellY INTEGER,"
                    + " spanX INTEGER, spanY INTEGER, itemType INTEGER,"
                    + " appWidgetId INTEGER NOT NULL DEFAULT -1, appWidgetProvider TEXT, icon BLOB,"
                    + " layout_type INTEGER NOT NULL DEFAULT 0, downloadId INTEGER NOT NULL DEFAULT 0,"
                    + " pId INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE allapps (_id INTEGER PRIMARY KEY, title TEXT,"
                    + " container INTEGER, screenId INTEGER, cellX INTEGER, cellY INTEGER,"
                    + " spanX INTEGER NOT NULL DEFAULT 1, spanY INTEGER NOT NULL DEFAULT 1, itemType INTEGER,"
                    + " packageName TEXT, className TEXT, folderType TEXT, folderScreen INTEGER NOT NULL DEFAULT 0,"
                    + " modelState INTEGER NOT NULL DEFAULT 0, downloadId INTEGER NOT NULL DEFAULT 0,"
                    + " iphoneStyleIconId INTEGER NOT NULL DEFAULT -1, pId INTEGER NOT NULL DEFAULT 0,"
                    + " customerModel INTEGER NOT NULL DEFAULT 0, icon BLOB,"
                    + " layout_type INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE workspacescreens (_id INTEGER PRIMARY KEY,"
                    + " screenId INTEGER, screenNum INTEGER, layout_type INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE allappsscreens (_id INTEGER PRIMARY KEY, screenId INTEGER,"
                    + " screenNum INTEGER, screenNumUnmounted INTEGER, layout_type INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "No upgrade from " + oldVersion + " to " + newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // Seeding runs on every open, after the schema exists and before the opened database
            // is handed back to any caller.
            super.onOpen(db);
            seed(sFavoritesId, db, LauncherSettings.IFavorites.TABLE_NAME);
            seed(sAllAppsId, db, LauncherSettings.IAllApps.TABLE_NAME);
            seed(sWorkspaceScreensId, db, LauncherSettings.IWorkspaceScreens.TABLE_NAME);
            seed(sAllAppsScreensId, db, LauncherSettings.IAllAppsScreen.TABLE_NAME);
        }

        private static void seed(AtomicLong generator, SQLiteDatabase db, String table) {
            // Example: a generator at -1 and a table max of 41 becomes 41, so the next id is 42; a
            // generator already at 50 stays at 50.
            final long max = Utils.getTableMaxId(db, table, 0);
            // Never goes back, so ids handed out before a reopen stay unique.
            if (generator.get() < max) {
                generator.set(max);
            }
        }
    }
}
