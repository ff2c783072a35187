/*
 * Manages the launcher's SQLite database through the SQLiteOpenHelper lifecycle. Creation runs
 * four bundled raw SQL scripts and then rebuilds the app table from APP_TABLE_SQL4. Upgrades
 * advance a local version counter from the stored version one step at a time. Each step also sets
 * flags saying whether the application and smart-group scripts must be replayed, and those scripts
 * then run once at the very end. One shared helper comes from getInstance. The first create,
 * upgrade-to-4 or open on that helper seeds AppInstance's id generator from the highest id in the
 * app table.
 */
package com.nearme.launcher.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.R;
import com.nearme.launcher.utils.Utils;

public class NearmeOpenHelper extends SQLiteOpenHelper {
	public static final String TAG = NearmeOpenHelper.class.getSimpleName();

	public static final int DATABASE_VERSION_1 = 1;
	public static final int DATABASE_VERSION_2 = 2;
	public static final int DATABASE_VERSION_3 = 3;
	public static final int DATABASE_VERSION_4 = 4; // add app_id
	public static final int DATABASE_VERSION_5 = 5;
	public static final int DATABASE_VERSION_6 = 6;

	/**
	 * History table schema, with columns separated by tabs. It has no app_id column;
	 * onUpgradeToVersion4 adds one with ALTER TABLE. PARENT defaults to -1, the same value as
	 * ITableHistory.SCREEN_PARENT_ID.
	 */
	public static final String HIS_TABLE_SQL2 = "CREATE TABLE "
			+ NearmeScheme.ITableHistory.TABLE_NAME + " ("
			+ NearmeScheme.ITableHistory._ID
			+ "\t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"

			+ NearmeScheme.ITableHistory.TYPE_LAYOUT
			+ "\tINTEGER NOT NULL,"// 所属布局

			+ NearmeScheme.ITableHistory.TIME_CREATE
			+ "\tINTEGER NOT NULL,"// 创建该记录的时间
			+ NearmeScheme.ITableHistory.TYPE_ITEM
			+ " \tINTEGER NOT NULL,"

			+ NearmeScheme.ITableHistory.TITLE + "\t\tVARCHAR(256),"

			+ NearmeScheme.ITableHistory.PKG_NAME + " \tVARCHAR(256),"

			+ NearmeScheme.ITableHistory.CLS_NAME + " \tVARCHAR(256),"

			+ NearmeScheme.ITableHistory.SCREEN
			+ " \t\tINTEGER NOT NULL," // HOME_SCREEN
									   // HOME_PREVIEWS删除后
									   // screen存储的是所属的pages
			+ NearmeScheme.ITableHistory.PARENT
			+ " \t\tINTEGER NOT NULL DEFAULT -1,"

			+ NearmeScheme.ITableHistory.POSITIONX
			+ "\tINTEGER NOT NULL,"
			+ NearmeScheme.ITableHistory.POSITIONY
			// 在workspace 中，y代表screen中的第几行
			// 在avchome中，y代表所属数据类型
			// 在preview中，y代表所属screen
			+ "\tINTEGER NOT NULL);";

	/**
	 * App table schema, used by onCreate and by the version-4 upgrade. Title and intent are
	 * required, is_removable defaults to 1, and the other flags and icon_type default to 0.
	 */
	public static final String APP_TABLE_SQL4 = "CREATE TABLE "
			+ NearmeScheme.ITableAppInstance.TABLE_NAME + "(\n"

			+ NearmeScheme.ITableAppInstance._ID
			+ " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n"

			+ NearmeScheme.ITableAppInstance.APP_ID + " INTEGER NOT NULL,\n"

			+ NearmeScheme.ITableAppInstance.ITEM_TYPE
			+ " INTEGER NOT NULL,\n"

			+ NearmeScheme.ITableAppInstance.TITLE
			+ " VARCHAR(256) NOT NULL,\n"

			+ NearmeScheme.ITableAppInstance.PKG_NAME
			+ " VARCHAR(256),\n"

			+ NearmeScheme.ITableAppInstance.CLS_NAME
			+ " VARCHAR(256),\n"

			+ NearmeScheme.ITableAppInstance.INTENT
			+ " VARCHAR(256) NOT NULL,\n"

			+ NearmeScheme.ITableAppInstance.ICON + " BLOB,\n"

			+ NearmeScheme.ITableAppInstance.ICON_TYPE
			+ " INTEGER DEFAULT 0,\n"

			+ NearmeScheme.ITableAppInstance.ICON_PKG
			+ " VARCHAR(256),\n"

			+ NearmeScheme.ITableAppInstance.ICON_RES
			+ " VARCHAR(256),\n"

			+ NearmeScheme.ITableAppInstance.CREATE_TIME
			+ " INTEGER DEFAULT 0,\n"

			+ NearmeScheme.ITableAppInstance.IS_EXTERNAL
			+ " INTEGER DEFAULT 0,\n"

			+ NearmeScheme.ITableAppInstance.IS_NEW
			+ " INTEGER DEFAULT 0,\n"

			+ NearmeScheme.ITableAppInstance.IS_REMOVEABLE
			+ " INTEGER DEFAULT 1,\n"

			+ NearmeScheme.ITableAppInstance.VISIBILITY
			+ " INTEGER DEFAULT 0);";

	private static NearmeOpenHelper sInstance = null;
	/**
	 * Kept from the first getInstance caller and used only to reach the raw SQL resources.
	 */
	private final Context mContext;
	
	private final int MASK_UPDATE_SMART_DATA = 1;
	private final int MASK_UPDATE_APPTS_DATA = 1 << 1;
	
	/**
	 * onCreate or onUpgrade and then onOpen can all run on one open. This flag keeps the id
	 * generator from being seeded a second time by a later call.
	 */
	private boolean mAppIdGeneratorInitialized = false;

	private NearmeOpenHelper(Context context) {
		// Version 6 is compared with the stored version to choose between onCreate, onUpgrade and
		// onDowngrade.
		super(context, NearmeScheme.DATABASE_NAME, null, DATABASE_VERSION_6);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		final Resources resources = mContext.getResources();
		// Each execute call runs one whole script inside its own transaction.
		final SQLiteFileExector executor = new SQLiteFileExector(db);
		executor.execute(resources, R.raw.smart_group_db);
		executor.execute(resources, R.raw.application_db);
		executor.execute(resources, R.raw.history_db2);
		executor.execute(resources, R.raw.smart_regular_db);
		
		// Runs after the scripts and drops the app table first, so the table always ends up with
		// the APP_TABLE_SQL4 definition.
		replaceTable(db, NearmeScheme.ITableAppInstance.TABLE_NAME,
				APP_TABLE_SQL4);
		initializeAppIdGenerator(db);
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
		final SQLiteFileExector executor = new SQLiteFileExector(db);
		final Resources resources = mContext.getResources();
		
		// Setting these flags, instead of running the scripts inside the steps, means each script
		// runs at most once. From version 1, every step runs, both flags end true, the version-6
		// patch does nothing, and each script runs once at the end. From version 5, only the
		// version-6 patch runs, with both flags false.
		boolean usingAppsResouce = false;
		boolean usingSmartDataResouce = false;
		int version = oldVersion;
		
		if(version < DATABASE_VERSION_2){
			executor.execute(resources, R.raw.history_db2);
			
			usingAppsResouce = true;
			usingSmartDataResouce = true;
			version = DATABASE_VERSION_2;
		}
		if(version < DATABASE_VERSION_3){
			usingAppsResouce = true;
			usingSmartDataResouce = true;
			version = DATABASE_VERSION_3;
		}
		// webapp updated
		if(version < DATABASE_VERSION_4){
			usingAppsResouce = true;
			usingSmartDataResouce = true;
			// The app table is dropped with all its rows before the id generator is seeded, so
			// seeding reads the empty table.
			replaceWebAppTable(db, DATABASE_VERSION_4);
			initializeAppIdGenerator(db);
			// Adds app_id to history. A failure, such as the column already existing, is logged
			// and the upgrade carries on.
			onUpgradeToVersion4(db);
			executor.execute(resources, R.raw.smart_regular_db);
			version = DATABASE_VERSION_4;
		}
		if(version < DATABASE_VERSION_5){
			usingAppsResouce = true;
			version = DATABASE_VERSION_5;
		}
		
		if(version < DATABASE_VERSION_6) {
			// The flags tell the patch to skip any part that the full scripts run at the end will
			// rewrite.
			onUpgradeToVersion6(db, usingAppsResouce, usingSmartDataResouce);
		}
		
		if(usingAppsResouce)
			executor.execute(resources, R.raw.application_db);
		if(usingSmartDataResouce)
			executor.execute(resources, R.raw.smart_group_db);
	}
	
	/**
	 * Applies the version-6 data changes when the matching scripts will not be replayed. It sets
	 * the reader icon and inserts a reader row in the application table, then inserts two smart
	 * groups. Each statement goes through exec, so one failure does not stop the others.
	 */
	private void onUpgradeToVersion6(SQLiteDatabase db, boolean usingAppsResouce, boolean usingSmartDataResouce){
		if(!usingAppsResouce){
			String sql = String.format("UPDATE %s SET %s='%s' WHERE %s='%s'", 
					NearmeScheme.ITableApplication.TABLE_NAME,
					NearmeScheme.ITableApplication.ICON, "ic_launcher_reader",
					NearmeScheme.ITableApplication.NAME,"reader");
			exec(db, sql);
					
			insertTableAppts(db, "reader", "ic_launcher_reader", "com.oppo.reader", "com.oppo.reader.launch.Launcher");
		}
		if(!usingSmartDataResouce){
			insertSmartGroup(db, "聊天与社交", "com.whatsapp");
			insertSmartGroup(db, "视频音乐", "com.duotin.fm");
		}
	}
	
	/**
	 * The base class throws on a downgrade. This override instead repeats onCreate's steps on the
	 * existing database, and that drops and recreates the app table.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
	
	/**
	 * Runs on every open, after any create or upgrade. It seeds the id generator only if neither
	 * of those already did on this helper.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		
		initializeAppIdGenerator(db);
	}

	/**
	 * Rebuilds the app table from the create statement that belongs to the given version. Only
	 * DATABASE_VERSION_4 has a statement here.
	 */
	private void replaceWebAppTable(SQLiteDatabase db, int newVersion) {
		String sql = null;
		switch (newVersion) {
		case DATABASE_VERSION_4:
			sql = APP_TABLE_SQL4;
			break;

		default:
			break;
		}
		replaceTable(db, NearmeScheme.ITableAppInstance.TABLE_NAME, sql);
	}

	/**
	 * Existing history rows get app_id 0, the same value as ITableAppInstance.ANDROID_APP_ID.
	 */
	@SuppressLint("DefaultLocale")
	private void onUpgradeToVersion4(SQLiteDatabase db) {
		final String sql = String
				.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0",
						NearmeScheme.ITableHistory.TABLE_NAME,
						NearmeScheme.ITableHistory.APP_ID);
		try {
			db.execSQL(sql);
		} catch (SQLiteException e) {
			Log.e(TAG, "onUpgradeToVersion4", e);
		}
	}
	
	/**
	 * Reads the largest id in the app table, passing 0 to Utils.getTableMaxId, and gives it to
	 * AppInstance.initializeIdGenerator. The flag is set before the query, so a failed query is
	 * not retried on this helper.
	 */
	private void initializeAppIdGenerator(SQLiteDatabase db){
		if(!mAppIdGeneratorInitialized){
			mAppIdGeneratorInitialized = true;
			long maxAppId = Utils.getTableMaxId(db, NearmeScheme.ITableAppInstance.TABLE_NAME, 0);
			
			AppInstance.initializeIdGenerator(maxAppId);
		}
	}

	/**
	 * Double-checked lock creates the helper once. Contexts passed on later calls are ignored.
	 */
	public static NearmeOpenHelper getInstance(Context context) {
		if (sInstance == null) {
			synchronized (NearmeOpenHelper.class) {
				if (sInstance == null) {
					sInstance = new NearmeOpenHelper(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Drops the table with all its rows, then runs createSql. Unlike exec, any SQL error is passed
	 * up to the caller.
	 */
	public static final void replaceTable(SQLiteDatabase db, String tableName,
			String createSql) throws SQLException {
		String sql = String.format("DROP TABLE IF EXISTS %s", tableName);
		db.execSQL(sql);
		db.execSQL(createSql);
	}

	/**
	 * Logs an SQLiteException and returns, so the statements after it still run.
	 */
	public static void exec(SQLiteDatabase db, String sql) {
		try {
			db.execSQL(sql);
		} catch (SQLiteException e) {
			Log.e(TAG, "exec", e);
		}
	}

	/**
	 * Inserts one smart-group row, with title and package placed inside single quotes in the
	 * statement. SQLite assigns the _id.
	 */
	@SuppressLint("DefaultLocale")
	private final void insertSmartGroup(SQLiteDatabase db, String title,
			String packageName) {
		final String sql = String
				.format("INSERT INTO %s(%s, %s) VALUES('%s', '%s')",
						NearmeScheme.ITableSmartGroup.TABLE_NAME,
						NearmeScheme.ITableSmartGroup.TITLE,
						NearmeScheme.ITableSmartGroup.PACKAGE_NAME, title,
						packageName);
		exec(db, sql);
	}

	/**
	 * Inserts one application row from name, icon resource name, package and class, each quoted
	 * into the statement.
	 */
	@SuppressLint("DefaultLocale")
	private final void insertTableAppts(SQLiteDatabase db, String name,
			String icon, String pkgName, String clsName) {
		final String sql = String.format(
				"INSERT INTO %s("
						+ "%s, "
						+ "%s, "
						+ "%s, "
						+ "%s) "
						+ "VALUES('%s', '%s', '%s', '%s')",

				NearmeScheme.ITableApplication.TABLE_NAME,

				NearmeScheme.ITableApplication.NAME,
				NearmeScheme.ITableApplication.ICON,
				NearmeScheme.ITableApplication.PKG_NAME,
				NearmeScheme.ITableApplication.CLS_NAME,

				name, icon, pkgName, clsName);
		exec(db, sql);
	}
}
