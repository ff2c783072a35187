package com.oppo.launcher.weatherIcon;

import com.oppo.launcher.FastBitmapDrawable;

/**
 * An icon that can show the weather animation (the weather app's icon).
 */
public interface WeatherIcon {
    FastBitmapDrawable getFastBitmapDrawable();

    WeatherIconDrawInfo getDrawInfo();

    void setDrawInfo(WeatherIconDrawInfo drawInfo);

    void initDrawInfo(int weatherType);

    void removeDrawInfo();

    /**
     * Called when the weather type is set, when an icon is updated, and on frames whose info
     * reports a change.
     */
    void onDrawIcon(WeatherIconDrawInfo drawInfo);
}
