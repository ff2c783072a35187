/*
 * Shows the registration terms in a WebView. onResume looks up the WebView, then builds the page
 * address from getUserCenterEnv plus a page chosen by the device's country, installs clients that
 * keep link navigation inside the view and copy the page title to the activity, enables JavaScript
 * and loads the page. Because this runs on every resume, the page reloads each time the screen
 * comes back.
 */
package com.nearme.ucplugin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nearme.ucplugin.util.GetResource;
import com.oppo.common.EnvConstants;

import java.util.Locale;

public class RegPrivacyActivity extends Activity {

	Context ctx;
	private WebView webView;
	private String url;
	public static final int SERVER_NORMAL = 0;
	public static final int SERVER_TEST = 1;
	public static final int SERVER_DEV = 2;
	/**
	 * These values are the cases matched against EnvConstants.ENV in getUserCenterEnv.
	 */
	public static final int SERVER_GAMMA = 3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		setContentView(GetResource.getLayoutResource(ctx, "uc_act_reg_privacy"));
	}

	@Override
	public void onResume() {
		// initView must come first, because initData dereferences webView.
		initView();
		initData();
		super.onResume();
	}

	public int getVersionCode() {
		PackageManager manager = this.getPackageManager();
		int code = 0;
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Stays 0 if the package lookup fails.
		return code;
	}

	public static String getUserCenterEnv(){
		String env = "http://uc.portal.example/usercenter/";
		
		// An ENV value outside 0 to 3 keeps the default base assigned above.
		switch (EnvConstants.ENV) {
		case SERVER_NORMAL:
			env = "http://uc.portal.example/usercenter/";
			break;
		case SERVER_TEST:
			env="http://uc1.staging.example:8087/newuser/";
			break;
		case SERVER_DEV:
			env="http://ucenterdev1.staging.example:8087/usercenter/";
			break;
		case SERVER_GAMMA:
			env="http://uc2.staging.example/usercenter/";
			break;
		}
		// A nearme.uc.web system property, when set, overrides the base chosen by the switch.
		return System.getProperty("nearme.uc.web", env);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {
		url = getUserCenterEnv()+"document/130";
		// Only the country code is compared: en_US gets the English page, while any unlisted
		// country, such as GB, gets the same page as CN.
		if (Locale.getDefault().getCountry().equals("CN")) {
			url += "/register_simple.html";
		} else if (Locale.getDefault().getCountry().equals("TW")) {
			url += "/register_traditional.html";
		} else if (Locale.getDefault().getCountry().equals("US")) {
			url += "/register_english.html";
		} else if (Locale.getDefault().getCountry().equals("TH")) {
			url += "/register_th.html";
		} else {
			url += "/register_simple.html";
		}
		webView.getSettings().setSupportZoom(false);
		webView.setWebViewClient(new WebViewClient() {
			// Loading the URL in this view and returning true keeps followed links inside the
			// WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				RegPrivacyActivity.this.setTitle(title);
				super.onReceivedTitle(view, title);
			}

		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	private void initView() {
		webView = (WebView) findViewById(GetResource.getIdResource(ctx, "wv_web"));

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch(keyCode){
		    case KeyEvent.KEYCODE_BACK:
		      finish();
		      break;
		    // The search key is consumed and ignored, while back finishes the activity before
		    // passing on to super.
		    case KeyEvent.KEYCODE_SEARCH:
		      return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
