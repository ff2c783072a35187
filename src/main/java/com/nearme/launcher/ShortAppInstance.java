/*
 * Represents an ordinary launcher shortcut that stores an intent string and an icon that comes
 * either from another package's resource or from a bitmap kept in the database. Items are built by
 * CREATOR from a database row, by the intent constructor, or by parse() from a shortcut-install
 * Intent. isAvailable() resolves the target package and keeps mAppInfo and its derived flags in
 * sync through setAppInfo(). onUpdate() then picks the icon source in order: package or resource,
 * database, default. The loaded bitmap is only transient: onLoadFromPackage() themes it, copies it
 * into the bitmap buffer and recycles it.
 */
package com.nearme.launcher;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.provider.dao.AppInstanceTableDao;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.ShortcutInfo;

import java.net.URISyntaxException;

/**
 * 保存快捷方式的信息，包括:<br/>
 * intent: 以字符串形式保存<br/>
 * 包名<br/>
 * 图标: 资源文件或者直接保存位图<br/>
 * 其他关键信息<br/>
 */
public class ShortAppInstance extends AppInstance {

    public static final String TAG = ShortAppInstance.class.getSimpleName();

    /** 表示当前值得意义: 快捷方式 */
    public static final int TYPE_VALUE = 1;
    
    /** 标识当前图标来自于包资源 */
    public static final int BITMAP_FROM_RESOURCE = 0;
    /** 标识当前图标来自于数据库 */
    public static final int BITMAP_FROM_DATABASE = 1;
    
    /**
     * Cached result of the last package lookup; null means not looked up yet or not installed, and
     * isAvailable() treats it that way.
     */
    private ApplicationInfo mAppInfo;
    /**
     * Transient source bitmap, set by setIconResource(Bitmap) or loaded on demand, and recycled
     * and cleared after each successful theming pass.
     */
    private Bitmap mIconBitmap;
    /**
     * Only set for resource icons, both by setIconResource(String, String) and by createFrom() for
     * BITMAP_FROM_RESOURCE rows.
     */
    private Intent.ShortcutIconResource mIconResource;
    
    public static final AppInstance.IAppInstanceCreator<ShortAppInstance> CREATOR
        = new AppInstance.IAppInstanceCreator<ShortAppInstance>() {

        @Override
        public ShortAppInstance create(AppInstanceTableDao dao, CursorObj cursor) {
            // Only rows whose item_type is TYPE_VALUE may be built here, so a row of another type
            // fails the state check.
            final int type = cursor.getInt("item_type");
            Preconditions.checkState(type == TYPE_VALUE);
            final String intentStr = cursor.getString("intent");
            Intent intent = null;
            try {
                intent = Intent.parseUri(intentStr, 0);
            } catch (URISyntaxException e) {
                // A malformed intent string leaves intent null, so the failure then surfaces at
                // checkNotNull rather than as a half-built item.
                e.printStackTrace();
            }
            Preconditions.checkNotNull(intent);
            ShortAppInstance item = new ShortAppInstance(intent);
            // The intent constructor fills the package and class fields first, then createFrom()
            // loads the remaining columns, including the icon fields.
            item.createFrom(dao, cursor);
            return item;
        }
    };
    
    public ShortAppInstance() {
        mType = TYPE_VALUE;
        // Plain shortcuts carry app id 0, unlike web apps, which need a positive id.
        mAppId = 0;
    }
    
    public ShortAppInstance(Intent intent) {
        this();
        Preconditions.checkNotNull(intent);
        mIntent = intent;
        // mIntentString is the form used by equals(), so it must be derived from the same intent
        // that is stored.
        mIntentString = intent.toUri(0);
        mComponent = mIntent.getComponent();
        // Shortcuts without an explicit component keep a null package here, which
        // setIconResource() may later fill from the icon package.
        if(mComponent!=null) {
            mPkgName = mComponent.getPackageName();
            mClsName = mComponent.getClassName();
        }
    }
    
    /**
     * 设置当前的图标为资源类型的图标
     * @param packageName 包名
     * @param resourceName 资源名
     */
    public void setIconResource(String packageName, String resourceName) {
        Preconditions.checkArgument(!Utils.isNullOrEmpty(packageName));
        Preconditions.checkArgument(!Utils.isNullOrEmpty(resourceName));
        mIconType = BITMAP_FROM_RESOURCE;
        mIconPkg = packageName;
        mIconRes = resourceName;
        final Intent.ShortcutIconResource res = new Intent.ShortcutIconResource();
        res.packageName = mIconPkg;
        res.resourceName = mIconRes;
        mIconResource = res;
        // Fallback for intents without a component: the icon's package becomes the package that
        // isAvailable() checks.
        if(mPkgName==null)
            mPkgName = mIconPkg;
    }
    
    /**
     * 设置图标为数据库类型的图标
     */
    public void setIconResource(Bitmap bitmap) {
        Preconditions.checkState(bitmap!=null && !bitmap.isRecycled());
        mIconType = BITMAP_FROM_DATABASE;
        // The bitmap is later recycled by onLoadFromPackage(), so the caller gives up ownership
        // and must not reuse it.
        mIconBitmap = bitmap;
    }
    
    @Override
    public String toString() {
        ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("id", mId);
        helper.add("title", mTitle);
        helper.add("iconType", mIconType);
        helper.add("pkg_name", mPkgName);
        helper.add("cls_name", mClsName);
        if (mIconResource != null) {
            helper.add("icon_res", mIconResource);
        }
        return helper.toString();
    }
    
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // Equal only when the base fields match, the icon type matches, and the intent strings are
        // identical.
        if (super.equals(o) && (o instanceof ShortAppInstance)) {
            ShortAppInstance rhs = (ShortAppInstance) o;
            if(mIconType == rhs.mIconType) {
                result = mIntentString.equals(rhs.mIntentString);
            }
        }
        return result;
    }

    /**
     * Returns true when the external-storage flag, the removable flag or the install time changed,
     * so callers know to rebind; mAppInfo is replaced even when nothing changed.
     */
    public boolean setAppInfo(ApplicationInfo info) {
        Preconditions.checkNotNull(info);
        boolean changed = false;
        final boolean external = inExternal(info);
        if(external != mInExternal) {
            mInExternal = external;
            changed = true;
        }
       
        // The negation of isSystem is stored in mIsRemovable.
        final boolean isRemovable = !isSystem(info);
        if(mIsRemovable != isRemovable) {
            mIsRemovable = isRemovable;
            changed = true;
        }
       
        final long createTime = getApkInstallTime(info);
        if(mCreateTime != createTime) {
            mCreateTime = createTime;
            changed = true;
        }
        mAppInfo = info;
        return changed;
    }
    
    @Override
    public boolean isAvailable(IconCache iconCache, boolean forceResolve) {
        // With no package to check, for example a shortcut with no component and no resource icon,
        // the shortcut is always reported available.
        if(Utils.isNullOrEmpty(mPkgName))
            return true;
        boolean available = true;
        // 在第一次加载的时候都默认为可用的，加载ApplicationInfo
        // 需要强制加载或者已经是第一次加载， 则加载ApplicationInfo
        final boolean load = mAppInfo==null ? true : forceResolve;
        if(load && !Utils.isNullOrEmpty(mPkgName)) {
            try {
                final ApplicationInfo info 
                    = iconCache.mPM.getApplicationInfo(mPkgName, 0);
                if(info!=null && setAppInfo(info)) {
                    // A change in install location, system status or install time asks the view to
                    // rebind.
                    setRequestRebind(true);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Clearing the cache marks the package as missing for the check below.
                mAppInfo = null;
            }
        }
        // A missing package makes the shortcut unavailable, except when the app was last seen on
        // external storage and that storage is unmounted. For example, mInExternal true with
        // mExternalMounted false keeps it available.
        if(mAppInfo==null && (iconCache.mExternalMounted || !mInExternal)) {
            available = false;
        }
        return available;
    }
    
    @Override
    public void createFrom(AppInstanceTableDao dao, CursorObj cursor) {
        super.createFrom(dao, cursor);
        mIconType = cursor.getInt("icon_type");
        mIconPkg = cursor.getString("icon_pkg");
        mIconRes = cursor.getString("icon_res");
        // Database icons need no resource reference; their bitmap is read by id later in
        // onLoadFromPackage().
        if(mIconType==BITMAP_FROM_RESOURCE) {
            Preconditions.checkState(!Utils.isNullOrEmpty(mIconPkg));
            Preconditions.checkState(!Utils.isNullOrEmpty(mIconRes));
            final Intent.ShortcutIconResource res = new Intent.ShortcutIconResource();
            res.packageName = mIconPkg;
            res.resourceName = mIconRes;
            mIconResource = res;
        }
    }

    @Override
    public ShortcutInfo createWorkspaceItem() {
        final ShortcutInfo info = new ShortcutInfo();
        info.setInstance(this);
        return info;
    }

    @Override
    protected void onUpdate(IconCache cache, boolean forceUpdate) {
        // Because && binds tighter than ||, a non-forced item already sourced from the package
        // skips loading. Otherwise onLoadFromPackage() runs, and success leads to the else branch.
        if (!isForceUpdate() && mDataSource == DataSource.PACKAGE || !onLoadFromPackage(cache)) {
            // Fallbacks are tried only when no source has been set yet. An item already on
            // DATABASE or DEFAULT keeps it when the package load fails.
            if (mDataSource == DataSource.NONE) {
                if (isFromDatabase() && onLoadFromDatabase(cache)) {
                    setDataSource(DataSource.DATABASE);
                } else if (mDataSource != DataSource.DEFAULT && onLoadFromDefault(cache)) {
                    setDataSource(DataSource.DEFAULT);
                } else {
                    setDataSource(DataSource.NONE);
                }
            }
        } else {
            // A fresh package icon replaces whatever was shown, so a rebind is requested.
            setRequestRebind(true);
            setDataSource(DataSource.PACKAGE);
        }
    }
    
    private boolean onLoadFromPackage(IconCache cache) {
        // 快捷方式图片类型分为两种，一种是通过资源文件加载，
        // 另一种是直接保存在数据库中
        if(mIconType==BITMAP_FROM_RESOURCE 
                && mIconResource!=null) {
            // A resource icon is re-read when an update is forced or when no bitmap is pending.
            if(isForceUpdate() || mIconBitmap==null) {
                final String pkgName = mIconResource.packageName;
                final String resName = mIconResource.resourceName;
                mIconBitmap = cache.getBitmapFromPackageResource(pkgName, resName);
            }
        } else if(mIconType==BITMAP_FROM_DATABASE) {
            // The database icon is read by mId only for rows that came from the database and only
            // when no bitmap was supplied in memory.
            if(mIconBitmap==null && isFromDatabase())
                mIconBitmap = cache.mInstanceDao.readIcon(mId);
        }
        
        boolean valid = false;
        if(mIconBitmap != null) {
            // valid reflects whether theming succeeded. The buffer is still filled and the source
            // recycled in either case, so the next call reloads from scratch.
            valid = setThemeBitmapFromSource(cache, mIconBitmap, true);
            setBitmapBuffer(mIconBitmap);
            mIconBitmap.recycle();
            mIconBitmap = null;
        }
        return valid;
    }
    
    /**
     * 解析另外一个Launcher的数据，生成对应的Shortcut数据，以便添加到当前启动器进行使用。
     */
    public static final ShortAppInstance parse(Intent data) {
        ShortAppInstance instance = null;
        final Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // Only intents with an explicit component are imported; anything else yields null.
        if(intent!=null && intent.getComponent()!=null) {
            String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            if(name==null) {
                name = "";
            }
            instance = new ShortAppInstance(intent);
            instance.mTitle = name;
            
            final Bitmap bm = (Bitmap) data
                    .getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            // An inline bitmap takes precedence over an icon resource; with neither, the import is
            // dropped and null is returned.
            if(bm!=null) {
                instance.setIconResource(bm);
            } else {
                final Intent.ShortcutIconResource res = (Intent.ShortcutIconResource) 
                        data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                if(res!=null) {
                    instance.setIconResource(res.packageName, res.resourceName);
                } else {
                    instance = null;
                }
            }
        }
        return instance;
    }
    
}
