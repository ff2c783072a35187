/*
 * Shows a horizontally paged strip of ads with page-dot indicators, and the strip advances itself
 * every six seconds. Ads saved in the local database are shown at once. A network request then
 * replaces them, stores the new list and rebuilds the pager. A Timer thread only posts message 0
 * to mHandler, which moves the pager on the thread that built the view, and mCurIndex is the page
 * counter shared by the page listener and that handler. Pressing the strip stops the carousel, and
 * releasing it starts the carousel again.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.AdPagerAdapter;
import com.nearme.themespace.db.AdDao;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.AdResponseProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告滚动条
 *
 */
public class SlidingAdView extends RelativeLayout implements MyViewPager.ISlideInterface{
	private Context mContext;
	private ViewPager mAdViewPager;
	private AdPagerAdapter mAdPagerAdapter;
	private List<View> mAdItemViewList = new ArrayList<View>();
	private List<AdResponseProtocol.AdItem> mAdItemList = new ArrayList<AdResponseProtocol.AdItem>();
	private PagePointView mPagePointView;
	private int mCurIndex;
	/**
	 * Guards startCarousel so repeated calls never schedule a second timer; stopCarousel resets
	 * it.
	 */
	private boolean mIsCarouselStarted = false;
	private Timer mTimer;

	public SlidingAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	/**
	 * 初始化视图
	 */
	private void initView() {	
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.slide_ad_view_layout, this);
		mAdViewPager = (ViewPager) findViewById(R.id.tab_pager);
		mAdViewPager.setOffscreenPageLimit(3);
		mPagePointView = (PagePointView) findViewById(R.id.page_point);	
		// Shows five placeholder dots until a real list arrives; setAdItemList resets the count to
		// the list size.
		mPagePointView.updateIndicators(5, 0);
		
		//第一次加载优先读取数据库
		mAdItemList.addAll(AdDao.getLocalAdList(mContext));
		if (mAdItemList != null || mAdItemList.size() > 0) {
			setAdItemList();
		}
		
		// Runs after the database copy is shown, so the stored ads stay on screen until the server
		// answer replaces them.
		getAdList();
		
	}
	
	/**
	 * Only asks the server again when no ads are held.
	 */
	public void startLoadAd() {
		if (mAdItemList.size() < 1) {
			getAdList();
		}
	}
		
	
	
	/**
	 * 启动轮播功能
	 */
	public void startCarousel() {
		if (!mIsCarouselStarted) {
			mTimer = new Timer();
			// Ticks begin after six seconds and repeat every six seconds; run executes on the
			// Timer's own thread, so it only posts a message instead of touching the pager.
			mTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(0);
				}
			}, 6000L, 6000L);
			mIsCarouselStarted = true;
		}
			
	}
	
	/**
	 * 设置广告列表
	 */
	public void setAdItemList() {
		// An empty list leaves any existing adapter in place, but the carousel is still started
		// below.
		if (mAdItemList != null && mAdItemList.size() > 0) {
			mPagePointView.updateIndicators(mAdItemList.size(), 0);
			mAdPagerAdapter = new AdPagerAdapter(mContext, mAdItemList);
			mAdViewPager.setAdapter(mAdPagerAdapter);	
			mAdViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					int imageCount = mAdItemList.size();
					if (imageCount != 0) {
						// The dot index wraps by the ad count: with 3 ads, page 7 lights dot 7 % 3
						// = 1.
						mPagePointView.updateIndicators(mAdItemList
								.size(), position % imageCount);
					}
					// Storing the selected page lets the timer continue from where a swipe left
					// off.
					mCurIndex = position;
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}
		startCarousel();
	}
	
	/**
	 * 停止轮播功能
	 */
	public void stopCarousel() {
		// Drops a tick already queued, so the page does not advance once more after stopping.
		mHandler.removeMessages(0);
		if (mTimer != null && mIsCarouselStarted) {
			// A cancelled Timer cannot be scheduled again, which is why startCarousel creates a
			// fresh one each time.
			mTimer.cancel();
		}
		mIsCarouselStarted = false;
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if(msg.what==0){
				// Each tick moves one page forward from mCurIndex; onPageSelected then writes the
				// same position back.
				mCurIndex++;
				mAdViewPager.setCurrentItem(mCurIndex);
			}
		}
	};
	
	private void getAdList() {
		HttpRequestHelper helper = new HttpRequestHelper(mContext);
		helper.getAdList(new ServerClient.ExcuteFinish() {
			@Override
			public void onFailed() {
				
			}
			@Override
			public void finish(Object object) {
				if (object != null) {
					AdResponseProtocol.AdListResponse response = (AdResponseProtocol.AdListResponse) object;
					// Stores the offset between the device clock and the server's time, e.g. local
					// 5000 ms minus server 3000 ms gives 2000.
					ThemeApp.TIME_DIFFER = System.currentTimeMillis() - response.getSysTime();
					
					// The file server address is taken from this response only when none is set
					// yet.
					if (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals("")) {
						ThemeApp.FsUrl = response.getFsUrl();
					}
					
					if (mAdItemList != null) {
						mAdItemList.clear();
					}
					
					if (mAdItemViewList != null) {
						mAdItemViewList.clear();
					}
					
					mAdItemList.addAll(response.getAdvertisementList());
					// Persists the new list so the next start shows it before the network answers.
					AdDao.addAdvertisement(mContext, mAdItemList);
					setAdItemList();
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Holding the strip pauses auto-advance; lifting the finger restarts it with a full
		// six-second delay.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			stopCarousel();
		}else if (event.getAction() == MotionEvent.ACTION_UP) {
			startCarousel();
		}
		// The super result is returned, so this method only observes touches and does not take
		// them from the pager.
		return super.onInterceptTouchEvent(event);
	}
	
	public void clean() {
		if (mAdPagerAdapter != null) {
			mAdPagerAdapter.clean();
		}
	}
}
