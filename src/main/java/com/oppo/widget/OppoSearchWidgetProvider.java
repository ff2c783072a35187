package com.oppo.widget;

import android.appwidget.AppWidgetProvider;

public class OppoSearchWidgetProvider extends AppWidgetProvider
{
}
