package com.nearme.themespace.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the download addresses that the server sends encrypted (AES with the 16-byte key the
 * caller derives). Returns null when the data or the key does not fit.
 */
public class Crypter {

    public byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            // A new Cipher on each call, so no cipher state is shared between calls or threads.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // A wrong key length or bad padding throws, and the catch below turns that into null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
