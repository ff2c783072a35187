package com.oppo.launcher;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts model results to the main thread, where the launcher's views are bound.
 */
public class DeferredHandler extends Handler {
    public DeferredHandler() {
        // Tied to the main looper whatever thread builds it, so posted work runs on the UI thread.
        super(Looper.getMainLooper());
    }
}
