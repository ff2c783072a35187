/*
 * Holds one desktop page or the dock with its shortcuts, folders and widgets, and prepares them to
 * be saved. During loading, checkAvailable lays out the page's widgets and then its items against
 * a shared LoadContext, dropping anything that is unavailable or does not fit and queuing it in
 * that context for deletion. dispatchList then numbers the desktop pages in list order, and
 * dispatch stamps each child with the page's container and screen id. mFolders mirrors the
 * FolderInfo entries of mItems and is updated wherever mItems changes. wrapValues writes the
 * page's own row.
 */
package com.oppo.launcher;

import android.annotation.SuppressLint;
import android.content.ContentValues;

import com.nearme.launcher.LoadContext;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.BaseDatabaseObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One desktop page (a workspacescreens row, page id 1000..1008) or the dock bar (page id 999),
 * with the shortcuts, folders and widgets placed on it.
 */
@SuppressLint("UseSparseArrays")
public class WorkspaceScreenData extends BaseDatabaseObj {
    public static final String TAG = "WorkspaceScreenData";

    /**
     * Starts as NO_ID; generateId assigns a real id only to a desktop page.
     */
    public long mId = NO_ID;
    public int mScreenId;
    public int mScreenIndex;
    public int mLayoutType;
    /** Shortcuts and folders. */
    public final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
    public final ArrayList<LauncherAppWidgetInfo> mAppWidgets = new ArrayList<LauncherAppWidgetInfo>();
    /** The folders of mItems by id. */
    public final HashMap<Integer, FolderInfo> mFolders = new HashMap<Integer, FolderInfo>();
    private final boolean mIsWorkspace;

    private WorkspaceScreenData(boolean isWorkspace) {
        mIsWorkspace = isWorkspace;
        // A desktop page starts at -1, which dispatchList replaces because it lies outside
        // SCREEN_MIN_ID..SCREEN_MAX_ID; the dock keeps the fixed hotseat id.
        mScreenId = isWorkspace ? -1 : LauncherSettings.IWorkspaceScreens.HOTSEAT_SCREEN_ID;
    }

    /**
     * A desktop page (true) or the dock bar (false).
     */
    public static WorkspaceScreenData newInstance(boolean isWorkspace) {
        return new WorkspaceScreenData(isWorkspace);
    }

    private long getContainer() {
        return mIsWorkspace ? LauncherSettings.BaseLauncherColumns.CONTAINER_DESKTOP
                : LauncherSettings.BaseLauncherColumns.CONTAINER_HOTSEAT;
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
        // The dock never gets a generated id, and a page that already has an id keeps it, so
        // repeated calls return the same value.
        if (mIsWorkspace && mId == NO_ID) {
            mId = LauncherProvider.generateIdForWorkspaceScreens();
        }
        return mId;
    }

    public void clear() {
        mItems.clear();
        mAppWidgets.clear();
        mFolders.clear();
    }

    @Override
    public boolean hasChildren() {
        // mFolders is not checked, because every folder is also in mItems.
        return !mItems.isEmpty() || !mAppWidgets.isEmpty();
    }

    @Override
    public List<? extends ItemInfo> getChildren() {
        // Widgets come before items, in a new list, so changing the result leaves this page
        // untouched.
        final List<ItemInfo> list = new ArrayList<ItemInfo>(mAppWidgets);
        list.addAll(mItems);
        return list;
    }

    @Override
    public void onDispatchInstance(IconCache iconCache) {
        dispatchInstance(mItems, iconCache);
    }

    @Override
    public void onRequestUpdateInstance(IconCache iconCache) {
        dispatchUpdateInstance(mItems, iconCache);
    }

    /**
     * Keeps the items that are available and fit in the free cells, in order, widgets first;
     * the others are dropped and their rows queued for deletion.
     */
    public void checkAvailable(LoadContext context) {
        // The layout is reset before anything is placed; the flag is true for the dock. Widgets
        // are placed first, so they claim their cells before any shortcut or folder.
        context.resetLayout(!mIsWorkspace);
        final List<ItemInfo> removeList = new ArrayList<ItemInfo>();
        for (LauncherAppWidgetInfo iter : mAppWidgets) {
            if (iter.checkAvailable(context) && context.canLayout(iter)) {
                context.layout(iter);
            } else {
                removeList.add(iter);
            }
        }
        mAppWidgets.removeAll(removeList);
        for (ItemInfo iter : mItems) {
            if (iter.checkAvailable(context) && context.canLayout(iter)) {
                context.layout(iter);
            } else {
                removeList.add(iter);
                // Keeps mFolders in step with mItems when a folder is dropped.
                if (iter instanceof FolderInfo) {
                    mFolders.remove(iter.mId);
                }
            }
        }
        mItems.removeAll(removeList);
        // Both dropped widgets and dropped items go on the context's delete list.
        context.mFavoriteDeleteList.addAll(removeList);
    }

    /**
     * Puts the items into this page (container, page id) and gives the page and its items ids.
     */
    public void dispatch(ILayoutStrategy strategy, IDispatchParam param) {
        // The page itself goes to param before its children; all children then share this page's
        // container and screen id.
        mLayoutType = strategy.getType();
        param.doDispatch(this);
        final long container = getContainer();
        for (LauncherAppWidgetInfo iter : mAppWidgets) {
            iter.container = container;
            iter.screenId = mScreenId;
            iter.dispatch(strategy, param);
        }
        // The map is rebuilt while the items are dispatched, so each folder is keyed by the id it
        // holds after its own dispatch.
        mFolders.clear();
        for (ItemInfo iter : mItems) {
            iter.container = container;
            iter.screenId = mScreenId;
            iter.dispatch(strategy, param);
            if (iter instanceof FolderInfo) {
                mFolders.put(iter.mId, (FolderInfo) iter);
            }
        }
    }

    /**
     * Numbers the desktop pages by position (index i, id 1000 + i unless the page has an id in
     * range) and dispatches each.
     */
    public static void dispatchList(List<WorkspaceScreenData> list, ILayoutStrategy strategy, IDispatchParam param) {
        Preconditions.checkNotNull(list);
        final int count = list.size();
        for (int i = 0; i < count; i++) {
            final WorkspaceScreenData screen = list.get(i);
            // The index is the list position: for example, the third page gets index 2.
            screen.mScreenIndex = i;
            // For example, a page at position 2 whose id is still -1 becomes START_SCREEN_ID + 2,
            // while a page whose id is already in range keeps it.
            if (screen.mScreenId < LauncherSettings.IWorkspaceScreens.SCREEN_MIN_ID
                    || screen.mScreenId > LauncherSettings.IWorkspaceScreens.SCREEN_MAX_ID) {
                screen.mScreenId = LauncherSettings.IWorkspaceScreens.START_SCREEN_ID + i;
            }
            screen.dispatch(strategy, param);
        }
    }

    @Override
    public void wrapValues(ContentValues values) {
        super.wrapValues(values);
        // Writes the row's columns after the base class's values.
        values.put("_id", mId);
        values.put("layout_type", mLayoutType);
        values.put("screenId", mScreenId);
        values.put("screenNum", mScreenIndex);
    }

    @Override
    public int hashCode() {
        int r = 17;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves; for a small id such
        // as 5 this is just 5.
        r = 31 * r + (int) (mId ^ (mId >>> 32));
        r = 31 * r + mLayoutType;
        r = 31 * r + mScreenId;
        r = 31 * r + mScreenIndex;
        return r;
    }

    @Override
    public String toString() {
        final ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("id", mId);
        helper.add("screenId", mScreenId);
        helper.add("index", mScreenIndex);
        helper.add("items", mItems.size());
        helper.add("widgets", mAppWidgets.size());
        return helper.toString();
    }
}
