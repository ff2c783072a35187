/*
 * Shows a wallpaper wider than the screen inside a horizontal scroll view and reports how far it
 * is panned from centre. When the inner image finishes loading, its width sets the margin that
 * centres it, and the next layout scrolls there once. Every later scroll change turns the offset
 * into a signed fraction of that margin for a fling listener. The load event is also passed on to
 * an optional listener.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;

public class WallpaperImageView extends HorizontalScrollView {

	private NetImageView mImageView;
	private int mSpaceWidth;
	private int mPictureWidth;
	private OnWallpaperFlingListener mListener;
	private float mPercent = 0.0f;
	/**
	 * False until the first scroll change, so that first change updates the percent without
	 * notifying the listener.
	 */
	private boolean mIsMessured = false;
	private NetImageView.onLoadFinishedListener mLoadFinishListener;
	/**
	 * Set by a finished load and cleared by the next layout after it scrolls to centre.
	 */
	private boolean mIsLoadFinished = false;
	
	public WallpaperImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.wallpaper_view_layout, this);
		mImageView = (NetImageView)findViewById(R.id.content);
		mImageView.setOnLoadFinishedListener(new NetImageView.onLoadFinishedListener() {
			
			@Override
			public void onLoadFinished(int imageWidth) {
				mPictureWidth = imageWidth;
				// Half the extra width on each side: a 1800-pixel picture on a 1080-pixel screen
				// gives 360.
				mSpaceWidth = (mPictureWidth - ThemeApp.WIDTH) / 2;
				mIsLoadFinished = true;
				if (mLoadFinishListener != null) {
					mLoadFinishListener.onLoadFinished(imageWidth);
				}
			}
		});
		this.setHorizontalScrollBarEnabled(false);
		this.setOverScrollMode(OVER_SCROLL_NEVER);
		
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// With a 360 margin, scrollX 540 gives 0.5 and 180 gives -0.5; 0 means centred. A margin
		// of 0 (a picture no wider than the screen) divides by 1, so it reports 0.
		if (l > mSpaceWidth) {
			//0~1
			mPercent = (float)(l - mSpaceWidth) / (float)Math.max(mSpaceWidth, 1);
		} else {
			// -1~0
			mPercent = -(float)(mSpaceWidth - l) / (float)Math.max(mSpaceWidth, 1);
		}
		if (mListener != null && mIsMessured) {
			mListener.onWallpaperFlinged(mPercent);
		}
		mIsMessured = true;
	}

	public void setUrl(String url, String cachePath){
		mImageView.setPicUrl(url, cachePath);
	}
	
	public void setLocalPicPath(String localPath){
		mImageView.setLocalPicUrl(localPath);
	}
	
	public void setOnWallpaperFlingListener(OnWallpaperFlingListener listener) {
		mListener = listener;
	}
	
	public void cancelLoadPreview(String previewPath){
		// Stops the pending network load, then shows the local preview file in its place.
		mImageView.cancelLoadPreview();
		mImageView.setLocalPicUrl(previewPath);
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Clicks are registered on the inner image rather than on this scroll view.
		mImageView.setOnClickListener(l);
	}
	
	public void setImageLoadFinishedListener(NetImageView.onLoadFinishedListener listener){
		mLoadFinishListener  = listener;
	}
	
	public float getScrollPercent() {
		return mPercent;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// After a new image loads, the next layout scrolls to the margin once to centre the
		// picture, whatever offset it had before.
		if (mIsLoadFinished) {
			scrollTo(mSpaceWidth, 0);
			mIsLoadFinished = false;
		}
	}
	
	public void clean(){
		mImageView.clean();
	}
	
	public interface OnWallpaperFlingListener {
		void onWallpaperFlinged(float percent);
	}
}
