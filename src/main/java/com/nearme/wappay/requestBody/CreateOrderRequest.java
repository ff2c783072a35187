/*
 * Builds the encrypted, URL-encoded request body for creating an order, plus a separate map of
 * device header fields. getBody copies fields from an InsideRechargeRequestModel, values held in
 * SessionManager and device details into a flat string map. It serialises the map with
 * ParameterUtil.mapToJson, passes the JSON through NearMeRsa.encrypt with a fixed key string, and
 * then URL-encodes the result. It also writes the order number into
 * SessionManager.partner_request_id, so later readers of that field see the last order built here.
 * getHeaderMap does not depend on getBody and returns its map unencoded.
 */
package com.nearme.wappay.requestBody;

import android.content.Context;

import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.ParameterUtil;
import com.nearme.wappay.util.PluginUtil;
import com.nearme.wappay.util.SystemInfoHelpeUtil;
import com.nearme.wappay.util.TradeNoUtil;

import java.net.URLEncoder;
import java.util.HashMap;

public class CreateOrderRequest {

	public static String getBody(Context ctx,
			InsideRechargeRequestModel insideRequestPayModel) {
		String request = "";
		String partnerId = "";
		// This runs before the null check, so PluginUtil.getPluginType is called even when the
		// model is null and the method returns "".
		int plugin = PluginUtil.getPluginType(ctx);
		// A null model yields an empty string instead of an exception, so callers must treat "" as
		// no body.
		if (null == insideRequestPayModel) {
			return request;
		}
		String partner_order = insideRequestPayModel.getOrderNo();
		String productName = insideRequestPayModel.getProductName();
		String productTotalFee = String.valueOf(insideRequestPayModel.getProductTotalFee());
		String productDescribe = insideRequestPayModel.getProductDes();
		String payType = insideRequestPayModel.getPayType();
		String token = insideRequestPayModel.getToken();
		String tokenSecret = insideRequestPayModel.getTokenSecret();
		
		String rate = insideRequestPayModel.getRate();
		String currencyName = insideRequestPayModel.getCurrencyName();
		String payAmount = insideRequestPayModel.getPayAmount();
		String packageName = insideRequestPayModel.getPackageName();
		String appVersion = insideRequestPayModel.getAppVersion();
		// The partner code comes from the session, not from the model, unlike
		// PayRequest.getOrderInfo, which uses the model's partner id.
		partnerId = SessionManager.create_vc_partner_id;
		LogUtility.e("partnerId", "partnerId=" + SessionManager.create_vc_partner_id);
		String notify_url = insideRequestPayModel.getNotifyUrl();
		String operateTime = TradeNoUtil.getTime();
		// The signature is copied from the session as-is; nothing here computes or checks it.
		String sign = SessionManager.start_recharge_plugin_sign;
		LogUtility.e("SessionManager.start_recharge_plugin_sign",
				"sign=" + sign);
		String ssoid = SessionManager.getUid();
		String imei = TradeNoUtil.getIMEINO(ctx);
		String mobileNumber = MobileInfoUtility.getPhoneNo(ctx);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("partner_order", partner_order);
		map.put("price", productTotalFee);
		map.put("product_desc", productDescribe);
		map.put("productName", productName);
		map.put("payType", payType);
		LogUtility.i("BBB", "payType" + payType);
		map.put("token", token);
		map.put("tokenSecret", tokenSecret);
		map.put("rate", rate);
		LogUtility.i("BBB", "rate" + rate);
		map.put("currencyName", currencyName);
		LogUtility.i("BBB", "currencyName" + currencyName);
		map.put("payAmount", payAmount);
		LogUtility.i("BBB", "payAmount" + payAmount);
		// The count is always "1", and the "virtual" flag is always "1" for this body.
		map.put("count", "1");
		map.put("appPackage", packageName);
		map.put("appVersion", appVersion);
		map.put("partner_code", partnerId);
		map.put("notify_url", notify_url);
		map.put("operateTime", operateTime);
		map.put("sign", sign);
		map.put("ssoid", ssoid);
		map.put("imei", imei);
		map.put("mobileNumber", mobileNumber);
		map.put("plugin", String.valueOf(plugin));
		map.put("channelId", SessionManager.payChannel);
		map.put("virtual", "1");
		
		// The boolean is mapped to "1" or "0", so the onlyRecharge key is present in every body.
		if(SessionManager.onlyRecharge){
			map.put("onlyRecharge", "1");
			LogUtility.e("onlyRecharge", "onlyRecharge=1");
		}else{
			map.put("onlyRecharge", "0");
			LogUtility.e("onlyRecharge", "onlyRecharge=0");
		}
		
		// This is set before serialisation, so the order number is recorded even if the encryption
		// below fails.
		SessionManager.partner_request_id = partner_order;
		// Exceptions are swallowed, and request keeps the last value assigned. If mapToJson
		// throws, "" is returned. If encrypt throws, the plain JSON is returned. If encoding
		// throws, the encrypted text is returned unencoded.
		try {
			request = ParameterUtil.mapToJson(map);
			request = NearMeRsa
					.encrypt(
							request,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB",
							true);
			// The one-argument URLEncoder.encode uses the platform default charset. Of the
			// builders in this package, only getBody URL-encodes its result.
			request=URLEncoder.encode(request);
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * There is no null check here, so a null model throws NullPointerException at the
	 * getInterfaceVersion call.
	 */
	public static HashMap<String,String> getHeaderMap(Context ctx,InsideRechargeRequestModel insideRequestPayModel)
	{
		HashMap<String,String> header=new HashMap<String, String>();
		String interfaceVer=insideRequestPayModel.getInterfaceVersion();
		String model=SystemInfoHelpeUtil.getModel();
		// The IMEI comes from MobileInfoUtility here, while getBody takes it from
		// TradeNoUtil.getIMEINO.
		String imei=MobileInfoUtility.getIMEINO(ctx);
		String apnType=MobileInfoUtility.getApnTypeStr(ctx);
		String osVersion=SystemInfoHelpeUtil.getSDKVersionStr();
		String manufacturer=SystemInfoHelpeUtil.getManufacture();
		header.put("interfaceVer", interfaceVer);
		header.put("model", model);
		header.put("imei", imei);
		header.put("apnType", apnType);
		header.put("osVersion", osVersion);
		header.put("manufacturer", manufacturer);
		
		// The model and imei log lines call helpers again instead of reading the stored header
		// values, and the manufacturer is not logged.
		LogUtility.d("header", "interfaceVer="+interfaceVer);
		LogUtility.d("header", "model="+MobileInfoUtility.getMobileModel());
		LogUtility.d("header", "imei="+MobileInfoUtility.getIMEINO(ctx));
		LogUtility.d("header", "apnType="+apnType);
		LogUtility.d("header", "osVersion="+osVersion);
		
		return header;
	}
}
