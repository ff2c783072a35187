/*
 * Accepts every non-null application. Those whose type name is in the fixed list go to that name's
 * bucket and all others to the other list, so it acts as the catch-all after the system filter.
 */
package com.nearme.launcher.sort.match;

import android.content.Context;

import com.oppo.launcher.ApplicationInfo;

import java.util.Arrays;

/**
 * 第三方应用的Filter.
 * 分别为新浪微博、QQ、微信、淘宝、网易.
 */
public class ThirdAppItemFilter extends AbstractItemFilter {
    public static final String TAG = ThirdAppItemFilter.class.getSimpleName();
    public static final String[] NAME_ARRAY = new String[] {
            "sinaweibo", "qq",
            "weixin", "taobao",
            "netease"
    };

    public ThirdAppItemFilter(Context context) {
        super(context);

        // 初始化列表
        mNameList.addAll(Arrays.asList(NAME_ARRAY));
    }

    @Override
    public boolean checkAndAdd(ApplicationInfo item) {
        boolean ret = true;
        if (item == null) {
            ret = false;
        } else {
            // A null type name is not in the list, so that application goes to the other list.
            if (mNameList.contains(item.mTypeName)) {
                addNameApplication(item.mTypeName, item);
            } else {
                mOtherList.add(item);
            }
        }
        return ret;
    }
}
