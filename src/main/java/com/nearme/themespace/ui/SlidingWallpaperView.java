/*
 * Wraps a wallpaper image and a sliding button, and flings on the image scroll the button by the
 * same amount. The button only appears once a loaded image is wider than ThemeApp.WIDTH plus 30. A
 * shared mIsLoaded flag means only the first call to setPicUrl or setLocalPicPath loads an image.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;

/**
 * 滑动查看壁纸视图
 */
public class SlidingWallpaperView extends RelativeLayout {
	private WallpaperImageView mWallpaperImageView;
	private SlidingButton mSlidingButton;
	/**
	 * Set by whichever setter runs first; later calls to either setter are ignored.
	 */
	private boolean mIsLoaded = false;

	public SlidingWallpaperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.sliding_wallpaper_view_layout, this);
		mWallpaperImageView = (WallpaperImageView) findViewById(R.id.wallpaper_image_view);
		mSlidingButton = (SlidingButton) findViewById(R.id.sliding_button);
		
		mWallpaperImageView.setOnWallpaperFlingListener(new WallpaperImageView.OnWallpaperFlingListener() {
			
			@Override
			public void onWallpaperFlinged(float scroll) {
				mSlidingButton.scroll(scroll);
			}
		});
		
		mWallpaperImageView.setImageLoadFinishedListener(new NetImageView.onLoadFinishedListener() {
			
			@Override
			public void onLoadFinished(int width) {
				// With WIDTH 1080, an image 1110 wide keeps the button hidden and one 1111 wide
				// shows it.
				if (width > ThemeApp.WIDTH + 30) {
					mSlidingButton.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Clicks go to the image view, not to this layout.
		mWallpaperImageView.setOnClickListener(l);
	}
	
	/**
	 * 设置壁纸预览地址
	 * @param picUrl
	 * @param cachePath
	 */
	public void setPicUrl(String picUrl, String cachePath) {
		if (!mIsLoaded) {
			mIsLoaded = true;
			mWallpaperImageView.setUrl(picUrl, cachePath);
		}
	}

	public void cancelLoadPreview(String previewPath) {
		mWallpaperImageView.cancelLoadPreview(previewPath);
	}

	/**
	 * 设置本地图片地址
	 * @param localPicPath
	 */
	public void setLocalPicPath(String localPicPath) {
		if (!mIsLoaded) {
			mIsLoaded = true;
			mWallpaperImageView.setLocalPicPath(localPicPath);
		}
	}
	
	public float getScrollPercent() {
		return mWallpaperImageView.getScrollPercent();
	}
	
	public void clean() {
		mWallpaperImageView.clean();
	}

}
