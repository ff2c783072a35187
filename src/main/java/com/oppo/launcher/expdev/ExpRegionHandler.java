/*
 * Chooses the launcher's default workspace and all-apps layout XML resources from the device
 * region, which is read from a system property, and falls back to the generic layouts when no
 * resource exists for that region. Neither method keeps state: each reads the property again on
 * every call.
 */
package com.oppo.launcher.expdev;

import android.content.Context;
import android.util.Log;

import com.nearme.launcher.R;
import com.nearme.launcher.common.MethodInvoke;

public class ExpRegionHandler {
    public static final int COUNTRY_CN = 0;
    public static final int COUNTRY_TH = 1;
    public static final int COUNTRY_RU = 2;
    public static final int COUNTRY_US = 3;
    public static final int COUNTRY_ID = 4;
    public static final int COUNTRY_VN = 5;
    public static final int REGION_AS = 1;
    public static final int REGION_US = 2;

    /**
     * Builds the name default_workspace_ plus the lowercased region, so region TH gives
     * default_workspace_th, and looks it up as xml in this app's package. getIdentifier returns 0
     * when no such resource exists, so R.xml.default_workspace is returned instead.
     */
    public static int getWorkspaceXml(Context mContext) {
        String mRegion = MethodInvoke.callSystemPropertyGet("persist.sys.oppo.region", "null");
        int defaultWorkspaceId = mContext.getResources().getIdentifier("default_workspace_"
                + mRegion.toLowerCase(),"xml", mContext.getPackageName());
        if ((defaultWorkspaceId == 0)) {
            Log.d("RegionDebug", "can't found workspace xml id and region="+mRegion);
            defaultWorkspaceId = R.xml.default_workspace;
        }
        return defaultWorkspaceId;
    }

    /**
     * Same lookup as getWorkspaceXml, but with the default_allapps_ prefix and
     * R.xml.default_allapps as the fallback.
     */
    public static int getAllappsXml(Context mContext) {
        String mRegion = MethodInvoke.callSystemPropertyGet("persist.sys.oppo.region", "null");
        int defaultAppsId = mContext.getResources().getIdentifier("default_allapps_"
                + mRegion.toLowerCase(),"xml", mContext.getPackageName());
        if ((defaultAppsId == 0)) {
            Log.d("RegionDebug", "can't found apps xml id and region="+mRegion);
            defaultAppsId = R.xml.default_allapps;
        }
        return defaultAppsId;
    }
}
