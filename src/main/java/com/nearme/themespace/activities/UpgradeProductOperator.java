/*
 * Checks locally stored themes against the server for newer versions. All local product infos from
 * LocalThemeDao go out in one update request. For each returned item flagged isNew == 1, the code
 * builds a LocalProductInfo, marks it as needing an update, posts a status message, deletes its
 * cache directory and stores the patch info. The closing status message (0, 5) is sent after the
 * loop whenever the response is non-null, even when no item qualifies. A failed request sends
 * nothing.
 */
package com.nearme.themespace.activities;

import android.content.Context;

import com.nearme.themespace.Constants;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient.ExcuteFinish;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponse;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.LogUtils;

import java.util.List;

public class UpgradeProductOperator {
	
	/**
	 * Returns as soon as the request is issued; all work happens in the callback.
	 */
	public static void checkForUpgradeProductList(final Context context){
		List<LocalProductInfo> upgradableProductList = LocalThemeDao.getAllThemeLocalProductInfo(context);
		HttpRequestHelper helper = new HttpRequestHelper(context);
		helper.getUpdateProductList(upgradableProductList, new ExcuteFinish() {
			
			@Override
			public void onFailed() {
				
			}
			
			@Override
			public void finish(Object result) {
				ProductListResponse response = (ProductListResponse) result;
				if(response == null){
					return;
				}
				List<PublishProductItem> productItems  = response.getProductList();
				if(productItems != null){
					LogUtils.logE("----UpgradeProductOperator---", "productItems size : "+ productItems.size());
					PublishProductItem item = null;
					for(int i=0; i < productItems.size(); i++){
						item = productItems.get(i);
						// Only items with isNew equal to 1 are handled; null entries and any other
						// value are skipped.
						if(item == null || item.getIsNew() != 1){
							continue;
						}
						LogUtils.logE("----UpgradeProductOperator---", "name : "+ item.getName());
						LocalProductInfo info = ProductDetilsInfo.getLocalProductInfo(item);
						
						if(info != null){
							info.isNeedUpdatev = true;
							// Posts a type-specific status for this product's package before its
							// cache and stored record are changed.
							StatusCache.sendMessage(context, info.type, 2, info.packageName, 1);
							String dir = Constants.getCacheDir(info.masterId, info.type);
							// Removes the cache directory derived from the product's master id and
							// type before the updated info is written back.
							FileUtil.deleteDirectoryWithCache(dir);
							LocalThemeDao.updatePatchInfo(context, info);

						}
						
					}
				}
				
				StatusCache.sendMessage(context, 0, 5);
			}
		});
	}
}
