/*
 * Draws a single green bar that slides sideways to mark the current page among mTotalPoint pages.
 * setTotal sizes the bar to one page's share of the width, and setCurIndex animates the bar from
 * the previous index to the new one.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.themespace.R;

public class SlidePointView extends LinearLayout{

	private ImageView mSlideView;
	
	private int mTotalPoint = 1;
	
	private int mCurPoint = 0;
	
	private int mPrePoint = 0;
	
	private Context mContext;
	
	public SlidePointView(Context context, AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
		initView();
	}

	private void initView() {
		mSlideView = new ImageView(mContext);
		mSlideView.setBackgroundResource(R.color.green);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		addView(mSlideView, params);
	}
	
	public void setTotal(int total){
		// Zero is ignored so there is no division by it. getWidth() is 0 before layout, which
		// makes the bar 0 wide; with a width of 300 pixels and 3 pages, each share is 100.
		if(total==0){
			return;
		}
		mTotalPoint = total;
		int itemWidth = getWidth()/total;
		LayoutParams params = new LayoutParams(itemWidth,LayoutParams.MATCH_PARENT);
		mSlideView.setLayoutParams(params);
		invalidate();
	}
	
	public void setCurIndex(int cur){
		mPrePoint = mCurPoint;
		mCurPoint = cur;
		scrollToPosition(mCurPoint);
	}
	
	public void scrollToPosition(int position){
		// An index at or past the total is ignored, although setCurIndex has already stored it as
		// current. The bar moves by whole bar widths, for example from 100 to 200 pixels going
		// from index 1 to 2. The move takes 100 ms, and fillAfter keeps the bar at its end
		// position.
		if(position>=mTotalPoint){
			return;
		}
		
		TranslateAnimation animation = new TranslateAnimation(mPrePoint*mSlideView.getWidth(), position*mSlideView.getWidth(), 0, 0);
		animation.setDuration(100);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setFillAfter(true);
		mSlideView.startAnimation(animation);
	}
}
