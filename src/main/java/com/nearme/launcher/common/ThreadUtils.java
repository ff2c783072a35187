package com.nearme.launcher.common;

/**
 * Starts work on a new background thread.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static Thread startThread(Runnable runnable) {
        // Every thread started here has this same name.
        final Thread thread = new Thread(runnable, "launcher-worker");
        // Thread.start runs the task at once; the returned thread can be joined or interrupted.
        thread.start();
        return thread;
    }
}
