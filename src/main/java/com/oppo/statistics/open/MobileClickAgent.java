package com.oppo.statistics.open;

import android.content.Context;

import com.oppo.statistics.report.ReportHeaderBuilder;

/**
 * Values of the Ext-System and Ext-User headers that the app's other HTTP clients send, so that
 * their servers know the device, the app and the user the same way the statistics do.
 */
public class MobileClickAgent {

    /** model/os version/android version/network/app id/app version/channel */
    public static String getExtSystem(Context context) {
        // Built by the same builder as the statistics reports' user agent, so both headers
        // describe the device alike.
        return ReportHeaderBuilder.buildUserAgent(context);
    }

    /** ssoid/imei/device name */
    public static String getExtUser(Context context) {
        return ReportHeaderBuilder.buildRequestKey(context);
    }
}
