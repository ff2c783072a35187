/*
 * Checks a payment result by rebuilding the signed text from its fields and verifying the result's
 * signature against a given public key with NearMeRsa. isPayOK calls getSignData to build the
 * string, then passes it to NearMeRsa.doCheck. A null result or any exception yields false.
 */
package com.nearme.wappay;

import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.HelpUtil;
import com.nearme.wappay.util.LogUtility;

/**
 *描述：验证签名
 */
public class PayResultChecker {

	/**
	 * Returns true only when doCheck accepts the signature. It starts at false, so a null result
	 * or a thrown exception both report failure.
	 */
	public static boolean isPayOK(NearMePayResult result, String NearMePubKey) {
		boolean isok = false;
		if (result == null) {
			return isok;
		}
		try {
			// 用于验签的支付结果数据串
			String payResult = getSignData(result);
			LogUtility.e("signData", "signData" + payResult);

			isok = NearMeRsa.doCheck(payResult, result.getSign(), NearMePubKey);
			LogUtility.i("paydemo", "doCheck:" + isok);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isok;
	}

	/**
	 * 获得用于支付结果验证的完整的数据串
	 *
	 * @param result
	 *            支付结果
	 * @return 完整签名数据串
	 */
	private static String getSignData(NearMePayResult result) {
		StringBuilder content = new StringBuilder();

		//按固定顺序拼接签名数据串（注意顺序）

		String partnerId = "partnerId=\"" + result.getPartner_id() + "\"&";
		String appPackage = "appPackage=\"" + result.getPackage_name() + "\"&";
		String callBackUrl = "callBackUrl=\"" + result.getNotify_url() + "\"&";
		String resultCode = "resultCode=\"" + result.getPay_resultCode() + "\"&";
		String resultMsg = "resultMsg=\"" + result.getPay_resultMsg() + "\"&";
		String parnerOrder = "partnerOrder=\"" + result.getGoods_order() + "\"&";
		String productName = "productName=\"" + result.getGoods_name() + "\"&";
		String productDesc = "productDesc=\"" + result.getGoods_describe() + "\"&";
		// The price enters the string after HelpUtil converts it from yuan to fen and formats it,
		// not as the raw getter value.
		String price = "price=\"" + HelpUtil.formatPrice(HelpUtil.convertYuanToFen(result.getGoods_price())) + "\"&";
		// Only count lacks the trailing &, so the result reads like partnerId="p1"&...&count="1".
		// A null getter value appears as the text null through string concatenation.
		String count = "count=\"" + result.getGoods_num() + "\"";

        content.append(partnerId)
                .append(appPackage)
                .append(callBackUrl)
                .append(resultCode)
                .append(resultMsg)
                .append(parnerOrder)
                .append(productName)
                .append(productDesc)
                .append(price)
                .append(count);

		return content.toString();
	}

}
