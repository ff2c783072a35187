package com.oppo.launcher;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nearme.launcher.R;
import com.nearme.launcher.settings.layout.ILayoutStrategyValue;
import com.nearme.launcher.settings.layout.LayoutStrategyFactory;
import com.nearme.themespace.ThemeApp;
import com.oppo.launcher.settings.Setting;
import com.oppo.launcher.theme.ConvertIcon;
import com.oppo.launcher.theme.ThirdPartOppoThemeUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The launcher process: it owns the icon cache and the model, listens for package changes from
 * its start, and holds the settings the launcher's views share.
 */
public class LauncherApplication extends Application {
    /**
     * Set in onCreate; null until then.
     */
    private static LauncherApplication sInstance;
    /** Rows of the folder and app picker grids: 3 on narrow (loose layout) screens, 4 otherwise. */
    public static int sFolderRows = 4;
    /**
     * volatile, so a change made on one thread is seen by readers on others.
     */
    private static volatile boolean sSmartGroupRunning = false;
    private static boolean sIsScreenLarge;
    private static Set<String> sHiddenPackages;

    public IconCache mIconCache;
    private LauncherModel mModel;
    private WeakReference<Launcher> mLauncher;
    private WeakReference<LauncherProvider> mLauncherProvider;
    private boolean mHasWidgetActivity;
    /** The current theme's icon mask (icon_mask in its icons). */
    public Bitmap mMaskBitmap;
    /** The current theme's icon background and shade (icon_bg, icon_shade in its icons). */
    public Bitmap mIconBgBitmap;
    public Bitmap mIconShadeBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: LauncherModel.getInstance, called further down, reads it through
        // getAppContext.
        sInstance = this;

        // The theme store shares this process; its setup runs with any context.
        ThemeApp.init(this);

        final Configuration config = getResources().getConfiguration();
        // Screen size values are ordered, so both large and xlarge screens count as large.
        sIsScreenLarge = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        sFolderRows = LayoutStrategyFactory.getDefaultLayoutType(this)
                == ILayoutStrategyValue.LAYOUT_TYPE_LOOSE ? 3 : 4;
        // Whether any activity answers the widget pick intent. This is read once, at process
        // start.
        mHasWidgetActivity = !getPackageManager().queryIntentActivities(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK), 0).isEmpty();

        Setting.initializeLayoutStrategy(this);
        loadEffectSettings();

        // Icons are sized from the screen, and the icon cache makes its default icon at once.
        Utilities.setScreenWidth(this);
        mIconCache = new IconCache(this);
        // The theme applied is read from the launcher's own files, as the launcher reads it.
        Utilities.isOppoPhone(this);
        // Must come after the icon cache exists, since loadTheme flushes it.
        loadTheme();
        // The model takes mIconCache in its constructor, so it is created only after the icon
        // cache.
        mModel = LauncherModel.getInstance(true);
        // The receiver is taken down in onTerminate.
        mModel.mPackageUpdateHandler.registerReceiver();
    }

    @Override
    public void onTerminate() {
        // The platform calls onTerminate only in emulated processes, so on a device the receiver
        // lives as long as the process.
        if (mModel != null) {
            mModel.mPackageUpdateHandler.unregisterReceiver();
        }
        super.onTerminate();
    }

    /**
     * The page scroll and main menu in/out effects chosen in the settings (class names), for the
     * launcher and the settings screens alike.
     */
    private void loadEffectSettings() {
        SharedPreferences pref = Setting.getLauncherSettingPreferences(this);
        Setting.setWorkspaceEffectClassName(pref.getString(Setting.DESK_EFFECT_KEY, getString(R.string.NormalCls)));
        Setting.setMainMenuEffectClassName(pref.getString(Setting.MAINMENU_EFFECT_KEY, getString(R.string.NormalCls)));
        Setting.setMainMenuIOEffectClassName(pref.getString(Setting.MAINMENU_INOUT_EFFECT_KEY,
                getString(R.string.NormalIOEffectCls)));
    }

    public static LauncherApplication getAppContext() {
        return sInstance;
    }

    /**
     * Called by the launcher activity when it is created; the model binds to it through
     * LauncherModel.initialize.
     */
    public LauncherModel setLauncher(Launcher launcher) {
        // Held weakly, so the application does not keep a destroyed activity alive.
        mLauncher = new WeakReference<Launcher>(launcher);
        return mModel;
    }

    public Launcher getLauncher() {
        return mLauncher != null ? mLauncher.get() : null;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    void setLauncherProvider(LauncherProvider provider) {
        mLauncherProvider = new WeakReference<LauncherProvider>(provider);
    }

    /**
     * Starts the provider first when nothing has touched it yet.
     */
    public LauncherProvider getLauncherProvider() {
        // The weak reference may be unset or already cleared.
        LauncherProvider provider = mLauncherProvider != null ? mLauncherProvider.get() : null;
        if (provider == null) {
            final ContentProviderClient client = getContentResolver()
                    .acquireContentProviderClient(LauncherSettings.AUTHORITY);
            if (client != null) {
                // getLocalContentProvider gives null when the provider runs in another process,
                // and the method then returns null.
                provider = (LauncherProvider) client.getLocalContentProvider();
                // Released at once; the provider object itself stays usable.
                client.release();
            }
        }
        return provider;
    }

    public boolean getHasWidgetActivity() {
        return mHasWidgetActivity;
    }

    public static boolean isScreenLarge() {
        return sIsScreenLarge;
    }

    public static boolean isSmartGroupRunning() {
        return sSmartGroupRunning;
    }

    public static void setSmartGroupRunning(boolean running) {
        sSmartGroupRunning = running;
    }

    /**
     * Packages named in the hide_app_packagename array never show in the launcher's lists.
     */
    public static boolean shouldHideApplication(Context context, String packageName) {
        // A null package is never hidden.
        if (packageName == null) {
            return false;
        }
        // The array is read once, on first use. The class lock keeps two first callers from
        // building the set at the same time.
        synchronized (LauncherApplication.class) {
            if (sHiddenPackages == null) {
                sHiddenPackages = new HashSet<String>(Arrays.asList(
                        context.getResources().getStringArray(R.array.hide_app_packagename)));
            }
            return sHiddenPackages.contains(packageName);
        }
    }

    public static boolean shouldHideApplication(Context context, ComponentName component) {
        return component != null && shouldHideApplication(context, component.getPackageName());
    }

    /**
     * Takes the theme now applied (at start, and when ThemeApplyService applies one): its icon zip
     * is opened afresh, cached icons are dropped and the mask or scale parameters set.
     */
    public void loadTheme() {
        // The old icon zip is closed and cached icons flushed before the new theme's images are
        // read, so no icon of the previous theme survives.
        ThirdPartOppoThemeUtil.getThirdPartOppoThemeUtil().closeIconZip();
        mIconCache.flush();
        // Cleared first: a type other than MASK or SCALE leaves all three null.
        mMaskBitmap = mIconBgBitmap = mIconShadeBitmap = null;
        if (ConvertIcon.getIconBgTpye() == ConvertIcon.IconBgTpye.MASK) {
            setMaskBitmap();
        } else if (ConvertIcon.getIconBgTpye() == ConvertIcon.IconBgTpye.SCALE) {
            setCutAndScalePram();
        }
    }

    /**
     * Reloads the icon mask of the theme now applied.
     */
    public void setMaskBitmap() {
        mMaskBitmap = loadThemeIcon("icon_mask");
    }

    /**
     * Reloads the background and shade that icons are cut and scaled onto in the theme now
     * applied.
     */
    public void setCutAndScalePram() {
        mIconBgBitmap = loadThemeIcon("icon_bg");
        mIconShadeBitmap = loadThemeIcon("icon_shade");
    }

    private static Bitmap loadThemeIcon(String name) {
        final Drawable d = ThirdPartOppoThemeUtil.getThirdPartOppoThemeUtil().getIconDrawableByFileName(name);
        // A missing or non-bitmap drawable gives null.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }
}
