/*
 * Loads the ThemeDec native library at class initialization and exposes one native static method.
 */
package com.oppo.base.security;

public class NearMeDec {
    // load library
    static {
        System.loadLibrary("ThemeDec");
    }

    public static final native int NativeDecryptTheme(String path, String prefix, String outpath);

}
