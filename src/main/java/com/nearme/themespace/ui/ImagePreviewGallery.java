/*
 * Wraps a horizontal gallery of preview images and opens a full-screen preview when an item is
 * tapped. initViews reads item width and spacing from XML attributes at construction. setAdapter
 * hands the width to the adapter and installs the click listener, so taps do nothing before it
 * runs. A shared ready flag and a handler on the constructing thread debounce taps.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.FullPicturePreviewActivity;
import com.nearme.themespace.adapter.GalleryAdapter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImagePreviewGallery extends LinearLayout {
	
	private GalleryAdapter mAdapter;
	private Context mContext;
	private SeriatimGallery mGallery;
	private int mItemWidth;
	private AtomicBoolean mIsReady = new AtomicBoolean(true);
	private Handler mHandler = new Handler();
	
	public ImagePreviewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.image_preview_gallery_layout, this);
		mGallery = (SeriatimGallery) findViewById(R.id.preview_gallery);
		// 通过XML文件读取item的宽度和间隔
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.image_preview_gallery);
		// Each attribute falls back to a dimen resource when the layout does not set it; the width
		// is kept for setAdapter, while the spacing goes to the gallery directly.
		int space = typedArray.getDimensionPixelOffset(R.styleable.image_preview_gallery_gallery_item_space,
				mContext.getResources().getDimensionPixelOffset(R.dimen.online_detail_preview_item_space));
		mItemWidth = typedArray.getDimensionPixelOffset(R.styleable.image_preview_gallery_gallery_item_width,
				mContext.getResources().getDimensionPixelOffset(R.dimen.online_detail_preivew_item_width));
		typedArray.recycle();
		mGallery.setSpacing(space);
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		mGallery.setAnimationCacheEnabled(true);
		mGallery.setAlwaysDrawnWithCacheEnabled(true);
	}

	public void setAdapter(GalleryAdapter adapter) {
		mAdapter = adapter;
		mAdapter.setItemWidth(mItemWidth);
		mGallery.setAdapter(mAdapter);
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				// Taps are ignored while the flag is false. It is cleared here and restored 300 ms
				// later whether or not a preview was launched, so at most one tap is handled per
				// 300 ms.
				if (mIsReady.get()) {
					mIsReady.set(false);
					
					ArrayList<String> urls = mAdapter.getImageUrls();
					// Launches only when the adapter has at least one URL and the first one is
					// non-empty. The context must be an Activity, because the cast is used to
					// start the preview for a result with request code 3.
					if (position >= 0 && urls != null && urls.size() > 0
							&& !"".equals(urls.get(0))) {
						Intent intent = new Intent();
						intent.setClass(mContext,
								FullPicturePreviewActivity.class);
						intent.putStringArrayListExtra("pic_urls", urls);
						intent.putExtra("master_id",
								mAdapter.getMasterId());
						intent.putExtra("index", position);
						intent.putExtra("type", mAdapter.getType());
						((Activity) mContext).startActivityForResult(intent, 3);
					}
					// 防止短时间内重复点击
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mIsReady.set(true);
						}
					}, 300);

				}
			}
		});
	}
	
	public void setCurIndex(int index) {
		int count = mGallery.getCount();
		if (count == 0) {
			return;
		}
		try {
			int setIndex = index;
			// An index above the item count is lowered to the count, so 9 with 5 items becomes 5.
			// Negative indices pass through, and any exception from setSelection is swallowed.
			if (index > count) {
				setIndex = count;
			}
			mGallery.setSelection(setIndex, false);
		} catch (Exception e) {
			
		}
	}

	public void updatePagePoint() {
	}
}
