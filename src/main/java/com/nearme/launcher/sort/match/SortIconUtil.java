/*
 * Shared comparators that rank items by category: system applications, then folders, then
 * everything else, including non-system applications. Within a category, applications are ordered
 * by ApplicationInfo.DEFAULT_COMPARATOR. The descending comparator negates the ascending one.
 */
package com.nearme.launcher.sort.match;

import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;

import java.util.Comparator;

public class SortIconUtil {
    public static final String TAG = SortIconUtil.class.getSimpleName();

    @SuppressWarnings("unused")
    private SortIconUtil() {
    }

    /**
     * ITEM的排序优先级，数值越小越靠前：系统应用.
     */
    private static final int SORT_PRIORITY_SYSTEM_APPLICATION = 1;
    /**
     * ITEM的排序优先级，数值越小越靠前：文件夹.
     */
    private static final int SORT_PRIORITY_APPS_FOLDER = 2;
    /**
     * ITEM的排序优先级，数值越小越靠前：其他应用.
     */
    private static final int SORT_PRIORITY_NORMAL_APPLICATION = 4;

    /**
     * 根据优先级进行升序.
     */
    public static final Comparator<ItemInfo> mSortAscComparator = new Comparator<ItemInfo>() {
        @Override
        public int compare(ItemInfo lhs, ItemInfo rhs) {
            int ret = 0;

            final int priorityL = computeItemInfoSortPriority(lhs);
            final int priorityR = computeItemInfoSortPriority(rhs);

            // Example: a folder (2) against a third-party app (4) gives -1, so the folder goes
            // first.
            if (priorityL != priorityR) {
                // 优先级数值小的排在前面.
                ret = priorityL < priorityR ? -1 : 1;
            } else {
                // Folders (priority 2) compare equal to each other, so a stable sort such as
                // Collections.sort keeps their input order.
                if (lhs.isApplication()) {
                    final ApplicationInfo left = (ApplicationInfo) lhs;
                    final ApplicationInfo right = (ApplicationInfo) rhs;
                    ret = ApplicationInfo.DEFAULT_COMPARATOR.compare(left, right);
                }
            }

            return ret;
        }
    };

    /**
     * 与mSortAscComparator相反的顺序.
     */
    public static final Comparator<ItemInfo> mSortDscComparator = new Comparator<ItemInfo>() {
        @Override
        public int compare(ItemInfo lhs, ItemInfo rhs) {
            // Negation reverses both the category order and the tie-break order.
            return -mSortAscComparator.compare(lhs, rhs);
        }
    };

    /**
     * 计算单个ITEM的优先级，依次为系统应用-1,文件夹-2,第三方(其他)应用-4.
     */
    private static int computeItemInfoSortPriority(final ItemInfo itemInfo) {
        // System application is tested before folder. A non-system application, or any other item,
        // falls to priority 4.
        return (isSystemApplication(itemInfo)) ?
                (SORT_PRIORITY_SYSTEM_APPLICATION)
                : (isAppsFolderInfo(itemInfo)) ?
                SORT_PRIORITY_APPS_FOLDER
                : SORT_PRIORITY_NORMAL_APPLICATION;
    }

    /**
     * 判断某项是否为系统预装应用，如是，返回true，不是，返回false.
     */
    private static boolean isSystemApplication(final ItemInfo itemInfo) {
        return (itemInfo instanceof ApplicationInfo) ? ((ApplicationInfo) itemInfo).isSystemApplication() : false;
    }

    /**
     * 是否是FolderInfo.
     */
    private static boolean isAppsFolderInfo(final ItemInfo itemInfo) {
        return itemInfo instanceof AppsFolderInfo;
    }
}
