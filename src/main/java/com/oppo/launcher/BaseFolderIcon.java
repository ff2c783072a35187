package com.oppo.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.launcher.R;

import java.util.List;

/**
 * A folder's icon: a preview tile showing the first icons of the folder in a small grid, and the
 * folder's name below it.
 */
public abstract class BaseFolderIcon extends LinearLayout {
    /** The preview shows at most PREVIEW_COUNT x PREVIEW_COUNT icons. */
    private static final int PREVIEW_COUNT = 3;

    public TextView mFolderName;
    public ItemInfo mInfo;
    protected ImageView mPreviewBackground;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect mSrc = new Rect();
    private final RectF mDst = new RectF();

    public BaseFolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPreviewBackground = (ImageView) findViewById(R.id.folder_icon_preview);
        mFolderName = (TextView) findViewById(R.id.folder_icon_name);
    }

    /**
     * The items shown in the preview, in reading order.
     */
    protected abstract List<? extends ItemInfo> getPreviewItems();

    /**
     * The icon of an item in the preview.
     */
    protected abstract Bitmap getPreviewIcon(ItemInfo item);

    /**
     * Where the preview tile is inside this icon (left, top).
     */
    public int[] getPreviewOffset() {
        int[] offset = new int[2];
        if (mPreviewBackground != null) {
            offset[0] = mPreviewBackground.getLeft();
            offset[1] = mPreviewBackground.getTop();
        }
        return offset;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPreviewBackground == null || mPreviewBackground.getWidth() == 0) {
            return;
        }
        List<? extends ItemInfo> items = getPreviewItems();
        int size = Math.min(mPreviewBackground.getWidth(), mPreviewBackground.getHeight());
        float pad = size / 10f;
        float cell = (size - 2 * pad) / PREVIEW_COUNT;
        float left = mPreviewBackground.getLeft() + (mPreviewBackground.getWidth() - size) / 2f + pad;
        float top = mPreviewBackground.getTop() + (mPreviewBackground.getHeight() - size) / 2f + pad;
        int shown = Math.min(items.size(), PREVIEW_COUNT * PREVIEW_COUNT);
        int unread = 0;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo item = items.get(i);
            unread += Math.max(0, item.unreadNum);
            if (i >= shown) {
                continue;
            }
            Bitmap icon = getPreviewIcon(item);
            if (icon == null || icon.isRecycled()) {
                continue;
            }
            float x = left + (i % PREVIEW_COUNT) * cell;
            float y = top + (i / PREVIEW_COUNT) * cell;
            mSrc.set(0, 0, icon.getWidth(), icon.getHeight());
            mDst.set(x + cell * 0.08f, y + cell * 0.08f, x + cell * 0.92f, y + cell * 0.92f);
            canvas.drawBitmap(icon, mSrc, mDst, mPaint);
        }
        String badge = getBadgeText(unread);
        if (badge != null) {
            float textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextSize(textSize);
            float h = textSize * 1.6f;
            float w = Math.max(h, p.measureText(badge) + h / 2);
            float right = mPreviewBackground.getRight();
            float bTop = mPreviewBackground.getTop();
            p.setColor(0xFFE53935);
            canvas.drawRoundRect(new RectF(right - w + w / 3, bTop - h / 4, right + w / 3, bTop - h / 4 + h),
                    h / 2, h / 2, p);
            p.setColor(0xFFFFFFFF);
            p.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = p.getFontMetrics();
            canvas.drawText(badge, right - w / 2 + w / 3, bTop - h / 4 + h / 2 - (fm.ascent + fm.descent) / 2, p);
        }
    }

    /**
     * The text of the badge on the tile (the unread count of the folder's apps), or null for none.
     */
    protected String getBadgeText(int unread) {
        return unread > 0 ? (unread > 99 ? "99+" : String.valueOf(unread)) : null;
    }

    /**
     * The name below the tile follows the folder's title.
     */
    protected void updateTitle() {
        if (mFolderName != null && mInfo != null) {
            mFolderName.setText(mInfo.title);
        }
    }

    /**
     * The ring drawn at a cell while a dragged app hangs over another app there: a folder will be
     * made on drop. It grows into its accept state and shrinks back when the drag moves on.
     */
    public static class FolderRingAnimator {
        private static final float ACCEPT_SCALE = 1.3f;
        private static final int DURATION = 100;

        private final BaseFolderIcon mFolderIcon;
        private PagedViewCellLayout mCellLayout;
        private int mCellX;
        private int mCellY;
        private float mScale = 1f;
        private ValueAnimator mAnimator;

        public FolderRingAnimator(Launcher launcher, BaseFolderIcon folderIcon) {
            mFolderIcon = folderIcon;
        }

        public void setCell(int x, int y) {
            mCellX = x;
            mCellY = y;
        }

        public void setCellLayout(PagedViewCellLayout layout) {
            mCellLayout = layout;
        }

        public void animateToAcceptState() {
            animateTo(ACCEPT_SCALE, false);
        }

        public void animateToNaturalState() {
            animateTo(1f, true);
        }

        private void animateTo(float scale, final boolean hideAtEnd) {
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
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hideAtEnd && mCellLayout != null) {
                        mCellLayout.hideFolderAccept(FolderRingAnimator.this);
                    }
                    if (hideAtEnd && mFolderIcon != null) {
                        mFolderIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
            mAnimator.start();
        }

        /**
         * Draws the ring behind the cell's icon.
         */
        void draw(Canvas canvas, BaseCellLayout layout, Paint paint) {
            int[] point = new int[2];
            layout.cellToPoint(mCellX, mCellY, point);
            float cx = point[0] + layout.getCellWidth() / 2f;
            float radius = Math.min(layout.getCellWidth(), layout.getCellHeight()) * 0.35f * mScale;
            float cy = point[1] + radius / mScale + layout.getCellHeight() * 0.05f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x66FFFFFF);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * layout.getResources().getDisplayMetrics().density);
            paint.setColor(0xCCFFFFFF);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
