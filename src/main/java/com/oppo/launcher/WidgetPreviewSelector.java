/*
 * Fills the preview adapter with one item per installed app widget provider. For each package in
 * the widget_display array, the first remaining provider from that package moves to the front, in
 * array order. Play Store providers met during that search are dropped, and the other providers
 * follow in their original order. Each provider with a nonzero icon becomes an
 * OppoPendingAddWidgetInfo carrying its label, icon, minimum size, component and desktop span, and
 * that info is turned into a preview item.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;

import com.nearme.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class WidgetPreviewSelector extends PreviewSelector {

    private static final boolean DEBUG = false;
    private static final String TAG = "WidgetPreviewSelector";
    private static final String VENDING = "com.android.vending";

    public WidgetPreviewSelector(Launcher launcher) {
        super(launcher);
    }

    @Override
    protected void loadPreivew(){
        loadAllAppWidget();
    }

    private void addWidgetInfo(OppoPendingAddWidgetInfo widgetInfo, boolean isNeedReflesh) {
        PreviewItem p;
        p = PreviewUtils.createPreviewFromAppWidgetInfo(widgetInfo, mLauncher);
        addPreivew(p,isNeedReflesh);

    }

    /**
     * load all app widget
     */
    private void loadAllAppWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mLauncher
                .getApplicationContext());
        List<AppWidgetProviderInfo> appProviders = Utilities.getAllAppWidgetsProviders(
                mLauncher.getApplicationContext(), appWidgetManager);
        int appProviderSize = appProviders.size();
        AppWidgetProviderInfo provider;
        String packageNameString;
        List<AppWidgetProviderInfo> providers = new ArrayList<AppWidgetProviderInfo>();
        String[] extras = mLauncher.getResources().getStringArray(R.array.widget_display);
        for (int i = 0; i < extras.length; i++) {
            for (int j = 0; j < appProviderSize; j++) {
                // appProviderSize is decremented with every removal so that it keeps matching the
                // shrinking list.
                if (appProviders.size() > j) {
                    provider = appProviders.get(j);
                    packageNameString = provider.provider.getPackageName();
                    if (packageNameString.equals(extras[i])) {
                        providers.add(provider);
                        // Removing the match keeps it from being added a second time by addAll
                        // below.
                        appProviders.remove(j);
                        appProviderSize--;
                        break;
                    } else if(VENDING.equals(packageNameString)){//just for Vending
                        appProviders.remove(j);
                        appProviderSize--;
                    }
                }
            }
        }
        providers.addAll(appProviders);
        String[] oppoWidget = mLauncher.getResources().getStringArray(R.array.oppo_widget);
        OppoPendingAddWidgetInfo widgetInfo;
        int providerSize = providers.size();
        for (int i = 0; i < providerSize; i++) {

            provider = providers.get(i);
            widgetInfo = new OppoPendingAddWidgetInfo(provider);
            String className = provider.provider.getClassName();
            widgetInfo.title = provider.label;
            int icon = provider.icon;
            // Providers with no icon are skipped entirely and never shown.
            if (icon != 0) {
                widgetInfo.icon = icon;

                boolean styleType = false;
                for (int j = 0; j < oppoWidget.length; j++) {
                    if (oppoWidget[j].equals(provider.provider
                            .getPackageName())) {
                        styleType = false;
                        break;
                    }
                }

                widgetInfo.minWidth = provider.minWidth;
                widgetInfo.minHeight = provider.minHeight;
                widgetInfo.componentName = provider.provider;
                widgetInfo.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
                widgetInfo.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
                // getSpanForWidget returns the cell span as {spanX, spanY}.
                int[] spanXY = mLauncher.getSpanForWidget(widgetInfo, null);
                widgetInfo.spanX = spanXY[0];
                widgetInfo.spanY = spanXY[1];
                // Only the last provider forces a refresh, so the list is shown completely even
                // when its size is not a multiple of three.
                addWidgetInfo(widgetInfo,i == providerSize - 1);
            }
        }
    }
}
