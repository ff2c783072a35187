package com.oppo.launcher.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nearme.launcher.R;

public class CustomDialog extends Dialog {

    /** This dialog's own views, bound by its builder's create(). */
    TextView mTitleView = null;
    TextView mMessageView = null;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Only a dialog made by a builder has the title view.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * create() must be called before the setters: they write straight to views that create()
     * inflates, and the fields are null until then.
     */
    public static class Builder {
        private Context mContext;
        private String mMessage;
        private String mTitle;
        private Button mBtnPositive, mBtnNegative;
        private View mContentView;
        CustomDialog dialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            dialog.mMessageView.setText(mMessage);
            return this;
        }

        public Builder setMessage(int message) {
            // The cast fails if the resource text is styled, since getText can return a Spanned
            // rather than a String.
            mMessage = (String) mContext.getText(message);
            dialog.mMessageView.setText(mMessage);
            return this;
        }

        public Builder setTitle(int title) {
            mTitle = (String) mContext.getText(title);
            dialog.mTitleView.setText(mTitle);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            dialog.mTitleView.setText(mTitle);
            return this;
        }

        public Builder setContentView(View v) {
            mContentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, final DialogInterface.OnClickListener listener) {
            mBtnPositive.setText(positiveButtonText);
            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog field is read at click time, so listeners get the dialog from the
                    // latest create() call.
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, final DialogInterface.OnClickListener listener) {
            mBtnPositive.setText(positiveButtonText);
            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, final DialogInterface.OnClickListener listener) {
            mBtnNegative.setText(negativeButtonText);
            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, final DialogInterface.OnClickListener listener) {
            mBtnNegative.setText(negativeButtonText);
            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return this;
        }

        /**
         * Each call inflates a fresh layout and binds it to the new dialog's views and this
         * builder's buttons, dropping any text and listeners set earlier.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new CustomDialog(mContext, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog, null);
            dialog.mTitleView = (TextView) layout.findViewById(R.id.title);
            mBtnPositive = (Button) layout.findViewById(R.id.positiveButton);
            mBtnNegative = (Button) layout.findViewById(R.id.negativeButton);
            dialog.mMessageView = (TextView) layout.findViewById(R.id.message);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
