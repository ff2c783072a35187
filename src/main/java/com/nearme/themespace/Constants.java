/*
 * Holds app-wide constants and builds the storage paths for themes, wallpapers, lock screens,
 * weather, fonts, dynamic wallpapers, ads and push data under external storage. Most path getters
 * route through getDir, which creates the folder on demand and hands the same string back, so
 * callers can append a file name at once. Cache paths are keyed by item id plus a TYPE_ code, or
 * by package name. Remote images are named by the key that PushUtil.hashKeyForDisk derives from
 * their url. RomVersion is a mutable flag that switches the R1 settings at the end.
 */
package com.nearme.themespace;

import android.os.Environment;

import com.nearme.themespace.receiver.PushUtil;
import com.nearme.themespace.util.Displaymanager;

import java.io.File;

public class Constants {

	public static final String EXTRA_KEY_PARAMS = "extra.key.params";

	public static final int ThemeSpaceLib_Version = 12;

	public static final int VersionCode = 232;

	public static final boolean IS_WebP = true;

	// 返回码
	public static final int APP_CODE = 10;
	public static final String APP_CODE_STR = "10";

	// 每排的元素数量
	public static final int PAGE_NUMBER_OF_SLIDING_ACTIVITY = 3;

	// 顶部tab的三个位置
	public static final int TAB_ONLINE = 0;
	public static final int TAB_LOCAL = 1;
	public static final int TAB_SETTINGS = 2;

	public static final int OSVersion = android.os.Build.VERSION.SDK_INT;
	/**
	 * These pixel sizes are computed once, when the class first initializes, by
	 * Displaymanager.dpTpPx from the dp values shown.
	 */
	public static final int AD_ICON_WIDTH = Displaymanager.dpTpPx(500);
	public static final int AD_ICON_HEIGHT = Displaymanager.dpTpPx(200);
	public static final int DAYLIRECOMEND_ICON_WIDTH = Displaymanager
			.dpTpPx(137);
	public static final int DAYLIRECOMEND_ICON_HEIGHT = Displaymanager
			.dpTpPx(93);
	public static final int HOT_ICON_WIDTH = Displaymanager.dpTpPx(138);
	public static final int HOT_ICON_HEIGHT = Displaymanager.dpTpPx(94);
	public static final int THEME_THUMB_WIDTH = Displaymanager.dpTpPx(300);
	public static final int THEME_THUMB_HEIGHT = Displaymanager.dpTpPx(500);
	public static final int WALLPAPER_WIDTH = Displaymanager.dpTpPx(300);
	public static final int WALLPAPER_HEIGHT = Displaymanager.dpTpPx(300);
	public static final int FONT_THUMB_WIDTH = Displaymanager.dpTpPx(300);
	public static final int FONT_THUMB_HEIGHT = Displaymanager.dpTpPx(200);

	/**
	 * Type codes read by the switch statements below; getCacheDir handles all but
	 * TYPE_DYNAMIC_WALLPAPER, while the thumbnail and HD getters also skip TYPE_FONT.
	 */
	public static final int TYPE_THEME = 0;
	public static final int TYPE_WALLPAPER = 1;
	public static final int TYPE_LOCK = 2;
	public static final int TYPE_FREE_WEATHER = 3;
	public static final int TYPE_FONT = 4;
	public static final int TYPE_DYNAMIC_WALLPAPER = 6;

	/**
	 * Resolved once at class initialization; it ends in a slash so file names append directly.
	 */
	public static final String CROP_TEMP_FOLDER = Environment
			.getExternalStorageDirectory() + "/.crop/";

	public static final String CACHE_TYPE_THUMB = "_thumb";
	public static final String CACHE_TYPE_HD = "_hd";

	private static final String VersionDate = "_20140410";
	/**
	 * Mutable flag read by getVersionDate and getIsBackgroundSwitch; only the value 1 changes
	 * their results.
	 */
	public static int RomVersion = 0;

	/**
	 * 公共文件夹
	 */
	private static final String ROOT_PATH = Environment
			.getExternalStorageDirectory() + "/ThemeStore";
	private static final String THEME_FOLDER = Environment
			.getExternalStorageDirectory() + "/Themes/";
	private static final String WALLPAPER_FOLDER = Environment
			.getExternalStorageDirectory() + "/Wallpapers/";
	private static final String SYSTEM_WALLPAPER_FOLDER = Environment
			.getExternalStorageDirectory() + "/Wallpapers/.system/";
	private static final String LOCK_FOLDER = ROOT_PATH + "/.Locks/";
	private static final String PATCH_FOLDER = ROOT_PATH + "/.Patches/";
	private static final String APK_FOLDER = ROOT_PATH + "/.APK/";
	private final static String PREFECTURE_CACHE_PATH = ROOT_PATH
			+ "./prefectrure/";

	/**
	 * root目录
	 * 
	 * @return 外部存储下的ThemeStore目录
	 */
	public static final String getRootDir() {
		return getDir(ROOT_PATH);
	}

	/**
	 * theme目录
	 */
	public static final String getThemeDir() {
		return getDir(THEME_FOLDER);
	}

	/**
	 * apk文件存放目录
	 */
	public static final String getApkDir() {
		return getDir(APK_FOLDER);
	}

	/**
	 * theme de patch目录
	 */
	public static final String getThemePatchDir() {
		return getDir(PATCH_FOLDER);
	}

	/**
	 * 壁纸目录
	 */
	public static final String getWallpaperDir() {
		return getDir(WALLPAPER_FOLDER);
	}

	/**
	 * 系统壁纸目录
	 */
	public static final String getSystemWallpaperDir() {
		return getDir(SYSTEM_WALLPAPER_FOLDER);
	}

	/**
	 * 锁屏目录
	 */
	public static final String getLockDir() {
		return getDir(LOCK_FOLDER);
	}

	public static final String getCropTemDir() {
		// Returns a file path, crop_temp.jpg inside the .crop folder, rather than a directory;
		// only the folder is created.
		return getDir(CROP_TEMP_FOLDER) + "crop_temp.jpg";
	}

	/**
	 * 主题缓存的目录
	 */
	public static final String getThemeCacheDir() {
		return getDir(ROOT_PATH + "/.theme/");
	}

	/**
	 * 字体缓存的目录
	 */
	public static final String getFontCacheDir() {
		return getDir(ROOT_PATH + "/.font/");
	}

	/**
	 * 动态壁纸缓存主目录
	 */
	public static final String getDynamicWallpaperCacheDir() {
		return getDir(ROOT_PATH + "/.dynamic_wallpaper/");
	}

	/**
	 * 壁纸缓存主目录
	 */
	public static final String getWallpaperCacheDir() {
		return getDir(ROOT_PATH + "/.wallpaper/");
	}

	/**
	 * 锁屏缓存主目录
	 */
	public static final String getLockCacheDir() {
		return getDir(ROOT_PATH + "/.lock/");
	}

	/**
	 * 天气缓存主目录
	 */
	public static final String getWeatherCacheDir() {
		return getDir(ROOT_PATH + "/.weather/");
	}

	/**
	 * Relative folder segments: AD_FOLDER and PUSH_FOLDER are joined to ROOT_PATH in this class,
	 * and each LOCATION_FOLDER value matches the segment the matching cache getter appends to
	 * ROOT_PATH.
	 */
	public static final String AD_FOLDER = "/.advertisement/";

	private static final String PUSH_FOLDER = "/.push/";

	public static final String THEME_LOCATION_FOLDER = "/.theme/";

	public static final String FONT_LOCATION_FOLDER = "/.font/";

	public static final String DYNAMIC_LOCATION_FOLDER = "/.dynamic_wallpaper/";

	public static final String WALLPAPER_LOCATION_FOLDER = "/.wallpaper/";

	public static final String LOCK_LOCATION_FOLDER = "/.lock/";

	public static final String WEATHER_LOCATION_FOLDER = "/.weather/";

	/**
	 * Creates the folder and any missing parents and ignores the mkdirs result. The argument comes
	 * back unchanged whether or not creation worked, and an existing folder is left as is.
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
		return getDir(folder);
	}

	// 主题缩略图缓存路径
	private static String getThemeThumbCachePath(long themeId) {
		// Each private helper first creates the per-item folder, e.g. id 42 gives
		// .../ThemeStore/.theme/42, then names thumb.webp or preview_<index>.webp inside it.
		String parent = Constants.getDir(getThemeCacheDir() + themeId);
		return parent + File.separator + "thumb.webp";
	}

	// 主题大图缓存路径
	private static String getThemeHDCachePath(long themeId, int index) {
		String parent = Constants.getDir(getThemeCacheDir() + themeId);
		return parent + File.separator + "preview_" + index + ".webp";
	}

	// 壁纸缩略图缓存路径
	private static String getWallpaperThumbCachePath(long wallId) {
		String parent = Constants.getDir(getWallpaperCacheDir() + wallId);
		return parent + File.separator + "thumb.webp";
	}

	// 壁纸大图缓存路径
	private static String getWallpaperHDCachePath(long wallId, int index) {
		String parent = Constants.getDir(getWallpaperCacheDir() + wallId);
		return parent + File.separator + "preview_" + index + ".webp";
	}

	// 锁屏缩略图缓存路径
	private static String getLockThumbCachePath(long lockId) {
		String parent = Constants.getDir(getLockCacheDir() + lockId);
		return parent + File.separator + "thumb.webp";
	}

	// 天气缩略图缓存路径
	private static String getWeatherThumbCachePath(long weatherId) {
		String parent = Constants.getDir(getWeatherCacheDir() + weatherId);
		return parent + File.separator + "thumb.webp";
	}

	// 锁屏大图缓存路径
	private static String getLockHDCachePath(long lockId, int index) {
		String parent = Constants.getDir(getLockCacheDir() + lockId);
		return parent + File.separator + "preview_" + index + ".webp";
	}

	// 天气大图缓存路径
	private static String getWeatherHDCachePath(long weatherId, int index) {
		String parent = Constants.getDir(getWeatherCacheDir() + weatherId);
		return parent + File.separator + "preview_" + index + ".webp";
	}

	/**
	 * Maps a type code to its cache root and creates it; unmatched codes such as
	 * TYPE_DYNAMIC_WALLPAPER give an empty string.
	 */
	public static String getCacheDir(int type) {
		String cacheDir = "";
		switch (type) {
		case TYPE_THEME:
			cacheDir = getThemeCacheDir();
			break;
		case TYPE_WALLPAPER:
			cacheDir = getWallpaperCacheDir();
			break;
		case TYPE_LOCK:
			cacheDir = getLockCacheDir();
			break;
		case TYPE_FREE_WEATHER:
			cacheDir = getWeatherCacheDir();
			break;
		case TYPE_FONT:
			cacheDir = getFontCacheDir();
			break;
		}
		return cacheDir;
	}

	/**
	 * Same mapping with the id appended and that folder created: TYPE_LOCK with id 9 yields
	 * .../ThemeStore/.lock/9 with no trailing slash; unmatched codes give an empty string.
	 */
	public static String getCacheDir(long masterId, int type) {
		String cacheDir = "";
		switch (type) {
		case TYPE_THEME:
			cacheDir = getDir(getThemeCacheDir() + masterId);
			break;
		case TYPE_WALLPAPER:
			cacheDir = getDir(getWallpaperCacheDir() + masterId);
			break;
		case TYPE_LOCK:
			cacheDir = getDir(getLockCacheDir() + masterId);
			break;
		case TYPE_FREE_WEATHER:
			cacheDir = getDir(getWeatherCacheDir() + masterId);
			break;
		case TYPE_FONT:
			cacheDir = getDir(getFontCacheDir() + masterId);
			break;
		}
		return cacheDir;
	}

	public static String getFontCacheDir(String packageName) {
		String parent = getFontCacheDir();
		return getDir(parent + packageName);
	}

	public static String getFontPreviewChacheDir(String packageName) {
		return getFontCacheDir(packageName) + "/preview.png";
	}

	public static String getFontHttpPreviewCacheDir(String packageName,
			String url) {
		// A null url gives null instead of a path; otherwise the file is the url's hash key plus
		// .webp in the font package's http folder, which is created first.
		if (url == null) {
			return null;
		} else {
			String hashKey = PushUtil.hashKeyForDisk(url);
			String dir = getFontCacheDir(packageName) + File.separator + "http"
					+ File.separator;
			String result = getDir(dir) + hashKey + ".webp";
			return result;
		}
	}

	public static String getFontThumbChacheDir(String packageName) {
		return getFontCacheDir(packageName) + "/thumb.png";
	}

	public static String getFontHttpThumbCachePath(String packageName,
			String url) {
		// Shares the http folder with the preview path; the _thumb suffix keeps the two files for
		// one url apart.
		String dir = getFontCacheDir(packageName) + File.separator + "http";
		String hashKey = PushUtil.hashKeyForDisk(url);
		return getDir(dir + File.separator) + hashKey + "_thumb" + ".webp";
	}

	// 动态壁纸以package name为惟一字段
	public static String getDynamicWallpaperCacheDir(String packageName) {
		String parent = getDynamicWallpaperCacheDir();
		return getDir(parent + packageName + File.separator);
	}

	public static String getDynamicWallpaperThumbCachePath(String packageName) {
		return getDir(getDynamicWallpaperCacheDir() + packageName
				+ File.separator)
				+ "thumb.webp";
	}

	public static String getDynamcWallpaperHttpThumbCachePath(
			String packageName, String url) {
		// Remote images go in an http subfolder of the package folder, named by hash key with
		// _thumb or _preview.
		String key = PushUtil.hashKeyForDisk(url);
		return getDir(getDynamicWallpaperCacheDir() + packageName
				+ File.separator + "http" + File.separator)
				+ key + "_thumb.webp";
	}

	/**
	 * Dynamic wallpaper previews are named preview<index>.webp, without the underscore used for
	 * theme, wallpaper, lock and weather previews.
	 */
	public static String getDynamicWallpaperPreviewCachePath(
			String packageName, int index) {
		return getDir(getDynamicWallpaperCacheDir() + packageName
				+ File.separator)
				+ "preview" + index + ".webp";
	}

	public static String getDynamicWallpaperHttpPreviewCachePath(
			String packageName, String url) {
		String key = PushUtil.hashKeyForDisk(url);
		return getDir(getDynamicWallpaperCacheDir() + packageName
				+ File.separator + "http" + File.separator)
				+ key + "_preview.webp";

	}

	// 缩略图缓存路径
	public static String getThumbCachePath(long id, int type) {
		// Only themes, wallpapers, locks and weather are handled; any other type, fonts included,
		// returns an empty string.
		String cachePath = "";
		switch (type) {
		case Constants.TYPE_THEME:
			cachePath = getThemeThumbCachePath(id);
			break;
		case Constants.TYPE_WALLPAPER:
			cachePath = getWallpaperThumbCachePath(id);
			break;
		case Constants.TYPE_LOCK:
			cachePath = getLockThumbCachePath(id);
			break;
		case Constants.TYPE_FREE_WEATHER:
			cachePath = getWeatherThumbCachePath(id);
			break;
		}
		return cachePath;
	}

	// 广告图缓存路径
	public static String getAdCachePath(String url) {
		String key = PushUtil.hashKeyForDisk(url);
		// Ad images sit in ThemeStore/.advertisement/, named by the url's hash key plus
		// _ad_preview.webp.
		return getDir(ROOT_PATH + AD_FOLDER) + key + "_ad_preview.webp";
	}

	// 缩略图缓存路径
	public static String getThumbHttpCachePath(long id, int type, String url) {
		// The folder comes from the private getHTTPHdCachePath, e.g. TYPE_WALLPAPER with id 7
		// gives .../ThemeStore/.wallpaper/7/http. That folder is created, then a separator and
		// key_thumb.webp are appended; the HD variant uses the same folder with key.webp.
		String key = PushUtil.hashKeyForDisk(url);
		return getDir(getHTTPHdCachePath(type, id)) + File.separator + key
				+ CACHE_TYPE_THUMB + ".webp";
	}

	// 大图缓存路径
	public static String getHDCachePath(long id, int index, int type) {
		// As with thumbnails, only the four handled types get a path; others return an empty
		// string.
		String cachePath = "";
		switch (type) {
		case Constants.TYPE_THEME:
			cachePath = getThemeHDCachePath(id, index);
			break;
		case Constants.TYPE_WALLPAPER:
			cachePath = getWallpaperHDCachePath(id, index);
			break;
		case Constants.TYPE_LOCK:
			cachePath = getLockHDCachePath(id, index);
			break;
		case Constants.TYPE_FREE_WEATHER:
			cachePath = getWeatherHDCachePath(id, index);
			break;
		}
		return cachePath;
	}

	// 大图缓存路径
	public static String getHTTPHdCachePath(int type, long id, String url) {
		String key = PushUtil.hashKeyForDisk(url);
		return getDir(getHTTPHdCachePath(type, id)) + File.separator + key
				+ ".webp";
	}

	private static String getHTTPHdCachePath(int type, long id) {
		// getCacheDir creates the type root, but the http folder is created only by the callers,
		// which also add the trailing separator. For a type without a cache root the prefix is
		// empty, giving a relative path such as 7/http.
		return getCacheDir(type) + id + File.separator + "http";
	}

	// Widget 主题文件目录
	public static final String getWidgetDir(long themeId) {
		// Creates and returns .../.theme/<themeId>/widget/ with a trailing separator.
		String path = getDir(getThemeCacheDir() + themeId + File.separator
				+ "widget" + File.separator);
		return path;
	}

	/**
	 * 通过ID和name查找本地已存在的壁纸
	 * 
	 * @param wallId
	 * @param name
	 * @return 带ID的壁纸存在则返回其路径，否则返回仅以name命名的路径
	 */
	public static String getWallpaperPath(long wallId, String name) {
		// Example: wallId 5 and name sea check .../Wallpapers/5_sea.jpg first; if that is absent,
		// .../Wallpapers/sea.jpg is returned without checking that it exists.
		String filePath = getWallpaperDir() + wallId + "_" + name + ".jpg";
		File file = new File(filePath);
		if (!file.exists()) {
			filePath = getWallpaperDir() + name + ".jpg";
		}
		return filePath;
	}

	/**
	 * 通过ID和name查找本地已存在的壁纸
	 * 
	 * @param wallId
	 * @param name
	 * @return 带ID的壁纸存在则返回其路径，否则返回仅以name命名的路径
	 */
	public static String getSystemWallpaperPath(long wallId, String name) {
		// Same fallback as getWallpaperPath, inside the hidden .system subfolder.
		String filePath = getSystemWallpaperDir() + wallId + "_" + name
				+ ".jpg";
		File file = new File(filePath);
		if (!file.exists()) {
			filePath = getSystemWallpaperDir() + name + ".jpg";
		}
		return filePath;
	}

	public static String getPrefecturePreviewCachePath(String url) {

		String key = PushUtil.hashKeyForDisk(url);

		// The file is the url's hash key plus _preview.png inside the prefecture cache folder,
		// which is created first.
		String path = getDir(PREFECTURE_CACHE_PATH) + key + "_preview" + ".png";

		return path;
	}

	// *********************************************************************************************************************************
	// 下面是关于R1的配置

	public static String getVersionDate() {
		String versionDate = "";
		// Only RomVersion 1 adds the VersionDate suffix; any other value yields an empty string.
		if (RomVersion == 1) {
			versionDate = VersionDate;
		}
		return versionDate;
	}

	// 存在R1: 可以设置 背景和主题多选中切换
	public static boolean getIsBackgroundSwitch() {
		boolean isBackgroundSwitch = false;
		// Background and theme switching is enabled only when RomVersion is 1.
		if (RomVersion == 1) {
			isBackgroundSwitch = true;
		}
		return isBackgroundSwitch;
	}

}
