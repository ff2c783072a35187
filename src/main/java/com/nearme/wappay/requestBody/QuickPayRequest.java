/*
 * Builds the encrypted request body for a quick payment from a PayRequestModel plus session, app
 * and device data. getBody puts order, user, device and callback fields into a string map. It
 * signs the quoted field string from getSignContent with AppInfo's RSA private key, turns the map
 * into JSON and encrypts that with a fixed RSA public key through NearMeRsa. It reads static state
 * in SessionManager (user_ssoid and payRequestModel) and in AppInfo, so these must be set before
 * getBody is called.
 */
package com.nearme.wappay.requestBody;

import android.content.Context;

import com.nearme.wappay.AppInfo;
import com.nearme.wappay.PayRequestModel;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.HelpUtil;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.ParameterUtil;
import com.nearme.wappay.util.StringUtil;

import java.util.HashMap;

public class QuickPayRequest {
	/**
	 * Returns "" for a null model. Otherwise it returns the Base64 ciphertext, which is null if
	 * NearMeRsa.encrypt fails, or "" if mapToJson throws.
	 */
	public static String getBody(Context context, PayRequestModel requestModel) {
		if (requestModel == null) {
			return "";
		}

		HashMap<String, String> myMap = new HashMap<String, String>();

		myMap.put("ssoid", SessionManager.user_ssoid);
		LogUtility.e("ssoid", "ssoid=" + SessionManager.user_ssoid);

		// Price is derived with the same two helpers as in getSignContent, so the signed price
		// text and the sent price text are identical.
		String price = HelpUtil.formatPrice(HelpUtil.convertYuanToFen(requestModel.getGoodsPrice()));
		myMap.put("price", price);
		LogUtility.e("price", "price=" + price);

		myMap.put("productDesc", requestModel.getGoodsDescribe());
		LogUtility.e("productDesc", "productDesc=" + requestModel.getGoodsDescribe());

		myMap.put("productName", requestModel.getGoodsName());
		LogUtility.e("productName", "productName=" + requestModel.getGoodsName());

		myMap.put("count", String.valueOf(requestModel.getGoodsNum()));
		LogUtility.e("count", "count=" + String.valueOf(requestModel.getGoodsNum()));

		myMap.put("appPackage", requestModel.getPackageName());
		LogUtility.e("appPackage", "appPackage=" + requestModel.getPackageName());

		myMap.put("partnerId", requestModel.getPartner_id());
		LogUtility.e("partnerId", "partnerId=" + requestModel.getPartner_id());

		// attach is always sent empty and is not part of the signed string.
		myMap.put("attach", "");
		LogUtility.e("attach", "attach=");

		// Only eight fields are signed; imei, callBackUrl, model, channelId, ver, source and
		// attach are sent outside the signature.
		String signString = getSignContent(requestModel);

		LogUtility.e("signStr", "signStr=" + signString);
		String sign = "";
		// With no private key configured the sign field is sent as "". NearMeRsa.sign returns null
		// if signing throws.
		if (!StringUtil.isEmpty(AppInfo.RSA_PRIVATE_KEY))
			sign = NearMeRsa.sign(signString, AppInfo.RSA_PRIVATE_KEY);
		myMap.put("sign", sign);
		LogUtility.e("sign", "sign=" + sign);

		String imeiString = MobileInfoUtility.getIMEINOStr(context);
		myMap.put("imei", MobileInfoUtility.getIMEINOStr(context));
		LogUtility.e("imei", "imei=" + imeiString);

		// callBackUrl falls back to "" when AppInfo.NOTIFY_URL is empty.
		String NOTIFY_URL = "";
		if (!StringUtil.isEmpty(AppInfo.NOTIFY_URL))
			NOTIFY_URL = AppInfo.NOTIFY_URL;

		myMap.put("callBackUrl", NOTIFY_URL);
		LogUtility.e("callBackUrl", "callBackUrl=" + NOTIFY_URL);

		myMap.put("partnerOrder", requestModel.getGoodsOrderNo());
		LogUtility.e("partnerOrder", "partnerOrder=" + requestModel.getGoodsOrderNo());

		myMap.put("model", MobileInfoUtility.getMobileModel());
		LogUtility.e("model", "model=" + MobileInfoUtility.getMobileModel());

		myMap.put("channelId", requestModel.getPay_channel());
		LogUtility.e("channelId", "channelId=" + requestModel.getPay_channel());

		myMap.put("ver", "1.2");
		LogUtility.e("ver", "ver=1.2");

		// source comes from SessionManager.payRequestModel, not from the requestModel argument. A
		// null session model throws NullPointerException here, before the try block.
		myMap.put("source", SessionManager.payRequestModel.getSource());
		LogUtility.e("source", "source=" + SessionManager.payRequestModel.getSource());

		String request = "";

		try {
			request = ParameterUtil.mapToJson(myMap);
			LogUtility.e("request", "request=" + request);
			// Passing true selects the X.509 public-key path in NearMeRsa.encrypt, and crypt
			// splits the JSON bytes into cipher blocks.
			request = NearMeRsa
					.encrypt(
							request,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB",
							true);
			LogUtility.e("request", "request=" + request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogUtility.i("errRequest", "request=" + request);

		return request;
	}

	/**
	 * Builds key="value" pairs in this fixed order, joined by & with no trailing &. For example,
	 * ssoid 42 and count 1 give ssoid="42"&appPackage="…"&…&count="1". A null getter result is
	 * concatenated as the text null.
	 */
	public static String getSignContent(PayRequestModel requestModel) {
		StringBuilder builder = new StringBuilder();
		builder.append("ssoid=\"" + SessionManager.user_ssoid + "\"&");
		builder.append("appPackage=\"" + requestModel.getPackageName() + "\"&");
		builder.append("partnerId=\"" + requestModel.getPartner_id() + "\"&");
		builder.append("partnerOrder=\"" + requestModel.getGoodsOrderNo() + "\"&");
		builder.append("productName=\"" + requestModel.getGoodsName() + "\"&");
		builder.append("productDesc=\"" + requestModel.getGoodsDescribe() + "\"&");
		builder.append("price=\"" + HelpUtil.formatPrice(HelpUtil.convertYuanToFen(requestModel.getGoodsPrice()))
				+ "\"&");
		builder.append("count=\"" + requestModel.getGoodsNum() + "\"");
		return builder.toString();
	}
}
