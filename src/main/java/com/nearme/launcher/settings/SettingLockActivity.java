/*
 * Lock-screen settings screen: one switch turns the app lock screen on or off, a second writes the
 * unlock-vibration system setting, and two rows open the theme lock-style picker or the system
 * password screen. onCreate inflates the layout and calls init to wire the listeners. onResume
 * then rereads both stored states each time the screen returns to the front, so the switch
 * positions follow changes made elsewhere. While the lock screen is off, setLockStyleEnable greys
 * out and disables the vibration and style rows.
 */
package com.nearme.launcher.settings;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.nearme.commonlib.statics.BaseStaticsActivity;
import com.nearme.commonlib.statics.StatisticsEvent;
import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.widget.SlideSwitcher;
import com.nearme.themespace.activities.LockActivity;
import com.oppo.individuationsettings.unlocker.LockScreenUtils;
import com.oppo.launcher.settings.Setting;

/**
 * 锁屏设置界面
 */
public class SettingLockActivity extends BaseStaticsActivity
implements View.OnClickListener {
	/**
	 * 是否开启锁屏项
	 */
	private SettingSwitcherItem m_itemLockScreen;
	/**
	 * 是否开启震动反馈
	 */
	private SettingSwitcherItem m_itemFeedback;
	/**
	 * 锁屏样式：主题／系统
	 */
	private SettingItem m_itemLockStyle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_setting);

		findViewById(R.id.lock_tv_title).setOnClickListener(this);

		init();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Read from Setting on every resume rather than kept in a field, so the shown state
		// follows the stored one.
		boolean bLockOn = Setting.getIsLockOn(this);
		// 更新锁屏是否启动状态
		m_itemLockScreen.setSwitcherOn(bLockOn);
		setLockStyleEnable(bLockOn);
		// 更新震动状态
		m_itemFeedback.setSwitcherOn(isVibrateFeedbackOn());
	}

	/**
	 * 初始化
	 */
	private void init() {
		m_itemLockScreen = (SettingSwitcherItem)findViewById(R.id.lock_item_lock_screen);
		m_itemLockScreen.setSwitcherListener(new SlideSwitcher.IStateChangedListener() {
			@Override
			public void onStateChanged(SlideSwitcher switcher, boolean on) {
				// Each branch stores the flag, then starts or unbinds the lock screen, then
				// toggles the dependent rows, so the stored value, the running lock screen and the
				// UI change together, and a statistics event records the choice.
				if (on) {// 开启锁屏
					Setting.setLockEnable(SettingLockActivity.this, true);
					LockScreenUtils.handleShowApkLockscreen(SettingLockActivity.this);
					setLockStyleEnable(true);

					StatisticsProxy.onEvent(SettingLockActivity.this, StatisticsEvent.LAUNCHER_SETTINGS_LOCK_ON);
				}else {// 关闭锁屏
					Setting.setLockEnable(SettingLockActivity.this, false);
					LockScreenUtils.unBindToLockscreenManager(SettingLockActivity.this);
					setLockStyleEnable(false);

					StatisticsProxy.onEvent(SettingLockActivity.this, StatisticsEvent.LAUNCHER_SETTINGS_LOCK_OFF);
				}
			}
		});

		/**
		 * 若手机是OPPO平台，则隐藏锁屏开关
		 */
		if (LockScreenUtils.isOppoPlatform(this)) {
			findViewById(R.id.lock_item_lock_screen).setVisibility(View.GONE);
			// The divider under the lock switch row is hidden along with it so no stray line is
			// left.
			findViewById(R.id.lock_vew_line_for_lock_screen).setVisibility(View.GONE);
		}

		m_itemFeedback = (SettingSwitcherItem)findViewById(R.id.lock_item_feedback);
		m_itemFeedback.setSwitcherListener(new SlideSwitcher.IStateChangedListener() {
			@Override
			public void onStateChanged(SlideSwitcher switcher, boolean on) {
				// The state is read back through the item rather than from the on argument; the
				// value written is 1 for on and 0 for off, which is what isVibrateFeedbackOn
				// expects.
				if (m_itemFeedback.isSwitcherOn()) {
					Settings.System.putInt(getContentResolver(),"oppo_unlock_vibrate",1);
					StatisticsProxy.onEvent(SettingLockActivity.this, StatisticsEvent.LAUNCHER_SETTINGS_LOCK_FEEDBACK_ON);
				}else {
					Settings.System.putInt(getContentResolver(),"oppo_unlock_vibrate",0);
					StatisticsProxy.onEvent(SettingLockActivity.this, StatisticsEvent.LAUNCHER_SETTINGS_LOCK_FEEDBACK_OFF);
				}
			}
		});

		m_itemLockStyle = (SettingItem)findViewById(R.id.lock_item_lock_style);
		m_itemLockStyle.setOnClickListener(this);

		findViewById(R.id.more_lock_style).setOnClickListener(this);
	}

	/**
	 * Only the vibration and style rows depend on the lock switch; the lock switch itself stays
	 * usable so the user can turn it back on.
	 */
	private void setLockStyleEnable(boolean bEnabled) {
		m_itemFeedback.setEnabled(bEnabled);
		m_itemLockStyle.setEnabled(bEnabled);
	}

	/**
	 * Only a stored 1 counts as on: a value such as 2, or a key missing from system settings,
	 * returns false.
	 */
	private boolean isVibrateFeedbackOn() {
		try {
			int n = Settings.System.getInt(getContentResolver(), "oppo_unlock_vibrate");
			return (1 == n) ? true : false;
		} catch (Settings.SettingNotFoundException e) {
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()) {
		case R.id.lock_tv_title:
			finish();
			break;
		case R.id.lock_item_lock_style:// 锁屏样式
			StatisticsProxy.onEvent(this, StatisticsEvent.LAUNCHER_SETTINGS_LOCK_STYLE);

			// 打开锁屏主题选择界面
			intent = new Intent(this, LockActivity.class);
			// CLEAR_TOP reuses a LockActivity already in the task by finishing the activities
			// above it, instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.more_lock_style:// 更多锁屏，即系统锁屏样式
			// The break inside try runs only when startActivity returns normally; if it throws
			// either caught exception, control falls through to the toast below.
			try {
				intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
				startActivity(intent);
				break;
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (ActivityNotFoundException e1) {
				e1.printStackTrace();
			}
			ToastEx.showToast(this, R.string.chooseLockGeneric_no_found, Toast.LENGTH_SHORT);
			break;
		}
	}

}
