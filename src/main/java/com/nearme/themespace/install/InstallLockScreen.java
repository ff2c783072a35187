/*
 * Applies a locally stored lock screen by one of three paths. It installs the package if it is not
 * installed yet. It applies a global lock when the lock file sits in the lock directory. Otherwise
 * it runs the unlock applier and maps the result code to a toast or dialog.
 */
package com.nearme.themespace.install;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.unlock.LockUtil;
import com.nearme.themespace.unlock.global.GlobalLockUtil;
import com.nearme.themespace.util.ApkUtil;
import com.nearme.themespace.util.Prefutil;
import com.nearme.themespace.util.ToastUtil;
import com.oppo.statistics.NearMeStatistics;

public class InstallLockScreen {

    
    /**
     * Synchronized on the class, so concurrent apply requests run one at a time. When the package
     * is missing, the stored record's path is installed and nothing is applied in this call. A
     * global lock applied here sets the global-lock preference to false, whereas unZipRomTheme
     * sets it to true; result -3 shows no toast.
     */
    public synchronized static void applyLock(Context context, LocalProductInfo localProductInfo, Handler mHandler) {
        NearMeStatistics.onEvent(context, "apply_detail_type_click", 2);
        if (!ApkUtil.hasInstalled(context, localProductInfo.packageName)) {
            LocalProductInfo productInfo = LocalThemeDao.getLocalProductInfo(context, localProductInfo.packageName);
            if(productInfo != null) {
                ApkUtil.installPackage(context, productInfo.localThemePath);
            }
        } else if (localProductInfo.localThemePath.contains(Constants.getLockDir())) {
            int res = GlobalLockUtil.applyGlobalLockWithCheck(context, localProductInfo.localThemePath,true);
            if (res == 0) {
                Prefutil.setIsGlobalLockSetting(context, false);
                ToastUtil.showToast(context.getResources().getString(R.string.success));
            } else if (res != -3) {
                ToastUtil.showToast(context.getResources().getString(R.string.fail));
            }
            
        } else {
            install(context,localProductInfo,mHandler);
        }
    }

    /**
     * Returns false only when the package name is null; every other case returns true whatever
     * applyUnlock reports. Codes -3, -4 and -5 each open their own dialog, and 0 shows the success
     * toast.
     */
    private static boolean install(Context context, LocalProductInfo localProductInfo, Handler mHandler) {
        boolean flag;
        if (localProductInfo.packageName == null) {
            flag = false;
        } else {
            LockUtil lockUtil = new LockUtil(context,localProductInfo.packageName,localProductInfo.localThemePath);
            int ret = lockUtil.applyUnlock();
            Resources res = context.getResources();
            if (ret == 0) {
                ToastUtil.showToast(res.getString(R.string.success));
            } else if (ret == -1) {//套用的是当前锁屏
                ToastUtil.showToast(res.getString(R.string.current_lock));
            } else if (ret == -3) {
                LockUtil.showAlertDialog(context, R.string.unlockDialogMessage);
            } else if (ret == -4) {
                LockUtil.showAlertDialog(context, R.string.noUnlockDialogMessage);
            } else if (ret == -5) {
                LockUtil.showSettingAlertDialog(context, R.string.unlockSettingMessage);
            } else{//套用失败
                ToastUtil.showToast(res.getString(R.string.fail));
            }
            flag = true;
        }
       return flag;
    }
}
