/*
 * Static helpers for device and app facts: the manufacturer and model string, this app's version
 * name, and the screen size kept in ThemeApp's static fields. They also hide the soft keyboard and
 * detect a change of system language against a value stored in preferences. getScreenParams only
 * reports what initScreenParam has stored in ThemeApp.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nearme.themespace.ThemeApp;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 获取手机型号参数工具类
 * 
 */
public class PhoneParamsUtils {

    public static final String LANGUAGE = "language";

    /**
     * 外部关于手机型号获取通用方法
     * 
     * @return 手机型号参数
     */
    public static String getClient() {
        // Reads Build.MANUFACTURER and Build.MODEL by reflection and joins them with no separator.
        // A reflection failure is printed, and any field not yet read stays empty; for example, a
        // failure on MODEL returns the manufacturer alone.
        String m = "";
        String t = "";
        Class<Build> bu = Build.class;
        Field manu = null;
        Field field = null;
        try {
            manu = bu.getField("MANUFACTURER");
            t = (String) manu.get(new Build());
            field = bu.getField("MODEL");
            m = (String) field.get(new Build());
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return t + m;
    }

    /**
     * Returns the versionName of this app's own package, or an empty string if the package manager
     * cannot find it.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // 获取当前应用的版本名
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 隐藏软键盘
     * 
     * @param context
     *            上下文
     * 
     * @param editText
     *            绑定的软键盘的编辑框
     * 
     */
    public static void hideSoftKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 获取屏幕的参数
     */
    public static String getScreenParams() {
        String screenParam = ThemeApp.HEIGHT + "#" + ThemeApp.WIDTH;
        return screenParam;
    }

    /**
     * 初始化屏幕尺寸
     */
    public static void initScreenParam(Context context) {
        // Metrics are read only while a stored dimension is 0, so once both are set, later calls
        // leave them unchanged.
        if (ThemeApp.WIDTH == 0 || ThemeApp.HEIGHT == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager mWindowManage = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            mWindowManage.getDefaultDisplay().getMetrics(dm);
            ThemeApp.DENSITY = dm.density;
            ThemeApp.WIDTH = dm.widthPixels;
            ThemeApp.HEIGHT = dm.heightPixels;
        }
    }

    public static void savePhoneLanguage(Context context) {
        String language = Locale.getDefault().getLanguage();
        SharedPreferences preferences = context.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE);
        preferences.edit().putString(LANGUAGE, language).commit();
    }

    public static boolean isLanguageChanged(Context context) {
        String language = Locale.getDefault().getLanguage();
        SharedPreferences preferences = context.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE);
        // The fallback "aaaa" matches no language code returned here, so before savePhoneLanguage
        // has run this reports a change.
        String oldLanguage = preferences.getString(LANGUAGE, "aaaa");
        if (language == null || !language.equals(oldLanguage)) {
            return true;
        }
        return false;
    }

}
