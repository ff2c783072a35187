/*
 * Decides whether the device counts as the brand: the lowercased brand_model_manufacturer string
 * must contain "oppo" or "x90" and must not contain "x903" or "t703", so an x903 model returns
 * false.
 */
package com.nearme.wappay.util;

import android.os.Build;

public class BranchesUnit {
	/**
	 * 判断是否是oppo
	 */
	public static boolean isOppo(){
		String oppoString = Build.BRAND + "_" + Build.MODEL + "_" + Build.MANUFACTURER;
		LogUtility.i(Constants.TAG, "oppoString="+oppoString);
		boolean result = oppoString.toLowerCase().contains("oppo") 
				|| oppoString.toLowerCase().contains("x90")
				? true:false;
		boolean excludedModel = oppoString.toLowerCase().contains("x903")
				||oppoString.toLowerCase().contains("t703")
				? true:false;
		
		//x903、t703 机型不视为oppo
		return result&&!excludedModel;
	}
}
