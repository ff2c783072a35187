/*
 * Fetches a URL with an HTTP GET through Apache HttpClient and returns the body as a
 * GB2312-decoded SAX InputSource, or null on any failure. getInputSourceProxy checks connectivity
 * and picks either a proxy-routed client from createHttpClient or a plain client; both get the
 * same connect and read timeouts. It then uses the URL prefix and the Content-Encoding header to
 * decide whether to unwrap gzip. parserInputStream is a separate helper that detects gzip by its
 * leading bytes instead of by headers. Each instance holds only the Context used for connectivity
 * checks.
 */
package com.nearme.weatherclock.net;

import android.content.Context;
import android.net.Proxy;

import com.nearme.weatherclock.utils.OppoUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.xml.sax.InputSource;

/**
 * 访问网络,读InputStream流
 *
 */
public class NetWorkService {
	/**
	 * 40 * 1000 = 40000 ms to establish a connection; the read timeout below allows 60 * 1000 =
	 * 60000 ms waiting for data.
	 */
	private static final int CONNECT_TIMEOUT = 40 * 1000;
	private static final int READ_TIMEOUT = 60*1000;
	private Context mContext;
	
	public NetWorkService(Context c) {
		mContext = c;
	}

	/**
	 * 返回InputSource流
	 *
	 * @param urlStr
	 * @return InputSource
	 */
	public InputSource getInputSourceProxy(String urlStr) {
		InputSource iSource = null;
		// Without connectivity no request is made and the caller gets null.
		if(!OppoUtils.isNetAvailable(mContext)) {
			return iSource;
		}
		try {
			DefaultHttpClient httpclient;
			// A non-null system default proxy host selects the client that routes through that
			// proxy. Otherwise a default client is used and given the same two timeouts.
			if (android.net.Proxy.getDefaultHost() != null) {
				httpclient = createHttpClient();
			} else {
				httpclient = new DefaultHttpClient();
				HttpParams params = httpclient.getParams();
				HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
				HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT);
				httpclient.setParams(params);
			}
			HttpGet req = new HttpGet(urlStr);// 创建http get连接
			// Only requests to this one prefix ask the server for a gzip body.
			if (urlStr.startsWith("http://weather-world.example/weather_world/")) {
				req.addHeader("Accept-Encoding", "gzip");
			}
			HttpResponse rsp = httpclient.execute(req);// 请求HTTP get连接
			// Any status other than 200 is turned into an exception, so it lands in the catch
			// below and the method returns null.
			if (rsp.getStatusLine().getStatusCode() != 200) {
				throw new HttpException();
			}
			// 读数据
			HttpEntity entity = rsp.getEntity();
			if (null != entity) {
				InputStream inputStream = entity.getContent();
				// This other prefix is unwrapped as gzip whatever the response headers say. Any
				// other URL is unwrapped only when the entity declares gzip encoding.
				if(urlStr.startsWith("http://weather-cn.example/chinaWeather/gz/") || isGzipHttpEntity(entity)){
					inputStream = new GZIPInputStream(inputStream);
				}
				// The body is always decoded as GB2312. The stream stays open and belongs to
				// whoever parses the returned InputSource.
				InputStreamReader streamReader = new InputStreamReader(
						inputStream, "GB2312");
				iSource = new InputSource(streamReader);
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iSource;
	}

	/**
	 * Builds a client whose only registered scheme is plain http on port 80, backed by a
	 * thread-safe connection manager.
	 */
	private DefaultHttpClient createHttpClient() {
		// 创建 SchemeRegistry,指定了什么样协议能够被接受,
		// 此处为HTTP协议的80端口.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		SocketFactory sf = PlainSocketFactory.getSocketFactory();
		schemeRegistry.register(new Scheme("http", sf, 80));

		HttpParams params = new BasicHttpParams();
		// The proxy is read again here; if no default host is reported at this point, the client
		// is built without a proxy route.
		if (OppoUtils.isNetAvailable(mContext)) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			int proxyPort = android.net.Proxy.getDefaultPort();
			if (proxyHost != null) {
				HttpHost proxy = new HttpHost(proxyHost, proxyPort);
				params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
		}
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "GB2312");
		// Disables the Expect: 100-continue handshake so each request is sent in one step.
		HttpProtocolParams.setUseExpectContinue(params, false);
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT);
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
				schemeRegistry);
		return new DefaultHttpClient(ccm, params);
	}

	/**
	 * Returns decompressed bytes when the input starts with the gzip magic bytes 0x1F 0x8B, and
	 * the raw bytes otherwise. mark(2) and reset() let the two peeked bytes be read again by
	 * whichever stream is returned. An empty input, where read returns -1, comes back as the plain
	 * buffered stream.
	 */
	public static InputStream parserInputStream(InputStream is) throws Exception {
		BufferedInputStream bis = new BufferedInputStream(is);
		bis.mark(2);
		byte[] header = new byte[2];
		int result = bis.read(header);
		bis.reset();
		if (result == -1)
			return bis;
		if(( header[0] == (byte)0x1F ) && ( header[1] == (byte)0x8B )) {
			return new GZIPInputStream(bis);
		} else {
			return bis;
		}
	}

	public static boolean isGzipHttpEntity(final HttpEntity entity) {
		if (entity == null)
			return false;
		Header contentEncoding = entity.getContentEncoding();
		if (contentEncoding == null)
			return false;
		String encoding = contentEncoding.getValue();
		if (encoding == null)
			return false;
		else {
			// This is a substring match, so values such as x-gzip or gzip, deflate also count as
			// gzip.
			if (encoding.contains("gzip"))
				return true;
			else
				return false;
		}
	}

}
