/*
 * SAX callbacks fill a single FontInfo. startDocument makes a new one; startElement takes the
 * display name from the font element and starts collecting text at a filename element only while
 * no file path is set. characters appends that text, and endElement stores it trimmed. The order
 * of these calls is the SAX parse order, so getParsedData only has a result after a parse has run.
 */
package com.nearme.themespace.util;

import com.nearme.themespace.model.FontInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a font package's typeface xml, e.g.
 * {@code <font displayname="Name"><sans><file><filename>Name.ttf</filename>...}: the display name
 * and the first font file.
 */
public class TypefaceParser extends DefaultHandler {
    /**
     * Replaced at each startDocument, so a reused parser returns only the last document's data;
     * null before the first parse.
     */
    private FontInfo mFontInfo;
    /**
     * True only between the start and end tags of the filename element that is being captured.
     */
    private boolean mInFileName;
    /**
     * SAX may split one text node into several characters() calls, so the pieces are gathered here
     * until the end tag.
     */
    private StringBuilder mText = new StringBuilder();

    @Override
    public void startDocument() throws SAXException {
        mFontInfo = new FontInfo();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("font".equals(qName)) {
            mFontInfo.setFontName(attributes.getValue("displayname"));
        } else if ("filename".equals(qName) && mFontInfo.getFontFilePath() == null) {
            mInFileName = true;
            // Cleared so that no text from an earlier capture carries over.
            mText.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (mInFileName) {
            mText.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (mInFileName && "filename".equals(qName)) {
            // Trimmed because the text between the tags may hold line breaks and indents, e.g. "\n
            // Name.ttf\n" gives "Name.ttf".
            mFontInfo.setFontFilePath(mText.toString().trim());
            mInFileName = false;
        }
    }

    public FontInfo getParsedData() {
        return mFontInfo;
    }
}
