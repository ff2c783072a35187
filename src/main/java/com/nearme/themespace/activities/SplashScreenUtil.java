/*
 * Keeps the splash screen data up to date and acts on taps on the splash. getSplashScreen fetches
 * the current splash from the server, saves it through SplashScreenDao and starts downloading its
 * picture for ThemeActivity to show later. handleSplashScreen reads the SplashScreenInfo that
 * ThemeActivity puts in the "SPLASHSCREEN_INFO" extra and opens a screen chosen by pushType.
 * pushType 1 opens a detail screen, 2 opens a topic, 3 opens a resource list and 0 opens nothing;
 * rescType chooses the activity.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.content.Intent;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.db.SplashScreenDao;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.model.SplashScreenInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.SplashScreenResponseProtocol;

public class SplashScreenUtil {
	
	/**
	 * Maps rescType 0–4 and 6 to detail activities; any other value, 5 for example, returns null,
	 * so nothing is started. For example, rescType 2 opens LockDetailActivity.
	 */
	private static Intent getProductIntent(Context context, SplashScreenInfo info) {
		Intent intent = new Intent();
		ProductDetilsInfo pInfo = new ProductDetilsInfo();
		
		pInfo.type = info.rescType;
		switch (info.rescType) {
		case 0:
			intent.setClass(context, ThemeDetailActivity.class);
			break;
			
		case 1:
			intent.setClass(context, WallpaperDetailActivity.class);
			break;
			
		case 2:
			intent.setClass(context, LockDetailActivity.class);
			break;
			
		case 3:
			intent.setClass(context, LiveWeatherDetailActivity.class);
			break;
			
		case 4:
			intent.setClass(context, FontDetailActivity.class);
			break;
			
		case 6:
			intent.setClass(context, DynamicDetailActivity.class);
			break;
			
		default:
			return null;
		}
		
		// 数据统计
		pInfo.sourceCode = "3004";
		pInfo.masterId = info.rescId;
		pInfo.name = info.desc;
		intent.putExtra("product_info", pInfo);
		// An empty string is sent in place of a null description.
		intent.putExtra("keyword", info.desc == null ? "" : info.desc);
		intent.putExtra("stat_type", 3);
	    
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return intent;
	}
	
	private static Intent getTopicIntent(Context context, SplashScreenInfo info) {
		Intent intent = new Intent();
		intent.setClass(context, PrefectureActivity.class);
		
		intent.putExtra("prefecture_id", (int)info.rescId);
		
		intent.putExtra("sourcecode", "3004");
		intent.putExtra("keyword", info.desc == null ? "" : info.desc);
		intent.putExtra("stat_type", 3);
		
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return intent;
	}
	
	/**
	 * There is no case 0, so a rescType of 0 yields null here even though getProductIntent accepts
	 * it.
	 */
	private static Intent getResourceIntent(Context context, SplashScreenInfo info) {
		Intent intent = new Intent();
		switch (info.rescType) {		
		case 1:
			intent.setClass(context, WallpaperActivity.class);
			break;
			
		case 2:
			intent.setClass(context, LockActivity.class);
			break;
			
		case 3:
			intent.setClass(context, LiveWeatherActivity.class);
			break;
			
		case 4:
			intent.setClass(context, FontActivity.class);
			break;
			
		case 6:
			intent.setClass(context, DynamicWallpaperActivity.class);
			break;
			
		default:
			return null;
		}	
	    return intent;
	}
	
	public static void handleSplashScreen(Context context, Intent intent) {
		SplashScreenInfo info = (SplashScreenInfo)intent.getParcelableExtra("SPLASHSCREEN_INFO");
		// Does nothing when the intent carries no info or ThemeApp.isExitApp is set.
		if (info == null || ThemeApp.isExitApp) {
			return;
		}
		
		switch (info.pushType) {
		case 1:
			Intent productintent = getProductIntent(context, info);
			if (productintent != null) {
				context.startActivity(productintent);
			}							
			break;
			
		case 2:
			Intent topicIntent = getTopicIntent(context, info);
			// getTopicIntent never returns null, so this branch needs no check.
			context.startActivity(topicIntent);
			break;
		case 3:
			Intent resourceIntent = getResourceIntent(context, info);
			if (resourceIntent != null) {
				context.startActivity(resourceIntent);
			}
			break;
		
		case 0:
			break;
		}
	}
	
	/**
	 * Asynchronous. onFailed is empty, so on failure the splash stored earlier stays in place.
	 */
	public static void getSplashScreen(final Context context) {
		HttpRequestHelper helper = new HttpRequestHelper(context);
		helper.getSplashScreen(new ServerClient.ExcuteFinish() {
			@Override
			public void onFailed() {
			}
			
			@Override
			public void finish(Object parameter) {
				SplashScreenResponseProtocol.SplashScreenResponse response = (SplashScreenResponseProtocol.SplashScreenResponse)parameter;				
				if (response != null) {
					SplashScreenInfo info = new SplashScreenInfo();
					info.splashId = response.getId();
					info.desc = response.getDesc();
					info.pushType = response.getPushType();
					info.picUrl = response.getPicUrl();
					// A relative URL is prefixed with ThemeApp.FsUrl; the prefix test also matches
					// "https".
					if (!info.picUrl.startsWith("http")) {
						info.picUrl = ThemeApp.FsUrl + info.picUrl;
					}
					info.showTime = response.getShowTime();
					info.startTime = response.getStartTime();
					info.endTime = response.getEndTime();
					info.rescId = response.getRescId();
					info.rescType = response.getRescType();
					
					// Saved before the download finishes; until the file decodes, ThemeActivity
					// falls back to the default splash.
					SplashScreenDao.add(context, info);
					
			        DownloadPicTask task = new DownloadPicTask(context, info.picUrl);	 
			        task.execute();
				}
			}
		});
	}
}
