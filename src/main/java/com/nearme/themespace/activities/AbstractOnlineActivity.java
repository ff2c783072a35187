/*
 * Base for screens showing one online product list with a top bar and an auto-loading footer.
 * onCreate sets the layout, lets the subclass read its intent, finds the views and adds the header
 * and then the footer. It then asks the subclass to load data and registers for StatusCache
 * changes, which onDestroy removes. Paging depends on mDataList and mTotalCount, which subclasses
 * keep up to date.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * 	该类的作用：对于存在在线列表需求的界面，其父类应该是本类
 * <p>
 * 	该类的功能：
 * 	(1) 包含一个TopBarView
 * 	(2) 包含一个ListView
 * 	(3) 包含一个添加了FooterView的AutoLoadFooter对象
 * 	(4) 包含一个滚动到末尾时的监听（提供自动加载下一页的实现）
 * 	(5) 从intent中获取需要的数据（需实现getDataFromIntent()）
 * 	(6) 获取网络上的产品数据（需实现loadDataFromNet()）
 * 	(7) 监听数据变化，恢复列表的加载状态
 */
public abstract class AbstractOnlineActivity extends BaseActivity implements StatusCache.OnDataChangedListener {
	/*每次请求的数量*/
	protected final int PER_REQUEST_COUNT = 12;
	
	protected TopBarView mTopBarView;
	protected ListContentView mListContentView;
	protected AutoLoadFooter mFooterView;
	protected OnlineSlidingAdapter mOnlineSlidingAdapter;	 
	protected AtomicBoolean mIsRequesting = new AtomicBoolean(false);	// 是否正在请求中 
	protected List<ProductDetailResponseProtocol.PublishProductItem> mDataList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
	protected boolean mIsDestroy = false;
	/**
	 * Starts at Integer.MAX_VALUE, so mDataList.size() stays below it and scrolling keeps
	 * requesting pages until a subclass stores the real total.
	 */
	protected int mTotalCount = Integer.MAX_VALUE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abstract_online_activity_layout);
		// 1.获得从Intent中获取需要的数据
		getDataFromIntent();
		// 2.初始化UI
		initViews();
		// 3.从网络上获取产品数据
		loadDataFromNet();
		// 4.监听数据展示变化
		StatusCache.addDataChangedList(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so a handler message still queued finds mIsDestroy true and
		// leaves the adapter alone.
		mIsDestroy = true;
		StatusCache.removeDataChangedList(this);
		if (mOnlineSlidingAdapter != null) {
			mOnlineSlidingAdapter.clear();
		}
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see com.nearme.themespace.services.all.StatusCache.OnDataChangedListener#OnDataChanged()
	 */
	@Override
	public void OnDataChanged() {
		mHandler.sendEmptyMessage(0);
	}
	
	/**
	 * OnDataChanged posts message 0 instead of acting directly, so setLoadStoped runs on the
	 * thread that created the activity. The null check covers a subclass that has not yet made
	 * mOnlineSlidingAdapter.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if (!mIsDestroy && mOnlineSlidingAdapter != null) {
				mOnlineSlidingAdapter.setLoadStoped(false);
			}
		}
	};
	
	protected OnlineSlidingAdapter.OnScrollToEndListener mScrollEndListener = new OnlineSlidingAdapter.OnScrollToEndListener() {

		@Override
		public void onScrollToEnd() {
			// More pages are requested while fewer items are held than the total. For example,
			// with 24 items and a total of 30 another load starts, while at 30 the footer switches
			// to its finished state.
			if (mDataList.size() < mTotalCount) {
				loadDataFromNet();
			} else {
				mFooterView.setOverState();
			}
		}
	};
	
	/** 
	 * getDataFromIntent
	 * <p> 这里需要判断Intent中携带的参数是否完整，在这里进行解析
	 */
	protected abstract void getDataFromIntent();
	/** loadDataFromNet
	 * <p>从网络上加载产品数据
	 */
	protected abstract void loadDataFromNet();
	
	/** 初始化UI
	 * <p>需要有一个顶部标题控件<code>TopBarView</code>
	 * <p>需要有一个内容区域列表控件<code>ListContentView</code>
	 * 
	 */
	private void initViews() {
		// 获取顶部标题控件
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		// 获取内容区域的列表控件
		mListContentView = (ListContentView) findViewById(R.id.list_content_view);
		
		addHeader();
		mFooterView = new AutoLoadFooter(this);
		mListContentView.getListView().addFooterView(mFooterView);
	}
	
	/** 增加头部UI
	 * <p>需要实现的头部UI,该UI用于动态往ListView中增加头部UI
	 */
	protected abstract void addHeader();
}
