package com.nearme.launcher.common;

import android.os.SystemClock;

/**
 * Measures elapsed time: reset() starts, mark() stores the milliseconds since then in
 * mTimeMillis.
 */
public class TimeHelper {
    public long mTimeMillis;
    /**
     * Set at construction, so mark without reset measures from there.
     */
    private long mStart = SystemClock.uptimeMillis();

    public void reset() {
        mStart = SystemClock.uptimeMillis();
        mTimeMillis = 0;
    }

    public void mark() {
        // uptimeMillis stops in deep sleep, so that time is not counted.
        mTimeMillis = SystemClock.uptimeMillis() - mStart;
    }
}
