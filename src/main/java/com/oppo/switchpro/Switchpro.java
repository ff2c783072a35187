/*
 * Declares the widget provider, relying entirely on AppWidgetProvider defaults.
 */
package com.oppo.switchpro;

import android.appwidget.AppWidgetProvider;

public class Switchpro extends AppWidgetProvider {
}
