/*
 * Accepts an app when the base filter accepts it and its type name equals the name attribute read
 * at parse time. Init fails when that attribute is missing or empty, and the parser then discards
 * the filter.
 */
package com.nearme.launcher.provider.sort.match.filter;

import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;

import org.xml.sax.Attributes;

public class CommonEntityFilter extends AbstractEntityFilter {

    private String mTypeName;

    @Override
    public boolean match(ApplicationInfo entity) {
        if (!super.match(entity)) {
            return false;
        }

        // without a type name only untyped entities match
        if (mTypeName == null) {
            return entity.getTypeName() == null;
        }

        return mTypeName.equals(entity.getTypeName());
    }//end method : match

    @Override
    public boolean onInitFilter(Attributes attributes) {
        String name = attributes.getValue("name");
        if (Utils.isNullOrEmpty(name)) {
            return false;
        }

        mTypeName = name;
        return true;
    }//end method : onInitFilter

}//end class : CommonEntityFilter
