/*
 * Reads and writes workspace screen rows, either through a content provider URI or directly on a
 * SQLiteDatabase, and uses a favorites DAO for each screen's contents. Reads filter by layout
 * type, or by layout type and screen number, sort by screen number, and turn each row into a
 * WorkspaceScreenData. When readAll is set, each screen's desktop favorites are filled in.
 * writeChildren sends a screen's widgets and items through that same favorites DAO, whose change
 * notifications both constructors turn off.
 */
package com.nearme.launcher.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.WorkspaceScreenData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WorkspaceScreenTableDao extends BaseLayoutTableDao<WorkspaceScreenData>
        implements LauncherSettings.IWorkspaceScreens {
    
    public static final String TAG = WorkspaceScreenTableDao.class.getSimpleName();

    public interface IWorkspaceScreenObj {
    }

    public final FavoriteTableDao mFavoriteDao;

    public WorkspaceScreenTableDao(Context context) {
        super(new TableDaoImpl(context, CONTENT_URI));
        mFavoriteDao = new FavoriteTableDao(context);
        mFavoriteDao.setNotify(false);
    }

    public WorkspaceScreenTableDao(SQLiteDatabase db) {
        super(new DBTableDaoImpl("workspacescreens", db));
        mFavoriteDao = new FavoriteTableDao(db);
        mFavoriteDao.setNotify(false);
    }

    public void read(int layoutType, List<WorkspaceScreenData> dataList, boolean readAll) {
        Preconditions.checkNotNull(dataList);
        
        final String selection = getLayoutWhere(layoutType);
        readImpl(dataList, readAll, selection);
    }

    /**
     * Returns the first matching row, or null when that screen number does not exist for the
     * layout. Locale.US keeps the %d digits ASCII under any default locale.
     */
    public WorkspaceScreenData read(int layoutType, int screenNum, boolean readAll) {
        List<WorkspaceScreenData> dataList = new ArrayList<WorkspaceScreenData>();
        final String selection = String.format(Locale.US, "%s=%d AND %s=%d", "layout_type", layoutType, "screenNum", screenNum);
        readImpl(dataList, readAll, selection);
        return dataList.isEmpty() ? null : dataList.get(0);
    }

    private void readImpl(List<WorkspaceScreenData> dataList, boolean readAll, final String selection) {
        final CursorObj cursor = new CursorObj(queryImpl(selection, null, ORDER_SCREEN_NUM_ASC));
        try {
            // A null or empty cursor leaves dataList untouched, and rows are appended to the list,
            // so existing entries are kept.
            if (cursor.isNullOrEmpty() || !cursor.moveBeforeFirst()) {
                return ;
            }

            while (cursor.moveToNext()) {
                WorkspaceScreenData item = toEntity(cursor, readAll);
                if (item != null) {
                    dataList.add(item);
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public int writeChildren(WorkspaceScreenData item, AllAppsScreenTableDao.WriteParam param) {
        int returnVal = 0;
        // Returns the sum of what writeList reports for the widgets and for the items.
        returnVal += this.mFavoriteDao.writeList(item.mAppWidgets, param);
        returnVal += this.mFavoriteDao.writeList(item.mItems, param);
        return returnVal;
    }

    private WorkspaceScreenData toEntity(CursorObj cursor, boolean readAll) {
        // Each row becomes an entity marked as coming from the database and hashed from its row
        // fields. Favorites load only when readAll is true, so with false the screens come back
        // without items.
        WorkspaceScreenData item = WorkspaceScreenData.newInstance(true);
        item.mId = cursor.getId();
        item.mLayoutType = cursor.getInt("layout_type");
        item.mScreenId = cursor.getInt("screenId");
        item.mScreenIndex = cursor.getInt("screenNum");
        item.setFromDatabase(true);
        item.updateDataHashCode();

        if (readAll) {
            this.mFavoriteDao.read(item, CONTAINER_DESKTOP);
        }

        return item;
    }
}
