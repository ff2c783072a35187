/*
 * Switches the launcher between its workspace and main menu with a paired tilt-and-slide
 * animation. showMainMenu starts one animation on the main menu's animation view and the opposite
 * one on the workspace's view, and showWorkspace runs the reverse pair. When either animation view
 * is missing, both methods set visibility, alpha and launcher zoom directly instead. The
 * animations are built lazily, once, and reused; their listeners set the final visibility and
 * alpha, report effect start and end, tell the main menu about the launcher transition, and clear
 * the view's animation.
 */
package com.oppo.launcher.effect.agent;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.nearme.launcher.R;
import com.oppo.launcher.AllApps2D;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.LauncherTransitionable;
import com.oppo.launcher.PagedView;
import com.oppo.launcher.effect.MainMenuIOEffectAgent;

/**
 * mMainMenu, mWorkspace and the two animation-view fields are inherited, and every method below
 * reads or writes them.
 */
public class SleekIOEffectAgent extends MainMenuIOEffectAgent {

    private static final boolean DEBUG = false;
    private static final boolean DEBUG_ANIM = false;
    
    /**
     * Length in milliseconds. It is static, so the resource value applyEffect writes here is
     * shared by all instances.
     */
    private static int DURATION = 250;
    /**
     * Tilt angles in degrees for Camera.rotateX: the workspace swings between NORMAL and MAX, the
     * main menu between MIN and NORMAL.
     */
    private static float SLEEK_ANGLE_MAX = 45f;
    private static float SLEEK_ANGLE_MIN =-45f;
    private static float SLEEK_ANGLE_NORMAL =0f;
    
    /**
     * With factor 1.5, DecelerateInterpolator yields 1 - (1 - x)^3, so halfway through the
     * duration interpolatedTime is already 0.875.
     */
    private static float mInterpolatorFactor = 1.5f;
    /**
     * Per-instance flag, even though the values it guards are static.
     */
    private boolean mAngel_inited = false;
    private Animation  mMainMenuSleekOut;
    private Animation.AnimationListener  mMainMenuOutListener;
    private Animation  mMainMenuSleekIn;
    private Animation.AnimationListener  mMainMenuInListener;
    private Animation  mWorkspaceSleekOut;
    private Animation.AnimationListener  mWorkspaceOutListener;
    private Animation  mWorkspaceSleekIn;
    private Animation.AnimationListener  mWorkspaceInListener;
    /**
     * Zero-length animation that showWorkspace starts on the workspace view when no animation is
     * wanted.
     */
    private Animation  mBlankAnimation;
    private static final String TAG = "SleekIOEffectAgent";

    /**
     * Each animation is created only while its field is null, so repeated calls reuse the same
     * objects and listeners.
     */
    private void initWorkspaceAnimation() {

        if (null == mWorkspaceSleekOut) {
            mWorkspaceSleekOut = new SleekAnimation(SLEEK_ANGLE_NORMAL,SLEEK_ANGLE_MAX, DURATION, SleekAnimation.ANIMATION_FROM_UP_OUT);
            mWorkspaceOutListener = new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation) {
                    // The out animation ends with the workspace fully transparent and the main
                    // menu fully opaque.
                    mWorkspace.setAlpha(0.0f);
                    mMainMenu.setAlpha(1.0f);
                    // Re-reading the view keeps the clear working even after clearInOutAnimation
                    // has set the field to null.
                    mWorkspaceAnimView = mWorkspace.getAnimationView();
                    mWorkspaceAnimView.clearAnimation();
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

            };
            mWorkspaceSleekOut.setAnimationListener(mWorkspaceOutListener);
        }

        // Reverse of the out animation: it tilts from MAX back to 0 while the workspace fades in.
        if (null == mWorkspaceSleekIn) {
            mWorkspaceSleekIn = new SleekAnimation(SLEEK_ANGLE_MAX,SLEEK_ANGLE_NORMAL, DURATION, SleekAnimation.ANIMATION_FROM_UP_IN);
            mWorkspaceInListener = new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation) {
                    mWorkspace.setAlpha(1.0f);
                    mWorkspaceAnimView = mWorkspace.getAnimationView();
                    mWorkspaceAnimView.clearAnimation();
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            };
            mWorkspaceSleekIn.setAnimationListener(mWorkspaceInListener);
        }

    }

    /**
     * Only these main menu listeners call onEffectStart and onEffectEnd; the workspace listeners
     * never do, so each effect is bracketed by the main menu animation.
     */
    private void initMainMenuAnimation() {

        if (null == mMainMenuSleekOut) {
            mMainMenuSleekOut = new SleekAnimation(SLEEK_ANGLE_NORMAL,SLEEK_ANGLE_MIN, DURATION, SleekAnimation.ANIMATION_FROM_DOWN_OUT);
            mMainMenuOutListener = new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation) {
                    mMainMenu.setVisibility(View.INVISIBLE);
                    // The launcher is found through the application context. If that context is
                    // not a LauncherApplication, instance stays null and null is still passed to
                    // the transition callback.
                    Context c = mWorkspace.getContext().getApplicationContext();
                    Launcher instance = null;
                    if (c instanceof LauncherApplication) {
                        LauncherApplication la = (LauncherApplication) c;
                        instance = la.getLauncher();
                    }
                    
                    if (mMainMenu instanceof LauncherTransitionable) {                
                        mMainMenu.onLauncherTransitionEnd(instance, null, true);
                    }
                    
                    // The alphas are swapped before onEffectEnd, so the final state is already in
                    // place when the effect is reported as finished.
                    mMainMenu.setAlpha(0.0f);
                    mWorkspace.setAlpha(1.0f);
                    onEffectEnd();
                    mMainMenuAnimView = mMainMenu.getAnimationView();
                    mMainMenuAnimView.clearAnimation();
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {

                    onEffectStart();
                    // The workspace is made visible at the start so it can be seen while the main
                    // menu tilts away.
                    mWorkspace.setVisibility(View.VISIBLE);                  
                    Context c = mWorkspace.getContext().getApplicationContext();
                    Launcher instance = null;
                    if (c instanceof LauncherApplication) {
                        LauncherApplication la = (LauncherApplication) c;
                        instance = la.getLauncher();
                    }
                    
                    if (mMainMenu instanceof LauncherTransitionable) {                
                        mMainMenu.onLauncherTransitionStart(instance, null, true);
                    }
                }

            };
            mMainMenuSleekOut.setAnimationListener(mMainMenuOutListener);
        }

        if (null == mMainMenuSleekIn) {
            mMainMenuSleekIn = new SleekAnimation(SLEEK_ANGLE_MIN,SLEEK_ANGLE_NORMAL, DURATION, SleekAnimation.ANIMATION_FROM_DOWN_IN);

            mMainMenuInListener = new Animation.AnimationListener() {

                public void onAnimationEnd(Animation animation) {
                    // The workspace is hidden only here, after the main menu has fully arrived, so
                    // it stays visible during the slide.
                    mWorkspace.setVisibility(View.INVISIBLE);                   
                    Context c = mWorkspace.getContext().getApplicationContext();
                    Launcher instance = null;
                    if (c instanceof LauncherApplication) {
                        LauncherApplication la = (LauncherApplication) c;
                        instance = la.getLauncher();
                    }
                    
                    if (mMainMenu instanceof LauncherTransitionable) {                
                        mMainMenu.onLauncherTransitionEnd(instance, null, false);
                    }
                    
                    mMainMenu.setAlpha(1.0f);
                    onEffectEnd();
                    // Passes false, reversing the hidePagePointView(true) call made in
                    // showWorkspace.
                    mMainMenu.hidePagePointView(false);
                    mMainMenuAnimView = mMainMenu.getAnimationView();
                    mMainMenuAnimView.clearAnimation();
                    
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {

                    onEffectStart();
                    ((AllApps2D)mMainMenu.getParent()).setVisibility(View.VISIBLE);
                    // Resets the pivot to the view centre and the scale to 1, so the main menu
                    // starts unscaled. The sleek animation itself only moves, tilts and fades it.
                    mMainMenu.setPivotX(mMainMenu.getWidth()/2.0f);
                    mMainMenu.setPivotY(mMainMenu.getHeight()/2.0f);
                    mMainMenu.setScaleX(1.0f);
                    mMainMenu.setScaleY(1.0f);
                    Context c = mWorkspace.getContext().getApplicationContext();
                    Launcher instance = null;
                    if (c instanceof LauncherApplication) {
                        LauncherApplication la = (LauncherApplication) c;
                        instance = la.getLauncher();
                    }
                    
                    if (mMainMenu instanceof LauncherTransitionable) {                
                        mMainMenu.onLauncherTransitionStart(instance, null, false);
                    }
                }

            };
            mMainMenuSleekIn.setAnimationListener(mMainMenuInListener);
        }
    }

    @Override
    protected void showMainMenu(int direction, boolean animated) {
        // The base class runs first; this override then adds the animation pair on top.
        super.showMainMenu(direction, animated);
        // initMainMenuAnimation builds both main menu animations, so checking one field is enough
        // to trigger it.
        if (mMainMenuSleekIn == null) {
            initMainMenuAnimation();
        }
        if (mWorkspaceSleekOut == null) {
            initWorkspaceAnimation();
        }
        mMainMenuAnimView = mMainMenu.getAnimationView();
        mWorkspaceAnimView = mWorkspace.getAnimationView();
        // Animating needs both animation views; otherwise the else branch applies the end state at
        // once.
        if (null != mMainMenuAnimView && null != mWorkspaceAnimView) {
            ((AllApps2D)mMainMenu.getParent()).setVisibility(View.VISIBLE);
            mMainMenuAnimView.setVisibility(View.VISIBLE);
            
            // Main menu goes from -MAX up to 0 while the workspace tilts from 0 to MAX. Both start
            // together and share one duration.
            mMainMenuAnimView.startAnimation(mMainMenuSleekIn);
            
            mWorkspaceAnimView.startAnimation(mWorkspaceSleekOut);
            // Fill-after keeps the workspace's final transformed frame after the animation
            // finishes.
            mWorkspaceSleekOut.setFillAfter(true);
            getLauncher().setMainMenuTabState(1);

            showMainmenu();
        } else {
            ((AllApps2D)mMainMenu.getParent()).setVisibility(View.VISIBLE);
            // Without animation views, goes straight to the end state: main menu shown and opaque,
            // workspace hidden and transparent, launcher zoom set to 0.
            mMainMenu.setVisibility(View.VISIBLE);
            mWorkspace.setVisibility(View.INVISIBLE);
            mMainMenu.setAlpha(1.0f);
            mWorkspace.setAlpha(0.0f);
            Context c = mWorkspace.getContext().getApplicationContext();
            if (c instanceof LauncherApplication) {
                LauncherApplication la = (LauncherApplication) c;
                Launcher launcher = la.getLauncher();
                if(null != launcher){
                    launcher.zoomed(0.0f);
                }
            }
        }
    }

    @Override
    protected void showWorkspace(int direction, boolean animated) {
        super.showWorkspace(direction, animated);
        if (mMainMenuSleekOut == null) {
            initMainMenuAnimation();
        }
        if (mWorkspaceSleekIn == null) {
            initWorkspaceAnimation();
        }
        // Built from angles 0 and 0 with duration 0.
        if (mBlankAnimation == null) {
            mBlankAnimation = new SleekAnimation(0.0f, 0.0f, 0, SleekAnimation.ANIMATION_FROM_UP_IN);
        }
        mMainMenuAnimView = mMainMenu.getAnimationView();
        mWorkspaceAnimView = mWorkspace.getAnimationView();        
        if (null != mMainMenuAnimView && null != mWorkspaceAnimView) {            
            // Direction 241 returns the workspace to NORMAL state and 242 to SPRING_LOADED; any
            // other value leaves its state unchanged.
            if (direction == 241) {
                mWorkspace.changeState(PagedView.State.NORMAL, false);
            } else if (direction == 242) {
                mWorkspace.changeState(PagedView.State.SPRING_LOADED, false);
            }
            mMainMenu.hidePagePointView(true);
            if (animated) {
                // Animated path: the main menu tilts from 0 to MIN while fading out, and the
                // workspace tilts from MAX to 0 while fading in. Their listeners set the final
                // visibility.
                mMainMenuAnimView.startAnimation(mMainMenuSleekOut);
                mWorkspaceAnimView.startAnimation(mWorkspaceSleekIn);
            } else {
                hideMainMenu();
                mWorkspace.setVisibility(View.VISIBLE);
                mWorkspace.setAlpha(1.0f);
                // Starting this zero-length animation replaces whatever animation the workspace
                // view still holds, such as a sleek-out kept with fill-after.
                mWorkspaceAnimView.startAnimation(mBlankAnimation);
                Context c = mWorkspace.getContext().getApplicationContext();
                if (c instanceof LauncherApplication) {
                    LauncherApplication la = (LauncherApplication) c;
                    Launcher launcher = la.getLauncher();
                    if(null != launcher){
                        // Zoom 1 here mirrors the zoom 0 that showMainMenu sets when it shows the
                        // menu without animating.
                        launcher.zoomed(1.0f);
                    }
                }
            }
        } else {
            ((AllApps2D)mMainMenu.getParent()).setVisibility(View.INVISIBLE);
            // No animation views: hides the main menu and its parent, and shows the workspace at
            // full opacity.
            mMainMenu.setVisibility(View.INVISIBLE);
            mWorkspace.setVisibility(View.VISIBLE);
            mMainMenu.setAlpha(0.0f);
            mWorkspace.setAlpha(1.0f);
            Context c = mWorkspace.getContext().getApplicationContext();
            if (c instanceof LauncherApplication) {
                LauncherApplication la = (LauncherApplication) c;
                Launcher launcher = la.getLauncher();
                if(null != launcher){
                    launcher.zoomed(1.0f);
                }
            }
        }
    }

    /**
     * Rotates the view around the X axis while sliding it vertically and fading
     * the main menu or workspace in or out, depending on the animation type.
     */
    private class SleekAnimation extends Animation {

        /**
         * Size of the animated view, set in initialize. It serves both as the slide distance and
         * to place the pivot.
         */
        private float mWidth;

        private float mHeight;

        private float mStartAngle;

        private float mEndAngle;

        /**
         * Selects one of the four cases in applyTransformation.
         */
        private int mAnimationType = 0;

        /**
         * One camera per animation, reused on every frame.
         */
        private Camera mCamera = new Camera();

        /**
         * The DOWN types rotate about the top edge and fade the main menu. The UP types rotate
         * about the bottom edge and fade the workspace.
         */
        private static final int ANIMATION_FROM_DOWN_IN  = 0;

        private static final int ANIMATION_FROM_DOWN_OUT = 1;

        private static final int ANIMATION_FROM_UP_IN    = 2;

        private static final int ANIMATION_FROM_UP_OUT   = 3;

        public SleekAnimation(float startangle, float endangle, int duration, int animationtype) {
            setInterpolator(new DecelerateInterpolator(mInterpolatorFactor));
            setDuration(duration);
            mStartAngle = startangle;
            mEndAngle = endangle;
            // Values 0 through 4 are stored as given, and anything else becomes
            // ANIMATION_FROM_DOWN_IN. Value 4 matches no case, so applyTransformation then does
            // nothing.
            if (animationtype < ANIMATION_FROM_DOWN_IN || animationtype > ANIMATION_FROM_UP_OUT + 1) {
                mAnimationType = ANIMATION_FROM_DOWN_IN;
            } else {
                mAnimationType = animationtype;
            }
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();
            // Linear in interpolatedTime. For 0 to 45 at interpolatedTime 0.5, angle is 22.5.
            float angle = mStartAngle + (mEndAngle - mStartAngle) * interpolatedTime;
            // When the two angles differ, this works out to cos(interpolatedTime * 90 degrees),
            // falling from 1 to 0. For the example above, dz = cos(45) = 0.707.
            float dz = (float) Math.cos(((angle - mStartAngle) * 90) / (mEndAngle - mStartAngle) * Math.PI / 180.0);
            switch (mAnimationType) {
                case ANIMATION_FROM_DOWN_IN:
                    // save and restore return the camera to its untouched state, so translations
                    // and rotations do not pile up from frame to frame.
                    mCamera.save();
                    // Offset is -H at the start and 0 at the end, so the main menu slides in from
                    // one full height away.
                    mCamera.translate(0.0f, -mHeight * dz, 0.0f);                                        
                    mCamera.rotateX(angle);                  
                    mCamera.getMatrix(matrix);               
                    mCamera.restore();         
                    // Moves the rotation pivot to the horizontal centre of the top edge.
                    matrix.preTranslate(-mWidth / 2, 0.0f);
                    matrix.postTranslate(mWidth / 2, 0.0f);
                    mMainMenu.setAlpha(interpolatedTime);
                    break;
                case ANIMATION_FROM_DOWN_OUT:
                    mCamera.save();
                    // Reverse of the previous case: the offset starts at 0 and reaches -H at the
                    // end.
                    mCamera.translate(0.0f, -mHeight + mHeight * dz, 0.0f);
                    mCamera.rotateX(angle);
                    mCamera.getMatrix(matrix);
                    mCamera.restore();
                    matrix.preTranslate(-mWidth / 2, 0);
                    matrix.postTranslate(mWidth / 2, 0.0f);
                    mMainMenu.setAlpha(1.0f - interpolatedTime);
                    break;
                case ANIMATION_FROM_UP_IN:
                    mCamera.save();
                    // Offset falls from H to 0 with dz. With H = 1000 and dz = 0.707, the view
                    // sits 707 pixels off.
                    mCamera.translate(0.0f, mHeight * dz, 0.0f);
                    mCamera.rotateX(angle);
                    mCamera.getMatrix(matrix);
                    mCamera.restore();
                    // Pivot at the horizontal centre of the bottom edge, so these cases tilt the
                    // workspace about its lower side.
                    matrix.preTranslate(-mWidth / 2, -mHeight);
                    matrix.postTranslate(mWidth / 2, mHeight);
                    mWorkspace.setAlpha(interpolatedTime);
                    // The main menu alpha changes here only when it is exactly 0.
                    if(0.0f == mMainMenu.getAlpha())
                    {
                        mMainMenu.setAlpha(1.0f - interpolatedTime);
                    }
                    break;
                case ANIMATION_FROM_UP_OUT:
                    mCamera.save();
                    // Offset grows from 0 to H. At dz = 0.707 and H = 1000, it is 293.
                    mCamera.translate(0.0f, mHeight - mHeight * dz, 0.0f);
                    mCamera.rotateX(angle);
                    mCamera.getMatrix(matrix);
                    mCamera.restore();
                    matrix.preTranslate(-mWidth / 2, -mHeight);
                    matrix.postTranslate(mWidth / 2, mHeight);
                    mWorkspace.setAlpha(1.0f - interpolatedTime);
                    if(0.0f == mMainMenu.getAlpha())
                    {
                        mMainMenu.setAlpha(interpolatedTime);
                    }
                    break;
                default :
                    break;
            }
        }

        /**
         * Called by the framework before the first frame, so mWidth and mHeight are set before
         * applyTransformation uses them.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mWidth = width;
            mHeight = height;
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            return super.getTransformation(currentTime, outTransformation);

        }

    }

    /**
     * Clears any running animation on both views and nulls the fields. After this, getAnimation
     * returns null until a show method fetches the views again.
     */
    @Override
    public void clearInOutAnimation() {
        if (mMainMenu != null) {
            mMainMenu.setInTransition(false);
        }
        if (mMainMenuAnimView != null) {
            mMainMenuAnimView.clearAnimation();
            mMainMenuAnimView = null;
        }
        if (mWorkspaceAnimView != null) {
            mWorkspaceAnimView.clearAnimation();
            mWorkspaceAnimView = null;
        }
    }

    @Override
    public void stopEffect() {
        clearInOutAnimation();
    }
    
    /**
     * Loads the angle and duration once per instance, then defers to the base class. The
     * SleekAnimation constructor copies these values, so only animations created after this call
     * use them.
     */
    @Override
    public void applyEffect(int direction, boolean animated) {
        if (!mAngel_inited) {
            Resources res = mWorkspace.getContext().getResources();
            SLEEK_ANGLE_MAX = res.getInteger(R.integer.sleek_effect_angel);
            DURATION = res.getInteger(R.integer.sleek_effect_duration); 
            // The main menu's angle mirrors the workspace's, for example 45 and -45.
            SLEEK_ANGLE_MIN = -SLEEK_ANGLE_MAX;
            
            mAngel_inited = true;
        }
        
        super.applyEffect(direction, animated);
    }
    
    /**
     * Returns this only while both animation views exist and each still holds an animation; in
     * every other case it returns null.
     */
    @Override
    public Object  getAnimation(){
        return (null != mWorkspaceAnimView && null!=mMainMenuAnimView) ? (mWorkspaceAnimView.getAnimation() == null) ? null
                : (mMainMenuAnimView.getAnimation() == null ? null : this) : null;
    }

}
