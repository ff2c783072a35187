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
     * The setters and create() may come in any order: the first of them makes the builder's dialog,
     * and the setters write straight to its views.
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
            create().mMessageView.setText(mMessage);
            return this;
        }

        public Builder setMessage(int message) {
            mMessage = mContext.getString(message);
            create().mMessageView.setText(mMessage);
            return this;
        }

        public Builder setTitle(int title) {
            mTitle = mContext.getString(title);
            create().mTitleView.setText(mTitle);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            create().mTitleView.setText(mTitle);
            return this;
        }

        public Builder setContentView(View v) {
            mContentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, final DialogInterface.OnClickListener listener) {
            create();
            mBtnPositive.setText(positiveButtonText);
            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog field is read at click time; it holds this builder's one dialog.
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, final DialogInterface.OnClickListener listener) {
            create();
            mBtnPositive.setText(positiveButtonText);
            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, final DialogInterface.OnClickListener listener) {
            create();
            mBtnNegative.setText(negativeButtonText);
            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, final DialogInterface.OnClickListener listener) {
            create();
            mBtnNegative.setText(negativeButtonText);
            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return this;
        }

        /**
         * The first call inflates the layout and binds it to the new dialog's views and this
         * builder's buttons; later calls return that dialog, with the text and listeners set.
         */
        public CustomDialog create() {
            if (dialog != null) {
                return dialog;
            }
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
