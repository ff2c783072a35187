/*
 * Footer that offers to load more items, shows progress while a load runs, and hides itself once
 * everything is shown. The visible progress bar doubles as the in-flight flag: a tap starts
 * loading only while it is hidden, and setFinished hides it again. setTotalCount should come
 * before setCurCount, since both compare against the stored total.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nearme.themespace.R;

public class LoadMoreFootView extends LinearLayout {

	private TextView mMoreView;
	private ProgressBar mProgressBar;
	private OnClickListener mListener;
	private Context mContext;
	private int mTotalCount;
	private int mCurCount;
	
	public LoadMoreFootView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view  = inflater.inflate(R.layout.load_more_foot_view_layout, this);
		mMoreView = (TextView) view.findViewById(R.id.load_more_view);
		mProgressBar = (ProgressBar) view.findViewById(R.id.load_more_progress_bar);
		mMoreView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps are ignored while a load is running, so the listener fires at most once
				// until setFinished is called.
				if(mProgressBar.getVisibility() != View.VISIBLE) {
					mMoreView.setText(R.string.loading);
					mProgressBar.setVisibility(View.VISIBLE);
					if(mListener != null) {
						mListener.onClick(v);
					}
				}
			}
		});
	}
	
	/**
	 * 设置监听
	 * @param listener
	 */
	public void setOnClickMoreListener(OnClickListener listener) {
		mListener = listener;
	}


	/**
	 * 设置开始加载
	 */
	public void setStart() {
		mMoreView.setText(R.string.loading);
		mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置结束加载
	 */
	public void setFinished() {
		mMoreView.setText(R.string.load_more);
		mProgressBar.setVisibility(View.GONE);
	}

	public void setTotalCount(int count) {
		mTotalCount = count;
		if (mTotalCount <= 0) {
			mMoreView.setClickable(false);
			mMoreView.setText(R.string.no_comment);
		} else {
			mMoreView.setClickable(true);
			mMoreView.setText(R.string.load_more);
		}
	}

	/**
	 * 设置当前已经显示的内容数量
	 * 
	 * @param curCount
	 */
	public void setCurCount(int curCount) {
		mCurCount = curCount;
		// A total of zero or less, including the default before setTotalCount, shows the
		// no-comment text and disables taps.
		if (mTotalCount <= 0) {
			mMoreView.setClickable(false);
			mMoreView.setText(R.string.no_comment);
		} else {
			// With a positive total, the whole footer hides once the shown count reaches it: total
			// 20 with current 20 hides it, while current 12 keeps it visible and clickable.
			if (mCurCount >= mTotalCount) {
				setVisibility(View.GONE);
			} else {
				setVisibility(View.VISIBLE);
				mMoreView.setClickable(true);
				mMoreView.setText(R.string.load_more);
			}
		}
	}
}
