package com.oppo.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.R;

/**
 * One entry of the toggle bar (a widget, wallpaper, theme, effect ...): its title and thumbnail,
 * whether it is the one in use, and what a tap on it does (handleOnClick, in the subclasses).
 */
public class PreviewItem {
    protected Launcher mLauncher;
    public String mTitle;
    public Drawable mThumbnail;
    public Bitmap mThumbnailBitmap;
    public boolean mInUsing;
    /** Set for the "more" entry: the action of the screen it opens. */
    public String mMoreAction;
    public boolean mIsCanLongClick = false;
    public boolean mIsNeedShowLabel = true;
    /** Whether the entry in use may be chosen again (a wallpaper). */
    public boolean mCanRepeatedlySet = false;
    public boolean isApplying = false;
    public int mId;

    public PreviewItem() {
        this(null, null, false);
    }

    public PreviewItem(String title, Drawable thumbnail) {
        this(title, thumbnail, false);
    }

    public PreviewItem(String title, Drawable thumbnail, boolean inUsing) {
        mTitle = title;
        mThumbnail = thumbnail;
        mInUsing = inUsing;
        // initState runs in this constructor. A subclass override therefore runs before the
        // subclass's own field initializers, which may then overwrite what it set.
        initState();
    }

    /**
     * Sets the flags of the kind of entry (long press, in-use label); called by the constructor.
     */
    public void initState() {
        mIsCanLongClick = false;
        mIsNeedShowLabel = true;
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }

    public boolean getInUsing() {
        return mInUsing;
    }

    public Drawable getThumbnail() {
        return mThumbnail;
    }

    public Bitmap getThumbnailBitmap() {
        return mThumbnailBitmap;
    }

    public boolean isMorePreview(String moreAction) {
        // A null or empty action means this is not the "more" entry.
        return moreAction != null && moreAction.length() > 0;
    }

    /**
     * What a long press on the entry drags (a widget's info).
     */
    public Object getTag() {
        return this;
    }

    /**
     * A tap on the entry; the base entry only tells that it is in use already.
     */
    public void handleOnClick() {
        if (mInUsing) {
            // A tap on an entry not in use does nothing here.
            showMsgWhenAdded();
        }
    }

    /**
     * The entry is in use already (tapped again).
     */
    public void showMsgWhenAdded() {
        if (mLauncher != null) {
            ToastEx.showToast(mLauncher, R.string.preview_in_using);
        }
    }

    /**
     * The live weather marks follow a tap (LiveWeatherPreviewItem).
     */
    public void updateWeatherMark() {
    }

    public void recycle() {
        mThumbnail = null;
        // The bitmap is recycled at most once. Afterwards both thumbnail references are null.
        if (mThumbnailBitmap != null && !mThumbnailBitmap.isRecycled()) {
            mThumbnailBitmap.recycle();
        }
        mThumbnailBitmap = null;
    }
}
