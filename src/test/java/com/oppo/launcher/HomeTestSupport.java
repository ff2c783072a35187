package com.oppo.launcher;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher as HOME with two installed apps, and touches its window as a finger does.
 */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /**
     * Installs Settings and Camera (the default layout puts them on the first page at (3, 2) and
     * (0, 2)) and Mail (only in the main menu), then starts the launcher.
     */
    static ActivityController<Launcher> start() throws Exception {
        ModelTestSupport.install("com.android.settings", "com.android.settings.Settings", "Settings", true);
        ModelTestSupport.install("com.android.camera", "com.android.camera.Camera", "Camera", true);
        ModelTestSupport.install("com.example.mail", "com.example.mail.Inbox", "Mail", false);
        return launch();
    }

    /**
     * Starts the launcher with whatever is already installed. start() installs first, so the
     * model's first load sees the apps.
     */
    static ActivityController<Launcher> launch() throws Exception {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        // setup() only resumes the activity, while the model loads on its worker thread. settle()
        // waits for that load before the looper is idled, so the bound views exist.
        ModelTestSupport.settle();
        idle();
        // A finger, not keys, works the screen.
        controller.get().getWindow().getDecorView().getViewRootImpl().touchModeChanged(true);
        idle();
        return controller;
    }

    /** A long press on an empty place of the first page: the toggle bar opens at its widgets. */
    public static void openToggleBar(Launcher launcher) {
        View page = launcher.getWorkspace().getChildAt(0);
        long down = press(launcher, page);
        // The 1000 ms idle is longer than the platform's long-press timeout, so the press has
        // become a long press before the UP arrives.
        idle();
        int[] at = center(page);
        touch(launcher, down, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    static void idle() {
        idle(1000);
    }

    /**
     * Advances the paused main looper's clock and runs every message due within that time, such as
     * animation frames and long-press timeouts.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first view under root showing the title, or holding the item of that title. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, String title) {
        // && binds tighter than ||, so a view matches either by its text or by the title of its
        // ItemInfo tag. The search is depth-first in child order; null when nothing matches.
        if (root instanceof TextView && title.contentEquals(((TextView) root).getText())
                || root.getTag() instanceof ItemInfo && title.equals(((ItemInfo) root.getTag()).getTitleString())) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), title);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /** The centre of a view in the window. */
    static int[] center(View view) {
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        pos[0] += view.getWidth() / 2;
        pos[1] += view.getHeight() / 2;
        return pos;
    }

    /** A finger comes down on the view (and stays there). */
    static long press(Launcher launcher, View view) {
        int[] at = center(view);
        long down = SystemClock.uptimeMillis();
        touch(launcher, down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        return down;
    }

    /** Presses on the view, holds it until it is picked up, moves to (x, y) of the window and lets go there. */
    static void dragTo(Launcher launcher, View view, int x, int y) {
        int[] from = center(view);
        long down = press(launcher, view);
        // The long click picks the view up without waiting for the timeout; the idle lets the drag
        // start before the moves.
        view.performLongClick();
        idle();
        // Four moves, each a quarter further, multiplied before dividing. From 100 to 300 that
        // gives 150, 200, 250, 300, so the last move lands on the target.
        for (int i = 1; i <= 4; i++) {
            touch(launcher, down, MotionEvent.ACTION_MOVE, from[0] + (x - from[0]) * i / 4,
                    from[1] + (y - from[1]) * i / 4);
        }
        touch(launcher, down, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Drags the view onto the centre of the target view. */
    static void dragOnto(Launcher launcher, View view, View target) {
        int[] to = center(target);
        dragTo(launcher, view, to[0], to[1]);
    }

    static void touch(Launcher launcher, long downTime, int action, int x, int y) {
        // Every event of one gesture shares downTime. The event is recycled after dispatch, so no
        // view may keep it.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        launcher.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }
}
