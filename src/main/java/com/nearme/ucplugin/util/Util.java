/*
 * Android helpers for UTF-8 decoding, showing a view only while an EditText has text, checking
 * connectivity, toasts and one-button dialogs, and reading manifest meta-data. getAppKey and
 * getAppKeySecret switch on Constants.SERVER_DECISION, the value that also chooses the hosts, so
 * the credentials read match the selected server.
 */
package com.nearme.ucplugin.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

public class Util {

	public static String getUTF8String(byte[] data) {
		// Null data yields an empty string instead of an exception.
		return data == null ? "" : getUTF8String(data, 0, data.length);
	}

	public static String getUTF8String(byte[] data, int offset, int len) {
		String output = "";
		try {
			// An UnsupportedEncodingException leaves the empty string. An out-of-range offset or
			// len is not caught and throws.
			output = data == null ? "" : new String(data, offset, len, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return output;
	}

	public static void addTextWatcher(final EditText editText, final View view) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit: the companion view is shown while the field has text and
				// hidden, with its layout space kept, when the field is empty.
				if (TextUtils.isEmpty(editText.getText())) {
					view.setVisibility(View.INVISIBLE);
				} else {
					view.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public static boolean isNetWorking(Context ctx) {
		ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Returns on the first CONNECTED entry. A missing ConnectivityManager, a null
					// array or no connected entry gives false.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 显示提示信息
	 * @param ctx
	 *            显示的上下文，一般时当前界面的Act
	 * @param message
	 *            所要现实的消息
	 */
	public static void shortToast(Context ctx, String message) {
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 
	 * 显示提示信息
	 * @param ctx
	 *            显示的上下文，一般时当前界面的Act
	 * @param resId
	 *            提示信息的id，注意，这是id
	 */
	public static void shortToast(Context ctx, int resId) {
		Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 拿到包名
	 * @param context
	 * @return
	 */
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * 创建Dailog
	 * @param ctx
	 * @param resTile
	 * @param resMsg
	 * @param resPosBtn
	 */
	public static void createDialog(Context ctx, int resTile, int resMsg,
			int resPosBtn) {
		// A null button listener still dismisses the dialog when the button is tapped.
		AlertDialog dialog = new AlertDialog.Builder(ctx).setTitle(resTile)
				.setMessage(resMsg).setPositiveButton(resPosBtn, null).create();
		dialog.show();
	}
	/**
	 * 创建Dailog
	 * @param ctx
	 * @param resTile
	 * @param msg
	 * @param resPosBtn
	 */
	public static void createDialog(Context ctx, int resTile, String msg,
			int resPosBtn) {
		AlertDialog dialog = new AlertDialog.Builder(ctx).setTitle(resTile)
				.setMessage(msg).setPositiveButton(resPosBtn, null).create();
		dialog.show();
	}
	
	public static String getMetaData(Context context, String keyName) {
		Object value = null;
		try {
			ApplicationInfo appi = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = appi.metaData;
			// A missing meta-data bundle throws NullPointerException here, which is caught, so
			// value stays null.
			value = bundle.get(keyName);
		} catch (Exception e) {
		}
		// String.valueOf on a null Object returns the text "null", not a Java null. An integer
		// meta-data value comes back as its digits.
		return String.valueOf(value);
	}

	/**
	 * 根据服务器的appKey在从清单文件中拿到对应的appKey
	 * @param context
	 * @return
	 */
	public static String getAppKey(Context context) {
		// The release key is the fallback for any SERVER_DECISION outside the four cases. TEST and
		// DEV both read the test key.
		String appKey = getMetaData(context, "uc_AppKey_release");
		switch (Constants.SERVER_DECISION) {
		case Constants.SERVER_TEST:
			appKey = getMetaData(context, "uc_AppKey_test");
			break;

		case Constants.SERVER_NORMAL:
			appKey = getMetaData(context, "uc_AppKey_release");
			break;
		case Constants.SERVER_DEV:
			appKey = getMetaData(context, "uc_AppKey_test");
			break;
		case Constants.SERVER_GAMMA:
			appKey = getMetaData(context, "uc_AppKey_gamma");
			break;
		default:
			break;
		}

		return appKey;
	}
	/**
	 * 根据服务器的appKeySecret在从清单文件中拿到对应的appKeySecret
	 * @param context
	 * @return
	 */
	public static String getAppKeySecret(Context context) {
		// Uses the same environment mapping as getAppKey, so the secret always pairs with the key
		// read there.
		String appKeySecret = getMetaData(context, "uc_AppKeySecret_release");
		switch (Constants.SERVER_DECISION) {
		case Constants.SERVER_TEST:
			appKeySecret = getMetaData(context, "uc_AppKeySecret_test");
			break;
		case Constants.SERVER_NORMAL:
			appKeySecret = getMetaData(context, "uc_AppKeySecret_release");
			break;
		case Constants.SERVER_DEV:
			appKeySecret = getMetaData(context, "uc_AppKeySecret_test");
			break;
		case Constants.SERVER_GAMMA:
			appKeySecret = getMetaData(context, "uc_AppKeySecret_gamma");
			break;
		default:
			break;
		}
		return appKeySecret;
	}

	/**
	 * 根据服务器的productCode在从清单文件中拿到对应的productCode
	 * @param context
	 * @return
	 */
	public static int getAppCode(Context context) {
		// If uc_product_code is missing, getMetaData returns "null", and parseInt throws
		// NumberFormatException, which is not caught here.
		return Integer.parseInt(getMetaData(context, "uc_product_code"));
	}

}
