package com.nearme.launcher;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Stand-in for the native expat parser behind android.util.Xml.parse, which Robolectric does not
 * have: the JDK's SAX parser reads the stream, with namespaces, as expat does.
 */
@Implements(Xml.class)
public class ShadowXmlParse {

    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
            throws IOException, SAXException {
        final SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness makes handlers receive local names and namespace URIs. Without it,
        // SAX may pass an empty local name to startElement.
        factory.setNamespaceAware(true);
        final XMLReader reader;
        try {
            reader = factory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            // The checked configuration error is wrapped because the method declares only
            // IOException and SAXException.
            throw new SAXException(e);
        }
        reader.setContentHandler(handler);
        final InputSource source = new InputSource(in);
        // Xml.Encoding names use underscores, but SAX expects charset names with hyphens: UTF_8
        // becomes "UTF-8" and ISO_8859_1 becomes "ISO-8859-1".
        source.setEncoding(encoding.name().replace('_', '-'));
        reader.parse(source);
    }
}
