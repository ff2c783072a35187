package com.nearme.wappay.security;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Signature {

	/**
	 * True when sign is the lower-case hex MD5 of text, encoded in charset (the platform default
	 * when charset is empty).
	 */
	public static boolean verify(String text, String sign, String charset) throws Exception {
		byte[] content = charset == null || charset.length() == 0 ? text.getBytes() : text.getBytes(charset);
		byte[] digest = MessageDigest.getInstance("MD5").digest(content);
		// %032x restores leading zeros that BigInteger drops. The match is case-sensitive, so an
		// upper-case sign fails.
		return String.format("%032x", new BigInteger(1, digest)).equals(sign);
	}
}
