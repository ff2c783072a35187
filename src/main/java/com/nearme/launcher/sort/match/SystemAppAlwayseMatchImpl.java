/*
 * Match rule that accepts an item whenever the inherited isSystemApplication check does, with no
 * component matcher involved.
 */
package com.nearme.launcher.sort.match;

import com.oppo.launcher.ItemInfo;

public class SystemAppAlwayseMatchImpl extends BaseMatchItem {

    public static final String TAG = SystemAppAlwayseMatchImpl.class.getSimpleName();

    public SystemAppAlwayseMatchImpl(int priority) {
        super(priority);
    }

    public SystemAppAlwayseMatchImpl() {
    }

    public boolean match(ItemInfo info) {
        return isSystemApplication(info);
    }

}
