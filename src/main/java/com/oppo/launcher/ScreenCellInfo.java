package com.oppo.launcher;

import android.content.ContentValues;

import com.nearme.launcher.LoadContext;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.BaseDatabaseObj;

import java.util.ArrayList;
import java.util.List;

/**
 * One main menu page: a row of the allappsscreens table (row id mId, page id mScreenId in
 * 2000..2011, index mScreenIndex) and the items placed on it in reading order.
 */
public class ScreenCellInfo extends BaseDatabaseObj {
    public static final String TAG = "ScreenCellInfo";

    public long mId;
    /** Page id, the screenId column of the page's items. */
    public int mScreenId = -1;
    public int mScreenIndex;
    /**
     * Always set together with mScreenIndex by setPageIndex; stored in the screenNumUnmounted
     * column.
     */
    public int mScreenNumUnounted;
    public int mLayoutType;
    public final ArrayList<ItemInfo> mChildren = new ArrayList<ItemInfo>();

    public ScreenCellInfo(long id) {
        mId = id;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public void setId(long id) {
        mId = id;
    }

    @Override
    public long generateId() {
        if (mId == NO_ID) {
            // An id is generated only once; a page that already has one keeps it.
            mId = LauncherProvider.generateIdForAllAppsScreens();
        }
        return mId;
    }

    public int getPagedId() {
        return mScreenId;
    }

    public void setPagedId(int pagedId) {
        mScreenId = pagedId;
    }

    public void setPageIndex(int index) {
        mScreenIndex = index;
        mScreenNumUnounted = index;
    }

    public ArrayList<ItemInfo> getCellInfoList() {
        return mChildren;
    }

    public void addCellInfo(ApplicationInfo info) {
        mChildren.add(info);
    }

    /**
     * An index past the end appends.
     */
    public void addCellInfo(int index, ItemInfo info) {
        // The index is clamped to 0..size: with 5 items, index 9 appends at 5 and -1 inserts at 0.
        mChildren.add(Math.max(0, Math.min(index, mChildren.size())), info);
    }

    public void removeCellInfo(ItemInfo info) {
        mChildren.remove(info);
    }

    /**
     * Removes the application from this page, or from the folder on this page that holds it.
     */
    public void removeAppInfo(ApplicationInfo info) {
        // A direct child is removed first; otherwise only the first folder that holds the
        // application loses it.
        if (mChildren.remove(info)) {
            return;
        }
        for (ItemInfo iter : mChildren) {
            if (iter instanceof AppsFolderInfo && ((AppsFolderInfo) iter).mChildren.contains(info)) {
                ((AppsFolderInfo) iter).remove(info);
                return;
            }
        }
    }

    public void clear() {
        mChildren.clear();
    }

    /**
     * Clears the "new" count that smart grouping left on the folders of this page.
     */
    public void resetSmartGroupNewFlag() {
        for (ItemInfo iter : mChildren) {
            if (iter instanceof AppsFolderInfo) {
                ((AppsFolderInfo) iter).setSmartGroupSize(0);
            }
        }
    }

    /**
     * Keeps at most maxSize items; the rest move, in order, to the end of overflow.
     */
    public void fill(int maxSize, List<ItemInfo> overflow) {
        while (mChildren.size() > maxSize) {
            // Removing at maxSize each time keeps the order. 7 items with maxSize 5 move items 5
            // and 6, in that order.
            overflow.add(mChildren.remove(maxSize));
        }
    }

    /**
     * Drops items that are no longer available; those that ask for it are queued for deletion.
     */
    public void checkAvailable(LoadContext context) {
        final List<ItemInfo> removeList = new ArrayList<ItemInfo>();
        for (ItemInfo iter : mChildren) {
            if (!iter.checkAvailable(context)) {
                removeList.add(iter);
                if (iter.shouldDeleteFromDatabase()) {
                    context.mAllAppsDeleteList.add(iter);
                }
            }
        }
        // Removed after the loop, since removing while iterating the list would throw.
        mChildren.removeAll(removeList);
        if (mChildren.isEmpty()) {
            // A page left with no items is marked to be deleted from the database.
            setDeleteFromDatabase(true);
        }
    }

    @Override
    public boolean hasChildren() {
        return !mChildren.isEmpty();
    }

    @Override
    public List<? extends ItemInfo> getChildren() {
        return mChildren;
    }

    @Override
    public int getTotalCount() {
        int count = 0;
        for (ItemInfo iter : mChildren) {
            count += iter.getTotalCount();
        }
        return count;
    }

    @Override
    public void onDispatchInstance(IconCache iconCache) {
        dispatchInstance(mChildren, iconCache);
    }

    @Override
    public void onRequestUpdateInstance(IconCache iconCache) {
        dispatchUpdateInstance(mChildren, iconCache);
    }

    /**
     * Places the items in reading order on this page (main menu container, this page's id) and
     * gives the page and its items their ids.
     */
    public void dispatch(ILayoutStrategy strategy, IDispatchParam param) {
        mLayoutType = strategy.getType();
        // The param handles the page before its items get their places.
        param.doDispatch(this);
        final int countX = strategy.getMainMenuCountX();
        final int count = mChildren.size();
        for (int i = 0; i < count; i++) {
            final ItemInfo item = mChildren.get(i);
            // Item i goes to column i % countX and row i / countX: with countX 4, item 5 lands at
            // (1, 1).
            item.cellX = i % countX;
            item.cellY = i / countX;
            item.screenId = mScreenId;
            item.container = LauncherSettings.BaseLauncherColumns.CONTAINER_MAINMENU;
            item.dispatch(strategy, param);
        }
    }

    @Override
    public void wrapValues(ContentValues values) {
        super.wrapValues(values);
        values.put("_id", mId);
        values.put("layout_type", mLayoutType);
        values.put("screenId", mScreenId);
        values.put("screenNum", mScreenIndex);
        values.put("screenNumUnmounted", mScreenNumUnounted);
    }

    @Override
    public int hashCode() {
        int r = 17;
        // The 64-bit id is folded into the int hash.
        r = 31 * r + (int) (mId ^ (mId >>> 32));
        r = 31 * r + mLayoutType;
        r = 31 * r + mScreenId;
        r = 31 * r + mScreenIndex;
        r = 31 * r + mScreenNumUnounted;
        return r;
    }

    @Override
    public String toString() {
        final ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("id", mId);
        helper.add("pagedId", mScreenId);
        helper.add("index", mScreenIndex);
        helper.add("children", mChildren.size());
        return helper.toString();
    }

    /**
     * Numbers the pages by position (page i gets index i and id 2000 + i) and dispatches each.
     */
    public static void dispatchList(List<ScreenCellInfo> list, ILayoutStrategy strategy, IDispatchParam param) {
        Preconditions.checkNotNull(list);
        final int count = list.size();
        for (int i = 0; i < count; i++) {
            final ScreenCellInfo screen = list.get(i);
            screen.setPageIndex(i);
            // Ids follow position, so a reordered list is renumbered from the start.
            screen.setPagedId(LauncherSettings.IAllAppsScreen.START_SCREEN_ID + i);
            screen.dispatch(strategy, param);
        }
    }

    /**
     * Appends new pages holding the items, a full page's worth each, after the pages already in
     * the list.
     */
    public static void dispatchScreen(List<ScreenCellInfo> screenList, List<ItemInfo> items, ILayoutStrategy strategy) {
        Preconditions.checkNotNull(screenList);
        final int size = strategy.getMainMenuScreenSize();
        ScreenCellInfo screen = null;
        for (ItemInfo iter : items) {
            // A new page starts only when there is none yet or the current one is full. Existing
            // pages in the list are never topped up. With a page size of 20, 45 items give pages
            // of 20, 20 and 5; no items adds no page.
            if (screen == null || screen.mChildren.size() >= size) {
                // NO_ID lets generateId give the row its id later.
                screen = new ScreenCellInfo(NO_ID);
                screen.mLayoutType = strategy.getType();
                screenList.add(screen);
            }
            screen.mChildren.add(iter);
        }
    }

    /**
     * The applications of the pages, those inside folders included.
     */
    public static void getAppList(List<ScreenCellInfo> screenList, List<ApplicationInfo> dstList) {
        for (ScreenCellInfo iter : screenList) {
            iter.getAppList(dstList);
        }
    }

    public void getAppList(List<ApplicationInfo> dstList) {
        for (ItemInfo iter : mChildren) {
            if (iter instanceof AppsFolderInfo) {
                ((AppsFolderInfo) iter).getAppList(dstList);
            } else if (iter instanceof ApplicationInfo) {
                dstList.add((ApplicationInfo) iter);
            }
        }
    }

    /**
     * A copy of the pages with their item lists copied, so the copy can be changed alone.
     */
    public static List<ScreenCellInfo> newList(List<ScreenCellInfo> list) {
        final List<ScreenCellInfo> result = new ArrayList<ScreenCellInfo>();
        for (ScreenCellInfo iter : list) {
            final ScreenCellInfo copy = new ScreenCellInfo(iter.mId);
            copy.copyFlags(iter);
            copy.mScreenId = iter.mScreenId;
            copy.mScreenIndex = iter.mScreenIndex;
            copy.mScreenNumUnounted = iter.mScreenNumUnounted;
            copy.mLayoutType = iter.mLayoutType;
            // The item objects are shared with the source page; only the list is new.
            copy.mChildren.addAll(iter.mChildren);
            result.add(copy);
        }
        return result;
    }
}
