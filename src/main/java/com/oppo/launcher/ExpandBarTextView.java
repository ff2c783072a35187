/*
 * Expand bar icon that draws a delete badge in its top-left corner while the shared static
 * ExpandBar.DELETE_MODE flag is set, and turns touches into delete actions. Holding a touch for
 * more than 800 ms while moving switches delete mode on for every bar icon and refreshes the bar.
 * In delete mode, a press that starts inside the badge area deletes this icon from the current
 * expand bar when the finger lifts.
 */
package com.oppo.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

public class ExpandBarTextView extends BubbleTextView {
    private static final String TAG = "ExpandBarTextView";
    static final boolean DEBUG = false;
    /**
     * These stay -1 until the first draw in delete mode on a laid-out view.
     */
    private int mDelIconLeftPadding = -1;
    private int mDelIconTopPadding = -1;
    private int mUninstallWidth = -1;
    private int mUninstallHeight = -1;
    private Paint mPaint = new Paint();
    /**
     * Time of the last down event; the long-press check measures from it.
     */
    private long touchTime = 0;
    private boolean mPressedDelIcon = false;

    public ExpandBarTextView(Context context) {
        this(context, null);
    }

    public ExpandBarTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandBarTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDelIcon(canvas);
    }

    private void drawDelIcon(Canvas canvas) {
        int left, top, right, bottom;
        int scrollX = getScrollX();
        int scrollY = getScrollY();

        if (ExpandBar.DELETE_MODE) {
            Context context = getContext();
            Drawable delBitmap = Utilities.getUninstallDrawable(getContext());
            int w = Utilities.getUnistallBitmapWidth(context);
            int h = Utilities.getUnistallBitmapHeight(context);
            if (delBitmap != null) {
                // The offsets are computed once. With a 100x120 cell and an 80x90 view,
                // paddingWidth = 10 and paddingHeight = 15, so the badge top is 15 - 10 = 5 and
                // its left is 0.
                if ((-1 == mDelIconLeftPadding || -1 == mDelIconTopPadding) && (0 != getWidth() && 0 != getHeight())) {
                    int cellWidth = Launcher.getCellWidth();
                    int cellHeight = Launcher.getCellHeight();
                    int paddingWidth = (cellWidth - getWidth()) / 2;
                    int paddingHeight = (cellHeight - getHeight()) / 2;
                    mDelIconLeftPadding = 0;
                    mDelIconTopPadding = paddingHeight - paddingWidth + 0;
                    mUninstallWidth = w;
                    mUninstallHeight = h;
                }

                // Scroll offsets keep the badge fixed to the view when its content is scrolled.
                left = mDelIconLeftPadding + scrollX;
                top = mDelIconTopPadding + scrollY;
                right = left + w;
                bottom = top + h;

                delBitmap.setBounds(left, top, right, bottom);
                delBitmap.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Launcher.ExpandBarManager ebm;

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchTime = System.currentTimeMillis();
            // A down press in the icon area is only remembered; the delete itself happens on up.
            if (ExpandBar.DELETE_MODE && checkUninstallPressed(x, y)) {
                mPressedDelIcon = true;
            }

            break;
        case MotionEvent.ACTION_CANCEL:
            // An interrupted gesture only forgets the press on the icon.
            mPressedDelIcon = false;
            break;
        case MotionEvent.ACTION_UP:
            if (mPressedDelIcon) {
                mPressedDelIcon = false;
                ebm = (mLauncher == null) ? null : mLauncher.getExpandBarManager();
                ExpandBar bar = (ebm != null) ? ebm.getCurrExpandBar() : null;
                if (bar != null) {
                    bar.deleteIcon(this);
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Long press is only checked while the finger moves, not by a timer. The check is
            // skipped once delete mode is already on.
            if (!ExpandBar.DELETE_MODE) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - touchTime > 800) {
                    this.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    ExpandBar.DELETE_MODE = true;
                    ebm = (mLauncher == null) ? null : mLauncher.getExpandBarManager();
                    ExpandBar bar = (ebm != null) ? ebm.getCurrExpandBar() : null;
                    if (bar != null) {
                        bar.refresh();
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The hit box runs from (0, 0) to the badge's far corner. Before the badge has been drawn,
     * right and bottom are both -2, so no touch counts as a press.
     */
    private boolean checkUninstallPressed(int x, int y) {
        int left = 0;
        int right = mDelIconLeftPadding + mUninstallWidth;
        int top = 0;
        int bottom = mDelIconTopPadding + mUninstallHeight;

        if (x <= right && x >= left && y <= bottom && y >= top) {
            return true;
        } else {
            return false;
        }
    }
}
