/*
 * Forwards the system's screen-on and screen-off broadcasts to every registered listener through a
 * single shared instance. getInstance(Context) has to run once before the no-argument getInstance,
 * which throws until then. register and unregister use a flag so that repeated calls do nothing.
 * Listener changes and dispatch all lock on the instance, so a listener list is never read while
 * another thread is changing it.
 */
package com.nearme.launcher.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class ScreenStateHelper extends BroadcastReceiver {

    /**
     * Set only inside the synchronized register and unregister, so unregisterReceiver is called
     * only after a matching registerReceiver.
     */
    private volatile boolean mHasRegistered = false;
    private final List<OnScreenStateChangedListener> mListeners =
            new ArrayList<OnScreenStateChangedListener>();
    private final Context mContext;

    public interface OnScreenStateChangedListener {
        public abstract void onActionScreenOn();

        public abstract void onActionScreenOff();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are dropped, and any action other than screen on or off also
        // falls through untouched.
        if (action == null || action.length() == 0) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            performActionScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            performActionScreenOff();
        }
    }

    private ScreenStateHelper(Context context) {
        // The application context is kept so that registerReceiver and unregisterReceiver always
        // run on the same context, whichever caller created the instance.
        mContext = context.getApplicationContext();
    }

    public synchronized void register() {
        if (!mHasRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            mContext.registerReceiver(this, filter);
            mHasRegistered = true;
        }
    }

    public synchronized void unregister() {
        if (mHasRegistered) {
            mContext.unregisterReceiver(this);
            mHasRegistered = false;
        }
    }

    public synchronized boolean isRegistered() {
        return mHasRegistered;
    }

    public synchronized void addListener(OnScreenStateChangedListener listener) {
        // Removing before adding keeps each listener in the list at most once and moves a re-added
        // listener to the end of the notification order.
        mListeners.remove(listener);
        mListeners.add(listener);
    }

    public synchronized void removeListener(OnScreenStateChangedListener listener) {
        mListeners.remove(listener);
    }

    public synchronized void removeAllListeners() {
        mListeners.clear();
    }

    /**
     * Listeners are called in the order they were added while this lock is held, so add and remove
     * calls from other threads wait until dispatch ends.
     */
    private synchronized void performActionScreenOn() {
        for (OnScreenStateChangedListener one : mListeners) {
            one.onActionScreenOn();
        }
    }

    private synchronized void performActionScreenOff() {
        for (OnScreenStateChangedListener one : mListeners) {
            one.onActionScreenOff();
        }
    }

    private static ScreenStateHelper sInstance;

    public static ScreenStateHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ScreenStateHelper.class) {
                if (sInstance == null) {
                    sInstance = new ScreenStateHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Unlike the Context overload, this one cannot create the instance and throws if none exists
     * yet.
     */
    public static ScreenStateHelper getInstance() {
        synchronized (ScreenStateHelper.class) {
            if (sInstance == null) {
                throw new IllegalStateException(
                        "call ScreenStateHelper.getInstance(Context context) first");
            }
            return sInstance;
        }
    }
}
