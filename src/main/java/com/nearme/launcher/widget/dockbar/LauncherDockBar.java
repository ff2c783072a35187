/*
 * Launcher dock bar with a control row (find, home and more buttons) and a panel of extra buttons.
 * The panel is revealed by sliding the whole bar up by the panel's fixed height, and slid back
 * down to hide it. A four-value state tracks that slide and gates showMoreButtons,
 * hideMoreButtons, back handling and isNormal. Panel actions slide the bar down first and queue a
 * runnable that runs once the hide animation ends, such as opening the sort dialog. onEnter and
 * onLeave fade and squash the bar in or out through one shared animator. Most button actions need
 * the Launcher and AllApps2D references, which are taken on attach or set by callers.
 */
package com.nearme.launcher.widget.dockbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.common.Views;
import com.nearme.launcher.dialog.SingleChoiceDialog;
import com.nearme.launcher.helper.IBackPressed;
import com.oppo.launcher.AllApps2D;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherModel;
import com.oppo.launcher.MainMenu;
import com.oppo.launcher.settings.Setting;

public class LauncherDockBar extends LinearLayout implements IBackPressed {

    public static final String TAG = LauncherDockBar.class.getSimpleName();

    /**
     * Duration in milliseconds, shared by the slide, enter and leave animators.
     */
    public static final long ANIMATION_DURATION = 300;

    /**
     * Parent size, re-read on every layout; mParentHeight is the limit that isMoreButtonVisible
     * compares against.
     */
    protected int mParentWidth;
    protected int mParentHeight;

    /**
     * Notified when the more panel starts to show or hide, before the slide animator for that move
     * is created.
     */
    public static interface DockMoreButtonListener{
        void onShowMoreButton(LauncherDockBar dock);
        void onHideMoreButton(LauncherDockBar dock);
    }

    private View mFindButton;
    private View mHomeButton;
    private View mMoreButton;
    private ViewGroup mCntlButtonPanel;
    private ViewGroup mMoreButtonPanel;
    /**
     * Fixed pixel height of the more panel, read from its layout params; it is the distance the
     * bar slides.
     */
    private int mMoreButtonHeight;

    /**
     * The current enter or leave animator, kept so the next onEnter or onLeave can cancel it;
     * slide animators are never stored here.
     */
    private ObjectAnimator mAnimator;
    private DockBarState mDockBarState = DockBarState.DOCK_HIDDEN;

    /**
     * SHOWING and HIDING are set when a slide animation starts, SHOWN and HIDDEN when it ends.
     */
    public static enum DockBarState {
        DOCK_SHOWN,
        DOCK_HIDDEN,
        DOCK_SHOWING,
        DOCK_HIDING
    }

    private DockMoreButtonListener mDockMoreButtonListener;

    private AllApps2D mBackWorkspace;
    private Launcher mLauncher;
    /**
     * Action to run once after the next hide animation ends; it is cleared after it runs.
     */
    private Runnable mPrepareRunnable;
    /**
     * Created on first use and reused afterwards.
     */
    private SingleChoiceDialog mSortSelectionDialog;

    private DockBarMoreButton mArrgeIconButton;

    private DockBarMoreButton mSmartGrupButton;

    private DockBarMoreButton mMenuSwitcherButton;

    public LauncherDockBar(Context context){
        this(context, null);
    }

    public LauncherDockBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public LauncherDockBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initialize(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Parent size is refreshed after each layout so isMoreButtonVisible uses current bounds.
        getParentViewDimension();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Launcher and workspace are picked up only when the context and parent have those types;
        // otherwise attachLauncher and setBackWorkspace must supply them.
        if (getContext() instanceof Launcher) {
            mLauncher = (Launcher) getContext();
        }
        if (getParent() instanceof AllApps2D) {
            mBackWorkspace = (AllApps2D) getParent();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // References are dropped on detach so the bar does not hold the activity or workspace
        // after it leaves the window; attach takes them again.
        mLauncher = null;
        mBackWorkspace = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onBackPressed() {
        // DOCK_SHOWN starts a hide and falls through to consume the back press. A running slide
        // consumes it with no action, and only DOCK_HIDDEN lets it pass on.
        switch (mDockBarState) {
        case DOCK_SHOWN:
            hideMoreButtons();
        case DOCK_SHOWING:
        case DOCK_HIDING:
            return true;
        default:
            return false;
        }
    }

    public void restoreState() {
        // Resets the state without moving the view or stopping a running slide.
        mDockBarState = DockBarState.DOCK_HIDDEN;
    }

    protected void onShowMoreButton() {
        performShowMoreButton();
    }

    protected void onHideMoreButton() {
        performHideMoreButton();
    }

    protected void onHideMoreButtonAnimationStart(){

    }

    protected void onHideMoreButtonAnimationEnd(){
        doPrepareRunnable();
    }

    /**
     * The action runs at most once: clearing it after the run means a later hide with nothing
     * queued does nothing.
     */
    private void doPrepareRunnable(){
        if (mPrepareRunnable != null) {
            mPrepareRunnable.run();
            mPrepareRunnable = null;
        }
    }

    private void performShowMoreButton(){
        if(mDockMoreButtonListener != null){
            mDockMoreButtonListener.onShowMoreButton(this);
        }
    }

    private void performHideMoreButton(){
        if(mDockMoreButtonListener != null){
            mDockMoreButtonListener.onHideMoreButton(this);
        }
    }

    public int getMoreButtonHeight(){
        return mMoreButtonHeight;
    }

    public void SetDockMoreButtonListener(DockMoreButtonListener listener){
        mDockMoreButtonListener = listener;
    }

    //for launcher
    public void attachLauncher(Launcher launcher){
        mLauncher = launcher;
    }

    //for launcher
    public void detachLauncher(){
        mLauncher=null;
    }

    public void setBackWorkspace(AllApps2D backWorkspace){
        mBackWorkspace = backWorkspace;
    }

    public void onEnter(){
        onEnterImpl();
    }

    private void onEnterImpl(){
        // Cancelling fires the old animator's cancel and end callbacks, so a pending leave
        // restores scale and alpha before this enter begins.
        if(mAnimator != null){
            mAnimator.cancel();
            mAnimator = null;
        }
        ObjectAnimator animator = createEnterObjectAnimator();
        mAnimator = animator;
        animator.addListener(new AnimatorListenerAdapter(){

            // onAnimationEnd also fires after a cancel, so this per-animator flag lets it tell a
            // cancel from a normal finish.
            private boolean mIsCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mIsCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancelled enter hides the bar again; a finished one leaves it visible.
                if(mIsCanceled){
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    public void onLeave(){
        // The sort dialog is cancelled first so it does not stay on screen over a leaving bar.
        hideAlertDialogs();
        onLeaveImpl();
    }

    private void onLeaveImpl(){
        if(mAnimator != null){
            mAnimator.cancel();
            mAnimator = null;
        }
        ObjectAnimator aniamtor = createLeaveObjectAnimator();
        mAnimator = aniamtor;
        aniamtor.addListener(new AnimatorListenerAdapter(){

            private boolean mIsCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mIsCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancelled leave undoes the partial fade and squash so the next animation
                // starts from full size and opacity; a finished one removes the bar from layout.
                if(mIsCanceled){
                    final LauncherDockBar self = LauncherDockBar.this;
                    self.setScaleX(1f);
                    self.setScaleY(1f);
                    self.setAlpha(1f);
                } else {
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(View.VISIBLE);
            }
        });
        aniamtor.start();
    }


    public boolean showMoreButtons(){
        // Works only from DOCK_HIDDEN, so repeated taps during a slide or while shown start no
        // second slide and return false.
        if (mDockBarState != DockBarState.DOCK_HIDDEN) {
            return false;
        }
        // The listener is told before the slide animator is built and started.
        onShowMoreButton();
        showMoreButtonImpl();
        return true;
    }

    private void showMoreButtonImpl(){
        ObjectAnimator animator = createSlideUpAnimatorImpl(this);
        animator.addListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                mDockBarState = DockBarState.DOCK_SHOWING;
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                mDockBarState = DockBarState.DOCK_SHOWN;
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                
            }
        });
        // This animator is not kept in mAnimator, so onEnter and onLeave do not cancel it.
        animator.start();
    }

    public boolean hideMoreButtons(){
        // Works only from DOCK_SHOWN; in any other state nothing happens and a queued runnable
        // stays pending.
        if (mDockBarState != DockBarState.DOCK_SHOWN) {
            return false;
        }
        onHideMoreButton();
        hideMoreButtonImpl();
        return true;
    }

    private void hideMoreButtonImpl(){
        ObjectAnimator animator = createSlideDownAnimatorImpl(this);
        animator.addListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                mDockBarState = DockBarState.DOCK_HIDING;
                onHideMoreButtonAnimationStart();
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // The state becomes DOCK_HIDDEN before the hook runs, so a queued action such as
                // the sort dialog sees a bar that isNormal treats as idle.
                mDockBarState = DockBarState.DOCK_HIDDEN;
                onHideMoreButtonAnimationEnd();
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {}
        });
        animator.start();
    }

    public boolean isMoreButtonVisible(){
        // True once the bar's y plus the control row height plus half the more panel height is
        // above the parent's bottom. With parent 1000, row 100 and panel 200, y 700 gives 900 <
        // 1000 (true) and y 900 gives 1100 (false).
        return getY() + mCntlButtonPanel.getHeight() + mMoreButtonPanel.getHeight() / 2 < mParentHeight;
    }

    public ObjectAnimator createSlideUpAnimator(View view){
        return createSlideUpAnimatorImpl(view);
    }

    public ObjectAnimator createSlideDownAnimator(View view){
        return createSlideDownAnimatorImpl(view);
    }

    public DockBarState getDockBarState() {
        return mDockBarState;
    }

    /**
     * Get the DockBarMoreButton that controls the hide or show menu .
     * 
     * @return The DockBarMoreButton that hides or shows the dock bar.
     */
    public DockBarMoreButton getMenuSwitcherButton() {
        return mMenuSwitcherButton;
    }

    public boolean isNormal() {
        // True only when the panel is hidden and no sort dialog is on screen.
        return mDockBarState == DockBarState.DOCK_HIDDEN
                && (mSortSelectionDialog == null || !mSortSelectionDialog.isShowing());
    }
    
    public boolean isMoreButtonPanelContains(int windowX, int windowY){
        boolean result = false;
        Rect rect = new Rect();
        // getLocalVisibleRect returns false when none of the panel is visible, so a hidden panel
        // never contains the point. Otherwise the visible rect is shifted from panel-local to
        // window coordinates before the test.
        if (mMoreButtonPanel.getLocalVisibleRect(rect)) {
            int[] location = new int[2];
            mMoreButtonPanel.getLocationInWindow(location);
            rect.offset(location[0], location[1]);
            result = rect.contains(windowX, windowY);
        }
        return result;
    }

    private void initialize(Context context){

        setOrientation(LinearLayout.VERTICAL);

        // The layout is inflated directly into this bar, so the lookups below search its own
        // children.
        inflate(context, R.layout.launcher_dock_bar, this);

        onInitView(context);
        // Layout must be inflated before the views are looked up and wired.
        onInitAnimations();
    }

    private void onInitView(Context context){
        mCntlButtonPanel = (ViewGroup) Views.findViewById(this, R.id.panel0);
        mFindButton = Views.findViewById(this, R.id.button01);
        mHomeButton = Views.findViewById(this, R.id.button02);
        mMoreButton = Views.findViewById(this, R.id.button03);
        mFindButton.setOnClickListener(mFindButtonListener);
        mHomeButton.setOnClickListener(mHomeButtonListener);
        mMoreButton.setOnClickListener(mMoreButtonListener);
        onInitMorePanel(context);
    }

    public ViewGroup getCntlButtonPanel(){
        return mCntlButtonPanel;
    }

    private void onInitMorePanel(Context context){
        mMoreButtonPanel = (ViewGroup) Views.findViewById(this, R.id.MoreButtonPanel);
        LayoutParams lp = (LayoutParams) mMoreButtonPanel.getLayoutParams();
        // A positive exact height is required because it is the slide distance; MATCH_PARENT and
        // WRAP_CONTENT are negative and fail here.
        if(lp.height <= 0){
            throw new IllegalStateException();
        }
        mMoreButtonHeight = lp.height;
        mArrgeIconButton = (DockBarMoreButton) Views.findViewById(mMoreButtonPanel, R.id.more_button01);
        mSmartGrupButton = (DockBarMoreButton) Views.findViewById(mMoreButtonPanel, R.id.more_button03);
        mMenuSwitcherButton= (DockBarMoreButton) Views.findViewById(mMoreButtonPanel,R.id.more_button04);

        initDockMoreButton(mArrgeIconButton, R.string.more_button_sort_icon, R.drawable.selector_more_button_arrge_icon,mArrgeIconListener);
        initDockMoreButton(mSmartGrupButton, R.string.more_button_smart_group, R.drawable.selector_more_button_smart_group, mSmartGroupListener);
        initDockMoreButton(mMenuSwitcherButton,R.string.launcherDockbar_settings,R.drawable.selector_more_button_hideorshow_menu,mMenuSwitcherListener);
    }

    private  void initDockMoreButton(DockBarMoreButton button,int resourceText,int resourceDrawable,OnClickListener listener){
        button.setIconResource(resourceDrawable);
        button.setText(resourceText);
        button.setOnClickListener(listener);
    }

    private void onInitAnimations(){
    }

    private void getParentViewDimension(){
        // Called from onLayout, when a parent is present; the parent is cast to View.
        View parent = (View)getParent();
        mParentWidth = parent.getWidth();
        mParentHeight = parent.getHeight();
    }

    private final OnClickListener mMenuSwitcherListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // mLauncher and mBackWorkspace are both needed here, so the click does nothing until
            // both are attached.
            if(mLauncher == null || mBackWorkspace == null){
                return;
            }
            // Flips the stored setting and shows the hint toast only when turning the bar off. The
            // launcher then re-reads the setting, and the workspace applies the new value.
            if(mLauncher.getShowLauncherDockbar()){
                Setting.setShowLauncherDockbar(getContext(), false);
                ToastEx.showToast(getContext(), R.string.show_dockbar_hint, Toast.LENGTH_LONG);
            } else {
                Setting.setShowLauncherDockbar(getContext(), true);
            }
            mLauncher.readShowLauncherDockbar();
            mBackWorkspace.showLauncherDockBar(mLauncher.getShowLauncherDockbar());
        }
    };

    private final OnClickListener mFindButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without an attached launcher the tap does nothing and no event is reported.
            if(mLauncher != null){
                // Sending Event
                StatisticsProxy.onEvent(getContext(), 10012);
                mLauncher.startApplicationSearch();
            }
        }
    };

    private final OnClickListener mHomeButtonListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if(mLauncher != null){
                // Sending Event
                StatisticsProxy.onEvent(getContext(), 10011);
                mLauncher.showWorkspace(true);
            }
        }
    };

    private final OnClickListener mMoreButtonListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Sending Event
            StatisticsProxy.onEvent(getContext(), 10013);

            // The event is reported on every tap, but the panel opens only once the model's load
            // task has finished.
            LauncherModel model = LauncherModel.getInstance(true);
            if (model != null && model.isLoadTaskFinished()) {
                showMoreButtons();
            }
        }
    };

    private final OnClickListener mArrgeIconListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Sorting needs an attached launcher with a loaded model. The dialog is queued to open
            // after the hide animation ends rather than over the sliding bar.
            if (canSortIcons()) {
                mPrepareRunnable = new Runnable() {

                    @Override
                    public void run() {
                        showSortSelectionDialog();
                    }
                };
                hideMoreButtons();
                
                // Sending Event
                StatisticsProxy.onEvent(getContext(), 50009);
            }
        }

    };

    private MainMenu getMainMenu(){
        return mBackWorkspace != null ? mBackWorkspace.getMainMenu() : null;
    }

    private final OnClickListener mSmartGroupListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sending Event
            StatisticsProxy.onEvent(getContext(), 50001);
            // The event is reported and the request queued whether or not a workspace is attached;
            // the check happens when the action runs.
            mPrepareRunnable = new Runnable() {
                
                @Override
                public void run() {
                    // mBackWorkspace is read when the action runs, not when it is queued, so a
                    // detach in between skips the request.
                    AllApps2D workspace = mBackWorkspace;
                    if(workspace != null){
                        workspace.requestEnterSmartGroupRequests();
                    }
                }
            };
            hideMoreButtons();
            
        }
    };

    private boolean canSortIcons() {
        boolean canSortIcons = false;
        if (mLauncher != null) {
            LauncherModel model = mLauncher.getModel();
            if (model != null && model.isLoadTaskFinished()) {
                canSortIcons = true;
            }
        }
        return canSortIcons;
    }

    private ObjectAnimator createSlideUpAnimatorImpl(View view){
        final float fromY = view.getY();
        // The target is the laid-out top minus the panel height: top 900 with height 200 moves the
        // bar to y 700. Starting from getY rather than getTop lets a move continue from a partly
        // moved position.
        final float toY = view.getTop() - getMoreButtonHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", fromY, toY);
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    private ObjectAnimator createSlideDownAnimatorImpl(View view){
        final float fromY = view.getY();
        // Returns to the laid-out top, removing the slide-up offset.
        final float toY = view.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", fromY, toY);
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    private ObjectAnimator createEnterObjectAnimator(){
        // The pivot is the centre of the control row, e.g. 720 by 120 gives (360, 60), so the bar
        // stretches vertically from 0.95 and fades in about that row's middle while scaleX stays
        // 1.
        final float px = mCntlButtonPanel.getWidth() / 2.0f;
        final float py = mCntlButtonPanel.getHeight() / 2.0f;
        setPivotY(py);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1.0f),
                PropertyValuesHolder.ofFloat("pivotX", px),
                PropertyValuesHolder.ofFloat("pivotY", py),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f));
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    private ObjectAnimator createLeaveObjectAnimator(){
        // Mirrors the enter animator about the same pivot, shrinking scaleY to 0.95 while alpha
        // drops to 0.
        final float px = mCntlButtonPanel.getWidth() / 2.0f;
        final float py = mCntlButtonPanel.getHeight() / 2.0f;
        setPivotY(py);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.95f),
                PropertyValuesHolder.ofFloat("pivotX", px),
                PropertyValuesHolder.ofFloat("pivotY", py),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0));
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    private void showSortSelectionDialog() {
        // Lazy creation means the title, items and listeners are set once; later calls only show
        // the same instance.
        if (mSortSelectionDialog == null) {
            mSortSelectionDialog = createSortSelectionDialog();
        }
        mSortSelectionDialog.show();
    }

    private SingleChoiceDialog createSortSelectionDialog() {
        SingleChoiceDialog dialog = new SingleChoiceDialog(getContext());
        dialog.show();
        dialog.setTitle(R.string.launcher_dock_bar_sort_icon_dialog_title);
        dialog.setStringArray(R.array.sort_icon_dialog_items);
        dialog.setListItemClickListener(mSortDialogListener);
        // The negative button only reports an event here; no sort runs.
        dialog.setNegativeButtonClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Send Event
                StatisticsProxy.onEvent(getContext(), 50010);
            }
        });
        return dialog;
    }

    private final SingleChoiceDialog.OnListItemClickListener mSortDialogListener = new SingleChoiceDialog.OnListItemClickListener() {

        @Override
        public void onListItemClick(SingleChoiceDialog dialog, int which) {
            MainMenu mainMenu = getMainMenu();
            if (mainMenu != null) {
                // Item positions 0, 1 and 2 map to default order, newest install first and oldest
                // install first; other positions and a missing main menu do nothing.
                if (which == 0) {
                    // Send Event
                    StatisticsProxy.onEvent(getContext(), 50011);
                    mainMenu.requestSortByDefaultOrder();
                } else if (which == 1) {
                    // Send Event
                    StatisticsProxy.onEvent(getContext(), 50012);
                    mainMenu.requestSortByInstallTimeDesc();
                } else if (which == 2) {
                    // Send Event
                    StatisticsProxy.onEvent(getContext(), 50013);
                    mainMenu.requestSortByInstallTimeAsc();
                }
            }
        }
    };

    private void hideAlertDialogs(){
        // Cancelling closes the dialog but keeps the instance for reuse by
        // showSortSelectionDialog.
        if (mSortSelectionDialog != null) {
            mSortSelectionDialog.cancel();
        }
    }

}
