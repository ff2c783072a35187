/*
 * Runs one pass that finds the located city and hands it to the location logic. When started
 * without a "cityName" extra, it registers a receiver for two actions, builds the location logic
 * and asks for the located city on a new thread. The receiver then passes any non-blank "cityname"
 * result to the logic, or stops the service. When started with "cityName", it gives that name
 * straight to the logic and registers no receiver. onDestroy always tries to unregister, and the
 * catch covers the case where nothing was registered.
 */
package com.nearme.weatherclock.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.nearme.weatherclock.logic.GetLocationLogic;
import com.nearme.weatherclock.utils.OppoUtils;

/**
 * 自动获取定位的城市信息并处理
 * 
 *
 */
public class AutoGetLocationService extends Service {
	
	public static final String TAG = "AutoGetLocation";
	
	private GetLocationLogic mGetLocationLogic;
	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound, so binding returns null.
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing name takes the locating path, which must register the
		// receiver before the lookup can report back.
		if (intent == null || intent.getStringExtra("cityName") == null) {
			registerBroadcast();
			// The logic is built before the thread starts, so a result broadcast from the lookup
			// finds mGetLocationLogic already set.
			mGetLocationLogic = new GetLocationLogic(this);
			startGetLocation();
		} else {
			mGetLocationLogic = new GetLocationLogic(this);
			dealWithLocalName(intent.getStringExtra("cityName"));
		}
		
		// Keeps Service's default start mode.
		return super.onStartCommand(intent, flags, startId);
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterBroadcast();
	}
    
    private void startGetLocation() {
    	 new Thread() {
             @Override
             public void run() {
                 // The lookup runs off the main thread; the second argument is passed through as
                 // true.
                 OppoUtils.startGetLocationCity(AutoGetLocationService.this, true);
             }
         }.start();
    }

    /**
     * 广播接收者，主要是为了接收获取定位城市信息，以及关闭本service的广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			 final String action = intent.getAction();
			 if ("com.nearme.weatherclock.action.auto_get_location".equals(action)) {
				 String cityName = intent.getStringExtra("cityname");
				 // A missing or whitespace-only name ends the service without touching the
				 // location logic.
				 if (cityName == null || cityName.trim().length() == 0) {
					 stopSelf();
				 } else {
					 dealWithLocalName(cityName);
				 }
			 } else if ("com.nearme.weatherclock.action.deal_location".equals(action)) {
				 // The deal_location action only ends the service, which unregisters the receiver
				 // in onDestroy.
				 stopSelf();
			 }
		}
	};
	
	/**
	 * 注册广播接收者
	 */
	private void registerBroadcast() {
		IntentFilter mIntentFilter=new IntentFilter();
		mIntentFilter.addAction("com.nearme.weatherclock.action.auto_get_location");
		mIntentFilter.addAction("com.nearme.weatherclock.action.deal_location");
		try {
			// A failed registration is only logged, and the service then never hears the located
			// city.
			registerReceiver(mReceiver, mIntentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 解除注册的广播接收者
	 */
	private void unRegisterBroadcast() {
		try {
			// Any exception is dropped, which covers the start path with a city name, where no
			// receiver was registered.
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 处理定位城市数据
	 * @param localName
	 */
    private void dealWithLocalName(String localName) {
    	mGetLocationLogic.dealWithLocalCity(localName);
    }
}
