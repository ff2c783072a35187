/*
 * Match rule that hands an application item's component name to an ApplicationMatcher and returns
 * that matcher's verdict.
 */
package com.nearme.launcher.sort.match;

import android.content.ComponentName;

import com.nearme.launcher.common.ApplicationMatcher;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.ItemInfo;

public class MatchItemImpl extends BaseMatchItem {

    private final ApplicationMatcher mMatcher;

    public MatchItemImpl(int priority, ApplicationMatcher matcher) {
        super(priority);
        this.mMatcher = matcher;
    }

    public boolean match(ItemInfo info) {
        // Items that are not ApplicationInfo, that have no component name, or that meet a null
        // matcher all fall through to false.
        if (info instanceof ApplicationInfo) {
            ApplicationInfo appInfo = (ApplicationInfo) info;
            ComponentName component = appInfo.componentName;
            if (component != null && mMatcher != null) {
                return mMatcher.match(component);
            }
        }
        return false;
    }

}
