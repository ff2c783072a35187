/*
 * Accepts one exact app: the base filter must accept it, and its component must equal the package
 * and class read from the attributes.
 */
package com.nearme.launcher.provider.sort.match.filter;

import android.content.ComponentName;

import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;

import org.xml.sax.Attributes;

public class SingleEntityFilter extends AbstractEntityFilter {

    private ComponentName mComponent;

    @Override
    public boolean match(ApplicationInfo entity) {
        if (!super.match(entity)) {
            return false;
        }

        return mComponent.equals(entity.getComponent());
    }//end method : match

    @Override
    public boolean onInitFilter(Attributes attributes) {
        // get param from attributes
        String pkg = attributes.getValue("package");
        String cls = attributes.getValue("class");
        // Both attributes are required. Returning false makes the parser discard the filter, so
        // every filter the parser keeps has mComponent set before match runs.
        if (Utils.isNullOrEmpty(pkg) || Utils.isNullOrEmpty(cls)) {
            return false;
        }
        mComponent = new ComponentName(pkg, cls);
        return true;
    }//end method : onInitFilter

}//end class : SingleEntityFilter
