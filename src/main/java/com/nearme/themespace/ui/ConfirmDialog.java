/*
 * Provides a generic full-width confirm dialog with a title, a message and confirm and cancel
 * buttons. Views are looked up in the constructor, so the text setters and setOnConfirmListener
 * work before show. Cancel only dismisses, and confirm runs the caller's listener if one is set
 * and then dismisses.
 */
package com.nearme.themespace.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nearme.themespace.R;

/**
 * 通用确认对话框
 *
 */
public class ConfirmDialog extends Dialog {
	
	private TextView mTitleView;
	private TextView mContentView;
	private TextView mConfirmBtn;
	private TextView mCancelBtn;

	public ConfirmDialog(Context context) {
		// 设定主题
		super(context, R.style.base_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_dialog_layout);
		initViews();
	}

	private void initDialog() {
		// 设置属性
		Window window = getWindow();
		DisplayMetrics metric = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(metric);

		int width = metric.widthPixels;
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.x = 0;
		params.y = 0;
		window.setAttributes(params);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void show() {
		// 每次动态添加界面后需要初始化
		super.show();
		// Runs after super.show, so the width and position are applied to a window already on
		// screen.
		initDialog();
	}

	/**
	 * 初始化容器下的单元控件
	 */
	private void initViews() {
		mTitleView = (TextView) findViewById(R.id.dialog_title_view);
		mContentView = (TextView) findViewById(R.id.dialog_content_view);
		
		mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
		mCancelBtn = (TextView) findViewById(R.id.cancel_btn);
		
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfirmDialog.this.dismiss();
			}
		});
	}
	
	public void setTitleText(int resId) {
		mTitleView.setText(resId);
	}
	
	public void setContentText(int resId) {
		mContentView.setText(resId);
	}
	
	/**
	 * Until this is called, the confirm button has no listener and tapping it leaves the dialog
	 * open. A null listener still dismisses.
	 */
	public void setOnConfirmListener(final View.OnClickListener onClickListener) {
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListener != null) {
					onClickListener.onClick(v);
				}
				ConfirmDialog.this.dismiss();
			}
		});
	}
}
