/*
 * An image view that stretches its content to fill its bounds and records whether an image has
 * been set through setImageDrawable or setImageBitmap, so callers can check isLoadFinished.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImagePreview extends ImageView {
	
	/**
	 * 记录图片是否加载结束
	 */
	private boolean isLoadFinished = false;
	
	public ImagePreview(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
		isLoadFinished = false;
	}
	
	public ImagePreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
		isLoadFinished = false;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Marks the load finished for any drawable passed, null included; only the constructors
		// reset the flag.
		isLoadFinished = true;
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		isLoadFinished = true;
		super.setImageBitmap(bm);
	}
	
	/**
	 * 返回图片是否加载结束的标记
	 * @return
	 */
	public boolean isLoadFinished() {
		return isLoadFinished;
	}

}
