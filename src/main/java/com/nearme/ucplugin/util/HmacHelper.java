package com.nearme.ucplugin.util;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacHelper {

	/** MD5 of data as 32 lower-case hex digits. */
	public static String getMD5(byte[] data) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(data));
		} catch (Exception e) {
			// Returns "" on failure, never null.
			return "";
		}
	}

	/** HMAC-MD5 of content with key (UTF-8), as lower-case hex. */
	public static String signMD5(String content, String key) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
			return toHex(mac.doFinal(content.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}

	private static String toHex(byte[] digest) {
		// BigInteger drops leading zero bytes; %032x pads the result back to the 32 digits of a
		// 16-byte digest.
		return String.format("%032x", new BigInteger(1, digest));
	}
}
