package com.oppo.upgrade;

public final class R {

    public static final class anim {
        public static final int push_bottom_in = 2131034163;
        public static final int push_bottom_out = 2131034164;
    }

    public static final class color {
        public static final int green = 2131230723;
        public static final int transparent = 2131230724;
        public static final int white = 2131230722;
    }

    public static final class drawable {
        public static final int icon = 2130837884;
        public static final int net_image_progress_layer_list = 2130837998;
        public static final int progress_default = 2130838085;
        public static final int progress_default_background = 2130838086;
        public static final int progress_default_selector = 2130838087;
        public static final int progress_rotate_view = 2130838088;
        public static final int update_alertdialog_button_diver = 2130838231;
        public static final int update_dialog_button_normal = 2130838232;
        public static final int update_dialog_button_pressed = 2130838233;
        public static final int update_dialog_button_style = 2130838234;
        public static final int update_dialog_title_divider_line = 2130838235;
        public static final int update_divider_line = 2130838236;
        public static final int update_popup_alertdialog_content_area = 2130838237;
        public static final int update_popup_alertdialog_title_bar = 2130838238;
        public static final int update_progress_drag_bg = 2130838239;
        public static final int update_progress_view_bg = 2130838240;
        public static final int update_progressbar_background = 2130838241;
        public static final int update_top_icon = 2130838242;
        public static final int upgrade_line = 2130838253;
        public static final int upgrade_maintain = 2130838254;
        public static final int upgrade_notif_update = 2130838255;
        public static final int upgrade_progress = 2130838256;
        public static final int upgrade_progress_back = 2130838257;
        public static final int upgrade_progress_buffer = 2130838258;
    }

    public static final class id {
        public static final int app_icon = 2131559053;
        public static final int btn = 2131558924;
        public static final int iv_download_indicator = 2131559070;
        public static final int layout_download_item = 2131559069;
        public static final int progress_view = 2131558508;
        public static final int size_view = 2131559056;
        public static final int upgrade_btn_later = 2131559068;
        public static final int upgrade_btn_upgrade = 2131559067;
        public static final int upgrade_dialog_title = 2131559054;
        public static final int upgrade_download_cancel = 2131559061;
        public static final int upgrade_download_pause = 2131559060;
        public static final int upgrade_download_percent = 2131559071;
        public static final int upgrade_download_progress = 2131559073;
        public static final int upgrade_download_title = 2131559072;
        public static final int upgrade_iv_icon = 2131559062;
        public static final int upgrade_pb_dailog = 2131559058;
        public static final int upgrade_sv_content = 2131559066;
        public static final int upgrade_tv_appname = 2131559063;
        public static final int upgrade_tv_hint = 2131559059;
        public static final int upgrade_tv_notice = 2131559057;
        public static final int upgrade_tv_size = 2131559065;
        public static final int upgrade_tv_version = 2131559064;
        public static final int version_view = 2131559055;
    }

    public static final class layout {
        public static final int main = 2130968679;
        public static final int update_progress_dialog = 2130968779;
        public static final int upgrade_alert_dialog_download_progress = 2130968780;
        public static final int upgrade_alert_dialog_upgrade = 2130968781;
        public static final int upgrade_buffer_progress = 2130968782;
        public static final int upgrade_noti_event_progress_bar = 2130968783;
        public static final int upgrade_alert_dialog_text = 0x7f041100;
    }

    public static final class string {
        public static final int app_upgrade_name = 2131361796;
        public static final int update_app_name = 2131361824;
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
        public static final int upgrade_update_already = 2131361813;
        public static final int upgrade_update_checking = 2131361815;
        public static final int upgrade_update_later = 2131361803;
        public static final int upgrade_update_now = 2131361802;
        public static final int upgrade_upgrade_size = 2131361822;
    }

    public static final class style {
        public static final int DialogAnimatio_bottom = 2131427334;
        public static final int base_dialog = 2131427332;
        public static final int bottom_dialog = 2131427333;
    }
}
