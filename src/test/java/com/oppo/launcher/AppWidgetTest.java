package com.oppo.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chosen widget is bound, shown on the page in the launcher's host view (this app's own
 * widget with its live views), saved, and bound again after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {

    @Test
    public void chosenWidgetIsBoundShownAndBackAfterRestart() throws Exception {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        // The provider is this app's own widget class, so the host can inflate its real views.
        provider.provider = new ComponentName("com.nearme.launcher", "com.nearme.onekeyclean.OneKeyCleanWidget");
        provider.initialLayout = com.nearme.onekeyclean.R.layout.onekeyclean_widget;
        provider.minWidth = 72;
        provider.minHeight = 72;
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).addInstalledProvider(provider);
        // Lets the launcher bind the widget without asking the user for permission.
        shadowOf(manager).setAllowedToBindAppWidgets(true);

        ActivityController<Launcher> controller = HomeTestSupport.start();
        Launcher launcher = controller.get();
        // Placed on the desktop, page 1, cell (0,0), which is the second page read back below.
        launcher.addAppWidgetFromDrop(new PendingAddWidgetInfo(provider),
                LauncherSettings.Favorites.CONTAINER_DESKTOP, 1, new int[] {0, 0}, null);
        HomeTestSupport.idle();

        LauncherAppWidgetHostView host = (LauncherAppWidgetHostView) ((CellLayout) launcher.getWorkspace()
                .getChildAt(1)).getChildAt(0, 0);
        assertNotNull(host);
        int id = host.getAppWidgetId();
        assertEquals(provider.provider, manager.getAppWidgetInfo(id).provider);
        assertTrue(host.getChildAt(0) instanceof com.nearme.onekeyclean.WidgetHostView);

        // The saved layout must reach the database before the destroy, or the relaunch could load
        // the old one.
        ModelTestSupport.settle();
        controller.pause().stop().destroy();
        Launcher again = HomeTestSupport.launch().get();
        View rebound = ((CellLayout) again.getWorkspace().getChildAt(1)).getChildAt(0, 0);
        assertTrue(rebound instanceof LauncherAppWidgetHostView);
        // The same id after the restart shows that the widget was bound again, not given a new id.
        assertEquals(id, ((LauncherAppWidgetHostView) rebound).getAppWidgetId());
        assertTrue(((ViewGroup) rebound).getChildAt(0) instanceof com.nearme.onekeyclean.WidgetHostView);
    }
}
