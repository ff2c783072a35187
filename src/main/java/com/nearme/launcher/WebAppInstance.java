/*
 * Describes a web app shortcut. Every instance launches the same fixed component, and the intent
 * extra EXTRA_APP_ID tells which web app to open. The constructor derives component, package,
 * class and intent in a fixed order. CREATOR rebuilds an instance from a database row, and its
 * icon comes from the database with a default fallback. createMainMenuItem() and
 * createWorkspaceItem() wrap an instance for the app list and the workspace. addDefaultWebApp()
 * inserts a built-in entry with app id 1 when none exists.
 */
package com.nearme.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.provider.dao.AppInstanceTableDao;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.ShortcutInfo;

/**
 * 保存网页快捷方式的信息，包括:<br/>
 * WebApp的ID<br/>
 */
public class WebAppInstance extends AppInstance {

    public static final String TAG = WebAppInstance.class.getSimpleName();

    /** 表示当前值得意义: 网页快捷方式 */
    public static final int TYPE_VALUE = 1001;
    
    /**
     * Intent extra key that carries mAppId, the value that distinguishes web apps sharing one
     * component.
     */
    public static final String EXTRA_APP_ID = "key.webapp.EXTRA_APP_ID";
    
    public static final String PKG_NAME = "com.nearme.launcher";
    public static final String CLS_NAME = "com.nearme.launcher.MainActivity";
    public final static ComponentName COMPONENT = new ComponentName(PKG_NAME, CLS_NAME);
    
    
    public static final AppInstance.IAppInstanceCreator<WebAppInstance> CREATOR
        = new AppInstance.IAppInstanceCreator<WebAppInstance>() {

        @Override
        public WebAppInstance create(AppInstanceTableDao dao, CursorObj cursor) {
            final int type = cursor.getInt("item_type");
            Preconditions.checkState(type == TYPE_VALUE);
            final long appId = cursor.getLong("app_id");
            final String title = cursor.getString("title");
            // Rows must have a positive app id and a non-empty title, matching the only condition
            // isAvailable() accepts.
            Preconditions.checkState(appId > 0);
            Preconditions.checkState(!Utils.isNullOrEmpty(title));
            WebAppInstance item = new WebAppInstance(appId, title);
            item.createFrom(dao, cursor);
            return item;
        }
    };
    
    public WebAppInstance(long appId, String title) {
        mType = TYPE_VALUE;
        mAppId = appId;
        mTitle = title;
        // The component must be set before onBuildIntent(), which places it into the intent and
        // checks it is non-null.
        mComponent = onBuildComponent();
        mPkgName = mComponent.getPackageName();
        mClsName = mComponent.getClassName();
        mIntent = onBuildIntent();
        mIntentString = mIntent.toUri(0);
        // Records the resource icon type even though onUpdate() only loads from the database or
        // the default.
        mIconType = ShortAppInstance.BITMAP_FROM_RESOURCE;
    }
    
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (super.equals(o) && (o instanceof WebAppInstance)) {
            WebAppInstance rhs = (WebAppInstance) o;
            // Two web apps with equal base fields are the same only if their app ids match.
            result = mAppId == rhs.mAppId;
        }
        return result;
    }
    
    @Override
    public String toString() {
        ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("type", mType);
        helper.add("appId", mAppId);
        helper.add("title", mTitle);
        helper.add("mIntentString", mIntentString);
        helper.add("component", mComponent);
        helper.add("theme", Utils.getBitmapState(mThemeBitmap));
        return helper.toString();
    }

    @Override
    public boolean isAvailable(IconCache iconCache, boolean forceResolve) {
        // Availability depends only on a positive app id; no package lookup is done.
        return mAppId > 0;
    }
    
    @Override
    public ApplicationInfo createMainMenuItem() {
        final WebAppInfo info = new WebAppInfo(mAppId);
        info.setInstance(this);
        return info;
    }
    
    @Override
    public ShortcutInfo createWorkspaceItem() {
        final WebAppShortInfo info = new WebAppShortInfo(mAppId);
        info.setInstance(this);
        return info;
    }
    
    @Override
    public boolean mustExistOneInMainMenu() {
        return true;
    }

    @Override
    protected void onUpdate(IconCache iconCache, boolean forceUpdate) {
        // Unless skipped because an update is not forced and the source is already PACKAGE, the
        // icon is read from the database, and success marks the source PACKAGE.
        if (!isForceUpdate() && mDataSource == DataSource.PACKAGE || !onLoadFromDatabase(iconCache)) {
            // The default icon is used only when no source has been set yet; an existing source is
            // kept after a failed database read.
            if (mDataSource == DataSource.NONE) {
                if (mDataSource != DataSource.DEFAULT) {
                    onLoadFromDefault(iconCache);
                    setDataSource(DataSource.DEFAULT);
                } else {
                    setDataSource(DataSource.NONE);
                }
            }
        } else {
            setDataSource(DataSource.PACKAGE);
        }
    }
    
    @Override
    protected ComponentName onBuildComponent() {
        return COMPONENT;
    }

    @Override
    protected Intent onBuildIntent() {
        final Intent intent = Intents.createMainLauncherIntent();
        intent.setComponent(Preconditions.checkNotNull(mComponent));
        // Two web apps differ in their intents only by this extra, which keeps their intent
        // strings distinct.
        intent.putExtra(EXTRA_APP_ID, mAppId);
        return intent;
    }

    public static final void addDefaultWebApp(IconCache iconCache) {
        final long appId = 1;
        // Counts existing rows for type TYPE_VALUE with app id 1, so repeated calls insert the
        // default entry only once.
        final int count = iconCache.mInstanceDao.size(TYPE_VALUE, appId);
        if(count<=0) {
            final Resources resources = iconCache.mContext.getResources();
            Drawable icon = resources.getDrawable(R.drawable.ic_launcher_camera);
            WebAppInstance web = new WebAppInstance(appId, "钢铁雄心android版");
            // An id is generated before write() so the new row has its own identity.
            web.generateId();
            Bitmap bitmap = Utils.createBitmap(icon);
            // The icon is stored as flattened bytes in the buffer so that write() saves it with
            // the row and onLoadFromDatabase() can read it back.
            web.mBitmapBuffer = ItemInfo.flattenBitmap(bitmap);
            ContentValues values = new ContentValues();
            web.write(iconCache.mInstanceDao, values);
        }
    }
    
}
