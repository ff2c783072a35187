/*
 * Builds the JSON result of a recharge by merging the caller's result message, code and signature
 * with the order details held in SessionManager.insideRechargeRequestModel.
 */
package com.nearme.wappay;

import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.util.ParameterUtil;

import java.util.HashMap;

public class InsideRechargeResponseModel {
	public static String SUCCESS = "success";
	public static String FAIL = "fail";
	public void setUserId(){
		
	}
	
	/**
	 * Every key is always present: when no request is stored, a placeholder with empty product
	 * fields and a null package is installed in SessionManager for this and later calls, and the
	 * message is forced to fail. The message goes under pay_result and the code under pay_status;
	 * product_count is fixed at 1. If mapToJson throws, the result is an empty string.
	 */
	public static String setResult( String pay_resultMsg, String pay_resultCode, String sign ) {
		HashMap<String, String> hashMap = new HashMap<String, String>();

		if( SessionManager.insideRechargeRequestModel == null ) {
			SessionManager.insideRechargeRequestModel = new InsideRechargeRequestModel(null, new Product(), null);
			pay_resultMsg = "fail";
		}
		hashMap.put("partner_id", SessionManager.insideRechargeRequestModel.getPartnerId());
		hashMap.put("partner_order", SessionManager.insideRechargeRequestModel.getOrderNo());
		hashMap.put("product_name", SessionManager.insideRechargeRequestModel.getProductName());
		hashMap.put("product_describe", SessionManager.insideRechargeRequestModel.getProductDes());
		hashMap.put("product_totle_fee", SessionManager.insideRechargeRequestModel.getProductTotalFee());
		hashMap.put("product_count", "1");
		hashMap.put("packageName", SessionManager.insideRechargeRequestModel.getPackageName());
		hashMap.put("notify_url", SessionManager.insideRechargeRequestModel.getNotifyUrl());
		hashMap.put("pay_result", pay_resultMsg);
		hashMap.put("pay_status", pay_resultCode);
	    hashMap.put("sign", sign);
		String insideRechargeResponseJsonStr = "";
		try {
			insideRechargeResponseJsonStr = ParameterUtil.mapToJson(hashMap);
		} catch (Exception e) {
		}
		return insideRechargeResponseJsonStr;
	}
	
	
	/**
	 * 获取充值返回结果;
	 * @param pay_resultMsg 充值返回结果。 传递InsideRechargeResponseModel.SUCCESS 或 InsideRechargeResponseModel.FAIL。
	 * @param pay_resultCode 返回状态码
	 * @param sign RSA签名
	 * @return 充值返回结果的JSON字符串
	 */
	public static String getInsideRechargeResult( String pay_resultMsg, String  pay_resultCode, String sign) {
		return setResult(pay_resultMsg, pay_resultCode, sign);
	}

}
