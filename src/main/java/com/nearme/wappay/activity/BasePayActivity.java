/*
 * Takes one payment from start to end. onCreate reads the request into fields and SessionManager
 * and checks it. Then the balance task's answer decides: pay from the balance, with a confirmation
 * dialog if asked, or create a recharge order and open the recharge page. After the recharge page
 * returns, the balance is queried again. Each task shows progress dialog 2 and answers through its
 * own Handler, which closes that dialog before it acts. The static instance and SessionManager are
 * the state these steps share.
 */
package com.nearme.wappay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nearme.wappay.InsideRecharge;
import com.nearme.wappay.InsideRechargeExtraInfo;
import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.PayRequestModel;
import com.nearme.wappay.Product;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.dialog.DialogCreator;
import com.nearme.wappay.model.CreateVCurrencyOrderResult;
import com.nearme.wappay.model.QuickPayResult;
import com.nearme.wappay.model.UserBalanceInfo;
import com.nearme.wappay.task.CreateVCurrencyOrderTask;
import com.nearme.wappay.task.GetUserBalanceInfoTask;
import com.nearme.wappay.task.QuickPayTask;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.HelpUtil;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.PayCodeUtil;
import com.nearme.wappay.util.PayMsgUtil;

import java.math.BigDecimal;

/**
 * @desc 支付基类：NearMePay启动的页面。查询用户余额，余额足够时（需要再次确认时先确认）用余额快捷支付，
 *       不足时（允许充值时）先下单充值再重新查询余额；结果以"PayResult"回传给调用方。
 */
public class BasePayActivity extends BasePluginActivity {
	/**
	 * The most recently created instance; handlers and tasks use it as their context.
	 */
	public static BasePayActivity instance;
	/**
	 * Read once in getIntentParam. The handlers and dialogs read the price, name and token from
	 * it, which they can only do because onCreate stops before any request when it is null.
	 */
	private PayRequestModel payRequestModel;
	/**
	 * Both flags default to true when the caller sets no extra. With enough balance, needReconfirm
	 * picks the confirmation dialog over paying at once.
	 */
	private boolean needReconfirm;
	/**
	 * Without enough balance, needRecharge picks the recharge dialog over ending with
	 * PAY_BALANCE_NOT_ENOUGH.
	 */
	private boolean needRecharge;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because getIntentParam, the checks and every task below use instance as their
		// context.
		instance = this;
		getIntentParam();
		// Text of progress dialog 2; it must be set before the first showMyDialog(2) creates that
		// dialog.
		dialog_msg = getString(GetResource.getStringResource(instance, "nearmepay_dialog_recharge_loading"));

		// Bad parameters report 5003, a bad price 5001 and no network 1004, each before any
		// request.
		if (payRequestModel == null) {
			returnPayResult(instance, PayCodeUtil.PAY_PARAM_EXP, PayMsgUtil.PAY_PARAM_EXP, "");
		} else if (!isPriceRight(payRequestModel.getGoodsPrice())) {
			returnPayResult(instance, PayCodeUtil.PAY_PRICE_ERR, PayMsgUtil.PAY_PRICE_ERR, "");
		} else if (!MobileInfoUtility.checkNetWork(instance)) {
			returnPayResult(instance, PayCodeUtil.PAY_NET_ERR, PayMsgUtil.PAY_NET_ERR, "");
		} else {
			getUserBalanceInfo();
		}
	}

	private void getIntentParam() {
		Intent intent = getIntent();
		// null when the intent carries no "payrequestInfo" extra, which the first check below
		// catches.
		payRequestModel = (PayRequestModel) intent.getParcelableExtra("payrequestInfo");
		// The request bodies read the model from SessionManager; this is a payment, not a plain
		// recharge.
		SessionManager.payRequestModel = payRequestModel;
		SessionManager.onlyRecharge = false;
		needReconfirm = intent.getBooleanExtra("needReconfirm", true);
		needRecharge = intent.getBooleanExtra("needRecharge", true);
		setOritation(intent.getBooleanExtra("isPort", true));
	}

	/**
	 * A price is right when it is a positive amount in yuan.
	 */
	private boolean isPriceRight(String price) {
		try {
			// null throws NullPointerException and text such as "abc" throws
			// NumberFormatException; both end as false. "0" and "-1" have a signum of 0 or less
			// and are refused, while "0.01" passes.
			return new BigDecimal(price).signum() > 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @desc 查询用户余额
	 */
	private void getUserBalanceInfo() {
		// Paired with removeMyDialog(2) at the top of each handler, so any answer, success or
		// failure, closes the progress dialog.
		showMyDialog(2);
		// The task's answer arrives as a message on getUserBalanceInfoHandler.
		new GetUserBalanceInfoTask(instance, getUserBalanceInfoHandler).doRequest();
	}

	/**
	 * @desc 余额快捷支付
	 */
	private void quickPay() {
		showMyDialog(2);
		new QuickPayTask(instance, quickPayHandler).doRequest();
	}

	/**
	 * @desc 余额不足时下单充值
	 */
	private void recharge() {
		showMyDialog(2);
		new CreateVCurrencyOrderTask(instance, createVCurrencyOrderHandler).doRequest();
	}

	/**
	 * Created while the activity is built on the main thread, so its messages are handled there
	 * and can show dialogs.
	 */
	private Handler getUserBalanceInfoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			removeMyDialog(2);
			switch (msg.what) {
			case 10023:
				UserBalanceInfo userBalanceInfo = (UserBalanceInfo) msg.obj;
				// A code other than success from the server ends the payment with that code and
				// its looked-up message.
				if (userBalanceInfo.getResultCode() != PayCodeUtil.PAY_SUCCESS) {
					returnPayResult(instance, userBalanceInfo.getResultCode(),
							PayMsgUtil.getMsgByCode(userBalanceInfo.getResultCode()), "");
					break;
				}
				// The server's user id is the one the pay and order requests carry.
				SessionManager.user_ssoid = userBalanceInfo.getSsoid();
				SessionManager.setUid(userBalanceInfo.getSsoid());
				SessionManager.setUserName(userBalanceInfo.getUserName());
				// Kept in yuan for the balance line of the confirmation dialogs.
				SessionManager.user_balance = HelpUtil.convertFenToYuan(userBalanceInfo.getBalance());
				SessionManager.pay_goods_price = payRequestModel.getGoodsPrice();
				// The balance is in fen and the price in yuan.
				boolean enough = new BigDecimal(userBalanceInfo.getBalance()).compareTo(
						new BigDecimal(HelpUtil.convertYuanToFen(payRequestModel.getGoodsPrice()))) >= 0;
				// compareTo >= 0 treats an exact match as enough, and BigDecimal compares by
				// value, so "100" and "100.00" are equal.
				if (enough) {
					if (needReconfirm) {
						showMyDialog(DIALOG_RECONFIRM_PAY);
					} else {
						quickPay();
					}
				} else if (needRecharge) {
					showMyDialog(DIALOG_RECHARGE_PAY);
				} else {
					returnPayResult(instance, PayCodeUtil.PAY_BALANCE_NOT_ENOUGH, PayMsgUtil.PAY_BALANCE_NOT_ENOUGH, "");
				}
				break;
			case 10024:
				returnPayResult(instance, PayCodeUtil.PAY_PARSE_PARAM_ERR, PayMsgUtil.PAY_PARSE_PARAM_ERR, "");
				break;
			case 10025:
				// The dialog's OK button leads to dialogPositiveButtonListener, which ends the
				// payment with PAY_SERVER_RETURN_NULL.
				showMyDialog(DIALOG_GET_USER_BALANCE_INFO_ERR);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The server's code, message and sign go back to the caller as they are; the caller checks the
	 * sign.
	 */
	private Handler quickPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			removeMyDialog(2);
			switch (msg.what) {
			case 10026:
				QuickPayResult quickPayResult = (QuickPayResult) msg.obj;
				returnPayResult(instance, quickPayResult.getResultCode(), quickPayResult.getResultMsg(),
						quickPayResult.getSign());
				break;
			case 10027:
				returnPayResult(instance, PayCodeUtil.PAY_PARSE_PARAM_ERR, PayMsgUtil.PAY_PARSE_PARAM_ERR, "");
				break;
			case 10028:
				returnPayResult(instance, PayCodeUtil.PAY_SERVER_RETURN_NULL, PayMsgUtil.PAY_SERVER_RETURN_NULL, "");
				break;
			default:
				break;
			}
		}
	};

	private Handler createVCurrencyOrderHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			removeMyDialog(2);
			switch (msg.what) {
			case 10029:
				CreateVCurrencyOrderResult result = (CreateVCurrencyOrderResult) msg.obj;
				if (result.getResultCode() == PayCodeUtil.PAY_SUCCESS) {
					// These server values are stored in SessionManager before InsideRecharge
					// starts.
					SessionManager.create_vc_partner_id = result.getPartnerId();
					SessionManager.start_recharge_plugin_sign = result.getSign();
					SessionManager.pay_notify_url = result.getCallBackUrl();
					// The recharge page answers under request code 3 in onActivityResult.
					new InsideRecharge(instance).recharge(initRechargeData(result), true);
				} else {
					returnPayResult(instance, result.getResultCode(), PayMsgUtil.getMsgByCode(result.getResultCode()), "");
				}
				break;
			case 10030:
				returnPayResult(instance, PayCodeUtil.PAY_PARSE_PARAM_ERR, PayMsgUtil.PAY_PARSE_PARAM_ERR, "");
				break;
			case 10031:
				returnPayResult(instance, PayCodeUtil.PAY_SERVER_RETURN_NULL, PayMsgUtil.PAY_SERVER_RETURN_NULL, "");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @desc 组建充值请求参数：订单为服务端系统订单，充值金额为商品价格
	 */
	private InsideRechargeRequestModel initRechargeData(CreateVCurrencyOrderResult result) {
		// The server's system order is the only part of the product that is filled in; the other
		// three strings are empty.
		Product product = new Product(result.getSystemOrder(), "", "", "");
		// The recharge amount is the full goods price, not the shortfall: with a balance of 0.50
		// and a price of 2.00, 2.00 is recharged.
		InsideRechargeExtraInfo extraInfo = new InsideRechargeExtraInfo("", payRequestModel.getToken(),
				payRequestModel.getTokenSecret(), result.getRate(), result.getCurrencyName(),
				payRequestModel.getGoodsPrice());
		return new InsideRechargeRequestModel(instance, product, extraInfo);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 2 is the progress dialog that every request shows; ids not handled here go to the
		// parent class.
		case 2:
			dialog = DialogCreator.createProgessingDialog(instance, id, dialog_msg, false);
			break;
		case DIALOG_RECONFIRM_PAY:
			dialog = createConfirmDialog(id, "nearmepay_dialog_reconfirm_waring_tips", "nearmepay_dialog_reconfirm_sure");
			break;
		case DIALOG_RECHARGE_PAY:
			dialog = createConfirmDialog(id, "nearmepay_dialog_recharge_waring_tips", "nearmepay_dialog_recharge_sure");
			break;
		case DIALOG_GET_USER_BALANCE_INFO_ERR:
			dialog = DialogCreator.createOneBnMsgDialog(instance, id,
					GetResource.getStringResource(instance, "nearmepay_title_pay"),
					getString(GetResource.getStringResource(instance, "nearmepay_dialog_get_userinfo_err_tips")),
					GetResource.getStringResource(instance, "nearmepay_button_ok"), false);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Goods and account of this payment with a tip and one button; the sure button confirms and the
	 * close button cancels.
	 */
	private Dialog createConfirmDialog(final int id, String tips, String sure) {
		Dialog dialog = new Dialog(instance);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(GetResource.getLayoutResource(instance, "nearmepay_dialog_reconfirm_pay_layout"));
		// Not cancelable, so the back key cannot dismiss it; only the sure and close buttons leave
		// it.
		dialog.setCancelable(false);
		setDialogText(dialog, "dialog_reconfirm_goods_name_tv", "nearmepay_dialog_recharge_goods_name",
				payRequestModel.getGoodsName());
		setDialogText(dialog, "dialog_reconfirm_goods_price_tv", "nearmepay_dialog_recharge_goods_price",
				payRequestModel.getGoodsPrice());
		setDialogText(dialog, "dialog_reconfirm_account_name_tv", "nearmepay_dialog_recharge_account_name",
				SessionManager.getUserName());
		// user_balance is set by the balance handler before either confirmation dialog can be
		// shown.
		setDialogText(dialog, "dialog_reconfirm_account_balance_tv", "nearmepay_dialog_recharge_account_balance",
				SessionManager.user_balance);
		((TextView) dialog.findViewById(GetResource.getIdResource(instance, "waring_tips")))
				.setText(GetResource.getStringResource(instance, tips));
		Button sureButton = (Button) dialog.findViewById(GetResource.getIdResource(instance, "dialog_reconfirm_sure_bn"));
		sureButton.setText(GetResource.getStringResource(instance, sure));
		sureButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogPositiveButtonListener(id);
			}
		});
		dialog.findViewById(GetResource.getIdResource(instance, "dialog_reconfirm_close_bn")).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialogNegativeButtonListener(id);
					}
				});
		return dialog;
	}

	private void setDialogText(Dialog dialog, String viewName, String format, String value) {
		TextView textView = (TextView) dialog.findViewById(GetResource.getIdResource(instance, viewName));
		// The format string resource gets value as its argument, for example the goods name in the
		// goods name line.
		textView.setText(getString(GetResource.getStringResource(instance, format), value));
	}

	@Override
	public void dialogPositiveButtonListener(int dialogCode) {
		// The parent class handles the click first, then the dialog id picks the next step.
		super.dialogPositiveButtonListener(dialogCode);
		switch (dialogCode) {
		case DIALOG_RECONFIRM_PAY:
			quickPay();
			break;
		case DIALOG_RECHARGE_PAY:
			recharge();
			break;
		case DIALOG_GET_USER_BALANCE_INFO_ERR:
			// OK on the balance error dialog ends the payment, because nothing is known about the
			// account.
			returnPayResult(instance, PayCodeUtil.PAY_SERVER_RETURN_NULL, PayMsgUtil.PAY_SERVER_RETURN_NULL, "");
			break;
		default:
			break;
		}
	}

	@Override
	public void dialogNegativeButtonListener(int dialogCode) {
		super.dialogNegativeButtonListener(dialogCode);
		switch (dialogCode) {
		case DIALOG_RECONFIRM_PAY:
		case DIALOG_RECHARGE_PAY:
			// Closing either confirmation dialog ends the payment as cancelled.
			returnPayResult(instance, PayCodeUtil.PAY_CANCEL, PayMsgUtil.PAY_CANCEL, "");
			break;
		default:
			break;
		}
	}

	/**
	 * @desc 充值返回后重新查询余额；充值页面被取消时支付失败
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				// A finished recharge starts the flow again from the balance query, so the new
				// balance goes through the same checks and dialogs.
				getUserBalanceInfo();
			} else {
				returnPayResult(instance, PayCodeUtil.PAY_FAIL, PayMsgUtil.PAY_FAIL, "");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always ends the payment as cancelled, whichever step is running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnPayResult(instance, PayCodeUtil.PAY_CANCEL, PayMsgUtil.PAY_CANCEL, "");
		}
		// Returning true consumes every key, not only back, so no key reaches the default
		// handling.
		return true;
	}
}
