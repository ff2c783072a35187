/*
 * Joins "aapt" and each argument with tabs into one command line and passes it to the native
 * JNImain from the aapt library, returning its int result. addKey sends "p -u -F themeFile keyDir"
 * and removeKey sends "r themeFile key".
 */
package com.nearme.aapt;

public class Aapt {
	static {
		System.loadLibrary("aapt");
		
	}
	
	public static int addKey(String themeFile, String keyDir) {    	
    	String stCommandLine = "aapt";
    	String[] args = { "p", "-u","-F", themeFile, keyDir};
    	for (int i = 0; i < args.length; i++) {    		
    		stCommandLine = stCommandLine + "\t" + args[i];
    	}    	
    	return JNImain(stCommandLine);
    }
	public static int removeKey(String themeFile, String key) {    	
    	String stCommandLine = "aapt";
    	String[] args = { "r", themeFile, key};
    	for (int i = 0; i < args.length; i++) {    		
    		stCommandLine = stCommandLine + "\t" + args[i];
    	}    	
    	return JNImain(stCommandLine);
    }
	private static native int JNImain(String commandLine);
}
