/*
 * Requests a sign-in token from a separately installed account service over AIDL and delivers the
 * outcome to a caller's Handler as a Message whose obj is a UserEntity. reqToken checks
 * preconditions, stores the handler in mTokenHandler, binds the service and starts a worker
 * thread. The worker waits on isLocked until the connection callback sets the stub, then signs the
 * request, calls the service, unbinds and posts the result. mTokenHandler doubles as a busy flag:
 * while set, a new request gets the occupied status. Service versions from 230 use the app-code
 * interface, older ones the plain one.
 */
package com.oppo.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.nearme.aidl.IAskSignin;
import com.nearme.aidl.IAskSigninByAppCode;
import com.nearme.aidl.UserEntity;
import com.oppo.service.account.AccountAgent;

public class ReqSigninAgent {
	/**
	 * Static, so every instance shares the bound stubs; a non-null stub lets a worker skip the
	 * wait.
	 */
	private static IAskSignin askSignin = null;
	private static IAskSigninByAppCode askSigninByAppCode = null;

	private Context mContext = null;
	private Handler mTokenHandler;
	/**
	 * Monitor shared by the connection callbacks and both worker threads; its value is never read.
	 */
	private Integer isLocked = 99999;
	private ReqThread reqThread;
	private MyReqThread myReqThread; 

	/**
	 * Publishing the stub and notifying under isLocked pairs with the check-then-wait in
	 * ReqThread, so a connection that arrives before the wait is not lost.
	 */
	private ServiceConnection myConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			askSignin = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			synchronized (isLocked) {
				askSignin = IAskSignin.Stub.asInterface(service);
				isLocked.notify();
			}
		}
	};
	private ServiceConnection myNewConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			askSigninByAppCode = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			synchronized (isLocked) {
				askSigninByAppCode = IAskSigninByAppCode.Stub.asInterface(service);
				isLocked.notify();
			}
		}
	};

	public ReqSigninAgent(Context context) {
		mContext = context;
		initHandler();
	}

	/**
	 * Cancels a pending request: the old handler gets the canceled status and is cleared, so a
	 * worker finishing later posts nothing. At construction no handler is set, so nothing is sent.
	 */
	public void initHandler() {
		sendCancelStatus();
		mTokenHandler = null;
	}

	/**
	 * Code 30001005 is shared with the occupied status; only the text tells them apart.
	 */
	private void sendCancelStatus() {
		Message msg = new Message();
		msg.obj = new UserEntity(30001005,
				"Already canceled!", "", "");
		if (mTokenHandler != null)
			mTokenHandler.sendMessage(msg);
		mTokenHandler = null;
	}

	private void sendOccupyStatus(Handler ocuupyHandler) {
		Message msg = new Message();
		msg.obj = new UserEntity(30001005,
				"Occupied error!", "", "");
		if (ocuupyHandler != null)
			ocuupyHandler.sendMessage(msg);
	}

	private void sendExceptionStatus() {
		Message msg = new Message();
		msg.obj = new UserEntity(30001006,
				"Exception error!", "", "");
		if (mTokenHandler != null)
			mTokenHandler.sendMessage(msg);
		mTokenHandler = null;
	}

	private void sendNoAPKStatus(Handler noApkHandler) {
		Message msg = new Message();
		msg.obj = new UserEntity(30001007,
				"No service APK!", "", "");
		if (noApkHandler != null)
			noApkHandler.sendMessage(msg);
	}

	/**
	 * GET_UNINSTALLED_PACKAGES also finds a package removed with its data kept; any exception
	 * counts as absent.
	 */
	private boolean hasServicePackage(Context c) {
		boolean result = false;

		String servicePackageName = "com.oppo.service.account";

		try {
			c.getPackageManager().getApplicationInfo(servicePackageName, PackageManager.GET_UNINSTALLED_PACKAGES);

			result = true;

		} catch (PackageManager.NameNotFoundException e) {

		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * Checked in order: already logged in gives a UserEntity with result 30001006; a missing
	 * package gives 30001007; a free slot starts the request; a busy slot gets the occupied
	 * status. The recheck after binding matters because a failed bind reports and clears
	 * mTokenHandler, so no thread starts.
	 */
	private void reqToken(Handler handler, String accountName, String pwd, String APPId, String signApp) {
		if (AccountAgent.isLogin(mContext)) {
			UserEntity entity = new UserEntity();
			entity.setResult(30001006);
			
			Message msg = new Message();
			msg.obj = entity;
			
			handler.sendMessage(msg);
			
		} else if (!hasServicePackage(mContext)) {
			sendNoAPKStatus(handler);		
		}else if (mTokenHandler == null) {
			mTokenHandler = handler;
			bindNearMeService();
			if (mTokenHandler != null) {
				reqThread = new ReqThread(accountName, pwd, APPId, signApp);
				reqThread.start();
			}
		} else {
			sendOccupyStatus(handler);
		}
	}

	private Intent createServiceIntent(String action) {
		Intent intent = new Intent(action);
		intent.setPackage("com.oppo.service.account");
		return intent;
	}

	/**
	 * A false return reports the exception status; a throw is retried once after unbinding, and a
	 * second throw unbinds and reports.
	 */
	private void bindNearMeService() {
		try {
			if (!mContext.bindService(createServiceIntent(
					"com.nearme.server.nearmeservice"), myConnection,
					Context.BIND_AUTO_CREATE))
				sendExceptionStatus();
		} catch (Exception e) {
			try {
				unbindNearMeService();
				if (!mContext.bindService(createServiceIntent(
						"com.nearme.server.nearmeservice"),
						myConnection, Context.BIND_AUTO_CREATE))
					sendExceptionStatus();
			} catch (Exception e1) {
				unbindNearMeService();
				sendExceptionStatus();
			}
		}
	}

	protected void unbindNearMeService() {
		if (askSignin != null) {
			try {
				mContext.unbindService(myConnection);
				reqThread.interrupt();
				reqThread = null;
			} catch (Exception e) {

			}
		}
	}

	/**
	 * On failure the handler gets the exception status and is cleared, and null is returned, so
	 * the worker posts nothing more.
	 */
	protected UserEntity callReqSignin(String mAccountName, String password,
			String APPId, String signRequest) {
		UserEntity userEntity = null;
		try {
			userEntity = askSignin.reqSignin(
					ApkInfoHelper.getPackageName(mContext), mAccountName,
					password, APPId, signRequest);
		} catch (Exception e) {
			sendExceptionStatus();
		}
		return userEntity;
	}
	
	/**
	 * 重载方法
	 */
	
	public void reqToken(Handler handler, String accountName, String password,String appKey, String appSecret,String appCode) {
		// Versions 230 and up take the app-code path without the login check; older ones fall back
		// to the five-argument reqToken, passing appKey and appSecret as APPId and signApp and
		// dropping appCode.
		if (AccountAgent.getUCServiceVersionCode(mContext) >= 230){
			if (!hasServicePackage(mContext)) {
				sendNoAPKStatus(handler);
			} else if (mTokenHandler == null) {
				mTokenHandler = handler;
				myBindNearMeService();
				if (mTokenHandler != null) {
					myReqThread = new MyReqThread(accountName, password, appKey, appSecret, appCode);
					myReqThread.start();
				}
			} else {
				sendOccupyStatus(handler);
			}
		}else
			reqToken(handler, accountName, password, appKey, appSecret);
	}
	
	private void myBindNearMeService() {
		try {
			if (!mContext.bindService(createServiceIntent(
					"com.nearme.server.nearmeservicebyappcode"), myNewConnection,
					Context.BIND_AUTO_CREATE))
				sendExceptionStatus();
		} catch (Exception e) {
			try {
				myUnbindNearMeService();
				if (!mContext.bindService(createServiceIntent(
						"com.nearme.server.nearmeservicebyappcode"),
						myNewConnection, Context.BIND_AUTO_CREATE))
					sendExceptionStatus();
			} catch (Exception e1) {
				myUnbindNearMeService();
				sendExceptionStatus();
			}
		}
	}

	protected void myUnbindNearMeService() {
		if (askSigninByAppCode != null) {
			try {
				mContext.unbindService(myNewConnection);
				myReqThread.interrupt();
				myReqThread = null;
			} catch (Exception e) {

			}
		}
	}
	
	protected UserEntity callReqSignin(String mAccountName, String password,
			String APPId, String signRequest,String code) {
		UserEntity userEntity = null;
		try {
			userEntity = askSigninByAppCode.reqSignin(
					ApkInfoHelper.getPackageName(mContext), mAccountName,
					password, APPId, signRequest,code);
		} catch (Exception e) {
			sendExceptionStatus();
		}
		return userEntity;
	}

	protected class ReqThread extends Thread {
		String accountName, password, appKey, appSecret;

		ReqThread(String accountName, String password, String appKey,
				String appSecret) {
			this.accountName = accountName;
			this.password = password;
			this.appKey = appKey;
			this.appSecret = appSecret;
		}

		@Override
		public void run() {
			// Testing and waiting under the same lock as onServiceConnected keeps the notify from
			// slipping in between; an interrupt ends the wait and the call still goes ahead.
			synchronized (isLocked) {
				if (askSignin == null) {
					try {
						isLocked.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			// The password field is replaced by Utilities.getMD5 of its UTF-8 bytes, and that
			// value is what gets sent. The signed text is appKey, accountName and that value
			// joined, e.g. "k", "a", "d" gives "kad", signed with appSecret; a null appKey becomes
			// "null".
			password = Utilities.getMD5(Utilities.getUTF8Bytes(password));
			String hmacKey = HmacHelper.signMD5(
					new StringBuilder(String.valueOf(appKey)).append(accountName)
							.append(password).toString(), appSecret);
			UserEntity userEntity = callReqSignin(accountName,
					password, appKey, hmacKey);
			// The result is posted only if no cancel or error cleared the handler meanwhile;
			// clearing it afterwards frees the slot for the next reqToken.
			unbindNearMeService();
			if (userEntity != null && mTokenHandler != null) {
				Message msg = new Message();
				msg.obj = userEntity;
				mTokenHandler.sendMessage(msg);
			}
			mTokenHandler = null;

		}

	}
	
	protected class MyReqThread extends Thread {
		String accountName, password, appKey, appSecret,appCode;

		MyReqThread(String accountName, String password, String appKey,
				String appSecret,String appCode) {
			this.accountName = accountName;
			this.password = password;
			this.appKey = appKey;
			this.appSecret = appSecret;
			this.appCode = appCode;
		}

		@Override
		public void run() {
			// Same handshake as ReqThread, on askSigninByAppCode.
			synchronized (isLocked) {
				if (askSigninByAppCode == null) {
					try {
						isLocked.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			// Same hashing and signing as ReqThread; only the service call adds appCode.
			password = Utilities.getMD5(Utilities.getUTF8Bytes(password));
			String hmacKey = HmacHelper.signMD5(new StringBuilder(String.valueOf(appKey))
					.append(accountName).append(password).toString(), appSecret);
			UserEntity userEntity = callReqSignin(accountName,
					password, appKey, hmacKey,appCode);
			myUnbindNearMeService();
			if (userEntity != null && mTokenHandler != null) {
				Message msg = new Message();
				msg.obj = userEntity;
				mTokenHandler.sendMessage(msg);
			}
			mTokenHandler = null;

		}

	}
}
