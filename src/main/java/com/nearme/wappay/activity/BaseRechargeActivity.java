/*
 * Starts a recharge: it reads the caller's RechargeRequestModel, asks the server to create a
 * virtual-currency order, runs the in-app recharge through InsideRecharge, and, when request code
 * 3 returns, queries the user's balance and reports it. Every path ends in returnRechargeResult
 * with a code and a message: 5003 for missing parameters, 1004 for no network, 1005 for a parse
 * error, 1006 for an empty server response, 1002 for failure, 1003 for the back key, or the
 * server's own code. Order and user data pass through static SessionManager fields that
 * initRechargeData reads back. The static instance field is the Context given to tasks, dialogs
 * and result calls.
 */
package com.nearme.wappay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.nearme.wappay.AppInfo;
import com.nearme.wappay.InsideRecharge;
import com.nearme.wappay.InsideRechargeExtraInfo;
import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.Product;
import com.nearme.wappay.RechargeRequestModel;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.dialog.DialogCreator;
import com.nearme.wappay.model.CreateVCurrencyOrderResult;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.model.RechargeResult;
import com.nearme.wappay.model.UserBalanceInfo;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.task.CreateVCurrencyOrderTask;
import com.nearme.wappay.task.GetUserBalanceInfoTask;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.HelpUtil;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.PayMsgUtil;

/**
 * @desc 充值基类
 */
public class BaseRechargeActivity extends BasePluginActivity {
    /**
     * checkParam only tests this for null, which is what getParcelableExtra returns when the
     * caller did not supply the extra.
     */
    private RechargeRequestModel rechargeRequestModel;
    /**
     * Points at the most recently created activity and is used as the Context throughout, so it
     * must be set before anything that reads it.
     */
    public static BaseRechargeActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initData and the request tasks, which all use instance as their
        // Context.
        instance = this;
        // 初始化
        getIntentParam();// 获取调用方传递的充值参数及方向参数
        // Sets dialog_msg before quickRecharge shows dialog 2, because onCreateDialog reads it for
        // that id.
        initData();// 初始化变量

        // Parameters are checked before the network, so a missing model reports 5003 even when
        // offline.
        if (checkParam()) {// 检查调用方传递过来的参数
            if (MobileInfoUtility.checkNetWork(instance)) {// 检查网络是否连接
                quickRecharge();// 用户对外新接口充值
            } else {
                returnRechargeResult(instance, 1004, "net error", "");
            }
        } else {
            returnRechargeResult(instance, 5003, "param execption",
                    "");
        }
    }

    private void getIntentParam() {
        // 获取quickRecharge调用方传递过来的参数
        rechargeRequestModel = (RechargeRequestModel) getIntent().getParcelableExtra("rechargerequestInfo");
        // Also kept in SessionManager because initRechargeData reads the user id, token secret and
        // pay amount from there, not from the field.
        SessionManager.rechargeRequestModel = rechargeRequestModel;

        // 获得调用方屏幕方向信息
        boolean isPort = getIntent().getBooleanExtra("isPort", true);
        Log.e("isPort", "isPort=" + isPort);
        setOritation(isPort);
    }

    private void initData() {
        dialog_msg = getString(GetResource.getStringResource(instance,
                "nearmepay_dialog_recharge_loading"));
    }

    /**
     * @desc 检查调用方传递过来的参数
     */
    private boolean checkParam() {
        boolean flag = false;
        if (rechargeRequestModel != null) {
            flag = true;
        }
        return flag;
    }

    /**
     * @desc 获取用户账户信息
     */
    private void getUserBalanceInfo() {
        showMyDialog(2); // 显示进度提醒
        // Sets the session to recharge-only mode before the balance request is sent.
        SessionManager.onlyRecharge = true;
        reqUserBalanceInfoTask(); // 获取用户账户信息
    }

    /**
     * @desc 用户对外新接口充值
     */
    private void quickRecharge() {
        showMyDialog(2); // 显示进度提醒
        // Same flag as getUserBalanceInfo, set before the order request; dialog 2 is removed later
        // in rechargeVCurrency on the success path.
        SessionManager.onlyRecharge = true;
        reqCreateVCurrencyOrderTask();
    }

    /**
     * @desc 获取用户账户信息请求
     */
    private void reqUserBalanceInfoTask() {
        GetUserBalanceInfoTask userBalanceInfoTask = new GetUserBalanceInfoTask(instance, getUserBalanceInfoHandler);
        userBalanceInfoTask.doRequest();
    }

    /**
     * @desc 用户对外新接口充值请求
     */
    private void reqCreateVCurrencyOrderTask() {
        CreateVCurrencyOrderTask createVCurrencyOrderTask = new CreateVCurrencyOrderTask(instance,
                createVCurrencyOrderHandler);
        createVCurrencyOrderTask.doRequest();
    }

    /**
     * @desc 获取用户账户信息Handler
     */
    private Handler getUserBalanceInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message first hides dialog 2, including unknown codes that then do nothing.
            removeMyDialog(2); // 隐藏进度提醒
            UserBalanceInfo userBalanceInfo;
            switch (msg.what) {
            // 获取用户余额信息成功
            case 10023:
                userBalanceInfo = (UserBalanceInfo) msg.obj;
                if (userBalanceInfo != null) {
                    switch (userBalanceInfo.getResultCode()) {
                    case 1001: // 查询成功
                        // Code 1001 returns the server message with the balance run through
                        // HelpUtil.convertFenToYuan as the third value.
                        returnRechargeResult(instance, userBalanceInfo.getResultCode(),
                                userBalanceInfo.getResultMsg(), HelpUtil.convertFenToYuan(userBalanceInfo.getBalance()));
                        break;

                    default:
                        // Any other server code is reported with the text PayMsgUtil maps to it
                        // and an empty balance.
                        returnRechargeResult(instance, userBalanceInfo.getResultCode(),
                                PayMsgUtil.getMsgByCode(userBalanceInfo.getResultCode()), "");
                        break;
                    }
                }

                break;
            // 获取用户余额信息失败，解析参数错误
            case 10024:
                returnRechargeResult(instance, 1005,
                        "parse param error", "");
                break;
            // 获取用户余额信息失败，服务器响应空
            case 10025:
                returnRechargeResult(instance, 1006,
                        "server return null", "");
                break;
            default:
                break;
            }

        }
    };

    /**
     * @desc 用户对外新接口充值请求回调
     */
    private Handler createVCurrencyOrderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // 用户对外新接口充值请求成功
            case 10029:
                // 异步线程间取得数据
                CreateVCurrencyOrderResult createVCurrencyOrderResult = (CreateVCurrencyOrderResult) msg.obj;

                if (createVCurrencyOrderResult != null) {
                    switch (createVCurrencyOrderResult.getResultCode()) {
                    case 1001: // 用户对外新接口充值成功
                        // 保存parnerid到sessionManager
                        SessionManager.create_vc_partner_id = createVCurrencyOrderResult.getPartnerId();
                        Log.e("create_vc_partner_id", "create_vc_partner_id" + "="
                                + SessionManager.create_vc_partner_id);

                        SessionManager.start_recharge_plugin_sign = createVCurrencyOrderResult.getSign();

                        // 检查网络是否连接
                        if (MobileInfoUtility.checkNetWork(instance)) {
                            rechargeVCurrency(createVCurrencyOrderResult);
                        } else {
                            returnRechargeResult(instance, 1004,
                                    "net error", "");
                        }
                        break;

                    // Codes other than 1001 end the flow with PayMsgUtil's text for that code.
                    default:
                        // 根据返回码返回充值结果
                        returnRechargeResult(instance, createVCurrencyOrderResult.getResultCode(),
                                PayMsgUtil.getMsgByCode(createVCurrencyOrderResult.getResultCode()), "");
                        break;
                    }
                }
                break;
            // 用户对外新接口充值请求失败，解析参数错误
            case 10030:
                returnRechargeResult(instance, 1005,
                        "parse param error", "");
                break;
            // 用户对外新接口充值请求失败，服务器响应空
            case 10031:
                returnRechargeResult(instance, 1006,
                        "server return null", "");
                break;
            default:
                break;
            }
        }
    };

    /**
     * Parses a raw JSON response: a null result or a parse exception reports 1002, otherwise a
     * balance query follows when online, as in onActivityResult.
     */
    private Handler quickRechargeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            removeMyDialog(2);
            String response = (String) msg.obj;
            RechargeResult rechargeResult;
            try {
                rechargeResult = JsonParser.getRechargeResult(response);

                if (rechargeResult == null) {
                    returnRechargeResult(instance, 1002, "fail", "");
                } else {
                    // 检查网络是否连接
                    if (MobileInfoUtility.checkNetWork(instance)) {
                        getUserBalanceInfo();
                    } else {
                        returnRechargeResult(instance, 1004,
                                "net error", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                returnRechargeResult(instance, 1002, "fail", "");
            }

        }
    };

    /**
     * @desc 创建Dialog
     * @param id
     *            : dialog编号
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case 2:
            // Progress dialog showing the loading text initData put in dialog_msg.
            dialog = DialogCreator.createProgessingDialog(instance, id, dialog_msg, false);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    /**
     * @desc 处理Dialog确定按钮点击
     */
    @Override
    public void dialogPositiveButtonListener(int dialogCode) {
        super.dialogPositiveButtonListener(dialogCode);
    }

    /**
     * @desc 处理Dialog取消按钮点击
     */
    @Override
    public void dialogNegativeButtonListener(int dialogCode) {
        super.dialogNegativeButtonListener(dialogCode);
    }

    /**
     * @desc 支付成功后执行
     */
    @Override
    public void doAfterPaySuccess(PayResult payResult) {
        super.doAfterPaySuccess(payResult);
    }

    /**
     * @desc 支付失败后执行
     */
    @Override
    public void doAfterPayErr(PayResult payResult) {
        super.doAfterPayErr(payResult);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so none reach the default handling; only the back key
        // reports cancel code 1003.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:// 点击返回按钮
            // 回传用户内部余额管理充值取消
            returnRechargeResult(instance, 1003, "cancel", "");
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    public void doClosedSelf() {
        super.doClosedSelf();
    }

    /**
     * @desc 执行虚拟币充值
     */
    private void rechargeVCurrency(CreateVCurrencyOrderResult createVCurrencyOrderResult) {
        // 执行充值
        InsideRecharge insideRecharge = new InsideRecharge(instance);
        // The progress dialog is removed right after the recharge is started, not when it
        // finishes.
        insideRecharge.recharge(initRechargeData(createVCurrencyOrderResult), true);
        removeMyDialog(2);
    }

    /**
     * @desc 组建支付请求参数
     */
    private InsideRechargeRequestModel initRechargeData(CreateVCurrencyOrderResult createVCurrencyOrderResult) {
        Log.e("pay", "AppInfo.NOTIFY_URL createVCurrencyOrderResult.getCallBackUrl() " + "= "
                + AppInfo.NOTIFY_URL);

        // The order's callback URL becomes the session's pay notify URL.
        SessionManager.pay_notify_url = createVCurrencyOrderResult.getCallBackUrl();
        Log.e("pay", "SessionManager.pay_notify_url  " + "= " + SessionManager.pay_notify_url);

        /**
         * 订单信息Model
         */
        Product product = new Product(createVCurrencyOrderResult.getSystemOrder(), "", "", "");

        /**
         * 扩展信息Model，保存Third支付参数，根据业务扩展
         */
        InsideRechargeExtraInfo insideRechargeExtraInfo = new InsideRechargeExtraInfo("",
                SessionManager.rechargeRequestModel.getUserId(), SessionManager.rechargeRequestModel.getTokenSecret(),
                createVCurrencyOrderResult.getRate(), createVCurrencyOrderResult.getCurrencyName(),
                SessionManager.rechargeRequestModel.getPayAmount());

        /**
         * 充值请求Model
         */
        // 根据product以及扩展信息insideRechargeExtraInfo生成insideRechargeRequestModel
        InsideRechargeRequestModel insideRechargeRequestModel = new InsideRechargeRequestModel(instance, product,
                insideRechargeExtraInfo);
        // The product carries only the server's system order id; the extra info combines the
        // session's user id, token secret and pay amount with the order's rate and currency name.
        return insideRechargeRequestModel;
    }

    /**
     * @desc 充值返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtility.e("onActivityResult", "inside requestCode=" + requestCode);
        LogUtility.e("onActivityResult", "inside resultCode=" + resultCode);
        // Only request code 3, the recharge result, is handled; other request codes are ignored.
        switch (requestCode) {
        /**
         * 充值返回结果
         */
        case 3:
            String response;
            RechargeResult rechargeResult;
            switch (resultCode) {
            // RESULT_OK: the response extra is parsed and only checked for null before the balance
            // query, whose handler reports the final result.
            case -1:
                response = data.getStringExtra("InsideRechargeResult");
                try {
                    rechargeResult = JsonParser.getRechargeResult(response);

                    if (rechargeResult == null) {
                        returnRechargeResult(instance, 1002, "fail", "");
                    } else {
                        // 检查网络是否连接
                        if (MobileInfoUtility.checkNetWork(instance)) {
                            getUserBalanceInfo();
                        } else {
                            returnRechargeResult(instance, 1004,
                                    "net error", "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    returnRechargeResult(instance, 1002, "fail", "");
                }
                break;

            case 0:
                // RESULT_CANCELED is reported as failure 1002, not as cancel 1003.
                returnRechargeResult(instance, 1002, "fail", "");
                break;
            // Any other result code reports nothing to the caller.
            default:
                break;
            }
            break;
        default:
            break;
        }
    }
}
