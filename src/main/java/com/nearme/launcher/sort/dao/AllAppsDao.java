/*
 * Writes app drawer items to the all-apps content provider. Sort results are saved as batched
 * updates of each item's screen and cell position. A new folder is saved as one insert for the
 * folder row followed by one insert per contained app. Ids for new rows are drawn from the
 * launcher provider through generateId and written back onto the in-memory info objects, so
 * callers see the stored ids after the call.
 */
package com.nearme.launcher.sort.dao;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.nearme.launcher.common.BatchOperation;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.LauncherSettings;

import java.util.List;

public class AllAppsDao {


    public static final String TAG = AllAppsDao.class.getSimpleName();
    public static final Uri CONTENT_URI = LauncherSettings.AllApps.CONTENT_URI;
    private final Context mContext;
    private final ContentResolver mContentResolver;
    
    public AllAppsDao(Context context) {
        mContext = context;
        mContentResolver = mContext.getContentResolver();
    }
    
    public void updateSortLocations(List<ItemInfo> itemInfos) {
        BatchOperation batch = new BatchOperation(CONTENT_URI);
        // A null list is treated as empty; the batch is still applied, with no operations.
        int size = itemInfos != null ? itemInfos.size() : 0;
        for (int i = 0; i < size; i++) {
            ItemInfo info = itemInfos.get(i);
            // Only screenId, cellX and cellY are updated, matched by the item's id.
            batch.newUpdate(info.id, createUpdateSortLocationValues(info));
        }
        batch.apply(mContext);
    }

    private ContentValues createUpdateSortLocationValues(ItemInfo info) {
        ContentValues values;
        if (info == null) {
            return null;
        }
        values = new ContentValues();
        values.put("screenId", info.screenId);
        values.put("cellX", info.cellX);
        values.put("cellY", info.cellY);
        return values;
    }
    
    public void insertNewFolder(AppsFolderInfo appsFolderInfo) {
        // The folder row must be built first: createFolderInsertValues assigns appsFolderInfo.id,
        // which the next line reads as the children's container.
        insertItemInfo(createFolderInsertValues(appsFolderInfo));
        long newFolderId = appsFolderInfo.id;
        int size = appsFolderInfo.contents != null ? appsFolderInfo.contents.size() : 0;
        for (int i = 0; i < size; i++) {
                ApplicationInfo applicationInfo = appsFolderInfo.contents.get(i);
                // Each child is reparented in memory as well as in its stored row, and then gets
                // its own new id.
                applicationInfo.container = newFolderId;
                insertItemInfo(createFolderApplicationInsertValues(applicationInfo, newFolderId));
        }
    }

    private void insertItemInfo(ContentValues values) {
        mContentResolver.insert(LauncherSettings.AllApps.CONTENT_URI, values);
    }

    private ContentValues createFolderInsertValues(AppsFolderInfo info) { 

        ContentValues values = new ContentValues();
        // Assigns a fresh id to the folder object as a side effect, so the caller's object carries
        // the stored id.
        info.id = generateId();
        // The folder title is converted without a check, so it must not be null here, unlike an
        // app title below.
        values.put("title", info.title.toString());
        values.put("modelState", 0);
        values.put("_id", info.id);
        values.put("itemType", info.itemType);
        values.put("container", info.container);
        values.put("screenId", info.screenId);
        values.put("cellX", info.cellX);
        values.put("cellY", info.cellY);
        values.put("folderScreen", info.folderScreen);
        values.put("folderType", info.folderType);
        return values;
    }

    private ContentValues createFolderApplicationInsertValues(ApplicationInfo applicationInfo, long folderId) {

        applicationInfo.id = generateId();
        ContentValues values = new ContentValues();
        values.put("_id", applicationInfo.id);
        values.put("itemType", applicationInfo.itemType);
        values.put("container", applicationInfo.container);
        values.put("screenId", applicationInfo.screenId);
        values.put("cellX", applicationInfo.cellX);
        values.put("cellY", applicationInfo.cellY);
        values.put("folderScreen", applicationInfo.folderScreen);
        values.put("folderType", applicationInfo.folderType);
        
        final ComponentName componentName = applicationInfo.componentName;
        // A component name is required; its package and class are stored as separate columns.
        values.put("packageName", componentName.getPackageName());
        values.put("className", componentName.getClassName());
        
        if (applicationInfo.title != null) {
            values.put("title", applicationInfo.title.toString());
        }
        
        values.put("modelState", 0);
        
        if (applicationInfo.getIcon() != null) {
            // The icon is stored as a flattened byte array; with no icon the column is left out.
            byte[] singleIconIndex = ItemInfo.flattenBitmap(applicationInfo.getIcon());
            values.put("icon", singleIconIndex);
        }
        
        return values;
    }

    public long generateId() {
        // Requires the application context to be a LauncherApplication, whose provider hands out
        // the next all-apps id.
        LauncherApplication application = (LauncherApplication)mContext.getApplicationContext();
        return application.getLauncherProvider().generateAllAppsNewId();
    }
}
