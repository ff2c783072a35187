/*
 * Narrows MatchItemImpl: an item must pass the component matcher and also the inherited
 * isSystemApplication check.
 */
package com.nearme.launcher.sort.match;

import com.nearme.launcher.common.ApplicationMatcher;
import com.oppo.launcher.ItemInfo;

public class SystemAppMatchItemImpl extends MatchItemImpl {

    public static final String TAG = SystemAppMatchItemImpl.class.getSimpleName();

    public SystemAppMatchItemImpl(int priority, ApplicationMatcher matcher) {
        super(priority, matcher);
    }

    @Override
    public boolean match(ItemInfo info) {
        // The matcher runs first, and a false there returns at once without running the system
        // check.
        boolean ret = super.match(info);
        if (!ret) {
            return ret;
        }
        return isSystemApplication(info);
    }

}
