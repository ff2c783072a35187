package com.oppo.widget.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Asks the suggestion service for completions of the typed text. The answer is the OpenSearch
 * suggestion form: a JSON array of the query and an array of suggestions.
 */
public class BaiduSearchClient
{
    private static final String TAG = "BaiduSearchClient";
    public static final String KEY_CONTENT = "suggetionItemContent";

    private final Config mConfig;
    private String mSuggestionUri;
    /**
     * Volatile so destroy() on another thread sees the request in progress and can disconnect it.
     */
    private volatile HttpURLConnection mConnection;
    private volatile boolean mDestroyed;

    public BaiduSearchClient(Context context, Config config)
    {
        mConfig = config;
    }

    /**
     * Sets the text to complete; blank text asks for nothing.
     */
    public void setSuggetionUri(String text)
    {
        // Whitespace-only text counts as blank. For other text the trimmed form is sent, so " ab c
        // " is sent as "ab+c".
        if (text == null || text.trim().length() == 0)
        {
            mSuggestionUri = null;
            return;
        }
        try
        {
            mSuggestionUri = mConfig.getSuggestionUrl() + URLEncoder.encode(text.trim(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e)
        {
            mSuggestionUri = null;
        }
    }

    /**
     * The suggestions, each a map holding its text under KEY_CONTENT; empty when there is no text,
     * the client is destroyed or the service fails.
     */
    public List<HashMap<String, Object>> getSuggestions()
    {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        // Read once so a concurrent setSuggetionUri cannot change the address during this call.
        String uri = mSuggestionUri;
        if (uri == null || mDestroyed)
        {
            return list;
        }
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(mConfig.getTimeoutMillis());
            connection.setReadTimeout(mConfig.getTimeoutMillis());
            // Published only after the connection exists; destroy() before this point is caught by
            // the mDestroyed check.
            mConnection = connection;
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                return list;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, count);
            }
            in.close();
            // Element 1 of an answer like ["ab",["abc","abd"]] gives two items; any other shape
            // throws and ends in an empty list.
            JSONArray words = new JSONArray(out.toString("UTF-8")).getJSONArray(1);
            for (int i = 0; i < words.length(); i++)
            {
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put(KEY_CONTENT, words.getString(i));
                list.add(item);
            }
        } catch (Exception e)
        {
            Log.w(TAG, "no suggestions: " + e);
            // Cleared so a failure partway through never returns a partial list.
            list.clear();
        } finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
            // Reset so a later destroy() does not disconnect a finished request.
            mConnection = null;
        }
        return list;
    }

    /**
     * Stops a request in progress; later calls return no suggestions.
     */
    public void destroy()
    {
        mDestroyed = true;
        // Copied first because getSuggestions may set the field to null between the check and the
        // call.
        HttpURLConnection connection = mConnection;
        if (connection != null)
        {
            connection.disconnect();
        }
    }
}
