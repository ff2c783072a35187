/*
 * Builds a single shared list of the page scroll effects from three parallel resource arrays:
 * names, agent class names and thumbnails. The list is built on the first call to
 * getLauncherEffect.
 */
package com.oppo.launcher.effect;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.nearme.launcher.R;
import com.oppo.launcher.Launcher;

import java.util.ArrayList;

/**
 * The page scroll effects of the launcher (arrays workspace_effect_items, _classes, _thumbnails).
 */
public class LauncherEffect {
    private static LauncherEffect sInstance;

    private final ArrayList<EffectInfo> mWorkspaceEffects = new ArrayList<EffectInfo>();

    private LauncherEffect(Launcher launcher) {
        Resources res = launcher.getResources();
        String[] names = res.getStringArray(R.array.workspace_effect_items);
        String[] classes = res.getStringArray(R.array.workspace_effect_item_classes);
        TypedArray thumbnails = res.obtainTypedArray(R.array.workspace_effect_item_thumbnails);
        // The list stops at the shorter of the names and classes arrays, and a missing thumbnail
        // becomes 0. For example, 5 names, 4 classes and 3 thumbnails give 4 effects, and the last
        // of them has thumbnail 0.
        for (int i = 0; i < names.length && i < classes.length; i++) {
            int thumbnail = i < thumbnails.length() ? thumbnails.getResourceId(i, 0) : 0;
            mWorkspaceEffects.add(new EffectInfo(names[i], classes[i], thumbnail));
        }
        // The TypedArray must be recycled once it has been read.
        thumbnails.recycle();
    }

    /**
     * Synchronized, so only one instance is ever built; the launcher passed on any later call is
     * ignored.
     */
    public static synchronized LauncherEffect getLauncherEffect(Launcher launcher) {
        if (sInstance == null) {
            sInstance = new LauncherEffect(launcher);
        }
        return sInstance;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<EffectInfo> getWorkspaceEffects() {
        return mWorkspaceEffects;
    }
}
