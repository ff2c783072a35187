/*
 * Shows a system-alert overlay with a progress bar and percentage while a theme is configured,
 * then ends it with a result toast. setProgress sends a message to a Handler bound to the
 * constructing thread, so addProgress updates the views on that thread. show must run first,
 * because addProgress uses the views assigned there. finishThemeProgress removes the overlay after
 * 10 ms and, on success, ends the whole app.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.BaseActivity;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.util.ToastUtil;

public class ConfigThemeProgressDialog {

	private View mContentView;
	private Context mContext;
	private ProgressBar mProgressBar;
	private TextView mProgressTextView;
	/**
	 * Built with the implicit Looper of the constructing thread, so the dialog must be created on
	 * a thread that has one.
	 */
	private Handler handler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
            addProgress(msg.arg1); 
        }  
    };  
	public ConfigThemeProgressDialog(Context context) {
		// Keeps the application context, which stays valid after exitApp finishes every activity.
		mContext = context.getApplicationContext();
	}
	
	private void showDialog() {
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		param.format = PixelFormat.RGBA_8888;
		param.alpha = 1.0f;
		param.x = 0;
		param.y = 0;
		param.width = WindowManager.LayoutParams.FILL_PARENT;
		param.height = WindowManager.LayoutParams.WRAP_CONTENT;
		WindowManager mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		mWindowManager.addView(mContentView, param);
	}
	
	public void show() {
		try {
			if (mContentView == null) {
				LayoutInflater inflate = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				mContentView = inflate.inflate(R.layout.config_theme_progress_dialog_layout, null);
				mProgressBar = (ProgressBar) mContentView.findViewById(R.id.progress_bar);
				mProgressTextView = (TextView) mContentView.findViewById(R.id.progress_text);
			}
			showDialog();
		} catch (Exception e) {
		}
	}
	
	public void dismiss() {
		try {
			if (mContentView != null) {
				WindowManager mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(
					Context.WINDOW_SERVICE);
				mWindowManager.removeView(mContentView);
				mContentView = null;
			}
		} catch (Exception e) {
			
		}
	}
	/**
	 * Caps at 95: 97 shows "95%", and so does the 100 sent by finishThemeProgress.
	 */
	public void addProgress(int progress){
		if(progress >= 95){
			progress = 95;
		}
		mProgressBar.setProgress(progress);
		mProgressTextView.setText(progress + "%");
	}
	/**
	 * Updates download status, cancels the app's notifications and finishes activities before
	 * System.exit, since nothing runs after the process ends.
	 */
	private void exitApp(Context context){
		LocalThemeDao.updateDownloadStatus(context);
        NotificationManager mn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mn.cancelAll();
        finishAllApplication();
        System.exit(0);
    }

    /**
     * ret 0 means success (toast, then exit), -2 means unfit ROM, and anything else means failure.
     * The progress message is queued before this 10 ms delayed runnable, so the bar updates before
     * dismiss.
     */
    public void finishThemeProgress(final int ret){
		setProgress(100);
		handler.postDelayed(new Runnable() { 
            @Override 
            public void run() { 
            	try { 
            		dismiss(); 
				} catch (Exception e) {}
            	 if(ret == 0)
                 {
                     ToastUtil.showToast(mContext.getString(R.string.success));
                     exitApp(mContext);
                 }else if(ret == -2)
                 {
                     ToastUtil.showToast(mContext.getString(R.string.unfit_rom_result));
                 }else
                 {
                     ToastUtil.showToast(mContext.getString(R.string.fail));
                 }
            } 
        }, 10); 
	}
	public void setProgress(int progress){
		 Message msg = handler.obtainMessage(); 
		 msg.what = 0;
		 msg.arg1 = progress;
		 handler.sendMessage(msg);  
	}

    /**
     * Walks BaseActivity.listA by index and finishes each non-null activity not already finishing.
     */
    private static void finishAllApplication() {
        for (int i = 0; i < BaseActivity.listA.size(); i++) {
            Activity activity = BaseActivity.listA.get(i);
            if (activity != null) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
