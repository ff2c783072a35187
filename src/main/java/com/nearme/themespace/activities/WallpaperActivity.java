/*
 * Hosts three tab pages: the online wallpaper list (index 0), categories (1) and local wallpapers
 * (2). The online list is fetched when page 0 settles with a network and an empty list, or when
 * connectivity returns while the list is empty. More pages load on scroll end until mProductList
 * reaches the server total, and an AtomicBoolean keeps requests from overlapping. The settled tab
 * index survives recreation under "INDEX". A connectivity receiver, throttled to one event per 2
 * seconds, updates the footer and may start a load. The local page's album button picks an image,
 * which is either applied directly or copied to a temp file and cropped.
 */
package com.nearme.themespace.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.adapter.OnlineSlidingAdapter.OnScrollToEndListener;
import com.nearme.themespace.adapter.TabViewAdpater;
import com.nearme.themespace.adapter.WallpaperConcetrationAdapter;
import com.nearme.themespace.install.InstallWallpaper;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient.ExcuteFinish;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponse;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.services.all.WallpaperService;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.ui.DetailProgressView;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.NMTabView;
import com.nearme.themespace.ui.TabView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.ui.WallpaperCategoryView;
import com.nearme.themespace.ui.WallpaperLocalView;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.NetworkHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WallpaperActivity extends BaseActivity {
	/**
	 * Set just before a list request is sent and cleared in its callbacks; getProductList returns
	 * early while it is true.
	 */
	private final AtomicBoolean mIsRequestingList = new AtomicBoolean(false);
	private List<View> mPageContainer = new ArrayList<View>();

	private ListContentView mOnlineView;
	private WallpaperLocalView mLocalView;
	private NMTabView mTabView;

	// adapter
	private WallpaperConcetrationAdapter mOnlineAdapter;

	/** 壁纸列表数据 */
	protected List<PublishProductItem> mProductList = new ArrayList<PublishProductItem>();

	/**
	 * Index of the last settled tab; saved in onSaveInstanceState and read back in onCreate.
	 */
	private int mCurIndex = 0;
	/** 在线壁纸总数 */
	private int mProductTotalCount = 0;

	/** 页面是否已销毁 */
	private boolean mIsDestroyed = false;
	/** 是否直接进入本地页面 */
	private boolean mIsToLocal = false;
	/**
	 * Time of the last handled connectivity broadcast; broadcasts within 2000 ms of it are
	 * dropped.
	 */
	private long lastActive = 0;

	public NetReceiver mNetReceiver = new NetReceiver();
	protected AutoLoadFooter mFootView;

	private WallpaperCategoryView mWallCategoryView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.wallpaper_layout);
		if (savedInstanceState != null) {
			// Restored before initViews, so the redirects to the local tab apply only when the
			// restored index is 0.
			mCurIndex = savedInstanceState.getInt("INDEX");
		}
		getDataFromParent();
		super.onCreate(savedInstanceState);

		StatusCache.initMessages(this, 1);
		initViews();
		registerNetReceiver();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("INDEX", mCurIndex);
		super.onSaveInstanceState(outState);
	}

	private void getDataFromParent() {
		mIsToLocal = getIntent().getBooleanExtra(
				"is_first_in_local", false);
	}

	private void registerNetReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetReceiver, intentFilter);
	}

	private void initViews() {
		mTabView = (NMTabView) findViewById(R.id.tab_view);

		TopBarView topbarView = (TopBarView) this.findViewById(R.id.top_bar_view);
		topbarView.setTitle(R.string.tab_wallpaper);

		mOnlineView = new ListContentView(this);
		mLocalView = new WallpaperLocalView(this);
		mWallCategoryView = new WallpaperCategoryView(this);

		// Insertion order fixes the tab indices (0 online, 1 categories, 2 local) that the pager
		// listener and setCurrentItem(2) rely on.
		mPageContainer.add(mOnlineView);
		mPageContainer.add(mWallCategoryView);
        mPageContainer.add(mLocalView);
		mTabView.setPagerAdapter(new TabViewAdpater(mPageContainer));

		mFootView = new AutoLoadFooter(this);
		// The footer is added before setAdapter, which ListView requires on older platform
		// versions.
		mOnlineView.getListView().addFooterView(mFootView);

		// The adapter is built over mProductList, the same list the request callback appends to.
		mOnlineAdapter = new WallpaperConcetrationAdapter(this, mProductList);

		mOnlineView.getListView().setAdapter(mOnlineAdapter);

        mTabView.setOnPagerChangedListener(new TabView.OnPagerStateChangedListener() {
			@Override
			public void onPagerStateChanged(int curIndex, int state) {
				// Only state 0 is acted on; it resumes loading on the settled page and may start
				// the first online request.
				if (state == 0) {
					if (curIndex == 0) {
					    mOnlineAdapter.setLoadStoped(false);
					} else if(curIndex == 2) {
						mLocalView.setLoadStoped(false);
					}

					onPagerIdleState(curIndex);
					mCurIndex = curIndex;
				}

			}
		});

        // 无网络时展现本地页面
		if (!NetworkHelper.hasNetworkConnection(this) && mCurIndex == 0) {
			// Without a network the pager is moved to the local tab, while mCurIndex is left at 0
			// here.
			mTabView.setCurrentItem(2, true);
		}

		// The "is_first_in_local" extra opens the local tab unless a restored index already chose
		// another tab.
		if (mIsToLocal && mCurIndex == 0) {
			mTabView.setCurrentItem(2, true);
			mCurIndex = 2;
		}

        mOnlineView.setOnscrollListener(mOnlineAdapter, mScrollEndListener, null);

		mLocalView.setAlbumClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 2 is the one onActivityResult checks.
				startActivityForResult(intent, 2);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 2) && data != null) {
			Uri uri = data.getData();
			// Without a URI, only a bitmap in the "data" extra is used, and it is applied directly
			// without cropping.
			if (uri == null) {
				Bitmap thumnail = data.getParcelableExtra("data");
				if (thumnail != null) {
					InstallWallpaper.applyWallpaper(this, thumnail);
				}
			} else {
				try {
					InputStream in = getContentResolver().openInputStream(uri);
					// Copies the picked content to the crop temp path; if this throws, the trace
					// is printed and the crop activity still starts on that path.
					FileUtil.saveInputStreamInbar(in,
							Constants.getCropTemDir());
				} catch (Exception e) {
					e.printStackTrace();
				}
				DetailProgressView.startCropActivity(this,
						Uri.fromFile(new File(Constants.getCropTemDir())));
			}
		}
	}

	/**
	 * 请求壁纸列表
	 */
	private void getProductList() {

		if (mIsRequestingList.get())
			return;

		// The full-page spinner shows only while the adapter is empty; later pages rely on the
		// footer.
		if (mOnlineAdapter.getItemCount() == 0) {
			mOnlineView.startLoadData();
		}
		mIsRequestingList.set(true);
		HttpRequestHelper helper = new HttpRequestHelper(this);
		// The offset is the current list size and the page size is 99.
		helper.getIndexWallpaperList(mProductList.size(),
				99, new ExcuteFinish() {

					@Override
					public void onFailed() {
                        mOnlineView.loadDataFinished();
						mIsRequestingList.set(false);
					}

					@Override
					public void finish(Object result) {
                        // After onDestroy the result is dropped and the busy flag stays set.
                        if(mIsDestroyed) {
                            return;
                        }
						boolean isNeedResetList = false;
						// True only for the first page, so the list jumps to the top only after
						// the initial load.
						if (mProductList.size() == 0) {
							mProductList.clear();
							isNeedResetList = true;
						}
						ProductListResponse prodResponse = (ProductListResponse) result;
						if (prodResponse != null) {
							mProductTotalCount = prodResponse.getTotal();
							mProductList.addAll(prodResponse.getProductList());
							if(mOnlineAdapter != null) {
								mOnlineAdapter.setLoadStoped(false);
							}

							// Example: with a total of 150, the first page gives 99 < 150, so the
							// footer stays (re-added if missing); the next 51 make 150, so the
							// footer shows its end state.
							if (mProductList.size() >= mProductTotalCount) {
								// 已经取完所有数据。
								mFootView.setOverState();
							} else if (mOnlineView.getListView().getFooterViewsCount() == 0) {
								mOnlineView.getListView().addFooterView(mFootView);
							}
						}
						mOnlineView.loadDataFinished();
						if (isNeedResetList) {
							mOnlineView.getListView().setSelection(0);
						}
						mIsRequestingList.set(false);
					}
				});
	}


	/**
	 * 滑动到底部时，加载更多
	 */
	private void onScrollEnd() {

		// Loads more only while items remain and a network is present; once the total is reached
		// the footer shows its end state instead.
		if (mProductList.size() < mProductTotalCount) {
			if (!mIsRequestingList.get() && NetworkHelper.hasNetworkConnection(this)) {
				getProductList();
			}
		} else {

            // 已经取完所有数据。
			if (mOnlineView.getListView().getFooterViewsCount() > 0) {
				mFootView.setOverState();
			}
		}

	}
	
	private OnScrollToEndListener mScrollEndListener = new OnScrollToEndListener() {
		
		@Override
		public void onScrollToEnd() {
			onScrollEnd();
		}
	};

	/**
	 * 网络切换时的处理，主要是规格处理是否展现网络提示信息
	 */
	private void doNetChangedAction(boolean isNetUseable) {
		// Reloads only when nothing is loaded yet; on losing the network an already filled list
		// stays and the no-network view shows only when it is empty.
		if (isNetUseable) {
			if (mProductList.size() < 1) {
				getProductList();
			}
		} else {
            if (mProductList.size() < 1) {
                mOnlineView.setIsNetUsable(false);
            }
		}
	}

	@Override
	protected void onDestroy() {
        // Checked by the request callback so a late response does not touch the torn-down views.
        mIsDestroyed = true;
		Intent intent = new Intent(this, WallpaperService.class);
		stopService(intent);
		// Pairs with the registration made in onCreate.
		unregisterReceiver(mNetReceiver);
		if(mOnlineAdapter != null) {
			mOnlineAdapter.clear();
		}
		if(mLocalView != null) {
			mLocalView.clear();
		}
		if (mPageContainer != null) {
			mPageContainer.clear();
		}
		mProductList.clear();
		super.onDestroy();
	}

	private void onPagerIdleState(int curIndex) {
		// The first online request starts only when the online tab settles with a network and an
		// empty list.
		if (curIndex == 0 && NetworkHelper.hasNetworkConnection(this)) {
			if (mProductList.size() < 1) {
				getProductList();
			}
		}
	}

	public class NetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores broadcasts arriving less than 2000 ms after the last handled one, so a burst
			// of connectivity changes triggers one update.
			if (System.currentTimeMillis() - lastActive < 2000) {
				return;
			}
			lastActive = System.currentTimeMillis();

			if (NetworkHelper.hasNetworkConnection(context)) {
				mFootView.setNetState(true);
				doNetChangedAction(true);
			} else {
				mFootView.setNetState(false);
				doNetChangedAction(false);
			}
		}
	}

}
