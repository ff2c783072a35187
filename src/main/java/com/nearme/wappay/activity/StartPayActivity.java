/*
 * Runs a payment flow inside a WebView. onCreate reads the recharge request from the intent,
 * resets shared session state and configures the WebView. If the product fee passes checkProduct,
 * it then loads the create-order URL with headers from CreateOrderRequest. Pages drive the
 * activity through JSInterface, exposed to JavaScript as "nearmepay", whose methods toggle the
 * close button, back key, toast length and timeout, show dialogs, launch a channel plugin activity
 * or end with a result. Two one-second TimerTask countdowns message timeHandler, which reports a
 * plugin start failure to the page or offers a reload. Page callbacks, timers and the bridge share
 * the static URL and flag fields.
 */
package com.nearme.wappay.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.InsideRechargeResponseModel;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.dialog.DialogCreator;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.model.UploadErrModel;
import com.nearme.wappay.requestBody.CreateOrderRequest;
import com.nearme.wappay.task.UploadErrMsgTask;
import com.nearme.wappay.thread.QueryWapPayResult;
import com.nearme.wappay.util.Constants;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.StringUtil;
import com.nearme.wappay.util.ToastUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class StartPayActivity extends BasePluginActivity {

	/**
	 * Created in initData on the main thread; bridge methods post onto it because WebView calls
	 * JavascriptInterface methods on a background thread, not the UI thread.
	 */
	private Handler								 postHandler;
	/**
	 * Set in onCreate and used as the Context for resources, dialogs, plugin launches and results,
	 * including from the handlers and inner classes.
	 */
	public static StartPayActivity				 instance;

	// zhanshi ui
	private static WebView 						 mWebView;
	private TextView							 tvTitle;
	private ViewSwitcher						 showPayVs;
	private Button								 buttonReload;
	private Button								 buttonClosedApp;
	//
	private InsideRechargeRequestModel			 insideRechargeRequestModel;
	/**
	 * URL that last failed in onReceivedError; the reload button and reloadFailUrl load it again
	 * when it is non-empty.
	 */
	private static String						 reloadlURL;
	/**
	 * Updated on each onPageStarted and starts as "" from initData, so the contains and prefix
	 * checks in isShowPayResultPages and isCurrentPageCrdPage have a value to test; the timeout
	 * dialog's retry reloads it.
	 */
	private static String						 currentURL;
	/**
	 * Raw type string from the last accepted startByPayType call, handed back to the page by
	 * getPluginPayType.
	 */
	private static String						errPayType;
	/**
	 * True from onReceivedError until a reload; while set, onPageStarted skips the progress
	 * dialog, the title shows the fixed resource text and the back key goes to the superclass.
	 */
	private static boolean						 isErrorPage;
	/**
	 * Set by any onKeyDown and cleared in onPageFinished and onReceivedError, so the navigation a
	 * back press triggers starts without the progress dialog or load timer.
	 */
	private static boolean						 isGoback;
	/**
	 * Countdown length in one-second ticks, 30 by default, changeable by the page through
	 * setTimeOut; each TimerTask copies it when constructed, so a change applies from the next
	 * startTimer.
	 */
	private static int							 timeout_time;
	// ui text
	private String								 dialog_msg;
	private String								 tips_title;
	private String								 tips_msg;
	//
	private UploadErrModel						 uploadErrModel;
	/**
	 * One Timer shared by both countdowns: startTimer replaces it and cancelTimer cancels it for
	 * either code, which stops whatever task is scheduled on it.
	 */
	private Timer								 timer;
	private StartPluginTimeOut					 startPluginTimeOut;
	private LoadPageTimeOut						 loadPageTimeOut;
	/**
	 * Lets the first onResume show the progress dialog without restarting the load timer.
	 */
	private boolean								 isFirstStartWebview;
	/**
	 * Toggled by the page; when false onKeyDown hands keys straight to the superclass instead of
	 * WebView history.
	 */
	private boolean								 isBackEnabled;
	/**
	 * Chooses between long and short toasts in both showToast overloads.
	 */
	private boolean								 isLongTime;

	private static final String										JS_NEARME_PAY								= "nearmepay";

	/**
	 * Receives the QueryWapPayResult outcome. For what 10010, obj is a PayResult: result_code
	 * "8888" keeps it in SessionManager and reports 8888 with its sign_partner, any other code
	 * clears it and reports 8002. For 10011 the result is cleared and 8001 reported. Any message,
	 * including unknown what values, then reaches closeApp.
	 */
	private Handler								 queryWapResultHandler						= new Handler() {

																						@Override
																						public void handleMessage(Message msg) {
																							super.handleMessage(msg);

																							switch (msg.what) {
																								case 10010:
																									LogUtility.i("closeWap", "handlemessage=OK");
																									PayResult payResult = (PayResult) msg.obj;
																									LogUtility.i("com.nearme.wappay", "result_code=" + payResult.result_code);
																									String errCode = payResult.result_code;
																									if (errCode.equals(String.valueOf(8888))) {
																										SessionManager.payResult = payResult;
																										LogUtility.i("sign_partner", "sign_partner=" + SessionManager.payResult.sign_partner);
																										returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8888), SessionManager.payResult.sign_partner);
																									} else {
																										SessionManager.payResult = null;
																										returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8002), "");
																									}
																									break;
																								case 10011:
																									SessionManager.payResult = null;

																									returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8001), "");
																									break;
																								default:
																									break;
																							}
																							LogUtility.i("closeWap", "zhunbei diaoyong closeApp()");
																							closeApp();
																						}

																					};

	/**
	 * Handles countdown expiry on the main thread and removes the progress dialog (id 2) before
	 * acting on the code.
	 */
	Handler                                         timeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			removeMyDialog(2);

			switch (msg.what) {
				// Plugin start timed out: stop the countdown, upload error 1003 and let the page
				// react through its isError() function.
				case 13:
					cancelTimer(13);

					uploadErrModel = new UploadErrModel("1003", "start plugin fail");
					UploadErrMsgTask uploadErrMsgTask = new UploadErrMsgTask(instance, uploadErrModel);

					uploadErrMsgTask.upload();
					postHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mWebView != null)
							mWebView.loadUrl("javascript:isError()");
						}
					});

					break;
				// Page load timed out: show dialog 14, whose Retry reloads currentURL and Cancel
				// only dismisses.
				case 14:
					cancelTimer(14);
					showLoadingPageTimeOutTips();
					break;
			}

		}
	};

	/**
	 * findView must run first because initData and setWebView use mWebView; getIntentData must
	 * precede getProduct and loadCreateOrderPage, which read insideRechargeRequestModel.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(GetResource.getLayoutResource(instance, "nearmepay_startpay_webview"));

		findView();
		getIntentData();
		initData();
		setWebView();
		if (getProduct()) {
			loadCreateOrderPage();
		}
	}

	private void getIntentData() {
		// The log line below calls getters on this model, so the "requestInfo" extra must be
		// present.
		insideRechargeRequestModel = (InsideRechargeRequestModel) getIntent().getParcelableExtra("requestInfo");
		boolean isPort = getIntent().getBooleanExtra("isPort", false);
		setOritation(isPort);
		LogUtility.e("com.nearme.pay", "StartPayActivity--getIntentData():" + insideRechargeRequestModel.getNotifyUrl() + " " + insideRechargeRequestModel.getPackageName() + " " + insideRechargeRequestModel.getPartnerId() + insideRechargeRequestModel.getPayType() + insideRechargeRequestModel.getProductName());
		// Shared through SessionManager; getRequestUrl reads the model from there, not from this
		// field.
		SessionManager.insideRechargeRequestModel = insideRechargeRequestModel;
	}

	/**
	 * The first resume only shows the progress dialog. On later resumes, if the page is still
	 * loading (progress under 100), the dialog and load countdown that onPause removed are
	 * restored.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (isFirstStartWebview) {
			showMyDialog(2);
			isFirstStartWebview = false;
		} else if (mWebView!= null && mWebView.getProgress() < 100) {
			cancelTimer(14);
			showMyDialog(2);
			startTimer(14);
		}

		// close webview's timer
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
		} catch (Exception e) {
		}
	}

	/**
	 * Removing the dialog and both countdowns here keeps a timeout from firing while the activity
	 * is in the background.
	 */
	@Override
	protected void onPause() {
		removeMyDialog(2);
		cancelTimer(14);
		cancelTimer(13);
		super.onPause();
		// close webview's timer
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onStop() {
		removeMyDialog(2);
		cancelTimer(14);
		cancelTimer(13);
		super.onStop();
	}

	/**
	 * Maps ids to dialogs: 2 is the progress dialog with dialog_msg, 7 the price error, 14 the
	 * load-failure retry/cancel, and 15 and 16 show tips_title and tips_msg, which callers set
	 * before showMyDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 2:
			dialog = DialogCreator.createProgessingDialog(instance, id, dialog_msg, false);
			break;
		case 7:
			dialog = DialogCreator.createOneBnMsgDialog(instance, id, GetResource.getStringResource(instance, "nearmepay_title_pay"), GetResource.getStringResource(instance, "nearmepay_dialog_price_error"), GetResource.getStringResource(instance, "nearmepay_button_ok"), false);
			break;
		case 14:
			dialog = DialogCreator.createTwoBnMsgDialog(instance, id, GetResource.getStringResource(instance, "nearmepay_loading_page_fail_title"), getString(GetResource.getStringResource(instance, "nearmepay_loading_page_fail")), GetResource.getStringResource(instance, "nearmepay_button_retry"), GetResource.getStringResource(instance, "nearmepay_button_cancel"), false);
			break;
		case 15:
			dialog = DialogCreator.createOneBnMsgDialog(instance, id, tips_title, tips_msg, GetResource.getStringResource(instance, "nearmepay_button_ok"), false);
			break;
		case 16:
			dialog = DialogCreator.createOneBnMsgDialog(instance, id, tips_title, tips_msg, GetResource.getStringResource(instance, "nearmepay_button_ok"), false);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Codes 5 and 16 report a result and close, 7 reports 8006 and closes, 14 retries currentURL,
	 * and 13 and 9 dismiss. Codes 5, 16 and 9 return before the superclass handler; the rest fall
	 * through to it.
	 */
	@Override
	public void dialogPositiveButtonListener(int dialogCode) {
		switch (dialogCode) {
		case 5:
			removeMyDialog(5);
			// A stored PayResult with code 8888 is reported with its sign_partner; otherwise 8002
			// with an empty partner value.
			if (SessionManager.payResult != null && SessionManager.payResult.result_code.equalsIgnoreCase(String.valueOf(8888))) {
				returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8888), SessionManager.payResult.sign_partner);
			} else {
				returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8002), "");
			}
			closeApp();
			return;
		case 14:
			removeMyDialog(14);
			if (mWebView != null){
				mWebView.loadUrl(currentURL);
			}
			break;
		case 13:

			removeMyDialog(13);
			break;
		case 16:
			returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8011), "");
			closeApp();
			return;
		case 9:
			removeMyDialog(9);
			return;
		case 7:
			returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8006), "");
			closeApp();
			break;
		}
		super.dialogPositiveButtonListener(dialogCode);
	}

	/**
	 * Code 14 only dismisses; code 1 reports 8002 and closes the activity.
	 */
	@Override
	public void dialogNegativeButtonListener(int dialogCode) {
		switch (dialogCode) {
		case 14:
			removeMyDialog(dialogCode);
			break;

		case 1:
			removeMyDialog(dialogCode);
			returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8002), "");
			closeApp();
			break;
		}
		super.dialogNegativeButtonListener(dialogCode);
	}

	/**
	 * begin request page
	 * */

	public static void loadQueryPage() {
		// Static so it needs no activity reference; picks the success page when a PayResult is
		// stored, else the fail page, and does nothing once the WebView is released.
		if (SessionManager.payResult != null) {
			if (mWebView != null)
			mWebView.loadUrl(Constants.PAY_SUCCESS_PAGE);
		} else {
			if (mWebView != null)
			mWebView.loadUrl(Constants.PAY_FAIL_PAGE);
		}
	}

	/**
	 * end request page
	 * */

	private void findView() {
		// Views come from GetResource ids by name; the close button stays hidden until the page
		// calls setCloseEnabled.
		mWebView =  (WebView) findViewById(GetResource.getIdResource(instance, "show_pay_wv"));
		tvTitle =  (TextView) findViewById(GetResource.getIdResource(instance, "web_title"));
		buttonClosedApp =  (Button) findViewById(GetResource.getIdResource(instance, "close_bn"));
		buttonClosedApp.setVisibility(View.INVISIBLE);
		buttonClosedApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// queryWapResultHandler stores payResult only for code 8888, so a non-null value
				// here reports 8888 with its sign_partner.
				if (SessionManager.payResult != null){
					returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8888), SessionManager.payResult.sign_partner);
				}else{
					LogUtility.e("jason", "onClick");
					returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8002), "");
				}
				closeApp();
			}
		});
		showPayVs =  (ViewSwitcher) findViewById(GetResource.getIdResource(instance, "show_pay_vs"));
		buttonReload =  (Button) findViewById(GetResource.getIdResource(instance, "reload_fail_page_bn"));

		buttonReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the error flag first lets onPageStarted show progress for the reload;
				// child 0 of the ViewSwitcher is the web view, child 1 the error view.
				isErrorPage = false;
				if (StringUtil.isNotEmpty(reloadlURL) && mWebView != null) {
					mWebView.clearView();
					mWebView.loadUrl(reloadlURL);
					showPayVs.setDisplayedChild(0);
				}
			}
		});

	}

	/**
	 * Starts cookie sync and drops session cookies, then enables JavaScript, DOM storage, database
	 * and app cache in app-private directories and registers the bridge. The page and chrome
	 * clients are installed later in loadUrlWithHeader.
	 */
	private void setWebView() {
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		WebSettings wbSetting = mWebView.getSettings();
		wbSetting.setJavaScriptEnabled(true); // 使能JavaScript
		wbSetting.setDefaultTextEncodingName("utf-8");
		wbSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		wbSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		wbSetting.setDomStorageEnabled(true);
		wbSetting.setDatabaseEnabled(true);
		String dbPath = instance.getApplicationContext().getDir("database", 0).getPath();
		wbSetting.setDatabasePath(dbPath);

		String appCaceDir = this.getApplicationContext().getDir("cache", 0).getPath();
		wbSetting.setAppCacheEnabled(true);
		wbSetting.setAppCachePath(appCaceDir);
		wbSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 1024 * 1024 * 8 = 8,388,608 bytes of app cache.
		wbSetting.setAppCacheMaxSize(1024 * 1024 * 8);
		wbSetting.setAllowFileAccess(true);
		wbSetting.setBuiltInZoomControls(false);
		wbSetting.setSupportZoom(false);
		wbSetting.setSaveFormData(false);
		wbSetting.setSavePassword(false);
		wbSetting.setLoadsImagesAutomatically(true);
		mWebView.addJavascriptInterface(new JSInterface(), JS_NEARME_PAY);
		mWebView.requestFocusFromTouch();
		mWebView.requestFocus();
	}

	/** 初始化数据 **/
	private void initData() {
		// The static fields outlive any one activity instance in the process, so each start resets
		// them here.
		isFirstStartWebview = true;
		dialog_msg = getString(GetResource.getStringResource(instance, "nearmepay_web_loading"));
		SessionManager.system_request_id = null;
		reloadlURL = "";
		currentURL = "";
		SessionManager.payResult = null;
		isErrorPage = false;
		isGoback = false;
		errPayType = "";
		isBackEnabled = true;
		isLongTime = false;
		// With one tick per second, 30 ticks gives about 30 seconds before a timeout message.
		timeout_time = 30;
		postHandler = new Handler();
		// True means no channel payment is in progress; startByPayType only launches one while it
		// is true and sets it false when it does.
		Constants.isPayFinished = true;

		CookieSyncManager.createInstance(instance);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		// Relies on findView having bound mWebView.
		mWebView.clearHistory();

	}

	/**
	 * Hides any progress dialog, starts the request with the given headers, then installs the
	 * chrome and page clients that drive dialogs, timers and error handling.
	 */
	private void loadUrlWithHeader(String url, HashMap<String, String> header) {
		removeMyDialog(2);
		if (mWebView != null)
		mWebView.loadUrl(url, header);
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				Log.i("js", "consoleMessage:" + "line=" + consoleMessage.lineNumber() + "sourseId=" + consoleMessage.sourceId() + "message=" + consoleMessage.message());
				return true;
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// On the error page the web title is replaced with the fixed resource title.
				if (isErrorPage) {
					tvTitle.setText(GetResource.getStringResource(instance, "nearmepay_web_title"));
				} else {
					tvTitle.setText(title);
				}
				LogUtility.d("title", "web title=" + title);
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
				// Grants twice the estimated size; an estimate of 2,000,000 bytes yields a
				// 4,000,000-byte quota.
				quotaUpdater.updateQuota(estimatedDatabaseSize * 2);

			}

			@Override
			public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
				// Same doubling for the app cache: 3,000,000 required bytes yields 6,000,000.
				quotaUpdater.updateQuota(requiredStorage * 2);
			}

		});

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Resets the dialog text to the loading message, since startWait may have replaced
				// it with other text.
				currentURL = url;
				dialog_msg = getString(GetResource.getStringResource(instance, "nearmepay_web_loading"));
				// Back navigations and error-page loads start silently; other loads show progress
				// and start the 30-tick load countdown.
				if ( (isErrorPage || isGoback) ) {
					super.onPageStarted(view,url,favicon);
				} else {
                  Log.i("show","good");
					showMyDialog(2);
					startTimer(14);
					super.onPageStarted(view, url, favicon);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
                Log.i("remove","good");
				removeMyDialog(2);
				cancelTimer(14);
				isGoback = false;
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Log.i("errCode", "errCode=" + errorCode);
				view.stopLoading();
				view.clearView();
				showPayVs.setDisplayedChild(1);
				isErrorPage = true;
				isGoback = false;
				removeMyDialog(2);
				cancelTimer(14);
				reloadlURL = failingUrl;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			@Override
			public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
				removeMyDialog(2);
				Log.i("event", "event=" + event.describeContents());
				super.onUnhandledKeyEvent(view, event);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean ret = false;
				if (url.startsWith("http://") || url.startsWith("https://")) {// 网页链接在当前WebView中加载
					view.loadUrl(url);
					ret = true;
				}
				return ret;
			}
		});

	}


	/**
	 * Stores the pay channel; unless SessionManager.onlyRecharge is set, validates the fee and
	 * records the order number. A bad fee shows dialog 7, whose OK reports 8006, and returns false
	 * so onCreate loads no page.
	 */
	private boolean getProduct() {
		boolean isProductRight = true;
		setPayChannel();
		if (!SessionManager.onlyRecharge) {
			if (checkProduct(insideRechargeRequestModel)) {
				SessionManager.partner_request_id = insideRechargeRequestModel.getOrderNo();
			} else {
				showMyDialog(7);
				isProductRight = false;
			}
		}
		return isProductRight;
	}


	private void setPayChannel(){
		String pay_channel  = insideRechargeRequestModel.getPayChannel();

		try {
			SessionManager.payChannel = pay_channel;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

  /**检查product商品*/
	private boolean checkProduct(InsideRechargeRequestModel insideRechargeRequestModel) {
		// Accepts fees that parse to a positive float with at most two decimals. "12.50": length
		// 5, point at 2, 5-1-2 = 2 digits, accepted. "12": no point, index becomes 1, 0 digits,
		// accepted. "1.005" has 3 digits and "0" is not positive, so both are rejected. A parse
		// failure leaves totalFee at 0 and returns false.
		float totalFee = 0;
		boolean ret = true;
		int digist = 0;
		try {
			String fee = insideRechargeRequestModel.getProductTotalFee();
			totalFee = Float.parseFloat(fee);
			int feeLength = fee.length();
			int indexOfPoint = fee.indexOf(".");
			if (indexOfPoint < 0) {
				indexOfPoint = feeLength - 1;
			}
			digist = feeLength - 1 - indexOfPoint;

			LogUtility.i("com.nearme.wappay", "fee.length=" + fee.length() + " index=" + fee.indexOf("."));
			LogUtility.i("com.nearme.wappay", "price=" + totalFee + " numOfBits=" + digist);
		} catch (Exception e) {
			e.printStackTrace();
			showMyDialog(7);
		}

		if (totalFee <= 0 || digist > 2) {
			ret = false;
		}
		return ret;
	}

	/* begin webview code */

	private void loadCreateOrderPage() {
		// Builds the create-order URL and its headers from the same request model.
		String url = getRequestUrl();
		HashMap<String, String> header = CreateOrderRequest.getHeaderMap(instance, insideRechargeRequestModel);
		if (url != null) {
			loadUrlWithHeader(url, header);
		}
	}

	private String getRequestUrl() {
		// The CreateOrderRequest body is appended as the single "param" query value.
		String m_url = CreateOrderRequest.getBody(instance,SessionManager. insideRechargeRequestModel);// 获取请求的data
		String requestUrl = Constants.CREATE_ORDER_URL + "?param=" + m_url;
		LogUtility.d("url==", requestUrl);
		return requestUrl;
	}

	/** 根据payTypeStr获得payType * */
	private int getPayType(String payTypeStr) {
		int payType = -1;
		if ("AlipayPlugin".equalsIgnoreCase(payTypeStr)) {
			payType = 5;
		} else if ("TenpayPlugin".equalsIgnoreCase(payTypeStr)) {
			payType = 6;
		} else if ("UpompPlugin".equalsIgnoreCase(payTypeStr)) {
			payType = 8;
		} else if ("YeepayPlugin".equalsIgnoreCase(payTypeStr)) {
			payType = 1;
		}
		return payType;
	}

	/**
	 * Clears all dialogs and both countdowns first. Codes 5, 1 and 6 open their plugin activity
	 * with the decoded param; -1 or any other code resets isPayFinished and shows a toast.
	 */
	private void startActivityByPayType(int payType, String param) {
		removeAllDialog();
		cancelTimer(13);
		cancelTimer(14);
		if (payType == -1) {
			Constants.isPayFinished = true;
			showToast(GetResource.getStringResource(instance, "nearmepay_toast_channel_being_developed"));
		} else {
			switch (payType) {
			case 5:
				payByAlipayControlChannel(param);
				break;
			case 1:
				payByYeePay(param);
				break;
			case 6:
				payByTenPayPlugin(param);
				break;
			default:
				Constants.isPayFinished = true;
				showToast(GetResource.getStringResource(instance, "nearmepay_toast_channel_being_developed"));
				break;
			}
		}
	}

	private void payByAlipayControlChannel(String param) {
		instance.startPluginActivity(instance, AlipayPluginActivity.class, param);
	}

	private void payByYeePay(String param) {
		instance.startPluginActivity(instance, YeePayActivity.class, param);
	}

	private void payByTenPayPlugin(String param) {
		instance.startPluginActivity(instance, TenPayPluginActivity.class, param);
	}

	/**
	 * Releasing the static WebView lets loadQueryPage and posted runnables see null instead of a
	 * destroyed view.
	 */
	@Override
	public void onDestroy() {
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.clearHistory();
			mWebView.clearView();
			mWebView = null;
		}
		cancelTimer(14);
		cancelTimer(13);
		super.onDestroy();
	}

	/**
	 * Marks isGoback for any key. Result pages, the create-order page and the error page pass the
	 * key to the superclass instead of WebView history. Otherwise a first BACK press goes back in
	 * history when the WebView can, and every remaining key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		isGoback = true;
		boolean flag = true;
		if (isBackEnabled) {

			if (isShowPayResultPages()) { // 是支付返回页则需要点击关闭按钮
				flag = super.onKeyDown(keyCode, event);
			} else if (isCurrentPageCrdPage()) {
				flag = super.onKeyDown(keyCode, event);
			} else if (isErrorPage) {
				flag = super.onKeyDown(keyCode, event);
			} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				if (mWebView != null) {
					if (mWebView.canGoBack()) {
						mWebView.goBack();
					} else {
						flag = super.onKeyDown(keyCode, event);
					}
				} else {
					flag = super.onKeyDown(keyCode, event);
				}
			} else {
				flag = super.onKeyDown(keyCode, event);
			}

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private boolean isShowPayResultPages() {
		// Substring match on currentURL against the known result page names.
		boolean flag = false;
		Log.i("err", "currentURL=" + currentURL);
		if (currentURL.contains("/fail.jsp") || currentURL.contains("/success.jsp")
				|| currentURL.contains("/wapsuccess.jsp") || currentURL.contains("/wapfail.jsp")
				|| currentURL.contains("/dnaerror.jsp") || currentURL.contains("/dnasuccess.jsp")
				|| currentURL.contains("/createOrderfail.jsp")) {
			flag = true;
		}
		Log.i("err", "flag=" + flag);
		return flag;
	}

	/**
	 * show the dialog tips for use
	 * */
	private void showDialogTips(String tips_title, String tips_msg) {
		// Both fields must be set before showMyDialog because onCreateDialog reads them for dialog
		// 15.
		this.tips_msg = tips_msg;
		this.tips_title = tips_title;
		showMyDialog(15);
	}

	private void showRepeatOrderTips(String tips_title, String tips_msg) {
		// Dialog 16's OK reports 8011 and closes the activity.
		this.tips_msg = tips_msg;
		this.tips_title = tips_title;
		showMyDialog(16);
	}

	/**
	 * Creates a fresh Timer and both tasks, then schedules only the one named by the code: first
	 * tick after 1 s, then one per second.
	 */
	private void startTimer(int dialog_code) {
		timer = new Timer();
		startPluginTimeOut = new StartPluginTimeOut();
		loadPageTimeOut = new LoadPageTimeOut();

		switch (dialog_code) {
		case 13:
			timer.schedule(startPluginTimeOut, 1000, 1000);
			break;
		case 14:
			timer.schedule(loadPageTimeOut, 1000, 1000);
			break;
		}
	}

	/**
	 * Cancels the named task, then the shared Timer, which also ends the other task if it was
	 * running on it.
	 */
	private void cancelTimer(int dialog_code) {
		switch (dialog_code) {
		case 13:
			if (startPluginTimeOut != null)
				startPluginTimeOut.cancel();
			break;
		case 14:
			if (loadPageTimeOut != null)
				loadPageTimeOut.cancel();
			break;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
	}

	private void showLoadingPageTimeOutTips() {
		showMyDialog(14);
	}

	/**
	 * Releases the WebView, stops both countdowns and finishes through finishAllActivity from the
	 * base activity.
	 */
	private void closeApp() {
		LogUtility.i("closeWap", " closeApp()");
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView = null;
		}
		cancelTimer(14);
		cancelTimer(13);
		finishAllActivity();

	}

	private boolean isCurrentPageCrdPage() {
		boolean isEquals = false;
		// The length check keeps substring from throwing on URLs shorter than CREATE_ORDER_URL;
		// the prefix match ignores case.
		if (currentURL.length() >= Constants.CREATE_ORDER_URL.length() && currentURL.substring(0, Constants.CREATE_ORDER_URL.length()).equalsIgnoreCase(Constants.CREATE_ORDER_URL)) {
			isEquals = true;
		}
		return isEquals;
	}

	private void showToast(int msgId) {
		if (isLongTime) {
			ToastUtil.showLongTime(instance, msgId);
		} else {
			ToastUtil.showShortTime(instance, msgId);
		}
	}

	private void showToast(String msg) {
		if (isLongTime) {
			ToastUtil.showLongTime(instance, msg);
		} else {
			ToastUtil.showShortTime(instance, msg);
		}
	}

	/* end webview code */
	private class StartPluginTimeOut extends TimerTask {
		/**
		 * Runs on the Timer thread and hands expiry to timeHandler on the main thread. With
		 * timeout_time 3, ticks at 1, 2 and 3 s take i to 2, 1 and 0, sending message 13 at 3 s. A
		 * value of 0 or less never reaches 0, so no message is sent.
		 */
		int i = timeout_time;

		@Override
		public void run() {
			i--;
			if (i == 0) {
				Message msg = new Message();
				msg.what = 13;
				timeHandler.sendMessage(msg);
				this.cancel();
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
			}
		}

	}

	private class LoadPageTimeOut extends TimerTask {
		/**
		 * Same countdown as StartPluginTimeOut, but expiry sends message 14 and logs each tick.
		 */
		int i = timeout_time;

		@Override
		public void run() {
			i--;
			LogUtility.i("Timer_s", "i=" + i);
			if (i == 0) {
				Message msg = new Message();
				msg.what = 14;
				timeHandler.sendMessage(msg);
				this.cancel();
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
			}
		}

	}

	final class JSInterface {

		public JSInterface() {
		}

		@JavascriptInterface
		public void setTimeOut(final String sec) {
			// A non-numeric value falls back to 30; "45" gives 45 ticks for the next countdown
			// started.
			postHandler.post(new Runnable() {
				public void run() {
					int time_sec = 30;
					try {
						time_sec = Integer.parseInt(sec);
					} catch (Exception e) {
						e.printStackTrace();
					}
					timeout_time = time_sec;
				}
			});
		}

		@JavascriptInterface
		public void setShortTimeShow() {
			postHandler.post(new Runnable() {
				public void run() {isLongTime = false;}
			});
		}

		@JavascriptInterface
		public void setLongTimeShow() {
			postHandler.post(new Runnable() {
				public void run() {
					isLongTime = true;
				}
			});
		}

		@JavascriptInterface
		public void setCloseEnabled() {
			postHandler.post(new Runnable() {
				public void run() {
					buttonClosedApp.setVisibility(View.VISIBLE);
				}
			});
		}

		@JavascriptInterface
		public void setCloseUnenabled() {
			postHandler.post(new Runnable() {
				public void run() {
					buttonClosedApp.setVisibility(View.INVISIBLE);
				}
			});
		}

		@JavascriptInterface
		public void setBackKeyEnabled() {
			postHandler.post(new Runnable() {
				public void run() {
					isBackEnabled = true;
				}
			});
		}

		@JavascriptInterface
		public void setBackKeyUnenabled() {
			postHandler.post(new Runnable() {
				public void run() {
					isBackEnabled = false;
				}
			});
		}

		@JavascriptInterface
		public void errCloseApp() {
			postHandler.post(new Runnable() {
				public void run() {
					SessionManager.payResult = null;
					returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8001), "");
					closeApp();
				}
			});
		}

		@JavascriptInterface
		public void showDialogConfirmTips(final String title, final String msg) {
			postHandler.post(new Runnable() {
				public void run() {
					showDialogTips(title, msg);
				}
			});
		}

		@JavascriptInterface
		public void showDialogRepeatOrderTips(final String title, final String msg) {
			postHandler.post(new Runnable() {
				public void run() {
					showRepeatOrderTips(title, msg);
				}
			});
		}

		@JavascriptInterface
		public void reloadFailUrl() {
			postHandler.post(new Runnable() {
				public void run() {
					isErrorPage = false;
					if (StringUtil.isNotEmpty(reloadlURL) && mWebView != null) {
						mWebView.loadUrl(reloadlURL);
					}
				}
			});
		}

		@JavascriptInterface
		public void closedPluginApp() {
			postHandler.post(new Runnable() {

				@Override
				public void run() {
					// The only SUCCESS report in the class: it needs a stored PayResult with code
					// 8888, otherwise FAIL with 8001.
					if (SessionManager.payResult != null && SessionManager.payResult.result_code.equalsIgnoreCase(String.valueOf(8888))) {
						returnInsideRechargeResult(instance, InsideRechargeResponseModel.SUCCESS, String.valueOf(8888), SessionManager.payResult.sign_partner);
					} else {
						returnInsideRechargeResult(instance, InsideRechargeResponseModel.FAIL, String.valueOf(8001), "");
					}
					closeApp();
				}
			});

		}

		@JavascriptInterface
		public void closedWapApp(String resultBody) {
			LogUtility.i("closeWap", "resultBody=" + resultBody);
			String result = resultBody;
			LogUtility.i("closeWap", "resultBody==" + resultBody);
			// Queries the result on a new thread; the outcome arrives at queryWapResultHandler,
			// which closes the activity.
			Thread thread = new Thread(new QueryWapPayResult(instance, queryWapResultHandler, result));
			thread.start();
		}

		@JavascriptInterface
		public void startByPayType(String type, String param,String orderId) {
			Log.i("param", "type=" + type + "param=" + param);
			// While a channel payment is in progress, a repeat call only clears the dialog and
			// countdowns.
			if(!Constants.isPayFinished){
                  removeMyDialog(2);
				  cancelTimer(13);
				  cancelTimer(14);
				  Log.i("VVV","is paying");
			}else{
				  Log.i("VVV","started paying");
				  // Marks a payment in progress and records type, order id and pay type in
				  // SessionManager before decoding the param.
				  Constants.isPayFinished = false;
					errPayType = type;
					String s = URLDecoder.decode(param);
					int payType = getPayType(type);
					SessionManager.system_request_id = orderId;
					SessionManager.pay_type = payType;
					removeMyDialog(2);
					cancelTimer(13);
					cancelTimer(14);
					// An empty decoded param resets the in-progress flag, uploads error 1001 and
					// calls the page's isError().
					if (StringUtil.isEmpty(s)) {
						Constants.isPayFinished = true;
						uploadErrModel = new UploadErrModel("1001", "param is empty");
						UploadErrMsgTask uploadErrMsgTask = new UploadErrMsgTask(instance, uploadErrModel);
						uploadErrMsgTask.upload();
						postHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mWebView != null)
								mWebView.loadUrl("javascript:isError()");
							}
						});

					} else {
						startActivityByPayType(payType, s);
					}
			}
		}

		@JavascriptInterface
		public String getPluginPayType() {
			return errPayType;
		}

		@JavascriptInterface
		public void startWait() {
			postHandler.post(new Runnable() {
				public void run() {
					dialog_msg = getString(GetResource.getStringResource(instance, "nearmepay_prepare_plugin_param"));
					showMyDialog(2);
					startTimer(13);
				}
			});
		}

		@JavascriptInterface
		public void startWait(final String msg) {
			postHandler.post(new Runnable() {
				public void run() {
					// An empty message falls back to the plugin-preparation text.
					if (StringUtil.isEmpty(msg)) {
						dialog_msg = getString(GetResource.getStringResource(instance, "nearmepay_prepare_plugin_param"));
					} else {
						dialog_msg = msg;
					}
					showMyDialog(2);
					startTimer(13);
				}
			});
		}

		@JavascriptInterface
		public void removeWait() {
			postHandler.post(new Runnable() {
				public void run() {
					removeMyDialog(2);
					cancelTimer(13);
					cancelTimer(14);
				}
			});
		}

		@JavascriptInterface
		public void showToastTips(final String msg) {
			postHandler.post(new Runnable() {
				public void run() {
					showToast(msg);
				}
			});
		}

	}

}
