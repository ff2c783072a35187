/*
 * A dialog whose setters only store the title, the message and each button's text and listener;
 * onCreate then pushes these values into the layout. The setters must therefore run before the
 * dialog is first shown, because later calls change only the fields. Each button dismisses the
 * dialog before calling its listener, and a button whose text was never set is hidden.
 */
package com.nearme.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nearme.launcher.R;

/**
 * A question with a positive and a negative button; a button closes the dialog and then tells
 * its listener.
 */
public class PositiveNegativeDialog extends Dialog {
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;

    public PositiveNegativeDialog(Context context) {
        super(context, R.style.LauncherDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.positive_negative_dialog);
        ((TextView) findViewById(R.id.Title)).setText(mTitle);
        ((TextView) findViewById(R.id.MessageText)).setText(mMessage);
        bindButton((Button) findViewById(R.id.PositiveButton), mPositiveText, mPositiveListener);
        bindButton((Button) findViewById(R.id.NegativeButton), mNegativeText, mNegativeListener);
    }

    private void bindButton(Button button, CharSequence text, final View.OnClickListener listener) {
        button.setText(text);
        // A button whose setter was never called has null text and is removed from the layout with
        // GONE rather than left as an empty gap.
        button.setVisibility(text != null ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closing. A null
                // listener still closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setTitle(int resId) {
        // Overrides Dialog's setter without calling it, so the text goes only into this layout's
        // Title view and not into the window title.
        mTitle = getContext().getText(resId);
    }

    public void setMessage(int resId) {
        mMessage = getContext().getText(resId);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        mPositiveText = getContext().getText(textId);
        mPositiveListener = listener;
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        mNegativeText = getContext().getText(textId);
        mNegativeListener = listener;
    }
}
