package com.nearme.launcher.common;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Calls hidden framework methods by reflection.
 */
public final class MethodInvoke {
    public static final String TAG = MethodInvoke.class.getSimpleName();

    private MethodInvoke() {
    }

    /**
     * android.os.SystemProperties.get(key, def); the default when the call is not possible.
     */
    public static String callSystemPropertyGet(String key, String def) {
        try {
            // The class is hidden from the public SDK, so it is looked up by name at run time.
            final Class<?> cls = Class.forName("android.os.SystemProperties");
            final Method get = cls.getMethod("get", String.class, String.class);
            // Static method: the receiver is null.
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            Log.e(TAG, "callSystemPropertyGet:" + key, e);
            return def;
        }
    }
}
