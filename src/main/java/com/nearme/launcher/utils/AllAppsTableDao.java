/*
 * Data access for all-apps items, which are applications, folders and web apps kept in one table
 * and told apart by the itemType column. Reading maps each row to an ItemInfo through a creator
 * looked up by itemType, and rows that yield no item are deleted after the cursor is closed.
 * Selection strings for folder children, screen children and whole screens are built from
 * layout_type, container and screenId, and deleting a folder also deletes its children. Both
 * constructors start on the URI without observer notification; setNotify switches between the two
 * URIs.
 */
package com.nearme.launcher.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nearme.launcher.WebAppInfo;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.ScreenCellInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AllAppsTableDao extends BaseLayoutTableDao<ItemInfo> implements LauncherSettings.IAllApps {
    public static final String TAG = AllAppsTableDao.class.getSimpleName();

    /**
     * Static and shared by every instance; it is filled on the first lookup in find and only read
     * afterwards.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, IAllAppsCreator<? extends ItemInfo>> mMap =
            new HashMap<Integer, IAllAppsCreator<? extends ItemInfo>>();

    /**
     * Mirrors the URI in use: true selects CONTENT_URI, false the no-notification URI.
     */
    private boolean mNotify;
    private boolean mWriteBitmap;

    public AllAppsTableDao(Context context) {
        super(new TableDaoImpl(context, CONTENT_URI_NO_NOTIFICATION));
        setNotify(false);
        setWriteBitmap(false);
    }

    public AllAppsTableDao(SQLiteDatabase db) {
        super(new DBTableDaoImpl("allapps", db));
        setNotify(false);
        setWriteBitmap(false);
    }

    public boolean isNotify() {
        return mNotify;
    }

    public void setNotify(boolean notify) {
        mNotify = notify;
        // Swapping the URI affects every later query, insert, update and delete made through this
        // DAO.
        setUri(mNotify ? CONTENT_URI : CONTENT_URI_NO_NOTIFICATION);
    }

    public void setWriteBitmap(boolean isWriteBitmap) {
        mWriteBitmap = isWriteBitmap;
    }

    public boolean isWriteBitmap() {
        return mWriteBitmap;
    }

    public interface IAllAppsObj {
        void createFrom(AllAppsTableDao dao, CursorObj cursor, boolean readChildren);
    }

    public interface IAllAppsCreator<T> {
        T create(AllAppsTableDao dao, CursorObj cursor, boolean readChildren);
    }

    /**
     * Appends items in cursor order. Row ids that produce no item are collected and deleted only
     * after the cursor is closed, so the table is not changed while the cursor is still open.
     */
    public final void read(List<ItemInfo> list, String where, String[] whereArgs, String order) {
        Preconditions.checkNotNull(list);
        List<Long> deleteList = new ArrayList<Long>();
        CursorObj cursor = new CursorObj(queryImpl(where, whereArgs, order));
        try {
            if (!cursor.isNullOrEmpty() && cursor.moveBeforeFirst()) {
                while (cursor.moveToNext()) {
                    ItemInfo iter = readImpl(cursor);
                    if (iter != null) {
                        list.add(iter);
                    } else {
                        deleteList.add(cursor.getId());
                    }
                }
            }
        } finally {
            cursor.close();
        }
        for (Long iter : deleteList) {
            delete(iter.longValue());
        }
        deleteList.clear();
    }

    public final void readFolder(AppsFolderInfo info) {
        Preconditions.checkNotNull(info);
        // Cleared first so a repeated call replaces the folder's children instead of appending
        // duplicates.
        info.mChildren.clear();
        readFolder(info.mLayoutType, info.mChildren, info.mId);
    }

    public final void readFolder(int layoutType, List<ApplicationInfo> list, long folderId) {
        Preconditions.checkNotNull(list);
        final String where = whereFolderChildren(layoutType, folderId);
        List<ItemInfo> tempList = new ArrayList<ItemInfo>();
        // Children come back ordered by position; any child that is not an ApplicationInfo fails
        // the state check.
        read(tempList, where, null, ORDER_POSITION_ASC);
        for (ItemInfo iter : tempList) {
            Preconditions.checkState(iter instanceof ApplicationInfo);
            list.add((ApplicationInfo) iter);
        }
    }

    public final void readScreen(ScreenCellInfo info) {
        Preconditions.checkNotNull(info);
        info.mChildren.clear();
        readScreen(info.mLayoutType, info.mChildren, info.mScreenId);
    }

    public final void readScreen(int layoutType, List<ItemInfo> list, int screenId) {
        Preconditions.checkNotNull(list);
        // The container term limits matches to main-menu items on this screen, so items held in
        // folders are not returned here.
        final String where = whereScreenChildren(layoutType, screenId);
        read(list, where, null, ORDER_POSITION_ASC);
    }

    public final void readScreenList(int layoutType, List<ScreenCellInfo> list) {
        Preconditions.checkNotNull(list);
        for (ScreenCellInfo iter : list) {
            readScreen(iter);
        }
    }

    @Override
    public int writeChildren(ItemInfo item, AllAppsScreenTableDao.WriteParam param) {
        // Returns the number of rows written for the whole subtree; an item that reports children
        // but returns a null list adds nothing.
        int r = 0;
        if (item.hasChildren()) {
            final List<? extends ItemInfo> list = item.getChildren();
            if (list != null) {
                r += writeList(list, param);
            }
        }
        return r;
    }

    public void writeScreen(ScreenCellInfo r, AllAppsScreenTableDao.WriteParam param) {
        writeList(r.mChildren, param);
    }

    public final int deleteByDownloadId(long downloadId) {
        // Locale.US keeps the digits ASCII; e.g. downloadId 42 gives the selection downloadId=42.
        final String where = String.format(Locale.US, "%s=%d", "downloadId", downloadId);
        return deleteImpl(where, null);
    }

    public final void delete(List<ItemInfo> list) {
        Preconditions.checkNotNull(list);
        for (ItemInfo iter : list) {
            delete(iter);
        }
    }

    public final int delete(ItemInfo r) {
        int i = 0;
        // Folders also delete their children, applications delete only their own row, and any
        // other type is rejected by checkArgument.
        if (r instanceof AppsFolderInfo) {
            i = deleteFolderImpl(r.mLayoutType, r.mId);
        } else if (r instanceof ApplicationInfo) {
            i = delete(r.mId);
        } else {
            Preconditions.checkArgument(false);
        }
        return i;
    }

    public final int deleteScreen(int layoutType, int screenId) {
        // Unlike whereScreenChildren there is no container term, so every row with this layout
        // type and screen id is deleted, folder children included.
        final String where = whereFullScreenChildren(layoutType, screenId);
        return deleteImpl(where, null);
    }

    public void deleteLayout(int type) {
        String where = getLayoutWhere(type);
        deleteImpl(where, null);
    }

    public final int sizeInExternal(String pkgName) {
        Preconditions.checkNotNull(pkgName);
        // Counts rows with this package name across all layouts; the name is bound as an argument,
        // not formatted into the text.
        final String where =
                String.format("%s=?", "packageName");
        return sizeImpl(where, new String[] { pkgName });
    }

    public final Bitmap readBitmap(long id) {
        return readBitmapImpl(idWhere(id), null, null);
    }

    public final Bitmap readBitmap(int layoutType, String pkgName, String clsName) {
        final String where = String.format(Locale.US, "%s=%d AND %s=? AND %s=?",
                "layout_type", layoutType, "packageName", "className");
        // bound as arguments; null keeps matching the literal text "null"
        return readBitmapImpl(where, new String[] { String.valueOf(pkgName), String.valueOf(clsName) }, null);
    }

    private final Bitmap readBitmapImpl(String where, String[] whereArgs, String order) {
        Bitmap bitmap = null;
        CursorObj cursor = new CursorObj(queryImpl(where, whereArgs, order));
        try {
            // No matching row, or a null icon blob, returns null; only the first matching row is
            // decoded, and decodeByteArray itself returns null for bytes it cannot decode.
            if (!cursor.moveToFirst()) {
                return bitmap;
            }
            byte[] buffer = cursor.getBlob("icon");
            if (buffer == null) {
                return bitmap;
            }
            return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        } finally {
            cursor.close();
        }
    }

    private ItemInfo readImpl(CursorObj cursor) {
        int itemType = cursor.getInt("itemType");
        IAllAppsCreator<? extends ItemInfo> creator = find(itemType);
        return creator != null ? creator.create(this, cursor, true) : null;
    }

    private int deleteFolderImpl(int layoutType, long folderId) {
        int r = 0;
        // The folder row's count is the result; child rows deleted by the next step are not added
        // to it.
        r = delete(folderId);
        final String where = whereFolderChildren(layoutType, folderId);
        deleteImpl(where, null);
        return r;
    }

    public static final String whereFolderChildren(int layoutType, long folderId) {
        // e.g. layoutType 1 and folderId 15 give layout_type=1 AND container=15.
        return String.format(Locale.US, "%s=%d AND %s=%d",
                "layout_type", layoutType, "container", folderId);
    }

    public static final String whereScreenChildren(int layoutType, int screenId) {
        return String.format(Locale.US, "%s=%d AND %s=%d AND %s=%d",
                "layout_type", layoutType, "container",
                CONTAINER_MAINMENU, "screenId", screenId);
    }

    public static final String whereFullScreenChildren(int layoutType, int screenId) {
        // e.g. layoutType 1 and screenId 3 give layout_type=1 AND screenId=3.
        return String.format(Locale.US, "%s=%d AND %s=%d",
                "layout_type", layoutType, "screenId", screenId);
    }

    /**
     * Known itemType codes are 0 for applications, 6 for folders and 1001 for web apps. An unknown
     * type returns null, so readImpl returns null and read deletes that row.
     */
    private synchronized IAllAppsCreator<? extends ItemInfo> find(int type) {
        if (mMap.isEmpty()) {
            mMap.put(ITEM_TYPE_APPLICATION,
                    ApplicationInfo.CREATOR);
            mMap.put(ITEM_TYPE_APPSFOLDER,
                    AppsFolderInfo.CREATOR);
            mMap.put(ITEM_TYPE_WEB_APPLICATION,
                    WebAppInfo.CREATOR);
        }
        return mMap.get(type);
    }
}
