package com.oppo.launcher;

import android.content.ComponentName;
import android.content.Intent;

import com.nearme.launcher.helper.OPPOUnreadLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Packages on the hidden list stay out of the launcher's lists. Unread counts sent
 * to UnsettleEventReceiver reach the icons through OPPOUnreadLoader and the model's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenAndUnreadTest {

    @Test
    public void hiddenPackagesStayOutOfTheLists() throws Exception {
        ModelTestSupport.install("com.android.launcher3", "com.android.launcher3.Launcher", "Launcher3", true);
        ModelTestSupport.install("com.example.mail", "com.example.mail.Inbox", "Mail", false);
        final LauncherModel model = ModelTestSupport.load(new ModelTestSupport.Callbacks());

        assertTrue(LauncherApplication.shouldHideApplication(ModelTestSupport.app(),
                new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher")));
        // One overload takes a component and this one takes a package name.
        assertFalse(LauncherApplication.shouldHideApplication(ModelTestSupport.app(), "com.example.mail"));
        assertNotNull(ModelTestSupport.findApp(model.getAllAppsList().data, "com.example.mail"));
        // A hidden package is absent from the all-apps list, even though it is installed.
        assertNull(ModelTestSupport.findApp(model.getAllAppsList().data, "com.android.launcher3"));
    }

    private static void sendUnread(String pkg, int number) {
        final Intent intent = new Intent(UnsettleEventReceiver.ACTION_UNSETTLEDEVENT);
        intent.putExtra(UnsettleEventReceiver.PACKAGE_NAME, pkg);
        intent.putExtra(UnsettleEventReceiver.NUMBER, number);
        ModelTestSupport.app().sendBroadcast(intent);
    }

    @Test
    public void unreadCountsReachTheIconsAndClearWithTheAppsData() throws Exception {
        final ModelTestSupport.Callbacks callbacks = new ModelTestSupport.Callbacks();
        ModelTestSupport.load(callbacks);
        final ComponentName market = new ComponentName("com.oppo.market", "com.oppo.market.Main");

        sendUnread("com.oppo.market", 3);
        sendUnread("com.example.mail", 5);
        // Lets the receiver, the loader and the model's callbacks run.
        ModelTestSupport.settle();
        assertEquals(Integer.valueOf(3), callbacks.unread.get("com.oppo.market"));
        assertEquals(3, OPPOUnreadLoader.getUnreadNumberOfComponent(market));
        // Only the listed senders may report a number.
        assertEquals(0, OPPOUnreadLoader.getUnreadNumberOfComponent(
                new ComponentName("com.example.mail", "com.example.mail.Inbox")));

        // Clearing the app's data resets its count. The callback then reports 0 rather than
        // removing the entry.
        ModelTestSupport.sendPackageBroadcast(Intent.ACTION_PACKAGE_DATA_CLEARED, "com.oppo.market");
        ModelTestSupport.settle();
        assertEquals(0, OPPOUnreadLoader.getUnreadNumberOfComponent(market));
        assertEquals(Integer.valueOf(0), callbacks.unread.get("com.oppo.market"));
    }
}
