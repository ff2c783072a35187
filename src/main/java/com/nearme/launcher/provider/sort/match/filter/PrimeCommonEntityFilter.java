package com.nearme.launcher.provider.sort.match.filter;

import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;

import org.xml.sax.Attributes;

/**
 * Requires both the prime flag from PrimeEntityFilter and an exact type name to match.
 */
public class PrimeCommonEntityFilter extends PrimeEntityFilter {

    public static final String TAG = PrimeCommonEntityFilter.class.getSimpleName();

    private String mTypeName;

    @Override
    public boolean match(ApplicationInfo entity) {
        if (!super.match(entity)) {
            return false;
        }//end if

        // without a type name only untyped entities match
        if (mTypeName == null) {
            return entity.getTypeName() == null;
        }//end if

        return mTypeName.equals(entity.getTypeName());
    }//end method : match

    @Override
    public boolean onInitFilter(Attributes attributes) {
        if (!super.onInitFilter(attributes)) {
            return false;
        }//end if : check error

        String name = attributes.getValue("name");
        if (Utils.isNullOrEmpty(name)) {
            return false;
        }//end if : check empty

        mTypeName = name;
        return true;
    }//end method : onInitFilter

}//end class : PrimeCommonEntityFilter
