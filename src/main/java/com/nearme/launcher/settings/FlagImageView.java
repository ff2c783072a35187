/*
 * An ImageView that can paint an extra flag drawable over its top-right corner after the normal
 * image. The constructors load a default flag drawable. showFlag decides whether onDraw paints it,
 * and the setters replace it. Each of these calls invalidate so the view redraws. The flag bounds
 * are recomputed on every draw from the current width and a square size from a dimension resource,
 * so they follow size changes.
 */
package com.nearme.launcher.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nearme.launcher.R;

public class FlagImageView extends ImageView {

	public FlagImageView(Context context) {
		super(context);
		
		init();
	}
	
	public FlagImageView(Context context, AttributeSet attrs) {
		super(context,attrs);

		init();
	}
	
	public FlagImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}
	
	protected @Override void onDraw(Canvas canvas) {
		// The image is drawn first so that the flag sits on top of it.
		super.onDraw(canvas);
		
		drawFlag(canvas);
	}
	
	protected Drawable m_drawableFlag = null;
	private boolean m_bShowFlag = false;
	
	private void init() {
		m_drawableFlag = getContext().getResources().getDrawable(R.drawable.folder_selected_bg);
	}
	
	private void drawFlag(Canvas canvas) {
		if(m_bShowFlag) {
			initFlagRect();
			canvas.save();
			// The canvas in onDraw is offset by the scroll position. Translating by getScrollX and
			// getScrollY keeps the flag fixed at the visible corner while the content scrolls.
			canvas.translate(getScrollX(), getScrollY() );
			m_drawableFlag.draw(canvas);
			canvas.translate(-getScrollX(), -getScrollY() );
			canvas.restore();
		}
	}
	
	private void initFlagRect() {
		final int flagWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.folder_selected_size);
		final int flagHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.folder_selected_size);
		// Example: with a width of 100 px and a flag size of 30 px, the bounds are (70, 0, 100,
		// 30), a square flush with the top-right corner.
		final int l = getWidth()-flagWidth;
		final int t = 0;
		final int r = l+flagWidth;
		final int b = t+flagHeight;
		
		m_drawableFlag.setBounds(l, t, r, b);
	}
	
	public void showFlag(boolean bShow) {
		m_bShowFlag = bShow;
		invalidate();
	}
	
	public boolean isShowFlag() {
		return m_bShowFlag;
	}
	
	public void setFlagDrawable(Drawable drawable) {
		// A null drawable is ignored, so the previous flag stays.
		if(drawable != null) {
			m_drawableFlag = drawable;
			invalidate();
		}
	}
	
	public void setFlagRes(int resId) {
		Drawable drawable = null;
		// Any lookup failure, such as an unknown id, is swallowed. The drawable stays null and the
		// current flag is kept.
		try {
			drawable = getContext().getResources().getDrawable(resId);
		}catch (Exception e) {
		}
		if(drawable != null) {
			m_drawableFlag = drawable;
			invalidate();
		}
	}
}
