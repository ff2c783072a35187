package com.nearme.feedback.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nearme.feedback.nettools.NetTools;

/**
 * Runs the network diagnosis of an address (extra "address") off the main thread; NetTools writes
 * its output to the log files in the cache.
 */
public class NetLogService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // With no intent or no address, this start is stopped at once.
        final String address = intent == null ? null : intent.getStringExtra("address");
        if (address == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread("NetLog") {
            @Override
            public void run() {
                new NetTools(NetLogService.this).execAll(address);
                // stopSelf(startId) stops the service only if no later start came in, so one
                // diagnosis finishing does not cut off another.
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
