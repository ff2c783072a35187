package com.oppo.launcher.effect;

import android.util.Log;
import android.view.View;

import com.oppo.launcher.AppsCustomizePagedView;
import com.oppo.launcher.PagedView;
import com.oppo.launcher.settings.Setting;

/**
 * Runs the user's page scroll effect (the agent named in Setting) on a pager: the main menu's or
 * the workspace's effect, whichever the pager is.
 */
public class EffectController {
    private static final String TAG = "EffectController";

    private final PagedView mPagedView;
    private final boolean mIsMainMenu;
    private EffectAgent mAgent;
    private String mAgentClassName;
    private boolean mMoving = false;

    public EffectController(PagedView pagedView) {
        mPagedView = pagedView;
        // Fixed at construction: it picks both the setting that is read and the apply method that
        // runs.
        mIsMainMenu = pagedView instanceof AppsCustomizePagedView;
    }

    private String getEffectClassName() {
        return mIsMainMenu ? Setting.getMainMenuEffectClassName() : Setting.getWorkSpaceEffectClassName();
    }

    /**
     * The agent of the chosen effect; a new choice replaces the old agent (which puts the pages
     * back flat).
     */
    private EffectAgent getAgent() {
        String name = getEffectClassName();
        if (name == null || name.length() == 0) {
            return null;
        }
        // The setting is read on every call, so a newly chosen effect takes hold on the next
        // scroll frame.
        if (!name.equals(mAgentClassName)) {
            if (mAgent != null) {
                mAgent.recycle();
                mAgent = null;
            }
            // Recorded before loading, so a class that fails to load is tried only once; mAgent
            // then stays null and the effect is off until the name changes.
            mAgentClassName = name;
            try {
                // The class needs a public no-argument constructor. Any failure, including a class
                // that is not an EffectAgent, is only logged.
                mAgent = (EffectAgent) Class.forName(name).newInstance();
                mAgent.setPagedView(mPagedView);
            } catch (Exception e) {
                Log.w(TAG, "no effect " + name, e);
            }
        }
        return mAgent;
    }

    /**
     * The pages scrolled to screenCenter: the effect transforms them; once they are at rest they
     * are flat again.
     */
    public void screenScrolled(int screenCenter) {
        EffectAgent agent = getAgent();
        if (agent == null) {
            return;
        }
        // Fast drawing off, or a page in motion, counts as moving; only fast drawing with no page
        // motion counts as at rest.
        boolean moving = !mPagedView.isFastDrawing() || mPagedView.isPageMoving();
        // Backs up only on the step from rest to moving, not on every frame.
        if (moving && !mMoving) {
            agent.requestBackupParameters();
        }
        mMoving = moving;
        if (mIsMainMenu) {
            agent.applyMainMenuEffect(screenCenter);
        } else {
            agent.applyWorkspaceEffect(screenCenter);
        }
        // At rest the effect is applied and then undone in the same call, so the pages end flat.
        if (!moving) {
            agent.requestRestoreParameters();
        }
    }

    /**
     * Whether the effect still moves the pages by itself (the louver settling), so they are
     * transformed again though the scroll stands.
     */
    public boolean isAnimation() {
        EffectAgent agent = getAgent();
        return agent != null && agent.isAnimation();
    }

    /**
     * Whether the page may be drawn now: a page turned away (fully transparent) is skipped.
     */
    public boolean canDrawChild(View child) {
        return child.getAlpha() > 0f;
    }

    public void recycle() {
        if (mAgent != null) {
            mAgent.recycle();
            mAgent = null;
        }
        mAgentClassName = null;
    }
}
