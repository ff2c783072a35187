/*
 * Turns system and app broadcasts into scheduled weather updates. Each delivery builds a fresh
 * update logic and keeps the context. If auto-update is off, it cancels the registered pending
 * intent and does nothing more. Boot starts the local-city lookup and a full update 10 s later.
 * Time or timezone changes schedule a conditional update after 5 s, and regained network does so
 * after 30 s. A successful update-complete broadcast, or any other action, arms the next update
 * after the configured gap. Delayed work goes through a Handler bound to the looper of the thread
 * that created the receiver.
 */
package com.nearme.weatherclock.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import com.nearme.weatherclock.update.AutoUpdateWeatherLogic;
import com.nearme.weatherclock.utils.OppoUtils;

/**
 * 自动更新天气的服务接收器
 *
 */
public class AutoUpdateWeatherReceiver extends BroadcastReceiver {
	
	public static final String TAG = "AutoUpdateWeatherReceiver";
	
	private AutoUpdateWeatherLogic mAutoUpdateWeatherLogic = null;
	
	/**
	 * What codes the handler dispatches; each is removed before being re-sent so only one of that
	 * kind is pending on this handler.
	 */
	private static final int MSG_UPDATE_WEATHER = 1;
	private static final int MSG_UPDATE_WEATHER_DELAYED = 2;
	private static final int MSG_GET_LOCATION = 3;
	
	private Context mContext;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mAutoUpdateWeatherLogic = new AutoUpdateWeatherLogic(context);
		mContext = context;
		// A null intent is ignored before its action is read, which would otherwise throw.
		if (intent == null) {
			return;
		} else if (!mAutoUpdateWeatherLogic.isAutoUpdate()) {
			// Turning auto-update off also cancels the pending intent, so scheduled update
			// triggers stop.
			mAutoUpdateWeatherLogic.cancelRegistedPendingIntent();
			return;
		}
		final String action = intent.getAction();
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			OppoUtils.startAutoGetLocalCity(context);
			mUpdateHandler.removeMessages(MSG_UPDATE_WEATHER);
			// 10 s after boot, a full update runs through doAutoUpdateWeather.
			mUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_WEATHER, 10 * 1000);
		} else if (action.equals(Intent.ACTION_TIME_CHANGED) || 
				action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
			mUpdateHandler.removeMessages(MSG_UPDATE_WEATHER_DELAYED);
			mUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_WEATHER_DELAYED, 5 * 1000);
		} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (OppoUtils.isNetAvailable(context)) {
				mUpdateHandler.removeMessages(MSG_UPDATE_WEATHER_DELAYED);
				// Only a connectivity change that leaves the network usable schedules an update;
				// losing the network does nothing.
				mUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_WEATHER_DELAYED, 30 * 1000);
			}
		} else if (action.equals("com.nearme.weatherclock.action.updatecomplete")) {
			// The extra is a long matching the logic's flags. It defaults to -1 when absent, so
			// only an explicit 1 reschedules; a 0 (cancel) or -1 (failed) does not.
			long updateResult = intent.getLongExtra("update_success", -1L);
			if (updateResult == 1L) {
			    //更新成功
				readyForNextUpdateTime(mAutoUpdateWeatherLogic);
			}
		} else {
			// Every other action, such as the scheduled update trigger, re-arms the next one.
			readyForNextUpdateTime(mAutoUpdateWeatherLogic);
		}
	}
	
	private void readyForNextUpdateTime(AutoUpdateWeatherLogic updateWeatherLogic) {
		if (updateWeatherLogic != null) {
			// The gap is in milliseconds; zero or a negative gap skips scheduling.
			long time = updateWeatherLogic.getUpdateGapTimeMillon();
			if (time > 0) {
				updateWeatherLogic.launchUpdateWeatherServiceInDelayTime(time);
			}
		}
	}
	
	private Handler mUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_WEATHER:	
				mAutoUpdateWeatherLogic.doAutoUpdateWeather();
				break;
			case MSG_UPDATE_WEATHER_DELAYED:
				mAutoUpdateWeatherLogic.doUpdateWeatherIfNeed();
				break;
			case MSG_GET_LOCATION:
				OppoUtils.startAutoGetLocalCity(mContext);
				break;
			}
		}
	};
}
