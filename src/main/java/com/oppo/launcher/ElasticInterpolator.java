/*
 * Eases animation progress toward 1, overshooting past 1 by an amount set by a tension that
 * callers can set directly, scale down by distance, or set to zero.
 */
package com.oppo.launcher;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private static final float DEFAULT_TENSION =  1.3f; 
    private float mTension = DEFAULT_TENSION;  
    
    public ElasticInterpolator(float value) {
        mTension = value;
    }
    
    public ElasticInterpolator() {
        mTension = DEFAULT_TENSION;
    }
    
    public void setDistance(int distance) {
        // Example: a distance of 2 gives 0.65; zero or negative distances keep 1.3.
        mTension =  distance > 0 ? DEFAULT_TENSION / distance : DEFAULT_TENSION;
    }
    
    public void setTension(float value) {
        mTension = value;
    }
    
    public void disableSettle() {
        mTension = 0.0f;
    }
    
    public float getInterpolation(float t) {
    	// With u = t - 1 the result is u²((T+1)u + T) + 1, so t = 0 gives 0 and t = 1 gives 1;
    	// with T = 0 it reduces to 1 + u³, which does not overshoot.
    	t -= 1;
    	return t * t * ((mTension + 1) * t + mTension)+ 1;
    }
}
