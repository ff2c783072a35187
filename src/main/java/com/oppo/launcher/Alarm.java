package com.oppo.launcher;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A one-shot timer on the UI thread: setAlarm arms it (or moves it), cancelAlarm disarms it, and the
 * listener hears onAlarm when it goes off.
 */
public class Alarm implements Runnable {
    private long mAlarmTriggerTime;
    private boolean mWaitingForCallback;
    /**
     * Bound to the looper of the thread that creates the Alarm, so run and onAlarm happen on that
     * thread.
     */
    private final Handler mHandler = new Handler();
    private OnAlarmListener mAlarmListener;
    private boolean mAlarmPending = false;

    void setOnAlarmListener(OnAlarmListener alarmListener) {
        mAlarmListener = alarmListener;
    }

    /**
     * Sets the alarm to go off in millisecondsInFuture; a pending alarm is moved to the new time.
     */
    public void setAlarm(long millisecondsInFuture) {
        long currentTime = SystemClock.uptimeMillis();
        mAlarmPending = true;
        mAlarmTriggerTime = currentTime + millisecondsInFuture;
        // Only one callback is posted at a time. Moving the alarm just changes mAlarmTriggerTime:
        // set 500 at uptime 1000 (trigger 1500), then 800 at 1200 (trigger 2000), and the callback
        // at 1500 reposts for 500.
        if (!mWaitingForCallback) {
            mHandler.postDelayed(this, mAlarmTriggerTime - currentTime);
            mWaitingForCallback = true;
        }
    }

    public void cancelAlarm() {
        // The posted callback stays queued; run finds trigger time 0 and returns without calling
        // the listener.
        mAlarmTriggerTime = 0;
        mAlarmPending = false;
    }

    @Override
    public void run() {
        mWaitingForCallback = false;
        if (mAlarmTriggerTime != 0) {
            long currentTime = SystemClock.uptimeMillis();
            if (mAlarmTriggerTime > currentTime) {
                // The alarm was moved later: wait for the remaining time.
                mHandler.postDelayed(this, Math.max(0, mAlarmTriggerTime - currentTime));
                mWaitingForCallback = true;
            } else {
                mAlarmPending = false;
                if (mAlarmListener != null) {
                    mAlarmListener.onAlarm(this);
                }
            }
        }
    }

    public boolean alarmPending() {
        return mAlarmPending;
    }
}
