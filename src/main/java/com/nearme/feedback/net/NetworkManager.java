package com.nearme.feedback.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the feedback server. Every request carries the device id (header "imei"), which is
 * how the server knows whose messages and replies to give.
 */
public class NetworkManager {

    /**
     * 15 seconds for connecting and again for each read.
     */
    private static final int TIMEOUT = 15 * 1000;
    private final Context mContext;

    public NetworkManager(Context context) {
        this.mContext = context;
    }

    /** GETs the url; the body of a 200 answer, or null. */
    public String SendAndWaitResponse(String url) {
        return request(url, null);
    }

    /** POSTs the body (JSON) to the url; the body of a 200 answer, or null. */
    public String SendAndWaitResponse(String url, String body) {
        return request(url, body);
    }

    private String request(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // The server tells users apart by this header; without a telephony id the android id
            // is sent, and "0" when there is neither.
            conn.setRequestProperty("imei", getDeviceId());
            conn.setRequestProperty("model", Build.MODEL);
            // A body makes the request a POST; without one it stays a GET.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200, 204 included, gives null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[2048];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return buf.toString("UTF-8");
        } catch (Exception e) {
            // Connection, timeout and encoding failures all give null, so callers cannot tell them
            // apart.
            Log.w("feedback", "request " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null for a non-200 status.
                conn.disconnect();
            }
        }
    }

    private String getDeviceId() {
        String id = null;
        try {
            id = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            // no phone permission: the android id names the device instead
        }
        // An empty id falls back the same way as a null one.
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "0" : id;
    }
}
