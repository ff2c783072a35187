package com.oppo.widget;

public final class R {
    public static final class anim {
        public static final int anim_close=0x7f050003;
        public static final int anim_open=0x7f050004;
    }
    public static final class color {
        public static final int pane_background=0x7f080001;
        public static final int search_hint=0x7f080000;
    }
    public static final class drawable {
        public static final int baidu_icon_oppo=0x7f020026;
        public static final int ic_commit=0x7f02011f;
        public static final int ic_commit_default=0x7f020120;
        public static final int ic_commit_pressed=0x7f020121;
        public static final int ic_launcher=0x7f020124;
        public static final int magnifying_glass=0x7f0201aa;
        public static final int oppo_divider_horizontal_dark_opaque=0x7f020204;
        public static final int oppo_list_selector_background=0x7f020205;
        public static final int oppo_list_selector_background_disabled=0x7f020206;
        public static final int oppo_list_selector_background_pressed=0x7f020209;
        public static final int oppo_list_selector_background_transition=0x7f02020a;
        public static final int oppo_option_menu_bar_major_operation_background=0x7f02020c;
        public static final int oppo_search_text_btn=0x7f020211;
        public static final int oppo_search_widget_preview=0x7f020212;
        public static final int oppo_springlistviewbackground=0x7f020214;
        public static final int oppo_text_btn_search_dialog_default=0x7f020215;
        public static final int oppo_text_btn_search_dialog_pressed=0x7f020216;
        public static final int oppo_text_cursor_default=0x7f020217;
        public static final int query_logo_normal=0x7f02024d;
        public static final int query_textfield=0x7f02024e;
        public static final int query_textfield_search_pressed=0x7f02024f;
        public static final int query_txt_default=0x7f020250;
        public static final int query_txt_pressed=0x7f020251;
        public static final int search_app_icon=0x7f02026c;
        public static final int search_floater=0x7f020272;
        public static final int searchpreview=0x7f020279;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
        public static final int search_height=0x7f090004;
        public static final int search_min_height=0x7f090003;
        public static final int search_min_width=0x7f090002;
    }
    public static final class id {
        public static final int search_activity_view=0x7f0d01cc;
        public static final int search_edit_frame=0x7f0d01ce;
        public static final int search_go_btn=0x7f0d01d0;
        public static final int search_plate=0x7f0d01d1;
        public static final int search_src_text=0x7f0d01cf;
        public static final int suggestions=0x7f0d01cd;
        public static final int suggetion_item_btn=0x7f0d024b;
        public static final int suggetion_item_img=0x7f0d0249;
        public static final int suggetion_item_txt=0x7f0d024a;
    }
    public static final class layout {
        public static final int oppo_search_activity=0x7f040081;
        public static final int oppo_search_widget_self=0x7f040082;
        public static final int suggetion_list_item_view=0x7f0400b3;
    }
    public static final class string {
        public static final int oppo_search_widget_hint=0x7f0a0002;
        public static final int search_app_name=0x7f0a0000;
        public static final int search_txt_hint=0x7f0a0003;
        public static final int to_search=0x7f0a0001;
    }
    public static final class style {
        public static final int AnimationActivity=0x7f0b0002;
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int ThemeActivity=0x7f0b0003;
    }
    public static final class xml {
        public static final int search_widget_info=0x7f060012;
    }
}
