/*
 * Compound button that inflates an icon and a label into a vertical, centred, clickable layout.
 * The children are made non-clickable so taps go to this container. setPressed and setEnabled are
 * forwarded so the children draw the same pressed and enabled state as the container.
 */
package com.nearme.launcher.widget.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.nearme.launcher.common.Views;

public class SmartButton extends LinearLayout {

    public static final String TAG = SmartButton.class.getSimpleName();

    private ImageView mImageView;
    private TextView mTextView;

    public SmartButton(Context context) {
        super(context);
        initialzie();
    }

    public SmartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialzie();
    }

    public SmartButton(Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
        initialzie();
    }

    private void initialzie() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        inflate(getContext(), R.layout.smart_button_children, this);
        mImageView = (ImageView) Views.findViewById(this, R.id.smart_button_icon);
        mTextView = (TextView) Views.findViewById(this, R.id.smart_button_text);
        // Clickable children would take touches themselves and keep the container from receiving
        // the press.
        mImageView.setClickable(false);
        mTextView.setClickable(false);
    }

    public ImageView getIconImageView() {
        return mImageView;
    }

    public TextView getIconTextView() {
        return mTextView;
    }

    @Override
    public void setPressed(boolean pressed) {
        // Forwarding lets state-based drawables and text colours on the icon and label follow the
        // container's pressed state.
        super.setPressed(pressed);
        mImageView.setPressed(pressed);
        mTextView.setPressed(pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled state is copied to both children so disabled styling shows on the icon and the
        // label together.
        super.setEnabled(enabled);
        mImageView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

}
