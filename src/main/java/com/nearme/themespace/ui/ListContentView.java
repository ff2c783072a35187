/*
 * Combines a list, a progress bar, a state view for no-network or no-content screens, and a
 * go-to-top button, and switches which of the first three is visible. Callers move it through
 * startLoadData, loadDataFinished, setIsNetUsable and setNoContentState. setOnscrollListener feeds
 * scroll events into an auto-load listener that also reports to mScopeListener, which drives the
 * go-to-top button. A handler hides that button 2.5 seconds after scrolling stops.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;

public class ListContentView extends RelativeLayout {

	private ListView mContentView;
	private StateView mNetUnusableView;
	private ProgressBar mProgressBar;
	private ImageView mGoToTopBtn;
	/**
	 * Any message hides the go-to-top button; only message 0 is ever sent, by
	 * setGoToTopVisibilityDelay.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mGoToTopBtn.setVisibility(View.GONE);
		}
	};
	
	public ListContentView(Context context) {
		super(context);
		initView(context);
	}

	public ListContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.content_list_layout, this);
		mContentView = (ListView) findViewById(R.id.oppo_gridview);
		mNetUnusableView = (StateView) findViewById(R.id.no_net_view);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_view);
		mGoToTopBtn = (ImageView) findViewById(R.id.go_to_top_btn);
		mGoToTopBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Jumps to the first row and hides the button at once instead of waiting for the
				// idle timer.
				mContentView.setSelection(0);
				mGoToTopBtn.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 获取ListView对象
	 * @return
	 */
	public ListView getListView() {
		return mContentView;
	}

	/**
	 * 网络状态改变时的显示状态
	 * @param connectable 是否能够连接上网络
	 */
	public void setIsNetUsable(boolean connectable){
		// A usable network shows the progress bar rather than the list, because data still has to
		// load; an unusable one shows the state view with state type 1.
		if (connectable) {
			mProgressBar.setVisibility(View.VISIBLE);
			mContentView.setVisibility(View.GONE);
			mNetUnusableView.setVisibility(View.GONE);
		} else {
			mContentView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mNetUnusableView.setVisibility(View.VISIBLE);
			mNetUnusableView.setStateType(1);
		}
	}
	
	public void setNoContentState(int stateType){
		mContentView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		mNetUnusableView.setVisibility(View.VISIBLE);
		mNetUnusableView.setStateType(stateType);
	}
	
	/**
	 * 开始加载数据的显示状态
	 */
	public void startLoadData(){
		mProgressBar.setVisibility(View.VISIBLE);
		mNetUnusableView.setVisibility(View.GONE);
		mContentView.setVisibility(View.GONE);
	}
	
	/**
	 * 数据加载完成时的显示状态
	 */
	public void loadDataFinished(){
		mProgressBar.setVisibility(View.GONE);
		mNetUnusableView.setVisibility(View.GONE);
		mContentView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 给整个view设置OnScrollListener，来设置自动加载更多的事件
	 */
	public void setOnscrollListener(Adapter adapter,OnlineSlidingAdapter.OnScrollToEndListener onScrollToEndListener, final OnHeaderVisibleChangedListener headerVisibleChangeListener) {
	    mContentView.setOnScrollListener(new AutoLoadFooter.AutoLoadScrollListener(
	            adapter, onScrollToEndListener, mScopeListener, headerVisibleChangeListener));
	}
	
	/**
	 * Created with the view and passed to each auto-load scroll listener. Scrolling beyond the
	 * scope shows the button, and going idle starts the delayed hide.
	 */
	public OnScrollToScopeListener mScopeListener = new OnScrollToScopeListener() {
		
		@Override
		public void onScrollToScope(boolean isBeyond) {
			setGoToTopVisibility(isBeyond);
			
		}
		
		@Override
		public void onScrollIdle() {
			setGoToTopVisibilityDelay();
		}
	};
	
	/**
	 * 查看是否处于断网情况
	 * @return
	 */
	public boolean isInNetUnconnectConditon(){
		// True whenever the state view is showing, which includes the state set by
		// setNoContentState, not only a network failure.
		return mNetUnusableView.getVisibility() == View.VISIBLE;
	}
	/**
	 * 设置返回顶部按钮是否显示
	 * @param isBeyond
	 */
	private void setGoToTopVisibility(boolean isBeyond){
		if (isBeyond) {
			mGoToTopBtn.setVisibility(View.VISIBLE);
		}else {
			mGoToTopBtn.setVisibility(View.GONE);
		}
	}
	
	private void setGoToTopVisibilityDelay(){
		// Removing pending messages first restarts the 2500 ms countdown, so repeated idle events
		// leave only one hide scheduled.
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 2500);
	}

	public interface OnHeaderVisibleChangedListener {
	    void onHeaderVisibleChanged(boolean isVisible);
	}
	
	public interface OnScrollToScopeListener {
		public void onScrollToScope(boolean isBeyond);
		
		public void onScrollIdle();
	}
}
