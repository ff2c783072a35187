package com.oppo.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: a plugged headset adds the music page; the "more" button of its dock opens and closes the expand bar. */
@RunWith(RobolectricTestRunner.class)
public class PrivatePageTest {

    @Test
    public void headsetAddsTheMusicPageWhoseMoreButtonOpensAndClosesTheExpandBar() throws Exception {
        ModelTestSupport.installMusicPage();
        Launcher launcher = HomeTestSupport.start().get();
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

        View more = dock.getChildAt(dock.getChildCount() - 1);
        tap(launcher, more);
        assertTrue(launcher.findViewById(R.id.ExpandBar).isShown());
        tap(launcher, more);
        assertFalse(launcher.isExpandBarVisible());
    }

    private static void tap(Launcher launcher, View view) {
        int[] at = HomeTestSupport.center(view);
        HomeTestSupport.touch(launcher, HomeTestSupport.press(launcher, view), MotionEvent.ACTION_UP, at[0], at[1]);
        HomeTestSupport.idle();
    }
}
