/*
 * An ImageView whose requestLayout becomes a no-op whenever its public mAllowRequestLayout flag is
 * set to false.
 */
package com.oppo.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

class PagedViewWidgetImageView extends ImageView {
    public boolean mAllowRequestLayout = true;
    public PagedViewWidgetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void requestLayout() {
        if (mAllowRequestLayout) {
            super.requestLayout();
        }
    }
}
