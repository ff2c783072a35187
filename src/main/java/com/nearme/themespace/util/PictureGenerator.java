/*
 * Renders font preview images with the Android Canvas. Each public method fills a fixed-size pixel
 * array with one light gray, builds a mutable RGB_565 bitmap from it, and draws fixed text in
 * black with the caller's Typeface. It then writes the bitmap to the given path through
 * BitmapUtils.bitmapToFile and recycles it. generatePreview draws a 1080x1920 page of 13 lines,
 * and generateThumb draws a 974x682 cover with two lines; no state is shared between calls.
 */
package com.nearme.themespace.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class PictureGenerator {
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    /**
     * Lines drawn by generatePreview, top to bottom, by position: indexes 0 to 4 get the first
     * spacing and text size 48, and index 5 onward gets the second spacing and size 40.
     * Reordering, adding or removing entries therefore shifts which spacing rule each line falls
     * under.
     */
    private static String[] contents = {
            "ColorOS 是基于安卓的深度定制系统，",
            "已被翻译成20多种语言在全球范围内使用。",
            "在快速和流畅之上，",
            "将艺术格调和人文情怀完美融合，",
            "是ColorOS的追求。",
            "Based on android,",
            "ColorOS is an operatint system customized and",
            "developed by OPPO.",
            "It has been translated into over 20 languages and",
            "used by people around the world.",
            "In addtion to fast and smooth runnning,",
            "ColorOS also incorporates both art and hummanity",
            "together, which is always its pursuit."
    };

    private static final String LINE_1 = "ColorOS 是基于安卓的深度定制系统，";
    private static final String LINE_2 = "已被翻译成20多种语言在全球范围内使用。";
    private static final String LINE_3 = "在快速和流畅之上，";
    private static final String LINE_4 = "将艺术格调和人文情怀完美融合，";
    private static final String LINE_5 = "是ColorOS的追求。";

    private static final String LINE_6 = "Based on android,";
    private static final String LINE_7 = "ColorOS is an operatint system customized and";
    private static final String LINE_8 = "developed by OPPO.";
    private static final String LINE_9 = "It has been translated into over 20 languages and";
    private static final String LINE_10 = "used by people around the world.";
    private static final String LINE_11 = "In addtion to fast and smooth runnning,";
    private static final String LINE_12 = "ColorOS also incorporates both art and hummanity";
    private static final String LINE_13 = "together, which is always its pursuit.";

    public static void generatePreview(Typeface typeface, String destPreviewPath) {
        // One int per pixel in row-major order (index = y * WIDTH + x), every entry set to the
        // same opaque light gray so the whole page starts as a flat background.
        int[] pix = new int[WIDTH * HEIGHT];
        for (int x = 0; x < WIDTH; x++) {
            for (int y = 0; y < HEIGHT; y++) {
                int index = y * WIDTH + x;
                pix[index] = Color.rgb(250, 250, 250);
            }
        }
        // A bitmap created from a color array is immutable, and a Canvas can only draw into a
        // mutable bitmap, hence the copy; the source is recycled at once so its pixels are not
        // held twice.
        Bitmap bp = Bitmap.createBitmap(pix, WIDTH, HEIGHT, Bitmap.Config.RGB_565);
        Bitmap newBitmap = bp.copy(Bitmap.Config.RGB_565, true);
        bp.recycle();
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.argb(255, 0, 0, 0));
        // Text size is in pixels, and drawText below takes y as the text baseline, not the top of
        // the glyphs.
        paint.setTextSize(48);
        paint.setTypeface(typeface);
        paint.setDither(true);

        int INIT_HEIGHT = 0;
        int CHINESE_ITEM_HEIGHT = 75; // 中文行高
        int CHINESE_ENGLISH_ITEM_HEIGHT = 208; // 中英转换行高
        int ENGLISH_ITEM_HEIGHT = 65; // 英文行高

        int curHeight = 0;
        // Baselines traced: i=0 sits at 400; i=1..4 add 75 each (475, 550, 625, 700); i=5 adds 208
        // to reach 908 and switches to size 40; i=6..12 add 65 each and end at 1363, inside the
        // 1920 height. Every line starts at x=68.
        for (int i = 0; i < contents.length; i++) {
            if (i == 0) {
                curHeight = INIT_HEIGHT + 400;
            } else if (i < 5) {
                curHeight += CHINESE_ITEM_HEIGHT;
            } else if (i == 5) {
                paint.setTextSize(40);
                curHeight += CHINESE_ENGLISH_ITEM_HEIGHT;
            } else {
                curHeight += ENGLISH_ITEM_HEIGHT;
            }

            canvas.drawText(contents[i], 68, curHeight, paint);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        // The file is written before recycling; once recycled the bitmap's pixels are released, so
        // newBitmap must not be touched afterwards.
        BitmapUtils.bitmapToFile(newBitmap, destPreviewPath);
        newBitmap.recycle();
    }

    /**
     * 以ColorOS，智慧你的生活 为专辑主题封面
     */
    private static final int THUMB_WIDTH = 974;
    private static final int THUMB_HEIGHT = 682;

    private static final String THUMB_LINE_1 = "ColorOS";
    private static final String THUMB_LINE_2 = "智慧你的生活";

    public static void generateThumb(Typeface typeface, String destPreviewPath) {
        int[] pix = new int[THUMB_WIDTH * THUMB_HEIGHT];
        for (int x = 0; x < THUMB_WIDTH; x++) {
            for (int y = 0; y < THUMB_HEIGHT; y++) {
                int index = y * THUMB_WIDTH + x;
                pix[index] = Color.rgb(250, 250, 250);
            }
        }
        Bitmap bp = Bitmap.createBitmap(pix, THUMB_WIDTH, THUMB_HEIGHT, Bitmap.Config.RGB_565);
        Bitmap newBitmap = bp.copy(Bitmap.Config.RGB_565, true);
        bp.recycle();
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.argb(255, 0, 0, 0));
        paint.setTextSize(120);
        paint.setTypeface(typeface);
        paint.setDither(true);

        // Fixed start points at size 120: x=270 with baseline 288, then x=135 with baseline 425.
        // They do not adapt to text width, so other text or another size keeps these same
        // positions.
        canvas.drawText(THUMB_LINE_1, 270, 288, paint);
        canvas.drawText(THUMB_LINE_2, 135, 425, paint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        BitmapUtils.bitmapToFile(newBitmap, destPreviewPath);
        newBitmap.recycle();
    }
}
