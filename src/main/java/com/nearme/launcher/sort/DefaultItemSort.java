/*
 * Builds the default layout. It looks up each application's type name in the application table.
 * The system filter claims an application first, otherwise the third-party filter does, and
 * folders are collected separately. System apps fill part 0 up to one main-menu screen. Part 1
 * holds the overflow system apps, the folders with the prime-app folder first, and then
 * third-party apps. Both parts are dispatched into one screen list and ids are set last. The part
 * lists are instance fields, cleared and refilled on each sort.
 */
package com.nearme.launcher.sort;

import android.content.Context;

import com.nearme.launcher.R;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.provider.dao.ApplicationTableDao;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.sort.match.SystemAppItemFilter;
import com.nearme.launcher.sort.match.ThirdAppItemFilter;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.ScreenCellInfo;

import java.util.ArrayList;
import java.util.List;

public class DefaultItemSort extends BaseItemSort {
    public static final String TAG = DefaultItemSort.class.getSimpleName();

    private final Context mContext;
    /**
     * Hides the inherited strategy field; both hold the same constructor argument.
     */
    private final ILayoutStrategy mStrategy;
    private final ApplicationTableDao mTableDao;
    private final String mSystemDirName;

    /**
     * Part 0: system apps that fit on one main-menu screen.
     */
    private final List<ItemInfo> mPartList0 = new ArrayList<ItemInfo>();
    /**
     * Part 1: overflow system apps, then folders and third-party apps.
     */
    private final List<ItemInfo> mPartList1 = new ArrayList<ItemInfo>();

    public DefaultItemSort(final Context context, final ILayoutStrategy strategy) {
        super(strategy);

        mContext = context;
        mStrategy = strategy;
        mTableDao = new ApplicationTableDao(mContext);
        // Folder title used to recognise the prime-app folder, which is moved ahead of all other
        // folders.
        mSystemDirName = mContext.getString(R.string.smart_group_prime_app_dir_label);
    }

    /**
     * 1.需要更新itemInfo的typename字段
     * 2.获取list0和list1
     * 3.screenlist
     */
    @Override
    public List<ScreenCellInfo> sort(final List<ItemInfo> itemInfos, final int countOfVisibleFolder) {
        final List<ScreenCellInfo> screenList = new ArrayList<ScreenCellInfo>();

        // 将数据分成两部分，并分发到list0和list1中.
        dispathItem(itemInfos);

        // 分发到屏.
        ScreenCellInfo.dispatchScreen(screenList, mPartList0, mStrategy);
        // Part 1 is dispatched after part 0 into the same screen list.
        ScreenCellInfo.dispatchScreen(screenList, mPartList1, mStrategy);

        // 设置id.
        ScreenCellInfo.dispatchList(screenList, mStrategy, ScreenCellInfo.DISPATCH_PARAM_SETID);

        // 返回屏列表.
        return screenList;
    }

    /**
     * dispath itemInfO TO mPartList0 and mPartList1.
     */
    private void dispathItem(final List<ItemInfo> itemInfos) {
        // 过滤器.
        final SystemAppItemFilter systemFilter = new SystemAppItemFilter(mContext, mStrategy);
        final ThirdAppItemFilter thirdFilter = new ThirdAppItemFilter(mContext);
        final List<AppsFolderInfo> folderList = new ArrayList<AppsFolderInfo>();

        // 开始遍历.
        for (ItemInfo item : itemInfos) {
            if (item instanceof ApplicationInfo) {
                final ApplicationInfo application = (ApplicationInfo) item;
                // Must run before filtering, because both filters match on mTypeName.
                application.mTypeName = mTableDao.queryApplicationName(application.componentName);
                // The system filter gets the first chance. Anything it rejects goes to the
                // third-party filter, which puts any non-null application into its named or other
                // list.
                if (systemFilter.checkAndAdd(application)) {
                } else if (thirdFilter.checkAndAdd(application)) {
                } else {
                    Preconditions.checkState(false, "item (" + application + ") can't be added");
                }
            } else if (item instanceof AppsFolderInfo) {
                final AppsFolderInfo folder = (AppsFolderInfo) item;
                folderList.add(folder);
            } else {
                // Only applications and folders are expected; any other item type fails the state
                // check.
                Preconditions.checkState(false);
            }
        }

        fillPartLists(systemFilter.getList(), thirdFilter.getList(), folderList);
    }

    /**
     * 填充到mPartList0和mPartList1.
     */
    private void fillPartLists(final List<ApplicationInfo> systemList,
                               final List<ApplicationInfo> thirdList, final List<AppsFolderInfo> folderList) {
        mPartList0.clear();
        mPartList1.clear();

        // 处理系统字段.
        final int maxSize = mStrategy.getMainMenuScreenSize();
        final int size0 = systemList != null ? systemList.size() : 0;
        // Example: with maxSize 16 and 20 system apps, the first 16 go to part 0 and the remaining
        // 4 start part 1.
        if (size0 > maxSize) {
            // 添加系统应用.
            mPartList0.addAll(systemList.subList(0, maxSize));
            mPartList1.addAll(systemList.subList(maxSize, size0));
        } else if (size0 > 0) {
            // 只添加系统应用.
            mPartList0.addAll(systemList);
        }

        // 处理文件夹（主要是系统应用和其他应用的分类）.
        if (folderList != null) {
            final List<AppsFolderInfo> orderFolderList = new ArrayList<AppsFolderInfo>();
            int systemFolderSize = 0;
            for (final AppsFolderInfo folder : folderList) {
                if (mSystemDirName.equals(folder.getTitleString())) {
                    // Inserting at a growing index keeps prime-app folders in their input order,
                    // ahead of every other folder.
                    orderFolderList.add(systemFolderSize++, folder);
                } else {
                    orderFolderList.add(folder);
                }
            }

            folderList.removeAll(orderFolderList);
            // Inserted at index 0 of part 1, so folders come before any overflow system apps
            // already there.
            mPartList1.addAll(0, orderFolderList);
            mPartList1.addAll(folderList);
        }

        if (thirdList != null) {
            // Third-party apps, named buckets first, always end part 1.
            mPartList1.addAll(thirdList);
        }
    }
}
