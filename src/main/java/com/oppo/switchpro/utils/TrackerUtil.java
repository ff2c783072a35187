package com.oppo.switchpro.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import com.oppo.switchpro.tracker.BlueToothStateTracker;
import com.oppo.switchpro.tracker.DataStateTracker;
import com.oppo.switchpro.tracker.FlashlightStateTracker;
import com.oppo.switchpro.tracker.FlyModeStateTracker;
import com.oppo.switchpro.tracker.GPSStateTracker;
import com.oppo.switchpro.tracker.LightStateTracker;
import com.oppo.switchpro.tracker.RotateStateTracker;
import com.oppo.switchpro.tracker.SilenceStateTracker;
import com.oppo.switchpro.tracker.StateTracker;
import com.oppo.switchpro.tracker.SyncStateTracker;
import com.oppo.switchpro.tracker.ThirdGenStateTracker;
import com.oppo.switchpro.tracker.WifiStateTracker;

import java.util.ArrayList;

/**
 * The switches of the "more" dialog, in grid order, and the brightness helper they share.
 */
public class TrackerUtil {
    /** The flashlight comes last, at this index, and only on a device with a camera flash. */
    private static final int FLASHLIGHT_INDEX = 10;

    private static ArrayList<StateTracker> sStateTrackers;

    /**
     * Built once and shared by all callers, with its order as the grid order. Synchronized so two
     * first calls cannot build two lists.
     */
    public static synchronized ArrayList<StateTracker> getStateTrackers() {
        if (sStateTrackers == null) {
            sStateTrackers = new ArrayList<StateTracker>();
            sStateTrackers.add(new WifiStateTracker());
            sStateTrackers.add(new DataStateTracker());
            sStateTrackers.add(new LightStateTracker());
            sStateTrackers.add(new SilenceStateTracker());
            sStateTrackers.add(new FlyModeStateTracker());
            sStateTrackers.add(new RotateStateTracker());
            sStateTrackers.add(new GPSStateTracker());
            sStateTrackers.add(new BlueToothStateTracker());
            sStateTrackers.add(new SyncStateTracker());
            sStateTrackers.add(new ThirdGenStateTracker());
        }
        return sStateTrackers;
    }

    /**
     * Adds the flashlight switch when the device has a camera flash; returns whether it has one.
     */
    public static synchronized boolean initFlashlightStateTracker(Context context) {
        boolean hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        ArrayList<StateTracker> trackers = getStateTrackers();
        // The size check adds the flashlight only once. It holds only while exactly ten switches
        // are added above, so adding a switch there means raising FLASHLIGHT_INDEX.
        if (hasFlash && trackers.size() == FLASHLIGHT_INDEX) {
            trackers.add(new FlashlightStateTracker());
        }
        // Returns the feature's presence even when the switch was added by an earlier call.
        return hasFlash;
    }

    /**
     * Saves the brightness setting and, from an Activity, applies it to that window at once.
     */
    public static void saveBrightness(ContentResolver resolver, int brightness, Context context) {
        LightStateTracker.saveBrightness(resolver, brightness);
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // screenBrightness is a fraction from 0 to 1: MAXIMUM_BACKLIGHT gives 1.0 and half of
            // it 0.5. The float cast avoids integer division, which would give 0 below the
            // maximum.
            lp.screenBrightness = brightness / (float) LightStateTracker.MAXIMUM_BACKLIGHT;
            window.setAttributes(lp);
        }
    }
}
