/*
 * Finds the device's internal and removable storage volume paths through the platform
 * StorageManager, reports their paths and mount states, and decides from the product-name system
 * property whether the SD card is built in. Each path or state query re-reads the volume list
 * first. isExternalSDRemoved depends on SDCARD_INSIDE, which only initSdcardPos sets, so call that
 * or isSDCardInside before it.
 */
package com.oppo.launcher.widget;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.nearme.launcher.common.MethodInvoke;

import java.io.File;

public class OppoEnvironment {
    private static final String TAG = "OppoEnvironment";
	public static final String PRODUCT12001 = "msm8660_surf";
	public static final String PRODUCT12025 = "oppo_12025";
	public static final String PRODUCT_X909 = "OPPO_12025";
	/**
	 * Until initSdcardPos runs this stays false, so isExternalSDRemoved falls through to checking
	 * the volumes.
	 */
	public static boolean SDCARD_INSIDE = false;
    private static String internalSdDir;
    private static String externalSdDir;
    private static StorageManager mStorageManager;

    /**
     * Each removable volume overwrites the external path and each other volume overwrites the
     * internal one, so with several of one kind the last listed wins. Neither path is reset first,
     * so a path found earlier is kept if the list no longer holds such a volume.
     */
    private static void update(Context context) {
        mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (mStorageManager != null) {
            StorageVolume[] volumns = mStorageManager.getVolumeList();
            if (volumns != null) {
                for (int i = 0; i < volumns.length; ++i) {
                    if (volumns[i].isRemovable()) {
                        externalSdDir = volumns[i].getPath();
                    } else {
                        internalSdDir = volumns[i].getPath();
                    }
                }
            }
        }
    }

    public static File getInternalSdDirectory(Context context) {
        update(context);
        return  (internalSdDir == null) ? null : new File(internalSdDir);
    }

    public static File getExternalSdDirectory(Context context) {
        update(context);
        return (externalSdDir == null) ? null : new File(externalSdDir);
    }

    public static String getInternalSdState(Context context){
        update(context);
        // Gives an empty string, not null, when no internal volume was found.
        return (internalSdDir == null) ? "" : mStorageManager.getVolumeState(internalSdDir);
    }
    
    public static String getExternalSdState(Context context){
        update(context);
        // Reports the platform's primary external storage state, not the state of the removable
        // path that update found.
        return Environment.getExternalStorageState();
    }
    
    public static boolean isExternalSDRemoved(Context context){
        if (SDCARD_INSIDE) {
			Log.d(TAG, "isExternalSDRemoved,SDCARD_INSIDE = true, return false");
            return false;
        }
        update(context);
        if (null == externalSdDir) {
			Log.d(TAG, "isExternalSDRemoved, null == externalSdDir return true");
            return true;
        }
        // Only the exact state "removed" counts as removed; any other state, such as unmounted,
        // returns false.
        return "removed".equals(mStorageManager.getVolumeState(externalSdDir));
    }

    public static boolean isSDCardInside()
	{
		initSdcardPos();
		return SDCARD_INSIDE;
	}
	
	public static void initSdcardPos()
	{
		// Falls back to "oppo" when the property is unset; a match with any of the three product
		// constants marks the card as inside.
		String product = MethodInvoke.callSystemPropertyGet("ro.product.name", "oppo");
		if(PRODUCT12025.equals(product) || PRODUCT12001.equals(product) || PRODUCT_X909.equals(product))
		{
			SDCARD_INSIDE = true;
		}
		else
		{
			SDCARD_INSIDE = false;
		}
		Log.d(TAG, "initSdcardPos, SDCARD_INSIDE = "+SDCARD_INSIDE);
	}
}
