/*
 * Starts a NearMePay payment for a theme product. The static block sets the partner id and RSA
 * private key on AppInfo once, when the class loads. pay() then copies the callback URL, order
 * number and cost from a purchase status response into the payment request.
 */
package com.nearme.themespace.pay;

import android.app.Activity;

import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.protocol.response.GetPurchaseStatusResponseProtocol;
import com.nearme.wappay.AppInfo;
import com.nearme.wappay.GoodsInfo;
import com.nearme.wappay.NearMePay;
import com.nearme.wappay.PayExtraInfo;
import com.nearme.wappay.PayRequestModel;

public class PayUtils {

	static {
		AppInfo.PARTNER_ID = "YOUR_PARTNER_ID";
		AppInfo.RSA_PRIVATE_KEY = Key.RSA_PRIVATE_KEY;
	}

	public static void pay(Activity payForm, ProductDetilsInfo product,
			String uid, GetPurchaseStatusResponseProtocol.PurchaseStatusResponse status) {
		// A null uid is not checked here; it is passed through as given.
		if (payForm == null || product == null || status == null) {
			return;
		}
		AppInfo.NOTIFY_URL = status.getCallback();
		// purchase cost is given in hundredths of the currency unit
		double pricf_f = (double) status.getPurchaseCost() / 100;

		// Example: a cost of 1250 becomes 12.5 and so "12.5", while 100 becomes "1.0".
		String price = pricf_f + "";
		GoodsInfo goodsInfo = new GoodsInfo(status.getOrderNum(),
				product.name, product.name, price, 1);
		PayExtraInfo extraInfo = new PayExtraInfo(uid, "", "手机主题");

		PayRequestModel payRequestModel = new PayRequestModel(payForm,
				goodsInfo, extraInfo);
		NearMePay nearMePay = new NearMePay(payForm);
		nearMePay.pay(payRequestModel, true, true, true);
	}

}
