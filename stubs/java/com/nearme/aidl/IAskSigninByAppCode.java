/*
 * Stand-in for the account app's AIDL interface com.nearme.aidl.IAskSigninByAppCode (sign-in service of
 * account app version 230 and later, action com.nearme.server.nearmeservicebyappcode); as IAskSignin
 * with the app code as last argument.
 */
package com.nearme.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAskSigninByAppCode extends IInterface {

	UserEntity reqSignin(String packageName, String account, String password, String appKey, String sign,
			String appCode) throws RemoteException;

	/**
	 * As in IAskSignin, this Stub is no Binder, unlike generated AIDL.
	 */
	abstract class Stub {
		static final String DESCRIPTOR = "com.nearme.aidl.IAskSigninByAppCode";

		public static IAskSigninByAppCode asInterface(final IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IAskSigninByAppCode) {
				return (IAskSigninByAppCode) local;
			}
			return new IAskSigninByAppCode() {
				public UserEntity reqSignin(String packageName, String account, String password, String appKey,
						String sign, String appCode) throws RemoteException {
					return IAskSignin.Stub.call(binder, DESCRIPTOR, packageName, account, password, appKey, sign,
							appCode);
				}

				public IBinder asBinder() {
					return binder;
				}
			};
		}
	}
}
