package com.oppo.launcher.weatherIcon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.oppo.launcher.BubbleTextView;

/**
 * Thunder on a weather icon: the icon lights up for FLASH_FRAMES frames every FLASH_PERIOD
 * frames.
 */
public class ThunderIconDrawInfo extends WeatherIconDrawInfo {
    static final int FLASH_PERIOD = 60;
    static final int FLASH_FRAMES = 3;
    private static final int FLASH_COLOR = 0x88FFFFF0;

    private final Paint mPaint = new Paint();

    public ThunderIconDrawInfo(BubbleTextView view) {
        super(view);
        mPaint.setColor(FLASH_COLOR);
    }

    public ThunderIconDrawInfo(WeatherIconDrawInfo source) {
        super(source);
        mPaint.setColor(FLASH_COLOR);
    }

    /** Whether the icon is lit by the flash now. */
    public boolean isFlashing() {
        // Frames 0-2, 60-62 and so on are lit; at FRAME_DELAY 50 ms that is 150 ms of light every
        // 3 s.
        return mFrame % FLASH_PERIOD < FLASH_FRAMES;
    }

    @Override
    public boolean nextFrame() {
        boolean wasFlashing = isFlashing();
        mFrame++;
        // True only when the flash turns on or off, so the icon is redrawn twice per flash, not
        // every frame.
        return wasFlashing != isFlashing();
    }

    @Override
    public boolean isAnimating() {
        // Never ends, so frames keep being scheduled while thunder is shown.
        return true;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        if (isFlashing()) {
            canvas.drawRect(bounds, mPaint);
        }
    }
}
