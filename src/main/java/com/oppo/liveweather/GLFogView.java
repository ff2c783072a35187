/*
 * Sets up a fog weather view on a GL surface and hands drawing to a GLFogRender. The surface is
 * translucent and placed on top. Shake requests are passed to the same renderer.
 */
package com.oppo.liveweather;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;

public class GLFogView extends LiveWeatherGLView {

    private static final String TAG = "GLFogView";

    private static final boolean DEBUG = false;

    GLFogRender render = null;

    public GLFogView(Context context) {
        super(context);
        init(context);
    }

    public GLFogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        mWeatherType = 204;

        // The EGL configuration is requested as 8-bit RGBA with a 16-bit depth buffer, and
        // GLSurfaceView requires it to be chosen before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        render = new GLFogRender(context, this);
        setRenderer(render);

        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
    }

    @Override
    public void shake() {
        // render is assigned by init, which both constructors call.
        render.shake();
    }
}
