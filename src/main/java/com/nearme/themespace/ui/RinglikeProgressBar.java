/*
 * Draws a circular progress indicator: a fixed ring drawable centred in the view, an arc over it
 * whose sweep follows the progress, and the percentage text in the middle. onMeasure computes the
 * centre, the drawable's bounds and the arc's rectangle. onDraw only reads these values, so
 * drawing depends on a measure pass having run first.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.nearme.themespace.R;
import com.nearme.themespace.util.Displaymanager;

public class RinglikeProgressBar extends View{
	/**value is 0.度在第一象限*/
	private final int START_ANGLE = 0;
	/**value is 圆线厚度 */
	private int LINE_THICKNESS ;
	/**value is 圆环厚度 */
	private int RING_THICKNESS;
	/**value is 文字大小*/
	private int TEXT_SIZE = Displaymanager.dpTpPx(10);
	
	private Drawable outterLine;
	/**手动设置的百分比*/
	private String progressDes = "";
	/**外圈图片的绘制区域*/
	private Rect mRect;
	private Paint mPaint;
	private TextPaint mTextPaint;
	/**进度*/
	private float mCurrentAngle;
	private RectF mRectf;
	/**圆心x坐标*/
	private int mCenterX;
	/**圆心y坐标*/
	private int mCenterY;
	public RinglikeProgressBar(Context context) {
		this(context,null);
	}
	
	public RinglikeProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public RinglikeProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources resouce = context.getResources();
		outterLine = context.getResources().getDrawable(R.drawable.progressbar_outterline);
		
		mTextPaint = new TextPaint();
		mTextPaint.setTextSize(TEXT_SIZE);
		mTextPaint.setColor(resouce.getColor(R.color.ring_progress_color));

		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(resouce.getColor(R.color.ring_progress_color));
		mPaint.setAntiAlias(true);
		
		mCurrentAngle = 0;
		mRect = new Rect();
		
		mRectf = new RectF();
		
		LINE_THICKNESS = Displaymanager.dpTpPx(2);
		RING_THICKNESS = Displaymanager.dpTpPx(5);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		outterLine.draw(canvas);
		
		mPaint.setStrokeWidth(LINE_THICKNESS);
		// Android measures angles from the 3 o'clock position and sweeps clockwise, so the arc
		// starts at the right side of the ring.
		canvas.drawArc(mRectf, START_ANGLE, mCurrentAngle, false, mPaint);

		float textLength = mTextPaint.measureText(progressDes);
		// The text is centred horizontally by subtracting half its measured width. Its baseline
		// sits 6 pixels below the centre.
		canvas.drawText(progressDes, mCenterX - textLength / 2.0f, mCenterY + 6, mTextPaint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		mCenterX = width / 2;
		mCenterY = height / 2;
		
		// The ring drawable keeps its intrinsic size and is centred: for a 200x200 view and a
		// 100x100 drawable, the bounds run from 50,50 to 150,150.
		int left = (width - outterLine.getIntrinsicWidth()) / 2;
		int right = (width + outterLine.getIntrinsicWidth()) / 2;
		int top = (height - outterLine.getIntrinsicHeight()) / 2;
		int bottom = (height + outterLine.getIntrinsicHeight()) / 2;
		mRect.set(left, top, right, bottom);
		outterLine.setBounds(mRect);
		
		// The arc's rectangle is inset from the drawable's bounds by half of RING_THICKNESS on
		// every side.
		int offset = RING_THICKNESS / 2;
		mRectf.set(left + offset, top + offset, right - offset, bottom - offset);
		
		setMeasuredDimension(width, height);
	}
	
	/**
	 * 设置进度条
	 * @param progress
	 */
	public void setProgress(int progress) {
		// One percent is 3.6 degrees, so 50 gives a 180-degree half ring with the label "50%".
		// Values are not clamped, and invalidate has to be called on the UI thread.
		mCurrentAngle = progress * 3.6f;
		progressDes = progress + "%";
		invalidate();
	}
	
}
