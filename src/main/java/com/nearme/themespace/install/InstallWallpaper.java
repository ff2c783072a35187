/*
 * Sets the system wallpaper from an image file or from a Bitmap, with both applyWallpaper
 * overloads working on a new thread behind a waiting dialog. The file route goes through install
 * and then installWallpaper, which decodes a bounded bitmap. That bitmap goes to
 * installRomWallpaper when RomVersion is 1, or after rescaling to installThirdWallpaper, and the
 * result returns through the caller's handler as a toast. The Bitmap route calls
 * installRomWallpaper directly and only dismisses the dialog.
 */
package com.nearme.themespace.install;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.receiver.WallpaperReceiver;
import com.nearme.themespace.ui.WaitingDialog;
import com.nearme.themespace.util.BitmapUtils;
import com.nearme.themespace.util.ToastUtil;
import com.nearme.themespace.util.WallpaperUtil;
import com.oppo.statistics.NearMeStatistics;

import java.io.File;
import java.io.IOException;

public class InstallWallpaper {

    /**
     * The handler must belong to the main thread, since its runnable dismisses the dialog and
     * shows a toast. If the dialog fails to show, the error is ignored and the apply still runs.
     */
    public static synchronized void applyWallpaper(final Context context,
            final String path, final Handler handler) {
        final WaitingDialog waitingDialog = new WaitingDialog(context);
        try {
            waitingDialog.show();
        } catch (Exception e) {
        }

        NearMeStatistics.onEvent(context, "apply_detail_type_click", 1);

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WallpaperReceiver.setWallpaperPath(path);
                final boolean ret = install(context, path);

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            waitingDialog.dismiss();
                        } catch (Exception e) {
                        }
                        if (ret) {
                            ToastUtil.showToast(context.getResources().getString(
                                    R.string.success));
                        } else {
                            ToastUtil.showToast(context.getResources().getString(
                                    R.string.fail));
                        }
                    }
                });
            }
        });

        thread.start();
    }

    /**
     * Unlike the path overload, this is not synchronized, posts no toast, ignores the result and
     * dismisses the dialog from the worker thread.
     */
    public static void applyWallpaper(final Context context, final Bitmap bitmap) {

        final WaitingDialog dialog = new WaitingDialog(context);
        try {
            dialog.show();
        } catch (Exception e) {
        }
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                installRomWallpaper(context, bitmap);

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }

            }
        });
        thread.start();

    }

    /**
     * Returns true whenever the file exists and installWallpaper returns without throwing. A file
     * that decodes to no bitmap counts as failure; wallpaper manager errors swallowed inside
     * installRomWallpaper or installThirdWallpaper still count as success.
     */
    public static boolean install(Context context,
            String wallpaperPath) {

        boolean isSuccess = false;

        File wallpaperFile = new File(wallpaperPath);

        if(wallpaperFile.exists()){

            try {
                installWallpaper(context, wallpaperPath);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Reports true for any non-null bitmap, even if setBitmap throws. The bitmap is recycled after
     * a successful set, so callers must not draw it afterwards.
     */
    public static boolean installRomWallpaper(Context context, Bitmap bm) {
        boolean isSuccess = false;
        if (null != bm) {
            try{
                WallpaperManager wm = WallpaperManager.getInstance(context);
                wm.setBitmap(bm);
                bm.recycle();
            }catch (Exception e){
            }
            isSuccess = true;
        }

        return isSuccess;
    }

    public static boolean installThirdWallpaper(Context context, Bitmap bm) {
        boolean isSuccess = false;
        if (null != bm) {
            try{
                WallpaperManager wm = WallpaperManager.getInstance(context);
                wm.setBitmap(bm);
                // Suggests the bitmap's own size, for example 1440 by 1280, as the desired
                // wallpaper size; width and height are read before the bitmap is recycled.
                wm.suggestDesiredDimensions(bm.getWidth(), bm.getHeight());
                bm.recycle();
            } catch (Exception e){
            }
            isSuccess = true;
        }
        return isSuccess;
    }

    private static void installWallpaper(Context context,
            String wallpaperPath) throws IOException {

        boolean isSet;
        try {
            // Bounds the decode to twice the screen width by the screen height, so a 720 by 1280
            // screen gives 1440 by 1280.
            Bitmap bp = BitmapUtils.decodeFixedBitmap(wallpaperPath,
                    ThemeApp.WIDTH * 2, ThemeApp.HEIGHT);
            if (Constants.RomVersion == 1) {
                isSet = installRomWallpaper(context, bp);
            } else {
                // Other ROM versions first ask WallpaperUtil whether the image suits a multi-page
                // wallpaper, then rescale it to match.
                boolean isCanScale = WallpaperUtil.isMultipleWallpaper(context,
                        bp);
                bp = WallpaperUtil.checkImageScale(context, bp, isCanScale);
                isSet = installThirdWallpaper(context, bp);
            }
        } catch (Exception e) {
            // Any decode or set failure becomes an IOException, which install catches and reports
            // as false.
            throw new IOException(e);
        }
        // A file that decodes to no bitmap sets no wallpaper.
        if (!isSet) {
            throw new IOException("No bitmap decoded from " + wallpaperPath);
        }
    }
}
