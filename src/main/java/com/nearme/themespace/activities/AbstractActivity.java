/*
 * Base for tabbed screens with an online product list on tab 0 and a local list on tab 1. onCreate
 * restores the saved tab index, reads the intent, builds the tabs and pages, wires the online
 * list, then asks subclasses to load both lists and starts watching connectivity. Subclasses
 * supply the pages, adapters and loading through abstract hooks, and must create both
 * mOnlineSlidingAdpater and mLocalSlidingAdapter, because onDestroy and the handler use them
 * without null checks. StatusCache change notices end in setLoadStoped(false) on both adapters.
 */
package com.nearme.themespace.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nearme.themespace.adapter.AbstractCursorAdapter;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.adapter.TabViewAdpater;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.PersonalityView;
import com.nearme.themespace.ui.TabView;
import com.nearme.themespace.ui.TabViewInterface;
import com.nearme.themespace.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractActivity extends BaseActivity implements StatusCache.OnDataChangedListener {
	/** 表明从其他页面进入本地主题页面时*/
	protected boolean mIsToLocal=false;
    
	 /**
	  * Registered for connectivity changes in onCreate and unregistered in onDestroy; the two
	  * calls must stay paired, since unregisterReceiver throws for a receiver that is not
	  * registered.
	  */
	 public NetReceiver mNetReceiver = new NetReceiver(); 
	/** 记录最后一次激活的时间偏移量   */
	private long lastActive=0;
	public static final String IS_FIRST_IN_LOCAL = "is_first_in_local";
	public static final int INIT_ITEM_NUM = 12;
	public static final int PER_COUNT_REQUEST = 99;
	protected static final int WEATHER_TYPE = 0;
	protected static final int THEME_TYPE = 1;
	protected static final int LOCK_TYPE  = 2;
	protected static final int FONT_TYPE = 3;
	
	protected TabViewInterface mTabView; // for online and local tab view
	protected boolean mIsDestroyed=false;
	
	/*当前的tab索引i*/
	protected int mCurIndex = 0;
	
////////////////Online part ///////////////////////////
	/** 总共的商品数量   */
	protected int mProductCount=0;
	/** 实际发布的商品的列表   */
	protected List<ProductDetailResponseProtocol.PublishProductItem> mProductList=new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
	/** 是否正在请求中  */
	protected final AtomicBoolean mIsRequestingList = new AtomicBoolean(false);
	
//////////////UI viewl part/////////////////////////////
	protected ListContentView mOnlineView;
	protected OnlineSlidingAdapter mOnlineSlidingAdpater;
	protected ListContentView mLocalView;
	protected AbstractCursorAdapter mLocalSlidingAdapter;
	protected AutoLoadFooter mFootView;
	protected PersonalityView mPersonalityView;

	
	protected List<View> mPageContainer=new ArrayList<View>();


	/**
	 * The saved index is read before initView, because initView selects that tab. View and adapter
	 * setup must also come before getIndexList, which reads the online adapter's item count.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       if(null!=savedInstanceState){
    	   mCurIndex =savedInstanceState.getInt("INDEX");
       }
      
		getDataFromParent();
		initView();
		initData();
		
		//获取列表
		getIndexList(this);
		getLocalThemeList();
		setLocalListViewListener();
		registerNetReceiver();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		 outState.putInt("INDEX", mCurIndex);
		 super.onSaveInstanceState(outState);   
	};
	
	private void setLocalListViewListener(){
        if (mLocalView != null) {
            mLocalView.getListView().setOnScrollListener(new AutoLoadFooter.AutoLoadScrollListener(mLocalSlidingAdapter, true));
        }
	}
	private void registerNetReceiver(){
		 IntentFilter intentFilter = new IntentFilter();
		 intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		 registerReceiver(mNetReceiver, intentFilter);
	}
	/**
	 * Services are stopped before the adapters and lists are cleared, and pending message 0 is
	 * removed so a queued StatusCache notice is not handled after teardown.
	 */
	@Override
	protected void onDestroy() {
		//ensure the thread has stopped
		stopAllServices();
		mIsDestroyed=true;
		mOnlineSlidingAdpater.clear();
		mLocalSlidingAdapter.clear();
		mPageContainer.clear();
		mProductList.clear();
        StatusCache.removeDataChangedList(this);
        mHandler.removeMessages(0);
        unregisterReceiver(mNetReceiver);
		super.onDestroy();
	}
	
	/**
	 * 处理从其他界面跳转到本地主题列表页的具体逻辑
	 */
	private void getDataFromParent(){
		/*如果是跳到置换主题，默认显示本地页签*/
		mIsToLocal = getIntent().getBooleanExtra(IS_FIRST_IN_LOCAL, false);
	}
	
	

	@SuppressLint("NewApi") private void initView() {
		findTabView();
		mTabView.setActionBar(getActionBar());
		mTabView.initTab();
		initPageContainer();
		mFootView = new AutoLoadFooter(this);
		mTabView.setPagerAdapter(new TabViewAdpater(mPageContainer));
		mTabView.setOnPagerChangedListener(new TabView.OnPagerStateChangedListener() {
			@Override
			public void onPagerStateChanged(int curIndex, int state) {
				// 0: 页面滑动已停止
				if (state == 0) {
			          //恢复列表动画
					if(curIndex==0){
						mOnlineSlidingAdpater.setLoadStoped(false);
					}else if(curIndex==1){
						mLocalSlidingAdapter.setLoadStoped(false);
					}
			        
					// mCurIndex is updated only after both callbacks, so during them it still
					// holds the previous tab index.
					onPagerIdleState(curIndex);
					onPagerChanged(curIndex);
					mCurIndex = curIndex;
				}
				
			}
		});
		// The saved tab is shown first without animation. With no network, the online tab 0 is
		// swapped for the local tab 1, and an intent asking for the local list does the same.
		mTabView.setCurrentItem(mCurIndex, false);
		if(!NetworkHelper.hasNetworkConnection(this) && mCurIndex ==0){
			mTabView.setCurrentItem(1, true);
		}
		
		/*如果是跳到置换主题，默认显示本地页签*/
    	if(mIsToLocal && mCurIndex==0){
    		mTabView.setCurrentItem(1,true);
    	}
	}
	/**
	 * 页签切换并停止滑动后调用
	 */
	protected void onPagerChanged(int index) {}

	private void initData() {
        initAdapter();
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        mOnlineView.getListView().addFooterView(mFootView);
		addOnlineHeader();
        mOnlineView.getListView().setAdapter(mOnlineSlidingAdpater);
	    mOnlineView.setOnscrollListener(mOnlineSlidingAdpater,mScrollEndListener,getHeaderVisibleChangedListener());
	    StatusCache.addDataChangedList(this);
	}
	
	/**
	 * Default passes no header visibility listener to the online view; subclasses override this to
	 * supply one.
	 */
	protected ListContentView.OnHeaderVisibleChangedListener getHeaderVisibleChangedListener(){
	    return null;
	}
	/**
	 *增加在线头部
	 */
	protected void addOnlineHeader(){};
	
	/**
	 *获取列表 
	 */
	protected void getIndexList(Context context){
		// Only an empty online adapter triggers getProductList. If items already exist the view is
		// just marked finished, and with no network the view shows its no-network state instead.
		if (NetworkHelper.hasNetworkConnection(context)) {
			if (mOnlineSlidingAdpater.getItemCount() == 0) {
				getProductList(); 
			} else {
				mOnlineView.loadDataFinished();
			}
		} else {
			mOnlineView.setIsNetUsable(false);
		}
	}
	
	
	
	public class NetReceiver extends BroadcastReceiver {  
		  
	    /**
	     * Events less than 2000 ms after the last handled one are dropped: with a handled event at
	     * 10,000 ms, one at 11,500 is ignored and one at 12,100 is handled. The first event always
	     * passes because lastActive starts at 0.
	     */
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	    	/*如果2S之内连续多次涉及到网络状态改变，只考虑第一次激活*/
		    if(System.currentTimeMillis() - lastActive >= 2000L){
		    	lastActive = System.currentTimeMillis();
		    	 if (NetworkHelper.hasNetworkConnection(context)) {
		    		 mFootView.setNetState(true);
			    	 doNetChangedAction(true);
		    	}else{
		    		mFootView.setNetState(false);
		    		doNetChangedAction(false);
		    	}
		    }
	    } 
	} 
	
	protected abstract void getProductList();
	

	protected abstract void doNetChangedAction(boolean isnet);
	

	 protected abstract void initPageContainer();
	
	protected abstract void initAdapter();
	 
	 /*查找页签布局*/
	protected abstract void findTabView() ;
	
	protected abstract void onPagerIdleState(int CurIndex);
	
	protected abstract void getLocalThemeList();
	
	protected abstract void onScrollEnd();
	
	protected abstract void stopAllServices();
	
	
	/**
	 * A Handler built with no looper binds to the thread that creates the activity, so notices
	 * posted through OnDataChanged run there. The mIsDestroyed check keeps it from reaching the
	 * adapters after onDestroy.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if (!mIsDestroyed) {
				mOnlineSlidingAdpater.setLoadStoped(false);
				mLocalSlidingAdapter.setLoadStoped(false);
			}

		}

	};


    @Override
    public void OnDataChanged() {
        mHandler.sendEmptyMessage(0);
    }
	/**
	 * Forwards the online adapter's end-of-list callback to the subclass's onScrollEnd; initData
	 * passes it to the online view.
	 */
	private OnlineSlidingAdapter.OnScrollToEndListener mScrollEndListener = new OnlineSlidingAdapter.OnScrollToEndListener() {
        
        @Override
        public void onScrollToEnd() {
        	onScrollEnd();
        }
    };
}
