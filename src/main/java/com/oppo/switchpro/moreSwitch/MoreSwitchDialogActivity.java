/*
 * Shows a grid of switches, one per state tracker: a tap toggles a switch and a long press opens
 * its settings screen. The grid is filled by SwitchAdapter. When the flashlight tracker was set
 * up, the activity attaches that tracker as the preview surface callback, so the camera is opened
 * and given a display as soon as the surface exists. While resumed, the activity listens for the
 * inner broadcast and redraws the grid on each one. It closes itself on pause or window detach,
 * and on destroy it sends the show-widget broadcast.
 */
package com.oppo.switchpro.moreSwitch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.oppo.switchpro.R;
import com.oppo.switchpro.tracker.FlashlightStateTracker;
import com.oppo.switchpro.tracker.StateTracker;
import com.oppo.switchpro.utils.LogUtil;
import com.oppo.switchpro.utils.TrackerUtil;

public class MoreSwitchDialogActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    private static final String TAG = "MoreSwitchDialogActivity";
    private GridView mGridView;
    private SwitchAdapter mAdapter;
    private boolean m_bHasFlashlight = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreswitch);
        // This must run before initviews, which reads the flag to decide whether to wire up the
        // preview surface; onPause reads it again to decide whether to shut the camera down.
        m_bHasFlashlight = TrackerUtil.initFlashlightStateTracker(this);
        initDatas();
        initviews();
    }
    private void initDatas() {    	
	}
    
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            LogUtil.Logi(TAG, "onReceive:action = "+action);
            // Any action matching the filter registered in onResume redraws every cell, so each
            // tracker's current state is read again.
            mAdapter.notifyDataSetChanged();
        }

    };
	private void initviews() {
        mGridView = (GridView)findViewById(R.id.grid);
        mAdapter = new SwitchAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnItemLongClickListener(this);
        if(m_bHasFlashlight){
            SurfaceView surfaceView = (SurfaceView)findViewById(R.id.surfaceview);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // Index 10 of the tracker list is cast to FlashlightStateTracker, and onPause repeats
            // the same lookup, so both places must keep pointing at that tracker.
            FlashlightStateTracker tracker = (FlashlightStateTracker)TrackerUtil.getStateTrackers().get(10);
            surfaceHolder.addCallback(tracker);
            // Push buffers are the surface type older platforms need for a camera preview, which
            // the tracker attaches in surfaceCreated.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }
	
    @Override
	public void onResume(){
		super.onResume();
	    // Refreshing on every return to the foreground shows switch states that changed while the
	    // dialog was hidden.
	    if (mAdapter!=null){
	        mAdapter.notifyDataSetChanged();
	    }
	    IntentFilter filter = new IntentFilter("com.oppo.switchpro.inner_broadcast");
	    // The receiver is registered here and unregistered in onPause, so it only receives
	    // broadcasts while the activity is resumed.
	    registerReceiver(mReceiver, filter);
	}
	@Override
	public void onDetachedFromWindow(){
	    super.onDetachedFromWindow();
	    finish();
	}
	@Override
	public void onPause(){
	    super.onPause();
	    finish();
        unregisterReceiver(mReceiver);
        // Turns the torch off and releases the camera held by the tracker when the dialog leaves
        // the foreground.
        if(m_bHasFlashlight){
            FlashlightStateTracker tracker = (FlashlightStateTracker)TrackerUtil.getStateTrackers().get(10);
            tracker.closeFlashLight(tracker.getCamera());
            tracker.closeCameraService();
        }
    }
	@Override
	public void onDestroy(){
        Intent Showintent = new Intent("com.oppo.switchpro.show_widget_broadcast");
        sendBroadcast(Showintent);
        super.onDestroy();
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
            long id) {
        LogUtil.Logi(TAG, "onItemClick:postion = "+pos);
        // The grid position is used directly as the index into TrackerUtil's tracker list, which
        // is also where SwitchAdapter takes its items from.
        StateTracker tracker = TrackerUtil.getStateTrackers().get(pos);
        tracker.gotoSettings(this);
        finish();
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		LogUtil.Logi(TAG, "onItemClick:postion = "+pos);
		StateTracker tracker = TrackerUtil.getStateTrackers().get(pos);
        tracker.changeState(this);
        // Redraws the grid at once so the tapped cell shows its newly read state.
        mAdapter.notifyDataSetChanged();
	}
}
