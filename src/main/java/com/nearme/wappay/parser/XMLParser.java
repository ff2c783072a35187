/*
 * Reads an XML error document whose root element is err into an ErrorCode, using a pull parser
 * from the default XmlPullParserFactory over the given string. The children code, sub_code, msg
 * and detail fill the matching setters, and any other child is skipped whole. Any break in the
 * expected structure surfaces as an exception from require.
 */
package com.nearme.wappay.parser;

import com.nearme.wappay.model.ErrorCode;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLParser {
	/**
	 * Called on a start tag, it reads events until the first end tag with that tag's name and
	 * leaves the parser there, so the caller's END_TAG require passes.
	 */
	private static void skipUnknownTag(final XmlPullParser parser)
			throws Exception {
		final String tag_name = parser.getName();
		int type;
		while ((type = parser.next()) > 0) {
			if (type == XmlPullParser.END_TAG
					&& parser.getName().equals(tag_name)) {
				break;
			}
		}
	}

	public static ErrorCode getTokenErrorCode(final String xml)
			throws Exception {
		final XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();

		final StringReader stringReader = new StringReader(xml);
		parser.setInput(stringReader);

		final ErrorCode errorCode = new ErrorCode();
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, "", "err");

		// nextTag skips whitespace and returns START_TAG for each child; the loop ends when it
		// reaches the END_TAG of err.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			final String name = parser.getName();
			parser.require(XmlPullParser.START_TAG, "", name);

			if ("code".equals(name)) {
				errorCode.setCode(parser.nextText());
			} else if ("sub_code".equals(name)) {
				errorCode.setSubCode(parser.nextText());
			} else if ("msg".equals(name)) {
				errorCode.setMsg(parser.nextText());
			} else if ("detail".equals(name)) {
				errorCode.setDetail(parser.nextText());
			} else {
				skipUnknownTag(parser);
			}

			parser.require(XmlPullParser.END_TAG, "", name);
		}

		parser.require(XmlPullParser.END_TAG, "", "err");
		return errorCode;
	}

}
