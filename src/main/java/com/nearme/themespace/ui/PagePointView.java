/*
 * Draws a row of page-indicator dots, one per page, using a focused bitmap for the current page
 * and a normal bitmap for the others. The constructors decode both bitmaps and scale them to the
 * dot size. onMeasure sizes the view to fit the dots exactly. updateIndicators changes the page
 * count or focus, then triggers a new layout or just a redraw.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nearme.themespace.R;
import com.nearme.themespace.util.Displaymanager;

public class PagePointView  extends ImageView {
    private Paint mPaint = new Paint();
    
    /**
     * updateIndicators ignores totals under 1, so this never drops below 1.
     */
    private int mTotalPage = 1;
    
    private int mCurrentPage = 0;
    
    private Bitmap mNormalPointBitmap = null;
    private Bitmap mFocusedPointBitmap = null;
    
    private int mBitmapWidth = 0;
    private int mBitmapHeight = 0;
    
    private final int mInternalSpace; // 每个点对应的空格内容
    
  
    public PagePointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        Resources mRes = getResources();
        
        mNormalPointBitmap = BitmapFactory.decodeStream(mRes.openRawResource(R.drawable.ic_page_point_normal));
        mFocusedPointBitmap = BitmapFactory.decodeStream(mRes.openRawResource(R.drawable.ic_page_point_focused));
        
        // The dot size must be set before changeBitmap runs, because changeBitmap scales to
        // mBitmapWidth.
        mBitmapWidth = Displaymanager.dpTpPx(6);
        mBitmapHeight = Displaymanager.dpTpPx(6);
        mInternalSpace = Displaymanager.dpTpPx(10);
        mNormalPointBitmap = changeBitmap(mNormalPointBitmap);
        mFocusedPointBitmap = changeBitmap(mFocusedPointBitmap);
    }
    
    public PagePointView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    
    public PagePointView(Context context) {
        super(context);
        
        Resources mRes = getResources();
        
        mNormalPointBitmap = BitmapFactory.decodeStream(mRes.openRawResource(R.drawable.ic_page_point_normal));
        mFocusedPointBitmap = BitmapFactory.decodeStream(mRes.openRawResource(R.drawable.ic_page_point_focused));
        
        mBitmapWidth = Displaymanager.dpTpPx(6);
        mBitmapHeight = Displaymanager.dpTpPx(6);
        mInternalSpace = Displaymanager.dpTpPx(10);
        
        mNormalPointBitmap = changeBitmap(mNormalPointBitmap);
        mFocusedPointBitmap = changeBitmap(mFocusedPointBitmap);
    }

    /**
     * Called when the view is created from the xml
     */
    @Override
	protected void onFinishInflate() {
        super.onFinishInflate();
        
        // Drops any drawable given in XML. onDraw paints the dots itself and does not call super.
        setImageDrawable(null);
    }
    /*
     * @see android.view.View#onMeasure(int, int)
     */
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int spaceNum = mTotalPage > 0 ? mTotalPage - 1 : 0;
        // Width is one dot per page plus one gap between neighbours, and it ignores the width
        // spec. Three pages give 3 × 6dp + 2 × 10dp = 38dp, converted to pixels.
        width = mTotalPage * mBitmapWidth + mInternalSpace * (spaceNum);
        // Height follows the parent's spec but is clamped between one and two dot heights, 6dp to
        // 12dp.
        if (height < mBitmapHeight) {
            height = mBitmapHeight;
        } else if (height > mBitmapHeight * 2){
            height = mBitmapHeight * 2;
        }
        
        setMeasuredDimension(width, height);
    }
    
    @Override
	protected void onDraw(Canvas canvas) {
        int count = mTotalPage;
        int left = 0;
        int curr = mCurrentPage;
        final int height = getHeight();
        // Centres the dots vertically. Each step moves left by one dot plus one gap, 16dp.
        final int y = (height - mBitmapHeight) / 2;

        for (int i = 0; i < count; i++) {
            if(i == curr) {
                canvas.drawBitmap(mFocusedPointBitmap, left, y, mPaint);
            } else {
                canvas.drawBitmap(mNormalPointBitmap, left, y , mPaint);
            }
            left += mBitmapWidth + mInternalSpace;
        }
    }
    
    public void updateIndicators(int totalPage, int mCurrent) {
            // A current page above the total is ignored entirely. A total below 1 keeps the old
            // count but still applies the new current page.
            if(mCurrent > totalPage) return;
            mCurrentPage = mCurrent;
            
            int oldTotalPage = mTotalPage;
            if(totalPage >= 1) {
                mTotalPage = totalPage;
            }
           
            // Width depends on the page count, so a changed count needs a new measure pass.
            // Otherwise a redraw is enough to move the focus.
            if (oldTotalPage != mTotalPage) {
                requestLayout();
            } else {
                invalidate();
            }
            
    }
    
    private Bitmap changeBitmap(Bitmap bitmap) {
        Bitmap ret_bitmap = null;
        if (null != bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A bitmap already at the target width is returned as is. Otherwise it is scaled
            // uniformly by mBitmapWidth divided by its height (0.5 for a 12-pixel-high source and
            // a 6-pixel target), and the source is recycled. A null input returns null.
            if(width == mBitmapWidth) {
                ret_bitmap = bitmap;
            } else {
                float scaleRato = ((float) mBitmapWidth)/ ((float) height);
                Matrix matrix = new Matrix();
                matrix.postScale(scaleRato, scaleRato);
                ret_bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            
        }
        return ret_bitmap;
    }
}
