/*
 * Launch activity. When RomVersion is 1, it shows the stored splash picture if now is inside its
 * time window and the file decodes; otherwise it shows the default background. Later, delayed
 * message 0 reaches MyHandler, which calls handlerMessage. That either shows the network notice
 * dialog or opens ThemeMainActivity. Tapping a splash with a nonzero pushType opens
 * ThemeMainActivity at once and passes the info along for SplashScreenUtil.handleSplashScreen. Any
 * other RomVersion skips the splash.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.db.SplashScreenDao;
import com.nearme.themespace.model.SplashScreenInfo;
import com.nearme.themespace.receiver.PushUtil;
import com.nearme.themespace.ui.NetNoticeDialog;
import com.nearme.themespace.util.BitmapUtils;
import com.nearme.themespace.util.NetworkHelper;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

public class ThemeActivity extends BaseActivity {
	
	/**
	 * Used as the SharedPreferences file name; the constants below are keys inside it, and
	 * IS_BACKGROUND_OPEN is also read and written by Settings.
	 */
	public static final String IS_NEED_NET_NOTICE_KEY = "is_need_net_notice_key";
	public static final String IS_NEED_NET_NOTICE = "is_need_net_notice";
	
	public static final String NOTICE_DATE = "notice_date";
	public static final String NOTICE_COUNT = "notice_count";

	// 列表动态图开关
	public static final String IS_BACKGROUND_OPEN = "is_background_open";

	private MyHandler myHandler = new MyHandler();	

	/**
	 * Set once ThemeMainActivity has been started, so a tap followed by the timer cannot launch it
	 * twice.
	 */
	private boolean isFinish = false;

    /**
     * The bounds are strict: a time exactly equal to startTime or endTime counts as outside.
     */
    private boolean isInShowTime(long startTime, long endTime) {
    	long currentTime = System.currentTimeMillis();
    	if (currentTime > startTime && currentTime < endTime) {
    		return true;
    	} else {
    		return false;
    	}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		if (Constants.RomVersion == 1) {
			boolean isNeedDefaultSplash = true;
			SplashScreenInfo info = SplashScreenDao.get(this);			
			final ImageView imageview = (ImageView)findViewById(R.id.preview);
			if (info != null && isInShowTime(info.startTime, info.endTime)) {
				// The picture is looked up under the push directory by a hash of its URL.
				String picPath = Constants.getPushDirectory() + PushUtil.hashKeyForDisk(info.picUrl);
				Bitmap bp = BitmapUtils.decodeFile(this,  picPath, ThemeApp.WIDTH, ThemeApp.HEIGHT);
				if (bp != null) {
					isNeedDefaultSplash = false;
					
					imageview.setImageBitmap(bp);
					if (info.pushType != 0) {
						final SplashScreenInfo splashScreenInfo = info;
						imageview.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Taps are ignored without a network connection; otherwise the
								// image is disabled so repeated taps do nothing.
								if (NetworkHelper.hasNetworkConnection(getApplicationContext())){
						            imageview.setEnabled(false);
						            
						            MobclickAgent.onEvent(ThemeActivity.this, "splashscreen_click");            
						            NearMeStatistics.onEvent(ThemeActivity.this, "splashscreen_click");
					
									startThemeActivity(splashScreenInfo);										
								}
							}
		            	});		            	
					}					
					// The display time is capped at 5000 ms: a showTime of 8000 waits 5000, and a
					// showTime of 3000 waits 3000.
					long delayMillis = info.showTime > 5000 ? 5000 : info.showTime;
					myHandler.sendEmptyMessageDelayed(0, delayMillis);
				}
			}
			if (isNeedDefaultSplash) {
				imageview.setBackgroundResource(R.drawable.default_splash_bg);
				// The default splash always stays for 1000 ms.
				myHandler.sendEmptyMessageDelayed(0, 1000);				
			}
		} else {
			handlerMessage();
		}
	}
	
	private void handlerMessage() {
		if (Constants.RomVersion == 1) {
			SharedPreferences sp = getSharedPreferences(
					IS_NEED_NET_NOTICE_KEY, Context.MODE_PRIVATE);
			// The default is true, so the notice dialog appears until something stores false under
			// this key.
			boolean isNeedNetNotice = sp.getBoolean(IS_NEED_NET_NOTICE, true);
			if (!isNeedNetNotice) {
				startThemeActivity();
			}else{
				NetNoticeDialog noticeDialog = new NetNoticeDialog(this);
				noticeDialog.show();
			}
		}else{
			startThemeActivity();
		}
	}
	
	/**
	 * synchronized together with isFinish lets only one launch through; removing message 0 keeps
	 * the timer from launching a second time afterwards.
	 */
	private synchronized void startThemeActivity(SplashScreenInfo info) {
		if (!isFinish && info != null && info.pushType != 0) {
			myHandler.removeMessages(0);

			Intent intent = new Intent(this, ThemeMainActivity.class);
			// Forwards the launching intent's "is_first_in_local" flag, defaulting to false.
			boolean isFirstIndLocal = getIntent().getBooleanExtra("is_first_in_local", false);
			intent.putExtra("is_first_in_local", isFirstIndLocal);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (info != null) {
				intent.putExtra("SPLASHSCREEN_INFO", info);
			}			
			startActivity(intent);
			finish();
			isFinish = true;
		}		
	}
	private void startThemeActivity() {
		if (!isFinish) {
			Intent intent = new Intent(this, ThemeMainActivity.class);
			boolean isFirstIndLocal = getIntent().getBooleanExtra("is_first_in_local", false);
			intent.putExtra("is_first_in_local", isFirstIndLocal);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);				
			finish();
			isFinish = true;
		}		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back cancels the pending timer, so ThemeMainActivity is not opened after the user
			// has left.
			myHandler.removeMessages(0);
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Every message, whatever its what value, runs handlerMessage.
	 */
	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			handlerMessage();
		}
	}
}
