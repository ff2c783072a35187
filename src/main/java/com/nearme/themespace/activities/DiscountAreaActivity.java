/*
 * Lists discounted products page by page, 12 at a time, using the list, footer, request flag and
 * data list held by AbstractOnlineActivity. Each load checks a shared request flag so only one
 * page request runs at a time. It reports a missing network either as a full-screen state or in
 * the footer, and asks the server for the page that starts at the current list size. The first
 * page builds the adapter and later pages are appended to the same list. Price changes reported
 * through StatusCache clear the adapter's stopped-loading flag.
 */
package com.nearme.themespace.activities;

import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.util.NetworkHelper;

import java.util.List;

/**
 * 折扣区的activity
 */
public class DiscountAreaActivity extends AbstractOnlineActivity implements StatusCache.OnPriceChangedListener{

    /**
     * Registers for price-change callbacks after base setup; onDestroy removes the registration
     * before the base class tears down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCache.addDiscountCallback(this);
    }
    
    /**
     * 添加头部TopBar
     */
    @Override
    protected void addHeader() {
        mTopBarView.setTitle(getString(R.string.discount_area));
    }

    /**
     * This screen takes no parameters from its intent.
     */
    @Override
    protected void getDataFromIntent() {

    }

    /**
     * 加载网络数据
     */
    @Override
    protected void loadDataFromNet() {
        // A call made while a request is still pending returns without doing anything.
        if (mIsRequesting.get()) {
            return;
        } else {
            mIsRequesting.set(true);
        }
        
        // With nothing loaded, the whole content area shows the no-network state; otherwise only
        // the footer does and the loaded items stay visible.
        if (!NetworkHelper.hasNetworkConnection(getApplicationContext())) {
            if (mDataList.size() == 0) {
                mListContentView.setIsNetUsable(false);
            } else {
                mFooterView.setNetState(false);
            }
            // The request flag is cleared before returning, so a later load can run once the
            // network is back.
            mIsRequesting.set(false);
            return;
        } else {
            mFooterView.setNetState(true);
        }
        // 如果数据列表为空,则显示加载中的界面
        if (mDataList.size() == 0) {
            mListContentView.startLoadData();
        }

        HttpRequestHelper requestHelper = new HttpRequestHelper(getApplicationContext());

        // The offset is the number of items already loaded and the page size is 12. Example: with
        // 24 items loaded, the request asks for items from 24 onward.
        requestHelper.getDiscountArea(mDataList.size(), 12,
                new ServerClient.ExcuteFinish() {

                    @Override
                    public void onFailed() {
                        // Clears the flag so a later load can run again, and puts the list into
                        // no-content state 3.
                        mIsRequesting.set(false);
                        mListContentView.setNoContentState(3);
                    }

                    /**
                     * @param object
                     *            productInfo对象的列表
                     */
                    @Override
                    public void finish(Object object) {
                        // A result arriving after the screen is destroyed is dropped, and the flag
                        // is left unchanged.
                        if (!mIsDestroy) {
                            if (object != null) {
                                ProductListResponseProtocol.ProductListResponse listResponse = (ProductListResponseProtocol.ProductListResponse) object;
                                mTotalCount = listResponse.getTotal();
                                if (listResponse.getProductList().size() > 0) {
                                    // The first non-empty page creates the adapter, using the app
                                    // type of its first item, the source code and the keyword
                                    // label. It then attaches the adapter to the list and connects
                                    // it to scrolling together with mScrollEndListener.
                                    if (mDataList.size() == 0) {
                                        mDataList.addAll(listResponse.getProductList());
                                        mOnlineSlidingAdapter = new OnlineSlidingAdapter(
                                                DiscountAreaActivity.this, mDataList,
                                                mDataList.get(0).getAppType());
                                        mOnlineSlidingAdapter.setSourceCode("4005");
                                        mOnlineSlidingAdapter.setKeyWord(
                                                2, "折扣区");
                                        mListContentView.getListView().setAdapter(
                                                mOnlineSlidingAdapter);
                                        mListContentView.setOnscrollListener(mOnlineSlidingAdapter,
                                                mScrollEndListener, null);
                                    } else {
                                        List<ProductDetailResponseProtocol.PublishProductItem> itemList = listResponse
                                                .getProductList();
                                        mDataList.addAll(itemList);
                                    }
                                    // Clears the adapter's stopped-loading flag after every
                                    // non-empty page.
                                    mOnlineSlidingAdapter.setLoadStoped(false);
                                }

                                // Once the loaded count reaches the server total, the footer is
                                // removed. Example: with a total of 30, pages of 12, 12 and 6
                                // reach 30 and remove it.
                                if ((mDataList.size() >= mTotalCount)
                                        && (mListContentView.getListView().getFooterViewsCount() > 0)) {
                                    mListContentView.getListView().removeFooterView(mFooterView);
                                }

                            }
                            // A null response or an empty first page leaves the list empty, which
                            // shows state 3.
                            if (mDataList.size() == 0) {
                                mListContentView
                                        .setNoContentState(3);
                            } else {
                                mListContentView.loadDataFinished();
                            }

                            mIsRequesting.set(false);
                        }
                    }
                });
    }
    
    @Override
    protected void onDestroy() {
        StatusCache.removeDiscountCallback(this);
        super.onDestroy();
    }

    /**
     * Does nothing until the first page has created the adapter.
     */
    @Override
    public void onPriceChanged(ProductDetailResponseProtocol.PublishProductItem productItem) {
        if(mOnlineSlidingAdapter != null){
            mOnlineSlidingAdapter.setLoadStoped(false);
        }
    }
}
