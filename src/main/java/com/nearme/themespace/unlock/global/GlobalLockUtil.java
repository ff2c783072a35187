/*
 * Scans downloaded lock-screen packages (zip or APK archives) and registers them in the local
 * theme tables, and applies one of them as the system lock screen through the global theme content
 * provider. addLocalLockInfos drives the import: for each archive it unpacks thumbnail and preview
 * images, reads assets/lock.xml through getLockDetailInfo and parseLockInfo, and writes a product
 * row and a detail row that share one masterId. Applying goes through applyGlobalLockWithCheck,
 * which gates on guest mode and the secure-lock state before applyGlobalLock copies the package
 * under /data/theme and swaps the provider's keyguard row while the unlock service is rebound.
 * Each file's masterId is the negation of PathUtil.getThemeId, so the cache directory, the
 * database rows and the composite package name for one archive all agree.
 */
package com.nearme.themespace.unlock.global;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileUtils;
import android.provider.Settings;
import android.util.Xml;

import com.android.internal.widget.LockPatternUtils;
import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;
import com.nearme.themespace.install.ApplyRomTheme;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.unlock.LockUtil;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.PathUtil;
import com.nearme.themespace.util.Prefutil;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

public class GlobalLockUtil {

    /**
     * 得到包名
     */
    public static String getPackageName(Context context, String apkPath) {
        final int flags = PackageManager.GET_ACTIVITIES;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, flags);
        return packageInfo != null ? packageInfo.applicationInfo.packageName : null;
    }

    /**
     * 把本地下载的锁屏包信息加入数据库
     */
    public static void addLocalLockInfos(Context context) {
        // Importing is skipped entirely unless the ROM is the global variant.
        if (!ApplyRomTheme.isGlobalRom(context)) {
            return;
        }
        File path = new File(Constants.getLockDir());
        if (path != null && path.exists() && path.isDirectory()) {
            File[] fileList = path.listFiles();
            if (fileList != null) {
                // Failures are caught per file, so one bad archive does not stop the remaining
                // ones from being imported.
                for (int i = 0; i < fileList.length; i++) {
                    try {
                        File f = fileList[i];
                        makeThumbAndPreviewFile(context, f);

                        // The same masterId keys the cache images, the product row and the detail
                        // row for this file.
                        long masterId = -PathUtil.getThemeId(context, f);
                        LocalProductInfo localProductInfo = null;
                        ThemeDetailInfo localDetailInfo = null;
                        LockDetailInfo lockDetailInfo = getLockDetailInfo(f);
                        // Only archives containing a readable assets/lock.xml get database rows;
                        // the images above are extracted either way.
                        if (lockDetailInfo != null) {
                            localProductInfo = new LocalProductInfo();
                            localProductInfo.masterId = masterId;
                            localProductInfo.name = lockDetailInfo.lockAuthorString;
                            localProductInfo.type = 2;
                            localProductInfo.localThemePath = f.getAbsolutePath();
                            localProductInfo.downloadStatus = 1;
                            // The stored package name is the composite masterId_package form from
                            // getGlobalPackageName, reused below so both rows match.
                            localProductInfo.packageName = getGlobalPackageName(context, f);
                            localProductInfo.versionCode = 1;
                            LocalThemeDao.add(context, localProductInfo);

                            localDetailInfo = new ThemeDetailInfo();
                            localDetailInfo.setMasterId(masterId);
                            localDetailInfo.setAuthor(lockDetailInfo.lockAuthorString);
                            localDetailInfo.setProductDesc(lockDetailInfo.lockDescriptionString);
                            localDetailInfo.setPublishTime(lockDetailInfo.lockDateString);
                            localDetailInfo.setVersionName(lockDetailInfo.lockVersionString);
                            // Size is stored in whole kilobytes, e.g. a 2,560,000-byte file gives
                            // 2500.
                            localDetailInfo.setSize(f.length() / 1024);
                            localDetailInfo.setPackageName(localProductInfo.packageName);
                            ThemeDetailDao.add(context, localDetailInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Holds the attributes read from a package's lock.xml; only author, description, version and
     * date are filled by parseLockInfo.
     */
    public static class LockDetailInfo {
        String lockNameString = "";
        String lockAuthorString = "";
        String lockVersionString = "";
        String lockResolutionString = "";
        String lockDescriptionString = "";
        String lockServiceNameString = "";
        String lockDateString = "";

    }

    /**
     * Every start tag overwrites the four fields, so the values come from the last element read,
     * and an attribute missing on that element becomes null. The attribute namespace is taken from
     * the tag's first attribute. Closes the stream before returning.
     */
    private static LockDetailInfo parseLockInfo(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        LockDetailInfo info = null;
        int event = -1;
        parser.setInput(inputStream, "UTF-8");
        event = parser.getEventType();

        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    info = new LockDetailInfo();
                    break;
                case XmlPullParser.START_TAG:
                    String namesSpace = parser.getAttributeNamespace(0);
                    info.lockAuthorString = parser.getAttributeValue(namesSpace, "lockAuthor");
                    info.lockDescriptionString = parser.getAttributeValue(namesSpace, "lockDescription");
                    info.lockVersionString = parser.getAttributeValue(namesSpace, "lockVersion");
                    info.lockDateString = parser.getAttributeValue(namesSpace, "lockDate");
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
        inputStream.close();
        return info;
    }

    /**
     * Returns the details from the first non-directory entry whose name contains assets/lock.xml,
     * or null when there is none or parsing fails. A failure to open the zip is thrown to the
     * caller.
     */
    private static LockDetailInfo getLockDetailInfo(File zFile) throws Exception {
        ZipFile zipFile = new ZipFile(zFile);
        Enumeration<?> entries = zipFile.entries();
        LockDetailInfo info = null;

        InputStream in = null;
        try {
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Matching with contains also accepts the path nested under any prefix.
                if (entry.getName().contains("assets/lock.xml")) {
                    if (!entry.isDirectory()) {
                        in = zipFile.getInputStream(entry);
                        info = parseLockInfo(in);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (in != null) {
                in.close();
            }
            if (zipFile != null) {
                zipFile.close();
            }
        }

        return info;
    }

    /**
     * 从锁屏包中解压缩略图和预览图到缓存目录
     */
    public static void makeThumbAndPreviewFile(Context context, File zFile) throws Exception {
        if (!ApplyRomTheme.isGlobalRom(context)) {
            return;
        }
        ZipFile zipFile = new ZipFile(zFile);
        try {
            long masterId = -PathUtil.getThemeId(context, zFile);

            Enumeration<?> entries = zipFile.entries();
            int previewId = 0;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Errors inside the loop are caught, but the zip is still closed in finally.
                if (entryName.contains("assets/")) {
                    if (entryName.contains("thumbnail")
                            && !entryName.contains("en")) {
                        String filePath = Constants.getCacheDir(masterId,
                                2) + File.separator + "thumb.webp";
                        PathUtil.unZip(zipFile, entry, filePath);
                    } else if (entryName.contains("preview")
                            && !entryName.contains("en")) {
                        String filePath = Constants.getCacheDir(masterId,
                                2)
                                + File.separator + "preview_" + previewId + ".webp";
                        PathUtil.unZip(zipFile, entry, filePath);
                        previewId++;
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            zipFile.close();
        }
    }

    /**
     * Builds the key as masterId_package, e.g. 42 and com.example.lock give "42_com.example.lock";
     * an unreadable archive gives "42_null".
     */
    private static String getGlobalPackageName(Context context, File lockFile) {
        long masterId = -PathUtil.getThemeId(context, lockFile);
        return masterId + "_" + getPackageName(context, lockFile.getAbsolutePath());
    }

    /**
     * Returns 0 on success and -1 when the file is missing or any step throws. When the file is
     * gone but the provider still holds a lock path and the preference marks a global lock as set,
     * the default lock is restored first.
     */
    private static int applyGlobalLock(Context context, String lockPathString) {
        try {
            File file = new File(lockPathString);
            if (!file.exists()) {
                String path = getGlobalLockPath(context);
                if (path != null && Prefutil.getIsGlobalLockSetting(context)) {
                    applyDefaultLock(context);
                }
                return -1;
            }

            // 设置所有用户可读可执行，仅所有者可写
            String path = "/data/theme/" + file.getName();
            // The copy under /data/theme, not the source path, is what the provider row and the
            // stored package name refer to.
            FileUtil.copyFile(lockPathString, path);
            FileUtils.setPermissions(path, 0755, -1, -1);

            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.parse("content://com.oppo.globaltheme.provider/keyguard");
            // Existing keyguard rows are deleted before the new one is inserted, so
            // getGlobalLockPath reads only this path.
            contentResolver.delete(uri, null, null);

            // The unlock service is unbound before the settings switch to the proxy keyguard
            // service and process, and is started again only after the new provider row exists.
            LockUtil.unBindUnlockService(context);
            Settings.System.putString(context.getContentResolver(),
                    "oppo_unlock_change_pkg", "com.oppo.proxykeyguard.ProxyKeyguardService");
            Settings.System.putString(context.getContentResolver(),
                    "oppo_unlock_change_process", "com.oppo.proxykeyguard");
            Prefutil.setCurrentLockPackageName(context,
                    GlobalLockUtil.getGlobalPackageName(context, new File(path)));
            // Notifies StatusCache about the change; the meaning of the codes is defined there.
            StatusCache.sendMessage(context, 2,
                    0);
            ContentValues values = new ContentValues();
            values.put("keyguardpluginpath", path);
            contentResolver.insert(uri, values);
            LockUtil.startUnlockService(context);
        } catch (Exception e) {
            return -1;
        }
        return 0;
    }

    /**
     * 全局包应用锁屏的条件判断
     */
    public static int applyGlobalLockWithCheck(Context context, String lockPathString,
                                               boolean isShowDialog) {
        if (Constants.RomVersion == 1) {
            int error = LockUtil.getVistorMode(context);
            if (error == 1) {
                // 来宾模式
                return -1;
            }
            LockPatternUtils lockpatternUtils = new LockPatternUtils(context);
            if (lockpatternUtils.isSecure(android.os.UserHandle.myUserId())) {
                // 有安全锁
                if (isShowDialog) {
                    LockUtil.showAlertDialog(context, R.string.unlockDialogMessage);
                }
                return -3;
            } else if (lockpatternUtils.isLockScreenDisabled(android.os.UserHandle.myUserId())) {
                // 安全锁设置成无
                if (isShowDialog) {
                    LockUtil.showAlertDialog(context, R.string.noUnlockDialogMessage);
                }
                return -3;
            }
        }
        return applyGlobalLock(context, lockPathString);
    }

    /**
     * 应用默认锁屏
     */
    public static void applyDefaultLock(Context context) {
        // Clears the global keyguard row before the named default lock is applied through
        // LockUtil.
        clearGlobalClock(context);
        LockUtil lockUtil = new LockUtil(context, "com.oppo.LockScreenGlassBoard");
        lockUtil.applyUnlock();
    }

    /**
     * Catches both Exception and Error, so a missing provider never propagates from here.
     */
    private static void clearGlobalClock(Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.parse("content://com.oppo.globaltheme.provider/keyguard");
            contentResolver.delete(uri, null, null);
        } catch (Exception e) {
        } catch (Error err) {

        }
    }

    /**
     * Reads the keyguardpluginpath column of the first keyguard row; returns null when the query
     * yields no cursor or no rows, and closes any cursor it gets.
     */
    public static String getGlobalLockPath(Context context) {
        String globalLockPath = null;
        ContentResolver cr = context.getContentResolver();
        Uri curUri = Uri.parse("content://com.oppo.globaltheme.provider/keyguard");
        Cursor c = cr.query(curUri, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            globalLockPath = c.getString(c.getColumnIndex("keyguardpluginpath"));
        }

        if (c != null) {
            c.close();
        }
        return globalLockPath;
    }
}
