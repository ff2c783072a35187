/*
 * Represents a component built into the launcher's own package, not an installed app;
 * COMPONENT_CLEAN is the one defined here. CREATOR rebuilds an instance from a database row whose
 * item type is TYPE_VALUE. onUpdate takes the title from a string resource, onBuildIntent aims a
 * main launcher intent at the component, and the workspace and icon are provided by
 * NativeShortcutItemInfo and CleanThemeDrawable. The static component list, filled in the static
 * block, lets isNativeWidget recognise these components.
 */
package com.nearme.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.nearme.launcher.appwidget.NativeShortcutItemInfo;
import com.nearme.launcher.appwidget.theme.CleanThemeDrawable;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.provider.dao.AppInstanceTableDao;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.FastBitmapDrawable;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

public class NativeAppInstance extends AppInstance {

    public static final String TAG = NativeAppInstance.class.getSimpleName();

    public static final int TYPE_VALUE = 1000;

    public static final String PKG_NAME = "com.nearme.launcher";

    public static final String NATIVE_PREFIX = PKG_NAME + ".nativewidget";

    public static final ComponentName COMPONENT_CLEAN = new ComponentName(PKG_NAME, NATIVE_PREFIX + ".clean");

    /**
     * Filled once in the static initializer; isNativeWidget tests membership against it.
     */
    private static final List<ComponentName> mComponentList = new ArrayList<ComponentName>();

    /**
     * Rows whose type is not TYPE_VALUE, or whose package or class name is null or empty, fail
     * checkState. Everything else comes from createFrom.
     */
    public static final IAppInstanceCreator<NativeAppInstance> CREATOR = new IAppInstanceCreator<NativeAppInstance>() {

        @Override
        public NativeAppInstance create(AppInstanceTableDao dao, CursorObj cursorObj) {

            Preconditions.checkState(cursorObj.getInt("item_type") == TYPE_VALUE);

            final String pkg = cursorObj.getString("pkg_name");
            final String cls = cursorObj.getString("cls_name");
            Preconditions.checkState(!Utils.isNullOrEmpty(pkg));
            Preconditions.checkState(!Utils.isNullOrEmpty(cls));

            final ComponentName component = new ComponentName(pkg, cls);
            NativeAppInstance item = new NativeAppInstance(component);
            item.createFrom(dao, cursorObj);

            return item;

        }
    };

    static {
        mComponentList.add(COMPONENT_CLEAN);
    }

    /**
     * Marks the instance as not on external storage and stamps its creation time in wall-clock
     * milliseconds.
     */
    public NativeAppInstance(ComponentName componentName) {
        super(componentName);
        mInExternal = false;
        mCreateTime = System.currentTimeMillis();
    }

    /**
     * Requires the base-class equality, the same subtype and an equal component.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (super.equals(object) && object instanceof NativeAppInstance) {
            final NativeAppInstance value = (NativeAppInstance) object;
            result = mComponent.equals(value.mComponent);
        }

        return result;
    }

    /**
     * Availability depends only on a component being set; no package lookup is made.
     */
    @Override
    public boolean isAvailable(IconCache iconCache, boolean forceResolveInfo) {
        return mComponent != null;
    }

    @Override
    public String toString() {
        final ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("title", mTitle);
        helper.add("component", mComponent);
        return helper.toString();
    }

    /**
     * Each initialize forces the type to TYPE_VALUE and the app id to 0.
     */
    @Override
    public void onInitialize(ComponentName componentName) {
        super.onInitialize(componentName);
        mType = TYPE_VALUE;
        mAppId = 0L;
    }

    @Override
    public boolean canPutAtFolder() {
        return false;
    }

    @Override
    protected Intent onBuildIntent() {
        final Intent intent = Intents.createMainLauncherIntent();
        intent.setComponent(Preconditions.checkNotNull(mComponent));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * The title is reloaded when forced or when the data source is not yet PACKAGE. Setting the
     * source to PACKAGE afterwards makes later unforced updates skip the reload. Components other
     * than COMPONENT_CLEAN keep their current title.
     */
    @Override
    protected void onUpdate(IconCache iconCache, boolean force) {
        boolean updateTitle = false;

        if (force || mDataSource != DataSource.PACKAGE) {
            updateTitle = true;
        }

        if (updateTitle) {
            final Context context = iconCache.mContext;
            if (COMPONENT_CLEAN.equals(mComponent)) {
                mTitle = context.getString(R.string.native_widget_title_clean);
            }
        }

        setDataSource(DataSource.PACKAGE);
    }

    @Override
    public ShortcutInfo createWorkspaceItem() {
        final NativeShortcutItemInfo iter = new NativeShortcutItemInfo(mComponent);
        iter.setInstance(this);
        return iter;
    }

    public static boolean isNativeWidget(ComponentName component) {
        return mComponentList.contains(component);
    }
    
    /**
     * Returns null for any component other than COMPONENT_CLEAN.
     */
    public static String getNativeWidgetComponentTitle(Resources resources, ComponentName name) {
        String result = null;
        if (COMPONENT_CLEAN.equals(name)) {
            result = resources.getString(R.string.native_widget_title_clean);
        }
        return result;
    }
    
    /**
     * A dock-bar request fails checkState. Components other than COMPONENT_CLEAN get null.
     */
    @Override
    public FastBitmapDrawable createFastBitmap(Context context, boolean isDockBar) {

        Preconditions.checkState(!isDockBar, "NativeAppInstance can't be added to DockBar");

        FastBitmapDrawable result = null;

        if (COMPONENT_CLEAN.equals(mComponent)) {
            result = new CleanThemeDrawable(context);
        }

        return result;

    }

}
