/*
 * Lets callers switch anti-alias paint flags on and off for a canvas.
 */
package com.oppo.launcher;

import android.graphics.Canvas;

public interface AntiAlias {

    void setCanvasPaintFlagsDrawFlags(Canvas canvas);

    void clearCanvasPaintFlagsDrawFlags(Canvas canvas);
}
