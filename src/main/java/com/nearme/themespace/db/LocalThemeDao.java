/*
 * Reads and writes the local product table behind ThemeProvider's local-theme content URI, finding
 * rows either by package name or by master id. Inserts and upserts go through addProduct, which
 * uses getOrder to set product_order. getSortedCursor sorts on product_order and then on newest
 * download, so built-in items come first, then rows whose status is -2, -1 or 0, then the rest.
 * getLocalProductInfo(Cursor) turns one row into an object for the lookup, list and cleanup
 * methods. Both deleteProduct(Context, LocalProductInfo) and deleteProductByPackageName notify
 * StatusCache after removing rows, and deleteNotExistedFiles prunes rows whose files and installed
 * counterparts are gone.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.services.all.DynamicWallpaperService;
import com.nearme.themespace.services.all.FontService;
import com.nearme.themespace.services.all.LiveWeatherService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.unlock.LockUtil;
import com.nearme.themespace.unlock.Util;
import com.nearme.themespace.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalThemeDao {
    
    /**
     * Upserts rows matched on package name. Holding the class lock runs the query-then-write in
     * addProduct for one caller at a time among add and addFont, so two such calls cannot both see
     * no row and both insert. String.valueOf turns a null package name into the text "null", and
     * that text is what gets matched.
     */
    public synchronized static void add(Context context, LocalProductInfo info) {
        String selection="package_name = ? ";
        addProduct(context, info, selection, new String[]{String.valueOf(info.packageName)});
    }
    /**
     * Same matching and upsert as add, under the same class lock, so calls to either method are
     * serialized against each other.
     */
    public synchronized static void addFont(Context context, LocalProductInfo info) {
        String selection="package_name = ? ";
        addProduct(context, info, selection, new String[]{String.valueOf(info.packageName)});
    }
    
    /**
     * Removes every whitespace character and returns an empty string for null, so " com.a .b\n"
     * becomes "com.a.b". The \\s* branch also matches empty spans, which replaceAll replaces with
     * nothing, so the net effect is deleting all whitespace.
     */
    private static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
    
    /**
     * Variant with no bind arguments, so the selection must carry its values inline. A null or
     * blank selection makes addProduct do nothing. Unlike add, this variant does not take the
     * class lock.
     */
    public static void addProduct(Context context, LocalProductInfo info, String selection) {
        addProduct(context, info, selection, null);
    }

    /**
     * If any row matches the selection, every matching row is updated; otherwise one new row is
     * inserted. The update branch leaves master_id, package_name and thumb_url unchanged, while
     * the insert branch sets them.
     */
    private static void addProduct(Context context, LocalProductInfo info, String selection, String[] selectionArgs) {
        if (selection == null || selection.trim().equals("")) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, selectionArgs, null);
        // A null cursor is treated like no match and falls through to the insert branch.
        if (c != null && c.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("name", info.name);
            values.put("downloadStatus", info.downloadStatus);
            values.put("type", info.type);
            values.put("currentSize", info.currentSize);
            values.put("fileSize", info.fileSize);
            values.put("packegeUrl", info.packegeUrl);
            values.put("localThemePath", info.localThemePath);
            values.put("version_code", info.versionCode);
            values.put("timestamp", info.timestamp);
            values.put("download_time", info.downloadTime);
            // product_order is recomputed on every write, so the sort in getSortedCursor follows
            // the current type, name and status.
            values.put("product_order", getOrder(context, info));
            values.put("service_name", info.serviceName);
            cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, selection, selectionArgs);
        } else {
	            ContentValues values = new ContentValues();
	            values.put("master_id", info.masterId);
	            values.put("name", info.name);
	            values.put("downloadStatus", info.downloadStatus);
	            values.put("type", info.type);
	            values.put("packegeUrl", info.packegeUrl);
	            values.put("currentSize", info.currentSize);
	            values.put("fileSize", info.fileSize);
	            values.put("localThemePath", info.localThemePath);
	            values.put("version_code", info.versionCode);
	            // Only the inserted package name goes through replaceBlank; the existence check
	            // above used the selection exactly as passed.
	            values.put("package_name", replaceBlank(info.packageName));
	            values.put("timestamp", info.timestamp);
	            values.put("product_order", getOrder(context, info));
	            values.put("thumb_url", info.thumbUrl);
	            values.put("service_name", info.serviceName);
	            // A download time of zero means none was supplied, so the insert stamps the
	            // current time. The update branch copies the value as is, zero included.
	            if(info.downloadTime == 0){
	                values.put("download_time", System.currentTimeMillis());
	            }else {
	                values.put("download_time", info.downloadTime);
	            }
	            cr.insert(ThemeProvider.CONTENT_URI_LOCAL_THEME, values);
            }
        // The cursor is closed after the write, on both the update and the insert path.
        if (c != null) {
            c.close();
        }
    }

    // 系统自带的资源保持 -4，排序时排在最前
    private static int getOrder(Context context, LocalProductInfo info) {
        // Worked cases: a type 4 item whose package name contains system.default.font gets -4.
        // Another font with status -1 gets -1, and one with status 1 gets 0. A type 3 item always
        // gets 0, whatever its status.
        int order = -4;
        switch (info.type) {
            case 0:
                // For themes, only a package URL equal to the default theme path counts as
                // built-in; a null URL is ordered by status.
                if (info.packegeUrl == null || !info.packegeUrl.equals(PathUtil.DEFAULT_THEME_PATH)) {
                    order = getOrderByStatuas(info.downloadStatus);
                }
                break;
            case 1:
                // For type 1, one fixed name marks the built-in item. Any other name, null
                // included, is ordered by status.
                if (!"\u7cfb\u7edf\u58c1\u7eb8".equals(info.name)) {
                    order = getOrderByStatuas(info.downloadStatus);
                }
                break;
            case 2:
                // For type 2, Util.isSystemLock on the package name decides which item is
                // built-in.
                if (!Util.isSystemLock(info.packageName)) {
                    order = getOrderByStatuas(info.downloadStatus);
                }
                break;
            case 4:
                if (info.packageName == null || !info.packageName.contains("system.default.font")) {
                    order = getOrderByStatuas(info.downloadStatus);
                }
                break;
            // Types other than 0, 1, 2 and 4 never get -4 and never depend on status.
            default:
                order = 0;
                break;
            
        }
        return order;
    }

    /**
     * Cases -2, -1 and 0 fall through to the assignment, so each maps to -1; every other status
     * keeps 0. Under ascending sort, these three states therefore list before status 1 but after
     * built-in rows at -4.
     */
    private static int getOrderByStatuas(int status) {
        int order = 0;
        switch (status) {
            case -2:
            case -1:
            case 0:
                order = -1;
            default:
                break;
        }
        return order;
    }

    /**
     * Sets the download time on every row with this master id. The id is written into the
     * selection text rather than bound.
     */
    public static void updateDownloadTime(Context context, long masterId, long downloadTime) {
        ContentResolver cr = context.getContentResolver();
        String selection="master_id = \""+String.valueOf(masterId)+"\"";
        ContentValues values = new ContentValues();
        values.put("download_time",downloadTime);
        cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, selection, null);
    }

    //更新所有的-1为0
    public static void updateDownloadStatus(Context context) {
        ContentResolver cr = context.getContentResolver();
        String selection="downloadStatus = \"-1\"";
        ContentValues values = new ContentValues();
        values.put("downloadStatus",0);
        cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, selection, null);
    }
    
    /**
     * Writes the patch and update fields for rows matching the package name. It returns true
     * whenever info is non-null, whether or not a row matched, because the update count is not
     * read. The flag is stored as 1 or 0, the form that isUpdate and getAllDownloadStatusMap read
     * back.
     */
    public static boolean updatePatchInfo(Context context, LocalProductInfo info) {
        boolean retVal = false;
        if (info != null) {
            ContentResolver cr = context.getContentResolver();
            String selection="package_name = ? ";
            ContentValues values = new ContentValues();
            values.put("version_code", info.versionCode);
            values.put("patch_url", info.patchUrl);
            values.put("full_url", info.fullUrl);
            values.put("enc_key", info.key);
            values.put("is_need_update", info.isNeedUpdatev?1:0);
            values.put("patch_local_path", info.patchLocalPath);
            cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, selection, new String[]{String.valueOf(info.packageName)});
            retVal = true;
        }
        return retVal;
    }

    /**
     * Returns true once an update is issued for a non-null package name, even if no row matched.
     */
    public static boolean updateServiceName(Context context, LocalProductInfo info) {
        boolean retVal = false;
        if (info != null && info.packageName != null) {
	            ContentResolver cr = context.getContentResolver();
	            String selection="package_name = ? ";
	            ContentValues values = new ContentValues();
	            values.put("service_name", info.serviceName);
	            cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, selection, new String[]{info.packageName});
            retVal = true;
        }
        return retVal;
    }
    
    // 是否存在localProductInfo
    public static boolean isExist(Context context, long masterId) {
        boolean ret = false;
        ContentResolver cr = context.getContentResolver();
        String selection="master_id = \""+String.valueOf(masterId)+"\"";
        Cursor c= cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, null);
        if (c!=null && c.getCount()>0) {
            ret = true;
        }
        if (c != null) {
            c.close();
        }
        return ret;
    }
    
    // 是否存在localProductInfo
    public static boolean isExist(Context context, String key, String value) {
        boolean ret = false;
        ContentResolver cr = context.getContentResolver();
        String selection=key +" = ? ";
        Cursor c= cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, new String[]{String.valueOf(value)}, null);
        if (c!=null && c.getCount()>0) {
            ret = true;
        }
        if (c != null) {
            c.close();
        }
        return ret;
    }
    
    /**
     * Besides the status, this sets download_time to now and recomputes product_order, so the row
     * moves in the sorted list. Unlike getOrder, it does not keep built-in rows at -4.
     */
    public static void updateDownloadFlag(Context context, long masterId, int downloadStatus) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("downloadStatus", downloadStatus);
        values.put("download_time", System.currentTimeMillis());
        values.put("product_order", getOrderByStatuas(downloadStatus));
        cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, "master_id = ? ", new String[]{String.valueOf(masterId)});
    }
    
    /**
     * Null or blank package names return before any update is issued.
     */
    public static void updateMasterId(Context context,long masterId,String packageName){
    	if(packageName==null || "".equals(packageName.trim())){
    		return;
    	}
    	ContentResolver cr=context.getContentResolver();
    	ContentValues values=new ContentValues();
    	values.put("master_id", masterId);
    	cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, "package_name = ? ", new String[]{packageName});
    }
    
    /**
     * Progress update that also sets status and product_order. Unlike updateDownloadFlag, it
     * leaves download_time alone.
     */
    public static void updateCurrentSize(Context context, long masterId, long currentSize, int downloadStatus) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("currentSize", currentSize);
        values.put("downloadStatus", downloadStatus);
        values.put("product_order", getOrderByStatuas(downloadStatus));
        cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, "master_id = ? ", new String[]{String.valueOf(masterId)});
    }

    /**
     * Writes only the byte count, leaving status, order and times unchanged.
     */
    public static void updateCurrentSize(Context context, long masterId, long currentSize) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("currentSize", currentSize);
        cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, "master_id = ? ", new String[]{String.valueOf(masterId)});
    }
    
    /**
     * Progress update matched by master id that sets size, status, download time (now) and order.
     * It copies the file's last-modified time into timestamp only when the file exists.
     * localThemePath must be non-null, because new File(null) throws NullPointerException.
     */
    public static void updateCurrentSize(Context context, LocalProductInfo info) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("currentSize", info.currentSize);
        values.put("downloadStatus", info.downloadStatus);
        values.put("download_time", System.currentTimeMillis());
        values.put("product_order", getOrderByStatuas(info.downloadStatus));
        File file = new File(info.localThemePath);
        if (file.exists()) {
            values.put("timestamp", file.lastModified());
        }
        String selection ="master_id = ? ";
        cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, selection, new String[] { String.valueOf(info.masterId) });
    }
    
    
    public static void updateFileSize(Context context, long masterId, long FileSize) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("fileSize", FileSize);
        cr.update(ThemeProvider.CONTENT_URI_LOCAL_THEME, values, "master_id = ? ", new String[]{String.valueOf(masterId)});
    }
    

    /**
     * Copies the cursor's current row into a new object without moving the cursor, so the caller
     * must position it first. Columns are looked up by name, so the cursor must include all of
     * them; a master_id-only projection like the one in getDownloadedProductList would not do.
     * is_need_update becomes true only for the value 1.
     */
    public static LocalProductInfo getLocalProductInfo(Cursor c) {
    	LocalProductInfo localProductInfo = new LocalProductInfo();
            localProductInfo.masterId = c.getLong(c.getColumnIndex("master_id"));
            localProductInfo.name = c.getString(c.getColumnIndex("name"));
            localProductInfo.type = c.getInt(c.getColumnIndex("type"));
            localProductInfo.fileSize = c.getLong(c.getColumnIndex("fileSize"));
            localProductInfo.currentSize = c.getLong(c.getColumnIndex("currentSize"));
            localProductInfo.downloadStatus = c.getInt(c.getColumnIndex("downloadStatus"));
            localProductInfo.localThemePath = c.getString(c.getColumnIndex("localThemePath"));
            localProductInfo.packegeUrl = c.getString(c.getColumnIndex("packegeUrl"));
            localProductInfo.versionCode = c.getInt(c.getColumnIndex("version_code"));
            localProductInfo.packageName= c.getString(c.getColumnIndex("package_name"));
            localProductInfo.patchUrl = c.getString(c.getColumnIndex("patch_url"));
            localProductInfo.fullUrl = c.getString(c.getColumnIndex("full_url"));
            localProductInfo.key = c.getString(c.getColumnIndex("enc_key"));
            localProductInfo.patchLocalPath = c.getString(c .getColumnIndex("patch_local_path"));
            int isNeedUpdate= c.getInt(c.getColumnIndex("is_need_update"));
            localProductInfo.isNeedUpdatev=isNeedUpdate==1?true:false;
            localProductInfo.timestamp = c.getLong(c.getColumnIndex("timestamp"));
            localProductInfo.downloadTime=c.getLong(c.getColumnIndex("download_time"));
            localProductInfo.thumbUrl = c.getString(c.getColumnIndex("thumb_url"));
            localProductInfo.serviceName = c.getString(c.getColumnIndex("service_name"));
            return localProductInfo;
    }
    
    /**
     * Returns the first row matching the package name, or null when none matches or the query
     * returns no cursor.
     */
    public static LocalProductInfo getLocalProductInfo(Context context, String packageName) {
        ContentResolver cr = context.getContentResolver();
        LocalProductInfo localProductInfo = null;
        String selection="package_name = ? ";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, new String[]{String.valueOf(packageName)}, null);
        if (c != null && c.moveToFirst()) {
            localProductInfo = getLocalProductInfo(c);
        }
        if (c != null) {
            c.close();
        }
        return localProductInfo;
    }
    
    /**
     * Same lookup keyed on master id, which is written inline into the selection.
     */
    public static LocalProductInfo getLocalProductInfo(Context context, long masterId) {
        ContentResolver cr = context.getContentResolver();
        LocalProductInfo localProductInfo = null;
        String selection="master_id = \""+masterId+"\"";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, null);
        if (c != null && c.moveToFirst()) {
            localProductInfo = getLocalProductInfo(c);
        }
        if (c != null) {
            c.close();
        }
        return localProductInfo;
    }
    
    /**
     * Single-row lookup on any column. key is concatenated, so it must be a column name, and only
     * the first matching row is returned.
     */
    public static LocalProductInfo getLocalProductInfo(Context context, String key, String value) {
        ContentResolver cr = context.getContentResolver();
        LocalProductInfo localProductInfo = null;
        String selection=key +" = ? ";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, new String[]{String.valueOf(value)}, null);
        if (c != null && c.moveToFirst()) {
            localProductInfo = getLocalProductInfo(c);
        }
        if (c != null) {
            c.close();
        }
        return localProductInfo;
    }

    /**
     * Collects every row whose type is not 1. The list is empty, never null, when nothing matches.
     */
    public static List<LocalProductInfo> getAllThemeLocalProductInfo(Context context) {
        ContentResolver cr = context.getContentResolver();
        String selection="type != \""+String.valueOf(1)+"\"";
        Cursor c= cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, null);
        List<LocalProductInfo> list = new ArrayList<LocalProductInfo>();
        if (c!=null && c.moveToFirst()) {
            do {
                LocalProductInfo  productInfo =getLocalProductInfo(c); 
                list.add(productInfo);
            } while (c.moveToNext());
        }
        if (c!=null) {
            c.close();
        }
        return list;
    }
    
    /**
     * Returns an open cursor for one type, ordered so that -4 rows come first, then -1 rows, then
     * 0 rows, each group newest download first. The cursor is already moved to its first row, and
     * the caller must close it. It may be null if the query returns none.
     */
    public static Cursor getSortedCursor(Context context, int type) {
        ContentResolver cr = context.getContentResolver();
        String selection="type = \""+String.valueOf(type)+"\"";
        String order = "product_order asc, download_time desc";
        Cursor c= cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, order);
                
        if (c != null) {
            c.moveToFirst();
        }
        
        return c;
    }

    /**
     * Same as getSortedCursor but ordered only by download time, so built-in rows are not forced
     * to the top; the caller must close it.
     */
    public static Cursor getCursor(Context context, int type) {
        ContentResolver cr = context.getContentResolver();
        String selection="type = \""+String.valueOf(type)+"\"";
        String order = "download_time desc";
        Cursor c= cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, order);
                
        if (c != null) {
            c.moveToFirst();
        }
        
        return c;
    }
    

    /**
     * True only when a row with this master id exists and its downloadStatus is 1. A missing row
     * or a null cursor gives false.
     */
    public static boolean isLocalTheme(Context context, long id) {
        boolean isLocal = true;
        ContentResolver cr = context.getContentResolver();
        String selection="master_id = \""+String.valueOf(id)+"\"";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, null);
        if (c != null && c.moveToFirst()) {
            isLocal = c.getInt(c.getColumnIndex("downloadStatus")) == 1 ? true : false;
            c.close();
        }else {
            if (c != null) {
                c.close();
            }
            isLocal = false;
        }
        return isLocal;
    }
    
	/**
	 * Only a download time of exactly Long.MAX_VALUE returns true. Such a row also sorts first
	 * within its product_order group under download_time desc.
	 */
	public static boolean isNewDefaultTheme(Context context, long id) {
        boolean flag = false;
        ContentResolver cr = context.getContentResolver();
        String selection = "master_id = \"" + String.valueOf(id) + "\"";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, null);
        if (c != null && c.moveToFirst()) {
        	long downloadTime = c.getLong(c.getColumnIndex("download_time"));
        	if (downloadTime == Long.MAX_VALUE) {
        		flag = true;
        	}
        	c.close();
        } else if (c != null) {
            c.close();
        }

        return flag;
    }
	
    /**
     * Reads is_need_update from the first matching row; returns false when no row exists.
     */
    public static boolean isUpdate(Context context, long id){
        boolean flag = false;
        ContentResolver cr = context.getContentResolver();
        String selection = "master_id = \"" + String.valueOf(id) + "\"";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, null);
        if (c != null && c.moveToFirst()) {
            int index = c.getColumnIndex("is_need_update");
            int isNeedUpdatev = c.getInt(index);
            flag = isNeedUpdatev == 1;
        }
        if (c != null) {
            c.close();
        }

        return flag;
    }
    
    /**
     * Package-name form of isLocalTheme. Null or blank names return false before any query.
     */
    public static boolean isLocalTheme(Context context, String packageName) {
        boolean isLocal = false;
        if (packageName == null || packageName.trim().equals("")) {
            return isLocal ;
        }
        ContentResolver cr = context.getContentResolver();
        String selection="package_name = ? ";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, new String[]{packageName}, null);
        if (c != null && c.moveToFirst()) {
            isLocal = c.getInt(c.getColumnIndex("downloadStatus")) == 1 ? true : false;
            c.close();
        }else {
            if (c != null) {
                c.close();
            }
            isLocal = false;
        }
        return isLocal;
    }
    
    /**
     * Deletes rows by package name, then notifies StatusCache with the item's type, the value 2
     * and the info. info must be non-null, and a null package name matches the text "null".
     */
    public static void deleteProduct(Context context, LocalProductInfo info) {
        ContentResolver cr = context.getContentResolver();
        String where = "package_name = ? ";
        cr.delete(ThemeProvider.CONTENT_URI_LOCAL_THEME, where, new String[]{String.valueOf(info.packageName)});
        StatusCache.sendMessage(context, info.type, 2, info, 0);
    }
    
    /**
     * Does nothing, not even the notification, unless info has a non-blank package name; otherwise
     * it behaves like deleteProduct.
     */
    public static void deleteProductByPackageName(Context context, LocalProductInfo info) {
        if (info != null && info.packageName != null && ! info.packageName.trim().equals("") ) {
            ContentResolver cr = context.getContentResolver();
            String where = "package_name = ? ";
            cr.delete(ThemeProvider.CONTENT_URI_LOCAL_THEME, where, new String[]{info.packageName});
            StatusCache.sendMessage(context, info.type, 2, info, 0);
        }
    }
    
    /**
     * Deletes rows by exact local path and sends no StatusCache notification. Null or blank paths
     * are ignored.
     */
    public static void deleteProduct(Context context, String path) {
        if (path == null || path.trim().equals("")) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        String where= "localThemePath = ? ";
        cr.delete(ThemeProvider.CONTENT_URI_LOCAL_THEME, where, new String[]{path});
    }
    
    /*
     * 删除所有已经不存文件的记录,已经删除以下情况需要特殊判断：1.字体默认手机自带的不用删除
     */
    public static void deleteNotExistedFiles(Context context,int type) {
        // Scans every row of one type and deletes each row whose resource is gone. A partial
        // download counts as present when path plus ".tmp" exists. Removals for rows go through
        // deleteProduct, so each one also notifies StatusCache.
        ContentResolver cr = context.getContentResolver();
        String selection="type = \""+String.valueOf(type)+"\"";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, null);
        if (c!=null && c.moveToFirst()) {
            do {
                LocalProductInfo info = getLocalProductInfo(c);
                if (info != null) {
                    switch (info.type) {
                        case 0:
                        case 1:
                            // For types 0, 1 and 2, rows with a null path are never deleted.
                            if (info.localThemePath != null) {
                                File file = new File(info.localThemePath);
                                File tmpFile = new File(info.localThemePath+".tmp");
                                // A row whose path is the default theme path is kept even when no
                                // file exists there.
                                if (!file.exists() && !tmpFile.exists() && !info.localThemePath.equals(PathUtil.DEFAULT_THEME_PATH)) {
                                    deleteProduct(context, info);
                                }
                            }
                            break;
                        case 2:
                            // A lock row is kept while LockUtil still resolves its package, even
                            // if its files are gone.
                            ResolveInfo rinfo = LockUtil.getResolveInfo(context,info.packageName);
                            if (info.localThemePath != null) {
                                File file = new File(info.localThemePath);
                                File tmpFile = new File(info.localThemePath+".tmp");
                                if (!file.exists() && !tmpFile.exists() && null == rinfo) {
                                    deleteProduct(context, info);
                                }
                            }
                            break;
                        case 3:
                            String packageName = info.packageName;
                            // A package name of "-1" is skipped. In a do-while, continue jumps to
                            // the moveToNext condition, so the scan moves on to the next row.
                            if(packageName != null && packageName.equals("-1")) {
                                continue;
                            }
                            boolean ret = LiveWeatherService
                                    .isExistLocalWeather(context, packageName);
                            if (!ret) {
                                // Once the weather service reports the package absent, a null path
                                // leaves nothing to keep the row, so it is deleted. Types 4 and 6
                                // follow the same rule.
                                if (info.localThemePath != null) {
                                    File file = new File(info.localThemePath);
                                    File tmpFile = new File(info.localThemePath + ".tmp");
                                    if (!file.exists() && !tmpFile.exists()) {
                                        deleteProduct(context, info);
                                    }
                                } else {
                                    deleteProduct(context, info);
                                }
                            }
                            break;
                        case 4:
                            // System fonts are never removed, whatever the state of their files.
                            if (!FontService.isSystemFont(context,info.packageName)) {
                                ret = FontService.isExistLocalFont(context, info.packageName);
                                if (!ret) {
                                    if (info.localThemePath != null) {
                                        File file = new File(info.localThemePath);
                                        File tmpFile = new File(info.localThemePath+".tmp");
                                        if(!file.exists() && !tmpFile.exists()) {
                                            deleteProduct(context, info);
                                        }
                                    } else {
                                        deleteProduct(context, info);
                                    }
                                }
                            }
                            break;
                        case 6:
                            packageName = info.packageName;
                            // Package names under com.android.wallpaper are cut at the first
                            // hyphen before the lookup, so com.android.wallpaper.x-2 is checked as
                            // com.android.wallpaper.x.
                            if (packageName.startsWith("com.android.wallpaper")) {
                                packageName = packageName.split("-")[0];
                            }
                            ret = DynamicWallpaperService
                                    .isExistDynamicWallpaper(context, packageName);
                            if (!ret) {
                                if (info.localThemePath != null) {
                                    File file = new File(info.localThemePath);
                                    File tmpFile = new File(info.localThemePath + ".tmp");
                                    if (!file.exists() && !tmpFile.exists()) {
                                        deleteProduct(context, info);
                                    }
                                } else {
                                    deleteProduct(context, info);
                                }
                            }
                            break;
                        // Any other type, such as 5, is never pruned.
                        default:
                            break;
                    }
                }
            } while (c.moveToNext());
        }
        if (c!=null) {
            c.close();
        }
    }
    
    /*
     * 获取指定类型所有资源的下载状态，写入map
     */
    public static void getAllDownloadStatusMap(Context context, Map<String,Integer> map, int type) {
        // Adds one entry per row of the given type to the caller's map: 1 means is_need_update is
        // set, 0 means status 1, and -1 means any other status. The map is not cleared first, and
        // a later row with the same key overwrites an earlier one.
        ContentResolver cr = context.getContentResolver();
        String selection="type = \""+String.valueOf(type)+"\"";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, selection, null, null);
        long id;
        int downloadStatus;
        String packageName;
        if (c!=null && c.moveToFirst()) {
            do {
                id = c.getLong(c.getColumnIndex("master_id"));
                downloadStatus = c.getInt(c.getColumnIndex("downloadStatus"));
                packageName = c.getString(c.getColumnIndex("package_name"));
                int isNeedUpdatev = c.getInt(c.getColumnIndex("is_need_update"));
                // The key and rules depend on type. Types 0 and 2 key by package name and can
                // report 1. Type 1 keys by master id as text. Types 3, 4 and 6 key by package name
                // with no update check.
                switch (type) {
                case 0:
                case 2:
	            	if(isNeedUpdatev==1){
	            		map.put(packageName, 1);
	            	}else{
		                if (downloadStatus == 1) {
		                    map.put(packageName, 0);
		                }else {
		                    map.put(packageName, -1);
		                }
	            	}
                    break;
                case 1:
                    if (downloadStatus == 1) {
                        map.put("" + id, 0);
                    }else {
                        map.put("" + id, -1);
                    }
                    break;
                case 3:
                case 4:
                case 6:
                    if (downloadStatus == 1) {
                        // Concatenating with "" turns a null package name into the key "null".
                        map.put("" + packageName, 0);
                    }else {
                        map.put("" + packageName, -1);
                    }
                    break;
                default:
                    break;
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
    }
    
    /**
     * Returns master ids of rows of this type with status 1, projecting only master_id. The list
     * is empty when none match.
     */
    public static List<Long> getDownloadedProductList(Context context, int type){
        ContentResolver cr = context.getContentResolver();
        String selection="type=\""+type+"\" and downloadStatus=\"1\"";
        String[] projection={"master_id"};
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, projection, selection, null, null);
        List<Long> downloadedList=new ArrayList<Long>();
        long id;
        if(c!=null&&c.moveToFirst()){
            do {
                id=c.getLong(c.getColumnIndex("master_id"));
                downloadedList.add(id);
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return downloadedList;
    }

    
    /**
     * Returns the first matching row's master id, or -1 when no row matches or the query returns
     * no cursor.
     */
    public static long getMasterIdByPackageName(Context context, String packageName){
        ContentResolver cr = context.getContentResolver();
        long id = -1;
        String where = "package_name = ? ";
        Cursor c = cr.query(ThemeProvider.CONTENT_URI_LOCAL_THEME, null, where, new String[]{String.valueOf(packageName)}, null);
        if(c != null && c.moveToFirst()){
          id = c.getLong(c.getColumnIndex("master_id"));
        }
        if (c != null) {
            c.close();
        }
        return id;
    }
    
    // 把为空的packageName更新为master_id
    public static void updateNullPackageName(Context context) {
        // Runs raw SQL on t_local_theme through a new database helper instead of the
        // ContentResolver. It copies master_id into package_name where the name is null or empty,
        // giving those rows a value that package-name lookups can match.
        ThemeProvider.DatabaseHelper dbHelper = new ThemeProvider.DatabaseHelper(context);
        dbHelper.getWritableDatabase()
                .execSQL("update t_local_theme set package_name=master_id where package_name is null or package_name=''");

    }
}
