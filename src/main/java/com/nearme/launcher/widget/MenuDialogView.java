/*
 * A LinearLayout that, when built, sets up a solid light-gray fill paint and a reusable Rect. It
 * also reads four pixel sizes from dimension resources: horizontal and vertical line padding, line
 * margin and line width. Its drawing defers to the superclass.
 */
package com.nearme.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nearme.launcher.R;

public class MenuDialogView extends LinearLayout {
    private final Paint mPaint = new Paint();
    private final Rect mRect = new Rect();
    private final int mLinePaddingH;
    private final int mLinePaddingV;
    private final int mLineMarginV;
    private final int mLineWidth;

    public MenuDialogView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one with null
        // attributes and style 0. The paint and sizes are therefore set up on every construction
        // path.
        this(context, null);
    }

    public MenuDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        mPaint.setColor(Color.argb(0xFF, 0xEF, 0xEF, 0xEF));
        mPaint.setStyle(Paint.Style.FILL);

        mLinePaddingH = res.getDimensionPixelSize(R.dimen.menu_dialog_line_padding_left);
        mLinePaddingV = res.getDimensionPixelSize(R.dimen.menu_dialog_line_padding_top);
        mLineMarginV = res.getDimensionPixelSize(R.dimen.menu_dialog_line_padding_margin);
        mLineWidth = res.getDimensionPixelSize(R.dimen.menu_dialog_line_width);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
