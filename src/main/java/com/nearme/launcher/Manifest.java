/*
 * Permission name strings grouped as constants, covering shortcut install and uninstall, reading
 * and writing settings, and activity back.
 */
package com.nearme.launcher;

public final class Manifest {

    public static final class permission {
        public static final String INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";
        public static final String UNINSTALL_SHORTCUT = "com.android.launcher.permission.UNINSTALL_SHORTCUT";

        public static final String READ_SETTINGS = "com.oppo.launcher.permission.READ_SETTINGS";
        public static final String WRITE_SETTINGS = "com.oppo.launcher.permission.WRITE_SETTINGS";

        public static final String ACTIVITY_BACK = "com.oppo.permission.ACTIVITY_BACK";
    }

}
