package com.nearme.launcher.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class NearmeScheme {
	public static final String TAG = NearmeScheme.class.getSimpleName();
	public static final String DATABASE_NAME = "nearme.db";
	public static final String AUTHORITY = "com.nearme.launcher.assist";
	public static final long NO_ID = -1;
	
	/**
	 * The table of smart group.
	 */
	public interface ITableSmartGroup extends BaseColumns {
		public static final String TABLE_NAME = "tbl_smart_group";
		public static final String TITLE = "title";
		public static final String PACKAGE_NAME = "package_name";
		
		/**
		 * The URI and projection are built when the interface is initialised, through the outer
		 * class's static buildUri.
		 */
		public static final Uri CONTENT_URI = buildUri(TABLE_NAME);
		public static final String[] PROJECTION = {
			_ID,
			TITLE,
			PACKAGE_NAME
		};
	}
	
	/**
	 * The table of smart regular.
	 */
	public interface ITableSmartRegular extends BaseColumns {
		public static final String TABLE_NAME = "tbl_smart_regular";
		public static final String TITLE = "title";
		public static final String PACKAGE_NAME = "package_name";
		
		public static final Uri CONTENT_URI = buildUri(TABLE_NAME);
		public static final String[] PROJECTION = {
			_ID,
			TITLE,
			PACKAGE_NAME
		};
	}
	
	public interface ITableApplication extends BaseColumns {
		public static final String TABLE_NAME = "tbl_application";
		public static final String NAME = "name";
		public static final String ICON = "icon";
		public static final String PKG_NAME = "pkg_name";
		public static final String CLS_NAME = "cls_name";
		
		public static final Uri CONTENT_URI = buildUri(TABLE_NAME);
		public static final String[] PROJECTION = {
			_ID,
			NAME,
			ICON,
			PKG_NAME,
			CLS_NAME
		};
	}
	
	/**
	 * Exposes only _id and title, under the name view_smart_group.
	 */
	public interface IViewSmartGroup extends BaseColumns {
		public static final String TABLE_NAME = "view_smart_group";
		public static final String TITLE = "title";
		
		public static final Uri CONTENT_URI = buildUri(TABLE_NAME);
		public static final String[] PROJECTION = {
			_ID,
			TITLE
		};
		/**
		 * Evaluates to "_id ASC", which lists rows in insertion order when ids are assigned
		 * increasingly.
		 */
		public static final String DEFAULT_SORT_ORDER = String.format("%s ASC", _ID);
	}
	
	public interface IViewApplication extends BaseColumns {
		public static final String TABLE_NAME = "view_application";
		public static final String TITLE = "title";
		
		public static final Uri CONTENT_URI = buildUri(TABLE_NAME);
		public static final String[] PROJECTION = {
			_ID,
			TITLE
		};
	}
	
	public interface ITableHistory extends BaseColumns {
		public static final String TABLE_NAME = "tbl_history";
		public static final String TYPE_LAYOUT = "layout_type";
		public static final String TIME_CREATE = "create_time";
		public static final String TYPE_ITEM = "item_type";
		public static final String TITLE = "title";
		public static final String PKG_NAME = "pkg_name";
		public static final String CLS_NAME = "cls_name";
		/**
		 * Not in HIS_TABLE_SQL2; onUpgradeToVersion4 adds it as an INTEGER defaulting to 0.
		 */
		public static final String APP_ID = "app_id";
		public static final String SCREEN = "screen";
		public static final String PARENT = "parent";
		public static final String POSITIONX = "position_x";
		public static final String POSITIONY = "position_y";
		
		/**
		 * Equals the PARENT column's default of -1 in HIS_TABLE_SQL2.
		 */
		public static final int SCREEN_PARENT_ID = -1;
		public static final Uri CONTENT_URI = buildUri(TABLE_NAME);
		public static final String SORT_ORDER_SCREEN_ASC = String.format("%s ASC", SCREEN);
		/**
		 * Evaluates to "position_y ASC, position_x ASC", so rows sort by y first and by x within
		 * the same y. For example, (x=2, y=0) comes before (x=0, y=1).
		 */
		public static final String SORT_ORDER_POSITION_ASC = String.format("%s ASC, %s ASC", POSITIONY, POSITIONX);
	}
	
	public interface ITableAppInstance extends BaseColumns {
		public static final String TABLE_NAME = "tbl_app";
		public static final String TITLE = "title";
		public static final String ITEM_TYPE = "item_type";
		public static final String PKG_NAME = "pkg_name";
		public static final String CLS_NAME = "cls_name";
		public static final String APP_ID = "app_id";
		public static final String INTENT = "intent";
		public static final String ICON = "icon";
		public static final String ICON_TYPE = "icon_type";
		public static final String ICON_PKG = "icon_pkg";
		public static final String ICON_RES = "icon_res";
		public static final String CREATE_TIME = "create_time";
		public static final String IS_EXTERNAL = "is_external";
		public static final String IS_NEW = "is_new";
		/**
		 * The constant's name is spelled differently from its value; the SQL uses the value
		 * "is_removable".
		 */
		public static final String IS_REMOVEABLE = "is_removable";
		public static final String VISIBILITY = "visibility";
		
		public static final String DEFAULT_SORT_ORDER = String.format("%s ASC", _ID);
		
		/**
		 * Codes stored in item_type. Native widgets and web apps use 1000 and 1001, apart from the
		 * low codes.
		 */
		public static final int ITEM_TYPE_APPLICATION = 0;
		public static final int ITEM_TYPE_SHORTCUT = 1;
		public static final int ITEM_TYPE_NATIVE_WIDGET = 1000;
		public static final int ITEM_TYPE_WEB_APP = 1001;
		
		/**
		 * icon_type defaults to 0 in APP_TABLE_SQL4, so a row inserted without it reads as
		 * ICON_TYPE_RESOURCE.
		 */
		public static final int ICON_TYPE_RESOURCE = 0;
		public static final int ICON_TYPE_BITMAP = 1;
		
		public static final int ANDROID_APP_ID = 0;
		
		public static final Uri CONTENT_URI = buildUri(TABLE_NAME);
		
		/**
		 * Lists every column of the app table except the ICON blob.
		 */
		public static final String[] PROJECTION = {
			_ID,
			APP_ID,
			ITEM_TYPE,
			TITLE,
			PKG_NAME,
			CLS_NAME,
			INTENT,
			ICON_TYPE,
			ICON_PKG,
			ICON_RES,
			CREATE_TIME,
			IS_EXTERNAL,
			IS_NEW,
			IS_REMOVEABLE,
			VISIBILITY
		};
	}

	private NearmeScheme() {}
	
	/**
	 * Joins the authority and the table name into a content URI.
	 */
	public static final Uri buildUri(String table) {
		return Uri.parse(String.format("content://%s/%s", AUTHORITY, table));
	}
}
