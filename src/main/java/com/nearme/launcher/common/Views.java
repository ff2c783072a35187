/*
 * Static lookups that find a view by id under a parent view, an activity or a dialog and return it
 * as the type the caller's assignment asks for, plus a helper that sets a click listener only when
 * the view exists.
 */
package com.nearme.launcher.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * findViewById that casts to the caller's view type (null when the id is not found).
 */
public final class Views {
    private Views() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View parent, int id) {
        // The cast is unchecked, so a wrong target type shows up as a ClassCastException at the
        // caller's assignment, not here.
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    public static void setViewClickListener(Activity activity, int id, View.OnClickListener listener) {
        final View view = activity.findViewById(id);
        // A missing id is ignored rather than throwing.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
