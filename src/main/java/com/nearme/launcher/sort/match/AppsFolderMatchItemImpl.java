/*
 * Match rule that accepts an item exactly when the inherited isAppsFolder check reports it as a
 * folder.
 */
package com.nearme.launcher.sort.match;

import com.oppo.launcher.ItemInfo;

public class AppsFolderMatchItemImpl extends BaseMatchItem {

    public AppsFolderMatchItemImpl(int priority) {
        super(priority);
    }

    public AppsFolderMatchItemImpl() {

    }

    public boolean match(ItemInfo info) {
        return this.isAppsFolder(info);
    }

}
