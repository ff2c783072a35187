/*
 * A ListView that takes over a gesture once it moves mostly vertically by more than 60 pixels from
 * the down point. When a touch is cancelled, it tells the registered scroll listener that the list
 * is idle.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class MyListView extends ListView {
	
	private int mFirstDownX,mFirstDownY ;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// store the x,y of the down event
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mFirstDownX = (int) ev.getX() ;
			mFirstDownY = (int) ev.getY() ;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Example: down at (100, 100) and a move to (120, 170) give dy 70, which beats dx 20
			// and exceeds 60, so the list intercepts; any other move returns false without asking
			// the superclass.
			if (Math.abs(ev.getY() - mFirstDownY) > Math.abs(ev.getX() - mFirstDownX)
					&& Math.abs(ev.getY() - mFirstDownY) > 60) {
				return true;
			} else {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * Copy of the listener handed to the superclass, kept so that onTouchEvent can call it
	 * directly.
	 */
	private AbsListView.OnScrollListener onScrollListener;
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		onScrollListener = l;
		super.setOnScrollListener(l);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		// On cancel the stored listener is told the list is idle, before the superclass handles
		// the event.
		case MotionEvent.ACTION_CANCEL:
			if (onScrollListener != null) {
				onScrollListener.onScrollStateChanged(this, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			}
			break;
		}		
		return super.onTouchEvent(ev);
	}
}
