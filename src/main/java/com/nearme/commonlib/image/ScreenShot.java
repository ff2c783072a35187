/*
 * Captures an activity's window as a bitmap, optionally trimming the status bar. Also cuts a
 * screen-sized portrait crop from the current static wallpaper, using ImageUtils.drawableToBitmap
 * for the conversion.
 */
package com.nearme.commonlib.image;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

public class ScreenShot {

    // 获取指定Activity的截屏
    public static Bitmap takeScreenShot(Activity activity, boolean cutStatusBar) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView().getRootView();
        // The root view's drawing cache is rebuilt so the bitmap shows the current frame. Without
        // cutStatusBar, the returned bitmap is that cache itself.
        view.invalidate();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b = view.getDrawingCache();

        if (cutStatusBar) {
            // 获取状态栏高度
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame is taken as the status bar height.
            int statusBarHeight = frame.top;

            DisplayMetrics dm = activity.getApplicationContext().getResources().getDisplayMetrics();

            if (null != b) {
                int bh = b.getHeight();
                if (bh > statusBarHeight) {
                    // Width is capped at both the screen width and the cache width, so the crop
                    // stays inside the source. No crop happens when the bitmap is no taller than
                    // the bar.
                    int screenWidth = dm.widthPixels > b.getWidth() ? b.getWidth() : dm.widthPixels;
                    b = Bitmap.createBitmap(b, 0, statusBarHeight, screenWidth, bh - statusBarHeight);
                }
            }

            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
        }

        return b;
    }

    /**
     * Short and long display sides give a portrait size whatever the current orientation.
     */
    public static Bitmap getCurrentWallpaper(Context context, int wallpaperCount, int position) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int lwpWidth = Math.min(dm.widthPixels, dm.heightPixels);
        int lwpHeight = Math.max(dm.widthPixels, dm.heightPixels);

        Bitmap bWallpaper = null;
        if (wallpaperManager.getWallpaperInfo() != null) {
            // Live wallpaper: no static image available, return a blank bitmap
            bWallpaper = Bitmap.createBitmap(lwpWidth, lwpHeight, Bitmap.Config.ARGB_8888);
        } else {
            Drawable drawable = wallpaperManager.getDrawable();
            bWallpaper = ImageUtils.drawableToBitmap(drawable);
            float sumSU = 0;
            // The extra wallpaper width is split into equal steps, one per page after the first.
            // For example, a 2160-pixel wallpaper on a 1080-pixel screen with 5 pages gives steps
            // of 270, so position 2 crops from x 540. With one page the crop starts at 0.
            if (wallpaperCount > 1) {
                sumSU = (bWallpaper.getWidth() - lwpWidth)
                        / (wallpaperCount - 1);
            }
            bWallpaper = Bitmap.createBitmap(bWallpaper,
                    (int) (position * sumSU), 0, lwpWidth, lwpHeight);
            // A subset bitmap may be immutable, so a mutable copy is made for callers that draw on
            // it.
            if (!bWallpaper.isMutable()) {
                bWallpaper = bWallpaper.copy(Bitmap.Config.ARGB_8888, true);
            }
        }

        return bWallpaper;
    }

}
