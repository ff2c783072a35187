package com.oppo.liveweather;

import com.dutils.math.Vector3f;

/**
 * A small drop that slides down an icon to its end point and fades there, or falls free when the
 * home screen moves.
 */
public class GLIconSmallRaindrop extends GLMesh {

    /**
     * Setters copy in and getters return the drop's own vectors, so changing a returned vector
     * changes the drop.
     */
    private Vector3f mEndPosition = new Vector3f();
    private Vector3f mHalfPosition = new Vector3f();
    private boolean mIsFreeFall = false;
    /** Set when no icon was under the drop's start point; such a drop is not drawn. */
    private boolean mIsIconDropInvalid = false;
    /**
     * The drop's own scale, separate from its size.
     */
    private float mScale = 1.0f;

    public void setEndPosition(Vector3f position) {
        mEndPosition.set(position);
    }

    public Vector3f getEndPosition() {
        return mEndPosition;
    }

    public void setHalfPosition(Vector3f position) {
        mHalfPosition.set(position);
    }

    public Vector3f getHalfPosition() {
        return mHalfPosition;
    }

    public void setIsFreeFall(boolean isFreeFall) {
        mIsFreeFall = isFreeFall;
    }

    public boolean getIsFreeFall() {
        return mIsFreeFall;
    }

    public void setIsIconDropInvalid(boolean invalid) {
        mIsIconDropInvalid = invalid;
    }

    public boolean getIsIconDropInvalid() {
        return mIsIconDropInvalid;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public float getScale() {
        return mScale;
    }
}
