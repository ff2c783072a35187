/*
 * Drawable that paints into its own icon-sized ARGB bitmap and then draws that bitmap scaled into
 * its bounds. Subclasses paint in onDraw, and each draw clears the bitmap first. recreate
 * allocates the bitmap lazily and recycle frees it. draw recreates it whenever it is missing or
 * recycled, so drawing after recycle brings the drawable back and resets mIsRecycled to false.
 */
package com.nearme.launcher.appwidget.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.oppo.launcher.FastBitmapDrawable;
import com.oppo.launcher.Utilities;
import com.oppo.launcher.weatherIcon.WeatherIconDrawInfo;

/**
 * 用于取代原独立位图的实现。
 */
public class BaseThemeDrawable extends FastBitmapDrawable {

    public static final String TAG = BaseThemeDrawable.class.getSimpleName();

    private final Paint mBitmapPaint = new Paint();

    private Bitmap mBitmap;
    private Canvas mCanvas;

    /**
     * True until the first recreate; volatile so a write on one thread is seen by isRecycled on
     * another.
     */
    private volatile boolean mIsRecycled = true;

    /**
     * Bound to the main looper, so subclasses can post work onto the UI thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseThemeDrawable() {
        super(null);

        // Bitmap filtering smooths the scaling when the bounds differ from the icon width.
        mBitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void setWeatherIconDrawInfo(WeatherIconDrawInfo weatherIconDrawInfo) {
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        mBitmapPaint.setAlpha(alpha);
        // Alpha takes effect through mBitmapPaint when the cached bitmap is drawn, so a redraw is
        // requested.
        invalidateSelf();
    }

    @Override
    public void recycle() {
        super.recycle();
        dispatchRecycle();
        mIsRecycled = true;
    }

    protected void dispatchRecycle() {
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = null;
        mCanvas = null;
    }

    public boolean isRecycled() {
        return mIsRecycled;
    }

    @Override
    public void recreate() {
        mIsRecycled = false;

        dispatchRecreate();
    }

    protected void dispatchRecreate() {
        // Allocates only when needed, so repeated recreate calls keep the existing bitmap; a
        // 96-pixel icon width gives a 96x96 bitmap.
        if (mBitmap == null || mBitmap.isRecycled()) {
            final int w = getIntrinsicWidth();
            final int h = getIntrinsicHeight();
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
    }

    /**
     * Returns true when the bitmap or canvas is missing or recycled, so draw then re-runs recreate,
     * which sets mIsRecycled back to false.
     */
    protected boolean shouldRecreate() {
        return mBitmap == null || mBitmap.isRecycled() || mCanvas == null;
    }

    @Override
    public int getIntrinsicWidth() {
        return Utilities.getIconWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return Utilities.getIconWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        if (shouldRecreate()) {
            recreate();
        }

        if (mCanvas != null) {
            // Clears to transparent so onDraw starts from an empty bitmap on every draw.
            mBitmap.eraseColor(0);
            onDraw(mCanvas);
        }

        if (mBitmap != null) {
            // A null source rect draws the whole bitmap, scaled to fill the bounds.
            canvas.drawBitmap(mBitmap, null, getBounds(), mBitmapPaint);
        }
    }

    protected void onDraw(Canvas canvas) {

    }
}
