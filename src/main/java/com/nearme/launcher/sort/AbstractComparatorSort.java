/*
 * Sorts launcher items with the subclass's own compare method, then dispatches them into screens
 * using the shared layout strategy and assigns ids. The input is copied first, so the caller's
 * list is not reordered. Null or empty input yields an empty screen list.
 */
package com.nearme.launcher.sort;

import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.ScreenCellInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 类说明： 比较父类.
 */
public abstract class AbstractComparatorSort extends BaseItemSort implements Comparator<ItemInfo> {
    public AbstractComparatorSort(final ILayoutStrategy strategy) {
        super(strategy);
    }

    @Override
    public List<ScreenCellInfo> sort(final List<ItemInfo> itemInfos, final int countOfVisibleFolder) {
        final List<ScreenCellInfo> screenList = new ArrayList<ScreenCellInfo>();
        final List<ItemInfo> itemList = new ArrayList<ItemInfo>();
        if (itemInfos != null) {
            itemList.addAll(itemInfos);
        }

        // 开始排序.
        if (!itemList.isEmpty()) {
            Collections.sort(itemList, this);
            ScreenCellInfo.dispatchScreen(screenList, itemList, mStrategy);
            // Ids are set only after every sorted item has been dispatched to a screen.
            ScreenCellInfo.dispatchList(screenList, mStrategy, ScreenCellInfo.DISPATCH_PARAM_SETID);
        }

        return screenList;
    }
}
