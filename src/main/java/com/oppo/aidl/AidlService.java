/*
 * Written by hand in the form that the aidl tool gives AidlService.aidl beside it.
 */
package com.oppo.aidl;

/** The system wallpaper service (action com.oppo.aidl.AidlService) that names and restores wallpapers. */
public interface AidlService extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.oppo.aidl.AidlService {
        /**
         * Token that each proxy call writes first and that onTransact checks with
         * enforceInterface. Both sides must use the same string, or enforceInterface throws a
         * SecurityException and the call is refused.
         */
        private static final java.lang.String DESCRIPTOR = "com.oppo.aidl.AidlService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return the stub
            // itself, so callers in the same process skip the Parcel round trip.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.oppo.aidl.AidlService interface, generating a proxy
         * if needed.
         */
        public static com.oppo.aidl.AidlService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from this process answers with the stub and is used directly. A binder from
            // another process answers null and is wrapped in a Proxy, which marshals every call.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.oppo.aidl.AidlService))) {
                return ((com.oppo.aidl.AidlService) iin);
            }
            return new com.oppo.aidl.AidlService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // INTERFACE_TRANSACTION answers with the descriptor. The two method codes check the
            // token, unpack their arguments, call the local implementation and fill the reply. Any
            // other code goes to Binder's own handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getCurrentImageWallpaperName: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getCurrentImageWallpaperName();
                    // writeNoException comes before the result because the proxy calls
                    // readException before readString; in the other order the reply would be
                    // misread.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setWallpaper: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Arguments are read in the order the proxy wrote them, package name first and
                    // class name second.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.setWallpaper(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Stands in for the service in the client's process. Each method packs the token and its
         * arguments into a Parcel, sends it with transact and unpacks the reply.
         */
        private static class Proxy implements com.oppo.aidl.AidlService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.lang.String getCurrentImageWallpaperName() throws android.os.RemoteException {
                // Parcels come from a shared pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentImageWallpaperName, _data, _reply, 0);
                    // Rethrows on this side any exception the service reported, before the result
                    // string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setWallpaper(java.lang.String packageName, java.lang.String className)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    // Flag 0 makes this a two-way call that blocks until the service has replied.
                    mRemote.transact(Stub.TRANSACTION_setWallpaper, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in method order. Both processes must number
         * them the same way, or a call would run the other method.
         */
        static final int TRANSACTION_getCurrentImageWallpaperName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setWallpaper = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    /**
     * Can throw RemoteException, for instance when the service's process has died.
     */
    public java.lang.String getCurrentImageWallpaperName() throws android.os.RemoteException;

    /**
     * The package name and the class name travel in that order; onTransact reads them back in the
     * same order.
     */
    public void setWallpaper(java.lang.String packageName, java.lang.String className)
            throws android.os.RemoteException;
}
