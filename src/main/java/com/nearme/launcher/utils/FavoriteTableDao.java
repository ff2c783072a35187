/*
 * Reads and writes launcher item rows in the favorites table, turning each row into an ItemInfo
 * through a creator chosen by its itemType column. Rows are selected by layout type, container and
 * screen id, either for a whole screen, the dock bar or one folder's children. Rows that no
 * creator can build are deleted while reading. It works either on a SQLiteDatabase directly or
 * through a content provider URI, where mNotify picks whether changes notify observers. Writes go
 * through writeList, once per screen section or per item's children.
 */
package com.nearme.launcher.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nearme.launcher.WebAppShortInfo;
import com.nearme.launcher.appwidget.NativeShortcutItemInfo;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.oppo.launcher.FolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherAppWidgetInfo;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.ShortcutInfo;
import com.oppo.launcher.WorkspaceScreenData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 	说明：表 favorites 的操作
 	1、layout_type
 	2、container
 	3、screenId
 */
@SuppressLint("UseSparseArrays")
public class FavoriteTableDao extends BaseLayoutTableDao<ItemInfo> implements LauncherSettings.IFavorites {

    public static final String TAG = FavoriteTableDao.class.getSimpleName();
    public static interface IFavoriteObj {
        public void createFrom(FavoriteTableDao dao, CursorObj cursor, boolean bFromDB);
    }

    public static interface IFavoriteCreator<T> {
        public T create(FavoriteTableDao dao, CursorObj cursor, boolean bFromDB);
    }

    /**
     * Maps itemType values to creators; filled lazily on the first lookup by find and shared by
     * all instances.
     */
    private static final Map<Integer, IFavoriteCreator<? extends ItemInfo>> mMap = new HashMap<Integer, IFavoriteCreator<? extends ItemInfo>>();

    /**
     * Chooses between CONTENT_URI and CONTENT_URI_NO_NOTIFICATION for the provider backend.
     */
    private boolean mNotify = false;
    private boolean mWriteBitmap = false;

    public FavoriteTableDao(SQLiteDatabase db) {
        super(new DBTableDaoImpl("favorites", db));
    }

    public FavoriteTableDao(Context context) {
        // The provider backend starts without observer notification; setNotify(false) re-applies
        // that URI, and the bitmap flag is cleared.
        super( new TableDaoImpl(context, CONTENT_URI_NO_NOTIFICATION));
        setNotify(false);
        setWriteBitmap(false);
    }

    protected Uri getUri() {
        return mNotify ? CONTENT_URI : CONTENT_URI_NO_NOTIFICATION;
    }

    public void setNotify(boolean notifyObservers) {
        mNotify = notifyObservers;
        // The URI is re-applied after each change so the backend's target follows the flag.
        setUri(getUri());
    }

    public boolean isNotify() {
        return mNotify;
    }

    public void setWriteBitmap(boolean bWriteBitmap) {
        mWriteBitmap = bWriteBitmap;
    }

    public boolean isWriteBitmap() {
        return mWriteBitmap;
    }

    public final void read(WorkspaceScreenData screen, long container) {
        Preconditions.checkNotNull(screen);
        // Only hotseat and desktop containers are screen-level; folder contents are read through
        // readFolder instead.
        Preconditions.checkState(container == CONTAINER_HOTSEAT || container == CONTAINER_DESKTOP);
        final List<ItemInfo> children = new ArrayList<ItemInfo>();
        final String where = whereScreenChildren(screen.mLayoutType, container, screen.mScreenId);
        read(children, where, null, ORDER_POSITION_ASC);
        // The screen is cleared only after the query has finished, then refilled in ascending
        // position order.
        screen.clear();
        for (final ItemInfo iter : children) {
            if (iter instanceof LauncherAppWidgetInfo) {
                screen.mAppWidgets.add((LauncherAppWidgetInfo) iter);
            } else if (iter instanceof FolderInfo) {
                // Folders are indexed by id in mFolders and also kept in mItems with the
                // shortcuts, so they occupy a cell like any other item.
                screen.mFolders.put(iter.mId, (FolderInfo) iter);
                screen.mItems.add(iter);
            } else if (iter instanceof ShortcutInfo) {
                screen.mItems.add(iter);
            } else {
                // Any other ItemInfo subtype reaching a screen fails this state check.
                Preconditions.checkState(false, "Unknown item:" + iter);
            }
        }
        children.clear();
    }

    public final void readDockBar(WorkspaceScreenData screen) {
        read(screen, CONTAINER_HOTSEAT);
    }

    public final void read(List<ItemInfo> list, String where, String[] whereArgs, String sortOrder) {
        Preconditions.checkNotNull(list);
        final List<Long> deleteList = new ArrayList<Long>();
        final CursorObj cursor = new CursorObj(queryImpl(where, whereArgs, sortOrder));
        try {
            // A null or empty cursor yields no items; moveBeforeFirst lets the while loop start on
            // the first row.
            if (!cursor.isNullOrEmpty() && cursor.moveBeforeFirst()) {
                while (cursor.moveToNext()) {
                    final ItemInfo item = readImpl(cursor);
                    if (item != null) {
                        list.add(item);
                    } else {
                        // Rows whose itemType has no creator, or whose creator returns null, are
                        // queued for deletion by row id.
                        deleteList.add(cursor.getId());
                    }
                }
            }
        } finally {
            cursor.close();
        }
        // Deletion waits until the cursor is closed, so the table is not changed while its rows
        // are still being read.
        for (final Long iter : deleteList) {
            delete(iter);
        }
        deleteList.clear();
    }

    public final void readFolder(FolderInfo folder) {
        Preconditions.checkNotNull(folder);
        // Existing children are dropped first, so the list ends up holding only the rows now in
        // the table.
        folder.mChildren.clear();
        readFolder(folder.mLayoutType, folder.mChildren, folder.mId);
    }

    public final void readFolder(int layoutType, List<ShortcutInfo> list, long folderId) {
        Preconditions.checkNotNull(list);
        final List<ItemInfo> tList = new ArrayList<ItemInfo>();
        final String where = whereFolderChildren(layoutType, folderId);
        read(tList, where, null, ORDER_POSITION_ASC);
        for (final ItemInfo iter : tList) {
            // Only shortcuts are kept as folder children; other item types stored in the folder's
            // container are skipped.
            if (iter instanceof ShortcutInfo) {
                list.add((ShortcutInfo) iter);
            }
        }
        tList.clear();
    }

    public final int sizeWithDownloadId(long downloadId) {
        // Locale.US keeps the digits ASCII; for download id 42 the selection is downloadId=42.
        String where = String.format(Locale.US, "%s=%d", "downloadId", downloadId);
        return sizeImpl(where, null);
    }

    public void writeScreen(final WorkspaceScreenData screen, final AllAppsScreenTableDao.WriteParam param) {
        Preconditions.checkNotNull(screen);
        // Widgets are written before the other items.
        writeList(screen.mAppWidgets, param);
        writeList(screen.mItems, param);
    }

    @Override
    public int writeChildren(final ItemInfo item, final AllAppsScreenTableDao.WriteParam param) {
        int count = 0;
        // The count is what writeList reports for the direct children; an item without children
        // yields 0.
        if (item.hasChildren()) {
            final List<? extends ItemInfo> list = item.getChildren();
            if (list != null) {
                count += writeList(list, param);
            }
        }
        return count;
    }

    public int deleteByDownloadId(long downloadId) {
        String where = String.format(Locale.US, "%s=%d", "downloadId", downloadId);
        return deleteImpl(where, null);
    }

    public int delete(ItemInfo item) {
        Preconditions.checkNotNull(item);
        // Folders need the wider delete so their contents are removed with them.
        if (item instanceof FolderInfo) {
            return delete((FolderInfo) item);
        } else {
            return delete(item.mId);
        }
    }

    /**
     * 删除 FolderInfo 对象，要求删除 _id为本身，以及 container 为自己的记录
     *
     * @param folder 要删除的 FolderInfo 对象
     * @return 删除的数量
     */
    public int delete(FolderInfo folder) {
        // For a folder with id 7 this is _id=7 OR container=7, removing the folder row and every
        // row stored inside it.
        String where = String.format(Locale.US, "%s=%d OR %s=%d", "_id", folder.mId,
                "container", folder.mId);
        return deleteImpl(where, null);
    }

    public int delete(List<ItemInfo> list) {
        Preconditions.checkNotNull(list);
        int count = 0;
        // The count sums the per-item results, so a folder contributes itself plus its children.
        for (final ItemInfo iter : list) {
            count += delete(iter);
        }
        return count;
    }

    public void deleteDockBar(int layoutType) {
        // Removes every dock bar row for one layout type, whatever its screen.
        String where = String.format(Locale.US, "%s=%d AND %s=%d", "layout_type", layoutType,
                "container", CONTAINER_HOTSEAT);
        deleteImpl(where, null);
    }

    public final Bitmap readBitmap(long idxId) {
        return readBitmapImpl(idWhere(idxId), null, null);
    }

    private final Bitmap readBitmapImpl(String selection, String[] selectionArgs, String sortOrder) {
        Bitmap b = null;
        final CursorObj oj = new CursorObj(queryImpl(selection, selectionArgs, sortOrder));
        try {
            // Only the first matching row is used; no row or a null icon blob gives null.
            if (oj.moveToFirst()) {
                final byte[] data = oj.getBlob("icon");
                if (data == null) {
                    return b;
                }
                // BitmapFactory returns null when the bytes cannot be decoded.
                b = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } finally {
            oj.close();
        }
        return b;
    }

    private final ItemInfo readImpl(CursorObj cursor) {
        final int type = cursor.getInt("itemType");
        final IFavoriteCreator<? extends ItemInfo> creator = find(type);
        // bFromDB is true because the item is built from a stored row; a null result marks the row
        // for deletion in read.
        return creator != null ? creator.create(this, cursor, true) : null;
    }

    public static final String whereFolderChildren(int layoutType, long folderId) {
        return String.format(Locale.US, "%s=%d AND %s=%d", "layout_type", layoutType,
                "container", folderId);
    }

    public static final String whereScreenChildren(int layoutType, long container, int screenId) {
        // All three columns must match, so the result holds one screen of one layout within one
        // container.
        return String.format(Locale.US, "%s=%d AND %s=%d AND %s=%d", "layout_type", layoutType,
                "container", container, "screenId", screenId);
    }

    private static final synchronized IFavoriteCreator<? extends ItemInfo> find(int type) {
        // Filled on the first call; the method is synchronized so concurrent first lookups cannot
        // see a half-filled map.
        if (mMap.isEmpty()) {
            // Types 0 and 1 share the shortcut creator.
            mMap.put(0, ShortcutInfo.CREATOR);
            mMap.put(1, ShortcutInfo.CREATOR);
            mMap.put(3, FolderInfo.CREATOR);
            mMap.put(1000, NativeShortcutItemInfo.CREATOR);
            mMap.put(5, LauncherAppWidgetInfo.CREATOR);
            mMap.put(1001, WebAppShortInfo.CREATOR);
        }
        // An unmapped type returns null, which makes read delete that row.
        return mMap.get(type);
    }
}
