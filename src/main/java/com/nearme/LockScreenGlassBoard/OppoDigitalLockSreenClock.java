package com.nearme.LockScreenGlassBoard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The lock screen's digital clock (hours and minutes, 12 or 24 hour as the system is set). While
 * attached it follows the minute tick and time changes; with a lock screen view set, that view
 * redraws the whole time layer (date and clock) so the glass board gets the new time.
 */
public class OppoDigitalLockSreenClock extends TextView {

    /**
     * Null until setUpdateView; while null, the receiver only updates this text.
     */
    private LockScreenView mUpdateView = null;

    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mUpdateView != null) {
                mUpdateView.timeChanged();
            } else {
                updateTime();
            }
        }
    };

    public OppoDigitalLockSreenClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTime();
    }

    public void setUpdateView(LockScreenView view) {
        mUpdateView = view;
    }

    public void updateTime() {
        // e.g. at 13:05 the 12 hour pattern shows 1:05.
        String pattern = DateFormat.is24HourFormat(getContext()) ? "kk:mm" : "h:mm";
        setText(DateFormat.format(pattern, System.currentTimeMillis()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered only while attached; ACTION_TIME_TICK reaches only receivers registered in
        // code, not in the manifest.
        getContext().registerReceiver(mTimeReceiver, filter);
        // Catches up on the minutes that passed while detached.
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering a receiver that is not registered throws, so this depends on
        // onAttachedToWindow having run.
        getContext().unregisterReceiver(mTimeReceiver);
        super.onDetachedFromWindow();
    }
}
