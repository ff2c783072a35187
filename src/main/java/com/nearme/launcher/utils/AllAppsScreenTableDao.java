/*
 * Reads, writes and deletes rows of the all-apps screens table, one row per ScreenCellInfo page,
 * and hands each page's items to an AllAppsTableDao. Given a Context it goes through a content
 * URI; given an SQLiteDatabase it works on the "allappsscreens" table directly, and the item DAO
 * is built the same way. Writes use the base writeList, and writeChildren forwards a page's
 * mChildren to the item DAO when the WriteParam asks for dispatch.
 */
package com.nearme.launcher.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.ScreenCellInfo;

import java.util.List;

public class AllAppsScreenTableDao extends BaseLayoutTableDao<ScreenCellInfo> implements LauncherSettings.IAllAppsScreen {
    public static final String TAG = AllAppsScreenTableDao.class.getSimpleName();

    public final AllAppsTableDao mAllAppsDao;

    public AllAppsScreenTableDao(Context context) {
        super(new TableDaoImpl(context, CONTENT_URI));
        mAllAppsDao = new AllAppsTableDao(context);
    }

    public AllAppsScreenTableDao(SQLiteDatabase db) {
        super(new DBTableDaoImpl("allappsscreens", db));
        mAllAppsDao = new AllAppsTableDao(db);
    }

    public interface IAllAppsScreenObj {
    }

    /**
     * Options for one write pass: mDispatch recurses into children and mCheck skips updates of
     * rows whose hash is unchanged. The ContentValues is created on first use and reused, cleared,
     * for every row in the pass.
     */
    public static class WriteParam {
        public final boolean mDispatch;
        public final boolean mCheck;
        private ContentValues mValues;

        public WriteParam() {
            mDispatch = true;
            mCheck = false;
        }

        public WriteParam(boolean dispatch, boolean check) {
            mDispatch = dispatch;
            mCheck = check;
        }

        public ContentValues values() {
            if (mValues == null) {
                mValues = new ContentValues();
            }
            return mValues;
        }
    }

    /**
     * Pages are appended to list ordered by screen number; with fill set, each page's items are
     * loaded into its mChildren through the item DAO.
     */
    public void read(int layoutType, List<ScreenCellInfo> list, boolean fill) {
        String where = getLayoutWhere(layoutType);

        CursorObj cursor = new CursorObj(queryImpl(where, null, ORDER_SCREEN_NUM));
        try {
            // A null or empty cursor adds nothing, leaving list as it was.
            if (!cursor.isNullOrEmpty() && cursor.moveBeforeFirst()) {
                while (cursor.moveToNext()) {
                    ScreenCellInfo iter = toEntity(cursor);
                    if (iter != null) {
                        list.add(iter);
                        if (fill) {
                            mAllAppsDao.readScreen(iter);
                        }
                    }
                }
            }
        } finally {
            cursor.close();
        }

        return;
    }

    @Override
    public int writeChildren(ScreenCellInfo item, WriteParam param) {
        return mAllAppsDao.writeList(item.mChildren, param);
    }

    public final void write(List<ScreenCellInfo> list, boolean dispatch) {
        Preconditions.checkNotNull(list);
        // check is false, so every row that already came from the database is updated whether or
        // not its hash changed.
        writeList(list, new WriteParam(dispatch, false));
    }

    /**
     * Only the screen row is deleted, not its items, and the check that dispatch is false runs
     * after the row is already gone.
     */
    public void delete(ScreenCellInfo r, boolean dispatch) {
        Preconditions.checkNotNull(r);
        delete(r.mId);
        Preconditions.checkState(!dispatch);
    }

    public void delete(List<ScreenCellInfo> list, boolean dispatch) {
        Preconditions.checkNotNull(list);

        for (ScreenCellInfo iter : list) {
            delete(iter, dispatch);
        }
    }

    public void deleteLayout(int type) {
        String where = getLayoutWhere(type);
        deleteImpl(where, null);
    }

    private final ScreenCellInfo toEntity(CursorObj cursor) {
        long id = cursor.getId();

        ScreenCellInfo r = new ScreenCellInfo(id);
        // Marks the page as loaded so a later writeInstance updates it by id instead of inserting
        // it.
        r.setFromDatabase(true);
        r.mLayoutType = cursor.getInt("layout_type");
        r.setPagedId(cursor.getInt("screenId"));
        r.setPageIndex(cursor.getInt("screenNum"));
        // Records the current hash, so a write with mCheck set skips this page until its hashCode
        // changes.
        r.updateDataHashCode();
        return r;
    }
}
