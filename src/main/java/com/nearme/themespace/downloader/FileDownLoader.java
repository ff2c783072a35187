/*
 * Starts, upgrades and cancels product downloads by preparing a LocalProductInfo record, handing
 * it to DownloadService through an Intent, and then logging analytics events. doDownLoad looks up
 * the local record by package name, or creates one, and resets its size counters when nothing is
 * left on disk. The two upgrade methods reuse an existing record and reset its sizes or patch
 * state. cancelDownload sends only the product id, and downloadUnFinishProduct replays doDownLoad
 * for each product id held in DownloadDao.
 */
package com.nearme.themespace.downloader;

import android.content.Context;
import android.content.Intent;

import com.nearme.themespace.db.DownloadDao;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.services.DownloadService;
import com.nearme.themespace.util.StringUtils;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDownLoader {

    /**
     * 开启下载服务，进行下载
     * @param context
     * @param result
     * @param type : 0--主题智能下载; 1--壁纸智能下载
     */
    public static void doDownLoad(Context context, ProductDetilsInfo result, String authoToken, int type) {
    	
		// A blank package name is replaced by the master id as text, so the lookup and the stored
		// record share one key. For example, masterId 1234 gives "1234". This writes to the
		// caller's object.
		if (result.packageName == null || result.packageName.trim().equals("")) {
			result.packageName = String.valueOf(result.masterId);
		}
		
        LocalProductInfo info = LocalThemeDao.getLocalProductInfo(context,
                result.packageName);

        // With no local record yet, a fresh one starts with zero sizes and versionCode -1, and it
        // is stored before the service starts.
        if (info == null) {
            info = new LocalProductInfo();
            info.masterId = result.masterId;
            info.name = result.name;
            info.type = type;
            info.currentSize = 0;
            info.fileSize = 0;
            info.versionCode = -1;
            info.packageName = result.packageName;
            info.thumbUrl = result.thumbUrl;
           
            LocalThemeDao.add(context, info);
        } else {
            String filePath = info.localThemePath;
            if (StringUtils.isNotEmpty(filePath)) {
                // Paths ending in .apk are left alone. For other paths, the sizes are reset only
                // when neither the file nor its .tmp partial exists, so a record whose .tmp file
                // remains keeps its currentSize.
                if (!filePath.endsWith(".apk")) {
                    String tempPath = filePath + ".tmp";

                    File temp = new File(tempPath);
                    File file = new File(filePath);

                    if (!temp.exists() && !file.exists()) {
                        info.currentSize = 0;
                        info.fileSize = 0;
                        // versionCode -1 makes HttpDownloadHelper.getDownloadInfo build a new
                        // record instead of reusing this one.
                        info.versionCode = -1;
                    }
                }
            }
        }
        // position and sourceCode come from the current request, not the stored record.
        // HttpDownloadHelper sends both to the server.
        info.position = result.position;
        info.sourceCode = result.sourceCode;
        
        Intent intent = new Intent();
        intent.setClass(context, DownloadService.class);
        // The record goes under "PRODUCT" and the token under "user_token". getRequestBody skips a
        // null token.
        intent.putExtra("PRODUCT", info);
        intent.putExtra("user_token", authoToken);
        context.startService(intent);
        
        MobclickAgent.onEvent(context, "downloadClick", info.name);
        MobclickAgent.onEvent(context, "downloadClick_detail_type", "" + info.type);
        
        Map<String, String> map = new HashMap<String, String>();
		map.put("type", "" + info.type);
		map.put("souceCode", info.sourceCode);
		NearMeStatistics.onKVEvent(context, "downloadClick_detail_type", map);
    }

    /**
     * 主题升级
     * @param context
     * @param result
     */
    public static void doDownloadThemePatch(Context context, ProductDetilsInfo result) {
    	
        // Nothing happens when no local record exists for the package name.
        LocalProductInfo info = LocalThemeDao.getLocalProductInfo(context,
                result.packageName);
        
        if (info != null) {
            String filePath = info.localThemePath;

            if (StringUtils.isNotEmpty(filePath)) {
				String tempPath = info.patchLocalPath
						+ ".tmp";
				File temp = new File(tempPath);
				File file = new File(filePath);

				// A missing full file forces a full re-download by clearing the sizes and
				// patchUrl. If the file exists but the patch's .tmp partial is gone, only the
				// sizes are cleared, so the patch size is taken afresh.
				if (!file.exists()) {
					// 如果主题不存在，则重新下载全量
					info.currentSize = 0;
					info.fileSize = 0;
					info.patchUrl = null;
				} else if (!temp.exists()) {
					// 如果差分包不在了，则删除之前的大小，使用差分包的大小
					info.currentSize = 0;
					info.fileSize = 0;
				}
            }
            info.position = result.position;
            info.sourceCode = result.sourceCode;
            
            Intent intent = new Intent();
            intent.setClass(context, DownloadService.class);
            intent.putExtra("PRODUCT", info);
            // No user token is passed here, unlike doDownLoad.
            context.startService(intent);
             
            MobclickAgent.onEvent(context, "downloadUpdate_detail_type", "" + info.type);
            MobclickAgent.onEvent(context, "downloadUpdate", info.name);
            
            Map<String, String> map = new HashMap<String, String>();
    		map.put("type", "" + info.type);
    		map.put("souceCode", info.sourceCode);
    		NearMeStatistics.onKVEvent(context, "updateClick_detail_type", map);
        }

    }

    /**
     * Lock的升级
     * 
     * @param context
     * @param result
     */
    public static void doDownloadLockUpgrade(Context context, ProductDetilsInfo result) {
    	
        LocalProductInfo info = LocalThemeDao.getLocalProductInfo(context,
                result.packageName);
        
        if (info != null) {
            String filePath = info.localThemePath;
            // Any existing file is deleted, and the sizes and patchUrl are reset unconditionally,
            // so the record points at no earlier data.
            if (StringUtils.isNotEmpty(filePath)) {
				File file = new File(filePath);
				if (file.exists()) {
					file.delete();
				}
            }
            // 删除之前的完整apk
            info.currentSize = 0;
            info.fileSize = 0;
            info.patchUrl = null;
            
            info.position = result.position;
            info.sourceCode = result.sourceCode;
            
            Intent intent = new Intent();
            intent.setClass(context, DownloadService.class);
            intent.putExtra("PRODUCT", info);
            context.startService(intent);

            MobclickAgent.onEvent(context, "downloadUpdate_detail_type", "" + info.type);
            MobclickAgent.onEvent(context, "downloadUpdate", info.name);
            
            Map<String, String> map = new HashMap<String, String>();
    		map.put("type", "" + info.type);
    		map.put("souceCode", info.sourceCode);
    		NearMeStatistics.onKVEvent(context, "updateClick_detail_type", map);
        }
    }
    /**
     * 取消主题下载
     * 
     * @param context
     */
    public static void cancelDownload(Context context, long productId) {
        // Only the PRODUCT_ID extra is sent, with no PRODUCT record and no token.
        Intent intent = new Intent();
        intent.setClass(context, DownloadService.class);
        intent.putExtra("PRODUCT_ID",productId);
        context.startService(intent);
        
        MobclickAgent.onEvent(context, "downloadCancel");
    }
    
    public static void downloadUnFinishProduct(Context context, String authoToken){
    	List<Long>list = DownloadDao.getDownloadProductList(context);
    	if(null != list && list.size() > 0){
    		int size = list.size();
    		for(int i = 0; i < size; i++){
    			// Each id is looked up by the master_id column, and ids without a local record are
    			// skipped.
    			LocalProductInfo info = LocalThemeDao.getLocalProductInfo(context, "master_id", ""+list.get(i));
    			if(null == info){
    				continue;
    			}
    			// Records with downloadStatus -1 are skipped. Passing info where a
    			// ProductDetilsInfo is expected means LocalProductInfo is a subtype of it.
    			if(info.downloadStatus == -1){
    				continue;
    			} else {
    				// doDownLoad looks the record up again by its packageName and uses info.type
    				// as the type.
    				doDownLoad(context, info, authoToken, info.type);
    			}
    		}
    	}
    }

}
