package com.nearme.ucplugin.util;

import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises the verification SMS: the sender numbers of the mobile and unicom SMS gateways, and
 * the 4 to 6 digit code in the text.
 */
public class SMSCodeProvider {
	/**
	 * An optional "+86", then 10657 followed by any digits.
	 */
	public static final Pattern SMSMachineMobile = Pattern.compile("^(\\+86)?10657\\d*$");
	/**
	 * An optional "+86", then 10655 or 10656 followed by any digits.
	 */
	public static final Pattern SMSMachineUnicom = Pattern.compile("^(\\+86)?1065[56]\\d*$");
	/**
	 * The lookarounds stop a match inside a longer number: "1234567" gives nothing, while "code
	 * 123456." gives "123456".
	 */
	private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	/** The first 4 to 6 digit number in the message, or "" when there is none. */
	public static String getSMSCode(SmsMessage message) {
		String body = message.getDisplayMessageBody();
		if (body == null) {
			return "";
		}
		Matcher matcher = CODE_PATTERN.matcher(body);
		return matcher.find() ? matcher.group() : "";
	}
}
