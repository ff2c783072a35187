/*
 * Wraps RSA key decoding, chunked PKCS#1 encryption and decryption, and SHA1WithRSA signing and
 * checking. Keys, ciphertext and signatures are all passed as Base64 text. encrypt takes an X.509
 * public key and decrypt takes a PKCS#8 private key; both send their bytes through crypt, which
 * cuts them into cipher-sized blocks. encrypt, decrypt, sign and doCheck catch any exception,
 * print it and return null (false for doCheck) instead of throwing.
 */
package com.nearme.ucplugin.util;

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

public class RsaCoder {
	private static final String ALGORITHM = "RSA";
	public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	/**
	 * 从x509编码的公钥bysKey解码公钥。
	 * 
	 * @param algorithm
	 * @param bysKey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws Exception
	 */
	private static PublicKey getPublicKeyFromX509(String algorithm, String bysKey)
			throws NoSuchAlgorithmException, Exception {
		
		// The Base64 text must decode to the DER bytes of an X.509 public key, the form
		// KeyFactory.generatePublic accepts through X509EncodedKeySpec.
		byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);
		X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);

		KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
		return keyFactory.generatePublic(x509);
	}

	/**
	 * 得到私钥
	 * 
	 * @param algorithm
	 * @param bysKey
	 * @return
	 * @throws Exception
	 */
	public static PrivateKey getPrivateKey(String algorithm,
			String bysKey) throws Exception {
		// Expects Base64 of PKCS#8 DER bytes. Any other encoding makes generatePrivate throw, and
		// the exception goes to the caller.
		byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);
		PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(decodedKey);
		KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8);
		return privateKey;
	}

	/**
	 * 二进制密钥数据转Base64字符串进行传送
	 * 
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static String getKeyString(Key key) throws Exception {
		String result = Base64.encodeToString(key.getEncoded(), Base64.DEFAULT);
		return result;
	}

	/**
	 * Runs one doFinal per chunk of at most blockSize bytes, and each chunk writes into its own
	 * outputSize-wide slot of the result. Example: with blockSize 117 and 250 input bytes, the
	 * chunks are 117, 117 and 16 bytes, and the result is 3 * outputSize bytes long.
	 */
	private static byte[] crypt(byte[] in, Cipher cipher) throws IOException,
			GeneralSecurityException {
		int blockSize = cipher.getBlockSize();
		int outputSize = cipher.getOutputSize(blockSize);
		int in_length = in.length;
		// Ceiling division. Empty input gives zero chunks and an empty array. A zero block size
		// throws ArithmeticException here, which the public callers catch.
		int encryptedChunkNum = in_length % blockSize == 0 ? in_length
				/ blockSize : in_length / blockSize + 1;
		// Every slot is a full outputSize wide even when its chunk produces fewer bytes, so the
		// unused tail of a slot stays zero.
		byte[] result = new byte[encryptedChunkNum * outputSize];

		int index = 0;
		while (in_length >= blockSize) {
			cipher.doFinal(in, index * blockSize, blockSize, result, index
					* outputSize);
			in_length -= blockSize;
			index++;
		}

		// The remaining partial chunk (16 bytes in the example above) goes into the last slot.
		if (in_length > 0) {
			cipher.doFinal(in, index * blockSize, in_length, result, index
					* outputSize);
		}
		return result;
	}

	/**
	 * 用私钥解密
	 * 
	 * @param bysContent
	 * @param keyString
	 * @return
	 */
	public static String decrypt(String bysContent, String keyString) {
		if (bysContent == null)
			return null;

		String result = null;

		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			PrivateKey privateKey = getPrivateKey(ALGORITHM, keyString);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);

			byte[] plaintext = Base64.decode(bysContent, Base64.DEFAULT);
			byte[] output = crypt(plaintext, cipher);
			String text = new String(output);
			// trim removes the zero bytes left in unused slot space, but it also strips any
			// leading or trailing whitespace from the real text. The bytes are decoded with the
			// platform default charset.
			result = text.trim();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * 用公钥加密
	 * 
	 * @param content
	 * @param keyString
	 * @return
	 */
	public static String encrypt(String content, String keyString) {
		String result = null;

		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, keyString);

			cipher.init(Cipher.ENCRYPT_MODE, pubkey);

			// A null content throws NullPointerException here, which the catch turns into a null
			// result.
			byte[] plaintext = content.getBytes("UTF-8");
			byte[] output = crypt(plaintext, cipher);
			result = Base64.encodeToString(output, Base64.DEFAULT);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Signs the UTF-8 bytes of content with a Base64 PKCS#8 private key and returns the signature
	 * as Base64. It returns null if the key, the algorithm or the input fails.
	 */
	public static String sign(String content, String privateKey) {
        String charset = "utf-8";
        String result = null;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey, Base64.DEFAULT) );
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            
            signature.update( content.getBytes(charset) );
            byte[] signed = signature.sign();
            result = Base64.encodeToString(signed, Base64.DEFAULT);
        }catch (Exception e) {
        	e.printStackTrace();
        }
        return result;
    }
	
	    
    /**
     * verified stays false unless Signature.verify succeeds. A malformed key, bad Base64 or a null
     * argument is caught and yields false.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        boolean verified = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update( content.getBytes("utf-8") );
            verified = signature.verify( Base64.decode(sign, Base64.DEFAULT) );
        }catch (Exception e) {
        	e.printStackTrace();
        }
        return verified;
    }
}
