package com.oppo.launcher.effect;

import android.content.Context;

import com.oppo.launcher.Launcher;

/**
 * A page scroll effect offered in the toggle bar: its name, its agent's class and its thumbnail.
 */
public class EffectInfo {
    private final String mName;
    private final String mClassName;
    private final int mThumbnailId;

    /**
     * thumbnailId 0 means no thumbnail; LauncherEffect passes 0 when the thumbnail array is
     * shorter.
     */
    public EffectInfo(String name, String className, int thumbnailId) {
        mName = name;
        mClassName = className;
        mThumbnailId = thumbnailId;
    }

    public String getName(Launcher launcher) {
        return mName;
    }

    public String getClassName(Context context) {
        return mClassName;
    }

    /** The drawable of the effect's thumbnail (0 none). */
    public int getThumbnailId() {
        return mThumbnailId;
    }
}
