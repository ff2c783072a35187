/*
 * Stand-in for the Yeepay plugin SDK's pay screen (com.yeepay.android.plugin.YeepayPlugin), started for a
 * result with the order's customerNumber, requestId, amount, productName, productDesc, support, time and
 * hmac. No Yeepay payment is made on this machine: the screen closes at once as when the user leaves it,
 * RESULT_CANCELED with no data.
 */
package com.yeepay.android.plugin;

import android.app.Activity;
import android.os.Bundle;

public class YeepayPlugin extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
