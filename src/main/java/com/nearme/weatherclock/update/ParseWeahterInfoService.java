/*
 * Picks the domestic or foreign SAX handler from isInChina, parses the given input with it, and
 * returns the list of DayWeather records it built. Any exception from parser setup, input or
 * malformed XML is printed and null is returned, so callers must treat null as a failed parse.
 */
package com.nearme.weatherclock.update;

import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 根据请求是否为国内天气，从而决定具体调用哪个DefaultHandler实现类进行解析
 */
public class ParseWeahterInfoService
{
    public static List<BaseWeatherHandler.DayWeather> parseWeahterInfo(boolean isInChina, InputSource inputSource)
    {
        // Stays null if anything in the try block throws.
        List<BaseWeatherHandler.DayWeather> daysWeathers = null;
        DefaultHandler mParser = null;
        if(isInChina){
            mParser = new ChinaWeatherHandler();
        }else{
            mParser = new ForeignWeatherHandler();
        }
        SAXParserFactory sf;
        try
        {
            sf = SAXParserFactory.newInstance();
            // the handlers match on localName, which only a namespace-aware parser fills in
            sf.setNamespaceAware(true);
            SAXParser sp = sf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // 不解析外部实体；解析器不支持这些特性时照常解析
            try
            {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (SAXException ignored)
            {
            }
            xr.setContentHandler(mParser);
            xr.parse(inputSource);
            // The cast holds because both handlers extend BaseWeatherHandler; an input with no
            // item elements yields an empty list, not null.
            daysWeathers = ((BaseWeatherHandler)mParser).getWeatherList();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return daysWeathers;
    }
}
