/*
 * Detail screen base that closes itself when a FINISH_ACTION broadcast names the package of the
 * product it shows. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.nearme.themespace.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.nearme.themespace.model.ProductDetilsInfo;

public class BaseDetailActivity extends BaseActivity {

    /**
     * Set by subclasses; while it or its packageName is null, no broadcast can finish the screen.
     */
    protected ProductDetilsInfo mProductInfo;
    private FinishReceiver receiver = new FinishReceiver();
    public static String FINISH_ACTION = "com.nearme.themespace.finish";
    public static String PACKAGE_NAME = "package_name";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(FINISH_ACTION);
        registerReceiver(receiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    
    private class FinishReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the package_name extra is ignored; otherwise the match is an
            // exact string comparison.
            String packageName = intent.getStringExtra(PACKAGE_NAME);
            if (packageName == null) {
                return ;
            }
            if (mProductInfo != null && mProductInfo.packageName != null
                    && mProductInfo.packageName.equals(packageName)) {
                finish();
            }
        }
        
    }
}
