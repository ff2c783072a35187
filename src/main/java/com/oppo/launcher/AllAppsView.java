package com.oppo.launcher;

import java.util.ArrayList;

/**
 * Interface that allows interaction between Launcher and an AllApps pane.
 */
public interface AllAppsView {

    /**
     * Interface for an object representing a watcher of events on the AllAppsView
     */
    public interface Watcher {

        /**
         * Reports the zoom amount whenever the pane's zoom changes.
         */
        public void zoomed(float amount);
    }

    public void setup(Launcher launcher, DragController dragController);

    /**
     * Sets the zoom level, animating when asked.
     */
    public void zoom(float zoom, boolean animate);
    public boolean isVisible();
    public void dumpState();
    public void surrender();

    public void updateApps(ArrayList<ApplicationInfo> list);
    public void removeApps(ArrayList<ApplicationInfo> list);
    public void addApps(ArrayList<ApplicationInfo> list);
}
