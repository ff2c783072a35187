/*
 * Decides whether a wallpaper image is wide enough to span pages, crops and scales images to the
 * screen's aspect ratio, and measures the screen as its short and long sides. It also persists the
 * wallpaper manager's desired size in a private preferences file. getScreenSize feeds
 * isMultipleWallpaper and checkImageScale, the latter through getScreenScale.
 * getWallpaperDesiredDimensions reads back what saveWallpaperDesiredDimensions stored and falls
 * back to the manager's live values.
 */
package com.nearme.commonlib.image;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class WallpaperTools {
    /**
     * Shared prefernces file for the desired size.
     */
    private static final String PREFERENCES_DESIRED_DIMENSIONS = "wallpaper_desired_dimensions";

    /**
     * The desired minimum width for the named prefernces file.
     */
    private static final String KEY_DESIRED_MINIMUM_WIDTH = "desired_minimum_width";

    /**
     * The desired minimum heigth for the named prefernces file.
     */
    private static final String KEY_DESIRED_MINIMUM_HEIGHT = "desired_minimum_height";


    /**
     * The image is scaled so its height matches the screen's long side, and its scaled width is
     * compared with 1.2 times the short side. Null or zero-sized images count as single. For
     * example, on a 1080x2340 screen a 2160x1920 image scales to about 2632 wide, which is above
     * the 1296 bound, so it counts as multiple.
     */
    public static boolean isMultipleWallpaper(Context context, Bitmap wallpaperBmp) {
        boolean isMultiple = false;
        if (wallpaperBmp != null) {
            float imgW = wallpaperBmp.getWidth() * 1.0f;
            float imgH = wallpaperBmp.getHeight() * 1.0f;
            if (0 >= imgW || 0 >= imgH) {
                return isMultiple;
            }
            int[] ssize = getScreenSize(context);
            float mutiScale = ssize[1] / imgH * imgW;
            final float bound = ssize[0] * 1.2f;
            if (mutiScale >= bound) {
                isMultiple = true;
            }
        }
        return isMultiple;
    }

    public static Bitmap checkImageScale(Context mContext,
                                         Bitmap bmpImage, boolean bIsMtLwp) {
        // Delegates with zoom on, so the crop and scale are applied.
        return checkImageScale(mContext, bmpImage, bIsMtLwp, true);
    }

    /**
     * minRate is the target width-to-height ratio: the screen's portrait ratio, doubled when
     * bIsMtLwp is set. A wider image is trimmed equally at left and right, a narrower one at top
     * and bottom, and the result is scaled so its height equals the screen's long side. For
     * example, a 1080x2400 screen (ratio 0.45) and a 1000x1000 image give destX 450, xOffset 275
     * and scale 2.4, for a 1080x2400 result. With zoom false the input is returned unchanged.
     */
    public static Bitmap checkImageScale(Context context,
                                         Bitmap bmpImage, boolean bIsMtLwp, boolean zoom) {
        if (bmpImage != null) {
            float minRate = bIsMtLwp ? getScreenScale(context) * 2.0f :
                    getScreenScale(context);
            int imgW = bmpImage.getWidth();
            int imgH = bmpImage.getHeight();
            float imgRate = (float) imgW / imgH;
            int destX = imgW;
            int destY = imgH;
            int xOffset = 0;
            int yOffset = 0;
            if (imgRate > minRate) {
                destX = Math.round(imgH * minRate);
                xOffset = (imgW - destX) / 2;

            } else if (imgRate < minRate) {
                destY = Math.round(destX / minRate);
                yOffset = (imgH - destY) / 2;
            }
            if (zoom) {
                Matrix m = new Matrix();
                float scale = getScreenSize(context)[1] / (float) destY;
                m.postScale(scale, scale);
                bmpImage = Bitmap.createBitmap(bmpImage, xOffset, yOffset, destX,
                        destY, m, true);
            }
        }

        return bmpImage;

    }


    /**
     * Short side over long side, so the value is at most 1.
     */
    private static float getScreenScale(Context context) {
        int[] ssize = getScreenSize(context);
        float sscale = (float) ssize[0] / ssize[1];
        return sscale;
    }

    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            // getRealMetrics is looked up through reflection. If the lookup or the call throws,
            // the resource display metrics are used instead.
            Class<?> cl = Class.forName("android.view.Display");
            Method method = cl.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
        } catch (Exception e) {
            dm = context.getResources().getDisplayMetrics();
        }


        int[] ssize = new int[2];
        // Index 0 holds the shorter side and index 1 the longer, whatever the orientation.
        ssize[0] = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
        ssize[1] = dm.widthPixels < dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        return ssize;
    }

    /**
     * Saves the desired width and height for the wallpaper, as reported by
     * the WallpaperManager.
     */
    public static void saveWallpaperDesiredDimensions(Context context) {
        WallpaperManager wpm = WallpaperManager.getInstance(context);
        int width = wpm.getDesiredMinimumWidth();
        int height = wpm.getDesiredMinimumHeight();
        saveWallpaperDesiredDimensions(context, width, height);
    }

    /**
     * Saves the desired width and height for the wallpaper.
     */
    public static void saveWallpaperDesiredDimensions(Context context,
                                                      int desiredWidth, int desiredHeight) {

        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_DESIRED_DIMENSIONS,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_DESIRED_MINIMUM_WIDTH, desiredWidth);
        editor.putInt(KEY_DESIRED_MINIMUM_HEIGHT, desiredHeight);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * Returns the desired dimensions for the wallpaper.
     */
    public static int[] getWallpaperDesiredDimensions(Context context) {
        int[] dimension = new int[2];
        WallpaperManager wpm = WallpaperManager.getInstance(context);
        int desiredWidth = wpm.getDesiredMinimumWidth();
        int desiredHeight = wpm.getDesiredMinimumHeight();
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_DESIRED_DIMENSIONS,
                        Context.MODE_PRIVATE);
        // Saved values take priority. The manager's current minimums are used only as defaults
        // when nothing has been stored.
        dimension[0] = prefs.getInt(KEY_DESIRED_MINIMUM_WIDTH, desiredWidth);
        dimension[1] = prefs.getInt(KEY_DESIRED_MINIMUM_HEIGHT, desiredHeight);
        return dimension;
    }

}
