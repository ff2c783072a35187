/*
 * Stores the app drawer's screen list in the all-apps screens provider. writeScreens replaces the
 * whole table: it deletes every row, inserts one row per ScreenCellInfo and copies each returned
 * row id back into that object.
 */
package com.nearme.launcher.sort.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.ScreenCellInfo;

import java.util.List;

public class AllAppsScreenDao {

    public static final String TAG = AllAppsScreenDao.class.getSimpleName();
    public static final Uri CONTENT_URI = LauncherSettings.AllAppsScreens.CONTENT_URI;
    private final Context mContext;
    private final ContentResolver mContentResolver;
    
    public AllAppsScreenDao(Context context) {
        mContext = context;
        mContentResolver = mContext.getContentResolver();
    }
    
    public Uri insert(ScreenCellInfo screenCellInfo) {
        if (screenCellInfo == null) {
            return null;
        }
        ContentValues values = toContentValues(screenCellInfo);
        Uri result = mContentResolver.insert(CONTENT_URI, values);
        return result;
    }

    private ContentValues toContentValues(ScreenCellInfo screenCellInfo) {
        if (screenCellInfo == null) {
            return null;
        }

        ContentValues values = new ContentValues();
        values.put("_id", screenCellInfo.mId);
        // Both screenNum and screenNumUnmounted take the value of the same field.
        values.put("screenNum", screenCellInfo.mScreenNumUnounted);
        values.put("screenNumUnmounted", screenCellInfo.mScreenNumUnounted);
        values.put("screenId", screenCellInfo.getPagedId());
        return values;
    }
    
    public int delete() {
        // A null selection deletes every row; the return value is the number of rows removed.
        return mContentResolver.delete(CONTENT_URI, null, null);
    }
    
    public void writeScreens(List<ScreenCellInfo> screenInfos) {
        int size = delete();
        Log.e(TAG, "writeScreen: delete size=" + size);
        size = screenInfos != null ? screenInfos.size() : 0;
        for (int i = 0; i < size; i++) {
            ScreenCellInfo screenCellInfo = screenInfos.get(i);
            Uri uri = insert(screenCellInfo);
            if (uri != null) {
                // The new row id is parsed from the returned URI and stored in mId; a null entry
                // or a null URI leaves that object unchanged.
                long id = ContentUris.parseId(uri);
                Log.e(TAG, "screen_id:" + screenCellInfo.getPagedId() +", id:" + id);
                screenCellInfo.mId = id;
            }
        }
    }
}
