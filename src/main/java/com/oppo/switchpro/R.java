package com.oppo.switchpro;

public final class R {

    public static final class anim {
        public static final int activity_open_enter = 2131034112;
        public static final int activity_open_exit = 2131034113;
    }

    public static final class array {
        public static final int switchNames = 2131492874;
    }

    public static final class color {
        public static final int divide_line = 2131230773;
        public static final int name_text_color = 2131230770;
        public static final int state_disabled = 2131230772;
        public static final int state_enabled = 2131230771;
        public static final int transparent = 2131230724;
    }

    public static final class dimen {     
        public static final int data_label_tsize = 2131296372;
        public static final int detail_size = 2131296374;
        public static final int devide_line = 2131296376;
        public static final int interval_space = 2131296366;
        public static final int itemPicHeight = 2131296368;
        public static final int itemPicWidth = 2131296367;
        public static final int label_tsize = 2131296371;
        public static final int leftPadding = 2131296377;
        public static final int minSwitchHeight = 2131296363;
        public static final int minSwitchWidth = 2131296362;
        public static final int moreViewHight = 2131296369;
        public static final int moreViewWidth = 2131296370;
        public static final int rightPadding = 2131296378;
        public static final int title_size = 2131296373;
        public static final int viewSpaceHeight = 2131296375;
        public static final int widgetHeight = 2131296364;
        public static final int widgetWidth = 2131296365;
    }

    public static final class drawable {
        public static final int btn_more_background = 2130837560;
        public static final int ic_appwidget_item_click = 2130837762;
        public static final int ic_appwidget_settings_3g_off_holo = 2130837763;
        public static final int ic_appwidget_settings_3g_on_holo = 2130837764;
        public static final int ic_appwidget_settings_bluetooth_off_holo = 2130837765;
        public static final int ic_appwidget_settings_bluetooth_on_holo = 2130837766;
        public static final int ic_appwidget_settings_data_off_holo = 2130837767;
        public static final int ic_appwidget_settings_data_on_holo = 2130837768;
        public static final int ic_appwidget_settings_flashlight_off_holo = 2130837769;
        public static final int ic_appwidget_settings_flashlight_on_holo = 2130837770;
        public static final int ic_appwidget_settings_flymodl_off = 2130837771;
        public static final int ic_appwidget_settings_flymodl_on = 2130837772;
        public static final int ic_appwidget_settings_gps_off_holo = 2130837773;
        public static final int ic_appwidget_settings_gps_on_holo = 2130837774;
        public static final int ic_appwidget_settings_light__auto_holo = 2130837775;
        public static final int ic_appwidget_settings_light_half_holo = 2130837776;
        public static final int ic_appwidget_settings_light_off_holo = 2130837777;
        public static final int ic_appwidget_settings_light_on_holo = 2130837778;
        public static final int ic_appwidget_settings_retote_off_holo = 2130837779;
        public static final int ic_appwidget_settings_retote_on_holo = 2130837780;
        public static final int ic_appwidget_settings_sound_nomal = 2130837781;
        public static final int ic_appwidget_settings_sound_slience = 2130837782;
        public static final int ic_appwidget_settings_sound_vibrate = 2130837783;
        public static final int ic_appwidget_settings_sync_off_holo = 2130837784;
        public static final int ic_appwidget_settings_sync_on_holo = 2130837785;
        public static final int ic_appwidget_settings_wifi_off_holo = 2130837786;
        public static final int ic_appwidget_settings_wifi_on_holo = 2130837787;
        public static final int item_back_drawable = 2130837894;
        public static final int progressimg = 2130838091;
        public static final int swithicon = 2130838193;
        public static final int swithpreview = 2130838194;
        public static final int transparent = 2130838318;
        public static final int widget_background = 2130838308;
    }

    public static final class id {
        public static final int grid = 2131558816;
        public static final int icon = 2131558752;
        public static final int img_brightness = 2131559106;
        public static final int img_data = 2131559105;
        public static final int img_more = 2131559108;
        public static final int img_silence = 2131559107;
        public static final int img_wifi = 2131559104;
        public static final int label = 2131558753;
        public static final int moreSwitch = 2131558815;
        public static final int surfaceview = 2131558817;
    }

    public static final class layout {
        public static final int items = 2130968664;
        public static final int moreswitch = 2130968684;
        public static final int widget = 2130968803;
    }

    public static final class string {
        public static final int add_admin_text = 2131362176;
        public static final int bluetooth = 2131362170;
        public static final int brightness = 2131362163;
        public static final int detail = 2131362177;
        public static final int flashlight = 2131362173;
        public static final int flymode = 2131362167;
        public static final int gps = 2131362169;
        public static final int lockscreen = 2131362175;
        public static final int more = 2131361972;
        public static final int netdata = 2131362162;
        public static final int ring = 2131362164;
        public static final int screenRotation = 2131362168;
        public static final int silent = 2131362165;
        public static final int sth_name = 2131362160;
        public static final int sync = 2131362171;
        public static final int thirdgen = 2131362174;
        public static final int title = 2131362179;
        public static final int toggle_switch = 2131362178;
        public static final int up = 2131362172;
        public static final int vibrate = 2131362166;
        public static final int wlan = 2131362161;
    }

    public static final class style {
        public static final int AnimAct = 2131427422;
        public static final int hostview_style = 2131427420;
        public static final int linear_style = 2131427419;
        public static final int myDialogTheme = 2131427421;
        public static final int name_style = 2131427417;
        public static final int translucent = 2131427418;
    }

    public static final class xml {
        public static final int device_admin = 2131099664;
        public static final int switch_widget = 2131099667;
    }
}
