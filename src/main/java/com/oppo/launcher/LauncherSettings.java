/*
 * Defines the content provider authority, table names, column names and URI builders used to
 * address the launcher's settings database. For each table, an interface holds its column names,
 * constants and prebuilt URIs, and extends BaseLauncherColumns for shared columns and BaseColumns'
 * id column. A small final class implements that interface and adds getContentUri for a single
 * row. Every URI built here carries a notify query parameter set to the text "true" or "false",
 * chosen by the caller.
 */
package com.oppo.launcher;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Locale;

public class LauncherSettings {

	public static final String AUTHORITY = "com.nearme.launcher.settings";
	public static final String TABLE_INITIALIZER = "initializer";

	public static final String PARAMETER_NOTIFY = "notify";

	public static final Uri URI_INITIALIZER = buildUri(TABLE_INITIALIZER, false);

	public static final Uri buildUri(String tblName, boolean notify) {
		return Uri.parse(String.format("%s://%s/%s?%s=%s",
				ContentResolver.SCHEME_CONTENT, AUTHORITY, tblName,
				PARAMETER_NOTIFY, Boolean.toString(notify)));
	}

	/**
	 * Builds a single-row URI. For example, ("favorites", 5, false) gives
	 * .../favorites/5?notify=false. Locale.US keeps %d in ASCII digits whatever the device locale.
	 */
	public static final Uri buildUri(String tblName, long id, boolean notify) {
		return Uri.parse(String.format(Locale.US, "%s://%s/%s/%d?%s=%s",
				ContentResolver.SCHEME_CONTENT, AUTHORITY, tblName, id,
				PARAMETER_NOTIFY, Boolean.toString(notify)));
	}

	/**
	 * Produces a selection clause such as layout_type=3 for layoutType 3; TYPE_LAYOUT is inherited
	 * from BaseLauncherColumns.
	 */
	public static final String getLayoutTypeSelection(int layoutType) {
		return String.format(Locale.US, "%s=%d", IAllAppsScreen.TYPE_LAYOUT, layoutType);
	}

    /**
     * Columns and type codes shared by every table interface below.
     */
    public static interface BaseLauncherColumns extends BaseColumns {
		/**
		 * Container codes are negative; the main-menu code is declared long while the other two
		 * are int.
		 */
		public static final int CONTAINER_DESKTOP = -100;
		public static final int CONTAINER_HOTSEAT = -101;
		public static final long CONTAINER_MAINMENU = -102;

		public static final String TYPE_LAYOUT = "layout_type";
		public static final String TITLE = "title";
		public static final String INTENT = "intent";
		public static final String CLASSNAME = "className";
		public static final String IPHONE_STYLE_ICON_ID = "iphoneStyleIconId";

		/**
		 * The type of the item in the workspace can be one of
		 * {@link #ITEM_TYPE_APPLICATION}, {@link #ITEM_TYPE_SHORTCUT},
		 */
		public static final String ITEM_TYPE = "itemType";
		/**
		 * The item is an application.
		 */
		public static final int ITEM_TYPE_APPLICATION = 0;

		/**
		 * The item is a shortcut.
		 */
		public static final int ITEM_TYPE_SHORTCUT = 1;

		/**
		 * These values coincide with ITEM_TYPE_WIDGET_CLOCK and ITEM_TYPE_WIDGET_SEARCH in
		 * IFavorites.
		 */
		public static final int ITEM_TYPE_NATIVE_WIDGET = 1000;
		public static final int ITEM_TYPE_WEB_APPLICATION = 1001;

		/**
		 * Icon types stored in {@link #ICON_TYPE}.
		 */
		public static final int ICON_TYPE_RESOURCE = 0;
		public static final int ICON_TYPE_BITMAP = 1;
		public static final int ICON_TYPE_SYSTEMT_RESOURCE = 2;
		/**
		 * Indicates which type of the icon, can be one of {@link #ICON_TYPE_RESOURCE}
		 * , {@link #ICON_TYPE_BITMAP}
		 */
		public static final String ICON_TYPE = "iconType";
		public static final String ICON = "icon";
		public static final String ICON_PACKAGE = "iconPackage";
		public static final String ICON_RESOURCE = "iconResource";
		public static final String ICON_SYSTEMT_RESOURCE_ID = "iconSystemResourceId";
		/**
		 * Values for a model-state column, such as IAllApps.MODEL_STATE.
		 */
		public static final int MODE_STATE_MOBILE = 0;
		public static final int MODE_STATE_EXTERNAL = 1;

	}

    /**
     * getContentUri addresses one favorites row by id, using the TABLE_NAME inherited from
     * IFavorites.
     */
    public static final class Favorites implements IFavorites {
		public static Uri getContentUri(long id, boolean notify) {
			return buildUri(TABLE_NAME, id, notify);
		}
    }

	/**
	 * Column names for the favorites table. It offers two table URIs that differ only in the
	 * notify parameter.
	 */
	public static interface IFavorites extends BaseLauncherColumns {
		public static final String TABLE_NAME = "favorites";

		public static final String SCREENID = "screenId";
		public static final String CONTAINER = "container";
		public static final String CELLX = "cellX";
		public static final String CELLY = "cellY";
		public static final String SPANX = "spanX";
		public static final String SPANY = "spanY";
		public static final String URI = "uri";
		public static final String DISPLAY_MODE = "displayMode";

		/**
		 * ITEM_TYPE should be one of {@link ITEM_TYPE_APPWIDGET},
		 * {@link ITEM_TYPE_FOLDER}, {@link ITEM_TYPE_LIVE_FOLDER},
		 */
		/**
		 * The item is an app widget.
		 */
		public static final int ITEM_TYPE_APPWIDGET = 5;

		/**
		 * The item is a folder
		 */
		public static final int ITEM_TYPE_FOLDER = 3;

		/**
		 * The item is a live folder
		 */
		public static final int ITEM_TYPE_LIVE_FOLDER = 4;
		/**
		 * The appWidgetId of the widget
		 */
		public static final String APPWIDGET_ID = "appWidgetId";
		/**
		 * Widget type codes that share the 1000–1002 range with the native-widget and
		 * web-application codes above.
		 */
		public static final int ITEM_TYPE_WIDGET_CLOCK = 1000;
		public static final int ITEM_TYPE_WIDGET_SEARCH = 1001;
		public static final int ITEM_TYPE_WIDGET_PHOTO_FRAME = 1002;

        public static final String FOLDER_SCREEN = "folderScreen";

		public static final String DOWNLOAD_ID = "downloadId";
		public static final String DOWNLOAD_STATUS = "downloadStatus";
		public static final String DOWNLOAD_URL = "downloadUrl";
		public static final String PID = "pId";
		public static final String CUSTOMER_MODEL = "customerModel";
        public static final String APP_ICON = "appIcon";
		/**
		 * Whether this shortcut links to a file.
		 */
		public static final String IS_FILE_SHORTCUT = "isFileShortcut";

		/**
		 * Built during class initialisation through buildUri, so they always point at this class's
		 * AUTHORITY.
		 */
		public static final Uri CONTENT_URI = buildUri(TABLE_NAME, true);
		public static final Uri CONTENT_URI_NO_NOTIFICATION = buildUri(TABLE_NAME, false);

		/**
		 * Yields "cellY ASC, cellX ASC", so rows come back top to bottom and left to right within
		 * each row.
		 */
		public static final String ORDER_POSITION_ASC = String.format("%s ASC, %s ASC",
				CELLY, CELLX);
	}
	public static final class AllApps implements IAllApps {
        public static Uri getContentUri(long id, boolean notify) {
            return buildUri(TABLE_NAME, id, notify);
        }
	}
	    /**
	     * Column names for the all-apps table; its START_SCREEN_ID equals the one in
	     * IAllAppsScreen.
	     */
	    public interface IAllApps extends BaseLauncherColumns {

	        String TABLE_NAME = "allapps";
			
			public static final String SCREENID = "screenId";
			public static final String CLICK_COUNT = "clickCount";
			public static final String CONTAINER = "container";
			public static final String CELLX = "cellX";
			public static final String CELLY = "cellY";
			public static final String PID = "pId";
			public static final String CLASS_NAME = "className";
			public static final String PACKAGE_NAME = "packageName";
			public static final String FOLDER_TYPE = "folderType";
			public static final String ICON = "icon";

            public static final String FOLDER_SCREEN = "folderScreen";

			public static final String MODEL_STATE = "modelState";
			public static final String DOWNLOAD_ID = "downloadId";
			public static final String DOWNLOAD_STATUS = "downloadStatus";
			public static final String DOWNLOAD_URL = "downloadUrl";
			public static final String LAST_CLICK_TIME = "lastClickTime";
			public static final String CUSTOMER_MODEL = "customerModel";

	        public static final String APP_ICON = "appIcon";
			/**
			 * Item-type code for an apps folder, alongside the codes 0, 1, 3, 4 and 5 used
			 * elsewhere in this file.
			 */
			public static final int ITEM_TYPE_APPSFOLDER = 6;
	        public static final int START_SCREEN_ID = 2000;
	
	        public static final String ORDER_POSITION_ASC = String.format(
	                "%s ASC, %s ASC", CELLY, CELLX);
	
	        public static final Uri CONTENT_URI = buildUri(TABLE_NAME, true);
	        public static final Uri CONTENT_URI_NO_NOTIFICATION = buildUri(
	                TABLE_NAME, false);
	    }

        public static final class WorkspaceScreens implements IWorkspaceScreens {
    		public static Uri getContentUri(long id, boolean notify) {
    			return buildUri(TABLE_NAME, id, notify);
    		}
        }

        /**
         * Workspace screen ids run from 1000 to 1008, which is nine ids, and the hotseat takes
         * 999, just below that range.
         */
        public static interface IWorkspaceScreens extends BaseLauncherColumns {
    		public static final String TABLE_NAME = "workspacescreens";

    		public static final String SCREEN_ID = "screenId";
    		public static final String SCREEN_NUM = "screenNum";
    		public static final int START_SCREEN_ID = 1000;
    		public static final int SCREEN_MIN_ID = 1000;
    		public static final int SCREEN_MAX_ID = 1008;
    		public static final int HOTSEAT_SCREEN_ID = 999;

            /**
             * Unlike the favorites and all-apps tables, the only table-wide URI here is built with
             * notify=false.
             */
            public static final Uri CONTENT_URI = buildUri(TABLE_NAME, false);
            /**
             * Yields "screenNum ASC".
             */
            public static final String ORDER_SCREEN_NUM_ASC = String.format("%s ASC", SCREEN_NUM);
        }

    public static final class AllAppsScreens implements IAllAppsScreen {
    	public static Uri getContentUri(long id, boolean notify) {
    		return buildUri(TABLE_NAME, id, notify);
    	}
    }

    	/**
    	 * All-apps screen ids run from 2000 to 2011, which is twelve ids.
    	 */
    	public static interface IAllAppsScreen extends BaseLauncherColumns {
    		public static final String TABLE_NAME = "allappsscreens";

    		public static final String SCREEN_NUM = "screenNum";
            public static final String SCREEN_NUM_UNMOUNTED = "screenNumUnmounted";
    		public static final String SCREEN_ID = "screenId";

    		public static final int START_SCREEN_ID = 2000;
    		
    		public static final int SCREEN_MIN_ID = 2000;
            public static final int SCREEN_MAX_ID = 2011;

            public static final Uri CONTENT_URI = buildUri(TABLE_NAME, false);
            /**
             * Yields "screenNum ASC, screenId ASC", so screens with equal numbers are ordered by
             * id.
             */
            public static final String ORDER_SCREEN_NUM =
                String.format("%s ASC, %s ASC", SCREEN_NUM, SCREEN_ID);
        }


        public static final class PrivatePage implements IPrivatePage {
    			public static Uri getContentUri(long id, boolean notify) {
    				return buildUri(TABLE_NAME, id, notify);
                }
        }

            /**
             * Its two ids, 2000 and 2001, match PRIVATEPAGE_MAX_COUNT and start at the same value
             * as the all-apps screen ids.
             */
            public static interface IPrivatePage extends BaseLauncherColumns {
                String TABLE_NAME = "privatepages";

                public static final String SCREEN_ID = "screenId";

                public static final int START_SCREEN_ID = 2000;
                public static final int PRIVATEPAGE_MAX_COUNT = 2;
                public static final int SCREEN_MIN_ID = 2000;
                public static final int SCREEN_MAX_ID = 2001;

                public static final Uri CONTENT_URI = buildUri(TABLE_NAME, false);
            }
}
