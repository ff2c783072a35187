/*
 * Builds a recharge result as JSON with resultCode, resultMsg and balance, and can parse it
 * straight back into a NearMeRechargeResult through JsonParser.
 */
package com.nearme.wappay;

import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.util.ParameterUtil;

import java.util.HashMap;

/**
 *描述：优惠购买结果
 */
public class RechargeResponseModel {

    /**
     * 创建返回结果
     *
     * @param resultCode 返回码
     * @param resultMsg  返回信息
     * @param balance    余额
     * @return 结果json串，转换失败时为空串
     */
    public static String setResult(int resultCode, String resultMsg, String balance) {
        HashMap<String, String> linksMap = new HashMap<String, String>();

        // As a side effect, this guarantees SessionManager.rechargeRequestModel is non-null by
        // installing a default request with only the partner id set.
        if (SessionManager.rechargeRequestModel == null) {
            SessionManager.rechargeRequestModel = new RechargeRequestModel();
        }

        linksMap.put("resultCode", String.valueOf(resultCode));
        linksMap.put("resultMsg", resultMsg);
        linksMap.put("balance", balance);//余额
        String resultJson = "";
        // Any exception from mapToJson is swallowed, leaving the empty string, which
        // getRechargeResult then hands to the parser.
        try {
            resultJson = ParameterUtil.mapToJson(linksMap);// json
        } catch (Exception e) {

        }
        return resultJson;

    }

    public static NearMeRechargeResult getRechargeResult(int resultCode, String resultMsg, String balance) {
        return JsonParser.getNearMeRecargeResult(setResult(resultCode, resultMsg, balance));

    }

}
