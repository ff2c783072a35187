/*
 * Turns the foreign feed into one DayWeather per item element, storing its tags in the shared
 * fields: descr, descr1 and descr2 fill current, day and night weather, temp, temp_high and
 * temp_low fill current, day and night temperature, and the numbered direction and power tags fill
 * the day and night wind values. Fields with no matching tag here, such as warnings, humidity and
 * the index values, stay null. Text is buffered across characters() calls and stored when each
 * element ends.
 */
package com.nearme.weatherclock.update;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 自定义SAX类（DefaultHandler）,解析国外天气数据
 */
public class ForeignWeatherHandler extends BaseWeatherHandler
{
    private DayWeather mDayWeather;

    private StringBuffer mStringBuffer = new StringBuffer();

    public static class WeatherInfo
    {

        public static String DATE = "date";
        public static String WEATHER_INFO = "descr";
        public static String WEATHER_INFO1 = "descr1";
        public static String WEATHER_INFO2 = "descr2";
        public static String TEMPERATURE = "temp";
        public static String TEMPERATURE_LOW = "temp_low";
        public static String TEMPERATURE_HIGHT = "temp_high";
        public static String WIND_DIRECT = "direction1";
        public static String WIND_DIRECT2 = "direction2";
        public static String WIND_POWER = "power1";
        public static String WIND_POWER2 = "power2";
        public static String UV_DESC = "uv_desc";
    }

    /**
     * Returns the same list the base class creates in startDocument.
     */
    @Override
    public List<DayWeather> getWeatherList()
    {
        return mDaysWeatherList;
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        if (localName.equals(ELEM_ITEM))
        {
            // A new record per item; field tags outside an item find mDayWeather null or write to
            // the previous record.
            mDayWeather = new DayWeather();
            mStringBuffer.setLength(0);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        super.characters(ch, start, length);
        mStringBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if (localName.equals(ELEM_ITEM))
        {
            // Appended at the item end tag, after all of its child elements have been stored.
            mDaysWeatherList.add(mDayWeather);
        }
        else if (localName.equals(WeatherInfo.DATE))
        {
            mDayWeather.date = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.WEATHER_INFO))
        {
            mDayWeather.current_weather = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.WEATHER_INFO1))
        {
            mDayWeather.day_weather = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.WEATHER_INFO2))
        {
            mDayWeather.night_weather = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.TEMPERATURE))
        {
            mDayWeather.current_temp = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.TEMPERATURE_HIGHT))
        {
            // The high temperature is kept as the day value and the low as the night value.
            mDayWeather.day_temp = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.TEMPERATURE_LOW))
        {
            mDayWeather.night_temp = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.WIND_DIRECT))
        {
            mDayWeather.day_wind_direction = mStringBuffer.toString().trim();
            mStringBuffer.setLength(0);
        }
        else if (localName.equals(WeatherInfo.WIND_DIRECT2))
        {
            mDayWeather.night_wind_direction = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.WIND_POWER))
        {
            mDayWeather.day_wind_power = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.WIND_POWER2))
        {
            mDayWeather.night_wind_power = mStringBuffer.toString().trim();
        }
        else if (localName.equals(WeatherInfo.UV_DESC))
        {
            mDayWeather.current_uv_desc = mStringBuffer.toString().trim();
        }
        // Runs after every end tag, so whitespace between elements never reaches the next field.
        mStringBuffer.setLength(0);
        super.endElement(uri, localName, qName);
    }
}
