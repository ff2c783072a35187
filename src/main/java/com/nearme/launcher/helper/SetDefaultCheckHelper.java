/*
 * Decides when to offer a dialog asking the user to make this launcher the default home app. Its
 * state lives in the launcher settings preferences and is tied to the app's version name, so a new
 * version starts the count and the shown flag from zero. countEnterTimes raises a persisted
 * counter until it reaches four. scheduleSetDefault runs a check one second later, and the dialog
 * appears only if the counter is full, no default home is set, the app is in the foreground and
 * the workspace has pages. After the dialog is shown, a stored flag keeps it from appearing again
 * for that version.
 */
package com.nearme.launcher.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.dialog.PositiveNegativeDialog;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.Workspace;
import com.oppo.launcher.settings.Setting;

public class SetDefaultCheckHelper {

    public static final String TAG = "SetDefaultCheckHelper";
    /**
     * Number of counted entries needed before the dialog may appear; the stored counter never goes
     * above it.
     */
    private static final int TIMES_CHECK = 4;

    private static final String PREF_KEY_CHECK_VERSION_NAME = "pref.key.launcher.check.version_name";
    private static final String PREF_KEY_CHECK_TIMES = "pref.key.launcher.check.times";
    private static final String PREF_KEY_CHECK_SIGN = "pref.key.launcher.check.sign";

    private final Context mContext;
    private final Handler mHandler = new Handler();

    /**
     * True once the dialog has been shown for this version or when no version name is available;
     * either way, counting and scheduling return false.
     */
    private boolean mHasReminded = false;
    private int mEnterTimes = 0;

    public final Context getContext() {
        return mContext;
    }

    public SetDefaultCheckHelper(Context context) {
        mContext = context;
        initialize(context);
    }

    /**
     * Returns true whenever a reminder is still possible, even after the counter is full. For
     * example, a count of 3 becomes 4 and is saved, while a count of 4 is left as it is.
     */
    public boolean countEnterTimes() {
        if (mHasReminded || Utils.hasDefaultAndroidHome(mContext)) {
            return false;
        }

        if (mEnterTimes < TIMES_CHECK) {
            mEnterTimes++;
            writeEnterTimeImpl(mContext, mEnterTimes);
        }

        return true;
    }

    public boolean scheduleSetDefault() {
        if (mHasReminded || Utils.hasDefaultAndroidHome(mContext)) {
            return false;
        }

        // Removing the pending runnable first means several calls within a second merge into one
        // check, which runs 1000 ms after the last call.
        mHandler.removeCallbacks(mSetDefaultRunnable);
        mHandler.postDelayed(mSetDefaultRunnable, 1000);
        return true;
    }

    private void initialize(Context context) {

        String apkName = Utils.getApplicationVersionName(context);
        // With no version name the state can't be tied to a version, so reminders are switched off
        // for this instance.
        if (Utils.isNullOrEmpty(apkName)) {
            mHasReminded = true;
            return;
        }

        SharedPreferences pref = Setting.getLauncherSettingPreferences(context);
        String lastApkName = pref.getString(PREF_KEY_CHECK_VERSION_NAME, null);
        // This branch runs on a first launch, when the stored name is null, and after an upgrade.
        // Both reset the stored counter and the shown flag.
        if (!apkName.equals(lastApkName)) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PREF_KEY_CHECK_VERSION_NAME, apkName);
            editor.putInt(PREF_KEY_CHECK_TIMES, 0);
            editor.putBoolean(PREF_KEY_CHECK_SIGN, false);
            editor.commit();
            mHasReminded = false;
            mEnterTimes = 0;
        } else {
            mHasReminded = pref.getBoolean(PREF_KEY_CHECK_SIGN, false);
            // Clamps the stored count to the limit, so a stored 7 is read as 4.
            mEnterTimes = Math.min(TIMES_CHECK, pref.getInt(PREF_KEY_CHECK_TIMES, 0));
        }
    }

    private final Runnable mSetDefaultRunnable = new Runnable() {

        @Override
        public void run() {
            checkSetDefault();
        }
    };

    private void checkSetDefault() {
        // Every condition is checked again because the default home or the foreground state may
        // have changed during the one-second delay.
        if (mHasReminded || Utils.hasDefaultAndroidHome(mContext)
                || mEnterTimes < TIMES_CHECK
                || !Intents.isApplicationForeground(mContext)) {
            return;
        }

        // The cast needs the constructor's context to be a Launcher activity; any other context
        // throws ClassCastException here.
        Launcher launcher = (Launcher) mContext;
        Workspace workspace = launcher.getWorkspace();
        if (workspace == null) {
            return;
        }

        int childCount = workspace.getChildCount();
        // If the workspace has no pages, nothing is saved, so a later scheduleSetDefault call can
        // try again.
        if (childCount <= 0) {
            return;
        }

        SharedPreferences pref = Setting.getLauncherSettingPreferences(mContext);
        SharedPreferences.Editor editor = pref.edit();
        // The flag is saved before the dialog opens, so however the dialog is closed, it will not
        // be offered again for this version.
        editor.putBoolean(PREF_KEY_CHECK_SIGN, true);
        editor.commit();
        mHasReminded = true;

        showSuggestSettingDefaultDialog();

    }

    /**
     * The positive button logs the statistics event and source, then fires the generic home intent
     * so the system can resolve a home app. If nothing resolves, the error is only logged and the
     * toast is still shown.
     */
    private final View.OnClickListener mPositionListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StatisticsProxy.onEvent(mContext, 10008);
            StatisticsHelper.setDefaultLauncherFrom(mContext, "guide");

            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "mPositonListener", e);
            }
            ToastEx.showToast(mContext, R.string.set_as_default, Toast.LENGTH_LONG);
        }
    };

    /**
     * The negative button records its own event and shows a short hint toast; the saved flag still
     * blocks further prompts.
     */
    private final View.OnClickListener mNegativeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            StatisticsProxy.onEvent(mContext, 10007);
           showSettingDefaultToast();
        }
    };

    private void showSuggestSettingDefaultDialog() {
        Context context = getContext();
        PositiveNegativeDialog dialog = new PositiveNegativeDialog(context);
        dialog.setTitle(R.string.setting_default_hint_dialog_title);
        dialog.setMessage(R.string.setting_default_hint_dialog_message);
        dialog.setPositiveButton(R.string.setting_default_hint_dialog_positive_text, mPositionListener);
        dialog.setNegativeButton(R.string.setting_default_hint_dialog_negative_text, mNegativeListener);
        dialog.setCancelable(true);
        // The back key can dismiss the dialog, but a tap outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showSettingDefaultToast() {
        ToastEx.showToast(getContext(), R.string.setting_default_toast_message, Toast.LENGTH_SHORT);
    }

    /**
     * commit writes synchronously, so the count is stored before countEnterTimes returns.
     */
    private void writeEnterTimeImpl(Context context, int times) {
        SharedPreferences pref = Setting.getLauncherSettingPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_CHECK_TIMES, times);
        editor.commit();
    }
}
