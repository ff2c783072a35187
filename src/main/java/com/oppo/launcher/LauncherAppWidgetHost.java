package com.oppo.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * The launcher's app widget host: its widgets live in LauncherAppWidgetHostViews.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    /**
     * The id under which the platform keeps this host's widgets. Widgets bound under one host id
     * are not listed under another, so changing it leaves the widgets already placed without a
     * host.
     */
    public static final int APPWIDGET_HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }

    /**
     * The host view of a widget (a LauncherAppWidgetHostView, registered with this host for its
     * updates where the platform lets onCreateView make it).
     */
    public LauncherAppWidgetHostView createHostView(Context context, int appWidgetId, AppWidgetProviderInfo info) {
        AppWidgetHostView view = createView(context, appWidgetId, info);
        if (view instanceof LauncherAppWidgetHostView) {
            return (LauncherAppWidgetHostView) view;
        }
        // When createView hands back a view of another type, a fresh view is bound here instead.
        // The host's update path goes to the view createView made, not to this one.
        LauncherAppWidgetHostView host = new LauncherAppWidgetHostView(context);
        host.setAppWidget(appWidgetId, info);
        return host;
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new LauncherAppWidgetHostView(context);
    }
}
