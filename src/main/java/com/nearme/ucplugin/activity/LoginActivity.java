/*
 * Collects an account name and password, checks them against fixed patterns and, when the network
 * is up, hands them to SessionManager.doLogin with this activity as the OperatorListener. The
 * session manager answers through onSuccess, which saves the returned user name and token through
 * PrefUtil and closes the screen, or through onFailed, which turns a status code into a toast.
 * checkValidate writes the userName and passWord fields that the login call then reads, so
 * validation must run first. A caller can prefill both inputs by starting the activity with flag
 * 1.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nearme.ucplugin.client.OperatorListener;
import com.nearme.ucplugin.client.SessionManager;
import com.nearme.ucplugin.util.GetResource;
import com.nearme.ucplugin.util.LogUtil;
import com.nearme.ucplugin.util.PrefUtil;
import com.nearme.ucplugin.util.Util;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements OperatorListener {

	Context ctx;
	private TextView tv;
	public static final Pattern ACCOUNTS_PATTERN = Pattern
			.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]{2,12}$");
	/**
	 * Six to sixteen letters, digits or underscores, so "abc12" fails for being five characters.
	 */
	public static final Pattern PWD_PATTERN = Pattern
			.compile("^[a-zA-Z0-9\\_]{6,16}$");
	public static final Pattern ACCOUNTS_PATTERN_CN = Pattern
			.compile("^[\\u4e00-\\u9fa5]{1,6}$");
	
	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("^[a-zA-Z0-9]{1}[a-zA-Z0-9\\+\\_\\-\\*\\~\\!\\#\\$\\\\%\\^\\&\\.]{0,39}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,39}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,39})+$");
	

	private String userName = "";
	private String passWord = "";
	private EditText userField;
	private EditText passField;
	private Button register;
	private Button login;
	private ImageButton userDel;
	private ImageButton pwdDel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		setContentView(GetResource.getLayoutResource(ctx, "uc_act_login"));
		Intent intent = getIntent();
		initViews();
		// getIntExtra defaults to -1, so only an intent carrying flag 1 prefills; initViews must
		// run first or the fields are still null.
		if (intent!=null&&1==intent.getIntExtra("flag", -1)) {
			userField.setText(intent.getStringExtra("username"));
			passField.setText(intent.getStringExtra("password"));
		}
	}

	private void initViews() {
		userField = (EditText) findViewById(GetResource.getIdResource(ctx, "account"));
		passField = (EditText) findViewById(GetResource.getIdResource(ctx, "pwd"));
		userDel = (ImageButton) findViewById(GetResource.getIdResource(ctx, "account_del"));
		userDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userField.setText("");
				passField.setText("");
			}
		});
		pwdDel = (ImageButton) findViewById(GetResource.getIdResource(ctx, "pwd_del"));
		pwdDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passField.setText("");
			}
		});
		Util.addTextWatcher(userField, userDel);
		Util.addTextWatcher(passField, pwdDel);
		register = (Button) findViewById(GetResource.getIdResource(ctx,"btn_register"));
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(ctx, RegGetVerifyCodeActivity.class);
				startActivity(it);
				// finish() removes the login screen, so leaving registration does not come back
				// here.
				finish();
			}
		});
		login = (Button) findViewById(GetResource.getIdResource(ctx, "btn_login"));
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The network is checked before validation, so with no connection the inputs are
				// not examined at all.
				if (!Util.isNetWorking(ctx)) {
					Util.shortToast(
						ctx,
						GetResource.getStringResource(ctx,"uc_network_unavailable"));
				}else{
					if (checkValidate()) {
						SessionManager sm = new SessionManager(ctx);
						// The outcome arrives later through this activity's onSuccess or onFailed.
						sm.doLogin(LoginActivity.this,userName, passWord);
					}
				}
			}
		});
		tv = (TextView) findViewById(GetResource.getIdResource(ctx, "login_tips"));
		tv.setText(Html.fromHtml(getResources().getString(GetResource.getStringResource(ctx, "uc_login_tips"))+
				"<font color='#1a5189'>uc.portal.example</font>"));
	}
	
	/**
	 * Tests in order empty name, name pattern, empty password, password pattern, stopping at the
	 * first failure with focus and a toast; a name passes if any one of the three patterns
	 * matches, so a single CJK ideograph passes only through ACCOUNTS_PATTERN_CN.
	 */
	private boolean checkValidate(){
		boolean ret = false;
		userName = userField.getText().toString();
		passWord = passField.getText().toString();
		if (TextUtils.isEmpty(userName)) {
			userField.requestFocus();
			Util.shortToast(this, GetResource.getStringResource(ctx,"uc_signup_username_null"));
		}else if (!ACCOUNTS_PATTERN.matcher(userName).find()&&!ACCOUNTS_PATTERN_CN.matcher(userName).find()&&!EMAIL_ADDRESS_PATTERN.matcher(userName).find()) {
			userField.requestFocus();
			Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_username_invalid"));
		}else if (TextUtils.isEmpty(passWord)) {
			passField.requestFocus();
			Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_password_null"));
		}else if (!PWD_PATTERN.matcher(passWord).find()) {
			passField.requestFocus();
			Util.shortToast(this, GetResource.getStringResource(ctx, "uc_signup_password_invalid"));
		}else {
			ret= true;
		}
		return ret;
	}
	
	@Override
	public void onBackPressed() {
		// Set before super.onBackPressed, which finishes the activity and delivers the result to
		// the caller.
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void onSuccess(JSONObject result) {
		LogUtil.i("ucplugin", "login succ");
		String userName = "";
		String token = "";
		// A missing key throws JSONException, which is only printed, leaving the local values
		// empty.
		try {
			userName =result.getString("userName");
			token = result.getString("token");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Otherwise the case is reported as -2, which onFailed sends to its default branch.
		if (userName != ""&&token!="") {
			PrefUtil.setUserName(this, userName);
			PrefUtil.setUserToken(this, token);
			finish();
		}else {
			onFailed(-2);
		}
	}
	
	@Override
	public void onFailed(int statusCode) {
		LogUtil.i("ucplugin", "login fail:" + statusCode);
		// Several server codes share the uc_login_failed text; any code not listed, including -2,
		// shows nothing.
		switch (statusCode) {
		case 1201:
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_login_failed"));
			break;
		case 1501:// 用户名有误
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_signup_username_invalid"));
			break;
		case 1504://密码不合法
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_signup_password_invalid"));
			break;
		case 3008://密码错误
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_signup_password_wrong"));
			break;
		case 3010:
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_login_failed"));
			break;
		case 3012:
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_login_failed"));
			break;
		case 3013:
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_login_failed"));
			break;
		case 3015:
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_login_failed"));
			break;
		case 3031:// 登录用户名无效
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_signup_username_wrong"));
			break;
		case 5001:
			Util.shortToast(this,
					GetResource.getStringResource(ctx, "uc_login_failed"));
			break;
		default:
			break;
		}
	}
}
