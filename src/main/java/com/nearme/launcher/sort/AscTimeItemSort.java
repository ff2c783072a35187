/*
 * Orders items ascending by SortIconUtil priority: system applications, then folders, then the
 * rest. Ties between applications are broken by the application comparator.
 */
package com.nearme.launcher.sort;

import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.sort.match.SortIconUtil;
import com.oppo.launcher.ItemInfo;

/**
 * 类说明： 升序排列.
 */
public class AscTimeItemSort extends AbstractComparatorSort {
    public AscTimeItemSort(final ILayoutStrategy strategy) {
        super(strategy);
    }

    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return SortIconUtil.mSortAscComparator.compare(lhs, rhs);
    }
}
