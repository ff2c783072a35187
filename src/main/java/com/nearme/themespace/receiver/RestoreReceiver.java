/*
 * Copies the uuid and skin extras from the intent into system settings, sends the skin switch
 * command once they are written, then ends the whole process with System.exit.
 */
package com.nearme.themespace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nearme.themespace.install.InstallTheme;
import com.nearme.themespace.util.PathUtil;

public class RestoreReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String uuid = intent.getStringExtra(PathUtil.KEY_UUID);
        String skinStr = intent.getStringExtra("persist.sys.skin");
        Settings.System.putString(context.getContentResolver(), PathUtil.KEY_UUID, uuid);
        Settings.System.putString(context.getContentResolver(), "persist.sys.skin", skinStr);
        InstallTheme.sendSwitchSkinCmd(context);
        System.exit(0);
    }
}
