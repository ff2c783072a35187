package com.oppo.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.AppInstanceHome;
import com.nearme.launcher.AppInstanceImpl;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.utils.FavoriteTableDao;

/**
 * An icon on the desktop, in the dock bar or in a desktop folder, launched through its intent.
 */
public class ShortcutInfo extends ItemInfo {
    public static final String TAG = "ShortcutInfo";

    /**
     * Builds a shortcut from a favorites row; the data hash is taken after all fields are read.
     */
    public static final FavoriteTableDao.IFavoriteCreator<ShortcutInfo> CREATOR =
            new FavoriteTableDao.IFavoriteCreator<ShortcutInfo>() {
                @Override
                public ShortcutInfo create(FavoriteTableDao dao, CursorObj cursor, boolean bFromDB) {
                    final ShortcutInfo info = new ShortcutInfo();
                    // The intent is parsed before createFrom reads the other columns.
                    info.intent = Intents.parseIntent(cursor.getString("intent"), 0);
                    info.createFrom(dao, cursor, bFromDB);
                    info.updateDataHashCode();
                    return info;
                }
            };

    public Intent intent;
    private Bitmap mIcon;

    public ShortcutInfo() {
        mItemType = LauncherSettings.BaseLauncherColumns.ITEM_TYPE_APPLICATION;
    }

    /**
     * A desktop copy of a main menu application: same title, instance (the cache's one for an
     * application made from a resolve info) and launch intent, no position and no row yet.
     */
    public ShortcutInfo(ApplicationInfo info) {
        this();
        title = info.title;
        // A copy, so later changes to this intent do not reach the application's.
        intent = new Intent(info.intent);
        mInstance = info.mInstance != null ? info.mInstance : IconCache.getInstance().findMatchInstance(info);
        mIcon = info.iconBitmap;
    }

    public void setIcon(Bitmap icon) {
        mIcon = icon;
    }

    @Override
    public Bitmap getIcon() {
        // An icon set on the shortcut wins over super.getIcon().
        return mIcon != null ? mIcon : super.getIcon();
    }

    /**
     * The icon set on the shortcut, else its instance's, else the cache's icon for its intent,
     * else the default icon.
     */
    public Bitmap getIcon(IconCache iconCache) {
        Bitmap icon = getIcon();
        if (icon == null && intent != null) {
            icon = iconCache.getIcon(intent);
        }
        return icon != null ? icon : iconCache.getDefaultIcon();
    }

    @Override
    public boolean isApplication() {
        return mItemType == LauncherSettings.BaseLauncherColumns.ITEM_TYPE_APPLICATION;
    }

    /**
     * Takes the instance's type and launch intent, so a shortcut made from an instance starts it.
     */
    @Override
    public void setInstance(AppInstance instance) {
        super.setInstance(instance);
        if (instance != null) {
            // The item type follows the instance, which changes what isApplication() returns.
            mItemType = instance.mType;
            if (instance.mIntent != null) {
                intent = new Intent(instance.mIntent);
            }
            // Dropping the own icon makes getIcon() fall back to super.getIcon().
            mIcon = null;
            isMainMenu = instance instanceof AppInstanceHome;
        }
    }

    /**
     * Applications match by component; other instances by the whole intent.
     */
    @Override
    public boolean doMatchInstance(AppInstance instance) {
        // An instance of another item type never matches.
        if (intent == null || instance.mType != mItemType) {
            return false;
        }
        if (instance instanceof AppInstanceImpl) {
            final ComponentName component = intent.getComponent();
            return component != null && component.equals(instance.mComponent);
        }
        // filterEquals compares action, data, type, package, component and categories, not extras.
        return instance.mIntent != null && instance.mIntent.filterEquals(intent);
    }

    @Override
    public void wrapValues(ContentValues values) {
        super.wrapValues(values);
        values.put("intent", intent != null ? intent.toUri(0) : null);
    }

    @Override
    public int hashCode() {
        int r = 17;
        r = 31 * r + mId;
        r = 31 * r + mLayoutType;
        r = 31 * r + mItemType;
        r = 31 * r + (title == null ? 0 : title.toString().hashCode());
        // The 64-bit container is folded into the int hash.
        r = 31 * r + (int) (container ^ (container >>> 32));
        r = 31 * r + screenId;
        r = 31 * r + cellX;
        r = 31 * r + cellY;
        r = 31 * r + spanX;
        r = 31 * r + spanY;
        // The intent enters the hash through its URI string, the same form that is stored.
        r = 31 * r + (intent == null ? 0 : intent.toUri(0).hashCode());
        return r;
    }

    @Override
    public String toString() {
        final ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("title", title);
        helper.add("intent", intent);
        helper.add("container", container);
        helper.add("screenId", screenId);
        helper.add("cellX", cellX);
        helper.add("cellY", cellY);
        return helper.toString();
    }
}
