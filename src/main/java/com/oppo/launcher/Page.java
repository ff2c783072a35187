/*
 * Declares a package-private contract for counting, locating, fetching and removing a page's child
 * views.
 */
package com.oppo.launcher;

import android.view.View;

interface Page {
    
    int getPageChildCount();
    View getChildOnPageAt(int i);
    void removeAllViewsOnPage();
    int indexOfChildOnPage(View child);
    void removeViewOnPageAt(int i);
    
}
