/*
 * Stand-in for the platform's hidden install callback android.content.pm.IPackageInstallObserver
 * (an AIDL interface of Android before 5.0, gone from SDK 35, where PackageManager has no
 * installPackage method that takes it). The store's silent install looks that method up by
 * reflection; on SDK 35 the look-up fails and the store falls back to the system installer.
 */
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageInstallObserver extends IInterface {
    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    abstract class Stub extends Binder implements IPackageInstallObserver {
        private static final String DESCRIPTOR = "android.content.pm.IPackageInstallObserver";

        /**
         * No onTransact, unlike generated AIDL: packageInstalled is never dispatched.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
