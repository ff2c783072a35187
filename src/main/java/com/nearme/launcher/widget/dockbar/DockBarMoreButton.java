package com.nearme.launcher.widget.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button of the main menu dock's "more" panel: an icon above a label.
 */
public class DockBarMoreButton extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mText;

    public DockBarMoreButton(Context context) {
        this(context, null);
    }

    public DockBarMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        mIcon = new ImageView(context);
        mIcon.setDuplicateParentStateEnabled(true);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(0xFFFFFFFF);
        mText.setDuplicateParentStateEnabled(true);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconResource(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setText(int resId) {
        mText.setText(resId);
    }
}
