/*
 * Moves a tab indicator under a row of tabs by scrolling this layout's content. setTabCount must
 * be called first: it inflates the indicator and sizes it to ThemeApp.WIDTH divided by the tab
 * count, and scroll reads the indicator's width. The constructor casts its context to Activity, so
 * the view must be created from one.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.util.PhoneParamsUtils;

public class SlideTitleView extends LinearLayout{

	private ImageView mSlideView;
	
	private int mTabCount = 3;
	
	private Context mContext;
	
	public SlideTitleView(Context context, AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
		initView();
		PhoneParamsUtils.initScreenParam((Activity)context);
	}

	private void initView() {

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Follows pager movement by splitting ThemeApp.WIDTH minus the indicator width into
	 * mTabCount-1 steps, so at least two tabs are needed. With a width of 1080, a 360-wide
	 * indicator and 3 tabs, each step is 360, and position 1 at offset 0.5 gives scrollX -540. A
	 * negative scroll moves the content to the right.
	 */
	public void scroll(int position,float positionOffset,int positionOffsetPixels){
		int dividedValue = (ThemeApp.WIDTH - mSlideView.getWidth())/(mTabCount-1);
		int scrollX = -position*(dividedValue)-(int)(dividedValue*positionOffset);
		scrollTo(scrollX, 0);
	}
	
	/**
	 * Each call inflates and adds another indicator view.
	 */
	public void setTabCount(int count){
		mTabCount = count;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		mSlideView = (ImageView) inflater.inflate(R.layout.slide_title_view_layout, null);
		int itemWidth = ThemeApp.WIDTH/count;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
	    addView(mSlideView,layoutParams);
	}
	
	public void setCurPosition(int position){
		scrollToPostion(position);
	}
	
	/**
	 * Jumps without animation: with a width of 1080 and 3 tabs, position 2 scrolls to -720.
	 */
	public void scrollToPostion(int position){
		int itemWidth = ThemeApp.WIDTH/mTabCount;
		int scrollX = -position * itemWidth;
		scrollTo(scrollX, 0);
	}
}
