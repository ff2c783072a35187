package com.nearme.themespace.unlock;

import android.content.Context;
import android.content.Intent;

import com.nearme.themespace.util.Prefutil;

public class QigameLockUtil {

    public static final String TAG = "FLOCKER";

    public static final String VENDOR_ID = "32000";

    public static final String SERVICE_NAME = "com.qiigame.flocker.lockscreen.StartLockService";

    /**
     * Asks the current lock to exit when it is a qigame lock; the broadcast goes to that package
     * only. The extra named "prikey" is the current time in ms, and the encoded IMEI uses it
     * together with pubkey, so both travel with the broadcast.
     */
    public static void closeLock(final Context context) {
        String lockPackage = Prefutil.getCurrentLockPackageName(context);
        if (!isQigameLock(lockPackage)) {
            return;
        }
        Intent intent =new Intent("com.qigame.lock.exit");
        intent.setPackage(lockPackage);
        String src = "com.vendor.launcher";
        String prikey = System.currentTimeMillis()+"";
        String pubkey = "com.qigame.lock";
        intent.putExtra("pack_sender",src);
        intent.putExtra("prikey", prikey);
        intent.putExtra("pubkey", pubkey);
        intent.putExtra("chnolist", VENDOR_ID);
        EnCode encode = new EnCode();
        String imei = encode.getIMEI(context);
        imei = encode.encode(imei, pubkey, prikey);
        intent.putExtra("imei", imei);
        context.sendBroadcast(intent);
    }

    /**
     * Any failure to start the service is ignored silently.
     */
    public static void openLock(final Context context, String packName) {
        try {
            Intent in = new Intent("android.intent.action.MAIN", null);
            in.setClassName(packName, SERVICE_NAME);
            in.putExtra("action", "com.qigame.lock.open");
            in.putExtra("pack_sender", "com.vendor.launcher");
            in.putExtra("pack_receiver", packName);
            in.setAction("android.intent.action.MAIN");
            context.startService(in);
        } catch (Exception e) {
        }
    }

    /**
     * packageName must not be null or this throws; matches any name with this prefix.
     */
    public static boolean isQigameLock(String packageName) {
        return packageName.startsWith("com.qigame.lock");
    }
}
