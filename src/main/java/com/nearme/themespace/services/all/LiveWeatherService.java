/*
 * Runs the background work for live-weather wallpapers. Integer message codes reach
 * handleServiceMessage, which dispatches them to the other methods. The weather currently applied
 * is kept in the static CurLiveWeatherPackageName, read from a system setting; getPackageName and
 * getComponentName convert between package names and flattened receiver components, using the
 * receivers registered for the live-weather broadcast action. On request the service registers a
 * bundled default weather (asset files, a product record and a detail record) and then records for
 * installed weather receivers, whose name, author and images come from each receiver's XML
 * meta-data. A SharedPreferences flag and a language-change check decide whether receivers already
 * stored are rewritten.
 */
package com.nearme.themespace.services.all;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.provider.Settings;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;
import com.nearme.themespace.model.LiveWeatherInfo;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.util.BitmapUtils;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.PathUtil;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.themespace.util.Prefutil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LiveWeatherService extends BaseService {

    /**
     * Static, so every caller shares one value. An empty string means the setting is unset or
     * empty, or that getPackageName found no matching receiver.
     */
    public static String CurLiveWeatherPackageName = "";

    public static String DEFAULT_WEATHER_PATH = "Defult_Weather_new";
    public static String DEFAULT_WEATHER_PACKAGE_NAME = "com.nearme.live_weather.default";
    /**
     * String.hashCode is defined by the string's characters, so the default entry gets the same id
     * on every run; it serves as that entry's masterId and is the key for its cache paths.
     */
    public static long DEFAULT_WEATHER_ID = new String(DEFAULT_WEATHER_PATH).hashCode();

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() runs. The same value is the type passed to the
        // LocalThemeDao calls below and written into the product records (type = 3).
        mType = 3;
        super.onCreate();
    }

    private void getCurrentWeatherType() {
        // The value is either DEFAULT_WEATHER_PACKAGE_NAME or a flattened "process/class"
        // component string, as produced by getComponentName.
        String curLiveWeatherType = Settings.System.getString(mContext.getContentResolver(), "set_wallpaper_for_weather");

        if (curLiveWeatherType != null && !curLiveWeatherType.equals("")) {
            if (!curLiveWeatherType.equals(DEFAULT_WEATHER_PACKAGE_NAME)) {
                // Example: the setting holds "p/p.Receiver"; getPackageName finds the receiver
                // whose processName and class flatten to exactly that string and returns its
                // packageName.
                CurLiveWeatherPackageName = getPackageName(mContext, curLiveWeatherType);
            } else {
                CurLiveWeatherPackageName = curLiveWeatherType;
            }
        } else {
            CurLiveWeatherPackageName = "";
        }
        // Reached in all three branches, so listeners are also told when the current weather is
        // cleared.
        notifyDataChanged();
    }

    @Override
    public void handleServiceMessage(Message msg) {
        switch (msg.what) {
            case 2:
                getDownloadStatus(msg);
                break;
            case 1:
                LocalThemeDao.getAllDownloadStatusMap(mContext, statusMap, mType);
                notifyDataChanged();
                break;
            case 3:
                LocalThemeDao.deleteNotExistedFiles(mContext, mType);
                break;
            case 0:
                getCurrentWeatherType();
                break;
            case 4:
                // Order matters only as written: the default entry is set up first, then the
                // installed receivers are scanned.
                addDefaultFreeWeather(mContext);
                addFreeWeatherInfos(mContext);
                break;
            default:
                break;
        }
    }

    /*
     * 是否存在离线天气
     */
    public static boolean isExistLocalWeather(Context context, String packageName) {
        // Any exception during the query falls through to false. A null packageName never matches.
        boolean existLocal = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ArrayList<ResolveInfo> liveWeatherReceivers = (ArrayList<ResolveInfo>) packageManager.queryBroadcastReceivers(new Intent("android.appwidget.action.OPPO_LIVEWEATHER_NEW"), PackageManager.GET_META_DATA);
            for (ResolveInfo info : liveWeatherReceivers) {
                String currPackageName = info.activityInfo.packageName;
                if (packageName != null && packageName.equals(currPackageName)) {
                    existLocal = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return existLocal;
    }

    public static void addDefaultFreeWeather(Context context) {
        try {
            // Directory derived from the fixed default id and type 3.
            String defaultPath = Constants.getCacheDir(DEFAULT_WEATHER_ID, 3);

            // When the preference reports a changed default theme, the old directory is removed so
            // the copy below writes fresh content.
            if (Prefutil.isDefaultThemeChanged(context))
                FileUtil.deleteDirectory(defaultPath);
            // An IOException from the delete or the copy returns at once, skipping the pictures
            // and both database records.
            PathUtil.copyDefaultTheme(context, "default_theme", Constants.getDir(defaultPath + File.separator));
        } catch (IOException e) {
            return;
        }
        // Runs before the record check, so missing preview files are restored even when the
        // records already exist.
        addDefualtWeatherPic(context);
        // When the DAO reports true, no product or detail record is written here.
        if (LocalThemeDao.isNewDefaultTheme(context, DEFAULT_WEATHER_ID)) {
            return;
        }
        LocalProductInfo localInfo = new LocalProductInfo();
        localInfo.masterId = DEFAULT_WEATHER_ID;
        localInfo.name = context.getResources().getString(R.string.default_weather);
        localInfo.type = 3;
        // A fixed size: fileSize is set equal to currentSize, so the entry reads as fully present.
        localInfo.currentSize = 24000000;
        localInfo.fileSize = localInfo.currentSize;
        localInfo.packegeUrl = DEFAULT_WEATHER_PATH;
        localInfo.localThemePath = DEFAULT_WEATHER_PATH;
        localInfo.versionCode = 1;
        localInfo.downloadStatus = -3;
        localInfo.packageName = DEFAULT_WEATHER_PACKAGE_NAME;
        // Gives the entry the largest possible download time, so any ordering by that field puts
        // it at one end.
        localInfo.downloadTime = Long.MAX_VALUE;
        // This second assignment overrides the -3 above, so 1 is the status that gets stored.
        localInfo.downloadStatus = 1;
        LocalThemeDao.add(context, localInfo);
        addDefaultThemeDetail(context);
    }

    /**
     * Copies the thumbnail and HD preview from assets, each only if its cache file is missing. An
     * IOException stops the remaining copy, so a failed thumbnail also skips the HD image.
     */
    private static void addDefualtWeatherPic(Context context) {
        try {
            String thumbnailPath = Constants.getThumbCachePath(DEFAULT_WEATHER_ID, 3);
            String hdPath = Constants.getHDCachePath(DEFAULT_WEATHER_ID, 0, 3);
            File thumbnailFile = new File(thumbnailPath);
            File hdFile = new File(hdPath);
            InputStream is = null;
            if (!thumbnailFile.exists()) {
                is = context.getAssets().open("default_theme/thumb.webp");
                FileUtil.saveInputStream(is, thumbnailPath);
            }
            if (!hdFile.exists()) {
                is = context.getAssets().open("default_theme/preview_0.webp");
                FileUtil.saveInputStream(is, hdPath);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The preview URL is the local HD cache path that addDefualtWeatherPic fills.
     */
    private static void addDefaultThemeDetail(Context context) {
        ThemeDetailInfo detailInfo = new ThemeDetailInfo();
        detailInfo.setMasterId(DEFAULT_WEATHER_ID);
        detailInfo.setSize(2400);
        detailInfo.setAuthor("OPPO");
        detailInfo.setPublishTime("2013.01.01");
        detailInfo.setVersionName("1.0");
        detailInfo.setVersion(1);
        detailInfo.setPackageName(DEFAULT_WEATHER_PACKAGE_NAME);
        List<String> urls = new ArrayList<String>();
        urls.add(Constants.getHDCachePath(DEFAULT_WEATHER_ID, 0, 3));
        detailInfo.setmPreviewUrls(urls);
        ThemeDetailDao.add(context, detailInfo);
    }

    private static void addFreeWeatherInfos(Context context) {

        PackageManager packageManager = context.getPackageManager();
        ArrayList<ResolveInfo> liveWeatherReceivers = (ArrayList<ResolveInfo>) packageManager.queryBroadcastReceivers(new Intent("android.appwidget.action.OPPO_LIVEWEATHER_NEW"), PackageManager.GET_META_DATA);
        // Computed once before the loop, so one language change forces rewrites for every receiver
        // in this pass.
        boolean updateWhenNeed = PhoneParamsUtils.isLanguageChanged(context);
        for (ResolveInfo info : liveWeatherReceivers) {
            // 手机预装的天气获取包名，系统生成的id,获得本地的product info，若无则为空。

            String currPackageName = info.activityInfo.packageName;
            // Starting id, looked up by package name. A stored record's id replaces it, so an
            // entry that already exists keeps its masterId when rewritten.
            long masterId = Prefutil.getMasterIdIndexByPath(context, currPackageName);
            LocalProductInfo localProductInfo = LocalThemeDao.getLocalProductInfo(context, "package_name", currPackageName);
            if (localProductInfo != null) {
                masterId = localProductInfo.masterId;
            }
            try {
                /*
                 * 以下逻辑为： 1、如果数据库已经有该locproductInfo，且不需要更新，则跳过处理，不添加。
                 * 2、如果数据库已经有该locproductInfo，若需要更新则重新添加。
                 * 3、如果没有该数据，则直接进行添加。
                 */
                if (LocalThemeDao.isExist(context, "package_name", currPackageName) && !updateWhenNeed && hasUpdated(context)) {
                    // A receiver is skipped only when it has a record, the language is unchanged
                    // and the update flag is set. Because recordUpdate sets the flag after every
                    // pass, the first pass rewrites all entries; later passes add new receivers
                    // and rewrite existing ones only after a language change.
                    continue;
                }
                if (localProductInfo == null) {
                    localProductInfo = new LocalProductInfo();
                }
                // This call also writes the receiver's preview and thumbnail bitmaps to the cache
                // paths for masterId, and the HD path added below points to that file.
                LiveWeatherInfo liveWeatherInfo = dealLiveWeatherInfo(packageManager, info, masterId);
                localProductInfo.masterId = masterId;
                localProductInfo.name = liveWeatherInfo.getName();
                localProductInfo.type = 3;
                // Example: masterId 42 and name "Sunny" give the weather cache dir +
                // "42_Sunny.apk".
                localProductInfo.localThemePath = generateWeatherPath(masterId, localProductInfo.name);
                localProductInfo.downloadStatus = 1;
                localProductInfo.packageName = currPackageName;
                // If the package can't be found, the exception goes to the catch below, so neither
                // record is written for this receiver.
                localProductInfo.versionCode = context.getPackageManager().getPackageInfo(currPackageName, 0).versionCode;

                LocalThemeDao.add(context, localProductInfo);

                // 将天气应用得到的数据插入到ThemeDetail
                ThemeDetailInfo themeDetailInfo = new ThemeDetailInfo();
                themeDetailInfo.setAuthor(liveWeatherInfo.getAuthor());
                themeDetailInfo.setMasterId(masterId);
                themeDetailInfo.setSize(1024);
                themeDetailInfo.setVersion(localProductInfo.versionCode);
                themeDetailInfo.setVersionName(localProductInfo.versionCode + ".0");
                themeDetailInfo.setPackageName(currPackageName);
                List<String> urls = new ArrayList<String>();
                urls.add(Constants.getHDCachePath(masterId, 0, 3));
                themeDetailInfo.setmPreviewUrls(urls);
                ThemeDetailDao.add(context, themeDetailInfo);
            } catch (Exception e) {
                // A failure is contained to one receiver; the loop goes on with the next.
                e.printStackTrace();
            }
        }
        // 更新后语言会发生变化 ，此处将当前语言记录，并且更新已更新状态
        if (updateWhenNeed) {
            // Stores the current language so the next isLanguageChanged check compares against it.
            PhoneParamsUtils.savePhoneLanguage(context);
        }
        recordUpdate(context);
    }

    private static boolean hasUpdated(Context context) {
        SharedPreferences liveWeatherSp = context.getSharedPreferences("LIVE_WEATHER_SERVICE", Context.MODE_PRIVATE);
        // Defaults to false when nothing has been recorded, so a fresh install processes every
        // receiver.
        return liveWeatherSp.getBoolean("IS_UPDATED", false);
    }

    private static void recordUpdate(Context context) {
        SharedPreferences liveWeatherSp = context.getSharedPreferences("LIVE_WEATHER_SERVICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = liveWeatherSp.edit();
        editor.putBoolean("IS_UPDATED", true);
        // commit() writes synchronously, so the flag is stored before addFreeWeatherInfos returns.
        editor.commit();
    }

    /**
     * Returns null when the receiver info or its "android.liveweather.details" meta-data can't be
     * loaded, because the exception comes before the object is created. An exception later in
     * parsing keeps the partly filled object.
     */
    private static LiveWeatherInfo dealLiveWeatherInfo(PackageManager packageManager, ResolveInfo info, long masterId) {
        // 该对象中存放了能够拿到的数据
        LiveWeatherInfo liveWeaherInfo = null;

        // The receiver is looked up by its packageName, whatever process it runs in.
        // getComponentName and getPackageName build the stored setting from processName.
        ComponentName componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);

        try {
            ActivityInfo activityInfo = packageManager.getReceiverInfo(componentName, PackageManager.GET_META_DATA);
            XmlResourceParser xmlParser = activityInfo.loadXmlMetaData(packageManager, "android.liveweather.details");
            // Throwing here sends control to the catch, giving a null result.
            if (xmlParser == null) {
                // xmlParse报null
                throw (new XmlPullParserException("null"));
            }
            liveWeaherInfo = new LiveWeatherInfo();
            int event;
            // Every start tag is checked for all four attributes. A missing attribute yields -1
            // and is skipped, and a later tag with the same attribute overwrites the earlier name,
            // author or image file.
            while ((event = xmlParser.next()) != (XmlPullParser.END_DOCUMENT)) {
                if (event == XmlPullParser.START_TAG) {
                    // The four attributes are looked up in the namespace of the tag's first
                    // attribute.
                    String nameSpace = xmlParser.getAttributeNamespace(0);
                    int weatherPreviewImgId = xmlParser.getAttributeResourceValue(nameSpace, "weatherPreviewImg", -1);
                    int weatherThumbImageId = xmlParser.getAttributeResourceValue(nameSpace, "weatherThumb", -1);
                    int weatherNameId = xmlParser.getAttributeResourceValue(nameSpace, "weatherName", -1);
                    int weatherAuthorId = xmlParser.getAttributeResourceValue(nameSpace, "weatherAuthor", -1);
                    if (weatherPreviewImgId != -1) {
                        Drawable weatherPreviewDrawable = packageManager.getDrawable(info.activityInfo.packageName, weatherPreviewImgId, info.activityInfo.applicationInfo);
                        if (weatherPreviewDrawable != null) {
                            // The cast assumes a bitmap-backed drawable. Any other type throws,
                            // ends parsing and keeps what was gathered so far.
                            BitmapDrawable bd = (BitmapDrawable) weatherPreviewDrawable;
                            Bitmap bm = bd.getBitmap();
                            // 转化成bitmap存储。
                            BitmapUtils.bitmapToFile(bm, Constants.getHDCachePath(masterId, 0, 3));
                        }
                    }
                    if (weatherThumbImageId != -1) {
                        Drawable weatherThumbDrawable = packageManager.getDrawable(info.activityInfo.packageName, weatherThumbImageId, info.activityInfo.applicationInfo);
                        if (weatherThumbDrawable != null) {
                            BitmapDrawable bd = (BitmapDrawable) weatherThumbDrawable;
                            Bitmap bm = bd.getBitmap();
                            // 同样转化成bitmap存储
                            BitmapUtils.bitmapToFile(bm, Constants.getThumbCachePath(masterId, 3));
                        }
                    }
                    if (weatherAuthorId != -1) {
                        String author = packageManager.getResourcesForApplication(info.activityInfo.applicationInfo).getString(weatherAuthorId);
                        liveWeaherInfo.setAuthor(author);
                    }
                    if (weatherNameId != -1) {
                        String name = packageManager.getResourcesForApplication(info.activityInfo.applicationInfo).getString(weatherNameId);
                        liveWeaherInfo.setName(name);
                    }
                }

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // 可能是null
        return liveWeaherInfo;
    }

    private static String generateWeatherPath(long masterId, String weatherName) {
        return Constants.getWeatherCacheDir() + masterId + "_" + weatherName + ".apk";
    }

    /***
     * 通过包名得到组件名
     **/
    public static String getComponentName(Context context, String packageName) {
        // Returns the flattened "processName/className" of the first receiver whose packageName
        // matches, or "" when none does. Example: process "com.example.w" and class
        // "com.example.w.R" give "com.example.w/com.example.w.R".
        String packName = "";
        // 获取PackageManager的一个实例
        PackageManager packageManager = context.getPackageManager();
        // 获得天气接收器
        ArrayList<ResolveInfo> liveWeatherReceivers = (ArrayList<ResolveInfo>) packageManager.queryBroadcastReceivers(new Intent("android.appwidget.action.OPPO_LIVEWEATHER_NEW"), PackageManager.GET_META_DATA);
        for (ResolveInfo info : liveWeatherReceivers) {
            String currPackageName = info.activityInfo.packageName;
            if (currPackageName.equals(packageName)) {
                // Built from processName, not packageName, so the string matches what
                // getPackageName compares against.
                ComponentName componentName = new ComponentName(info.activityInfo.processName, info.activityInfo.name);
                packName = componentName.flattenToString();
                break;
            }
        }
        return packName;
    }

    /***
     * 根据组件名获得包名
     **/
    public static String getPackageName(Context context, String componentName) {
        // Does the reverse of getComponentName: it flattens each receiver's processName and class,
        // and returns the packageName of the first exact match, or "" when nothing matches.
        String pack = "";
        // 获取PackageManager的一个实例
        PackageManager packageManager = context.getPackageManager();
        // 获得天气接收器
        ArrayList<ResolveInfo> liveWeatherReceivers = (ArrayList<ResolveInfo>) packageManager.queryBroadcastReceivers(new Intent("android.appwidget.action.OPPO_LIVEWEATHER_NEW"), PackageManager.GET_META_DATA);
        for (ResolveInfo info : liveWeatherReceivers) {
            ComponentName cns = new ComponentName(info.activityInfo.processName, info.activityInfo.name);
            String name = cns.flattenToString();
            // Exact string comparison; a short-form component such as "p/.R" would not match the
            // full form built here.
            if (name.equals(componentName)) {
                String currPackageName = info.activityInfo.packageName;
                pack = currPackageName;
                break;
            }
        }
        return pack;
    }


}
