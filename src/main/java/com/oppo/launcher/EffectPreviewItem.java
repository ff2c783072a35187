package com.oppo.launcher;

import com.oppo.launcher.effect.EffectInfo;
import com.oppo.launcher.settings.Setting;

/**
 * A page scroll effect in the toggle bar: a tap makes it the effect of the home screen.
 */
public class EffectPreviewItem extends PreviewItem {
    public EffectInfo mEffectInfo;
    /** The class of the effect's agent. */
    public String mEffectClassName;

    public EffectPreviewItem() {
        super(null, null);
    }

    @Override
    public android.graphics.drawable.Drawable getThumbnail() {
        // The thumbnail is loaded once. An id of 0 means there is none, and the result stays null.
        if (mThumbnail == null && mLauncher != null && mEffectInfo != null && mEffectInfo.getThumbnailId() != 0) {
            mThumbnail = mLauncher.getResources().getDrawable(mEffectInfo.getThumbnailId());
        }
        return mThumbnail;
    }

    @Override
    public void handleOnClick() {
        // Without a launcher or a class name, a tap changes nothing.
        if (mLauncher == null || mEffectClassName == null) {
            return;
        }
        Setting.setWorkspaceEffectClassName(mEffectClassName);
        Setting.updateSettingWorkspaceEffectAgent(mLauncher, mEffectClassName);
        mInUsing = true;
        final Workspace workspace = mLauncher.getWorkspace();
        if (workspace != null && workspace.getChildCount() > 1) {
            // Shows the new effect once: the pages turn to a neighbour and back.
            final int page = workspace.getCurrentPage();
            // The next page is used, or the previous one from the last page. For example, with 3
            // pages, page 2 turns to page 1. At least two pages are needed.
            int next = page + 1 < workspace.getChildCount() ? page + 1 : page - 1;
            workspace.snapToPage(next);
            // After 600 ms the workspace returns to the page captured before the turn.
            workspace.postDelayed(new Runnable() {
                public void run() {
                    workspace.snapToPage(page);
                }
            }, 600);
        }
    }
}
