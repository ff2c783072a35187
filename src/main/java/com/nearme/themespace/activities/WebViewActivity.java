package com.nearme.themespace.activities;

/**
 * Web page of an ad or a push (extra "url"). The launcher's web page screen reads the same extra
 * and does the same work, so the store opens that one under its own name.
 */
public class WebViewActivity extends com.nearme.launcher.settings.WebViewActivity {
}
