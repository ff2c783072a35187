package com.nearme.weatherclock.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.nearme.weatherclock.logic.WeatherLogic;

/**
 * Each start builds a fresh weather logic and posts a runnable to a Handler created with the
 * service. The runnable queues a weather update and then a local-city lookup as messages delayed
 * by 2 ms, and the handler passes each to the logic with false. START_NOT_STICKY keeps the system
 * from recreating the service after a kill when no starts are pending.
 */
public class WeatherClockService extends Service {
	/**
	 * The codes the handler dispatches to the logic.
	 */
	private final int LOCATE_CITY = 1;
    private final int GET_WEATHER = 2;
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case LOCATE_CITY:
                    mWeatherLogic.doGetLocalCity(false);
                    break;
                case GET_WEATHER:
                    mWeatherLogic.doUpdateWeather(false);
                    break;
            }
        }
    };

	private WeatherLogic mWeatherLogic;
	private String cityName;
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    Log.e("fuck", "weatherClock");
	    // Each start replaces the logic, and queued messages use whichever instance is current
	    // when they run.
	    mWeatherLogic = new WeatherLogic(this);
		mUpdateHandler.post(mStartRunnable);
        
		return START_NOT_STICKY;
	}

	private Runnable mStartRunnable = new Runnable() {
		
		@Override
		public void run() {
		    Log.e("StartRunnable", "see it");
			updateWeather();
			getLocationCity();
		}
	};
	

	private void updateWeather() {
		Message msg = mUpdateHandler.obtainMessage();
        msg.what = GET_WEATHER;
        // Both messages share the same delay and are queued in order, so the weather update is
        // handled before the location lookup.
        mUpdateHandler.sendMessageDelayed(msg, 2);
	}
	
	private void getLocationCity() {
		Message msg = mUpdateHandler.obtainMessage();
		msg.what = LOCATE_CITY;
        mUpdateHandler.sendMessageDelayed(msg, 2);
	}

}
