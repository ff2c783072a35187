package com.oppo.launcher;

import android.animation.Animator;

/**
 * Interface that allows objects to take part in Launcher transitions.
 */
public interface LauncherTransitionable {
    /**
     * Called when a Launcher transition starts.
     *
     * @param launcher The instance of Launcher.
     * @param transition The transition.
     * @param toWorkspace True if the transition goes to the workspace.
     *
     * @return Return true if the transitions are configured and will start playing,
     * false to let Launcher know it should animate itself.
     */
    boolean onLauncherTransitionStart(Launcher launcher, Animator transition, boolean toWorkspace);

    /**
     * Called when a Launcher transition ends.
     *
     * @param launcher The instance of Launcher.
     * @param transition The transition, can be null.
     * @param toWorkspace True if the transition goes to the workspace.
     */
    void onLauncherTransitionEnd(Launcher launcher, Animator transition, boolean toWorkspace);
}
