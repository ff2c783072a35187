/*
 * Checks the four-digit SMS code for a phone number being registered and, on a match, opens
 * RegSendPasswordActivity with the same RegCheckMobileResult and phone number. The typed code is
 * compared locally against checkResult.getSmsCode(). A second timer counts down the result's
 * deadline and then clears that code, after which submit is refused. A sixty-second countdown,
 * shown through the Handler, keeps the resend button hidden until it ends. Resending calls
 * registerCheckPhoneNumber, whose onSuccess refreshes checkResult and restarts both timers, while
 * an SMS receiver fills the field from messages whose sender matches SMSCodeProvider's patterns.
 */
package com.nearme.ucplugin.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nearme.ucplugin.client.OperatorListener;
import com.nearme.ucplugin.client.SessionManager;
import com.nearme.ucplugin.model.RegCheckMobileResult;
import com.nearme.ucplugin.util.Constants;
import com.nearme.ucplugin.util.GetResource;
import com.nearme.ucplugin.util.SMSCodeProvider;
import com.nearme.ucplugin.util.Util;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegSendVerifyCodeActivity extends Activity implements OperatorListener {

	/**
	 * Exactly four digits: "0427" passes, while "427" and "04a7" fail.
	 */
	public static final Pattern VERFIFY_PATTERN = Pattern.compile("^[0-9]{4}$");

	Context ctx;
	private EditText verifyField;
	private ImageButton verifyDel;
	private Button submit;
	private String verifyCode = "";
	private TextView remindMsg;
	private Button reGetCode;
	private TextView reGetMsg;
	private RegCheckMobileResult checkResult;
	private String phoneNum;
	/**
	 * Drives the resend countdown; outTimer drives expiry of the SMS code.
	 */
	private Timer timer;
	private Timer outTimer;
	private Resources mResources;

	/**
	 * Built on the main thread during construction, so ticks posted from Timer threads update
	 * views there. Each message's what holds the seconds left: a positive value is formatted into
	 * reGetMsg, and zero hides that text, shows the resend button and cancels the countdown timer.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what > 0) {
				reGetMsg.setText(mResources.getString(GetResource.getStringResource(ctx, "uc_reg_reget_verify_code_msg"), msg.what));
			} else {
				reGetMsg.setVisibility(View.GONE);
				reGetMsg.setText("");
				reGetCode.setVisibility(View.VISIBLE);
				timer.cancel();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		setContentView(GetResource.getLayoutResource(ctx, "uc_act_register_send_verify_code"));

		Intent intent = getIntent();
		if (intent != null) {
			checkResult = (RegCheckMobileResult) intent.getParcelableExtra("reginfo");
			phoneNum = (String) intent.getStringExtra("phoneNum");
		}

		// Must be set before initViews, which formats the reminder text with it.
		mResources = getResources();
		initViews();
		// Runs after checkResult is read, because the expiry timer takes its starting value from
		// checkResult's deadline.
		initData();
	}

	private void initViews() {

		verifyField = (EditText) findViewById(GetResource.getIdResource(ctx, "verify_code"));
		verifyDel = (ImageButton) findViewById(GetResource.getIdResource(ctx, "verify_code_del"));
		verifyDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				verifyField.setText("");
			}
		});
		Util.addTextWatcher(verifyField, verifyDel);

		submit = (Button) findViewById(GetResource.getIdResource(ctx, "btn_submit"));
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkValidate()) {
					// Compares against the code from the server response; no request is sent at
					// this step.
					if(checkResult.getSmsCode().equals(verifyCode)){
						Intent intent = new Intent(ctx, RegSendPasswordActivity.class);
						intent.putExtra("reginfo", checkResult);
						intent.putExtra("phoneNum", phoneNum);
						ctx.startActivity(intent);
						finish();
					}else{
						Util.shortToast(RegSendVerifyCodeActivity.this, GetResource.getStringResource(ctx, "uc_verify_code_error"));
					}
				}
			}
		});
		
		remindMsg = (TextView) findViewById(GetResource.getIdResource(ctx, "remind_msg"));
		remindMsg.setText(mResources.getString(GetResource.getStringResource(ctx, "uc_reg_remind_verify_code"), phoneNum));

		reGetCode = (Button) findViewById(GetResource.getIdResource(ctx, "reget_verify_code"));
		reGetCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Util.isNetWorking(ctx)){
					Util.shortToast(ctx, GetResource.getStringResource(ctx, "uc_network_unavailable"));
				}else{
					// Asks for a new code; the answer arrives in onSuccess, which restarts the
					// countdown, or in onFailed.
					initViews();
					new SessionManager(ctx).registerCheckPhoneNumber(
							RegSendVerifyCodeActivity.this, phoneNum);
					reGetMsg.setVisibility(View.VISIBLE);
					reGetCode.setVisibility(View.GONE);
				}
			}
		});
		reGetMsg = (TextView) findViewById(GetResource.getIdResource(ctx, "reget_verify_code_msg"));
	}

	private void initData() {
		startTimer();
		startOutTimer();
		// The receiver is registered only on the first call; after a resend the timers restart but
		// the receiver is reused.
		if (rec == null) {
			rec = new SmsBroadCastReceiver();
			IntentFilter filter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			registerReceiver(rec, filter);
		}
	}

	private void startTimer() {

		timer = new Timer();
		timer.schedule(new TimerTask() {
			int i = 60;

			@Override
			public void run() {
				Message msg = new Message();
				// The first tick, one second after scheduling, sends 60, then 59 and so on, so the
				// handler sees 0 on the 61st tick, about 61 seconds in.
				msg.what = i--;
				handler.sendMessage(msg);
			}
		}, 1000, 1000);

	}
	
	private void startOutTimer() {
		
		// Cancelling the previous expiry timer keeps only one deadline countdown running after a
		// resend.
		if (outTimer != null) {
			outTimer.cancel();
		}
		outTimer = new Timer();
		outTimer.schedule(new TimerTask() {
			// Seconds until expiry, read once when the task is built; with a deadline of 120 the
			// code is cleared about 120 seconds later.
			int i = checkResult.getDeadline();
			
			@Override
			public void run() {
				i--;
				if(i==0){
					checkResult.setSmsCode("");
					outTimer.cancel();
				}
			}
		}, 1000, 1000);
		
	}

	private boolean checkValidate() {
		// An empty SMS code, as left by the expiry timer, is reported before the field is read.
		if(TextUtils.isEmpty(checkResult.getSmsCode())){
			Util.shortToast(this, GetResource.getStringResource(ctx, "uc_verify_code_pass"));
			return false;
		}
		verifyCode = verifyField.getText().toString();
		if (TextUtils.isEmpty(verifyCode)) {
			verifyField.requestFocus();
			Util.shortToast(this, GetResource.getStringResource(ctx, "uc_verify_code_null"));
			return false;
		}
		if (!VERFIFY_PATTERN.matcher(verifyCode).find()) {
			verifyField.requestFocus();
			Util.shortToast(this, GetResource.getStringResource(ctx, "uc_verify_code_fmt"));
			return false;
		}
		return true;
	}

	private BroadcastReceiver rec;

	@Override
	public void onSuccess(JSONObject result) {
		try {
			String authCode = result.getString("authCode");
			// A code that fails Constants.SMSCODE_PATTERN gets only a toast; checkResult and the
			// timers are left untouched.
			if(Constants.SMSCODE_PATTERN.matcher(authCode).find()==false){
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_verify_code_fmt"));
			}else{
				checkResult.setResult(Integer.parseInt(result.getString("result")));
				checkResult.setErrorMsg(result.getString("resultMsg"));
				checkResult.setSmsCode(result.getString("authCode"));
				checkResult.setVerifyCode(result.getString("verifyCode"));
				checkResult.setDeadline(result.getInt("deadline"));
				remindMsg.setText(mResources.getString(GetResource.getStringResource(ctx, "uc_reg_remind_verify_code"), phoneNum));
				initData();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailed(-1);
		}
	}

	@Override
	public void onFailed(int statusCode) {
		// 3023 and 1503 show the invalid-phone text, and 3004 shows the phone-used text; every
		// other code, including -1 from onSuccess, shows uc_error_failed.
		switch(statusCode){
			case 1700:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_error_failed"));
				break;
			case 3023:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_invalid"));
				break;
			case 1503:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_invalid"));
				break;
			case 3004:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_used"));
				break;
			case 1400:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_error_failed"));
				break;
			case 5001:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_error_failed"));
				break;
			default:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_error_failed"));
				break;
		}
		
	}

	private class SmsBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each PDU in the pdus extra is parsed, and a message whose display originating
			// address matches either SMSCodeProvider pattern has its code written into the field.
			Object[] object = (Object[]) intent.getExtras().get("pdus");
			SmsMessage[] smsMsg = new SmsMessage[object.length];
			for (int i = 0; i < object.length; i++) {
				smsMsg[0] = SmsMessage.createFromPdu((byte[]) object[i]);
				if(SMSCodeProvider.SMSMachineMobile.matcher(smsMsg[0].getDisplayOriginatingAddress()).find()||SMSCodeProvider.SMSMachineUnicom.matcher(smsMsg[0].getDisplayOriginatingAddress()).find()){
					// Stops an ordered SMS broadcast from reaching lower-priority receivers.
					abortBroadcast();
					verifyField.setText(SMSCodeProvider.getSMSCode(smsMsg[0]));
					verifyField.requestFocus();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters only when initData has registered the receiver.
		if (rec != null) {
			unregisterReceiver(rec);
		}
		super.onDestroy();
	}

}
