package com.oppo.launcher;

import android.content.Context;
import android.widget.Scroller;

/**
 * A scroller whose scrolls overshoot a little and settle back (the toggle bar's pages).
 */
public class ElasticScroller extends Scroller {
    /**
     * All the overshoot comes from the given interpolator.
     */
    public ElasticScroller(Context context, ElasticInterpolator interpolator) {
        super(context, interpolator);
    }
}
