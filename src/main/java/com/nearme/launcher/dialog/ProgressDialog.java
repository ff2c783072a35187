package com.nearme.launcher.dialog;

import android.content.Context;

/**
 * A progress dialog (spinner and message) that can not be cancelled while the work runs.
 */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
        // Indeterminate: a spinner only, no progress value.
        setIndeterminate(true);
        // Neither back nor an outside touch closes it; the caller must dismiss it when the work
        // ends.
        setCancelable(false);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getText(resId));
    }
}
