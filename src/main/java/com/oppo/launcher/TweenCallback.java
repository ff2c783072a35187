package com.oppo.launcher;

/**
 * Receives the start, each progress step and the end of one scroll effect, in that order.
 */
interface TweenCallback {

    /** Called once the effect for a scroll starts. */ 
    public void onTweenStarted();

    /** Callback before returning the next interpolator value for all layouts. */       
    public void onTweenValueChanged(float scrollProgress, float interpolValue);
    

    /** Called once the  duration is elapsed of the effect for a scroll*/  
    public void onTweenFinished();
}
