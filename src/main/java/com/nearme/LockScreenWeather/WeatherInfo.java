/*
 * Holds one day's weather for a city as read from the weather_info provider table, and decides
 * which weather id applies and whether the date is today in a city's time zone. setCurrentTemp
 * normalizes numeric temperature text to whole degrees. getCalendarByTimeZone turns an integer
 * hour offset into a GMT calendar, which isCurrentDay and setWeatherIdByTime use to compare
 * against now. The public constants name the table's columns, sort orders and provider URI.
 */
package com.nearme.LockScreenWeather;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

class WeatherInfo {

    public static final String TAG = "OPPO_LOCKSCREEN_WEATHER";

    public static final String ID = "_id";
    public static final String CITY_ID = "city_id";
    public static final String WEATHER_ID = "weather_id";
    public static final String DAY_WEATHER_ID = "day_weather_id";
    public static final String NIGHT_WEATHER_ID = "night_weather_id";
    public static final String DATE = "date";
    public static final String CURRENT_TEMP = "current_temp";
    public static final String DAY_WEATHER = "day_weather";
    public static final String DAY_TEMP = "day_temp";
    public static final String NIGHT_WEATHER = "night_weather";
    public static final String NIGHT_TEMP = "night_temp";
    public static final String WEATHER_INDEX = "weather_index";
    public static final String CURRENT_WEATHER = "current_weather";

    public static final String SORT_ORDER_SORT_NUMBER = "sort ASC";
    public static final String SORT_ORDER_WEATHER_DATE = "date ASC";

    /**
     * Provider URI for the whole weather_info table; CONTENT_TYPE and CONTENT_ITEM_TYPE are the
     * directory and single-row MIME types built on the ContentResolver base types.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.oppo.weather.provider.data" + File.separator + "weather_info");
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.oppo.weather_info";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.oppo.weather_info";

    private int id;
    private int cityId;
    private int weatherId;
    private int dayWeatherId;
    private int nightWeatherId;
    /**
     * Boxed, so it stays null until setDate is called; isCurrentDay unboxes it.
     */
    private Long date;
    private int weatherIndex;
    /**
     * Kept as text because values that do not parse as numbers are stored unchanged.
     */
    private String currentTemp;
    private String dayWeather;
    private int dayTemp;
    private String nightWeather;
    private int nightTemp;

    public int getWeatherIndex() {
        return weatherIndex;
    }

    public void setWeatherIndex(int weatherIndex) {
        this.weatherIndex = weatherIndex;
    }

    public String getCurrentTemp() {
        return currentTemp;
    }


    /**
     * Numeric text is rounded half up to an integer string: "23.6" becomes "24" and "-0.5" becomes
     * "0". Anything else, including null, is stored as given. The pattern also accepts strings
     * such as "" or "-", which make parseDouble throw, so the catch keeps those unchanged too.
     */
    public void setCurrentTemp(String currentTemp) {
        Log.v(TAG, "setCurrentTemp currentTemp = " + currentTemp);
        if (currentTemp != null && isNum(currentTemp)) {
            try {
                int temp = (int) Math.round(Double.parseDouble(currentTemp));
                this.currentTemp = temp + "";
            } catch (NumberFormatException e) {
                this.currentTemp = currentTemp;
            }
        } else{
            this.currentTemp = currentTemp;
        }


    }

    /**
     * Accepts an optional sign followed by digits with an optional fraction, or by an optional
     * fraction alone, so "12", "-3.5" and ".5" match but "1e3" and "12." do not.
     */
    public static boolean isNum(String str) {
        return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
    }

    /**
     * @return the dayWeather
     */
    public String getDayWeather() {
        return dayWeather;
    }

    /**
     * @param dayWeather the dayWeather to set
     */
    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    /**
     * @return the dayTemp
     */
    public int getDayTemp() {
        return dayTemp;
    }

    /**
     * @param dayTemp the dayTemp to set
     */
    public void setDayTemp(int dayTemp) {
        this.dayTemp = dayTemp;
    }

    /**
     * @return the nightWeather
     */
    public String getNightWeather() {
        return nightWeather;
    }

    /**
     * @param nightWeather the nightWeather to set
     */
    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    /**
     * @return the nightTemp
     */
    public int getNightTemp() {
        return nightTemp;
    }

    /**
     * @param nightTemp the nightTemp to set
     */
    public void setNightTemp(int nightTemp) {
        this.nightTemp = nightTemp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }


    public void setCityId(int city_id) {
        this.cityId = city_id;
    }

    public int getCityId() {
        return cityId;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    public int getWeatherId() {
        return weatherId;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getDate() {
        return date;
    }

    public int getDayWeatherId() {
        return this.dayWeatherId;
    }

    public void setDayWeatherId(int dayWeatherId) {
        this.dayWeatherId = dayWeatherId;
    }

    public int getNightWeatherId() {
        return this.nightWeatherId;
    }

    public void setNightWeatherId(int nightWeatherId) {
        this.nightWeatherId = nightWeatherId;
    }

    /**
     * Requires date to be set. The stored date is placed in the device's default time zone while
     * now is taken in the given offset, and the two match when year, month and day of month are
     * equal.
     */
    public boolean isCurrentDay(int timezone) {
        long data = this.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(data);
        Calendar curCalender = getCalendarByTimeZone(timezone);
        Log.v(TAG, "weather data =" + calendar.get(Calendar.YEAR) + "," + calendar.get(Calendar.MONTH) + "," + calendar.get(Calendar.DATE));
        Log.v(TAG, "cur data =" + curCalender.get(Calendar.YEAR) + "," + curCalender.get(Calendar.MONTH) + "," + curCalender.get(Calendar.DATE));
        return curCalender.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && curCalender.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && curCalender.get(Calendar.DATE) == calendar.get(Calendar.DATE);
    }

    /**
     * Keeps an existing weatherId from 1 to 32. Otherwise it takes the day id for hours 7 to 17
     * and the night id for any other hour, with the hour read in the given time zone; weatherId 0
     * at 20:00 takes nightWeatherId.
     */
    public void setWeatherIdByTime(int timezone) {
        Calendar cal = this.getCalendarByTimeZone(timezone);
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        Log.v(TAG, "night id = " + this.getNightWeatherId());
        Log.v(TAG, "day id = " + this.getDayWeatherId());
        Log.v(TAG, "hour = " + hour);

        int weather_id = getWeatherId();
        if (weather_id > 0 && weather_id < 33) {
            this.setWeatherId(weather_id);
        } else {
            if (isDayHour(hour)) {
                this.setWeatherId(this.getDayWeatherId());
            } else {
                this.setWeatherId(this.getNightWeatherId());
            }
        }
    }

    /**
     * Builds a GMT offset ID from whole hours: 8 gives "GMT+8", -5 gives "GMT-5" and 0 gives
     * "GMT0". Returns a calendar set to the current time in that zone.
     */
    public Calendar getCalendarByTimeZone(int timezone) {
        String strTimeZone = "GMT";
        if (timezone > 0) {
            strTimeZone = strTimeZone + "+" + timezone;
        } else {
            strTimeZone = strTimeZone + timezone;
        }
        Log.v(TAG, "int timezone = " + timezone + "strTimeZone = " + strTimeZone);
        TimeZone curTimeZone = TimeZone.getTimeZone(strTimeZone);
        Calendar calender = Calendar.getInstance(curTimeZone);

        return calender;
    }

    /**
     * Hours 7 through 17 count as day; 6 and 18 are night.
     */
    public boolean isDayHour(int hour) {
        return hour > 6 && hour < 18;
    }

}
