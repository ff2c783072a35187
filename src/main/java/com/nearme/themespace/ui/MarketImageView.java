/*
 * An ImageView that draws nothing when its drawable is a BitmapDrawable whose bitmap is null or
 * recycled, so the view stays blank in that case.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片下载加载失败时候显示空白
 *
 */
public class MarketImageView extends ImageView {

    public MarketImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarketImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        // Drawing a recycled bitmap throws at draw time, so returning here leaves the area empty;
        // drawables of any other type always take the normal draw.
        if (drawable != null
                && drawable instanceof BitmapDrawable
                && (((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap()
                .isRecycled())) {
            return;
        }

        super.onDraw(canvas);
    }
}
