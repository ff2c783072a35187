package com.oppo.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nearme.launcher.utils.ICheckRebind;

/**
 * An app icon with its title (home screen, dock, main menu): it draws the unread badge of its item
 * and decides which touches hit the icon.
 */
public class BaseTextView extends TextView implements ICheckRebind {
    private static final int BADGE_COLOR = 0xFFE53935;
    private static final int BADGE_TEXT_COLOR = 0xFFFFFFFF;

    protected Launcher mLauncher;
    protected long mTouchTime;
    protected int mTouchSlop;

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the unread badge is drawn; null until the next draw works it out. */
    private RectF mUnsettleEventRect;

    public BaseTextView(Context context) {
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBadgePaint.setColor(BADGE_COLOR);
        mBadgeTextPaint.setColor(BADGE_TEXT_COLOR);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }

    /**
     * Whether a touch falls on the icon or its title (the empty margins of the cell do not count).
     */
    protected boolean checkTouchArea(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Drawable top = getCompoundDrawables()[1];
        int iconWidth = top != null ? top.getBounds().width() : 0;
        int textWidth = getLayout() != null && getLayout().getLineCount() > 0
                ? (int) Math.ceil(getLayout().getLineWidth(0)) : 0;
        int hitWidth = Math.max(iconWidth, textWidth) + 2 * mTouchSlop;
        int left = (getWidth() - hitWidth) / 2;
        return x >= left && x <= left + hitWidth
                && y >= -mTouchSlop && y <= getHeight() + mTouchSlop;
    }

    /**
     * The unread badge is placed anew on the next draw (its count changed).
     */
    public void reInitUnsettleEventRect() {
        mUnsettleEventRect = null;
    }

    /**
     * Rebinds the view when its item asked for it; subclasses rebuild their picture.
     */
    @Override
    public void checkRebind() {
        Object tag = getTag();
        if (tag instanceof ItemInfo && ((ItemInfo) tag).isRequestRebind()) {
            reInitUnsettleEventRect();
            invalidate();
        }
    }

    private int getUnreadNum() {
        Object tag = getTag();
        return tag instanceof ItemInfo ? ((ItemInfo) tag).unreadNum : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int unread = getUnreadNum();
        if (unread > 0) {
            String text = unread > 99 ? "99+" : String.valueOf(unread);
            if (mUnsettleEventRect == null) {
                Drawable top = getCompoundDrawables()[1];
                int iconRight = top != null ? (getWidth() + top.getBounds().width()) / 2 : getWidth();
                float height = mBadgeTextPaint.getTextSize() * 1.6f;
                float width = Math.max(height, mBadgeTextPaint.measureText(text) + height / 2);
                float right = Math.min(getWidth(), iconRight + width / 3);
                mUnsettleEventRect = new RectF(right - width, getPaddingTop() - height / 4,
                        right, getPaddingTop() - height / 4 + height);
            }
            RectF r = mUnsettleEventRect;
            canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, mBadgePaint);
            Paint.FontMetrics fm = mBadgeTextPaint.getFontMetrics();
            canvas.drawText(text, r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, mBadgeTextPaint);
            canvas.restore();
        }
    }

    /**
     * Stands in for an icon while a dragged app hangs over it (a folder is about to be made): the
     * icon is hidden and drawn here, shrunk, until the drag moves on.
     */
    public static class ApplicationRingAnimator {
        private static final float SMALL_SCALE = 0.8f;
        private static final int DURATION = 100;

        private final BaseTextView mView;
        private BaseCellLayout mCellLayout;
        private int mCellX;
        private int mCellY;
        private float mScale = 1f;
        private ValueAnimator mAnimator;

        public ApplicationRingAnimator(Launcher launcher, BaseTextView view) {
            mView = view;
        }

        public void setCell(int x, int y) {
            mCellX = x;
            mCellY = y;
        }

        public void setCellLayout(BaseCellLayout layout) {
            mCellLayout = layout;
        }

        public void animateToSmallState() {
            animateTo(SMALL_SCALE, null);
        }

        /**
         * Grows back; then the icon shows itself again.
         */
        public void animateToBigState() {
            animateTo(1f, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mCellLayout != null) {
                        mCellLayout.hideApplicationChange(ApplicationRingAnimator.this);
                    } else {
                        onHidden();
                    }
                }
            });
        }

        private void animateTo(float scale, Animator.AnimatorListener listener) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofFloat(mScale, scale);
            mAnimator.setDuration(DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScale = (Float) animation.getAnimatedValue();
                    if (mCellLayout != null) {
                        mCellLayout.invalidate();
                    }
                }
            });
            if (listener != null) {
                mAnimator.addListener(listener);
            }
            mAnimator.start();
        }

        /**
         * The stand-in left its layout: the icon itself is shown again.
         */
        void onHidden() {
            mView.setVisibility(View.VISIBLE);
        }

        /**
         * Draws the icon's picture at its cell, scaled about the cell's centre.
         */
        void draw(Canvas canvas, BaseCellLayout layout) {
            Drawable icon = mView.getCompoundDrawables()[1];
            if (icon == null) {
                return;
            }
            int[] point = new int[2];
            layout.cellToPoint(mCellX, mCellY, point);
            Rect bounds = icon.getBounds();
            float left = point[0] + (layout.getCellWidth() - bounds.width()) / 2f;
            float top = point[1] + mView.getPaddingTop();
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(mScale, mScale, bounds.width() / 2f, bounds.height() / 2f);
            icon.draw(canvas);
            canvas.restore();
        }
    }
}
