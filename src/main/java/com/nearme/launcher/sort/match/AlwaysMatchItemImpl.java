/*
 * Match rule that accepts any non-null launcher item, whatever its kind or position.
 */
package com.nearme.launcher.sort.match;

import com.oppo.launcher.ItemInfo;

public class AlwaysMatchItemImpl extends BaseMatchItem{

    public AlwaysMatchItemImpl(int priority) {
        super(priority);
    }

    @Override
    public boolean match(ItemInfo info) {
        return info != null;
    }

}
