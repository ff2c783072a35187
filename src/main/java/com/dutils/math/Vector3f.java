package com.dutils.math;

/**
 * A point or direction in 3D, changed in place by its methods.
 */
public class Vector3f {

    public float x;
    public float y;
    public float z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(Vector3f v) {
        x = v.x;
        y = v.y;
        z = v.z;
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Takes x, y and z from the first three values. */
    public void set(float[] v) {
        // Only indexes 0 to 2 are read; a longer array is fine, a shorter one throws
        // ArrayIndexOutOfBoundsException.
        x = v[0];
        y = v[1];
        z = v[2];
    }

    public void add(Vector3f v) {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    /**
     * A negative s also flips the direction; 0 collapses the vector to the origin.
     */
    public void scale(float s) {
        x *= s;
        y *= s;
        z *= s;
    }
}
