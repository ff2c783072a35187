package com.oppo.liveweather;

import com.dutils.math.Vector3f;

/**
 * A drop that runs down a home screen icon, hangs at its bottom edge while it grows, then falls;
 * the renderer drives it frame by frame through these fields.
 */
public class GLIconRaindrop extends GLMesh {

    /** Distance from the start point to the icon's bottom edge. */
    public float distance;
    public float scale = 1.0f;
    public int mFrameCount;
    /** Frames for the run to the bottom edge. */
    public int timeSpend;
    public boolean isConstantSpeedEnd;
    /** Index of the icon the drop is on. */
    public int mIndex;

    /**
     * The setters copy into these vectors, but the getters return the drop's own vectors, so
     * changing a returned vector changes the drop.
     */
    private Vector3f mInitialSpeed = new Vector3f();
    private Vector3f mInitialPosition = new Vector3f();
    private Vector3f mTempPosition = new Vector3f();
    private Vector3f mAccele = new Vector3f();

    public void setInitialSpeed(Vector3f speed) {
        mInitialSpeed.set(speed);
    }

    public Vector3f getInitialSpeed() {
        return mInitialSpeed;
    }

    public void setInitialPosition(Vector3f position) {
        mInitialPosition.set(position);
    }

    public Vector3f getInitialPosition() {
        return mInitialPosition;
    }

    /** Where the drop hangs before it falls. */
    public void setTempPostion(Vector3f position) {
        mTempPosition.set(position);
    }

    public Vector3f getTempPostion() {
        return mTempPosition;
    }

    public void setAccele(Vector3f accele) {
        mAccele.set(accele);
    }

    public Vector3f getAccele() {
        return mAccele;
    }
}
