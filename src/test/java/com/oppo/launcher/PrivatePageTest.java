package com.oppo.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nearme.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: a plugged headset adds the music page; the "more" button of its dock opens and closes the expand bar,
 * whose blank slot takes an app from the picker and then starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivatePageTest {

    @Test
    public void headsetAddsTheMusicPageWhoseMoreButtonOpensAndClosesTheExpandBar() throws Exception {
        ModelTestSupport.installMusicPage();
        Launcher launcher = HomeTestSupport.start().get();
        // A state of 1 is the plugged headset that adds the music page.
        launcher.sendBroadcast(new Intent(HeadsetReceiver.ACTION_HEADSET_PLUG).putExtra("state", 1));
        HomeTestSupport.idle(2000);
        // The screen draws: the pages' snap to the music page runs as they draw.
        View decor = launcher.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        HomeTestSupport.idle();
        assertTrue(launcher.getWorkspace().isCurrentPrivatePage());
        ViewGroup dock = launcher.findViewById(R.id.PrivatePageDockBar);
        assertEquals(View.VISIBLE, dock.getVisibility());

        // The dock's last child is its "more" button.
        View more = dock.getChildAt(dock.getChildCount() - 1);
        tap(launcher, more);
        ViewGroup bar = launcher.findViewById(R.id.ExpandBar);
        assertTrue(bar.isShown());

        // A blank slot (its icon shown) opens the app picker; Mail picked there fills the slot and starts.
        assertSlotShown(bar.getChildAt(1));
        tap(launcher, bar.getChildAt(1));
        ViewGroup dragLayer = launcher.findViewById(R.id.drag_layer);
        // The picker is the newest child of the drag layer.
        View picker = dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        // Polls up to 500 times 20 ms, about 10 s, for Mail to be listed before tapping it.
        for (int i = 0; i < 500 && HomeTestSupport.find(picker, "Mail") == null; i++) {
            Thread.sleep(20); // the picker loads the apps in the background
            HomeTestSupport.idle();
        }
        tap(launcher, HomeTestSupport.find(picker, "Mail"));
        View slot = bar.getChildAt(1);
        assertEquals("Mail", ((ShortcutInfo) slot.getTag()).getTitleString());
        assertSlotShown(slot);
        tap(launcher, slot);
        // The slot started Mail, not the picker.
        assertEquals("com.example.mail", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        // A second tap on "more" closes the bar again.
        tap(launcher, more);
        assertFalse(launcher.isExpandBarVisible());
    }

    private static void assertSlotShown(View slot) {
        // Laid out with a width and holding a top drawable; compound drawables come as left, top,
        // right, bottom.
        assertTrue(slot.getWidth() > 0 && ((TextView) slot).getCompoundDrawables()[1] != null);
    }

    private static void tap(Launcher launcher, View view) {
        int[] at = HomeTestSupport.center(view);
        // The up uses the down time that press returns, so the two events form one tap.
        HomeTestSupport.touch(launcher, HomeTestSupport.press(launcher, view), MotionEvent.ACTION_UP, at[0], at[1]);
        HomeTestSupport.idle();
    }
}
