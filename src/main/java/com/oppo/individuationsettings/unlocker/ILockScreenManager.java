/*
 * The Java that aidl makes from ILockScreenManager.aidl:
 *   interface ILockScreenManager { void onKeyguardShow(); void onKeyguardHide();
 *       void showApkLockscreen(); void hideApkLockscreen();
 *       void notifyScreenTurnedOn(); void notifyScreenTurnedOff(); }
 * A lock-screen APK service calls it on the bound lock manager.
 */
package com.oppo.individuationsettings.unlocker;

/**
 * Six calls that take no arguments and return nothing. The receiving side extends Stub, and the
 * calling side passes the bound IBinder to asInterface and calls methods on what it gets back.
 */
public interface ILockScreenManager extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements ILockScreenManager {
        /**
         * Every proxy call writes this string first, and each method case checks it; a caller
         * built against a different descriptor is refused with a SecurityException.
         */
        private static final java.lang.String DESCRIPTOR = "com.oppo.individuationsettings.unlocker.ILockScreenManager";

        public Stub() {
            // After this, queryLocalInterface on the stub returns the stub itself, which is how
            // asInterface spots a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILockScreenManager asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null answer means the implementation lives in this process and is called
            // directly. Otherwise a Proxy turns each call into a binder transaction.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILockScreenManager) {
                return (ILockScreenManager) iin;
            }
            return new ILockScreenManager.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is its own binder, so the object passed to a client when the service is
            // bound is this one.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Every method case has the same shape: check the token, run the local method, write
            // an empty success reply. The methods take no arguments, so nothing else is read from
            // data.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onKeyguardShow:
                    data.enforceInterface(DESCRIPTOR);
                    this.onKeyguardShow();
                    // The success marker is what lets the proxy's readException return normally;
                    // without it the reply would be read as malformed.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onKeyguardHide:
                    data.enforceInterface(DESCRIPTOR);
                    this.onKeyguardHide();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_showApkLockscreen:
                    data.enforceInterface(DESCRIPTOR);
                    this.showApkLockscreen();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_hideApkLockscreen:
                    data.enforceInterface(DESCRIPTOR);
                    this.hideApkLockscreen();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyScreenTurnedOn:
                    data.enforceInterface(DESCRIPTOR);
                    this.notifyScreenTurnedOn();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyScreenTurnedOff:
                    data.enforceInterface(DESCRIPTOR);
                    this.notifyScreenTurnedOff();
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed here fall to Binder, which answers its own system codes and returns
            // false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ILockScreenManager {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Shared body of all six proxy methods, which differ only in their code. It writes the
             * token, sends a two-way transaction and rethrows any exception the other side
             * reported.
             */
            private void call(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 waits for the reply, so each proxy method returns only after the
                    // other process has run its method.
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when the
                    // transaction throws, for example when the other process has died.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onKeyguardShow() throws android.os.RemoteException {
                call(Stub.TRANSACTION_onKeyguardShow);
            }

            @Override
            public void onKeyguardHide() throws android.os.RemoteException {
                call(Stub.TRANSACTION_onKeyguardHide);
            }

            @Override
            public void showApkLockscreen() throws android.os.RemoteException {
                call(Stub.TRANSACTION_showApkLockscreen);
            }

            @Override
            public void hideApkLockscreen() throws android.os.RemoteException {
                call(Stub.TRANSACTION_hideApkLockscreen);
            }

            @Override
            public void notifyScreenTurnedOn() throws android.os.RemoteException {
                call(Stub.TRANSACTION_notifyScreenTurnedOn);
            }

            @Override
            public void notifyScreenTurnedOff() throws android.os.RemoteException {
                call(Stub.TRANSACTION_notifyScreenTurnedOff);
            }
        }

        /**
         * The numbering follows the order in which the methods are declared: onKeyguardShow is
         * FIRST_CALL_TRANSACTION + 0, up to notifyScreenTurnedOff at + 5. Inserting or reordering
         * a method shifts the codes, and both processes must agree on them.
         */
        static final int TRANSACTION_onKeyguardShow = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onKeyguardHide = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_showApkLockscreen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_hideApkLockscreen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_notifyScreenTurnedOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_notifyScreenTurnedOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    }

    /**
     * Each method throws RemoteException when called through a Proxy whose binder has failed; a
     * direct call on a local stub only throws what the implementation throws.
     */
    public void onKeyguardShow() throws android.os.RemoteException;

    public void onKeyguardHide() throws android.os.RemoteException;

    public void showApkLockscreen() throws android.os.RemoteException;

    public void hideApkLockscreen() throws android.os.RemoteException;

    public void notifyScreenTurnedOn() throws android.os.RemoteException;

    public void notifyScreenTurnedOff() throws android.os.RemoteException;
}
