/*
 * Builds the Apache HTTP clients that the upgrade code uses: HTTP/1.1 with a UTF-8 content charset
 * and no Expect: 100-continue. It uses 30-second connect and read timeouts and registers http on
 * port 80 and https on port 443 behind a thread-safe connection manager. Each call to create
 * returns a new client, and the caller must shut down its connection manager. A shared retry
 * handler and a static check for an active mobile-data connection sit alongside it.
 */
package com.oppo.upgrade.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

/**
 * Base of the upgrade HTTP clients: builds the client and retries a request that failed on the
 * way, up to three times.
 */
public class MyHttpClient {

    /**
     * Compared with executionCount: counts 1 to 3 allow a retry and 4 stops it, so at most four
     * attempts are made.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * In milliseconds; used for both the connect timeout and the socket read timeout.
     */
    private static final int TIMEOUT = 30 * 1000;

    /**
     * Kept for subclasses; create itself does not use it.
     */
    protected Context ctx;

    /** Retries after an I/O error, but not after a timeout or an unknown host, which a retry
     *  does not mend. */
    protected HttpRequestRetryHandler requestRetryHandler = new HttpRequestRetryHandler() {
        public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
            if (executionCount > MAX_RETRIES) {
                return false;
            }
            // SocketTimeoutException is a subclass of InterruptedIOException, so a read or connect
            // timeout is never retried.
            return !(exception instanceof InterruptedIOException)
                    && !(exception instanceof UnknownHostException);
        }
    };

    public MyHttpClient(Context ctx) {
        this.ctx = ctx;
    }

    public DefaultHttpClient create() {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        // Off, so a request body is sent at once instead of after waiting for a 100 Continue
        // reply.
        HttpProtocolParams.setUseExpectContinue(params, false);
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // The thread-safe manager lets one client serve requests from several threads.
        return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }

    /** Whether the active connection is mobile data (where the system proxy applies). */
    public static boolean isMobileActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network yields false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
