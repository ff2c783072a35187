/*
 * Sets up a translucent GL surface that draws rain on top of the window, with a GLRainFallRender
 * doing the drawing. The view tags itself with weather type 203 and turns off mic response. On
 * pause, it resets that renderer's offset and removes its small icon drops.
 */
package com.oppo.liveweather;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;

public class GLRainFallView extends LiveWeatherGLView {

    private static final String TAG = "GLRainFallView";
    private static final boolean DEBUG = false;

    public GLRainFallView(Context context) {
        super(context);
        init(context);
    }

    public GLRainFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRenderer != null) {
            // mRenderer is held as a base type, so other renderers only get the base pause
            // handling.
            if (mRenderer instanceof GLRainFallRender) {
                ((GLRainFallRender) mRenderer).resetRenderOffset();
                ((GLRainFallRender) mRenderer).removeSmallIconDrops();
            }
        }
    }

    private void init(Context context) {
        mWeatherType = 203;
        mCanResponseMic = false;

        // This picks 8 bits per RGBA channel, a 16-bit depth buffer and no stencil. GLSurfaceView
        // requires the config chooser before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        GLRainFallRender render = new GLRainFallRender(context, this);
        setRenderer(render);

        // The translucent format and top Z order let the rain blend over the content behind this
        // view.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
    }
}
