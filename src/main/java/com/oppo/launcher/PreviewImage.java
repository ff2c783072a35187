package com.oppo.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail of a toggle bar entry; the entry in use is marked with a tick.
 */
public class PreviewImage extends ImageView {
    /** A theme preview keeps its upper part at this width : height ratio (the home screen). */
    private static final float THEME_PREVIEW_RATIO = 0.75f;

    private boolean mInUsing;
    private boolean mTopCrop;
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PreviewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp stroke with round caps, used for the tick lines.
        mMarkPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mMarkPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setInUsing(boolean inUsing) {
        if (mInUsing != inUsing) {
            mInUsing = inUsing;
            invalidate();
        }
    }

    /**
     * The picture fills the width and shows its top (theme previews are tall).
     */
    public void setTopCrop(boolean topCrop) {
        mTopCrop = topCrop;
        setScaleType(topCrop ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
        requestLayout();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable d = getDrawable();
        if (mTopCrop && d != null && d.getIntrinsicWidth() > 0) {
            // Scale to the view width. With no translation, the top of the picture stays in view.
            // For example, a 400 px wide drawable in a 200 px view scales by 0.5. This is redone
            // on every frame change because the scale depends on the width.
            float scale = (float) (r - l) / d.getIntrinsicWidth();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return changed;
    }

    /**
     * The upper part of a theme preview (its home screen), as wide as the picture.
     */
    public static Bitmap handleThemePreview(Bitmap preview) {
        if (preview == null || preview.isRecycled()) {
            return preview;
        }
        // Keep height = width / 0.75. A 720 px wide preview keeps its top 960 px. A preview that
        // is already no taller than that is returned as is.
        int height = Math.min(preview.getHeight(), (int) (preview.getWidth() / THEME_PREVIEW_RATIO));
        if (height == preview.getHeight()) {
            return preview;
        }
        Bitmap cropped = Bitmap.createBitmap(preview, 0, 0, preview.getWidth(), height);
        // The input bitmap is recycled, so callers must use only the returned one.
        preview.recycle();
        return cropped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mInUsing) {
            // The mark's circle is a quarter of the smaller side, centred 0.6 of that size from
            // the bottom-right corner. For a 200 x 160 view, size is 40 and the centre is (176,
            // 136).
            float size = Math.min(getWidth(), getHeight()) / 4f;
            float cx = getWidth() - size * 0.6f;
            float cy = getHeight() - size * 0.6f;
            mMarkPaint.setStyle(Paint.Style.FILL);
            mMarkPaint.setColor(0xFF2E7D32);
            canvas.drawCircle(cx, cy, size / 2, mMarkPaint);
            mMarkPaint.setColor(0xFFFFFFFF);
            canvas.drawLine(cx - size * 0.22f, cy, cx - size * 0.05f, cy + size * 0.17f, mMarkPaint);
            canvas.drawLine(cx - size * 0.05f, cy + size * 0.17f, cx + size * 0.25f, cy - size * 0.15f, mMarkPaint);
        }
    }
}
