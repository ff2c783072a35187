package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves one picture at a time: a fling goes to the next or previous item instead of
 * sliding across several.
 */
@SuppressWarnings("deprecation")
public class SeriatimGallery extends Gallery {

	public SeriatimGallery(Context context) {
		super(context);
	}

	public SeriatimGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeriatimGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returning true consumes the fling, so the Gallery never runs its own fling across several
	 * items.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling to the left shows the next picture, to the right the previous one.
		int next = getSelectedItemPosition() + (velocityX < 0 ? 1 : -1);
		// At the first or last picture a fling outward does nothing; a velocity of exactly 0
		// counts as a fling to the right.
		if (next >= 0 && next < getCount()) {
			setSelection(next, true);
		}
		return true;
	}
}
