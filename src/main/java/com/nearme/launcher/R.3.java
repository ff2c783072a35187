package com.nearme.launcher;

// Resource identifier constants for string, raw, plurals, mipmap and menu resources.
public final class R {

    public static final class menu {
        public static final int activity_comment = 2131820544;

        public static final int activity_local_menu = 2131820545;

        public static final int activity_online_menu = 2131820546;
    }

    public static final class mipmap {
        public static final int sym_def_app_icon = 2130903040;
    }

    public static final class plurals {
        public static final int search_results_title = 2131755008;
    }

    public static final class raw {
        public static final int application_db = 2131165184;

        public static final int cloudy = 2131165185;

        public static final int extended_effect_d = 2131165186;

        public static final int fog = 2131165187;

        public static final int history_db2 = 2131165188;

        public static final int lock = 2131165189;

        public static final int overcast = 2131165190;

        public static final int smart_group_db = 2131165191;

        public static final int smart_regular_db = 2131165192;

        public static final int sort_configuration_intensive = 2131165193;

        public static final int sort_configuration_loose = 2131165194;

        public static final int sunny = 2131165195;

        public static final int unlock = 2131165196;

        public static final int unread_support_shortcuts = 2131165197;

        public static final int weather = 2131165198;

        public static final int weatherlock = 2131165199;

        public static final int workspace_settings_intensive = 2131165200;

        public static final int workspace_settings_loose = 2131165201;
    }

    public static final class string {
        public static final int setting_shortcut_forbid_title = 2131362543;

        public static final int share_strings_image = 2131362333;

        public static final int share_strings_preview = 2131362332;

        public static final int share_strings_text = 2131362334;

        public static final int share_weather = 2131362262;

        public static final int share_weather_title = 2131362263;

        public static final int sharedUserId = 2131362574;

        public static final int sheng = 2131362440;

        public static final int shortcut_duplicate = 2131362606;

        public static final int shortcut_installed = 2131362604;

        public static final int shortcut_uninstalled = 2131362605;

        public static final int show_calendar = 2131362208;

        public static final int show_dockbar_hint = 2131362827;

        public static final int show_set = 2131362380;

        public static final int show_weather_as_picture = 2131362205;

        public static final int show_weather_as_video = 2131362204;

        public static final int show_wind = 2131362207;

        public static final int silent = 2131362165;

        public static final int size = 2131361962;

        public static final int slantEffectCls = 2131362676;

        public static final int smart_arrange_apply_history_label = 2131362528;

        public static final int smart_arrange_apply_label = 2131362527;

        public static final int smart_arrange_restore_history_label = 2131362526;

        public static final int smart_arrange_smart_group_label = 2131362525;

        public static final int smart_group_apply_progress_text = 2131362530;

        public static final int smart_group_more_folder_name = 2131362517;

        public static final int smart_group_prepare_progress_text = 2131362529;

        public static final int smart_group_prime_app_dir_label = 2131362516;

        public static final int smart_group_toast_not_needed = 2131362531;

        public static final int sms_share = 2131362264;

        public static final int sns_share = 2131362265;

        public static final int sns_share_is_fail = 2131362266;

        public static final int space_insufficient = 2131362742;

        public static final int special_choose = 2131362040;

        public static final int special_wind_power = 2131362482;

        public static final int stackEffectCls = 2131362671;

        public static final int standard_wind_level = 2131362357;

        public static final int start_download_label = 2131362729;

        public static final int start_download_message = 2131362730;

        public static final int start_end_is_same = 2131362323;

        public static final int startup_update_summary = 2131362292;

        public static final int startup_update_title = 2131362287;

        public static final int status_downloaded = 2131362051;

        public static final int status_newest = 2131362053;

        public static final int status_recommend = 2131362052;

        public static final int status_using = 2131362050;

        public static final int sth_name = 2131362160;

        public static final int storage_space_is_full = 2131362734;

        public static final int success = 2131362069;

        public static final int suggestion_dress_title = 2131362238;

        public static final int suggestion_health_title = 2131362241;

        public static final int suggestion_message_hint = 2131362457;

        public static final int suggestion_message_tag = 2131362456;

        public static final int suggestion_oppo_weather = 2131362329;

        public static final int suggestion_person_hint = 2131362459;

        public static final int suggestion_person_tag = 2131362458;

        public static final int suggestion_send = 2131362460;

        public static final int suggestion_titile = 2131362455;

        public static final int suggestion_title = 2131362237;

        public static final int suggestion_to_engineer = 2131362330;

        public static final int suggestion_trip_title = 2131362240;

        public static final int suggestion_uv_title = 2131362239;

        public static final int suitable_title = 2131362231;

        public static final int sun = 2131362705;

        public static final int sunday = 2131362439;

        public static final int sunny = 2131362446;

        public static final int sure_delete_city = 2131362397;

        public static final int switch_all = 2131362749;

        public static final int switch_download = 2131362751;

        public static final int switch_regularly = 2131362750;

        public static final int sync = 2131362171;

        public static final int tab_lock = 2131361939;

        public static final int tab_theam = 2131361937;

        public static final int tab_wallpaper = 2131361938;

        public static final int temp1 = 2131362379;

        public static final int temp_one = 2131362377;

        public static final int temp_show = 2131362376;

        public static final int temp_show_as_c = 2131362426;

        public static final int temp_show_as_f = 2131362427;

        public static final int temp_show_mid = 2131362428;

        public static final int temp_trand = 2131362267;

        public static final int temp_two = 2131362378;

        public static final int temperature_show_symbol = 2131362507;

        public static final int temperature_sign_centigrade = 2131362318;

        public static final int temperature_sign_fahrenheit = 2131362319;

        public static final int temperature_sign_title = 2131362291;

        public static final int theme_apply = 2131362156;

        public static final int theme_configing = 2131362000;

        public static final int theme_path = 2131362755;

        public static final int theme_recommend = 2131361991;

        public static final int theme_reference = 2131361990;

        public static final int thirdgen = 2131362174;

        public static final int three_time_day = 2131362372;

        public static final int thu = 2131362709;

        public static final int thursday = 2131362436;

        public static final int times = 2131362012;

        public static final int title = 2131362179;

        public static final int title_activity_comment = 2131361943;

        public static final int title_activity_home = 2131361933;

        public static final int title_activity_main = 2131361932;

        public static final int title_details_download_times = 2131362063;

        public static final int title_details_info_size = 2131362062;

        public static final int title_select_application = 2131362608;

        public static final int title_select_shortcut = 2131362607;

        public static final int to_search = 2131361793;

        public static final int today = 2131362042;

        public static final int tog_title_effect = 2131362759;

        public static final int tog_title_olab = 2131362777;

        public static final int tog_title_theme = 2131362758;

        public static final int tog_title_wallpapar = 2131362757;

        public static final int tog_title_widget = 2131362760;

        public static final int toggle_switch = 2131362178;

        public static final int topic = 2131362059;

        public static final int total_city_isfull = 2131362387;

        public static final int transition_effect = 2131362808;

        public static final int trip_suggestion_default_description = 2131362243;

        public static final int trip_suggestion_default_title = 2131362242;

        public static final int trip_suggestion_mask_description = 2131362245;

        public static final int trip_suggestion_mask_title = 2131362244;

        public static final int trip_suggestion_parasol_description = 2131362247;

        public static final int trip_suggestion_parasol_title = 2131362246;

        public static final int trip_suggestion_scarf_description = 2131362249;

        public static final int trip_suggestion_scarf_title = 2131362248;

        public static final int trip_suggestion_umbrella_description = 2131362251;

        public static final int trip_suggestion_umbrella_title = 2131362250;

        public static final int tue = 2131362707;

        public static final int tuesday = 2131362434;

        public static final int two_time_day = 2131362371;

        public static final int uc_btn_login = 2131361833;

        public static final int uc_btn_register = 2131361832;

        public static final int uc_cancel = 2131361827;

        public static final int uc_complete_register = 2131361871;

        public static final int uc_confirm = 2131361826;

        public static final int uc_error_failed = 2131361857;

        public static final int uc_get_verify_code = 2131361836;

        public static final int uc_getback_pwd_fore = 2131361854;

        public static final int uc_getback_pwd_last = 2131361855;

        public static final int uc_input_text_name = 2131361829;

        public static final int uc_input_text_passwd = 2131361872;

        public static final int uc_input_text_pwd = 2131361830;

        public static final int uc_login_failed = 2131361843;

        public static final int uc_login_hint = 2131361831;

        public static final int uc_login_tips = 2131361834;

        public static final int uc_logining = 2131361835;

        public static final int uc_mobile_used = 2131361853;

        public static final int uc_network_unavailable = 2131361838;

        public static final int uc_read_items_first = 2131361850;

        public static final int uc_reg_phone_munber = 2131361847;

        public static final int uc_reg_reget_verify_code_msg = 2131361865;

        public static final int uc_reg_remind_verify_code = 2131361864;

        public static final int uc_reg_show_pwd = 2131361873;

        public static final int uc_reg_submit = 2131361877;

        public static final int uc_reg_terms = 2131361848;

        public static final int uc_reg_terms_content = 2131361858;

        public static final int uc_reg_verify_code = 2131361860;

        public static final int uc_register_failed = 2131361875;

        public static final int uc_register_failed_tips = 2131361874;

        public static final int uc_register_get_verify_code = 2131361849;

        public static final int uc_register_reget_verify_code = 2131361863;

        public static final int uc_register_send_verify_code = 2131361861;

        public static final int uc_register_user = 2131361846;

        public static final int uc_registing = 2131361837;

        public static final int uc_request_code_more = 2131361856;

        public static final int uc_send_verify_code_tips = 2131361862;

        public static final int uc_server_error = 2131361876;

        public static final int uc_signup_password_invalid = 2131361842;

        public static final int uc_signup_password_null = 2131361841;

        public static final int uc_signup_password_wrong = 2131361844;

        public static final int uc_signup_phone_num__null = 2131361851;

        public static final int uc_signup_phone_num_invalid = 2131361852;

        public static final int uc_signup_phone_num_used = 2131361870;

        public static final int uc_signup_username_invalid = 2131361840;

        public static final int uc_signup_username_null = 2131361839;

        public static final int uc_signup_username_wrong = 2131361845;

        public static final int uc_title_login = 2131361828;

        public static final int uc_verify_code_error = 2131361869;

        public static final int uc_verify_code_fmt = 2131361868;

        public static final int uc_verify_code_null = 2131361867;

        public static final int uc_verify_code_pass = 2131361866;

        public static final int uc_verify_phone = 2131361859;

        public static final int uid_name = 2131362577;

        public static final int ultraviolet = 2131362382;

        public static final int unUnlockDialogAlarmMessage = 2131362152;

        public static final int unfit_rom_result = 2131362158;

        public static final int uninstall_action = 2131362596;

        public static final int uninstall_app_label = 2131362594;

        public static final int uninstall_app_message = 2131362595;

        public static final int uninstall_system_app_text = 2131362643;

        public static final int unlockAuthor = 2131362486;

        public static final int unlockDate = 2131362488;

        public static final int unlockDialogAlarmMessage = 2131362151;

        public static final int unlockDialogMessage = 2131362145;

        public static final int unlockDialogNegativeButton = 2131362148;

        public static final int unlockDialogPositiveButton = 2131362147;

        public static final int unlockResolution = 2131362489;

        public static final int unlockSettingMessage = 2131362150;

        public static final int unlockVersion = 2131362487;

        public static final int unlockname = 2131362485;

        public static final int unsuitable_title = 2131362232;

        public static final int up = 2131362172;

        public static final int update_app_name = 2131361824;

        public static final int update_auto_update = 2131362463;

        public static final int update_data_failed = 2131362353;

        public static final int update_from = 2131362281;

        public static final int update_gap_close = 2131362304;

        public static final int update_gap_four_hour = 2131362307;

        public static final int update_gap_one_hour = 2131362305;

        public static final int update_gap_six_hour = 2131362308;

        public static final int update_gap_title = 2131362465;

        public static final int update_gap_twelve_hour = 2131362309;

        public static final int update_gap_two_hour = 2131362306;

        public static final int update_set_title = 2131362461;

        public static final int update_setting_description = 2131362295;

        public static final int update_setting_title = 2131362294;

        public static final int update_success = 2131362406;

        public static final int update_time = 2131362351;

        public static final int update_time_end_day = 2131362282;

        public static final int update_time_end_hour = 2131362283;

        public static final int update_time_end_minus = 2131362284;

        public static final int update_time_long_ago = 2131362285;

        public static final int update_time_range_all = 2131362310;

        public static final int update_time_range_begin = 2131362321;

        public static final int update_time_range_conjunction = 2131362401;

        public static final int update_time_range_customize = 2131362313;

        public static final int update_time_range_daytime = 2131362311;

        public static final int update_time_range_end = 2131362322;

        public static final int update_time_range_nighttime = 2131362312;

        public static final int update_time_range_title = 2131362464;

        public static final int update_to_date = 2131362013;

        public static final int update_weather = 2131362268;

        public static final int update_weather_need_net = 2131362270;

        public static final int upgradable = 2131362056;

        public static final int upgrade_app_version = 2131361823;

        public static final int upgrade_confirm = 2131361814;

        public static final int upgrade_dialog_download_fail = 2131361811;

        public static final int upgrade_dialog_download_ing = 2131361809;

        public static final int upgrade_dialog_download_pause = 2131361810;

        public static final int upgrade_dialog_force_upgrade_label = 2131361801;

        public static final int upgrade_dialog_force_upgrade_title = 2131361799;

        public static final int upgrade_dialog_force_upgrade_title_fail = 2131361800;

        public static final int upgrade_dialog_upgrade_label = 2131361804;

        public static final int upgrade_download_cancel = 2131361808;

        public static final int upgrade_download_pause = 2131361806;

        public static final int upgrade_download_resume = 2131361807;

        public static final int upgrade_error_md5 = 2131361819;

        public static final int upgrade_fail = 2131361818;

        public static final int upgrade_maintain_title = 2131361812;

        public static final int upgrade_network_error = 2131361816;

        public static final int upgrade_no_enough_space = 2131361817;

        public static final int upgrade_no_sdcard = 2131361821;

        public static final int upgrade_notify_install_fail = 2131361805;

        public static final int upgrade_notify_upgrade_content = 2131361798;

        public static final int upgrade_notify_upgrade_label = 2131361797;

        public static final int upgrade_retry = 2131361820;

        public static final int upgrade_theme_content = 2131361967;

        public static final int upgrade_time = 2131361965;

        public static final int upgrade_tips = 2131362009;

        public static final int upgrade_update_already = 2131361813;

        public static final int upgrade_update_checking = 2131361815;

        public static final int upgrade_update_later = 2131361803;

        public static final int upgrade_update_now = 2131361802;

        public static final int upgrade_upgrade_size = 2131361822;

        public static final int upgrade_version = 2131362324;

        public static final int use_button_state_detials = 2131362057;

        public static final int use_button_state_download = 2131362054;

        public static final int use_button_state_use = 2131362055;

        public static final int user_fobiden = 2131362035;

        public static final int usercenter_no_exist = 2131361951;

        public static final int using_font = 2131362015;

        public static final int ventilation = 2131362236;

        public static final int version = 2131361963;

        public static final int version_info = 2131362116;

        public static final int vibrate = 2131362166;

        public static final int wait_when_loading = 2131362701;

        public static final int waiting = 2131362068;

        public static final int wallpaper_applying = 2131362535;

        public static final int wallpaper_en = 2131361983;

        public static final int wallpaper_instructions = 2131362580;

        public static final int wallpaper_path = 2131362756;

        public static final int warn_no_app = 2131362534;

        public static final int warn_weather = 2131362475;

        public static final int wash_car = 2131362234;

        public static final int wash_clothes = 2131362233;

        public static final int weather_always_added = 2131362791;

        public static final int weather_cloudy = 2131362510;

        public static final int weather_compare_compare = 2131362216;

        public static final int weather_compare_degree = 2131362230;

        public static final int weather_compare_down = 2131362220;

        public static final int weather_compare_du = 2131362222;

        public static final int weather_compare_equal = 2131362221;

        public static final int weather_compare_max = 2131362217;

        public static final int weather_compare_max_temp = 2131362227;

        public static final int weather_compare_min = 2131362218;

        public static final int weather_compare_min_temp = 2131362228;

        public static final int weather_compare_sperate = 2131362213;

        public static final int weather_compare_temp = 2131362215;

        public static final int weather_compare_tips = 2131362212;

        public static final int weather_compare_today = 2131362226;

        public static final int weather_compare_up = 2131362219;

        public static final int weather_compare_weather_type = 2131362229;

        public static final int weather_compare_wind = 2131362214;

        public static final int weather_compare_yesterday = 2131362225;

        public static final int weather_early_warn = 2131362474;

        public static final int weather_goggy = 2131362512;

        public static final int weather_humidity = 2131362477;

        public static final int weather_level = 2131362481;

        public static final int weather_no_data = 2131362795;

        public static final int weather_overcast = 2131362513;

        public static final int weather_push_bad_weather_description = 2131362299;

        public static final int weather_push_bad_weather_title = 2131362298;

        public static final int weather_push_summary = 2131362297;

        public static final int weather_push_title = 2131362296;

        public static final int weather_push_weather_forecast_description = 2131362301;

        public static final int weather_push_weather_forecast_title = 2131362300;

        public static final int weather_push_weekinfo_description = 2131362303;

        public static final int weather_push_weekinfo_title = 2131362302;

        public static final int weather_rainy = 2131362508;

        public static final int weather_sandstorm = 2131362511;

        public static final int weather_show_type = 2131362203;

        public static final int weather_snowy = 2131362514;

        public static final int weather_source = 2131362328;

        public static final int weather_sunny = 2131362509;

        public static final int weather_uv = 2131362479;

        public static final int weather_version = 2131362327;

        public static final int weathet_is_old = 2131362413;

        public static final int wednesday = 2131362435;

        public static final int week = 2131362359;

        public static final int week_info_setting = 2131362473;

        public static final int week_ranking = 2131362003;

        public static final int week_weather_list = 2131362476;

        public static final int weibo_auth_failed = 2131362860;

        public static final int weibo_follow_already = 2131362855;

        public static final int weibo_follow_blacklist = 2131362856;

        public static final int weibo_follow_cancel = 2131362859;

        public static final int weibo_follow_failed = 2131362858;

        public static final int weibo_follow_out_of_rate_limit = 2131362854;

        public static final int weibo_follow_success = 2131362853;

        public static final int weibo_friend_count_out_of_limit = 2131362857;

        public static final int weibo_share = 2131362348;

        public static final int wen = 2131362708;

        public static final int white_list_tips = 2131362846;

        public static final int white_list_title_text = 2131362844;

        public static final int widget_dims_format = 2131362586;

        public static final int widgets_tab_label = 2131362583;

        public static final int wind = 2131362381;

        public static final int wind_level = 2131362358;

        public static final int wlan = 2131362161;

        public static final int workspace_cling_move_item = 2131362651;

        public static final int workspace_cling_open_all_apps = 2131362652;

        public static final int workspace_cling_title = 2131362650;

        public static final int workspace_hint_create_folder_same_component = 2131362800;

        public static final int workspace_hint_folder_contains_component = 2131362801;

        public static final int workspace_scroll_format = 2131362647;

        public static final int xx_designer_work = 2131362031;

        public static final int yellow_warn_weather = 2131362469;

        public static final int you_can = 2131362080;

        public static final int zero_wind_power = 2131362483;
    }
}
