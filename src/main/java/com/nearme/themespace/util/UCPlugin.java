/*
 * Static adapter over the login plugin: logout, user name and token delegate to it, while login
 * starts its LoginActivity from the given context. Nothing is cached here, so each call reaches
 * the plugin.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.content.Intent;

import com.nearme.ucplugin.activity.LoginActivity;
import com.nearme.ucplugin.util.UcPlugin;

/**
 * just a adapter class for ucplugin
 * 
 */
public class UCPlugin {

    public static void logout(Context context) {
        UcPlugin.logout(context);
    }

    public static void login(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        context.startActivity(i);
    }

    public static String getUserName(Context context) {
        return UcPlugin.getUserName(context);
    }

    public static String getUserToken(Context context) {
        return UcPlugin.getUserToken(context);
    }

}
