/*
 * Fills the map from a colors XML stream: each start tag with a name attribute maps that name to
 * the text event right after it.
 */
package com.oppo.launcher.theme;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParsel {
	public static void colorXmlParser(InputStream stream, Map<String, String> result) 
			throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(stream, "UTF-8");
		
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT) {
			switch(eventType) {
			case XmlPullParser.START_TAG:
				String key = parser.getAttributeValue(null, "name");
				if (null != key) {
					// Steps to the element's content, so <color name="bg">#ffffff</color> stores
					// bg -> #ffffff. A repeated name replaces the earlier value.
					parser.next();
					String color = parser.getText();
					result.put(key, color);
					Log.e("ThemeColorsHelper", "key=" + key + ";color=" + color);
				}
				break;
			}
			eventType = parser.next();
		}
	}
}
