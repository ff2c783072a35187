package com.oppo.liveweather;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The GL surface of a live weather scene, drawn above the home screen. Its renderer asks for each
 * next frame itself, so the surface draws only on request; touches on the surface go to the
 * renderer as strokes.
 */
public class LiveWeatherGLView extends GLSurfaceView {

    /** The weather code of the scene, e.g. 203 rain, 204 fog. */
    protected int mWeatherType;

    /** Whether the scene reacts to blowing into the microphone. */
    protected boolean mCanResponseMic = true;

    protected LiveWeatherGLRender mRenderer;

    public LiveWeatherGLView(Context context) {
        super(context);
    }

    public LiveWeatherGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        // Only a LiveWeatherGLRender gets touches and the icon callback; any other renderer leaves
        // mRenderer null.
        if (renderer instanceof LiveWeatherGLRender) {
            mRenderer = (LiveWeatherGLRender) renderer;
        }
        // setRenderMode needs the GL thread that setRenderer starts, so it must come after.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** The home screen that the scene's renderer asks where the icons are and whether it is at rest. */
    public void setIconCallBack(LiveWeatherGLRender.IconCallBack callBack) {
        // Needs setRenderer with a LiveWeatherGLRender to have run first.
        mRenderer.mIconCallBack = callBack;
    }

    /** A scene that reacts to shaking the phone overrides this; the others ignore the shake. */
    public void shake() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRenderer != null) {
            mRenderer.updateMovtionEvent(event.getX(), event.getY(), event.getActionMasked());
        }
        // Always consumes the touch, even with no renderer, so no touch on the surface reaches
        // views below.
        return true;
    }
}
