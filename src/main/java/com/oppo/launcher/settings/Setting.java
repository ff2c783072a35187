/*
 * Holds launcher settings as static state and persists them through SharedPreferences. Effect
 * class names, the live-weather selection and the real-weather flag live only in static fields;
 * the two effect names reach the preference file only when an update method is called. The weather
 * selection is kept as both a component string and an int code, and helpers convert between the
 * two. The layout strategy must be built by initializeLayoutStrategy or establishLayoutStrategy
 * before getLayoutStrategy is used, or that call throws. Lock and dockbar flags use a separate
 * multi-process preference file, and every other stored value uses the launcher preference file,
 * with each write committed synchronously.
 */
package com.oppo.launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.settings.layout.LayoutStrategyFactory;
import com.oppo.launcher.LauncherSettings;

public class Setting {
    
    public static final String TAG = "Setting";
    
    public static final boolean DEBUG = false;
    
    /**
     * Name of the main preference file opened by getLauncherSettingPreferences; every stored
     * setting except the lock and dockbar flags lives here.
     */
    public static final String LAUNCHERSETTING_PREFERENCE_NAME = "com.oppo.launcher_preferences";
    
    public static final String MAINMENU_EFFECT_KEY = "mainmenu_effect";
    
    public static final String DESK_EFFECT_KEY = "desk_effect";
    
    public static final String MAINMENU_INOUT_EFFECT_KEY = "mainmenu_inout_effect";  
    
    /**
     * Separate preference file shared by the lock flag and the dockbar flag, opened with
     * MODE_MULTI_PROCESS so each getSharedPreferences call can reload values written by another
     * process.
     */
    public static final String PREF_LOCK_NAME = "NEAR_ME_LAUNCHER_LOCK_SCREEN" ;
    
    public static final String LOCK_IS_ON = "is_on";
    
    public static final String SHOW_LAUNCHERDOCKBAR = "show_launcherdockbar";

    public static final String LIVEWEATHER_PREFERENCE_NAME = "launcher_liveWeather_preferences";
    
    /**
     * Effect class names held only in memory; the empty-string default means nothing is set, and
     * the update methods below skip persisting empty values.
     */
    private static String mMainMenuEffectClassName = "";
    private static String mWorkspaceEffectClassName = "";
    private static String mMainMenuIOEffectClassName = "";

    public static String getMainMenuEffectClassName() {

        return mMainMenuEffectClassName;
    }

    public static String getWorkSpaceEffectClassName() {
        return mWorkspaceEffectClassName;
    }

    public static String getMainMenuIOEffectClassName() {
        return mMainMenuIOEffectClassName;
    }

    public static void setMainMenuEffectClassName(String className) {
        mMainMenuEffectClassName = className;
    }

    public static void setWorkspaceEffectClassName(String className) {
        mWorkspaceEffectClassName = className;
    }

    public static void setMainMenuIOEffectClassName(String className) {
        mMainMenuIOEffectClassName = className;
    }

    /**
     * Returns false no matter what settings hold.
     */
    public static boolean isWorkspaceNeedAnimateToNormal() {
        return false;
    }
   
    /**
     * Int codes for live weather; NOCITY (220) and NODATA (221) have no component string, so
     * ConvertWeatherTypeToString maps them to the empty NONE component.
     */
    public static final int LIVE_WEATHER_TYPE_NOCITY = 220;
    public static final int LIVE_WEATHER_TYPE_NODATA = 221;
    public static final int LIVE_WEATHER_TYPE_DYNAMIC = 200;
    public static final int LIVE_WEATHER_TYPE_NONE = 201;
    public static final int LIVE_WEATHER_TYPE_DANDELION = 202;
    public static final int LIVE_WEATHER_TYPE_SUNNY = 203;
    public static final int LIVE_WEATHER_TYPE_RAIN = 204;
    public static final int LIVE_WEATHER_TYPE_SNOW = 205;
    public static final int LIVE_WEATHER_TYPE_FOG = 206;
    public static final int LIVE_WEATHER_TYPE_CLOUDY = 207;
    public static final int LIVE_WEATHER_TYPE_THUNDERSHOWER = 208;
    public static final int LIVE_WEATHER_TYPE_SANDSTORM = 209;
    
    public static final String LIVE_WEATHER_COMPONET_DYNAMIC = "com.oppo.liveweather.newdynamic/com.oppo.liveweather.DynamicActivity";
    public static final String LIVE_WEATHER_COMPONET_SNOW = "com.oppo.liveweather.newsnow/com.oppo.liveweather.SnowActivity";
    public static final String LIVE_WEATHER_COMPONET_RAIN = "com.oppo.liveweather.newrain/com.oppo.liveweather.RainActivity";
    public static final String LIVE_WEATHER_COMPONET_FOG = "com.oppo.liveweather.newfog/com.oppo.liveweather.FogActivity";
    public static final String LIVE_WEATHER_COMPONET_DANDELION = "com.oppo.liveweather.newdandelion/com.oppo.liveweather.DandeActivity";
    public static final String LIVE_WEATHER_COMPONET_SUNNY = "com.oppo.liveweather.newsunny/com.oppo.liveweather.SunnyActivity";
    public static final String LIVE_WEATHER_COMPONET_CLOUDY = "com.oppo.liveweather.newcloudy/com.oppo.liveweather.CloudyActivity";
    public static final String LIVE_WEATHER_COMPONET_THUNDERSHOWER = "com.oppo.liveweather.newthundershower/com.oppo.liveweather.ThundershowerActivity";
    public static final String LIVE_WEATHER_COMPONET_SANDSTORM = "com.oppo.liveweather.newsandstorm/com.oppo.liveweather.SandstormActivity";
    /**
     * Empty component meaning no live weather; ConvertWeatherTypeToInt maps it, like any unlisted
     * string, to LIVE_WEATHER_TYPE_NONE (201).
     */
    public static final String LIVE_WEATHER_COMPONET_NONE = "";
    
    public static final String LIVEWEATHER_TYPE = "liveWeather_type";
    public static final String USING_REALWEATHER = "usingRealWeather";
    
    /**
     * Index order follows the component list above, not the int codes: index 0 is dynamic (200),
     * index 1 is snow (205), and the empty NONE entry is last at index 9.
     */
    public static final String[] LIVE_WEATHER_STRINGS = {
        LIVE_WEATHER_COMPONET_DYNAMIC,
        LIVE_WEATHER_COMPONET_SNOW,
        LIVE_WEATHER_COMPONET_RAIN,
        LIVE_WEATHER_COMPONET_FOG,
        LIVE_WEATHER_COMPONET_DANDELION,
        LIVE_WEATHER_COMPONET_SUNNY,
        LIVE_WEATHER_COMPONET_CLOUDY,
        LIVE_WEATHER_COMPONET_THUNDERSHOWER,
        LIVE_WEATHER_COMPONET_SANDSTORM,
        LIVE_WEATHER_COMPONET_NONE,
    };
    
    /**
     * Cached pair kept in step by setWeatherTypeStr, the only method that writes either field.
     */
    private static int mWeatherType = LIVE_WEATHER_TYPE_NONE;
    private static String mWeatherTypeStr = LIVE_WEATHER_COMPONET_NONE;
    
    public static int getWeatherType() {
        return mWeatherType;
    }
    
    /**
     * Stores the string and derives the code from it, e.g. the snow component stores 205, while
     * null stores a null string and code 201.
     */
    public static void setWeatherTypeStr(String type) {
        mWeatherTypeStr = type;
        mWeatherType = ConvertWeatherTypeToInt(type);
    }
    
    /**
     * Null-safe view of the stored string: returns "" after setWeatherTypeStr(null).
     */
    public static String getWeatherTypeStr() {
        if (mWeatherTypeStr != null) {
            return mWeatherTypeStr;
        } else
            return "";
    }
    
    /**
     * Exact, case-sensitive matching with equals, checked in order; null, "" and any unlisted
     * string all yield LIVE_WEATHER_TYPE_NONE.
     */
    public static int ConvertWeatherTypeToInt(String type) {
        if (type == null)
            return LIVE_WEATHER_TYPE_NONE;
        
        if (type.equals(LIVE_WEATHER_COMPONET_DYNAMIC)) {
            return LIVE_WEATHER_TYPE_DYNAMIC;
        } else if (type.equals(LIVE_WEATHER_COMPONET_SNOW)) {
            return LIVE_WEATHER_TYPE_SNOW;
        } else if (type.equals(LIVE_WEATHER_COMPONET_RAIN)) {
            return LIVE_WEATHER_TYPE_RAIN;
        } else if (type.equals(LIVE_WEATHER_COMPONET_FOG)) {
            return LIVE_WEATHER_TYPE_FOG;
        } else if (type.equals(LIVE_WEATHER_COMPONET_DANDELION)) {
            return LIVE_WEATHER_TYPE_DANDELION;
        } else if (type.equals(LIVE_WEATHER_COMPONET_SUNNY)) {
            return LIVE_WEATHER_TYPE_SUNNY;
        } else if (type.equals(LIVE_WEATHER_COMPONET_CLOUDY)) {
            return LIVE_WEATHER_TYPE_CLOUDY;
        } else if (type.equals(LIVE_WEATHER_COMPONET_THUNDERSHOWER)) {
            return LIVE_WEATHER_TYPE_THUNDERSHOWER;
        } else if (type.equals(LIVE_WEATHER_COMPONET_SANDSTORM)) {
            return LIVE_WEATHER_TYPE_SANDSTORM;
        }
        
        return LIVE_WEATHER_TYPE_NONE;
    }
    
    /**
     * Inverse of ConvertWeatherTypeToInt, so 204 gives the rain component and converting that back
     * gives 204; codes with no case of their own, such as 220, fall to default and return "".
     */
    public static String ConvertWeatherTypeToString(int type) {
        switch (type) {
            case LIVE_WEATHER_TYPE_DYNAMIC:
                return LIVE_WEATHER_COMPONET_DYNAMIC;
            case LIVE_WEATHER_TYPE_SNOW:
                return LIVE_WEATHER_COMPONET_SNOW;
            case LIVE_WEATHER_TYPE_RAIN:
                return LIVE_WEATHER_COMPONET_RAIN;
            case LIVE_WEATHER_TYPE_FOG:
                return LIVE_WEATHER_COMPONET_FOG;
            case LIVE_WEATHER_TYPE_DANDELION:
                return LIVE_WEATHER_COMPONET_DANDELION;
            case LIVE_WEATHER_TYPE_SUNNY:
                return LIVE_WEATHER_COMPONET_SUNNY;
            case LIVE_WEATHER_TYPE_CLOUDY:
                return LIVE_WEATHER_COMPONET_CLOUDY;
            case LIVE_WEATHER_TYPE_THUNDERSHOWER:
                return LIVE_WEATHER_COMPONET_THUNDERSHOWER;
            case LIVE_WEATHER_TYPE_SANDSTORM:
                return LIVE_WEATHER_COMPONET_SANDSTORM;
            case LIVE_WEATHER_TYPE_NONE:
            default:
                return LIVE_WEATHER_COMPONET_NONE;
        }
    }
    
    /**
     * In-memory only; nothing in this class stores or restores it.
     */
    private static boolean mIsUsingRealWeather = false;
    
    public static void setIsUsingRealWeather(boolean using) {
        mIsUsingRealWeather = using;
    }
    
    public static boolean getIsUsingRealWeather() {
        return mIsUsingRealWeather;
    }
    

    
    /**
     * Opens the launcher preference file in private mode; getSharedPreferences returns the same
     * cached instance for a given name, so the repeated calls below are cheap.
     */
    public static SharedPreferences getLauncherSettingPreferences(Context context) {
        return context.getSharedPreferences(LAUNCHERSETTING_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static final String TYPE_MORE = "more_weather";

    public static final String SLANT_EFFECT_CLASS_NAME = 
        "com.oppo.launcher.effect.agent.SlantEffectAgent";
    
    public final static int MAINMENU_SCROLL_SEEK_BAR = 102;

    /**
     * Shares the main-menu value, so both seek bars are identified by 102.
     */
    public final static int WORKSPACE_SCROLL_SEEK_BAR = MAINMENU_SCROLL_SEEK_BAR;
    
    /**
     * Null or empty names return early, so a stored effect is never overwritten with an empty
     * value.
     */
    public static void updateSettingMainMenuEffectAgent(Context context, String className) {
        if (className == null || "".equals(className))
            return;
        updateSettingPreference(context, MAINMENU_EFFECT_KEY, className);
    }
    
    /**
     * Persists the in-memory name; if setMainMenuEffectClassName was never called the name is ""
     * and nothing is written.
     */
    public static void updateSettingMainMenuEffectAgent(Context context) {
        String className = Setting.getMainMenuEffectClassName();
        Setting.updateSettingMainMenuEffectAgent(context, className);
    }
    
    /**
     * Same guard as the main-menu variant, written under DESK_EFFECT_KEY instead.
     */
    public static void updateSettingWorkspaceEffectAgent(Context context, String className) {
        if (className == null || "".equals(className))
            return;
        updateSettingPreference(context, DESK_EFFECT_KEY, className);
    }
    
    public static void updateSettingWorkspaceEffectAgent(Context context) {
        String className = Setting.getWorkSpaceEffectClassName();
        Setting.updateSettingWorkspaceEffectAgent(context, className);
    }

    /**
     * commit writes synchronously before returning; its success result is ignored here.
     */
    private static void updateSettingPreference(Context context, String key, String value) {
        SharedPreferences pref = Setting.getLauncherSettingPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Written to the lock preference file, not the launcher file, so getIsLockOn must read the
     * same file name and mode.
     */
    public static void setLockEnable(Context context, boolean enable) {
        SharedPreferences pref = context.getSharedPreferences(PREF_LOCK_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(LOCK_IS_ON, enable);
        editor.commit();
    }
    
    public static boolean getIsLockOn(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_LOCK_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
        // Defaults to true when the key has never been written.
        return pref.getBoolean(LOCK_IS_ON, true);
    }
    
    public static void setShowLauncherDockbar(Context context, boolean flag) {
        SharedPreferences pref = context.getSharedPreferences(PREF_LOCK_NAME,
                Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(SHOW_LAUNCHERDOCKBAR, flag);
        editor.commit();
    }
    
    public static final boolean getShowLauncherDockbar(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_LOCK_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
        // Reads the lock preference file like getIsLockOn, defaulting to true when the flag was
        // never set.
        return pref.getBoolean(SHOW_LAUNCHERDOCKBAR, true);
    }

    /////////////////////Layout S
    private static ILayoutStrategy sLayoutStrategy;

    /**
     * Key holding the int layout type; initializeLayoutStrategy reads it with -1 as the fallback
     * when nothing is stored.
     */
    private static final String PREF_KEY_LAYOUT_SETTING = "pref.key.setting.layout";

    /**
     * Public mirror of the current strategy's type, assigned together with sLayoutStrategy by both
     * initializers.
     */
    public static int mLayoutType;

    /**
     * If LayoutStrategyFactory.checkLayoutExist rejects the stored type, including the -1
     * fallback, the factory's initial type replaces it and is committed so later starts read a
     * valid value; the strategy is then created from the chosen type.
     */
    public static void initializeLayoutStrategy(Context context) {
        SharedPreferences pref = getLauncherSettingPreferences(context);
        int type = pref.getInt(PREF_KEY_LAYOUT_SETTING, -1);// read the settled
        // value;
        if (!LayoutStrategyFactory.checkLayoutExist(context, type)) {
            type = LayoutStrategyFactory.getInitLayoutType(context);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt(PREF_KEY_LAYOUT_SETTING, type);
            edit.commit();
        }
        mLayoutType = type;
        sLayoutStrategy = LayoutStrategyFactory.create(mLayoutType);
        return;
    }

    /**
     * Throws NullPointerException until initializeLayoutStrategy or establishLayoutStrategy has
     * run.
     */
    public static ILayoutStrategy getLayoutStrategy() {
        synchronized (Setting.class) {
            if (sLayoutStrategy == null) {
                throw new NullPointerException("Must call initializeLayoutStrategy before this");
            }
            return sLayoutStrategy;
        }
    }

    /**
     * With checkNull false this may return null before initialization; with true the field is
     * passed to Preconditions.checkNotNull with the same message as getLayoutStrategy.
     */
    public static ILayoutStrategy getLayoutStrategy(boolean checkNull) {
        synchronized (Setting.class) {
            if (checkNull) {
                Preconditions.checkNotNull(sLayoutStrategy, "Must call initializeLayoutStrategy before this");
            }
            return sLayoutStrategy;
        }
    }
    
    /**
     * Maps the current strategy's type to a selection string through LauncherSettings; fails with
     * the getLayoutStrategy exception if no strategy exists yet.
     */
    public static String getLayoutTypeSelection() {
        ILayoutStrategy layout = Setting.getLayoutStrategy();  
        return LauncherSettings.getLayoutTypeSelection(layout.getType());
    }
    
    public static int getCurrentType() {
        ILayoutStrategy layout =Setting.getLayoutStrategy();
        return layout.getType();
    }
    
    /**
     * Falls back to the factory's default layout type, unlike initializeLayoutStrategy, which
     * reads with -1 and then validates.
     */
    public static int getLayoutStrategySetting(final Context context) {
        final int defaultValue = LayoutStrategyFactory.getDefaultLayoutType(context);
        final SharedPreferences pref = getLauncherSettingPreferences(context);
        return pref.getInt(PREF_KEY_LAYOUT_SETTING, defaultValue);
    }

    /**
     * Only persists the type; sLayoutStrategy and mLayoutType stay unchanged until
     * establishLayoutStrategy re-reads the preference.
     */
    public static void setLayoutStrategySetting(final Context context, final int type) {
        final SharedPreferences prefs = getLauncherSettingPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREF_KEY_LAYOUT_SETTING, type);
        editor.commit();
    }

    /**
     * Rebuilds the strategy from the stored type without the checkLayoutExist step, assigning both
     * fields under the class lock that getLayoutStrategy also takes.
     */
    public static ILayoutStrategy establishLayoutStrategy(final Context context) {
        final int type = getLayoutStrategySetting(context);
        synchronized (Setting.class) {
            sLayoutStrategy = LayoutStrategyFactory.create(type);
            mLayoutType = type;
        }
        return sLayoutStrategy;
    }
    
    ///////////////layout  E
    
    public static final String PREF_KEY_AUTO_CLEAN_SWITCH = "pref.key.auto_clean_switch";
    
    /**
     * Defaults to false when never set.
     */
    public static boolean isAutoCleanSwitchOn(Context context) {
        SharedPreferences pref = getLauncherSettingPreferences(context);
        return pref.getBoolean(PREF_KEY_AUTO_CLEAN_SWITCH, false);
    }
    
    public static void setAutoCleanSwitch(Context context, boolean isSwitchOn) {
        SharedPreferences prefs = getLauncherSettingPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_KEY_AUTO_CLEAN_SWITCH, isSwitchOn);
        editor.commit();
    }
    
    /**
     * Key constant only; no method in this class reads or writes it.
     */
    public static final String PREF_KEY_CLEAN_WHITELST = "pref.key.clean.whitelst";
    
    public static final String PREF_KEY_SHORTCUT_FORBID_SWITCH = "pref.key.shorcut_forbid_switch";
    
    /**
     * Defaults to true when never set, unlike the auto-clean and loop-slide switches.
     */
    public static boolean isShortCutForbidSwitchOn(Context context) {
        SharedPreferences pref = getLauncherSettingPreferences(context);
        return pref.getBoolean(PREF_KEY_SHORTCUT_FORBID_SWITCH, true);
    }
    
    public static void setShortCutForbidSwitch(Context context, boolean isSwitchOn) {
        SharedPreferences prefs = getLauncherSettingPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_KEY_SHORTCUT_FORBID_SWITCH, isSwitchOn);
        editor.commit();
       
    }
    
    public static final String PREF_KEY_LOOP_SLIDE_SWITCH = "pref.key.loop_slide_switch";
    
    /**
     * Defaults to false when never set.
     */
    public static boolean isLoopSlideSwitchOn(Context context) {
        SharedPreferences pref = getLauncherSettingPreferences(context);
        return pref.getBoolean(PREF_KEY_LOOP_SLIDE_SWITCH, false);
       
    }
    
    public static void setLoopSlideSwitch(Context context, boolean isSwitchOn) {
        SharedPreferences prefs = getLauncherSettingPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_KEY_LOOP_SLIDE_SWITCH, isSwitchOn);
        editor.commit();
    }
    
    /**
     * Password-state codes; no method in this class reads them.
     */
    public final static int TYPE_HASPASSWORD = 0;
    public final static int TYPE_NOPASSWORD = 1;
    public final static int TYPE_SECOND_INPUT = 2;

    private static final String HIDEAPPS_PASSWORD = "hideapps_password";  
   
    /**
     * Stores the string as given in the launcher preference file; a null password removes the key,
     * since putString with null acts as remove.
     */
    public static void setPassword(final Context context, String password) {
        final SharedPreferences sharedPreferences = getLauncherSettingPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HIDEAPPS_PASSWORD, password);
        editor.commit();
    }

    /**
     * Returns null when no password has been stored.
     */
    public static String getPassword(final Context context) {
        final SharedPreferences sharedPreferences =
                getLauncherSettingPreferences(context);
        String pwString =
                sharedPreferences.getString(HIDEAPPS_PASSWORD, null);
        return pwString;
    }

    private static final String HIDEAPPS_SHOW_WELCOME = "hideapps_show_welcome";

    public static void setHideappsWelcomeFlag(final Context context, boolean flag) {
        final SharedPreferences sharedPreferences = getLauncherSettingPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(HIDEAPPS_SHOW_WELCOME, flag);
        editor.commit();
    }

    /**
     * Defaults to true, so the welcome shows until a false flag is saved.
     */
    public static boolean getHideappsWelcomeFlag(final Context context) {
        final SharedPreferences sharedPreferences = getLauncherSettingPreferences(context);
        return sharedPreferences.getBoolean(HIDEAPPS_SHOW_WELCOME, true);
    }

    private static final String HIDEAPPS_SHOW_GUIDE = "hideapps_show_guide";

    public static void setHideappsGuideFlag(final Context context, boolean flag) {
        final SharedPreferences sharedPreferences = getLauncherSettingPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(HIDEAPPS_SHOW_GUIDE, flag);
        editor.commit();
    }

    /**
     * Defaults to true, so the guide shows until a false flag is saved.
     */
    public static boolean getHideappsGuideFlag(final Context context) {
        final SharedPreferences sharedPreferences = getLauncherSettingPreferences(context);
        return sharedPreferences.getBoolean(HIDEAPPS_SHOW_GUIDE, true);
    }
    
    /**
     * Key constant only; nothing in this class uses it.
     */
    public static final String PREF_KEY_REMIND_SMART_GROUP = "pref.key.remind_smart_group";
}
