/*
 * SAX callbacks build a list of ApplicationMatcher objects while a parser walks the XML.
 * startElement opens a matcher for each named application element and adds its component entries
 * to it, and endElement closes it. mCurrent is the state the two callbacks share, so a component
 * element counts only inside an open, named application element.
 */
package com.nearme.launcher.common;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads matchers from XML: each application element (attribute name) holds component elements
 * (attributes package and, optionally, class).
 */
public class ApplcationMatcherDefaultHandler extends DefaultHandler {
    private final List<ApplicationMatcher> mMatcherList = new ArrayList<ApplicationMatcher>();
    private ApplicationMatcher mCurrent;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Uses the local name when the parser fills it (namespace-aware parsing), else the
        // qualified name, so both parser setups match the same tags.
        final String tag = localName != null && localName.length() > 0 ? localName : qName;
        if ("application".equals(tag)) {
            final String name = attributes.getValue("name");
            // An application without a name leaves mCurrent null, so its component elements are
            // skipped rather than added to the previous matcher.
            mCurrent = name != null ? new ApplicationMatcher(name) : null;
            if (mCurrent != null) {
                mMatcherList.add(mCurrent);
            }
        } else if ("component".equals(tag) && mCurrent != null) {
            final String pkg = attributes.getValue("package");
            if (pkg != null) {
                mCurrent.add(pkg, attributes.getValue("class"));
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        final String tag = localName != null && localName.length() > 0 ? localName : qName;
        if ("application".equals(tag)) {
            mCurrent = null;
        }
    }

    public List<ApplicationMatcher> getMatcherList() {
        return mMatcherList;
    }
}
