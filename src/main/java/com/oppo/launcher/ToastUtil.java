/*
 * Shows toast messages from any thread by posting to a Handler on the main looper. One shared
 * Toast is reused so that a new message replaces the one on screen. Each call starts a short
 * thread that only posts the work. The posted runnable, holding mSynObj, cancels the existing
 * toast and sets its new text and duration, or creates the toast on first use.
 */
package com.oppo.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the main thread by the first posted call, then kept for the process with that
     * first call's context.
     */
    private static Toast mToast = null;
    private static Object mSynObj = new Object();
    public static void showMessage(final Context context, final String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }
    
    public static void showMessage(final Context context, final String msg, final int len) {
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        synchronized (mSynObj) {
                            if (mToast != null) {
                                mToast.cancel();
                                mToast.setText(msg);
                                mToast.setDuration(len);
                            } else {
                                mToast = Toast.makeText(context, msg, len);
                            }
                            mToast.show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same as the String overload, except that msg is a string resource id.
     */
    public static void showMessage(final Context context, final int msg, final int len) {
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        synchronized (mSynObj) {
                            if (mToast != null) {
                                mToast.cancel();
                                mToast.setText(msg);
                                mToast.setDuration(len);
                            } else {
                                mToast = Toast.makeText(context, msg, len);
                            }
                            mToast.show();
                        }
                    }
                });
            }
        }).start();
    }
}
