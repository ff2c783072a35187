/*
 * A clickable, centered, vertically stacked button that inflates an icon-and-label merge layout
 * into itself. It copies its own pressed and enabled state onto both children, so their
 * state-based drawables and colors follow the button as a whole. Callers style the two parts
 * through the getters.
 */
package com.nearme.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.nearme.launcher.common.Views;

public class MenuButton extends LinearLayout {
    public static final String TAG = MenuButton.class.getSimpleName();

    private ImageView mImageView;
    private TextView mTextView;

    public MenuButton(Context context) {
        super(context);
        initialzie();
    }

    public MenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialzie();
    }

    public MenuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialzie();
    }

    /**
     * All three constructors run this. The inflate must come before the lookups, because the icon
     * and label only exist once the merge layout is attached. The children are made non-clickable
     * so touches reach this layout, which holds the click listener.
     */
    private void initialzie() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        inflate(getContext(), R.layout.menu_item_merge, this);
        mImageView = Views.findViewById(this, R.id.smart_button_icon);
        mTextView = Views.findViewById(this, R.id.smart_button_text);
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
        super.setPressed(pressed);
        mImageView.setPressed(pressed);
        mTextView.setPressed(pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mImageView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }
}
