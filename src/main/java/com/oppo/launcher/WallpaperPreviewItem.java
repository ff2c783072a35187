package com.oppo.launcher;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.BaseAdapter;

import com.nearme.launcher.R;

import java.io.IOException;

/**
 * A wallpaper of this app in the toggle bar: a tap sets it (the "more" entry opens the wallpaper
 * store).
 */
public class WallpaperPreviewItem extends PreviewItem {
    private static final String TAG = "WallpaperPreviewItem";

    /** Its place in the list of wallpapers (what the launcher stores as the one in use). */
    public String mPos;
    public int mWallpaperId;
    public int mThumbnailId;

    public WallpaperPreviewItem() {
        super(null, null);
        mCanRepeatedlySet = true;
    }

    @Override
    public Drawable getThumbnail() {
        // The thumbnail is loaded once, and only when there is a resource id and a launcher.
        if (mThumbnail == null && mThumbnailId != 0 && mLauncher != null) {
            mThumbnail = mLauncher.getResources().getDrawable(mThumbnailId);
        }
        return mThumbnail;
    }

    @Override
    public void handleOnClick() {
        if (mLauncher == null) {
            return;
        }
        if (isMorePreview(mMoreAction)) {
            Intent intent = new Intent(mMoreAction);
            mLauncher.startActivitySafely(intent, this);
            return;
        }
        // An id of 0 names no wallpaper resource, so nothing is set.
        if (mWallpaperId == 0) {
            return;
        }
        try {
            WallpaperManager.getInstance(mLauncher).setResource(mWallpaperId);
            // The position is saved only after setResource succeeded. An IOException leaves the
            // saved position and the marks as they were.
            PreviewUtils.writeWallpaperId(mLauncher, mPos);
            mLauncher.mWallpaperPos = mPos;
            // Only the wallpaper set is marked: the mark leaves the one set before.
            BaseAdapter list = ((ToggleBar) mLauncher.findViewById(R.id.toggle)).getAdapter();
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItem(i) instanceof WallpaperPreviewItem) {
                    ((WallpaperPreviewItem) list.getItem(i)).mInUsing = false;
                }
            }
            mInUsing = true;
        } catch (IOException e) {
            Log.e(TAG, "setResource " + mWallpaperId, e);
        }
    }
}
