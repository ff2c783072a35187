package com.oppo.launcher;

import java.util.ArrayList;

/**
 * The applications of the main menu as the model last bound them, folders' contents included.
 */
public class AllAppsList {
    /**
     * The field is final: callers change the list's contents, never replace it.
     */
    public final ArrayList<ApplicationInfo> data = new ArrayList<ApplicationInfo>();
}
