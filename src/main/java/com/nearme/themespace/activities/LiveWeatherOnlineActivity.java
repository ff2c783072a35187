/*
 * Pages through the online list of type code 3 inside the single-list frame of
 * AbstractSingleOnlineActivity. getDataFromNet requests size items from start and appends each
 * page to mDataList, which the adapter reads. The mTotalCount from each response decides when the
 * footer goes away. LiveWeatherService is stopped on destroy.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.services.all.LiveWeatherService;
import com.nearme.themespace.services.all.StatusCache;

public class LiveWeatherOnlineActivity extends AbstractSingleOnlineActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCache.initMessages(this,3);
    }

    @Override
    protected void getDataFromNet(int start, int size) {
        // Built on the application context rather than the activity.
        HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
        helper.getFreeWeatherList(start, size,0, new ServerClient.ExcuteFinish() {

            @Override
            public void onFailed() {
                mListContentView.loadDataFinished();
                mIsRequestingList.set(false);
            }

            @Override
            public void finish(Object result) {
                // Results arriving after destroy are dropped. The failure path has no such check
                // and still resets the loading state and request flag.
                if(mIsDestroyed){
                    return;
                }
                ProductListResponseProtocol.ProductListResponse response = (ProductListResponseProtocol.ProductListResponse) result;

                if (response != null && (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals(""))) {
                    ThemeApp.FsUrl = response.getFsUrl();
                }
                
                if (response != null) {
                    // Example: with a total of 25 and pages of 10, the list grows to 10, 20 and
                    // 25, and at 25 the footer is removed because 25 >= 25.
                    mTotalCount = response.getTotal();
                    mDataList.addAll(response.getProductList());
                    if (mAdapter != null) {
                        mAdapter.setLoadStoped(false);
                    }
                    if (mDataList.size() >= mTotalCount) {
                        mListContentView.getListView().removeFooterView(mFooterView);
                    }
                }
                mListContentView.loadDataFinished();
                // The request flag is cleared in both callbacks, so the next page request can
                // start.
                mIsRequestingList.set(false);
                // Also reached after a null response, so a null first response leaves the list in
                // no-content state 2.
                if (mDataList.size() == 0) {
                    mListContentView.setNoContentState(2);
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        mAdapter = new OnlineSlidingAdapter(LiveWeatherOnlineActivity.this, mDataList, 3);   
    }

    @Override
    protected void setTitleName() {
        mTopBarView.setTitle(R.string.online_live_weather);
    }

    protected void stopAllServices() {
        Intent intent = new Intent(LiveWeatherOnlineActivity.this, LiveWeatherService.class);
        stopService(intent);
    }

    @Override
    protected void onDestroy() {
        stopAllServices();
        super.onDestroy();
    }
}
