package com.nearme.feedback.provider;

/**
 * Addresses of the feedback server. A setting (system property nearme.feedback.url) may point
 * them at another server.
 */
public class UrlProvider {

    private static final String HOST = "https://feedback.example/feedback/";

    private static String host() {
        // Read on each call, so a property set later applies to the next request; it must end with
        // "/" since the paths are appended directly.
        return System.getProperty("nearme.feedback.url", HOST);
    }

    /** Answers whether replies came that the user was not told of yet. */
    public static String getRequestUrl() {
        return host() + "reply";
    }

    /** Takes a new feedback message. */
    public static String getSubmitUrl() {
        return host() + "submit";
    }

    /** Lists the user's messages with their replies. */
    public static String getListUrl() {
        return host() + "list";
    }
}
