/*
 * A short-lived activity that saves the brightness value from its launch intent (30 when absent)
 * through TrackerUtil, broadcasts a launcher show-widget action and then closes itself.
 */
package com.oppo.switchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.oppo.switchpro.utils.TrackerUtil;

public class TransparentActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		int value = intent.getIntExtra("brightness", 30);
		TrackerUtil.saveBrightness(getContentResolver(), value, this);
		
		//This broadcast is to show widget
		sendBroadcast(new Intent("com.nearme.launcher.action.SHOW_WIDGET_ACTIVITY"));
		
		Handler mHandler = new Handler();
		// Posting finish defers it until after onCreate has returned.
		mHandler.post(new Runnable(){
			public void run(){
				finish();
			}
		});
	}
}
