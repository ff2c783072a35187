package com.nearme.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a blurred, darkened copy of a picture (a screenshot behind a dialog or folder).
 */
public class BlurImageView extends ImageView {
    /** The picture is shrunk by this factor and drawn large again, which blurs it. */
    private static final int BLUR_SCALE = 8;
    private static final int DIM_COLOR = 0x66000000;

    private Bitmap mBlurred;

    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the blurred picture (null: none; the previous one is released).
     */
    public void setBlurImageBitmap(Bitmap bitmap) {
        Bitmap old = mBlurred;
        mBlurred = bitmap != null ? blur(bitmap) : null;
        setScaleType(ScaleType.FIT_XY);
        setImageBitmap(mBlurred);
        if (old != null && old != mBlurred && !old.isRecycled()) {
            old.recycle();
        }
    }

    private static Bitmap blur(Bitmap source) {
        int w = Math.max(1, source.getWidth() / BLUR_SCALE);
        int h = Math.max(1, source.getHeight() / BLUR_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        Bitmap result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        if (small != result) {
            small.recycle();
        }
        if (!result.isMutable()) {
            Bitmap copy = result.copy(Bitmap.Config.ARGB_8888, true);
            result.recycle();
            result = copy;
        }
        Paint dim = new Paint();
        dim.setColor(DIM_COLOR);
        new Canvas(result).drawRect(0, 0, result.getWidth(), result.getHeight(), dim);
        return result;
    }
}
