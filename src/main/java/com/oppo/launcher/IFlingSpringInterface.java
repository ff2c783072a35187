package com.oppo.launcher;

/**
 * spring parameter
 */
public  interface IFlingSpringInterface {
    /**
     * Returned when no valid screen index applies.
     */
    int INVALID_SCREEN = -1;
    // The velocity at which a fling gesture will cause us to snap to the next page
    float BASELINE_FLING_VELOCITY = 2500.f;
    // Fling velocity influences the snap duration.
    float FLING_VELOCITY_INFLUENCE = 0.4f;
    // Fraction of the velocity removed for every second
    float SMOOTHING_SPEED = 0.75f;
    // The time, in seconds, between each frame we draw.
    // Assuming this number will not change
    float SMOOTHING_CONSTANT = (float) (0.016 /*seconds*/ / Math.log(SMOOTHING_SPEED));
    // 1 divided by 1 billion.  Used because Java has no notion of nanoseconds.
    float NANOTIME_DIV = 1000000000.0f;
}
