package com.nearme.launcher.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short or timed toasts from a string or a string resource.
 */
public final class ToastEx {
    private ToastEx() {
    }

    public static void showToast(Context context, String text) {
        // Toast needs a Looper thread, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
