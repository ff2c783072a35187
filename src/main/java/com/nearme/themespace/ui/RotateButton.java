/*
 * Wraps an arrow image that turns between two positions. spread and shrink each record the new
 * state in mState and play the matching rotation animation. Each animation is loaded on first use
 * and then reused, and setFillAfter keeps the arrow at its end angle once the animation finishes.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.themespace.R;

public class RotateButton extends LinearLayout{

	public static final int STATE_SPREAD = 1;
	public static final int STATE_SHRINK = 2;
	
	/**
	 * Starts shrunk, and only spread and shrink change it.
	 */
	private int mState = STATE_SHRINK;
	
	private Animation mSpreadAnimation;
	private Animation mShrinkAnimation;
	
	private Context mContext;
	private ImageView mArrowView;
	public RotateButton(Context context, AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.rotate_button_layout, this);
		mArrowView = (ImageView)findViewById(R.id.rotate_arrow);
		// The arrow is made non-clickable, so taps on it fall through to this layout.
		mArrowView.setClickable(false);
	}

	public void spread(){
		mState = STATE_SPREAD;
		if(mSpreadAnimation==null){
			mSpreadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_spread);
			mSpreadAnimation.setFillAfter(true);
		}
		mArrowView.startAnimation(mSpreadAnimation);
	}
	
	public void shrink(){
		mState = STATE_SHRINK;
		if(mShrinkAnimation==null){
			mShrinkAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_shrink);
			mShrinkAnimation.setFillAfter(true);
		}
		mArrowView.startAnimation(mShrinkAnimation);
	}
	
}
