/*
 * Fills the preview adapter with the inlaid wallpapers listed in three resource arrays, after a
 * leading "more" entry. Thumbnail and wallpaper names are resolved to drawable ids in the launcher
 * package. An item is marked in use when its index matches the stored wallpaper position and no
 * live wallpaper is active.
 */
package com.oppo.launcher;

import android.content.res.Resources;

import com.nearme.launcher.R;

public class WallpaperPreviewSelector extends PreviewSelector {

    private static final String TAG = "WallpaperPreviewSelector";
    private static final boolean DEBUG = false;
    private static final String VENDING = "com.android.vending";
    private static final String MORE_WALLPAPER = "Wallpaper";

    Resources mRes = null;
    public WallpaperPreviewSelector(Launcher launcher) {
        super(launcher);
    }

    @Override
    protected void loadPreivew(){
        loadWallpaper();
    }

    public void loadWallpaper() {

        // The more entry gets position "0", the same string the first inlaid wallpaper receives
        // below.
        addPreivew(createMorePreview("0"), true);
        mRes = mLauncher.getResources();
        final String[] name = mRes.getStringArray(R.array.inlay_wallpapers_thumb);
        final String[] wall_name = mRes.getStringArray(R.array.inlay_wallpapers_name);
        final String[] wallpaper = mRes.getStringArray(R.array.inlay_wallpapers);

        WallpaperPreviewItem p = null;

        // The loop runs over wallpaper's length and reads name and wall_name at the same index i.
        if (name.length == wall_name.length || wallpaper.length == wall_name.length
                || name.length == wallpaper.length) {
            String usingPos =  PreviewUtils.getUsingWallpaper(mLauncher);
            boolean isLiveWallpaper = PreviewUtils.isLiveWallpaper(mLauncher);
            for (int i = 0, length = wallpaper.length; i < length; i++) {
                String s = wallpaper [i];
                // getIdentifier returns 0 when no drawable with that name exists in the launcher
                // package.
                int wallpaperId = mRes.getIdentifier(s,
                        "drawable", mLauncher.getPackageName());
                int nameId = mRes.getIdentifier(name [i], "drawable",
                        mLauncher.getPackageName());
                p = new WallpaperPreviewItem();
                p.mThumbnailId = nameId;
                p.mTitle = wall_name [i];
                p.mWallpaperId = wallpaperId;
                p.setLauncher(mLauncher);
                // The position is the array index as a string, so the third wallpaper gets "2";
                // this is what is compared with getUsingWallpaper's result.
                p.mPos = Integer.toString(i);

                String path = Integer.toString(i);
                if (!isLiveWallpaper && path.equals(usingPos)) {
                    p.mInUsing = true;
                } else {
                    p.mInUsing = false;
                }
                // Only the last item forces a refresh; earlier ones rely on the base class's
                // every-third-item refresh.
                addPreivew(p,i == length - 1);
            }
        }
    }

    private WallpaperPreviewItem createMorePreview(String pos) {
        WallpaperPreviewItem p = new WallpaperPreviewItem();
        p.mThumbnail = PreviewUtils.getMoreDrawable(mLauncher, 2);
        p.mTitle = PreviewUtils.getMoreString(mLauncher);
        p.mWallpaperId = 0;
        p.setLauncher(mLauncher);
        p.mPos = pos;
        p.mInUsing = false;
        p.mMoreAction = MORE_WALLPAPER;
        return p;
    }
}
