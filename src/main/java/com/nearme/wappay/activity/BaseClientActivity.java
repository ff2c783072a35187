/*
 * Base activity for the payment screens. onCreate keeps the screen on, dims what lies behind the
 * window, caches the context and inflater, and prepares a private .NearMePay directory. The plugin
 * apk paths in that directory are kept in static fields shared by every instance. Dialogs are
 * shown and removed by integer id through showMyDialog and removeMyDialog, which also track
 * currentDialog. The return*Result methods put an OK result Intent on a given activity and finish
 * it, and finishAllActivity then closes the plugin and start screens through their static instance
 * fields. The back key opens the quit dialog, whose positive button reports a result before
 * closing everything.
 */
package com.nearme.wappay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ServiceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.nearme.wappay.InsideRechargeResponseModel;
import com.nearme.wappay.NearMePayResult;
import com.nearme.wappay.NearMeRechargeResult;
import com.nearme.wappay.PayResponseModel;
import com.nearme.wappay.RechargeResponseModel;
import com.nearme.wappay.alipayPlugin.BaseHelper;
import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.ServerClientListener;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.dialog.DialogActionListener;
import com.nearme.wappay.dialog.DialogCreator;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.MobileInfoUtility;

import java.io.File;

/**一个集成了各种功能和服务的基类，它管理Activity之间的跳转，加载了Dialog组件和各种初始化等操作
 */
public class BaseClientActivity extends Activity implements DialogActionListener,
		ServerClientListener {
	/**
	 * Dialog ids for showMyDialog and removeMyDialog; ids start at 1 because currentDialog uses 0
	 * to mean no dialog.
	 */
	public static final int DIALOG_NET_ERROR = 1;// 网络不稳定
	public static final int DIALOG_WAIT = 2;// 等待
	public static final int DIALOG_QUERY_RESULT = 3;// 无法检测支付结果
	public static final int DIALOG_ERROR = 4;// 出错
	public static final int DIALOG_QUIT = 5;// 退出确认
	public static final int DIALOG_ALIPAY_ERR = 6;// 使用支付宝时出错
	public static final int DIALOG_PRICE_ERROR = 7;// 金额不合法
	public static final int DIALOG_DOWNLOAD_APK_ERR = 8;// 下载apk文件错误
	public static final int DIALOG_WARING = 9;// 警告提示
	public static final int DIALOG_DOWNLOAD_WAIT = 10;// 正在下载
	public static final int DIALOG_YEEPAY_APK_URL_ERR = 11;// 易宝apk地址错误
	public static final int DIALOG_SERVER_CRASH = 12;// 服务器崩溃
	public static final int DIALOG_START_PLUGIN_TIME_OUT = 13;// 启动支持插件超时
	public static final int DIALOG_LOADING_PAGE_TIME_OUT = 14;// 加载页面超时
	public static final int DIALOG_SHOW_JS_TIPS = 15;// 测试
	public static final int DIALOG_REPEAT_ORDER_ERR = 16;// 重复生成订单错误
	public static final int DIALOG_RECONFIRM_PAY = 17;// 再次进入需要确保是网络问题还是继续支付
	public static final int DIALOG_RECHARGE_PAY = 18;// 充值时候的支付
	public static final int DIALOG_GET_USER_BALANCE_INFO_ERR = 19;// 余额获取不成功
	public Context mContext;// 上下文
	/**
	 * Id of the last dialog created or shown. removeMyDialog resets it to 0 whichever id it
	 * removes, so it can read 0 while another dialog is still on screen.
	 */
	protected int currentDialog = 0;
	public LayoutInflater mInflater;// 用于加载布局
	// 临时目录
	public static String tempPath = null;
	/**
	 * These are static, so they are set by whichever instance last ran onCreate and are read by
	 * every screen; each is tempPath plus a fixed apk file name.
	 */
	public static String temp_yeepay_path = null;
	public static String temp_tenpay_path = null;
	public static String temp_alipay_path = null;
	public boolean haveQueryBindStatus = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag holds only while this activity's window is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setDim();/* 设置屏幕透明度 */
		mContext = this;
		currentDialog = 0;
		mInflater = this.getLayoutInflater();
		setTempPath();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/* 加载Dialog */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		currentDialog = id;
		switch (id) {
			case DIALOG_QUERY_RESULT:
				// GetResource looks resource ids up by name at run time, and getString then
				// resolves the id to text.
				String text_query = getString(GetResource.getStringResource(mContext, "nearmepay_dialog_query_result"));
				dialog = DialogCreator.createProgessingDialog(mContext, id, text_query, false);
				break;
			case DIALOG_QUIT:
				int title_pay = GetResource.getStringResource(mContext, "nearmepay_title_pay");
				String msg_quit = getString(GetResource.getStringResource(mContext, "nearmepay_dialog_quit_msg"));
				int pos_ok = GetResource.getStringResource(mContext, "nearmepay_button_ok");
				int neg_cancel = GetResource.getStringResource(mContext, "nearmepay_button_cancel");
				// The title and button labels are passed as resource ids, but the message is
				// passed as an already resolved string.
				dialog = DialogCreator.createTwoBnMsgDialog(mContext, id, title_pay, msg_quit, pos_ok, neg_cancel, false);
				break;

			default:
				// Activity's default returns null for ids not handled here, including DIALOG_WAIT
				// and DIALOG_NET_ERROR.
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;

	}

	/* 设置临时路径，包括易宝、财付通、支付宝插件的apk路径 */
	private void setTempPath() {
		tempPath = getFilesDir().getPath();
		tempPath += "/.NearMePay";
		File dir = new File(tempPath);
		if (!dir.exists()) {
			// mkdir creates only this one level; the files directory above it already exists.
			dir.mkdir();
		}
		// As Unix modes, 711 lets other processes enter the directory without listing it, and the
		// 644 set in installApk lets them read the apk. The package installer needs both to open a
		// file kept in this app's private storage.
		BaseHelper.chmod("711", tempPath);
		temp_yeepay_path = tempPath + "/yeepay.apk";
		temp_tenpay_path = tempPath + "/TenpayService.apk";
		temp_alipay_path = tempPath + "/Alipay.apk";

	}

	/* 设置屏幕透明度 */
	private void setDim() {
		// dimAmount only takes effect together with FLAG_DIM_BEHIND on the next line; 0.5 darkens
		// the content behind to half.
		this.getWindow().getAttributes().dimAmount = 0.5f; // 设置屏幕透明度
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void onDestroy() {
		SessionManager.onDestroy(this);
		super.onDestroy();
	}

	/**
	 * @Title: checkNetwork
	 * @Description: 检测网络情况，无网络时提示
	 */
	public boolean checkNetwork() {
		return checkNetwork(true);
	}

	/**
	 * @Title: checkNetwork
	 * @Description: 检测网络情况
	 * @param hasTip 无网络时是否需要提示
	 */
	public boolean checkNetwork(boolean hasTip) {
		boolean netWorkEnable = true;
		// 有网络
		if (MobileInfoUtility.checkNetWork(mContext)) {
			netWorkEnable = true;
		}
		// 无网络情况
		else {
			// With hasTip a short toast explains that there is no connection; the result is false
			// either way.
			if (hasTip)
				Toast.makeText(mContext,GetResource.getStringResource(mContext, "nearmepay_no_connect"), Toast.LENGTH_SHORT).show();
			netWorkEnable = false;
		}

		return netWorkEnable;
	}

	/**
	 * @Title: removeAllDialog
	 * @Description: 移除已有Dialog
	 * @return void
	 */
	public void removeAllDialog() {
		// Only these 13 ids are removed; 11, 12 and 16 to 19 stay until the caller removes them.
		removeMyDialog(DIALOG_NET_ERROR);/* 网络差 */
		removeMyDialog(DIALOG_WAIT);/* 提示框 */
		removeMyDialog(DIALOG_QUERY_RESULT);/* 查询结果 */
		removeMyDialog(DIALOG_SHOW_JS_TIPS); /* JS 提示*/
		removeMyDialog(DIALOG_START_PLUGIN_TIME_OUT); /* 加载超时*/
		removeMyDialog(DIALOG_LOADING_PAGE_TIME_OUT);/* 加载页面超时*/
		removeMyDialog(DIALOG_ERROR);/* 出错框 */
		removeMyDialog(DIALOG_QUIT);/* 确定退出 */
		removeMyDialog(DIALOG_ALIPAY_ERR);/* 使用支付宝时支付出错 */
		removeMyDialog(DIALOG_PRICE_ERROR);/* 价格不合法 */
		removeMyDialog(DIALOG_DOWNLOAD_APK_ERR);/* 下载APK文件错误 */
		removeMyDialog(DIALOG_WARING);/* 警告提示 */
		removeMyDialog(DIALOG_DOWNLOAD_WAIT);/* 下载 */
	}

	/* 返回带支付结果(通过页面)的Activity */
	public void returnInsideRechargeResult(Activity activity, String success, String error_code, String sign_partner) {
		String xml = InsideRechargeResponseModel.getInsideRechargeResult(success, error_code, sign_partner);
		Intent intent = new Intent();
		// The caller reads the XML string under the key InsideRechargeResult in onActivityResult.
		intent.putExtra("InsideRechargeResult", xml);
		activity.setResult(Activity.RESULT_OK, intent);
		finishActivity(activity);
	}

	/* 返回支付结果 */
	public void returnPayResult(Activity activity, int result, String msg, String sign) {
		NearMePayResult payResult = new NearMePayResult();
		payResult = PayResponseModel.getPayResult(result, msg, sign);
		Intent intent = new Intent();
		// NearMePayResult goes into the Intent as an object extra under the key PayResult.
		intent.putExtra("PayResult", payResult);
		activity.setResult(Activity.RESULT_OK, intent);
		finishActivity(activity);
	}

	/* 返回充值结果 */
	public void returnRechargeResult(Activity activity, int result, String msg, String balance) {
		NearMeRechargeResult rechargeResult = new NearMeRechargeResult();
		rechargeResult = RechargeResponseModel.getRechargeResult(result, msg, balance);
		Intent intent = new Intent();
		intent.putExtra("RechargeResult", rechargeResult);
		activity.setResult(Activity.RESULT_OK, intent);
		finishActivity(activity);
	}

	/**
	 * @Title: dialogPositiveButtonListener
	 * @Description: 实现Dialog确定按钮事件
	 * @param dialogCode Dialog标识码
	 */
	@Override
	public void dialogPositiveButtonListener(int dialogCode) {
		// The dialog is removed first, so it is gone before any screen closes.
		removeMyDialog(dialogCode);
		switch (dialogCode) {
			case DIALOG_QUIT:
				// When SessionManager holds a pay result, quitting reports SUCCESS with code 8888
				// and that result's sign_partner; otherwise it reports FAIL with 8002 and an empty
				// signature.
				if (SessionManager.payResult != null) {
					returnInsideRechargeResult(this, InsideRechargeResponseModel.SUCCESS, "8888", SessionManager.payResult.sign_partner);
				} else {
					returnInsideRechargeResult(this, InsideRechargeResponseModel.FAIL, "8002", "");
				}
				// The result has to be set on this activity before finishAllActivity closes the
				// rest of the flow.
				finishAllActivity();

				break;
		}
	}

	/* 支付出错时返回结果并退出 */
	public void finishWhenPayError(int status_code, String error_msg) {
		// returnPayResult finishes this activity, and finishAllActivity then closes the others and
		// clears the listed dialogs.
		returnPayResult(this, status_code, error_msg, "");
		finishAllActivity();
	}

	/* 充值插件时出错 */
	public void finishWhenRechargeError() {
		// Code 8001 marks a recharge plugin error; finishWhenInstallRechargePlugin below uses
		// 8010.
		returnInsideRechargeResult(this, InsideRechargeResponseModel.FAIL, "8001", "");
		finishAllActivity();
	}

	/* 充值需要安装插件时退出 */
	public void finishWhenInstallRechargePlugin() {
		returnInsideRechargeResult(this, InsideRechargeResponseModel.FAIL, "8010", "");
		finishAllActivity();
	}

	/**
	 * @Title: dialogNegativeButtonListener
	 * @Description: 实现Dialog取消按钮事件
	 * @param dialogCode Dialog标识码
	 */
	public void dialogNegativeButtonListener(int dialogCode) {
		removeMyDialog(dialogCode);
	}

	/**
	 * @Title: dialogPositiveButtonListener
	 * @Description: 实现Dialog确定按钮事件
	 * @param dialogCode Dialog标识码
	 * @param view 当前Dialog的对应视图
	 */
	@Override
	public void dialogPositiveButtonListener(int dialogCode, View view) {

	}

	/**
	 * Cancel, neutral and view events only remove their dialog. Only the single-argument positive
	 * handler acts on an id.
	 */
	@Override
	public void dialogCancelListener(int dialogCode) {
		removeMyDialog(dialogCode);
	}

	@Override
	public void dialogNeutralButtonListener(int dialogCode) {
		removeMyDialog(dialogCode);
	}

	@Override
	public void dialogNegativeButtonListener(int dialogCode, View view) {
		removeMyDialog(dialogCode);
	}

	@Override
	public void dialogNeutralButtonListener(int dialogCode, View view) {
		removeMyDialog(dialogCode);
	}

	@Override
	public void dialogViewListener(View view, int dialogCode) {
		removeMyDialog(dialogCode);
	}

	/**
	 * The network client's start, response and failure callbacks do nothing here unless a subclass
	 * overrides them.
	 */
	@Override
	public void clientDidFailWithError(ServerClient client, int op, int errorType, String result) {

	}

	@Override
	public void clientDidResponse(ServerClient client, String result) {

	}

	@Override
	public void clientDidStart(ServerClient client, int op) {

	}

	/**
	 * @Title: showMyDialog
	 * @Description: 显示Dialog
	 * @param dialogID dialog标识码
	 */
	protected void showMyDialog(int dialogID) {
		try {
			// showDialog builds the dialog through onCreateDialog on first use and reuses it after
			// that. If it throws, the stack trace is printed and currentDialog keeps its old
			// value.
			showDialog(dialogID);
			currentDialog = dialogID;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @Title: removeMyDialog
	 * @Description: 移除Dialog
	 * @param dialogID dialog标识码
	 */
	public void removeMyDialog(int dialogID) {
		try {
			// Any exception from removeDialog is ignored, so callers such as removeAllDialog go on
			// through their whole list.
			currentDialog = 0;
			removeDialog(dialogID);
		} catch (Exception ex) {
			// Catching this exception is fine
		}
	}

	public int getCurrentDialog() {
		return currentDialog;
	}

	public void startPluginActivity(Context mContext, Class<?> cls, String param) {
		// The wait dialog is cleared before the plugin screen starts; param reaches that screen as
		// the extra named param.
		removeMyDialog(BaseClientActivity.DIALOG_WAIT);
		Intent intent = new Intent(mContext, cls);
		intent.putExtra("param", param);
		startActivity(intent);
	}

	/**
	 * @Title: finishAllActivity
	 * @Description: 退出所有Activity
	 * @return void
	 */
	public void finishAllActivity() {
		removeAllDialog();
		try {
			// An instance field is null for a screen that was never opened, and finishActivity
			// skips it. Because one try block wraps all four calls, an exception stops the later
			// finishes.
			finishActivity(AlipayPluginActivity.instance);
			finishActivity(TenPayPluginActivity.instance);
			finishActivity(YeePayActivity.instance);
			finishActivity(StartPayActivity.instance);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: finishActivity
	 * @Description: 退出当前Activity
	 * @param activity 准备退出的activity
	 * @return void
	 */
	public void finishActivity(Activity activity) {
		// A null activity is ignored, so callers can pass static instances that may never have
		// been set.
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * @Title: installApk
	 * @Description: Intent启动安装apk文件
	 * @param path
	 * @return void
	 */
	public void installApk(String path) {
		BaseHelper.chmod("644", path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK runs the package installer in its own task, apart from the payment screens.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
		startActivity(intent);
		// The flow reports FAIL with 8010 and closes right after the installer starts, without
		// waiting for the install to finish.
		finishWhenInstallRechargePlugin();
	}

	/**
	 * @Title: forceInstall
	 * @Description: 底层安装apk文件
	 * @param path apk文件路径
	 * @return void
	 */
	public void forceInstall(String path) {
		File downFile = new File(path);
		// The hidden package manager binder is fetched from ServiceManager, and installPackage is
		// called by reflection with a null observer and the replace-existing flag.
		IPackageManager mPm = IPackageManager.Stub.asInterface(ServiceManager
				.getService("package"));
		try {
			mPm.getClass().getMethod("installPackage", Uri.class,
					Class.forName("android.content.pm.IPackageInstallObserver"), int.class, String.class)
					.invoke(mPm, android.net.Uri.fromFile(downFile), null,
					PackageManager.INSTALL_REPLACE_EXISTING, null);
		} catch (Exception e) {
			// Any exception, such as the method being missing on this platform or the call being
			// refused, falls back to the installer Intent in installApk.
			e.printStackTrace();
			installApk(path);
		}
	}

	/**
	 * @Title: setOritation
	 * @Description: 设置旋转方向
	 * @param port 是否竖起(true:竖屏 false:横屏)
	 */
	public void setOritation(boolean port) {
		if (port) {
			// Portrait and landscape are fixed orientations, so the screen no longer follows the
			// sensor.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		}
	}

	/**
	 * @Title: onKeyDown
	 * @Description: 监听返回按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed and replaced by the quit confirmation, so it never finishes the screen
		// directly; other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			showMyDialog(DIALOG_QUIT);
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}
}
