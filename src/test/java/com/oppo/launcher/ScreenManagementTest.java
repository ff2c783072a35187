/*
 * Drives the launcher's page preview with synthetic taps and one drag, checking the workspace
 * after each step. The test opens the preview from the menu, adds a page, makes the second page
 * the home page, deletes the added page, then swaps the first two pages. The tap helper turns
 * fractions of a view's size into window coordinates and sends a down and an up, then idles so
 * each assertion sees the settled state.
 */
package com.oppo.launcher;

import android.view.MotionEvent;
import android.view.View;

import com.nearme.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The page preview adds a page, makes a page the home page, moves a page and deletes one.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenManagementTest {

    @Test
    public void previewAddsMovesDeletesPagesAndSetsTheHomePage() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        Workspace workspace = launcher.getWorkspace();
        View first = workspace.getChildAt(0);
        launcher.menuScreenManageClick();
        HomeTestSupport.idle();
        PreviewView preview = (PreviewView) launcher.findViewById(R.id.preview_view);
        assertTrue(preview.isShown());
        // The preview shows one card per page plus one more card; two pages give three cards, so
        // index 2 is that last card.
        assertEquals(workspace.getChildCount() + 1, preview.getChildCount());

        tap(launcher, preview.getChildAt(2), 0.5f, 0.5f); // the card that adds a page
        assertEquals(3, workspace.getChildCount());
        assertEquals(4, preview.getChildCount());

        View second = workspace.getChildAt(1);
        PreviewCard card = (PreviewCard) preview.getChildAt(1);
        // A y fraction of 1 minus half the icon size over the card height hits the centre of an
        // icon-sized square at the card's bottom edge. With a 48 px icon and a 400 px card, that
        // is 1 - 24/400 = 0.94, or 376 px down.
        tap(launcher, card, 0.5f, 1f - 0.5f * card.getResources().getDimensionPixelSize(
                R.dimen.preview_card_icon_size) / card.getHeight()); // its home mark
        assertEquals(1, workspace.getDefaultPage());

        PreviewCard added = (PreviewCard) preview.getChildAt(2);
        int icon = added.getResources().getDimensionPixelSize(R.dimen.preview_card_icon_size);
        // These fractions aim at the centre of an icon-sized square in the card's top-right
        // corner.
        tap(launcher, added, 1f - 0.5f * icon / added.getWidth(), 0.5f * icon / added.getHeight()); // its delete mark
        assertEquals(2, workspace.getChildCount());

        View page0 = preview.getChildAt(0);
        int[] to = HomeTestSupport.center(preview.getChildAt(1));
        // Dropping card 0 on card 1 swaps the two pages, and the home page moves with its page to
        // index 0.
        HomeTestSupport.dragTo(launcher, page0, to[0], to[1]);
        assertEquals(second, workspace.getChildAt(0));
        assertEquals(first, workspace.getChildAt(1));
        assertEquals(0, workspace.getDefaultPage());
        assertNotNull(HomeTestSupport.find(workspace.getChildAt(1), "Settings"));
    }

    /** A finger taps the view at the given fractions of its width and height. */
    private static void tap(Launcher launcher, View view, float fx, float fy) {
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        // The cast truncates, so half of a 101 px width gives 50.
        int x = pos[0] + (int) (view.getWidth() * fx);
        int y = pos[1] + (int) (view.getHeight() * fy);
        // Both events share one down time, so they form a single gesture.
        long down = android.os.SystemClock.uptimeMillis();
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_DOWN, x, y);
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_UP, x, y);
        HomeTestSupport.idle();
    }
}
