/*
 * Standard launcher entry for one activity, identified by its component and launched with the
 * intent from Intents.createMainLauncherIntent. isAvailable resolves the activity when needed,
 * copies its title, storage, removability and install time, and requests a rebind when any of them
 * changed. onUpdate tries the package icon path first, then the stored database icon, then the
 * cache's default icon, and records which one won in the data source. The creator rebuilds rows of
 * item type 0 and turns the launcher's own home component into AppInstanceHome.
 */
package com.nearme.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.provider.dao.AppInstanceTableDao;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.ShortcutInfo;

public class AppInstanceImpl extends AppInstance {

    public static final String TAG = "AppInstanceImpl";

    public static final int TYPE_VALUE = 0;

    /**
     * Throws a state-check error for rows whose item_type is not 0 or whose package or class is
     * null or empty.
     */
    public static final IAppInstanceCreator<AppInstanceImpl> CREATOR = new IAppInstanceCreator<AppInstanceImpl>() {

        @Override
        public AppInstanceImpl create(AppInstanceTableDao dao, CursorObj obj) {
            int type = obj.getInt("item_type");
            Preconditions.checkState(type == TYPE_VALUE);
            String pkgName = obj.getString("pkg_name");
            String clsName = obj.getString("cls_name");
            Preconditions.checkState(!Utils.isNullOrEmpty(pkgName));
            Preconditions.checkState(!Utils.isNullOrEmpty(clsName));

            ComponentName componentName = new ComponentName(pkgName, clsName);
            AppInstanceImpl appInstance;
            if (componentName.equals(AppInstanceHome.HOME_COMPONENT)) {
                appInstance = new AppInstanceHome();
            } else {
                appInstance = new AppInstanceImpl(componentName);
            }
            appInstance.createFrom(dao, obj);
            return appInstance;
        }
    };

    public AppInstanceImpl(ComponentName component) {
        super(component);
    }

    /**
     * mResolveInfo is set before onInitialize, so isAvailable reuses it unless forced. The title
     * stays empty until setResolveInfo runs.
     */
    public AppInstanceImpl(ResolveInfo resolveInfo) {
        super();

        Preconditions.checkNotNull(resolveInfo);
        mResolveInfo = resolveInfo;
        onInitialize(Intents.toComponentName(resolveInfo));
    }

    /**
     * Equal when o is an AppInstanceImpl with the same component.
     */
    @Override
    public boolean equals(Object o) {
        boolean epual = false;
        if (super.equals(o) && o instanceof AppInstanceImpl) {
            AppInstanceImpl item = (AppInstanceImpl)o;
            epual = (mComponent.equals(item.mComponent));
        }
        return epual;
    }

    @Override
    public String toString() {
        ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("id", mId);
        helper.add("title", mTitle);
        helper.add("bind", isRequestRebind());
        helper.add("package", mPkgName);
        helper.add("class", mClsName);
        helper.add("themeBitmap", Utils.getBitmapState(mThemeBitmap));
        return helper.toString();
    }

    /**
     * Sets item type 0 and app id 0 for this class and AppInstanceHome.
     */
    @Override
    public void onInitialize(ComponentName component) {
        super.onInitialize(component);
        mType = TYPE_VALUE;
        mAppId = 0L;
    }

    /**
     * Throws if mComponent is null, which is why the base onInitialize assigns it before calling
     * this.
     */
    @Override
    protected Intent onBuildIntent() {
        Intent intent = Intents.createMainLauncherIntent();
        intent.setComponent(Preconditions.checkNotNull(mComponent));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    @Override
    public void createFrom(AppInstanceTableDao dao, CursorObj obj) {
        super.createFrom(dao, obj);
    }

    @Override
    public ApplicationInfo createMainMenuItem() {
        ApplicationInfo info = new ApplicationInfo(mComponent);
        info.setInstance(this);
        return info;
    }

    @Override
    public boolean isPackage(String packageName) {
        return mPkgName.equals(packageName);
    }

    @Override
    public ShortcutInfo createWorkspaceItem() {
        ShortcutInfo info = new ShortcutInfo();
        info.setInstance(this);
        return info;
    }

    @Override
    public boolean mustExistOneInMainMenu() {
        return true;
    }

    /**
     * Copies title, storage location, removability and install time from the resolved activity.
     *
     * @return whether any of these values changed
     */
    public boolean setResolveInfo(ResolveInfo resolveInfo, PackageManager manager) {
        Preconditions.checkNotNull(resolveInfo);
        boolean updated = false;
        // Falls back to the activity name when no label loads, and to an empty string when both
        // are null, so mTitle never becomes null here.
        CharSequence title = resolveInfo.activityInfo.loadLabel(manager);
        if (title == null) {
            title = resolveInfo.activityInfo.name;
        }

        String titleString;
        if (title != null) {
            titleString = title.toString();
        } else {
            titleString = "";
        }
        if (!Utils.equal(mTitle, titleString)) {
           mTitle = titleString;
            updated = true;
        }

        boolean inExternal = inExternal(resolveInfo.activityInfo.applicationInfo);
        if (mInExternal != inExternal) {
            mInExternal = inExternal;
            updated = true;
        }

        // system apps cannot be removed
        boolean isRemovable = !isSystem(resolveInfo.activityInfo.applicationInfo);
        if (mIsRemovable != isRemovable) {
            mIsRemovable = isRemovable;
            updated = true;
        }

        long createTime = getApkInstallTime(resolveInfo.activityInfo.applicationInfo);
        if (mCreateTime != createTime) {
            mCreateTime = createTime;
            updated = true;
        }

        // Cached even when nothing changed, so later isAvailable calls can skip resolving.
        mResolveInfo = resolveInfo;
        return updated;
    }

    @Override
    public boolean isAvailable(IconCache cache, boolean forceResolveInfo) {
        boolean available = true;
        if (forceResolveInfo || mResolveInfo == null) {
            // A null result overwrites the cached info, so the next call resolves again.
            mResolveInfo = cache.mPM.resolveActivity(mIntent, 0);
            if (mResolveInfo != null) {
                if (setResolveInfo(mResolveInfo, cache.mPM)) {
                    setRequestRebind(true);
                }
            }
        }
        // an app on unmounted external storage stays available
        available = mResolveInfo != null || (!cache.mExternalMounted && mInExternal);
        // For example, an external-storage app with storage unmounted and no resolved activity
        // returns true. The same app with storage mounted returns false.
        return available;
    }

    /**
     * Only a successful package load sets PACKAGE and requests a rebind. The fallbacks run only
     * while the source is still NONE, so an icon already taken from the database or the default is
     * kept until a package load succeeds.
     */
    @Override
    protected void onUpdate(IconCache cache, boolean forceUpdate) {
        boolean handled = false;
        if (forceUpdate || mDataSource != DataSource.PACKAGE) {
            handled = onLoadFromPackage(cache, mResolveInfo);
        }
        if (handled) {
            setRequestRebind(true);
            setDataSource(DataSource.PACKAGE);
        } else {
            if (mDataSource == DataSource.NONE) {
                if (isFromDatabase() && onLoadFromDatabase(cache)) {
                    setDataSource(DataSource.DATABASE);
                } else {
                    // If the default icon also fails, the source stays NONE and a later update
                    // tries the fallbacks again. For example, a database row without resolve info
                    // ends at DATABASE when an icon is stored and at DEFAULT otherwise.
                    if (mDataSource == DataSource.DEFAULT || !onLoadFromDefault(cache)) {
                        setDataSource(DataSource.NONE);
                    } else {
                        setDataSource(DataSource.DEFAULT);
                    }
                }
            }
        }
    }

    /**
     * Loads the icon from the current theme, then the default theme, then the package itself,
     * and stores a default-theme based copy in the bitmap buffer.
     */
    private boolean onLoadFromPackage(IconCache cache, ResolveInfo resolveInfo) {
        boolean updated = false;
        if (resolveInfo == null) {
            return updated;
        }

        // In the default theme the current-theme icon is already the default-theme icon, so it can
        // go straight into the buffer.
        boolean createBufferByThemeBitmap = cache.isDefaultTheme();
        String name = cache.getIconName(mComponent);

        // An empty icon name for the launcher's own component falls back to the home icon resource
        // name.
        if (Utils.isNullOrEmpty(name) && Utils.isNearmeLauncher(mPkgName, mClsName)) {
            name = "ic_launcher_home";
        }

        boolean isAlienBitMap = false;
        Bitmap bitmap;
        if (createBufferByThemeBitmap) {
            bitmap = cache.getBitmapFromTheme(name);
            if (bitmap != null) {
                isAlienBitMap = false;
            } else {
                bitmap = cache.getBitmapFromPackage(resolveInfo);
                if (bitmap != null) {
                    isAlienBitMap = true;
                } else {
                    bitmap = null;
                    isAlienBitMap = false;
                }
            }
        } else {
            // Outside the default theme the order is current theme, default theme, package. Only a
            // current-theme hit leaves the buffer to be filled from the default theme below.
            bitmap = cache.getBitmapFromTheme(name);
            if (bitmap != null) {
                isAlienBitMap = false;
            } else {
                bitmap = cache.getBitmapFromDefaultTheme(name);
                if (bitmap != null) {
                    isAlienBitMap = true;
                    createBufferByThemeBitmap = true;
                } else {
                    bitmap = cache.getBitmapFromPackage(resolveInfo);
                    if (bitmap != null) {
                        isAlienBitMap = true;
                        createBufferByThemeBitmap = true;
                    } else {
                        bitmap = null;
                        isAlienBitMap = false;
                    }
                }
            }
        }

        // The result reports whether the cache rendered into the canvas. The buffer is still
        // written even when rendering failed.
        if (bitmap != null) {
            updated = setThemeBitmapFromSource(cache, bitmap, isAlienBitMap);
            boolean handled = false;
            if (createBufferByThemeBitmap && bitmap != null) {
                setBitmapBuffer(bitmap);
                handled = true;
            }
            bitmapRecycle(bitmap);
            // Reached only for a current-theme icon in a non-default theme, so the stored copy is
            // fetched separately from the default theme by component.
            if (!handled) {
                // the stored icon comes from the default theme
                bitmap = cache.getBitmapFromDefaultTheme(mComponent);
                if (bitmap != null) {
                    setBitmapBuffer(bitmap);
                    bitmapRecycle(bitmap);
                }
            }
        }

        return updated;
    }
}
