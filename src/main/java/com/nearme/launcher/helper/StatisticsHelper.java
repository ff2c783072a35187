/*
 * Reports launcher usage events through StatisticsProxy. Most reports are limited to once per
 * calendar day by keeping the last report time in the private "LauncherStatistics" preferences and
 * testing it with Utils.isToday. setDefaultLauncherFrom records whether the user made this
 * launcher the default from settings or from the guide; handleSetDefaultLauncherEvent later
 * reports that source and erases it. Shortcut deletions are mapped to events by looking up the
 * item's stored intent in the favorites table and matching its component against fixed package and
 * class names. Other reports cover the desktop layout type, the live weather type and the position
 * of the main-menu entry.
 */
package com.nearme.launcher.helper;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.nearme.commonlib.statics.StatisticsEvent;
import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.settings.layout.ILayoutStrategyValue;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.settings.Setting;

import java.net.URISyntaxException;

public class StatisticsHelper {

	/**
	 * Preference key holding the recorded default-launcher source.
	 */
	private static final String STATISTICS_DEFAULT_LAUNCHER_FROM = "SetDefaultLauncherFrom";
	/**
	 * Private preferences file that holds the source and every once-a-day timestamp used below.
	 */
	private static final String STATISTICS_PREFERECES_NAME = "LauncherStatistics";
	
	public static final String FROM_SETTINGS = "settings";
	public static final String FROM_GUIDE = "guide";
	
	/**
	 * A null source is stored as "", which matches neither FROM_SETTINGS nor FROM_GUIDE, so
	 * handleSetDefaultLauncherEvent then reports nothing.
	 */
	public static void setDefaultLauncherFrom(Context context, String from) {
		Context appContext = context.getApplicationContext();
		SharedPreferences sharePre = appContext.getSharedPreferences(STATISTICS_PREFERECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePre.edit();
		editor.putString(STATISTICS_DEFAULT_LAUNCHER_FROM, getNotNullString(from));
		editor.commit();
	}
	
	/**
	 * Returns "home" when nothing is stored, and "home" also matches neither known source.
	 */
	public static String getDefaultLauncherFrom(Context context) {
		Context appContext = context.getApplicationContext();
		SharedPreferences sharePre = appContext.getSharedPreferences(STATISTICS_PREFERECES_NAME, Context.MODE_PRIVATE);
		String from = sharePre.getString(STATISTICS_DEFAULT_LAUNCHER_FROM, "home");
		return from;
	}
	
	/**
	 * After removal, getDefaultLauncherFrom returns "home" again.
	 */
	public static void cleanDefaultLauncherFrom(Context context) {
		Context appContext = context.getApplicationContext();
		SharedPreferences sharePre = appContext.getSharedPreferences(STATISTICS_PREFERECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePre.edit();
		editor.remove(STATISTICS_DEFAULT_LAUNCHER_FROM);
		editor.commit();
	}
	
	/**
	 * Calling equals on the constant makes a null source yield false instead of throwing.
	 */
	public static boolean isDefaultLauncherFromSettings(String from) {
		return FROM_SETTINGS.equals(from);
	}
	
	public static boolean isDefaultLauncherFromGuide(String from) {
		return FROM_GUIDE.equals(from);
	}
	
	/**
	 * Runs only when this launcher is currently the default. The timestamp defaults to 0 when no
	 * report has been recorded.
	 */
	public static void statisticsDefaultLauncherAlready(Context context) {
        // statistics default launcher only once a day
        if (Utils.isDefLauncher(context)) {
            Context appContext = context.getApplicationContext();
            SharedPreferences sharePre = appContext.getSharedPreferences(STATISTICS_PREFERECES_NAME, Context.MODE_PRIVATE);
            long checkTime = sharePre.getLong("DefaultLauncher_CheckTime", 0);
            if (!Utils.isToday(checkTime)) {
                /* statistics default launcher */
                StatisticsProxy.onEvent(context, StatisticsEvent.SET_DEFAULT_LAUNCHER_ALREADY);

                SharedPreferences.Editor editor = sharePre.edit();
                // Stored after the event, so the next call on the same day sees today's time and
                // skips.
                editor.putLong("DefaultLauncher_CheckTime", System.currentTimeMillis());
                editor.commit();
            }
        }
    }

    /**
     * Reports only when the dock bar setting is off, with the same once-per-day timestamp scheme
     * under its own key.
     */
    public static void statisticsHideFunctionMenuAlready(Context context) {
        // statistics hide FunctionMenu status
        // only once a day
        boolean isHideFunMenu = !Setting.getShowLauncherDockbar(context);
        if (isHideFunMenu) {
            Context appContext = context.getApplicationContext();
            SharedPreferences sharePre = appContext.getSharedPreferences(STATISTICS_PREFERECES_NAME, Context.MODE_PRIVATE);
            long checkTime = sharePre.getLong("HideFunctionMenu_CheckTime", 0);
            if (!Utils.isToday(checkTime)) {
                StatisticsProxy.onEvent(context, StatisticsEvent.HIDE_FUNCTION_MENU_ALREADY);

                SharedPreferences.Editor editor = sharePre.edit();
                editor.putLong("HideFunctionMenu_CheckTime", System.currentTimeMillis());
                editor.commit();
            }
        }
    }
    
    /**
     * Reports the source only if this launcher is the default now. The stored source is cleared in
     * every case, so a later call without a new setDefaultLauncherFrom reports nothing.
     */
    public static void handleSetDefaultLauncherEvent(Context context) {
    	boolean isDefaultLauncher = Utils.isDefLauncher(context);
    	if (isDefaultLauncher) {
	    	/* handle the event from which */
	        String from = StatisticsHelper.getDefaultLauncherFrom(context);
	        if (isDefaultLauncherFromSettings(from)) {
	            StatisticsProxy.onEvent(context, StatisticsEvent.SET_DEFAULT_LAUNCHER_FROM_SETTINGS);
	        } else if (isDefaultLauncherFromGuide(from)) {
	            StatisticsProxy.onEvent(context, StatisticsEvent.SET_DEFAULT_LAUNCHER_FROM_GUIDE);
	        }
    	}
    	
    	/* clean default launcher status */
    	StatisticsHelper.cleanDefaultLauncherFrom(context);
    }
    
    /**
     * Runs only while real weather is in use. The timestamp is committed before the switch, so an
     * unknown weather type still uses up the day's report without sending an event.
     */
    public static void statisticsLiveWeather(Context context) {
    	if (Setting.getIsUsingRealWeather()) {
	    	Context appContext = context.getApplicationContext();
	        SharedPreferences sharePre = appContext.getSharedPreferences(STATISTICS_PREFERECES_NAME, Context.MODE_PRIVATE);
	        long checkTime = sharePre.getLong("LiveWeather_StatisticsTime", 0);
	        if (!Utils.isToday(checkTime)) {
	            SharedPreferences.Editor editor = sharePre.edit();
	            editor.putLong("LiveWeather_StatisticsTime", System.currentTimeMillis());
	            editor.commit();
	            
	            int weatherType = Setting.getWeatherType();
	            switch (weatherType) {
	            case Setting.LIVE_WEATHER_TYPE_DANDELION:
	                StatisticsProxy.onEvent(context, StatisticsEvent.LIVE_WEATHER_DANDELION);
	                break;
	            case Setting.LIVE_WEATHER_TYPE_SUNNY:
	                StatisticsProxy.onEvent(context, StatisticsEvent.LIVE_WEATHER_SUNNY);
	                break;
	            case Setting.LIVE_WEATHER_TYPE_RAIN:
	                StatisticsProxy.onEvent(context, StatisticsEvent.LIVE_WEATHER_RAIN);
	                break;
	            case Setting.LIVE_WEATHER_TYPE_SNOW:
	                StatisticsProxy.onEvent(context, StatisticsEvent.LIVE_WEATHER_SNOW);
	                break;
	            case Setting.LIVE_WEATHER_TYPE_FOG:
	                StatisticsProxy.onEvent(context, StatisticsEvent.LIVE_WEATHER_FOG);
	                break;
	            case Setting.LIVE_WEATHER_TYPE_CLOUDY:
	                StatisticsProxy.onEvent(context, StatisticsEvent.LIVE_WEATHER_CLOUDY);
	                break;
	            case Setting.LIVE_WEATHER_TYPE_THUNDERSHOWER:
	                StatisticsProxy.onEvent(context, StatisticsEvent.LIVE_WEATHER_THUNDERSTORMS);
	                break;
	            default:
	                break;
	            }
	        }
    	}
    }
    
    /**
     * If the row or its component is missing, both array entries are null, and the overload below
     * then reports nothing because isNotEmptyString(null) is false.
     */
    public static void statisticsShortcutsDelete(Context context, ItemInfo info) {
        String[] infos = getPackageAndClassNameFromDatabase(context, info);
        statisticsShortcutsDelete(context, infos[0], infos[1]);
    }

    /**
     * Matches the package first and then, for this launcher's own package and for the contacts
     * package, the class name. Anything unmatched sends no event.
     */
    public static void statisticsShortcutsDelete(Context context, String strPackage, String strClassName) {
        if (isNotEmptyString(strPackage)) {
            if (NEARME_LAUNCHER_PACKAGENAME.equals(strPackage)) {
                if (CLASSNAME_SWITCH.equals(strClassName)) {
                    StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_WIDGET_SWITCHPRO);
                } else if (CLASSNAME_CLOCK_WEATHER_WIDGET.equals(strClassName)) {
                    StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_WIDGET_WEATHER);
                } else if (CLASSNAME_SEARCH_WIDGET.equals(strClassName)) {
                    StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_WIDGET_SEARCH);
                } else if (CLASSNAME_CLEAN_WIDGET.equals(strClassName)) {
                    StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_WIDGET_ONEKEYCLEAN);
                } else if (CLASSNAME_THEME_APP.equals(strClassName)) {
                    StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_THEME);
                }
            } else if (CAMERA_PACKAGENAME.equals(strPackage)) {
                StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_CAMERA);
            } else if (SETTING_PACKAGENAME.equals(strPackage)) {
                StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_SYSTEM_SETTING);
            } else if (CONTACTS_PACKAGENAME.equals(strPackage)) {
                if (CLASSNAME_DIALACTIVITY.equals(strClassName)) {
                    StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_CALL);
                } else if (CLASSNAME_PEOPLEACTIVITY.equals(strClassName)) {
                    StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_CONTACTS);
                }
            } else if (MMS_PACKAGENAME.equals(strPackage)) {
                StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_MMS);
            } else if (BROWSER_PACKAGENAME.equals(strPackage)) {
                StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_BROWSER);
            } else if ("com.sina.weibo".equals(strPackage)) {
                StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_WEIBO);
            } else if ("com.tencent.mm".equals(strPackage)) {
                StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_WEIXIN);
            } else if ("com.tencent.mobileqq".equals(strPackage)) {
                StatisticsProxy.onEvent(context, StatisticsEvent.DEFAULT_SHORTCUTS_DEL_QQ);
            }
        }
    }

    /**
     * Returns a two-element array {package, class} taken from the favorites row with the item's
     * id. Both entries stay null when the row is absent, the intent is blank or fails to parse, or
     * it has no component.
     */
    public static String[] getPackageAndClassNameFromDatabase(Context context, ItemInfo info) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = LauncherSettings.Favorites.getContentUri(info.mId, false);
        Cursor cursor = cr.query(uri, new String[] { "intent" }, null,
                null, null);
        String[] strings = new String[2];
        // A non-null cursor is closed inside this block; the parse failure only logs and leaves
        // the array empty.
        if (cursor != null && cursor.moveToFirst()) {
            final int intentIndex = cursor.getColumnIndex("intent");
            String strIntent = cursor.getString(intentIndex);
            if (isNotEmptyString(strIntent)) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(strIntent, 0);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                if (null != intent) {
                    ComponentName componentName = intent.getComponent();
                    if (null != componentName) {
                        strings[0] = componentName.getPackageName();
                        strings[1] = componentName.getClassName();
                    }
                }
            }
            cursor.close();
        }
        return strings;
    }
    
    /**
     * LAYOUT_TYPE_LOOSE maps to the 4x4 event and LAYOUT_TYPE_INTENSIVE to the 4x5 event. Any
     * other type is reported as 4x4.
     */
    public static void statisticsDesktopLayout(Context context, int type) {
    	Context appContext = context.getApplicationContext();
        SharedPreferences sharePre = appContext.getSharedPreferences(STATISTICS_PREFERECES_NAME, Context.MODE_PRIVATE);
        long checkTime = sharePre.getLong("DesktopLayout_StatisticsTime", 0);
        if (!Utils.isToday(checkTime)) {
            SharedPreferences.Editor editor = sharePre.edit();
            editor.putLong("DesktopLayout_StatisticsTime", System.currentTimeMillis());
            editor.commit();
            
            switch (type) {
            case ILayoutStrategyValue.LAYOUT_TYPE_LOOSE:
                StatisticsProxy.onEvent(context, StatisticsEvent.LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X4_ALREADY);
                break;
            case ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE:
                StatisticsProxy.onEvent(context, StatisticsEvent.LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X5_ALREADY);
                break;
            default:
                StatisticsProxy.onEvent(context, StatisticsEvent.LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X4_ALREADY);
                break;
            }
        }
    }
    
    /**
     * Scans favorites rows titled "MainMenu". The first row whose intent component is in this
     * launcher's package reports cellX + 1 as a 1-based position, so cellX 0 is sent as "1". If no
     * row matches, "3" is sent instead.
     */
    public static void statisticsMainMenuIndex(Context context) {
    	Context appContext = context.getApplicationContext();
        SharedPreferences sharePre = appContext.getSharedPreferences(STATISTICS_PREFERECES_NAME, Context.MODE_PRIVATE);
        long checkTime = sharePre.getLong("MainMenuIndex_StatisticsTime", 0);
        if (!Utils.isToday(checkTime)) {
        	/* statistics data in db, only do once a day */
        	
        	SharedPreferences.Editor editor = sharePre.edit();
            // Committed before the query, so the day's slot is used up even if the scan finds
            // nothing.
            editor.putLong("MainMenuIndex_StatisticsTime", System.currentTimeMillis());
            editor.commit();
        	
            /* get mainmenu index for nearme launcher */
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, 
                    new String[] { "intent", "cellX" },
                    "title=?", new String[] { "MainMenu" }, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int intentIndex = cursor.getColumnIndex("intent");
                final int cellXIndex = cursor.getColumnIndex("cellX");
                do {
                    String strIntent = cursor.getString(intentIndex);
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(strIntent, 0);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    if (null != intent) {
                        ComponentName componentName = intent.getComponent();
                        if (null != componentName && NEARME_LAUNCHER_PACKAGENAME.equals(componentName.getPackageName())) {
                            StatisticsProxy.onEvent(context, StatisticsEvent.EXPAND_BAR_MAIN_MENU_INDEX, 
                                    String.valueOf(cursor.getInt(cellXIndex) + 1));
                            // The cursor is closed here because the early return skips the close
                            // after the loop.
                            cursor.close();
                            return;
                        }
                    }
                } while(cursor.moveToNext());
                cursor.close();
            }
            
            StatisticsProxy.onEvent(context, StatisticsEvent.EXPAND_BAR_MAIN_MENU_INDEX, "3");
        }
    }
	
	/**
	 * Converts null to "" so the preference is always written with a string.
	 */
	private static String getNotNullString(String str) {
		return str == null ? "" : str;
	}

	/**
	 * Whitespace-only text counts as empty: "  " gives false, and " a " gives true.
	 */
	private static boolean isNotEmptyString(String str) {
		return str != null && !"".equals(str.trim());
	}
	
	/**
	 * Static helpers only; no instances are created.
	 */
	private StatisticsHelper() {
	}
	
	/**
	 * Package and class names compared in statisticsShortcutsDelete; NEARME_LAUNCHER_PACKAGENAME
	 * is also used by statisticsMainMenuIndex.
	 */
	private static final String NEARME_LAUNCHER_PACKAGENAME = "com.nearme.launcher";
    private static final String CLASSNAME_SWITCH = "com.oppo.switchpro.Switchpro";
    private static final String CLASSNAME_CLOCK_WEATHER_WIDGET = "com.nearme.weatherclock.clock.NearMeWeatherClockWidget";
    private static final String CLASSNAME_SEARCH_WIDGET = "com.oppo.widget.OppoSearchWidgetProvider";
    private static final String CLASSNAME_CLEAN_WIDGET = "com.nearme.launcher.nativewidget.clean";
    private static final String CLASSNAME_THEME_APP = "com.nearme.themespace.activities.ThemeActivity";
    private static final String CAMERA_PACKAGENAME = "com.android.camera";
    private static final String SETTING_PACKAGENAME = "com.android.settings";
    private static final String CONTACTS_PACKAGENAME = "com.android.contacts";
    private static final String CLASSNAME_DIALACTIVITY = "com.android.contacts.activities.DialtactsActivity";
    private static final String CLASSNAME_PEOPLEACTIVITY = "com.android.contacts.activities.PeopleActivity";
    private static final String MMS_PACKAGENAME = "com.android.mms";
    private static final String BROWSER_PACKAGENAME = "com.android.browser";
}
