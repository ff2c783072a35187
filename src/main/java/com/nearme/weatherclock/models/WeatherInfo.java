/*
 * A plain holder for one row of weather data. A reader fills it through the setters, and callers
 * such as the weather-clock helper read back the date, the day and night weather and the
 * temperatures through the getters. It runs no checks, so each field holds whatever was last set,
 * and 0 or null until then.
 */
package com.nearme.weatherclock.models;

/**
 * One day of a followed city's weather, as read from the weather_info table.
 */
public class WeatherInfo
{
    /**
     * Identifies the followed city that this row belongs to.
     */
    private int cityId;
    /**
     * Set when a row is read, but this class has no getter for it.
     */
    private int weatherId;
    /**
     * Numeric codes for the day and night weather, kept beside the text forms in dayWeather and
     * nightWeather.
     */
    private int dayWeatherId;
    private int nightWeatherId;
    /**
     * The day this row stands for, in epoch milliseconds. WeatherDataHelper passes it to
     * DateUtils.isToday to pick today's row, so a row left at 0 (January 1970) is never taken as
     * today.
     */
    private long date;
    /**
     * The warning is held both as a short text and as a detailed text.
     */
    private String warnWeather;
    private String detailWarnWeather;
    /**
     * The current readings are kept as the strings they were read as, while dayTemp and nightTemp
     * below are ints.
     */
    private String currentWeather;
    private String currentTemp;
    private String currentWindDirect;
    private String currentWindPower;
    private String currentHumidity;
    private String currentUvIndex;
    private String currentUvDesc;
    private String dayWeather;
    /**
     * Whole-number temperatures. An unset one reads as 0, which cannot be told apart from a real
     * reading of zero degrees.
     */
    private int dayTemp;
    private String dayWindDirect;
    private String dayWindPower;
    private String nightWeather;
    private int nightTemp;
    /**
     * Index values for washing, clothing, makeup and sport, stored as text and settable only here.
     */
    private String washValue;
    private String clothingValue;
    private String makeupValue;
    private String sportValue;

    public int getCityId()
    {
        return cityId;
    }

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }

    public void setWeatherId(int weatherId)
    {
        this.weatherId = weatherId;
    }

    public int getDayWeatherId()
    {
        return dayWeatherId;
    }

    public void setDayWeatherId(int dayWeatherId)
    {
        this.dayWeatherId = dayWeatherId;
    }

    public int getNightWeatherId()
    {
        return nightWeatherId;
    }

    public void setNightWeatherId(int nightWeatherId)
    {
        this.nightWeatherId = nightWeatherId;
    }

    /**
     * Returns the raw millisecond value, with no conversion to a calendar day.
     */
    public long getDate()
    {
        return date;
    }

    public void setDate(long date)
    {
        this.date = date;
    }

    public void setWarnWeather(String warnWeather)
    {
        this.warnWeather = warnWeather;
    }

    public void setDetailWarnWeather(String detailWarnWeather)
    {
        this.detailWarnWeather = detailWarnWeather;
    }

    public void setCurrentWeather(String currentWeather)
    {
        this.currentWeather = currentWeather;
    }

    public void setCurrentTemp(String currentTemp)
    {
        this.currentTemp = currentTemp;
    }

    public void setCurrentWindDirect(String currentWindDirect)
    {
        this.currentWindDirect = currentWindDirect;
    }

    public void setCurrentWindPower(String currentWindPower)
    {
        this.currentWindPower = currentWindPower;
    }

    public void setCurrentHumidity(String currentHumidity)
    {
        this.currentHumidity = currentHumidity;
    }

    public void setCurrentUvIndex(String currentUvIndex)
    {
        this.currentUvIndex = currentUvIndex;
    }

    public void setCurrentUvDesc(String currentUvDesc)
    {
        this.currentUvDesc = currentUvDesc;
    }

    public String getDayWeather()
    {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather)
    {
        this.dayWeather = dayWeather;
    }

    public int getDayTemp()
    {
        return dayTemp;
    }

    public void setDayTemp(int dayTemp)
    {
        this.dayTemp = dayTemp;
    }

    public void setDayWindDirect(String dayWindDirect)
    {
        this.dayWindDirect = dayWindDirect;
    }

    public void setDayWindPower(String dayWindPower)
    {
        this.dayWindPower = dayWindPower;
    }

    public String getNightWeather()
    {
        return nightWeather;
    }

    public void setNightWeather(String nightWeather)
    {
        this.nightWeather = nightWeather;
    }

    public int getNightTemp()
    {
        return nightTemp;
    }

    public void setNightTemp(int nightTemp)
    {
        this.nightTemp = nightTemp;
    }

    public void setWashValue(String washValue)
    {
        this.washValue = washValue;
    }

    public void setClothingValue(String clothingValue)
    {
        this.clothingValue = clothingValue;
    }

    public void setMakeupValue(String makeupValue)
    {
        this.makeupValue = makeupValue;
    }

    public void setSportValue(String sportValue)
    {
        this.sportValue = sportValue;
    }
}
