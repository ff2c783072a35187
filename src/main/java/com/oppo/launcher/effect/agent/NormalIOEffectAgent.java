/*
 * Animates the switch between the main menu and the workspace: showing the menu zooms it from the
 * configured factor to full size while fading it in, and showing the workspace zooms the menu
 * toward the factor while fading it out. Each show method first cancels any set still in
 * mStateAnimation, changes the workspace state through changeState, builds a scale and an alpha
 * ValueAnimator, and runs them as a set. A listener on one animator per direction calls
 * onEffectStart and onEffectEnd, sets visibility, and notifies a LauncherTransitionable view at
 * start and end. After the superclass call, both methods return early when getLauncher gives null.
 */
package com.oppo.launcher.effect.agent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nearme.launcher.R;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherAnimatorUpdateListener;
import com.oppo.launcher.LauncherTransitionable;
import com.oppo.launcher.PagedView;
import com.oppo.launcher.effect.MainMenuIOEffectAgent;

public class NormalIOEffectAgent extends MainMenuIOEffectAgent {
    private static final String TAG = "NormalIOEffectAgent";
    private static final boolean DEBUG = false;

    /**
     * Kept so the next show call can cancel a transition that is still running before it starts
     * its own.
     */
    private AnimatorSet mStateAnimation;

    /**
     * Latest zoom animator; the end listener in the menu-show zoom passes this field to
     * onLauncherTransitionEnd.
     */
    private ValueAnimator mScaleAnim;
    private ValueAnimator mAlphaAnim;


    /**
     * Centres the pivot so scaling zooms about the middle; width and height are read now, so a
     * view not yet laid out gets pivot 0,0.
     */
    private void setPivotsForZoom(View v){
        v.setPivotX(v.getWidth() / 2.0f);
        v.setPivotY(v.getHeight() / 2.0f);
    }

    
    @Override
    protected void showMainMenu(int transition, boolean animated) {
    	super.showMainMenu(transition, animated);
        // Cancelling first keeps two transitions from driving the same views at once.
        if (mStateAnimation != null) {
            mStateAnimation.cancel();
            mStateAnimation = null;
        }

        final Launcher currentLauncher = getLauncher();
        if (currentLauncher == null) {
            Log.d(TAG, " getLauncher == null, just do noting ");
            return;
        }

        setMainMenuAnimationView(mMainMenu);
        setWorkspaceAnimationView(mWorkspace);


        final View toBeShownView = mMainMenu;
        final View toBeHideView = mWorkspace;
        // Delay in milliseconds before both menu animators begin: it reaches the fade through
        // setStartDelay and the zoom through after(stagger).
        final int stagger = mWorkspace.getResources().getInteger(R.integer.config_workspaceAppsCustomizeAnimationStagger);
        
        mWorkspace.changeState(PagedView.State.SMALL, true);
        setPivotsForZoom(toBeShownView);
        mScaleAnim = getScaleAnimForShowMainMenu(currentLauncher, toBeShownView, toBeHideView);
        mAlphaAnim = getAlphaAnimForShowMainMenu(stagger, toBeShownView);
        // The fade starts on its own, outside mStateAnimation, but its start delay of stagger
        // lines it up with the zoom when the set is started at once.
        mAlphaAnim.start();

        mStateAnimation = new AnimatorSet();
        // after(long) puts an empty delay of stagger in front of the zoom inside the set.
        mStateAnimation.play(mScaleAnim).after(stagger);

        // The shown view may take over starting the animation itself
        boolean playTogether = false;
        if (toBeShownView instanceof LauncherTransitionable) {
            LauncherTransitionable lt = (LauncherTransitionable) toBeShownView;
            // A true return means the view will start mStateAnimation itself, so it is not started
            // here.
            playTogether = lt.onLauncherTransitionStart(currentLauncher, mStateAnimation, false);
        }

        if (!playTogether) {
            mStateAnimation.start();
        } 
    }
    
    /**
     * Fade-in for the menu: alpha is set to b, since the a term is multiplied by zero.
     */
    private ValueAnimator getAlphaAnimForShowMainMenu(long stagger, final View toBeShownView) {
        final int duration = toBeShownView.getResources().getInteger(R.integer.config_appsCustomizeFadeInTime);
        // Made transparent now so the menu does not show at full opacity during the start delay.
        toBeShownView.setAlpha(0);
        final ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f).
                setDuration(duration);
        alphaAnim.setInterpolator(new DecelerateInterpolator(1.5f));
        alphaAnim.addUpdateListener(new LauncherAnimatorUpdateListener() {
            public void onAnimationUpdate(float a, float b) {
                toBeShownView.setAlpha(a * 0f + b * 1f);
            }
        });
        alphaAnim.setStartDelay(stagger);
        return alphaAnim;
    }
    
    /**
     * Each frame sets scale to a times the factor plus b times 1, where the factor is a resource
     * integer cast to float; with a = 1 and b = 0 the menu sits at the factor, with a = 0 and b =
     * 1 at full size.
     */
    private ValueAnimator getScaleAnimForShowMainMenu(Launcher wallpaperTriggerInstance, final View toBeShownView,
	    final View toBeHideView) {
        final Resources res = toBeShownView.getResources();
        final int duration = res.getInteger(R.integer.config_appsCustomizeZoomInTime);
        final float scale = (float) res.getInteger(R.integer.config_appsCustomizeZoomScaleFactor);

        final ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f).
                setDuration(duration);

        alphaAnim.setInterpolator(new PagedView.ZoomOutInterpolator());

        alphaAnim.addUpdateListener(new LauncherAnimatorUpdateListener() {
            public void onAnimationUpdate(float a, float b) {
                toBeShownView.setScaleX(a * scale + b * 1.f);
                toBeShownView.setScaleY(a * scale + b * 1.f);
            }
        });

        alphaAnim.addListener(new AnimatorListenerAdapter() {
            // Set by onAnimationCancel, which Animator calls before onAnimationEnd, so the end
            // callback can tell a cancel from a normal finish.
            boolean animationCancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                onEffectStart();

                // Clears any translation left over from earlier effects before the menu becomes
                // visible.
                toBeShownView.setTranslationX(0f);
                toBeShownView.setTranslationY(0f);
                toBeShownView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scale is forced to 1 even after a cancel mid-zoom, so the menu is never left at
                // a partial size.
                toBeShownView.setScaleX(1f);
                toBeShownView.setScaleY(1f);

                if (toBeShownView instanceof LauncherTransitionable) {
                    ((LauncherTransitionable) toBeShownView).onLauncherTransitionEnd(wallpaperTriggerInstance,
                            mScaleAnim, false);
                }

                // The workspace is hidden on both finish and cancel; only the wallpaper update is
                // skipped after a cancel.
                toBeHideView.setVisibility(View.INVISIBLE);
                if (!animationCancelled) {
                    wallpaperTriggerInstance.updateWallpaperVisibility(true);
                }

                onEffectEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationCancelled = true;
            }
        });

        return alphaAnim;
    }

    @Override
    protected void showWorkspace(int transition, boolean animated) {
        super.showWorkspace(transition, animated);
        if (mStateAnimation != null) {
            mStateAnimation.cancel();
            mStateAnimation = null;
        }
        
        final Launcher currentLauncher = getLauncher();
        if (currentLauncher == null) {
            Log.d(TAG, " getLauncher == null, just do noting ");
            return;
        }

        setMainMenuAnimationView(mMainMenu);
        setWorkspaceAnimationView(mWorkspace);

        final View toBeShownView = mWorkspace;
        final View toBeHideView = mMainMenu;
        final Resources res = toBeHideView.getResources();

        // The stagger value is used as the duration of changeState; for a transition other than
        // 241 or 242, changeState is not called at all.
        final int duration = res.getInteger(R.integer.config_appsCustomizeWorkspaceAnimationStagger);

        // 241: show the normal screen, 242: show the spring-loaded screen
        if (transition == 241) {
            mWorkspace.changeState(PagedView.State.NORMAL, true, duration);
        } else if (transition == 242) {
            mWorkspace.changeState(PagedView.State.SPRING_LOADED, true, duration);
        }

        // The pivot goes on the menu because the menu is the view that zooms in this direction.
        setPivotsForZoom(toBeHideView);
        mScaleAnim = getScaleAnimForShowWorkspace(toBeHideView);
        mAlphaAnim = getAlphaAnimForShowWorkspace(toBeShownView, toBeHideView, currentLauncher);

        // The boolean result is ignored, so unlike showMainMenu the set is always started here.
        if (toBeHideView instanceof LauncherTransitionable) {
            ((LauncherTransitionable) toBeHideView).onLauncherTransitionStart(currentLauncher, mAlphaAnim, true);
        }

        mStateAnimation = new AnimatorSet();
        // Zoom and fade run together with no stagger; only the fade carries listeners, so it alone
        // drives visibility and the effect start and end callbacks.
        mStateAnimation.playTogether(mScaleAnim, mAlphaAnim);
        mStateAnimation.start();
    }

    private ValueAnimator getScaleAnimForShowWorkspace(final View toBeHideView) {
        final Resources res = toBeHideView.getResources();
        final float scale = (float) (res.getInteger(R.integer.config_appsCustomizeZoomScaleFactor));
        final int duration = res.getInteger(R.integer.config_appsCustomizeZoomOutTime);
        // The start scale is taken from the menu now, so a menu caught mid-zoom continues from its
        // current size instead of jumping.
        final float oldScaleX = toBeHideView.getScaleX();
        final float oldScaleY = toBeHideView.getScaleY();
        final ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f).
                setDuration(duration);
        alphaAnim.setInterpolator(new PagedView.ZoomInInterpolator());
        alphaAnim.addUpdateListener(new LauncherAnimatorUpdateListener() {
            public void onAnimationUpdate(float a, float b) {
                // Weighted mix of the captured start scale (weight a) and the configured factor
                // (weight b).
                toBeHideView.setScaleX(a * oldScaleX + b * scale);
                toBeHideView.setScaleY(a * oldScaleY + b * scale);
            }
        });
        return alphaAnim;
    }

    private ValueAnimator getAlphaAnimForShowWorkspace(final View toBeShownView, final View toBeHideView, final Launcher wallpaperTriggerInstance) {

        final ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f);
        // Duration comes from the fade-out resource, looked up through the workspace's resources.
        final int duration = toBeShownView.getResources().getInteger(R.integer.config_appsCustomizeFadeOutTime);
        alphaAnim.setDuration(duration);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.addUpdateListener(new LauncherAnimatorUpdateListener() {
            public void onAnimationUpdate(float a, float b) {
                // Alpha follows a alone; the b term is multiplied by zero.
                toBeHideView.setAlpha(a * 1f + b * 0f);
            }
        });

        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // There is no cancel flag here: Animator calls onAnimationEnd after a cancel too,
                // so the menu is removed from layout either way.
                toBeHideView.setVisibility(View.GONE);
                if (toBeHideView instanceof LauncherTransitionable) {
                    ((LauncherTransitionable) toBeHideView).onLauncherTransitionEnd(wallpaperTriggerInstance,
                            alphaAnim, true);
                }

                onEffectEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                onEffectStart();

                // The workspace becomes visible as soon as the fade begins, so it shows through
                // while the menu fades.
                toBeShownView.setVisibility(View.VISIBLE);
                
            }
        });
        
        return alphaAnim;
    }

    
}
