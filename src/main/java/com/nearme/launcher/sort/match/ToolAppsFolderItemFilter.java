/*
 * Item filter whose single rule accepts folders titled with any name from the tool_name_array
 * string resource, compared ignoring case.
 */
package com.nearme.launcher.sort.match;

import android.content.Context;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ApplicationMatcher;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ToolAppsFolderItemFilter extends AbstractItemFilter {
    public ToolAppsFolderItemFilter(Context context,
            Map<String, ApplicationMatcher> map) {
        super(context, map);
    }

    @Override
    protected void onCreateMatchItemList(Context context, List<BaseMatchItem> outList,
            Map<String, ApplicationMatcher> map) {
        final String[] names = context.getResources().getStringArray(R.array.tool_name_array);
        final List<String> nameList = Arrays.asList(names);
        // The priority is the current list size, so this rule gets the next free index, which is 0
        // on an empty list.
        outList.add(new FolderNameMatchItemImpl(outList.size(), nameList));
    }

}
