package com.oppo.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

import com.nearme.launcher.LoadContext;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.utils.FavoriteTableDao;

/**
 * An app widget placed on the desktop: its provider component, the widget id the host gave it and
 * the view that shows it once bound.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public static final String TAG = "LauncherAppWidgetInfo";

    /**
     * Rows whose provider column cannot be read as a component are skipped (null), so the DAO
     * deletes them.
     */
    public static final FavoriteTableDao.IFavoriteCreator<LauncherAppWidgetInfo> CREATOR =
            new FavoriteTableDao.IFavoriteCreator<LauncherAppWidgetInfo>() {
                @Override
                public LauncherAppWidgetInfo create(FavoriteTableDao dao, CursorObj cursor, boolean bFromDB) {
                    final String provider = cursor.getString("appWidgetProvider");
                    final ComponentName component = provider != null
                            ? ComponentName.unflattenFromString(provider) : null;
                    if (component == null) {
                        return null;
                    }
                    final LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(component);
                    // The widget id comes from its own column; the other fields are read by
                    // createFrom.
                    info.mAppWidgetId = cursor.getInt("appWidgetId");
                    info.createFrom(dao, cursor, bFromDB);
                    // Called last, once the widget id and the fields createFrom reads are all set.
                    info.updateDataHashCode();
                    return info;
                }
            };

    public final ComponentName providerName;
    /** The id the widget host gave this widget; -1 while none is bound. */
    public int mAppWidgetId = -1;
    public LauncherAppWidgetHostView hostView;

    public LauncherAppWidgetInfo(ComponentName providerName) {
        this.providerName = providerName;
        mItemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
    }

    /**
     * A widget needs no app instance; it stays while its provider is installed.
     */
    @Override
    public boolean isAvailable() {
        // providerName is final. It is null only when the constructor was given null; CREATOR
        // never does that.
        return providerName != null;
    }

    @Override
    public boolean checkAvailable(LoadContext context) {
        boolean available = isAvailable()
                && LoadContext.checkPackageExist(context.mPM, providerName.getPackageName());
        if (!available) {
            // An unavailable widget is marked for removal from the database, not just left
            // unbound.
            setDeleteFromDatabase(true);
        }
        return available;
    }

    /**
     * Widgets have no app instance and no icon, so there is nothing to dispatch or update.
     */
    @Override
    public void onDispatchInstance(IconCache iconCache) {
    }

    @Override
    public void onRequestUpdateInstance(IconCache iconCache) {
    }

    @Override
    public void wrapValues(ContentValues values) {
        super.wrapValues(values);
        values.put("appWidgetId", mAppWidgetId);
        // Stored in flattened form, the same form CREATOR unflattens when the row is read back.
        values.put("appWidgetProvider", providerName.flattenToString());
    }

    @Override
    void unbind() {
        super.unbind();
        // Drops the view so the unbound item no longer holds the widget's view tree.
        hostView = null;
    }

    @Override
    public int hashCode() {
        // Covers the row id, layout type, widget id and placement, but not the provider.
        int r = 17;
        r = 31 * r + mId;
        r = 31 * r + mLayoutType;
        r = 31 * r + mAppWidgetId;
        // The long container is folded into an int by xor of its halves, e.g. 0x100000002 ^ 0x1 =
        // 0x100000003, which casts to 3.
        r = 31 * r + (int) (container ^ (container >>> 32));
        r = 31 * r + screenId;
        r = 31 * r + cellX;
        r = 31 * r + cellY;
        r = 31 * r + spanX;
        r = 31 * r + spanY;
        return r;
    }

    @Override
    public String toString() {
        final ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("provider", providerName);
        helper.add("appWidgetId", mAppWidgetId);
        helper.add("cellX", cellX);
        helper.add("cellY", cellY);
        return helper.toString();
    }
}
