/*
 * Sends one HTTP request at a time and hands back the response body. getUrlConnecttion picks a
 * route from the current network type, and the POST and GET methods set headers and send the
 * request on that connection, returning the response stream only for status 200. The last
 * connection and its content length are kept in fields. The usual order is a request call, then
 * getContentLength and processResponseAsByteArray, then closeConnection. A second request on the
 * same instance replaces the first connection.
 */
package com.nearme.themespace.net;

import android.content.Context;
import android.text.TextUtils;

import com.nearme.themespace.Constants;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.themespace.util.SystemUtility;
import com.nearme.themespace.util.ThemeUtilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * @Description Http网络访问处理Helper类
 */
public class HttpUrlHelper {
	private HttpURLConnection mConn;
	private Context mContext;
	private int mLength;

	public HttpUrlHelper(Context context) {
		mContext = context.getApplicationContext();
	}

	public static HttpURLConnection getUrlConnecttion(Context context,
			String urls) throws IOException {
		HttpURLConnection conn = null;
		URL url = new URL(urls);
		// 监测是否为中国移动WAP接入
		boolean isChanaMobile = SystemUtility.isChinaMobileWap(context);
		// 监测是否为联通或非中国移动WAP或非中国WIFI接入
		boolean isNotChanaMobileAndUniocom = SystemUtility
				.isMobileNotChinaUniocomWap(context);
		// On the carrier WAP network the request goes to the fixed gateway address, built with the
		// original path, and the real host travels in the X-Online-Host header.
		if (isChanaMobile) {// 中国移动WAP接入
			String ip = "10.0.0.172";
			String path = url.getPath();
			String pathForString = "http://" + ip + path;
			String host = url.getHost();
			int port = url.getPort();
			URL urlNew = new URL(pathForString);
			conn = (HttpURLConnection) urlNew.openConnection();
			String hostPort = "";
			// A URL without an explicit port gives -1, so only the host is sent; with port 8080
			// the header becomes host:8080.
			if (port != -1) {
				hostPort = host + ":" + port;
			} else {
				hostPort = host;
			}
			conn.setConnectTimeout(30 * 1000);// 设置超时
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("X-Online-Host", hostPort);
		} else if (isNotChanaMobileAndUniocom) {// 联通或非中国移动WAP或非中国WIFI接入
			String ip = android.net.Proxy.getDefaultHost();
			int port = android.net.Proxy.getDefaultPort();
			Proxy proxy = null;
			// When no system proxy host is set, conn stays null and the direct connection below is
			// used instead.
			if (!TextUtils.isEmpty(ip)) {
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ip,
						port));
				conn = (HttpURLConnection) url.openConnection(proxy);
				conn.setConnectTimeout(30 * 1000);// 设置超时
				conn.setReadTimeout(30 * 1000);// 设置超时
			}
		}
		if (conn == null) {
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30 * 1000);// 设置超时
			conn.setReadTimeout(30 * 1000);// 设置超时
		}
		return conn;
	}

	/**
	 * Returns the response stream on status 200, or null for any other status or an IOException;
	 * data must not be null.
	 */
	public InputStream processRequestWithPost(String url, byte[] data) {
		OutputStream outData = null;
		try {
			mConn = getUrlConnecttion(mContext, url);
			mConn.setRequestProperty("Connection", "Close");
			mConn.setDoOutput(true);
			mConn.setRequestMethod("POST");
			mConn.setRequestProperty("Ext-System",
					ThemeUtilities.getExtSystem(mContext));
			mConn.setRequestProperty("Ext-User",
					ThemeUtilities.getExtUser(mContext));
			mConn.setRequestProperty("Content-Type", "application/x-protobuf");
			mConn.setRequestProperty("imgtype", "webp");
			mConn.setRequestProperty("rom", Constants.RomVersion + "");
			mConn.setRequestProperty("screen", PhoneParamsUtils.getScreenParams());
			mConn.setRequestProperty("VersionCode", SystemUtility.getVersionCode(mContext) + "");
			mConn.setRequestProperty("ProductBrand", SystemUtility.getProductBrand(mContext));
			mConn.setRequestProperty("ThemeOSVersion", SystemUtility.getThemeOsVersion(mContext));
			mConn.setRequestProperty("Region", SystemUtility.getThemeRegion(mContext));
			// All headers must be set before this call, because opening the output stream starts
			// the request and later header changes are rejected.
			outData = mConn.getOutputStream();
			outData.write(data, 0, data.length);
			mConn.connect();
			// Stays -1 when the server sends no Content-Length.
			mLength = mConn.getContentLength();
			int responseCode = mConn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				return mConn.getInputStream();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Follows the same result rules as the POST method, but sends no body and adds only the
	 * Connection: Close header.
	 */
	public InputStream processRequestWithGet(String url) {
		try {
			mConn = getUrlConnecttion(mContext, url);
			mConn.setRequestProperty("Connection", "Close");
			mConn.setRequestMethod("GET");
			mConn.connect();
			mLength = mConn.getContentLength();
			int responseCode = mConn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				return mConn.getInputStream();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}
	
	/**
	 * Length from the most recent request: 0 before any request and -1 when unknown.
	 */
	public int getContentLength() {
	    return mLength;
	}
	/**
	 * 将请求到的结果转化成byte[]
	 */
	public byte[] processResponseAsByteArray(InputStream inData) {
		// Returns null for a null stream, and also when reading fails partway, since data is
		// assigned only after the loop ends. A non-null input stream is closed in every case.
		if (inData == null) {
			return null;
		}
		int len = 0;
		byte[] data = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			while (-1 != (len = inData.read(buf))) {
				baos.write(buf, 0, len);
			}
			data = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inData != null) {
				try {
					inData.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;

	}

	/**
	 * 关闭连接
	 */
	public void closeConnection() {
		// Does nothing when no request has been made on this helper.
		if (mConn != null) {
			mConn.disconnect();
		}
	}

}
