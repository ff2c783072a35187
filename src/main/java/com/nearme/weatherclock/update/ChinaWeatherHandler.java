/*
 * Turns the domestic feed into one DayWeather per item element, filling fields by matching each
 * child element's local name. Text is accumulated across characters() calls, because SAX may
 * deliver one text node in several pieces. Starting an item creates a new record; ending it
 * appends that record to the inherited list. Elements with unrecognised names are ignored, but
 * their end still empties the buffer.
 */
package com.nearme.weatherclock.update;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 自定义SAX类（DefaultHandler）,解析国内天气数据,
 * characters()中收集的文本在每个元素结束时写入对应字段
 */
public class ChinaWeatherHandler extends BaseWeatherHandler {
    /**
     * XML tag names for each field; several differ from the DayWeather field they fill, such as
     * "washcar_value" for wash_value and "sports_value" for sport_value.
     */
    private static class WeatherInfo {
        public static String DATE = "date";
        public static String WARN_WEATHER = "warn_weather";
        public static String DETAIL_WARN_WEATHER = "detail_warn_weather";
        public static String CURRETN_WEATHER = "current_weather";
        public static String CURRENT_TEMP = "current_temp";
        public static String CURRENT_WIND_DIRECTION = "current_wind_direction";
        public static String CURRENT_WIND_POWER = "current_wind_power";
        public static String CURRENT_HUMIDITY = "current_humidity";
        public static String CURRENT_UV_POWER = "current_uv_desc";
        public static String DAY_WEATHER = "day_weather";
        public static String DAY_TEMP = "day_temp";
        public static String DAY_WIND_DIRECTION = "day_wind_direction";
        public static String DAY_WIND_POWER = "day_wind_power";
        public static String NIGHT_WEATHER = "night_weather";
        public static String NIGHT_TEMP = "night_temp";
        public static String NIGHT_WIND_DIRECTION = "night_wind_direction";
        public static String NIGHT_WIND_POWER = "night_wind_power";

        public static String WASH_VALUE = "washcar_value";
        public static String CLOTHING_VALUE = "clothing_value";
        public static String MAKEUP_VALUE = "makeup_value";
        public static String SPORT_VALUE = "sports_value";
    }

    public static final String TAG = "ChinaWeatherHandler";
    private DayWeather mDayWeather;
    /**
     * Holds the text seen since the last reset; it is emptied at each item start and at every end
     * tag.
     */
    private StringBuffer mStringBuffer = new StringBuffer();

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        
        // localName is filled in only by a namespace-aware parser, which ParseWeahterInfoService
        // configures.
        if (localName.equals(ELEM_ITEM)) {
            mDayWeather = new DayWeather();
            // Drops whitespace gathered before the item, so the first child starts with an empty
            // buffer.
            mStringBuffer.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mStringBuffer.append(ch, start, length);
        super.characters(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals(ELEM_ITEM)) {
            // The record is added only at the item end tag; a field tag before the first item
            // finds mDayWeather null.
            mDaysWeatherList.add(mDayWeather);
        } else if (localName.equals(WeatherInfo.DATE)) {
            // Because the buffer also holds whitespace between tags, trim is needed; for " 25 \n"
            // the stored value is "25".
            mDayWeather.date = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.WARN_WEATHER)) {
            mDayWeather.warn_weather = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.DETAIL_WARN_WEATHER)) {
            mDayWeather.detail_warn_weather = mStringBuffer.toString().trim();
        }else if (localName.equals(WeatherInfo.CURRENT_HUMIDITY)) {
            mDayWeather.current_humidity = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.CURRENT_TEMP)) {
            mDayWeather.current_temp = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.CURRENT_UV_POWER)) {
            mDayWeather.current_uv_desc = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.CURRENT_WIND_DIRECTION)) {
            mDayWeather.current_wind_direction = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.CURRENT_WIND_POWER)) {
            mDayWeather.current_wind_power = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.CURRETN_WEATHER)) {
            mDayWeather.current_weather = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.DAY_TEMP)) {
            mDayWeather.day_temp = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.DAY_WEATHER)) {
            mDayWeather.day_weather = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.DAY_WIND_DIRECTION)) {
            mDayWeather.day_wind_direction = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.DAY_WIND_POWER)) {
            mDayWeather.day_wind_power = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.NIGHT_TEMP)) {
            mDayWeather.night_temp = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.NIGHT_WEATHER)) {
            mDayWeather.night_weather = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.NIGHT_WIND_DIRECTION)) {
            mDayWeather.night_wind_direction = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.NIGHT_WIND_POWER)) {
            mDayWeather.night_wind_power = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.WASH_VALUE)) {
            mDayWeather.wash_value = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.MAKEUP_VALUE)) {
            mDayWeather.mackup_value = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.CLOTHING_VALUE)) {
            mDayWeather.clothing_value = mStringBuffer.toString().trim();
        } else if (localName.equals(WeatherInfo.SPORT_VALUE)) {
            mDayWeather.sport_value = mStringBuffer.toString().trim();
        }
        // Resetting after every end tag, matched or not, keeps one element's text from leaking
        // into the next field.
        mStringBuffer.setLength(0);
        super.endElement(uri, localName, qName);
    }
}
