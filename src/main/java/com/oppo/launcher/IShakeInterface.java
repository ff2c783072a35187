package com.oppo.launcher;

import android.graphics.Canvas;

/**
 *  Shake parameter
 */
public interface IShakeInterface {
    /** Mode of the speaker shake animation */
    public final static int ROTATE_TRANSLATE = 1;
    /**
     * Shakes by rotation alone, with no translation.
     */
    public final static int ROTATE_ONLY = 2;
    /**
     * Number of frames that make up one shake cycle.
     */
    public final static int TOTAL_FRAME = 8;

    /**
     * Initialize the translation and rotate value of the mirror
     */
    public void initTransValue();

    /**
     * Main logic for convert shaking canvas, this will change the canvas
     * @param canvas The canvas for depends
     */
    public void convertCanvas(Canvas canvas);

    /**
     *  Set whether the shake is frozen
     *  @param freezing the new freezing value
     */
    public void setFreezing(boolean freezing);
}
