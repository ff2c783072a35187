/*
 * Stand-in for the account app's AIDL interface com.nearme.aidl.IAskSignin (sign-in service bound with
 * action com.nearme.server.nearmeservice): asInterface gives the local object or a proxy that calls the
 * bound service with the arguments in order and reads the UserEntity it answers.
 */
package com.nearme.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAskSignin extends IInterface {

	UserEntity reqSignin(String packageName, String account, String password, String appKey, String sign)
			throws RemoteException;

	/**
	 * Unlike a generated AIDL Stub, this is no Binder, so a service cannot implement it.
	 */
	abstract class Stub {
		static final String DESCRIPTOR = "com.nearme.aidl.IAskSignin";

		public static IAskSignin asInterface(final IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IAskSignin) {
				return (IAskSignin) local;
			}
			return new IAskSignin() {
				public UserEntity reqSignin(String packageName, String account, String password, String appKey,
						String sign) throws RemoteException {
					return call(binder, DESCRIPTOR, packageName, account, password, appKey, sign);
				}

				public IBinder asBinder() {
					return binder;
				}
			};
		}

		/** One transaction: the interface token, then each argument as a string. */
		static UserEntity call(IBinder binder, String descriptor, String... args) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken(descriptor);
				for (String arg : args) {
					data.writeString(arg);
				}
				binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
				reply.readException();
				return reply.readInt() != 0 ? UserEntity.CREATOR.createFromParcel(reply) : null;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
	}
}
