/*
 * Static bitmap helpers that composite images, flatten an image onto opaque black, turn drawables
 * into bitmaps, save bitmaps as PNG under external storage, and shrink images to fit a bounding
 * box. fixTranslate builds on coverBitmaps, and saveDrawableToFile feeds drawableToBitmap into
 * saveBitmapToFile. No state is kept beyond constants, and the private constructor blocks
 * instantiation from outside.
 */
package com.nearme.commonlib.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    static final String TAG = "ImageEffect";
    private static final boolean DEBUG = true;

    private ImageUtils() {
    }


    /**
     * Draws topBitmap onto bottomBitmap at the top-left corner and returns the same bottom object,
     * so the bottom bitmap is changed in place and must be mutable. Any part of top outside
     * bottom's bounds is clipped.
     */
    public static Bitmap coverBitmaps(Bitmap bottomBitmap, Bitmap topBitmap) {
        // 构建合成后得到位图
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bottomBitmap);
        canvas.drawBitmap(topBitmap, 0, 0, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bottomBitmap;
    }

    public static Bitmap fixTranslate(Bitmap b) {

        if (b != null) {
            int w = b.getWidth();
            int h = b.getHeight();
            Bitmap bitamp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            int[] datas = new int[w * h];
            int row;
            int col;
            int currentPos;
            for (row = 0; row < h; row++) {
                for (col = 0; col < w; col++) {
                    currentPos = row * w + col;
                    // Every pixel starts fully opaque black, so once b is drawn on top,
                    // transparent areas show black and the new bitmap has no transparency. b
                    // itself is left unchanged, and null input is returned as null.
                    datas[currentPos] = 0xFF000000;
                }
            }
            bitamp.setPixels(datas, 0, w, 0, 0, w, h);
            b = coverBitmaps(bitamp, b);
        }
        return b;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String fileName) {
        // A null or empty name throws before anything else, even when bitmap is null. A null
        // bitmap then returns false without touching storage.
        if (isEmptyString(fileName)) {
            throw new NullPointerException("Input params fileName cann't be null!");
        }
        boolean complete = false;
        if (null != bitmap) {
            String sdCardPath = Environment.getExternalStorageDirectory().getPath();
            String sdState = Environment.getExternalStorageState();
            // Nothing is written, and false is returned, unless external storage reports the
            // mounted state.
            if (!Environment.MEDIA_MOUNTED.equals(sdState)) {
                if (DEBUG) {
                    Log.i(TAG, "saveBitmapToFile SD Card is not mounted."
                            + "Save file cancel.");
                }
                return complete;
            }

            // fileName is relative to the external storage root. Parent directories are not
            // created, so a missing one makes createNewFile throw an IOException, which is caught
            // below.
            File file = new File(sdCardPath + "/" + fileName);
            if (file.exists()) {
                file.delete();
                file = new File(sdCardPath + "/" + fileName);
            }

            FileOutputStream fOut = null;
            try {
                file.createNewFile();
                fOut = new FileOutputStream(file);
                complete = bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        fOut);
                fOut.flush();
                fOut.close();
                // Clearing fOut after a successful close stops the finally block from closing it
                // twice. After any exception it is still set and is closed there.
                fOut = null;
                complete = true;
            } catch (FileNotFoundException fOutE) {
                fOutE.printStackTrace();
            } catch (IOException ioutE) {
                ioutE.printStackTrace();
            } catch (Exception ioutE) {
                ioutE.printStackTrace();
            } finally {
                if (null != fOut) {
                    try {
                        fOut.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }
            if (DEBUG) {
                Log.i("Elam", "saveBitmapToFile is success? " + complete);
            }
        }

        return complete;
    }

    public static boolean saveDrawableToFile(Drawable drawable, String fileName) {

        Bitmap mbBitmap = drawableToBitmap(drawable);
        boolean wallComplete = saveBitmapToFile(mbBitmap, fileName);
        return wallComplete;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width;
        int height;
        // A BitmapDrawable hands back its own backing bitmap, so the caller shares it with the
        // drawable. Other drawables are rendered into a new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        width = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // getting a zero or negative size.
        width = (width > 0) ? width : 1;

        height = drawable.getIntrinsicHeight();
        height = (height > 0) ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Null or recycled input returns null, and non-positive limits throw. The image is only
     * shrunk, never enlarged, using the smaller of the width and height ratios so the aspect ratio
     * is kept. For example, 2000x1000 with limits 500x500 gives ratios 0.25 and 0.5, so the scale
     * is 0.25 and the result is 500x250. An image already within both limits is returned as the
     * same object.
     */
    public static Bitmap zoomBitmap(Bitmap bImage, int maxWidth, int maxHeight) {
        Bitmap resizeBitmap = null;
        if (null == bImage || bImage.isRecycled()) {
            return resizeBitmap;
        }

        if (maxWidth <= 0 || maxHeight <= 0) {
            throw new IllegalArgumentException("input param maxWidth or maxHeight cann't less-than zero");
        }

        int bWidth = bImage.getWidth();
        int bHeight = bImage.getHeight();

        resizeBitmap = bImage;
        if (maxWidth < bWidth || maxHeight < bHeight) {
            float scaleWidth = 1;
            float scaleHeight = 1;
            if (maxWidth < bWidth) {
                scaleWidth = ((float) maxWidth) / bWidth;
            }
            if (maxHeight < bHeight) {
                scaleHeight = ((float) maxHeight) / bHeight;
            }
            final Matrix matrix = new Matrix();
            float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
            matrix.postScale(scale, scale);
            resizeBitmap = Bitmap.createBitmap(bImage, 0, 0, bWidth, bHeight, matrix, true);
        }
        return resizeBitmap;
    }

    private static boolean isEmptyString(String string) {
        return string == null || "".equals(string);
    }
}
