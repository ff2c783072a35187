/*
 * Adapts the system install-observer binder callback: packageInstalled forwards the package name
 * and return code to onPackageInstalled, which subclasses implement.
 */
package com.nearme.themespace.util;

import android.content.pm.IPackageInstallObserver;
import android.os.RemoteException;

public abstract class InstallObserver extends IPackageInstallObserver.Stub
{
    public void packageInstalled(String pkgName, int returnCode) throws RemoteException {
        onPackageInstalled(pkgName, returnCode);
    }

    public abstract void onPackageInstalled(String pkgName, int returnCode);
}
