/*
 * The Java that aidl makes from ILockScreenApk.aidl:
 *   interface ILockScreenApk { void showKeyguard(); void hideKeyguard();
 *       void notifyScreenTurnedOn(); void notifyScreenTurnedOff(); }
 * The lock manager calls it on the bound lock-screen APK service.
 */
package com.oppo.keyguard;

/**
 * Four calls that take no arguments and return nothing. The APK's service extends Stub, and the
 * side that binds to it wraps the returned IBinder with asInterface.
 */
public interface ILockScreenApk extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements ILockScreenApk {
        /**
         * Checked by enforceInterface on every method call, so both ends must hold the same
         * descriptor string.
         */
        private static final java.lang.String DESCRIPTOR = "com.oppo.keyguard.ILockScreenApk";

        public Stub() {
            // Lets queryLocalInterface find this stub, so a caller in the same process gets the
            // object itself from asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILockScreenApk asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local answer is used as it is; a remote binder answers null and is wrapped in a
            // Proxy that sends binder transactions.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILockScreenApk) {
                return (ILockScreenApk) iin;
            }
            return new ILockScreenApk.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Each method case checks the token, runs the method on this stub and writes an empty
            // success reply, since none of the calls carries data either way.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_showKeyguard:
                    data.enforceInterface(DESCRIPTOR);
                    this.showKeyguard();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_hideKeyguard:
                    data.enforceInterface(DESCRIPTOR);
                    this.hideKeyguard();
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
            // Any other code is left to Binder's default handling, which returns false for codes
            // it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ILockScreenApk {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * One routine serves all four proxy methods: token, two-way transaction with flag 0,
             * then readException to rethrow any failure reported by the other side.
             */
            private void call(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool whether or not transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showKeyguard() throws android.os.RemoteException {
                call(Stub.TRANSACTION_showKeyguard);
            }

            @Override
            public void hideKeyguard() throws android.os.RemoteException {
                call(Stub.TRANSACTION_hideKeyguard);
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
         * Codes run from FIRST_CALL_TRANSACTION + 0 to + 3 in declaration order.
         * notifyScreenTurnedOn and notifyScreenTurnedOff here do not share their codes with the
         * methods of the same name in ILockScreenManager, which sit at + 4 and + 5.
         */
        static final int TRANSACTION_showKeyguard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_hideKeyguard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_notifyScreenTurnedOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_notifyScreenTurnedOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    /**
     * Each call blocks until the other side has finished it, and throws RemoteException if that
     * side cannot be reached.
     */
    public void showKeyguard() throws android.os.RemoteException;

    public void hideKeyguard() throws android.os.RemoteException;

    public void notifyScreenTurnedOn() throws android.os.RemoteException;

    public void notifyScreenTurnedOff() throws android.os.RemoteException;
}
