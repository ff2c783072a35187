/*
 * Reports a download as a MobclickAgent analytics event named download. The event carries the
 * product's type label joined to its name, plus the raw type number as text.
 */
package com.nearme.themespace.util;

import android.content.Context;

import com.nearme.themespace.model.LocalProductInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class StatisticsUtil {

    /**
     * Types 0, 1 and 2 map to fixed Chinese labels; any other value gives an empty label.
     */
    private static String getTypeName(int type) {
        String typeName = "";

        switch (type) {
            case 0:
                typeName = "主题";
                break;
            case 1:
                typeName = "壁纸";
                break;
            case 2:
                typeName = "锁屏";
                break;
            default:
                break;
        }

        return typeName;
    }

    public static void doDownloadAction(Context context, LocalProductInfo productInfo) {
        HashMap<String, String> downloadMap = new HashMap<String, String>();
        // Example: type 1 with name Foo sends its label followed by _Foo, while an unknown type 7
        // sends just _Foo alongside type 7.
        downloadMap.put("name", getTypeName(productInfo.type) + "_" + productInfo.name);
        downloadMap.put("type", productInfo.type + "");
        MobclickAgent.onEvent(context, "download", downloadMap);
    }
}
