/*
 * Stand-in for the Alipay demo helper (com.nearme.wappay.alipayPlugin.BaseHelper): chmod of a
 * downloaded file so the package installer can read it.
 */
package com.nearme.wappay.alipayPlugin;

public class BaseHelper {

	public static void chmod(String permission, String path) {
		try {
			Runtime.getRuntime().exec(new String[] { "chmod", permission, path }).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
