/*
 * Three integer codes for a product's payment state: free, not purchased and purchased.
 */
package com.nearme.themespace.pay;

public class PayConstants {
	public static int FREE_PRODUCT = 1;
	public static int NO_PURCHASED = 2;
	public static int PURCHASED = 3;
}
