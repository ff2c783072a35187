/*
 * Shows a single online list of the fresh ranking, paged by AbstractSingleOnlineActivity. Each
 * response is appended to mDataList, which the adapter shares, and mTotalCount decides when the
 * footer reaches its over state. An empty result switches the list to a no-content state.
 */
package com.nearme.themespace.activities;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;

public class FreshRankingActivity extends AbstractSingleOnlineActivity {
	@Override
	protected void getDataFromNet(int start, int size) {
		HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
        // start and size come from the base paging logic; the third argument, 1, is passed through
        // unchanged.
        helper.getFreshRankingList(start, size, 1, new ServerClient.ExcuteFinish() {
			@Override
			public void finish(Object result) {
				if (!mIsDestroyed) {
				    ProductListResponseProtocol.ProductListResponse res = (ProductListResponseProtocol.ProductListResponse) result;
				    // FsUrl is filled in only when it is still null or blank.
				    if (res != null && ((ThemeApp.FsUrl == null) || ThemeApp.FsUrl.trim().equals(""))) {
                        ThemeApp.FsUrl = res.getFsUrl();
                    }
					if (res != null) {
						mTotalCount = res.getTotal();
						mDataList.addAll(res.getProductList());
						if (mDataList != null) {
							mAdapter.setLoadStoped(false);
						}
						// Once the accumulated items reach the server total, the footer shows its
						// over state.
						if (mDataList.size() >= mTotalCount) {
							mFooterView.setOverState();
						}
					}
					mListContentView.loadDataFinished();
					mIsRequestingList.set(false);
					// After any successful callback that leaves the list empty, the no-content
					// view is shown.
					if(mDataList.size() == 0){
						mListContentView.setNoContentState(2);
					}
				}
			}
			
			@Override
			public void onFailed() {
				mListContentView.loadDataFinished();
				mIsRequestingList.set(false);
			}
		});
	}

	@Override
	protected void initAdapter() {
		// The adapter reads mDataList directly, so appended items appear without rebuilding it.
		mAdapter = new OnlineSlidingAdapter(this, mDataList, 0,true);
		mAdapter.setSourceCode("1005");
	}

	@Override
	protected void setTitleName() {
	    mTopBarView.setTitle(R.string.new_order);
	}
}
