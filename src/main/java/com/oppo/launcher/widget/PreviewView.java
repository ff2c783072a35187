/*
 * Hosts a transparent RenderScript preview surface drawn above other windows and hands its
 * lifecycle, touch input and zoom commands to a PreviewRS renderer. The RenderScript context is
 * created on surfaceCreated and sized on surfaceChanged. On surfaceChanged the renderer also
 * returns to the zoomed-out state. Detaching from the window destroys both the renderer and the
 * context. Touches reach the renderer only while the context exists and after a down event, and
 * that permission is dropped when the surface goes away.
 */
package com.oppo.launcher.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.renderscript.RSSurfaceView;
import android.renderscript.RenderScriptGL;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.oppo.launcher.Launcher;

public class PreviewView extends RSSurfaceView {
    private static final String TAG = "PreviewView";
    private static final boolean DEBUG = false;
    private RenderScriptGL mRS;
    private PreviewRS mRender;
    private boolean mIsCanTouch = false;
    private SurfaceHolder mHolder;
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Placing the surface on top with a transparent format lets whatever lies behind the view
        // show through the undrawn parts of the preview.
        setZOrderOnTop(true);
        mHolder = getHolder();
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        mRender = new PreviewRS(context);
    }

    public void setIPreviewCallbacks(PreviewView.IPreviewCallbacks callbacks) {
        mRender.setIPreviewCallbacks(callbacks);
    }
    public void setLauncher(Launcher launcher) {
        mRender.setLauncher(launcher);
    }

    public interface IPreviewCallbacks {
        public void onStartZoomIn(int index);
        public void onCompleteZoomIn(int index);
        public void onCompleteZoomOut();
        public void onChangeDefaultScreen(int index);
        public void onChangeScreen(int from, int to);
        public void onDelScreen(int index);
        public void onAddScreen();
    }

    private void initRS(SurfaceHolder sh, int w, int h) {
        RenderScriptGL.SurfaceConfig sc = new RenderScriptGL.SurfaceConfig();
        // No depth buffer and an 8-bit alpha channel, so the rendered preview itself can carry
        // transparency.
        sc.setDepth(0, 0);
        sc.setAlpha(8, 8);
        // Setting mRS here is what enables touch forwarding and stops surfaceCreated from building
        // a second context.
        mRS = createRenderScriptGL(sc);
        mRS.setSurface(sh, w, h);
        mRender.init(mRS, getResources(), w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRender.destory();
        // Clearing mRS first makes onTouchEvent stop forwarding, and a later surfaceCreated builds
        // a new context.
        if (mRS != null) {
            mRS = null;
            destroyRenderScriptGL();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRS != null) {
            // mIsCanTouch is cleared in surfaceDestroyed, so after a surface rebuild a gesture
            // already in progress is ignored until the next down event.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mIsCanTouch = true;
            }

            if (mIsCanTouch)
                mRender.onTouchEvent(ev.getAction(), (int) ev.getX(), (int) ev.getY());
        }
        // The event is consumed even when nothing is forwarded, so touches never pass to views
        // underneath.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mRS == null) {
            // The context starts at 0x0; its real size comes later through surfaceChanged.
            this.initRS(mHolder, 0, 0);
        }

        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
        // The renderer gets the view's measured size rather than the w and h passed in.
        mRender.onSizeChange(getWidth(), getHeight());
        mRender.scrollZoomOut();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);

        mRender.onStop();
        mIsCanTouch = false;
    }
    public boolean isZoomIn() {
        boolean returnValue = true;

        if (mRender != null) {
            returnValue = mRender.isZoomIn();
        }

        return returnValue;
    }

    public boolean isZoomIn_ing() {
        boolean returnValue = true;

        if (mRender != null) {
            returnValue = mRender.isZoomIn_ing();
        }
        // Logged on every call; the DEBUG flag is not checked here.
        Log.d(TAG, "isZoomIn_ing returnValue = " + returnValue);
        return returnValue;
    }

    public void ZoomOut() {
        // Only makes the view visible; the renderer is not told to zoom.
        setVisibility(View.VISIBLE);
    }

    public void ZoomIn() {
        if (mRender != null) {
            mRender.scrollZoomIn();
        }
    }

    public void setDefaultCount() {
        if (mRender != null) {
            mRender.setDefaultCount();
        }
    }

    public void setIsBindPreview() {
        mRender.setIsBindPreview();
    }
}
