/*
 * Sends GET and POST requests for the upgrade check, building a fresh client from create() for
 * each call and shutting its connection manager down afterward. Every request carries the shared
 * static Ext-System and Ext-User headers plus the device model as User-Agent. It is routed through
 * the system default proxy when mobile data is active. Network failures are caught and yield a
 * null UpgradeResponse rather than an exception.
 */
package com.oppo.upgrade.util.http;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.oppo.upgrade.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class UpgradeHttpClient extends MyHttpClient
{
    public UpgradeHttpClient(Context ctx)
    {
        super(ctx);
    }
    
    /**
     * Thirty seconds, used for both the connect and the socket read timeout on normal requests.
     */
    public static final int CONNECTION_TIMEOUT = 30 * 1000;
    
    /**
     * Static, so these values are shared by all instances and must be set before any request that
     * needs them; an empty string still sends the header.
     */
    public static String ExtSystem = "";
    public static String ExtUser = "";
    /**
     * Appends the query with "?", so url must not already contain one. The status and body are
     * captured for any status code, not just 200.
     */
    public UpgradeResponse httpGet(String url, String queryString)
            throws Exception
    {
        UpgradeResponse upgradeResponse = null;
        
        if (queryString != null && !queryString.equals(""))
        {
            url += ("?" + queryString);
        }
        
        Util.debugMsg("Ext-System:" + ExtSystem);
        Util.debugMsg("Ext-User:" + ExtUser);
        
        DefaultHttpClient httpClient = create();
        
        HttpGet httpGet = new HttpGet(url);
        httpGet.addHeader("Ext-System", ExtSystem);
        httpGet.addHeader("Ext-User", ExtUser);
        httpGet.addHeader("User-Agent",Build.MODEL);

        HttpConnectionParams.setConnectionTimeout(httpGet.getParams(), CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpGet.getParams(), CONNECTION_TIMEOUT);
        
        httpClient.setHttpRequestRetryHandler(requestRetryHandler);
        
        // Carriers may need the default APN proxy on mobile data; when no proxy host is set, the
        // request goes direct.
        if (isMobileActive(ctx))
        {
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            
            if (proxyHost != null)
            {
                HttpHost proxy = new HttpHost(proxyHost, proxyPort);
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
        }
        
        try
        {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            
            upgradeResponse = new UpgradeResponse();
            upgradeResponse.statusCode = httpResponse.getStatusLine().getStatusCode();
            // The body must be read here, before the connection manager below is shut down, since
            // shutdown closes the underlying stream.
            upgradeResponse.content = EntityUtils.toString(httpResponse.getEntity());
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if (httpClient != null && httpClient.getConnectionManager() != null)
        {
            httpClient.getConnectionManager().shutdown();
        }
        return upgradeResponse;
    }
    
    /**
     * When isGetServerStatus is true, all timeouts drop to 3 seconds so a quick availability probe
     * fails fast; otherwise the 30-second limits apply. Content is read only on HTTP 200, so other
     * statuses return a response whose content stays null.
     */
    public UpgradeResponse httpPost(String url, String requestBody, boolean isGetServerStatus)
            throws Exception
    {
        UpgradeResponse upgradeResponse = null;
        
        DefaultHttpClient httpClient = create();
        
        HttpPost httpPost = new HttpPost(url);
        Util.debugMsg("Ext-System:" + ExtSystem);
        Util.debugMsg("Ext-User:" + ExtUser);
        httpPost.addHeader("Ext-System", ExtSystem);
        httpPost.addHeader("Ext-User", ExtUser);
        httpPost.addHeader("User-Agent", Build.MODEL);
        httpPost.setEntity(new StringEntity(requestBody));
        
        Util.debugMsg("post_url=" + url);
        Util.debugMsg("post_request=" + requestBody);
        if (isGetServerStatus)
        {
        	httpPost.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(3000));
            HttpConnectionParams.setConnectionTimeout(httpPost.getParams(), 3000);
            HttpConnectionParams.setSoTimeout(httpPost.getParams(), 3*1000);
        }
        else
        {
        	httpPost.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(CONNECTION_TIMEOUT));
            HttpConnectionParams.setConnectionTimeout(httpPost.getParams(), CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpPost.getParams(), CONNECTION_TIMEOUT);
        }
        
        httpClient.setHttpRequestRetryHandler(requestRetryHandler);
        
        if (isMobileActive(ctx))
        {
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            
            if (proxyHost != null)
            {
                HttpHost proxy = new HttpHost(proxyHost, proxyPort);
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
        }
        
        try
        {
            HttpResponse response = httpClient.execute(httpPost);
            if (response != null)
            {
                upgradeResponse = new UpgradeResponse();
                upgradeResponse.statusCode = response.getStatusLine().getStatusCode();
                if (upgradeResponse.statusCode == HttpStatus.SC_OK)
                {
                    // Reads the body in 2 KB chunks into memory and then decodes it as UTF-8
                    // whatever charset the server declares.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] b = new byte[2048];
                    int len;
                    InputStream is = response.getEntity().getContent();
                    
                    len = 0;
                    while ((len = is.read(b)) != -1)
                    {
                        baos.write(b, 0, len);
                    }
                    
                    byte[] ResponseBody = baos.toByteArray();
                    upgradeResponse.content = Util.getUTF8String(ResponseBody);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if (httpClient != null && httpClient.getConnectionManager() != null)
        {
            httpClient.getConnectionManager().shutdown();
        }
        // Only logs when a response was built; on failure nothing is printed here and null is
        // returned.
        if (upgradeResponse != null)
        {
            Util.debugMsg("post_statusCode=" + upgradeResponse.statusCode);
            Util.debugMsg("post_response=" + upgradeResponse.content);
        }
        
        return upgradeResponse;
    }
}
