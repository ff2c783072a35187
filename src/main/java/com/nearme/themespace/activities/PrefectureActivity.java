/*
 * Shows a paged list of products for one prefecture, picked by the int extra PREFECTURE_ID, with a
 * header that carries the prefecture's image and description. Each call to loadDataFromNet asks
 * for the next 12 items, starting at the current size of the inherited mDataList, and appends them
 * to that list. The first non-empty page creates the adapter and attaches the scroll listener, and
 * later pages only grow the list the adapter already holds. The inherited mIsRequesting flag
 * allows one request at a time, and replies that arrive after mIsDestroy is set are dropped.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.os.Bundle;

import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.PrefectureHeaderView;
import com.nearme.themespace.util.NetworkHelper;

public class PrefectureActivity extends AbstractOnlineActivity {

    /**
     * Intent extra keys. Only PREFECTURE_ID is required, because a missing id reads as -1 and
     * finishes the activity.
     */
    public static final String PREFECTURE_ID = "prefecture_id";
    public static final String SOURCECODE = "sourcecode";
    public static final String KEYWORD = "keyword";
    public static final String STAT_TYPE = "stat_type";

    private PrefectureHeaderView mPrefectureHeaderView;
    private int mPrefectureId;
    // 统计所需的sourcecode和keyWord
    private String mSourceCode = "";
    private String mKeyword = "";
    /**
     * Passed to the adapter together with mKeyword through setKeyWord; it is -1 when the extra is
     * absent.
     */
    private int mStatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These calls run before super.onCreate, so they happen before any setup in the base
        // class's onCreate.
        StatusCache.initMessages(this, 2);
        StatusCache.initMessages(this, 1);
        StatusCache.initMessages(this, 4);
        StatusCache.initMessages(this, 6);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getDataFromIntent() {
        Intent intent = getIntent();
        mPrefectureId = intent.getIntExtra(PREFECTURE_ID, -1);
        if (mPrefectureId == -1) {
            finish();
        } else {
            // getStringExtra returns null for an absent key, so these can replace the "" defaults
            // with null.
            mKeyword = intent.getStringExtra(KEYWORD);
            mSourceCode = intent.getStringExtra(SOURCECODE);
            mStatType = intent.getIntExtra(STAT_TYPE, -1);
        }
    }

    @Override
    protected void addHeader() {
        mPrefectureHeaderView = new PrefectureHeaderView(this);
        // Only the header is added here; the adapter is set later, once the first non-empty page
        // arrives in finish.
        mListContentView.getListView().addHeaderView(mPrefectureHeaderView);
    }

    @Override
    protected void loadDataFromNet() {
        // A request already in flight makes this call do nothing, so repeated scroll-end events
        // cannot send overlapping requests.
        if (!mIsRequesting.get()) {
            mFooterView.setNetState(true);
            if (!NetworkHelper.hasNetworkConnection(getApplicationContext())) {
                // Without network, an empty list shows the full-page no-network state, while a
                // partly loaded list keeps its items and only marks the footer.
                if (mDataList.size() == 0) {
                    mListContentView.setIsNetUsable(false);
                } else {
                    mFooterView.setNetState(false);
                }
            } else {
                if (mDataList.size() == 0) {
                    mListContentView.startLoadData();
                }
                mIsRequesting.set(true);
                HttpRequestHelper httpRequestHelper = new HttpRequestHelper(getApplicationContext());
                // The offset is the number of items already held and the page size is 12; for
                // example, after two pages (24 items) the next request starts at 24.
                httpRequestHelper.getPrefecture(mPrefectureId, mDataList.size(), 12, new ServerClient.ExcuteFinish() {
                    @Override
                    public void onFailed() {
                        // Clearing the flag lets a later scroll or retry start a new request. The
                        // loading state is ended here as well.
                        mIsRequesting.set(false);
                        if (!mIsDestroy) {
                            if (mDataList.size() == 0) {
                                mListContentView.setNoContentState(2);
                            } else {
                                mListContentView.loadDataFinished();
                            }
                        }
                    }

                    @Override
                    public void finish(Object parameter) {
                        if (!mIsDestroy) {
                            if (parameter != null) {
                                ProductListResponseProtocol.ProductListResponse result = (ProductListResponseProtocol.ProductListResponse) parameter;
                                // The header image URL is the file-server base followed by the
                                // picture path.
                                String prefectureUrl = result.getFsUrl() + result.getPic();
                                // The total is refreshed on every reply and drives the end-of-list
                                // check below.
                                mTotalCount = result.getTotal();
                                mPrefectureHeaderView.setData(prefectureUrl, result.getDesc());
                                if (result.getProductList().size() > 0) {
                                    // The first page creates the adapter using the app type of its
                                    // first item; later pages append to the same list the adapter
                                    // shows.
                                    if (mDataList.size() == 0) {
                                        mDataList.addAll(result.getProductList());
                                        mOnlineSlidingAdapter = new OnlineSlidingAdapter(PrefectureActivity.this, mDataList, mDataList.get(0).getAppType());
                                        mOnlineSlidingAdapter.setSourceCode(mSourceCode);
                                        mOnlineSlidingAdapter.setKeyWord(mStatType, mKeyword);
                                        mListContentView.getListView().setAdapter(mOnlineSlidingAdapter);
                                        mListContentView.setOnscrollListener(mOnlineSlidingAdapter, mScrollEndListener, null);
                                    } else {
                                        mDataList.addAll(result.getProductList());
                                    }
                                    // Lets the adapter raise scroll-to-end events again for the
                                    // next page.
                                    mOnlineSlidingAdapter.setLoadStoped(false);
                                }
                                // With 12 per page and a total of 30, the footer switches to its
                                // end state after the third page, when 36 >= 30, and only if a
                                // footer is attached.
                                if (mDataList.size() >= mTotalCount && mListContentView.getListView().getFooterViewsCount() > 0) {
                                    mFooterView.setOverState();
                                }
                                mTopBarView.setTitle(result.getName());
                            }
                            // A null reply with nothing loaded ends in the same no-content state
                            // as a failure.
                            if (mDataList.size() == 0) {
                                mListContentView.setNoContentState(2);
                            }
                            mListContentView.loadDataFinished();
                            mIsRequesting.set(false);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter exists only if a non-empty page arrived, hence the null check.
        if (mOnlineSlidingAdapter != null) {
            mOnlineSlidingAdapter.clear();
        }
        StatusCache.stopService(getApplicationContext(), 2);
        StatusCache.stopService(getApplicationContext(), 1);
        StatusCache.stopService(getApplicationContext(), 4);
        super.onDestroy();
    }
}
