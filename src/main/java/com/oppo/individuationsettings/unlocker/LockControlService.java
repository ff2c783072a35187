/*
 * A started Service that registers a receiver for the restart action when it is created. On that
 * broadcast, if the lock setting is on, the receiver records two statistics events. It then asks
 * the lockscreen manager service to stop and then start the lock screen, and broadcasts a
 * keyguard-disable action.
 */
package com.oppo.individuationsettings.unlocker;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.oppo.launcher.settings.Setting;

public class LockControlService extends Service {

    private String TAG = "LockControlService";

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind, so the service acts only through its receiver.
        return null;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate()");
        super.onCreate();
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nearme.lock.restart");
        // The receiver is an inner class, so it calls the service's getApplicationContext and
        // sendBroadcast.
        registerReceiver(new LockControlReceiver(), filter);
    }
    
    class LockControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "action=" + action);
            if (action.equals("com.nearme.lock.restart")) {
                if(Setting.getIsLockOn(getApplicationContext())){
                    
                    StatisticsProxy.onEvent(getApplicationContext(), 100116);
                    // Stop is sent before start, so the manager service gets MSG 2 and then MSG 1,
                    // which restarts the lock screen.
                    LockScreenUtils.unBindToLockscreenManager(getApplicationContext());
                    StatisticsProxy.onEvent(getApplicationContext(), 100115);
                    LockScreenUtils.handleShowApkLockscreen(getApplicationContext());
                    Intent intent2 = new Intent();
                    intent2.setAction("com.nearme.keyguard.disablekeyguard");
                    sendBroadcast(intent2);

                }

            }
        }
    }
    
}
