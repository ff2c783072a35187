/*
 * Pending-add widget info for native widgets. It fixes a one-by-one span, marks the item as a
 * native widget placed on the desktop, and carries a preview Drawable that the picker entry sets
 * after construction.
 */
package com.nearme.launcher.appwidget;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;

import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.OppoPendingAddWidgetInfo;

public class NativeOppoPendingAddWidgetInfo extends OppoPendingAddWidgetInfo {

    private Drawable mPreviewDrawable;

    public NativeOppoPendingAddWidgetInfo(
            AppWidgetProviderInfo appwidgetProviderInfo) {
        super(appwidgetProviderInfo);

        spanX = 1;
        spanY = 1;
        // The minimum span equals the span, so the widget stays at one cell.
        minSpanX = 1;
        minSpanY = 1;
        // native widget item type, placed on the desktop container
        mItemType = LauncherSettings.Favorites.ITEM_TYPE_NATIVE_WIDGET;
        container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
    }

    public void setPreviewDrawable(Drawable previewDrawable) {
        mPreviewDrawable = previewDrawable;
    }

    public Drawable getPreviewDrawable() {
        return mPreviewDrawable;
    }
}
