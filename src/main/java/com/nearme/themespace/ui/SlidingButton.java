package com.nearme.themespace.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nearme.themespace.R;

/**
 * Slider under a wide wallpaper preview: a track with a thumb that shows which part of the
 * picture is on screen; -1 is the left end, 0 the middle and 1 the right end.
 */
public class SlidingButton extends View {
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mPercent = 0.0f;

	public SlidingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scroll(float percent) {
		// Clamped so the thumb never leaves the track, whatever value the caller passes.
		mPercent = Math.max(-1.0f, Math.min(1.0f, percent));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// The thumb is a third of the track wide.
		float thumbWidth = width / 3.0f;
		// Maps -1..1 onto 0..(width - thumb): a width of 300 gives a thumb of 100 and left edges
		// of 0, 100 and 200 for -1, 0 and 1.
		float left = (width - thumbWidth) * (mPercent + 1.0f) / 2.0f;
		mPaint.setColor(getResources().getColor(R.color.wallpaper_other_text_color));
		// The track is the middle third of the height; the thumb uses the full height.
		canvas.drawRect(0, height / 3.0f, width, height * 2 / 3.0f, mPaint);
		mPaint.setColor(getResources().getColor(R.color.white));
		canvas.drawRect(left, 0, left + thumbWidth, height, mPaint);
	}
}
