/*
 * Preview entry whose handleOnClick branches on mId: 0 opens Launcher.Tog_title.PRIVATE, 1 opens
 * LIVEWEATHER, and any other id shows a "coming soon" toast. mLauncher must be set, as the adapter
 * does with setLauncher, before a click.
 */
package com.oppo.launcher;

import android.graphics.drawable.Drawable;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;

public class OLabPreviewItem extends PreviewItem {
    private static final String TAG = "OLabPreviewItem";
    
    public OLabPreviewItem() {
        super(null, null);
    }

    public OLabPreviewItem(String title, Drawable thumbnail) {
        super(title, thumbnail);
    }

    public OLabPreviewItem(String title, Drawable thumbnail, boolean isInUse) {
        super(title, thumbnail, isInUse);
    }

    public void initState() {
        // Turns off the label for this item.
        mIsNeedShowLabel = false;
    }

    public Drawable getThumbnail() {
        return mThumbnail != null? mThumbnail: null;
    }

    public void handleOnClick() {
        if (mId == 0) {
        	mLauncher.handleOnClick(Launcher.Tog_title.PRIVATE);
        } else if (1 == mId) {
        	mLauncher.handleOnClick(Launcher.Tog_title.LIVEWEATHER);
        } else {
            ToastEx.showToast(mLauncher, R.string.coming_soon_content);
        }
    }
    
}
