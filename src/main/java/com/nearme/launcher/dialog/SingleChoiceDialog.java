/*
 * An AlertDialog that shows a title, a single-choice string list and a negative button from its
 * own layout, and reports a chosen row to a listener set by the caller. Title, items and checked
 * position may be set before the first show: they are kept in fields and applied in onCreate once
 * the views exist, and applied straight to the views after that. Tapping a row or the button
 * dismisses the dialog before the caller is notified. The row callback is posted to a handler and
 * reports the list's checked position, not the position argument of the click.
 */
package com.nearme.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.nearme.launcher.common.Views;
import com.nearme.launcher.widget.dockbar.DialogSingleChoiceListView;

public class SingleChoiceDialog extends AlertDialog {
    public static final String TAG = SingleChoiceDialog.class.getSimpleName();

    /**
     * Bound to the looper of the thread that builds the dialog; here it is used only to defer the
     * row callback.
     */
    private final Handler mHandler = new Handler();
    private Button mNegativeButton;
    private TextView mTitle;
    private DialogSingleChoiceListView mListView;
    private View.OnClickListener mNegativeButtonListener;
    private OnListItemClickListener mListItemClickListener;
    // What is set before the views exist (before the first show) waits here until onCreate.
    private CharSequence mTitleText;
    private String[] mItems;
    /**
     * INVALID_POSITION means no position was requested; setCheckedItemPosition ignores any value
     * outside 0..count-1.
     */
    private int mCheckedPosition = AdapterView.INVALID_POSITION;

    public interface OnListItemClickListener {
        void onListItemClick(SingleChoiceDialog dialog, int position);
    }

    public SingleChoiceDialog(Context context, int theme) {
        super(context, theme);
        initialize();
    }

    public SingleChoiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initialize();
    }

    public SingleChoiceDialog(Context context) {
        this(context, R.style.LauncherDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_choice_dialog);

        // These lookups must follow setContentView; until then mTitle, mListView and
        // mNegativeButton are null, which is what the setters test for.
        mTitle = (TextView) Views.findViewById(this, R.id.Title);
        mListView = (DialogSingleChoiceListView) Views.findViewById(this, R.id.DialogListView);
        mNegativeButton = (Button) Views.findViewById(this, R.id.NegativeButton);
        mNegativeButton.setOnClickListener(mNegativeButtonClickListener);
        mListView.setOnItemClickListener(mInnerListItemClickListener);
        if (mTitleText != null) {
            mTitle.setText(mTitleText);
        }
        // Replaying the items checks row 0, and the following call then overrides that with the
        // stored position if it is valid. Swapping these two steps would let row 0 overwrite a
        // position such as 2 that was set before show.
        if (mItems != null) {
            setStringArray(mItems);
        }
        setCheckedItemPosition(mCheckedPosition);
    }

    private void initialize() {
        // A touch outside closes the dialog through cancel, so neither listener set through this
        // class fires.
        setCanceledOnTouchOutside(true);
    }

    private final View.OnClickListener mNegativeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            // The caller's listener receives mNegativeButton as its view, and nothing runs if no
            // listener was set.
            performNegativeButtonClicked();
        }
    };

    private final AdapterView.OnItemClickListener mInnerListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismiss();
            // Deferred so the callback runs after this click dispatch has returned and the list
            // has settled its checked row.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    performListItemClick();
                }
            });
        }
    };

    private void performNegativeButtonClicked() {
        if (mNegativeButtonListener != null) {
            mNegativeButtonListener.onClick(mNegativeButton);
        }
    }

    private void performListItemClick() {
        if (mListItemClickListener != null) {
            // Before onCreate this yields INVALID_POSITION, and then the listener is skipped.
            final int position = getCheckedItemPosition();
            if (position != AdapterView.INVALID_POSITION) {
                mListItemClickListener.onListItemClick(this, position);
            }
        }
    }

    public void setNegativeButtonClickListener(View.OnClickListener listener) {
        mNegativeButtonListener = listener;
    }

    public void setListItemClickListener(OnListItemClickListener listener) {
        mListItemClickListener = listener;
    }

    /**
     * Returns null until onCreate has run.
     */
    @Override
    public DialogSingleChoiceListView getListView() {
        return mListView;
    }
    
    @Override
    public void setTitle(CharSequence text) {
        mTitleText = text;
        if (mTitle != null) {
            mTitle.setText(text);
        }
    }
    
    @Override
    public void setTitle(int resid) {
        setTitle(getContext().getText(resid));
    }

    public void setStringArray(int resid) {
        setStringArray(getContext().getResources().getStringArray(resid));
    }

    /**
     * The items are stored even before the views exist. Once they exist, the adapter must be the
     * ArrayAdapter<String> that DialogSingleChoiceListView installs. Refilling checks row 0, and
     * an empty array checks nothing.
     */
    public void setStringArray(String[] items) {
        mItems = items;
        if (mListView != null) {
            @SuppressWarnings("unchecked")
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) mListView.getAdapter();
            adapter.clear();
            adapter.addAll(items);
            if (items.length > 0) {
                mListView.setItemChecked(0, true);
            }
        }
    }
    
    public int getCheckedItemPosition() {
        return mListView == null ? AdapterView.INVALID_POSITION : mListView.getCheckedItemPosition();
    }
    
    /**
     * Example: with 3 rows, setCheckedItemPosition(5) stores 5 but checks nothing. If it was
     * called before show, onCreate retries it under the same bounds test.
     */
    public void setCheckedItemPosition(int position) {
        mCheckedPosition = position;
        if (mListView != null && position >= 0 && position < mListView.getCount()) {
            mListView.setItemChecked(position, true);
        }
    }
}
