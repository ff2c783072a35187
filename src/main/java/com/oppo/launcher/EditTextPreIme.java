package com.oppo.launcher;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The search field: the back key goes to the activity before the IME takes it, so one back press
 * leaves the search screen instead of only hiding the keyboard.
 */
public class EditTextPreIme extends EditText {
    public EditTextPreIme(Context context) {
        super(context);
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPreIme(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only a view hosted directly in an Activity context takes the back key. Anywhere else the
        // IME handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && getContext() instanceof Activity) {
            // The activity acts on the up event only. The down event is consumed as well, so the
            // IME sees neither half.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ((Activity) getContext()).onBackPressed();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
