/*
 * Keeps the local catalogue of installed live wallpapers for type 6, serving the base service's
 * queued requests. It reads download states, prunes records and imports every installed wallpaper
 * service into the local theme and detail tables. Import walks the system's wallpaper services and
 * copies each package's thumbnail and preview assets into cache files. It adds a record only for
 * package keys with no master id yet, so repeated imports skip known wallpapers. Packages under
 * the system live-wallpaper prefix get the service name appended to their key, so several services
 * in one package stay distinct.
 */
package com.nearme.themespace.services.all;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;

import com.nearme.themespace.Constants;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.util.BitmapUtils;
import com.nearme.themespace.util.DateTimeUtils;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.Prefutil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class DynamicWallpaperService extends BaseService {

    public static final String CURRENT_DYNAMIC_WALLPAPER = "current_dynamic_wallpaper";
    public static final String SYSTEM_LIVEPAPER_PACKGENAME = "com.android.wallpaper";
    public String DEFAULT_LIVEPAPER = "com.oppo.musicwallpaper";

    @Override
    public void onCreate() {
        // Set before `super.onCreate` so the status map is registered under 6 and the initial bulk
        // load reads type 6 records.
        mType = 6;
        super.onCreate();
    }

    @Override
    public void handleServiceMessage(Message msg) {
        switch (msg.what) {
            case GET_CURRENT_APPLY:
                // The returned name is not stored here; the step only prompts listeners to
                // refresh.
                getCurApplyDynamicWallpaperPackageName(mContext);
                notifyDataChanged();
                break;
            case GET_ALL_DOWNLOAD_STATUS:
                LocalThemeDao.getAllDownloadStatusMap(mContext, statusMap, mType);
                notifyDataChanged();
                break;
            case GET_ONE_DOWNLOAD_STATUS:
                // Expects `obj` to be the package name and `arg1` to be 1 when it is downloaded.
                getDownloadStatus(msg);
                break;
            case DELETE_NOT_EXIST_FILES:
                LocalThemeDao.deleteNotExistedFiles(mContext, mType);
                break;
            case IMPORT_FILES:
                // Catching everything keeps a failing import from ending the shared handler
                // thread.
                try {
                    importDynamicWallpaper();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前应用的动态壁纸包名，未设置时返回空字符串
     */
    public static String getCurApplyDynamicWallpaperPackageName(Context context) {
        // Reads a plain system setting, so the value is whatever was last written under this key;
        // null becomes an empty string.
        String curPackageName = Settings.System.getString(context.getContentResolver(),
                CURRENT_DYNAMIC_WALLPAPER);
        if (curPackageName == null) {
            curPackageName = "";
        }
        return curPackageName;
    }


    /**
     * 导入动态静态壁纸
     */
    private void importDynamicWallpaper() {
        PackageManager pm = this.getPackageManager();
        // Returns every installed service answering the live-wallpaper action, with metadata
        // needed to build `WallpaperInfo`.
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        int len = resolveInfos.size();
        for (int i = 0; i < len; i++) {
            ResolveInfo ri = resolveInfos.get(i);
            WallpaperInfo info;
            try {
                // A service whose wallpaper metadata cannot be parsed is skipped instead of
                // aborting the whole import.
                info = new WallpaperInfo(this, ri);
            } catch (XmlPullParserException e) {
                continue;
            } catch (IOException e) {
                continue;
            }

            // On ROM version 1 the assets are extracted without checking the result; otherwise a
            // wallpaper with fewer than two recognised assets is not imported.
            if (Constants.RomVersion == 1) {
                saveThumb(info);
                savePreview(info);
            } else {
                boolean isSuccess = savePreview(info);
                if (!isSuccess) {
                    continue;
                }
            }

            String packageName = info.getPackageName();
            if (packageName.startsWith(SYSTEM_LIVEPAPER_PACKGENAME)) {
                // For example, a service named `Grass` in package `com.android.wallpaper` gets the
                // key `com.android.wallpaper-Grass`.
                packageName = packageName + "-" + info.getServiceName();
            }
            long masterId = 0;

            // -1 means no record exists for this key, so only new wallpapers are added.
            if (LocalThemeDao.getMasterIdByPackageName(mContext, packageName) == -1) {
                masterId = Prefutil.getMasterIdIndexByPath(mContext, packageName);

                LocalProductInfo localInfo = new LocalProductInfo();
                ThemeDetailInfo detailInfo = new ThemeDetailInfo();
                detailInfo.setMasterId(masterId);
                try {
                    // Author loading can fail when the resource is missing; the author is then
                    // left unset.
                    detailInfo.setAuthor(info.loadAuthor(pm).toString());
                } catch (Resources.NotFoundException e) {
                }
                detailInfo.setPackageName(packageName);
                detailInfo.setProductDesc(info.getServiceName());
                List<String> mPreviewUrls = new ArrayList<String>();
                String previewPath1 = Constants.getDynamicWallpaperPreviewCachePath(packageName, 1);
                String previewPath2 = Constants.getDynamicWallpaperPreviewCachePath(packageName, 2);
                File file_temp1 = new File(previewPath1);
                File file_temp2 = new File(previewPath2);

                // Only preview files actually written to the cache are listed, so the list may
                // hold zero, one or two paths.
                if (file_temp1.exists()) {
                    mPreviewUrls.add(previewPath1);
                }
                if (file_temp2.exists()) {
                    mPreviewUrls.add(previewPath2);
                }

                detailInfo.setmPreviewUrls(mPreviewUrls);

                localInfo.masterId = masterId;
                // Imported wallpapers are stored as already downloaded, with type 6 matching this
                // service's `mType`.
                localInfo.downloadStatus = 1;
                localInfo.packageName = packageName;
                localInfo.serviceName = info.getServiceName();
                localInfo.thumbUrl = Constants.getDynamicWallpaperThumbCachePath(packageName);
                localInfo.type = 6;
                localInfo.name = info.loadLabel(pm).toString();
                try {
                    localInfo.versionCode = mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                if (DEFAULT_LIVEPAPER.equals(packageName)) {
                    // The default wallpaper gets the largest possible time, so it compares later
                    // than any real download timestamp.
                    localInfo.downloadTime = Long.MAX_VALUE;
                }

                ApplicationInfo applicationInfo = null;

                try {
                    // Looks up the real package name, since the suffixed key is not an installed
                    // package.
                    applicationInfo = pm.getApplicationInfo(info.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                if (applicationInfo != null) {
                    String apkFilePath = applicationInfo.sourceDir;
                    File apkFile = new File(apkFilePath);
                    localInfo.fileSize = apkFile.length();
                    detailInfo.setSize(localInfo.fileSize);
                    // Size and publish date come from the installed APK file itself.
                    detailInfo.setPublishTime(DateTimeUtils.getSimpleDateSubStr(apkFile.lastModified()));
                } else {
                    // Fallback size is 2 MiB (1024 × 1024 × 2 = 2,097,152 bytes), paired with a
                    // fixed publish date.
                    localInfo.fileSize = 1024 * 1024 * 2;
                    detailInfo.setSize(localInfo.fileSize);
                    detailInfo.setPublishTime("2013-01-01");
                }

                // Replaces the service-name description set earlier with the wallpaper's label.
                detailInfo.setProductDesc(localInfo.name);
                detailInfo.setVersion(localInfo.versionCode);

                LocalThemeDao.add(mContext, localInfo);
                ThemeDetailDao.add(mContext, detailInfo);
            }
        }
    }


    /**
     * 提取动态静态壁纸的缩略图
     */
    private void saveThumb(WallpaperInfo info) {

        String packageName = info.getPackageName();
        if (packageName.startsWith(SYSTEM_LIVEPAPER_PACKGENAME)) {
            packageName = packageName + "-" + info.getServiceName();
        }

        String path = Constants.getDynamicWallpaperThumbCachePath(packageName);

        File thumbFile = new File(path);
        // An existing thumbnail is kept, so later imports do not rewrite it.
        if (thumbFile.exists()) {
            return;
        }

        InputStream openint = null;
        try {
            Resources resource = mContext.getPackageManager().getResourcesForApplication(info.getPackageName());

            AssetManager as = resource.getAssets();
            String[] strs = as.list("");
            if (strs != null && strs.length > 0) {
                for (int i = 0; i < strs.length; i++) {
                    // The first asset whose name contains "thumb" is used; the rest are ignored.
                    if (strs[i].contains("thumb")) {
                        openint = as.open(strs[i]);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (openint == null) {
            // Without a thumb asset, the wallpaper's declared thumbnail is written instead, cast
            // to a bitmap drawable.
            Drawable thumbnail = info.loadThumbnail(getPackageManager());
            if (thumbnail != null) {
                BitmapDrawable bd = (BitmapDrawable) thumbnail;
                BitmapUtils.bitmapToFile(bd.getBitmap(), path);
            }
        } else {
            FileUtil.saveInputStream(openint, path);
        }

        // Queued on the same thread, so listeners are notified only after the current import
        // finishes.
        sendMessage(DynamicWallpaperService.NOTIFY_DATA_CHANGE, 0, null);
    }

    /**
     * 提取缩略图和预览图，至少提取到两张时返回 true
     */
    private boolean savePreview(WallpaperInfo info) {

        try {
            PackageManager pm = this.getPackageManager();

            Resources resource = pm.getResourcesForApplication(info.getPackageName());

            String path;
            // The same suffixing as the import loop, so these paths match the stored record.
            String packageName = info.getPackageName();
            if (packageName.startsWith(SYSTEM_LIVEPAPER_PACKGENAME)) {
                packageName = packageName + "-" + info.getServiceName();
            }

            AssetManager as = resource.getAssets();
            String[] strs = as.list("");
            int count = 0;
            if (strs != null && strs.length > 0) {
                for (int i = 0; i < strs.length; i++) {
                    // The checks are exclusive, so a name containing both "thumb" and "preview1"
                    // counts as a thumbnail only.
                    if (strs[i].contains("thumb")) {
                        count++;
                        // Paths here use the suffixed package name, like the import loop, so
                        // system wallpapers with several services keep separate files.
                        path = Constants.getDynamicWallpaperThumbCachePath(packageName);
                        FileUtil.saveInputStream(as.open(strs[i]), path);
                    } else if (strs[i].contains("preview1")) {
                        count++;
                        path = Constants.getDynamicWallpaperPreviewCachePath(packageName, 1);
                        FileUtil.saveInputStream(as.open(strs[i]), path);
                    } else if (strs[i].contains("preview2")) {
                        count++;
                        path = Constants.getDynamicWallpaperPreviewCachePath(packageName, 2);
                        FileUtil.saveInputStream(as.open(strs[i]), path);
                    }
                }
            }
            // For example, assets `thumb.png` and `preview1.jpg` give count 2 and true, while
            // `thumb.png` alone gives 1 and false; two thumb assets also reach 2.
            if (count >= 2) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isSystemDynamicWallpaper(Context context, String packageName) {
        boolean isSystem = false;

        PackageManager mPm = context.getPackageManager();
        try {
            ApplicationInfo pInfo = mPm.getApplicationInfo(packageName, 0);
            // Tests the system-app bit; a package that is not installed reports false.
            isSystem = (pInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return isSystem;
    }

    public static boolean isExistDynamicWallpaper(Context context, String packageName) {
        PackageInfo info = null;
        boolean isExist = false;
        try {
            // A package that is not installed throws here, which is reported as not existing.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info != null) {
                isExist = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isExist = false;
        }
        return isExist;
    }

}
