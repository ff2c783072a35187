/*
 * A strip holding one inflated tab-title view, which is moved across the screen by scrolling the
 * layout's own content. setResources must run first to create and size that view. scroll follows a
 * pager's drag by position and fraction, while setCurPosition and scrollToPostion jump straight to
 * a tab. All of them use ThemeApp.WIDTH and a 12 dp margin, and they scroll to negative x, which
 * shifts the view to the right.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.util.Displaymanager;
import com.nearme.themespace.util.PhoneParamsUtils;

public class NMSlideTitleView extends LinearLayout {
	private TextView mSlideView;
	private int mItemWidth;
	/**
	 * Three by default, until setResources supplies the real count.
	 */
	private int mTabCount = 3;
	private int mMargin = Displaymanager.dpTpPx(12);
	private Context mContext;
	
	public NMSlideTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	    PhoneParamsUtils.initScreenParam(context.getApplicationContext());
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

	public void scroll(final int position, final float percent, int pixels) {
	    // Needs mSlideView from setResources and a tab count above one. Example: WIDTH 1080,
	    // mMargin 36, a view 208 wide and three tabs give itemMargin 400, so position 1 at percent
	    // 0.5 scrolls to -600.
	    int itemMargin = (ThemeApp.WIDTH - mMargin * 2 - mSlideView.getWidth()) / (mTabCount - 1);
	    int scrollToX = -(position * itemMargin) - (int) (itemMargin * percent);
	    
	    scrollTo(scrollToX, 0);
	}
	
	public void setResources(int bg, int textColor, int textSize, int tabCount) {
		mTabCount = tabCount;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Inflated without a parent, so its layout params come from the addView call below.
		mSlideView = (TextView) inflater.inflate(R.layout.slide_title_layout, null);
		mSlideView.setBackgroundResource(bg);
		mSlideView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(textSize));
		mSlideView.setTextColor(mContext.getResources().getColor(textColor));
		
		// Two tabs get a quarter of the width and any other count a fifth; for example (1080 - 36)
		// / 5 = 208.
		if (mTabCount == 2) {
		    mItemWidth = (ThemeApp.WIDTH - mMargin) / 4;
		} else {
		    mItemWidth = (ThemeApp.WIDTH - mMargin) / 5;
		}
		LayoutParams params = new LayoutParams(mItemWidth, LayoutParams.WRAP_CONTENT);
		addView(mSlideView, params);
	}
	
	public void setCurPosition(final int poistion) {
	    scrollToPostion(poistion);
	}
	
	public void scrollToPostion(final int poistion) {
	    // Example with WIDTH 1080, mMargin 36, three tabs and mItemWidth 208: itemMargin is 336
	    // and left is 64, so position 1 scrolls to -400.
	    int itemMargin = (ThemeApp.WIDTH - mMargin * 2) / mTabCount;
	    int left = (itemMargin - mItemWidth) / 2; 
	    // With two tabs the offset is doubled: (1080 - 72) / 2 = 504 and (1080 - 36) / 4 = 261
	    // give left 121, which becomes 242.
	    if (mTabCount == 2) {
	        left *= 2;
	    }
	    int scrollToX = -poistion * (itemMargin + left);
	    
	    scrollTo(scrollToX, 0);
	}
	
}
