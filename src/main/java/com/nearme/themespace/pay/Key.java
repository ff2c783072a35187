package com.nearme.themespace.pay;

/**
 * The pay keys. No key is held here: both are placeholders, so the payment result's signature check
 * (PayResultChecker.isPayOK with NearME_PUBLIC_KEY) keeps refusing every result.
 */
public class Key {
    /* 平台公钥, checks the signature of a payment result */
    public static final String NearME_PUBLIC_KEY = "NEARME_PUBLIC_KEY_PLACEHOLDER";
    /* 商户私钥, signs the payment request */
    public static final String RSA_PRIVATE_KEY = "RSA_PRIVATE_KEY_PLACEHOLDER";
}
