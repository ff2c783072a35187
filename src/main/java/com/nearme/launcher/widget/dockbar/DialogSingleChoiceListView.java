/*
 * A ListView for single choice with a 1-pixel divider, a launcher selector and a cache hint of 0,
 * which builds and installs its own string ArrayAdapter while it is constructed. Callers fill it
 * either through setStringArray here or by casting getAdapter(), and both paths check the first
 * row after filling.
 */
package com.nearme.launcher.widget.dockbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nearme.launcher.R;

public class DialogSingleChoiceListView extends ListView {
    public static final String TAG = DialogSingleChoiceListView.class.getSimpleName();
    
    public static final int BACKGROUND_COLOR = Color.argb(0xFF, 0xEE, 0xEE, 0xEE);
    public static final int DIVIDER_COLOR = Color.argb(0xFF, 0xB2, 0xB2, 0xB2);

    private ArrayAdapter<String> mArrayAdapter;

    public DialogSingleChoiceListView(Context context) {
        super(context);
        initialize();
    }

    public DialogSingleChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DialogSingleChoiceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        setDivider(new ColorDrawable(DIVIDER_COLOR));
        setDividerHeight(1);
        setSelector(R.drawable.launcher_list_view_selector);
        // A cache color hint of 0 (transparent) keeps the list from painting a solid color behind
        // rows while it scrolls.
        setCacheColorHint(0);
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Runs from every constructor, so an adapter exists before any caller can fetch it. A
        // subclass overriding onCreateArrayAdapter is called before its own field initializers
        // have run.
        mArrayAdapter = onCreateArrayAdapter();
        setAdapter(mArrayAdapter);
    }

    public void setStringArray(int resid) {
        final Resources resources = getResources();
        final String[] data = resources.getStringArray(resid);

        mArrayAdapter.clear();
        mArrayAdapter.addAll(data);
        if (data.length > 0) {
            // With no items, no row is checked.
            setItemChecked(0, true);
        }
    }
    
    protected ArrayAdapter<String> onCreateArrayAdapter() {
        // Each row inflates this layout and binds its string to the android.R.id.text1 view inside
        // it.
        return new ArrayAdapter<String>(getContext(), R.layout.dialog_single_choice_list_item, android.R.id.text1);
    }
}
