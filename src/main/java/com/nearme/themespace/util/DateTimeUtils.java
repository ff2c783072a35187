/*
 * Formats a millisecond timestamp as a "yyyy-MM-dd" string in the device's default time zone.
 */
package com.nearme.themespace.util;

import android.text.format.DateFormat;

public class DateTimeUtils {
	public static String getSimpleDateSubStr(long dateTaken){
		String formateDateToken = (String) DateFormat.format("yyyy-MM-dd", dateTaken); 
		return formateDateToken;
		
	}
}
