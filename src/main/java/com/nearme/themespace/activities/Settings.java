/*
 * Settings screen whose rows are wired in initView and routed by onClick, by view id, to one
 * action method each. The account row is refreshed on every resume and right after a confirmed
 * logout. The list-background checkbox mirrors a boolean stored in the SharedPreferences file
 * named by ThemeActivity, so ThemeActivity and this screen share that flag. Cache clearing runs on
 * a worker thread and reports back to the UI thread through mHandler.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.feedback.FeedbackHelper;
import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ui.ConfirmDialog;
import com.nearme.themespace.ui.WaitingDialog;
import com.nearme.themespace.ui.WarnCommon;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.AnimationUtil;
import com.nearme.themespace.util.PathUtil;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.themespace.util.ThemeUtilities;
import com.nearme.themespace.util.ToastUtil;
import com.nearme.themespace.util.UCPlugin;
import com.oppo.service.account.AccountAgent;

public class Settings extends BaseActivity implements View.OnClickListener {
	
	private TextView mAccountContent;
	private TextView mAccountUserName;
	private WaitingDialog mWaitingDialog;
	private CheckBox mCheckBox;
	/**
	 * Created with the activity on the UI thread, so runnables posted here run there; it is also
	 * handed to AccountAgent.reqToken.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initView();
	}
	
	/**
	 * Every id looked up here must exist in activity_settings, because each view is used without a
	 * null check.
	 */
	private void initView() {
		ImageButton backBtn = (ImageButton) findViewById(R.id.back_arrow);
		mAccountContent = (TextView) findViewById(R.id.login_content);
		mAccountUserName = (TextView) findViewById(R.id.login_username);
		mCheckBox = (CheckBox) findViewById(R.id.check_box_on_off);
		LinearLayout accountBtn = (LinearLayout) findViewById(R.id.btn_login);
		Button clearCacheBtn = (Button) findViewById(R.id.btn_clear_cache);
		Button checkUpgradeBtn = (Button) findViewById(R.id.btn_check_upgrade);
		// 屏蔽升级口
		if (Constants.RomVersion == 0) {
			checkUpgradeBtn.setVisibility(View.GONE);
			findViewById(R.id.btn_check_upgrade_line).setVisibility(View.GONE);
		}
		Button reflectBtn = (Button) findViewById(R.id.btn_reflect);
		RelativeLayout backgroundSwitcher  = (RelativeLayout) findViewById(R.id.background_on_off);
		View backgroundSwitcherDiv  = (View) findViewById(R.id.background_on_off_div);
		// The row is visible only when the global switch is on and RomVersion is not 0; either
		// condition alone hides it.
		if(!Constants.getIsBackgroundSwitch()){
			// 列表动态图开关
			backgroundSwitcher.setVisibility(View.GONE);
			backgroundSwitcherDiv.setVisibility(View.GONE);
		} else if (Constants.RomVersion == 0) {
			// 屏蔽列表动态图开关
			backgroundSwitcher.setVisibility(View.GONE);
			backgroundSwitcherDiv.setVisibility(View.GONE);
		}
		
		TextView versionText = (TextView) findViewById(R.id.version_text);
		// The prefix, version name and version date are joined with no separator.
		versionText.setText(getResources().getString(R.string.version_info)+PhoneParamsUtils.getVersionName(this) + Constants.getVersionDate());
		
		backBtn.setOnClickListener(this);		
		accountBtn.setOnClickListener(this);
		clearCacheBtn.setOnClickListener(this);
		checkUpgradeBtn.setOnClickListener(this);
		reflectBtn.setOnClickListener(this);
		backgroundSwitcher.setOnClickListener(this);
		
		// Same file, key and default (false) that doBackgroundSwitchAction writes, so the box
		// shows the stored value.
		SharedPreferences sp = getSharedPreferences(ThemeActivity.IS_NEED_NET_NOTICE_KEY, Context.MODE_PRIVATE);
		// Taps land on the surrounding row instead, so the box changes only through
		// doBackgroundSwitchAction, which writes the preference at the same time.
		mCheckBox.setClickable(false);
		mCheckBox.setChecked(sp.getBoolean(ThemeActivity.IS_BACKGROUND_OPEN, false));
	}
	
	@Override
	protected void onResume() {
		super.onResume();				
		// Runs on every return to this screen, so a login or logout done in another activity is
		// shown when the user comes back.
		updateAccount();		
	}
	
	/**
	 * Logged out shows the plain account text with no name. Logged in with the com.oppo.usercenter
	 * package installed also shows the plain text. Logged in without it shows the exit text plus
	 * the user name.
	 */
	private void updateAccount() {
		if (AccountUtility.isLogin(this)) {
			mAccountUserName.setVisibility(View.VISIBLE);
			if (AccountUtility.checkApkExist(this, "com.oppo.usercenter")) {
				mAccountContent.setText(R.string.account_info);
				mAccountUserName.setVisibility(View.GONE);
			} else {
				mAccountContent.setText(R.string.account_info_exit);
				mAccountUserName.setText(AccountUtility.getUserName(this));
			}
		} else {
			mAccountUserName.setVisibility(View.GONE);
			mAccountContent.setText(R.string.account_info);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.back_arrow){
			doBackAction();
		}else if(id == R.id.btn_login){
			doLoginAction();
		}else if(id == R.id.btn_check_upgrade){
			doCheckUpgradeAction();
		}else if(id == R.id.btn_clear_cache){
			doClearCacheAction();
		}else if(id == R.id.btn_reflect){
			doReflectAction();
		}else if(id == R.id.background_on_off){
			doBackgroundSwitchAction();
		}
	}
	
	private void doBackAction(){
		finish();
	}
	
	// 列表动态图开关
	private void doBackgroundSwitchAction(){
		// Flips the box and stores its new value with commit, which writes synchronously, so the
		// stored flag matches the display before the method returns.
		if(mCheckBox.isChecked()){
			mCheckBox.setChecked(false);
			SharedPreferences sp = getSharedPreferences(ThemeActivity.IS_NEED_NET_NOTICE_KEY, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean(ThemeActivity.IS_BACKGROUND_OPEN, false);
			edit.commit();
		} else {
			mCheckBox.setChecked(true);
			SharedPreferences sp = getSharedPreferences(ThemeActivity.IS_NEED_NET_NOTICE_KEY, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean(ThemeActivity.IS_BACKGROUND_OPEN, true);
			edit.commit();
		}
	}
	
	private void doLoginAction(){
		// When the account service APK is present, AccountAgent handles everything: a logged-in
		// user jumps to its screen, otherwise a token is requested with mHandler as the reply
		// target. Without the APK, AccountUtility either asks to confirm logout or opens its login
		// dialog.
		if (AccountAgent.hasServiceAPK(this)) { 
			if (AccountAgent.isLogin(this, "10")) {
				AccountAgent.jumpToFuc(this, "10");
			} else {
				AccountAgent.reqToken(this, mHandler, "10");
			}
		} else {
			if (AccountUtility.isLogin(this)) {
				showConfirmDialog();
			} else {
				AccountUtility.startLoginDialog(this);					
			}
		}
		
	}
	
	private void showConfirmDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(R.string.exit_account);
		dialog.setContentText(R.string.confirm_exit_account);
		dialog.setOnConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog does not trigger onResume, so the label is refreshed here right after
				// logging out.
				UCPlugin.logout(Settings.this);
				updateAccount();
				ToastUtil.showToast(Settings.this.getString(R.string.account_has_exit));
			}
		});
		dialog.show();
	}
	
	private void doClearCacheAction(){
		// Created once, on the first clear, and reused on later clears.
		if(mWaitingDialog == null){
			mWaitingDialog = new WaitingDialog(this);
		}

		mWaitingDialog.show();

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Deletes cache directories 0, 1 and 2 one after another, off the UI thread so the
				// file I/O cannot freeze the screen.
				PathUtil.delCache(Settings.this,Constants.getCacheDir(0));
				PathUtil.delCache(Settings.this,Constants.getCacheDir(1));
				PathUtil.delCache(Settings.this, Constants.getCacheDir(2));

				// Dismissing the dialog and showing the success message touch views, so they are
				// posted back to the UI thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mWaitingDialog.dismiss();						
						
						new WarnCommon(Settings.this).showWarnMessage("清除缓存成功");

					}
				});
			}
		});
		thread.start();
	}
	
	private void doCheckUpgradeAction(){
		ThemeUtilities.upgrade(this, 1);
	}
	
	private void doReflectAction(){
		FeedbackHelper.openFeedback(this);
	}
	
	/**
	 * Every finishing path, including the back arrow, plays the push-down exit animation after the
	 * activity finishes.
	 */
	@Override
	public void finish() {
		super.finish();
		AnimationUtil.pushDownExit(this);
	}
	
}
