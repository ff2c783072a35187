package com.oppo.launcher.weatherIcon;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.launcher.BubbleTextView;
import com.oppo.launcher.FastBitmapDrawable;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.settings.Setting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps the weather shown on the home screen's icons: the current live weather type, the icons
 * that show it (those of the workspace and the dock), and the animation that runs their weather
 * (snow piling up, thunder flashing) a frame every FRAME_DELAY ms.
 */
public class WeatherIconController {
    static final int FRAME_DELAY = 50;

    private static WeatherIconController sInstance;

    private int mWeatherType = Setting.LIVE_WEATHER_TYPE_NONE;
    private final ArrayList<WeakReference<BubbleTextView>> mIcons = new ArrayList<WeakReference<BubbleTextView>>();
    /**
     * Frames run on the main thread, where the icons are drawn.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a frame is posted; this keeps a second frame from being queued.
     */
    private boolean mAnimating = false;

    private final Runnable mFrameRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before the frame, so nextFrame can post the one that follows.
            mAnimating = false;
            nextFrame();
        }
    };

    public static synchronized WeatherIconController getInstance() {
        if (sInstance == null) {
            sInstance = new WeatherIconController();
        }
        return sInstance;
    }

    /**
     * The live weather changed: every icon of the home screen takes it ("none" takes it off) and
     * the animation starts over.
     */
    public void setWeatherType(int type) {
        mWeatherType = type;
        Launcher launcher = Launcher.getLauncher();
        if (launcher != null) {
            // Walks the whole workspace and dock every time; addIcon skips icons already known.
            collectIcons(launcher.getWorkspace());
            collectIcons(launcher.getDockBar());
        }
        for (BubbleTextView icon : getIcons()) {
            if (type == Setting.LIVE_WEATHER_TYPE_NONE) {
                icon.removeDrawInfo();
            } else {
                icon.initDrawInfo(type);
                icon.onDrawIcon(icon.getDrawInfo());
            }
        }
        // With type none, no new frame is posted.
        scheduleFrame();
    }

    /**
     * An icon's place or size changed: it is drawn with its new draw info (and animates with the
     * others from now on).
     */
    public void updateIcon(BubbleTextView icon, WeatherIconDrawInfo drawInfo) {
        addIcon(icon);
        // Drawn at once instead of waiting for the next frame.
        icon.onDrawIcon(drawInfo);
        scheduleFrame();
    }

    /**
     * One frame of the animation: the icons whose weather looks different now are redrawn; the
     * next frame follows while any of them is still animating.
     */
    void nextFrame() {
        boolean running = false;
        for (BubbleTextView icon : getIcons()) {
            WeatherIconDrawInfo info = icon.getDrawInfo();
            if (info != null) {
                // Redrawn only when the info reports a change; snow that has stopped growing costs
                // no redraw.
                if (info.nextFrame()) {
                    icon.onDrawIcon(info);
                }
                running |= info.isAnimating();
            }
        }
        // The animation stops by itself once no icon animates; a new weather or updateIcon starts
        // it again.
        if (running) {
            scheduleFrame();
        }
    }

    private void scheduleFrame() {
        if (!mAnimating && mWeatherType != Setting.LIVE_WEATHER_TYPE_NONE) {
            mAnimating = true;
            mHandler.postDelayed(mFrameRunnable, FRAME_DELAY);
        }
    }

    private void collectIcons(View view) {
        if (view instanceof BubbleTextView) {
            addIcon((BubbleTextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectIcons(group.getChildAt(i));
            }
        }
    }

    private void addIcon(BubbleTextView icon) {
        for (WeakReference<BubbleTextView> ref : mIcons) {
            // Compared by identity, so each icon is held at most once.
            if (ref.get() == icon) {
                return;
            }
        }
        // Held weakly, so icons taken off the screen are not kept alive by this list.
        mIcons.add(new WeakReference<BubbleTextView>(icon));
    }

    /**
     * The icons still shown (an icon whose view is gone drops out).
     */
    private ArrayList<BubbleTextView> getIcons() {
        // Strong references for the caller, so no icon is collected while the list is iterated.
        ArrayList<BubbleTextView> icons = new ArrayList<BubbleTextView>();
        for (Iterator<WeakReference<BubbleTextView>> it = mIcons.iterator(); it.hasNext();) {
            BubbleTextView icon = it.next().get();
            if (icon == null) {
                // Cleared references are removed from mIcons while copying.
                it.remove();
            } else if (icon.getCompoundDrawables()[1] instanceof FastBitmapDrawable) {
                // The weather is drawn by the icon's picture (its top drawable).
                icons.add(icon);
            }
        }
        return icons;
    }
}
