/*
 * Shows and hides a drag-time container that holds the delete zone, and during tidy-up it also
 * shows and hides a go-to-workspace bar. When a drag starts, the container fades and slides in
 * from above; when the drag ends, it slides back out. While the static DragLayer.sTidyUping flag
 * is set, the bar is added to the DragController as a drop target and slides up into view, and it
 * is removed again on leave. Animations are built lazily once and then reused. setLauncher must
 * run after inflation, because it uses mDeleteZone, and before setGoToWorkspace, which hands the
 * bar mLauncher.
 */
package com.oppo.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.nearme.launcher.R;

public class SpaceContainer extends FrameLayout implements DragController.DragListener, MainMenu.TidyUpListener,
        DeleteZone.CallBack {

    /**
     * Looked up in onFinishInflate, so it is null until inflation finishes; setLauncher,
     * showSpaceContainer and getDeleteZone all depend on it.
     */
    private DeleteZone mDeleteZone;

    private static final int ANIMATION_DURATION = 150;
    private final String TAG = "SpaceContainer";
    private static final boolean DEBUG_ENABLE = false;

    private View mDockbar;
    private DragOutsideBar mGoToWorkspace;
    private AnimationSet mInAnimation;
    private AnimationSet mOutAnimation;
    private Animation mHandleInAnimation;
    private Animation mHandleOutAnimation;

    private AnimationSet mSpaceContainerInAnimation;
    private AnimationSet mSpaceContainerOutAnimation;

    // Animation set that only changes the transformation matrix, never the bounds
    protected static class FastAnimationSet extends AnimationSet {

        FastAnimationSet() {
            // Passing false means the set does not push its own interpolator onto the animations
            // added to it.
            super(false);
        }

        @Override
        public boolean willChangeTransformationMatrix() {
            return true;
        }

        @Override
        public boolean willChangeBounds() {
            return false;
        }
    }

    /**
     * Gives the same matrix-only, bounds-unchanged hints as FastAnimationSet, but for a single
     * translation outside a set.
     */
    protected static class FastTranslateAnimation extends TranslateAnimation {
        public FastTranslateAnimation(int fromXType, float fromXValue,
                int toXType, float toXValue, int fromYType, float fromYValue,
                int toYType, float toYValue) {
            super(fromXType, fromXValue, toXType, toXValue, fromYType,
                    fromYValue, toYType, toYValue);
        }

        @Override
        public boolean willChangeTransformationMatrix() {
            return true;
        }

        @Override
        public boolean willChangeBounds() {
            return false;
        }
    }

    private Launcher mLauncher;
    private DragController mDragController;

    public SpaceContainer(Context context) {
        this(context, null);
    }

    public SpaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDeleteZone = (DeleteZone) findViewById(R.id.delete_zone);
        mDeleteZone.regisiterCallBack(this);
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
        mDeleteZone.setLauncher(mLauncher);
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    /**
     * Only a DragOutsideBar is kept; any other view, or null, clears the field, and every later
     * enter or leave call then does nothing. The bar receives mLauncher as it stands now, which is
     * null if setLauncher has not been called yet.
     */
    public void setGoToWorkspace(View goToWorkspace) {
        if (goToWorkspace instanceof DragOutsideBar) {
            mGoToWorkspace = (DragOutsideBar) goToWorkspace;
            mGoToWorkspace.setLauncher(mLauncher);
        } else {
            mGoToWorkspace = null;
        }
    }

    public DragOutsideBar getGoToWorkspace() {
        return mGoToWorkspace;
    }

    public void setDockbar(View dockbar) {
        mDockbar = dockbar;
    }

    @Override
    public void onTidyUpEnd(boolean animate) {
        doLeaveGoToWorkspace(animate);
    }

    @Override
    public void onTidyUpStart() {
        checkEnterGoToWorkspace();
    }

    /**
     * Acts only in tidy-up mode, and not while the main menu has an open apps folder. If mLauncher
     * is null, menu is null too, so the bar is still entered.
     */
    public void checkEnterGoToWorkspace() {
        if (DragLayer.sTidyUping) {
            MainMenu menu = mLauncher != null ? mLauncher.getMainMenu() : null;
            if (menu != null && menu.getOpenAppsFolder() != null) {
                return;
            } else {
                enterGoToWorkspaceImpl();
            }
        }
    }

    /**
     * Leaves when tidy-up mode is off, or when it is on and the menu reports an open folder
     * (getOpenFolder, unlike the getOpenAppsFolder check used on entry). In tidy-up mode with no
     * open folder, the bar stays put.
     */
    public void checkLeaveGoToWorkspace(boolean animate) {
        boolean doLeave = false;
        if (!DragLayer.sTidyUping) {
            doLeave = true;
        } else {
            MainMenu menu = mLauncher != null ? mLauncher.getMainMenu() : null;
            if (menu != null && menu.getOpenFolder() != null) {
                doLeave = true;
            }
        }
        if (doLeave) {
            doLeaveGoToWorkspace(animate);
        }
    }

    /**
     * Animates only if the bar is currently visible, so a second leave in a row sees GONE and
     * skips the fade-out.
     */
    private void doLeaveGoToWorkspace(boolean animate) {
        if (mGoToWorkspace != null) {
            boolean hasAnim = mGoToWorkspace.getVisibility() == View.VISIBLE;
            leaveGoToWorkspaceImpl(animate && hasAnim);
        }
    }

    /**
     * Needs setDragController to have run first. The in-animation moves the bar from one of its
     * own heights below its place (RELATIVE_TO_SELF 1.0) up to 0 while fading in.
     */
    private void enterGoToWorkspaceImpl() {
        if (mGoToWorkspace != null) {
            mDragController.addDropTarget(mGoToWorkspace);

            createAnimations();
            mGoToWorkspace.startAnimation(mInAnimation);
            mGoToWorkspace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The drop target is removed before any animation, so the bar stops taking drops at once.
     * Visibility becomes GONE whether or not an animation was started.
     */
    private void leaveGoToWorkspaceImpl(boolean animate) {
        if (mGoToWorkspace != null) {
            mDragController.removeDropTarget(mGoToWorkspace);

            if (animate) {
                createAnimations();
                mGoToWorkspace.startAnimation(mOutAnimation);
            }
            mGoToWorkspace.setVisibility(View.GONE);
        }
    }

    /**
     * Each set is built only while its field is null, so repeated shows and hides reuse the same
     * objects. In: alpha 0 to 1 while sliding from one own height above (-1.0) down to 0. Out: the
     * reverse, ending one height above. Both last ANIMATION_DURATION, 150 ms.
     */
    public void createSpaceContainerAnimations() {
        if (mSpaceContainerInAnimation == null) {
            mSpaceContainerInAnimation = new FastAnimationSet();
            AnimationSet animationSet = mSpaceContainerInAnimation;
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            animationSet.addAnimation(new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0.0f,
                    TranslateAnimation.ABSOLUTE, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f));
            animationSet.setDuration(ANIMATION_DURATION);
        }
        if (mSpaceContainerOutAnimation == null) {
            mSpaceContainerOutAnimation = new FastAnimationSet();
            AnimationSet animationSet = mSpaceContainerOutAnimation;
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            // toX uses RELATIVE_TO_SELF, but with 0.0 it still means no horizontal movement.
            animationSet.addAnimation(new FastTranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f));
            animationSet.setDuration(ANIMATION_DURATION);
        }
    }

    /**
     * Mirrors createSpaceContainerAnimations for the bar, which enters from below and leaves
     * downward (RELATIVE_TO_SELF 1.0). The two handle animations are plain fades. The out fade
     * keeps fillAfter so its end transparency stays after it finishes.
     */
    protected void createAnimations() {
        if (mInAnimation == null) {
            mInAnimation = new FastAnimationSet();
            AnimationSet animationSet = mInAnimation;
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            animationSet.addAnimation(new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0.0f,
                    TranslateAnimation.ABSOLUTE, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f));
            animationSet.setDuration(ANIMATION_DURATION);
        }
        if (mHandleInAnimation == null) {
            mHandleInAnimation = new AlphaAnimation(0.0f, 1.0f);
            mHandleInAnimation.setDuration(ANIMATION_DURATION);
        }

        if (mOutAnimation == null) {
            mOutAnimation = new FastAnimationSet();
            AnimationSet animationSet = mOutAnimation;
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            animationSet.addAnimation(new FastTranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0.0f,
                    TranslateAnimation.ABSOLUTE, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f));
            animationSet.setDuration(ANIMATION_DURATION);
        }
        if (mHandleOutAnimation == null) {
            mHandleOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            mHandleOutAnimation.setFillAfter(true);
            mHandleOutAnimation.setDuration(ANIMATION_DURATION);
        }
    }

    public DeleteZone getDeleteZone() {
        return mDeleteZone;
    }

    /**
     * Requires mLauncher to be set. The delete zone's transition and image are reset each time, so
     * a highlight left from the previous drag does not show at the start of the next one.
     */
    public void showSpaceContainer() {
        mLauncher.hideStatusBar();

        createSpaceContainerAnimations();
        this.startAnimation(mSpaceContainerInAnimation);
        this.setVisibility(VISIBLE);
        mDeleteZone.resetTransition();
        mDeleteZone.setImageResource(R.drawable.delete_zone);
    }

    /**
     * Does nothing while the all-apps customize view is open, so the container keeps its current
     * visibility there.
     */
    public void hideSpaceContainer() {
        if (!mLauncher.isAllAppsCustomizeOpen()) {
            createSpaceContainerAnimations();
            this.startAnimation(mSpaceContainerOutAnimation);
            this.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        if(source instanceof PreviewView) {
            return;
        } else if (!mLauncher.isAllAppsCustomizeOpen()) {
            showSpaceContainer();
        }
    }

    @Override
    public void onDragEnd() {
        // Checking visibility first keeps the out-animation from playing when the container was
        // never shown, for example after a PreviewView drag.
        if (this.getVisibility() == View.VISIBLE) {
            hideSpaceContainer();
        }
    }

    @Override
    public void onEnterDeleteZone() {
        // Called back by the DeleteZone registered in onFinishInflate; the highlighted background
        // marks that a dragged item is over the delete zone.
        this.setBackgroundResource(R.drawable.ic_direction_bg_highlight);
    }

    @Override
    public void onExitDeleteZone() {
        this.setBackgroundResource(R.drawable.ic_direction_bg_normal);
    }

    /**
     * Goes back to the same normal background that onExitDeleteZone uses.
     */
    @Override
    public void reset() {
        this.setBackgroundResource(R.drawable.ic_direction_bg_normal);
    }

    @Override
    public void onRecycle() {
        // The bar's children are cleared separately, and then the dockbar and all remaining
        // children of this container are removed.
        if (mGoToWorkspace != null) {
            mGoToWorkspace.removeAllViews();
        }
        removeView(mDockbar);
        removeAllViews();
    }
}
