/*
 * Favorites entry for a native widget, keyed by a component rather than an app package. CREATOR
 * rebuilds one from a database row: it parses the stored intent, requires a component, builds the
 * item, lets createFrom load the other columns, then refreshes the data hash. The item is never an
 * application and has no icon bitmap. It counts as available only once it has a title, and it
 * registers a NativeAppInstance in the icon cache so it can be matched back by component.
 */
package com.nearme.launcher.appwidget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.NativeAppInstance;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.utils.FavoriteTableDao;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.ShortcutInfo;

/**
 * 快捷方式条目的自定义项。
 */
public class NativeShortcutItemInfo extends ShortcutInfo {
    // Creator
    public static final FavoriteTableDao.IFavoriteCreator<NativeShortcutItemInfo> CREATOR =
            new FavoriteTableDao.IFavoriteCreator<NativeShortcutItemInfo>() {
                @Override
                public NativeShortcutItemInfo create(FavoriteTableDao dao,
                                                     final CursorObj c,
                                                     boolean isQuiet) {
                    Intent baseIntent = null;
                    {
                        String intent = c.getString("intent");
                        baseIntent = Intents.parseIntent(intent, 0);
                        // A row whose intent is missing or unparsable, or whose intent has no
                        // component, fails these checks instead of yielding an item.
                        Preconditions.checkNotNull(baseIntent);
                    }

                    ComponentName component = baseIntent.getComponent();
                    Preconditions.checkNotNull(component);

                    NativeShortcutItemInfo result = new NativeShortcutItemInfo(component);
                    result.createFrom(dao, c, isQuiet);

                    // Recomputed after createFrom so the hash reflects the columns just loaded.
                    result.updateDataHashCode();

                    return result;
                }
            };

    // Members:
    public final ComponentName mNativeComponent;

    public NativeShortcutItemInfo(ComponentName component) {
        // native widget item type
        mItemType = LauncherSettings.Favorites.ITEM_TYPE_NATIVE_WIDGET;
        mNativeComponent = component;
        // The intent is rebuilt from the component, so even a component-only instance has an
        // intent pointing at it.
        intent = ApplicationInfo.buildIntent(mNativeComponent);

        spanX = 1;
        spanY = 1;
    }

    @Override
    public boolean isApplication() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        // A null or empty title makes the item unavailable.
        return !Utils.isNullOrEmpty(getTitleString());
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the component into the base hash with the usual 31 multiplier; a null component
        // adds 0.
        result = 31 * result + (mNativeComponent == null ? 0 : mNativeComponent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        ToStringHelper toStringHelper = new ToStringHelper(TAG);

        toStringHelper.add("component", mNativeComponent);
        toStringHelper.add("cellX", cellX);
        toStringHelper.add("cellY", cellY);
        toStringHelper.add("title", title);

        return toStringHelper.toString();
    }

    /**
     * Sets position and span in one call, with no bounds checks.
     */
    public void setCoordinate(int cellX, int cellY, int spanX, int spanY) {
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    @Override
    protected void onRequestAddInstanceToCache(IconCache cache) {
        // Only components accepted by isNativeWidget are added; any other component leaves the
        // cache untouched.
        if (NativeAppInstance.isNativeWidget(mNativeComponent)) {
            final Resources res = cache.mContext.getResources();
            final ComponentName cmp = mNativeComponent;
            NativeAppInstance instance = new NativeAppInstance(cmp);
            instance.mTitle = NativeAppInstance.getNativeWidgetComponentTitle(res, instance.mComponent);
            // The instance gets its title from resources and is marked as package-sourced before
            // the cache check-and-add.
            instance.setDataSource(AppInstance.DataSource.PACKAGE);
            cache.checkAddAppInstance(instance);
        }
    }

    @Override
    public boolean doMatchInstance(AppInstance rhs) {
        if (rhs instanceof NativeAppInstance) {
            // Matches by component equality; any other AppInstance type never matches.
            return rhs.mComponent.equals(mNativeComponent);
        }
        return false;
    }
}
