package com.oppo.liveweather;

import com.dutils.buffer.IBufferFactory;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The fog layer over the whole surface. It is drawn only where the framebuffer's alpha is kept, so
 * the strokes drawn before it with alpha 0 stay clear.
 */
public class GLFog extends GLMesh {

    /** Texture coordinates for an image read back from the framebuffer, whose first row is the bottom. */
    private FloatBuffer mReadBackTexCoordBuf;

    @Override
    public void buildMesh() {
        super.buildMesh();
        if (mReadBackTexCoordBuf == null) {
            mReadBackTexCoordBuf = IBufferFactory.newFloatBuffer(8);
        }
        mReadBackTexCoordBuf.clear();
        // Same vertex order as the base mesh (bottom left, bottom right, top left, top right),
        // with v = 0 at the bottom because a read-back's first row is the bottom.
        mReadBackTexCoordBuf.put(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
        mReadBackTexCoordBuf.position(0);
    }

    /** replace: the texture is a framebuffer read-back rather than an image. */
    public void onDraw(GL10 gl, float alpha, boolean replace) {
        // No translation or rotation, so the fog is drawn at the scene origin, the surface centre.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPushMatrix();
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexPositionBuf);
        mDestAlpha = mSrcAlpha * alpha;
        gl.glColor4f(mDestAlpha, mDestAlpha, mDestAlpha, mDestAlpha);
        gl.glEnable(GL10.GL_BLEND);
        // Result = fog × framebuffer alpha, and the old colour is dropped, so where a stroke left
        // alpha 0 none of the fog remains.
        gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ZERO);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, replace ? mReadBackTexCoordBuf : mVertexTexCoordBuf);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }
}
