/*
 * Shows a loading view as a centred system-alert window over other windows and removes it again.
 * show inflates the view once and adds it through the window manager. dismiss removes it and
 * clears the reference, so the next show inflates a fresh view. Both methods catch and ignore
 * every exception.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.nearme.themespace.R;

public class WaitingDialog {

	private Context mContext = null;
	private View mWaitView = null;
	
	public WaitingDialog(Context context) {
		// The application context is stored rather than the caller's context, and both
		// window-manager lookups use it.
		mContext = context.getApplicationContext();
	}
		
	private void showDialog(){
    	WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        param.format = 1;
        param.alpha = 1.0f;           
        param.gravity= Gravity.CENTER;
        param.x = 0;                 
        param.y = 0;
        param.width  = WindowManager.LayoutParams.WRAP_CONTENT;  
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    WindowManager mWindowManager =  (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
	    mWindowManager.addView(mWaitView, param);
    }
	
	public void show(){
		
		try{
			if(mWaitView == null){
				LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mWaitView = inflate.inflate(R.layout.msg_navigation_loading, null);
			}
			showDialog();
		}catch(Exception e){
			
		}
	}

	public void dismiss(){
		try{
			if(mWaitView != null){
				WindowManager mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
				mWindowManager.removeView(mWaitView);
				// Clearing the view here is what makes the null check in show inflate again next
				// time.
				mWaitView = null;
			}
		}catch(Exception e){
			
		}
	}
	
}
