/*
 * Backs up the current system image wallpaper into a per-user file under the app's files
 * directory, and later restores either that image or a live wallpaper whose name is kept in
 * per-user shared preferences. backupCurrentImageWallpaper reads the wallpaper through the
 * wallpaper manager's binder interface and streams it into the backup file.
 * restorePreviousWallpaper reads the saved name and treats a leading brace as a live wallpaper
 * component, which it hands to the AIDL service; otherwise it streams the backup file into the
 * descriptor returned by setWallpaper. Failures on the restore path fall back to clearing the
 * wallpaper.
 */
package com.oppo.launcher;

import android.app.IWallpaperManagerCallback;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.android.internal.util.JournaledFile;
import com.oppo.aidl.AidlService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpaperUtils {

    private static final String TAG = "WallpaperUtils";


    /**
     * Gates the debug, verbose and error diagnostics; the warnings in catch blocks and the trace
     * in restoreToDefaultWallpaper are logged regardless.
     */
    private static final boolean DEBUG = true;

    private static final String WALLPAPER_INFO = "wallpaper_info.xml";

    /**
     * Name of the file we shall store the backup wallpaper in.
     */
    private static final String WALLPAPER_BAK_FILE_NAME = "wallpaper_bak";

    /**
     * Base of the path built in makeJournaledFile, giving
     * /data/system/users/<userId>/wallpaper_info.xml.
     */
    private static final String WALLPAPER_SYS_JOURNALED_FILE_BASE_DIR =
            "/data/system/users";

    /**
     * Key of the saved wallpaper name read in restorePreviousWallpaper; a value starting with '{'
     * is taken as a live wallpaper component.
     */
    static final String LIVE_WEATHER_WP_PREF_KEY_NAME = "live_weather_wp_pref_key_name";

    /**
     * Prefix of the per-user preferences name; "_" and the user id are appended, so user 10 gets
     * "live_weather_wallpaper_bak_pref_10".
     */
    static final String LIVE_WEATHER_WALLPAPER_BAK_PREF_BASE_NAME =
            "live_weather_wallpaper_bak_pref";

    private WallpaperUtils() {
        // Only static helpers exist, so construction fails outright, even when attempted
        // reflectively.
        throw new AssertionError();
    }

    /**
     * The backup goes to <files dir>/<userId>/wallpaper_bak, and any file already there is
     * replaced.
     */
    public static void backupCurrentImageWallpaper(Context context, WallpaperManager wpm) {
        storeCurrentImageWallpaperFile(wpm, getWallpaperBakDir(context), getWallpaperBakFile(context));
    }

    private static void storeCurrentImageWallpaperFile(WallpaperManager wpm, File dir, File file) {
        // Creates the per-user directory on first use; if mkdirs fails the method returns without
        // writing anything.
        if (false == dir.exists()) {
            boolean bRet = dir.mkdirs();
            if (false == bRet) {
                if (DEBUG) {
                    Log.e(TAG, "storeCurrentImageWallpaperFile(): dir.mkdirs() failed");
                }
                return;
            }
        }
        storeCurrentImageWallpaperFile(wpm, file);
    }

    private static void storeCurrentImageWallpaperFile(WallpaperManager wpm,
            File file) {
        if (DEBUG) {
            Log.d(TAG, "storeCurrentImageWallpaperFile(): file = " + file);
        }

        FileInputStream fis = null;
        try {
            Bundle params = new Bundle();
            // The binder call takes a change callback; this empty stub ignores later wallpaper
            // changes, since only one snapshot is read.
            IWallpaperManagerCallback wpmcb = new IWallpaperManagerCallback.Stub() {
                public void onWallpaperChanged() {
                }
                public void onWallpaperColorsChanged(android.app.WallpaperColors colors, int which, int userId) {
                }
            };
            // Asks for the system wallpaper of the calling user; a null descriptor skips the copy,
            // so any earlier backup is left untouched.
            ParcelFileDescriptor fd = wpm.getIWallpaperManager().getWallpaper("com.nearme.launcher", wpmcb,
                    WallpaperManager.FLAG_SYSTEM, params, UserHandle.myUserId()); // SDK 35 form
            if (DEBUG) {
                Log.d(TAG, "storeCurrentImageWallpaperFile(): fd = " + fd);
            }
            if (fd != null) {

                try {
                    // Closing this stream also closes fd.
                    fis = new ParcelFileDescriptor.AutoCloseInputStream(fd);
                    if (DEBUG) {
                        Log.d(TAG, "storeCurrentImageWallpaperFile(): fis = " + fis);
                    }

                    storeWallpaper(fis, file);
                } finally {
                    try {
                        if (null != fis) {
                            fis.close();
                        }
                        fd.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Overwrites file with the stream's contents by deleting it first; if the delete fails, the
     * old file stays and nothing is copied. Open and copy errors are only logged, so a failed copy
     * can leave a partial file behind.
     */
    private static void storeWallpaper(FileInputStream fis, File file) {
        if (null == fis) {
            if (DEBUG) {
                Log.d(TAG, "storeWallpaper(): null == fis");
            }
            return;
        }

        FileOutputStream fos = null;
        try {

            if (file.exists()) {
                boolean bRet = file.delete();
                if (false == bRet) {
                    if (DEBUG) {
                        Log.d(TAG, "storeWallpaper(): delete() failed: " + file);
                    }
                    return;
                }
            }
            fos = new FileOutputStream(file);
            if (DEBUG) {
                Log.d(TAG, "storeWallpaper(): fos = " + fos);
            }

            copyFile(fis, fos);
        } catch (FileNotFoundException e) {
            Log.w(TAG, "storeWallpaper(): ", e);
        } catch (IOException e) {
            Log.w(TAG, "storeWallpaper(): copy file failed: ", e);
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns true only when the whole backup file was copied into the descriptor from
     * setWallpaper. It returns false when the file is missing, when setWallpaper throws or returns
     * null, or when opening or copying fails.
     */
    private static boolean restoreImageWallpaper(WallpaperManager wpm, String wallpaperName, File file) {
        boolean bRet = false;
        if (file.exists()) {
            ParcelFileDescriptor fd = null;
            try {
                fd = wpm.getIWallpaperManager().setWallpaper(wallpaperName, "com.nearme.launcher", null, null, false,
                        null, WallpaperManager.FLAG_SYSTEM, null, UserHandle.myUserId()); // SDK 35 form
                if (fd != null) {
                    FileOutputStream fos = null;
                    FileInputStream fis = null;
                    try {
                        // The output stream owns fd, so closing it closes the descriptor; the
                        // outer finally closes fd again in case the stream was never created.
                        fos = new ParcelFileDescriptor.AutoCloseOutputStream(fd);
                        fis = new FileInputStream(file);
                        copyFile(fis, fos);
                        bRet = true;
                    } catch (FileNotFoundException e) {
                        Log.w(TAG, "restoreImageWallpaper(): create FileInputStream failed:" + e);
                    } catch (IOException e) {
                        Log.w(TAG, "restoreImageWallpaper(): copy file failed:" + e);
                    } finally {
                        try {
                            if (null != fos) {
                                fos.close();
                            }
                            if (null != fis) {
                                fis.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            } catch (RemoteException e) {
                Log.w(TAG, "failed:" + e);
            } finally {
                if (fd != null) {
                    try {
                        fd.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        if (DEBUG) {
            Log.d(TAG,"restoreImageWallpaper():bRet = " + bRet);
        }
        return bRet;
    }

    /**
     * For a saved name of "{com.example/com.example.Wall}", packName is "com.example" and
     * className is "com.example.Wall". The empty default has no leading brace, so it takes the
     * image path.
     */
    public static void restorePreviousWallpaper(Context context, WallpaperManager wpm,
            AidlService mAidlService) {
        SharedPreferences sf =
                context.getSharedPreferences(getlLiveWeatherWallpaperSFName(), Context.MODE_PRIVATE);
        String wallpaperName = sf.getString(WallpaperUtils.LIVE_WEATHER_WP_PREF_KEY_NAME, "");
        // Only a '{' at position 0 marks a live wallpaper; a brace later in the name does not
        // count.
        int idx = wallpaperName.indexOf('{');
        boolean isLiveWallpaper = (idx == 0);

        if (DEBUG) {
            Log.d(TAG, "restorePreviousWallpaper():isLiveWallpaper = " + isLiveWallpaper
                    + ", wallpaperName = " + wallpaperName);
        }

        if (isLiveWallpaper) {
            int idxOfSlashChar = wallpaperName.indexOf('/');
            int idxOfRightBrace = wallpaperName.indexOf('}');

            String packName, className;
            // A live name lacking either '/' or '}' cannot be split into package and class, so the
            // wallpaper is reset to default instead.
            if (-1 != idxOfSlashChar && -1 != idxOfRightBrace) {
                // Starting at 1 skips the opening brace.
                packName = wallpaperName.substring(1, idxOfSlashChar);
                className = wallpaperName.substring(idxOfSlashChar + 1, idxOfRightBrace);

                if (DEBUG) {
                    Log.d(TAG, "restorePreviousWallpaper(): packName = " + packName
                            + ","
                            + "className" + className);
                }
            } else {
                restoreToDefaultWallpaper(wpm);
                return;
            }

            ComponentName component = new ComponentName(packName, className);

            // Only a RemoteException from the service triggers the fallback to the default
            // wallpaper.
            try {
                // restore wallpaper
                mAidlService.setWallpaper(packName, className);
            } catch (RemoteException e) {
                Log.w(TAG, "retore previous live wallpaper failed: " + e);
                restoreToDefaultWallpaper(wpm);
            }
        } else {
            File wallpaperBakFile = getWallpaperBakFile(context);
            if (DEBUG) {
                Log.d(TAG, "restorePreviousWallpaper(): exists = " + wallpaperBakFile.exists());
            }
            // A missing backup file means there is no image to restore, so the wallpaper is
            // cleared.
            if (wallpaperBakFile.exists()) {
                boolean bRet = restoreImageWallpaper(wpm, wallpaperName, wallpaperBakFile);
                if (!bRet) {
                    restoreToDefaultWallpaper(wpm);
                }

                // The backup is deleted whether the restore succeeded or fell back to the default,
                // so a later call finds no file and clears the wallpaper.
                bRet = wallpaperBakFile.delete();
                if (DEBUG && !bRet) {
                    Log.d(TAG, "restorePreviousWallpaper(): wallpaperBakFile.delete() failed");
                }
            } else {
                restoreToDefaultWallpaper(wpm);
            }
        }
    }

    private static void restoreToDefaultWallpaper(WallpaperManager wpm) {
        // The Throwable makes the log carry the caller's stack trace at verbose level.
        Log.v(TAG, "restoreToDefaultWallpaper(): enter", new Throwable("OPPO DEBUG MSG, devuser"));
        try {
            // clear() resets to the system default wallpaper; an IOException is only logged.
            wpm.clear();
        } catch (IOException e) {
            Log.w(TAG, "restoreToDefaultWallpaper(): ", e);
        }
    }

    /**
     * A null stream makes this a no-op; it copies in 32 KB chunks until read returns 0 or less. A
     * 70,000-byte source is written as 32768, 32768 and 4464 bytes, then read returns -1.
     */
    private static void copyFile(FileInputStream fis, FileOutputStream fos)
            throws IOException {

        if (fis == null || fos == null) {
            return;
        }

        byte[] buffer = new byte[32768];
        int amt;
        while ((amt = fis.read(buffer)) > 0) {
            fos.write(buffer, 0, amt);
        }
    }

    /**
     * For user 0 this pairs /data/system/users/0/wallpaper_info.xml with the temporary sibling
     * /data/system/users/0/wallpaper_info.xml.tmp.
     */
    private static JournaledFile makeJournaledFile() {
        final int userId = UserHandle.myUserId();

        if (DEBUG) {
            Log.v(TAG, "makeJournaledFile(): userId = " + userId);
        }

        final String wallpaperInfoPath =
                WALLPAPER_SYS_JOURNALED_FILE_BASE_DIR + "/"
                        + userId + "/" + WALLPAPER_INFO;

        return new JournaledFile(new File(wallpaperInfoPath), new File(wallpaperInfoPath + ".tmp"));
    }

    /**
     * Returns only the directory; getWallpaperBakFile adds the file name, and
     * storeCurrentImageWallpaperFile creates the directory when needed.
     */
    private static File getWallpaperBakDir(Context context) {
        final int userId = UserHandle.myUserId();

        if (DEBUG) {
            Log.v(TAG, "getWallpaperDir(): userId = " + userId);
        }

        // Backups are kept per user in the app's own files directory. For user 10 the file is
        // <files dir>/10/wallpaper_bak.
        return new File(context.getFilesDir() + "/" + userId);
    }

    /**
     * Builds the same path for an explicit user id, without logging.
     */
    private static File getWallpaperBakDir(Context context, int userId) {
        return new File(context.getFilesDir() + "/" + userId);
    }

    private static File getWallpaperBakFile(Context context) {
        File dir = getWallpaperBakDir(context);
        return new File(dir, WALLPAPER_BAK_FILE_NAME);
    }

    /**
     * Gives the name of the preferences file that restorePreviousWallpaper opens to read the saved
     * wallpaper name for the calling user.
     */
    static String getlLiveWeatherWallpaperSFName() {
        final int userId = UserHandle.myUserId();

        if (DEBUG) {
            Log.v(TAG, "getlLiveWeatherWallpaperSFName(): userId = " + userId);
        }

        return LIVE_WEATHER_WALLPAPER_BAK_PREF_BASE_NAME + "_" + userId;
    }

    /**
     * Builds the same name for an explicit user id, without logging.
     */
    private static String getlLiveWeatherWallpaperSFName(int userId) {
        return LIVE_WEATHER_WALLPAPER_BAK_PREF_BASE_NAME + "_" + userId;
    }
}
