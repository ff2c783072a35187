/*
 * Dialog base that stores a background drawable id and a layout id for subclasses to read; each
 * getter returns the stored id when it is positive.
 */
package com.oppo.launcher.widget;

import android.app.Dialog;
import android.content.Context;

public class OppoDialog extends Dialog {
    protected int mBackgroundResId;
    protected int mLayoutId;

    public OppoDialog(Context context) {
        super(context);
    }

    public OppoDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setBackgroundResourse(int id) {
        mBackgroundResId = id;
    }

    public int getBackgroundResourse() {
        // A zero or negative stored id reads back as 0.
        return mBackgroundResId > 0 ? mBackgroundResId : 0;
    }

    public void setLayoutId(int id) {
        mLayoutId = id;
    }

    public int getLayoutId(int id) {
        return mLayoutId > 0 ? mLayoutId : 0;
    }
}
