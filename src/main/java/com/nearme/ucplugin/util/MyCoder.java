package com.nearme.ucplugin.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 注册时的密码与校验串编码。
 */
public class MyCoder {

	/**
	 * The password encrypted with AES under a key made from the mobile number (its MD5), Base64
	 * without line breaks, so only a party that knows the number can read it back.
	 */
	public static String encryptPwd(String mobile, String password) throws Exception {
		// The first 16 hex characters of the number's MD5, taken as bytes, make a 16-byte AES-128
		// key.
		byte[] key = HmacHelper.getMD5(mobile.getBytes("UTF-8")).substring(0, 16).getBytes("UTF-8");
		// The reader must use the same mode and padding to recover the password.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		// NO_WRAP keeps the value on one line.
		return Base64.encodeToString(cipher.doFinal(password.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	/**
	 * Certification of the registration data (mobile + encrypted password): its MD5, which the
	 * server recomputes to see that the two arrived unchanged.
	 */
	public static String encryptCertification(String plaintext) throws Exception {
		return HmacHelper.getMD5(plaintext.getBytes("UTF-8"));
	}
}
