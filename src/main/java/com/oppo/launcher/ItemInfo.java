package com.oppo.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.LoadContext;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.AllAppsTableDao;
import com.nearme.launcher.utils.BaseDatabaseObj;
import com.nearme.launcher.utils.FavoriteTableDao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the favorites or allapps table: an item placed in a container (desktop -100, dock
 * bar -101, main menu -102 or a folder id) at a cell of a screen, bound to the AppInstance that
 * gives it its title and icon.
 */
public class ItemInfo extends BaseDatabaseObj implements FavoriteTableDao.IFavoriteObj,
        AllAppsTableDao.IAllAppsObj, LoadContext.ILoadContext {
    public static final String TAG = "ItemInfo";
    public static final int NO_ID = -1;

    private static final int FLAG_REQUEST_REBIND = 0x800;

    /** Row id in its table. */
    public int mId = NO_ID;
    /** Row id as the older sort layer (sort.dao) writes it. */
    public long id = NO_ID;
    public int mItemType;
    /** Item type as the older sort layer and the widget pickers set it. */
    public int itemType;
    public long container = NO_ID;
    /** Screen id: 1000+ on the desktop, 999 in the dock bar, 2000+ in the main menu. */
    public int screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
    public int mLayoutType;
    public AppInstance mInstance;

    public String mTypeName;
    public String mSmartGroupName;
    public String folderType;
    public int folderScreen;
    public int modelState;
    public int mDownloadId;
    public int iphone_Style_Icon_Id = IconCache.DEFAULT_IPHONE_STYLE_ID;
    public int unreadNum;
    /** True for the button that opens the main menu (bound to the home instance). */
    public boolean isMainMenu;
    /** Folder contents as the older sort layer fills them. */
    public ArrayList<ApplicationInfo> contents;

    public ItemInfo() {
    }

    /**
     * Copies position, layout and binding; the copy keeps the row id, so it names the same row.
     */
    public ItemInfo(ItemInfo rhs) {
        super(rhs);
        mId = rhs.mId;
        id = rhs.id;
        mItemType = rhs.mItemType;
        itemType = rhs.itemType;
        container = rhs.container;
        screenId = rhs.screenId;
        cellX = rhs.cellX;
        cellY = rhs.cellY;
        spanX = rhs.spanX;
        spanY = rhs.spanY;
        title = rhs.title;
        mLayoutType = rhs.mLayoutType;
        mTypeName = rhs.mTypeName;
        mSmartGroupName = rhs.mSmartGroupName;
        folderType = rhs.folderType;
        folderScreen = rhs.folderScreen;
        modelState = rhs.modelState;
        mDownloadId = rhs.mDownloadId;
        iphone_Style_Icon_Id = rhs.iphone_Style_Icon_Id;
        unreadNum = rhs.unreadNum;
        isMainMenu = rhs.isMainMenu;
        mInstance = rhs.mInstance;
    }

    public ItemInfo(ApplicationInfo rhs) {
        this((ItemInfo) rhs);
    }

    public ItemInfo(AppsFolderInfo rhs) {
        this((ItemInfo) rhs);
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public void setId(long id) {
        mId = (int) id;
    }

    /**
     * Keeps an id already set; otherwise takes a new one from the table's generator.
     */
    @Override
    public long generateId() {
        if (mId == NO_ID) {
            mId = (int) onGenerateId();
        }
        return mId;
    }

    /**
     * Favorites rows by default; main menu items override this with the allapps generator.
     */
    protected long onGenerateId() {
        return LauncherProvider.generateIdForFavorites();
    }

    public String getTitleString() {
        return title != null ? title.toString() : null;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public Bitmap getIcon() {
        return mInstance != null ? mInstance.getThemeBitmap() : null;
    }

    public boolean isApplication() {
        return false;
    }

    public boolean isRequestRebind() {
        return hasFlags(FLAG_REQUEST_REBIND);
    }

    public void setRequestRebind(boolean isRequest) {
        mutateFlags(isRequest, FLAG_REQUEST_REBIND);
    }

    /**
     * Binds the instance, takes its title and marks it as used by a placed item.
     */
    public void setInstance(AppInstance instance) {
        mInstance = instance;
        if (instance != null) {
            instance.setUsing(true);
            title = instance.mTitle;
        }
    }

    public boolean doMatchInstance(AppInstance instance) {
        return false;
    }

    public boolean isInstanceSame(ItemInfo rhs) {
        return rhs != null && mInstance != null && mInstance == rhs.mInstance;
    }

    public boolean isPackageIn(String pkgName) {
        return mInstance != null && mInstance.isPackage(pkgName);
    }

    /**
     * Available while bound to an instance that is still attached.
     */
    public boolean isAvailable() {
        return mInstance != null && !mInstance.isDetached();
    }

    /**
     * Items that are not available are dropped and their rows deleted.
     */
    @Override
    public boolean checkAvailable(LoadContext context) {
        final boolean available = isAvailable();
        if (!available) {
            setDeleteFromDatabase(true);
        }
        return available;
    }

    /**
     * Finds the instance of this item in the cache, asking the item to add one first when the
     * cache has none (native shortcuts do).
     */
    @Override
    public void onDispatchInstance(IconCache iconCache) {
        AppInstance instance = iconCache.findMatchInstance(this);
        if (instance == null) {
            onRequestAddInstanceToCache(iconCache);
            instance = iconCache.findMatchInstance(this);
        }
        if (instance != null) {
            setInstance(instance);
        }
    }

    protected void onRequestAddInstanceToCache(IconCache cache) {
    }

    /**
     * Brings the instance up to date before the row is written, and takes its title and icon
     * again.
     */
    @Override
    public void onRequestUpdateInstance(IconCache iconCache) {
        if (mInstance != null) {
            mInstance.update(iconCache);
            setInstance(mInstance);
        }
    }

    /**
     * After a package change: an item whose instance changed asks for a rebind, and becomes
     * detached with it when the instance was removed.
     */
    public void checkInstance(Context context, IconCache.FinishBindCallback callback) {
        if (mInstance == null) {
            return;
        }
        for (AppInstance iter : callback.mUpdateList) {
            if (iter == mInstance) {
                setRequestRebind(true);
                if (iter.isDetached()) {
                    setDetached(true);
                } else {
                    setInstance(iter);
                }
                break;
            }
        }
    }

    /**
     * Adds this item when it changed, so its row is written or deleted.
     */
    public void getUpdateList(List<ItemInfo> dstList) {
        if (isRequestRebind() || isDetached()) {
            dstList.add(this);
        }
    }

    /**
     * Takes the strategy's layout type and lets the parameter give the row an id.
     */
    @Override
    public void dispatch(ILayoutStrategy strategy, IDispatchParam param) {
        mLayoutType = strategy.getType();
        param.doDispatch(this);
    }

    /**
     * The columns that both the favorites and the allapps table hold.
     */
    @Override
    public void wrapValues(ContentValues values) {
        super.wrapValues(values);
        values.put("_id", mId);
        values.put("itemType", mItemType);
        values.put("container", container);
        values.put("screenId", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        values.put("layout_type", mLayoutType);
        values.put("title", getTitleString());
    }

    public void wrapAllAppsValues(ContentValues values) {
        values.put("folderType", folderType);
        values.put("folderScreen", folderScreen);
        values.put("downloadId", mDownloadId);
        values.put("iphoneStyleIconId", iphone_Style_Icon_Id);
    }

    void onAddToDatabase(ContentValues values) {
        wrapValues(values);
    }

    private void readCommon(CursorObj cursor) {
        mId = (int) cursor.getId();
        mItemType = cursor.getInt("itemType");
        container = cursor.getLong("container");
        screenId = cursor.getInt("screenId");
        cellX = cursor.getInt("cellX");
        cellY = cursor.getInt("cellY");
        spanX = cursor.getInt("spanX");
        spanY = cursor.getInt("spanY");
        mLayoutType = cursor.getInt("layout_type");
        title = cursor.getString("title");
        setFromDatabase(true);
    }

    @Override
    public void createFrom(FavoriteTableDao dao, CursorObj cursor, boolean bFromDB) {
        readCommon(cursor);
    }

    @Override
    public void createFrom(AllAppsTableDao dao, CursorObj cursor, boolean readChildren) {
        readCommon(cursor);
        folderType = cursor.getString("folderType");
        folderScreen = cursor.getInt("folderScreen");
        modelState = cursor.getInt("modelState");
        mDownloadId = cursor.getInt("downloadId");
        iphone_Style_Icon_Id = cursor.getInt("iphoneStyleIconId");
    }

    @Override
    public List<? extends ItemInfo> getChildren() {
        return null;
    }

    /**
     * Drops what binds the item to views; the instance binding stays.
     */
    void unbind() {
    }

    /**
     * Lets go of the instance, so its bitmaps are no longer referenced by this item.
     */
    public void release() {
        mInstance = null;
    }

    public static ItemInfo getItemInfo(View view) {
        final Object tag = view != null ? view.getTag() : null;
        return tag instanceof ItemInfo ? (ItemInfo) tag : null;
    }

    /**
     * PNG bytes of the bitmap, or null when it cannot be written.
     */
    public static byte[] flattenBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        final int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        final ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.w(TAG, "Could not write icon");
            return null;
        }
    }
}
