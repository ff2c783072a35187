/*
 * Unrelated static helpers: pass-throughs to the statistics agent, UTF-8 conversions that tolerate
 * null, upgrade checks (on demand, or at most once per interval), and media-store refresh or
 * removal for a file path. The only state they keep is the last check time in the auto_upgrade
 * preferences.
 */
package com.nearme.themespace.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import com.nearme.themespace.Constants;
import com.oppo.statistics.open.MobileClickAgent;
import com.oppo.upgrade.main.CheckUpgrade;
import com.oppo.upgrade.model.ForceUpgradeCancelCallBack;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ThemeUtilities {
    public static String getExtSystem(Context context) {
        return MobileClickAgent.getExtSystem(context);
    }

    public static String getExtUser(Context context) {
        return MobileClickAgent.getExtUser(context);
    }

    /**
     * Null gives an empty string rather than an exception.
     */
    public static String getUTF8String(byte[] b) {
        if (b == null)
            return "";
        return getUTF8String(b, 0, b.length);
    }

    /**
     * start and length aren't checked here, so a range outside b throws IndexOutOfBoundsException
     * from the String constructor.
     */
    public static String getUTF8String(byte[] b, int start, int length) {
        String s = "";
        if (b == null)
            return "";
        try {
            s = new String(b, start, length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    /**
     * Null gives an empty array.
     */
    public static byte[] getUTF8Bytes(String string) {
        byte[] bs;
        if (string == null)
            bs = new byte[0];
        else
            try {
                bs = string.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Fallback encodes with writeUTF, which emits modified UTF-8 behind a 2-byte
                // length prefix; copying from index 2 strips that prefix. For "ab" writeUTF gives
                // 00 02 61 62 and the result is 61 62. Modified UTF-8 differs from standard UTF-8
                // for NUL and supplementary characters. writeUTF throws for strings over 65535
                // encoded bytes, which lands in the empty-array branch.
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(bos);
                    dos.writeUTF(string);
                    byte[] jdata = bos.toByteArray();
                    bos.close();
                    dos.close();
                    bs = new byte[jdata.length - 2];
                    System.arraycopy(jdata, 2, bs, 0, bs.length);
                } catch (IOException ex) {
                    bs = new byte[0];
                }
            }
        return bs;
    }

    /**
     * Runs an upgrade check right away; the fixed mobile name is set only when RomVersion is 0,
     * and cancelling a forced upgrade does nothing.
     */
    public static void upgrade(Context context, int type) {
        CheckUpgrade up = new CheckUpgrade(context);
        if (Constants.RomVersion == 0) {
            up.setMoblieName("X909");
        }
        up.checkUpgrade(type, "0", Constants.getRootDir() + File.separator,
                new ForceUpgradeCancelCallBack() {
                    @Override
                    public void OnForceUpgradeCancel() {
                    }
                });
    }

    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000.
     */
    public static long INTERVAL_TIME = 24 * 60 * 60 * 1000;

    /**
     * Checks only if at least INTERVAL_TIME has passed since the stored time; a missing value
     * reads as 0, so the first call always checks. The time is saved before the check, so a failed
     * check still waits a full interval. synchronized keeps two callers from both passing the
     * test.
     */
    public synchronized static void autoUpgrade(Context context, int type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("auto_upgrade", Context.MODE_PRIVATE);
        long lastCheckUpgradeTime = sharedPreferences.getLong("last_check_upgrade_time", 0);
        if (System.currentTimeMillis() - lastCheckUpgradeTime >= INTERVAL_TIME) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("last_check_upgrade_time", System.currentTimeMillis());
            editor.commit();
            CheckUpgrade up = new CheckUpgrade(context);
            up.setRemindTimes(0);
            if (Constants.RomVersion == 0) {
                up.setMoblieName("X909");
            }
            up.checkUpgrade(type, "0", Constants.getRootDir() + File.separator,
                    new ForceUpgradeCancelCallBack() {
            @Override
            public void OnForceUpgradeCancel() {
            }
        });
        }
    }

    /**
     * 刷新Media
     */
    public static void notifyMediaRefresh(Context context, String filepath) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + filepath);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    @SuppressLint("NewApi")
    public static void deleleMediaData(Context context, String filePath) {
        try {
            // Deletes the media-store rows whose DATA column equals filePath exactly; any error is
            // swallowed.
            Uri file_uri = MediaStore.Files.getContentUri("external");
            String where = MediaStore.Files.FileColumns.DATA + " = ?";
            String[] argsStrings = new String[] {
                filePath
            };
            ContentResolver cr = context.getContentResolver();
            cr.delete(file_uri, where, argsStrings);
        } catch (Exception e) {

        }
    }

}
