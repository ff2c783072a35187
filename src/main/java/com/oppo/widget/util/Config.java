package com.oppo.widget.util;

/**
 * Where and how BaiduSearchClient asks for suggestions.
 */
public class Config
{
    /** Suggestion service; the typed text is appended, URL-encoded. */
    private final String mSuggestionUrl = System.getProperty("widget.suggestion_url",
            "http://m.baidu.com/su?action=opensearch&ie=utf-8&wd=");

    /**
     * Used as both the connect timeout and the read timeout.
     */
    private final int mTimeoutMillis = 10 * 1000;

    public String getSuggestionUrl()
    {
        // Can be overridden by the widget.suggestion_url system property; the default ends in
        // "wd=", so the encoded text becomes the query.
        return mSuggestionUrl;
    }

    public int getTimeoutMillis()
    {
        return mTimeoutMillis;
    }
}
