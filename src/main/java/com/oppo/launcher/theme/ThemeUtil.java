/*
 * Static helpers for applying and reading themes. It pulls a default wallpaper bitmap out of a
 * theme zip, either directly or, for a ROM theme, by first extracting an inner archive to a
 * scratch file with moveFile. It also copies streams to files with a forced sync, builds theme
 * directories under external storage, caches the device ID, and broadcasts a key-lock mode.
 * isDefaultTheme decides the default case by whether an icons archive file exists. On non-OPPO
 * devices it asks ThirdPartOppoThemeUtil for that file's path.
 */
package com.oppo.launcher.theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.oppo.launcher.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThemeUtil {
    public static final String TAG = "ThemeUtil";
    public static final String FILE_PATH = "file path";
    public static final String PACKAGE_NAME = "package name";
    public static final String PRODUCT_TYPE = "product type";
    public static final String APPLY_STATUS = "apply_status";

    /**
     * Leading zeros make this an octal literal; its value is 3.
     */
    public static final int THEME_TYPE = 00000003;

    public static final String INTENT_APPLY_COMPLETE = "android.intent.action.completeApply";

    public static final String ICONS = "icons";

    public static final String LAUNCHER = "com.nearme.launcher";
    public static final String FRAMEWORK_RES_PATH = "/system/framework/framework-res.apk";

    public static final String KEY_EDITOR_VERSION = "persist.sys.oppo.EditorVersion";
    public static final String KEY_UUID = "persist.sys.oppo.third.theme_uuid";
    public static final String KEY_FOR_THEME_APK_NEW = "key";
    
    public static final String KEY_FOR_THEME_APK = "assets/key";

    public static final String DEST_THEME_DIR = "/data/system/theme/";

    public static final String THEME_APK_FOR_MD5 = "theme.apk";

    public static final String SYSTEM_THEME_PREFIX = "/system/framework/";

    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    public static final int BUFF_SIZE = 1024 * 1024;

    /**
     * getWpbyOldTheme searches these in order and the first entry present wins. So an oppo_ name
     * beats the plain name, and a PNG beats a JPG of the same name.
     */
    private static final String[] PREFIX_THEME_WALLPAPER = {
        "res/drawable/oppo_default_wallpaper.png",
        "res/drawable/default_wallpaper.png",
        "res/drawable/oppo_default_wallpaper.jpg",
        "res/drawable/default_wallpaper.jpg"
    };

    /**
     * getWpbyRomTheme tries xxhdpi before hdpi inside the extracted wallpaper archive.
     */
    private static final String[] ROM_THEME_WALLPAPER_PATH = {
        "res/drawable-xxhdpi/oppo_default_wallpaper.png",
        "res/drawable-hdpi/oppo_default_wallpaper.png"
    };

    public static final int KEY_LOCK_MODE_NORMAL = 0;
    public static final int KEY_LOCK_MODE_POWER = 1;
    public static final int KEY_LOCK_MODE_POWER_HOME = 2;

    private static Object INVALID_OBJECT = null;

    public static final boolean LOGEV = true;

    public static final int PRODUCT_CHANGE_OK = 0;
    public static final int PRODUCT_INUSING = 1;
    public static final int PRODUCT_INVILD = 2;

    public static final int COMPLETE = 3;

    public static boolean mIsOppoPhone = true;

    private static String[] sSpecialThirdpartIcons;
    private static String DES_KEY = "DES_KEY_PLACEHOLDER";
    /**
     * Filled by the first getImei call that gets a non-null ID, then reused for the life of the
     * process.
     */
    private static String IMEI = null;
    
    public static int KEY_FILE_NOTEXIST = -2;

    public static int THEME_FAILED = -1;

    /**
     * Sends the mode and a fixed process name as extras on a broadcast; sendBroadcast returns
     * without waiting for any receiver.
     */
    public static void setPauseEventMode(int nMode, Context context) {
        Intent keyintent = new Intent("com.oppo.intent.action.KEY_LOCK_MODE");  
        keyintent.putExtra("KeyLockMode", nMode);  
        keyintent.putExtra("ProcessName", "com.android.individuationSettings:individuationSetting");
        context.sendBroadcast(keyintent);
    }

    public static void myLog(String str){      
        Log.i(TAG, str);
    }


    public static Bitmap getWpbyOldTheme(String themePath) {
        ZipFile zipFile =null;
        ZipEntry zipEntry = null;
        InputStream inputStream = null;
        Bitmap result = null;
        try {
            zipFile = new ZipFile(themePath);
            // Probes the candidates in order and stops at the first one present. If none is
            // present the entry stays null, the stream cannot be opened, and the caught exception
            // leaves result null.
            for (int i = 0; i < PREFIX_THEME_WALLPAPER.length; i++) {
                zipEntry = zipFile.getEntry(PREFIX_THEME_WALLPAPER[i]);
                if (zipEntry != null) {
                    Log.i(TAG, "getWpbyOldTheme:" + PREFIX_THEME_WALLPAPER[i]);
                    break;
                }
            }
            inputStream = zipFile.getInputStream(zipEntry);
            result = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e){
            Log.d(TAG, "getWpbyOldTheme Exception" + e);
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static Bitmap getWpbyRomTheme(String themePath) {
        ZipFile zipFile =null;
        ZipEntry zipEntry = null;
        InputStream inputStream = null;
        Bitmap result = null;
        // Scratch location for the inner archive; moveFile truncates and rewrites it on each call.
        String destFileName = "/data/wallpaper";
        try {
            // the ROM theme keeps its wallpaper in a nested zip entry named "wallpaper"
            moveFile(themePath, "wallpaper", destFileName);
            zipFile = new ZipFile(destFileName);
            for(int i = 0; i < ROM_THEME_WALLPAPER_PATH.length; i++ ) {
                zipEntry = zipFile.getEntry(ROM_THEME_WALLPAPER_PATH[i]);
                if (zipEntry != null) {
                    Log.i(TAG, "getWpbyRomTheme:" + ROM_THEME_WALLPAPER_PATH[i]);
                    break;
                }
            }
            inputStream = zipFile.getInputStream(zipEntry);
            result = BitmapFactory.decodeStream(inputStream);
            // The scratch copy is removed only once decoding has returned inside the try block.
            File file = new File(destFileName);
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception e){
            Log.d(TAG, "getWpbyRomTheme Exception" + e);
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    
    /**
     * Returns true only when copyToFile completes. If the source cannot be opened, the error is
     * swallowed and the result is false. The source stream is closed even when copying fails.
     */
    public static boolean copyFile(File from, File to) {
        boolean retVal = false;
        try {
            final InputStream fromIs = new FileInputStream(from);
            try {
                retVal = copyToFile(fromIs, to);
            } finally {
                fromIs.close();
            }
        } catch (IOException ioe) {
        }
        return retVal;
    }

    /**
     * Deletes any existing destFile first, so the result replaces the file instead of appending.
     * Returns false on any IOException.
     */
    public static boolean copyToFile(InputStream inputStream, File destFile) {
        boolean retVal = false;
        try {
            if (destFile.exists()) {
                destFile.delete();
            }
            final FileOutputStream out = new FileOutputStream(destFile);
            int bytes = 0;
            try {
                final byte[] buffer = new byte[4096];
                // Copies in 4 KB chunks until read signals end of stream with -1.
                while ((bytes=inputStream.read(buffer)) >=0) {
                    out.write(buffer, 0, bytes);
                }
            } finally {
                // Flush and fsync run in finally so written data reaches storage before close. A
                // failed sync is ignored. An exception from read or write still skips retVal =
                // true, so the method reports false.
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }
            retVal = true;
        } catch (IOException e) {
        }
        return retVal;
    }

    public static String getSDRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getThemePath(Context context, int resId){
        // The resource string is appended with no separator, so it must begin with '/'. For
        // example, root "/sdcard" plus "/Themes" gives "/sdcard/Themes".
        String filePath = getSDRoot() + context.getString(resId);
        ThemeUtil.myLog(filePath);
        File destThemeDir = new File(filePath);
        // mkdirs runs when the path is missing or is not a directory. Its result is only logged,
        // so callers get the path even if creation failed.
        if (!destThemeDir.exists() || !destThemeDir.isDirectory()){
            ThemeUtil.myLog("getThemePath:create dir!");
            try {
                boolean falg = destThemeDir.mkdirs();
                ThemeUtil.myLog("getThemePath:falg = " + falg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Copies one zip entry to destName. A missing entry writes nothing and throws nothing. An
     * unreadable archive throws to the caller, and the zip is then left unclosed.
     */
    public static void moveFile(String themeFileName, String resourceName, String destName) throws Exception{
        ZipFile zipFile = new ZipFile(themeFileName);
        ZipEntry zipEntry = zipFile.getEntry(resourceName);
        if(zipEntry != null){
            InputStream is = zipFile.getInputStream(zipEntry);
            moveFile(is, destName);
        }
        zipFile.close();
    }

    /**
     * Overwrites destName, copying 1 KB at a time until read returns 0 or -1. It then closes both
     * streams, so the caller must not reuse is.
     */
    public static void moveFile(InputStream is, String destName) throws Exception{
        int len = -1;
        FileOutputStream fos = new FileOutputStream(destName);
        byte[] buf = new byte[1024];
        while((len = is.read(buf)) > 0){
            fos.write(buf, 0, len);
        }
        is.close();
        fos.close();
    }

    public static String getImei(Context mContext){
        // Queried once; later calls return the cache whatever context they pass. A null ID is not
        // cached, so the next call queries again.
        if(IMEI == null){
            TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
            .getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = mTelephonyMgr.getDeviceId();
        }
        return IMEI;
    }

    /**
     * A theme counts as default when no icons archive exists. On an OPPO phone that file is
     * /data/system/theme/icons; otherwise it is the extracted launcher archive in the app data
     * directory.
     */
    public static boolean isDefaultTheme(){
        String launcherPath;
        if(Utilities.mIsOppoPhone){
            launcherPath = DEST_THEME_DIR + ICONS;
        }else{
            launcherPath = ThirdPartOppoThemeUtil.getZipLauncherPath();
        }
        File file = new File(launcherPath);
        if(file.exists())
            return false;
        else
            return true;
    }
}
