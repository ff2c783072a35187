/*
 * Builds the encrypted body for querying a third-party payment. It takes the partner code, partner
 * order and package from the model, and the system order and pay type from SessionManager.
 */
package com.nearme.wappay.requestBody;

import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.ParameterUtil;

import java.util.HashMap;

public class QueryThirdPayRequest {

	/**
	 * There is no null check, so a null model throws at getPartnerId. If mapToJson throws, "" is
	 * returned. If encrypt throws, the plain JSON already assigned is returned.
	 */
	public static String getBody(InsideRechargeRequestModel model) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("partner_code", model.getPartnerId());
		map.put("partner_order", model.getOrderNo());
		map.put("system_order", SessionManager.system_request_id);
		map.put("appPackage", model.getPackageName());
		map.put("payType", String.valueOf(SessionManager.pay_type));
		
		String query_request = "";
		try {
			query_request = ParameterUtil.mapToJson(map);
			LogUtility.d("com.nearme.pay", "query_request=" + query_request);
			query_request = NearMeRsa
					.encrypt(
							query_request,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB",
							true);
		} catch (Exception e) {

		}

		return query_request;
	}

}
