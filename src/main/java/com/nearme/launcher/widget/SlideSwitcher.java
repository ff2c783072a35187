/*
 * An on/off slide switch built from a background layout with left and right indicator images, plus
 * a full-size SliderView on top that draws the thumb and handles touch. A finished gesture goes to
 * onStateChanged. On a real flip it stores the new state, refreshes the visuals through setOn,
 * animates the indicator and tells the listener. setOn chooses backgrounds, indicators and thumb
 * bitmap from the on and enabled flags together, which is why setEnabled calls it again. The inner
 * view reads and writes the outer fields directly.
 */
package com.nearme.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nearme.launcher.R;

public class SlideSwitcher extends RelativeLayout {
    private LinearLayout m_llayoutBg = null;
    private View m_vewLeft = null;
    private View m_vewRight = null;
    private SliderView m_vewSlider = null;
    private boolean m_bIsOn = true;
    private boolean m_bEnabled = true;
    /**
     * Grows an indicator from zero to full size around its center in 200 ms; the same instance
     * serves both sides.
     */
    private Animation m_animZoomIn = null;

    private IStateChangedListener m_listenerStateChanged;

    public static interface IStateChangedListener {
        public void onStateChanged(SlideSwitcher switcher, boolean bIsOn);
    }

    public SlideSwitcher(Context context) {
        super(context);
        init(context);
    }

    public SlideSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The slider is added after inflation so it sits above the background and receives touches
     * first. The closing setEnabled(true) runs setOn with the initial on state, so the first
     * drawables are chosen before the first draw.
     */
    public void init(Context context) {
        inflate(context, R.layout.switcher_layout, this);
        m_llayoutBg = (LinearLayout) findViewById(R.id.switcher_llayout_bg);
        m_vewLeft = (View) findViewById(R.id.switcher_img_left);
        m_vewRight = (View) findViewById(R.id.switcher_img_right);
        m_vewSlider = new SliderView(context);
        addView(m_vewSlider, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        m_animZoomIn = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        m_animZoomIn.setDuration(200l);
        setEnabled(true);
    }

    public void setOnStateChangedListener(IStateChangedListener listener) {
        this.m_listenerStateChanged = listener;
    }

    public boolean isOn() {
        return m_bIsOn;
    }

    /**
     * Applies a state without firing the listener or the animation. When enabled, on shows the
     * left indicator and off shows the right; when disabled, both are hidden and disabled
     * drawables are used. The old thumb bitmap is recycled before the new one is decoded.
     */
    public void setOn(boolean bIsOn) {
        if (bIsOn) {
            m_vewSlider.nowX = m_vewSlider.getWidth();
        } else {
            m_vewSlider.nowX = 0;
        }
        m_bIsOn = bIsOn;
        if (m_bEnabled) {
            if (bIsOn) {
                m_llayoutBg.setBackgroundResource(R.drawable.bg_switcher_on);
                m_vewLeft.setVisibility(VISIBLE);
                m_vewRight.setVisibility(INVISIBLE);
            } else {
                m_llayoutBg.setBackgroundResource(R.drawable.bg_switcher_off);
                m_vewLeft.setVisibility(INVISIBLE);
                m_vewRight.setVisibility(VISIBLE);
            }
            if (m_vewSlider.m_bitmapSlider != null && !m_vewSlider.m_bitmapSlider.isRecycled()) {
                m_vewSlider.m_bitmapSlider.recycle();
            }
            m_vewSlider.m_bitmapSlider = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_switcher_slider);
        } else {
            if (bIsOn) {
                m_llayoutBg.setBackgroundResource(R.drawable.bg_switcher_on_disable);
                m_vewLeft.setVisibility(INVISIBLE);
                m_vewRight.setVisibility(INVISIBLE);
            } else {
                m_llayoutBg.setBackgroundResource(R.drawable.bg_switcher_off_disable);
                m_vewLeft.setVisibility(INVISIBLE);
                m_vewRight.setVisibility(INVISIBLE);
            }
            if (m_vewSlider.m_bitmapSlider != null && !m_vewSlider.m_bitmapSlider.isRecycled()) {
                m_vewSlider.m_bitmapSlider.recycle();
            }
            m_vewSlider.m_bitmapSlider = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_switcher_slider_disable);
        }
    }

    /**
     * Stores the flag that the slider checks before handling touches, then reapplies the current
     * state so the matching drawables show at once.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.m_bEnabled = enabled;
        setOn(m_bIsOn);
    }

    private class SliderView extends View implements OnTouchListener {
        /**
         * The constructor replaces both defaults with 1 dp, rounded. At density 2.0, dip2px gives
         * 2.5, which rounds to 3 pixels.
         */
        private int m_iMarginHorizontal = 3;
        private int m_iMarginVertical = 2;

        private long lDownTime = 0;
        private float nowX;
        private float downX;
        private boolean isSliping = false;

        private Rect rectSrc = new Rect();
        private Rect rectDest = new Rect();
        private Bitmap m_bitmapSlider = null;

        SliderView(Context context) {
            super(context);
            m_iMarginHorizontal = Math.round(dip2px(context, 1.0f));
            m_iMarginVertical = Math.round(dip2px(context, 1.0f));
            m_bitmapSlider = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_switcher_slider);
            setOnTouchListener(this);
        }

        /**
         * While disabled, touches are neither handled nor consumed. Down records time and
         * position, move starts a drag, cancel keeps the state, and up picks the new state. Each
         * handled event except an out-of-bounds down ends in a redraw.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean bResult = false;
            if (m_bEnabled) {
                bResult = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lDownTime = System.currentTimeMillis();
                        if (event.getX() > getWidth() || event.getY() > getHeight()) {
                            // 超出范围, 则不返回
                            return false;
                        } else {
                            downX = event.getX();
                            nowX = downX;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isSliping = true;
                        nowX = event.getX();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        boolean bNewIsOn = false;
                        isSliping = false;
                        // A cancelled gesture keeps the current state.
                        bNewIsOn = m_bIsOn;
                        onStateChanged(bNewIsOn);
                        break;
                    case MotionEvent.ACTION_UP:
                        long lUpTime = System.currentTimeMillis();
                        boolean bNewState = false;
                        // A touch held longer than 100 ms counts as a drag, and the release point
                        // decides. On a 120-pixel view, releasing at x 60 or more turns the switch
                        // on, and anything less turns it off. A shorter touch is a tap that
                        // toggles the current state.
                        if (lUpTime - lDownTime > 100) {
                            if (event.getX() >= getWidth() / 2) {
                                bNewState = true;
                                nowX = getWidth() - m_bitmapSlider.getWidth() - m_iMarginHorizontal;
                            } else {
                                bNewState = false;
                                nowX = m_iMarginHorizontal;
                            }
                        } else {
                            if (!m_bIsOn) {
                                bNewState = true;
                            } else {
                                bNewState = false;
                            }
                        }
                        // Clearing the drag flag makes the next draw place the thumb at the
                        // resting edge for the state.
                        isSliping = false;
                        onStateChanged(bNewState);
                        break;
                }
                invalidate();
            }
            return bResult;
        }

        /**
         * The thumb is a square as tall as the view minus the vertical margins. While dragging it
         * is centered on the finger; otherwise it rests at the right margin when on and the left
         * when off. It is then clamped inside the margins. With width 120, height 40 and margins
         * of 3, the size is 34 and x stays between 3 and 83.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (m_bitmapSlider != null && !m_bitmapSlider.isRecycled()) {
                float width = getWidth();
                int height = getHeight();
                int iDrawSize = (height - m_iMarginVertical * 2);
                float drawStartX;
                if (isSliping) {
                    drawStartX = nowX - iDrawSize / 2;
                } else {
                    if (m_bIsOn) {
                        drawStartX = width - iDrawSize - m_iMarginHorizontal;
                    } else {
                        drawStartX = m_iMarginHorizontal;
                    }
                }

                if (drawStartX < m_iMarginHorizontal) {
                    drawStartX = m_iMarginHorizontal;
                } else if (drawStartX > width - iDrawSize - m_iMarginHorizontal) {
                    drawStartX = width - iDrawSize - m_iMarginHorizontal;
                }
                rectSrc.top = 0;
                rectSrc.left = 0;
                rectSrc.right = m_bitmapSlider.getWidth();
                rectSrc.bottom = m_bitmapSlider.getHeight();

                rectDest.top = Math.round(m_iMarginVertical);
                rectDest.left = Math.round(drawStartX);
                rectDest.bottom = getHeight() - m_iMarginVertical;
                // Setting right to left plus the destination height keeps the drawn thumb square,
                // whatever the bitmap's own shape.
                rectDest.right = rectDest.left + rectDest.bottom - rectDest.top;
                canvas.drawBitmap(m_bitmapSlider, rectSrc, rectDest, null);
            }
        }
    }

    /**
     * Acts only on a real change, so a cancel, or a drag released on the side already chosen, does
     * nothing. The listener runs last, after the visuals are updated.
     */
    private void onStateChanged(boolean bNewIsOn) {
        if (bNewIsOn != this.m_bIsOn) {
            this.m_bIsOn = bNewIsOn;
            setOn(bNewIsOn);
            playIndicatorAnim(bNewIsOn);
            if (this.m_listenerStateChanged != null) {
                this.m_listenerStateChanged.onStateChanged(this, bNewIsOn);
            }
        }
    }

    /**
     * Clearing the animation first makes the zoom restart from zero on quick toggles.
     */
    private void playIndicatorAnim(boolean bNewIsOn) {
        if (bNewIsOn) {
            m_vewLeft.setVisibility(VISIBLE);
            m_vewRight.setVisibility(INVISIBLE);
            m_vewLeft.clearAnimation();
            m_vewLeft.startAnimation(m_animZoomIn);
        } else {
            m_vewLeft.setVisibility(INVISIBLE);
            m_vewRight.setVisibility(VISIBLE);
            m_vewRight.clearAnimation();
            m_vewRight.startAnimation(m_animZoomIn);
        }
    }

    /**
     * Converts dp to pixels and adds 0.5 before the callers round. For example, 1 dp at density
     * 1.5 gives 2.0, which becomes 2 pixels.
     */
    private float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }
}
