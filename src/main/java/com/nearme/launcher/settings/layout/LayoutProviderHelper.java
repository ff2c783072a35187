/*
 * Limits provider access on four layout-aware tables to the current layout type. Queries get a
 * layout_type condition appended, and content values get a layout_type column, unless the caller
 * already supplied one. The current type comes from Setting.getLayoutStrategy(false), and when
 * that returns null nothing is changed. Tables outside the list pass through untouched.
 */
package com.nearme.launcher.settings.layout;

import android.content.ContentValues;

import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.settings.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables selection helper
 *
 */
public class LayoutProviderHelper {

    public static final String TAG = LayoutProviderHelper.class.getSimpleName();
    private final List<String> mTableList = new ArrayList<>();


    public LayoutProviderHelper() {
        mTableList.add("allapps");
        mTableList.add("allappsscreens");
        mTableList.add("favorites");
        mTableList.add("workspacescreens");
    }

    public String wrapSelection(String table, String selection) {
        if (mTableList.contains(table)) {
            // Any occurrence of the text layout_type in the selection counts as already filtered.
            // Example: the selection "screen=1" becomes "(screen=1) AND (type selection)", and a
            // null or empty selection becomes the type selection alone.
            if(!whereContainLayoutType(selection)){
                ILayoutStrategy currentLayoutStrategy = Setting.getLayoutStrategy(false);
                if (currentLayoutStrategy != null) {
                    int type = currentLayoutStrategy.getType();
                    String where = LauncherSettings.getLayoutTypeSelection(type);
                    if (!Utils.isNullOrEmpty(selection)) {
                        selection = String.format("(%s) AND (%s)", selection, where);
                    } else {
                        selection = where;
                    }
                }
            }
        }
        return selection;
    }


    public void wrapContentValues(String table, ContentValues values) {
        // A null ContentValues is ignored, and an existing layout_type value is never overwritten.
        if (values != null) {
            if (mTableList.contains(table)) {
                if(!values.containsKey("layout_type")){
                    ILayoutStrategy currentLayoutStrategy = Setting.getLayoutStrategy(false);
                    if (currentLayoutStrategy != null) {
                        values.put("layout_type", currentLayoutStrategy.getType());
                    }
                }
            }
        }
    }

    private boolean whereContainLayoutType(String where){
        return (where != null && where.indexOf("layout_type") >= 0);
    }

}
