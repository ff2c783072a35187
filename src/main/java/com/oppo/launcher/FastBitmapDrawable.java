package com.oppo.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.oppo.launcher.weatherIcon.WeatherIconDrawInfo;

/**
 * An icon bitmap drawn at its bounds; it darkens while pressed and carries the weather animation
 * state of the weather app's icon.
 */
public class FastBitmapDrawable extends Drawable {
    private static final int ALPHA_DEFAULT = 255;
    /** The alpha and brightness of a pressed icon. */
    private static final int ALPHA_DARK = 200;
    /**
     * Each colour channel is scaled and alpha is unchanged. For example, a red of 200 becomes 120.
     * ALPHA_DARK 200 of 255 is about 78% opacity.
     */
    private static final float DARK_SCALE = 0.6f;

    protected Bitmap mBitmap;
    protected Canvas mCanvas;
    protected final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int mAlpha = ALPHA_DEFAULT;
    private boolean mRecycled = false;
    private WeatherIconDrawInfo mWeatherIconDrawInfo;

    public FastBitmapDrawable(Bitmap b) {
        mBitmap = b;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn while recycled or while the bitmap is missing or recycled. The bitmap
        // is stretched to the bounds.
        if (!mRecycled && mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, null, getBounds(), mBitmapPaint);
            if (mWeatherIconDrawInfo != null) {
                // The live weather on the icon (snow, thunder: WeatherIconController).
                mWeatherIconDrawInfo.draw(canvas, getBounds());
            }
        }
    }

    @Override
    public int getOpacity() {
        // This is always reported as translucent, whatever the bitmap or alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // mAlpha is kept so getAlpha() returns it. This method does not invalidate, so callers
        // must.
        mAlpha = alpha;
        mBitmapPaint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mBitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Both sizes are 0 without a bitmap.
        return mBitmap != null ? mBitmap.getWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap != null ? mBitmap.getHeight() : 0;
    }

    @Override
    public int getMinimumWidth() {
        return getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return getIntrinsicHeight();
    }

    public void setBitmap(Bitmap b) {
        mBitmap = b;
        invalidateSelf();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * The icon's view left the window: it draws nothing and drops its drawing buffer until recreate.
     */
    public void recycle() {
        // The bitmap itself is kept, so recreate() only has to invalidate.
        mRecycled = true;
        mCanvas = null;
    }

    /**
     * The icon's view is shown again.
     */
    public void recreate() {
        mRecycled = false;
        invalidateSelf();
    }

    /** The pressed look: a little transparent ... */
    public void setAlphaDark() {
        // setAlpha does not redraw, hence the explicit invalidate.
        setAlpha(ALPHA_DARK);
        invalidateSelf();
    }

    public void setAlphaDefault() {
        setAlpha(ALPHA_DEFAULT);
        invalidateSelf();
    }

    /** ... and darker. */
    public void setColorFilterDark() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(DARK_SCALE, DARK_SCALE, DARK_SCALE, 1f);
        // This replaces any current filter. Undoing the pressed look needs setAlphaDefault() and
        // setColorFilter(null).
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public WeatherIconDrawInfo getWeatherIconDrawInfo() {
        return mWeatherIconDrawInfo;
    }

    public void setWeatherIconDrawInfo(WeatherIconDrawInfo info) {
        mWeatherIconDrawInfo = info;
        invalidateSelf();
    }

    /**
     * A new frame of the weather animation.
     */
    public void updateWeatherIconDrawInfo(WeatherIconDrawInfo info) {
        // Each frame replaces the info and redraws.
        setWeatherIconDrawInfo(info);
    }
}
