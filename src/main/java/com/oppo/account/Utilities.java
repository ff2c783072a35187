/*
 * Passes MD5 hashing to HmacHelper and turns text into UTF-8 bytes.
 */
package com.oppo.account;

import java.nio.charset.Charset;

class Utilities {

	static String getMD5(byte[] data) {
		return HmacHelper.getMD5(data);
	}

	static byte[] getUTF8Bytes(String text) {
		return text.getBytes(Charset.forName("UTF-8"));
	}
}
