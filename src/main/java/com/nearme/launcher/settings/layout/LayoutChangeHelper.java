/*
 * Moves a user's launcher data from one layout type to another when the layout changes.
 * changeLayoutStrategy decides which copies run. Each copy object follows the same template: it
 * reads the rows stored under the old type, converts them for the new strategy, and then deletes
 * and writes rows under the new type. Workspace screens are fitted row by row through
 * ScreenItemImpl and RowItemImpl, which shift rows up into free lines and drop what still does not
 * fit. Main menu and dock bar data are passed to model-side dispatch calls together with the new
 * strategy.
 */
package com.nearme.launcher.settings.layout;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nearme.launcher.MainMenuLoadContext;
import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherAppWidgetInfo;
import com.oppo.launcher.LauncherModel;
import com.oppo.launcher.ScreenCellInfo;
import com.oppo.launcher.WorkspaceScreenData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayoutChangeHelper {

    public static final String TAG = "LayoutChangeHelper";

    /**
     * The Context is shared with every copy object through getContext, and it also serves the
     * content-provider existence check.
     */
    private final Context mContext;

    public LayoutChangeHelper(Context context) {
        mContext = context;
    }

    public final Context getContext() {
        return mContext;
    }

    /**
     * Returns true when workspace screen rows are already stored for layoutType, using the
     * factory's content query.
     */
    public boolean checkLayoutTypeExists(int layoutType) {
        return LayoutStrategyFactory.checkLayoutExist(getContext(), layoutType);
    }

    /**
     * Nothing happens when both strategies have the same type. The workspace and main menu are
     * copied only when no workspace screen rows exist yet for the new type, so data already saved
     * for that layout is kept. Those two copies delete nothing before writing, so they depend on
     * this check. The dock bar is copied on every type change, and its copy removes the new type's
     * dock bar rows first.
     */
    public void changeLayoutStrategy(ILayoutStrategy oldStrategy, ILayoutStrategy newStrategy) {
        if (oldStrategy.getType() != newStrategy.getType()) {
            if (!LayoutStrategyFactory.checkLayoutExist(getContext(), newStrategy.getType())) {
                copyWorkspace(oldStrategy, newStrategy);
                copyMainMenu(oldStrategy, newStrategy);
            }
            copyHotSeat(oldStrategy, newStrategy);
        }
    }

    private void copyHotSeat(ILayoutStrategy oldStrategy, ILayoutStrategy newStrategy) {
        AbstractTypeCopy copy = new HotSeatCopyImpl(this, oldStrategy, newStrategy);
        copy.execute();
    }

    private void copyWorkspace(ILayoutStrategy oldStrategy, ILayoutStrategy newStrategy) {
        AbstractTypeCopy copy = new WorkspaceCopyImpl(this, oldStrategy, newStrategy);
        copy.execute();
    }

    private void copyMainMenu(ILayoutStrategy oldStrategy, ILayoutStrategy newStrategy) {
        AbstractTypeCopy copy = new MainMenuCopyImpl(this, oldStrategy, newStrategy);
        copy.execute();
    }

    /**
     * Fits one workspace screen's items into a grid mSizeX columns wide and mSizeY rows tall. One
     * instance is reused for every screen, and both lists are cleared at the start of each pass,
     * so rows from an earlier screen never carry into the next.
     */
    private static class ScreenItemImpl {
        private final int mSizeX;
        private final int mSizeY;
        private final List<RowItemImpl> mRowList = new ArrayList<>();
        private final List<RowItemImpl> mFilterList = new ArrayList<>();

        public ScreenItemImpl(int sizeX, int sizeY) {
            mSizeX = sizeX;
            mSizeY = sizeY;
        }

        /**
         * Returns a new list holding only the items that fit. Their cellY is rewritten in place on
         * the same ItemInfo objects, and items left out are simply absent from the result.
         */
        public List<ItemInfo> filterList(List<ItemInfo> list) {
            updateRowList(list);
            return filterImpl();
        }

        /**
         * Groups items by cellY, then links the non-empty rows in ascending order into a doubly
         * linked chain. Empty grid rows leave gaps in the chain, and those gaps later let the rows
         * below move up. Items with a negative cellY never get a row, so they are dropped. An
         * empty input gives no rows and an empty result.
         */
        @SuppressLint("UseSparseArrays")
        private void updateRowList(List<ItemInfo> list) {
            mRowList.clear();
            Map<Integer, List<ItemInfo>> map = new HashMap<>();
            int maxCellY = 0;
            for (ItemInfo iter : list) {
                if (map.get(iter.cellY) == null) {
                    map.put(iter.cellY, new ArrayList<ItemInfo>());
                    if (maxCellY < iter.cellY) {
                        maxCellY = iter.cellY;
                    }
                }
                List<ItemInfo> value = map.get(iter.cellY);
                value.add(iter);
            }
            RowItemImpl prevItem = null;
            for (int i = 0; i <= maxCellY; ++ i) {
                List<ItemInfo> value = map.get(i);
                if (value != null && value.size() > 0) {
                    RowItemImpl rowItemImpl = new RowItemImpl(i);
                    rowItemImpl.setRowList(value);
                    rowItemImpl.setPrev(prevItem);
                    if (prevItem != null) {
                        prevItem.setNext(rowItemImpl);
                    }
                    prevItem = rowItemImpl;
                    mRowList.add(rowItemImpl);
                }
            }
            // Ends the chain explicitly, because the last row has no next row.
            if (prevItem != null) {
                prevItem.setNext(null);
            }
        }

        /**
         * Rows are handled top to bottom. A row moves up while its bottom edge (its row plus its
         * tallest span) lies past mSizeY. Example with mSizeY 4 and single-height rows at 0, 1, 2
         * and 4: row 4 ends at 5, and rows 0 to 2 cannot move, but row 2 ends at 3, below 4, so
         * row 4 moves to 3 and fits. If rows 0 to 4 are all filled, row 4 cannot move.
         */
        private List<ItemInfo> filterImpl() {
            mFilterList.clear();
            int size = mRowList.size();
            for (int i = 0; i != size; ++ i) {
                RowItemImpl iter = mRowList.get(i);
                // shift the row upwards until it fits or can move no further
                while (iter.getMaxRow() > mSizeY && iter.backward()) {
                }
                // A row whose start is still at or past mSizeY is discarded with all its items. A
                // row that starts inside the grid is kept even if some items overflow, and
                // applyRow removes those items.
                if (iter.getRow() < mSizeY) {
                    mFilterList.add(iter);
                }
            }
            List<ItemInfo> list = new ArrayList<>();
            for (RowItemImpl iter : mFilterList) {
                // The new cellY is written before the bounds check, so the check uses the row
                // after shifting.
                iter.applyRow(mSizeX, mSizeY);
                iter.fillList(list);
            }
            return list;
        }
    }

    /**
     * One row of items that share a start cellY, linked to its neighbours so that a row moves up
     * only when the rows above allow it. mMaxHeight is the tallest spanY in the row, so mRow plus
     * mMaxHeight is the first grid line below the whole row.
     */
    private static class RowItemImpl {
        private final List<ItemInfo> mList = new ArrayList<>();
        private int mMaxHeight;
        protected int mRow;
        protected RowItemImpl mNextItem;
        protected RowItemImpl mPrevItem;

        public RowItemImpl(int row) {
            mRow = row;
            mMaxHeight = 0;
        }

        public void setNext(RowItemImpl next) {
            mNextItem = next;
        }

        public void setPrev(RowItemImpl prev) {
            mPrevItem = prev;
        }

        /**
         * Copies the given items. A null list gives an empty row of height 0.
         */
        public void setRowList(List<ItemInfo> list) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            int maxHeight = 0;
            for (ItemInfo iter : mList) {
                if (maxHeight < iter.spanY) {
                    maxHeight = iter.spanY;
                }
            }
            mMaxHeight = maxHeight;
        }

        public void fillList(List<ItemInfo> list) {
            if (list != null) {
                list.addAll(mList);
            }
        }

        /**
         * Moves every item to this row's current index, then removes items whose right or bottom
         * edge passes sizeX or sizeY. For example, with sizeY 4, an item with spanY 2 at row 3
         * ends at 5 and is removed.
         */
        public void applyRow(int sizeX, int sizeY) {
            List<ItemInfo> removeList = new ArrayList<ItemInfo>();
            for (ItemInfo iter : mList) {
                iter.cellY = mRow;
                if (!iterFilter(iter, sizeX, sizeY)) {
                    removeList.add(iter);
                }
            }
            mList.removeAll(removeList);
        }

        /**
         * Edges are exclusive: an item at cellX 2 with spanX 2 ends at 4 and still fits in 4
         * columns.
         */
        private boolean iterFilter(ItemInfo itemInfo, int countX, int countY) {
            int maxX = itemInfo.cellX + itemInfo.spanX;
            int maxY = itemInfo.cellY + itemInfo.spanY;
            return (maxX <= countX && maxY <= countY);
        }

        public int getRow() {
            return mRow;
        }

        /**
         * This is an exclusive bottom edge; for example, row 2 with a tallest span of 2 gives 4.
         */
        public int getMaxRow() {
            return mMaxHeight + mRow;
        }

        /**
         * Moves the row up one line and returns true when it is not at row 0 and one of three
         * things holds: it is the first row, the previous row could itself move up, or the
         * previous row ends before this row starts. The previous row is asked to move first,
         * recursively up the chain, so the rows above are compacted before the gap check. Example:
         * a previous row at 0 with height 1 ends at 1, so a row at 2 may move to 1, but a row at 1
         * may not.
         */
        public boolean backward() {
            boolean ret = false;
            if (mRow > 0 && (mPrevItem == null || mPrevItem.backward() || mPrevItem.getMaxRow() < mRow)) {
                mRow --;
                ret = true;
            }
            return ret;
        }
    }

    /**
     * Reads the old type's main menu screens and passes them to ScreenCellInfo.dispatchList with
     * the new strategy and the force-write flag. It then rebuilds the list through
     * MainMenuLoadContext.checkAllApps against the new strategy and writes the result. No main
     * menu rows of the new type are removed before writing.
     */
    private static class MainMenuCopyImpl extends AbstractTypeCopy {

        private final List<ScreenCellInfo> mMainMenuList = new ArrayList<>();


        /**
         * The model comes from LauncherModel.getInstance(true), and its DAOs do every read and
         * write in this copy.
         */
        private final LauncherModel mModel = LauncherModel.getInstance(true);

        public MainMenuCopyImpl(LayoutChangeHelper helper, ILayoutStrategy oldStrategy, ILayoutStrategy newStrategy) {
            super(helper, oldStrategy, newStrategy);
        }

        @Override
        protected void createFromOldStrategy() {
            mModel.mAllAppsScreenDao.read(sOldStrategy.getType(), mMainMenuList, true);
            ScreenCellInfo.dispatchList(mMainMenuList, sNewStrategy, ScreenCellInfo.DISPATCH_PARAM_FORCE_WRITE);
        }

        @Override
        protected void changeStrategy() {
            Context context = getContext();
            MainMenuLoadContext loadContext = new MainMenuLoadContext(context, sNewStrategy);
            loadContext.setLoadList(mMainMenuList);
            loadContext.checkAllApps();
            // The list is replaced by the load context's screens, and those are what
            // saveNewStrategy writes.
            mMainMenuList.clear();
            mMainMenuList.addAll(loadContext.mMainMenuScreenList);
        }

        @Override
        protected void deleteSavedNewStrategy(Context context) {
        }

        @Override
        protected void saveNewStrategy(Context context) {
            mModel.mAllAppsScreenDao.write(mMainMenuList, true);
        }
    }

    /**
     * Reads every workspace screen of the old type, fits each one into the new strategy's
     * workspace grid, and writes them back. The grid size is fixed at construction from
     * newStrategy.
     */
    private static class WorkspaceCopyImpl extends AbstractTypeCopy {
        private final List<WorkspaceScreenData> mList = new ArrayList<>();

        private final LauncherModel mModel = LauncherModel.getInstance(true);

        /**
         * One helper serves all screens; its lists are reset on each filterList call.
         */
        private final ScreenItemImpl mScreenHelper;
        public WorkspaceCopyImpl(LayoutChangeHelper helper, ILayoutStrategy oldStrategy, ILayoutStrategy newStrategy) {
            super(helper, oldStrategy, newStrategy);
            int sizeX = newStrategy.getWorkspaceCountX();
            int sizeY = newStrategy.getWorkspaceCountY();
            mScreenHelper = new ScreenItemImpl(sizeX, sizeY);
        }

        @Override
        protected void createFromOldStrategy() {
            mModel.mWorkspaceDao.read(sOldStrategy.getType(), mList, true);
        }

        @Override
        protected void changeStrategy() {
            for (WorkspaceScreenData iter : mList) {
                changeScreenImpl(iter);
            }
            // Dispatch runs only after every screen has been fitted, so it receives the adjusted
            // cell positions along with the new strategy.
            WorkspaceScreenData.dispatchList(mList, sNewStrategy, WorkspaceScreenData.DISPATCH_PARAM_FORCE_WRITE);
        }
        /**
         * Widgets and other items are merged so that rows are fitted across both kinds together.
         * The survivors are then split back by type: LauncherAppWidgetInfo instances return to
         * mAppWidgets and everything else goes to mItems. Items the filter dropped no longer
         * appear in either list.
         */
        private void changeScreenImpl(WorkspaceScreenData screen) {
            List<ItemInfo> list = new ArrayList<>();
            list.addAll(screen.mAppWidgets);
            list.addAll(screen.mItems);
            List<ItemInfo> dstList = mScreenHelper.filterList(list);
            screen.mAppWidgets.clear();
            screen.mItems.clear();
            for (ItemInfo iter : dstList) {
                if (iter instanceof LauncherAppWidgetInfo) {
                    screen.mAppWidgets.add((LauncherAppWidgetInfo)iter);
                } else {
                    screen.mItems.add(iter);
                }
            }
        }

        @Override
        protected void deleteSavedNewStrategy(Context context) {

        }

        @Override
        protected void saveNewStrategy(Context context) {
            mModel.mWorkspaceDao.writeList(mList, new AllAppsScreenTableDao.WriteParam(true, false));
        }
    }

    /**
     * Copies the dock bar. It reads the dock bar under the old type, dispatches it to the new
     * strategy, then deletes the new type's dock bar through the favorites DAO before writing it.
     */
    private static class HotSeatCopyImpl extends AbstractTypeCopy {

        private final WorkspaceScreenData mDockBarScreen = WorkspaceScreenData.newInstance(false);


        private final LauncherModel mModel = LauncherModel.getInstance(true);

        public HotSeatCopyImpl(LayoutChangeHelper helper, ILayoutStrategy oldStrategy, ILayoutStrategy newStrategy) {
            super(helper, oldStrategy, newStrategy);
        }

        protected void createFromOldStrategy() {
            // The layout type has to be set before readDockBar, which receives only the screen
            // object.
            mDockBarScreen.mLayoutType = sOldStrategy.getType();
            mModel.mFavoriteDao.readDockBar(mDockBarScreen);
        }

        protected void changeStrategy() {
            mDockBarScreen.dispatch(sNewStrategy, WorkspaceScreenData.DISPATCH_PARAM_FORCE_WRITE);
        }

        protected void deleteSavedNewStrategy(Context context) {
            mModel.mFavoriteDao.deleteDockBar(sNewStrategy.getType());
        }

        protected void saveNewStrategy(Context context) {
            mModel.mFavoriteDao.writeScreen(mDockBarScreen, new AllAppsScreenTableDao.WriteParam(true, false));
        }
    }

    /**
     * A template for copying one kind of layout data. execute fixes the order: load from the old
     * type, convert, then save, and save deletes before it writes. The steps share data only
     * through subclass fields, so they depend on running in this order.
     */
    private static abstract class AbstractTypeCopy {
        protected final LayoutChangeHelper mHelper;
        protected final ILayoutStrategy sOldStrategy;
        protected final ILayoutStrategy sNewStrategy;

        public AbstractTypeCopy(LayoutChangeHelper helper, ILayoutStrategy oldStrategy, ILayoutStrategy newStrategy) {
            mHelper = helper;
            sOldStrategy = oldStrategy;
            sNewStrategy = newStrategy;
        }

        public Context getContext() {
            return mHelper.getContext();
        }

        public void execute() {
            createFromOldStrategy();
            changeStrategy();
            save(mHelper.getContext());
        }

        protected void save(Context context) {
            deleteSavedNewStrategy(context);
            saveNewStrategy(context);
        }

        protected abstract void createFromOldStrategy();
        protected abstract void changeStrategy();
        protected abstract void deleteSavedNewStrategy(Context context);
        protected abstract void saveNewStrategy(Context context);
    }
}
