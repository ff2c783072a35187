/*
 * Draws a horizontal progress bar by stretching one drawable from the left padding to a width that
 * grows with mProgress. The drawable comes from the progress_drawable attribute, or web_progress
 * by default. setProgress clamps the value and asks for a redraw, and onDraw does the sizing.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.nearme.themespace.R;

public class ProgressView extends View{
	private Drawable mDrawable;

	private NinePatchDrawable mNinePatchDrawable;

	private int mProgress = 0;
	public ProgressView(Context context,AttributeSet attributeSet){
		super(context,attributeSet);
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.progress_view);
		int src = typedArray.getResourceId(R.styleable.progress_view_progress_drawable, R.drawable.web_progress);
		typedArray.recycle();
		mDrawable = context.getResources().getDrawable(src);
		if(mDrawable instanceof NinePatchDrawable){
			mNinePatchDrawable = (NinePatchDrawable)mDrawable;
		}
	}
	
	public void setProgress(int progress){
		// Values are clamped to 0..100. postInvalidate allows this to be called from threads other
		// than the UI thread.
		if(progress>100){
			progress = 100;
		}
		if(progress<0){
			progress = 0;
		}
		mProgress = progress;
		this.postInvalidate();
	}
	
	public int getProgress(){
		return mProgress;
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Progress of 0 or 1 draws nothing. Otherwise the bar is never narrower than the
		// drawable's intrinsic width: with a view width of 500, an intrinsic width of 20 and
		// progress 50, the right edge is 50*(500-20)/100+20 = 260.
		if(mProgress>1){
			if(mNinePatchDrawable!=null){
				mNinePatchDrawable.setBounds(getPaddingLeft(), getPaddingTop(), mProgress*(getWidth()-mNinePatchDrawable.getIntrinsicWidth())/100+mNinePatchDrawable.getIntrinsicWidth(), mNinePatchDrawable.getIntrinsicHeight());
				mNinePatchDrawable.draw(canvas);
			}else{
				mDrawable.setBounds(getPaddingLeft(), getPaddingTop(), mProgress*(getWidth()-mDrawable.getIntrinsicWidth())/100+mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
				mDrawable.draw(canvas);
			}
		}
		
	}

}
