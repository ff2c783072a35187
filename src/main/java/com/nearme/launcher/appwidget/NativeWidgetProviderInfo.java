/*
 * AppWidgetProviderInfo for native widgets. The provider is the given component, and all minimum
 * and resize sizes equal the icon width. previewImage starts at -1, and callers such as the clean
 * entry overwrite it.
 */
package com.nearme.launcher.appwidget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;

import com.oppo.launcher.Utilities;

/**
 * 自定义控件的Provider。
 */
public class NativeWidgetProviderInfo extends AppWidgetProviderInfo {

    public NativeWidgetProviderInfo(ComponentName component) {
        final int iconDimen = Utilities.getIconWidth();

        // Convert to AppWidgets.
        provider = component;
        minWidth = iconDimen;
        minHeight = iconDimen;
        minResizeWidth = iconDimen;
        minResizeHeight = iconDimen;
        previewImage = -1;
    }
}
