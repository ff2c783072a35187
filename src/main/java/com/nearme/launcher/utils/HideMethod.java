/*
 * Static wrapper around the hidden PackageManager.deletePackage call, uninstalling a package with
 * no observer.
 */
package com.nearme.launcher.utils;

import android.content.pm.PackageManager;

public class HideMethod {

        private HideMethod(){
            
        }

    public static void packageManagerDeletePackage(PackageManager pm, String packageName, int deleteflag) {
        pm.deletePackage(packageName, null, 0);
       
    }

}
