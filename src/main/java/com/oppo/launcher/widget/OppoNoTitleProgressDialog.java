/*
 * Untitled dialog that shows one message, using the inherited layout id when it is positive and a
 * default layout otherwise. The stored message and the background are applied in show(), after
 * onCreate has inflated the layout and found the message view, so setMessage only stores the text.
 */
package com.oppo.launcher.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.nearme.launcher.R;

public class OppoNoTitleProgressDialog extends OppoDialog {
    private final static String TAG = "OppoNoTitileProgressDialog";

    private TextView mMessageView = null;
    private CharSequence mMessage;
    private Window window;

    public OppoNoTitleProgressDialog(Context context) {
        super(context);
    }

    public OppoNoTitleProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    protected void onCreate(Bundle savedInstanceState) {
        window = getWindow();
        // The window feature has to be requested before any content view is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A custom layout needs a view with the notitle_dialog_message id for the message to
        // appear.
        if (mLayoutId > 0) {
            setContentView(mLayoutId);
        } else {
            window.setContentView(R.layout.oppo_progress_dialog_notitle);
        }
        mMessageView = (TextView) window.findViewById(R.id.notitle_dialog_message);
    };

    public void show() {
        super.show();
        if (mMessage != null) {
            mMessageView.setText(mMessage);
        }
        if (mBackgroundResId > 0) {
            window.setBackgroundDrawableResource(mBackgroundResId);
        } else {
            window.setBackgroundDrawableResource(R.drawable.oppo_popup_alertdialog_content_full);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // The search key is consumed here and never reaches the default handling.
        return event.getKeyCode() == KeyEvent.KEYCODE_SEARCH ? true : super.dispatchKeyEvent(event);
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
    }

    public void setMessage(int resid) {
        setMessage(getContext().getResources().getText(resid));
    }

    public CharSequence getMessage() {
        // Before onCreate has run, the view is unset, so the stored text is returned.
        return mMessageView != null ? mMessageView.getText() : mMessage;
    }

    public TextView getTextView() {
        return mMessageView != null ? mMessageView : null;
    }
}
