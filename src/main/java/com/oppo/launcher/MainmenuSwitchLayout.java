/*
 * Header bar for the main menu: a row of tabs (all, regular, download, search) plus an exit-edit
 * layout, which highlights one tab and forwards taps to the Launcher. After onFinishInflate has
 * looked up the children, setLauncher must be called before startListenClick, because listeners
 * are only installed when a launcher is present. The show/hide methods either move the whole bar
 * or cross-fade the tab row against the exit-edit layout, and each first calls clearAllAnimation
 * to drop leftover view animations.
 */
package com.oppo.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.oppo.launcher.theme.ThirdPartOppoThemeUtil;

public class MainmenuSwitchLayout extends RelativeLayout {
	private LinearLayout mSwitchTabLayout = null;

	private RelativeLayout mExitEditLayout = null;

	private ImageButton mExitEditButton = null;

	private RelativeLayout mAllLayout = null;

	private TextView mAllTextView = null;

	private ImageView mAllImageView = null;

	private RelativeLayout mRegularLayout = null;

	private TextView mRegularTextView = null;

	private ImageView mRegularImageView = null;

	private RelativeLayout mDownloadLayout = null;

	private TextView mDownloadTextView = null;

	private ImageView mDownloadImageView = null;

	private RelativeLayout mSearchLayout = null;

	private ImageView mSearchUpImageView = null;

	private ImageView mSearchDownImageView = null;

	private Launcher mLauncher;

	private Resources mResources;

	/**
	 * Holds the most recent whole-bar fade started by showWithAlphaAnimation or
	 * hideWithAlphaAnimation; each call replaces it with a new animator.
	 */
	public ObjectAnimator mAlphaAnimator = null;

	/**
	 * Length in milliseconds (250) shared by every slide, fade and cross-fade in this class.
	 */
	private static int DURATION = 250;

	private Animation.AnimationListener showAnimatinListener = null;
	private Animation.AnimationListener hideAnimatinListener = null;

	public MainmenuSwitchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Cached once here so color and drawable lookups do not call getResources each time.
		mResources = getResources();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mSwitchTabLayout = (LinearLayout) findViewById(R.id.switch_tab_layout);
		mExitEditLayout = (RelativeLayout) findViewById(R.id.exit_edit_layout);
		mExitEditButton = (ImageButton) findViewById(R.id.exit_edit_button);
		// The exit-edit layout stays in the layout but starts fully transparent;
		// hideWithAnimationSet and showWithAnimationSet fade it to alpha 1 and back to 0.
		mExitEditLayout.setAlpha(0);

		mAllLayout = (RelativeLayout) findViewById(R.id.switch_all_layout);
		mAllTextView = (TextView) findViewById(R.id.switch_all_text);
		mAllImageView = (ImageView) findViewById(R.id.switch_all_image);
		mRegularLayout = (RelativeLayout) findViewById(R.id.switch_regular_layout);
		mRegularTextView = (TextView) findViewById(R.id.switch_regular_text);
		mRegularImageView = (ImageView) findViewById(R.id.switch_regular_image);
		mDownloadLayout = (RelativeLayout) findViewById(R.id.switch_download_layout);
		mDownloadTextView = (TextView) findViewById(R.id.switch_download_text);
		mDownloadImageView = (ImageView) findViewById(R.id.switch_download_image);
		mSearchLayout = (RelativeLayout) findViewById(R.id.switch_search_layout);
		mSearchUpImageView = (ImageView) findViewById(R.id.switch_search_upimg);
		mSearchDownImageView = (ImageView) findViewById(R.id.switch_search_downimg);
		// clearTouchState dereferences the children found above, so it can only run after those
		// lookups; it resets every tab before "all" is marked as the initial selection.
		clearTouchState();
		mAllTextView.setTextColor(mResources
				.getColor(R.color.tab_text_pressed_color));
		mAllImageView.setVisibility(View.VISIBLE);
	}

	public void setLauncher(Launcher launcher) {
		mLauncher = launcher;
	}

	/**
	 * Does nothing while mLauncher is null; calling it again replaces the earlier listeners on the
	 * same views.
	 */
	public void startListenClick() {
		if (mLauncher != null) {
			mAllLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The local highlight changes first, then the launcher switches the menu
					// content.
					showTabOfAll();
					mLauncher.showAllAppsInMainmenu(true);
				}
			});
			mRegularLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showTabofRegular();
					mLauncher.showRegularAppsInMainmenu(true);
				}
			});
			mDownloadLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showTabOfDownload();
					mLauncher.showDownloadAppsInMainmenu(true);
				}
			});
			// A touch listener is used instead of a click listener so that the press and the
			// release can show separate images. Returning true claims the whole gesture, so
			// ACTION_UP reaches this listener and the search starts on release.
			mSearchLayout.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {

					final int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN: {
						showTabOfSearch();
						break;
					}
					case MotionEvent.ACTION_UP: {
						hideTabOfSearch();
						mLauncher.startApplicationSearch();
						break;
					}
					}
					return true;
				}
			});

			mExitEditButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mLauncher.endTidyUp();
				}
			});

		}
	}

	/**
	 * Puts every tab back to the normal text color with its indicator image hidden, and gives
	 * search its normal image. The search drawable comes from ThirdPartOppoThemeUtil rather than
	 * straight from mResources.
	 */
	private void clearTouchState() {
		mAllTextView.setTextColor(mResources
				.getColor(R.color.tab_text_normal_color));
		mAllImageView.setVisibility(View.INVISIBLE);
		mRegularTextView.setTextColor(mResources
				.getColor(R.color.tab_text_normal_color));
		mRegularImageView.setVisibility(View.INVISIBLE);
		mDownloadTextView.setTextColor(mResources
				.getColor(R.color.tab_text_normal_color));
		mDownloadImageView.setVisibility(View.INVISIBLE);
		Drawable drawable = ThirdPartOppoThemeUtil.getDrawable(
				R.drawable.search_image_normal, mResources);
		mSearchUpImageView.setImageDrawable(drawable);
		mSearchDownImageView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Slides the bar down into place while fading it from 0 to 1; the bar is only set VISIBLE in
	 * onAnimationEnd, after the 250 ms run.
	 */
	public void showWithAnimation() {
		clearAllAnimation();
		AnimationSet mShowwAnimationSet = new AnimationSet(false);
		mShowwAnimationSet.setInterpolator(new AccelerateInterpolator());
		AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0f, 1.0f);
		// X stays at 0 absolute; Y runs from -1 to 0 times the view's own height, so a 120 px tall
		// bar starts 120 px above its resting place.
		TranslateAnimation transAnimation1 = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		mShowwAnimationSet.addAnimation(alphaAnimation1);
		mShowwAnimationSet.addAnimation(transAnimation1);
		mShowwAnimationSet.setDuration(DURATION);
		showAnimatinListener = new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				MainmenuSwitchLayout.this.setVisibility(View.VISIBLE);
			}
		};
		mShowwAnimationSet.setAnimationListener(showAnimatinListener);
		startAnimation(mShowwAnimationSet);
	}

	/**
	 * Fades the exit-edit layout out and the tab row in, both at the same time. The tab row is
	 * made VISIBLE at the start so its fade can be seen. At the end the exit-edit layout is hidden
	 * and the tab alpha is set to exactly 1.
	 */
	public void showWithAnimationSet() {
		clearAllAnimation();
		ObjectAnimator textObjectAnimator = ObjectAnimator.ofFloat(
				mExitEditLayout, "alpha", new float[] { 1.0f, 0.0f });
		textObjectAnimator.setDuration(DURATION);
		ObjectAnimator layoutObjectAnimator = ObjectAnimator.ofFloat(
				mSwitchTabLayout, "alpha", new float[] { 0.0f, 1.0f });
		layoutObjectAnimator.setDuration(DURATION);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(textObjectAnimator).with(layoutObjectAnimator);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				mSwitchTabLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				mExitEditLayout.setVisibility(View.INVISIBLE);
				mSwitchTabLayout.setAlpha(1);
			}
		});
		animatorSet.start();
	}

	/**
	 * Reverse of showWithAnimation: the bar slides up by its own height while fading out.
	 * setFillAfter keeps that end state drawn until the bar becomes INVISIBLE.
	 */
	public void hideWithAnimation() {
		clearAllAnimation();
		AnimationSet mHideAnimationSet = new AnimationSet(false);
		mHideAnimationSet.setInterpolator(new AccelerateInterpolator());
		AlphaAnimation alphaAnimation02 = new AlphaAnimation(1.0f, 0.0f);
		TranslateAnimation transAnimation02 = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		mHideAnimationSet.addAnimation(alphaAnimation02);
		mHideAnimationSet.addAnimation(transAnimation02);
		mHideAnimationSet.setDuration(DURATION);
		mHideAnimationSet.setFillAfter(true);
		hideAnimatinListener = new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				MainmenuSwitchLayout.this.setVisibility(View.INVISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		};
		mHideAnimationSet.setAnimationListener(hideAnimatinListener);
		startAnimation(mHideAnimationSet);
	}

	/**
	 * Mirror of showWithAnimationSet: the exit-edit layout is shown at the start and fades in
	 * while the tab row fades out. The tab row ends INVISIBLE, and the exit-edit alpha is set to
	 * 1.
	 */
	public void hideWithAnimationSet() {
		clearAllAnimation();
		ObjectAnimator textObjectAnimator = ObjectAnimator.ofFloat(
				mExitEditLayout, "alpha", new float[] { 0.0f, 1.0f });
		textObjectAnimator.setDuration(DURATION);
		ObjectAnimator layoutObjectAnimator = ObjectAnimator.ofFloat(
				mSwitchTabLayout, "alpha", new float[] { 1.0f, 0.0f });
		layoutObjectAnimator.setDuration(DURATION);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(textObjectAnimator).with(layoutObjectAnimator);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				mExitEditLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				mSwitchTabLayout.setVisibility(View.INVISIBLE);
				mExitEditLayout.setAlpha(1);
			}
		});
		animatorSet.start();
	}

	/**
	 * Fades the whole bar from 0 to 1. At the start it forces the children into tab mode
	 * (exit-edit visible but at alpha 0, tab row at alpha 1), whichever cross-fade ran last.
	 */
	public void showWithAlphaAnimation() {
		clearAllAnimation();
		mAlphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[] {
				0.0f, 1.0f });
		mAlphaAnimator.setDuration(DURATION);
		mAlphaAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				MainmenuSwitchLayout.this.setVisibility(View.VISIBLE);
				mExitEditLayout.setVisibility(View.VISIBLE);
				mExitEditLayout.setAlpha(0);
				mSwitchTabLayout.setVisibility(View.VISIBLE);
				mSwitchTabLayout.setAlpha(1);
			}
		});
		mAlphaAnimator.start();
	}

	/**
	 * Fades the whole bar to 0 and then hides it; the children's visibility and alpha are left as
	 * they were.
	 */
	public void hideWithAlphaAnimation() {
		clearAllAnimation();
		mAlphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[] {
				1.0f, 0.0f });
		mAlphaAnimator.setDuration(DURATION);
		mAlphaAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				MainmenuSwitchLayout.this.setVisibility(View.INVISIBLE);
			}
		});
		mAlphaAnimator.start();
	}

	/**
	 * Each tab selector clears all tabs first, so only one tab is highlighted at a time.
	 */
	public void showTabOfAll() {
		clearTouchState();
		mAllTextView.setTextColor(mResources
				.getColor(R.color.tab_text_pressed_color));
		mAllImageView.setVisibility(View.VISIBLE);
	}

	public void showTabofRegular() {
		clearTouchState();
		mRegularTextView.setTextColor(mResources
				.getColor(R.color.tab_text_pressed_color));
		mRegularImageView.setVisibility(View.VISIBLE);
	}

	public void showTabOfDownload() {
		clearTouchState();
		mDownloadTextView.setTextColor(mResources
				.getColor(R.color.tab_text_pressed_color));
		mDownloadImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike the other tab selectors, this does not call clearTouchState, so the current tab keeps
	 * its highlight while search is pressed.
	 */
	public void showTabOfSearch() {
		Drawable drawable = ThirdPartOppoThemeUtil.getDrawable(
				R.drawable.search_image_pressed, mResources);
		mSearchUpImageView.setImageDrawable(drawable);
		mSearchDownImageView.setVisibility(View.VISIBLE);
	}

	public void hideTabOfSearch() {
		Drawable drawable = ThirdPartOppoThemeUtil.getDrawable(
				R.drawable.search_image_normal, mResources);
		mSearchUpImageView.setImageDrawable(drawable);
		mSearchDownImageView.setVisibility(View.INVISIBLE);
	}

	/**
	 * clearAnimation only cancels view Animations such as the slide sets; ObjectAnimators already
	 * started keep running. The null checks let this be called before onFinishInflate.
	 */
	public void clearAllAnimation() {
		clearAnimation();
		if (mExitEditLayout != null) {
			mExitEditLayout.clearAnimation();
		}
		if (mSwitchTabLayout != null) {
			mSwitchTabLayout.clearAnimation();
		}
	}
}
