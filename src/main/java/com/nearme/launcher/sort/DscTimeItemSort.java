/*
 * Orders items in exact reverse of the ascending sort: other items first, then folders, then
 * system applications. Application tie-breaks are reversed too.
 */
package com.nearme.launcher.sort;

import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.sort.match.SortIconUtil;
import com.oppo.launcher.ItemInfo;

/**
 * 类说明： 降序排列.
 */
public class DscTimeItemSort extends AbstractComparatorSort {
    public DscTimeItemSort(final ILayoutStrategy strategy) {
        super(strategy);
    }

    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return SortIconUtil.mSortDscComparator.compare(lhs, rhs);
    }
}
