/*
 * Computes an HMAC-MD5 hex signature with a single MessageDigest reused for the inner and outer
 * hash.
 */
package com.nearme.wappay.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public class YeepayUtils {

	/**
	 * HMAC-MD5 (RFC 2104) of aValue with aKey, as lower-case hex. An empty key is allowed.
	 */
	public static String hmacSign(String aValue, String aKey) {
		try {
			byte[] key = aKey.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Keys longer than the 64-byte MD5 block become their 16-byte digest; shorter keys are
			// zero-padded by the arrays' defaults.
			if (key.length > 64) {
				key = md.digest(key);
			}
			byte[] ipad = new byte[64];
			byte[] opad = new byte[64];
			Arrays.fill(ipad, (byte) 0x36);
			Arrays.fill(opad, (byte) 0x5c);
			for (int i = 0; i < key.length; i++) {
				ipad[i] ^= key[i];
				opad[i] ^= key[i];
			}
			md.update(ipad);
			byte[] inner = md.digest(aValue.getBytes("UTF-8"));
			// The digest call above reset md, so this outer hash covers only opad and the inner
			// result.
			md.update(opad);
			return String.format("%032x", new BigInteger(1, md.digest(inner)));
		} catch (Exception e) {
			return null;
		}
	}
}
