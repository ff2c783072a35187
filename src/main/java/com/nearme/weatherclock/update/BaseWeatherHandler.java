/*
 * Base SAX handler shared by the domestic and foreign weather parsers: it owns the list of
 * DayWeather records, replaces it with an empty list at the start of each document, and returns it
 * after parsing. Subclasses add one DayWeather per item element.
 */
package com.nearme.weatherclock.update;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 自定义SAX类（DefaultHandler）,解析天气数据
 */
public class BaseWeatherHandler extends DefaultHandler
{
    protected final static String ELEM_ITEM = "item";
    
    /**
     * Stays null until startDocument runs, so a handler that never parsed returns null from
     * getWeatherList.
     */
    protected List<DayWeather> mDaysWeatherList = null;

    public List<DayWeather> getWeatherList()
    {
        return mDaysWeatherList;
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
        mDaysWeatherList = new ArrayList<DayWeather>();
    }

    /**
     * Plain record of text values; each field stays null when the parsed feed has no tag that maps
     * to it.
     */
    public static class DayWeather
    {
        public String date; // 日期
        public String warn_weather; // 预警天气
        public String detail_warn_weather; // 详细预警天气
        public String current_weather; // 实时天气
        public String current_temp; // 实时温度
        public String current_wind_direction; // 实时风向
        public String current_wind_power; // 实时风力
        public String current_humidity; // 实时湿度
        public String current_uv_desc; // 实时的紫外线
        public String day_weather; // 白天天气
        public String day_temp; // 白天温度
        public String day_wind_direction; // 白天风向
        public String day_wind_power; // 白天风力
        public String night_weather; // 夜间天气
        public String night_temp; // 夜间温度
        public String night_wind_direction; // 夜间风向
        public String night_wind_power; // 夜间风力

        public String wash_value; // 洗车指数
        public String clothing_value; // 穿衣指数
        public String mackup_value; // 化妆指数
        public String sport_value; // 运动指数
    }
}
