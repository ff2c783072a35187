/*
 * Shows a pageable product list: either one topic's products, or the hot theme or hot lock-screen
 * list, chosen from intent extras. onCreate builds the list with a header and an auto-load footer,
 * then reads the extras, picks the adapter type and requests the first page of 21. Each of the
 * three request methods appends its page to productsTheme, reloads the header image, and drops the
 * footer once the server total is reached. Scrolling to the end asks for the next page at offset
 * productsTheme.size(), unless mIsRequestingList shows that a request is still pending.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.AbstractSlidingAdapter;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity {
    private LinearLayout mView;
    private Button mButton;
    /**
     * Taken from the intent; when false, the past-topics button is hidden.
     */
    private boolean isFirstTime;
    private ListView mListView;
    /**
     * -1 when the intent has none. initData then uses the hot list chosen by resType instead of a
     * topic. It also keys the header image's cache path.
     */
    private int topicId;
    /**
     * Only 2 loads topic pages and 4 hides the past-topics button; other values do neither.
     */
    private int type;
    // 1代表主题 2代表锁屏
    private int resType;
    /**
     * Path of the header image, appended to ThemeApp.FsUrl each time a page loads.
     */
    private String url;
    /**
     * 1 builds the adapter with type 0, and any other value with type 2. It is also passed on to
     * TopicListActivity.
     */
    private int topicType;

    private ImageDownloader mloader;
    ListContentView mThemeContentView;
    private View themeHeader;
    private AutoLoadFooter mThemeFootView;
    /**
     * Server total. Once productsTheme reaches it, the auto-load footer is removed.
     */
    protected int mThemeTotalCount;
    /**
     * Backs the adapter. Every loaded page is appended here, and its size is the offset for the
     * next page.
     */
    final List<ProductDetailResponseProtocol.PublishProductItem> productsTheme = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
    AbstractSlidingAdapter adapter;
    /**
     * Set by each request method and cleared in its callbacks. onScrollToEnd checks it, so only
     * one page request is pending at a time.
     */
    private boolean mIsRequestingList = false;
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(TopicActivity.this, TopicListActivity.class);
            in.putExtra("topicType", topicType);
            // NO_HISTORY keeps the list screen out of the back stack once the user leaves it.
            in.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            TopicActivity.this.startActivity(in);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // initView must run before initData, which uses mListView and mButton.
        // setScrollToEndListener must follow initData, because it takes the adapter that initData
        // creates.
        initView();
        mThemeContentView.startLoadData();
        initData();
        // Offline, the view switches to its no-network state, yet the first request from initData
        // has already been made.
        if (!NetworkHelper.hasNetworkConnection(TopicActivity.this)) {
            mThemeContentView.setIsNetUsable(false);
        }
        setScrollToEndListener();
        mloader = new ImageDownloader(this);

    }

    private void initData() {
        Intent in = getIntent();
        topicId = in.getIntExtra("topicId", -1);
        type = in.getIntExtra("type", -1);
        resType = in.getIntExtra("resType", -1);
        url = in.getStringExtra("url");
        isFirstTime = in.getBooleanExtra("isFirstTime", false);
        topicType = in.getIntExtra("topicType", 1);
        if (resType == 1 || resType == 2) {
            ((ImageView) findViewById(R.id.left)).setVisibility(View.GONE);
        }

        /**
         * 普通主题
         */
        if (topicType == 1) {
            adapter = new OnlineSlidingAdapter(this, productsTheme, 0);
        }
        /**
         * 锁屏主题
         */
        else {
            adapter = new OnlineSlidingAdapter(this, productsTheme, 2);
        }
        mListView.setAdapter(adapter);

        mButton.setOnClickListener(listener);
        TextView tv = (TextView) findViewById(R.id.topic_name);
        tv.setText(in.getStringExtra("name"));
        // The button stays visible only when isFirstTime is true and type is not 4.
        if (type == 4) {
            mButton.setVisibility(View.GONE);
        }
        if (!isFirstTime) {
            mButton.setVisibility(View.GONE);
        }
        // The first page is 21 items from offset 0. With a topicId, only type 2 issues a request.
        // Without one, resType picks the hot theme or hot lock list, and any other combination
        // loads nothing.
        if (-1 != topicId) {
            if (type == 2) {
                getTopic(0, 21, topicId);
            }
        } else if (resType == 1) {
            getHotThemeList(0, 21);
        } else if (resType == 2) {
            getHotLockList(0, 21);
        }
    }

    private void initView() {
        mView = (LinearLayout) findViewById(R.id.oppo_topicview);
        mButton = (Button) findViewById(R.id.past_topic_btn);
        Button backBtn = (Button) findViewById(R.id.back_arrow);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Header and footer are added to the list view here, before initData sets the adapter.
        mThemeContentView = new ListContentView(this);
        // init header,footer
        themeHeader = LayoutInflater.from(this).inflate(
                R.layout.normal_header, null, false);
        mThemeFootView = new AutoLoadFooter(this);

        mView.addView(mThemeContentView);
        mListView = mThemeContentView.getListView();
        mListView.addHeaderView(themeHeader);
        mListView.addFooterView(mThemeFootView);
        mListView.setDividerHeight(0);

    }

    private synchronized void getTopic(int start, int size, final int extId) {
        mIsRequestingList = true;
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.getTopic(start, size, extId, new ServerClient.ExcuteFinish() {
            @Override
            public void finish(Object param) {
                ProductListResponseProtocol.ProductListResponse response = (ProductListResponseProtocol.ProductListResponse) param;
                if (response != null) {
                    List<ProductDetailResponseProtocol.PublishProductItem> lists = response.getProductList();
                    mThemeContentView.loadDataFinished();
                    productsTheme.addAll(lists);
                    // The header image is loaded again after every page, from FsUrl plus url, and
                    // cached under a path keyed by topicId.
                    String picUrl = ThemeApp.FsUrl + url;
                    String cachePath = Constants.getThumbCachePath(topicId, 0);
                    mloader.loadBitmap(picUrl, cachePath,
                            Constants.AD_ICON_WIDTH, Constants.AD_ICON_HEIGHT,
                            (ImageView) themeHeader.findViewById(R.id.left));
                    mThemeTotalCount = response.getTotal();
                    // Example: with a total of 30, the first page of 21 keeps the footer. The next
                    // page of 9 brings the size to 30, and the footer is removed.
                    if (productsTheme.size() >= mThemeTotalCount) {
                        mListView.removeFooterView(mThemeFootView);
                    }
                    if (adapter != null) {
                        adapter.setLoadStoped(false);
                    }
                }
                mIsRequestingList = false;
            }

            // onFailed clears mIsRequestingList and, with a network, ends the loading state, so
            // scrolling to the end can request again.
            @Override
            public void onFailed() {
                mIsRequestingList = false;
                if (NetworkHelper.hasNetworkConnection(TopicActivity.this)) {
                    mThemeContentView.loadDataFinished();
                }
            }
        });
    }

    /**
     * Same flow as getTopic, for the hot theme list. The header cache path still uses topicId,
     * which is -1 when initData chose this list.
     */
    private synchronized void getHotThemeList(int start, int size) {
        mIsRequestingList = true;
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.getHotThemeList(start, size, new ServerClient.ExcuteFinish() {
            @Override
            public void finish(Object param) {
                ProductListResponseProtocol.ProductListResponse response = (ProductListResponseProtocol.ProductListResponse) param;
                if (response != null) {
                    List<ProductDetailResponseProtocol.PublishProductItem> lists = response.getProductList();
                    mThemeContentView.loadDataFinished();
                    productsTheme.addAll(lists);
                    String picUrl = ThemeApp.FsUrl + url;
                    String cachePath = Constants.getThumbCachePath(topicId, 0);
                    mloader.loadBitmap(picUrl, cachePath,
                            Constants.AD_ICON_WIDTH, Constants.AD_ICON_HEIGHT,
                            (ImageView) themeHeader.findViewById(R.id.left));
                    mThemeTotalCount = response.getTotal();
                    if (productsTheme.size() >= mThemeTotalCount) {
                        mListView.removeFooterView(mThemeFootView);
                    }
                    if (adapter != null) {
                        adapter.setLoadStoped(false);
                    }
                }
                mIsRequestingList = false;
            }

            @Override
            public void onFailed() {
                mIsRequestingList = false;
                if (NetworkHelper.hasNetworkConnection(TopicActivity.this)) {
                    mThemeContentView.loadDataFinished();
                }
            }
        });
    }

    /**
     * Same flow as getHotThemeList, for the hot lock-screen list.
     */
    private synchronized void getHotLockList(int start, int size) {
        mIsRequestingList = true;
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.getLockScreenHotList(start, size, new ServerClient.ExcuteFinish() {
            @Override
            public void finish(Object param) {
                ProductListResponseProtocol.ProductListResponse response = (ProductListResponseProtocol.ProductListResponse) param;
                if (response != null) {
                    List<ProductDetailResponseProtocol.PublishProductItem> lists = response.getProductList();
                    mThemeContentView.loadDataFinished();
                    productsTheme.addAll(lists);
                    String picUrl = ThemeApp.FsUrl + url;
                    String cachePath = Constants.getThumbCachePath(topicId, 0);
                    mloader.loadBitmap(picUrl, cachePath,
                            Constants.AD_ICON_WIDTH, Constants.AD_ICON_HEIGHT,
                            (ImageView) themeHeader.findViewById(R.id.left));
                    mThemeTotalCount = response.getTotal();
                    if (productsTheme.size() >= mThemeTotalCount) {
                        mListView.removeFooterView(mThemeFootView);
                    }
                    if (adapter != null) {
                        adapter.setLoadStoped(false);
                    }
                }
                mIsRequestingList = false;
            }

            @Override
            public void onFailed() {
                mIsRequestingList = false;
                if (NetworkHelper.hasNetworkConnection(TopicActivity.this)) {
                    mThemeContentView.loadDataFinished();
                }
            }
        });
    }

    /**
     * Scroll-to-end picks the request by type first, then resType, without checking topicId. It
     * does nothing while a request is pending, and the next offset is productsTheme's current
     * size.
     */
    private void setScrollToEndListener() {
        mListView.setOnScrollListener(new AutoLoadFooter.AutoLoadScrollListener(adapter,
                new OnlineSlidingAdapter.OnScrollToEndListener() {
                    @Override
                    public void onScrollToEnd() {
                        if (!mIsRequestingList) {
                            if (type == 2) {
                                getTopic(productsTheme.size(),
                                        21,
                                        topicId);
                            } else if (resType == 1) {
                                getHotThemeList(productsTheme.size(),
                                        21);
                            } else if (resType == 2) {
                                getHotLockList(productsTheme.size(),
                                        21);
                            }
                        }
                    }
                }, null));
    }

    @Override
    protected void onDestroy() {
        mloader.clearAll();
        super.onDestroy();
    }
}
