package com.dutils.math;

import com.dutils.buffer.IBufferFactory;

import java.nio.FloatBuffer;
import java.util.Arrays;

/**
 * A 4x4 transform, stored column by column as OpenGL reads it.
 */
public class Matrix4f {

    /**
     * Column by column, so elements 12 to 14 (the last column) hold the translation.
     */
    private final float[] m = new float[16];
    private final FloatBuffer mBuffer = IBufferFactory.newFloatBuffer(16);

    public Matrix4f() {
        setIdentity();
    }

    public void setIdentity() {
        Arrays.fill(m, 0);
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    public void setTranslation(float x, float y, float z) {
        m[12] = x;
        m[13] = y;
        m[14] = z;
    }

    public void set(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    /** The matrix for glMultMatrixf/glLoadMatrixf; the buffer is reused by the next call. */
    public FloatBuffer asFloatBuffer() {
        mBuffer.clear();
        mBuffer.put(m);
        // put leaves the position at 16; GL reads from the position, so it must go back to 0.
        mBuffer.position(0);
        return mBuffer;
    }
}
