package com.oppo.launcher;

/**
 * Callback set a view gets around launcher transitions, called in order prepare, start, step, end.
 */
public interface OppoLauncherTransitionable {
    /**
     * Called before the transition starts.
     */
    void onOppoLauncherTransitionPrepare(boolean visibleToUser, boolean animated);

    /**
     * Called when the transition starts.
     */
    void onOppoLauncherTransitionStart(boolean visibleToUser, boolean animated);

    /**
     * Called while the transition is in progress.
     */
    void onOppoLauncherTransitionStep(float alpha);

    /**
     * Called when the transition ends.
     */
    void onOppoLauncherTransitionEnd(boolean visibleToUser, boolean animated);
}
