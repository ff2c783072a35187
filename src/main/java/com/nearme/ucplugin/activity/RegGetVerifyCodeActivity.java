/*
 * First registration step: takes a phone number, requires the network to be up and the terms
 * checkbox to be ticked, validates the number and asks SessionManager.registerCheckPhoneNumber to
 * check it, with this activity as the listener. onSuccess copies the response into a
 * RegCheckMobileResult and, when its authCode matches Constants.SMSCODE_PATTERN, starts
 * RegSendVerifyCodeActivity with that result and the phone number, then finishes. onFailed maps
 * status codes to toasts or, for code 3004, a dialog. Tapping the terms text opens
 * RegPrivacyActivity on top of this screen.
 */
package com.nearme.ucplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nearme.ucplugin.client.OperatorListener;
import com.nearme.ucplugin.client.SessionManager;
import com.nearme.ucplugin.model.RegCheckMobileResult;
import com.nearme.ucplugin.util.Constants;
import com.nearme.ucplugin.util.GetResource;
import com.nearme.ucplugin.util.LogUtil;
import com.nearme.ucplugin.util.Util;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegGetVerifyCodeActivity extends Activity implements OperatorListener{

	Context ctx;
	private Button btnGetCode;
	private EditText inputPhone;
	private ImageButton phoneDel;
	private TextView readMe;
	private CheckBox readItems;
	/**
	 * Exactly eleven digits: a ten-digit input fails.
	 */
	public static final Pattern PHONE_PATTERN = Pattern.compile("^[0-9]{11}$");
	private String phoneNum;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		setContentView(GetResource.getLayoutResource(ctx, "uc_act_register_get_verify_code"));
		initViews();
	}
	

	private void initViews()
	{
		inputPhone = (EditText) findViewById(GetResource.getIdResource(ctx, "phone_number"));
		phoneDel = (ImageButton) findViewById(GetResource.getIdResource(ctx, "phone_del"));
		Util.addTextWatcher(inputPhone, phoneDel);
		phoneDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inputPhone.setText("");
			}
		});
		btnGetCode = (Button) findViewById(GetResource.getIdResource(ctx, "btn_getCode"));
		btnGetCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				// readItems is assigned further down in initViews, but this listener reads it only
				// on a click, after initViews has finished.
				if(Util.isNetWorking(RegGetVerifyCodeActivity.this)) {
					if (readItems.isChecked()) {
						if(checkValidate()){
							SessionManager sm = new SessionManager(RegGetVerifyCodeActivity.this);
							sm.registerCheckPhoneNumber(RegGetVerifyCodeActivity.this,phoneNum);
						}
					} else {
						Util.shortToast(RegGetVerifyCodeActivity.this, 
								GetResource.getStringResource(ctx, "uc_read_items_first"));
					}
				} else {
					Util.shortToast(RegGetVerifyCodeActivity.this, 
						GetResource.getStringResource(ctx, "uc_network_unavailable"));
				}
			}
		});
		
		readItems = (CheckBox) findViewById(GetResource.getIdResource(ctx, "reg_readme"));
		readMe = (TextView) findViewById(GetResource.getIdResource(ctx, "terms"));
		readMe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(RegGetVerifyCodeActivity.this, RegPrivacyActivity.class);
				startActivity(it);
			}
		});
	}
	
	/**
	 * Stores the raw input in phoneNum, which both the check request and the next activity use,
	 * then rejects empty text before text of the wrong length or with non-digits.
	 */
	private boolean checkValidate(){
		boolean ret = false;
		phoneNum = inputPhone.getText().toString();
		if(TextUtils.isEmpty(phoneNum)){
			inputPhone.requestFocus();
			Util.shortToast(this,GetResource.getStringResource(ctx, "uc_signup_phone_num__null"));
		}else if(!PHONE_PATTERN.matcher(phoneNum).find()){
			inputPhone.requestFocus();
			Util.shortToast(this,GetResource.getStringResource(ctx, "uc_signup_phone_num_invalid"));
		}else{
			ret = true;
		}
		return ret;
	}
	@Override
	public void onSuccess(JSONObject result) {
		try {
			RegCheckMobileResult cmr = new RegCheckMobileResult();
			// parseInt and each getString or getInt throw on a missing key or bad number; the
			// catch turns any such failure into onFailed(-2), which shows uc_error_failed.
			cmr.setResult(Integer.parseInt(result.getString("result")));
			cmr.setErrorMsg(result.getString("resultMsg"));
			cmr.setSmsCode(result.getString("authCode"));
			cmr.setVerifyCode(result.getString("verifyCode"));
			cmr.setDeadline(result.getInt("deadline"));
			String code = result.getString("authCode");
			// When authCode does not match, nothing happens and the user stays on this screen.
			if (Constants.SMSCODE_PATTERN.matcher(code).find()) {// 发送验证码
				Intent intent = new Intent(this,RegSendVerifyCodeActivity.class);
				intent.putExtra("reginfo", cmr);
				intent.putExtra("phoneNum", phoneNum);
				startActivity(intent);
				// finish() drops this step, so going back from the next screen does not return
				// here.
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailed(-2);
		}
	}

	@Override
	public void onFailed(int statusCode) {
		LogUtil.i("ucplugin", "onFailed--------statusCode = " + statusCode);
		switch (statusCode) {
		case 1503:// 请输入11位数手机号码
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_signup_phone_num_invalid"));
			break;
		case 1400:// 请求失败
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_error_failed"));
			break;
		case 1700:// 请求超过上限
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_request_code_more"));
			break;
		case 3004://手机用户已经存在
			// Code 3004 gets a dialog instead of a toast, its body built from two strings around
			// the portal text.
			Util.createDialog(this,GetResource.getStringResource(ctx, "uc_mobile_used"),
					getResources().getString(GetResource.getStringResource(ctx, "uc_getback_pwd_fore"))
					+Html.fromHtml("<font color='#1a5189'>uc.portal.example</font>")
					+getResources().getString(GetResource.getStringResource(ctx, "uc_getback_pwd_last")),
					GetResource.getStringResource(ctx, "uc_confirm"));
			break;
		case 3023:// 手机号格式不正确
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_signup_phone_num_invalid"));
			break;
		case 5001:
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_error_failed"));
			break;
		default:
			// Unlike the login screen, unknown codes, -2 included, still show the generic error.
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_error_failed"));
			break;
		}
	}
}
