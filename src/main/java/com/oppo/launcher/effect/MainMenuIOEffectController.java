/*
 * Owns the active MainMenuIOEffectAgent and routes main menu and workspace transitions to it.
 * Setting names the agent's class, and init builds it by reflection and hands it the workspace and
 * main menu. Each doScreenScrolled checks the setting again and rebuilds the agent when the name
 * has changed, then applies the effect.
 */
package com.oppo.launcher.effect;

import android.util.Log;
import android.view.View;

import com.oppo.launcher.MainMenu;
import com.oppo.launcher.Workspace;
import com.oppo.launcher.settings.Setting;

public class MainMenuIOEffectController {
    private static final String TAG = "MainMenuIOEffectController";
    private static final boolean DEBUG = false;
    private static final boolean DEBUG_ANIM = false;


    /**
     * The high four bits give the direction, with zero meaning towards the main menu and 0xf0
     * towards the workspace; the low bits name the variant.
     */
    public final static int DIRECTION_MASK = 0xf0;
    public final static int TO_MAINMENU = 0;
    public final static int TO_NORMAL_MAINMENU = 0x1;
    
    public final static int TO_WORKSPACE = 0xf0;
    public final static int TO_NORMAL_WORKSPACE = 0xf1;
    public final static int TO_MINI_WORKSPACE = 0xf2;



    private Workspace mWorkspace = null;
    private MainMenu mMainMenu = null;
    private MainMenuIOEffectAgent mEffectAgent = null;

    public MainMenuIOEffectController(Workspace workspace, MainMenu mainmenu) {
        mWorkspace = workspace;
        mMainMenu = mainmenu;
        init();
    }

    public void init() {
        if (mEffectAgent != null) {
            mEffectAgent.recycle();
            mEffectAgent = null;
        }
        String effect = Setting.getMainMenuIOEffectClassName();
        try {
            Class c = Class.forName(effect);
            // Any failure here, such as an unknown class or one that is not an agent, is only
            // logged and leaves mEffectAgent null, so later calls do nothing.
            Object o = c.newInstance();
            mEffectAgent = (MainMenuIOEffectAgent) o;
            mEffectAgent.setWorkspace(mWorkspace);
            mEffectAgent.setMainMenu(mMainMenu);
        } catch (Exception e) {
            Log.d(TAG, "init" + e);
        }
    }

    public void doScreenScrolled(int direction) {
        doScreenScrolled(direction, true);
    }

    public void doScreenScrolled(int direction, boolean animated) {
        // If init left no agent, this returns without reading the setting again, so a failed load
        // is not retried here.
        if (mEffectAgent != null) {
            // Recreate the agent if the configured effect has changed
            boolean diff = !mEffectAgent.getEffectClassName().equals(Setting.getMainMenuIOEffectClassName());
            if (diff) {
                changeEffect();
            }
            if (mEffectAgent != null) {
                mEffectAgent.applyEffect(direction, animated);
            }
        }
    }

    public boolean changeEffect() {
        init();
        return false;
    }
    
    public boolean isAnimView(View view) {
        // A view only counts as animated while the main menu reports a transition.
        boolean b = (mMainMenu != null && mMainMenu.isInTransion());
        return  (mEffectAgent != null && mEffectAgent.isAnimView(view)&& b);
    }

    public void stopEffect() {
        if (mEffectAgent != null) {
            mEffectAgent.stopEffect();
        }
    }

    public void clearInOutAnimation() {
        if (mEffectAgent != null) {
            mEffectAgent.clearInOutAnimation();
        }
    }

    public void recycle() {
        if (mEffectAgent != null) {
            mEffectAgent.recycle();
            mEffectAgent = null;
        }
        mWorkspace = null;
        mMainMenu = null;
    }
    
    public Object getAnimation(){
        return mEffectAgent != null ? mEffectAgent.getAnimation() : null;
    }
}
