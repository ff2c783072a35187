/*
 * Hosts the all-apps page grid together with its page indicator, a dock bar with a slide-up "more"
 * button panel, and a smart-group button bar. It coordinates them through slide and fade
 * animations and routes touch and back presses according to the dock bar's state. Smart-group
 * flows set a process-wide running flag, shrink the grid into top mini mode and swap the dock bar
 * for the smart-group buttons; leaving restores the dock bar. Grid-dependent setup runs in
 * onFinishInflate, so the grid must be looked up before the dock bar is initialised.
 */
package com.oppo.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.nearme.launcher.R;
import com.nearme.launcher.common.Views;
import com.nearme.launcher.helper.RestoreHistoryHelper;
import com.nearme.launcher.helper.SmartGroupReminder;
import com.nearme.launcher.widget.dockbar.LauncherDockBar;
import com.nearme.launcher.widget.dockbar.SmartGroupButtons;

public class AllApps2D extends FrameLayout {
    protected static final int END_ALPHA = 255;
    private static final String TAG = "Launcher.AllApps2D";
    private static final boolean DEBUG = false;
    /**
     * Static and reassigned from a resource by every constructor call, so all instances share the
     * most recently loaded duration.
     */
    protected static int BACKGROUND_FADE_OUT_DURATION = 200;
    /**
     * Logical background opacity in the range 0 to 1. It starts at 0, so hiding before any show
     * returns early.
     */
    private float mBackgroundAlpha = 0;
    protected ValueAnimator mBackgroundFadeOutAnimation;
    private MainMenu mMainMenu;
    private PagePointView mBackgroundScreenIndicator;
    /* Dock Bar START */
    private LauncherDockBar mLauncherDockBar;
    private SmartGroupButtons mSmartGroupButtons;
    /**
     * Forwards the dock bar's more-button show and hide events to the slide animations for the
     * indicator, grid and backdrop.
     */
    private final LauncherDockBar.DockMoreButtonListener mDockMoreButtonListener = new LauncherDockBar.DockMoreButtonListener() {
        @Override
        public void onShowMoreButton(LauncherDockBar launcherDockBar) {
            whenShowMoreButton();
        }

        @Override
        public void onHideMoreButton(LauncherDockBar launcherDockBar) {
            whenHideMoreButton();
        }
    };
    /**
     * Hides the dock's control button panel while a tidy-up runs. INVISIBLE keeps its layout
     * space, so nothing shifts when it returns.
     */
    private final MainMenu.ITidyListener mLauncherDockBarTidyListener = new MainMenu.ITidyListener() {
        @Override
        public void onTidyStop() {
            mLauncherDockBar.getCntlButtonPanel().setVisibility(View.VISIBLE);
        }

        @Override
        public void onTidyStart() {
            mLauncherDockBar.getCntlButtonPanel().setVisibility(View.INVISIBLE);
        }
    };
    /* Dock Bar END */
    private Drawable mBackground;
    private View mBackgroundView;

    public AllApps2D(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Top padding equal to the status bar height keeps content below the status bar.
        setPadding(0, Launcher.getRealStatusBarHeight(context), 0, 0);
        // With splitting disabled, all pointers of a multi-touch gesture go to the child that
        // received the first one.
        setMotionEventSplittingEnabled(false);
        // Keeps the drawable set by inflation so its alpha can be animated directly.
        mBackground = getBackground();
        BACKGROUND_FADE_OUT_DURATION = getContext().getResources()
                .getInteger(R.integer.sleek_effect_duration);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // The grid is found by tag, not id. It must be assigned before
            // initializeLauncherDockBar runs, because the tidy listener is only registered when it
            // is non-null.
            mMainMenu = (MainMenu) findViewWithTag("all_apps_2d_grid");
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find necessary layout elements for AllApps2D");
        }

        mBackgroundScreenIndicator = (PagePointView) Views.findViewById(this,
                R.id.paged_view_indicator_of_allapps);

        initializeLauncherDockBar();

        // The reminder is a singleton that may be absent, so each use is null-checked.
        SmartGroupReminder reminder = SmartGroupReminder.getInstance();
        if (reminder != null) {
            reminder.reset(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the reminder before detaching so it drops its reference to this view.
        SmartGroupReminder reminder = SmartGroupReminder.getInstance();
        if (reminder != null) {
            reminder.clear();
        }
        super.onDetachedFromWindow();
    }

    public View getAnimationView() {
        View result = null;
        if (mMainMenu != null)
        {
            // Refreshes the grid's current page index before it is used as a child index, so the
            // returned page matches what is on screen.
            mMainMenu.updateCurrentScreen();
            result = mMainMenu.getChildAt(mMainMenu.getCurrentScreen());
        }
        return result;
    }

    public MainMenu getMainMenu() {
        return mMainMenu;
    }

    public void onfinshBindingApplication() {
        if (mMainMenu != null) {
            // Only the last page is re-laid out after binding; an empty grid is left untouched.
            int count = mMainMenu.getChildCount();
            if (count > 0) {
            	int index = count - 1;
                View view = mMainMenu.getChildAt(index);
                if (view != null){
                    view.requestLayout();
                }
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        // Passes gained focus straight on to the grid.
        if (gainFocus) {
            mMainMenu.requestFocus();
        }
    }

    public void onResume() {
        // The scroll position is only corrected while the pane is visible.
        if (getVisibility() == View.VISIBLE && mMainMenu != null) {
            mMainMenu.checkScrollX();
        }
    }

    public void scrollEnd() {
        postInvalidate();
    }

    public void onTrimMemory() {
    }

    public void showBackground(boolean animate) {
        float finalAlpha = 1;
        animateBackgroundGradient(finalAlpha, animate);
    }

    public void hideBackground(boolean animate) {
        float finalAlpha = 0;
        animateBackgroundGradient(finalAlpha, animate);
    }

    /**
     * Maps the 0–1 alpha onto the drawable's 0–255 range, either at once or through a decelerating
     * animation. A running fade is cancelled first, and mBackgroundAlpha keeps the last animated
     * value, so a reversed fade resumes from where the old one stopped.
     */
    public void animateBackgroundGradient(float finalAlpha, boolean animate) {
        if (mBackground != null) {
            if (mBackgroundFadeOutAnimation != null) {
                mBackgroundFadeOutAnimation.cancel();
                mBackgroundFadeOutAnimation = null;
            }
            float initialAlpha = mBackgroundAlpha;

            // Exact equality is enough here, because the stored alpha is only ever set to 0, 1 or
            // an animated value.
            if (finalAlpha == initialAlpha) {
                return;
            }

            if (animate) {
                mBackgroundFadeOutAnimation = ValueAnimator.ofFloat(
                        initialAlpha, finalAlpha);
                mBackgroundFadeOutAnimation
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(
                                    ValueAnimator animation) {
                                mBackgroundAlpha = (Float) animation
                                        .getAnimatedValue();
                                // Truncates the float value, for example 0.5 gives 127.
                                int alphaInt = (int) (mBackgroundAlpha * 255);
                                if (mBackground != null)
                                    mBackground.setAlpha(alphaInt);
                            }
                        });

                mBackgroundFadeOutAnimation.setInterpolator(new DecelerateInterpolator(
                        1.5f));
                mBackgroundFadeOutAnimation.setDuration(BACKGROUND_FADE_OUT_DURATION);
                mBackgroundFadeOutAnimation.start();
            } else {
                mBackgroundAlpha = finalAlpha;
                int alphaInt = (int) (mBackgroundAlpha * 255);
                if (mBackground != null)
                    mBackground.setAlpha(alphaInt);

            }
        }
    }

    /**
     * Without animation only the grid is shown at once; its scrolling indicator always fades in.
     * The indicator is then repositioned.
     */
    public void showAllAppsWithAnimation(boolean isAnimate) {
        if(isAnimate){
            showWithAlphaAnimation(mMainMenu);
        }else{
            mMainMenu.setVisibility(View.VISIBLE);
        }
        showWithAlphaAnimation(mMainMenu.getScrollingIndicator());
        mMainMenu.updateScrollingIndicatorPosition();
    }

    public void showRegularAppsWithAnimation(boolean isAnimate) {
    }

    public void showDownloadAppsWithAnimation(boolean isAnimate) {
    }

    /**
     * Fade-in length in milliseconds for showWithAlphaAnimation.
     */
    private static int DURATION = 250;
    private void showWithAlphaAnimation (final View view) {
        // Drops any running view animation so it does not fight the alpha animator.
        view.clearAnimation();
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        oa.setDuration(DURATION);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set at the start so the fade from 0 is visible, not just the final
                // frame.
                view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        oa.start();
    }

    /**
     * Chooses bottom spacing for the grid and its indicator. When true, the dock-shown dimensions
     * (page_point_bottom_margin and button_bar_height) are used; when false, the all-apps and
     * drag-bar dimensions are used.
     */
    private void changeMainMenuLayout(boolean flag) {
        int bottomMargin = getResources().getDimensionPixelSize(
                R.dimen.allapps_pagepoint_bottom_margin);
        int bottomPadding = getResources().getDimensionPixelSize(
                R.dimen.drag_outside_bar_height);
        if (flag) {
            bottomMargin = getResources().getDimensionPixelSize(
                    R.dimen.page_point_bottom_margin);
            bottomPadding = getResources().getDimensionPixelSize(
                    R.dimen.button_bar_height);
        }
        android.widget.FrameLayout.LayoutParams pagepointParams = (FrameLayout.LayoutParams) mMainMenu
        .getScrollingIndicator().getLayoutParams();
        android.widget.FrameLayout.LayoutParams mainmenuParams = (FrameLayout.LayoutParams) mMainMenu
                .getLayoutParams();
        pagepointParams.bottomMargin = bottomMargin;
        mainmenuParams.bottomMargin = bottomPadding;
        // Setting the params again is what requests a new layout with the changed margins.
        mMainMenu.getScrollingIndicator().setLayoutParams(pagepointParams);
        mMainMenu.setLayoutParams(mainmenuParams);
    }

    public void recycle() {
        if (mBackground != null) {
            // Detaches the drawable's callback so it no longer refers to this view, then drops all
            // children.
            mBackground.setCallback(null);
            mBackground = null;
        }
        removeAllViews();
    }

    // Touches are ignored while the launcher is in the workspace
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(mMainMenu.getLauncher().isInWorkspace()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void mainMenuStartTidyUp() {
        if (mMainMenu != null) mMainMenu.startTidyUp();
    }

    public LauncherDockBar getLauncherDockBar() {
        return mLauncherDockBar;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Defaults to intercepting. During DOCK_HIDING or DOCK_SHOWING every down event is taken
        // from the children, and onTouchEvent then swallows it.
        boolean result = true;
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            result = super.onInterceptTouchEvent(ev);
        } else {
            LauncherDockBar.DockBarState state = mLauncherDockBar.getDockBarState();
            switch (state) {
            case DOCK_HIDDEN:
                result = super.onInterceptTouchEvent(ev);
                break;
            case DOCK_HIDING:
            case DOCK_SHOWING:
                break;
            case DOCK_SHOWN:
                // While the dock is shown, a down event inside the more-button panel goes to the
                // children. A down event anywhere else is intercepted so that lifting the finger
                // can hide the panel.
                if (launcherDockBarMoreButtonPanelContains((int) ev.getX(),
                        (int) ev.getY())) {
                    result = false;
                }
                break;
            default:
                result = super.onInterceptTouchEvent(ev);
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        LauncherDockBar.DockBarState state = mLauncherDockBar.getDockBarState();
        // In the hidden state, normal FrameLayout handling applies. In every other state the event
        // is consumed by returning true, so the rest of the gesture keeps arriving here.
        if (state != LauncherDockBar.DockBarState.DOCK_HIDDEN) {
            if (state == LauncherDockBar.DockBarState.DOCK_SHOWING
                    || state == LauncherDockBar.DockBarState.DOCK_HIDING) {
                return result;
            }
            final int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Coordinates are local to this view; the helper converts them to window
                // coordinates before testing the panel.
                if (launcherDockBarMoreButtonPanelContains((int) event.getX(),
                        (int) event.getY())) {
                } else {
                    mLauncherDockBar.hideMoreButtons();
                }
            }
                break;
            default:
                break;
            }
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    public void onBackPressed() {
        // The checks short-circuit in order: the dock bar and then the smart-group buttons may
        // consume the press. A top-mini animation or a running smart group blocks it. Only when
        // none applies does the launcher return to the workspace, animated.
        if((mLauncherDockBar != null && mLauncherDockBar.onBackPressed())
                || (mSmartGroupButtons != null && mSmartGroupButtons.onBackPressed())
                || (mMainMenu != null && mMainMenu.isTopMiniAnimating())
                || (LauncherApplication.isSmartGroupRunning())){
            //do nothing
        } else {
            ((Launcher) getContext()).showWorkspace(true);
        }
    }

    public void onEnterBackgoundStart() {
        // Undoes any half-run slide before the dock bar's enter or leave handling, so it starts
        // from the resting layout.
        restoreLauncherState();
        enterLauncherDockBar();
    }

    public void onLeaveBackgroundStart() {
        restoreLauncherState();
        leaveLauncherDockBar();
        // Leaving also returns the smart-group buttons to their initial state.
        if (mSmartGroupButtons != null) {
            mSmartGroupButtons.reset();
        }
    }

    /**
     * Wires the dock bar and smart-group buttons to this view. Both are used directly, so the
     * layout must contain them.
     */
    private void initializeLauncherDockBar() {
        mBackgroundView = Views.findViewById(this, R.id.alpha_background);
        mLauncherDockBar = (LauncherDockBar) Views.findViewById(this,
                R.id.LauncherDockBar);
        mLauncherDockBar.SetDockMoreButtonListener(mDockMoreButtonListener);
        mLauncherDockBar.setBackWorkspace(this);

        mSmartGroupButtons = (SmartGroupButtons)Views.findViewById(this,
                R.id.SmartGroupButtons);
        mSmartGroupButtons.setCallback(this);

        if (mMainMenu != null) {
            mMainMenu.registerTidyListener(mLauncherDockBarTidyListener);
        }
    }

    /**
     * The indicator, grid and dim backdrop rise together. The dock bar builds the animators for
     * the first two, and the backdrop gets its own animator.
     */
    private void whenShowMoreButton() {
        dockBarSlideUpView(mBackgroundScreenIndicator);
        dockBarSlideUpView(mMainMenu);
        dockBarSlideUpBackView();
    }

    private void whenHideMoreButton() {
        dockBarSlideDownView(mBackgroundScreenIndicator);
        dockBarSlideDownView(mMainMenu);
        dockBarSlideDownBackView();
    }

    private void dockBarSlideUpView(View view) {
        if (view != null && mLauncherDockBar != null) {
            Animator slideUp = mLauncherDockBar.createSlideUpAnimator(view);
            slideUp.start();
        }
    }

    private void dockBarSlideDownView(View view) {
        if (view != null && mLauncherDockBar != null) {
            Animator slideDown = mLauncherDockBar.createSlideDownAnimator(view);
            slideDown.start();
        }
    }

    private void dockBarSlideUpBackView() {
        if (mBackgroundView != null && mLauncherDockBar != null) {
            ObjectAnimator slideUp = createBackSlideUpAnimator(mBackgroundView);
            slideUp.start();
        }
    }

    private void dockBarSlideDownBackView() {
        if (mBackgroundView != null && mLauncherDockBar != null) {
            ObjectAnimator slideDown = createBackSlideDownAnimator(mBackgroundView);
            slideDown.start();
        }
    }

    /**
     * Moves the backdrop from its current y to its layout top minus the more-button height, fading
     * it to 0.3 over 300 ms. For example, top 0 and height 120 end at y = -120. Starting from the
     * current y and alpha lets a reversal mid-animation continue smoothly.
     */
    private ObjectAnimator createBackSlideUpAnimator(View view) {
        float fromY = view.getY();
        float toY = view.getTop() - mLauncherDockBar.getMoreButtonHeight();
        PropertyValuesHolder aboveScreen = PropertyValuesHolder.ofFloat(
                "y", fromY, toY);
        float fromAlpha = view.getAlpha();
        PropertyValuesHolder translucent = PropertyValuesHolder.ofFloat(
                "alpha", fromAlpha, 0.3f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view, aboveScreen, translucent);
        animator.setDuration(300);
        return animator;
    }

    /**
     * Returns the backdrop to its layout top and fades it to fully transparent over 300 ms, from
     * whatever position and alpha it currently has.
     */
    private ObjectAnimator createBackSlideDownAnimator(View view) {
        float fromY = view.getY();
        float toY = view.getTop();
        PropertyValuesHolder origin = PropertyValuesHolder.ofFloat("y", fromY,
                toY);
        float fromAlpha = view.getAlpha();
        PropertyValuesHolder opaque = PropertyValuesHolder.ofFloat("alpha",
                fromAlpha, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                origin, opaque);
        animator.setDuration(300);
        return animator;
    }

    private void enterLauncherDockBar() {
        if (mLauncherDockBar != null) {
            mLauncherDockBar.onEnter();
        }
    }

    private void leaveLauncherDockBar() {
        if (mLauncherDockBar != null) {
            mLauncherDockBar.onLeave();
        }
    }

    /**
     * Adds this view's window position to the local touch point. For example, a view at (0, 72)
     * and a touch at (100, 200) give (100, 272), which the dock bar tests against its panel.
     */
    private boolean launcherDockBarMoreButtonPanelContains(int x, int y) {
        int[] screenCoord = new int[2];
        getLocationInWindow(screenCoord);
        int screenX = screenCoord[0] + x;
        int screenY = screenCoord[1] + y;
        return mLauncherDockBar.isMoreButtonPanelContains(screenX, screenY);
    }

    private void restoreViewState(View view) {
        if (view != null){
            view.setTranslationY(0.0f);
            view.setAlpha(1.0f);
        }
    }

    private void restoreBackgroundView() {
        if (mBackgroundView != null) {
            mBackgroundView.setTranslationY(0.0f);
            // The backdrop's resting state is transparent; it only shows while the more-button
            // panel is up.
            mBackgroundView.setAlpha(0.0f);
        }
    }

    /**
     * Indicator, grid and dock return to no offset and full opacity while the backdrop returns to
     * transparent, undoing any half-run slide.
     */
    private void restoreLauncherState() {
        restoreViewState(mBackgroundScreenIndicator);
        restoreViewState(mMainMenu);
        restoreViewState(mLauncherDockBar);
        restoreBackgroundView();
        // The dock bar also resets its own internal state after its view offset and alpha are
        // reset.
        mLauncherDockBar.restoreState();
    }

    public void showLauncherDockBar(boolean display) {
        // Margins are adjusted before the panel's visibility changes. GONE here, unlike INVISIBLE
        // during tidy-up, removes the panel's space. The switcher label toggles between hide and
        // settings.
        changeMainMenuLayout(display);
        if (display) {
            mLauncherDockBar.getCntlButtonPanel().setVisibility(View.VISIBLE);
            mLauncherDockBar.getMenuSwitcherButton().setText(R.string.launcherDockbar_hide);
        } else {
            mLauncherDockBar.getCntlButtonPanel().setVisibility(View.GONE);
            mLauncherDockBar.getMenuSwitcherButton().setText(R.string.launcherDockbar_settings);
        }
    }

    public void requestEnterSmartGroupRequests() {
        // The process-wide flag is set first, so onBackPressed and handleNewIntent already see the
        // smart-group flow while the animations run.
        LauncherApplication.setSmartGroupRunning(true);
        if (mMainMenu != null) mMainMenu.enterTopMiniMode();
        animatePageIndicatorUp();
        if (mSmartGroupButtons != null) {
            // The buttons rise into the space left below the page indicator once the grid shrinks
            // to mini mode.
            int hegiht = getSmartButtonsRequestHeight();
            mSmartGroupButtons.startRequestAnimator(hegiht, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mSmartGroupButtons != null) {
                        mSmartGroupButtons.setSmartGroupEnabled(true);
                        // The restore option is enabled only when saved layout history exists.
                        boolean enabled = RestoreHistoryHelper.hasHistory(getContext());
                        mSmartGroupButtons.setRestoreLytEnabled(enabled);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }
        if (mLauncherDockBar != null) {
            // The dock bar is removed from layout while the smart-group buttons take its place.
            mLauncherDockBar.setVisibility(View.GONE);
        }
    }

    public void requestLeaveSmartGroupRequests() {
        LauncherApplication.setSmartGroupRunning(false);
        if (mMainMenu != null) mMainMenu.leaveTopMiniMode();
        if (mSmartGroupButtons != null) {
            mSmartGroupButtons.startDownwardAnimator(null);
        }
        if (mLauncherDockBar != null) {
            mLauncherDockBar.setVisibility(View.VISIBLE);
        }
    }

    public void performRequestSmartGroup() {
        // If grouping changes nothing, the smart-group button is disabled. Otherwise the buttons
        // switch to the SMART_GROUP state.
        if (mMainMenu != null) mMainMenu.requestSmartGroup(new MainMenu.ISmartGroupEnterListener() {
            @Override
            public void onFinishNoChanged() {
                if (mSmartGroupButtons != null) {
                    mSmartGroupButtons.setSmartGroupEnabled(false);
                }
            }

            @Override
            public void onFinishChanged() {
                if (mSmartGroupButtons != null) {
                    mSmartGroupButtons.setState(SmartGroupButtons.State.SMART_GROUP);
                }
            }
        });
    }

    public void reminderPerformRequestSmartGroup() {
        if (mMainMenu != null) {
            // The flag is raised before the request and cleared again if grouping produces no
            // change. On a change, it runs the same entry steps as the button path, but the
            // buttons go straight to SMART_GROUP.
            LauncherApplication.setSmartGroupRunning(true);
            mMainMenu.requestSmartGroup(new MainMenu.ISmartGroupEnterListener() {
                @Override
                public void onFinishNoChanged() {
                    LauncherApplication.setSmartGroupRunning(false);
                }

                @Override
                public void onFinishChanged() {
                    if (mMainMenu != null)
                        mMainMenu.enterTopMiniMode();
                    animatePageIndicatorUp();
                    if (mSmartGroupButtons != null) {
                        mSmartGroupButtons.startBtmLayoutUpAnimator(SmartGroupButtons.State.SMART_GROUP, null);
                    }
                    if (mLauncherDockBar != null) {
                        mLauncherDockBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void requestApplySmartGroupResult() {
        if (mMainMenu != null) {
            mMainMenu.performApplySmartGroup();
        }
    }

    public void requestCancelSmartGroupResult() {
        if (mMainMenu != null) {
            mMainMenu.performCancelSmartGroup();
        }
    }

    public void requestApplyRestoreHistoryResult() {
        if (mMainMenu != null) {
            mMainMenu.performApplyRestoreHistory();
        }
    }

    public void requestCancelRestoreHistoryResult() {
        if (mMainMenu != null) {
            mMainMenu.performCancelRestoreHistory();
        }
    }

    public void enterRestoreHistorySureButtons() {
        if (mSmartGroupButtons != null) {
            mSmartGroupButtons.setState(SmartGroupButtons.State.RESTORE_LAYOUT);
        }
    }

    public void performRequestRestoreLyt() {
        if (mMainMenu != null) {
            mMainMenu.requestRestoreHistory();
        }
    }

    public void performRequestCancel() {
        // Exits the smart-group flow without moving the page indicator, resetting the buttons to
        // NONE and showing the dock bar again.
        LauncherApplication.setSmartGroupRunning(false);
        if (mMainMenu != null) {
            mMainMenu.leaveTopMiniMode();
        }
        if (mSmartGroupButtons != null) {
            mSmartGroupButtons.setState(SmartGroupButtons.State.NONE);
        }
        if (mLauncherDockBar != null) {
            mLauncherDockBar.setVisibility(View.VISIBLE);
        }
    }

    public void performLeaveSmartButtonRequest() {
        performLeaveSmartGroupButtonImpl(SmartGroupButtons.State.REQUEST);
    }

    public void performLeaveSmartButtonSmartGroup() {
        performLeaveSmartGroupButtonImpl(SmartGroupButtons.State.SMART_GROUP);
    }

    public void performLeaveSmartButtonRestoreHistory() {
        performLeaveSmartGroupButtonImpl(SmartGroupButtons.State.RESTORE_LAYOUT);
    }

    /**
     * All three leave variants behave the same way here. Unlike performRequestCancel, this also
     * slides the page indicator back down.
     */
    private void performLeaveSmartGroupButtonImpl(SmartGroupButtons.State prevState) {
        LauncherApplication.setSmartGroupRunning(false);
        if (mMainMenu != null) {
            mMainMenu.leaveTopMiniMode();
        }
        animatePageIndicatorDown();
        if (mSmartGroupButtons != null) {
            mSmartGroupButtons.setState(SmartGroupButtons.State.NONE);
        }
        if (mLauncherDockBar != null) {
            mLauncherDockBar.setVisibility(View.VISIBLE);
        }
    }

    public void mainMenuRequestSmartGroupState() {
        if (mSmartGroupButtons != null) {
            mSmartGroupButtons.setState(SmartGroupButtons.State.SMART_GROUP);
        }
    }

    public void mainMenuLeaveSmartGroupState() {
        performRequestCancel();
    }

    private void animatePageIndicatorUp() {
        if (mMainMenu != null && mBackgroundScreenIndicator != null) {
            // Target y is the grid top plus its mini-mode height; for example, 72 + 600 gives 672.
            int finalY = mMainMenu.getTop() + mMainMenu.getMiniModeHeight();
            mBackgroundScreenIndicator.startUpAnimator(finalY);
        }
    }

    private void animatePageIndicatorDown() {
        if (mMainMenu != null && mBackgroundScreenIndicator != null) {
            // Starts from the same y that animatePageIndicatorUp moves to, so the two animations
            // mirror each other.
            int fromY = mMainMenu.getTop() + mMainMenu.getMiniModeHeight();
            mBackgroundScreenIndicator.startDownAnimator(fromY);
        }
    }

    private int getSmartButtonsRequestHeight() {
        // Space from the bottom of the page indicator (in its raised position) to this view's
        // bottom. For example, bottom 1920, top 72, mini height 1000 and indicator 40 give 808.
        // The result is not clamped and is negative when the mini grid is too tall.
        int top = mMainMenu.getTop() + mMainMenu.getMiniModeHeight();
        int bottom = getBottom();
        int buttonsToBottom = bottom - top
                - mBackgroundScreenIndicator.getHeight();
        return buttonsToBottom;
    }

    public boolean canShowReminderDialog() {
        Launcher launcher = (Launcher)getContext();
        // Because && binds tighter than ||, a null grid counts as normal, and so does a grid with
        // no open folder. The dialog is allowed only when all apps are open, no tidy-up is
        // running, and every present component is in its normal state.
        return launcher.isAllAppsCustomizeOpen() && !DragLayer.sTidyUping
                && (mMainMenu == null
                    || mMainMenu.isNormal() && mMainMenu.getOpenFolder() == null)
                && (mLauncherDockBar == null || mLauncherDockBar.isNormal())
                && (mSmartGroupButtons == null || mSmartGroupButtons.isNormal());
    }

    public boolean handleNewIntent() {
        // True while any overlay state is active: a non-normal dock bar or button bar, a running
        // smart group, or a reminder dialog on screen.
        return (mLauncherDockBar != null && !mLauncherDockBar.isNormal())
                || (mSmartGroupButtons != null && !mSmartGroupButtons.isNormal())
                || (LauncherApplication.isSmartGroupRunning())
                || (SmartGroupReminder.getInstance() != null
                    && SmartGroupReminder.getInstance().isShowingDialog());
    }
}
