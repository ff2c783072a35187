/*
 * Sets a password for a phone number that has passed SMS verification, registers it, then logs in
 * with it. A submit click checks the network and the password format, then calls
 * SessionManager.regRegisterUser with the phone number, the password and the verify code from the
 * RegCheckMobileResult passed in the intent. The same OperatorListener callbacks serve two
 * requests in turn: isRegisted is false while registration is pending and true during the login
 * that follows it. A successful login stores the user name and token with PrefUtil and closes the
 * screen.
 */
package com.nearme.ucplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import com.nearme.ucplugin.client.OperatorListener;
import com.nearme.ucplugin.client.SessionManager;
import com.nearme.ucplugin.model.RegCheckMobileResult;
import com.nearme.ucplugin.util.GetResource;
import com.nearme.ucplugin.util.PrefUtil;
import com.nearme.ucplugin.util.Util;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegSendPasswordActivity extends Activity implements OperatorListener {

	/**
	 * Anchored at both ends, so find() acts as a full match of 6 to 16 letters, digits or
	 * underscores: "abc_12" passes, while "abc12" (five characters) and "abc-123" (hyphen) fail.
	 */
	private static final Pattern PWD_PATTERN = Pattern.compile("^[a-zA-Z0-9\\_]{6,16}$");

	Context ctx;
	private EditText passField;
	private ImageButton pwdDel;
	private CheckBox cbPwdShow;
	private Button submit;
	/**
	 * Parcelled in from the previous screen; its verify code travels with the registration
	 * request.
	 */
	private RegCheckMobileResult checkResult;
	/**
	 * Filled by checkValidate on each submit and reused for the follow-up login and for the
	 * credentials handed to LoginActivity.
	 */
	private String passWord = "";
	private String phoneNum;
	/**
	 * Selects registration handling (false) or login handling (true) in both callbacks; it is set
	 * once registration succeeds and is not reset here.
	 */
	private boolean isRegisted = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		setContentView(GetResource.getLayoutResource(ctx, "uc_act_register_send_pwd"));
		initViews();

		Intent intent = getIntent();
		if (intent != null) {
			checkResult = (RegCheckMobileResult) intent
					.getParcelableExtra("reginfo");
			phoneNum = (String) intent.getStringExtra("phoneNum");
			Log.e("mobli",phoneNum);
		}
	}

	private void initViews() {

		passField = (EditText) findViewById(GetResource.getIdResource(ctx, "password"));
		pwdDel = (ImageButton) findViewById(GetResource.getIdResource(ctx, "password_del"));
		pwdDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				passField.setText("");
			}
		});
		Util.addTextWatcher(passField, pwdDel);

		submit = (Button) findViewById(GetResource.getIdResource(ctx, "btn_submit"));
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a network only a toast appears; validation and the request are skipped.
				if (!Util.isNetWorking(ctx)){
					Util.shortToast(ctx, GetResource.getStringResource(ctx, "uc_network_unavailable"));
				}else{
					if (checkValidate()) {
						new SessionManager(ctx).regRegisterUser(RegSendPasswordActivity.this,
									phoneNum, passWord,checkResult.getVerifyCode(), 0);
					}
				}
			}
		});

		cbPwdShow = (CheckBox) findViewById(GetResource.getIdResource(ctx, "show_pwd"));
		cbPwdShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the text through HideReturnsTransformationMethod; unchecked masks
				// it again.
				if (cbPwdShow.isChecked()) {
					passField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					passField.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	/**
	 * Copies the field into passWord before testing, so even a rejected entry replaces the stored
	 * value; an empty entry and a pattern mismatch each focus the field, show their own toast and
	 * return false.
	 */
	private boolean checkValidate() {
		passWord = passField.getText().toString();
		if (TextUtils.isEmpty(passWord)) {
			passField.requestFocus();
			Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_password_null"));
			return false;
		}
		if (!PWD_PATTERN.matcher(passWord).find()) {
			passField.requestFocus();
			Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_password_invalid"));
			return false;
		}
		return true;
	}

	@Override
	public void onSuccess(JSONObject result) {
		// The first success answers registration: it flips the flag and logs in with the same
		// phone number and password, so the next callback belongs to the login.
		if (!isRegisted) {
			isRegisted = true;
			new SessionManager(this).doLogin(this,phoneNum, passWord);
		} else {
			String userName = "";
			String token = "";

			// A missing key leaves that value empty, and the check below then returns without
			// storing anything or closing the screen.
			try {
				userName = result.getString("userName");
				token = result.getString("token");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(token)) {
				return;
			}
			PrefUtil.setUserName(this, userName);
			PrefUtil.setUserToken(this, token);

			finish();
		}
	}

	@Override
	public void onFailed(int statusCode) {
		// Both branches map each listed code to the same message; they differ only in the default
		// case, where the login branch's dialog shows uc_server_error instead of
		// uc_register_failed.
		if (!isRegisted) {
			switch (statusCode) {
			// Codes 1200, 1400, 5001 and unlisted codes open a dialog; the other listed codes show
			// a toast, with 1300 and 1504 sharing the invalid-password text and 3002 and 3004
			// sharing the phone-used text.
			case 1200:
				Util.createDialog(this, GetResource.getStringResource(ctx, "uc_register_failed_tips"), GetResource.getStringResource(ctx, "uc_register_failed"), GetResource.getStringResource(ctx, "uc_confirm"));
				break;
			case 1300:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_password_invalid"));
				break;
			case 1400:
				Util.createDialog(this, GetResource.getStringResource(ctx, "uc_register_failed_tips"), GetResource.getStringResource(ctx, "uc_register_failed"), GetResource.getStringResource(ctx, "uc_confirm"));
				break;
			case 1501:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_username_invalid"));
				break;
			case 1503:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_invalid"));
				break;
			case 1504:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_password_invalid"));
				break;
			case 3002:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_used"));
				break;
			case 3004:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_used"));
				break;
			case 5001:
				Util.createDialog(this, GetResource.getStringResource(ctx, "uc_register_failed_tips"), GetResource.getStringResource(ctx, "uc_register_failed"), GetResource.getStringResource(ctx, "uc_confirm"));
				break;
			default:
				Util.createDialog(this, GetResource.getStringResource(ctx, "uc_register_failed_tips"), GetResource.getStringResource(ctx, "uc_register_failed"), GetResource.getStringResource(ctx, "uc_confirm"));
				break;
			}
		}else{
			switch (statusCode) {
			case 1200:
				Util.createDialog(this, GetResource.getStringResource(ctx, "uc_register_failed_tips"), GetResource.getStringResource(ctx, "uc_register_failed"), GetResource.getStringResource(ctx, "uc_confirm"));
				break;
			case 1300:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_password_invalid"));
				break;
			case 1400:
				Util.createDialog(this, GetResource.getStringResource(ctx, "uc_register_failed_tips"), GetResource.getStringResource(ctx, "uc_register_failed"), GetResource.getStringResource(ctx, "uc_confirm"));
				break;
			case 1501:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_username_invalid"));
				break;
			case 1503:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_invalid"));
				break;
			case 1504:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_password_invalid"));
				break;
			case 3002:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_used"));
				break;
			case 3004:
				Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_phone_num_used"));
				break;
			case 5001:
				Util.createDialog(this, GetResource.getStringResource(ctx, "uc_register_failed_tips"), GetResource.getStringResource(ctx, "uc_register_failed"), GetResource.getStringResource(ctx, "uc_confirm"));
				break;
			default:
				Util.createDialog(this, GetResource.getStringResource(ctx, "uc_register_failed_tips"), GetResource.getStringResource(ctx, "uc_server_error"), GetResource.getStringResource(ctx, "uc_confirm"));
				break;
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode is inspected. Code 0 opens a plain LoginActivity; code 1 opens it with
		// flag 1 and the phone number and password as username and password. In both cases this
		// screen finishes, and other codes do nothing.
		switch (requestCode) {
		case 0:
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		case 1:
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("flag", 1);
			intent.putExtra("username", phoneNum);
			intent.putExtra("password", passWord);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
