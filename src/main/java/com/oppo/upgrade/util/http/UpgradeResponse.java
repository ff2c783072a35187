package com.oppo.upgrade.util.http;

/**
 * The HTTP status and the body text of an upgrade request.
 */
public class UpgradeResponse {
    /**
     * For example 200; set together with content by whoever fills the response.
     */
    public int statusCode;
    public String content;
}
