/*
 * Runs three account operations against the server: login, requesting a registration verification
 * code, and registering a user. Each public method sets opCode and builds a one-off anonymous
 * ClientTask that overrides getRequestBody, getUrl and onFinished, then calls execute(). In the
 * task, onPreExecute shows a progress dialog whose message depends on opCode. doInBackground POSTs
 * the body and keeps the entity only on HTTP 200. onPostExecute reads the bytes and passes the
 * text to onFinished, which parses it and calls the listener. A result of 1001 goes to onSuccess
 * and any other server code goes to onFailed. The local code -1 marks a missing entity, and -2
 * marks a parse or signature-check failure.
 */
package com.nearme.ucplugin.client;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Proxy;
import android.os.AsyncTask;
import android.util.Base64;

import com.nearme.ucplugin.util.Constants;
import com.nearme.ucplugin.util.GetResource;
import com.nearme.ucplugin.util.HmacHelper;
import com.nearme.ucplugin.util.LogUtil;
import com.nearme.ucplugin.util.MyCoder;
import com.nearme.ucplugin.util.RsaCoder;
import com.nearme.ucplugin.util.Util;
import com.oppo.statistics.open.MobileClickAgent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONObject;

public class SessionManager {

	/**
	 * Operation tags that ClientTask.onPreExecute reads to pick the progress message.
	 */
	private final int OP_LOGIN = 0;
	private final int OP_CHECK_PHONE = 1;
	private final int OP_REGISTER = 2;

	/**
	 * Shared by every task this instance creates. AsyncTask.execute runs onPreExecute
	 * synchronously on the calling thread, so the value written just before execute() is the one
	 * the dialog reads.
	 */
	private int opCode;
	/**
	 * Used for the progress dialog, string resources, app-key lookups and the statistics headers.
	 */
	private Context mContext;

	public SessionManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 登陆
	 * 
	 * @param listener
	 * @param username
	 * @param password
	 */
	public void doLogin(final OperatorListener listener,
			final String username, final String password) {

		opCode = OP_LOGIN;

		ClientTask client = new ClientTask(listener) {

			@Override
			public String getRequestBody() {

				String requestBody = "";
				try {

					JSONObject jo = new JSONObject();

					// The password is passed through HmacHelper.getMD5 first, and that result, not
					// the plain text, goes both into passWord and into the signature input.
					String md5Password = HmacHelper.getMD5(password.getBytes());

					// The signature input is appKey + username + hashed password joined with no
					// separator, keyed by the app secret. For example, "k1", "bob" and "h" give
					// "k1bobh". Changing the order or the parts changes the signature.
					String md5_sign = HmacHelper.signMD5(Util
							.getAppKey(mContext)
							+ username
							+ md5Password,
							Util.getAppKeySecret(mContext));

					jo.put("loginName", username);
					jo.put("passWord", md5Password);

					jo.put("appKey", Util.getAppKey(mContext));
					jo.put("sign", md5_sign);

					// If any step above throws, the empty string is returned and still posted.
					requestBody = jo.toString();

				} catch (Exception e) {
					e.printStackTrace();
				}

				return requestBody;
			}

			/**
			 * 获取请求服务器地址
			 */
			@Override
			public String getUrl() {
				// Login uses Constants.HOST_LOGIN, while both registration calls use
				// Constants.HOST.
				return Constants.HOST_LOGIN + "loging";
			}

			@Override
			public void onFinished(String response) {
				try {

					// The login reply is read as plain JSON, whereas the registration replies
					// arrive as a signed, Base64-wrapped payload.
					JSONObject jsonObj = new JSONObject(response);

					// resultCode is read as a string and then parsed. A missing key or a
					// non-numeric value throws, and the catch reports it as -2.
					int result = Integer.parseInt(jsonObj
							.getString("resultCode"));

					if (NetResult.STATUS_OK == result) {
						listener.onSuccess(jsonObj);
					} else {
						listener.onFailed(result);
					}

				} catch (Exception e) {
					e.printStackTrace();
					listener.onFailed(-2);
				}
			}

		};
		client.execute();
	}

	/**
	 * 注册获取验证码
	 * @param listener
	 * @param phoneNum
	 */
	public void registerCheckPhoneNumber(final OperatorListener listener,
			final String phoneNum) {
		opCode = OP_CHECK_PHONE;

		ClientTask client = new ClientTask(listener) {

			@Override
			public String getRequestBody() {

				String requestBody = "";

				try {

					JSONObject request = new JSONObject();

					// Only the phone number is sent, and the whole JSON text passes through
					// RsaCoder.encrypt with the embedded constant string before it is posted.
					request.put("mobile", phoneNum);

					requestBody = RsaCoder
							.encrypt(request.toString(), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB");

				} catch (Exception e) {
					e.printStackTrace();
				}
				return requestBody;

			}

			/**
			 * 获取请求服务器地址
			 */
			@Override
			public String getUrl() {
				return Constants.HOST + "NearMeRegReqCode";
			}

			@Override
			public void onFinished(String response) {
				try {

					JSONObject jsonObj = new JSONObject(response);

					// The reply is an envelope holding response and sign, and doCheck must pass
					// before response is decoded. If the check fails, onFailed(-2) is called.
					String info_response = jsonObj.getString("response");
					String info_sign = jsonObj.getString("sign");

					if (!RsaCoder.doCheck(info_response, info_sign,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB")) {
						LogUtil.i("ucplugin", "get verify code fail");
						listener.onFailed(-2);
					} else {
						// response is Base64 text that decodes to UTF-8 JSON. Its status sits
						// under "result", not "resultCode" as in the login reply.
						info_response = new String(Base64.decode(info_response,
								Base64.DEFAULT), "UTF-8");
						JSONObject jsonObj2 = new JSONObject(info_response);

						int result = Integer.parseInt(jsonObj2
								.getString("result"));

						if (NetResult.STATUS_OK == result) {
							listener.onSuccess(jsonObj2);
						} else {
							listener.onFailed(result);
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					listener.onFailed(-2);
				}
			}

		};
		client.execute();

	}

	/**
	 * 注册新用户
	 * @param listener
	 * @param mobile
	 * @param password
	 * @param verifyCode
	 * @param userfrom
	 * @return void
	 */
	public void regRegisterUser(final OperatorListener listener,
			final String mobile, final String password, final String verifyCode,
			final int userfrom) {
		opCode = OP_REGISTER;

		ClientTask client = new ClientTask(listener) {

			@Override
			public String getRequestBody() {
				String requestBody = "";
				try {

					// The encrypted password is what gets sent. ciphertext is derived from mobile
					// + encryptedPassword with no separator, so "m1" and "p1" give "m1p1".
					String encryptedPassword = MyCoder.encryptPwd(mobile,
							password);
					String plaintext = mobile + encryptedPassword;
					String ciphertext = MyCoder.encryptCertification(plaintext);

					JSONObject request = new JSONObject();

					request.put("mobile", mobile);
					request.put("password", encryptedPassword);
					request.put("ciphertext", ciphertext);
					request.put("verifyCode", verifyCode);
					// userfrom is stored as a JSON number, not a string.
					request.put("userfrom", userfrom);

					// The whole request is encrypted with the same constant string that the
					// verification-code request uses.
					requestBody = RsaCoder.encrypt(request.toString(),
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB");

				} catch (Exception e) {
					e.printStackTrace();
				}

				return requestBody;

			}

			/**
			 * 获取请求服务器地址
			 */
			@Override
			public String getUrl() {
				return Constants.HOST + "NearMeRegUser";
			}

			@Override
			public void onFinished(String response) {
				try {

					JSONObject jsonObj = new JSONObject(response);

					String temp_response = jsonObj.getString("response");
					String temp_sign = jsonObj.getString("sign");

					// This is the same envelope check as the verification-code reply, but with the
					// branches in the opposite order, so the failure path is the else branch.
					if (RsaCoder.doCheck(temp_response, temp_sign,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB")) {
						temp_response = new String(Base64.decode(temp_response,
								Base64.DEFAULT), "UTF-8");

						JSONObject jsonObj2 = new JSONObject(temp_response);

						int resultCode = Integer.parseInt(jsonObj2
								.getString("result"));

						if (NetResult.STATUS_OK == resultCode) {
							listener.onSuccess(jsonObj2);
						} else {
							listener.onFailed(resultCode);
						}

					} else {
						listener.onFailed(-2);
					}

				} catch (Exception e) {
					e.printStackTrace();
					listener.onFailed(-2);
				}
			}

		};
		client.execute();
	}

	/**
	 * An AsyncTask can run only once, which is why each public method creates a new subclass
	 * instance. The default hooks return null or do nothing, so every subclass overrides all
	 * three.
	 */
	public class ClientTask extends AsyncTask<Void, Void, HttpEntity> {

		/**
		 * Created in the constructor, shown in onPreExecute, and dismissed and set to null in
		 * onPostExecute.
		 */
		private ProgressDialog mProgressDialog;
		private String requestBody;
		private OperatorListener mClientListener;

		ClientTask(final OperatorListener listener) {

			mClientListener = listener;

			mProgressDialog = new ProgressDialog(mContext);

		}

		public void onFinished(String response) {
		}

		public String getRequestBody() {
			return null;
		}

		public String getUrl() {
			return null;
		}

		/**
		 * 读取网络返回的byte数据
		 * 
		 * @param responseEntity
		 */
		byte[] getResponseBody(HttpEntity responseEntity) {
			// Copies the content stream into memory in 2 KB chunks until read returns -1. Any
			// exception, including one from a null entity, yields null.
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024 * 2];

				int length = 0;

				InputStream is = responseEntity.getContent();

				while ((length = is.read(buffer)) != -1) {

					baos.write(buffer, 0, length);

				}

				LogUtil.i("ucplugin",
						"ContentLength -> " + baos.toByteArray().length);
				return baos.toByteArray();
			} catch (Exception e) {
				// ignore error
				return null;
			}
		}

		@Override
		public void onPreExecute() {

			mProgressDialog.show();
			String loading = "";
			// opCode holds only one value at a time, so at most one branch matches. Any other
			// value leaves the message empty.
			if (opCode == OP_LOGIN) {
				loading = mContext.getString(GetResource.getStringResource(
						mContext, "uc_logining"));
			}
			if (opCode == OP_CHECK_PHONE) {

				loading = mContext.getString(GetResource.getStringResource(
						mContext, "uc_get_verify_code"));
			}
			if (opCode == OP_REGISTER) {
				loading = mContext.getString(GetResource.getStringResource(
						mContext, "uc_registing"));
			}
			mProgressDialog.setMessage(loading);
		}

		@Override
		public HttpEntity doInBackground(Void... params) {
			HttpEntity entity = null;

			// This runs on the worker thread, so getUrl and getRequestBody overrides execute off
			// the UI thread.
			HttpPost httppost = new HttpPost(getUrl());

			httppost.addHeader("Ext-System", MobileClickAgent.getExtSystem(mContext));
			httppost.addHeader("Ext-User", MobileClickAgent.getExtUser(mContext));
			// Ext-App is the app key followed by "/1.0", so key "k1" sends "k1/1.0".
			httppost.addHeader("Ext-App", Util.getAppKey(mContext)+"/1.0");

			requestBody = getRequestBody();

			try {

				// A null body from an un-overridden getRequestBody throws here, and the catch
				// below returns a null entity.
				ByteArrayEntity byteArrayEntity = new ByteArrayEntity(
						requestBody.getBytes());
				byteArrayEntity.setContentEncoding("UTF-8");
				byteArrayEntity.setContentType("text/json; charset=UTF-8");

				LogUtil.i("ucplugin", "client url -> " + getUrl());
				LogUtil.i("ucplugin", "client body length -> " + requestBody.length());

				httppost.setEntity(byteArrayEntity);

				// A new client and connection manager are built for every request.
				HttpClient httpClient = createHttpClient();

				HttpResponse response = httpClient.execute(httppost);

				LogUtil.i("ucplugin", "client statusCode -> "
						+ response.getStatusLine().getStatusCode());

				// Only status 200 keeps the entity. Any other status, or an exception, returns
				// null, which onPostExecute reports as -1.
				if (response.getStatusLine().getStatusCode() == 200) {

					entity = response.getEntity();

				}

			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.i("ucplugin", "doInBackground exception" + e);
			}

			return entity;

		}

		@Override
		public void onPostExecute(HttpEntity entity) {
			if (entity == null) {

				mClientListener.onFailed(-1);
			}
			// The dialog is dismissed before parsing, so listener callbacks run after it has
			// closed.
			mProgressDialog.dismiss();
			mProgressDialog = null;

			try {
				// onPostExecute runs on the UI thread, so onFinished and the listener callbacks
				// run there as well.
				String response = Util.getUTF8String(getResponseBody(entity));
				LogUtil.i("ucplugin", "client response -> " + response);
				onFinished(response);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Registers only the "http" scheme on port 80.
		 */
		public DefaultHttpClient createHttpClient() {
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			final SocketFactory sf = PlainSocketFactory.getSocketFactory();
			schemeRegistry.register(new Scheme("http", sf, 80));

			final HttpParams params = new BasicHttpParams();

			// 设置代理
			String hostName = Proxy.getDefaultHost();
			int hostPort = Proxy.getDefaultPort();
			HttpHost proxy = null;
			if (hostName != null && -1 != hostPort) {
				proxy = new HttpHost(hostName, hostPort);
			}
			params.setParameter("http.route.default-proxy", proxy);

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpProtocolParams.setUseExpectContinue(params, false);

			// Both the connect timeout and the read timeout are 30000 ms. On timeout the exception
			// is caught in doInBackground and the entity stays null.
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);

			final ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			return new DefaultHttpClient(ccm, params);
		}
	}
}
