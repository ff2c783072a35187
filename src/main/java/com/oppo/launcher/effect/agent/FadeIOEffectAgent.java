/*
 * Runs the switch between the workspace and the main menu. Showing the menu waits a stagger delay,
 * then scales it up to full size while fading it in, alongside the workspace's SMALL state
 * animation; showing the workspace scales the menu back down and fades it out, alongside the
 * NORMAL state animation. Each call first cancels any running transition, since mStateAnimation is
 * the single shared in-flight set. Deferred starts compare it with a captured reference, so a
 * start left over from an older call is dropped. Views that implement OppoLauncherTransitionable
 * get prepare, start, step and end callbacks in that order, and the non-animated path runs all
 * four at once.
 */
package com.oppo.launcher.effect.agent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.nearme.launcher.R;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.LauncherViewPropertyAnimator;
import com.oppo.launcher.OppoLauncherTransitionable;
import com.oppo.launcher.PagedView;
import com.oppo.launcher.effect.MainMenuIOEffectAgent;

public class FadeIOEffectAgent extends MainMenuIOEffectAgent {

   public static final String TAG = "FadeIOEffectAgent";

   /**
    * Holds the transition in progress; it is null when idle and is cleared on both end and cancel.
    */
   private AnimatorSet mStateAnimation;

	@Override
	protected void showMainMenu(int direction, boolean animated) {
		super.showMainMenu(direction, animated);
		
		if (mStateAnimation != null) {
			mStateAnimation.cancel();
			mStateAnimation = null;
		}
		
        Resources res = mWorkspace.getContext().getResources();
        final int duration = res.getInteger(R.integer.config_appsCustomizeZoomInTime);
        final int fadeDuration = res.getInteger(R.integer.config_appsCustomizeFadeInTime);
        // The config integer is in tenths, so a value of 7 would give a start scale of 0.7.
        final float scale = (float) res.getInteger(R.integer.config_appsCustomizeZoomScaleFactor)
            / 10.0f;
        final View toView = mMainMenu;
        final int stagger = res.getInteger(R.integer.config_workspaceAppsCustomizeAnimationStagger);
        
        setPivotsForZoom(toView, scale);
        Animator workspaceAnim = mWorkspace.getChangeStateAnimation(PagedView.State.SMALL, animated);
        mWorkspace.hideScrollingIndicator(true);
        
        if (animated)
        {
        	// The menu starts small and invisible, which is the state the scale and alpha
        	// animators grow from.
        	toView.setScaleX(scale);
            toView.setScaleY(scale);
            toView.setAlpha(0f);
            
            LauncherViewPropertyAnimator scaleAnim = new LauncherViewPropertyAnimator(toView);
            scaleAnim.scaleX(1f).scaleY(1f).setDuration(duration)
            		.setInterpolator(new PagedView.ZoomOutInterpolator());
            
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f)
                    .setDuration(fadeDuration);
            alphaAnim.setInterpolator(new DecelerateInterpolator(1.5f));
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // t follows the decelerated alpha from 0 to 1, so both views step in time with
                    // the fade.
                    final float t = (Float) animation.getAnimatedValue();
                    dispatchOnLauncherTransitionStep(mWorkspace, t);
                    dispatchOnLauncherTransitionStep(mMainMenu, t);
                }
            });
            
            // toView starts scaling and fading in after the stagger delay
            mStateAnimation = new AnimatorSet();
            // after(long) delays the animator, so scaling and fading both begin after the stagger
            // delay.
            mStateAnimation.play(scaleAnim).after(stagger);
            mStateAnimation.play(alphaAnim).after(stagger);
            
            mStateAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    toView.setTranslationX(0.0f);
                    toView.setTranslationY(0.0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The workspace is hidden only once the menu has fully appeared.
                    dispatchOnLauncherTransitionEnd(mWorkspace, animated, false);
                    dispatchOnLauncherTransitionEnd(mMainMenu, animated, false);
                    
                    if (mWorkspace != null) {
                    	mWorkspace.setVisibility(View.INVISIBLE);
                    }
                    mStateAnimation = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // On cancel only the reference is cleared.
                    mStateAnimation = null;
                }
            });
            // Added with no delay, so the workspace animation starts at once while the menu waits
            // for the stagger.
            if (workspaceAnim != null) {
	            // Play the workspace animation with the AppsCustomize animation
	            mStateAnimation.play(workspaceAnim);
            }
            boolean delayAnim = false;
            
            dispatchOnLauncherTransitionPrepare(mWorkspace, animated, false);
            dispatchOnLauncherTransitionPrepare(mMainMenu, animated, false);
            
            final ViewTreeObserver observer;
            // If any of the objects being animated haven't been measured/laid out
            // yet, delay the animation until we get a layout pass
            if ((mWorkspace.getMeasuredWidth() == 0) ||
                    (toView.getMeasuredWidth() == 0)) {
                observer = mWorkspace.getViewTreeObserver();
                delayAnim = true;
            } else {
                observer = null;
            }

            // Captured so the deferred runnables can tell whether a later call has replaced or
            // cleared the set.
            final AnimatorSet stateAnimation = mStateAnimation;
            final Runnable startAnimRunnable = new Runnable() {
                public void run() {
                	if (mStateAnimation == stateAnimation) {
                    	// Pivots are set again here because the view may have had zero width when
                    	// they were first set.
                    	setPivotsForZoom(toView, scale);
                        dispatchOnLauncherTransitionStart(mWorkspace, animated, false);
                        dispatchOnLauncherTransitionStart(mMainMenu, animated, false);
                    	// The start is posted to the view's message queue, so the transition-start
                    	// callbacks run a frame ahead of the animation.
                    	toView.post(new Runnable() {
                    		public void run() {
                    			if (mStateAnimation == stateAnimation) {
                    				mStateAnimation.start();
                    			}
                    		}
                    	});
                	}
                }
            };
            if (delayAnim) {
                final ViewTreeObserver.OnGlobalLayoutListener delayedStart = new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        toView.post(startAnimRunnable);
                        // The listener removes itself, so it fires for one layout pass only.
                        observer.removeOnGlobalLayoutListener(this);
                    }
                };
                observer.addOnGlobalLayoutListener(delayedStart);
            } else {
            	startAnimRunnable.run();
            }
        }
        else
        {
        	// Without animation the menu jumps straight to its final transform and is brought in
        	// front of the workspace.
        	toView.setTranslationX(0.0f);
            toView.setTranslationY(0.0f);
            toView.setScaleX(1.0f);
            toView.setScaleY(1.0f);
            toView.bringToFront();
            
            dispatchOnLauncherTransitionPrepare(mWorkspace, animated, false);
            dispatchOnLauncherTransitionStart(mWorkspace, animated, false);
            dispatchOnLauncherTransitionEnd(mWorkspace, animated, false);
            dispatchOnLauncherTransitionPrepare(mMainMenu, animated, false);
            dispatchOnLauncherTransitionStart(mMainMenu, animated, false);
            dispatchOnLauncherTransitionEnd(mMainMenu, animated, false);
            
            // zoomed is called only when the application context is a LauncherApplication with a
            // non-null launcher.
            Context ctx = mWorkspace.getContext().getApplicationContext();
            if (ctx instanceof LauncherApplication) {
                Launcher launcher = ((LauncherApplication) ctx).getLauncher();
                if (launcher != null) {
                    launcher.zoomed(0.f);
                }
            }
        }
	}

	@Override
	protected void showWorkspace(int direction, boolean animated) {
		super.showWorkspace(direction, animated);
		
		if (mStateAnimation != null) {
            mStateAnimation.cancel();
            mStateAnimation = null;
        }
        Resources res = mWorkspace.getContext().getResources();

        final int duration = res.getInteger(R.integer.config_appsCustomizeZoomOutTime);
        final int fadeOutDuration = res.getInteger(R.integer.config_appsCustomizeFadeOutTime);
        final float scaleFactor = (float)
            res.getInteger(R.integer.config_appsCustomizeZoomScaleFactor) / 10.0f;
        final View fromView = mMainMenu;
        // This stagger is passed to the workspace animation rather than used to delay the menu.
        final int stagger = res.getInteger(
            R.integer.config_appsCustomizeWorkspaceAnimationStagger);
        
        Animator workspaceAnim =
                mWorkspace.getChangeStateAnimation(PagedView.State.NORMAL, animated, stagger);
        setPivotsForZoom(fromView, scaleFactor);
        mMainMenu.hideScrollingIndicator(true);
        // Made visible up front because the end of the show-menu animation set it to INVISIBLE.
        mWorkspace.setVisibility(View.VISIBLE);
        
        if (animated)
        {
        	LauncherViewPropertyAnimator scaleAnim =
                    new LauncherViewPropertyAnimator(fromView);
            scaleAnim.scaleX(scaleFactor).scaleY(scaleFactor).setDuration(duration)
                    .setInterpolator(new PagedView.ZoomInInterpolator());
            
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f)
                    .setDuration(fadeOutDuration);
            alphaAnim.setInterpolator(new DecelerateInterpolator(1.5f));
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Alpha falls from 1 to 0, so t = 1 - alpha rises from 0 to 1; e.g. alpha 0.3
                    // gives step 0.7.
                    final float t = 1f - (Float) animation.getAnimatedValue();
                    dispatchOnLauncherTransitionStep(mMainMenu, t);
                    dispatchOnLauncherTransitionStep(mWorkspace, t);
                }
            });
            
            
            mStateAnimation = new AnimatorSet();
            
            dispatchOnLauncherTransitionPrepare(mMainMenu, animated, true);
            dispatchOnLauncherTransitionPrepare(mWorkspace, animated, true);
            
            mStateAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mWorkspace != null) {
                    	mWorkspace.showScrollingIndicator(true);
                    	dispatchOnLauncherTransitionEnd(mWorkspace, animated, true);
                    }
                    if (mWorkspace != null) {
                    	dispatchOnLauncherTransitionEnd(mMainMenu, animated, true);
                    }
                    mStateAnimation = null;
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                    mStateAnimation = null;
                }
            });

            
            // The workspace animation is added with play(), so it starts together with the menu's
            // scale and fade.
            mStateAnimation.playTogether(scaleAnim, alphaAnim);
            if (workspaceAnim != null) {
            	mStateAnimation.play(workspaceAnim);
            }
            
            // Start callbacks fire now, but the set itself starts on a later message posted to the
            // workspace.
            dispatchOnLauncherTransitionStart(mMainMenu, animated, true);
            dispatchOnLauncherTransitionStart(mWorkspace, animated, true);
            
            final Animator stateAnimation = mStateAnimation;
            mWorkspace.post(new Runnable() {
                public void run() {
                    // A show call made before this runs replaces or clears mStateAnimation, so the
                    // old set is not started.
                    if (stateAnimation == mStateAnimation) {
                        mStateAnimation.start();
                    }
                }
            });
        }
        else
        {
        	dispatchOnLauncherTransitionPrepare(mMainMenu, animated, true);
            dispatchOnLauncherTransitionStart(mMainMenu, animated, true);
            dispatchOnLauncherTransitionEnd(mMainMenu, animated, true);
            
            dispatchOnLauncherTransitionPrepare(mWorkspace, animated, true);
            dispatchOnLauncherTransitionStart(mWorkspace, animated, true);
            dispatchOnLauncherTransitionEnd(mWorkspace, animated, true);
            mWorkspace.showScrollingIndicator(true);
            
            // As in showMainMenu, but zoomed receives 1.0f for the workspace side.
            Context ctx = mWorkspace.getContext().getApplicationContext();
            if (ctx instanceof LauncherApplication) {
                Launcher launcher = ((LauncherApplication) ctx).getLauncher();
                if (launcher != null) {
                    launcher.zoomed(1.0f);
                }
            }
        }
    }

	@Override
	public void clearInOutAnimation() {
	}

	@Override
	public void stopEffect() {
		clearInOutAnimation();
    }

	@Override
	public void applyEffect(int direction, boolean animated) {
		super.applyEffect(direction, animated);
	}

	@Override
	public boolean isAnimView(View view) {
		if(mMainMenu!=null)
		{
			return mMainMenu.isInTransion();	
		}
		else 
		{
			return false;
		}
	}
	
	/**
	 * Centre pivots make scaling shrink and grow about the view's middle; the scale factor is not
	 * read.
	 */
	private void setPivotsForZoom(View view, float scaleFactor) {
        view.setPivotX(view.getWidth()  / 2.0f);
        view.setPivotY(view.getHeight() / 2.0f);
    }

    /**
     * Views that do not implement OppoLauncherTransitionable are skipped by this and the other
     * dispatch helpers.
     */
    private void dispatchOnLauncherTransitionPrepare(View v, boolean animated, boolean toWorkspace) {
        if (v instanceof OppoLauncherTransitionable) {
            ((OppoLauncherTransitionable) v).onOppoLauncherTransitionPrepare(animated, toWorkspace);
        }
    }

    private void dispatchOnLauncherTransitionStart(View v, boolean animated, boolean toWorkspace) {
        if (v instanceof OppoLauncherTransitionable) {
            ((OppoLauncherTransitionable) v).onOppoLauncherTransitionStart(animated, toWorkspace);
        }
        // Each start sends a step of 0 and calls onEffectStart once per view, so one transition
        // calls it twice.
        dispatchOnLauncherTransitionStep(v, 0f);
        onEffectStart();
    }

    private void dispatchOnLauncherTransitionStep(View v, float t) {
        if (v instanceof OppoLauncherTransitionable) {
            ((OppoLauncherTransitionable) v).onOppoLauncherTransitionStep(t);
        }
    }

    private void dispatchOnLauncherTransitionEnd(View v, boolean animated, boolean toWorkspace) {
        // Step 1 is sent before the end callback, so the view lands on its final step even if the
        // last animator update stopped short of 1.
        dispatchOnLauncherTransitionStep(v, 1f);
        if (v instanceof OppoLauncherTransitionable) {
            ((OppoLauncherTransitionable) v).onOppoLauncherTransitionEnd(animated, toWorkspace);
        }
        onEffectEnd();
    }
    
    @Override
    public Object getAnimation() {
    	// Returns the running set, or null when no transition is in progress.
    	return mStateAnimation;
    }
}
