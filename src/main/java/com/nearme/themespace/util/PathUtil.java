/*
 * Scans local folders of theme and wallpaper packages, registers each new file in LocalThemeDao
 * and ThemeDetailDao, and unpacks thumbnails, previews, lock-screen APKs and widget APKs from
 * theme zips into cache paths built by Constants. importFiles walks a directory tree through
 * getFilesFromCurrentPath. That walk derives an id per file with getThemeId and decrypts themes
 * with ThemeDecryptUtil. At the end of each folder it sets a per-type SharedPreferences flag, and
 * later scans use that flag to skip ids already stored. Preview lists are rebuilt from the
 * extracted .webp files, with lock previews first. Other helpers seed the bundled default theme
 * once and clear cache and theme folders; the default theme's path, id and uuid property key are
 * chosen by Constants.RomVersion in the static block.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.provider.Settings;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.model.ThemeInfo;
import com.nearme.themespace.unlock.global.GlobalLockUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 路径格式化
 */
public class PathUtil {

    /**
     * Name of the system property that holds the applied theme's uuid; the static block below
     * picks the system key or the third-party key.
     */
    public static String KEY_UUID = "persist.sys.oppo.theme_uuid";

    public static String DEFAULT_THEME_PATH = "Defult_Theme";

    /**
     * String.hashCode of DEFAULT_THEME_PATH widened to long, so the id can be negative; it is
     * recomputed in the static block once the path is chosen.
     */
    public static long DEFAULT_THEME_ID = new String(DEFAULT_THEME_PATH).hashCode(); // 默认主题的id取主题路径的hascode值

    public static String DEFAULT_THEME_PACKAGE_NAME = DEFAULT_THEME_ID + ""; // 默认主题的id取主题路径的hascode值

    public static final String CHANGE_OPPO_THEME_FOR_SYSTEM = "oppo.change_for_system";
    public static final String START_KILL_ALL_APPLICATIONS = "oppo.start.kill_all_apps";

    static {
        // Field initializers above run before this block, so these assignments override them.
        // RomVersion 1 selects the system key and path, and any other value selects the
        // third-party ones. The id and package name are then recomputed from whichever path was
        // chosen.
        if (Constants.RomVersion == 1) {
            // 系统主题
            KEY_UUID = "persist.sys.oppo.theme_uuid";
            DEFAULT_THEME_PATH = "Defult_Theme";
            DEFAULT_THEME_ID = new String(DEFAULT_THEME_PATH).hashCode(); // 默认主题的id取主题路径的hascode值
            DEFAULT_THEME_PACKAGE_NAME = DEFAULT_THEME_ID + "";
        } else {
            // 第三方主题
            KEY_UUID = "persist.sys.oppo.third.theme_uuid";
            DEFAULT_THEME_PATH = "Defult_Third_Theme";
            DEFAULT_THEME_ID = new String(DEFAULT_THEME_PATH).hashCode(); // 默认主题的id取主题路径的hascode值
            DEFAULT_THEME_PACKAGE_NAME = DEFAULT_THEME_ID + "";
        }
    }

    /**
     * Folder on the system image that copyDefaultTheme tries first when RomVersion is 1.
     */
    public static final String SYSTEM_DEFAULT_THEME_PATH = "/system/media/theme/default_pic/";

    public static final String PREVIEW = "preview_";
    public static final String picSuffix = ".webp";
    /**
     * Matched against zip entry names in unZipThumbAndPreview; the leading slash means only a path
     * segment that begins with the word matches.
     */
    private static final String newPreview = "/preview";

    private static final String thumb = "/thumb";

    /**
     * Returns the text after the last '/'; a name without '/' comes back whole, because
     * lastIndexOf gives -1 and substring then starts at 0.
     */
    private static String getEntryName(String name) {
        return name.substring(name.lastIndexOf("/") + 1);
    }

    /**
     * 解压主题包缩略图和预览包
     */
    public static void unZipThumbAndPreview(Context context, File zipFile, int type) {
        // Entries are routed by path. Under picture/res/, thumbs go to the thumb cache and
        // previews to numbered HD cache slots. An APK under lock/ is extracted and handed to
        // GlobalLockUtil to build its own previews, and an APK under widgets/ is copied into the
        // widget folder under its own file name. Each extraction has its own catch, so one bad
        // entry is skipped while the rest still run; failing to open the zip ends the method
        // silently.
        try {
            ZipFile zf = new ZipFile(zipFile);
            Enumeration<?> entries = zf.entries();
            // index carries over between entries: a known preview name pins a fixed slot, and any
            // other preview takes the slot after the previous one.
            int index = 0;
            // The id is computed once per zip and used in every output path, so all files
            // extracted from one package land under the same id.
            long masterId = getThemeId(context, zipFile);
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String name = entry.getName();
                if (name.contains("picture/res/")) {
                    if (name.contains(thumb) && !entry.isDirectory()) {
                        try {
                            String fullPath = Constants.getThumbCachePath(masterId, type);
                            unZip(zf, entry, fullPath);
                            // continue skips the preview check, so a thumb entry is never also
                            // extracted as a preview, even if its path contains /preview.
                            continue;
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    if (name.contains(newPreview) && !entry.isDirectory()) {
                        try {
                            // Known names map to slots 0 to 7. For example, preview_mms goes to
                            // slot 4, and an unrecognised preview read right after it takes slot
                            // 5.
                            if(name.contains("preview_desktop")){
                                index = 0;
                            }else if(name.contains("preview_menu")){
                                index = 1;
                            }else if(name.contains("preview_third")){
                                index = 2;
                            }else if(name.contains("preview_folder")){
                                index = 3;
                            }else if(name.contains("preview_mms")){
                                index = 4;
                            }else if(name.contains("preview_call")){
                                index = 5;
                            }else if(name.contains("preview_contact")){
                                index = 6;
                            }else if(name.contains("preview_systemui")){
                                index = 7;
                            }else {
                                index ++;
                            }
                            String fullPath = Constants.getHDCachePath(masterId, index, type);
                            unZip(zf, entry, fullPath);
                        } catch (Exception e) {
                        }

                    }
                } else if (name.contains("lock/")) {
                    if (name.endsWith(".apk")) {
                        try {
                            // The lock APK is named <id>_lock.apk in the shared lock folder;
                            // because unZip skips existing targets, a file already there for that
                            // id is kept.
                            String fullPath = Constants.getLockDir() + masterId + "_lock.apk";
                            unZip(zf, entry, fullPath);
                            File lockfile = new File(fullPath);
                            GlobalLockUtil.makeThumbAndPreviewFile(context, lockfile);
                        } catch (Exception e) {
                        }
                    }

                } else if (name.contains("widgets/")) {
                    if (name.endsWith(".apk")) {
                        try {
                            // Widget APKs keep their own file name inside a per-id widget folder.
                            String fullPath = Constants.getWidgetDir(masterId) + getEntryName(name);

                            unZip(zf, entry, fullPath);
                        } catch (Exception e) {
                        }
                    }
                }
            }
            zf.close();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing if the target already exists, which keeps repeated scans from re-reading
     * entries. Otherwise it streams the entry in 8 KiB chunks into outFullPath plus ".tmp" and
     * then renames that file, so the final path only ever holds a complete copy. Both streams are
     * closed in finally even when reading fails.
     */
    public static void unZip(ZipFile zipFile, ZipEntry entry, String outFullPath) throws IOException {
        File f = new File(outFullPath);
        if (!f.exists()) {
            InputStream in = null;
            OutputStream out = null;
            try {
                File file = new File(outFullPath + ".tmp");
                in = zipFile.getInputStream(entry);
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int realLength;
                while ((realLength = in.read(buffer)) > 0) {
                    out.write(buffer, 0, realLength);
                }
                file.renameTo(new File(outFullPath));
            } finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    /**
     * 导入周边存储环境包
     */
    public static void importFiles(Context context, String path, int type) {
        // Entry point for a scan, where type 0 means themes and 1 means wallpapers. A missing path
        // returns at once, and any failure during the walk is printed and swallowed, so the caller
        // never sees it.
        File file = new File(path);
        if (file == null || !file.exists()) {
            return;
        }
        try {
            getFilesFromCurrentPath(context, file, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a theme file by absolute path. A known row is returned as stored, after its detail
     * row is rebuilt from the decrypted package if ThemeDetailDao lacks one. An unknown file gets
     * a new LocalProductInfo with a derived id, the decrypted name, uuid and version, and full
     * size. Only its detail row is saved here; the product row itself is not added to
     * LocalThemeDao.
     */
    public static LocalProductInfo getThirdThemeByPath(Context context, File file) {
        String key = "localThemePath";
        String value = file.getAbsolutePath();
        LocalProductInfo info = null;
        if (LocalThemeDao.isExist(context, key, value)) {
            info = LocalThemeDao.getLocalProductInfo(context, key, value);
            if (!ThemeDetailDao.isExist(context, info.masterId)) {
                ThemeInfo themeInfo = ThemeDecryptUtil.decryptTheme(context, file.getAbsolutePath());
                if (themeInfo != null) {
                    saveThemeDetailInfo(context, themeInfo, info.fileSize, info.masterId, 0);
                }
            }
        } else if (file != null) {
            info = new LocalProductInfo();
            info.masterId = getThemeId(context, file);
            // 主题解密 获取名字和包名
            ThemeInfo decryptTheme = ThemeDecryptUtil.decryptTheme(context, file.getAbsolutePath());
            if (decryptTheme != null) {
                info.name = decryptTheme.name;
                info.packageName = decryptTheme.uuid;
                info.versionCode = decryptTheme.versionCode;
            }
            info.type = 0;
            info.downloadStatus = 1;
            info.fileSize = file.length();
            info.localThemePath = file.getAbsolutePath();
            info.currentSize = file.length();
            saveThemeDetailInfo(context, decryptTheme, info.fileSize, info.masterId, 0);
        }
        return info;

    }

    /**
     * Recursive worker for importFiles, which reads the scan flag for its type at the start of
     * every call. When the flag is false, every file is processed; when it is true, only files
     * whose id is absent from LocalThemeDao. Each call, nested ones included, sets the flag when
     * it finishes, so folders visited later in the same walk already see it as set. A type other
     * than 0 or 1 adds no rows and sets no flag.
     */
    private static void getFilesFromCurrentPath(Context context, File path, int type) throws ZipException, IOException {
        if (path == null || !path.exists() || !path.isDirectory()) {
            return;
        }

        // 返回该路径下的所有文件和文件夹
        File[] fileList = path.listFiles();

        if (fileList == null) {
            return;
        }

        // 已扫描过时，只导入数据库中还不存在的文件
        boolean isContinue = false;
        if (type == 0) {
            isContinue = hasThemeUpdated(context);
        }
        if (type == 1) {
            isContinue = hasWallpaperUpdated(context);
        }

        for (int i = 0; i < fileList.length; i++) {
            File f = fileList[i];
            if (f == null) {
                continue;
            }

            if (f.isDirectory()) {
                // 遍历文件夹
                getFilesFromCurrentPath(context, f.getAbsoluteFile(), type);
            } else {
                long masterId = getThemeId(context, f);

                // 未更新过的主题解压缩略图和预览图
                if (type == 0 && !LocalThemeDao.isUpdate(context, masterId)) {
                    try {
                        unZipThumbAndPreview(context, f, type);
                    } catch (Exception e) {
                        continue;
                    }
                }

                // For example, on a first scan isContinue is false, so a file is processed even if
                // its id is already stored; on later scans a file whose id exists is skipped.
                if (!LocalThemeDao.isExist(context, masterId) || !isContinue) {
                    LocalProductInfo info = null;
                    ThemeInfo themeInfo = null;
                    if (type == 0) {
                        info = new LocalProductInfo();
                        info.type = 0;
                        // 主题解密 获取名字和包名
                        themeInfo = ThemeDecryptUtil.decryptTheme(context, f.getAbsolutePath());
                        // A theme that fails to decrypt is skipped. So is one whose uuid is
                        // already stored, which means the same package copied twice is recorded
                        // only once.
                        if (themeInfo == null) {
                            continue;
                        }
                        info.name = themeInfo.name;
                        info.packageName = themeInfo.uuid;
                        info.versionCode = themeInfo.versionCode;

                        if (LocalThemeDao.isExist(context, "package_name", themeInfo.uuid)) {
                            continue;
                        }

                    } else if (type == 1) {
                        info = new LocalProductInfo();
                        info.type = 1;
                        // Wallpapers are not decrypted: the name comes from the file name, the
                        // package name is the id as text, and themeInfo stays null. As a result,
                        // saveThemeDetailInfo writes no detail row for them.
                        info.name = getName(f);
                        info.packageName = masterId + "";
                    }

                    if (info != null) {
                        info.masterId = masterId;
                        info.downloadStatus = 1;
                        info.localThemePath = f.getAbsolutePath();
                        // 系统壁纸使用最大的下载时间
                        if (info.name.contains("系统壁纸")) {
                            info.downloadTime = Long.MAX_VALUE;
                        } else {
                            info.downloadTime = f.lastModified();
                        }
                        info.fileSize = f.length();
                        info.currentSize = info.fileSize;
                        LocalThemeDao.add(context, info);
                        saveThemeDetailInfo(context, themeInfo, f.length(), masterId, type);
                    }

                }
            }
        }

        // 记录扫描过
        if (type == 0) {
            recordThemepdate(context);
        }
        if (type == 1) {
            recordWallpaperUpdate(context);
        }

    }

    // 判断壁纸是否更新过
    private static boolean hasWallpaperUpdated(Context context) {
        // Theme and wallpaper flags live in separate preference files under the same key
        // IS_UPDATED, and both default to false, so the first scan of each type processes every
        // file.
        SharedPreferences mPrefer = context.getSharedPreferences("WALLPAPER_SERVICE", Context.MODE_PRIVATE);
        boolean isUpdated = mPrefer.getBoolean("IS_UPDATED", false);
        return isUpdated;
    }

    // 判断主题是否更新过
    private static boolean hasThemeUpdated(Context context) {
        SharedPreferences mPrefer = context.getSharedPreferences("THEME_SERVICE", Context.MODE_PRIVATE);
        return mPrefer.getBoolean("IS_UPDATED", false);
    }

    // 记录壁纸已扫描过
    private static void recordWallpaperUpdate(Context context) {
        SharedPreferences mPrefer = context.getSharedPreferences("WALLPAPER_SERVICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPrefer.edit();
        edit.putBoolean("IS_UPDATED", true);
        // commit writes synchronously, so the flag is stored before the scan returns.
        edit.commit();
    }

    // 记录主题已扫描过
    private static void recordThemepdate(Context context) {
        SharedPreferences mPrefer = context.getSharedPreferences("THEME_SERVICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPrefer.edit();
        edit.putBoolean("IS_UPDATED", true);
        edit.commit();
    }

    /**
     * 保存主题详情
     */
    private static void saveThemeDetailInfo(Context context, ThemeInfo themeInfo,
                                            long fileLength, long masterId, int type) {
        // A null themeInfo writes nothing. Size is stored as bytes divided by 1024 with integer
        // division; for example, 5,000,000 bytes gives 4882. The version name and publish time are
        // the fixed values shown.
        if (themeInfo != null) {
            ThemeDetailInfo detailinfo = new ThemeDetailInfo();
            detailinfo.setAuthor(themeInfo.author);
            detailinfo.setMasterId(masterId);
            detailinfo.setSize(fileLength / (1024));
            detailinfo.setVersion(themeInfo.versionCode);
            detailinfo.setVersionName("1");
            detailinfo.setPublishTime("2013-1-1");
            detailinfo.setProductDesc(themeInfo.description);
            detailinfo.setPackageName(themeInfo.uuid);

            // The preview list is read from the cache folders at save time, so it includes only
            // images already extracted before this call.
            detailinfo.setmPreviewUrls(getPreviewUrlList(masterId));
            ThemeDetailDao.add(context, detailinfo);
        }
    }

    // 获取主题包id
    public static long getThemeId(Context context, File zipFile) {
        // The id is the number before the first underscore of the file name; for example,
        // 1024_Blue.zip gives 1024. A name without an underscore, or with a non-numeric prefix
        // such as Blue_1.zip, falls back to Prefutil.getMasterIdIndexByPath, keyed by the absolute
        // path.
        long masterId;
        String fullName = zipFile.getName();

        // File.getName already excludes the folder, so this keeps the name unchanged.
        String filename = fullName.substring(fullName.lastIndexOf("/") + 1);

        if (filename.contains("_")) {
            try {
                masterId = Long.parseLong(filename.substring(0, filename.indexOf("_")));
            } catch (NumberFormatException e) {
                masterId = Prefutil.getMasterIdIndexByPath(context, zipFile.getAbsolutePath());
            }
        } else {
            masterId = Prefutil.getMasterIdIndexByPath(context, zipFile.getAbsolutePath());
        }

        return masterId;
    }

    // 获取名字
    public static String getName(File file) {
        // Returns the text between the first underscore and the last dot; for example,
        // 1024_Blue.zip gives Blue. With no underscore the start index is 0, so Blue.zip also
        // gives Blue.
        String fileName = file.getName();
        int startLen = fileName.indexOf("_") + 1;
        int lastLen = fileName.lastIndexOf(".");
        String name = fileName.substring(startLen, lastLen);
        if (name == null) {
            name = "";
        }
        return name;
    }

    // 获取预览地址列表
    public static List<String> getPreviewUrlList(long masterId) {
        // Lock previews are listed before theme previews; a folder that is missing yields null and
        // adds nothing.
        List<String> previewList = new ArrayList<String>();
        // 锁屏预览存放在以负id命名的缓存目录下
        String lockdir = Constants.getCacheDir(-masterId, 2);
        List<String> lockList = getPreviewUrlList(lockdir);
        String themeDir = Constants.getCacheDir(masterId, 0);
        List<String> themeList = getPreviewUrlList(themeDir);

        if (lockList != null && lockList.size() > 0) {
            previewList.addAll(lockList);
        }
        if (themeList != null && themeList.size() > 0) {
            previewList.addAll(themeList);
        }

        return previewList;
    }

    /**
     * Returns null for a missing or unlistable folder; otherwise it returns the .webp files whose
     * names contain preview, sorted by name. With RomVersion 0, a file is kept only if its name
     * contains a digit from 0 to 3, so preview_2.webp is kept but preview_5.webp is not.
     * RomVersion 1 keeps every match, and any other version keeps none.
     */
    public static List<String> getPreviewUrlList(String path) {
        List<String> previewList = new ArrayList<String>();

        File file = new File(path);
        if (null == file || !file.exists() || !file.isDirectory()) {
            return null;
        }

        File[] fileList = file.listFiles();
        if (fileList == null) {
            return null;
        }
        // Sorting fixes the list order by file name, so preview_0 comes before preview_1.
        Arrays.sort(fileList, new CompratorByName());

        for (int i = 0; i < fileList.length; i++) {
            File f = fileList[i];
            if (f == null) {
                continue;
            }

            if (!f.getAbsolutePath().endsWith(PathUtil.picSuffix) || !f.getName().contains("preview") || f.isDirectory()) {
                continue;
            }

            boolean isLauncherMode = false;
            // 添加Launcher模式
            if (f.getName().contains("0") || f.getName().contains("1") || f.getName().contains("2") || f.getName().contains("3")) {
                isLauncherMode = true;
            }

            if (Constants.RomVersion == 0 && isLauncherMode) {
                previewList.add(f.getAbsolutePath());
            } else if (Constants.RomVersion == 1) {
                previewList.add(f.getAbsolutePath());
            }
        }
        return previewList;
    }

    /**
     * Adds the previews found in the folder to the list; a missing folder adds nothing.
     */
    public static void addPreviewList(String path, List<String> list) {
        List<String> previews = getPreviewUrlList(path);
        if (previews != null) {
            list.addAll(previews);
        }
    }

    /**
     * 清除没有下载过的缓存 删除cache下面的所有没有储存的主题信息,只留下缩略图
     */
    public static void delCache(Context context, String path) {

        // Walks a cache tree. Loose files are deleted unless their name contains thumb. A
        // subfolder named by a numeric id that LocalThemeDao does not report as local has its
        // direct files and then itself deleted. Hidden entries are left alone, and a folder whose
        // name is not a number is kept but still descended into. A folder whose listing fails is
        // deleted and ends this level's loop.
        File file = new File(path);
        if (null == file || !file.exists() || !file.isDirectory()) {
            return;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return;
        }
        for (int i = 0; i < fileList.length; i++) {
            File f = fileList[i];
            if (f == null || f.isHidden()) {
                //屏蔽'.'隐藏文件夹
                continue;
            }
            if (f.isDirectory()) {
                File[] list = f.listFiles();
                if (list == null) {
                    f.delete();
                    return;
                }
                try {
                    if (!LocalThemeDao.isLocalTheme(context, Long.parseLong(f.getName()))) {
                        for (File e : list) {
                            e.delete();
                        }
                        f.delete();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                delCache(context, f.getAbsolutePath());
            } else {
                if (!f.getName().contains("thumb")) {
                    f.delete();
                }
            }
        }
    }

    /**
     * 恢复原始主题 删除指定目录下的主题文件
     */
    public static void clearTheme(Context context, String path) {
        // Sets the persist.sys.skin system setting to null before touching files, then creates the
        // folder if it is missing.
        Settings.System.putString(context.getContentResolver(), "persist.sys.skin", null);
        File themeDir = new File(path);
        if (!themeDir.isDirectory()) {
            themeDir.mkdirs();
        }
        if (themeDir != null && themeDir.exists() && themeDir.isDirectory()) {
            if (themeDir.list() != null) {
                for (String entryName : themeDir.list()) {
                    File file = new File(themeDir, entryName);
                    // 只删除文件，保留子目录
                    if (file.exists() && !file.isDirectory()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * On RomVersion 1, the system default folder is copied whole, and if that succeeds the assets
     * are not read. Otherwise, and on other versions, each name listed under assetDir is copied
     * into dir unless a file of that name already exists. dir is joined by plain concatenation, so
     * it needs a trailing separator, as addDefaultTheme supplies. An error while listing assets
     * returns quietly; an error while copying is thrown after the streams are closed.
     */
    public static void copyDefaultTheme(Context context, String assetDir, String dir)
            throws IOException {
        AssetManager am;
        if (Constants.RomVersion == 1) {
            boolean ret = FileUtil.copyDirectory(SYSTEM_DEFAULT_THEME_PATH, dir);
            if (ret) {
                return;
            } else {
                am = context.getAssets();
            }
        } else {
            am = context.getAssets();
        }

        String[] list;
        try {
            list = am.list(assetDir);
        } catch (IOException e1) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            for (int i = 0; i < list.length; i++) {
                File f = new File(dir + list[i]);
                if (f != null && !f.exists()) {
                    in = am.open(assetDir + File.separator + list[i]);
                    out = new FileOutputStream(dir + list[i]);
                    byte[] buff = new byte[1024];
                    int len;
                    while ((len = in.read(buff)) > 0) {
                        out.write(buff, 0, len);
                    }
                    // Each pair of streams is closed and nulled after its file, so finally only
                    // closes the pair left open by a failed copy.
                    in.close();
                    in = null;
                    out.close();
                    out = null;
                }
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 存放默认主题信息
     */
    public static void addDefaultTheme(Context context) {
        // If Prefutil reports that the default theme changed, its cache folder is deleted first,
        // so copyDefaultTheme, which skips existing files, writes fresh copies. An IOException
        // stops the method before any database work. The product and detail rows are added only
        // while the DEFAULT_NEW_THEME flag is false, and the flag is set after both adds.
        try {
            String dir = Constants.getCacheDir(DEFAULT_THEME_ID, 0);
            if (Prefutil.isDefaultThemeChanged(context)) {
                FileUtil.deleteDirectory(dir);
            }
            PathUtil.copyDefaultTheme(context, "default_theme", Constants.getDir(dir + File.separator));
        } catch (IOException e) {
            return;
        }
        // 默认主题信息只记录一次
        if (!hasDefaultThemeUpdated(context)) {
            LocalProductInfo localInfo = new LocalProductInfo();
            localInfo.masterId = DEFAULT_THEME_ID;
            localInfo.name = context.getResources().getString(R.string.default_theme);
            localInfo.type = 0;
            // Sizes are fixed at 24 * 1000 * 1000 = 24,000,000 bytes instead of being measured
            // from the copied files.
            localInfo.currentSize = 24 * 1000 * 1000;
            localInfo.fileSize = 24 * 1000 * 1000;
            localInfo.packegeUrl = DEFAULT_THEME_PATH;
            localInfo.localThemePath = DEFAULT_THEME_PATH;
            localInfo.versionCode = 1;
            localInfo.downloadStatus = -3;
            localInfo.packageName = "-1";
            localInfo.downloadTime = Long.MAX_VALUE;
            LocalThemeDao.add(context, localInfo);
            addDefaultThemeDetail(context);
            recordDefaultThemeUpdate(context);
        }
    }

    private static boolean hasDefaultThemeUpdated(Context context) {
        SharedPreferences mPrefer = context.getSharedPreferences("DEFAULT_NEW_THEME",
                Context.MODE_PRIVATE);
        boolean isUpdated = mPrefer.getBoolean("IS_UPDATED", false);
        return isUpdated;
    }

    private static void recordDefaultThemeUpdate(Context context) {
        SharedPreferences mPrefer = context.getSharedPreferences("DEFAULT_NEW_THEME",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPrefer.edit();
        edit.putBoolean("IS_UPDATED", true);
        edit.commit();
    }

    private static void addDefaultThemeDetail(Context context) {
        ThemeDetailInfo detailinfo = new ThemeDetailInfo();
        detailinfo.setMasterId(DEFAULT_THEME_ID);
        // The size is fixed at 24 * 100 = 2400 instead of being derived from the product's byte
        // count, as saveThemeDetailInfo does.
        detailinfo.setSize(24 * 100);
        detailinfo.setAuthor("Default");
        detailinfo.setPublishTime("2013.01.01");
        detailinfo.setVersionName("1.0");
        detailinfo.setVersion(1);
        detailinfo.setPackageName("-1");
        ThemeDetailDao.add(context, detailinfo);
    }

    /**
     * Orders files by the sign of String.compareTo on their names, which compares UTF-16 code
     * units, so uppercase names sort before lowercase ones.
     */
    static class CompratorByName implements Comparator<File> {

        @Override
        public int compare(File file1, File file2) {
            int flag = file1.getName().compareTo(file2.getName()) > 0 ? 1
                    : file1.getName().compareTo(file2.getName()) < 0 ? -1 : 0;
            return flag;
        }

        @Override
        public boolean equals(Object obj) {
            return true;
        }
    }


}
