/*
 * Wraps a private page widget provider: copies its component, label, icon, minimum size and
 * preview image so it can stand for a provider, and keeps the original and the page's application.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A widget provider that fills a private page, with the page's application.
 */
public class PrivatePageAppWidgetProviderInfo extends AppWidgetProviderInfo {
    public final AppWidgetProviderInfo mAppWidgetProviderInfo;
    public final PrivatePageInfo mPrivatePageInfo;

    public PrivatePageAppWidgetProviderInfo(AppWidgetProviderInfo info, PrivatePageInfo pageInfo) {
        mAppWidgetProviderInfo = info;
        mPrivatePageInfo = pageInfo;
        provider = info.provider;
        label = info.label;
        icon = info.icon;
        minWidth = info.minWidth;
        minHeight = info.minHeight;
        previewImage = info.previewImage;
    }
}
