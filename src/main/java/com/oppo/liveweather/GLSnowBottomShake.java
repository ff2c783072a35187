/*
 * Draws one textured quad at mPosition with fixed-function OpenGL ES 1.x. It uses
 * premultiplied-alpha blending, and the caller passes an alpha that scales the whole quad. The
 * quad's vertices and texture coordinates come from two preallocated buffers.
 */
package com.oppo.liveweather;

import com.dutils.buffer.IBufferFactory;

import javax.microedition.khronos.opengles.GL10;

public class GLSnowBottomShake extends GLMesh {

    private static final String TAG = "GLSnowBottomShake";
    private static final boolean DEBUG = false;

    private static final float DROP_SHOW_PERIOD = 1000;
    private static final float DROP_VANISH_PERIOD = 1500;
    private static final float DROP_ALL_PERIOD = DROP_SHOW_PERIOD
            + DROP_VANISH_PERIOD;

    public GLSnowBottomShake() {
        // The position buffer holds 12 floats, which is 4 vertices times 3 coordinates.
        mVertexPositionBuf = IBufferFactory.newFloatBuffer(12);
        // The texture buffer holds 8 floats, which is 4 vertices times 2 coordinates.
        mVertexTexCoordBuf = IBufferFactory.newFloatBuffer(8);

        mSrcAlpha = 1.0f;
    }

    @Override
    public void onDraw(GL10 gl) {
        // Draws at full alpha, so mDestAlpha equals mSrcAlpha.
        onDraw(gl, 1.0f);
    }

    public void onDraw(GL10 gl, float alpha) {
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // The pop at the end undoes this translation, so later meshes are not shifted.
        gl.glPushMatrix();

        // The model matrix holds only a translation, with no rotation or scale.
        matTrans.setIdentity();
        matTrans.setTranslation(mPosition.x, mPosition.y, mPosition.z);
        matModel.set(matTrans);
        gl.glMultMatrixf(matModel.asFloatBuffer());
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexPositionBuf);

        // premultiplied alpha: all color channels scaled by the same factor
        mDestAlpha = mSrcAlpha * alpha;
        // For example, mSrcAlpha 1.0 and alpha 0.4 give 0.4 in all four channels.
        gl.glColor4f(mDestAlpha, mDestAlpha, mDestAlpha, mDestAlpha);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mVertexTexCoordBuf);
        // Four vertices in a triangle strip form two triangles, which make one quad.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

        gl.glPopMatrix();
    }
}
