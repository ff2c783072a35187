/*
 * Title bar with a dark and a white back button, both of which finish the hosting Activity, plus a
 * title and an optional size label. setType switches to the wallpaper-detail style, with white
 * text and the white back button, or otherwise to a transparent background.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.R;

/**
 * 顶部标题栏
 */
public class TopBarView extends LinearLayout implements View.OnClickListener{
	/**
	 * Must be an Activity, since onClick casts it to finish the screen.
	 */
	private Context mContext;
	private ImageButton mBackBtn;			//返回视图
	private ImageButton mWhiteBackBtn;		//白色返回视图
	private TextView mTitleView;			//标题视图
	private TextView mSizeView;				//大小视图

	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
		
		// setType later replaces this background.
		setBackgroundResource(R.drawable.title_bar_bg);
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {		
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.top_bar_view_layout, this);
		mBackBtn = (ImageButton) findViewById(R.id.back_arrow_top_bar);
		mWhiteBackBtn = (ImageButton) findViewById(R.id.back_arrow_wallpaper_top_bar);
		mTitleView = (TextView) findViewById(R.id.name_top_bar);
		mSizeView = (TextView) findViewById(R.id.size_top_bar);
		mBackBtn.setOnClickListener(this);
		mWhiteBackBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back_arrow_top_bar:
		case R.id.back_arrow_wallpaper_top_bar:
			((Activity) mContext).finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置标题
	 * @param title	标题
	 */
	public void setTitle(String title) {
		mTitleView.setText(title);
	}
	
	public void setTitle(int resId) {
		mTitleView.setText(resId);
	}

	/**
	 * 设置大小
	 * @param size	大小
	 */
	public void setSize(String size) {
		// The size label appears only after this is called.
		mSizeView.setVisibility(View.VISIBLE);
		mSizeView.setText(size);
	}

	public void setType(int mType) {
		// 类型 1 为壁纸详情
		if (mType == 1) {
			setBackgroundResource(R.drawable.wallpaper_detail_top_bg);
			mTitleView.setTextColor(Color.WHITE);
			mSizeView.setTextColor(Color.WHITE);
			mBackBtn.setVisibility(View.GONE);
			mWhiteBackBtn.setVisibility(View.VISIBLE);
		}else {
			// Any type other than 1 only changes the background; text colours and buttons stay as
			// they were.
			setBackgroundResource(R.drawable.top_bg_transparent);
		}
	}
}
