/*
 * Declares the app widget provider, overriding nothing from AppWidgetProvider.
 */
package com.nearme.weatherclock.clock;

import android.appwidget.AppWidgetProvider;

public class NearMeWeatherClockWidget extends AppWidgetProvider {
}
