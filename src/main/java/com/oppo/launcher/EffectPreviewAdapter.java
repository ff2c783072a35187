/*
 * Builds a preview list with one entry per workspace effect that LauncherEffect reports, and marks
 * as in use the entry whose class name matches the saved workspace effect setting. The
 * launcher-only constructor fills mPreviewList through loadPreview, which gets the effects from
 * getEffectInfo and wraps them in loadEffectPreviewItem. updateUseFlag later recomputes the in-use
 * flag on the existing entries and notifies observers, so a changed setting shows without
 * rebuilding the list.
 */
package com.oppo.launcher;

import android.content.Context;

import com.oppo.launcher.effect.EffectInfo;
import com.oppo.launcher.effect.LauncherEffect;
import com.oppo.launcher.settings.Setting;

import java.util.ArrayList;

public class EffectPreviewAdapter extends PreviewAdapter {

	public EffectPreviewAdapter(Launcher launcher) {
		super(launcher);
		mPreviewList = loadPreview();
	}

	/**
	 * Takes a prebuilt list, so no effects are loaded here.
	 */
	public EffectPreviewAdapter(ArrayList<PreviewItem> list, Launcher launcher) {
		super(list, launcher);
	}

	public ArrayList<PreviewItem> loadPreview() {
		return loadEffectPreviews(mLauncher);
	}

	public ArrayList<PreviewItem> loadEffectPreviews(Launcher launcher) {
		return loadEffectPreviewItem(getEffectInfo(launcher), launcher);
	}

	public ArrayList<EffectInfo> getEffectInfo(Launcher launcher) {
		return (ArrayList) LauncherEffect.getLauncherEffect(launcher).getWorkspaceEffects();
	}

	public ArrayList<PreviewItem> loadEffectPreviewItem(ArrayList<EffectInfo> effects, Launcher launcher) {
		ArrayList<PreviewItem> infos = new ArrayList<PreviewItem>();
		for (EffectInfo effect : effects) {
			EffectPreviewItem pi = new EffectPreviewItem();
			pi.setLauncher(launcher);
			pi.mEffectInfo = effect;
			pi.mTitle = effect.getName(launcher);
			// Computed once at build time; call updateUseFlag after the setting changes.
			pi.mInUsing = isEffectUsing(effect, launcher);
			pi.mEffectClassName = effect.getClassName(launcher);
			infos.add(pi);
		}
		return infos;
	}

	public boolean isEffectUsing(EffectInfo info, Context context) {
		// An effect with a null class name is never treated as in use.
		return (info.getClassName(context) != null && info.getClassName(context).equals(Setting.getWorkSpaceEffectClassName()));
	}

	public void updateUseFlag() {
		if (mPreviewList != null) {
			int length = mPreviewList.size();
			PreviewItem item = null;
			EffectPreviewItem effect = null;
			for (int i = 0; i < length; i++) {
				item = mPreviewList.get(i);
				// Entries that are not effect items are left untouched.
				if (item instanceof EffectPreviewItem) {
					effect = (EffectPreviewItem) item;
					effect.mInUsing = isEffectUsing(effect.mEffectInfo, mLauncher);
				}
			}
			notifyDataSetChanged();
		}
	}
}
