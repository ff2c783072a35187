/*
 * Keeps the folder title field unfocusable until a tap's up event starts renaming: focus, cursor
 * at the end, soft keyboard, then startEditFolderName. The IME done action, an Enter key event or
 * a back key release hides the keyboard, drops focus and hands the trimmed text to
 * doneEditFolderName. mEditing guards both ends, so each session tells the folder once at its
 * start and once at its end.
 */
package com.oppo.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The folder title: a tap starts renaming, the IME's done action or the back key ends it, and the
 * folder hears both (startEditFolderName / doneEditFolderName).
 */
public class FolderEditText extends EditText implements TextView.OnEditorActionListener {
    private BaseFolder mFolder;
    private boolean mEditable = true;
    private boolean mEditing;

    public FolderEditText(Context context) {
        super(context);
        init();
    }

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FolderEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener(this);
        // Off until startEdit, so a touch alone never focuses the field or raises the keyboard.
        setFocusableInTouchMode(false);
    }

    public void setEditStateListener(BaseFolder folder) {
        mFolder = folder;
    }

    /**
     * While false (batch adding apps) a tap does not start renaming.
     */
    public void setEditable(boolean editable) {
        mEditable = editable;
        if (!editable) {
            setFocusableInTouchMode(false);
        }
    }

    public boolean isEditing() {
        return mEditing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEditable) {
            // Consumed without reaching EditText, so while renaming is blocked every touch is
            // ignored.
            return true;
        }
        // Only the up event starts editing; down and move events still reach EditText, and once
        // editing has begun all touches do.
        if (!mEditing && event.getAction() == MotionEvent.ACTION_UP) {
            startEdit();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void startEdit() {
        mEditing = true;
        // Focusability has to be on before requestFocus, which would not give focus to a view that
        // cannot be focused in touch mode.
        setFocusableInTouchMode(true);
        requestFocus();
        setSelection(getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
        if (mFolder != null) {
            mFolder.startEditFolderName();
        }
    }

    /**
     * Ends renaming (if it runs) and hands the typed name to the folder.
     */
    public void doneEdit() {
        // A second end, such as the done action followed by back, returns here, so the folder
        // hears only the first.
        if (!mEditing) {
            return;
        }
        mEditing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        clearFocus();
        setFocusableInTouchMode(false);
        if (mFolder != null) {
            // Trimmed, so "  Games " arrives as "Games" and a title of only spaces arrives as an
            // empty string.
            mFolder.doneEditFolderName(getText().toString().trim());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            doneEdit();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Runs before the IME handles the back key, so one release ends renaming; the down event,
        // and back outside editing, go on as usual.
        if (mEditing && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            doneEdit();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
