/*
 * Lists products recommended for a master id taken from the intent, requesting 30 items per page.
 * The adapter is created up front over mDataList, which starts empty, and each reply appends to
 * that same list. Reaching the end of the list asks for the next page until the server's total is
 * reached, then the footer switches to its end state. mIsRequestingList keeps requests from
 * overlapping, and mIsDestroyed makes late replies a no-op.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.protocol.response.RecommendResponseProtocol;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecommendActivity extends BaseActivity {
	/**
	 * Key of the long master-id extra; a missing value reads as -1 and finishes the activity.
	 */
	public static final String RECOMMEND_MASTERID = "recommend_masterId";
	private OnlineSlidingAdapter mListAdapter;
	private ListContentView mListContentView;
	private final AtomicBoolean mIsRequestingList = new AtomicBoolean(false);
	private AutoLoadFooter mAutoLoadFooter;
	private boolean mIsDestroyed = false;
	private List<ProductDetailResponseProtocol.PublishProductItem> mDataList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
	private long mMasterId;
	/**
	 * Starts at Integer.MAX_VALUE so scroll-to-end always asks for more until the first reply
	 * supplies the real total.
	 */
	private int mTotalCount = Integer.MAX_VALUE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_activity_layout);
		initData();
		initViews();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			mMasterId = intent.getLongExtra(RECOMMEND_MASTERID, -1);
			if (mMasterId == -1) 
				finish();
		} else {
			finish();
		}
	}

	private void initViews() {
		TopBarView topBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
		topBarView.setTitle(R.string.theme_recommend);
		
		mListContentView = (ListContentView) this.findViewById(R.id.recommend_list_content_view);
		// The loading state is shown before the first request; loadDataFinished ends it after
		// success or failure.
		mListContentView.startLoadData();
		mAutoLoadFooter = new AutoLoadFooter(this);
		mListContentView.getListView().addFooterView(mAutoLoadFooter);
		// The adapter holds mDataList itself, so items appended later appear without creating a
		// new adapter; the app type passed is 0.
		mListAdapter = new OnlineSlidingAdapter(this, mDataList, 0);
		mListAdapter.setSourceCode("2003");
		mListContentView.getListView().setAdapter(mListAdapter);
		mListContentView.setOnscrollListener(mListAdapter, mScrollEndListener, null);
		loadDataFromNet();
	}

	private void loadDataFromNet() {
		if (NetworkHelper.hasNetworkConnection(getApplicationContext())){
			getDataFromNet();
		}else if (mDataList.size() < 1){
			mListContentView.setIsNetUsable(false);
		}
	}

	@Override
	protected void onDestroy() {
		if (mListAdapter != null) {
			mListAdapter.clear();
		}
		mDataList.clear();
		mIsDestroyed = true;
		super.onDestroy();
	}

	private OnlineSlidingAdapter.OnScrollToEndListener mScrollEndListener = new OnlineSlidingAdapter.OnScrollToEndListener() {
		@Override
		public void onScrollToEnd() {
			// With a total of 45, the first page of 30 leaves 30 < 45 and loads again; at 45 the
			// footer shows its end state instead.
			if (mDataList.size() < mTotalCount){
				loadDataFromNet();
			}
			else {
				if (mListContentView.getListView().getFooterViewsCount() > 0){
					mAutoLoadFooter.setOverState();
				}
			}
		}
	};	
	
	private void getDataFromNet() {
		if (!mIsRequestingList.get()) {
			mIsRequestingList.set(true);
			HttpRequestHelper httpRequestHelper = new HttpRequestHelper(RecommendActivity.this);
			// The offset is the count already loaded and the page size is 30.
			httpRequestHelper.getThemeReferenceList(mMasterId, mDataList.size(), 30, new ServerClient.ExcuteFinish() {
				@Override
				public void onFailed() {
					// Clearing the flag lets the next scroll-to-end retry the same offset.
					mListContentView.loadDataFinished();
					mIsRequestingList.set(false);
				}

				@Override
				public void finish(Object parameter) {
					// A reply after destroy leaves the flag set, so no later request starts.
					if (!mIsDestroyed) {
						if (parameter != null) {
							RecommendResponseProtocol.HomeRecommend data = (RecommendResponseProtocol.HomeRecommend) parameter;
							ProductListResponseProtocol.ProductListResponse result = data.getProductList();
							// Stores the file-server base URL in a static field on ThemeApp, where
							// other code in the app can read it.
							ThemeApp.FsUrl = result.getFsUrl();
							List<ProductDetailResponseProtocol.PublishProductItem> productList = result.getProductList();
							if (productList != null && productList.size() > 0) {
								mDataList.addAll(productList);
							}

							// mListAdapter不为空,且mDataList不为空时,才将列表设置为可加载数据(如果加载的数据为null,不需要重新设置为可加载数据)
							if (mListAdapter != null && mDataList.size() > 0) {
								mListAdapter.setLoadStoped(false);
							}
							
							// The total is refreshed on each reply, and the end state is set as
							// soon as the loaded count reaches it.
							mTotalCount = result.getTotal();
							if (mDataList.size() >= mTotalCount){
								mAutoLoadFooter.setOverState();
							}
						}
						mListContentView.loadDataFinished();
						mIsRequestingList.set(false);
					}
				}
			});

		}
	}
}
