package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.nearme.themespace.R;

/**
 * Notice shown in place of a list that has nothing to show: no network (type 1), no content
 * (type 2) or no discount items (type 3). It starts in the no-network state.
 */
public class StateView extends TextView {

	public StateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		// Until the owner sets a type, the view reads as no network.
		setStateType(1);
	}

	public void setStateType(int stateType) {
		switch (stateType) {
		case 1:
			setText(R.string.has_no_network);
			break;
		case 3:
			setText(R.string.no_discount);
			break;
		// Type 2 and any other value not listed show no content.
		default:
			setText(R.string.no_content);
			break;
		}
	}
}
