package com.oppo.launcher;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A widget picked from a selector but not yet placed: the provider to bind once it is dropped.
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {
    /** True for a private page widget, which takes a whole page of its own. */
    public boolean mIsPrivateWiget;

    /**
     * Only the provider is kept, and the item type is always app widget. info must not be null.
     */
    public PendingAddWidgetInfo(AppWidgetProviderInfo info) {
        mItemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        componentName = info.provider;
    }
}
