/*
 * Saves and restores launcher layout snapshots as rows of a history table, keeping a separate
 * snapshot for each layout type. toHistory turns a list of ScreenCellInfo into a tree of entities:
 * screens hold top-level items, and folders hold app entries. Its dispatch pass then gives each
 * entity a screen number, a grid cell computed from the strategy's column count, one shared
 * timestamp and the layout type. writeHistory deletes the rows for this layout type and inserts
 * every entity, writing each folder before its children so they can store its new row id as their
 * parent. queryHistory reads the distinct screens back, loads each screen's top-level rows and
 * then each folder's children, and create() rebuilds the launcher objects.
 */
package com.nearme.launcher.provider.dao;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;

import com.nearme.launcher.WebAppInfo;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.provider.NearmeScheme;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.TableDaoImpl;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.ScreenCellInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class HistoryTableDao
    extends AbstractTableDao
    implements NearmeScheme.ITableHistory
{
    /**
     * Shared base for app rows, both plain apps and web apps, which unlike folders also store a
     * package and class name.
     */
    public static abstract class HistoryAppEntity
        extends HistoryItemEntity
    {

        /**
         * Chooses the subclass from mItemType: 0 gives HistoryAppImplEntity and 1001 gives
         * HistoryWebAppEntity. Any other type trips Preconditions.checkState(false) and leaves
         * entity null, and the folder constructor skips null results.
         */
        private static HistoryAppEntity newInstance(ApplicationInfo applicationinfo)
        {
            HistoryAppEntity entity = null;
            switch(applicationinfo.mItemType)
            {
            default:
                Preconditions.checkState(false);
                break;

            case 0:
                entity = new HistoryAppImplEntity((com.oppo.launcher.ApplicationInfo)applicationinfo);
                break;

            case 1001: 
                entity = new HistoryWebAppEntity((WebAppInfo)applicationinfo);
                break;
            }
            return entity;
        }

        /**
         * Reads every stored column except item_type. The subclass chosen by newInstance(int) has
         * already set the item type, so it is not read here.
         */
        public void fill(HistoryTableDao historytabledao, CursorObj cursorobj)
        {
            mId = cursorobj.getLong("_id");
            mLayoutType = cursorobj.getInt("layout_type");
            mCreateTime = cursorobj.getLong("create_time");
            mTitle = cursorobj.getString("title");
            mPkgName = cursorobj.getString("pkg_name");
            mClsName = cursorobj.getString("cls_name");
            mScreen = cursorobj.getLong("screen");
            mParentId = cursorobj.getLong("parent");
            mX = cursorobj.getInt("position_x");
            mY = cursorobj.getInt("position_y");
            mAppId = cursorobj.getInt("app_id");
        }

        /**
         * Copies only the identity (component and title) from the launcher item; screen, cell and
         * parent are assigned later by dispatch.
         */
        protected HistoryAppEntity(com.oppo.launcher.ApplicationInfo applicationinfo)
        {
            this();
            mClsName = applicationinfo.componentName.getClassName();
            mPkgName = applicationinfo.componentName.getPackageName();
            mTitle = applicationinfo.getTitleString();
        }

        /**
         * Subclass constructors run after this one and may override these defaults, as the web app
         * entity does with type 1001.
         */
        public HistoryAppEntity()
        {
            mItemType = 0;
            mAppId = 0L;
        }
    }

    public static class HistoryAppImplEntity
        extends HistoryAppEntity
    {

        /**
         * Rebuilds a launcher app from the stored package and class. Only layout type, cell and
         * title are restored; screen and parent stay in the entity.
         */
        public ItemInfo create()
        {
            com.oppo.launcher.ApplicationInfo applicationinfo = new com.oppo.launcher.ApplicationInfo(new ComponentName(mPkgName, mClsName));
            applicationinfo.mLayoutType = mLayoutType;
            applicationinfo.cellX = mX;
            applicationinfo.cellY = mY;
            applicationinfo.title = mTitle;
            return applicationinfo;
        }

        protected HistoryAppImplEntity(com.oppo.launcher.ApplicationInfo applicationinfo)
        {
            super(applicationinfo);
            mItemType = 0;
            mAppId = 0L;
        }

        public HistoryAppImplEntity()
        {
            mItemType = 0;
            mAppId = 0L;
        }
    }

    private static class HistoryWebAppEntity extends HistoryAppEntity
    {

        /**
         * A web app is rebuilt from its stored app id alone; the package and class columns are not
         * used here.
         */
        public ItemInfo create()
        {
            WebAppInfo webappinfo = new WebAppInfo(mAppId);
            webappinfo.mLayoutType = mLayoutType;
            webappinfo.cellX = mX;
            webappinfo.cellY = mY;
            webappinfo.title = mTitle;
            return webappinfo;
        }

        /**
         * The web app id is kept so that create() can rebuild the item. The type 1001 replaces the
         * 0 set by the base constructor.
         */
        protected HistoryWebAppEntity(WebAppInfo webappinfo)
        {
            super(webappinfo);
            mAppId = webappinfo.mWebAppId;
            mItemType = 1001;
        }

        public HistoryWebAppEntity()
        {
            mItemType = 1001;
        }
    }

    /**
     * Base of every stored row. Its public fields mirror the table columns, and create() and
     * fill() are the two directions of conversion between a row and a launcher item.
     */
    public static abstract class HistoryItemEntity
    {

        /**
         * Inserts one row through the dao. When the insert returns an id other than -1, that id
         * goes into mId, which HistoryFoldEntity.write then hands to its children as their parent.
         */
        public void write(HistoryTableDao historytabledao, android.content.ContentValues contentvalues)
        {
            wrapValues(contentvalues);
            long id = historytabledao.insertImpl(contentvalues);
            if(id != -1L)
                mId = id;
        }

        protected void wrapValues(android.content.ContentValues contentvalues)
        {
            // The same ContentValues object is reused for every row in writeHistory, so it is
            // cleared first to keep keys from the previous row out of this insert.
            contentvalues.clear();
            contentvalues.put("layout_type", Integer.valueOf(mLayoutType));
            contentvalues.put("create_time", Long.valueOf(mCreateTime));
            contentvalues.put("item_type", Integer.valueOf(mItemType));
            contentvalues.put("title", mTitle);
            contentvalues.put("pkg_name", mPkgName);
            contentvalues.put("cls_name", mClsName);
            contentvalues.put("screen", Long.valueOf(mScreen));
            contentvalues.put("parent", Long.valueOf(mParentId));
            contentvalues.put("position_x", Integer.valueOf(mX));
            contentvalues.put("position_y", Integer.valueOf(mY));
            contentvalues.put("app_id", Long.valueOf(mAppId));
        }

        /**
         * Copies the dao's snapshot timestamp and layout type. toHistory sets mTimeMillis before
         * any dispatch runs, so every row in one snapshot gets the same create_time.
         */
        protected void dispatch(HistoryTableDao historytabledao)
        {
            mCreateTime = historytabledao.mTimeMillis;
            mLayoutType = historytabledao.mLayoutType;
        }

        /**
         * Factory used when taking a snapshot. Types 0 and 1001 go to the app factory; type 6
         * becomes a folder only when the object really is an AppsFolderInfo. Every other case
         * returns null, and callers drop null results.
         */
        public static HistoryItemEntity newInstance(ItemInfo iteminfo)
        {
            HistoryItemEntity historyitementity;
            switch(iteminfo.mItemType)
            {
            case 0:
            case 1001:
                historyitementity = HistoryAppEntity.newInstance((com.oppo.launcher.ApplicationInfo)iteminfo);
                break;

            case 6:
                if(iteminfo instanceof AppsFolderInfo)
                {
                    historyitementity = new HistoryFoldEntity((AppsFolderInfo)iteminfo);
                    break;
                }
                // not a folder object: handled like an unknown type

            default:
                historyitementity = null;
                break;
            }
            return historyitementity;
        }

        /**
         * Factory used when restoring. Unlike the ItemInfo overload, an unknown type here trips
         * checkState instead of quietly returning null.
         */
        public static HistoryItemEntity newInstance(int itemType)
        {
            HistoryItemEntity entity = null;
            switch(itemType)
            {
            case 0:
                entity = new HistoryAppImplEntity();
                break;

            case 6:
                entity = new HistoryFoldEntity();
                break;

            case 1001:
                entity = new HistoryWebAppEntity();
                break;

            default:
                Preconditions.checkState(false);
                break;
            }
            return entity;
        }

        /**
         * Reads item_type first to pick the subclass, then lets that subclass read the rest of the
         * row. For a folder this runs a further query for its children while this cursor is still
         * open.
         */
        public static HistoryItemEntity newInstance(HistoryTableDao historytabledao, CursorObj cursorobj)
        {
            int itemType = cursorobj.getInt("item_type");
            HistoryItemEntity historyitementity = newInstance(itemType);
            historyitementity.fill(historytabledao, cursorobj);
            return historyitementity;
        }

        public abstract ItemInfo create();

        public abstract void fill(HistoryTableDao historytabledao, CursorObj cursorobj);

        public long mAppId;
        public String mClsName;
        public long mCreateTime;
        public long mId;
        public int mItemType;
        public int mLayoutType;
        public long mParentId;
        public String mPkgName;
        public long mScreen;
        public String mTitle;
        public int mX;
        public int mY;

        /**
         * An mId of -1 means the row is not yet stored. A parent of -1 marks a top-level item,
         * which is exactly what HistoryScreenEntity.fill filters on.
         */
        public HistoryItemEntity()
        {
            mId = -1L;
            mParentId = -1L;
        }
    }

    /**
     * A folder row together with the app entries it contains.
     */
    public static final class HistoryFoldEntity extends HistoryItemEntity
    {

        /**
         * The folder row is inserted first so that mId holds its new row id. Each child then has
         * mParentId set to that id before its own insert, all through the same shared
         * ContentValues.
         */
        public void write(HistoryTableDao historytabledao, android.content.ContentValues contentvalues)
        {
            super.write(historytabledao, contentvalues);
            Iterator iterator = mChildren.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                HistoryAppEntity historyappentity = (HistoryAppEntity)iterator.next();
                historyappentity.mParentId = mId;
                historyappentity.write(historytabledao, contentvalues);
            } while(true);
        }

        /**
         * Same as the base column set except that pkg_name and cls_name are left out, because a
         * folder has no component.
         */
        protected void wrapValues(android.content.ContentValues contentvalues)
        {
            contentvalues.clear();
            contentvalues.put("layout_type", Integer.valueOf(mLayoutType));
            contentvalues.put("create_time", Long.valueOf(mCreateTime));
            contentvalues.put("item_type", Integer.valueOf(mItemType));
            contentvalues.put("title", mTitle);
            contentvalues.put("screen", Long.valueOf(mScreen));
            contentvalues.put("parent", Long.valueOf(mParentId));
            contentvalues.put("position_x", Integer.valueOf(mX));
            contentvalues.put("position_y", Integer.valueOf(mY));
            contentvalues.put("app_id", Long.valueOf(mAppId));
        }

        /**
         * After reading its own columns, a folder replaces its children with the rows whose parent
         * equals its row id. Those rows come back in position order.
         */
        public void fill(HistoryTableDao historytabledao, CursorObj cursorobj)
        {
            mId = cursorobj.getLong("_id");
            mLayoutType = cursorobj.getInt("layout_type");
            mCreateTime = cursorobj.getLong("create_time");
            mTitle = cursorobj.getString("title");
            mScreen = cursorobj.getLong("screen");
            mParentId = cursorobj.getLong("parent");
            mX = cursorobj.getInt("position_x");
            mY = cursorobj.getInt("position_y");
            mChildren.clear();
            historytabledao.queryFolderChildren(mChildren, mId);
        }

        /**
         * Places the children row by row inside the folder, using the main menu column count. For
         * example, with 4 columns the child at index 5 gets x = 5 % 4 = 1 and y = 5 / 4 = 1. Each
         * child also takes the folder's screen, which the screen's dispatch has already set.
         */
        protected void dispatch(HistoryTableDao historytabledao)
        {
            super.dispatch(historytabledao);
            int index = 0;
            int sizeX = historytabledao.mStrategy.getMainMenuCountX();
            Iterator iterator = mChildren.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                HistoryAppEntity historyappentity = (HistoryAppEntity)iterator.next();
                historyappentity.mScreen = mScreen;
                historyappentity.mX = index % sizeX;
                historyappentity.mY = index / sizeX;
                historyappentity.dispatch(historytabledao);
                index++;
            } while(true);
        }

        /**
         * Rebuilds the folder with its layout type, title and cell. Any child whose create() does
         * not return an ApplicationInfo is left out.
         */
        public ItemInfo create()
        {
            AppsFolderInfo appsfolderinfo = new AppsFolderInfo();
            appsfolderinfo.mLayoutType = super.mLayoutType;
            appsfolderinfo.title = super.mTitle;
            appsfolderinfo.cellX = super.mX;
            appsfolderinfo.cellY = super.mY;
            for(Iterator iterator = mChildren.iterator(); iterator.hasNext();)
            {
                HistoryAppEntity historyappentity = (HistoryAppEntity)iterator.next();
                ItemInfo child = historyappentity.create();
                if(child instanceof com.oppo.launcher.ApplicationInfo)
                    appsfolderinfo.mChildren.add((com.oppo.launcher.ApplicationInfo)child);
            }

            return appsfolderinfo;
        }

        /**
         * Converts each app in the folder; apps whose type the factory does not handle come back
         * null and are left out.
         */
        protected HistoryFoldEntity(AppsFolderInfo appsfolderinfo)
        {
            this();
            super.mTitle = appsfolderinfo.getTitleString();
            for(Iterator iterator = appsfolderinfo.mChildren.iterator(); iterator.hasNext();)
            {
                com.oppo.launcher.ApplicationInfo applicationinfo = (com.oppo.launcher.ApplicationInfo)iterator.next();
                HistoryAppEntity historyappentity = HistoryAppEntity.newInstance(applicationinfo);
                if(historyappentity != null)
                    mChildren.add(historyappentity);
            }

        }

        /**
         * List order is the order used for position assignment in dispatch and for insertion in
         * write.
         */
        public final List<HistoryAppEntity> mChildren = new ArrayList<HistoryAppEntity>();

        public HistoryFoldEntity()
        {
            super.mItemType = 6;
            super.mAppId = 0L;
        }
    }

    /**
     * Holds the top-level items of one screen. It has no row of its own; its screen number lives
     * only in the screen column of each item row.
     */
    public static final class HistoryScreenEntity
    {

        /**
         * Builds a screen with id -1 and drops any item whose create() returns null.
         */
        public ScreenCellInfo createScreen()
        {
            ScreenCellInfo screencellinfo = new ScreenCellInfo(-1L);
            for(Iterator iterator = mChildren.iterator(); iterator.hasNext();)
            {
                HistoryItemEntity historyitementity = (HistoryItemEntity)iterator.next();
                ItemInfo iteminfo = historyitementity.create();
                if(iteminfo != null)
                    screencellinfo.mChildren.add(iteminfo);
            }

            return screencellinfo;
        }

        /**
         * Writes each top-level item in order; folder items write their own children right after
         * themselves.
         */
        public void write(HistoryTableDao historytabledao, android.content.ContentValues contentvalues)
        {
            HistoryItemEntity historyitementity;
            for(Iterator iterator = mChildren.iterator(); iterator.hasNext(); historyitementity.write(historytabledao, contentvalues))
                historyitementity = (HistoryItemEntity)iterator.next();

        }

        /**
         * Replaces the children with the rows for this screen and layout type. mScreen and
         * mLayoutType must be set before this is called, as queryScreenEntity does.
         */
        public void fill(HistoryTableDao historytabledao)
        {
            mChildren.clear();
            // top-level items of this screen only; folder children are loaded by their folder
            String where = String.format(Locale.US, "%s=%d AND %s=%d AND %s=%d", new Object[] {
                "screen", Integer.valueOf(mScreen), "parent", Integer.valueOf(-1), "layout_type", Integer.valueOf(mLayoutType)
            });
            // Rows come back in ascending position order, so the list order matches the stored
            // layout.
            CursorObj cursorobj = new CursorObj(historytabledao.queryImpl(where, null, NearmeScheme.ITableHistory.SORT_ORDER_POSITION_ASC));
            try
            {
                // A null or empty cursor leaves the list empty, and queryHistory then leaves that
                // screen out.
                if(!cursorobj.isNullOrEmpty() && cursorobj.moveBeforeFirst())
                {
                    do
                    {
                        if(!cursorobj.moveToNext())
                            break;
                        HistoryItemEntity historyitementity = HistoryItemEntity.newInstance(historytabledao, cursorobj);
                        mChildren.add(historyitementity);
                    } while(true);
                }
            }
            finally
            {
                cursorobj.close();
            }
        }

        /**
         * Packs the items into consecutive cells in list order, so original cell positions are not
         * kept. For example, with 4 columns the sixth item (index 5) lands at x = 1, y = 1. Each
         * item's own dispatch runs in the loop update, after its screen and cell are set, which
         * lets a folder pass the screen on to its children.
         */
        protected void dispatch(HistoryTableDao historytabledao)
        {
            int index = 0;
            int sizeX = historytabledao.mStrategy.getMainMenuCountX();
            HistoryItemEntity historyitementity;
            for(Iterator iterator = mChildren.iterator(); iterator.hasNext(); historyitementity.dispatch(historytabledao))
            {
                historyitementity = (HistoryItemEntity)iterator.next();
                historyitementity.mX = index % sizeX;
                historyitementity.mY = index / sizeX;
                historyitementity.mScreen = mScreen;
                historyitementity.mParentId = -1L;
                index++;
            }

        }

        /**
         * Copied into the layout_type filter by fill.
         */
        public int mLayoutType;
        public final List<HistoryItemEntity> mChildren = new ArrayList<HistoryItemEntity>();
        /**
         * Screen number written to each item; -1 until toHistory or queryScreenEntity assigns one.
         */
        public int mScreen;

        /**
         * Drops screens with no convertible items and numbers the rest from 0 with no gaps. For
         * example, input screens 0, 1 and 2 where screen 1 yields nothing become screens 0 and 1.
         */
        public static List<HistoryScreenEntity> toHistory(HistoryTableDao historytabledao, List<ScreenCellInfo> list)
        {
            List<HistoryScreenEntity> screens;
            screens = new ArrayList<HistoryScreenEntity>();
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                ScreenCellInfo screencellinfo = (ScreenCellInfo)iterator.next();
                HistoryScreenEntity historyscreenentity = new HistoryScreenEntity(screencellinfo);
                if(!historyscreenentity.mChildren.isEmpty())
                    screens.add(historyscreenentity);
            }

            int index = 0;
            // Must happen before any dispatch, because every entity copies this value as its
            // create_time.
            historytabledao.mTimeMillis = System.currentTimeMillis();
            Iterator screenIterator = screens.iterator();
            do
            {
                if(!screenIterator.hasNext())
                    break;
                HistoryScreenEntity screen = (HistoryScreenEntity)screenIterator.next();
                int next = index + 1;
                screen.mScreen = index;
                screen.dispatch(historytabledao);
                index = next;
            } while(true);
            return screens;
        }

        /**
         * Converts each launcher item; items the factory does not handle come back null and are
         * skipped.
         */
        protected HistoryScreenEntity(ScreenCellInfo screencellinfo)
        {
            this();
            for(Iterator iterator = screencellinfo.mChildren.iterator(); iterator.hasNext();)
            {
                ItemInfo iteminfo = (ItemInfo)iterator.next();
                HistoryItemEntity historyitementity = HistoryItemEntity.newInstance(iteminfo);
                if(historyitementity != null)
                    mChildren.add(historyitementity);
            }

        }

        public HistoryScreenEntity()
        {
            mScreen = -1;
        }
    }


    /**
     * The layout type is read once here and then scopes every query, count and delete this dao
     * makes.
     */
    public HistoryTableDao(Context context, ILayoutStrategy ilayoutstrategy)
    {
        super(new TableDaoImpl(context, CONTENT_URI));
        mContext = context;
        mLayoutType = ilayoutstrategy.getType();
        mStrategy = ilayoutstrategy;
    }

    /**
     * Deletes only this layout type's rows, folder children included, and returns what deleteImpl
     * reports.
     */
    public int deleteHistory()
    {
        String where = String.format(Locale.US, "%s=%d", new Object[] {
            "layout_type", Integer.valueOf(mLayoutType)
        });
        return deleteImpl(where, null);
    }

    /**
     * Builds one entity per distinct stored screen, in ascending screen order, and skips screens
     * that load no top-level items. Screen numbers are kept as stored.
     */
    public List<HistoryScreenEntity> queryHistory()
    {
        List<HistoryScreenEntity> list = new ArrayList<HistoryScreenEntity>();
        Iterator iterator = queryScreens().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            HistoryScreenEntity historyscreenentity = queryScreenEntity(((Integer)iterator.next()).intValue());
            if(historyscreenentity != null && !historyscreenentity.mChildren.isEmpty())
                list.add(historyscreenentity);
        } while(true);
        return list;
    }

    /**
     * Collects the distinct screen values of this layout type in ascending order. list.contains
     * removes repeats, since many rows share a screen.
     */
    private List<Integer> queryScreens()
    {
        List<Integer> list = new ArrayList<Integer>();
        String where = String.format(Locale.US, "%s=%d", new Object[] {
            "layout_type", Integer.valueOf(mLayoutType)
        });
        Cursor cursor = queryImpl(where, null, SORT_ORDER_SCREEN_ASC);
        if(cursor != null)
        {
            try
            {
                int indexScreen = cursor.getColumnIndex("screen");
                // Moves the cursor before the first row so the loop starts at the beginning.
                cursor.moveToPosition(-1);
                while(cursor.moveToNext())
                {
                    int screen = cursor.getInt(indexScreen);
                    if(!list.contains(Integer.valueOf(screen)))
                        list.add(Integer.valueOf(screen));
                }
            }
            finally
            {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Counts every row of this layout type, folder children included.
     */
    public int size()
    {
        String where = String.format(Locale.US, "%s=%d", new Object[] {
            "layout_type", Integer.valueOf(mLayoutType)
        });
        return sizeImpl(where, null);
    }

    /**
     * Replaces this layout type's snapshot: the old rows are deleted first, then every screen is
     * written with one reused ContentValues.
     */
    public void writeHistory(List<HistoryScreenEntity> list)
    {
        deleteHistory();
        android.content.ContentValues contentvalues = new android.content.ContentValues();
        HistoryScreenEntity historyscreenentity;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); historyscreenentity.write(this, contentvalues))
            historyscreenentity = (HistoryScreenEntity)iterator.next();

    }

    public List<HistoryScreenEntity> toHistory(List<ScreenCellInfo> list)
    {
        return HistoryScreenEntity.toHistory(this, list);
    }

    /**
     * The screen number and layout type must be set before fill, because fill builds its query
     * from them.
     */
    private HistoryScreenEntity queryScreenEntity(int screen)
    {
        HistoryScreenEntity historyscreenentity = new HistoryScreenEntity();
        historyscreenentity.mScreen = screen;
        historyscreenentity.mLayoutType = mLayoutType;
        historyscreenentity.fill(this);
        return historyscreenentity;
    }

    /**
     * Filters on parent alone, not on layout type. Only app entities are kept, so a folder row
     * found here is loaded and then dropped.
     */
    private void queryFolderChildren(List<HistoryAppEntity> list, long parentId)
    {
        String where = String.format(Locale.US, "%s=%d", new Object[] {
            "parent", Long.valueOf(parentId)
        });
        CursorObj cursorobj = new CursorObj(queryImpl(where, null, SORT_ORDER_POSITION_ASC));
        try
        {
            if(!cursorobj.isNullOrEmpty() && cursorobj.moveBeforeFirst())
                while(cursorobj.moveToNext()) 
                {
                    HistoryItemEntity historyitementity = HistoryItemEntity.newInstance(this, cursorobj);
                    if(historyitementity instanceof HistoryAppEntity)
                        list.add((HistoryAppEntity)historyitementity);
                }
        }
        finally
        {
            cursorobj.close();
        }
    }

    protected final Context mContext;
    private final int mLayoutType;
    /**
     * Snapshot timestamp shared by all entities of one toHistory call.
     */
    private long mTimeMillis;
    /**
     * Supplies the column count that dispatch uses to turn an index into a cell.
     */
    private final ILayoutStrategy mStrategy;
    public static final String TAG = HistoryTableDao.class.getSimpleName();

}
