/*
 * Stand-in for the Alipay result checker (com.nearme.wappay.alipayPlugin.ResultChecker): an answer is a
 * payment only with resultStatus 9000 and an RSA signature (sign="..." after the signed content and
 * &sign_type) that verifies with Alipay's public key. That key belongs to Alipay and stays empty here,
 * so no answer verifies.
 */
package com.nearme.wappay.alipayPlugin;

import com.nearme.wappay.security.NearMeRsa;

public class ResultChecker {
	private static final String ALIPAY_PUBLIC_KEY = "";
	private final String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	public boolean isPayOk() {
		String status = between(content, "resultStatus={", "}");
		String result = between(content, "result={", "}");
		if (!"9000".equals(status) || result == null || result.indexOf("&sign_type=") < 0) {
			return false;
		}
		String signed = result.substring(0, result.indexOf("&sign_type="));
		String sign = between(result, "sign=\"", "\"");
		return sign != null && NearMeRsa.doCheck(signed, sign, ALIPAY_PUBLIC_KEY);
	}

	private static String between(String text, String start, String end) {
		int from = text.indexOf(start);
		if (from < 0) {
			return null;
		}
		from += start.length();
		int to = text.indexOf(end, from);
		return to < 0 ? null : text.substring(from, to);
	}
}
