/*
 * A FrameLayout that adds nothing beyond the constructor used for XML inflation.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LocalLockImagePreview extends FrameLayout {

	public LocalLockImagePreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

}
