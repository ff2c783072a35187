/*
 * Caches theme detail records in the provider's details table, keyed by master_id and also looked
 * up by package_name. add updates or inserts depending on whether a row with the master id already
 * exists. createContentByThemeDetailInfo and createThemeDetailInfoByCursor translate between
 * ThemeDetailInfo and the columns, with preview URLs kept as one ';'-joined string. The
 * package-name lookup also moves a stored row to a new master id through updateMasterId when the
 * ids differ.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nearme.themespace.model.ThemeDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetailDao {

    /**
     * 根据MASTERID是否存在来插入或更新
     * 
     */
    public synchronized static void add(Context context, ThemeDetailInfo detailInfo) {
        // add is synchronized on the class, so two calls to add cannot interleave their existence
        // check and write. The other methods here do not take that lock.
        ContentResolver contentResolver = context.getContentResolver();
        String where = "master_id"
                + " = \"" + String.valueOf(detailInfo.getMasterId()) + "\"";
        Cursor cursor = contentResolver
                .query(ThemeProvider.CONTENT_URI_DETAILS, null, where,
                        null, null);

        // The update path leaves master_id and publish_time unchanged, so publish_time keeps the
        // value written when the row was first inserted.
        if (cursor != null && cursor.getCount() > 0) {
            // update
            ContentValues values = new ContentValues();
            createContentByThemeDetailInfo(detailInfo, values);
            contentResolver.update(ThemeProvider.CONTENT_URI_DETAILS,
                    values, where, null);

        } else {
            // insert
            ContentValues values = new ContentValues();
            // Only inserts write master_id and publish_time; the shared columns follow from
            // createContentByThemeDetailInfo.
            values.put("master_id", detailInfo.getMasterId());
            values.put("publish_time", detailInfo.getPublishTime());
            createContentByThemeDetailInfo(detailInfo, values);
            contentResolver.insert(ThemeProvider.CONTENT_URI_DETAILS, values);
        }

        if (cursor != null) {
            cursor.close();
        }
    }
    
    /**
     * 根据主题的masterid来查询主题详情信息
     */
    public static ThemeDetailInfo getThemeDetailInfo(Context context, long masterId) {
        ThemeDetailInfo detailInfo = null;

        ContentResolver contentResolver = context.getContentResolver();
        String where = "master_id"
                + " = \"" + String.valueOf(masterId) + "\"";
        Cursor cursor = contentResolver
                .query(ThemeProvider.CONTENT_URI_DETAILS, null, where,
                        null, null);

        // Only the first matching row is used, and no row gives null. The master id comes from the
        // argument, not from the row.
        if (cursor != null && cursor.moveToFirst()) {
            detailInfo = new ThemeDetailInfo();
            detailInfo.setMasterId(masterId);
            createThemeDetailInfoByCursor(cursor, detailInfo);
        }

        if (cursor != null) {
            cursor.close();
        }
        return detailInfo;
    }

    /**
     * 根据PackageName来进行查询
     */
    public static ThemeDetailInfo getThemeDetailInfo(Context context, String packageName, long masterId) {
        ThemeDetailInfo detailInfo = null;

        ContentResolver contentResolver = context.getContentResolver();
        // The package name is spliced into the clause as given. Rows get package_name from
        // createContentByThemeDetailInfo on both insert and update.
        String where = "package_name"
                + " = \"" + packageName + "\"";
        Cursor cursor = contentResolver
                .query(ThemeProvider.CONTENT_URI_DETAILS, null, where,
                        null, null);

        if (cursor != null && cursor.moveToFirst()) {
            detailInfo = new ThemeDetailInfo();
            // 获取数据库中原有的masterId
            detailInfo.setMasterId(cursor.getLong(cursor.getColumnIndex("master_id")));
            createThemeDetailInfoByCursor(cursor, detailInfo);
            // When the stored id differs, the row is rewritten to masterId, but the returned
            // object still carries the stored id. Example: with stored 10 and argument 20, the
            // table then holds 20 and the result has 10.
            if (detailInfo.getMasterId() != masterId) {
                updateMasterId(context, detailInfo.getMasterId(), masterId);
            }
        }
        
        if (cursor != null) {
            cursor.close();
        }
        return detailInfo;
    }

    /**
     * 用cursor中的数据填充ThemeDetailInfo对象
     */
    private static void createThemeDetailInfoByCursor(Cursor cursor, ThemeDetailInfo detailInfo) {

        // master_id and package_name are not read here, so callers must set the master id
        // themselves, as both getThemeDetailInfo overloads do.
        detailInfo.setAuthor(cursor.getString(cursor
                .getColumnIndex("author")));
        detailInfo.setProductDesc(cursor
                .getString(cursor
                        .getColumnIndex("product_description")));
        detailInfo.setPublishTime(cursor
                .getString(cursor
                        .getColumnIndex("publish_time")));
        detailInfo.setSize(cursor.getLong(cursor
                .getColumnIndex("size")));
        detailInfo.setUpdateDesc(cursor
                .getString(cursor
                        .getColumnIndex("upgrade_description")));
        detailInfo.setDownloadTimes(cursor
                .getString(cursor
                        .getColumnIndex("download_times")));
        detailInfo.setVersion(cursor.getInt(cursor
                .getColumnIndex("version")));
        detailInfo.setVersionName(cursor
                .getString(cursor
                        .getColumnIndex("version_name")));
        detailInfo.setLabels(cursor.getString(cursor
                .getColumnIndex(("labels"))));

        String previewUrls = cursor.getString(cursor.getColumnIndex("preview_urls"));
        detailInfo.setmPreviewUrls(getPreviewUrlList(previewUrls));
        
    }
    
    /**
     * 通过预览图路径字符串获得预览图路径列表
     */
    private static List<String> getPreviewUrlList(String urlsStr) {
        // Null gives null and "a;b" gives [a, b]. An empty string gives a list with one empty
        // string, because split returns the whole input when nothing matches. Trailing empty
        // pieces are dropped, so "a;" gives [a].
        if(urlsStr != null) {
            String urls[] = urlsStr.split(";");
            if(urls != null) {
                // 取出预览路径
                List<String> previewUrls = new ArrayList<String>(); 
                for (String currentUrl : urls) {
                    previewUrls.add(currentUrl);
                }
                return previewUrls;
            }
        }
        return null;
    }
    
    /**
     * 通过Url的List获得String
     */
    private static String getPreviewUrls(List<String> list) {
        // Inverse of getPreviewUrlList: null stays null, an empty list becomes "", and [a, b]
        // becomes "a;b" with no trailing separator. An empty list therefore reads back as [""].
        String str = null;
        if(list != null) {
            str = "";
            int size = list.size();
            for(int i = 0; i < size; i++) {
                if(i != size - 1) {
                    str = str + list.get(i) + ";";
                } else {
                    str = str + list.get(i);
                }
            }
        }
        return str;
    }
    
    /**
     * 根据原先的主题Id更新为新的主题Id
     * @param originMasterId 原来的主题Id
     * @param destMasterId 更新主题Id
     */
    public static void updateMasterId(Context context, long originMasterId, long destMasterId) {
    	// Every row carrying originMasterId is changed to destMasterId, and nothing happens if
    	// none match.
    	ContentResolver contentResolver = context.getContentResolver();
        String where = "master_id"
                + " = \"" + String.valueOf(originMasterId) + "\"";
        ContentValues values = new ContentValues();
        values.put("master_id", destMasterId);
        contentResolver.update(ThemeProvider.CONTENT_URI_DETAILS,
                values, where, null);
    }
    
    /**
     * 根据ThemeDetailInfo对象填充ContentValues
     */
    private static void createContentByThemeDetailInfo(ThemeDetailInfo detailInfo, ContentValues values) {
        values.put("author", detailInfo.getAuthor());
        values.put("size", detailInfo.getSize());
        values.put("product_description", detailInfo.getProductDesc());
        values.put("upgrade_description", detailInfo.getUpdateDesc());
        values.put("version", detailInfo.getVersion());
        values.put("version_name", detailInfo.getVersionName());
        values.put("download_times", detailInfo.getDownloadTimes());
        values.put("labels", detailInfo.getLabels());
        // package_name is written on both insert and update, and it is the column the package-name
        // overload of getThemeDetailInfo searches.
        values.put("package_name", detailInfo.getPackageName());
        values.put("preview_urls", getPreviewUrls(detailInfo.getmPreviewUrls()));
    }
    
    /**
     * 判断当前主题detailinfo是否已经保存到数据库中
     */
    public static boolean isExist(Context context, long masterId) {
        boolean ret = false;
        ContentResolver contentResolver = context.getContentResolver();
        String where = "master_id"
                + " = \"" + String.valueOf(masterId) + "\"";
        Cursor cursor = contentResolver
                .query(ThemeProvider.CONTENT_URI_DETAILS, null, where,
                        null, null);

        // True when at least one row has the master id; a null cursor counts as absent.
        if (cursor != null && cursor.getCount() > 0) {
            ret = true;
        }

        if (cursor != null) {
            cursor.close();
        }
        return ret;
    }
}
