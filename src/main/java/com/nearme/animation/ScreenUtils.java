/*
 * Holds one process-wide screen size and rescales AbsoluteLayout children laid out for a 480x761
 * design to fit that size. createScreenUtils must run first, and getInstance then returns the same
 * object. Its width and height feed getScaleX and getScaleY. The three positioning methods apply
 * those scales to the layout params of each ImageView they find by id under a parent view.
 */
package com.nearme.animation;

import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

public class ScreenUtils {
	
	private final static String TAG = "OPPO_LOCKSCREEN_WEATHER";
	private final static boolean DEBUG = true;
	/**
	 * The single shared instance: it stays null until the first createScreenUtils call, and each
	 * later call replaces it.
	 */
	private static ScreenUtils mScreenUtils = null;
	
	public static int ORIGINAL_SCREEN_WIDTH = 480;
	public static int ORIGINAL_SCREEN_HEIGHT = 761;
	
	private int SCREEN_WIDTH;
	private int SCREEN_HEIGHT;
	
	private ScreenUtils(){
	}

	public static ScreenUtils createScreenUtils(int w, int h){
		mScreenUtils = new ScreenUtils();
		mScreenUtils.SCREEN_WIDTH = w;
		mScreenUtils.SCREEN_HEIGHT = h;
		
		Log.i(TAG, "the screen utils have created, " +
				"width :" + mScreenUtils.SCREEN_WIDTH +
				", height :" + mScreenUtils.SCREEN_HEIGHT);
		return mScreenUtils;
	}
	
	/**
	 * Logs an error but still returns null when createScreenUtils has not run, so callers must
	 * handle null.
	 */
	public static ScreenUtils getInstance(){
		if(null == mScreenUtils)
			Log.e(TAG, "the screen utils have not created!");
		
		return mScreenUtils;
	}
	
	public int getScreenWidth(){
		if(DEBUG) myLog("screen width = " + mScreenUtils.SCREEN_WIDTH);
		return mScreenUtils.SCREEN_WIDTH;
	}
	
	public int getScreenHeight(){
		if(DEBUG) myLog("screen height = " + mScreenUtils.SCREEN_HEIGHT);
		return mScreenUtils.SCREEN_HEIGHT;
	}
	
	/**
	 * Ratio of the real width to the 480 design width; for a 720-pixel-wide screen, 720/480 gives
	 * 1.5.
	 */
	public float getScaleX(){
		float scale = (float)getScreenWidth()/ORIGINAL_SCREEN_WIDTH;
		if(DEBUG) myLog("getScaleX :" + scale);
		
		return scale;
	}
	
	public float getScaleY(){
		float scale = (float)getScreenHeight()/ORIGINAL_SCREEN_HEIGHT;
		if(DEBUG) myLog("getScaleY :" + scale);
		
		return scale;
	}
	
	public void myLog(String s){
		Log.i(TAG, s);
	}
	
	/**
	 * Scales each view's position per axis but its size by the smaller of the two scales, so the
	 * image keeps its aspect ratio; on 720x1280, scaleX is 1.5 and scaleY about 1.68, so a 100x100
	 * image at (10,10) moves to (15,16) and becomes 150x150.
	 */
	public void caculateImagePosition(View parant, int arr[])
	{
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		
		Log.i(TAG, "scale x :" + scaleX);
		Log.i(TAG, "scale y :" + scaleY);
		
		int length = arr.length;
		for(int i = 0; i < length; i ++)
		{
			// Each id must name an ImageView whose params are AbsoluteLayout params, or the casts
			// throw; ids with no matching view are skipped.
			ImageView sun = (ImageView)parant.findViewById(arr[i]);
			if(null != sun)
			{
				AbsoluteLayout.LayoutParams lParams = (AbsoluteLayout.LayoutParams)sun.getLayoutParams();
				
				lParams.x = (int)(lParams.x * scaleX);
				lParams.y = (int)(lParams.y *scaleY);
				lParams.width = (int)((scaleX > scaleY ? scaleY : scaleX) * 
						lParams.width);
				
				lParams.height = (int)((scaleX > scaleY ? scaleY : scaleX) * 
						lParams.height);
				
				sun.setLayoutParams(lParams);
			}
		}
	}
	
	public void caculateLeftCornerImagePosition(View parant, int arr[])
	{
		float scaleX = getScaleX();
		int length = arr.length;
		float scaleY = getScaleY();
		for(int i = 0; i < length; i ++)
		{
			ImageView sun = (ImageView)parant.findViewById(arr[i]);
			if(null != sun)
			{
				AbsoluteLayout.LayoutParams lParams = (AbsoluteLayout.LayoutParams)sun.getLayoutParams();
				// Width and height scale independently here, so the aspect ratio can change; the
				// view is then pinned to the bottom-left corner of the real screen.
				lParams.width = (int)(lParams.width * scaleX);
				lParams.height = (int)(lParams.height * scaleY);
				
				lParams.x = 0;
				lParams.y = getScreenHeight() - lParams.height;
				
				sun.setLayoutParams(lParams);
			}
		}
	}
	
	public void caculateRightCornerImagePosition(View parant, int arr[])
	{
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		int length = arr.length;
		for(int i = 0; i < length; i ++)
		{
			ImageView sun = (ImageView)parant.findViewById(arr[i]);
			if(null != sun)
			{
				AbsoluteLayout.LayoutParams lParams = (AbsoluteLayout.LayoutParams)sun.getLayoutParams();
				lParams.width = (int)(lParams.width * scaleX);
				lParams.height = (int)(lParams.height * scaleY);
				
				// Pins the scaled view to the bottom-right corner of the real screen.
				lParams.x = getScreenWidth() - lParams.width;
				lParams.y = getScreenHeight() - lParams.height;
				
				sun.setLayoutParams(lParams);
			}
		}
	}
}
