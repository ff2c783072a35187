/*
 * Sends both main menu and workspace effect calls to one applyEffect(int), whose body here is
 * empty, so either call leaves the pages unchanged.
 */
package com.oppo.launcher.effect.agent;

import com.oppo.launcher.effect.EffectAgent;

public class SeekBarEffectAgent extends EffectAgent {
    @SuppressWarnings("unused")
    private static final String TAG = "SeekBarEffectAgent";
    @SuppressWarnings("unused")
    private static final boolean DEBUG = false;

    private static final float FLOAT_ZERO = 0.001f;

    private static final float MAX_ROTATE_DEGREE = 20f;

    @Override
    public void applyMainMenuEffect(int index) {
        applyEffect(index);
    }

    @Override
    public void applyWorkspaceEffect(int index) {
        applyEffect(index);
    }

    public void applyEffect(int i) {
    };
}
