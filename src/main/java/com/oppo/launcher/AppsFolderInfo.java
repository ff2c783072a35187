/*
 * Models an all-apps folder as an ordered list of application entries, with listeners told when
 * entries are added, removed or retitled. Rows are read from the all-apps table through CREATOR
 * and createFrom, which loads children only when detail is asked for. dispatch then gives each
 * child a cell inside the folder and sets the folder's id as the child's container.
 * checkAvailable, checkInstance and getUpdateList drop or flag children, and mark the folder for
 * deletion or as detached when none are left. Listener callbacks run synchronously on the caller's
 * thread, in the order the listeners were added.
 */
package com.oppo.launcher;

import android.content.ContentValues;
import android.content.Context;

import com.nearme.launcher.LoadContext;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ToStringHelper;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.AllAppsTableDao;
import com.nearme.launcher.utils.BaseDatabaseObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppsFolderInfo extends ItemInfo {
    public static final boolean DEBUG = false;
    public static final String TAG = "AppsFolderInfo";
    public final ArrayList<ApplicationInfo> mChildren;
    /**
     * Builds a folder from a cursor row; updateDataHashCode runs last so it sees the values
     * createFrom has just filled in.
     */
    public static final AllAppsTableDao.IAllAppsCreator<AppsFolderInfo> CREATOR = new AllAppsTableDao.IAllAppsCreator<AppsFolderInfo>() {
        public AppsFolderInfo create(AllAppsTableDao dao, CursorObj slot, boolean fill) {
            AppsFolderInfo info = new AppsFolderInfo();
            info.createFrom(dao, slot, fill);
            info.updateDataHashCode();
            return info;
        }
    };
    boolean opened;
    /**
     * Held until unbind or release clears them; the copy constructor does not carry them over.
     */
    ArrayList<AppsFolderListener> mListeners;
    private int mSmartGroupSize = 0;

    public interface AppsFolderListener {
        void onAdd(ApplicationInfo item);

        void onAddOriginal(ApplicationInfo item);

        void onRemove(ApplicationInfo item);

        void onTitleChanged(CharSequence title);

        void onItemsChanged();
    }

    public AppsFolderInfo() {
        this.mChildren = new ArrayList<ApplicationInfo>();
        this.mListeners = new ArrayList<AppsFolderListener>();
        this.mItemType = LauncherSettings.AllApps.ITEM_TYPE_APPSFOLDER;
    }

    /**
     * Deep-copies each non-null child, so the copy's children can change without touching rhs;
     * null children are dropped and listeners start empty.
     */
    public AppsFolderInfo(AppsFolderInfo rhs) {
        super(rhs);
        this.mChildren = new ArrayList<ApplicationInfo>();
        this.mListeners = new ArrayList<AppsFolderListener>();
        this.mSmartGroupSize = rhs.mSmartGroupSize;
        this.mChildren.clear();
        Iterator<ApplicationInfo> i$ = rhs.mChildren.iterator();
        while (i$.hasNext()) {
            ApplicationInfo iter = i$.next();
            if (iter != null) {
                ApplicationInfo copy = iter.deepCopy();
                this.mChildren.add(copy);
            }
        }
    }

    /**
     * Mixes identity, type, title, cell, span, screen and container with the usual 31 multiplier;
     * children are left out, so folders that differ only in contents hash alike.
     */
    public int hashCode() {
        return (((((((((((((((((((this.mId ^ (this.mId >>> 32)) + 527) * 31) + this.mLayoutType) * 31) + this.mItemType) * 31) + (this.title != null ? this.title.hashCode() : 0)) * 31) + this.cellX) * 31) + this.cellY) * 31) + this.spanX) * 31) + this.spanY) * 31) + this.screenId) * 31) + ((int) (this.container ^ (this.container >>> 32)));
    }

    public String toString() {
        ToStringHelper helper = new ToStringHelper("AppsFolderInfo");
        helper.add("title", this.title);
        helper.add("cellX", this.cellX);
        helper.add("cellY", this.cellY);
        helper.add("children", this.mChildren);
        return helper.toString();
    }

    public boolean hasChildren() {
        return !this.mChildren.isEmpty();
    }

    public List<? extends ItemInfo> getChildren() {
        return this.mChildren;
    }

    /**
     * Adds one per direct child to the base count.
     */
    public int getTotalCount() {
        return super.getTotalCount() + this.mChildren.size();
    }

    public void setFolderType(String type) {
        this.folderType = type;
    }

    public String getFolderType() {
        return this.folderType;
    }

    /**
     * Skips an item whose component name matches an existing child; otherwise appends it, calls
     * onAdd on each listener, then onItemsChanged.
     */
    public void add(ApplicationInfo item) {
        if (existApplicationInfo(item)) {
            return;
        }
        this.mChildren.add(item);
        Iterator i$ = this.mListeners.iterator();
        while (i$.hasNext()) {
            ((AppsFolderListener) i$.next()).onAdd(item);
        }
        itemsChanged();
    }

    /**
     * Clamps the index into [0, size]: with 3 children, index 9 appends at position 3 and index -2
     * inserts at 0. Listeners get onAddOriginal rather than onAdd.
     */
    public void add(int index, ApplicationInfo item) {
        if (existApplicationInfo(item)) {
            return;
        }
        if (index < 0) {
            index = 0;
        }
        if (index > this.mChildren.size()) {
            index = this.mChildren.size();
        }
        this.mChildren.add(index, item);
        Iterator i$ = this.mListeners.iterator();
        while (i$.hasNext()) {
            ((AppsFolderListener) i$.next()).onAddOriginal(item);
        }
        itemsChanged();
    }

    /**
     * Matches by component name, not identity, so a child with a null component name never counts
     * as a duplicate. Item must be non-null once any child has a component name.
     */
    private boolean existApplicationInfo(ApplicationInfo item) {
        Iterator i$ = this.mChildren.iterator();
        while (i$.hasNext()) {
            ApplicationInfo app = (ApplicationInfo) i$.next();
            if (app.componentName != null && app.componentName.equals(item.componentName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listeners get onRemove and onItemsChanged even when the item was not a child.
     */
    public void remove(ApplicationInfo item) {
        this.mChildren.remove(item);
        Iterator i$ = this.mListeners.iterator();
        while (i$.hasNext()) {
            ((AppsFolderListener) i$.next()).onRemove(item);
        }
        itemsChanged();
    }

    /**
     * Expects every child to have an intent with a component; a child without one makes this
     * throw.
     */
    public boolean findInfoForPackage(String packageName) {
        Iterator i$ = this.mChildren.iterator();
        while (i$.hasNext()) {
            if (((ApplicationInfo) i$.next()).intent.getComponent().getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same notifications as remove, but returns whether the item was actually present.
     */
    public boolean removeAppInfo(ApplicationInfo info) {
        boolean result = this.mChildren.remove(info);
        Iterator i$ = this.mListeners.iterator();
        while (i$.hasNext()) {
            ((AppsFolderListener) i$.next()).onRemove(info);
        }
        itemsChanged();
        return result;
    }

    /**
     * Sends onTitleChanged only; onItemsChanged is not fired for a rename.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        Iterator i$ = this.mListeners.iterator();
        while (i$.hasNext()) {
            ((AppsFolderListener) i$.next()).onTitleChanged(title);
        }
    }

    public boolean containsInstance(ItemInfo rhs) {
        Iterator<ApplicationInfo> i$ = this.mChildren.iterator();
        while (i$.hasNext()) {
            if (i$.next().isInstanceSame(rhs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Title must be non-null here, since toString is called on it.
     */
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("title", this.title.toString());
    }

    void addListener(AppsFolderListener listener) {
        this.mListeners.add(listener);
    }

    void removeListener(AppsFolderListener listener) {
        if (this.mListeners.contains(listener)) {
            this.mListeners.remove(listener);
        }
    }

    /**
     * Fired after every add and remove so listeners can refresh the whole contents.
     */
    void itemsChanged() {
        Iterator i$ = this.mListeners.iterator();
        while (i$.hasNext()) {
            ((AppsFolderListener) i$.next()).onItemsChanged();
        }
    }

    /**
     * Drops listeners but keeps children; release clears both.
     */
    void unbind() {
        super.unbind();
        this.mListeners.clear();
    }

    public void release() {
        super.release();
        this.mChildren.clear();
        this.mListeners.clear();
    }

    public void setSmartGroupSize(int smartGroupSize) {
        this.mSmartGroupSize = smartGroupSize;
    }

    public int getSmartGroupSize() {
        return this.mSmartGroupSize;
    }

    /**
     * Appends only children of the plain application type, without clearing the caller's list
     * first; a null list fails the precondition check.
     */
    public void getAppList(List<ApplicationInfo> list) {
        Preconditions.checkNotNull(list);
        for (ApplicationInfo iter : this.mChildren) {
            if (iter.mItemType == LauncherSettings.BaseLauncherColumns.ITEM_TYPE_APPLICATION) {
                list.add(iter);
            }
        }
    }

    public void onDispatchInstance(IconCache cache) {
        Iterator i$ = this.mChildren.iterator();
        while (i$.hasNext()) {
            ItemInfo iter = (ItemInfo) i$.next();
            iter.onDispatchInstance(cache);
        }
    }

    public void onRequestUpdateInstance(IconCache cache) {
        Iterator i$ = this.mChildren.iterator();
        while (i$.hasNext()) {
            ItemInfo iter = (ItemInfo) i$.next();
            iter.onRequestUpdateInstance(cache);
        }
    }

    /**
     * Children take the folder's current screenId and mId as container. Example: with a folder
     * width of 4, the sixth child (i = 5) gets cellX 1 and cellY 1. A width of 0 throws once there
     * is a child.
     */
    public void dispatch(ILayoutStrategy strategy, BaseDatabaseObj.IDispatchParam param) {
        super.dispatch(strategy, param);
        int count = this.mChildren.size();
        int spanX = strategy.getFolderSizeX();
        // Lay children out row by row in a grid that is spanX cells wide
        for (int i = 0; i != count; i++) {
            ApplicationInfo item = this.mChildren.get(i);
            item.cellX = i % spanX;
            item.cellY = i / spanX;
            item.screenId = this.screenId;
            item.container = this.mId;
            item.dispatch(strategy, param);
        }
    }

    /**
     * Gives the folder its id through super, then each child its own; the child ids are discarded
     * and only the folder's id is returned.
     */
    public long generateId() {
        long id = super.generateId();
        Iterator i$ = this.mChildren.iterator();
        while (i$.hasNext()) {
            ((ItemInfo) i$.next()).generateId();
        }
        return id;
    }

    /**
     * Folder ids come from the all-apps id sequence.
     */
    public long onGenerateId() {
        return LauncherProvider.generateIdForAllApps();
    }

    /**
     * Unavailable children are collected and removed after the loop, because removing inside the
     * for-each would throw ConcurrentModificationException. Those that ask for database deletion
     * also go into the context's delete list. An emptied folder marks itself for deletion and
     * returns false.
     */
    public boolean checkAvailable(LoadContext context) {
        List<ItemInfo> removeList = new ArrayList<ItemInfo>();
        for (ApplicationInfo iter : this.mChildren) {
            if (iter.checkAvailable(context)) {
                continue;
            } else {
                removeList.add(iter);
                if (iter.shouldDeleteFromDatabase()) {
                    context.mAllAppsDeleteList.add(iter);
                }
            }
        }
        this.mChildren.removeAll(removeList);
        removeList.clear();
        if (this.mChildren.isEmpty()) {
            setDeleteFromDatabase(true);
            return false;
        }
        return true;
    }

    public void wrapValues(ContentValues values) {
        super.wrapValues(values);
        wrapAllAppsValues(values);
    }

    /**
     * Children are read from the table only when isDetail is true; otherwise the folder stays
     * empty.
     */
    public void createFrom(AllAppsTableDao dao, CursorObj cursor, boolean isDetail) {
        super.createFrom(dao, cursor, isDetail);
        if (isDetail) {
            dao.readFolder(this);
        }
    }

    public boolean isPackageIn(String pkgName) {
        Iterator<ApplicationInfo> i$ = this.mChildren.iterator();
        while (i$.hasNext()) {
            if (i$.next().isPackageIn(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The folder itself never matches a package; isPackageIn checks the children.
     */
    public boolean isPackage(String pkgName) {
        return false;
    }

    public boolean isAvailable() {
        return !this.mChildren.isEmpty();
    }

    /**
     * The folder is flagged detached only when all of its children are detached. The rebind flag
     * is set when any child asks for a rebind and is never cleared here.
     */
    public void checkInstance(Context context, IconCache.FinishBindCallback callback) {
        // An empty folder keeps this true and so is marked detached.
        boolean allDetached = true;
        boolean allRequestRebind = false;
        for (ApplicationInfo iter : this.mChildren) {
            iter.checkInstance(context, callback);
            if (!iter.isDetached()) {
                allDetached = false;
            }
            if (iter.isRequestRebind()) {
                allRequestRebind = true;
            }
        }
        setDetached(allDetached);
        if (allRequestRebind) {
            setRequestRebind(allRequestRebind);
        }
    }

    /**
     * Iterates a snapshot because remove changes mChildren inside the loop. A detached child is
     * removed, which notifies listeners, and forces a rebind. Unlike checkInstance, the rebind
     * flag is set to false when no child asks for one, and the folder turns detached once it is
     * empty.
     */
    public void getUpdateList(List<ItemInfo> dstList) {
        List<ApplicationInfo> snapshot = new ArrayList<ApplicationInfo>(this.mChildren);
        boolean requestRebind = false;
        for (ApplicationInfo iter : snapshot) {
            iter.getUpdateList(dstList);
            if (iter.isDetached()) {
                requestRebind = true;
                remove(iter);
            } else if (iter.isRequestRebind()) {
                requestRebind = true;
            }
        }
        setDetached(!isAvailable());
        setRequestRebind(requestRebind);
    }

    /**
     * Counts the folder itself plus its children: 3 children give 4.
     */
    public int getTotalItemCount() {
        return this.mChildren.size() + 1;
    }
}
