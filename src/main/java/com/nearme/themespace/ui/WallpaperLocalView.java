/*
 * Lists locally stored wallpapers from a sorted database cursor, under a header of shortcut
 * buttons. The list adapter wraps the cursor, and an auto-load scroll listener is attached to it.
 * clear and setLoadStoped simply forward to that adapter. The header picks its layout by
 * Constants.RomVersion. It hands album clicks to a listener set from outside and starts a local
 * activity for the other buttons.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.activities.LiveWeatherLocalActivity;
import com.nearme.themespace.activities.LocalDynamicListActivity;
import com.nearme.themespace.adapter.WallpaperCursorAdapter;
import com.nearme.themespace.db.LocalThemeDao;

public class WallpaperLocalView extends LinearLayout{

	private Context mContext;
	private ListView mListView;
	private WallpaperCursorAdapter mAdapter;
	private WallpaperLocalHeaderView mHeaderView;
	
	public WallpaperLocalView(Context context) {
		super(context);
		mContext = context;
		initViews();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.local_wallpaper_view_layout, this);
		mListView = (ListView)findViewById(R.id.local_wallpaper_list_view);
		mHeaderView = new WallpaperLocalHeaderView(mContext);
		// The header is added before the adapter is set, as older ListView versions require.
		mListView.addHeaderView(mHeaderView);
		Cursor cursor = LocalThemeDao.getSortedCursor(mContext, 1);
        mAdapter = new WallpaperCursorAdapter(mContext, cursor, 1);
        mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AutoLoadFooter.AutoLoadScrollListener(mAdapter, true));
	}
	
	public void clear() {
		mAdapter.clear();
	}
	
	public void setLoadStoped(boolean isStoped) {
		mAdapter.setLoadStoped(isStoped);
	}
	
	public void setAlbumClickListener(OnClickListener listener) {
		mHeaderView.setAlbumClickListener(listener);
	}
	
	private static class WallpaperLocalHeaderView extends LinearLayout implements OnClickListener {
		
		private Context mContext;
		private OnClickListener mAlbumListener;
		
		public WallpaperLocalHeaderView(Context context) {
			super(context);
			mContext = context;
			initViews();
		}
		
		private void initViews(){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// The RomVersion 1 layout has no live-weather button, so only the other branch looks
			// that button up and registers a click for it.
			if(Constants.RomVersion == 1){
				inflater.inflate(R.layout.wallpaper_local_header_view_layout, this);
			}
			else{
				inflater.inflate(R.layout.wallpaper_local_head_launcher, this);
				ImageView liveWeather = (ImageView)findViewById(R.id.live_weather_local);
				liveWeather.setOnClickListener(this);
			}
			
			// Both layouts must contain these two ids; a missing one would make findViewById
			// return null and the listener call fail.
			ImageView album = (ImageView)findViewById(R.id.local_picture_lib);
			ImageView dynamicLocal = (ImageView)findViewById(R.id.dynamic_local);
			album.setOnClickListener(this);
			dynamicLocal.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			int id = v.getId();
			// The album button does nothing unless setAlbumClickListener was called.
			if (id == R.id.local_picture_lib) {
				if (mAlbumListener != null) {
					mAlbumListener.onClick(v);
				}
			} else {
				// Only dynamic_local and live_weather_local reach here, since just those buttons
				// register this listener. The context must be an Activity for the cast below.
				if (id == R.id.dynamic_local) {
					intent.setClass(mContext, LocalDynamicListActivity.class);
				} else if (id == R.id.live_weather_local) {
					intent.setClass(mContext, LiveWeatherLocalActivity.class);
				}
				((Activity)mContext).startActivity(intent);
			}
		}
		
		public void setAlbumClickListener(OnClickListener listener) {
			mAlbumListener = listener;
		}
	}
}
