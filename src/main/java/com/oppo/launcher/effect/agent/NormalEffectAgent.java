/*
 * Effect agent whose workspace and main menu hooks do nothing, so pages scroll untransformed.
 */
package com.oppo.launcher.effect.agent;

import com.oppo.launcher.effect.EffectAgent;

public class NormalEffectAgent extends EffectAgent {

    @Override
    public void applyMainMenuEffect(int screenCenter) {
    }

    @Override
    public void applyWorkspaceEffect(int screenCenter) {
    }
}
