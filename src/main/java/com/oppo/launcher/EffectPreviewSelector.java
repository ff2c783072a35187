/*
 * Fills the preview adapter with one item per workspace effect from LauncherEffect. It marks the
 * item whose class name matches the stored workspace-effect setting as in use. The base
 * constructor calls loadPreivew, which runs loadEffectPreviews and then loadEffectPreviewItem.
 */
package com.oppo.launcher;

import android.content.Context;

import com.oppo.launcher.effect.EffectInfo;
import com.oppo.launcher.effect.LauncherEffect;
import com.oppo.launcher.settings.Setting;

import java.util.List;

public class EffectPreviewSelector extends PreviewSelector {

    private static final boolean DEBUG = false;
    private static final String TAG = "EffectPreviewSelector";
    public EffectPreviewSelector(Launcher launcher) {
        super(launcher);
    }

    @Override
    protected void loadPreivew() {
        loadEffectPreviews(mLauncher);
    }

    public void loadEffectPreviews(Launcher launcher) {
        List<EffectInfo> effectsList = this.getEffectInfo(launcher);
        loadEffectPreviewItem(effectsList, launcher);
    }
    public List<EffectInfo> getEffectInfo(Launcher launcher) {
        return LauncherEffect.getLauncherEffect(launcher).getWorkspaceEffects();
    }

    public void loadEffectPreviewItem(List<EffectInfo> effects, Launcher launcher) {
        int size = effects.size();
        EffectInfo effect;
        EffectPreviewItem p;
        for (int i = 0; i < size; i++) {
            effect = effects.get(i);
            p = new EffectPreviewItem();
            p.setLauncher(launcher);
            p.mEffectInfo = effect;
            p.mTitle = effect.getName(launcher);
            p.mInUsing = isEffectUsing(effect, launcher);
            p.mEffectClassName = effect.getClassName(launcher);
            // Passing true only for the last item forces a final notifyDataSetChanged, even when
            // the count is not a multiple of ONCE_FRESH_COUNT.
            addPreivew(p, i == size - 1);
        }
    }

    public boolean isEffectUsing(EffectInfo effect, Context launcher) {
        // A null class name counts as not in use instead of failing the comparison.
        return effect.getClassName(launcher) != null && effect.getClassName(launcher).equals(Setting.getWorkSpaceEffectClassName());
    }
}
