package com.nearme.ucplugin;

public final class R {
	
	public static final class layout {
        public static final int activity_main=0x7f040006;
        public static final int uc_act_login=0x7f0400c6;
        public static final int uc_act_reg_privacy=0x7f0400c7;
        public static final int uc_act_register_get_verify_code=0x7f0400c8;
        public static final int uc_act_register_send_pwd=0x7f0400c9;
        public static final int uc_act_register_send_verify_code=0x7f0400ca;
	}
	
	public static final class drawable {
		public static final int ic_launcher=0x7f020124;
		public static final int uc_activity_title_bg=0x7f0202c2;
		public static final int uc_availid=0x7f0202c3;
		public static final int uc_btn_del_text_normal=0x7f0202c4;
		public static final int uc_btn_del_text_pressed=0x7f0202c5;
		public static final int uc_btn_del_text_selector=0x7f0202c6;
		public static final int uc_btn_light_selector=0x7f0202c7;
		public static final int uc_btn_normal_selector=0x7f0202c8;
		public static final int uc_checkbox_checked=0x7f0202c9;
		public static final int uc_checkbox_normal=0x7f0202ca;
		public static final int uc_checkbox_selector=0x7f0202cb;
		public static final int uc_input_bg=0x7f0202cc;
		public static final int uc_light_btn_normal=0x7f0202cd;
		public static final int uc_light_btn_pressed=0x7f0202ce;
		public static final int uc_main_bg=0x7f0202cf;
		public static final int uc_normal_btn_normal=0x7f0202d0;
		public static final int uc_normal_btn_pressed=0x7f0202d1;
	}
	
	public static final class string {
		public static final int app_name=0x7f0a0021;
		public static final int uc_btn_login=0x7f0a0029;
		public static final int uc_btn_register=0x7f0a0028;
		public static final int uc_cancel=0x7f0a0023;
		public static final int uc_complete_register=0x7f0a004f;
		public static final int uc_confirm=0x7f0a0022;
		public static final int uc_error_failed=0x7f0a0041;
		public static final int uc_get_verify_code=0x7f0a002c;
		public static final int uc_getback_pwd_fore=0x7f0a003e;
		public static final int uc_getback_pwd_last=0x7f0a003f;
		public static final int uc_input_text_name=0x7f0a0025;
		public static final int uc_input_text_passwd=0x7f0a0050;
		public static final int uc_input_text_pwd=0x7f0a0026;
		public static final int uc_login_failed=0x7f0a0033;
		public static final int uc_login_hint=0x7f0a0027;
		public static final int uc_login_tips=0x7f0a002a;
		public static final int uc_logining=0x7f0a002b;
		public static final int uc_mobile_used=0x7f0a003d;
		public static final int uc_network_unavailable=0x7f0a002e;
		public static final int uc_read_items_first=0x7f0a003a;
		public static final int uc_reg_phone_munber=0x7f0a0037;
		public static final int uc_reg_reget_verify_code_msg=0x7f0a0049;
		public static final int uc_reg_remind_verify_code=0x7f0a0048;
		public static final int uc_reg_show_pwd=0x7f0a0051;
		public static final int uc_reg_submit=0x7f0a0055;
		public static final int uc_reg_terms=0x7f0a0038;
		public static final int uc_reg_terms_content=0x7f0a0042;
		public static final int uc_reg_verify_code=0x7f0a0044;
		public static final int uc_register_failed=0x7f0a0053;
		public static final int uc_register_failed_tips=0x7f0a0052;
		public static final int uc_register_get_verify_code=0x7f0a0039;
		public static final int uc_register_reget_verify_code=0x7f0a0047;
		public static final int uc_register_send_verify_code=0x7f0a0045;
		public static final int uc_register_user=0x7f0a0036;
		public static final int uc_registing=0x7f0a002d;
		public static final int uc_request_code_more=0x7f0a0040;
		public static final int uc_send_verify_code_tips=0x7f0a0046;
		public static final int uc_server_error=0x7f0a0054;
		public static final int uc_signup_password_invalid=0x7f0a0032;
		public static final int uc_signup_password_null=0x7f0a0031;
		public static final int uc_signup_password_wrong=0x7f0a0034;
		public static final int uc_signup_phone_num__null=0x7f0a003b;
		public static final int uc_signup_phone_num_invalid=0x7f0a003c;
		public static final int uc_signup_phone_num_used=0x7f0a004e;
		public static final int uc_signup_username_invalid=0x7f0a0030;
		public static final int uc_signup_username_null=0x7f0a002f;
		public static final int uc_signup_username_wrong=0x7f0a0035;
		public static final int uc_title_login=0x7f0a0024;
		public static final int uc_verify_code_error=0x7f0a004d;
		public static final int uc_verify_code_fmt=0x7f0a004c;
		public static final int uc_verify_code_null=0x7f0a004b;
		public static final int uc_verify_code_pass=0x7f0a004a;
		public static final int uc_verify_phone=0x7f0a0043;
	}
	
	public static final class style {
		public static final int UCActTitleBarStyle=0x7f0b0008;
		public static final int UCActTitleStyle=0x7f0b0009;
		public static final int UCBtnLightStyle=0x7f0b000f;
		public static final int UCBtnNormalStyle=0x7f0b000e;
		public static final int UCDelTextStyle=0x7f0b000d;
		public static final int UCEditTextStyle=0x7f0b000c;
		public static final int UCInputLinearStyle=0x7f0b000b;
		public static final int UCLabelTextStyle=0x7f0b000a;
		public static final int UCMainBg=0x7f0b0007;
	}
	
	public static final class id {
		public static final int account=0x7f0d0278;
		public static final int account_del=0x7f0d0279;
		public static final int btn_getCode=0x7f0d0283;
		public static final int btn_login=0x7f0d0056;
		public static final int btn_register=0x7f0d027c;
		public static final int btn_submit=0x7f0d0287;
		public static final int login_tips=0x7f0d027d;
		public static final int password=0x7f0d0284;
		public static final int password_del=0x7f0d0285;
		public static final int phone_del=0x7f0d0280;
		public static final int phone_number=0x7f0d027f;
		public static final int pwd=0x7f0d027a;
		public static final int pwd_del=0x7f0d027b;
		public static final int reg_readme=0x7f0d0281;
		public static final int remind_msg=0x7f0d028a;
		public static final int reget_verify_code=0x7f0d028b;
		public static final int reget_verify_code_msg=0x7f0d028c;
		public static final int show_pwd=0x7f0d0286;
		public static final int terms=0x7f0d0282;
		public static final int tv_account_detail=0x7f0d0027;
		public static final int verify_code=0x7f0d0288;
		public static final int verify_code_del=0x7f0d0289;
		public static final int wv_web=0x7f0d027e;
	}
	
}
