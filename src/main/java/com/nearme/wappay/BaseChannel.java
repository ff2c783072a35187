package com.nearme.wappay;

/**
 * 充值渠道列表
 *
 */
public class BaseChannel {
	
	/**平台卡充值**/
	public static final int PAY_TYPE_NEARME = 0;
	/**yeepay**/
	public static final int PAY_TYPE_YEEPAY = 1;
	/**alipaywap**/
	public static final int PAY_TYPE_ALIPAYWAP = 3;
	/**tenpaywap**/
	public static final int PAY_TYPE_TENPAYWAP = 2;
	/**短信**/
	public static final int PAY_TYPE_SMS = 4;
	/**支付宝控件**/
	public static final int PAY_TYPE_ALIPAY_PLUGIN = 5;
	/**财付通控件**/
	public static final int PAY_TYPE_TENPAY_PLUGIN = 6;
	/**神州付**/
	public static final int PAY_TYPE_SZF = 7;
	/**银联**/
	public static final int PAY_TYPE_UPOMP = 8;
	/**话费支付**/
	public static final int PAY_TYPE_CALL_CHARGE = 9;

}
