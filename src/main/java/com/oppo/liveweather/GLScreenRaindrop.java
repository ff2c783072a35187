package com.oppo.liveweather;

/**
 * A drop running down the glass of the screen; the renderer moves it through its time period.
 */
public class GLScreenRaindrop extends GLMesh {

    private float mImageHeight;
    /** Milliseconds since the drop appeared. */
    private float mTime;
    private float mTimePeriod;

    public void setImageHeight(float imageHeight) {
        mImageHeight = imageHeight;
    }

    public float getImageHeight() {
        return mImageHeight;
    }

    /**
     * Set by the renderer; nothing in this class advances it.
     */
    public void setTime(float time) {
        mTime = time;
    }

    public float getTime() {
        return mTime;
    }

    public void setTimePeriod(float timePeriod) {
        mTimePeriod = timePeriod;
    }

    public float getTimePeriod() {
        return mTimePeriod;
    }
}
