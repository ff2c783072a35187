/*
 * Applies a font through a remote service reached over AIDL, from a single shared instance.
 * bindService has to be called first. The connection callbacks then fill in mService, or clear it.
 * applyFont shows a waiting dialog and polls mService on a worker thread for up to 2.5 s. It then
 * logs the click to two analytics services and asks the service to apply the package. About a
 * second later, on mHandler's thread, it shows a success or failure toast and dismisses the
 * dialog.
 */
package com.nearme.themespace.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import java.lang.ref.WeakReference;

import com.nearme.themespace.R;
import com.nearme.themespace.ui.WaitingDialog;
import com.nearme.themespace.util.ToastUtil;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

public class FontManager {

	private static FontManager fm;

	private Context mContext;
	private WeakReference<Context> mUiContext;
	private AidlService mService;
	/**
	 * Created in the constructor, so its callbacks run on the looper of whichever thread first
	 * called getInstance.
	 */
	private Handler mHandler = new Handler();

	private ServiceConnection mConnection = new ServiceConnection() {
		
		public void onServiceDisconnected(ComponentName className) {
			mService = null;
		}
		
		public void onServiceConnected(ComponentName className, IBinder service) {
			mService = AidlService.Stub.asInterface(service);
		}
	};

	private FontManager(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Only the first call's context is used for the application context. Every call replaces the
	 * UI context, held weakly so a finished Activity is not kept alive.
	 */
	public static FontManager getInstance(Context context) {
		if (fm == null) {
			fm = new FontManager(context);
		}
		fm.mUiContext = new WeakReference<Context>(context);
		return fm;
	}

	public void bindService() {
		// Binding errors are swallowed. mService then stays null, and applyFont reports failure
		// after its wait.
		try {
			mContext.bindService(new Intent("com.nearme.themespace.aidl.service"), mConnection,
					Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
		}
	}

	public void unBindService() {
		try {
			// Unbinding a connection that was never bound throws, which is ignored here.
			mContext.unbindService(mConnection);
		} catch (Exception e) {
		}
	}

	public void applyFont(final String packageName) {

		Context uiContext = mUiContext != null ? mUiContext.get() : null;
		// The dialog prefers the latest UI context. It falls back to the application context once
		// that context has been collected.
		final WaitingDialog dialog = new WaitingDialog(uiContext != null ? uiContext : mContext);
		dialog.show();

		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					// wait 2.5s
					int count = 0;
					// 50 tries of 50 ms give the 2.5 s wait for onServiceConnected to set
					// mService.
					while (mService == null && count < 50) {
						count++;
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (mService != null) {
						MobclickAgent.onEvent(mContext, "apply_detail_type_click", 4);
						NearMeStatistics.onEvent(mContext, "apply_detail_type_click", 4);
						mService.applyFont(packageName);
					}
				} catch (Exception e) {
					// Remote-call failures are reported on mHandler's thread because a toast
					// cannot be shown from this worker thread.
					mHandler.post(new Runnable() {
						public void run() {
							ToastUtil.showToast(mContext.getString(R.string.font_service_has_been_removed));
						}
					});
					e.printStackTrace();
				} finally {
					// The result toast reflects only whether mService is set one second later, not
					// whether the remote call succeeded. The dialog is dismissed on both paths.
					mHandler.postDelayed(new Runnable() {
						public void run() {
							if (mService != null) {
								ToastUtil.showToast(mContext.getString(R.string.success));
							} else {
								ToastUtil.showToast(mContext.getString(R.string.fail));
							}
							dialog.dismiss();
						}
					}, 1000);
				}
			}
		});
		thread.start();
	}
}
