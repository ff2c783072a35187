/*
 * Checks whether the device runs the vendor ROM by asking the PackageManager for two system
 * feature names and, if both are absent, reading a boolean system property. isOppoPlatform
 * combines the three checks and turns any exception into false. isThirdAdaption is true when the
 * ROM feature is present but the device feature is not.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.os.SystemProperties;

/**
 * Description : 用于判断当前系统平台
 * <p>
 */
public class PlatformUtil {

    private static final String PROPERTY_KEY_OPPO_DEV = "oppo.sw.solution.device";
    private static final String PROPERTY_KEY_OPPO_PDT = "persist.oppo.opporom";
    private static final String PROPERTY_KEY_OPPO_ROM = "oppo.sw.solution.rom";

    /**
     * Same key strings as PROPERTY_KEY_OPPO_ROM and PROPERTY_KEY_OPPO_DEV; only the private
     * helpers used by isThirdAdaption read these.
     */
    private static final String ROM = "oppo.sw.solution.rom";
    private static final String DEVICE = "oppo.sw.solution.device";

    /**
     * 判断是否为ColorOS系统平台
     *
     * @param context
     * @return
     */
    public static boolean isOppoPlatform(Context context) {
        boolean isOppoPlt = false;
        try {
            // Either feature flag is enough; the system property is read only when both are
            // absent. Any exception, including one from the property read, leaves the result
            // false.
            isOppoPlt = isOppoRomPlatform(context) || isOppoDEV(context);
            if (!isOppoPlt) {
                isOppoPlt = isOppoProductPlatform(context);
            }
        } catch (Exception e) {
        }
        return isOppoPlt;
    }


    public static boolean isOppoProductPlatform(Context context) {
        boolean isOppoProductPlt = false;
        isOppoProductPlt =
            SystemProperties.getBoolean(PROPERTY_KEY_OPPO_PDT, false);
        return isOppoProductPlt;
    }

    /**
     * OPPO Rom
     *
     * @return
     */
    public static boolean isOppoRomPlatform(Context context) {
        boolean isOppoRomPlt = false;
        try {
            isOppoRomPlt = context.getPackageManager().hasSystemFeature(PROPERTY_KEY_OPPO_ROM);
        } catch (Exception e) {
        }
        return isOppoRomPlt;
    }

    /**
     * Is OPPO Device
     *
     * @return
     */
    public static boolean isOppoDEV(Context context) {
        boolean isOppoDev = false;
        try {
            isOppoDev = context.getPackageManager().hasSystemFeature(PROPERTY_KEY_OPPO_DEV);
        } catch (Exception e) {
        }
        return isOppoDev;
    }


    /**
     * 是否为第三方ColorOs手机时可适配的, 条件:不为系统平台，但ColorOs版本
     */
    public static boolean isThirdAdaption(Context context) {
        // Unlike isOppoPlatform, the helpers have no try/catch, so a PackageManager failure
        // propagates out of this method instead of producing false.
        return (!isOppoPhone(context)) && isColorRom(context);
    }

    private static boolean isOppoPhone(Context context) {
        return  context.getPackageManager().hasSystemFeature(DEVICE);
    }

    private static boolean isColorRom(Context context) {
        return  context.getPackageManager().hasSystemFeature(ROM);
    }
}
