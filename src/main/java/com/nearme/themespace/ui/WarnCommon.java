/*
 * Shows short messages in one reused Toast with a custom layout. The first call inflates the
 * layout and builds the Toast. Later calls only change its text and show it again.
 * removeWarnMessage cancels the Toast and drops it, so the next call builds a new one.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nearme.themespace.R;

public class WarnCommon {
	
	private Toast mToast = null;
	private Context mContext = null;
	private TextView mTextView = null;
	
	public WarnCommon(Context context) {
		mContext = context;
	}
	
	public void showWarnMessage(String message) {
		if (message != null) {
			if(mToast == null){
				mToast = new Toast(mContext);
				LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflate.inflate(R.layout.msg_toast_layout, null);					
				mTextView = (TextView) v.findViewById(R.id.tv_msg_toast);
				mTextView.setText(message);
				mToast.setView(v);
				mToast.setDuration(Toast.LENGTH_SHORT);
			} else if(mTextView != null){
				mTextView.setText(message);
			}
			mToast.show();
		}
	}
	
	public void showWarnMessage(int id){
		// Negative ids are ignored; a non-negative id must name a string resource.
		if(id >= 0){
			final String message = mContext.getString(id);
			showWarnMessage(message);
		}
	}
	
	public void postShowWarnMessage(final int id, Handler handler) {
		// The message is shown on the handler's thread, which lets callers on other threads use
		// this method.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				showWarnMessage(id);
			}
		});
	}
	
	public void removeWarnMessage(){
		if(mToast != null){	
			mToast.cancel();		
			mToast = null;		
		}
	}
	
}
