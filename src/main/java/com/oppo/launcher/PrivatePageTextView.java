/*
 * Text view whose top drawable swaps to a pressed bitmap on touch-down and back to the normal one
 * on release or cancel; the bitmap is looked up by the name given through setName.
 */
package com.oppo.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PrivatePageTextView extends BubbleTextView {
    private static final String TAG = "PrivatePageTextView";
    static final boolean DEBUG_ENABLE = false;
    private String mName = null;

    public PrivatePageTextView(Context context) {
        this(context, null);
    }

    public PrivatePageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivatePageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Should be set before touches arrive; otherwise null is passed to the bitmap lookup.
     */
    public void setName(String name) {
        mName = name;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        new FastBitmapDrawable(Utilities.getPrivateDockbarBitmap(getContext(),
                                mName, true)), null, null);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        new FastBitmapDrawable(Utilities.getPrivateDockbarBitmap(getContext(),
                                mName, false)), null, null);
                break;
            default:
                break;
        }
        // The drawable swap consumes nothing, so the base class still handles clicks and long
        // presses.
        return super.onTouchEvent(event);
    }
}
