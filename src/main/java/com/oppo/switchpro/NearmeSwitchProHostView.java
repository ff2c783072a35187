/*
 * A home-screen widget layout with buttons for Wi-Fi, mobile data, brightness, silence and a
 * "more" button that opens a dialog activity. When attached to a window it finds its enclosing
 * AppWidgetHostView, registers a broadcast receiver, one settings observer and a phone-state
 * listener, binds the buttons and redraws them; detaching removes all three registrations. Every
 * notification and every handled click ends in updateWidget, which asks the static, process-wide
 * trackers to redraw against this view. The more button is guarded by a 500 ms debounce and a
 * clickable flag that a show-widget broadcast sets again.
 */
package com.oppo.switchpro;

import android.app.ActivityOptions;
import android.appwidget.AppWidgetHostView;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.oppo.switchpro.moreSwitch.MoreSwitchDialogActivity;
import com.oppo.switchpro.tracker.DataStateTracker;
import com.oppo.switchpro.tracker.FlyModeStateTracker;
import com.oppo.switchpro.tracker.LightStateTracker;
import com.oppo.switchpro.tracker.SilenceStateTracker;
import com.oppo.switchpro.tracker.StateTracker;
import com.oppo.switchpro.tracker.WifiStateTracker;

public class NearmeSwitchProHostView extends LinearLayout implements View.OnClickListener {
	private static final String TAG = "OppoSwitchProHostView";
	private static final boolean LOGEV = true;
 	private static final String ACTION_SWITCH_PRO =	"com.oppo.switchpro";
 	/**
 	 * Static, so every instance of this view in the process shares the same tracker objects;
 	 * updateWidget and onClick pass each one the context and this view.
 	 */
 	private static final StateTracker mWifiState = new WifiStateTracker();
	private static final StateTracker mDataState = new DataStateTracker();
 	private static final StateTracker mSilenceState = new SilenceStateTracker();
	private static final StateTracker mFlyModeState = new FlyModeStateTracker();
	private static final LightStateTracker mLightnessState = new LightStateTracker();
	private static final String MOBILE_DATA = "mobile_data";
    private Context mContext;
    public ImageButton mWifiButton;
	public ImageButton mDataButton;
	public ImageButton mBrightnessButton;
	public ImageButton mSlienceButton;
	public ImageButton mImageView;   
	public ImageButton mFlyModeButton;
	public ImageButton mMoreButton;
	final TelephonyManager mTelephonyMgr;
	/**
	 * Cleared after the more dialog is launched and set true again only by the show_widget
	 * broadcast; while false, taps on the more button are ignored.
	 */
	private Boolean FLAG_CLICKABLE = true;
	/**
	 * Time of the last accepted more click, seeded at construction, so a tap within 500 ms of
	 * creation is dropped as well.
	 */
	long mCurrentTime = System.currentTimeMillis();
	/**
	 * The show_widget action only makes the more button usable again without a redraw; every other
	 * registered action, including the more_clickable broadcast this view sends itself, triggers a
	 * full refresh.
	 */
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.i(TAG, "onReceive() " + action);           
            if("com.oppo.switchpro.show_widget_broadcast".equals(action)){
            	FLAG_CLICKABLE = true ;
            }else
            	updateWidget();
        }

    };
	private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {

		@Override
		public void onDataConnectionStateChanged(int state) {
			updateWidget();
		}

	};
	/**
	 * One observer serves every settings URI registered below; a change to any of them logs the
	 * reflected mobile-data flag and refreshes.
	 */
	private ContentObserver mObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			if (LOGEV) {
				Boolean status = ReflectClass.getMobileDataEnabled(mContext);
				Log.i(TAG, "state = " + (status ? 1 : 0));
			}
			updateWidget();
		}

	};

	/**
	 * Only stores the context and telephony manager; nothing is registered until the view is
	 * attached.
	 */
	public NearmeSwitchProHostView(Context context, AttributeSet attrs) {
		super(context, attrs);     
        	mContext = context;
        	mTelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private void printLog(String msg) {
		if (LOGEV) {
			Log.i(TAG, msg);
		}
	}

	/**
	 * Nearest AppWidgetHostView ancestor, or null when there is none; isInCurrentScreen returns
	 * false while it is null.
	 */
	private View mHostView;
	@Override  
	protected void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    mHostView = findHostView(); 
	    Log.d(TAG, "onAttachedToWindow");
	    // Listeners are registered before findViews, and findViews runs before the first
	    // updateWidget so the buttons are bound when they are redrawn.
	    registerIntentFilter();
	    findViews();
	    updateWidget();
	}

	/**
	 * findViewById returns null for an id missing from the inflated layout, and the
	 * setOnClickListener call on it would then throw.
	 */
	private void findViews() {
		mWifiButton = (ImageButton)findViewById(R.id.img_wifi);
        mDataButton = (ImageButton)findViewById(R.id.img_data);      
        mBrightnessButton = (ImageButton)findViewById(R.id.img_brightness);      
        mSlienceButton = (ImageButton)findViewById(R.id.img_silence);
        mMoreButton = (ImageButton)findViewById(R.id.img_more);
    
        mWifiButton.setOnClickListener(this);
        mDataButton.setOnClickListener(this);
        mBrightnessButton.setOnClickListener(this);
        mSlienceButton.setOnClickListener(this);
        mMoreButton.setOnClickListener(this);
        
	}
	private void registerIntentFilter() {
		IntentFilter filter = new IntentFilter();
	
		filter.addAction("android.intent.action.AIRPLANE_MODE");
		filter.addAction(ACTION_SWITCH_PRO);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
		filter.addAction("android.settings.BRIGHTNESS_STATE_CHANGED");
 		filter.addAction(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction("com.android.sync.SYNC_CONN_STATUS_CHANGED");
		filter.addAction("com.oppo.switchpro.show_widget_broadcast");
		filter.addAction("com.oppo.switchpro.more_clickable");
		if (mContext != null) {
			mContext.registerReceiver(mIntentReceiver, filter);
		}
		// The mobile-data URI is watched without descendants; the system settings and preferred
		// network mode are watched with descendants.
		ContentResolver cResolver = mContext.getContentResolver();
		cResolver.registerContentObserver(Settings.Secure.getUriFor(MOBILE_DATA),
				false, mObserver);
		mTelephonyMgr.listen(mPhoneStateListener,
				PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
		cResolver.registerContentObserver(
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true,
				mObserver);
		cResolver.registerContentObserver(
				Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
				mObserver);
		cResolver.registerContentObserver(
				Settings.System.getUriFor(Settings.System.LOCATION_PROVIDERS_ALLOWED),
				true, mObserver);
		cResolver.registerContentObserver(Settings.System
				.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, mObserver);
		cResolver.registerContentObserver(
				Settings.Secure.getUriFor("preferred_network_mode"), true,
				mObserver);
			
		
	}

	@Override
	protected void onDetachedFromWindow() {
		printLog("onDetachedFromWindow");
		unregisterIntentFilter();
		super.onDetachedFromWindow();
	}

	private void unregisterIntentFilter() {
		if (mContext != null) {
			mContext.unregisterReceiver(mIntentReceiver);
			// Because a single observer object was registered for every URI, this one call removes
			// all of those registrations.
			mContext.getContentResolver().unregisterContentObserver(mObserver);
			mTelephonyMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		}

	}

	/**
	 * Sends the inner broadcast before redrawing four of the trackers; the flight-mode tracker is
	 * not redrawn here.
	 */
	private void updateWidget() {
		mContext.sendBroadcast(new Intent("com.oppo.switchpro.inner_broadcast"));
		mWifiState.setImageViewResources(mContext, this);
		mDataState.setImageViewResources(mContext, this);		
		mLightnessState.setImageViewResources(mContext, this);
		mSilenceState.setImageViewResources(mContext, this);
	}
	 /**
	  * Goes up two parents from the host view to the cell layout, then one more to the workspace.
	  * The page counts as current when the cell layout's left edge equals the workspace's
	  * horizontal scroll: left 720 with scrollX 720 gives true, scrollX 0 gives false.
	  */
	 public boolean isInCurrentScreen(){
		 ViewGroup cellLayout = null;
		 ViewGroup workspace = null;
		 if(mHostView!=null && mHostView.getParent()!=null){
			 cellLayout = (ViewGroup)(mHostView.getParent().getParent());
			 if(cellLayout!=null)	 
				 workspace = (ViewGroup)cellLayout.getParent();
		 }	
		 if(cellLayout==null||workspace==null)
			 return false;
		 if(cellLayout.getLeft()==workspace.getScrollX())
			 return true;	
		return false;
	 }
	 
	   /**
	    * Climbs the parent chain from the immediate parent and returns the first
	    * AppWidgetHostView, or null if the chain ends first or the view has no parent.
	    */
	   private View findHostView(){
		   	View view=null;
			ViewParent parent=getParent();
			if(parent!=null){				
				do{
					Log.d("Ben", "findHostView parent = "+parent);
					if(parent instanceof AppWidgetHostView){
						view=(View)parent;
						break;
					}					
					parent=parent.getParent();
				}while(parent!=null);			
			}
	    	return view;       
	    }

	   @Override
	    public void onClick(View v) {

	        int id = v.getId();
	        Context context = mContext;
	        if (R.id.img_wifi == id) {                       
	            mWifiState.changeState(context);
	        }else if (R.id.img_data == id) {                        
	            mDataState.changeState(context);
	        }else if (R.id.img_silence == id) {                        
	            mSilenceState.changeState(context);
	        }else if (R.id.img_brightness == id) {        
				mLightnessState.changeState(context);
	        }else if (R.id.img_more == id) { 	   						
				long mLastClickTime = System.currentTimeMillis();
				// Example: after a click accepted at 700 ms, a tap at 1000 ms (300 ms later) is
				// dropped and mCurrentTime stays 700; a tap at 1300 ms is accepted.
				if(mLastClickTime - mCurrentTime < 500 || !FLAG_CLICKABLE){
					return;
				}else {
					mCurrentTime = mLastClickTime;
				}
				StatisticsProxy.onEvent(context, 70001);				
				Intent intent = new Intent(mContext, MoreSwitchDialogActivity.class);
				// NEW_TASK is required when starting an activity from a context that is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);					
				// ActivityOptions and startActivity with an options bundle exist from API 16; the
				// dialog scales up from the button's full measured bounds.
				if(Build.VERSION.SDK_INT >= 16){
					ActivityOptions opts = ActivityOptions.makeScaleUpAnimation(v,0,0,v.getMeasuredWidth(),v.getMeasuredHeight());                    				
					mContext.startActivity(intent, opts.toBundle());
				}else
					mContext.startActivity(intent);
				// The button stays disabled until the show_widget broadcast arrives.
				FLAG_CLICKABLE = false ;
				mContext.sendBroadcast(new Intent("com.oppo.switchpro.more_clickable"));
			}
	        updateWidget();
	    }

}
