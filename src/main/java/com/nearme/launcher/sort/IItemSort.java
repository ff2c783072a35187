/*
 * Contract for turning a flat item list into a list of laid-out screens.
 */
package com.nearme.launcher.sort;

import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.ScreenCellInfo;

import java.util.List;

public interface IItemSort {
    public List<ScreenCellInfo> sort(List<ItemInfo> itemInfos, int countOfVisibleFolder);
}
