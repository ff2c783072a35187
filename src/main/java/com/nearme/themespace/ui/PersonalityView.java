/*
 * Builds a menu of personalisation entries (wallpaper, dynamic wallpaper, lock screen, weather and
 * font) plus a settings button from an inflated layout. Every entry registers this view as its
 * click listener. onClick maps the clicked view's id to a helper that starts the matching
 * activity. Which entries appear depends on Constants.RomVersion and, for the font entry, on
 * PlatformUtil.isThirdAdaption.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.activities.DynamicWallpaperActivity;
import com.nearme.themespace.activities.FontActivity;
import com.nearme.themespace.activities.LiveWeatherActivity;
import com.nearme.themespace.activities.LockActivity;
import com.nearme.themespace.activities.Settings;
import com.nearme.themespace.activities.WallpaperActivity;
import com.nearme.themespace.util.PlatformUtil;

public class PersonalityView extends LinearLayout implements View.OnClickListener{
	private Context mContext = null;
	
	public PersonalityView(Context context){
		super(context);
		
		mContext = context;
		
		initView();
	}
	
	private void initView(){
	    LayoutInflater inflate = LayoutInflater.from(mContext);
        
        inflate.inflate(R.layout.personality_view_layout, this);

        
        RelativeLayout wallpaperItem = (RelativeLayout)findViewById(R.id.wallpaper_item);
        RelativeLayout dynamicWallpaperItem = (RelativeLayout)findViewById(R.id.dynamic_wallpaper_item);
        RelativeLayout lockItem = (RelativeLayout)findViewById(R.id.lock_item);
        RelativeLayout weatherItem = (RelativeLayout)findViewById(R.id.weather_item);
        RelativeLayout fontItem = (RelativeLayout)findViewById(R.id.font_item);
        Button settingView = (Button)findViewById(R.id.setting);
        ImageView wallpaperDividerLine = (ImageView) findViewById(R.id.wallpaper_divider_line);
        
        wallpaperItem.setOnClickListener(this);
        dynamicWallpaperItem.setOnClickListener(this);
        lockItem.setOnClickListener(this);
        weatherItem.setOnClickListener(this);
        fontItem.setOnClickListener(this);
        settingView.setOnClickListener(this);
        
        // With a nonzero RomVersion, the weather entry is hidden and the font entry shows only
        // when isThirdAdaption is false. With RomVersion 0, weather shows and font is hidden. The
        // divider is visible in both cases, and the dynamic wallpaper entry keeps its layout
        // visibility.
        if(Constants.RomVersion != 0) {
            wallpaperDividerLine.setVisibility(View.VISIBLE);
            weatherItem.setVisibility(View.GONE);
            if (PlatformUtil.isThirdAdaption(mContext)) {
                fontItem.setVisibility(View.GONE);
            } else {
                fontItem.setVisibility(View.VISIBLE);
            }
        } else {
            wallpaperDividerLine.setVisibility(View.VISIBLE);
            weatherItem.setVisibility(View.VISIBLE);
            fontItem.setVisibility(View.GONE);
        }
	}

	@Override
	public void onClick(View v) {
		// An id not matched below does nothing.
		int id = v.getId();
		
		if(id == R.id.wallpaper_item){
			startWallpaperActivity();
		}else if(id == R.id.lock_item){
			startLockActivity();
		}else if(id == R.id.weather_item){
			startWeatherActivity();
		}else if(id == R.id.setting){
			startSettingActivity();
		}else if(id == R.id.font_item) {
            startFontActivity();
        } else if(id == R.id.dynamic_wallpaper_item) {
            startDynamicWallpaperActivity();
        }
	}
	
	/**
	 * Each start helper builds an explicit intent with FLAG_ACTIVITY_CLEAR_TOP. If an instance of
	 * the target is already in the task, the activities above it are removed instead of another
	 * copy being stacked on top.
	 */
	private void startWallpaperActivity(){
		Intent intent = new Intent(mContext, WallpaperActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}

	/**
	 * Reached from the dynamic wallpaper entry, which is registered whatever RomVersion is.
	 */
	private void startDynamicWallpaperActivity(){
            Intent intent = new Intent(mContext, DynamicWallpaperActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
	
	private void startLockActivity(){
		Intent intent = new Intent(mContext, LockActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}
	
	/**
	 * Only reachable while the weather entry is visible, which requires RomVersion 0.
	 */
	private void startWeatherActivity(){
		Intent intent = new Intent(mContext, LiveWeatherActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}
	
	/**
	 * Only reachable when RomVersion is nonzero and isThirdAdaption is false, the one case in
	 * which the font entry is shown.
	 */
	private void startFontActivity() {
        Intent intent = new Intent(mContext, FontActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
	
	private void startSettingActivity(){
		Intent intent = new Intent(mContext, Settings.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}
}
