/*
 * A view that draws progress as an arc whose sweep is the percentage times 3.6 degrees, stroked
 * with a sweep gradient and an emboss filter. Its sizes come from the static Displaymanager, which
 * the constructor initializes first. onMeasure sets the center and the arc bounds that onDraw
 * uses, so drawing depends on a measure pass having run. setProgress stores the angle and requests
 * a redraw.
 */
package com.nearme.onekeyclean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class RinglikeProgressBar extends View {

	private int LINE_THICKNESS;  
    private int RING_THICKNESS;  
    private final int START_ANGLE;  
      
    private Paint mPaint;  
    private float mCurrentAngle;
    private RectF mRectf;
    private Rect mRect;
    private String progressDes = "";  
    private int mCenterX;  
    private int mCenterY;  
      
    private Drawable outterLine;
      
    public RinglikeProgressBar(Context context) {  
        this(context, null);  
    }  
  
    public RinglikeProgressBar(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);  
    }  
  
    public RinglikeProgressBar(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle); 
        START_ANGLE = 0;
        
        // Must run before dpTpPx and screenWidth are read on the following lines. At density 3,
        // for example, the line becomes 18 px.
        Displaymanager.initDensity(context);
        outterLine = context.getResources().getDrawable(R.drawable.onekeyclean_bg);
        LINE_THICKNESS = Displaymanager.dpTpPx(6);
        // A screen 1080 px wide gives 1080 * 7 / 36 = 210.
        RING_THICKNESS =  (Displaymanager.screenWidth * 7) / 36;
        
        mPaint = new Paint();  
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeJoin(Paint.Join.BEVEL);
        mPaint.setColor(Color.GREEN);
        mPaint.setAntiAlias(true);  
        // The light direction is (1,1,1), the ambient is 1, the specular is 6 and the blur radius
        // is 3.5.
        mPaint.setMaskFilter(new EmbossMaskFilter(new float[] { 1, 1, 1 }, 1, 6, 3.5f));  
        mCurrentAngle = 0;
        mRect = new Rect();
        mRectf = new RectF();
    } 
    
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);
        
        // draw the progress arc, starting at the top
        mPaint.setStrokeWidth(LINE_THICKNESS);
        Shader mShader = new SweepGradient(mCenterX, mCenterY, new int[] {  
                0xFF83D53A, 0xFF83D53A,0xFF83D53A,  0xFFDAD432, 0xFFDAD432, 0xFFFF0000  }, null);  
        mPaint.setShader(mShader);
        // Rotating by -90 about the center moves angle 0 from the right to the top, so the arc and
        // its gradient start at 12 o'clock and grow clockwise. The +90 rotation below restores the
        // canvas.
        canvas.rotate(-90, mCenterX, mCenterY);
        canvas.drawArc(mRectf, 0, mCurrentAngle, false, mPaint);
        
        canvas.rotate(90, mCenterX, mCenterY);
    }
    
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);  
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        mCenterX = widthSize / 2;  
        mCenterY = heightSize / 2;
        // The bounds are inset by 16.5% on each side: a width of 300 gives a left of 49.5 and a
        // right of 250.5, so the ring spans 67% of the view.
        mRectf.set(widthSize * 0.33f / 2, heightSize * 0.33f / 2, widthSize * 1.67f / 2, heightSize * 1.67f / 2);
        // The spec sizes are taken as given, whatever the measure mode.
        setMeasuredDimension(widthSize, heightSize);

    }  

    /** 
     * @param v 
     *            0<=v<=100 the percent of the arc shape 
     */  
    public void setProgress(int v) {
    	// 50 gives 180 degrees; values are not clamped to 0..100.
    	mCurrentAngle = v * 3.6f;  
        progressDes = v + "%";
        invalidate();   
        
    }  
}
