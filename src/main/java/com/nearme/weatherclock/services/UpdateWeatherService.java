/*
 * Runs at most one weather update at a time. A start with an intent while idle registers a
 * receiver for update-complete, builds the update logic and checks for followed cities. With none
 * it stops. Otherwise the extras choose a task for all cities or one city, and when offline
 * failure is reported instead. setIsUpdating mirrors the static isUpdating flag inversely into the
 * logic's stop flag, so clearing it makes a running update report cancel. The update-complete
 * broadcast clears the flag and stops the service.
 */
package com.nearme.weatherclock.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.nearme.weatherclock.utils.OppoUtils;

/**
 * 更新天气的服务
 */
public class UpdateWeatherService extends Service {

	public static final String TAG = "UpdateWeatherService";
	public static final String BUNDLE_CITY_ID = "city_id";
	public static final String BUNDLE_UPDATE_ALL = "update_all";

	private UpdateWeatherLogic mUpdateWeatherManager;
	private boolean isUpdateAll = false;
	/**
	 * Without extras, a one-city update runs for id -1.
	 */
	private long mCurrentUpdateCityId = -1;
	private static boolean isUpdating = false;

	public static boolean isUpdating() {
		return isUpdating;
	}

	public static void setIsUpdating(boolean status) {
		// Updating true clears the stop flag, and false sets it.
		UpdateWeatherLogic.setIsStopUpdate(!status);
		isUpdating = status;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a start during an update does nothing beyond the default return.
        if (intent != null && !isUpdating()) {
            logicInit();
            if (mUpdateWeatherManager.isNeedToUpdate()) {
                startUpdateWeather(intent);
            } else {
                stopSelf();
            }
        } 
		return super.onStartCommand(intent, flags, startId);
	}

	private void startUpdateWeather(Intent intent) {
		// -1 is the logic's failure flag.
		int errorFlag = -1;
		setIsUpdating(true);

		getIntentInfor(intent);
		if (OppoUtils.isNetAvailable(this)) {
			if (isUpdateAll) {
				new UpdateAllCityWeatherTask().execute(mCurrentUpdateCityId);
			} else {
				new UpdateOneCityWeatherTask().execute(mCurrentUpdateCityId);
			}
		} else {
			// Offline, failure goes through the logic, and its update-complete broadcast stops
			// this service.
			mUpdateWeatherManager.updateWeatherComplete(true, errorFlag);
		}
	}

	@Override
	public void onDestroy() {
		// Unregister errors are logged, for example when no start ever registered the receiver.
		unRegisterBroadCast();
		super.onDestroy();
	}

	private void logicInit() {
		registerBroadCast();
		mUpdateWeatherManager = new UpdateWeatherLogic(this);
	}

	private void getIntentInfor(Intent intent) {
		if (intent == null) {
			return;
		}
		Bundle b = intent.getExtras();
		if (b == null || b.isEmpty()) {
			return;
		}

		// When the bundle lacks a key, getLong gives 0 and getBoolean gives false.
		mCurrentUpdateCityId = b.getLong(BUNDLE_CITY_ID);
		isUpdateAll = b.getBoolean(BUNDLE_UPDATE_ALL);
	}

    private BroadcastReceiver mUpdateResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.nearme.weatherclock.action.updatecomplete"
                    .equals(action)) {
                setIsUpdating(false);
                stopSelf();
            }
        }
    };

	private void registerBroadCast() {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.nearme.weatherclock.action.updatecomplete");
        try {
            registerReceiver(mUpdateResultReceiver, mIntentFilter);
        } catch (Exception e) {
             e.printStackTrace();
        }
	}

    private void unRegisterBroadCast() {
        try {
            unregisterReceiver(mUpdateResultReceiver); 
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	private class UpdateAllCityWeatherTask extends AsyncTask<Long, Void, Long> {

		@Override
		protected Long doInBackground(Long... params) {
			synchronized (this) {
				setIsUpdating(true);
				try {
					mUpdateWeatherManager
							.updateAllCityWeatherInfo(params[0]);
				} catch (Exception e) {
					e.printStackTrace();
					// A thrown error becomes an all-city failure, whose broadcast clears the
					// updating state and stops the service.
					mUpdateWeatherManager.updateWeatherComplete(true, -1);
				}
				return null;
			}
		}
	}

	private class UpdateOneCityWeatherTask extends AsyncTask<Long, Void, Long> {

		@Override
		protected Long doInBackground(Long... params) {
			setIsUpdating(true);
			try {
				mUpdateWeatherManager.updateOneCityWeatherInfo(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
				// A one-city error clears the flag and stops the service directly, without
				// broadcasting.
				setIsUpdating(false);
				stopSelf();
			}
			return null;
		}
	}
}
