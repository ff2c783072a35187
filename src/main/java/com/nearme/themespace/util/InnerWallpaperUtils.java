/*
 * Reads wallpaper lists that the launcher package ships as string-array resources, and copies each
 * listed drawable into the system wallpaper directory as a JPEG. Each array is found by name with
 * getIdentifier against the given context's resources. importInnerWallpaper therefore first builds
 * a package context for the launcher, reads the wallpaper array through it, then resolves each
 * entry as a drawable there. It writes only files that don't exist yet.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nearme.themespace.Constants;

import java.io.File;

/**
 * <p>
 * 在Launcher中获取夹带壁纸的工具类 <br>
 *
 */
public class InnerWallpaperUtils {
    /**
     * Package whose resources are searched by the lookups below.
     */
    static final String PACKAGENAME = "com.oppo.launcher";
    /**
     * Names of the string arrays for wallpaper names, resources and thumbnails.
     */
    static final String WALLPAPERS_NAME = "inlay_wallpapers_name";
    static final String WALLPAPERS = "inlay_wallpapers";
    static final String WALLPAPERS_THUMB = "inlay_wallpapers_thumb";
    /**
     * Used as part of every file name written by importInnerWallpaper.
     */
    public static final String SYSTEM_WALLPAPER_NAME = "系统壁纸";

    /**
     * 获取壁纸列表名称 <br>
     *
     * @param context Context
     * @return 外接组件在Launcher的内置壁纸列表名称
     */
    public static String[] getWallpapersName(Context context) {
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        int resId = getResourceIdByFileName(context, WALLPAPERS_NAME, "array", PACKAGENAME);
        // getIdentifier gives 0 when nothing matches and the helper gives -1 for bad arguments;
        // the "> 0" check turns both into null.
        return resId > 0 ? res.getStringArray(resId) : null;
    }

    /**
     * 获取壁纸列表 <br>
     *
     * @param context Context
     * @return 外接组件在Launcher的内置壁纸列表
     */
    public static String[] getWallpapers(Context context) {

        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        int resId = getResourceIdByFileName(context, WALLPAPERS, "array", PACKAGENAME);
        // resId is checked, so a missing array gives null instead of an exception.
        return resId > 0 ? res.getStringArray(resId) : null;
    }

    /**
     * 获取壁纸缩略图列表 <br>
     *
     * @param context Context
     * @return 外接组件在Launcher的缩略图列表
     */
    public static String[] getWallpapersThumb(Context context) {
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        // With the app's own context this looks for the array in the app's resources, so callers
        // pass a launcher package context.
        int resId = getResourceIdByFileName(context, WALLPAPERS_THUMB, "array", PACKAGENAME);
        return resId > 0 ? res.getStringArray(resId) : null;
    }


    /**
     * Logs each launcher wallpaper name at error level under a fixed tag.
     */
    public static void printWallpaperName(Context context) {
        String[] names = getWallpapersName(context);
        int len = names.length;
        for (int i = 0; i < len; i++) {
            LogUtils.logE("----innerWallpaperUtils-----", "name : " + names[i]);
        }
    }


    public static void importInnerWallpaper(Context context) {
        try {
            // Throws NameNotFoundException when the launcher isn't installed; it is caught below
            // and nothing is imported.
            Context launchercontext = context.createPackageContext("com.oppo.launcher",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            String[] innerWallpapaerResNames = getWallpapers(launchercontext);
            // A launcher without the wallpaper array imports nothing.
            if (innerWallpapaerResNames == null) {
                return;
            }
            int max = innerWallpapaerResNames.length;
            for (int i = 0; i < max; i++) {
         	   // The array index becomes the file name prefix: the third entry is written as "2_"
         	   // plus SYSTEM_WALLPAPER_NAME plus ".jpg".
         	   long id = i;
         	   int launcherId = getResourceIdByFileName(launchercontext, innerWallpapaerResNames[i], "drawable", "com.oppo.launcher");
                String themeName = Constants.getSystemWallpaperDir() + id + "_" + SYSTEM_WALLPAPER_NAME + ".jpg";
                File themeFile = new File(themeName);

                // Existing files are never rewritten, so repeated runs only fill in missing ones.
                if (!themeFile.exists()) {
           	      Bitmap b = BitmapFactory.decodeResource(launchercontext.getResources(), launcherId);
           	      BitmapUtils.bitmapToFile(b, themeName);
           	   // The decoded bitmap is released right after being written, one wallpaper at a
           	   // time.
           	   BitmapUtils.recycleBitmap(b);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据文件名获取里面的资源所所在res文件夹下中的Id <br>
     *
     * @param context                若为空，那么直接返回无效的资源id
     * @param fileName               去掉后缀名以后的文件名 eg：MyImage.jpg --> MyImage
     * @param defType                所要获取的资源文件所在的目录名 eg："drawable", "layout", "menu", "values"
     * @param applicationPackageName 需要获取资源文件的PackageName
     * @return id   所获取到的资源文件的id
     */
    public static int getResourceIdByFileName(Context context, String fileName, String defType, String applicationPackageName) {
        // -1 marks invalid arguments, apart from the 0 that getIdentifier returns for a missing
        // resource.
        int id = -1;
        if (context == null || null == fileName || "".equals(fileName) || null == defType
                || "".equals(defType) || null == applicationPackageName || "".equals(applicationPackageName)) {
            return id;
        }
        Resources resources = getRemoteResources(context);
        if (resources != null) {
            id = resources.getIdentifier(fileName, defType, applicationPackageName);
        }
        return id;
    }

    /**
     * Returns context.getResources(), or null for a null context.
     */
    public static Resources getRemoteResources(Context context) {
        Resources resources = null;
        if (context != null) {
            resources = context.getResources();
        }
        return resources;
    }


}
