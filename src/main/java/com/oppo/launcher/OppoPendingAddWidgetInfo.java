package com.oppo.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;

/**
 * A pending widget as the toggle bar selectors show it: its sizes, icon and preview drawables.
 */
public class OppoPendingAddWidgetInfo extends PendingAddWidgetInfo {
    public int minWidth;
    public int minHeight;
    /**
     * Spans start at one cell until something sets them.
     */
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int previewImage;
    public int icon;
    public boolean isPhoneStyle;
    public Drawable mDrawable;
    public Drawable mPointIcon;
    /** The two digits of the day shown on a calendar shortcut's icon. */
    public int recordDayFirst;
    public int recordDaySecond;

    /**
     * Copies the provider's sizes, preview, icon and label into plain fields so the selectors read
     * them without going back to the provider info.
     */
    public OppoPendingAddWidgetInfo(AppWidgetProviderInfo info) {
        super(info);
        minWidth = info.minWidth;
        minHeight = info.minHeight;
        previewImage = info.previewImage;
        icon = info.icon;
        title = info.label;
    }
}
