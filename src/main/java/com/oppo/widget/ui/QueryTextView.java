/*
 * An EditText that adds a call to close the soft keyboard open for this view's window.
 */
package com.oppo.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The search box of OppoSearchActivity.
 */
public class QueryTextView extends EditText
{
    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public QueryTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void hideInputMethod()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
