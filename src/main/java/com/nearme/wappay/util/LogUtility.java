/*
 * Prints debug-only log lines prefixed with the simple class name of the caller, found by
 * inspecting a fresh stack trace. The public i, e and d methods set the shared static LOGTYPE and
 * then call log, which reads it to pick the Android log level. The overloads taking a collection
 * or map build the whole message first and log it at info level. Nothing is printed when DEBUG is
 * false.
 */
package com.nearme.wappay.util;

import android.util.Log;

import com.oppo.common.EnvConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Log打印类
 * 
 */
public class LogUtility {
    public static final String Tag = "com.nearme.wappay";
    private static int LOGTYPE = -1;
    private static int LOGTYPE_I = 0;
    private static int LOGTYPE_E = 1;
    private static int LOGTYPE_D = 2;

    /**
     * Copied from EnvConstants.DEBUG when the class loads; because it is public and non-final, it
     * can be switched at run time.
     */
    public static boolean DEBUG = EnvConstants.DEBUG;

    /**
     * Always returns true, so no caller is filtered out.
     */
    public static boolean getDecideResult(StackTraceElement ele) {
        return true;
    }

    private static void log(String tag, Object info) {
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        StackTraceElement ele = null;
        String className = "";
        // Index 0 is log and index 1 is i, e or d, so index 2 is the code that asked to log.
        if (stack.length > 2) {
            ele = stack[2];
            try {
                // If the class cannot be loaded, the prefix stays empty and the line starts with
                // "::".
                className = Class.forName(ele.getClassName()).getSimpleName();
            } catch (ClassNotFoundException e) {

            }
        }
        if (getDecideResult(ele)) {
            if (LOGTYPE == LOGTYPE_I)
                Log.i(tag, className + "::" + info);
            if (LOGTYPE == LOGTYPE_E)
                Log.e(tag, className + "::" + info);
            if (LOGTYPE == LOGTYPE_D)
                Log.d(tag, className + "::" + info);
        }
    }

    public static void i(String tag, Object info) {
        if (DEBUG) {
            LOGTYPE = LOGTYPE_I;
            log(tag, info);
        }
    }

    public static void e(String tag, Object info) {
        if (DEBUG) {
            LOGTYPE = LOGTYPE_E;
            log(tag, info);
        }
    }

    public static void d(String tag, Object info) {
        if (DEBUG) {
            LOGTYPE = LOGTYPE_D;
            log(tag, info);
        }
    }

    private static StringBuffer getMsg(String startMsg) {
        String className = "";
        try {
            className = Class.forName(getElement().getClassName()).getSimpleName();
        } catch (ClassNotFoundException e) {
        } catch (NullPointerException e) {

        }
        if (startMsg == null) {
            return new StringBuffer(className + "::");
        } else {
            return new StringBuffer(className + "::" + startMsg);
        }
    }

    private static StackTraceElement getElement() {
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        if (stack.length > 2) {
            return stack[2];
        } else {
            return null;
        }
    }

    public static void i(String tag, String startMsg, Collection info) {
        if (DEBUG) {
            StringBuffer msg = getMsg(startMsg);
            // Each element is appended with a trailing ";", so startMsg "ids:" and [1, 2] give
            // "ids:1;2;" after the class prefix.
            Iterator itr = info.iterator();
            while (itr.hasNext()) {
                msg.append(itr.next().toString());
                msg.append(";");
            }
            if (getDecideResult(getElement()))
                Log.i(tag, msg.toString());
        }
    }

    public static void i(String tag, String startMsg, HashMap info) {
        if (DEBUG) {
            StringBuffer msg = getMsg(startMsg);
            Set keySet = info.keySet();
            Iterator itr = keySet.iterator();
            // Entries appear as key=value; in HashMap iteration order, which need not match
            // insertion order.
            while (itr.hasNext()) {
                Object key = itr.next();
                Object value = info.get(key);
                msg.append(key.toString());
                msg.append("=");
                msg.append(value.toString());
                msg.append(";");
            }
            if (getDecideResult(getElement()))
                Log.i(tag, msg.toString());
        }
    }
}
