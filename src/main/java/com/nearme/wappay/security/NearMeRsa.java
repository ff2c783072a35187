/*
 * RSA helpers that work on Base64 strings: encryption and decryption with RSA/ECB/PKCS1Padding,
 * and SHA1WithRSA signing and verification. Keys arrive as Base64, either X.509 public or PKCS#8
 * private, and are parsed with the "BC" provider, which must be installed. encrypt and decrypt
 * both pass their bytes through crypt, which feeds the cipher one block at a time. On any
 * exception, encrypt, decrypt and sign return null, and doCheck returns false.
 */
package com.nearme.wappay.security;

import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class NearMeRsa {

	public static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	private static final String ALGORITHM = "RSA";

	/**
	 * Base64-decodes the text and parses it as an X.509 SubjectPublicKeyInfo.
	 */
	private static PublicKey getPublicKeyFromX509(String algorithm, String bysKey) throws NoSuchAlgorithmException,
			Exception {
		byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);
		X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);

		KeyFactory keyFactory = KeyFactory.getInstance(algorithm, "BC");
		return keyFactory.generatePublic(x509);
	}

	/**
	 * Base64-decodes the text and parses it as PKCS#8 private key data.
	 */
	public static PrivateKey getPrivateKey(String algorithm, String key) throws Exception {
		byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(algorithm, "BC");
		return keyFactory.generatePrivate(keySpec);
	}

	/**
	 * Base64.DEFAULT inserts line breaks in the output.
	 */
	public static String getKeyString(Key key) throws Exception {
		byte[] keyBytes = key.getEncoded();
		String s = Base64.encodeToString(keyBytes, Base64.DEFAULT);
		return s;
	}

	// Processes the input block by block, since RSA can only handle one block per doFinal call
	private static byte[] crypt(byte[] in, Cipher cipher) throws IOException, GeneralSecurityException {

		// Example with blockSize 117 and a 250-byte input: 250 % 117 = 16, so out_length = 2 + 1 =
		// 3. The loop handles bytes 0–116 and 117–233, and the remaining 16 bytes start at offset
		// 234 and are written at 2 * outputSize.
		int blockSize = cipher.getBlockSize();
		int outputSize = cipher.getOutputSize(blockSize);
		byte[] buf = in;
		int in_length = in.length;
		int out_length;
		if (in_length % blockSize == 0) 
			out_length = in_length / blockSize;
		else 
			out_length = in_length / blockSize + 1;

		// Room is reserved for a full outputSize per block. During decryption a block can produce
		// fewer bytes, and the unwritten bytes stay zero.
		byte[] result = new byte[out_length * outputSize];
		int i = 0;
		while (in_length >= blockSize) {
			// Each doFinal resets the cipher, so every block is an independent RSA operation.
			cipher.doFinal(buf, i * blockSize, blockSize, result, i * outputSize);
			in_length = in_length - blockSize;
			i++;
		}
		if (in_length > 0) {
			cipher.doFinal(buf, i * blockSize, in_length, result, i * outputSize);
		}

		return result;
	}

	/**
	 * decode true decrypts with a public key, false with a private key. A null input returns null.
	 */
	public static String decrypt(String encryptString, String keyIn, boolean decode) {

		if (encryptString == null)

			return null;

		try {

			String decryptString;
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			if (decode) {
				PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, keyIn);
				cipher.init(Cipher.DECRYPT_MODE, pubkey);
			} else {
				PrivateKey privateKey = getPrivateKey(ALGORITHM, keyIn);
				cipher.init(Cipher.DECRYPT_MODE, privateKey);
			}

			byte[] encryptByte = Base64.decode(encryptString, Base64.DEFAULT);

			byte[] sb = crypt(encryptByte, cipher);
			decryptString = new String(sb);
			// trim removes the zero bytes that crypt leaves after short decrypted blocks.
			return decryptString.trim();

		} catch (Exception e) {
			e.printStackTrace();
			return null;

		}

	}

	/**
	 * encode true encrypts with a public key, false with a private key. The input is encoded as
	 * UTF-8, and a null input is caught and returns null.
	 */
	public static String encrypt(String uncodeString, String keyIn, boolean encode) {

		try {

			String encryptString;
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			if (encode) {
				PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, keyIn);
				cipher.init(Cipher.ENCRYPT_MODE, pubkey);
			} else {
				PrivateKey privateKey = getPrivateKey(ALGORITHM, keyIn);
				cipher.init(Cipher.ENCRYPT_MODE, privateKey);
			}

			byte[] uncodeByte = uncodeString.getBytes("UTF-8");

			byte[] sb = crypt(uncodeByte, cipher);
			encryptString = Base64.encodeToString(sb, Base64.DEFAULT);
			return encryptString;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Signs the UTF-8 bytes with SHA1WithRSA and a PKCS#8 key, and returns the signature as Base64
	 * with line breaks.
	 */
	public static String sign(String content, String privateKey) {
		String charset = "utf-8";
		try {
			PrivateKey priKey = getPrivateKey(ALGORITHM, privateKey);
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);

			signature.initSign(priKey);
			signature.update(content.getBytes(charset));

			byte[] signed = signature.sign();

			return Base64.encodeToString(signed, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns true only when the Base64 signature verifies against the UTF-8 bytes of content; a
	 * mismatch or any exception gives false.
	 */
	public static boolean doCheck(String content, String sign, String publicKey) {
		boolean bRet = false;
		try {
			PublicKey pubKey = getPublicKeyFromX509(ALGORITHM, publicKey);
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);

			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));

			bRet = signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {

			e.printStackTrace();
		}
		return bRet;
	}

}
