/*
 * Base for a single online list without a spinner, paging 99 items per request. onCreate sets the
 * layout, reads intent data, builds the views, then requests items from offset 0. Each later
 * scroll to the end requests the next 99, starting at the current list size. mIsRequestingList
 * blocks overlapping requests and is set true here, but nothing in this class sets it back, so
 * getDataFromNet implementations must reset it when a page arrives or fails.
 */
package com.nearme.themespace.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 注意：功能限定：只有数目较多时才能加pull_up更新功能
 * 
 * current each UI which use this activity has a listview and has not spinner
 */
public abstract class AbstractSingleOnlineActivity extends BaseActivity implements StatusCache.OnDataChangedListener {
	protected TopBarView mTopBarView;
	protected ListContentView mListContentView;
	protected AutoLoadFooter mFooterView;

	protected OnlineSlidingAdapter mAdapter;
	protected AtomicBoolean mIsRequestingList = new AtomicBoolean(false);// 是否正在请求中
	protected List<ProductDetailResponseProtocol.PublishProductItem> mDataList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
	protected boolean mIsDestroyed = false;
	protected int mTotalCount = Integer.MAX_VALUE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 1.get intent info
		setContentView(R.layout.abstract_single_online_activity_layuot);
		getIntentData();
		// 2.init view
		initView();
		// 3.request data
		getItemList(0, 99);
	}

	/**
	 * initAdapter must run before the adapter is handed to the scroll listener and the list, and
	 * the footer is added before setAdapter.
	 */
	private void initView() {
		// 顶部标题控件
		mTopBarView = (TopBarView) findViewById(R.id.fresh_activity_top_bar_view);

		// set titlt name
		setTitleName();

		// 内容区域的列表控件
		mListContentView = (ListContentView) findViewById(R.id.fresh_activity_list);

		// init footer view
		mFooterView = new AutoLoadFooter(this);
		mListContentView.getListView().addFooterView(mFooterView);

		// init adapter
		initAdapter();

		// listview set listener
		mListContentView.setOnscrollListener(mAdapter, mScrollEndListener, null);

		// listview set adapter
		mListContentView.getListView().setAdapter(mAdapter);

		StatusCache.addDataChangedList(this);

	}

	/**
	 * With 99 items held and a total of 150, the next call asks for offset 99, size 99; at 150 the
	 * footer shows its finished state instead.
	 */
	private void onScrollEnd() {
		if (mDataList.size() < mTotalCount) {
			if (!mIsRequestingList.get() && NetworkHelper.hasNetworkConnection(getApplicationContext())) {
				getItemList(mDataList.size(), 99);
			}

		} else {
			// set footer view state
			mFooterView.setOverState();
		}

	}

	private OnlineSlidingAdapter.OnScrollToEndListener mScrollEndListener = new OnlineSlidingAdapter.OnScrollToEndListener() {

		@Override
		public void onScrollToEnd() {
			onScrollEnd();

		}
	};

	private void getItemList(int start, int size) {
		// Without network, an empty list turns the whole view to its no-network state, while a
		// partly filled list only marks the footer.
		if (!NetworkHelper.hasNetworkConnection(getApplicationContext())) {
			if (mDataList == null || mDataList.size() < 1) {
				mListContentView.setIsNetUsable(false);
			} else {
				mFooterView.setNetState(false);
			}

		} else {
			if (!mIsRequestingList.get()) {
				// The loading state is shown only for the first page, while the adapter is still
				// empty.
				if (mAdapter.getItemCount() == 0) {
					mListContentView.startLoadData();
				}
				mIsRequestingList.set(true);

				getDataFromNet(start, size);

			}

		}
	}

	protected void getIntentData() {
	}

	/**
	 * The list and adapter are cleared and then set to null here. mIsDestroyed is set first and
	 * message 0 is removed so handleMessage never touches the null adapter.
	 */
	@Override
	protected void onDestroy() {
		mIsDestroyed = true;
		mDataList.clear();
		mAdapter.clear();
		mDataList = null;
		mDataList = null;
		mAdapter = null;
		StatusCache.removeDataChangedList(this);
		mListContentView.getListView().removeFooterView(mFooterView);
		mHandler.removeMessages(0);
		super.onDestroy();
	}

	@Override
	public void OnDataChanged() {
		mHandler.sendEmptyMessage(0);
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (!mIsDestroyed) {
				mAdapter.setLoadStoped(false);
			}
		}

	};

	/** 初始化适配器
	 */
	protected abstract void initAdapter();

	
	protected abstract void setTitleName();

	protected abstract void getDataFromNet(int start, int size);
	
	
}
