/*
 * Applies a packaged ROM theme archive in a fixed order. It records the theme path, decrypts the
 * theme info, installs a wallpaper taken from a nested wallpaper archive, applies or restores
 * system sounds and copies each themed package entry into /data/theme/. On devices whose settings
 * carry an editor version, it also applies a lock screen and a widget. Sound files go into a
 * per-theme directory and are registered with the internal media store, so that settings hold
 * content URIs. A settings flag shared by applySound and restoreRing records whether theme sounds
 * are active.
 */
package com.nearme.themespace.install;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.provider.Settings;

import com.nearme.themespace.Constants;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.model.SoundInfo;
import com.nearme.themespace.model.ThemeInfo;
import com.nearme.themespace.ui.ConfigThemeProgressDialog;
import com.nearme.themespace.unlock.global.GlobalLockUtil;
import com.nearme.themespace.unlock.global.GlobalWidgetUtil;
import com.nearme.themespace.util.PathUtil;
import com.nearme.themespace.util.Prefutil;
import com.nearme.themespace.util.ThemeDecryptUtil;
import com.nearme.themespace.util.ThemeUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApplyRomTheme {
    /**
     * Settings.System keys for the second SIM slot's notification sound and ringtone; they are
     * written only when hasDoubleSim reports the feature.
     */
    private static final String NOTIFICATION_SOUND_SIM2 = "notification_sim2";
    private static final String RINGTONE_SIM2 = "ringtone_sim2";

    /**
     * Key for the SMS notification sound; restoreRing resets it to the same default as the general
     * notification sound.
     */
    private static final String OPPO_SMS_NOTIFICATION_SOUND = "oppo_sms_notification_sound";
    /**
     * Keys holding the default notification and ringtone URIs, which restoreRing copies back into
     * the active keys.
     */
    private static final String DEFAULT_NOTIFICATION = "oppo_default_notification";
    private static final String DEFAULT_RINGTONE = "oppo_default_ringtone";
    
    
    private static final String DEFAULT_NOTIFICATION_SIM2 = "oppo_default_notification_sim2";
    private static final String DEFAULT_RINGTONE_SIM2 = "oppo_default_ringtone_sim2";
    
    /**
     * Settings.System key holding the system's theme editor version; isNeedMove compares a theme's
     * editor version with it, and isGlobalRom treats any non-blank value as a global ROM.
     */
    public static final String THEME_EDITOR_VERSION = "themespace.ro.oppo.theme.version";
    
    /**
     * Media kinds passed to insertMedia, which uses them to choose whether to set the IS_ALARM,
     * IS_NOTIFICATION or IS_RINGTONE column.
     */
    private static final int TYPE_ALARM_ALERT = 0;
    private static final int TYPE_NOTIFYCATION = 1;
    private static final int TYPE_RINGTONE = 3;
    /**
     * Chunk size in bytes used by moveFile when copying a zip entry to disk.
     */
    private static final int BUFF_SIZE = 8192;
    
    
    /**
     * Entries copied when the decrypted theme lists no packages; unZipRomTheme walks them in order
     * and adds 10 to progress for each one.
     */
    private static String[] mPackageInfos = {
            "icons",
            "framework-res",
            "oppo-framework-res",
            "com.android.calendar",
            "com.oppo.weather",
            "com.oppo.filemanager",
            "com.oppo.usbselection",
            "com.android.alarmclock",
            "com.android.calculator2",
            "com.oppo.findmyphone",
            "com.android.settings",
            "com.oppo.operationManual",
            "com.oppo.compass",
            "com.oppo.flashlight",
            "com.oppo.ebook",
            "com.oppo.afterserviceinfo",
            "com.android.nfc",
            "com.android.quicksearchbox",
            "com.oppo.powermanager",
            "com.oppo.ota",
            "com.oppo.vistormode",
            "com.android.contacts",
            "com.android.browser",
            "com.android.mms",
            "com.android.email",
            "com.android.phone",
            "com.oppo.launcher",
            "com.android.packageinstaller",
            "com.android.individuationSettings",
            "com.oppo.manageapplication",
            "com.android.systemui",
            "com.oppo.wallpape",
            "com.oppo.camera",
            "com.oppo.gallery3d",
            "com.android.video",  
            "com.oppo.music",
            "oppo.multimedia.soundrecorder"
    };

    /**
     * Entries that isNeedMove copies even when the theme's editor version does not match the
     * system's, and that moveFiles also copies to /data/system/theme/ on old versions.
     */
    private static String[] mThirdPackageInfos = {
        "icons",
        "com.oppo.launcher",
        "wallpaper"
    };
    
    /**
     * Wallpaper paths inside the nested wallpaper archive, indexed by getFitDip: 0 selects the
     * hdpi image and 1 the xxhdpi image.
     */
    private static String[] entryRes = {
        "res/drawable-hdpi/oppo_default_wallpaper.jpg",
        "res/drawable-xxhdpi/oppo_default_wallpaper.jpg",};
    
    /**
     * Settings.System flag that applySound sets to 1 after theme sounds are in place and
     * restoreRing resets to 0. A later theme without sound.xml therefore restores the defaults
     * only while theme sounds are active.
     */
    public static final String p_Is_Appply_Sound = "pref.is.apply.sound";
    
    /**
     * Ratios of twice the width over the height that getFitDip matches exactly: 480x800 gives 1.2
     * and picks hdpi, and 720x1280 gives 1.125 and picks xxhdpi.
     */
    private static float RHDIP = 1.2f;
    private static float RXXHDIP = 1.125f;
    
    
    private static boolean isNeedMove(Context context, String packagename, String filever) {
        boolean flag = false;
        String windowver = Settings.System.getString(context.getContentResolver(),
                THEME_EDITOR_VERSION);
        if (filever == null ||
                (!filever.equals(windowver) && !filever.equals(windowver + ".0.0.0"))) {
            for (String info: mThirdPackageInfos) {
                if (packagename.equals(info)) {
                    flag = true;
                }
            }
        } else {
            flag = true;
        }
        return flag;
    }
    
    /**
     * Returns the entryRes index. Exact ratio matches win; otherwise a height above 800 gives 1
     * and anything else gives 0. For example, 1080x1920 matches 1.125 and gives 1, 720x1440 falls
     * through on height and gives 1, and 320x480 gives 0.
     */
    private static int getFitDip() {
        int entryIndex = 0;
        float rate = (float)(ThemeApp.WIDTH * 2) / ThemeApp.HEIGHT;
        if (rate == RHDIP) {
            entryIndex = 0;
        } else if (rate == RXXHDIP) {
            entryIndex = 1;
        } else if (ThemeApp.HEIGHT > 800) { 
            entryIndex = 1;
        }
        return entryIndex;
    }
    
    /**
     * Extracts the chosen density's wallpaper to outFile, asks for a media refresh of that file
     * and installs it. If that density's entry is missing, it falls back to scanning for the
     * default wallpaper name.
     */
    private static void applyWallpaper(Context context, ZipFile zFile, String outFile,
            int entryIndex) throws IOException  {
        ZipEntry zipEntry = zFile.getEntry(entryRes[entryIndex]);
        if (zipEntry != null) {
            PathUtil.unZip(zFile, zipEntry, outFile);
            ThemeUtilities.notifyMediaRefresh(context, outFile);
            InstallWallpaper.install(context, outFile);
        } else {
            applyDefaultWallpaper(context, zFile, outFile);
        }
    }

    private static void applyDefaultWallpaper(Context context, ZipFile zFile,
            String outFile) throws IOException {
        
        // Scans entries in archive order and stops at the first name match; if no entry matches,
        // nothing is written or installed.
        Enumeration<?> files = zFile.entries();
        while (files.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry) files.nextElement();
            String fileName = zipEntry.getName();
            if (fileName.contains("oppo_default_wallpaper")) {
                PathUtil.unZip(zFile, zipEntry, outFile);
                ThemeUtilities.notifyMediaRefresh(context, outFile);
                InstallWallpaper.install(context, outFile);
                break;
            }
        }
    }
    
    /**
     * Picks the density from the current screen size before extracting.
     */
    private static void applyWallpaper(Context context, ZipFile zFile, String outFile) throws IOException {
        int entryIndex = getFitDip();
        applyWallpaper(context, zFile, outFile, entryIndex);
    }
    
    /**
     * Copies one named top-level entry to /data/theme/ when isNeedMove allows it; on old versions,
     * third-party entries also go to /data/system/theme/. An absent entry makes moveFile a no-op,
     * and every exception is swallowed, so one bad entry does not stop the remaining packages.
     */
    private static void moveFiles(Context context, ZipFile zFile, String filename, String editorVersion) {
        try {
            if (isNeedMove(context, filename, editorVersion)) {
                 ZipEntry entryFile = zFile.getEntry(filename);
                 moveFile(zFile, entryFile, "/data/theme/", filename);
                 if (InstallTheme.isOldVersion(context)) {
                     for (String info: mThirdPackageInfos) {
                         if (filename.equals(info)) {
                             moveFile(zFile, entryFile, "/data/system/theme/", filename);
                         }
                     }
                 }
             }
        } catch (Exception e) {}
    }
    
    /**
     * Strips the last extension, so "abc.theme" gives "abc". For a name without a dot, substring
     * receives -1 and throws; the exception is caught and the result is the empty string.
     */
    private static String getFileName(String fileName) {
        String timestamp = "";
        try {
            int index = fileName.lastIndexOf(".");
            timestamp = fileName.substring(0, index);
        } catch (Exception e) {}
        return timestamp;
    }
    
    /**
     * True when the editor version setting is present and not blank after trimming; unZipRomTheme
     * uses this to decide whether to apply the bundled lock screen and widget.
     */
    public static boolean isGlobalRom(Context context) {
        boolean flag = false;
        String version = Settings.System.getString(
                context.getContentResolver(), THEME_EDITOR_VERSION);
        if (version != null && !version.trim().equals("")) {
            flag = true;
        }
        return flag;
    }
    
    /**
     * Returns 0 on success, and -1 when decryption yields no info or any step throws. Progress
     * starts at 0 and rises by 20 after the wallpaper, by 20 after a sound.xml is handled, then
     * once per package, then by 10 at the end. The theme zip is closed in finally on every path.
     */
    public static int unZipRomTheme(Context context, String fileName,
            ConfigThemeProgressDialog progressDialog) {
        int result = 0;
        ZipEntry entryFile;
        ZipFile zFile = null;
        int configProgress = 0;
        try {
            // The theme path is recorded before anything else, so it is written even when
            // decryption later fails.
            Settings.System.putString(context.getContentResolver(), "persist.sys.skin", fileName);
            String outFile = null;
            File file = new File(fileName);
            ThemeInfo themeInfo = ThemeDecryptUtil.decryptTheme(context, file.getAbsolutePath());
            if (themeInfo == null) {
                result = -1;
            } else {
                zFile = new ZipFile(fileName);
                // The wallpaper entry is itself a zip; it is copied to /data/theme/wallpaper and
                // then opened from there to pick a density image.
                entryFile = zFile.getEntry("wallpaper");
                moveFile(zFile, entryFile, "/data/theme/", "wallpaper");
                long themeid = PathUtil.getThemeId(context, file);
                // The theme id is negated in the file name: id 42 and file "abc.theme" give
                // "<wallpaper dir>-42_abc.jpg".
                outFile = Constants.getWallpaperDir() + -themeid + "_" + getFileName(file.getName()) + ".jpg";
                ZipFile wallpaperZip = new ZipFile("/data/theme/wallpaper");
                applyWallpaper(context, wallpaperZip, outFile);
                wallpaperZip.close();
                configProgress += 20;
                progressDialog.setProgress(configProgress);

                entryFile = zFile.getEntry("sound/sound.xml");
                // No sound.xml plus an active theme-sound flag means the previous theme's sounds
                // are replaced by defaults. With no sound.xml and the flag at 0, nothing changes
                // and no sound progress is added.
                int p_is_sound = Settings.System.getInt(context.getContentResolver(), p_Is_Appply_Sound,0);
                if (entryFile == null && p_is_sound == 1) {
                    restoreRing(context);
                } else if (entryFile != null) {
                    moveFile(zFile, entryFile, "/data/theme/", "sound.xml");
                    // The sound list is parsed from the copied file on disk; a null result skips
                    // applying sounds but still adds this stage's progress.
                    SoundInfo soundInfo = ThemeDecryptUtil.soundInfoParser("/data/theme/sound.xml");
                    if (soundInfo != null) {
                        applySound(context, soundInfo, zFile, PathUtil.getThemeId(context, file));
                    }
                    configProgress += 20;
                    progressDialog.setProgress(configProgress);
                }
                if (themeInfo.packageList.size() != 0) {
                    int size = themeInfo.packageList.size();
                    String filename;
                    // Integer division spreads 50 points over the listed packages: 3 packages give
                    // a step of 16 each, 48 in total.
                    int step = 50/size;
                    for (int i = 0; i < size; i++) {
                        filename = themeInfo.packageList.get(i);
                        moveFiles(context, zFile, filename, themeInfo.editorVersion);
                        configProgress += step;
                        progressDialog.setProgress(configProgress);
                    }
                } else {
                    String filename;
                    for (int i = 0; i < mPackageInfos.length; i++) {
                        filename = mPackageInfos[i];
                        moveFiles(context, zFile, filename, themeInfo.editorVersion);
                        configProgress += 10;
                        progressDialog.setProgress(configProgress);
                    }
                }

                // The theme's uuid is stored only after all package entries have been processed.
                Settings.System.putString(context.getContentResolver(), PathUtil.KEY_UUID, themeInfo.uuid);
                if (isGlobalRom(context)) {
                    // Unlike the wallpaper name, the lock path uses the theme id without negation,
                    // so id 42 gives "<lock dir>42_lock.apk".
                    String lockPath = Constants.getLockDir() + themeid + "_" + "lock.apk";
                    int lockResult = GlobalLockUtil.applyGlobalLockWithCheck(
                            context, lockPath, false);
                    // A result of 0 marks the lock as set by a theme; the widget is applied
                    // whatever the lock result.
                    if (lockResult == 0) {
                        Prefutil.setIsGlobalLockSetting(context, true);
                    }
                    GlobalWidgetUtil.applyWidget(context, themeid);
                }
                configProgress += 10;
                progressDialog.setProgress(configProgress);
            }
        } catch (Exception e) {
            result = -1;
        } finally {
           if (zFile != null) {
             try {
                 zFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
           }
        }
        return result;
    }

    /**
     * Copies each stored default URI into its active key. The default notification goes to both
     * the notification and SMS keys, and the default ringtone goes to the ringtone key. Second-SIM
     * defaults are copied only on dual-SIM devices. The theme-sound flag is cleared last, so a
     * failure part-way leaves it set; all exceptions are swallowed.
     */
    public static void restoreRing(Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String path = Settings.System.getString(contentResolver,DEFAULT_NOTIFICATION);
            Settings.System.putString(contentResolver, Settings.System.NOTIFICATION_SOUND, path);
            Settings.System.putString(contentResolver, OPPO_SMS_NOTIFICATION_SOUND, path);
            if (hasDoubleSim(context)) {
                path = Settings.System.getString(contentResolver, DEFAULT_NOTIFICATION_SIM2);
                Settings.System.putString(contentResolver, NOTIFICATION_SOUND_SIM2, path);
            }
            path = Settings.System.getString(contentResolver, DEFAULT_RINGTONE);
            Settings.System.putString(contentResolver, Settings.System.RINGTONE, path);
            if (hasDoubleSim(context)) {
                path = Settings.System.getString(contentResolver, DEFAULT_RINGTONE_SIM2);
                Settings.System.putString(contentResolver, RINGTONE_SIM2, path);
            }
            Settings.System.putInt(context.getContentResolver(), p_Is_Appply_Sound, 0);
        } catch (Exception e) {
        }
    }
    
    /**
     * Returns /data/theme/<id>/ with a trailing separator, creating it if absent and setting mode
     * 0755 (owner rwx, others r-x) on every call.
     */
    public static String getRingDir(long timeId) {
        String path = "/data/theme/" + timeId + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileUtils.setPermissions(path, 0755, -1, -1);
        return path;
    }

    /**
     * Handles up to five slots: notification, SMS SIM1, SMS SIM2, ringtone SIM1 and ringtone SIM2;
     * the SIM2 slots apply only on dual-SIM devices. For each slot present, the file is extracted
     * from sound/ into the ring directory, set to 0644 and registered, and its URI is written to
     * the matching setting. The flag becomes 1 only if no slot throws; the first exception stops
     * the rest.
     */
    private static void applySound(Context context, SoundInfo soundInfo, ZipFile zFile, long timeid) {
        ZipEntry zipEntry;
        String outFile = null;
        File file;
        String path;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            if (soundInfo.getNotifycationSound() != null) {
                zipEntry = zFile.getEntry("sound/" + soundInfo.getNotifycationSound());
                // resolveInDir rejects a name from sound.xml that would resolve outside the ring
                // directory, before anything is written.
                outFile = resolveInDir(getRingDir(timeid), soundInfo.getNotifycationSound());
                PathUtil.unZip(zFile, zipEntry, outFile);
                FileUtils.setPermissions(outFile, 0644, -1, -1);
                file = new File(outFile);
                path = insertMedia(context, file, TYPE_NOTIFYCATION);
                Settings.System.putString(contentResolver, Settings.System.NOTIFICATION_SOUND, path);
            }

            if (soundInfo.getSmsSim1Sound() != null) {
                zipEntry = zFile.getEntry("sound/" + soundInfo.getSmsSim1Sound());
                outFile = resolveInDir(getRingDir(timeid), soundInfo.getSmsSim1Sound());
                PathUtil.unZip(zFile, zipEntry, outFile);
                FileUtils.setPermissions(outFile, 0644, -1, -1);
                file = new File(outFile);
                path = insertMedia(context, file, TYPE_NOTIFYCATION);
                Settings.System.putString(contentResolver, OPPO_SMS_NOTIFICATION_SOUND, path);
            }

            if (hasDoubleSim(context)) {
                if (soundInfo.getSmsSim2Sound() != null) {
                    zipEntry = zFile.getEntry("sound/" + soundInfo.getSmsSim2Sound());
                    outFile = resolveInDir(getRingDir(timeid), soundInfo.getSmsSim2Sound());
                    PathUtil.unZip(zFile, zipEntry, outFile);
                    FileUtils.setPermissions(outFile, 0644, -1, -1);
                    file = new File(outFile);
                    path = insertMedia(context, file, TYPE_NOTIFYCATION);
                    Settings.System.putString(contentResolver, NOTIFICATION_SOUND_SIM2, path);
                }
            }
            if (soundInfo.getRingtoneSim1Sound() != null) {
                zipEntry = zFile.getEntry("sound/" + soundInfo.getRingtoneSim1Sound());
                outFile = resolveInDir(getRingDir(timeid), soundInfo.getRingtoneSim1Sound());
                PathUtil.unZip(zFile, zipEntry, outFile);
                FileUtils.setPermissions(outFile, 0644, -1, -1);
                file = new File(outFile);
                path = insertMedia(context, file, TYPE_RINGTONE);
                Settings.System.putString(contentResolver, Settings.System.RINGTONE, path);
            }
            if (hasDoubleSim(context)) {
                if (soundInfo.getRingtoneSim2Sound() != null) {
                    zipEntry = zFile.getEntry("sound/" + soundInfo.getRingtoneSim2Sound());
                    outFile = resolveInDir(getRingDir(timeid), soundInfo.getRingtoneSim2Sound());
                    PathUtil.unZip(zFile, zipEntry, outFile);
                    FileUtils.setPermissions(outFile, 0644, -1, -1);
                    file = new File(outFile);
                    path = insertMedia(context, file, TYPE_RINGTONE);
                    Settings.System.putString(contentResolver, RINGTONE_SIM2, path);
                }
            }
            Settings.System.putInt(context.getContentResolver(), p_Is_Appply_Sound, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Dual-SIM support is read from a platform feature flag; the second-SIM settings keys are
     * touched only when that flag is present.
     */
    private static boolean hasDoubleSim(Context context) {
        return context.getPackageManager().hasSystemFeature("mtk.gemini.support");
    }
    
    @SuppressLint("NewApi")
    private static String insertMedia(Context context, File file, int type) {
        String path = null;
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, "_data=?",
                new String[] { file.getAbsolutePath() }, null);
        if (c != null && c.moveToFirst()) {
            int rowId = c.getInt(c.getColumnIndex("_id"));
            Uri.Builder builder = MediaStore.Audio.Media.INTERNAL_CONTENT_URI.buildUpon();
            // The cursor is closed on both branches before the URI is built or a row is inserted.
            c.close();
            path = ContentUris.appendId(builder, rowId).toString();
        } else {
            if (c != null) {
                c.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, file.getName());
                values.put("date_modified", Long.valueOf(file.lastModified()));
                values.put(MediaStore.MediaColumns.SIZE, Long.valueOf(file.length()));
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                // Only the column for the requested kind is set; any other type value adds no kind
                // column.
                switch (type) {
                case TYPE_RINGTONE:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    break;
                case TYPE_NOTIFYCATION:
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    break;
                case TYPE_ALARM_ALERT:
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    break;
                default:
                    break;
                }
                Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    path = uri.toString();
                }
            }
        }
        return path;
    }
    
    /**
     * Canonicalizes both paths and throws IOException unless the target lies strictly inside the
     * directory, so "../x", or a name that resolves to the directory itself, is rejected. On
     * success it returns the plain concatenation dir + name, so dir must end with a separator, as
     * every caller's does.
     */
    private static String resolveInDir(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return dir + name;
    }

    /**
     * Copies a zip entry to outfile + filename and does nothing when the entry is null. The name
     * is checked by resolveInDir, the directory and file are created if needed and set to 0644,
     * and the entry is streamed in BUFF_SIZE chunks over any old content. On failure the partial
     * file is deleted and the cause is rethrown as IOException.
     */
    private static void moveFile(ZipFile theme, ZipEntry entryFile, String outfile, String filename)
            throws IOException {
        if (entryFile != null) {
            resolveInDir(outfile, filename);
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(outfile);
            stringbuilder.append(filename);
            File dir = new File(outfile);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(stringbuilder.toString());
            if (!file.exists()) {
                file.createNewFile();
            }
            FileUtils.setPermissions(stringbuilder.toString(), 0644, -1, -1);
            if (file.exists()) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = theme.getInputStream(entryFile);
                    out = new FileOutputStream(file);
                    byte[] buff = new byte[BUFF_SIZE];
                    int realLength;
                    // The copy stops at end of stream, when read returns -1.
                    while ((realLength = in.read(buff)) > 0) {
                        out.write(buff, 0, realLength);
                    }
                } catch (Exception e) {
                    file.delete();
                    throw new IOException(e);
                } finally {
                    if (null != in) {
                        in.close();
                    }
                    if (null != out) {
                        out.close();
                    }
                }
            }
        }
    }

}
