package com.oppo.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.launcher.WebAppInstance;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.helper.OPPOUnreadLoader;
import com.nearme.launcher.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Receives package add, remove, change and data-clear broadcasts plus external-storage and
 * privacy-list broadcasts, and turns them into icon cache work posted to LauncherModel, with
 * results delivered to the callback on the main thread.
 */
public class PackageUpdateHandler extends BroadcastReceiver {

    public static final String FILTER_PACKAGE_CHANGED_PACKAGENAME = "com.oppo.launcher";
    public static final String ACITON_PRIVACY_LIST_CHANGED = "oppo.intent.action.ADDAPP_TO_VISTORMODE_OR_PRIVACYZONE";
    public static final String ACTION_TRIGGER_PACKAGE = "android.intent.action.TRIGGER_PACKAGE";

    public static final String TAG = PackageUpdateHandler.class.getSimpleName();

    private final LauncherApplication mContext;
    private IconCache mIconCache;

    private Handler mMainHandler;

    /**
     * Held weakly so this long-lived receiver does not keep the callback owner alive; once it is
     * collected, results are dropped or, in scheduleMainInstanceUpdate, posted straight to
     * LauncherModel.
     */
    private WeakReference<PackageUpdateCallback> mCallback;

    /**
     * Guards against registering twice, which would deliver each broadcast twice; both register
     * and unregister are synchronized so the flag and the registration change together.
     */
    private volatile boolean mIsRegistered = false;

    public PackageUpdateHandler(LauncherApplication context, IconCache iconCache, DeferredHandler handler) {
        mContext = context;
        mIconCache = iconCache;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public synchronized void registerReceiver() {
        if (mIsRegistered == false) {
            // Two registrations of the same receiver: the package filter needs the "package" data
            // scheme, and the external and privacy actions carry no such data, so they would never
            // match it.
            mContext.registerReceiver(this, getPackageIntentFilter());
            mContext.registerReceiver(this, getExternalPackageIntentFilter());
            mIsRegistered = true;
        }
    }

    public synchronized void unregisterReceiver() {
        if (mIsRegistered == true) {
            // A single unregister call removes this receiver from both filters.
            mContext.unregisterReceiver(this);
            mIsRegistered = false;
        }
    }

    private final IntentFilter getPackageIntentFilter() {
        final IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        // Without this scheme the package actions would not match, since their data is a package
        // URI.
        filter.addDataScheme("package");
        return filter;
    }

    private final IntentFilter getExternalPackageIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        filter.addAction(ACITON_PRIVACY_LIST_CHANGED);
        return filter;
    }

    public synchronized void setCallBacks(PackageUpdateCallback callback) {
        mCallback = new WeakReference<> (callback);
    }

    private synchronized PackageUpdateCallback getCallback() {
        if (mCallback != null) return mCallback.get();
        return null;
    }

    /**
     * Runs on the main looper; if no callback is alive, finishCallback is still posted to
     * LauncherModel so the bind work is not lost.
     */
    private void scheduleMainInstanceUpdate(final IconCache.FinishBindCallback finishCallback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                PackageUpdateCallback callback = PackageUpdateHandler.this.getCallback();
                if (callback != null) {
                    callback.onInstanceUpdate(finishCallback);
                } else {
                    LauncherModel.post(finishCallback);
                }
            }
        });
    }

    private void onActionClearData(Intent intent) {
        Preconditions.checkNotNull(intent);
        String pkgName = Intents.getDataPackageSchemePart(intent.getData());
        if (!Utils.isNullOrEmpty(pkgName)) {
            OPPOUnreadLoader.postUpdateWork(pkgName);
        }
    }

    /**
     * A removal that is part of an update (EXTRA_REPLACING true) is skipped, so replaced apps keep
     * their icons; the later add broadcast refreshes them instead.
     */
    private void onActionRemovePackage(Intent intent) {
        Preconditions.checkNotNull(intent);
        boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (!isReplacing) {
            final String pkgName = Intents.getDataPackageSchemePart(intent.getData());
            if (!Utils.isNullOrEmpty(pkgName)) {
                LauncherModel.post(new RemovePackageTask(pkgName));
            }
        }
    }

    private void onActionChangePackage(Intent intent) {
        Preconditions.checkNotNull(intent);
        final String pkgName = Intents.getDataPackageSchemePart(intent.getData());
        if (!Utils.isNullOrEmpty(pkgName)) {
            LauncherModel.post(new UpdatePackageTask(pkgName));
        }
    }

    private void onActionExternalApplicationAvailable(Intent intent) {
        Preconditions.checkNotNull(intent);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Set only when storage is actually mounted; it is never cleared here.
            mIconCache.mExternalMounted = true;
        }
        final String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
        // The loader is restarted only when at least one package is listed; a null or empty list
        // returns early.
        if (packages == null || packages.length < 1) return;
            LauncherModel model = LauncherModel.getInstance(true);
            model.startLoader(mContext, false, false);
    }

    private void onActionExternalApplicationUnavailable(Intent intent) {
        Preconditions.checkNotNull(intent);
        final String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
        // Performs no work for any list content.
        if (packages != null && packages.length < 1) return;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive:intent:" + intent);
        final String action = intent.getAction();
        // Added and changed packages share one path, since both only need the cached icons
        // refreshed for that package name.
        if (Intent.ACTION_PACKAGE_DATA_CLEARED.equals(action)) {
            onActionClearData(intent);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            onActionRemovePackage(intent);
        } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action) || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            onActionChangePackage(intent);
        } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
            onActionExternalApplicationAvailable(intent);
        } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
            onActionExternalApplicationUnavailable(intent);
        }
    }

    public boolean checkChangedMsgFromPackage(Context context, Intent intent, String packageName) {
        // The caller uid is read from an int extra keyed by ACTION_TRIGGER_PACKAGE; if it is
        // absent, -1 is used, which normally maps to no packages, so the result is false.
        int callId  = intent.getIntExtra(ACTION_TRIGGER_PACKAGE, -1);
        String[] callPackages = getPackagesNameFromUid(context, callId);
        if (callPackages != null) {
            for (int i = 0; i < callPackages.length; i++) {
                if (callPackages[i].equals(packageName))
                    return true;
            }
        }
        return false;
    }

    public String[] getPackagesNameFromUid(Context context, int uid) {
        PackageManager pm = context.getPackageManager();
        // A uid can be shared by several packages, so all of them are checked.
        if (pm != null) return pm.getPackagesForUid(uid);
        return null;
    }

    private class RemovePackageTask implements Runnable {
        private final String mPkgName;
        public RemovePackageTask(String pkgName) {
            Preconditions.checkState(!Utils.isNullOrEmpty(pkgName));
            mPkgName = pkgName;
        }

        @Override
        public void run() {
            // Unlike UpdatePackageTask, the callback is posted even when finishCallback is null,
            // leaving null handling to onInstanceRemove.
            final IconCache.FinishBindCallback finishCallback = mIconCache.removePackage(mPkgName);
            mMainHandler.post(new Runnable(){
                @Override
                public void run(){
                    PackageUpdateCallback callback = getCallback();
                    if (callback != null) {
                        callback.onInstanceRemove(finishCallback);
                    }
                }
            });
        }
    }

    private class UpdatePackageTask implements Runnable {

        private final String mPkgName;

        public UpdatePackageTask(String pkgName) {
            mPkgName = pkgName;
        }

        @Override
        public void run() {

            final IconCache.FinishBindCallback finishCallback = mIconCache.updatePackage(mPkgName);
            // A null result means nothing visible changed, so the main thread is not woken.
            if (finishCallback != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PackageUpdateCallback callback = getCallback();
                        if (callback != null) {
                            callback.onInstanceUpdate(finishCallback);
                        }
                    }
                });
            }
        }

    }

    public final void requestRemoveWebAppInstance(WebAppInstance instance) {
        Preconditions.checkNotNull(instance);
        LauncherModel.post(new RemoveWebAppInstanceTask(instance));
    }

    public final void requestUpdate() {
        mMainHandler.post(new UpdateAppInstanceTask());
    }

    private final class UpdateAppInstanceTask implements Runnable {

        public UpdateAppInstanceTask() {
        }

        @Override
        public void run() {
            // Must run on the main thread; requestUpdate posts it there through mMainHandler.
            Preconditions.checkState(Looper.getMainLooper() == Looper.myLooper());
            LauncherModel model = LauncherModel.getInstance(true);
            List<ScreenCellInfo> screenList = model.getAllScreenCellInfo();

            // Uses the IconCache singleton rather than mIconCache.
            if (null != screenList) {
                final IconCache iconCache = IconCache.getInstance();
                final IconCache.FinishBindCallback callback = iconCache.checkUpdateTask(screenList);
                PackageUpdateHandler.this.scheduleMainInstanceUpdate(callback);
            }
        }

    }

    public final class RemoveWebAppInstanceTask implements Runnable {

        final WebAppInstance mInstance;

        public RemoveWebAppInstanceTask(WebAppInstance instance) {
            mInstance = instance;
        }

        @Override
        public void run() {

            final IconCache.FinishBindCallback callback = mIconCache.requestRemoveInstance(mInstance);

            PackageUpdateHandler.this.scheduleMainInstanceUpdate(callback);
        }
    }

    public interface PackageUpdateCallback {

        void onInstanceUpdate(IconCache.FinishBindCallback callback);

        void onInstanceRemove(IconCache.FinishBindCallback callback);
    }
}
