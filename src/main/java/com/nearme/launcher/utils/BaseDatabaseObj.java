/*
 * Base class for objects stored through the layout DAOs, keeping their persistence state as bit
 * flags from BasePropertyObj plus a stored data hash. Subclasses supply id handling, the column
 * values and, optionally, children. The DAO uses isFromDatabase to choose between insert and
 * update and compares the data hash to skip unchanged rows. The two IDispatchParam strategies
 * prepare ids before a write, and the static helpers forward icon-cache callbacks to each object
 * in a list.
 */
package com.nearme.launcher.utils;

import android.content.ContentValues;

import com.nearme.launcher.common.Preconditions;
import com.oppo.launcher.IconCache;

import java.util.List;

public abstract class BaseDatabaseObj extends BasePropertyObj {
    /**
     * Each flag is its own bit, so several can be set together; e.g. from-database plus
     * data-changed gives 0x18.
     */
    public static final int FLAG_DATA_CHANGED = 0x00000008;
    public static final int FLAG_FROM_DATABASE = 0x00000010;
    public static final int FLAG_DELETE_FROM_DATABASE = 0x00000020;
    public static final int FLAG_NOT_MOUNTED_APP = 0x00000040;
    public static final int FLAG_DETECTED_OBJ = 0x00000080;

    public static final long NO_ID = -1;

    /**
     * Hash of the data as last read or written; it stays 0 until set.
     */
    private int mDataHashCode = 0;

    public static interface IDispatchParam {
        void doDispatch(BaseDatabaseObj obj);
    }

    public static final IDispatchParam DISPATCH_PARAM_SETID = new IDispatchParam() {
        @Override
        public void doDispatch(BaseDatabaseObj obj) {
            // Only objects that are new and have no id get one; loaded rows keep theirs.
            if (!obj.isFromDatabase() && obj.getId() == NO_ID) {
                obj.generateId();
            }
        }
    };

    public static final IDispatchParam DISPATCH_PARAM_FORCE_WRITE = new IDispatchParam() {
        @Override
        public void doDispatch(BaseDatabaseObj obj) {
            // Turns a loaded row into a new one with a fresh id, so the next writeInstance inserts
            // a copy instead of updating the old row.
            if (obj.isFromDatabase()) {
                obj.setFromDatabase(false);
                obj.setId(NO_ID);
            }
            if (!obj.isFromDatabase() && obj.getId() == NO_ID) {
                obj.generateId();
            }
        }
    };

    public BaseDatabaseObj() {
        mDataHashCode = 0;
    }

    /**
     * Flags are copied by the super constructor, but mDataHashCode keeps its default 0 rather than
     * the source's hash.
     */
    public BaseDatabaseObj(BaseDatabaseObj rhs) {
        super(rhs);
    }

    public final void setFromDatabase(boolean isFromDatabase) {
        mutateFlags(isFromDatabase, FLAG_FROM_DATABASE);
    }

    public final boolean isFromDatabase() {
        return hasFlags(FLAG_FROM_DATABASE);
    }

    public void setDeleteFromDatabase(boolean shouldDelete) {
        mutateFlags(shouldDelete, FLAG_DELETE_FROM_DATABASE);
    }

    public boolean shouldDeleteFromDatabase() {
        return hasFlags(FLAG_DELETE_FROM_DATABASE);
    }

    public void setNotMounted(boolean notMounted) {
        mutateFlags(notMounted, FLAG_NOT_MOUNTED_APP);
    }

    public boolean isNotMounted() {
        return hasFlags(FLAG_NOT_MOUNTED_APP);
    }

    public boolean isDetached() {
        return hasFlags(FLAG_DETECTED_OBJ);
    }

    public void setDetached(boolean isDetached) {
        mutateFlags(isDetached, FLAG_DETECTED_OBJ);
    }

    public final void setDataChanged(boolean isDataChanged) {
        mutateFlags(isDataChanged, FLAG_DATA_CHANGED);
    }

    public final boolean isDataChanged() {
        return hasFlags(FLAG_DATA_CHANGED);
    }

    public abstract long getId();

    public abstract long generateId();

    public abstract void setId(long id);

    public boolean hasChildren() {
        return false;
    }

    public List<? extends BaseDatabaseObj> getChildren() {
        // Subclasses that return true from hasChildren must override this, because the base
        // version fails its state check.
        Preconditions.checkState(false);
        return null;
    }

    public void wrapValues(ContentValues values) {
        // Clearing first keeps values left in a shared WriteParam from a previous row out of this
        // one.
        values.clear();
    }

    public void setDataHashCode(int hashCode) {
        mDataHashCode = hashCode;
    }

    public int getDataHashCode() {
        return mDataHashCode;
    }

    public int updateDataHashCode() {
        // Based on hashCode(), so the skip test in writeInstance sees a change only if the
        // subclass's hashCode reflects it.
        mDataHashCode = hashCode();
        return mDataHashCode;
    }

    public int getTotalCount() {
        return 1;
    }

    public void onRequestUpdateInstance(IconCache iconCache) {
    }

    public void onDispatchInstance(IconCache iconCache) {
    }

    public static void dispatchUpdateInstance(
            List<? extends BaseDatabaseObj> list,
            IconCache iconCache) {
        for (BaseDatabaseObj iter : list) {
            iter.onRequestUpdateInstance(iconCache);
        }
    }

    public static void dispatchInstance(
            List<? extends BaseDatabaseObj> list,
            IconCache iconCache) {
        for (BaseDatabaseObj iter : list) {
            iter.onDispatchInstance(iconCache);
        }
    }
}
