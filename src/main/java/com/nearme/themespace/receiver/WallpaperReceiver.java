/*
 * Relays system wallpaper-change broadcasts as an app broadcast carrying a wallpaper value.
 * setWallpaperPath stores the value the next event reports, registerReceiver attaches the shared
 * receiver, and unregisterReceiver detaches it one second later through a handler that uses the
 * context saved by Init.
 */
package com.nearme.themespace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.nearme.themespace.Constants;

import java.io.File;

/**
 * 设置壁纸广播接收
 */
public class WallpaperReceiver {

    private static WallpaperReceiver wallpaperReceiver;
    private static MyHandler handler = new MyHandler();
    private static Context mContext;
    private static String mWallpaperPath;


    /**
     * Creates the instance once but replaces the saved context on every call; clean drops only the
     * instance.
     */
    public static void Init(Context context) {
        if (wallpaperReceiver == null) {
            wallpaperReceiver = new WallpaperReceiver();
        }
        mContext = context;
    }

    public static void clean() {
        wallpaperReceiver = null;
    }

    public static void registerReceiver(Context context) {
        if (mContext == null) {
            Init(context);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        context.registerReceiver(mWallPaperReceiver, filter);

    }

    public static void unregisterReceiver(Context context) {
        if (handler == null) {
            handler = new MyHandler();
        }
        // Detaching waits one second, so a change event in that gap is still relayed.
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Uses the context saved by Init; the failure when nothing is registered is
                // swallowed.
                mContext.unregisterReceiver(mWallPaperReceiver);
            } catch (Exception e) {
            }
        }
    }


    /**
     * On wallpaper change, broadcasts the wallpaper path; for a preset system wallpaper
     * the path is replaced by its numeric file-name prefix plus one.
     */
    private static BroadcastReceiver mWallPaperReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_WALLPAPER_CHANGED.equals(action)) {
                Intent intentWallPaper = new Intent("com.oppo.individuation.setWallpaper");
                // A path under the system wallpaper directory becomes the number before the first
                // underscore plus one, e.g. 3_a.jpg gives 4; no underscore or a non-numeric prefix
                // gives 1. The field itself is overwritten, so later events send that number.
                if (mWallpaperPath != null && mWallpaperPath.contains(Constants.getSystemWallpaperDir())) {
                    try {
                        File file = new File(mWallpaperPath);
                        String fileName = file.getName();
                        String preFix = fileName.substring(0, fileName.indexOf("_"));
                        int num = Integer.parseInt(preFix);
                        mWallpaperPath = (num + 1) + "";
                    } catch (Exception e) {
                        mWallpaperPath = 1 + "";
                    }
                }
                intentWallPaper.putExtra("wallpaper_path", mWallpaperPath);
                context.sendBroadcast(intentWallPaper);
            }

        }
    };

    public static void setWallpaperPath(String wallpaperPath) {
        mWallpaperPath = wallpaperPath;
    }

}
