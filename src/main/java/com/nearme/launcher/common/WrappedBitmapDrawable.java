package com.nearme.launcher.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that draws nothing once its bitmap is recycled, instead of throwing.
 */
public class WrappedBitmapDrawable extends BitmapDrawable {
    public WrappedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        final Bitmap bitmap = getBitmap();
        // A recycled bitmap would make the canvas throw; skipping leaves the bounds blank.
        if (bitmap != null && !bitmap.isRecycled()) {
            super.draw(canvas);
        }
    }
}
