/*
 * Runs a daily recommendation cycle through broadcasts the receiver sends itself, some of them
 * delayed with AlarmManager. The request action fetches the push list and hands it to
 * DownloadPicTask. That task's success broadcast triggers the show action, and its fail broadcast
 * schedules another request at PushUtil's next fetch time. The show action reads the cached list,
 * displays each due, unshown item as a notification or a dialog activity, then schedules the next
 * day's request. The push cache file is the shared state: while it exists a fetch is skipped, and
 * the entry points getRandomPush and getNowPush go straight to showing.
 */
package com.nearme.themespace.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.FontDetailActivity;
import com.nearme.themespace.activities.LockDetailActivity;
import com.nearme.themespace.activities.PrefectureActivity;
import com.nearme.themespace.activities.PushActivity;
import com.nearme.themespace.activities.ThemeDetailActivity;
import com.nearme.themespace.activities.TopicActivity;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.activities.WebViewActivity;
import com.nearme.themespace.model.IndividuationItemInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.NetResultAnalyzer;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol;
import com.nearme.themespace.util.BitmapUtils;
import com.nearme.themespace.util.LogUtil;
import com.nearme.themespace.util.NetworkHelper;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetPushReceiver extends BroadcastReceiver {

	public static final String ANDROID_NET_CONN_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * Each PendingIntent in this class is built from one of these actions with request code 0 and
	 * no flags. Rebuilding the same PendingIntent later therefore matches, and can cancel, an
	 * alarm set earlier.
	 */
	public static final String BROADCAST_REQUEST_PUSH_DAILY = "com.nearme.themespace.request.push";
	public static final String BROADCAST_RESPONSE_PUSH_SUCCESS = "com.nearme.themespace.response.push.success";
	public static final String BROADCAST_RESPONSE_PUSH_FAIL = "com.nearme.themespace.response.push.fail";
	public static final String BROADCAST_SHOW_PUSH_DAILY = "com.nearme.themespace.show.push";

	/**
	 * Compared with item.getScene(): an inner item is shown only while the app is in the
	 * foreground, an out item at any time, and any other value never.
	 */
	public static final int SCENE_INNER = 0x00;
	public static final int SCENE_OUT = 0x01;
	/**
	 * Compared with item.getPosition() to choose a status-bar notification or the dialog activity.
	 */
	public static final int POS_NOTIFY = 0x00;

	public static final int POS_DIALOG = 0x01;

	/**
	 * 资源推荐
	 */
	public static final int PUSH_TYPE_PRODUCT = 0x00;

	/**
	 * 资源专题
	 */
	public static final int PUSH_TYPE_TOPIC = 0x01;

	/**
	 * 活动
	 */
	public static final int PUSH_TYPE_ACTIVITY = 0x02;

	/**
	 * 文案
	 */
	public static final int PUSH_TYPE_TEXT = 0x03;

	/**
	 * 外链
	 */
	public static final int PUSH_TYPE_WEB = 0x04;

	/**
	 * 新鲜出炉
	 */
	public static final int PUSH_TYPE_NEW_TOPIC = 0x05;

	/**
	 * Modes for setNextGetPushAlarm, each choosing how the next request time is computed.
	 */
	public static final int GET_PUSH_RANDOM = 0x01;
	public static final int GET_PUSH_NOW = 0x02;
	public static final int GET_PUSH_NEXTDAY = 0x03;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(BROADCAST_REQUEST_PUSH_DAILY)) {
			LogUtil.dout("BROADCAST_REQUEST_PUSH_DAILY");
			// The application context is passed because the network callback and DownloadPicTask
			// keep it and run after onReceive returns.
			getIndividuationPush(context.getApplicationContext());
		} else if (action.equals(BROADCAST_RESPONSE_PUSH_SUCCESS)) {
			LogUtil.dout("BROADCAST_RESPONSE_PUSH_SUCCESS");
			sendShowPush(context);
		} else if (action.equals(BROADCAST_RESPONSE_PUSH_FAIL)) {
			LogUtil.dout("BROADCAST_RESPONSE_PUSH_FAIL");
			// A failed fetch or download schedules a new request at PushUtil's next fetch time; it
			// does not retry at once.
			setNextGetPushAlarm(context, GET_PUSH_RANDOM);
		} else if (action.equals(BROADCAST_SHOW_PUSH_DAILY)) {
			LogUtil.dout("BROADCAST_SHOW_PUSH_DAILY");
			NearMeStatistics.onEvent(context, "show_push");
			MobclickAgent.onEvent(context, "show_push");
			// Both analytics events fire before any item is checked, even when nothing ends up
			// shown.
			showPush(context);
		} else if (action.equals(ANDROID_NET_CONN_CONNECTIVITY_CHANGE)) {
			LogUtil.dout("ANDROID_NET_CONN_CONNECTIVITY_CHANGE");
			// A connectivity change leads to a request 15 seconds later, or to an immediate show
			// when a list is cached.
			getNowPush(context);
		}
	}

	public static void getRandomPush(Context context) {
		SharedPreferences settings = context.getSharedPreferences("is_need_net_notice_key", Context.MODE_PRIVATE);
		boolean isBackground = settings.getBoolean("is_background_open", false);
		// Returns early when Constants reports the background switch on and the user preference
		// is_background_open is false. With the switch off, the preference is ignored.
		if (!isBackground && Constants.getIsBackgroundSwitch()) {
			return;
		}
		LogUtil.dout("getRandomPush");
		boolean isExistPushCacheFile = PushFileUtil.isExistPushCacheFile();
		if (isExistPushCacheFile) {
			sendShowPush(context);
		} else {
			boolean hasNet = NetworkHelper.hasNetworkConnection(context);
			// Without a network, or on the same day, nothing is scheduled; a later boot or
			// connectivity change checks again.
			if (hasNet && PushUtil.isNextDay(context)) {
				setNextGetPushAlarm(context, GET_PUSH_RANDOM);
			}
		}
	}

	/**
	 * Same gate and cache check as getRandomPush, but the fetch is scheduled 15 seconds from now.
	 */
	public static void getNowPush(Context context) {

		SharedPreferences settings = context.getSharedPreferences("is_need_net_notice_key", Context.MODE_PRIVATE);
		boolean isBackground = settings.getBoolean("is_background_open", false);
		if (!isBackground && Constants.getIsBackgroundSwitch()) {
			return;
		}

		LogUtil.dout("getNowPush");
		boolean isExistPushCacheFile = PushFileUtil.isExistPushCacheFile();
		if (isExistPushCacheFile) {
			sendShowPush(context);
		} else {
			boolean hasNet = NetworkHelper.hasNetworkConnection(context);
			if (hasNet && PushUtil.isNextDay(context)) {
				LogUtil.dout("getNowPush  success");
				setNextGetPushAlarm(context, GET_PUSH_NOW);
			}
		}
	}

	/**
	 * Fetch stage. It starts only when no cache file exists and creates the file first, so a
	 * second request meanwhile is skipped and the entry points treat a list as pending.
	 */
	private void getIndividuationPush(final Context context) {
		boolean isExistPushCacheFile = PushFileUtil.isExistPushCacheFile();
		if (!isExistPushCacheFile) {
			PushFileUtil.createPushCacheFile();
			HttpRequestHelper helper = new HttpRequestHelper(context);

			helper.getIndividuationPush(new ServerClient.ExcuteFinish() {
				@Override
				public void finish(Object resultBody) {
					// The result body is cast to a push list; a null list makes DownloadPicTask
					// return -1 and send the fail broadcast.
					IndividuationPushResponseProtocol.IndividuationPushResponseList list = (IndividuationPushResponseProtocol.IndividuationPushResponseList) resultBody;
					DownloadPicTask task = new DownloadPicTask(context.getApplicationContext(), list);
					task.execute();
				}

				@Override
				public void onFailed() {
					GetPushReceiver.sendFail(context);
					// Removing the cache file lets the rescheduled request fetch again; otherwise
					// its presence would block every later fetch.
					PushFileUtil.deletePushCacheFile();
				}
			});
		}
	}

	/**
	 * Reports a failed fetch by sending a PendingIntent for the fail action, which onReceive
	 * handles by scheduling another request.
	 */
	public static void sendFail(Context context) {
		try {
			// 通知获取推荐失败
			final Intent intentClick = new Intent(BROADCAST_RESPONSE_PUSH_FAIL);
			final PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, 0);
			pendingIntentClick.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports that the icons are ready; onReceive answers with sendShowPush.
	 */
	public static void sendSuccess(Context context) {
		try {
			final Intent intentClick = new Intent(BROADCAST_RESPONSE_PUSH_SUCCESS);
			final PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, 0);
			pendingIntentClick.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消已设定的显示推荐定时，并立即发出显示推荐的广播
	 * 
	 * @param context
	 */
	private static void sendShowPush(Context context) {
		// Cancelling first stops any pending show alarm from firing a second show after this
		// immediate one.
		final PendingIntent pendingIntentClick = cancelRecommendShow(context);
		try {
			pendingIntentClick.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the show-action PendingIntent with the same action and request code, cancels any
	 * alarm that holds it, and returns it for sending.
	 */
	private static PendingIntent cancelRecommendShow(Context context) {
		final Intent intentClick = new Intent(BROADCAST_SHOW_PUSH_DAILY);
		final PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, 0);
		final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendingIntentClick);
		return pendingIntentClick;
	}

	/**
	 * 设置下次获取推荐的定时
	 * 
	 * @param context
	 * @param getType
	 *            GET_PUSH_RANDOM、GET_PUSH_NOW 或 GET_PUSH_NEXTDAY
	 */
	private static void setNextGetPushAlarm(Context context, int getType) {
		// Stays 0 for an unknown mode, which the guard below turns into no alarm.
		long nextTime = 0;
		Intent intent = new Intent(BROADCAST_REQUEST_PUSH_DAILY);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// All modes share this PendingIntent, so setting one replaces whichever request alarm was
		// pending.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, 0);
		switch (getType) {
		case GET_PUSH_RANDOM:
			nextTime = PushUtil.getNextGetPushTime();
			break;
		case GET_PUSH_NOW:
			// 15 000 ms after now.
			nextTime = System.currentTimeMillis() + 1000 * 15;
			break;
		case GET_PUSH_NEXTDAY:
			nextTime = PushUtil.getNextDayGetPushTime();
			break;
		default:
			break;
		}

		if (nextTime > 0) {
			// RTC does not wake a sleeping device, so the request is delivered once the device is
			// awake.
			am.cancel(operation);
			am.set(AlarmManager.RTC, nextTime, operation);
		}
	}

	private IndividuationPushResponseProtocol.IndividuationPushResponseList getPushList() {
		byte[] data = PushFileUtil.getPushCacheFile();
		// May be null; showPush then skips the loop, keeps hasShowAll true and deletes the cache.
		IndividuationPushResponseProtocol.IndividuationPushResponseList list = NetResultAnalyzer.analysisIndividuationPushResponseList(data);
		return list;
	}

	private boolean isInShowTime(long startTime, long endTime) {
		boolean ret = false;
		long currentTime = System.currentTimeMillis();
		// Both bounds are exclusive. With start 1000 and end 2000, a current time of 1500 passes,
		// but exactly 2000 does not.
		if (currentTime > startTime && currentTime < endTime) {
			ret = true;
		}
		return ret;
	}

	private void showPush(Context context) {
		try {
			// Cleared only when a due, unshown item is held back by the scene rule. Items outside
			// their window or already shown do not clear it, so the cache can be deleted while
			// such items remain.
			boolean hasShowAll = true;
			IndividuationPushResponseProtocol.IndividuationPushResponseList list = getPushList();
			if (list != null) {
				for (int i = 0; i < list.getProductCount(); i++) {
					IndividuationPushResponseProtocol.IndividuationPushResponseItem item = list.getProduct(i);
					boolean ret = isInShowTime(item.getStartTime(), item.getEndTime());
					if (ret) {
						// PushUtil remembers shown ids, so a repeated show action skips items
						// already displayed.
						if (!PushUtil.isItemShown(context, item.getId())) {
							int scene = item.getScene();
							boolean isForeground = PushUtil.isForeground(context);
							LogUtil.dout("showPush ::" + isForeground + "::" + scene + "::" + item.getId() + "::"
									+ item.getPosition());
							// Example: scene 0 while the app is in the background is held back and
							// keeps the cache for a later show; scene 1 is shown whether or not
							// the app is in the foreground.
							if ((isForeground && scene == SCENE_INNER) || scene == SCENE_OUT) {
								int pos = item.getPosition();
								if (pos == POS_NOTIFY) {
									notifyProduct(context, item);
								} else if (pos == POS_DIALOG) {
									notifyDialogShow(context, item);
								}
								// An item is marked shown even when its position is neither notify
								// nor dialog, so it stops holding the cache.
								PushUtil.setItemShown(context, item.getId());
							} else {
								hasShowAll = false;
							}
						}
					}
				}
			}
			// Records the show date through PushUtil; the exception path skips this.
			PushUtil.setPushDate(context);
			if (hasShowAll) {
				PushFileUtil.deletePushCacheFile();
			}
			// Normal end: the next fetch waits for PushUtil's next-day time.
			setNextGetPushAlarm(context, GET_PUSH_NEXTDAY);
		} catch (Exception e) {
			// Any exception, such as a malformed item, skips the date and cache updates and
			// schedules a request at PushUtil's next fetch time.
			setNextGetPushAlarm(context, GET_PUSH_RANDOM);
		}

	}

	private void notifyDialogShow(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item) {
		Intent personalIntent = new Intent();
		personalIntent.setClass(context, PushActivity.class);
		// NEW_TASK is required to start an activity from a receiver's context, which is not an
		// activity. MULTIPLE_TASK lets each launch open its own task.
		personalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		IndividuationItemInfo itemInfo = new IndividuationItemInfo();
		itemInfo.item = item;
		personalIntent.putExtra("push_item", itemInfo);

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, personalIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		try {
			// A failure here is only logged; the caller still marks the item shown.
			contentIntent.send();
		} catch (Exception e) {
			LogUtil.dout("notifyDialogShow exception");
			e.printStackTrace();
		}
	}

	/**
	 * Fills a custom layout with the downloaded icon, name, short description and current time,
	 * then posts the notification under the item id.
	 */
	@SuppressLint("NewApi")
	private void notifyProduct(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item) {
		if (item != null) {
			try {
				NotificationManager nm = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				
				RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.recommend_notification_layout);
				if (!item.getIconUrl().trim().equals("")) {
					// Uses the same path rule as DownloadPicTask, so this reads the saved icon. A
					// missing or undecodable file leaves the layout's own image.
					String fileName = Constants.getPushDirectory() + PushUtil.hashKeyForDisk(item.getIconUrl());
					Bitmap bm = BitmapUtils.decodeFixedBitmap(fileName, ThemeApp.WIDTH, ThemeApp.HEIGHT);
					if (bm != null) {
						rv.setImageViewBitmap(R.id.iv_noti_icon, bm);
					}
				}

				// Hours and minutes, such as 09:05.
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
				Date curDate = new Date(System.currentTimeMillis());
				String rTime = formatter.format(curDate);
				rv.setTextViewText(R.id.txt_title, item.getResourceName());
				rv.setTextViewText(R.id.txt_artist, item.getShortDescription());
				rv.setTextViewText(R.id.text_time, rTime);

				Notification notification = initNotification(context, item);
				// The ticker is replaced only for a non-blank name; otherwise it keeps the app
				// name set in initNotification.
				if (item.getResourceName() != null && !item.getResourceName().trim().equals("")) {
					notification.tickerText = context.getString(R.string.notify_daily_recommend, item.getResourceName());
				}
				notification.contentView = rv;
				// Posting under the item id replaces an earlier notification for that id. Any
				// exception above drops the notification without rethrowing.
				nm.notify(item.getId(), notification);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Notification initNotification(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item) {
		Notification notification;
		CharSequence appName = context.getString(R.string.app_name);
		try {
			Intent it = getPushIntent(context, item);
			// Using the item id as request code keeps each item's PendingIntent separate, and
			// FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
			PendingIntent contentIntent = PendingIntent.getActivity(context, item.getId(), it,
					PendingIntent.FLAG_UPDATE_CURRENT);

			notification = new Notification(R.drawable.ic_launcher_themespace_keke, appName, System.currentTimeMillis());
			notification.contentIntent = contentIntent;
			notification.flags = notification.FLAG_AUTO_CANCEL;
		} catch (Exception e) {
			// Fallback when building the tap intent throws, for example when content fails to
			// parse as a number. This notification has no tap action and no auto-cancel flag.
			notification = new Notification(R.drawable.ic_launcher_themespace_keke, appName, System.currentTimeMillis());
		}
		return notification;
	}

	/**
	 * Maps the push type to a launch intent. Types without a case, such as topic and text, return
	 * null.
	 */
	public static Intent getPushIntent(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item) {
		Intent intent = null;
		int pushtype = item.getPushType();
		switch (pushtype) {
		case PUSH_TYPE_PRODUCT:
			intent = getProductIntent(context, item, PUSH_TYPE_PRODUCT);
			break;
		case PUSH_TYPE_ACTIVITY:
			intent = getActivityIntent(context, item);
			break;
		case PUSH_TYPE_WEB:
			intent = getWebIntent(context, item);
			break;
		case PUSH_TYPE_NEW_TOPIC:
			intent = getTopicIntent(context, item);
			break;
		default:
			break;
		}
		return intent;
	}

	private static Intent getProductIntent(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item, int pushType) {
		int type = -1;
		// The type code comes from the resource type for product pushes and from the category type
		// for activity pushes.
		switch (pushType) {
		case PUSH_TYPE_PRODUCT:
             type = item.getResourceType();
			break;
		case PUSH_TYPE_ACTIVITY:
			type = item.getCategoryType();
			break;
		default:
			break;
		}

		Intent intent = new Intent();

		ProductDetilsInfo info = new ProductDetilsInfo();
		// Codes 0 and 10 open the theme screen, 1 and 12 wallpaper, 2 and 7 lock, and 4 font, each
		// reduced to its base code. Any other code leaves the intent with no target class.
		switch (type) {
		case 0:
		case 10:
			intent.setClass(context, ThemeDetailActivity.class);
			info.type = 0;
			break;
		case 1:
		case 12:
			intent.setClass(context, WallpaperDetailActivity.class);
			info.type = 1;
			break;
		case 2:
		case 7:
			intent.setClass(context, LockDetailActivity.class);
			info.type = 2;
			break;
		case 4:
			intent.setClass(context, FontDetailActivity.class);
			info.type = 4;
			break;
		default:
			break;
		}
		info.sourceCode = "3002";
		// Content must be a decimal id; otherwise parseLong throws up to the caller.
		info.masterId =  Long.parseLong(item.getContent());
		info.name = item.getResourceName();
		intent.putExtra("product_info", info);
		return intent;
	}

	private static Intent getTopicIntent(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item) {
		Intent intent = new Intent();
		intent.setClass(context, PrefectureActivity.class);
		// Content must parse as an int, or parseInt throws up to the caller.
		intent.putExtra("prefecture_id", Integer.parseInt(item.getContent()));
		return intent;
	}

	private static Intent getHotIntent(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item) {
		Intent intent = new Intent();
		int resType = 0;
		int type = item.getCategoryType();
		// Category 0 gives resType 1 and category 2 gives 2; anything else sends 0.
		switch (type) {
		case 0:
			resType = 1;
			break;
		case 2:
			resType = 2;
			break;
		default:
			break;
		}
		intent.setClass(context, TopicActivity.class);
		intent.putExtra("resType", resType);

		return intent;
	}

	private static Intent getWebIntent(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item) {
		Intent intent = new Intent();
		intent.setClass(context, WebViewActivity.class);
		// Content is passed unchanged as the URL to load.
		intent.putExtra("url", item.getContent());
		return intent;
	}

	private static Intent getActivityIntent(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseItem item) {
		Intent intent = new Intent();
		// Activity pushes dispatch again on resource type: 1 product, 3 web, 4 hot list, 5 topic.
		// Other values return an empty intent, not null.
		int type = item.getResourceType();
		switch (type) {
		case 0x01:
			intent = getProductIntent(context, item, PUSH_TYPE_ACTIVITY);
			break;
		case 0x03:
			intent = getWebIntent(context, item);
			break;
		case 0x04:
			intent = getHotIntent(context, item);
			break;
		case 0x05:
			intent = getTopicIntent(context, item);
			break;
		default:
			break;
		}
		return intent;
	}
}
