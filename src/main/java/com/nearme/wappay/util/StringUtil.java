package com.nearme.wappay.util;

import java.io.UnsupportedEncodingException;

public class StringUtil {

	public static boolean isEmpty(String str) {
		// Whitespace counts as content, so " " is not empty.
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Null stays null, so a failed read is told apart from an empty body.
	 */
	public static String getUTF8String(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			return null;
		}
	}
}
