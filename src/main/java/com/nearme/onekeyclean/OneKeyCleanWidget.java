/*
 * An app widget provider with no overrides, so the AppWidgetProvider defaults handle every
 * broadcast.
 */
package com.nearme.onekeyclean;

import android.appwidget.AppWidgetProvider;

public class OneKeyCleanWidget extends AppWidgetProvider {

}
