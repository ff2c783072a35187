/*
 * Collects the items shown in the launcher's preview pickers (wallpapers, themes, transition
 * effects, widgets and private pages) and the bitmaps and drawables they display. Wallpaper and
 * theme lists come from string arrays looked up by name in the PACKAGENAME package's resources,
 * through getRemoteResources and getResourceIdByFileName; themes also come from .theme files on
 * external storage. The current wallpaper position is shared through a multi-process preference
 * file. writeWallpaperId writes it, getUsingWallpaper reads it, and getWallpaperPreviews uses it
 * to mark the item in use. Widget previews flow from loadAllAppWidget through
 * getAllAppWigetPreview into createPreviewFromAppWidgetInfo, while two drawables stay cached in
 * static fields until recycle clears them.
 */
package com.oppo.launcher;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.nearme.launcher.R;
import com.nearme.launcher.appwidget.NativeOppoPendingAddWidgetInfo;
import com.oppo.launcher.effect.EffectInfo;
import com.oppo.launcher.effect.LauncherEffect;
import com.oppo.launcher.settings.Setting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PreviewUtils {
    /**
     * Names of string arrays in the PACKAGENAME package; element i of these three arrays describes
     * the same wallpaper, since getWallpaperPreviews indexes them in parallel.
     */
    static final String WALLPAPERS = "inlay_wallpapers";
    static final String WALLPAPERS_THUMB = "inlay_wallpapers_thumb";
    static final String WALLPAPERS_NAME = "inlay_wallpapers_name";
    public static final String THEMES = "inlay_theme";
    public static final String THEMES_NAME = "inlay_theme_name";
    public static final String DEFAULT_THEME_PATH = "Defult_Third_Theme";
    public static final String WALLPAPER_PATH = "wallpaper_path";
    public static final String CUSTOM_WALLPAPER_INTENT = "com.oppo.individuation.setWallpaper";
    public static final String CUSTOM_LIVE_WEATHER_INTENT = "com.oppo.theme.setLiveWeather";
    public static final String SET_FROM_INDIVIDUAL = "set_from_individual";
    public static final String CURRENT_WALLPAPER_PATH = "current_wallpaper_path";
    public static final String INDI_SHARE_PREGERENCE = "individual_sharePreference";
    /**
     * MODE_MULTI_PROCESS makes getSharedPreferences reload the file when it changed on disk, so
     * values written by another process are picked up.
     */
    public static final int INDI_SHARE_PREGERENCE_MODE = Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS;
    public static final String PACKAGENAME = "com.oppo.livepaper";
    private static final String VENDING = "com.android.vending";
    public static final String PRIVATE_PAGE = "android.appwidget.action.PRIVATE_PAGE";
    public static final int SNAP_TO_PRIVATEPAGE = 700;
    private static final String TAG = "PreviewUtils";
    private static final boolean DEBUG = false;
    /**
     * Lazily filled by getInUsingDrawable and getDefautThemeDrawable, shared by every caller, and
     * released by recycle.
     */
    public static Drawable mInUsingBg;
    public static Drawable mDefaultThemePreview;
    public static boolean IS_SET_POS = false;

    /**
     * Decodes the drawable resource id from the PACKAGENAME package; a missing package or any
     * other exception is swallowed, and null is returned then or when the data cannot be decoded.
     */
    public static Bitmap getRemoteWallpaper(int id, Context context) {
        Bitmap bm = null;
        if (context == null) {
            return bm;
        }
        PackageManager pm = context.getPackageManager();
        try {
            Resources m = pm.getResourcesForApplication("com.oppo.livepaper");
            bm = BitmapFactory.decodeResource(m, id);
        } catch (Exception e) {

        }
        return bm;
    }

    public static Resources getRemoteResources(Context context) {
        Resources res = null;
        if (context != null) {
            // This resolves against the livepaper package's resources. If that package is not
            // installed, null is returned.
            try {
                res = context.getPackageManager().getResourcesForApplication(PACKAGENAME);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "getRemoteResources NameNotFoundException");
            }
        }
        return res;
    }

    /**
     * Returns -1 when any argument is null or empty or the remote package is absent; otherwise the
     * result of getIdentifier, which is 0 when no such resource exists.
     */
    public static int getResourceIdByFileName(Context context, String name, String defType, String defPackage) {
        int resourceid = -1;
        if (context == null || isEmtryString(name) || isEmtryString(defType) || isEmtryString(defPackage)) {
            return resourceid;
        }

        Resources res = getRemoteResources(context);
        if (res != null) {
            resourceid = res.getIdentifier(name, defType, defPackage);
        }
        return resourceid;
    }

    /**
     * The remote package must be installed for this lookup to yield an array; res from
     * getRemoteResources is used directly.
     */
    public static String[] getWallpapersName(Context context) {
        String[] names = null;
        if (context == null) {
            return names;
        }
        Resources res = getRemoteResources(context);
        int id = getResourceIdByFileName(context, WALLPAPERS_NAME, "array", PACKAGENAME);
        names = res.getStringArray(id);
        return names;
    }

    public static String[] getWallpapers(Context context) {
        String[] wallpapers = null;
        if (context == null) {
            return wallpapers;
        }
        Resources res = getRemoteResources(context);
        int id = getResourceIdByFileName(context, WALLPAPERS, "array", PACKAGENAME);
        wallpapers = res.getStringArray(id);
        return wallpapers;

    }

    public static String[] getWallpapersThumb(Context context) {
        String[] wallpaper_thumb = null;
        if (context == null) {
            return wallpaper_thumb;
        }
        Resources res = getRemoteResources(context);
        int id = getResourceIdByFileName(context, WALLPAPERS_THUMB, "array", PACKAGENAME);
        wallpaper_thumb = res.getStringArray(id);
        return wallpaper_thumb;
    }

    /**
     * Builds one item per entry of the WALLPAPERS array, taking title and thumbnail from the same
     * index of the name and thumb arrays, so those must be at least as long. Each item's mPos is
     * its index as a string, and the item whose index equals the stored position is marked in use.
     * With nothing stored, getUsingWallpaper yields "1", so the second item is in use; with a live
     * wallpaper it yields null and no item is.
     */
    public static ArrayList<PreviewItem> getWallpaperPreviews(Context context, Launcher launcher) {
        ArrayList<PreviewItem> list = null;
        if (context == null) {
            return list;
        }
        String[] wallpapers = getWallpapers(context);
        String[] wallpapers_name = getWallpapersName(context);
        String[] wallpapers_thumb = getWallpapersThumb(context);
        list = new ArrayList<PreviewItem>();
        String path = getUsingWallpaper(context);
        int count = wallpapers.length;
        for (int i = 0; i < count; i++) {
            WallpaperPreviewItem item = new WallpaperPreviewItem();
            item.mTitle = wallpapers_name[i];
            // Thumb and full-image names become drawable ids in the remote package; a name with no
            // matching resource gives 0.
            int thumbId = getResourceIdByFileName(context, wallpapers_thumb[i], "drawable", PACKAGENAME);
            int wallpaperId = getResourceIdByFileName(context, wallpapers[i], "drawable", PACKAGENAME);
            item.mThumbnailId = thumbId;
            item.mWallpaperId = wallpaperId;
            item.setLauncher(launcher);
            item.mPos = Integer.toString(i);
            String id = Integer.toString(i);
            
            if(id.equals(path)) {
                item.mInUsing = true;
            } else {
                item.mInUsing = false;
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Returns null while a live wallpaper is active, since getWallpaperInfo is non-null only then;
     * otherwise the position saved by writeWallpaperId, or "1" when nothing was saved.
     */
    public static String getUsingWallpaper(Context context) {
        
        if (context == null) {
            return null;
        }

        String path = null;
        WallpaperInfo wi = WallpaperManager.getInstance(context).getWallpaperInfo();
        
        if (wi == null) {
            SharedPreferences sharePreference = 
                context.getSharedPreferences(INDI_SHARE_PREGERENCE, INDI_SHARE_PREGERENCE_MODE);
            path = sharePreference.getString(CURRENT_WALLPAPER_PATH, "1");
            Log.i(TAG, "getUsingWallpaper:path = " + path);
        }
        
        return path;
    }

    /**
     * Records pos as the current wallpaper position and sets SET_FROM_INDIVIDUAL; commit writes
     * synchronously, so a getUsingWallpaper call right after sees the new value.
     */
    public static void writeWallpaperId(Context context, String pos) {
        if (context == null) {
            return;
        }
        SharedPreferences sharepreference = 
            context.getSharedPreferences(INDI_SHARE_PREGERENCE, INDI_SHARE_PREGERENCE_MODE);
        
        if (sharepreference != null) {
            SharedPreferences.Editor editor = sharepreference.edit();
            editor.putString(CURRENT_WALLPAPER_PATH, pos);
            editor.putBoolean(SET_FROM_INDIVIDUAL, true);
            editor.commit();
        }

    }

    /**
     * Returns the default theme first, then each built-in theme from the THEMES array whose file
     * exists, then every .theme file under external storage plus storageDir. Built-in entries take
     * their title from the same index of THEMES_NAME; scanned files get no title. storageDir is
     * appended straight to the storage root and file names straight to that, with no separator
     * added, so "/Themes/" yields "<root>/Themes/a.theme".
     */
    public static ArrayList<PreviewItem> getThemePreviews(Context context, String storageDir, Launcher launcher) {
        ArrayList<PreviewItem> list = null;
        if (context == null) {
            return list;
        }

        list = new ArrayList<PreviewItem>();
        ThemePreviewItem ti = new ThemePreviewItem();
        // DEFAULT_THEME_PATH is stored in mPath in place of a file path, and this entry is added
        // before any remote array is read.
        ti.mPath = DEFAULT_THEME_PATH;
        ti.mTitle = launcher.getResources().getString(R.string.default_theme_title);
        ti.setLauncher(launcher);
        list.add(ti);
        
        Resources res = getRemoteResources(context);

        // themes[i] and themeNames[i] describe the same theme, so the names array must be at least
        // as long as the themes array.
        int namesId = getResourceIdByFileName(context, THEMES_NAME, "array", PACKAGENAME);
        int themesId = getResourceIdByFileName(context, THEMES, "array", PACKAGENAME);
        String[] themes = res.getStringArray(themesId);
        String[] themeNames = res.getStringArray(namesId);

        int count = themes.length;
        for (int i = 0; i < count; i++) {
            // Null entries are skipped, and entries whose file does not exist are left out of the
            // list.
            if (null == themes[i]) {
                continue;
            }

            File f = new File(themes[i]);
            if (f.exists()) {
                ThemePreviewItem info = new ThemePreviewItem();
                info.mPath = themes[i];
                info.mTitle = themeNames[i];
                info.setLauncher(launcher);
                list.add(info);
            }
        }
        
        // A second reference is needed because list is reassigned above and so cannot be captured
        // by the anonymous filter; both names point to the same list.
        ArrayList<PreviewItem> l1 = list;

        String path = Environment.getExternalStorageDirectory().getPath() + storageDir;
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            //do nothing
        } else {
            // Creates the folder when absent; if creation fails, listFiles finds nothing and only
            // the items above are returned.
            file.mkdirs();
        }
        
        // The filter collects every ".theme" file into the list as it scans
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Only the name suffix is tested, so any entry whose name ends in ".theme" is
                // added, in the order listFiles visits them.
                if(filename.endsWith(".theme")){
                    ThemePreviewItem info = new ThemePreviewItem();
                    info.mPath = path + filename;
                    info.setLauncher(launcher);
                    l1.add(info);
                    return true;
                }
                return false;   
            }
        };
        
        // The returned array is discarded; the filter's side effect of appending to l1 is what
        // fills the list.
        file.listFiles(filter);

        return list;
    }

    public static ArrayList<PreviewItem> getEffectPreviews(Launcher launcher) {
        return getEffectPreviewItem(getEffectInfo(launcher), launcher);
    }

    public static List<EffectInfo> getEffectInfo(Launcher launcher) {
        return LauncherEffect.getLauncherEffect(launcher).getWorkspaceEffects();
    }
    
    /**
     * Wraps each effect in a preview item in input order; an effect is in use when its class name
     * matches the workspace effect class stored in Setting.
     */
    public static ArrayList<PreviewItem> getEffectPreviewItem(List<EffectInfo> infos, Launcher launcher) {
        ArrayList<PreviewItem> effects = new ArrayList<PreviewItem>();
        for ( EffectInfo info : infos ) {
            EffectPreviewItem p = new EffectPreviewItem();
            p.setLauncher(launcher);
            p.mEffectInfo = info;
            p.mTitle = info.getName(launcher);
            p.mInUsing = isEffectUsing(info, launcher);
            p.mEffectClassName = info.getClassName(launcher);
            effects.add(p);
        }
        return effects;
    }
    
    /**
     * A null class name is never in use, even if the stored class name is also null.
     */
    public static boolean isEffectUsing(EffectInfo info, Context context) {
        if (info.getClassName(context) != null && info.getClassName(context).equals(Setting.getWorkSpaceEffectClassName())) {
            return true;
        }
        return false;
    }
    
    /**
     * Providers whose package is listed in R.array.widget_display come first, in that array's
     * order, followed by the rest in their original order. For each listed package only the first
     * matching provider is moved forward, because the inner loop breaks on a match. With
     * widget_display [A, B] and providers from A, C, B, the result is A, B, C. Providers with no
     * icon are then dropped, and each kept one gets title, size, component and a span.
     */
    private static ArrayList<OppoPendingAddWidgetInfo> loadAllAppWidget(Launcher launcher){
        ArrayList<OppoPendingAddWidgetInfo> oppoAppWidgetInfos = new ArrayList<OppoPendingAddWidgetInfo>();
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(launcher.getApplicationContext());
        List<AppWidgetProviderInfo> appProviders = Utilities.getAllAppWidgetsProviders(launcher.getApplicationContext(), mAppWidgetManager); 
        int appProviderSize = appProviders.size();
        List<AppWidgetProviderInfo> providers = new ArrayList<AppWidgetProviderInfo>();
        String[] extras = launcher.getResources().getStringArray(R.array.widget_display);
        for (int i = 0 ; i < extras.length; i++) {   
            for (int j = 0; j < appProviderSize; j++) {
                if (appProviders.size() > j) {
                    AppWidgetProviderInfo provider = appProviders.get(j);
                    String packageNameString = provider.provider.getPackageName();
                    if (packageNameString.equals(extras[i])) {
                        providers.add(provider);
                        // Removing at j and decrementing appProviderSize keeps the loop bound in
                        // step with the shrinking list, and the size check above guards the same
                        // index.
                        appProviders.remove(j);
                        appProviderSize--;
                        break;
                    } else if (VENDING.equals(packageNameString)) {
                        appProviders.remove(j);
                        appProviderSize--;
                    }
                }
            }
        }
        providers.addAll(appProviders);
        String[] oppoWidget = launcher.getResources().getStringArray(R.array.oppo_widget);
        for (int i = 0; i < providers.size() ; i++) {
            AppWidgetProviderInfo provider = providers.get(i);
            OppoPendingAddWidgetInfo info = new OppoPendingAddWidgetInfo(provider);
            provider.provider.getClassName();
            info.title = provider.label;
            // A provider whose icon resource is 0 is skipped entirely and never becomes a preview.
            if (provider.icon != 0) {
                info.icon = provider.icon;
            } else {
                continue;
            }

            boolean iphoneStyle = false;
            for (int j = 0; j < oppoWidget.length; j++) {
                String phoneWidget = oppoWidget[j];
                if (phoneWidget.equals(provider.provider.getPackageName())) {
                    iphoneStyle = false;
                    break;
                }
            }
            info.isPhoneStyle = iphoneStyle;
            info.minWidth = provider.minWidth;
            info.minHeight = provider.minHeight;
            info.componentName = provider.provider;
            info.mItemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
            info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
            
            // spanXY holds the column count then the row count; they feed createTitleForWidget and
            // the preview size.
            int[] spanXY = launcher.getSpanForWidget(info, null);
            info.spanX = spanXY[0];
            info.spanY = spanXY[1];
            oppoAppWidgetInfos.add(info);
        }
        return oppoAppWidgetInfos;
    }
    
    /**
     * Keeps input order and maps each info to exactly one item.
     */
    public static ArrayList<PreviewItem> getAllAppWigetPreview(ArrayList<OppoPendingAddWidgetInfo> appWidgetInfos, Launcher launcher) {
        ArrayList<PreviewItem> widgetPreviews = new ArrayList<PreviewItem>();
        for (OppoPendingAddWidgetInfo info : appWidgetInfos) {
            widgetPreviews.add(createPreviewFromAppWidgetInfo(info, launcher));
        }       
        return widgetPreviews;
    }
    
    public static ArrayList<PreviewItem> getWidgetPreviews(Launcher launcher) {
        return getAllAppWigetPreview(loadAllAppWidget(launcher), launcher);
    }

    /**
     * Returns null for null info; otherwise the thumbnail is rendered right away, so building the
     * list renders every preview up front.
     */
    public static WidgetPreviewItem createPreviewFromAppWidgetInfo(OppoPendingAddWidgetInfo info, Launcher launcher) {
        WidgetPreviewItem item = null;
        if (info == null) {
            return null;
        }

        item = new WidgetPreviewItem();
        item.setLauncher(launcher);
        item.mThumbnail = createAppWidgetPreviewDrawable(info, launcher);
        item.mTitle = createTitleForWidget(info);
        item.mWidgetInfo = info;
        return item;
    }

    /**
     * Like createPreviewFromAppWidgetInfo, but titled without the span suffix and carrying the
     * page's point icon; mInUsing is read from the item after its widget info is set.
     */
    public static PrivatePagePreviewItem createPreviewFromPrivatePageInfo(OppoPendingAddWidgetInfo info, Launcher launcher) {
        PrivatePagePreviewItem item = null;
        if (info == null) {
            return null;
        }
        
        item = new PrivatePagePreviewItem();
        item.setLauncher(launcher);
        item.mThumbnail = createAppWidgetPreviewDrawable(info, launcher);
        item.mTitle = createTitleForPrivatePage(info);
        item.setWidgetInfo(info);
        item.mPointIcon = info.mPointIcon;
        item.mInUsing = item.getInUsing();
        
        Log.d(TAG, "createPreviewFromPrivatePageInfo -preview.mPointIcon =  " + info.mPointIcon);
        return item;
    }

    /**
     * Each isPrivatePageInfo overload reduces its argument to a provider package name and returns
     * true when any receiver of the PRIVATE_PAGE broadcast has a processName equal to it. A
     * receiver running in its app's default process has the package name as process name, so it
     * matches. This overload finds the provider through the stored app widget id, so that id must
     * still be bound to a provider.
     */
    public static boolean isPrivatePageInfo(LauncherAppWidgetInfo launcherInfo, Context context) {
        boolean isPrivatePage = false;
        String pkg;
        if (launcherInfo == null || context == null) {
            return isPrivatePage;
        }
        int appWidgetId = launcherInfo.mAppWidgetId;
        AppWidgetManager apm = AppWidgetManager.getInstance(context);
        AppWidgetProviderInfo appWidgetInfo = apm.getAppWidgetInfo(appWidgetId);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> privateResolveInfos = pm.queryBroadcastReceivers(new Intent(PRIVATE_PAGE), PackageManager.GET_META_DATA);
        pkg = appWidgetInfo.provider.getPackageName();
        for (ResolveInfo res : privateResolveInfos) {
            // For broadcast receivers the resolved info sits in activityInfo; serviceInfo is the
            // fallback when it is absent.
            ComponentInfo receiverInfo = res.activityInfo != null ? res.activityInfo : res.serviceInfo;
            String processName = receiverInfo.processName;
            if (processName.equals(pkg)) {
                isPrivatePage = true;
                break;
            }
        }
        return isPrivatePage;
    }

    /**
     * Matches on the package of the pending item's componentName, which must be non-null.
     */
    public static boolean isPrivatePageInfo(PendingAddItemInfo itemInfo, Context context) {
        boolean isPrivatePage = false;
        if (itemInfo == null || context == null) {
            return isPrivatePage;
        }

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> privateResolveInfos = pm.queryBroadcastReceivers(new Intent(PRIVATE_PAGE), PackageManager.GET_META_DATA);
        String pkg = itemInfo.componentName.getPackageName();
        for (ResolveInfo res : privateResolveInfos) {
            ComponentInfo receiverInfo = res.activityInfo != null ? res.activityInfo : res.serviceInfo;
            String processName = receiverInfo.processName;
            if (processName.equals(pkg)) {
                isPrivatePage = true;
                break;
            }
        }
        return isPrivatePage;
    }

    public static boolean isPrivatePageInfo(AppWidgetProviderInfo appWidgetInfo, Context context) {
        boolean isPrivatePage = false;
        if (appWidgetInfo == null || context == null) {
            return isPrivatePage;
        }

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> privateResolveInfos = pm.queryBroadcastReceivers(new Intent(PRIVATE_PAGE), PackageManager.GET_META_DATA);
        String pkg = appWidgetInfo.provider.getPackageName();
        for (ResolveInfo res : privateResolveInfos) {
            ComponentInfo receiverInfo = res.activityInfo != null ? res.activityInfo : res.serviceInfo;
            String processName = receiverInfo.processName;
            if (processName.equals(pkg)) {
                isPrivatePage = true;
                break;
            }
        }
        return isPrivatePage;
    }

    /**
     * Accepts any View; one that is not an AppWidgetHostView gives false instead of throwing.
     */
    public static boolean isPrivatePageInfo(View appWidgetHostView, Context context) {
        
        if (appWidgetHostView == null || context == null || !(appWidgetHostView instanceof AppWidgetHostView)) {
            return false;
        }
        AppWidgetHostView host = (AppWidgetHostView) appWidgetHostView;
        AppWidgetProviderInfo appWidgetInfo = host.getAppWidgetInfo();
        return isPrivatePageInfo(appWidgetInfo, context);
    }

    /**
     * A host with no provider info gives false through the null check of the provider overload.
     */
    public static boolean isPrivatePageInfo(AppWidgetHostView appWidgetHostView, Context context) {
        if (appWidgetHostView == null || context == null) {
            return false;
        }
        AppWidgetProviderInfo appWidgetInfo = appWidgetHostView.getAppWidgetInfo();
        return isPrivatePageInfo(appWidgetInfo, context);
    }
    
    /**
     * Appends the span to the label: title "Clock" with spanX 4 and spanY 2 gives "Clock 4x2". The
     * title must be non-null.
     */
    public static String createTitleForWidget(OppoPendingAddWidgetInfo info) {
        if (info == null) {
            return null;
        }
        return info.title.toString() + " " + info.spanX + "x" + info.spanY;
    }

    public static String createTitleForPrivatePage(OppoPendingAddWidgetInfo info) {
        if (info == null) {
            return null;
        }
        return info.title.toString();
    }
    
    /**
     * Native items supply their own preview drawable. Others are rendered by Utilities within the
     * pixel size the workspace estimates for the span, along with the app icon. isDefaultImage is
     * true when previewImage is 0, meaning the provider declared no preview image.
     */
    public static Drawable createAppWidgetPreviewDrawable(OppoPendingAddWidgetInfo oppoPendingAddWidgetInfo, Launcher launcher) {
        Drawable drawable = null;
        if (oppoPendingAddWidgetInfo instanceof NativeOppoPendingAddWidgetInfo) {
            NativeOppoPendingAddWidgetInfo nativeOppoPendingAddWidgetInfo = (NativeOppoPendingAddWidgetInfo) oppoPendingAddWidgetInfo;
            drawable = nativeOppoPendingAddWidgetInfo.getPreviewDrawable();
        } else {
            boolean isDefaultImage = oppoPendingAddWidgetInfo.previewImage == 0 ? true : false;
            int[] maxDim = launcher.getWorkspace().estimateItemSize(oppoPendingAddWidgetInfo.spanX, oppoPendingAddWidgetInfo.spanY,
                    oppoPendingAddWidgetInfo, isDefaultImage);
            final String packageName = oppoPendingAddWidgetInfo.componentName.getPackageName();
            Drawable icon = launcher.getApplicationIcon(packageName, oppoPendingAddWidgetInfo.icon);
            drawable = Utilities.getWidgetPreViewDrawable(launcher, oppoPendingAddWidgetInfo.componentName, 
                    oppoPendingAddWidgetInfo.previewImage, icon, oppoPendingAddWidgetInfo.spanX, oppoPendingAddWidgetInfo.spanY, 
                    maxDim[0], maxDim[1]);
        }
        return drawable;
    }

    /**
     * Loads once and returns the same Drawable on every later call until recycle resets the field;
     * the context matters only on the first call.
     */
    public static Drawable getInUsingDrawable(Context context) {
        if(mInUsingBg == null) {
            mInUsingBg = context.getResources().getDrawable(R.drawable.in_use);
        }
        return mInUsingBg;
    }
    
    /**
     * An OutOfMemoryError while loading leaves the cache null, so this call returns null and the
     * next one tries again.
     */
    public static Drawable getDefautThemeDrawable(Launcher launcher) {
        if(launcher == null) {
            return null;
        }
        
        if(mDefaultThemePreview == null) {
            try{
                mDefaultThemePreview = launcher.getResources().getDrawable(R.drawable.default_theme_preview);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        return mDefaultThemePreview;
    }

    
    public static Drawable bitmapToDrawable(Bitmap b) {
        return new BitmapDrawable(b);
    }

    /**
      * 
      * @param name: Picture name
      * @param bitmap: The need to store Bitmap 
      */
    public static void writeBitmapToSdcard(String name, Bitmap bitmap) {
        String fileName;
        if (name == null) {
            fileName = "default";
        } else {
            fileName = name;
        }
        
        // A null or zero-sized bitmap is only logged, and nothing is written.
        if(bitmap!= null && bitmap.getWidth()>0 && bitmap.getHeight()>0){
            Log.i("Launcher", "width = " + bitmap.getWidth() + ",height = " + bitmap.getHeight());
            try {
                // FileOutputStream truncates an existing file, so a second write with the same
                // name replaces the first.
                final String path = "/mnt/sdcard/" + fileName + ".png";
                File file = new File(path);
                OutputStream outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
    
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG,"writeBitmapToSdcard\t bitmap error");
        }
    }

    /**
     * Center-crops bitmap to the width:height ratio proportion by trimming equal margins from both
     * sides of the longer dimension. For 1000x500 and proportion 0.5, realProportion is 2.0, w =
     * (int)(1000 * (1 - 0.25) / 2) = 375, and the result is 250x500. For 500x1000 and proportion
     * 1.0, h = 250 and the result is 500x500. On success the input is recycled and must not be
     * used again; on OutOfMemoryError or a non-positive size or proportion, the input is returned
     * unchanged.
     */
    static Bitmap generateBitmap(Bitmap bitmap, float proportion) {
        if (bitmap == null) {
            return null;
        }

        int w = 0;
        int h = 0;
        int realh = bitmap.getHeight();
        int realw = bitmap.getWidth();
        float realProportion;
        Bitmap thumb;

        if (realw <= 0 || realh <= 0 || 0.0f >= proportion) {
            return bitmap;
        }

        realProportion = (float)realw / realh;
        if (realProportion > proportion) {
            w = (int)(realw * (1 - proportion / realProportion) / 2);
        } else {
            h = (int)(realh * (1 - realProportion / proportion) / 2);
        }
        realw = realw - w * 2;
        realh = realh - h * 2;

        try {
            thumb = Bitmap.createBitmap(realw, realh, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(thumb);
            Rect src = new Rect();
            src.right = bitmap.getWidth();
            src.bottom = bitmap.getHeight();

            // src serves as the destination rectangle: the full-size bitmap is drawn shifted left
            // or up by the margin, so only its middle lands on thumb; (0,0,1000,500) offset by
            // -375 becomes (-375,0,625,500).
            src.offset(-w, -h);

            Paint paint = new Paint();
            // SRC mode copies pixels including alpha instead of blending them onto the canvas.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            canvas.drawBitmap(bitmap, null, src, paint);

            // recycle old bimap
            bitmap.recycle();
            // Detaches thumb from the canvas so the canvas no longer refers to it.
            canvas.setBitmap(null);

            return thumb;

        } catch (OutOfMemoryError error) {
            Log.w(TAG, "Can't generate default bitmap", error);
            return bitmap;
        }

    }

    /**
     * config_preview_proportion is read as a percentage, so 75 gives a ratio of 0.75; a null
     * launcher skips cropping and returns the bitmap as is.
     */
    public static Bitmap generatePreview(Launcher launcher, Bitmap bitmap) {
        if (launcher == null) {
            return bitmap;
        }

        int scale = launcher.getResources().getInteger(R.integer.config_preview_proportion);
        float proportion = scale / 100.0f;
        
        return generateBitmap(bitmap, proportion);

    }

    /**
     * True exactly when getWallpaperInfo returns a WallpaperInfo, which happens only while a live
     * wallpaper is set.
     */
    public static boolean isLiveWallpaper(Context context) {
        if (context == null) {
            return false;
        }
        
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wi = wallpaperManager.getWallpaperInfo();
        if (wi != null) {
            return true;
        } else {
            return false;
        }
    }
    
    public static String getMoreString(Context context) { 
        String moreString;
        if (context == null) {
            moreString = null;
        } else {
            moreString = context.getResources().getString(R.string.choose_more);
        }
        return moreString;
    }

    /**
     * itemType 0 or 1 gives the widget image, 2 the wallpaper image, and 3 to 5 the theme image;
     * any other value, or a null context, gives null.
     */
    public static Drawable getMoreDrawable(Context context, int itemType) {
        
        if (context == null) {
            return null;
        }
        Drawable drawable = null;
        switch (itemType) {
        
        case 0:
        case 1:
            drawable = context.getResources().getDrawable(R.drawable.choose_more_widget);
            break;

        case 2:
            drawable = context.getResources().getDrawable(R.drawable.choose_more_wallpaper);
            break;

        case 3:
            drawable = context.getResources().getDrawable(R.drawable.choose_more_theme);
            break;
            
        case 4:
        case 5:    
            drawable = context.getResources().getDrawable(R.drawable.choose_more_theme);
            break;
        }
        return drawable;
    }
    
    /**
     * Reads the value stored under metaDataName in the package's application meta-data as a
     * drawable resource id and loads it from that package. A missing package, missing meta-data or
     * a value that is not an Integer is logged and yields null.
     */
    public static Drawable getPrivatePageIcon(Context context, String packName, String metaDataName){
        Drawable d = null;
        if(context == null || isEmtryString(packName)){
            return d;
        }

        PackageManager pm = context.getPackageManager();
        try{
            final ApplicationInfo appi = pm.getApplicationInfo(packName, PackageManager.GET_META_DATA);
            if(appi != null){
                Bundle bundle = appi.metaData;
                Object value = bundle.get(metaDataName);
                d = pm.getDrawable(packName, (Integer)value, appi);
            }
        }catch(PackageManager.NameNotFoundException e){
            Log.e(TAG, "getPrivatePageIcon NameNotFoundException");
            
        }catch(Exception e){     
            Log.e(TAG, "getPrivatePageIcon e = " + e);
        }
        

        return d;
    }

    public static Drawable getPrivatePageIcon(Context context, String packName){
        return getPrivatePageIcon(context, packName, "oppo.private.page.info");
    }

    /**
     * Returns null for null arguments or when the PrivatePageInfo constructor throws; the
     * exception is printed rather than passed on.
     */
    public static PrivatePageInfo createPrivatePage(Context context, ApplicationInfo receiverInfo){
        PrivatePageInfo pageInfo = null;

        if(context == null || receiverInfo == null){
            return pageInfo;
        }

        try{
            pageInfo = new PrivatePageInfo(context, receiverInfo);
        }catch(Exception e){
            e.printStackTrace();
        }
        
        return pageInfo;
    }

    /**
     * Only null and the empty string count as empty; whitespace such as " " does not.
     */
    public static boolean isEmtryString(String s) {
        return (s == null || "".equals(s));
    }
    /**
     * Clears each cached drawable's callback so it keeps no reference to a view, then drops it so
     * the next getter call loads a fresh one.
     */
    public static void recycle() {
        if(mInUsingBg != null) {
            mInUsingBg.setCallback(null);
            mInUsingBg = null;
        }
        if(mDefaultThemePreview != null) {
            mDefaultThemePreview.setCallback(null);
            mDefaultThemePreview = null;
        }
    }
}
