package com.nearme.launcher.common;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * A named kind of application (clock, camera ...) and the components or packages that are one.
 */
public class ApplicationMatcher {
    /**
     * A component matches on the exact package and class, or on its package alone.
     */
    private final String mName;
    private final List<ComponentName> mComponents = new ArrayList<ComponentName>();
    private final List<String> mPackages = new ArrayList<String>();

    public ApplicationMatcher(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * A class name of null stands for every activity of the package.
     */
    public void add(String packageName, String className) {
        // Duplicates are kept; they do not change what match returns.
        if (className == null) {
            mPackages.add(packageName);
        } else {
            // ComponentName compares the class text as given, so it must be in the same form the
            // tested component reports.
            mComponents.add(new ComponentName(packageName, className));
        }
    }

    public boolean match(ComponentName component) {
        // Null never matches.
        return component != null
                && (mComponents.contains(component) || mPackages.contains(component.getPackageName()));
    }
}
