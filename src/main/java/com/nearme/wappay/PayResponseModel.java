/*
 * Turns a payment outcome into a result by merging it with the order stored in
 * SessionManager.payRequestModel, first as JSON text and then, through JsonParser, as a
 * NearMePayResult.
 */
package com.nearme.wappay;

import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.util.ParameterUtil;

import java.util.HashMap;

public class PayResponseModel {
	
	public void setUserId(){
		
	}
	
	/**
	 * When no request is stored, a placeholder with a null context and a fresh GoodsInfo is
	 * installed in SessionManager for later calls too, and the message is forced to fail. Code and
	 * count are stored as decimal text, so code 0 becomes "0". If mapToJson throws, the result is
	 * an empty string.
	 */
	public static String setResult(int pay_resultCode,   String pay_resultMsg, String sign ) {
		HashMap<String, String> hashMap = new HashMap<String, String>();

		if( SessionManager.payRequestModel == null ) {
			SessionManager.payRequestModel = new PayRequestModel(null, new GoodsInfo(), null);
			pay_resultMsg = "fail";
		}
		hashMap.put("partner_id", SessionManager.payRequestModel.getPartner_id());
		hashMap.put("package_name", SessionManager.payRequestModel.getPackageName());
		hashMap.put("notify_url", SessionManager.payRequestModel.getNotify_url());
		hashMap.put("pay_resultCode", String.valueOf(pay_resultCode));
		hashMap.put("pay_resultMsg", pay_resultMsg);
		hashMap.put("goods_order", SessionManager.payRequestModel.getGoodsOrderNo());
		hashMap.put("goods_name", SessionManager.payRequestModel.getGoodsName());
		hashMap.put("goods_describe", SessionManager.payRequestModel.getGoodsDescribe());
		hashMap.put("goods_price", SessionManager.payRequestModel.getGoodsPrice());
		hashMap.put("goods_num", String.valueOf( SessionManager.payRequestModel.getGoodsNum()));
		
	    hashMap.put("sign", sign);
		String payResponseJsonStr = "";
		try {
			payResponseJsonStr = ParameterUtil.mapToJson(hashMap);
		} catch (Exception e) {
		}
		return payResponseJsonStr;
	}
	
	
	/**
	 * 获取支付返回结果;
	 * @param pay_resultCode 支付结果码
	 * @param pay_resultMsg  提示信息
	 * @param sign RSA签名
	 * @return NearMePayResult 支付返回实体类
	 */
	public static NearMePayResult getPayResult( int pay_resultCode,   String pay_resultMsg, String sign) {
		// Builds the JSON with setResult and parses it straight back; after a failed mapToJson the
		// parser receives an empty string.
		return JsonParser.getNearMePayResult(setResult(pay_resultCode, pay_resultMsg, sign));
	}


}
