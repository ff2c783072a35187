/*
 * Keeps the real screen size in one shared instance and uses it to rescale AbsoluteLayout children
 * that were placed for a 540 by 922 reference screen. createScreenUtils must run first, because
 * getInstance only returns the stored instance. The scale getters divide the stored size by the
 * reference size. The three positioning methods read those scales and rewrite each child's layout
 * params in place. Static helpers convert dp to pixels, snapshot a view into a bitmap and save a
 * bitmap as a PNG file.
 */
package com.nearme.LockScreenGlassBoard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ScreenUtils {

	private static final String TAG = "OPPO_LOCKSCREEN_WEATHER";
	private static final boolean DEBUG = false;
	
	/**
	 * Set only by createScreenUtils; the getters read these through the shared instance.
	 */
	private int SCREEN_WIDTH ;
	private int SCREEN_HEIGHT ;
	
	/**
	 * Each createScreenUtils call replaces this, and the getters read the size from this field
	 * rather than from their receiver.
	 */
	private static ScreenUtils mScreenUtils = null;

	/**
	 * Reference size the layouts were designed for; every scale factor is the real size divided by
	 * these values.
	 */
	public static int ORIGINAL_SCREEN_WIDTH = 540;
	public static int ORIGINAL_SCREEN_HEIGHT = 922;

	private ScreenUtils() {

	}

	public static ScreenUtils createScreenUtils(int screen_width,int screen_height) {
		mScreenUtils = new ScreenUtils();

		mScreenUtils.SCREEN_WIDTH = screen_width;
		mScreenUtils.SCREEN_HEIGHT = screen_height;

		Log.i(TAG, "the screen utils have created, width :" + mScreenUtils.SCREEN_WIDTH+ ", height :" + mScreenUtils.SCREEN_HEIGHT);

		return mScreenUtils;
	}

	/**
	 * Returns null, after logging an error, until createScreenUtils has been called.
	 */
	public static ScreenUtils getInstance() {
		if (mScreenUtils == null) {
			Log.e(TAG, "the screen utils have not created!");
		}
		return mScreenUtils;
	}

	public int getScreenWidth() {
		myLog("screen width = " + mScreenUtils.SCREEN_WIDTH);
		return mScreenUtils.SCREEN_WIDTH;
	}

	public int getScreenHeight() {
		myLog("screen height = " + mScreenUtils.SCREEN_HEIGHT);
		return mScreenUtils.SCREEN_HEIGHT;
	}

	/**
	 * On a 1080 wide screen this gives 1080 / 540 = 2.0.
	 */
	public float getScaleX() {
		float scale = (float) (getScreenWidth())
				/ ORIGINAL_SCREEN_WIDTH;
		myLog("getScaleX :" + scale);
		return scale;
	}
	
	public float getScaleY() {
		float scale = (float) (getScreenHeight())
				/ ORIGINAL_SCREEN_HEIGHT;

		myLog("getScaleY :" + scale);
		return scale;

	}
	
	public void myLog(String string) {
		if (DEBUG) {
			Log.i(TAG, string);
		}
	}

	/**
	 * Moves each ImageView found by id in proportion to the screen. With scales 2.0 and 1920 / 922
	 * ≈ 2.08, a child at x 50, y 100, 40 by 30 becomes x 100, y 208, 80 by 60. Ids that are not
	 * found are skipped, and each found child must carry AbsoluteLayout params. Because params are
	 * changed in place, a second call scales the child again.
	 */
	public void caculateImagePosition(View parant, int[] childrenIds) {
		float scaleX = getScaleX();
		float scaleY = getScaleY();

		Log.i(TAG, "scale x :" + scaleX);
		Log.i(TAG, "scale y :" + scaleY);
		
		ImageView sun;
		AbsoluteLayout.LayoutParams sunParams;
		for (int i = 0; i < childrenIds.length; i++) {
			sun = (ImageView) parant.findViewById(childrenIds[i]);
			if (sun != null) {
				sunParams = (AbsoluteLayout.LayoutParams) sun
						.getLayoutParams();
				sunParams.x = (int) (sunParams.x * scaleX);
				sunParams.y = (int) (sunParams.y * scaleY);
				// Picks the smaller of the two scales for both width and height, so the image
				// keeps its aspect ratio and fits both axes.
				sunParams.width = (int) (scaleX > scaleY ? sunParams.width
						* scaleY : sunParams.width * scaleX);
				sunParams.height = (int) (scaleX > scaleY ? sunParams.height
						* scaleY : sunParams.height * scaleX);
				sun.setLayoutParams(sunParams);
			}
		}
	}

	/**
	 * Scales width and height separately, which can change the aspect ratio, then pins the child
	 * to the bottom-left corner. On a 1920 high screen, a child scaled to 208 high lands at y 1920
	 * - 208 = 1712.
	 */
	public void caculateLeftCornerImagePosition(View parant, int[] childrenIds) {
		float scaleX = getScaleX();
		float scaleY = getScaleY();
	
		ImageView sun;
		AbsoluteLayout.LayoutParams sunParams;
		for (int i = 0; i < childrenIds.length; i++) {
			sun = (ImageView) parant.findViewById(childrenIds[i]);
			if (sun != null) {
				sunParams = (AbsoluteLayout.LayoutParams) sun
						.getLayoutParams();
	
				// The size is scaled before y is set because the corner offset uses the new
				// height.
				sunParams.width = (int) (sunParams.width * scaleX);
				sunParams.height = (int) (sunParams.height * scaleY);
				sunParams.x = 0;
				sunParams.y = getScreenHeight()- sunParams.height;
	
				sun.setLayoutParams(sunParams);
			}
		}
	}

	/**
	 * Same as the left-corner version, except x is the screen width minus the scaled width, which
	 * pins the child to the bottom-right corner.
	 */
	public void caculateRightCornerImagePosition(View parant, int[] childrenIds) {
		float scaleX = getScaleX();
		float scaleY = getScaleY();
	
		ImageView sun;
		AbsoluteLayout.LayoutParams sunParams;
		for (int i = 0; i < childrenIds.length; i++) {
			sun = (ImageView) parant.findViewById(childrenIds[i]);
			if (sun != null) {
				sunParams = (AbsoluteLayout.LayoutParams) sun
						.getLayoutParams();
	
				sunParams.width = (int) (sunParams.width * scaleX);
				sunParams.height = (int) (sunParams.height * scaleY);
				sunParams.x = getScreenWidth() - sunParams.width;
				sunParams.y = getScreenHeight()- sunParams.height;
	
				sun.setLayoutParams(sunParams);
			}
		}
	}

	/**
	 * Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at density
	 * 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * Saves the bitmap as a PNG under the app's data directory, named mRsView plus the given name.
	 * A null name becomes default, and a null or empty bitmap is logged and skipped. Write errors
	 * are printed, not thrown.
	 */
	public static void writeBitmapToSdcard(String name, Bitmap bitmap){
		if(name==null)
			name="default";
		if(bitmap==null||bitmap.getWidth()<=0||bitmap.getHeight()<=0)
		{
			Log.e("devlog", "writeBitmapToSdcard\t"+" bitmap error");
			return;
		}
		Log.i("devlog", "writeBitmapToSdcard"+" width = "+bitmap.getWidth()+",height = "+bitmap.getHeight());


        OutputStream outStream = null;
        try {
        	 File f = new File("/data/data/com.nearme.LockScreenGlassBoard/"+ "mRsView" + name + ".png");
        	 outStream = new FileOutputStream(f);
            // PNG is lossless, so compress ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            Log.i("devlog", "writeBitmapToSdcard ,"+" bbbbbbbbbb");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
	}
	
	
	/**
	 * Draws a view through its drawing cache and returns a copy, or null for a null view or when
	 * the cache cannot be built. Focus and pressed state are cleared first so they don't appear in
	 * the snapshot.
	 */
	public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            view.clearFocus();
            view.setPressed(false);

            // Saved so the caching flag can be restored once the copy is taken.
            boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);

            // Reset the drawing cache background color to fully transparent
            // for the duration of this operation
            int color = view.getDrawingCacheBackgroundColor();
            view.setDrawingCacheBackgroundColor(0);

            // Alpha is forced to 1 so the snapshot is opaque whatever the view's current
            // transparency.
            float alpha = view.getAlpha();
            view.setAlpha(1.0f);

            // A nonzero background colour means an existing cache may have been drawn over that
            // colour, so it is dropped to force a rebuild on transparency.
            if (color != 0) {
                view.destroyDrawingCache();
            }
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap == null) {
                Log.e(TAG, "failed getViewBitmap(" + view + ")", new RuntimeException());
                return null;
            }
            // The copy outlives the cache, which is destroyed just below.
            bitmap = Bitmap.createBitmap(cacheBitmap);
            // Restore the view
            view.destroyDrawingCache();
            view.setAlpha(alpha);
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
        }
        return bitmap;
    }

}
