/*
 * Declares what a tab host offers: setting a pager adapter and state listener, selecting a page,
 * passing views to addInvalidView, and releasing resources; TabView implements it.
 */
package com.nearme.themespace.ui;

import android.app.ActionBar;
import android.support.v4.view.PagerAdapter;
import android.view.View;

public interface TabViewInterface {

	public abstract void setActionBar(ActionBar actionBar);

	public abstract void initTab();

	public abstract void setOnPagerChangedListener(TabView.OnPagerStateChangedListener mPagerStateChangedListener);

	public abstract void setCurrentItem(int position, boolean animation);

	public abstract void setPagerAdapter(PagerAdapter pagerAdapter);
	
	public abstract void addInvalidView(View view);
	
	public abstract void clean();

}
