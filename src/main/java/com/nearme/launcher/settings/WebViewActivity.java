/*
 * Hosts a WebView that shows online help. onCreate takes the url extra, falling back to a built-in
 * default address when it is empty, configures the view in bindViews and loads it. The
 * WebViewClient keeps navigation inside this view, replaces failed loads with a bundled error page
 * while remembering the failing address, and retries that address when a link ending in /refresh
 * is followed. JavaScript is turned off on back press and turned on again after each page
 * finishes; onDestroy tears the view down.
 */
package com.nearme.launcher.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nearme.commonlib.statics.BaseStaticsActivity;
import com.nearme.launcher.R;

/**
 * 用于浏览在线帮助
 */
public class WebViewActivity extends BaseStaticsActivity {

	private static final boolean DEBUG = false;
	private static final boolean ALLOW_GO_BACK = true;

	private WebView m_webview = null;
	private ProgressBar m_progressBar = null;

	private String m_strUrl = null;
	private String m_strFailingUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview_activity);

		// 取出传入的url
		m_strUrl = getIntent().getStringExtra("url");
		printLog("onCreate input url="+m_strUrl);
		// Null and empty extras both fall back to the default, so m_strUrl is non-null for the
		// equals check in onBackPressed.
		if(TextUtils.isEmpty(m_strUrl)){
			m_strUrl = "http://launcher.example";
		}

		bindViews();

		m_webview.loadUrl(m_strUrl);
	}

	@Override
	protected void onDestroy() {
		// The view is detached from its parent before destroy; any exception during teardown is
		// swallowed so super.onDestroy still runs.
		try{
			if(m_webview!=null){
				m_webview.clearCache(true);
				m_webview.clearHistory();
				RelativeLayout layout = (RelativeLayout)findViewById(R.id.webview_rlayout_root);
				layout.removeView(m_webview);
				m_webview.removeAllViews();
				m_webview.stopLoading();
				m_webview.destroy();
			}
		}catch(Exception e){}
		super.onDestroy();
	}

	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// With a network, the address last stored by onReceivedError is loaded again; without
			// one, the current page is reloaded instead.
			if(url.endsWith("/refresh")){
				if (checkNetWork(WebViewActivity.this)) {
					// 如果有网络
					m_webview.loadUrl(m_strFailingUrl);
				} else {
					// 如果没有网络
					m_webview.reload();
				}
			}else{
				// 使用当前WebView加载内容, true:本地加载相应的网页 false:使用手机自带浏览器打开相应的网页
				m_webview.loadUrl(url);
			}
			// Returning true tells the WebView this load is handled here, since both branches have
			// already called loadUrl.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Timers are resumed on every page start, and the progress bar reappears because
			// onProgressChanged hides it at 100.
			view.resumeTimers();
			// 显示进度条
			m_progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Restores JavaScript that onBackPressed turns off, so scripts run again on the page
			// reached by going back.
			m_webview.getSettings().setJavaScriptEnabled(true);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			printLog("errcode=" + errorCode + ", description=" + description
					+ ", failingUrl=" + failingUrl);
			// Stored before the error page loads, because the /refresh branch of
			// shouldOverrideUrlLoading reads it; it stays null until the first error.
			m_strFailingUrl = failingUrl;

			try {
				// 使用Android_asset文件加载
				view.loadUrl("file:///android_asset/error.html");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			printLog(consoleMessage.message() + " -- From line "
					+ consoleMessage.lineNumber() + " of "
					+ consoleMessage.sourceId());
			return true;
		}

		public void onProgressChanged(WebView view, int progress) {
			m_progressBar.setProgress(progress);
			// Values of 100 or more hide the bar; onPageStarted shows it again for the next load.
			if (progress >= 100) {// 隐藏
				m_progressBar.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onBackPressed() {
		m_webview.getSettings().setJavaScriptEnabled(false);

		String strOriginalUrl = m_webview.getOriginalUrl();

		// Going back happens only when history exists, the current page's original URL is not the
		// launch URL, and it is not a file: page such as the bundled error page; otherwise the
		// activity closes.
		if (m_webview.canGoBack() && !m_strUrl.equals(strOriginalUrl) && !strOriginalUrl.startsWith("file://")) {
			// 回到上一个页面
			m_webview.goBack();
		} else {
			// 如果没有历史记录，则直接退出
			super.onBackPressed();
		}
	}

	private void bindViews() {
		m_webview = (WebView)findViewById(R.id.webview);
		m_progressBar = (ProgressBar)findViewById(R.id.webview_progressbar);

		m_webview.setFocusableInTouchMode(true);
		m_webview.setFocusable(true);
		m_webview.requestFocus();

		m_webview.setWebChromeClient(mWebChromeClient);
		m_webview.setWebViewClient(mWebViewClient);
		m_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// 设置控件
		WebSettings webSettings = m_webview.getSettings();

		// 支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		// 支持双击自适应
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);

		// 0 requests the WebView's default initial scale.
		m_webview.setInitialScale(0);
	}

	// 检查网络的有无
	private boolean checkNetWork(Context context) {
		// Only checks that some active network exists, not that it reaches the server; no active
		// network gives null and so false.
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return (info != null);
	}

	private void printLog(String strMsg) {
	}
}
