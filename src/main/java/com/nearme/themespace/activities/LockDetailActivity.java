/*
 * Lock-screen detail screen built on DetailAbstractActivity. It previews a lock either by playing
 * the package's media on a SurfaceView or by showing still images in a gallery, and it loads
 * product details from the server. For local items, onCreate resolves a LockInfo from the
 * installed package; when there is none, it falls back to cached preview images and then to
 * installing the package file. The single MediaPlayer is shared by showLockPerview, the
 * SurfaceHolder callbacks, onStop and onDestroy. StatusCache change notices refresh the gallery
 * through the Handler.
 */
package com.nearme.themespace.activities;

import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.GalleryAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.DetailBottomView;
import com.nearme.themespace.ui.ImagePreviewGallery;
import com.nearme.themespace.unlock.LockInfo;
import com.nearme.themespace.unlock.LockUtil;
import com.nearme.themespace.unlock.Util;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.ApkUtil;
import com.nearme.themespace.util.BitmapUtils;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.PathUtil;
import com.nearme.themespace.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏详情页（Activity）
 */
public class LockDetailActivity extends DetailAbstractActivity implements
		SurfaceHolder.Callback, StatusCache.OnDataChangedListener {
	private GalleryAdapter mGalleryAdapter;
	private ImagePreviewGallery mImagePreviewGallery;
	/**
	 * Preview paths for local items; initLocalLockParams replaces the list and onDestroy clears
	 * it.
	 */
	private List<String> mLockHdUrls = new ArrayList<String>();
	/**
	 * Non-null only while a media preview is loaded; showLockPerview releases the old player
	 * before it replaces it.
	 */
	private MediaPlayer mMediaPlayer = null;
	private String mProcessName;
	/**
	 * Records whether the surface exists, so that the player is bound either at once or later in
	 * surfaceCreated.
	 */
	private boolean mBSurfaceCreated = false;
	/**
	 * Set once an install has been started, so that onResume reloads the LockInfo when the user
	 * comes back from the installer.
	 */
	private boolean mIsInstallLock = false;
	/**
	 * Created while the activity is being built, so runnables posted to it run on that thread's
	 * looper.
	 */
	private Handler handler = new Handler();
	private LockInfo mLockInfo;
	private SurfaceView mLockSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusCache.addDetailList(this);
		// The gallery adapter must exist before initLocalLockParams, because that method adds
		// image URLs to it.
		if (mIsLocal) {
			mGalleryAdapter = new GalleryAdapter(this, mProductInfo.masterId,
					mLockHdUrls, 2);
			LocalProductInfo localProductInfo = LocalThemeDao
					.getLocalProductInfo(this, "package_name",
							mProductInfo.packageName);
			initLocalLockParams(localProductInfo);
		}
		// An item opened from the online list that is also installed gets its masterId written
		// back to the local database.
		if (mIsFromOnline && mIsLocal) {
			LocalThemeDao.updateMasterId(this, mProductInfo.masterId,
					mProductInfo.packageName);
		}
	}

	@Override
	protected void onResume() {
		// Back from the package installer, so try loading the lock again now that it may be
		// installed.
		if (mIsInstallLock) {
			initLocalLockParams(mProductInfo.packageName);
		}

		// onStop released the player, so a visible surface needs the preview rebuilt.
		if (mLockSurfaceView.getVisibility() == View.VISIBLE
				&& null == mMediaPlayer) {
			showLockPerview(mLockInfo);
		}

		super.onResume();
	}

	@Override
	protected void onStop() {
		// The player is released rather than paused; onResume rebuilds it through showLockPerview.
		if (mLockSurfaceView.getVisibility() == View.VISIBLE
				&& null != mMediaPlayer) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		super.onStop();
	}

	private void initLocalLockParams(String packageName) {
		mLockInfo = LockUtil.getLockInfo(this, packageName);
		if (null != mLockInfo) {
			showLockPerview(mLockInfo);
		}
	}

	private void initLocalLockParams(LocalProductInfo productInfo) {
		// Fallback order when the package yields no LockInfo: first cached preview images;
		// otherwise delete that cache dir and install the package file if it exists; otherwise
		// drop the database entry and close.
		mLockInfo = LockUtil.getLockInfo(this, productInfo.packageName);
		if (null == mLockInfo) {
			String lockDir = Constants.getCacheDir(productInfo.masterId, 2);
			mLockHdUrls.clear();
			mLockHdUrls = PathUtil.getPreviewUrlList(lockDir);
			if (mLockHdUrls.size() > 0) {
				mGalleryAdapter.addImageUrls(mLockHdUrls);
				mImagePreviewGallery.setAdapter(mGalleryAdapter);
				mImagePreviewGallery.setVisibility(View.VISIBLE);
				mLockSurfaceView.setVisibility(View.GONE);
				setTitle(mProductInfo.getName());
				// Marking the item as non-local lets loadPreview and the server response replace
				// the gallery with server images.
				mIsLocal = false;
			} else {
				FileUtil.deleteDirectory(lockDir);
				String packagePath = productInfo.localThemePath;
				if (null != packagePath) {
					File file = new File(packagePath);
					// A database entry whose file is gone is removed before the screen closes.
					if (!file.exists()) {
						LocalThemeDao.deleteProduct(this,
								productInfo.localThemePath);
						finish();
					} else {
						mIsInstallLock = true;
						ApkUtil.installPackage(this, packagePath);
					}
				} else {
					finish();
				}
			}
		} else {
			showLockPerview(mLockInfo);
		}
	}

	private void showLockPerview(LockInfo lockInfo) {
		ServiceInfo serviceInfo = lockInfo.getServiceInfo();
		String unlockServiceName;
		// A missing service name or process name blanks both, which also skips the still-image
		// fallback below.
		if ((serviceInfo == null) || (serviceInfo.name == null)
				|| (serviceInfo.processName == null)) {
			unlockServiceName = "";
			mProcessName = null;
		} else {
			unlockServiceName = serviceInfo.name;
			mProcessName = serviceInfo.processName;
		}

		// Any earlier player is released before a new one is loaded, since onResume and
		// initLocalLockParams can both reach this method.
		if (null != mMediaPlayer) {
			mMediaPlayer.release();
		}

		mMediaPlayer = lockInfo.loadMediaPlayer(this, mProcessName);
		if (null != mMediaPlayer) {
			mMediaPlayer.start();
		}

		// With no playable media, the two thumbnails are shown as stills, but only when the lock
		// names an unlock service.
		if (null == mMediaPlayer) {
			if ((unlockServiceName != null)
					&& (!"null".equals(unlockServiceName))
					&& (!"".equals(unlockServiceName))) {
				try {
					mGalleryAdapter.addImageUrls(getLocalLockImageUrl(lockInfo));
					mImagePreviewGallery.setAdapter(mGalleryAdapter);
					mImagePreviewGallery.setVisibility(View.VISIBLE);
					mLockSurfaceView.setVisibility(View.GONE);
					setTitle(mProductInfo.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			showLocalLockSurface();
		}
	}

	/**
	 * 获取第1屏和第2屏的预览图
	 */
	private List<String> getLocalLockImageUrl(LockInfo lockInfo) {
		// Thumbnails are taken from the package once and cached as files at indexes 0 and 1; later
		// calls reuse those files. Both paths are returned even when a thumbnail was missing and
		// no file was written. A drawable that is not a BitmapDrawable throws ClassCastException,
		// and the caller's catch absorbs it.
		List<String> imageUrl = new ArrayList<String>();
		PackageManager pm = getPackageManager();
		String path1 = Constants.getHDCachePath(mProductInfo.masterId, 0, 2);
		String path2 = Constants.getHDCachePath(mProductInfo.masterId, 1, 2);
		File picFile1 = new File(path1);
		File picFile2 = new File(path2);
		Bitmap bitmap = null;
		if (!picFile1.exists()) {
			Drawable leftDrawable = mLockInfo.loadThumbLeft(pm);
			if (leftDrawable != null) {
				bitmap = ((BitmapDrawable) leftDrawable).getBitmap();
				BitmapUtils.bitmapToFile(bitmap, path1);
				BitmapUtils.recycleBitmap(bitmap);
			}
		}
		if (!picFile2.exists()) {
			Drawable rightDrawable = mLockInfo.loadThumbRight(pm);
			if (rightDrawable != null) {
				bitmap = ((BitmapDrawable) rightDrawable).getBitmap();
				BitmapUtils.bitmapToFile(bitmap, path2);
				BitmapUtils.recycleBitmap(bitmap);
			}
		}
		imageUrl.add(path1);
		imageUrl.add(path2);
		return imageUrl;
	}

	private void showLocalLockSurface() {
		mImagePreviewGallery.setVisibility(View.GONE);
		mLockSurfaceView.setVisibility(View.VISIBLE);
		setTitle(mProductInfo.getName());

		// If the surface is not ready, binding waits for surfaceCreated, and the white background
		// covers the blank surface until then.
		if (!mBSurfaceCreated) {
			mLockSurfaceView.setBackgroundResource(android.R.color.white);
			mLockSurfaceView.getHolder().addCallback(this);
		} else {
			// The surface already exists, so surfaceCreated will not fire again; bind the player
			// now.
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setDisplay(mLockSurfaceView.getHolder());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mBSurfaceCreated = true;
		if (null != mMediaPlayer) {
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setDisplay(mLockSurfaceView.getHolder());
		}
		if (mLockSurfaceView != null) {
			// Removes the white placeholder set in showLocalLockSurface so that the played media
			// shows through.
			mLockSurfaceView.setBackgroundResource(0);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Playback stops with the surface, but the player is not released here; onStop and
		// onDestroy do that.
		mBSurfaceCreated = false;
		if (null != mMediaPlayer) {
			mMediaPlayer.stop();
		}
	}

	/**
	 * Joins the file-store prefix and the relative path by plain concatenation.
	 */
	private String getFullUrl(String url) {
		return ThemeApp.FsUrl + url;
	}

	private void getOnlineLockDetils(final ProductDetilsInfo info) {
		HttpRequestHelper helper = new HttpRequestHelper(this);
		helper.getLockScreenDetials(info.getMasterId(),
				AccountUtility.getUid(this), info.getSourceCode(),
				info.getPosition(), new ServerClient.ExcuteFinish() {

					@Override
					public void finish(Object o) {
						ProductDetailResponseProtocol.ProductDetailResponse response = (ProductDetailResponseProtocol.ProductDetailResponse) o;
						// A null response shows an error; a non-null one that arrives after
						// finishing is dropped.
						if (!mIsFinished && !isFinishing() && response != null) {
							ProductDetailResponseProtocol.PublishProductItem product = response.getProduct();

							// On the first response mDetailInfo is still null, so loadPreview is
							// called, but loadPreview itself does nothing for local items, so
							// installed locks keep their live preview.
							if (mDetailInfo == null || !mIsLocal) {
								loadPreview(getFullUrlList(response.getFsUrl(),
										product.getHdPicUrlList()));
								// 设置内容可见
								mContentView.setVisibility(View.VISIBLE);
								mProgressBar.setVisibility(View.GONE);
							}

							// A blank package name is filled from the server, and the bottom bar
							// is rebuilt with it.
							if (mProductInfo.packageName == null
									|| mProductInfo.packageName.trim().equals(
											"")) { // 如果本地产品信息为空
								mProductInfo.packageName = product
										.getPackageName();
								mDetailBottomView.setProductInfo(
										LockDetailActivity.this, mProductInfo,
										-1.0);
							}
							// Assigned only after the check above, which is why the first response
							// always reaches loadPreview.
							mDetailInfo = saveProductDetailInfo(
									response.getFsUrl(), product);
							info.setPraiseCount(product.getPraiseCount()); // 赞数量
							info.setCommentCount(product.getMarkNum());
							mDetailBottomView.setPraiseCount(info
									.getPraiseCount());
							mDetailBottomView.setCommentCount(info
									.getCommentCount());
							info.setPackegeUrl(getFullUrl(product.getFilePath()));
							info.setHdPicUrls(product.getHdPicUrlList());

							if (product.getName() != null
									&& !product.getName().trim().equals("")) {
								mTopBarView.setTitle(product.getName());
							}

							mProductDetailView.setProductInfo(mDetailInfo,
									true, 0);
							mProductContentView.setContentText(mDetailInfo
									.getProductDesc());
						} else if (response == null) {
							mProgressBar.setVisibility(View.GONE);
							ToastUtil.showToast(getResources().getString(
									R.string.data_error));
						}
					}

					@Override
					public void onFailed() {
						mProgressBar.setVisibility(View.GONE);
						ToastUtil.showToast(getResources().getString(
								R.string.data_error));
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Set first so that late server callbacks and new refresh requests do nothing during
		// teardown.
		mIsFinished = true;

		mDetailBottomView.removeDownloadListener();

		if (null != mMediaPlayer) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
		}

		if (mGalleryAdapter != null) {
			mGalleryAdapter.clean();
		}
		mMediaPlayer = null;
		mLockHdUrls.clear();

		StatusCache.removeDetailList(this);

		super.onDestroy();
	}

	@Override
	protected void loadPreview(List<String> urlList) {
		// Local items keep the gallery built in onCreate; a null or empty list leaves the current
		// view unchanged.
		if (!mIsLocal) {
			if (urlList != null && urlList.size() > 0) {
				mGalleryAdapter = new GalleryAdapter(this, mProductInfo.masterId,
						urlList, 2);
				mImagePreviewGallery.setAdapter(mGalleryAdapter);
				mImagePreviewGallery.setVisibility(View.VISIBLE);
				mLockSurfaceView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void addStatistic(boolean isOnline) {
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.lock_detail_activity_layout);
	}

	@Override
	public void OnDataChanged() {
		notifyDataChanged(true);
	}

	@Override
	protected void unzipPack(ProductDetilsInfo productDetilsInfo) {
	}

	@Override
	protected void loadFromNet() {
		getOnlineLockDetils(mProductInfo);
	}

	@Override
	protected int getBottomViewType() {
		// Picks the bottom bar in this order: online items, then one specific package, then system
		// locks, then everything else.
		return mIsFromOnline ? DetailBottomView.ONLINE_TYPE
				: (mProductInfo.packageName
						.equals("com.oppo.orignalunlock.jbtwo") ? DetailBottomView.PHOTO_LOCK_TYPE
						: (Util.isSystemLock(mProductInfo.packageName) ? DetailBottomView.LOCAL_SYSTEM_TYPE
								: DetailBottomView.LOCAL_NORMAL_TYPE));
	}

	@Override
	protected void initSpecialViews() {
		mImagePreviewGallery = (ImagePreviewGallery) findViewById(R.id.image_contents);
		mLockSurfaceView = (SurfaceView) findViewById(R.id.lock_surface_view);
	}

	@Override
	protected void notifyDataChanged(final boolean isLocal) {
		// Posting through the Handler runs the adapter update on the thread that created the
		// activity.
		if (mGalleryAdapter != null && !mIsFinished) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					mGalleryAdapter.setIsLocal(isLocal);
					mGalleryAdapter.notifyDataSetChanged();
				}
			});
		}
	}
}
