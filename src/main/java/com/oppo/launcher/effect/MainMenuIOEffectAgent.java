/*
 * Base effect for switching between the main menu and the workspace: applyEffect reads the
 * direction bits of an effect code and either shows or hides the main menu. The controller fills
 * in the workspace and main menu through the setters and clears them with recycle; until both are
 * set, the show methods only log and return. The other hooks here do nothing or return fixed
 * values, so a subclass can replace them. The helper methods reach the Launcher through the
 * workspace's application context.
 */
package com.oppo.launcher.effect;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.MainMenu;
import com.oppo.launcher.Workspace;

public class MainMenuIOEffectAgent {
    private static final String TAG = "MainMenuIOEffectAgent";
    private static final boolean DEBUG = false;
    private static final boolean DEBUG_ANIM = false;

    protected Workspace mWorkspace;
    protected MainMenu mMainMenu;
    protected boolean mEffectRunning = false;
    protected View mMainMenuAnimView = null;
    protected View mWorkspaceAnimView = null;

    public String getEffectClassName() {
        return getClass().getName();
    }

    public void applyEffect(int effect, boolean animated) {
        // An effect whose 0xf0 bits are all zero goes to the main menu: TO_NORMAL_MAINMENU (0x1)
        // masks to 0 and shows it, while TO_MINI_WORKSPACE (0xf2) masks to 0xf0 and hides it.
        if ((effect & MainMenuIOEffectController.DIRECTION_MASK) == 0) {
            showMainMenu(effect, animated);
        } else {
            showWorkspace(effect, animated);
        }

    }

    /**
     * Returns false, after logging both references, when either the main menu or the workspace is
     * unset, for example before the setters run or after recycle.
     */
    private boolean safeCheck() {
        boolean ret = true;
        if (mMainMenu == null || mWorkspace == null) {
            Log.e(TAG, "mMainMenu  or mWorkspace is null ,just do nothing");
            Log.e(TAG, "mMainMenu = " + mMainMenu + ", mWorkspace = " + mWorkspace);
            ret = false;
        }
        return ret;
    }

    protected void showMainMenu(int effect, boolean animated) {
        if (!safeCheck()) {
            return;
        }

        mMainMenu.show();
    }

    protected void showWorkspace(int effect, boolean animated) {
        if (!safeCheck()) {
            return;
        }
        mMainMenu.hide();
    }

    public void setWorkspace(Workspace w) {
        mWorkspace = w;
    }

    public void setWorkspaceAnimationView(View aninView) {
        mWorkspaceAnimView = aninView;
    }

    public void setMainMenu(MainMenu mainMenu) {
        mMainMenu = mainMenu;
    }

    public void setMainMenuAnimationView(View aninView) {
        mMainMenuAnimView = aninView;
    }

    public boolean applyDrawChild(View child) {
        return true;
    }

    public void recycle() {
        mWorkspace = null;
        mMainMenu = null;
        mWorkspaceAnimView = null;
        mMainMenuAnimView = null;
    }

    public void onEffectStart() {
        mEffectRunning = true;
    }

    public void onEffectEnd() {
        mEffectRunning = false;
    }

    public boolean isAnimView(View view) {
        // When neither animation view is set, a null view also compares equal and gives true.
        return (view == mMainMenuAnimView || view == mWorkspaceAnimView) ? true : false;
    }

    public void stopEffect() {

    }

    public void clearInOutAnimation() {

    }

    /**
     * Needs mWorkspace set, since it is dereferenced without a check; returns null unless the
     * application context is a LauncherApplication.
     */
    protected Launcher getLauncher() {
        Context context = mWorkspace.getContext().getApplicationContext();
        return (context instanceof LauncherApplication) ? ((LauncherApplication) context).getLauncher() : null;
    }

    protected View getMainMenuAnimationView() {
        View aninView = null;
        Launcher launcher = getLauncher();
        if (launcher != null) {
            int index = launcher.getMainMenuTabState();
            // Only the all-apps tab has an animation view
            switch (index) {
                case 1:
                    aninView = mMainMenu.getAnimationView();
                    break;
                default:
                    break;
            }
        }

        return aninView;
    }

    public Object getAnimation() {
        return null;
    }

    protected void showMainmenu() {
        Launcher launcher = getLauncher();
        if (launcher != null) {
            // Tab states 1, 2 and 3 each pick their own show call; any other state does nothing.
            if (launcher.getMainMenuTabState() == 1) {
                launcher.showAllAppsInMainmenu(false);
            } else if (launcher.getMainMenuTabState() == 2) {
                launcher.showRegularAppsInMainmenu(false);
            } else if(launcher.getMainMenuTabState() == 3) {
                launcher.showDownloadAppsInMainmenu(false);
            }
        }
    }

    protected void hideMainMenu(){
        Launcher launcher = getLauncher();
        if(launcher != null){
            launcher.hideMainMenu();
        }
    }
}
