/*
 * Holds one snapshot of the user's auto-update settings as plain mutable values: an on/off flag,
 * an interval in hours, and a daily window given by a start and end hour and minute, with no
 * validation of ranges.
 */
package com.nearme.weatherclock.update;

public class AutoUpdateModel
{

    private boolean isAutoUpdate;
    /**
     * Interval in hours; AutoUpdateWeatherLogic multiplies it by 3,600,000 to get milliseconds, so
     * 2 means 7,200,000 ms, and a value of 0 or less makes getUpdateGapTimeMillon return -1.
     */
    private int updateGap;
    private int updateRangeStartHour;
    private int updateRangeEndHour;
    /**
     * Minute part of the window start, paired with updateRangeStartHour; the pair is compared as
     * zero-padded "HH:MM" text, so 8 and 5 become "08:05".
     */
    private int updateRangeStartMinus;
    private int updateRangeEndMinus;

    public boolean isAutoUpdate()
    {
        return isAutoUpdate;
    }

    public void setAutoUpdate(boolean isAutoUpdate)
    {
        this.isAutoUpdate = isAutoUpdate;
    }

    public int getUpdateGap()
    {
        return updateGap;
    }

    public void setUpdateGap(int updateGap)
    {
        this.updateGap = updateGap;
    }

    public int getUpdateRangeStartHour()
    {
        return updateRangeStartHour;
    }

    public void setUpdateRangeStartHour(int updateRangeStartHour)
    {
        this.updateRangeStartHour = updateRangeStartHour;
    }

    public int getUpdateRangeEndHour()
    {
        return updateRangeEndHour;
    }

    public void setUpdateRangeEndHour(int updateRangeEndHour)
    {
        this.updateRangeEndHour = updateRangeEndHour;
    }

    public int getUpdateRangeStartMinus()
    {
        return updateRangeStartMinus;
    }

    public void setUpdateRangeStartMinus(int updateRangeStartMinus)
    {
        this.updateRangeStartMinus = updateRangeStartMinus;
    }

    public int getUpdateRangeEndMinus()
    {
        return updateRangeEndMinus;
    }

    public void setUpdateRangeEndMinus(int updateRangeEndMinus)
    {
        this.updateRangeEndMinus = updateRangeEndMinus;
    }

}
