/*
 * Shows a paged product list for one keyword, taken from the extra under
 * LabelActivity.LABEL_KEY_WORD and shown as the title. The list, total, footer, request flag and
 * destroyed flag are inherited fields that this class reads and updates. Each loadDataFromNet call
 * fetches the next page of 12 starting at the current list size. The first non-empty response
 * creates the adapter and scroll listener, and later responses only append. A blank keyword closes
 * the activity.
 */
package com.nearme.themespace.activities;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.protocol.response.RecommendResponseProtocol;
import com.nearme.themespace.util.LogUtils;
import com.nearme.themespace.util.NetworkHelper;

public class HotLabelActivity extends AbstractOnlineActivity {

    /**
     * The label keyword, used both as the title and as the query for each page request.
     */
    private String mKeyWord;
    
    @Override
    protected void addHeader() {
        mTopBarView.setTitle(mKeyWord);
    }

    @Override
    protected void getDataFromIntent() {
        mKeyWord = getIntent().getStringExtra(LabelActivity.LABEL_KEY_WORD);
        // Null, empty and whitespace-only keywords all finish the activity.
        if(mKeyWord == null || mKeyWord.trim().equals("")) {
            finish();
        }
    }

    @Override
    protected void loadDataFromNet() {
        // Allows only one page request at a time; every completing path below clears the flag
        // again, except a success that arrives after destroy.
        if (mIsRequesting.get()) {
            return;
        }
        mIsRequesting.set(true);

        // Once every item is loaded the auto-load footer is removed. For example, with a total of
        // 24 and 24 items held, no further page is shown as pending.
        if (mDataList.size() >= mTotalCount
                && mListContentView.getListView().getFooterViewsCount() > 0) {
            mListContentView
                    .getListView()
                    .removeFooterView(mFooterView);
        }


        // Without a network, an empty list shows the whole-page offline state and a partly filled
        // list only flags the footer; the request flag is cleared on this path.
        if (!NetworkHelper.hasNetworkConnection(getApplicationContext())) {
            if (mDataList.size() == 0) {
                mListContentView.setIsNetUsable(false);
            } else {
                mFooterView.setNetState(false);
            }
            mIsRequesting.set(false);
            return;
        } else {
            // Being online again resets a footer that an earlier offline call had flagged.
            mFooterView.setNetState(true);
        }

        // The whole-page loading state is shown only for the first page; later pages load behind
        // the footer.
        if (mDataList.size() == 0) {
            mListContentView.startLoadData();
        }

        HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
        // The offset is the number of items already held and the page size is 12. For example,
        // after two pages the call asks for items from offset 24, with master id 0.
        helper.getLabelNewList(mKeyWord,0L, mDataList.size(), 12, new ServerClient.ExcuteFinish() {
            @Override
            public void finish(Object result) {
                LogUtils.logE("-----LabelActivity-----", "getNewProductList finish");
                // After destroy the result is ignored and no view is touched.
                if (!mIsDestroy) {
                    if (result != null) {
                        RecommendResponseProtocol.HomeRecommend newProduct = (RecommendResponseProtocol.HomeRecommend) result;
                        ProductListResponseProtocol.ProductListResponse productList = newProduct.getProductList();

                        // A missing or empty product list leaves the held data and total
                        // unchanged, so only the state checks below run.
                        if (productList != null && productList.getProductList().size() > 0) {
                            // The shared file-server URL is taken from the first response only
                            // while it is still unset or blank.
                            if (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals("")) {
                                ThemeApp.FsUrl = productList.getFsUrl();
                            }
                            mTotalCount = productList.getTotal();
                            // The adapter is created only on the first non-empty page and uses the
                            // app type of the first item. Later pages are appended to the same
                            // mDataList that was passed to it.
                            if (mDataList.size() == 0) {
                                mDataList.addAll(productList.getProductList());
                                mOnlineSlidingAdapter = new OnlineSlidingAdapter(
                                        HotLabelActivity.this, mDataList, mDataList.get(0)
                                                .getAppType());
                                mOnlineSlidingAdapter.setSourceCode("4003");
                                mOnlineSlidingAdapter.setKeyWord(1, mKeyWord);
                                mListContentView.getListView().setAdapter(
                                        mOnlineSlidingAdapter);
                                mListContentView
                                        .setOnscrollListener(mOnlineSlidingAdapter,
                                                mScrollEndListener, null);
                            } else {
                                mDataList.addAll(productList.getProductList());
                            }

                            mOnlineSlidingAdapter
                                    .setLoadStoped(false);
                        }
                    }

                    // The footer switches to its finished state when the held count reaches the
                    // reported total. For example, with a total of 15, the pages bring 12 and then
                    // 3 items, and 15 >= 15.
                    if (mDataList.size() >= mTotalCount
                            && mListContentView.getListView().getFooterViewsCount() > 0) {
                        mFooterView.setOverState();
                    }
                    // No items after a response shows no-content state 2; otherwise the loading
                    // state ends.
                    if (mDataList.size() == 0) {
                        mListContentView.setNoContentState(2);
                    } else {
                        mListContentView.loadDataFinished();
                    }
                    mIsRequesting.set(false);
                }
            }

            @Override
            public void onFailed() {
                // A failure ends the loading state and frees the flag so a later call can retry.
                mListContentView.loadDataFinished();
                mIsRequesting.set(false);
            }
        });
    }

}
