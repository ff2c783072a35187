/*
 * A bottom-anchored panel of smart-arrange buttons that slides over its parent. It has two button
 * rows. The top row, shown in REQUEST, offers smart group, restore layout and cancel. The bottom
 * row, shown in SMART_GROUP or RESTORE_LAYOUT, offers apply and cancel. Clicks and back presses
 * log a statistics event where coded and forward to the AllApps2D callback. Callers first run
 * startRequestAnimator or startBtmLayoutUpAnimator to lay the panel out hidden and slide it up,
 * and startDownwardAnimator to slide it off. The listener on each animator switches mState at
 * animation start and end, and only one animator is kept in mAnimator at a time.
 */
package com.nearme.launcher.widget.dockbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.Views;
import com.nearme.launcher.helper.IBackPressed;
import com.oppo.launcher.AllApps2D;

public class SmartGroupButtons extends FrameLayout implements IBackPressed {
	public static final String TAG = SmartGroupButtons.class.getSimpleName();
	private static final long ANIMATOR_DURATION = 300;

	public static enum State {
		NONE, REQUEST, SMART_GROUP, RESTORE_LAYOUT
	}

	/**
	 * Decides which row is visible and how back presses and bottom-row clicks behave; it is only
	 * assigned inside setState.
	 */
	private State mState = State.NONE;

	private View mTopLayout;
	private View mBtmLayout;
	private Button mPositiveButton;
	private Button mNegativeButton;
	private SmartButton mRequestGroupButton;
	private SmartButton mRequestRestoreButton;
	private Button mRequestCancelButton;
	/**
	 * Lets only the first apply or cancel click after entering SMART_GROUP or RESTORE_LAYOUT reach
	 * the callback; setState clears it on each entry.
	 */
	private boolean mHandledButtons = false;

	private AllApps2D mCallback;
	/**
	 * Holds the slide in progress; every start method cancels it before creating a new one.
	 */
	private ValueAnimator mAnimator;

	public SmartGroupButtons(Context context) {
		super(context);
		initialize(context);
	}

	public SmartGroupButtons(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public SmartGroupButtons(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	@SuppressWarnings("fallthrough")
	@Override
	public boolean onBackPressed() {
		// Back presses are consumed while sliding so the callback never starts a state change in
		// the middle of a transition.
		if (mAnimator != null && mAnimator.isRunning()) {
			return true;
		}
		// Any non-NONE state consumes the key even when no callback is set; only NONE returns
		// false and lets the caller handle it.
		switch (mState) {
		case REQUEST:
			if (mCallback != null) {
				mCallback.performLeaveSmartButtonRequest();
			}
			return true;
		case SMART_GROUP:
			if (mCallback != null) {
				mCallback.requestCancelSmartGroupResult();
			}
			return true;
		case RESTORE_LAYOUT:
			if (mCallback != null) {
				mCallback.requestCancelRestoreHistoryResult();
			}
			return true;
		default:
			break;
		}
		return false;
	}

	public void setCallback(AllApps2D callback) {
		mCallback = callback;
	}

	public void setSmartGroupEnabled(boolean enabled) {
		mRequestGroupButton.setEnabled(enabled);
	}

	public void setRestoreLytEnabled(boolean enabled) {
		mRequestRestoreButton.setEnabled(enabled);
	}

	/**
	 * True only when no slide is running and the panel is hidden in NONE.
	 */
	public boolean isNormal() {
		return (mAnimator == null || !mAnimator.isRunning()) && mState == State.NONE;
	}

	public void reset() {
		if (mAnimator != null) {
			// Cancelling marks the listener as cancelled, so its onAnimationEnd does not apply an
			// end state after the forced NONE below.
			mAnimator.cancel();
			mAnimator = null;
		}
		setState(State.NONE);
	}

	/**
	 * Sizes the top row to the given height, then measures with every view INVISIBLE so nothing
	 * shows before onAnimationStart calls setState and makes the panel visible.
	 */
	private void updateTopLayoutHeight(int height) {
		ViewGroup.LayoutParams params = mTopLayout.getLayoutParams();
		params.height = height;

		setVisibility(View.INVISIBLE);
		mTopLayout.setVisibility(View.INVISIBLE);
		mBtmLayout.setVisibility(View.GONE);

		measureAndLayoutBeforeAnimation();
	}

	/**
	 * Same preparation for the bottom row; the top row is GONE so it takes no space in the
	 * measured height.
	 */
	private void updateBtmLayoutHeight() {
		setVisibility(View.INVISIBLE);
		mTopLayout.setVisibility(View.GONE);
		mBtmLayout.setVisibility(View.INVISIBLE);

		measureAndLayoutBeforeAnimation();
	}

	/**
	 * Lays the panel out pinned to the parent's bottom edge before sliding. The parent must
	 * already be a laid-out View. Example: parent 1080x1920 with a measured height of 300 gives
	 * layout(0, 1620, 1080, 1920).
	 */
	private void measureAndLayoutBeforeAnimation() {
		View parentView = (View) getParent();
		int w = parentView.getWidth();
		int h = parentView.getHeight();
		requestLayout();
		// The width is forced to the parent's, while the height may shrink to the visible row's
		// content.
		measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
		int viewW = getMeasuredWidth();
		int viewH = getMeasuredHeight();
		layout(0, h - viewH, viewW, h);
	}

	public void startRequestAnimator(int height, Animator.AnimatorListener listener) {
		updateTopLayoutHeight(height);
		startUpwardAnimator(State.REQUEST, listener);
	}

	public void startBtmLayoutUpAnimator(State target, Animator.AnimatorListener listener) {
		updateBtmLayoutHeight();
		startUpwardAnimator(target, listener);
	}

	/**
	 * Start and end state are both the target. The panel becomes visible in that state at start,
	 * and the same state is set again on a normal end.
	 */
	private void startUpwardAnimator(State target, Animator.AnimatorListener animatorListener) {
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
		BaseAnimatorListener listener = new UpwardAnimatorListener(this, target, target);
		ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
		mAnimator = animator;
		animator.setDuration(ANIMATOR_DURATION);
		animator.addListener(listener);

		// The caller's listener is added after the internal one, so it sees the new state already
		// applied at start and end.
		if (animatorListener != null) {
			animator.addListener(animatorListener);
		}

		animator.addUpdateListener(listener);

		animator.start();
	}

	public void startDownwardAnimator(Animator.AnimatorListener animatorListener) {
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}

		// Keeps the current state visible while sliding down, then hides everything by switching
		// to NONE when the slide ends normally.
		BaseAnimatorListener listener = new DownwardAnimatorListener(this, mState, State.NONE);
		ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
		mAnimator = animator;
		animator.setDuration(ANIMATOR_DURATION);
		animator.addListener(listener);

		if (animatorListener != null) {
			animator.addListener(animatorListener);
		}
		animator.addUpdateListener(listener);

		animator.start();
	}

	private void initialize(Context context) {
		View.inflate(context, R.layout.smart_group_button_children, this);

		mPositiveButton = (Button) Views.findViewById(this, R.id.PositiveButton);
		mNegativeButton = (Button) Views.findViewById(this, R.id.NegativeButton);
		mTopLayout = findViewById(R.id.top_button_layout);
		mBtmLayout = findViewById(R.id.bottom_button_layout);
		mRequestGroupButton = (SmartButton) Views.findViewById(this, R.id.RequestSmartGroup);
		mRequestRestoreButton = (SmartButton) Views.findViewById(this, R.id.RequestRestoreLayout);
		mRequestCancelButton = (Button) findViewById(R.id.TopCancelButton);

		setSmartButtonProperties(mRequestGroupButton, R.drawable.intelligent_group_drawable, R.string.smart_arrange_smart_group_label);
		setSmartButtonProperties(mRequestRestoreButton, R.drawable.restore_history_drawable, R.string.smart_arrange_restore_history_label);

		mPositiveButton.setOnClickListener(mPositiveListener);
		mNegativeButton.setOnClickListener(mNegativeListener);
		mRequestGroupButton.setOnClickListener(mRequestGroupListener);
		mRequestRestoreButton.setOnClickListener(mRequestRestoreListener);
		mRequestCancelButton.setOnClickListener(mRequestCancelListener);

		setState(State.NONE);
	}

	/**
	 * Sets the icon and label of a SmartButton; the label color is a state list, so it changes
	 * with the button's view state.
	 */
	private void setSmartButtonProperties(SmartButton button, int iconResId, int textResId) {
		ImageView iconView = button.getIconImageView();
		iconView.setBackgroundResource(iconResId);
		ColorStateList colors = getResources().getColorStateList(R.color.smart_group_button);
		TextView textView = button.getIconTextView();
		textView.setTextColor(colors);
		textView.setText(textResId);
	}

	/**
	 * Replaces the internal apply and cancel listeners, which drops the mHandledButtons guard and
	 * their statistics events for these two buttons.
	 */
	public void setButtonListener(OnClickListener positiveListener, OnClickListener negativeListener) {
		mPositiveButton.setOnClickListener(positiveListener);
		mNegativeButton.setOnClickListener(negativeListener);
	}

	public void setState(State state) {
		mState = state;
		if (mState == State.NONE) {
			setVisibility(View.GONE);
			mTopLayout.setVisibility(View.GONE);
			mBtmLayout.setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			if (mState == State.REQUEST) {
				mTopLayout.setVisibility(View.VISIBLE);
				mBtmLayout.setVisibility(View.GONE);
			} else if (mState == State.SMART_GROUP) {
				// Entering a result state arms the apply and cancel buttons again for one click.
				mHandledButtons = false;
				mTopLayout.setVisibility(View.GONE);
				mBtmLayout.setVisibility(View.VISIBLE);
				// The same positive button is reused for both result states; only its label
				// changes.
				mPositiveButton.setText(R.string.smart_arrange_apply_label);
			} else {
				mHandledButtons = false;
				mTopLayout.setVisibility(View.GONE);
				mBtmLayout.setVisibility(View.VISIBLE);
				mPositiveButton.setText(R.string.smart_arrange_apply_history_label);
			}
		}
	}

	private final View.OnClickListener mPositiveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clicks in any state other than the two result states still set the handled flag, but
			// they call nothing.
			if (mCallback != null && !mHandledButtons) {
				mHandledButtons = true;
				if (mState == State.SMART_GROUP) {
					StatisticsProxy.onEvent(getContext(), 50005);
					mCallback.requestApplySmartGroupResult();
				} else if (mState == State.RESTORE_LAYOUT) {
					StatisticsProxy.onEvent(getContext(), 50007);
					mCallback.requestApplyRestoreHistoryResult();
				}
			}
		}
	};

	private final View.OnClickListener mNegativeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mCallback != null && !mHandledButtons) {
				mHandledButtons = true;
				if (mState == State.SMART_GROUP) {
					StatisticsProxy.onEvent(getContext(), 50006);
					mCallback.requestCancelSmartGroupResult();
				} else if (mState == State.RESTORE_LAYOUT) {
					StatisticsProxy.onEvent(getContext(), 50008);
					mCallback.requestCancelRestoreHistoryResult();
				}
			}
		}
	};

	private final View.OnClickListener mRequestGroupListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			StatisticsProxy.onEvent(getContext(), 50002);
			if (mCallback != null) {
				mCallback.performRequestSmartGroup();
			}
		}
	};

	private final View.OnClickListener mRequestRestoreListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			StatisticsProxy.onEvent(getContext(), 50003);
			if (mCallback != null) {
				mCallback.performRequestRestoreLyt();
			}
		}
	};

	private final View.OnClickListener mRequestCancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			StatisticsProxy.onEvent(getContext(), 50004);
			if (mCallback != null) {
				mCallback.performLeaveSmartButtonRequest();
			}
		}
	};

	/**
	 * Moves the panel between its start and end states around one slide. Subclasses supply the
	 * per-frame movement.
	 */
	private static class BaseAnimatorListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
		protected final SmartGroupButtons mView;
		private final SmartGroupButtons.State mStartState;
		private final SmartGroupButtons.State mEndState;
		private boolean mCancelled = false;

		public BaseAnimatorListener(SmartGroupButtons view, SmartGroupButtons.State startState, SmartGroupButtons.State endState) {
			mView = view;
			mStartState = startState;
			mEndState = endState;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// override by sub-class
		}

		@Override
		public void onAnimationStart(Animator animation) {
			// Each animator gets a fresh listener, and this clears the flag for the start.
			mCancelled = false;
			mView.setState(mStartState);
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// ValueAnimator also calls onAnimationEnd after a cancel, so the flag stops a
			// cancelled slide from applying its end state.
			if (!mCancelled) {
				mView.setState(mEndState);
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			mCancelled = true;
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
			// do nothing
		}
	}

	private static class UpwardAnimatorListener extends BaseAnimatorListener {

		public UpwardAnimatorListener(SmartGroupButtons view, SmartGroupButtons.State startState, SmartGroupButtons.State endState) {
			super(view, startState, endState);
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			super.onAnimationUpdate(animation);
			// getTop and getBottom give the laid-out position, so the path stays fixed while setY
			// moves the view. Example: top 1620, bottom 1920 and fraction 0.5 give y 1770, ending
			// at 1620.
			float fmY = mView.getBottom();
			float toY = mView.getTop();
			float y = fmY + (toY - fmY) * animation.getAnimatedFraction();
			mView.setY(y);
		}
	}

	private static class DownwardAnimatorListener extends BaseAnimatorListener {

		public DownwardAnimatorListener(SmartGroupButtons view, SmartGroupButtons.State startState, SmartGroupButtons.State endState) {
			super(view, startState, endState);
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// The reverse path runs from the laid-out top to the bottom. At fraction 1 the panel's
			// top edge sits at its old bottom, just off the parent.
			float fmY = mView.getTop();
			float toY = mView.getBottom();
			float y = fmY + (toY - fmY) * animation.getAnimatedFraction();
			mView.setY(y);
		}
	}
}
