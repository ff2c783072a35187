/*
 * A paged main-menu view whose constructor stores the launcher, creates the scroll effect, turns
 * off sound effects and drawing caches, and reads the spring-loaded shrink factor from a resource
 * given as a percentage. getViewCount reports how many children the first page holds.
 */
package com.oppo.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.nearme.launcher.R;
import com.oppo.launcher.effect.EffectController;

import java.util.ArrayList;

public class MainMenuRegular extends MainMenu {
    static final boolean DEBUG_ANIM = false;
    static final boolean DEBUG_BITMAP = false;
    static final boolean DEBUG_DRAG = false;
    static final boolean DEBUG_DRAW = false;
    static final boolean DEBUG_ENABLE = false;
    static final boolean DEBUG_EVENTS = false;
    static final boolean DEBUG_FOCUS = false;
    static final boolean DEBUG_LAYOUT_ANIMATION = false;
    static final boolean DEBUG_LOADER = false;
    static final boolean DEBUG_MEASURE = false;
    static final boolean DEBUG_NORMAL = false;
    static final boolean DEBUG_PACKAGE_OPERATE = false;
    static final boolean DEBUG_REMOVEVIEW = false;
    static final boolean DEBUG_SIZE = false;
    static final boolean DEBUG_UNSETTLE_EVENT = false;
    public static final int ITEM_MAX_COUNT = 16;
    private static final String TAG = "MainMenuRegular";
    private LauncherModel mModel;
    private AllAppsList mAllAppsList;
    ArrayList<ApplicationInfo> regulerApps = new ArrayList<ApplicationInfo>();

    public MainMenuRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSoundEffectsEnabled(false);
        mLauncher = (Launcher) context;
        mScrollEffect = new EffectController(this);
        setWillNotDraw(false);
        setAlwaysDrawnWithCacheEnabled(false);
        setChildrenDrawnWithCacheEnabled(false);

        // set the shrink state
        mSpringLoadedShrinkFactor = context.getResources().getInteger(
                R.integer.config_mainmenuSpringLoadShrinkPercentage) / 100.0f;

    }

    /**
     * Counts only the first page's children and returns 0, with an error log, when there are no
     * pages.
     */
    public int getViewCount() {
        int count = 0;
        int childCount = getChildCount();
        if (childCount == 0) {
            Log.e(TAG, " childCount == 0 return ");
        } else {
            // The first child is cast to MainMenuPage, so every page child must be of that type.
            MainMenuPage mainMenuPage = (MainMenuPage) getChildAt(0);
            if (null == mainMenuPage) {
                Log.e(TAG, " null == mainMenuPage.mChildren return ");
            } else {
                count = mainMenuPage.getChildCount();
            }
        }
        return count;
    }

    @Override
    public void recycle() {
        // Only the base class's recycling runs; regulerApps is left as it is.
        super.recycle();
    }

}
