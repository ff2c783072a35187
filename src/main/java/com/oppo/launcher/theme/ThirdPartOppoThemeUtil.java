/*
 * Reads theme images out of zip archives and falls back to the app's packaged resources when an
 * image is missing. A single shared instance lazily opens one icon archive and keeps it open
 * across synchronized lookups. closeIconZip drops it so the next lookup reopens the file after a
 * new theme is written. The static getDrawable searches the extracted launcher archive, or else
 * the icons archive, through getDrawableStream. The OPPO-phone flag and mBisDefault can bypass
 * that search.
 */
package com.oppo.launcher.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.oppo.launcher.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThirdPartOppoThemeUtil {
    private static final String RES_DRAWABLE_HDPI = "res/drawable-hdpi/";
    
    private static final String RES_DRAWABLE_XXHDPI = "res/drawable-xxhdpi/";
    
    public static final String ZIPLAUNCHER = "com.nearme.launcher";

    /**
     * Computed once at class load. It is declared above WPFILENAME and WPFILENAME_BACKUP, which
     * concatenate it during the same static initialisation, so it must stay above them.
     */
    public static final String LAUNCHERDATADIR = getDataDir() + "/oppotheme/";

    /** The app's data folder (/data/data/com.nearme.launcher on the phone). */
    private static String getDataDir() {
        android.app.Application app = android.app.ActivityThread.currentApplication();
        // When currentApplication yields no application, the fixed package path is used.
        return app != null ? app.getApplicationInfo().dataDir : "/data/data/com.nearme.launcher";
    }

    public static final String ZIPICONS = "icons";

    public static final String THEMEAPK = "theme.apk";

    public static final String PNG_FLITER = ".png";
    
    public static final String NAME_PATH_EXTRA = "path";
    
    public static final String THIRDPART_OPPOTHEME_INTENT = "com.oppo.thirdpartThemeChanged";
    
    private static final String TAG = "ThirdPartOppoThemeUtil";

    /**
     * The one shared instance; every caller of getIconDrawableByFileName reuses the archive it
     * holds.
     */
    private static ThirdPartOppoThemeUtil mThirdPartOppoThemeUtil = new ThirdPartOppoThemeUtil();

    public static final String ISDEFAULTTHEME = "isdefault";

    public static final String WPFILENAME = LAUNCHERDATADIR + "default_wallpaper.jpg";
    /**
     * The wallpaper name with "backup" appended directly, giving "default_wallpaper.jpgbackup".
     */
    public static final String WPFILENAME_BACKUP = LAUNCHERDATADIR + "default_wallpaper.jpg" + "backup";
    /**
     * When true, getDrawable skips the archives and returns the packaged resource; it changes
     * through setDefault.
     */
    public static boolean mBisDefault = false;

    private static final int NUM = 3;
    
    /**
     * Ordered from lowest to highest density; getDrawableStream walks it backwards.
     */
    private static final String[] drawabledirs = {"res/drawable-hdpi/", "res/drawable-xhdpi/", "res/drawable-xxhdpi/"};

    private ThirdPartOppoThemeUtil() {};

    /**
     * Opened by the first icon lookup and kept until closeIconZip; access is guarded by this
     * instance's monitor.
     */
    private ZipFile mIconZip = null;

    public static String getZipLauncherPath() {
        return LAUNCHERDATADIR + ZIPLAUNCHER;
    }

    public static String getZipIconPath() {
        return LAUNCHERDATADIR + ZIPICONS;
    }

    public static ThirdPartOppoThemeUtil getThirdPartOppoThemeUtil(){
        return mThirdPartOppoThemeUtil;
    }

    /**
     * Reports whether the entry existed: true after copying it, false when absent. Copies through
     * a 1,024,000-byte buffer.
     */
    public static boolean moveFile(String themeFileName, String resourceName, String destName) throws Exception{
        ZipFile zipFile = new ZipFile(themeFileName);
        ZipEntry zipEntry = zipFile.getEntry(resourceName);
        if(zipEntry != null){
            InputStream is = zipFile.getInputStream(zipEntry);
            FileOutputStream os = new FileOutputStream(destName);
            int len = -1;
            byte[] buf = new byte[1024 * 1000];
            while((len = is.read(buf)) > 0){
                os.write(buf, 0, len);
            }
            is.close();
            os.close();
            zipFile.close();
            return true;
        }
        zipFile.close();
        return false;
    }

    /**
     * Deletes only the direct children of dir; a child directory goes only if it is already empty.
     * If dir does not exist, list() returns null, the loop throws, and the catch returns false.
     */
    public static boolean clearDir(String dir) {
        try{
            File file = new File(dir);
            String [] files = file.list();
            for ( String fileName : files){
                File tmp = new File(dir, fileName);
                if(tmp.exists()){
                    tmp.delete();
                }
            }
            return true;
        }catch (Exception e)
        {
            return false;
        }
    }

    public synchronized Drawable getIconDrawableByFileName(String fileName){
            String iconFilePath = null;
            // The path matters only when mIconZip is first opened; later calls keep that archive
            // until closeIconZip.
            if(Utilities.mIsOppoPhone){
            	iconFilePath = "/data/system/theme/icons";
            }else{
                iconFilePath = LAUNCHERDATADIR + ZIPICONS;
            }
            String iconFileName = fileName + PNG_FLITER;
            Drawable icondraw = null;
            try {
                // A failed open leaves mIconZip null, so each call retries the open and returns
                // null until it succeeds.
                if (mIconZip == null) {
                    mIconZip = new ZipFile(iconFilePath); 
                }
            } catch (IOException e) {
            }

            if (mIconZip != null) {
                ZipEntry zipEntry = null;            
                InputStream is = null;
                // For fileName "clock" the lookup is res/drawable-hdpi/clock.png, then
                // res/drawable-xxhdpi/clock.png; xhdpi is not searched here.
                zipEntry = mIconZip.getEntry(RES_DRAWABLE_HDPI + iconFileName);
                if (zipEntry == null){
                    zipEntry = mIconZip.getEntry(RES_DRAWABLE_XXHDPI + iconFileName);
                    
                }  
                try {
                    if (zipEntry != null){
                        is = mIconZip.getInputStream(zipEntry);
                        if (is != null) {
                            Bitmap iconbmap = BitmapFactory.decodeStream(is);
                            icondraw = new BitmapDrawable(iconbmap);
                        }
                     }
                }catch (NullPointerException e) {
                    e.printStackTrace();
                }catch(Exception ex){
                }finally{
                    // Only the entry stream is closed; the archive stays open for the next lookup.
                    if (is != null){
                	try{
                            is.close();
                	}catch(IOException ex){    
                        }
                    }
                }
            }
            return icondraw;
    }

    /**
     * The launcher starts over with the theme now applied: the next call opens its icon zip anew.
     */
    public synchronized void closeIconZip() {
        try {
            if (mIconZip != null) {
                mIconZip.close();
            }
        } catch (IOException e) {
        }
        mIconZip = null;
    }

    public static void setDefault(boolean bisDefault){
        mBisDefault = bisDefault;
    }
    
    /**
     * Get drawable from ninepatch theme
     */
    public static Drawable getDrawable(int id, Resources res){
        // The archives are consulted only off OPPO phones, and only while mBisDefault is false.
        Drawable d = null;
        if(Utilities.mIsOppoPhone){
            d = res.getDrawable(id);
        }else if(mBisDefault){
            d = res.getDrawable(id);
        }else{
            InputStream is = null;
            // Maps the id to its resource entry name, e.g. "workspace_bg", which getDrawableStream
            // turns into archive paths.
            String nameString =res.getResourceEntryName(id);
            ZipFile zipFile =null;
            // The extracted launcher archive takes precedence; the icons archive is searched only
            // when the launcher archive is absent.
            File launcherFile = new File(LAUNCHERDATADIR + ZIPLAUNCHER);
            if (launcherFile.exists()){
                try {
                    zipFile = new ZipFile(LAUNCHERDATADIR + ZIPLAUNCHER);
                    is = getDrawableStream(zipFile, nameString);
                } catch (Exception e) {
                }
            }else{
                try{
                    zipFile = new ZipFile(LAUNCHERDATADIR + ZIPICONS);
                    is = getDrawableStream(zipFile, nameString);
                }catch (Exception e){
                }
            }
            // A missing entry or a failed nine-patch decode both fall back to res.getDrawable.
            if(is != null){
                try {
                    d = NinePatchTool.decodeDrawableFromStream(is, res);
                    try{
                        is.close();
                        zipFile.close();
                    }catch(IOException ex){    
                    }
                } catch (Exception e) {
                    d = res.getDrawable(id);
                }
            }else{
                d = res.getDrawable(id);
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }
        return d;
    }
    
    // looks for a plain or nine-patch png, highest density first
    private static InputStream getDrawableStream(ZipFile file, String entryname) throws Exception{
        // Index 2 down to 0 visits xxhdpi, then xhdpi, then hdpi. Within one density the plain
        // .png wins over the .9.png. For "workspace_bg" the first probe is
        // res/drawable-xxhdpi/workspace_bg.png. The caller owns the returned stream and the
        // ZipFile.
        for(int i= drawabledirs.length -1;i>=0; i--){
            ZipEntry zipEntry = file.getEntry(drawabledirs[i] + entryname + PNG_FLITER);
            if(zipEntry != null)
                return file.getInputStream(zipEntry); 
           zipEntry = file.getEntry(drawabledirs[i] + entryname + ".9" + PNG_FLITER);
           if(zipEntry != null)
               return file.getInputStream(zipEntry);
        }
        return null;
    }
    
    /**
     * For OPPO and 3rd Party PackageContext
     */
    public static Context getRemoteContext(Context context, String packageName){
        Context c = null;
        try {
            // CONTEXT_IGNORE_SECURITY asks for the package context to load despite security
            // restrictions. A package that is not installed yields null.
            c = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return c;
    }

}
