/*
 * Converts money strings between fen and yuan with BigDecimal and trims trailing zeros from a
 * price for display.
 */
package com.nearme.wappay.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class HelpUtil {
	/**
	 * 把“分”转换为“元”
	 * @param balance_fen 
	 */
	public static String convertFenToYuan(String balance_fen){
		BigDecimal bg_fen = new BigDecimal(balance_fen);// 分
		LogUtility.e("balance_fen", "balance_fen="+bg_fen.toString());
		
		BigDecimal bg_division = new BigDecimal("100");
		// Keeps two decimals, rounding toward negative infinity: "1234" gives "12.34", "1.5" gives
		// "0.01" and "-1.5" gives "-0.02".
		BigDecimal bg_yuan = bg_fen.divide(bg_division, 2, RoundingMode.FLOOR);// 元
		LogUtility.e("balance_yuan", "balance_yuan="+bg_yuan.toString());
		return bg_yuan.toString();
	}
	
	/**
	 * 把“元”转换为“分”
	 * @param balance_yuan
	 */
	public static String convertYuanToFen(String balance_yuan) {
		BigDecimal bg_yuan = new BigDecimal(balance_yuan);// 元
		LogUtility.e("balance_yuan", "balance_yuan="+bg_yuan.toString());
		
		BigDecimal multiplicand = new BigDecimal("100");
		
		// The product keeps the input's scale, so "12.3" becomes "1230.0", not "1230".
		BigDecimal bg_fen = bg_yuan.multiply(multiplicand);// 分
		LogUtility.e("balance_fen", "balance_fen="+bg_fen.toString());
		return bg_fen.toString();
	}
	
	
	/**
	 * "12.24"->"12.24"
	 * "12.00"->"12"
	 * "12.20"->"12.2"
	 * @param price
	 * @return
	 */
	public static String formatPrice(String price) {
		String result = price;
		int length = price.length() - 1;
		int index = price.indexOf(".");
		LogUtility.e("length", "length="+length);
		LogUtility.e("index", "index="+index);
		// Only digits after the point are scanned, so zeros in the integer part survive: "1200" is
		// returned unchanged.
		if(index!=-1 && length>index) {
			int size = length-index-1;
			String tempStr = result.substring(index+1);
			LogUtility.e("sub", "sub="+tempStr);
			// Walks the fraction from its last digit and drops one trailing character per zero;
			// "12.00" becomes "12.", and the check below removes the point to give "12".
			for(int i=size;i>=0;i--) {
				LogUtility.e("tempStr.charAt(i)", "tempStr.charAt("+i+")="+tempStr.charAt(i));
				if(tempStr.charAt(i) == '0') {
					result = result.substring(0, result.length()-1);
					LogUtility.e("result", "result="+result);
				}else {
					LogUtility.e("break", "result="+result);
					break;
				}
			}
		}
		if(result.indexOf(".") != -1) {
			if(result.substring(result.indexOf(".")+1).length() == 0 ) {
				result = result.substring(0, result.length()-1);
				LogUtility.e("result", "result="+result);
			}
		}
		
		return result;
	}
}
