package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Detail page scroll view; the effect view (the preview gallery at its top) moves at half the
 * scroll speed, so the content slides over it while scrolling.
 */
public class OScrollView extends ScrollView {
	/**
	 * Null until addEffectView is called; until then, scrolling moves only the content.
	 */
	private View mEffectView;

	public OScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addEffectView(View view) {
		mEffectView = view;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mEffectView != null) {
			// Half the scroll offset: after scrolling 200 px the view moves down 100 px, so on
			// screen it rises only 100 px while the content rises 200 px.
			mEffectView.setTranslationY(t / 2f);
		}
	}
}
