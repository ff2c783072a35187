/*
 * Item filter that picks out specific tool applications. It looks up each key of a fixed name
 * array in the shared matcher map and adds one component rule for each matcher it finds.
 */
package com.nearme.launcher.sort.match;

import android.content.Context;

import com.nearme.launcher.common.ApplicationMatcher;

import java.util.List;
import java.util.Map;

public class ToolFolderItemFilter extends AbstractItemFilter {

    public static final String TAG = ToolFolderItemFilter.class.getSimpleName();
    private static final String[] NAME_ARRAY = {
    "oppo_theme_source", "browserDownloads", "systemupdate", "compass",
            "flashlight", "soundrecorder", "oppofeedback" };

    public ToolFolderItemFilter(Context context, Map<String, ApplicationMatcher> map) {
        super(context, map);
    }

    @Override
    protected void onCreateMatchItemList(Context context, List<BaseMatchItem> outList,
            Map<String, ApplicationMatcher> map) {
        addNameMatcherList(outList, map);
    }

    private void addNameMatcherList(List<BaseMatchItem> itemList, Map<String, ApplicationMatcher> map) {
        // Names missing from the map are skipped, so there can be fewer than seven rules; the
        // array order sets the order of the rules.
        for (String name : NAME_ARRAY) {
            final ApplicationMatcher matcher = map.get(name);
            if (matcher != null) {
                addMatchItem(itemList, matcher);
            }
        }
    }

    private void addMatchItem(List<BaseMatchItem> itemList, ApplicationMatcher matcher) {
        // The priority equals the current list size: with all seven names found, the rules get 0
        // through 6 in array order.
        itemList.add(new MatchItemImpl(itemList.size(), matcher));
    }

}
