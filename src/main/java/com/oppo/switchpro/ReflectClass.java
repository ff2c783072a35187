/*
 * Reads and sets the mobile-data switch by calling getMobileDataEnabled and setMobileDataEnabled
 * on ConnectivityManager through reflection, making each method accessible first. Lookup and
 * invocation failures are printed and swallowed, so the getter then returns false and the setter
 * silently does nothing.
 */
package com.oppo.switchpro;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectClass {
    public static Boolean getMobileDataEnabled(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService("connectivity");
        Class<?> conMgrClass = conMgr.getClass();
        Boolean b = false;

        try {
			// getDeclaredMethod searches only the runtime class of the service object, not
			// inherited methods.
			Method getMobileDataEnabledMethod = conMgrClass.getDeclaredMethod("getMobileDataEnabled", (Class[]) null);
			getMobileDataEnabledMethod.setAccessible(true);
			b = (Boolean) getMobileDataEnabledMethod.invoke(conMgr, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return b;
    }

    public static void setMobileDataEnabled(Context context, boolean status) throws SecurityException {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService("connectivity");
        Class<?> conMgrClass = null;

        try {
            conMgrClass = conMgr.getClass();
            Method setMobileDataEnabledMethod = conMgrClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            try {
                // Exceptions thrown by the target method arrive wrapped in
                // InvocationTargetException and are only printed; callers see no failure.
                setMobileDataEnabledMethod.invoke(conMgr, Boolean.valueOf(status));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
