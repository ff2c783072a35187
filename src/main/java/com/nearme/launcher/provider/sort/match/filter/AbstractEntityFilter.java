package com.nearme.launcher.provider.sort.match.filter;

import com.oppo.launcher.ApplicationInfo;

import org.xml.sax.Attributes;

/**
 * One rule of the sort configuration: which applications it takes, set up from the attributes of
 * its element.
 */
public abstract class AbstractEntityFilter {

    /**
     * Subclasses narrow this down; no rule takes a null application.
     */
    public boolean match(ApplicationInfo entity) {
        return entity != null;
    }

    /**
     * Returns false when the attributes do not make a usable rule; the rule is then dropped.
     */
    public abstract boolean onInitFilter(Attributes attributes);
}
