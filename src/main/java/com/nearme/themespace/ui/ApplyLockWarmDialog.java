/*
 * Shows a system-alert overlay window, not a Dialog, with settings, continue and cancel buttons.
 * show inflates the layout when no view exists, fills the text from the resource set through
 * setContentText, and adds the view to the WindowManager. dismiss removes the view and clears
 * mContentView, so the next show inflates afresh. The continue listener is read at click time, but
 * the text is read only at inflation.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nearme.themespace.R;

public class ApplyLockWarmDialog implements View.OnClickListener {

	private Context mContext;
	private View mContentView;
	/**
	 * Read only when show inflates the view, so changing it while the overlay is up has no visible
	 * effect.
	 */
	private int mResId;
	private OnContinueClickedListener mContinueListener;
	
	private TextView mContentTextView;
	
	public ApplyLockWarmDialog(Context context) {
		mContext = context;
	}
	
	private void showDialog() {
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		// A system-alert window sits above other apps and needs overlay permission; any exception
		// from addView is swallowed in show.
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
	
	public void setOnContinueClickedListener(OnContinueClickedListener listener) {
		mContinueListener = listener;
	}

	public void setContentText(int resId) {
		mResId = resId;
	}
	
	public void show() {
		try {
			if (mContentView == null) {
				LayoutInflater inflate = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				mContentView = inflate.inflate(R.layout.apply_lock_setting_dialog_layout, null);
				
				TextView settingBtn = (TextView) mContentView.findViewById(R.id.setting_btn);
				TextView continueBtn = (TextView) mContentView.findViewById(R.id.continue_btn);
				TextView cancelBtn = (TextView) mContentView.findViewById(R.id.cancel_btn);
				mContentTextView = (TextView) mContentView.findViewById(R.id.content_text);
				mContentTextView.setText(mResId);
				
				settingBtn.setOnClickListener(this);
				continueBtn.setOnClickListener(this);
				cancelBtn.setOnClickListener(this);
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
				// Clearing the view makes a later show rebuild it, and it makes repeated dismiss
				// calls harmless.
				mContentView = null;
			}
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.setting_btn) {
			// Opens the system screen for choosing a new lock-screen password; NEW_TASK lets this
			// start from a non-Activity context.
			Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			dismiss();
		} else if (viewId == R.id.continue_btn) {
            if (mContinueListener != null) {
                // The callback runs before the overlay is removed.
                mContinueListener.onContinueClicked();
            }
            dismiss();
		} else if (viewId == R.id.cancel_btn) {
			dismiss();
		}
		
	}
	
	public interface OnContinueClickedListener {
		void onContinueClicked();
	}
	
}
