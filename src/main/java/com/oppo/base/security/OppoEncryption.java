/*
 * Loads the native "encryption" library once at class load, then exposes one native
 * theme-decryption call.
 */
package com.oppo.base.security;

public class OppoEncryption {

	static {
		System.loadLibrary("encryption");
	}
	
	public static final native int NativeDecryptTheme(String filePath, String outFileDir, String password);
}
