package com.nearme.launcher.helper;

import android.content.ComponentName;

import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.LauncherModel;

import java.util.HashMap;

/**
 * Unread counts of applications by package, as the unsettled-event broadcasts report them; the
 * launcher's icons read them from here.
 */
public final class OPPOUnreadLoader {
    private static final HashMap<String, Integer> sUnreadNumbers = new HashMap<String, Integer>();

    private OPPOUnreadLoader() {
    }

    /**
     * 0 when the package has reported nothing, or for a null component.
     */
    public static int getUnreadNumberOfComponent(ComponentName component) {
        if (component == null) {
            return 0;
        }
        synchronized (sUnreadNumbers) {
            final Integer number = sUnreadNumbers.get(component.getPackageName());
            return number != null ? number : 0;
        }
    }

    public static void setUnreadNumber(String packageName, int number) {
        synchronized (sUnreadNumbers) {
            if (number > 0) {
                sUnreadNumbers.put(packageName, number);
            } else {
                sUnreadNumbers.remove(packageName);
            }
        }
    }

    /**
     * A package's data was cleared: its unread count goes back to 0 on the icons, on the model
     * thread.
     */
    public static void postUpdateWork(final String packageName) {
        synchronized (sUnreadNumbers) {
            if (!sUnreadNumbers.containsKey(packageName)) {
                return;
            }
        }
        LauncherModel.post(new Runnable() {
            @Override
            public void run() {
                final LauncherModel model = LauncherModel.getInstance(false);
                if (model != null) {
                    model.dealUnsettleEvent(LauncherApplication.getAppContext(), packageName, 0);
                } else {
                    setUnreadNumber(packageName, 0);
                }
            }
        });
    }
}
