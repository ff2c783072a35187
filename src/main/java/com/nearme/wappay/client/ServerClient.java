/*
 * Posts a request body to a URL picked by an integer code and reports the outcome to a
 * ServerClientListener on the main thread. doRequest wraps the body in a ClientTask, an AsyncTask
 * whose doInBackground builds a fresh HTTP client, sends the request, reads the whole reply into
 * responseBody and shuts the connection manager down. onPreExecute sends clientDidStart, and
 * onPostExecute turns the outcome into clientDidResponse or clientDidFailWithError. The task
 * copies mListener when it is created, so setListener must come before doRequest, and cancel or
 * forceCancel silence the task by nulling that copy.
 */
package com.nearme.wappay.client;

import android.content.Context;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.nearme.wappay.base.UrlMap;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ServerClient {

	/**
	 * 连接的超时时间，单位是毫秒
	 */
	private static final int TIME_OUT = 20000;
	/**
	 * 完成请求后将结果返回给指定的接口
	 */
	private ServerClientListener mListener;
	private ClientTask mThread;
	/**
	 * Result code given to clientDidFailWithError when a failure has no HTTP status, such as a
	 * null body or an exception while handling the reply; a failed connection uses 7001 instead.
	 */
	public static final int SC_UNKNOWN = -1;

	/**
	 * Request of the latest task; it lives on the outer object and is written from the background
	 * thread in doInBackground.
	 */
	private HttpUriRequest mLastOp;
	private Context mContext;

	public ServerClient(Context context) {
		mContext = context;
	}

	/**
	 * 创建HTTP客户端
	 */
	private DefaultHttpClient createHttpClient() {

		// Create and initialize scheme registry
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Each call builds a new registry, parameter set and connection manager, so no connection
		// is reused between requests; plain http uses port 80 and https port 443.
		SocketFactory sf = PlainSocketFactory.getSocketFactory();
		schemeRegistry
				.register(new Scheme("http", sf, 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		HttpParams params = new BasicHttpParams();
		// A proxy is set only when MobileInfoUtility.isMobileActive returns true and the platform
		// reports a default proxy host; otherwise requests go direct.
		if (MobileInfoUtility.isMobileActive(mContext)) {
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			if (proxyHost != null) {
				HttpHost proxy = new HttpHost(proxyHost, proxyPort);
				params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
		}
		//直接指定为http1.1版本协议
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);//默认值
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		// With Expect: 100-continue off, the body goes out with the headers instead of waiting for
		// an interim reply from the server.
		HttpProtocolParams.setUseExpectContinue(params, false);
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(params, TIME_OUT);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(params, TIME_OUT);

		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
				schemeRegistry);

		DefaultHttpClient client = new DefaultHttpClient(ccm, params);

		return client;
	}

	/**
	 * Cancels only if the running task still reports to this listener. Its listener is cleared
	 * first so a late onPostExecute reports to nobody.
	 */
	public void cancel(ServerClientListener listener) {
		if (mThread != null && mThread.mClientListener == listener) {
			mThread.mClientListener = null;
			try {
				mThread.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mThread = null;
		}
	}

	public void forceCancel() {
		if (mThread != null) {
			mThread.mClientListener = null;
			try {
				mThread.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mThread = null;
		}
	}

	void doRequest(int urlCode, String requestBody) {

		// The anonymous task keeps urlCode as mOp, captures requestBody, and takes whatever
		// mListener holds at this moment.
		mThread = new ClientTask(urlCode, mListener) {

			@Override
			public void onFinished(HttpResponse response) throws Exception {

				// responseBody was filled in doInBackground before the connection manager was shut
				// down, so the reply is taken from that field and not from the response's entity.
				LogUtility.i("com.nearme.pay", "response: " + responseBody);

				if (responseBody == null) {
					clientDidFailWithError(
							mClientListener,
							mOp,
							SC_UNKNOWN,
							mContext.getString(GetResource.getStringResource(
									mContext,
									"nearmepay_toast_server_response_null")));
				} else {
					clientDidResponse(mClientListener, responseBody);
				}

			}

			@Override
			public String getRequestBody() {
				return requestBody;
			}
		};
		// mThread is replaced without touching any earlier task; SessionManager calls cancel first
		// so an older task on this client is stopped before the new one starts.
		mThread.execute();
	}

	/**
	 * Each callback helper drops the event when the listener is null, which is how a cancelled
	 * task's late callbacks are silenced.
	 */
	private void clientDidStart(ServerClientListener listener, int op) {
		if (null != listener) {
			listener.clientDidStart(this, op);
		}
	}

	private void clientDidFailWithError(ServerClientListener listener,
			int op, int resultCode, String errorStr) {

		if (null != listener) {
			listener.clientDidFailWithError(this, op, resultCode, errorStr);
		}

	}

	private void clientDidResponse(ServerClientListener listener,
			String response) {
		if (null != listener) {

			listener.clientDidResponse(this, response);
		}

	}

	/**
	 * 获取存在的context
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * 设置监听,完成对应的逻辑
	 */
	public void setListener(ServerClientListener listener) {
		mListener = listener;
	}

	/**
	 * 获取监听
	 */
	public ServerClientListener getListener() {
		return mListener;
	}

	/**
	 * Carries one request: subclasses supply the body through getRequestBody and handle a reply
	 * whose status is below 300 in onFinished.
	 */
	public class ClientTask extends AsyncTask<Void, Void, HttpResponse> {
		int mOp;
		ServerClientListener mClientListener;
		private DefaultHttpClient mClient;

		ClientTask(int op, ServerClientListener listener) {
			mOp = op;
			mClientListener = listener;
		}

		public void onFinished(HttpResponse response) throws Exception {
		};

		public String getRequestBody() {
			return null;
		}

		@Override
		public HttpResponse doInBackground(Void... path) {

			mClient = createHttpClient();
			HttpResponse response = null;
			try {
				String requestBody = getRequestBody();
				// mOp is the key into UrlMap.URLS; a key with no entry yields a null URL, and the
				// HttpPost constructor throws, which onPostExecute reports as 7001.
				LogUtility.i("com.nearme.pay", "Url: " + UrlMap.URLS.get(mOp));
				LogUtility.i("com.nearme.pay", "send: " + requestBody);

				// isPost only decides whether an entity is attached; the request is an HttpPost
				// either way, so the empty string from getYeePayUpgrade gives a POST with no body.
				boolean isPost = false;
				if (!TextUtils.isEmpty(requestBody)) {
					isPost = true;
				}
				mLastOp = new HttpPost(UrlMap.URLS.get(mOp));
				//胖客户端传递版本号、语言、型号、厂商
				mLastOp.addHeader("Ver", "1.2");
				// Language and country are joined by an underscore, for example zh_CN; a locale
				// with no country gives a trailing underscore, such as en_.
				mLastOp.addHeader("language", Locale.getDefault().getLanguage()+"_"+Locale.getDefault().getCountry());
				mLastOp.addHeader("model", Build.MODEL);
				mLastOp.addHeader("manufacturer", Build.MANUFACTURER+"_"+Build.BRAND);
				if (isPost) {

					HttpPost post = (HttpPost) mLastOp;
					StringEntity se = new StringEntity(requestBody, "UTF-8");
					se.setContentType("application/json;charset=UTF-8");
					post.setEntity(se);
				}
				try {
					response = mClient.execute(mLastOp);
					// The body is read here because the finally block shuts the connection manager
					// down, after which the entity's stream can no longer be read.
					responseBody = getResponseBodyAsString(response
							.getEntity());
					LogUtility.i("doRequest", "doRequest:response="
							+ responseBody);

				} catch (Exception e) {
					// doInBackground returns null, so onPostExecute reports the failure, once and
					// on the main thread, as code 7001.
					e.printStackTrace();
					return null;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				return null;
			} finally {
				// 关闭连接
				mClient.getConnectionManager().shutdown();
			}

			return response;
		}

		public String responseBody = null;

		@Override
		public void onPreExecute() {
			clientDidStart(mClientListener, mOp);

		};

		@Override
		public void onPostExecute(HttpResponse response) {
			try {
				if (response == null) {
					clientDidFailWithError(mClientListener, mOp,
							7001, mContext.getString(GetResource
									.getStringResource(mContext,
											"nearmepay_error_connect")));
				} else {
					int statusCode = response.getStatusLine().getStatusCode();
					LogUtility.i("com.nearme.pay","statusCode: " + statusCode);
					// Any status below 300 counts as success: 200 goes to onFinished, while 404 or
					// 500 reaches the listener with that status as the result code and a localized
					// server error.
					if (statusCode < HttpStatus.SC_MULTIPLE_CHOICES) {
						try {
							onFinished(response);
						} catch (Exception e) {
							e.printStackTrace();
							clientDidFailWithError(
									mClientListener, mOp,
									SC_UNKNOWN, e.getLocalizedMessage());
						}
					} else {
						clientDidFailWithError(
								mClientListener,
								mOp,
								statusCode,
								mContext.getString(GetResource
										.getStringResource(
												mContext,
												"nearmepay_error_server")));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				clientDidFailWithError(mClientListener, mOp,
						SC_UNKNOWN, e.getLocalizedMessage());
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				clientDidFailWithError(mClientListener, mOp,
						SC_UNKNOWN, e.getLocalizedMessage());
			}

		}

		/**
		 * Reads the entity's stream to its end in 2048-byte chunks; any exception, including one
		 * from a null entity, yields null rather than a partial body.
		 */
		byte[] getResponseBody(HttpEntity entity) {
			try {
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[2048];
				InputStream inputStream = entity.getContent();
				int size = 0;
				// size starts at 0, so the first pass writes nothing and then reads; the loop ends
				// when read returns -1 at end of stream.
				while (size != -1) {
					byteArrayOutputStream.write(buffer, 0, size);
					size = inputStream.read(buffer);
				}
				return byteArrayOutputStream.toByteArray();
			} catch (Exception e) {
				return null;
			}
		}

		String getResponseBodyAsString(HttpEntity entity) {
			byte[] responseBody = getResponseBody(entity);
			String content = StringUtil.getUTF8String(responseBody);
			return content;
		}

	}

}
