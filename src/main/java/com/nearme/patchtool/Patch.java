/*
 * Loads the native bspatch library when the class initializes and forwards a command string to its
 * native entry, one call at a time.
 */
package com.nearme.patchtool;

/**
 * patch类
 *
 */
public class Patch {
	
	static {
        try {
        	System.loadLibrary("bspatch");
        }catch (Exception ex){

        }
    } 
	private native static int JNImain(String cmd);

	public synchronized static int fnExecute(String command) {
		return JNImain(command);
	}
}
