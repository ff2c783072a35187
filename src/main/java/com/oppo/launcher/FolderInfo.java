/*
 * Holds a folder's shortcuts in mChildren and tells registered listeners, such as folder icons, of
 * each add or remove, marking the row changed afterwards. Loading goes through CREATOR, which
 * reads the row and, from the database, the children. checkAvailable prunes children that are no
 * longer available and deletes a folder left empty. dispatch gives the folder its id before
 * placing the children row by row inside it, and the icon cache hooks pass on to each child.
 */
package com.oppo.launcher;

import com.nearme.launcher.LoadContext;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.FavoriteTableDao;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder on the desktop or in the dock bar; its shortcuts are favorites rows whose container is
 * the folder's id.
 */
public class FolderInfo extends ItemInfo {
    public static final String TAG = "FolderInfo";

    /**
     * Reads the folder row and, for rows from the database, its children.
     */
    public static final FavoriteTableDao.IFavoriteCreator<FolderInfo> CREATOR =
            new FavoriteTableDao.IFavoriteCreator<FolderInfo>() {
                @Override
                public FolderInfo create(FavoriteTableDao dao, CursorObj cursor, boolean bFromDB) {
                    final FolderInfo info = new FolderInfo();
                    info.createFrom(dao, cursor, bFromDB);
                    // Runs only after createFrom, so all fields and children just read are in
                    // place.
                    info.updateDataHashCode();
                    return info;
                }
            };

    public interface FolderListener {
        void onAdd(ShortcutInfo item);

        void onRemove(ShortcutInfo item);
    }

    public final ArrayList<ShortcutInfo> mChildren = new ArrayList<ShortcutInfo>();
    /**
     * acceptDrop in FolderIcon refuses drops while this is true.
     */
    public boolean opened;
    private final ArrayList<FolderListener> mListeners = new ArrayList<FolderListener>();

    public FolderInfo() {
        mItemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item) {
        mChildren.add(item);
        // Listeners run from a copy, so one that adds or clears listeners during its callback does
        // not break the loop.
        for (FolderListener iter : new ArrayList<FolderListener>(mListeners)) {
            iter.onAdd(item);
        }
        itemsChanged();
    }

    public void remove(ShortcutInfo item) {
        // Listeners hear onRemove even when the item was not a child.
        mChildren.remove(item);
        for (FolderListener iter : new ArrayList<FolderListener>(mListeners)) {
            iter.onRemove(item);
        }
        itemsChanged();
    }

    public void setTitle(String title) {
        this.title = title;
        itemsChanged();
    }

    /**
     * Marks the folder changed, so its row is written again.
     */
    public void itemsChanged() {
        setDataChanged(true);
    }

    public void addListener(FolderListener listener) {
        // A listener already present is not added again, so it is never called twice for one
        // change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public boolean findInfoForPackage(String packageName) {
        for (ShortcutInfo iter : mChildren) {
            // Matches only children whose intent names an explicit component; isPackageIn below
            // asks each child's bound instance instead.
            if (iter.intent != null && iter.intent.getComponent() != null
                    && iter.intent.getComponent().getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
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
        // Counts direct children only: a folder with 3 shortcuts adds 3 to the base count.
        return super.getTotalCount() + mChildren.size();
    }

    @Override
    public boolean isPackageIn(String pkgName) {
        for (ShortcutInfo iter : mChildren) {
            if (iter.isPackageIn(pkgName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        return !mChildren.isEmpty();
    }

    /**
     * Drops children that are no longer available, queueing their rows for deletion; a folder
     * left empty is deleted too.
     */
    @Override
    public boolean checkAvailable(LoadContext context) {
        final List<ShortcutInfo> removeList = new ArrayList<ShortcutInfo>();
        for (ShortcutInfo iter : mChildren) {
            if (!iter.checkAvailable(context)) {
                removeList.add(iter);
                context.mFavoriteDeleteList.add(iter);
            }
        }
        // Removed after the loop, since removing from mChildren while iterating it would throw.
        mChildren.removeAll(removeList);
        if (mChildren.isEmpty()) {
            // Example: both of 2 children gone means each is queued in mFavoriteDeleteList, and
            // the folder's own row is flagged for deletion and false is returned.
            setDeleteFromDatabase(true);
            return false;
        }
        return true;
    }

    @Override
    public void onDispatchInstance(IconCache cache) {
        for (ShortcutInfo iter : mChildren) {
            iter.onDispatchInstance(cache);
        }
    }

    @Override
    public void onRequestUpdateInstance(IconCache cache) {
        for (ShortcutInfo iter : mChildren) {
            iter.onRequestUpdateInstance(cache);
        }
    }

    /**
     * The folder gets its id first; children then fill its grid row by row, with the folder as
     * their container.
     */
    @Override
    public void dispatch(ILayoutStrategy strategy, IDispatchParam param) {
        // The parent dispatch runs first so that mId holds the folder's id before it becomes each
        // child's container.
        super.dispatch(strategy, param);
        final int countX = strategy.getFolderSizeX();
        final int count = mChildren.size();
        for (int i = 0; i < count; i++) {
            final ShortcutInfo item = mChildren.get(i);
            // Fills row by row: with 3 columns, child 4 goes to cellX 1, cellY 1.
            item.cellX = i % countX;
            item.cellY = i / countX;
            item.screenId = screenId;
            item.container = mId;
            item.dispatch(strategy, param);
        }
    }

    @Override
    public void createFrom(FavoriteTableDao dao, CursorObj cursor, boolean bFromDB) {
        super.createFrom(dao, cursor, bFromDB);
        // Rows not read from the database get no children here.
        if (bFromDB) {
            dao.readFolder(this);
        }
    }

    @Override
    void unbind() {
        super.unbind();
        // Clearing listeners stops a released folder from calling back its views.
        mListeners.clear();
    }

    @Override
    public int hashCode() {
        // Combines id, layout type, title and place; children and opened do not enter the hash,
        // and the long container is folded to an int by XOR of its two halves.
        int r = 17;
        r = 31 * r + mId;
        r = 31 * r + mLayoutType;
        r = 31 * r + (title == null ? 0 : title.toString().hashCode());
        r = 31 * r + (int) (container ^ (container >>> 32));
        r = 31 * r + screenId;
        r = 31 * r + cellX;
        r = 31 * r + cellY;
        return r;
    }

    @Override
    public String toString() {
        final ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("title", title);
        helper.add("cellX", cellX);
        helper.add("cellY", cellY);
        helper.add("children", mChildren.size());
        return helper.toString();
    }
}
