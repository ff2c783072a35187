/*
 * Holds one weather type's names in three languages, read from the weather_type provider table,
 * and picks the one matching the default locale.
 */
package com.nearme.LockScreenWeather;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

class WeatherType {

    public static final String ID = "_id";
    public static final String WEATHER_NAME = "weather_name";
    public static final String WEATHER_NAME_EN = "weather_name_en";
    public static final String WEATHER_NAME_ZTW = "weather_name_zhtw";
    public static final String WEATHER_DESC = "weather_desc";
    public static final String WEATHER_BG_FILE = "weather_bg_file";

    /**
     * Provider URI and MIME types for the weather_type table; UtilityWeather queries CONTENT_URI
     * by _id.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.oppo.weather.provider.data" + File.separator + "weather_type");
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.oppo.weather_type";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.oppo.weather_type";

    private int id;
    private String weatherName;
    private String weatherNameEn;
    private String weatherNameZtw;
    private String weatherDesc;
    private String weatherBgFile;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The first argument is the English name and the second fills weatherName, which
     * getWeatherNameCn returns, so callers must keep this order.
     */
    public void setWeatherName(String name_en, String name_cn, String name_tw) {
        this.weatherName = name_cn;
        this.weatherNameEn = name_en;
        this.weatherNameZtw = name_tw;
    }

    /**
     * An English language wins over the country check. Otherwise country CN gives weatherName, TW
     * gives weatherNameZtw, and any other country falls back to English; zh_TW yields the TW name,
     * while fr_FR and zh_HK yield the English one.
     */
    public String getWeatherName() {
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        String curCountry = Locale.getDefault().getCountry();
        if (language.equals("en")) {
            return weatherNameEn;
        } else if(curCountry.equals("CN")){
            return weatherName;
        } else if(curCountry.equals("TW")){
            return weatherNameZtw;
        } else {
            return weatherNameEn;
        }

    }

    public String getWeatherNameCn(){
        return weatherName;
    }

    public void setWeatherDesc(String weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherBgFile(String weatherBgFile) {
        this.weatherBgFile = weatherBgFile;
    }

    public String getWeatherBgFile() {
        return weatherBgFile;
    }
}
