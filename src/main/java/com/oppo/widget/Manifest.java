/*
 * Holds one custom permission name as a string constant, nested under the permission class.
 */
package com.oppo.widget;

public final class Manifest {
    public static final class permission {
        public static final String ACTIVITY_BACK = "com.oppo.permission.ACTIVITY_BACK";
    }
}
