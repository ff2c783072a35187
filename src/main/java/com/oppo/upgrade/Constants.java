/*
 * Builds the on-device folder layout under external storage for themes, wallpapers, lock screens,
 * weather, fonts, patches, APKs and push data, and holds shared numeric codes. The folder paths
 * are fixed when the class loads. Each public folder getter passes its path through getDir, which
 * creates the folder if it is missing. The TYPE_ codes pick a cache folder in the getCacheDir
 * overloads, and the mutable RomVersion switches what getVersionDate and getIsBackgroundSwitch
 * return.
 */
package com.oppo.upgrade;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class Constants {
    /**
     * Can be changed at runtime. Only the value 1 makes getVersionDate return the date suffix and
     * getIsBackgroundSwitch return true; any other value gives an empty string and false.
     */
    public static int RomVersion = 1;

    /**
     * 安卓系统API版本
     */
    public static final int OSVersion = Build.VERSION.SDK_INT;

    /**
     * 定义产品应用的类型
     */
    public static final String APP_CODE_STR = "10";// 产品编号 
    
    /**
     * Same code as APP_CODE_STR in numeric form, so the two must be changed together.
     */
    public static final int APP_CODE = 10;// 产品编号

    public final static int ThemeSpaceLib_Version = 2;

    public static final String EXTRA_KEY_PARAMS = "extra.key.params";

    public static final int TAB_ONLINE = 0;

    public static final int TAB_LOCAL = 1;

    public static final int TAB_SETTINGS = 2;

    /**
     * Equals the number of TAB_ values above (0, 1 and 2).
     */
    public static final int PAGE_NUMBER_OF_SLIDING_ACTIVITY = 3;

    public static final String CACHE_TYPE_HD = "_hd";

    public static final String CACHE_TYPE_THUMB = "_thumb";

    public static final boolean IS_WebP = true;

    /**
     * Selector values for getCacheDir. TYPE_FONT has no case there, so font caches are reached
     * through getFontCacheDir instead.
     */
    public static final int TYPE_THEME = 0;

    public static final int TYPE_WALLPAPER = 1;

    public static final int TYPE_LOCK = 2;
    
    public static final int TYPE_FREE_WEATHER = 3;

    public static final int TYPE_FONT = 4;

    /**
     * Has no trailing separator, so every folder suffix appended to it starts with a slash.
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "/theme_store";

    private static final String THEME_FOLDER = Environment.getExternalStorageDirectory() + "/Themes/";

    private static final String WALLPAPER_FOLDER = Environment.getExternalStorageDirectory() + "/Wallpapers/";

    private static final String SYSTEM_WALLPAPER_FOLDER = Environment.getExternalStorageDirectory() + "/Wallpapers/.system/";

    private static final String LOCK_FOLDER = ROOT_PATH + "/.Locks/";

    private static final String PATCH_FOLDER = ROOT_PATH + "/.Patches/";

    private static final String APK_FOLDER = ROOT_PATH + "/.APK/";

    public static final String THEME_LOCATION_FOLDER = "/.theme/";

    public static final String WALLPAPER_LOCATION_FOLDER = "/.wallpaper/";

    public static final String LOCK_LOCATION_FOLDER = "/.lock/";
    
    public static final String WEATHER_LOCATION_FOLDER ="/.weather/";

    public static final String FONT_LOCATION_FOLDER = "/.font/";

    private static final String PREFECTURE_CACHE_PATH = ROOT_PATH + "./prefectrure/";

    private static final String PUSH_FOLDER = "/.push/";

    public static final String getRootDir() {
        return getDir(ROOT_PATH);
    }

    public static final String getThemeDir() {
        return getDir(THEME_FOLDER);
    }

    public static final String getApkDir() {
        return getDir(APK_FOLDER);
    }

    public static final String getThemePatchDir() {
        return getDir(PATCH_FOLDER);
    }

    public static final String getWallpaperDir() {
        return getDir(WALLPAPER_FOLDER);
    }

    public static final String getSystemWallpaperDir() {
        return getDir(SYSTEM_WALLPAPER_FOLDER);
    }

    public static final String getLockDir() {
        return getDir(LOCK_FOLDER);
    }

    public static final String getThemeCacheDir() {
        return getDir(ROOT_PATH + THEME_LOCATION_FOLDER);
    }

    public static final String getFontCacheDir() {
        return getDir(ROOT_PATH + FONT_LOCATION_FOLDER);
    }

    public static final String getWallpaperCacheDir() {
        return getDir(ROOT_PATH + WALLPAPER_LOCATION_FOLDER);
    }

    public static final String getLockCacheDir() {
        return getDir(ROOT_PATH + LOCK_LOCATION_FOLDER);
    }

    public static final String getWeatherCacheDir() {
        return getDir(ROOT_PATH + WEATHER_LOCATION_FOLDER);
    }

    /**
     * Calls mkdirs only when the folder is missing and ignores its result, so the input string is
     * returned unchanged even if creation failed. Callers that need a trailing separator must
     * include it in the argument.
     */
    public static final String getDir(String folder) {
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return folder;
    }

    public static String getPushDirectory() {
        String folder = ROOT_PATH + PUSH_FOLDER;
        return Constants.getDir(folder);
    }

    /**
     * Unknown types, including TYPE_FONT, return an empty string. The weather case runs into the
     * default branch, which only breaks, so it still returns the weather folder.
     */
    public static String getCacheDir(int type) {
        String file_dir = "";
        switch (type) {
            case TYPE_THEME:
                file_dir = getThemeCacheDir();
                break;
            case TYPE_WALLPAPER:
                file_dir = getWallpaperCacheDir();
                break;
            case TYPE_LOCK:
                file_dir = getLockCacheDir();
                break;
            case TYPE_FREE_WEATHER:
                file_dir = getWeatherCacheDir();
            default:
                break;
        }
        return file_dir;
    }

    /**
     * Appends the id with no trailing separator and creates that folder. For example, id 42 with
     * TYPE_THEME gives <root>/.theme/42. An unknown type returns an empty string and creates
     * nothing.
     */
    public static String getCacheDir(long id, int type) {
        String file_dir = "";
        switch (type) {
            case TYPE_THEME:
                file_dir = getDir(getThemeCacheDir() + id);
                break;
            case TYPE_WALLPAPER:
                file_dir = getDir(getWallpaperCacheDir() + id);
                break;
            case TYPE_LOCK:
                file_dir = getDir(getLockCacheDir() + id);
                break;
            case TYPE_FREE_WEATHER:
                file_dir = getDir(getWeatherCacheDir() + id);
            default:
                break;
        }
        return file_dir;
    }

    public static String getFontCacheDir(String package_name) {
        String root = getFontCacheDir();
        // The font cache root ends in a slash, so the package name becomes a direct subfolder, and
        // that subfolder is created.
        return getDir(root + package_name);
    }

    public static String getFontPreviewChacheDir(String package_name) {
        // A file path inside the package folder. Only the folder is created, not the file.
        return getFontCacheDir(package_name) + "/preview.png";
    }

    public static String getFontThumbChacheDir(String package_name) {
        return getFontCacheDir(package_name) + "/thumb.png";
    }

    public static String getHTTPHdCachePath(int category_id, long item_id) {
        // The category cache folder already ends in a slash, so category 1 and item 42 give
        // <root>/.wallpaper/42/http. Only the category folder is created, not the item or http
        // part. An unknown category leaves just 42/http.
        String path = getCacheDir(category_id) + item_id + File.separator + "http";
        return path;
    }

    public static final String getWidgetDir(long id) {
        // Creates the theme's cache folder and its widget subfolder in one mkdirs call, and
        // returns a path that ends in a separator.
        String folder = getDir(getThemeCacheDir() + id + File.separator
                               + "widget" + File.separator);
        return folder;
    }

    public static String getWallpaperPath(long id, String thumb) {
        // Prefers the id-prefixed name: id 7 with thumb "a" tries 7_a.jpg first. If that file is
        // absent, a.jpg is returned without checking that it exists.
        String result = Constants.getWallpaperDir() + id + "_" + thumb + ".jpg";
        File file = new File(result);
        if (!file.exists()) {
            result = Constants.getWallpaperDir() + thumb + ".jpg";
        }
        return result;
    }

    public static String getSystemWallpaperPath(long id, String thumb) {
        // Uses the same fallback as getWallpaperPath, but inside the system wallpaper folder.
        String result = Constants.getSystemWallpaperDir() + id + "_" + thumb + ".jpg";
        File file = new File(result);
        if (!file.exists()) {
            result = Constants.getSystemWallpaperDir() + thumb + ".jpg";
        }
        return result;
    }

    /**
     * 地域库的图片缓存目录
     */
    public static String getPrefecturePreviewCachePath(long ts) {
        // Creates the folder first, then builds the file name from the timestamp and suffix. The
        // file itself is not created.
        String path = getDir(PREFECTURE_CACHE_PATH) + ts + "_preview.png";
        return path;
    }

    /**
     * 历史数据标记
     */
    private final static String VersionDate = "_20140104";

    public static String getVersionDate() {
        if (RomVersion == 1) {
            return VersionDate;
        } else {
            return "";
        }
    }

    /**
     * 是否是滚屏
     */
    public static boolean getIsBackgroundSwitch() {
        if (RomVersion == 1) {
            return true;
        } else {
            return false;
        }
    }

}
