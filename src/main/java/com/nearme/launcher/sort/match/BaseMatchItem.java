/*
 * Base for item-matching rules. Each rule carries an integer priority, 0 by default, and has
 * helpers that tell system applications and app folders apart. Subclasses decide what matches.
 */
package com.nearme.launcher.sort.match;

import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;

public abstract class BaseMatchItem {
    private int mPriority;

    public BaseMatchItem() {
        mPriority = 0;
    }

    public BaseMatchItem(int priority) {
        mPriority = priority;
    }

    /**
     * 得到优先级，需要根据优先级从高到低，用来依次对ITEM中的列表进行匹配.
     */
    public int getPriority() {
        return mPriority;
    }

    /**
     * 设置优先级.
     */
    public void setPriority(final int priority) {
        mPriority = priority;
    }

    /**
     * Non-application items, including null, count as non-system.
     */
    public boolean isSystemApplication(final ItemInfo itemInfo) {
        return (itemInfo instanceof ApplicationInfo) ? ((ApplicationInfo) itemInfo).isSystemApplication() : false;
    }

    public boolean isAppsFolder(final ItemInfo itemInfo) {
        return itemInfo instanceof AppsFolderInfo;
    }

    /**
     * 判断itemInfo是否是符合规则.
     */
    public abstract boolean match(final ItemInfo itemInfo);
}
