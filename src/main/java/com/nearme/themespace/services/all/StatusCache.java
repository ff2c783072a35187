/*
 * Static front end to the shared state in BaseService and to the per-type services. Status queries
 * read BaseService.allStatusMap by type and then by key; a value of 1 reads as needing an upgrade
 * and 0 as downloaded. Listener methods add to or remove from the shared lists in BaseService. The
 * sendMessage overloads map a type code to a service class and start it with the extras "what",
 * "string_obj", "arg" or "obj". initMessages queues the start-up codes in a fixed order.
 */
package com.nearme.themespace.services.all;

import android.content.Context;
import android.content.Intent;

import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;

import java.util.Map;

/**
 * 所有Service的管理类
 * 
 */
public class StatusCache {

	/**
	 * @param packageName
	 *            包名、fontpath、或等价的Masterid
	 */
	public static boolean isNeedUpgrade(int type, String packageName) {
		// A missing type map and a missing key both give false, so an unknown item counts as
		// neither upgradable nor downloaded.
		Map<String, Integer> map = BaseService.allStatusMap.get(type);
		if (map != null) {
			if (map.get(packageName) != null) {
				return map.get(packageName) == 1;
			}
		}
		return false;
	}

	/**
	 * True only when the stored status is 0; any other status, or no entry, gives false.
	 */
	public static boolean isDownloaded(int type, String packagenameOrMasterId) {
		Map<String, Integer> map = BaseService.allStatusMap.get(type);
		if (map != null) {
			if (map.get(packagenameOrMasterId) != null) {
				return map.get(packagenameOrMasterId) == 0;
			}
		}
		return false;
	}

	/**
	 * 注册观察者到 Service 中，Service 中数据改变时回调观察者
	 */
	public static void addDataChangedList(OnDataChangedListener o) {
		BaseService.dataChangedList.add(o);
	}

	public static void removeDataChangedList(OnDataChangedListener o) {
		BaseService.dataChangedList.remove(o);
	}

	public static void addDetailList(OnDataChangedListener o) {
		BaseService.detailChangedList.add(o);
	}

	public static void removeDetailList(OnDataChangedListener o) {
		BaseService.detailChangedList.remove(o);
	}

	/**
	 * 通过 allType 返回 主题，壁纸，锁屏，天气，字体，动态壁纸对应Service的 Intent
	 * 
	 * @param allType
	 *            资源类型
	 * @return 对应Service的Intent
	 */
	private static Intent getIntent(Context context, int allType) {
		Intent intent = new Intent();
		// Type codes: 0 theme, 1 wallpaper, 2 lock, 3 live weather, 4 font, 6 dynamic wallpaper.
		// Any other code leaves the intent with no component set.
		switch (allType) {
		case 6:
			intent.setClass(context, DynamicWallpaperService.class);
			break;
		case 3:
			intent.setClass(context, LiveWeatherService.class);
			break;
		case 0:
			intent.setClass(context, ThemeService.class);
			break;
		case 2:
			intent.setClass(context, LockService.class);
			break;
		case 4:
			intent.setClass(context, FontService.class);
			break;
		case 1:
			intent.setClass(context, WallpaperService.class);
			break;
		}
		return intent;
	}

	/** what：消息类型 */
	public static void sendMessage(Context context, int allType, int what) {
		// Each message is delivered by starting the service with the code in the "what" extra;
		// nothing is bound.
		Intent intent = getIntent(context, allType);
		intent.putExtra("what", what);
		context.startService(intent);
	}

	public static void sendMessage(Context context, int allType, int what,
			String packagenameOrMasterId) {
		Intent intent = getIntent(context, allType);
		intent.putExtra("what", what);
		intent.putExtra("string_obj", packagenameOrMasterId);
		context.startService(intent);
	}

	public static void sendMessage(Context context, int allType, int what,
			LocalProductInfo mLocalProductInfo, int type) {
		String packagenameOrMasterId = null;
		// Type 1 items are keyed by masterId as a string, and the other listed types by package
		// name; any other type sends a null key.
		switch (mLocalProductInfo.type) {
		case 1:
			packagenameOrMasterId = mLocalProductInfo.masterId + "";
			break;
		case 6:
		case 0:
		case 4:
		case 2:
		case 3:
			packagenameOrMasterId = mLocalProductInfo.packageName;
			break;
		}
		Intent intent = getIntent(context, allType);
		intent.putExtra("what", what);
		intent.putExtra("string_obj", packagenameOrMasterId);
		intent.putExtra("arg", type);
		context.startService(intent);
	}

	public static void sendMessage(Context context, int allType, int what,
			String masterId, int type) {
		Intent intent = getIntent(context, allType);
		intent.putExtra("what", what);
		intent.putExtra("string_obj", masterId);
		intent.putExtra("arg", type);
		context.startService(intent);
	}

	public static void sendMessage(Context context, int allType, int what,
			LocalProductInfo mThemeProduct) {
		Intent intent = getIntent(context, allType);
		intent.putExtra("what", what);
		intent.putExtra("obj", mThemeProduct);
		context.startService(intent);
	}

	/**
	 * 发送初始化的 msg
	 * 
	 * @param allType
	 *            资源类型
	 */
	public static void initMessages(Context context, int allType) {
		// Queued in this order: prune missing files (3), import local items (4), then load
		// statuses (1); the theme type also queues product update (8).
		sendMessage(context, allType, 3);
		sendMessage(context, allType, 4);
		sendMessage(context, allType, 1);
		if (allType == 0) {
			sendMessage(context, allType, 8);
		}
	}

	public static void addDiscountCallback(OnPriceChangedListener o) {
		BaseService.priceChangedList.add(o);
	}

	public static void removeDiscountCallback(OnPriceChangedListener o) {
		BaseService.priceChangedList.remove(o);
	}

	/** 用于停止运行中的Service */
	public static void stopService(Context context, int allType) {
		Intent intent = getIntent(context, allType);
		if (intent != null) {
			context.stopService(intent);
		}
	}

	/**
	 * Carries no data, only the fact that something changed.
	 */
	public interface OnDataChangedListener {
		void OnDataChanged();
	}

	/**
	 * Receives the discount item whose start or end time was reached, as posted by TimeHandler.
	 */
	public interface OnPriceChangedListener {
		void onPriceChanged(ProductDetailResponseProtocol.PublishProductItem item);
	}
}
