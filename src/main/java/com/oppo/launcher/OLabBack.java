/*
 * ImageView subclass with the three standard view constructors; setVisible simply passes the given
 * value to setVisibility.
 */
package com.oppo.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OLabBack extends ImageView {
    public static final String TAG = "OLabBack";

    public OLabBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OLabBack(Context context) {
        super(context);
    }

    public OLabBack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVisible(int visible) {
        setVisibility(visible);
    }
}
