/*
 * Decides whether a wallpaper bitmap fits one screen or spans several, and crops and scales a
 * bitmap to the screen's aspect ratio. Screen sizes come from getScreenSize. It prefers real
 * display metrics and returns the short side before the long side, so the results don't change
 * with orientation.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.nearme.themespace.Constants;

import java.lang.reflect.Method;

public class WallpaperUtil {

    /**
     * With RomVersion 1 it scales the picture's height up to the long screen side by a
     * whole-number factor, then calls the picture single-screen if the scaled width fits the short
     * side. Other versions defer to isMultipleWallpaper. On a 1080x1920 screen a 540x960 picture
     * gives factor 1920/960 = 2 and width 1080, so true; integer division truncates, so height 700
     * gives factor 2.
     */
    public static boolean isSingleScreen(Context context, Bitmap wallpaperBitmap) {
        boolean scaleSenc = false;
        if (Constants.RomVersion == 1) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            int maxWitch = Math.max(dm.widthPixels, dm.heightPixels);
            int minWidth = Math.min(dm.widthPixels, dm.heightPixels);
            int picWidth = wallpaperBitmap.getWidth();
            int picHeitht = wallpaperBitmap.getHeight();
            int sacleInt = picHeitht < maxWitch ? maxWitch / picHeitht : 1;
            scaleSenc = (picWidth * sacleInt) <= minWidth;
        } else {
            scaleSenc = !WallpaperUtil.isMultipleWallpaper(context, wallpaperBitmap);
        }
        return scaleSenc;

    }

    /**
     * True when the bitmap, scaled so its height matches the long screen side, is at least 1.2
     * times the short side wide. On 1080x1920 a 2160x1920 image gives 2160 >= 1296, true; a
     * 1080x1920 image gives 1080, false. Null or zero-sized bitmaps are false.
     */
    public static boolean isMultipleWallpaper(Context mContext, Bitmap b) {
        boolean retval = false;
        if (b != null) {
            float bwidth = b.getWidth();
            float bheight = b.getHeight();
            if (0 >= bwidth || 0 >= bheight) {
                retval = false;
            } else {
                int[] systemSize = getScreenSize(mContext);
                if (systemSize[1] / bheight * bwidth >= systemSize[0] * 1.2f) {
                    retval = true;
                }
            }
        }
        return retval;
    }

    /**
     * Crops the centre of the bitmap to the screen ratio (width doubled when bIsMultiple) and
     * scales it so its height equals the long screen side. On 1080x1920, single screen, the ratio
     * is 0.5625. A 1200x1600 picture has ratio 0.75, so w = round(1600*0.5625) = 900 and x = 150.
     * Scaling by 1920/1600 = 1.2 then gives 1080x1920. Null is returned as is.
     */
    public static Bitmap checkImageScale(Context mContext, Bitmap bitMap, boolean bIsMultiple) {
        if (bitMap != null) {
            // width factor for multiple screens.
            float factoy = bIsMultiple ? 2 : 1;
            float fscal = getScreenScale(mContext) * factoy;
            // image's original size.
            int width = bitMap.getWidth();
            int height = bitMap.getHeight();
            // cropping off what smart phone don't display.
            int w = width, h = height;
            int x = 0, y = 0;
            float fi = (float) width / height;
            if (fi > fscal) {
                w = Math.round(height * fscal);
                x = (width - w) / 2;
            } else if (fi < fscal) {
                // w still holds the full width here, so this crop is a centred horizontal band.
                h = Math.round(w / fscal);
                y = (height - h) / 2;
            }

            Matrix matrix = new Matrix();
            // same zoom for width & height, fitting the screen's long side
            float scal = (float) getScreenSize(mContext)[1] / (float) h;
            matrix.postScale(scal, scal);
            bitMap = Bitmap.createBitmap(bitMap, x, y, w, h, matrix, true);
        }
        return bitMap;
    }

    /**
     * Screen aspect ratio.
     * 
     * @return short side divided by long side.
     */
    private static float getScreenScale(Context context) {
        int[] bmpSize = getScreenSize(context);
        return (float) bmpSize[0] / (float) bmpSize[1];
    }
    
    /**
     * Screen size.
     *
     * @return int[0] is the shorter side and int[1] is the longer side.
     */
    private static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            // getRealMetrics is looked up by reflection; where it is unavailable, the resource
            // metrics are used instead, and those can leave out the system bars.
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
        } catch (Exception e) {
            dm = context.getResources().getDisplayMetrics();
        }
        return new int[] { (dm.widthPixels < dm.heightPixels) ? dm.widthPixels : dm.heightPixels,
                (dm.widthPixels < dm.heightPixels) ? dm.heightPixels : dm.widthPixels };
    }

}
