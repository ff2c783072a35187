/*
 * Applies a font package unless the system setting "current_typeface" already names it, in which
 * case it shows a "font has been used" toast instead. A successful apply request also logs a
 * statistics event.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.provider.Settings;

import com.nearme.themespace.R;
import com.nearme.themespace.aidl.FontManager;
import com.oppo.statistics.NearMeStatistics;

public class FontUtils {
    public static void installFont(Context context, String packageName) {
        // A null or blank package name does nothing, not even the toast.
        if (packageName != null && !packageName.trim().equals("")) {
            //当前设置的字体
            String curFontPackagename = getCurrentFontPackageName(context);
            //当前选择的字体
            if (curFontPackagename != null && curFontPackagename.equals(packageName)) {
                ToastUtil.showToast(context.getString(R.string.font_has_been_used));
            } else {
                FontManager.getInstance(context).applyFont(packageName);
                NearMeStatistics.onEvent(context, "apply_detail_type_click", 4);
            }
        }
    }

    /**
     * 获取当前字体packageName
     */
    public static String getCurrentFontPackageName(Context context) {
        // Returns null when the setting is unset; installFont then goes on to apply the font.
        return Settings.System.getString(context.getContentResolver(), "current_typeface");
    }
}
