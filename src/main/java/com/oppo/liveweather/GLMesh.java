package com.oppo.liveweather;

import com.dutils.buffer.IBufferFactory;
import com.dutils.math.Matrix4f;
import com.dutils.math.Vector3f;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured rectangle of a live weather scene, centred on its position. Textures hold
 * premultiplied alpha, so the colour is scaled as a whole by the alpha.
 */
public abstract class GLMesh {

    protected Vector3f mPosition = new Vector3f();
    /** Speed per frame. */
    protected Vector3f mDspeed = new Vector3f();
    /** In radians; z tilts the mesh in the screen plane. */
    protected Vector3f mRotation = new Vector3f();
    /**
     * Vertices follow these sizes only at the next buildMesh, but checkInViewport reads them at
     * once.
     */
    protected float mWidth;
    protected float mHeight;
    /**
     * Not clamped here; drawAt clamps it to 0..1 before use.
     */
    protected float mSrcAlpha = 1.0f;
    protected float mDestAlpha;
    protected int mTextureId;
    protected FloatBuffer mVertexPositionBuf;
    protected FloatBuffer mVertexTexCoordBuf;
    protected Matrix4f matModel = new Matrix4f();
    protected Matrix4f matTrans = new Matrix4f();

    public void setPosition(Vector3f position) {
        mPosition.set(position);
    }

    /** The mesh's own vector: changing it moves the mesh. */
    public Vector3f getPosition() {
        return mPosition;
    }

    public void setDspeed(Vector3f dspeed) {
        mDspeed.set(dspeed);
    }

    public Vector3f getDspeed() {
        return mDspeed;
    }

    public void setRotation(Vector3f rotation) {
        mRotation.set(rotation);
    }

    public Vector3f getRotation() {
        return mRotation;
    }

    public void setAlpha(float alpha) {
        mSrcAlpha = alpha;
    }

    public float getAlpha() {
        return mSrcAlpha;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public void setHeight(float height) {
        mHeight = height;
    }

    public void setTextureId(int textureId) {
        mTextureId = textureId;
    }

    /** Builds the rectangle for the current width and height, as a strip of two triangles. */
    public void buildMesh() {
        // The buffers are made once and refilled on later calls. buildMesh must run before the
        // first draw, which reads them.
        if (mVertexPositionBuf == null) {
            mVertexPositionBuf = IBufferFactory.newFloatBuffer(12);
            mVertexTexCoordBuf = IBufferFactory.newFloatBuffer(8);
        }
        float w = mWidth / 2, h = mHeight / 2;
        mVertexPositionBuf.clear();
        // Four corners of 3 floats each (12 in all), in the order a triangle strip needs for two
        // triangles. E.g. width 100 and height 40 give corners at x ±50, y ±20.
        mVertexPositionBuf.put(new float[] { -w, -h, 0, w, -h, 0, -w, h, 0, w, h, 0 });
        // Rewound so GL reads from the first vertex, not from where the puts ended.
        mVertexPositionBuf.position(0);
        // The image's first row is its top.
        mVertexTexCoordBuf.clear();
        mVertexTexCoordBuf.put(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
        mVertexTexCoordBuf.position(0);
    }

    public void onDraw(GL10 gl) {
        onDraw(gl, 1.0f);
    }

    public void onDraw(GL10 gl, float alpha) {
        drawAt(gl, mPosition.x, alpha);
    }

    /** Draws the mesh with its centre at x (and its own y and z), faded by the scene alpha. */
    protected void drawAt(GL10 gl, float x, float alpha) {
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Pushed and popped so this mesh's translation and rotation don't carry over to the next
        // mesh.
        gl.glPushMatrix();
        matTrans.setIdentity();
        matTrans.setTranslation(x, mPosition.y, mPosition.z);
        matModel.set(matTrans);
        gl.glMultMatrixf(matModel.asFloatBuffer());
        // Rotated after the translation, so the mesh turns about its own centre, not the scene
        // origin.
        gl.glRotatef((float) Math.toDegrees(mRotation.z), 0, 0, 1);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexPositionBuf);

        // Clamped mesh alpha times scene alpha, e.g. 0.7 × 0.5 = 0.35. All four channels get it
        // because the textures are premultiplied.
        mDestAlpha = Math.max(0.0f, Math.min(1.0f, mSrcAlpha)) * alpha;
        gl.glColor4f(mDestAlpha, mDestAlpha, mDestAlpha, mDestAlpha);
        gl.glEnable(GL10.GL_BLEND);
        // Blend for premultiplied colour: source added whole, destination kept by what the source
        // leaves uncovered.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mVertexTexCoordBuf);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }
}
