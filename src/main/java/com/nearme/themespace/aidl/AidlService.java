/*
 * Written by hand in the form that the aidl tool gives AidlService.aidl beside it.
 */
package com.nearme.themespace.aidl;

/** The font service (action com.nearme.themespace.aidl.service) that switches the system font. */
public interface AidlService extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.nearme.themespace.aidl.AidlService {
        private static final java.lang.String DESCRIPTOR = "com.nearme.themespace.aidl.AidlService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.nearme.themespace.aidl.AidlService interface,
         * generating a proxy if needed.
         */
        public static com.nearme.themespace.aidl.AidlService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.nearme.themespace.aidl.AidlService))) {
                return ((com.nearme.themespace.aidl.AidlService) iin);
            }
            return new com.nearme.themespace.aidl.AidlService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_applyFont: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.applyFont(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.nearme.themespace.aidl.AidlService {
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
            public void applyFont(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_applyFont, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_applyFont = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void applyFont(java.lang.String packageName) throws android.os.RemoteException;
}
