/*
 * Produces the payment body in two steps. getOrderInfo serialises the order fields to JSON and
 * strips the outer braces, leaving a bare comma-separated field list. getBody wraps that list,
 * together with payPwd and payType, into a new JSON object and encrypts it with a fixed key
 * string. The order info also includes SessionManager.system_request_id, so that field must be set
 * before getOrderInfo runs.
 */
package com.nearme.wappay.requestBody;

import android.content.Context;

import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.ParameterUtil;
import com.nearme.wappay.util.TradeNoUtil;

import java.util.HashMap;

public class PayRequest {
	public static String getBody(Context context, String pwd,
			String orderInfo) {
		// The object is built by concatenation, not by a JSON library. For example, orderInfo
		// "count":"1", pwd abc and pay_type 2 give {"count":"1","payPwd":"abc","payType":"2"}. An
		// empty orderInfo yields text starting with "{,".
		String payBody = "{" + orderInfo + "," + "\"" + "payPwd" + "\"" + ":"
				+ "\"" + pwd + "\"" + "," + "\"" + "payType" + "\"" + ":"
				+ "\"" + SessionManager.pay_type + "\"" + "}";
		// There is no try block here, so any exception from encrypt reaches the caller.
		return NearMeRsa
				.encrypt(
						payBody,
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB",
						true);
	}

	public static String getOrderInfo(Context ctx,
			InsideRechargeRequestModel insideRequestPayModel) {
		if (null == insideRequestPayModel) {
			return "";
		}

		String request = "";

		String partner_order = insideRequestPayModel.getOrderNo();
		String productName = insideRequestPayModel.getProductName();
		String productTotalFee = String.valueOf(insideRequestPayModel.getProductTotalFee());
		String productDescribe = insideRequestPayModel.getProductDes();
		String packageName = insideRequestPayModel.getPackageName();
		// The partner code and the signature below are taken from the model, not from
		// SessionManager as in CreateOrderRequest.
		String partnerId = insideRequestPayModel.getPartnerId();
		String notify_url = insideRequestPayModel.getNotifyUrl();
		String operateTime = TradeNoUtil.getTime();
		String sign = insideRequestPayModel.getSign();
		String ssoid = SessionManager.getUid();
		String imei = TradeNoUtil.getIMEINO(ctx);
		String mobileNumber = MobileInfoUtility.getPhoneNo(ctx);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("partner_order", partner_order);
		map.put("price", productTotalFee);
		map.put("product_desc", productDescribe);
		map.put("productName", productName);
		map.put("count", "1");
		map.put("appPackage", packageName);
		map.put("partner_code", partnerId);
		map.put("notify_url", notify_url);
		map.put("operateTime", operateTime);
		map.put("sign", sign);
		map.put("ssoid", ssoid);
		map.put("imei", imei);
		map.put("mobileNumber", mobileNumber);

		map.put("system_order", SessionManager.system_request_id);
		// If mapToJson throws, or its output is too short for the substring, the exception is
		// swallowed and "" is returned.
		try {
			request = ParameterUtil.mapToJson(map);
			// strip the outer braces so the fields can be embedded in the pay body
			request = request.substring(1, request.length() - 1);
			LogUtility.d("com.nearme.pay", "request=" + request);

		} catch (Exception e) {
		}
		return request;
	}
}
