/*
 * Binds every placed instance of the home-screen search widget so that a tap opens
 * OppoSearchActivity in a new task.
 */
package com.oppo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class OppoSearchWidgetProvider extends AppWidgetProvider
{
    /**
     * A tap on the search box opens the search screen.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        Intent intent = new Intent(context, OppoSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.oppo_search_widget_self);
        // With request code 0 and no flags the same PendingIntent serves every widget, and one
        // RemoteViews is applied to all the ids passed in.
        views.setOnClickPendingIntent(R.id.search_plate, PendingIntent.getActivity(context, 0, intent, 0));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
