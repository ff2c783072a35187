/*
 * Keeps a synchronized in-memory list of app instances and turns components, resources and theme
 * files into icon bitmaps. loadInstanceList builds that list in three steps: it reads the rows
 * stored in the instance table, adds launchable components and the home entry that have no
 * instance yet, and drops instances that are no longer available. updatePackage, removePackage and
 * requestRemoveInstance change the list at once but put the affected instances into a
 * FinishBindCallback. Running that callback posts the database writes and deletes to
 * LauncherModel. Instances dropped while loading are held in mRemoveInstanceList, and their rows
 * are deleted only at the next setRemoveInstanceList call.
 */
package com.oppo.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.AppInstanceHome;
import com.nearme.launcher.AppInstanceImpl;
import com.nearme.launcher.R;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.TimeHelper;
import com.nearme.launcher.helper.IntentHelper;
import com.nearme.launcher.provider.dao.AppInstanceTableDao;
import com.nearme.launcher.provider.dao.ApplicationTableDao;
import com.nearme.launcher.utils.FavoriteTableDao;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.theme.ThemeUtil;
import com.oppo.launcher.theme.ThirdPartOppoThemeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconCache {
    public static final String TAG = "IconCache";
    public static final int DEFAULT_IPHONE_STYLE_ID = -1;

    /**
     * Set as the last step of the constructor, so getInstance returns null until an IconCache has
     * been built, and a later construction replaces the earlier one.
     */
    private static IconCache sInstance;
    public static IconCache getInstance() {
        return sInstance;
    }

    /**
     * Density used for every full-resolution icon lookup; the constructor sets it before
     * makeDefaultIcon runs, because building the default icon reads it.
     */
    private int mIconDpi;
    private final Bitmap mDefaultIcon;
    public final LauncherApplication mContext;
    private final ApplicationTableDao mApplicationDao;
    public final FavoriteTableDao mFavoriteDao;
    public final AppInstanceTableDao mInstanceDao;
    public final PackageManager mPM;

    public volatile boolean mExternalMounted = false;
    public long mLastMountedTime = System.currentTimeMillis();
    public final IntentHelper mIntentHelper;

    /**
     * Every method that reads or changes this list is synchronized on this IconCache.
     */
    private final List<AppInstance> mInstanceList = new ArrayList<AppInstance>();
    /**
     * Instances removed by checkAndRemoveAppInstance wait here until the next
     * setRemoveInstanceList call deletes their rows and releases their bitmaps.
     */
    private final List<AppInstance> mRemoveInstanceList = new ArrayList<AppInstance>();

    private ThirdPartOppoThemeUtil mThemeUtil;
    /**
     * isDefaultTheme reads the theme state once, while mInitDefaultTheme is still true, and
     * returns the cached answer after that.
     */
    private boolean mIsDefaultTheme = true;
    private boolean mInitDefaultTheme = true;

    public IconCache(LauncherApplication context) {
        mContext = context;
        mPM = context.getPackageManager();
        mThemeUtil = ThirdPartOppoThemeUtil.getThirdPartOppoThemeUtil();
        mIntentHelper = new IntentHelper(context);

        mIconDpi = onInitializeIconDpi(mContext);
        mApplicationDao = new ApplicationTableDao(mContext);
        mInstanceDao = new AppInstanceTableDao(mContext);
        mFavoriteDao = new FavoriteTableDao(mContext);

        // Must come after mIconDpi is assigned, since the default icon is loaded at that density.
        mDefaultIcon = makeDefaultIcon();
        sInstance = this;
    }

    /**
     * On large screens the density moves up one bucket so icons come from sharper assets: 120
     * becomes 160, 160 becomes 240, 240 becomes 320, and 320 stays 320. Any other density, and any
     * density on a normal screen, is used as is.
     */
    private int onInitializeIconDpi(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int iconDpi = dm.densityDpi;
        if (LauncherApplication.isScreenLarge()) {
            if (iconDpi == 120) {
                iconDpi = 160;
            } else if (iconDpi == 160) {
                iconDpi = 240;
            } else if (iconDpi == 240) {
                iconDpi = 320;
            } else if (iconDpi == 320){
                iconDpi = 320;
            }
        }
        return iconDpi;
    }

    /**
     * Returns null when the default icon resource is missing at this density; the exception is
     * printed and not rethrown.
     */
    public Drawable getFullResDefaultActivityIcon() {
        final Resources resources = mContext.getResources();
        Drawable drawable = null;
        try {
            drawable = resources.getDrawableForDensity(R.mipmap.sym_def_app_icon, mIconDpi);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * A missing resource id falls back to the default activity icon, so the result is null only
     * when that default is missing as well.
     */
    public Drawable getFullResIcon(Resources resources, int iconId) {
        Drawable d;
        try {
            d = resources.getDrawableForDensity(iconId, mIconDpi);
        } catch (Resources.NotFoundException e) {
            d = null; // fall through
        }

        if (d == null) {
            d = getFullResDefaultActivityIcon();
        }
        return d;
    }

    /**
     * An unknown package or an icon id of 0 goes straight to the default activity icon.
     */
    public Drawable getFullResIcon(String packageName, int iconId) {
        Resources resources;
        try {
            resources = mPM.getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            resources = null;
        }
        if (resources != null && iconId != 0)
            return getFullResIcon(resources, iconId);
        return getFullResDefaultActivityIcon();
    }

    /**
     * Loads the activity's own icon resource from its application's resources, and uses the
     * default activity icon when the package can't be found or the activity declares no icon.
     */
    public Drawable getFullResIcon(ResolveInfo info) {
        Resources resources;
        try {
            resources = mPM.getResourcesForApplication(info.activityInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            resources = null;
        }
        if (resources != null) {
            int iconId = info.activityInfo.getIconResource();
            if (iconId != 0) {
                return getFullResIcon(resources, iconId);
            }
        }
        return getFullResDefaultActivityIcon();
    }

    private Bitmap makeDefaultIcon() {
        Drawable d = getFullResDefaultActivityIcon();
        return Utilities.createIconBitmap(d, mContext);
    }

    public Bitmap getDefaultIcon() {
        return mDefaultIcon;
    }

    /**
     * Returns null for hidden packages. The code queries the package's components, and each
     * existing instance of the package removes its component from that query, so only components
     * without an instance remain. For example, if components A and B are found and A already has
     * an instance, B gets a new instance, and updateList holds both A and B. Each instance in
     * updateList is then refreshed, or detached and removed when it is no longer available. New
     * instances also produce main-menu items in mInsertList.
     */
    public synchronized FinishBindCallback updatePackage(final String pkgName) {
        FinishBindCallback callback = null;
        if (!LauncherApplication.shouldHideApplication(mContext, pkgName)) {
            List<ComponentName> componentList = new ArrayList<ComponentName>();
            mIntentHelper.queryPackageList(componentList, pkgName, null);

            callback = new FinishBindCallback(pkgName);
            List<AppInstance> addList = new ArrayList<AppInstance>();
            List<AppInstance> updateList = new ArrayList<AppInstance>();
            for (AppInstance iter : mInstanceList) {
                if (iter instanceof AppInstanceImpl) {
                    AppInstanceImpl real = (AppInstanceImpl) iter;
                    if (iter.isPackage(pkgName)) {
                        // Only AppInstanceImpl entries take part in this match; other instance
                        // types of the package are not refreshed here.
                        if (componentList.contains(real.mComponent)) {
                            componentList.remove(real.mComponent);
                        }
                        // Exist
                        updateList.add(real);
                    }
                }
            }

            for (ComponentName iter : componentList) {
                AppInstanceImpl real = new AppInstanceImpl(iter);
                real.setFromDatabase(false);
                real.generateId();
                if (real.isAvailable(this, true)) {
                    real.mIsNew = true;
                    real.forceUpdate();
                    real.update(this);
                    // New instances are also in updateList, so the loop below checks their
                    // availability and updates them a second time.
                    real.setRequestRebind(true);

                    addList.add(real);
                    updateList.add(real);
                    mInstanceList.add(real);
                }
            }
            List<AppInstance> deleteList = new ArrayList<AppInstance>();
            for (AppInstance iter : updateList) {
                iter.setRequestRebind(true);
                if (iter.isAvailable(this, true)) {
                    iter.forceUpdate();
                    iter.update(this);
                } else {
                    iter.setDetached(true);
                    deleteList.add(iter);
                }
            }

            mInstanceList.removeAll(deleteList);
            for (AppInstance iter : addList) {
                ApplicationInfo info = iter.createMainMenuItem();
                if (info != null) {
                    info.generateId();
                    callback.mInsertList.add(info);
                }
            }
            // Gives the refreshed and detached instances to the callback, whose run writes or
            // deletes their rows later.
            Utils.setList(callback.mUpdateList, updateList);

            checkInstanceListError();
        }
        return callback;
    }

    public synchronized FinishBindCallback removePackage(final String pkgName) {
        // pkgName must be non-empty. Because the name is non-null, the callback is marked to
        // include app widgets.
        Preconditions.checkState(!Utils.isNullOrEmpty(pkgName));
        FinishBindCallback callback = new FinishBindCallback(pkgName);
        // Matching instances go straight into the callback's update list, so that list holds the
        // same instances that are removed from mInstanceList.
        List<AppInstance> deleteList = callback.mUpdateList;
        for (AppInstance iter : mInstanceList) {
            if (iter.isPackage(pkgName)) {
                iter.setRequestRebind(true);
                iter.setDetached(true);
                deleteList.add(iter);
            }
        }

        mInstanceList.removeAll(deleteList);
        return callback;
    }

    /**
     * The instance is flagged as detached even when it is not in the list. In that case the
     * callback carries nothing to delete. A null package name makes mIncludeAppWidget false.
     */
    public synchronized FinishBindCallback requestRemoveInstance(AppInstance instance) {
        instance.setRequestRebind(true);
        instance.setDetached(true);

        FinishBindCallback callback = new FinishBindCallback(null);
        List<AppInstance> deleteList = callback.mUpdateList;
        for (AppInstance iter : mInstanceList) {
            if (iter == instance) {
                deleteList.add(iter);
            }
        }

        mInstanceList.removeAll(deleteList);
        return callback;
    }

    public synchronized void flush() {
        requestForceUpdate();
    }

    /**
     * Unlike the callback path, this writes each matching instance's row at once on the caller's
     * thread. One ContentValues object is reused for all the writes.
     */
    public synchronized void requestUpdate(final ApplicationInfo application) {
        String pkgName = application.componentName.getPackageName();

        ContentValues values = new ContentValues();
        for (AppInstance iter : mInstanceList) {
            if (iter.isPackage(pkgName)) {
                iter.isAvailable(this, true);
                iter.forceUpdate();
                iter.update(this);
                // Direct update
                iter.write(mInstanceDao, values);

            }
        }
    }

    /**
     * Linear search that returns the themed bitmap of the first instance whose intent equals the
     * given one, or null when none does.
     */
    public synchronized Bitmap getIcon(Intent intent) {
        Preconditions.checkNotNull(intent);
        for (AppInstance iter : mInstanceList) {
            if (iter.mIntent.equals(intent)) {
                return iter.getThemeBitmap();
            }
        }
        return null;
    }

    public synchronized Bitmap getIcon(ComponentName component, ResolveInfo resolveInfo, HashMap<Object, CharSequence> labelCache) {
        Preconditions.checkNotNull(component);
        for (AppInstance iter : mInstanceList) {
            if (iter.mComponent.equals(component)) {
                return iter.getThemeBitmap();
            }
        }
        return null;
    }

    public final boolean isDefaultTheme(){
        if(mInitDefaultTheme){
            mIsDefaultTheme = ThemeUtil.isDefaultTheme();
            mInitDefaultTheme = false;
        }
        return mIsDefaultTheme;
    }

    /**
     * Looks up the icon name stored for this component in the application table;
     * getBitmapFromTheme treats a null result as no themed icon.
     */
    public String getIconName(ComponentName componentName){
        return mApplicationDao.queryIconName(componentName);
    }

    /***********************************
     * Theme
     ***********************************/
    public final Bitmap getBitmapFromTheme(ComponentName componentName) {
        String iconName = getIconName(componentName);
        if(iconName != null){
            return getBitmapFromTheme(iconName);
        }else{
            return null;
        }
    }

    public final Bitmap getBitmapFromDefaultTheme(ComponentName componentName) {
        String iconName = getIconName(componentName);
        if (!Utils.isNullOrEmpty(iconName)) {
            return getBitmapFromDefaultTheme(iconName);
        }
        return null;
    }

    /**
     * An empty or null name gives null. Under the default theme, the name is resolved from this
     * app's own drawables. Otherwise the theme utility supplies the drawable, and any drawable
     * that is not a BitmapDrawable gives null.
     */
    public final Bitmap getBitmapFromTheme(String iconName) {
        if (!Utils.isNullOrEmpty(iconName)) {
            if (isDefaultTheme()) {
                return getBitmapFromDefaultTheme(iconName);
            } else {
                Drawable drawable = mThemeUtil.getIconDrawableByFileName(iconName);
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
            }
        }
        return null;
    }

    public Bitmap getBitmapFromDefaultTheme(String iconName) {
        if (!Utils.isNullOrEmpty(iconName)) {
            final Resources res = mContext.getResources();
            // getIdentifier returns 0 when no drawable has this name, which is why only positive
            // ids are decoded.
            int resId = res.getIdentifier(iconName, "drawable", "com.nearme.launcher");
            if (resId > 0) {
                return BitmapFactory.decodeResource(res, resId);
            }
        }
        return null;
    }

    /**
     * Resolves a drawable by name inside another package's resources and rasterizes it; the result
     * is null when the package is unknown or has no drawable with that name.
     */
    public final Bitmap getBitmapFromPackageResource(String packageName, String iconName) {
        try {
            Resources resource = mPM.getResourcesForApplication(packageName);
            int resId = resource.getIdentifier(iconName, "drawable", packageName);
            if (resId > 0) {
                Drawable drawable = resource.getDrawable(resId);
                if (drawable != null) {
                    return Utils.createBitmap(drawable);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the activity's explicit icon resource first. If the package or resource is missing, or
     * the id is not positive, it falls back to ActivityInfo.loadIcon, which uses the package
     * manager's own default icon chain.
     */
    public final Bitmap getBitmapFromPackage(ResolveInfo resolveInfo) {
        Preconditions.checkNotNull(resolveInfo);
        Drawable drawable = null;
        try {
            int iconId = resolveInfo.activityInfo.getIconResource();
            if (iconId > 0) {
                Resources resources = mPM.getResourcesForApplication(resolveInfo.activityInfo.applicationInfo);
                drawable = resources.getDrawable(iconId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "createBitmapFromPackage", e);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "createBitmapFromPackage", e);
        }
        if (drawable == null) {
            drawable = resolveInfo.activityInfo.loadIcon(mPM);
        }
        return (drawable == null ? null : Utils.createBitmap(drawable));
    }

    /**
     * Takes the all-apps button from the current third-party theme. When that yields no bitmap, it
     * resolves the same resource entry name among the default-theme drawables.
     */
    public final Bitmap createHomeBitmapFromTheme(){
        Bitmap bitmap = createHomeBitmapFromThemeImpl();
        if(bitmap == null){
            String iconName = mContext.getResources().getResourceEntryName(R.drawable.allapps_button_normal);
            if(!Utils.isNullOrEmpty(iconName)){
                bitmap = getBitmapFromDefaultTheme(iconName);
            }
        }
        return bitmap;
    }

    public final Bitmap createHomeBitmapFromDefaultTheme(){
        String iconName = mContext.getResources().getResourceEntryName(R.drawable.allapps_button_normal);
        Preconditions.checkState(!Utils.isNullOrEmpty(iconName));
        return getBitmapFromDefaultTheme(iconName);
    }

    /**
     * Checks ThemeUtil directly instead of the cached isDefaultTheme, so it follows the current
     * theme state on each call. Only a BitmapDrawable result is used.
     */
    private final Bitmap createHomeBitmapFromThemeImpl(){
        Bitmap bitmap = null;
        if(!ThemeUtil.isDefaultTheme()){
            Resources resources = mContext.getResources();
            Drawable drawable = ThirdPartOppoThemeUtil.getDrawable(R.drawable.allapps_button_normal, resources);
            if(drawable instanceof BitmapDrawable){
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return bitmap;
    }

    /***************************
     * Util
     ***************************/
    public final Bitmap createIconBitmap(Bitmap bitmap, boolean isAlien) {
        Preconditions.checkNotNull(bitmap);
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
        return Utilities.createIconBitmap(drawable, mContext, isAlien, -1);
    }

    /**
     * Hands dst to the Utilities overload and reports success as a non-null result; the returned
     * bitmap itself is dropped.
     */
    public final boolean createIconBitmap(Bitmap dst, Bitmap src, boolean isAlien) {
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), src);
        Bitmap result = Utilities.createIconBitmap(dst, drawable, mContext, isAlien, -1);
        return result != null;
    }

    /**
     * Queries all launchable components into a map keyed by component, then adds the home
     * component to the list of components still needing an instance. Each existing AppInstanceImpl
     * strikes its component from that list and takes the fresh ResolveInfo, and is flagged for
     * rebind when setResolveInfo reports a change. Components left over become new instances; the
     * home component is the one case built without a ResolveInfo.
     */
    private synchronized void checkAddApplicationInstanceList() {
        Map<ComponentName, ResolveInfo> resolveList = new HashMap<ComponentName, ResolveInfo>();
        mIntentHelper.queryMap(resolveList, null, null);

        List<ComponentName> remainList = new ArrayList<ComponentName>(resolveList.keySet());
        remainList.add(AppInstanceHome.HOME_COMPONENT);

        // Update exist instance resolveInfo
        for (AppInstance iter : mInstanceList) {
            if (iter instanceof AppInstanceImpl) {
                AppInstanceImpl instance = (AppInstanceImpl) iter;
                remainList.remove(instance.mComponent);
                ResolveInfo info = resolveList.get(iter.mComponent);
                // A component that no longer resolves gets a null here and keeps its old
                // ResolveInfo; checkAndRemoveAppInstance decides whether it stays.
                if (info != null && instance.setResolveInfo(info, mPM)) {
                    instance.setRequestRebind(true);
                }

            } else {
                iter.isAvailable(this, true);
            }
        }

        for (ComponentName iter : remainList) {
            AppInstance instance = null;
            if (AppInstanceHome.HOME_COMPONENT.equals(iter)) {
                instance = new AppInstanceHome();
            } else {
                ResolveInfo info = resolveList.get(iter);
                if (info != null) {
                    AppInstanceImpl appInstance = new AppInstanceImpl(iter);
                    appInstance.setResolveInfo(info, mPM);
                    instance = appInstance;
                }
            }
            if (instance != null) {
                instance.setRequestRebind(true);
                instance.setFromDatabase(false);
                instance.generateId();
                mInstanceList.add(instance);
            }
        }

        resolveList.clear();
        remainList.clear();
    }

    /**
     * The table is read only when the list is empty, so repeated loads keep the instances already
     * in memory. A row equal to one already added is a duplicate, and its row is deleted by id
     * instead of being kept.
     */
    private synchronized void initInstanceList() {
        TimeHelper helper = new TimeHelper();
        if (mInstanceList.isEmpty()) {
            helper.reset();
            List<AppInstance> instanceList = new ArrayList<AppInstance>();
            mInstanceDao.read(instanceList, null, null);

            for (AppInstance iter : instanceList) {
                if (!mInstanceList.contains(iter)) {
                    mInstanceList.add(iter);
                } else {
                    Log.e(TAG, "initInstanceList check same instance");
                    mInstanceDao.delete(iter.mId);
                }
            }
            helper.mark();
            Log.e(TAG, "initInstanceList:" + helper.mTimeMillis);
        }
        checkInstanceListError();
    }

    /**
     * Using flags are cleared before dispatchInstance runs over addList, so any instance still
     * marked unused afterwards has no cell. Instances that are attached, visible, unused and
     * required in the main menu are put into remainList.
     */
    public synchronized void checkNotUsedMainMenuInstanceList(List<AppInstance> remainList, List<ScreenCellInfo> addList) {
        Preconditions.checkNotNull(remainList);
        Preconditions.checkNotNull(addList);
        for (AppInstance iter : mInstanceList) {
            iter.setUsing(false);
        }
        ScreenCellInfo.dispatchInstance(addList, this);
        for (AppInstance iter : mInstanceList) {
            if (!iter.isDetached() && iter.isVisible() && !iter.isUsing()) {
                if (iter.mustExistOneInMainMenu())
                    remainList.add(iter);
            }
        }
    }

    /**
     * Collects every instance flagged for rebind as an update, and builds a main-menu item for
     * each required instance that has no cell. The callback gets a null package and no app
     * widgets.
     */
    public synchronized FinishBindCallback checkUpdateTask(List<ScreenCellInfo> addList) {
        FinishBindCallback callback = new FinishBindCallback(null, false);

        List<AppInstance> remainList = new ArrayList<AppInstance>();
        checkNotUsedMainMenuInstanceList(remainList, addList);
        for (AppInstance iter : mInstanceList) {
            if (iter.isRequestRebind()) {
                callback.mUpdateList.add(iter);
            }
        }

        for (AppInstance iter : remainList) {
            ApplicationInfo info = iter.createMainMenuItem();
            if (info != null) {
                info.generateId();
                callback.mInsertList.add(info);
            }
        }
        return callback;
    }

    /**
     * The order matters: database rows first, so newly found components are added only when they
     * have no stored instance, and the availability check last, so it covers both sets.
     */
    public synchronized void loadInstanceList() {
        initInstanceList();
        checkAddApplicationInstanceList();
        checkAndRemoveAppInstance();
    }

    public synchronized void updateInstanceList() {
        for (AppInstance iter : mInstanceList) {
            iter.update(this);
        }
    }

    /**
     * Unavailable instances are detached and parked in mRemoveInstanceList; this also deletes the
     * rows of whatever an earlier call had parked. Available ones are asked to update.
     */
    private synchronized void checkAndRemoveAppInstance() {
        List<AppInstance> deleteList = new ArrayList<AppInstance>();
        for (AppInstance iter : mInstanceList) {
            boolean isAvailable = iter.isAvailable(this, false);
            if (!isAvailable) {
                iter.setDetached(true);
                deleteList.add(iter);
            } else {
                iter.requestUpdate();
            }
        }

        mInstanceList.removeAll(deleteList);
        setRemoveInstanceList(deleteList);
        // setRemoveInstanceList copied the elements with addAll, so clearing this local list
        // leaves the parked instances in place.
        deleteList.clear();
        checkInstanceListError();
    }

    public synchronized void writeInstanceList() {
        ContentValues v = new ContentValues();
        for (AppInstance iter : mInstanceList) {
            iter.write(mInstanceDao, v);
        }
    }

    /**
     * Writes only instances that are new (not from the database) or flagged for rebind, then
     * clears their flag. Passing null then flushes the parked removed instances without parking
     * new ones.
     */
    public synchronized void writeInstancesAndReleaseBitmap() {
        ContentValues v = new ContentValues();
        for (AppInstance iter : mInstanceList) {
            if (!iter.isFromDatabase() || iter.isRequestRebind()) {
                iter.write(mInstanceDao, v);
                iter.setRequestRebind(false);
            }
        }
        setRemoveInstanceList(null);
        checkInstanceListError();
    }

    /**
     * Deletes the rows of the instances parked so far and frees their bitmaps, then parks
     * removeList in their place; with null, nothing is parked.
     */
    private synchronized void setRemoveInstanceList(List<AppInstance> removeList) {
        for (AppInstance iter : mRemoveInstanceList) {
            iter.delete(mInstanceDao);
            iter.releaseAllBitmap();
        }

        mRemoveInstanceList.clear();
        if (removeList != null) {
            mRemoveInstanceList.addAll(removeList);
        }
    }

    /**
     * Inner class that uses the enclosing cache's instance table. mInsertList holds main-menu
     * items for the binder to add, and mUpdateList holds instances whose rows must be written or
     * deleted.
     */
    public class FinishBindCallback implements Runnable {
        public final String mPkgName;
        public final boolean mIncludeAppWidget;
        public final List<ApplicationInfo> mInsertList = new ArrayList<ApplicationInfo>();
        public final List<AppInstance> mUpdateList = new ArrayList<AppInstance>();

        private FinishBindCallback(String packageName) {
            mPkgName = packageName;
            mIncludeAppWidget = (packageName != null);
        }

        private FinishBindCallback(String packageName, boolean addAppWidget) {
            mPkgName = packageName;
            mIncludeAppWidget = addAppWidget;
        }

        /**
         * The database work runs on whatever LauncherModel.post schedules, not on the thread that
         * calls run.
         */
        public void run() {
            LauncherModel.post(new Runnable() {

                @Override
                public void run() {
                    doInstanceList(mUpdateList);
                }
            });
        }

        /**
         * Detached instances have their row deleted and their bitmaps released, and LauncherModel
         * is told when an instance of it exists. Other instances are written. Every handled
         * instance has its rebind flag cleared, and the list is emptied, so running the callback
         * again does nothing.
         */
        private void doInstanceList(List<AppInstance> updateList) {
            LauncherModel model = LauncherModel.getInstance(false);
            ContentValues v = new ContentValues();

            for (AppInstance iter : updateList) {
                if (iter != null) {
                    if (iter.isDetached()) {
                        mInstanceDao.delete(iter.mId);
                        iter.releaseAllBitmap();
                        if (model != null) {
                            model.onDeleteInstance(iter);
                        }
                    } else {
                        iter.write(mInstanceDao, v);
                    }
                    iter.setRequestRebind(false);
                }
            }

            updateList.clear();
        }
    }

    /**
     * Makes a main-menu item for each instance of AppInstanceImpl's type value that must exist in
     * the main menu; an instance that makes no item is skipped.
     */
    public synchronized void getInstalledAppList(List<ApplicationInfo> list) {
        ApplicationInfo info;
        for (AppInstance iter : mInstanceList) {
            if (iter.mType == AppInstanceImpl.TYPE_VALUE && iter.mustExistOneInMainMenu()) {
                info = iter.createMainMenuItem();
                if (info != null) {
                    list.add(info);
                }
            }
        }
    }

    public synchronized void getSystemAppInstance(List<AppInstance> systemList) {
        for (AppInstance iter : mInstanceList) {
            // Same filter as getInstalledAppList, but keeps only instances that are not removable.
            if (iter.mType == AppInstanceImpl.TYPE_VALUE && !iter.mIsRemovable && iter.mustExistOneInMainMenu()) {
                systemList.add(iter);
            }
        }
    }

    /**
     * Not synchronized: the row write is posted to LauncherModel and runs later on that queue.
     */
    public void writeAppInstance(final AppInstance instance) {
        LauncherModel.post(new Runnable() {

            @Override
            public void run() {
                instance.write(mInstanceDao, new ContentValues());
            }
        });
    }

    /**
     * Deletes at once: the instance leaves the list, its bitmaps are released, and its row is
     * deleted on the caller's thread.
     */
    public synchronized void deleteAppInstance(AppInstance instance) {
        mInstanceList.remove(instance);
        instance.releaseAllBitmap();
        instance.delete(mInstanceDao);
    }

    public synchronized AppInstance findMatchInstance(ItemInfo info) {
        for (AppInstance iter : mInstanceList) {
            if (info.doMatchInstance(iter)) {
                return iter;
            }
        }
        return null;
    }

    /**
     * Adds the instance only if it is not already listed and its row write returns a positive row
     * id; in any other case it returns false and the list is unchanged.
     */
    public synchronized boolean checkAddAppInstance(AppInstance instance) {
        boolean result = false;
        if (!mInstanceList.contains(instance)) {
            instance.generateId();
            long rowId = instance.write(mInstanceDao, new ContentValues());
            if (rowId > 0) {
                mInstanceList.add(instance);
                result = true;
            }
        }
        return result;
    }

    
    /**
     * Flags every instance for a forced update; flush does nothing else.
     */
    public synchronized void requestForceUpdate() {
        for (AppInstance iter : mInstanceList) {
            iter.forceUpdate();
        }
    }

    private synchronized void checkInstanceListError() {
        
    }
}
