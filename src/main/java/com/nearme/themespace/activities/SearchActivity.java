/*
 * Runs the search screen, which offers hot search words, the user's search history, keyword
 * suggestions while typing, and product search results. Only one of these panels is visible at a
 * time: showView picks it and records the choice in mCurInterface, and onKeyDown reads that to
 * send Back to the hot-word panel. Suggestions come from a local cache or a network request. A
 * search saves the keyword to history and loads up to one page of results through
 * HttpRequestHelper. Several fields are shared between callbacks: mIsSearching allows one search
 * request at a time, mIsNeedPrompt suppresses suggestions when the code itself sets the text, and
 * mPendingPreviewKeyWords drops stale suggestion replies. Changes reported by StatusCache are
 * routed through mHandler to refresh the result views.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.HotSearchWordsAdpater.OnHotSearchWordsItemClickedListener;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.adapter.SearchHistoryAdapter;
import com.nearme.themespace.adapter.SearchHistoryAdapter.OnSearchHistoryEmptyListener;
import com.nearme.themespace.adapter.SearchPreviewAdapter;
import com.nearme.themespace.db.SearchHistoryDao;
import com.nearme.themespace.db.SearchPreviewCacheDao;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient.ExcuteFinish;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponse;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.services.all.StatusCache.OnDataChangedListener;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.NoSearchResultView;
import com.nearme.themespace.ui.SearchNoticeView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.LogUtils;
import com.nearme.themespace.util.ToastUtil;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * activity of Search
 */
public class SearchActivity extends BaseActivity implements OnClickListener, OnTouchListener,
        OnDataChangedListener {

    private TopBarView mTopBarView;
    private EditText mSearchEditText;
    private ImageView mClearBtn;
    private Button mSearchBtn;
    private SearchNoticeView mSearchNoticeView;
    private ListView mSearchHistoryListView;
    private ListView mSearchPreview;
    private ListContentView mSearchResultListView;
    private NoSearchResultView mNoSearchResultView;
    private ProgressBar mProgressBar;
    private LinearLayout mSearchHistoryListFooterView;
    /**
     * Ids of the panels that showView switches between; mCurInterface holds the last one passed to
     * it.
     */
    private final int SHOW_PROGRESS = 0;
    private final int SHOW_SEARCH_HISTORY = 1;
    private final int SHOW_SEARCH_PREVIEW = 2;
    private final int SHOW_SEARCH_RESULT = 4;
    private final int SHOW_NO_SEARCH_RESULT = 5;
    private final int SHOW_SEARCH_NOTICE = 6;
    /**
     * Set while a search request is pending; search ignores new calls until onFailed or finish
     * clears it, so at most one result request runs at a time.
     */
    private AtomicBoolean mIsSearching = new AtomicBoolean(false);
    /**
     * Page size sent with every search; every caller starts at offset 0, so one request asks for
     * up to 100 items.
     */
    private final int SEARCH_PER_COUNT = 100;
    /**
     * Starts at the notice panel, so a Back press before any other panel has been shown goes
     * straight to the superclass in onKeyDown.
     */
    private int mCurInterface = SHOW_SEARCH_NOTICE;
    /**
     * Backing list handed to each new result adapter; it is cleared and refilled in place for
     * every search that returns products.
     */
    private List<PublishProductItem> mSearchResultList = new ArrayList<PublishProductItem>();
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private SearchPreviewAdapter mSearchPreviewAdapter;
    private OnlineSlidingAdapter mSearchResultAdapter;
    /**
     * setEditText sets this to false just before it changes the text, so afterTextChanged skips
     * the suggestion lookup for that one change; afterTextChanged then sets it back to true.
     */
    private boolean mIsNeedPrompt = true;
    /**
     * Tag stored by whichever entry point starts a search and passed to the result adapter when
     * products arrive; the result handler compares it with the hot-word value to add the clicked
     * position.
     */
    private String sourceCode = "4001";
    /**
     * Keyword of the latest suggestion lookup; network replies for any other keyword still fill
     * the cache but are not shown, and search sets it to null so a late reply cannot replace the
     * results panel.
     */
    private String mPendingPreviewKeyWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy; the callback only posts to mHandler, so the views
        // it touches are used on the handler's thread after onCreate has finished.
        StatusCache.addDataChangedList(this);
        setContentView(R.layout.search_activity_layout);
        initViews();
    }

    /**
     * initialize all the views
     */
    private void initViews() {
        // Every panel found here is later shown or hidden only through showView.
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mSearchEditText = (EditText) findViewById(R.id.search_edit_view);
        mClearBtn = (ImageView) findViewById(R.id.clear);
        mSearchBtn = (Button) findViewById(R.id.search_btn);
        mSearchNoticeView = (SearchNoticeView) findViewById(R.id.search_notice_view);
        mSearchHistoryListView = (ListView) findViewById(R.id.search_history_list);
        mSearchPreview = (ListView) findViewById(R.id.search_preview_list);
        mSearchResultListView = (ListContentView) findViewById(R.id.search_result_list);
        mNoSearchResultView = (NoSearchResultView) findViewById(R.id.no_search_result_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_view);

        mTopBarView.setTitle(getString(R.string.search));

        // The suggestion adapter is created up front because updateSearchPreview uses it without a
        // null check, whereas the history adapter is created lazily in showSearchHistory.
        mSearchPreviewAdapter = new SearchPreviewAdapter(this);
        mSearchPreview.setAdapter(mSearchPreviewAdapter);

        // The footer is attached before showSearchHistory sets the history adapter; older Android
        // versions reject addFooterView once an adapter is set.
        addHistoryListFooterView();

        // The reply decides the first panel: the hot-word panel on success, the history panel on
        // failure.
        getSearchNoticeList();

        mSearchEditText.setOnTouchListener(this);

        mSearchHistoryListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row of the history adapter is the keyword string, which is copied into the
                // box without triggering suggestions.
                String keyWords = (String) mSearchHistoryAdapter.getItem(position);
                setEditText(keyWords);
                sourceCode = "4001"; // 搜索历史的
                // Every entry point searches from offset 0 with SEARCH_PER_COUNT; only hot words
                // pass a nonzero position.
                search(keyWords, 0, SEARCH_PER_COUNT, 0);
                MobclickAgent.onEvent(SearchActivity.this, "search_history_click", keyWords);
                NearMeStatistics.onEvent(SearchActivity.this, "search_history_click", keyWords);
            }
        });

        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the keyboard; gaining focus with a blank box (spaces count as
                // blank) shows the history panel.
                if (!hasFocus) {
                    InputMethodManager ims = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    ims.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager
                            .HIDE_IMPLICIT_ONLY);
                } else {
                    if (mSearchEditText.getText().toString().trim().length() < 1) {
                        showSearchHistory();
                    }
                }
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                LogUtils.logE("----SearchActivity-----", "mIsNeedPrompt : " + mIsNeedPrompt);
                // The text is trimmed, so input of only spaces hides the clear button and asks for
                // no suggestions.
                if (arg0.toString().trim().length() > 0) {
                    if (mIsNeedPrompt) {
                        updateSearchPreview(arg0.toString().trim());
                    }
                    mClearBtn.setVisibility(View.VISIBLE);
                } else {
                    mClearBtn.setVisibility(View.INVISIBLE);
                }
                // Reset after every change, so only the single change made by setEditText skips
                // suggestions.
                mIsNeedPrompt = true;
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });

        mSearchEditText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener receives both the press and the release of Enter, so doSearchAction
                // can run twice; mIsSearching drops the second call while the first request is
                // pending. Returning false lets the EditText handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    doSearchAction();
                }
                return false;
            }
        });

        mSearchPreview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.requestFocus();
                // Rows of the suggestion adapter are keyword strings, searched exactly as shown.
                String keyWords = (String) mSearchPreviewAdapter.getItem(position);
                setEditText(keyWords);
                sourceCode = "4001"; // 搜索提示
                search(keyWords, 0, SEARCH_PER_COUNT, 0);
                MobclickAgent.onEvent(SearchActivity.this, "search_preview_click", keyWords);
                NearMeStatistics.onEvent(SearchActivity.this, "search_preview_click", keyWords);
            }
        });

        // Hot-word clicks pass the word's position to search, which sends it with the request and,
        // for this source, hands it to the result adapter.
        mSearchNoticeView
                .setOnHotSearchWordsItemClickedListener(new OnHotSearchWordsItemClickedListener() {

                    @Override
                    public void onHotSearchWordsItemClicked(String keyWords, int position) {
                        setEditText(keyWords);
                        MobclickAgent.onEvent(SearchActivity.this, "search_hotword_click", keyWords);
                        NearMeStatistics.onEvent(SearchActivity.this, "search_hotword_click", keyWords);
                        sourceCode = "4004"; // 热词
                        search(keyWords, 0, SEARCH_PER_COUNT, position);
                    }
                });

        mClearBtn.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        // Gives the progress bar the initial focus instead of the edit box, so the box's focus
        // listener does not show history as the screen opens.
        mProgressBar.setFocusable(true);
        mProgressBar.setFocusableInTouchMode(true);
        mProgressBar.requestFocus();
    }

    /**
     * Add a listView footer which used to clear search history.
     */
    private void addHistoryListFooterView() {
        // Inflated only once and reused. Its button deletes all stored history and detaches the
        // footer; search attaches it again later.
        if (mSearchHistoryListFooterView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            mSearchHistoryListFooterView = (LinearLayout) inflater.inflate(
                    R.layout.search_history_list_footer_view_layout, null);
            ImageButton imageBtn = (ImageButton) mSearchHistoryListFooterView
                    .findViewById(R.id.clear_btn);
            imageBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    SearchHistoryDao.deleteAllSearchHistory(getApplicationContext());
                    mSearchHistoryListView.removeFooterView(mSearchHistoryListFooterView);
                }
            });
        }

        // The count check keeps at most one copy of the footer on the list.
        if (mSearchHistoryListView.getFooterViewsCount() == 0) {
            mSearchHistoryListView.addFooterView(mSearchHistoryListFooterView);
        }
    }

    /**
     * set the edit text to the search editText view
     * 
     * @param text
     */
    private void setEditText(String text) {
        // A null text is ignored and leaves mIsNeedPrompt unchanged.
        if (text != null) {
            mIsNeedPrompt = false;
            mSearchEditText.setText(text);
            // Puts the cursor after the last character.
            mSearchEditText.setSelection(text.length());
        }
    }

    private void doSearchAction() {
        // Blank or all-space input only shows a toast; otherwise the trimmed text is searched.
        if (mSearchEditText.getText().toString().trim().length() < 1) {
            ToastUtil.showToast(getString(R.string.input_search_keywords));
        } else {
            sourceCode = "4001"; // 搜索按钮
            search(mSearchEditText.getText().toString().trim(), 0, SEARCH_PER_COUNT, 0);
        }
    }

    /**
     * Get the search notice
     */
    private void getSearchNoticeList() {
        // The request completes asynchronously; a null reply in finish leaves the current panel as
        // it is.
        HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
        helper.getSearchNotice(new ExcuteFinish() {

            @Override
            public void onFailed() {
                // Without hot words, the screen falls back to the history panel.
                showSearchHistory();
            }

            @Override
            public void finish(Object parameter) {
                if (parameter != null) {
                    WordsListResponse response = (WordsListResponse) parameter;
                    mSearchNoticeView.setSearchNotice(response.getTagList(),
                            response.getWordsList());
                    showView(SHOW_SEARCH_NOTICE);
                }
            }
        });
    }

    /**
     * Show search history view
     */
    private void showSearchHistory() {
        // The history cursor is loaded once and the adapter is reused on later calls; if the DAO
        // returns null, no adapter is set and an empty history panel is shown.
        if (mSearchHistoryAdapter == null) {
            Cursor cursor = SearchHistoryDao.getSearchHistoryList(getApplicationContext());
            if (cursor != null) {
                mSearchHistoryAdapter = new SearchHistoryAdapter(this, cursor);
                mSearchHistoryListView.setAdapter(mSearchHistoryAdapter);
                // With no stored history, the clear footer is removed so no clear button appears
                // over an empty list.
                if (cursor.getCount() < 1) {
                    if (mSearchHistoryListView.getFooterViewsCount() > 0) {
                        mSearchHistoryListView.removeFooterView(mSearchHistoryListFooterView);
                    }
                }
                // When the adapter reports that its rows are gone, mOnSearchHistoryEmptyListener
                // detaches the footer the same way.
                mSearchHistoryAdapter
                        .setOnSearchHistoryEmptyListener(mOnSearchHistoryEmptyListener);
            }
        }
        // Scrolls back to the newest entry each time the panel is opened.
        mSearchHistoryListView.setSelection(0);
        showView(SHOW_SEARCH_HISTORY);
    }

    /**
     * Removes the clear footer once the history adapter reports it is empty; the count check
     * avoids removing a footer that is not attached.
     */
    private OnSearchHistoryEmptyListener mOnSearchHistoryEmptyListener = new OnSearchHistoryEmptyListener() {

        @Override
        public void onSearchHistoryEmpty() {
            if (mSearchHistoryListView.getFooterViewsCount() > 0) {
                mSearchHistoryListView.removeFooterView(mSearchHistoryListFooterView);
            }
        }
    };

    public void hideSoftInput() {
        // search calls this before it shows results, so the keyboard does not cover the list.
        InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ims.hideSoftInputFromInputMethod(mSearchEditText.getWindowToken(),
                InputMethod.SHOW_FORCED);
        ims.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethod.SHOW_FORCED);
    }

    /**
     * Show the search preview act as you type in the searchEditText
     * 
     * @param keyWords
     */
    private void updateSearchPreview(String keyWords) {
        // Recorded before the lookup, so the network callback can tell whether its keyword is
        // still the latest.
        mPendingPreviewKeyWords = keyWords;
        List<String> previewCacheList = SearchPreviewCacheDao.getPreviewFromCache(
                getApplicationContext(), keyWords);
        // A non-null cache entry is shown at once without a request; a null entry means a cache
        // miss and starts a network lookup.
        if (previewCacheList != null) {
            mSearchPreviewAdapter.setDataList(previewCacheList, keyWords);
            showView(SHOW_SEARCH_PREVIEW);
        } else {
            HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
            helper.getSearchPreview(keyWords, new ExcuteFinish() {

                // A failed lookup leaves whichever panel is showing.
                @Override
                public void onFailed() {

                }

                @Override
                public void finish(Object parameter) {
                    if (parameter != null) {
                        SearchSuggestResponse response = (SearchSuggestResponse) parameter;
                        // Every reply is cached, even a stale one, so typing that keyword again is
                        // answered from the cache.
                        SearchPreviewCacheDao.addSearchPreviewCache(getApplicationContext(),
                                keyWords, response.getKeywordList());
                        // Example: typing "ab" and then "abc" starts two lookups; if the "ab"
                        // reply arrives last, it is cached but not shown, because the pending
                        // keyword is "abc".
                        if (keyWords.equals(mPendingPreviewKeyWords)) {
                            mSearchPreviewAdapter.setDataList(response.getKeywordList(), keyWords);
                            showView(SHOW_SEARCH_PREVIEW);
                        }
                    }
                }
            });
        }
    }

    /**
     * Search the text
     * 
     * @param keyWords
     */
    private void search(String keyWords, int start, int size, final int position) {
        if (!mIsSearching.get()) {
            mIsSearching.set(true);
            // Cancels display of any suggestion reply still in flight, so it cannot hide the
            // results.
            mPendingPreviewKeyWords = null;
            hideSoftInput();
            // The result panel and its loading state appear before the request is sent.
            showView(SHOW_SEARCH_RESULT);
            mSearchResultListView.startLoadData();
            // The keyword is stored with the current time before the outcome is known, so failed
            // or empty searches are recorded too.
            SearchHistoryDao.addSearchHistory(SearchActivity.this, keyWords,
                    System.currentTimeMillis());
            // History is no longer empty, so the clear footer is restored if an earlier clear
            // removed it.
            if (mSearchHistoryListView.getFooterViewsCount() == 0) {
                mSearchHistoryListView.addFooterView(mSearchHistoryListFooterView);
            }
            HttpRequestHelper helper = new HttpRequestHelper(SearchActivity.this);
            helper.getSearchResult(keyWords, start, size, position, new ExcuteFinish() {

                @Override
                public void onFailed() {
                    // On failure the flag is cleared and loading stops; the result panel stays
                    // visible.
                    mIsSearching.set(false);
                    mSearchResultListView.loadDataFinished();
                }

                @Override
                public void finish(Object parameter) {
                    if (parameter != null) {
                        SearchResponse response = (SearchResponse) parameter;
                        ProductListResponse resultResponse = response.getProductList();
                        // A missing product list, a null item list or an empty one all lead to the
                        // no-result panel, which shows the recommended products instead.
                        if (resultResponse == null || resultResponse.getProductList() == null
                                || resultResponse.getProductList().size() <= 0) {
                            showView(SHOW_NO_SEARCH_RESULT);
                            mNoSearchResultView.setSourceCode("4002"); // 搜索没结果
                            mNoSearchResultView.setData(response.getRecommendList().getProductList());
                        } else {
                            // A new adapter is built for every successful search, and its type
                            // comes from the first product's app type.
                            mSearchResultList.clear();
                            int type = ((PublishProductItem) resultResponse.getProductList().get(0)).getAppType();
                            mSearchResultAdapter = new OnlineSlidingAdapter(SearchActivity.this,
                                    mSearchResultList, type);
                            mSearchResultAdapter.setSourceCode(sourceCode);
                            // Hot-word searches also give the adapter keyword type 2 and the
                            // clicked position as text; for example, position 3 becomes "3".
                            if (sourceCode.equals("4004")) { // 热词
                                mSearchResultAdapter.setKeyWord(2, position + "");
                            }
                            mSearchResultListView.getListView().setAdapter(
                                    mSearchResultAdapter);
                            // Products are added to the same list object the adapter was given,
                            // after it has been attached to the list view.
                            mSearchResultList.addAll(resultResponse.getProductList());
                            mSearchResultAdapter.setLoadStoped(false);
                        }
                    }
                    // Reached for every reply, including a null one, so the next search is always
                    // allowed.
                    mIsSearching.set(false);
                    mSearchResultListView.loadDataFinished();
                }
            });

        }
    }

    /**
     * show the expected view according to the type
     * 
     * @param type
     */
    private void showView(int type) {
        // Stored for onKeyDown. Each case sets the visibility of every panel, so only the
        // requested one remains visible.
        mCurInterface = type;
        switch (type) {
            case SHOW_PROGRESS:
                mSearchHistoryListView.setVisibility(View.GONE);
                mSearchNoticeView.setVisibility(View.GONE);
                mSearchPreview.setVisibility(View.GONE);
                mNoSearchResultView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mSearchResultListView.setVisibility(View.GONE);
                break;

            case SHOW_SEARCH_HISTORY:
                mSearchHistoryListView.setVisibility(View.VISIBLE);
                mSearchNoticeView.setVisibility(View.GONE);
                mNoSearchResultView.setVisibility(View.GONE);
                mSearchPreview.setVisibility(View.GONE);
                mNoSearchResultView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mSearchResultListView.setVisibility(View.GONE);
                break;

            case SHOW_SEARCH_PREVIEW:
                mSearchHistoryListView.setVisibility(View.GONE);
                mSearchNoticeView.setVisibility(View.GONE);
                mSearchPreview.setVisibility(View.VISIBLE);
                mNoSearchResultView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mSearchResultListView.setVisibility(View.GONE);
                break;

            case SHOW_SEARCH_NOTICE:
                mSearchHistoryListView.setVisibility(View.GONE);
                mSearchNoticeView.setVisibility(View.VISIBLE);
                mSearchPreview.setVisibility(View.GONE);
                mNoSearchResultView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mSearchResultListView.setVisibility(View.GONE);
                break;

            case SHOW_NO_SEARCH_RESULT:
                mSearchHistoryListView.setVisibility(View.GONE);
                mSearchNoticeView.setVisibility(View.GONE);
                mSearchPreview.setVisibility(View.GONE);
                mSearchResultListView.setVisibility(View.GONE);
                mNoSearchResultView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                break;

            case SHOW_SEARCH_RESULT:
                mSearchHistoryListView.setVisibility(View.GONE);
                mSearchNoticeView.setVisibility(View.GONE);
                mSearchPreview.setVisibility(View.GONE);
                mSearchResultListView.setVisibility(View.VISIBLE);
                mNoSearchResultView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.clear) { // clear the search keywords
            // Clearing the text also triggers afterTextChanged with empty text, which hides the
            // button as well.
            mSearchEditText.setText("");
            mClearBtn.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.search_btn) {
            doSearchAction();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back on any panel other than hot words empties the result adapter and returns to hot
        // words; Back on the hot-word panel, and every other key, goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCurInterface != SHOW_SEARCH_NOTICE) {
            if (mSearchResultAdapter != null) {
                mSearchResultAdapter.clear();
            }
            showView(SHOW_SEARCH_NOTICE);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touching a blank box opens history; returning false lets the EditText still handle the
        // touch and take focus.
        if (view.getId() == R.id.search_edit_view) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mSearchEditText.getText().toString().trim().length() < 1) {
                    showSearchHistory();
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears all three adapters and unregisters from StatusCache before the activity goes
        // away.
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.clear();
        }

        if (mSearchPreviewAdapter != null) {
            mSearchPreviewAdapter.clear();
        }

        if (mSearchResultAdapter != null) {
            mSearchResultAdapter.clear();
        }
        StatusCache.removeDataChangedList(this);
        super.onDestroy();
    }

    @Override
    public void OnDataChanged() {
        // Posts message 0 rather than touching views directly, so the refresh runs in mHandler's
        // handleMessage.
        mHandler.sendEmptyMessage(0);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled: the result adapter resumes loading, and the no-result
            // view refreshes only while it is visible.
            if (msg.what == 0) {
                if (mSearchResultAdapter != null) {
                    mSearchResultAdapter.setLoadStoped(false);
                }
                if (mNoSearchResultView.getVisibility() == View.VISIBLE) {
                    mNoSearchResultView.notifyDataSetChanged();
                }
            }
        }

    };
}
