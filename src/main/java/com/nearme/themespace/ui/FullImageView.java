/*
 * An ImageView that sizes itself to the screen height and to one or two screen widths, chosen by
 * WallpaperUtil.isSingleScreen for the current bitmap. onDraw scales a bitmap smaller than that
 * area up to cover it, keeping its aspect ratio, and centers it.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.util.WallpaperUtil;

public class FullImageView extends ImageView {
    private Context mContext;
    private Paint mPaint;
    private Bitmap mBitmap = null;
    private int mWidth;
    private int mHeight;

    public FullImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setFilterBitmap(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Discards the size measured by the parent; until setImageBitmap runs, both values are 0.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setScaleType(ImageView.ScaleType.FIT_XY);
        this.mBitmap = bm;
        if (WallpaperUtil.isSingleScreen(mContext, mBitmap)) {
            mWidth = ThemeApp.WIDTH;
        } else {
            mWidth = ThemeApp.WIDTH * 2;
        }
        mHeight = ThemeApp.HEIGHT;
        super.setImageBitmap(bm);
    }

    public int getWidthLen() {
        return this.mWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        Rect dstRect = new Rect();
        dstRect.right = mBitmap.getWidth();
        dstRect.bottom = mBitmap.getHeight();
        // Example: area 1080x1920 and bitmap 540x1200 give dx 540 and dy 720; sx 2.0 beats sy 1.6,
        // so the bitmap is drawn at 1080x2400.
        int dx = mWidth - dstRect.right;
        int dy = mHeight - dstRect.bottom;

        // 处理长图的情况
        if (dx > 0 || dy > 0) {
            // 处理长图
            float sx = (float) mWidth / (float) dstRect.right;
            float sy = (float) mHeight / (float) dstRect.bottom;
            float scale = 0.0f;
            if (sx > sy) {
                scale = sx;
            } else {
                scale = sy;
            }

            dstRect.right *= scale;
            dstRect.bottom *= scale;
            dx = mWidth - dstRect.right;
            dy = mHeight - dstRect.bottom;

        }
        // Halving dx and dy centers the bitmap; in the example, offset 0,-240 trims the overflow
        // evenly from top and bottom.
        dstRect.offset(dx / 2, dy / 2);
        canvas.drawBitmap(mBitmap, null, dstRect, mPaint);
    }

}
