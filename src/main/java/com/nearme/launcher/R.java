package com.nearme.launcher;

public final class R {

    public static final class styleable {
        public static final int[] ApkLock = {0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029};

        public static final int ApkLock_lockAuthor = 1;

        public static final int ApkLock_lockDate = 7;

        public static final int ApkLock_lockDescription = 2;

        public static final int ApkLock_lockName = 5;

        public static final int ApkLock_lockResolution = 8;

        public static final int ApkLock_lockThumbleft = 3;

        public static final int ApkLock_lockThumbmp4 = 9;

        public static final int ApkLock_lockThumbmp4_en = 11;

        public static final int ApkLock_lockThumbnail = 0;

        public static final int ApkLock_lockThumbnail_en = 10;

        public static final int ApkLock_lockThumbright = 4;

        public static final int ApkLock_lockVersion = 6;


        public static final int[] AppsCustomizePagedView = {0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068};

        public static final int AppsCustomizePagedView_clingFocusedX = 6;

        public static final int AppsCustomizePagedView_clingFocusedY = 7;

        public static final int AppsCustomizePagedView_maxAppCellCountX = 0;

        public static final int AppsCustomizePagedView_maxAppCellCountY = 1;

        public static final int AppsCustomizePagedView_widgetCellHeightGap = 3;

        public static final int AppsCustomizePagedView_widgetCellWidthGap = 2;

        public static final int AppsCustomizePagedView_widgetCountX = 4;

        public static final int AppsCustomizePagedView_widgetCountY = 5;


        public static final int[] BaseTextView = {0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b};

        public static final int BaseTextView_unsettleEventNumBg = 0;

        public static final int BaseTextView_unsettleEventNumBgRightPadding = 2;

        public static final int BaseTextView_unsettleEventNumBgTopPadding = 3;

        public static final int BaseTextView_unsettleEventNumTextColor = 4;

        public static final int BaseTextView_unsettleEventNumTextSize = 1;


        public static final int[] BubbleTextView = {0x7f010089};

        public static final int BubbleTextView_haveShadow = 0;


        public static final int[] CellLayout = {0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e};

        public static final int CellLayout_cellHeight = 1;

        public static final int CellLayout_cellWidth = 0;

        public static final int CellLayout_heightGap = 3;

        public static final int CellLayout_maxGap = 4;

        public static final int CellLayout_widthGap = 2;


        public static final int[] Container_ToggleBar = {0x7f01003d, 0x7f01004a, 0x7f01004b, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083};

        public static final int Container_ToggleBar_cellHeight = 2;

        public static final int Container_ToggleBar_cellWidth = 1;

        public static final int Container_ToggleBar_direction = 0;

        public static final int Container_ToggleBar_toggleCellsX = 7;

        public static final int Container_ToggleBar_toggleCellsY = 8;

        public static final int Container_ToggleBar_toggleEndPaddingX = 4;

        public static final int Container_ToggleBar_toggleEndPaddingY = 6;

        public static final int Container_ToggleBar_toggleSlidPadding = 9;

        public static final int Container_ToggleBar_toggleStartPaddingX = 3;

        public static final int Container_ToggleBar_toggleStartPaddingY = 5;

        public static final int Container_ToggleBar_toggleWidthGap = 10;


        public static final int[] Effect = {0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049};

        public static final int Effect_author = 2;

        public static final int Effect_clsName = 4;

        public static final int Effect_iconThumb = 3;

        public static final int Effect_leftThumb = 5;

        public static final int Effect_name = 1;

        public static final int Effect_previewThumb = 7;

        public static final int Effect_rightThumb = 6;

        public static final int Effect_type = 0;

        public static final int Effect_wallpaper = 8;


        public static final int[] Favorite = {0x7f010069, 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076};

        public static final int Favorite_className = 0;

        public static final int Favorite_container = 2;

        public static final int Favorite_folderTitle = 11;

        public static final int Favorite_icon = 8;

        public static final int Favorite_isOppoWidget = 13;

        public static final int Favorite_isPrivatePage = 12;

        public static final int Favorite_packageName = 1;

        public static final int Favorite_screen = 3;

        public static final int Favorite_spanX = 6;

        public static final int Favorite_spanY = 7;

        public static final int Favorite_title = 9;

        public static final int Favorite_uri = 10;

        public static final int Favorite_x = 4;

        public static final int Favorite_y = 5;


        public static final int[] HandleView = {0x7f01003d};

        public static final int HandleView_direction = 0;


        public static final int[] HolographicLinearLayout = {0x7f010052};

        public static final int HolographicLinearLayout_sourceImageViewId = 0;


        public static final int[] MultiWaveView = {0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c};

        public static final int MultiWaveView_bottomChevronDrawable = 8;

        public static final int MultiWaveView_centerX = 17;

        public static final int MultiWaveView_centerY = 18;

        public static final int MultiWaveView_directionDescriptions = 2;

        public static final int MultiWaveView_feedbackCount = 14;

        public static final int MultiWaveView_handleDrawable = 3;

        public static final int MultiWaveView_handleDrawableHighLight = 4;

        public static final int MultiWaveView_hitRadius = 11;

        public static final int MultiWaveView_horizontalOffset = 16;

        public static final int MultiWaveView_leftChevronDrawable = 5;

        public static final int MultiWaveView_outerRadius = 10;

        public static final int MultiWaveView_rightChevronDrawable = 6;

        public static final int MultiWaveView_snapMargin = 13;

        public static final int MultiWaveView_targetDescriptions = 1;

        public static final int MultiWaveView_targetDrawables = 0;

        public static final int MultiWaveView_topChevronDrawable = 7;

        public static final int MultiWaveView_verticalOffset = 15;

        public static final int MultiWaveView_vibrationDuration = 12;

        public static final int MultiWaveView_waveDrawable = 9;


        public static final int[] OppoListView = {0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093};

        public static final int OppoListView_collapsEnabled = 3;

        public static final int OppoListView_crossEnabled = 7;

        public static final int OppoListView_dividerItemHeight = 5;

        public static final int OppoListView_dragdrop_background = 2;

        public static final int OppoListView_evenItemColor = 9;

        public static final int OppoListView_fillDivider = 4;

        public static final int OppoListView_item_expand_height = 1;

        public static final int OppoListView_item_normal_height = 0;

        public static final int OppoListView_oddItemColor = 8;

        public static final int OppoListView_springEnabled = 6;


        public static final int[] OppoSwitch = {0x7f010096, 0x7f010097, 0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d};

        public static final int OppoSwitch_switchMinWidth = 6;

        public static final int OppoSwitch_switchPadding = 7;

        public static final int OppoSwitch_switchTextAppearance = 5;

        public static final int OppoSwitch_textOff = 3;

        public static final int OppoSwitch_textOn = 2;

        public static final int OppoSwitch_thumb = 0;

        public static final int OppoSwitch_thumbTextPadding = 4;

        public static final int OppoSwitch_track = 1;


        public static final int[] PagePointView = {0x7f01003d, 0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088};

        public static final int PagePointView_direction = 0;

        public static final int PagePointView_internalspace_between_point = 1;

        public static final int PagePointView_seekbarbg = 4;

        public static final int PagePointView_seekbarheight = 3;

        public static final int PagePointView_seekbaricon = 5;

        public static final int PagePointView_seekbarwidth = 2;


        public static final int[] PagedView = {0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060};

        public static final int PagedView_pageLayoutHeightGap = 1;

        public static final int PagedView_pageLayoutPaddingBottom = 3;

        public static final int PagedView_pageLayoutPaddingLeft = 4;

        public static final int PagedView_pageLayoutPaddingRight = 5;

        public static final int PagedView_pageLayoutPaddingTop = 2;

        public static final int PagedView_pageLayoutWidthGap = 0;

        public static final int PagedView_pageSpacing = 6;

        public static final int PagedView_pageSpacingInMiniMode = 7;

        public static final int PagedView_scrollIndicatorPaddingLeft = 8;

        public static final int PagedView_scrollIndicatorPaddingRight = 9;


        public static final int[] PagedViewIcon = {0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056};

        public static final int PagedViewIcon_blurColor = 0;

        public static final int PagedViewIcon_outlineColor = 1;

        public static final int PagedViewIcon_uninstallAppLeftPadding = 2;

        public static final int PagedViewIcon_uninstallAppTopPadding = 3;


        public static final int[] PagedViewWidget = {0x7f010053, 0x7f010054};

        public static final int PagedViewWidget_blurColor = 0;

        public static final int PagedViewWidget_outlineColor = 1;


        public static final int[] PorterDuffView = {0x7f010000, 0x7f010001};

        public static final int PorterDuffView_defaultErrorPic = 1;

        public static final int PorterDuffView_porterduffMode = 0;


        public static final int[] SettingItem = {0x7f01009f, 0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9};

        public static final int SettingItem_arrow = 6;

        public static final int SettingItem_arrowVisibilty = 7;

        public static final int SettingItem_itemIcon = 0;

        public static final int SettingItem_itemIconVisibilty = 1;

        public static final int SettingItem_itemSubTitle = 4;

        public static final int SettingItem_itemSubTitleVisibilty = 5;

        public static final int SettingItem_itemTitle = 2;

        public static final int SettingItem_itemTitleVisibilty = 3;

        public static final int SettingItem_switcherEnabled = 9;

        public static final int SettingItem_switcherOn = 8;

        public static final int SettingItem_switcherVisibilty = 10;


        public static final int[] SingleChoiceDialogListView = {0x7f01009e};

        public static final int SingleChoiceDialogListView_hasCheckMark = 0;


        public static final int[] StrokedTextView = {0x7f01004f, 0x7f010050, 0x7f010051};

        public static final int StrokedTextView_strokeColor = 0;

        public static final int StrokedTextView_strokeTextColor = 1;

        public static final int StrokedTextView_strokeWidth = 2;


        public static final int[] Workspace = {0x7f01003e, 0x7f01003f, 0x7f010040};

        public static final int Workspace_cellCountX = 1;

        public static final int Workspace_cellCountY = 2;

        public static final int Workspace_defaultScreen = 0;


        public static final int[] image_container_view = {0x7f010009};

        public static final int image_container_view_has_detail = 0;


        public static final int[] image_preivew_container = {0x7f010018, 0x7f010019};

        public static final int image_preivew_container_detail_preview_item_space = 1;

        public static final int image_preivew_container_detail_preview_item_width = 0;


        public static final int[] image_preview_gallery = {0x7f01001a, 0x7f01001b, 0x7f01001c};

        public static final int image_preview_gallery_gallery_item_space = 1;

        public static final int image_preview_gallery_gallery_item_width = 0;

        public static final int image_preview_gallery_galley_is_page_point_visible = 2;


        public static final int[] mark_view = {0x7f010008};

        public static final int mark_view_content = 0;


        public static final int[] oppo_slide_container = {0x7f010002, 0x7f010003, 0x7f010004};

        public static final int oppo_slide_container_init_scale_x = 0;

        public static final int oppo_slide_container_item_space = 1;

        public static final int oppo_slide_container_item_width = 2;


        public static final int[] page_point_view = {0x7f010005, 0x7f010006, 0x7f010007};

        public static final int page_point_view_point_height = 1;

        public static final int page_point_view_point_space = 2;

        public static final int page_point_view_point_width = 0;


        public static final int[] progress_view = {0x7f010017};

        public static final int progress_view_progress_drawable = 0;


        public static final int[] recommend_view = {0x7f01001d};

        public static final int recommend_view_is_title_visible = 0;


        public static final int[] tab_view = {0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016};

        public static final int tab_view_has_title = 10;

        public static final int tab_view_left_margin = 4;

        public static final int tab_view_right_margin = 5;

        public static final int tab_view_tab_item_text_color = 7;

        public static final int tab_view_tab_item_text_size = 9;

        public static final int tab_view_tab_num = 2;

        public static final int tab_view_tab_title_bg = 0;

        public static final int tab_view_tab_title_str_array = 3;

        public static final int tab_view_title_border_margin = 12;

        public static final int tab_view_title_layout = 11;

        public static final int tab_view_title_text_color = 6;

        public static final int tab_view_title_text_size = 8;

        public static final int tab_view_top_bg = 1;
    }

    public static final class xml {
        public static final int default_allapps = 0x7f060000;

        public static final int default_allapps_eg = 0x7f060001;

        public static final int default_allapps_id = 0x7f060002;

        public static final int default_allapps_oc = 0x7f060003;

        public static final int default_allapps_ru = 0x7f060004;

        public static final int default_allapps_th = 0x7f060005;

        public static final int default_allapps_us = 0x7f060006;

        public static final int default_allapps_vn = 0x7f060007;

        public static final int default_workspace = 0x7f060008;

        public static final int default_workspace_eg = 0x7f060009;

        public static final int default_workspace_id = 0x7f06000a;

        public static final int default_workspace_oc = 0x7f06000b;

        public static final int default_workspace_ru = 0x7f06000c;

        public static final int default_workspace_th = 0x7f06000d;

        public static final int default_workspace_us = 0x7f06000e;

        public static final int default_workspace_vn = 0x7f06000f;

        public static final int device_admin = 0x7f060010;

        public static final int lock = 0x7f060011;

        public static final int search_widget_info = 0x7f060012;

        public static final int switch_widget = 0x7f060013;

        public static final int togglebar_olab = 0x7f060014;

        public static final int weather_widget_info = 0x7f060015;

        public static final int workspace_settings_intensive = 0x7f060016;

        public static final int workspace_settings_loose = 0x7f060017;
    }

    public static final class string {
        public static final int folder_name=0x7f0a0600;
        public static final int fri=0x7f0a0601;
        public static final int group_name=0x7f0a0602;
        public static final int group_shortcuts=0x7f0a0603;
        public static final int hide_app_acitivity_title=0x7f0a0604;
        public static final int hideapps_change_password=0x7f0a0605;
        public static final int hideapps_setting_hint=0x7f0a0606;
        public static final int hideapps_title=0x7f0a0607;
        public static final int launcherDockbar_hide=0x7f0a0608;
        public static final int launcherDockbar_settings=0x7f0a0609;
        public static final int launcher_dock_bar_anim_icon_dialog_title=0x7f0a060a;
        public static final int launcher_dock_bar_sort_icon_dialog_title=0x7f0a060b;
        public static final int launcher_model_sort_tool_folder_name=0x7f0a060c;
        public static final int launcher_settings=0x7f0a060d;
        public static final int layout_type_name_intensive=0x7f0a060e;
        public static final int layout_type_name_loose=0x7f0a060f;
        public static final int liveweather_none=0x7f0a0610;
        public static final int menu_settings=0x7f0a0096;
        public static final int mon=0x7f0a0611;
        public static final int more_button_smart_group=0x7f0a0612;
        public static final int more_button_sort_icon=0x7f0a0613;
        public static final int native_widget_clean_toast_hint=0x7f0a0614;
        public static final int native_widget_clean_toast_perfect=0x7f0a0615;
        public static final int native_widget_label_clean=0x7f0a0616;
        public static final int native_widget_title_clean=0x7f0a0617;
        public static final int no_matching_item=0x7f0a0618;
        public static final int olab_coming_soon=0x7f0a0619;
        public static final int out_of_space_of_mainmenu=0x7f0a061a;
        public static final int password_change_hint_current_error=0x7f0a061b;
        public static final int password_change_hint_error=0x7f0a061c;
        public static final int password_change_ok=0x7f0a061d;
        public static final int password_change_title=0x7f0a061e;
        public static final int password_hint=0x7f0a061f;
        public static final int password_hint_ok=0x7f0a0620;
        public static final int password_load_hint_error=0x7f0a0621;
        public static final int password_set_hint_error=0x7f0a0622;
        public static final int password_title=0x7f0a0623;
        public static final int password_title_ok_new=0x7f0a0624;
        public static final int password_title_print=0x7f0a0625;
        public static final int password_title_print_current=0x7f0a0626;
        public static final int password_title_print_new=0x7f0a0627;
        public static final int remind_smart_group_dialog_messg=0x7f0a0628;
        public static final int remind_smart_group_dialog_negative_button=0x7f0a0629;
        public static final int remind_smart_group_dialog_positive_button=0x7f0a062a;
        public static final int remind_smart_group_dialog_title=0x7f0a062b;
        public static final int restore_history_apply_label=0x7f0a062c;
        public static final int restore_history_prepare_progress_text=0x7f0a062d;
        public static final int sat=0x7f0a062e;
        public static final int screen_manage=0x7f0a062f;
        public static final int set_as_default=0x7f0a0630;
        public static final int set_default_page=0x7f0a0631;
        public static final int setting_about_version_format=0x7f0a0632;
        public static final int setting_default_hint_dialog_message=0x7f0a0633;
        public static final int setting_default_hint_dialog_negative_text=0x7f0a0634;
        public static final int setting_default_hint_dialog_positive_text=0x7f0a0635;
        public static final int setting_default_hint_dialog_title=0x7f0a0636;
        public static final int setting_default_toast_message=0x7f0a0637;
        public static final int setting_layout_name=0x7f0a0638;
        public static final int delete_page_hint=0x7f0a0a00;
        public static final int delete_private_page=0x7f0a0a01;
        public static final int out_of_space=0x7f0a0a02;
        public static final int theme_apply_hint=0x7f0a0a03;
        public static final int preview_in_using=0x7f0a0a04;
        public static final int olab_private_page=0x7f0a0b00;
        public static final int olab_live_weather=0x7f0a0b01;
        public static final int Business=0x7f0a03a0;
        public static final int Cancel=0x7f0a005b;
        public static final int CubeboxEffect=0x7f0a0371;
        public static final int Discount=0x7f0a03a1;
        public static final int Ensure=0x7f0a005a;
        public static final int FadeIOEffect=0x7f0a0379;
        public static final int FadeIOEffectCls=0x7f0a037a;
        public static final int Fashion=0x7f0a039f;
        public static final int Game=0x7f0a039a;
        public static final int LouverEffect=0x7f0a037b;
        public static final int LouverEffectCls=0x7f0a037c;
        public static final int Normal=0x7f0a036e;
        public static final int NormalCls=0x7f0a0370;
        public static final int NormalIOEffect=0x7f0a0375;
        public static final int NormalIOEffectCls=0x7f0a0376;
        public static final int OK=0x7f0a037e;
        public static final int Shop=0x7f0a039c;
        public static final int SlantEffect=0x7f0a0373;
        public static final int SleekIOEffect=0x7f0a0377;
        public static final int SleekIOEffectCls=0x7f0a0378;
        public static final int Social=0x7f0a039b;
        public static final int StackEffect=0x7f0a036c;
        public static final int Study=0x7f0a039e;
        public static final int Video=0x7f0a039d;
        public static final int about=0x7f0a03fd;
        public static final int about_help=0x7f0a03fb;
        public static final int about_oppo_weather=0x7f0a0215;
        public static final int about_oppo_weather_description=0x7f0a0216;
        public static final int accessibility_all_apps_button=0x7f0a033a;
        public static final int accessibility_delete_button=0x7f0a033b;
        public static final int accessibility_search_button=0x7f0a0338;
        public static final int accessibility_voice_search_button=0x7f0a0339;
        public static final int account_has_exit=0x7f0a00a2;
        public static final int account_info=0x7f0a013e;
        public static final int account_info_exit=0x7f0a013f;
        public static final int activity_not_found=0x7f0a0316;
        public static final int activity_unavailable=0x7f0a03bc;
        public static final int add=0x7f0a0227;
        public static final int add_admin_text=0x7f0a0180;
        public static final int add_city=0x7f0a026e;
        public static final int add_city_success=0x7f0a0251;
        public static final int add_praise=0x7f0a0111;
        public static final int add_praise_result=0x7f0a0110;
        public static final int added_tag=0x7f0a027f;
        public static final int advanced_settings=0x7f0a03f6;
        public static final int alert_dialog_cancel=0x7f0a0234;
        public static final int alert_dialog_ok=0x7f0a0233;
        public static final int all=0x7f0a0098;
        public static final int all_apps_button_label=0x7f0a0331;
        public static final int all_apps_cling_add_item=0x7f0a035e;
        public static final int all_apps_cling_title=0x7f0a035d;
        public static final int all_apps_home_button_label=0x7f0a0332;
        public static final int all_screen_has_no_space=0x7f0a0387;
        public static final int allow=0x7f0a013c;
        public static final int always_added=0x7f0a03e6;
        public static final int am=0x7f0a02c0;
        public static final int anonymity=0x7f0a00b1;
        public static final int app_name=0x7f0a0021;
        public static final int app_search_hint=0x7f0a0381;
        public static final int app_search_label=0x7f0a0380;
        public static final int app_theme_name=0x7f0a008b;
        public static final int app_uninstalled=0x7f0a00de;
        public static final int app_upgrade_name=0x7f0a0004;
        public static final int application_name=0x7f0a0310;
        public static final int apply=0x7f0a00a4;
        public static final int apply_all=0x7f0a00a6;
        public static final int apply_lock_desc=0x7f0a00a8;
        public static final int apps_customize_apps_scroll_format=0x7f0a0358;
        public static final int apps_customize_widgets_scroll_format=0x7f0a0359;
        public static final int auto_download_weather=0x7f0a0241;
        public static final int auto_get_city_weather_infor=0x7f0a0247;
        public static final int auto_get_loaction=0x7f0a0246;
        public static final int auto_refresh=0x7f0a0240;
        public static final int auto_refresh_off=0x7f0a0291;
        public static final int auto_refresh_on=0x7f0a0290;
        public static final int base_weather_level=0x7f0a02b0;
        public static final int basic_settings=0x7f0a03f3;
        public static final int battery_full=0x7f0a02bd;
        public static final int bbs=0x7f0a03fc;
        public static final int beijing=0x7f0a028f;
        public static final int blue_warn_weather=0x7f0a02a2;
        public static final int bluetooth=0x7f0a017a;
        public static final int brightness=0x7f0a0173;
        public static final int cab_app_selection_text=0x7f0a0346;
        public static final int cab_folder_selection_text=0x7f0a0348;
        public static final int cab_menu_app_info=0x7f0a0345;
        public static final int cab_menu_delete_app=0x7f0a0344;
        public static final int cab_shortcut_selection_text=0x7f0a0349;
        public static final int cab_widget_selection_text=0x7f0a0347;
        public static final int can_not_tidy_up=0x7f0a03bb;
        public static final int cancel=0x7f0a0125;
        public static final int cancel_action=0x7f0a0321;
        public static final int cancel_download_font=0x7f0a0139;
        public static final int cancel_download_livipaper=0x7f0a013b;
        public static final int cancel_download_lock=0x7f0a013a;
        public static final int cancel_download_theme=0x7f0a0136;
        public static final int cancel_download_wallpaper=0x7f0a0137;
        public static final int cancel_download_weather=0x7f0a0138;
        public static final int cancel_praise=0x7f0a0112;
        public static final int cancel_title=0x7f0a0135;
        public static final int cancel_update_weather=0x7f0a0267;
        public static final int cancle=0x7f0a0259;
        public static final int category=0x7f0a010c;
        public static final int centigrade=0x7f0a0221;
        public static final int change_city=0x7f0a0224;
        public static final int charging=0x7f0a02bc;
        public static final int check_update=0x7f0a03fe;
        public static final int check_upgrade=0x7f0a0141;
        public static final int china_prompt=0x7f0a0257;
        public static final int china_weather_net=0x7f0a0279;
        public static final int chinese_month=0x7f0a0294;
        public static final int chooseLockGeneric_no_found=0x7f0a0309;
        public static final int choose_more=0x7f0a03cc;
        public static final int chooser_wallpaper=0x7f0a0313;
        public static final int city_add_title=0x7f0a0184;
        public static final int city_have_no_weather=0x7f0a0276;
        public static final int city_is_exist=0x7f0a0252;
        public static final int city_is_not_exit=0x7f0a02a8;
        public static final int city_manager_add_city=0x7f0a0189;
        public static final int city_manager_auto_locate=0x7f0a018b;
        public static final int city_manager_edit_cancel=0x7f0a018d;
        public static final int city_manager_edit_compelte=0x7f0a018c;
        public static final int city_manager_edit_mode=0x7f0a018a;
        public static final int city_manager_title=0x7f0a0188;
        public static final int city_prompt=0x7f0a0256;
        public static final int city_weather_is_old=0x7f0a0277;
        public static final int clear=0x7f0a02f9;
        public static final int clear_cache=0x7f0a0140;
        public static final int clear_cache_success=0x7f0a0145;
        public static final int clear_record=0x7f0a03c0;
        public static final int clear_record_message=0x7f0a03c1;
        public static final int clearing_cache=0x7f0a00a3;
        public static final int click_add_city=0x7f0a025e;
        public static final int cling_dismiss=0x7f0a0362;
        public static final int clockapp_name=0x7f0a0280;
        public static final int close_auto_update=0x7f0a029e;
        public static final int coin=0x7f0a00ce;
        public static final int come_from=0x7f0a00c5;
        public static final int coming_soon_content=0x7f0a03e5;
        public static final int comma=0x7f0a0270;
        public static final int comment_content_fobiden=0x7f0a00f4;
        public static final int comment_content_format_error=0x7f0a00f6;
        public static final int comment_content_null=0x7f0a00f5;
        public static final int comment_count=0x7f0a0147;
        public static final int comment_text=0x7f0a011d;
        public static final int comment_title=0x7f0a0146;
        public static final int confirm=0x7f0a0124;
        public static final int confirm_exit_account=0x7f0a00a1;
        public static final int connecting=0x7f0a0122;
        public static final int continue_download_label=0x7f0a03a7;
        public static final int continue_download_message=0x7f0a03a8;
        public static final int continue_str=0x7f0a00d7;
        public static final int crop=0x7f0a0100;
        public static final int cubeboxEffectCls=0x7f0a0372;
        public static final int curr_version=0x7f0a0407;
        public static final int current_effect_format=0x7f0a0403;
        public static final int current_layout_type_format=0x7f0a0411;
        public static final int current_lock=0x7f0a0165;
        public static final int current_version=0x7f0a03ff;
        public static final int cut_wallpaper=0x7f0a00a7;
        public static final int cute_recommend=0x7f0a00d5;
        public static final int data_error=0x7f0a00d8;
        public static final int dateform1=0x7f0a0238;
        public static final int dateform2=0x7f0a0239;
        public static final int dateform3=0x7f0a023a;
        public static final int dateform4=0x7f0a023c;
        public static final int day_view=0x7f0a0296;
        public static final int days_weather_date_format=0x7f0a023b;
        public static final int defalult_unlock_pkg=0x7f0a015e;
        public static final int defalult_unlock_progress=0x7f0a015f;
        public static final int default_content_description=0x7f0a028b;
        public static final int default_scroll_format=0x7f0a0356;
        public static final int default_theme=0x7f0a0099;
        public static final int default_theme_title=0x7f0a03cb;
        public static final int default_txt_data=0x7f0a02c7;
        public static final int default_txt_temperature_detail=0x7f0a02c9;
        public static final int default_txt_weather_address=0x7f0a02ca;
        public static final int default_txt_weather_type=0x7f0a02c8;
        public static final int default_weather=0x7f0a009a;
        public static final int degree=0x7f0a02bb;
        public static final int delete=0x7f0a0123;
        public static final int delete_content_dynamic_wallpaper=0x7f0a012c;
        public static final int delete_content_font=0x7f0a0131;
        public static final int delete_content_live_weather=0x7f0a0130;
        public static final int delete_content_lock=0x7f0a012f;
        public static final int delete_content_theme=0x7f0a012d;
        public static final int delete_content_wallpaper=0x7f0a012e;
        public static final int delete_current_city=0x7f0a025c;
        public static final int delete_failed=0x7f0a0133;
        public static final int delete_moodAlbum_hint_content=0x7f0a03d6;
        public static final int delete_musicPage_hint_content=0x7f0a03d5;
        public static final int delete_page_hint_content=0x7f0a03d4;
        public static final int delete_page_hint_no=0x7f0a03d8;
        public static final int delete_page_hint_title=0x7f0a03d3;
        public static final int delete_page_hint_yes=0x7f0a03d7;
        public static final int delete_success=0x7f0a0132;
        public static final int delete_target_label=0x7f0a0335;
        public static final int delete_target_uninstall_label=0x7f0a0336;
        public static final int delete_title_dynamic_wallpaper=0x7f0a012b;
        public static final int delete_title_font=0x7f0a012a;
        public static final int delete_title_live_weather=0x7f0a0129;
        public static final int delete_title_lock=0x7f0a0127;
        public static final int delete_title_theme=0x7f0a0126;
        public static final int delete_title_wallpaper=0x7f0a0128;
        public static final int delete_zone_label_all_apps=0x7f0a0334;
        public static final int delete_zone_label_all_apps_system_app=0x7f0a033c;
        public static final int delete_zone_label_workspace=0x7f0a0333;
        public static final int description_direction_left=0x7f0a02c3;
        public static final int description_direction_right=0x7f0a02c4;
        public static final int description_target_camera=0x7f0a02c6;
        public static final int description_target_unlock=0x7f0a02c5;
        public static final int designer=0x7f0a00a9;
        public static final int desktop=0x7f0a00a5;
        public static final int desktop_layout_type=0x7f0a03fa;
        public static final int desktop_settings=0x7f0a03f9;
        public static final int detail=0x7f0a0181;
        public static final int detail_download_count=0x7f0a016b;
        public static final int develop_reply=0x7f0a009e;
        public static final int dial_main_class=0x7f0a038c;
        public static final int dial_package=0x7f0a038b;
        public static final int dialogBox_look=0x7f0a016a;
        public static final int dialog_ok=0x7f0a0222;
        public static final int dialog_return=0x7f0a0223;
        public static final int disable_content=0x7f0a016d;
        public static final int discount_area=0x7f0a00eb;
        public static final int discription=0x7f0a02ba;
        public static final int display_set_oppo_style=0x7f0a021b;
        public static final int display_set_title=0x7f0a019a;
        public static final int display_setting_calendar=0x7f0a020d;
        public static final int display_setting_description=0x7f0a01f2;
        public static final int display_setting_humidity=0x7f0a020b;
        public static final int display_setting_title=0x7f0a01f1;
        public static final int display_setting_ultraviolet=0x7f0a020c;
        public static final int display_setting_wind=0x7f0a020a;
        public static final int divider_mark=0x7f0a0260;
        public static final int download_connection=0x7f0a011b;
        public static final int download_continue=0x7f0a011a;
        public static final int download_fail=0x7f0a03b2;
        public static final int download_order=0x7f0a00d1;
        public static final int download_paused=0x7f0a03b0;
        public static final int download_pending=0x7f0a03b5;
        public static final int download_state_need_install=0x7f0a01a3;
        public static final int download_state_not_use=0x7f0a01a2;
        public static final int download_state_using=0x7f0a01a1;
        public static final int download_times=0x7f0a00ac;
        public static final int download_wait=0x7f0a03b1;
        public static final int downloading_app_cannot_create_shortcut=0x7f0a03ba;
        public static final int drag_app_to_workspace=0x7f0a038f;
        public static final int drag_for_installation=0x7f0a03b7;
        public static final int drawer_transition_effect=0x7f0a0404;
        public static final int dream_name=0x7f0a0354;
        public static final int dynamic_wallpaper=0x7f0a00f9;
        public static final int early_warn=0x7f0a02a6;
        public static final int edit=0x7f0a0225;
        public static final int edit_city=0x7f0a0226;
        public static final int edit_mode_unable_toast=0x7f0a0190;
        public static final int effect_settings=0x7f0a0402;
        public static final int exit_account=0x7f0a00a0;
        public static final int exit_edit_state=0x7f0a03c2;
        public static final int exit_launcher=0x7f0a0405;
        public static final int expandbar_folder_title=0x7f0a037d;
        public static final int external_drop_widget_error=0x7f0a031c;
        public static final int external_drop_widget_pick_format=0x7f0a031b;
        public static final int external_drop_widget_pick_title=0x7f0a031d;
        public static final int external_sd_name=0x7f0a03cf;
        public static final int fahrenheit=0x7f0a021f;
        public static final int fail=0x7f0a0116;
        public static final int feedback=0x7f0a03ee;
        public static final int feedback_check=0x7f0a0057;
        public static final int feedback_new_reply=0x7f0a0056;
        public static final int file_not_found=0x7f0a023d;
        public static final int finish=0x7f0a0258;
        public static final int first_page=0x7f0a023f;
        public static final int flashlight=0x7f0a017d;
        public static final int flymode=0x7f0a0177;
        public static final int folder_batchadd_hint=0x7f0a03e9;
        public static final int folder_cannot_create_shortcut=0x7f0a03b9;
        public static final int folder_cling_create_folder=0x7f0a0361;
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

    public static final class style {
        public static final int AlertDialog=0x7f0b0050;
        public static final int AnimAct=0x7f0b005e;
        public static final int AnimationActivity=0x7f0b0002;
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int CellLayout=0x7f0b006e;
        public static final int CellLayout_PrivatePage=0x7f0b006f;
        public static final int Dialog=0x7f0b0077;
        public static final int DialogAnimatio_bottom=0x7f0b0006;
        public static final int DockBarIcon=0x7f0b006b;
        public static final int DockBarIcon_FolderIcon=0x7f0b006d;
        public static final int DockBarIcon_Icon=0x7f0b006c;
        public static final int Feedback_dialog=0x7f0b0011;
        public static final int Feedback_loading=0x7f0b0010;
        public static final int Feedback_notify_content=0x7f0b0015;
        public static final int Feedback_notify_title=0x7f0b0014;
        public static final int FolderScrollbarStyle=0x7f0b0079;
        public static final int FrameFontGridItemImageStyle=0x7f0b0037;
        public static final int FrameGridItemFontStyle=0x7f0b0035;
        public static final int FrameGridItemImageStyle=0x7f0b0036;
        public static final int GridContainerStyle=0x7f0b004a;
        public static final int GridFontItemPriceStyle=0x7f0b0043;
        public static final int GridFontItemTxtNameStyle=0x7f0b0041;
        public static final int GridItemImageStyle=0x7f0b0031;
        public static final int GridItemPriceStyle=0x7f0b0042;
        public static final int GridItemTxtNameStyle=0x7f0b0040;
        public static final int GuideStyle=0x7f0b0056;
        public static final int HeaderItemStyle=0x7f0b0049;
        public static final int HideappsDialog=0x7f0b0092;
        public static final int HorizontalProgressbarStyle=0x7f0b008f;
        public static final int LauncherDialog=0x7f0b007a;
        public static final int LauncherDialog_FullScreen=0x7f0b007b;
        public static final int LauncherMenuAnimationStyle=0x7f0b007c;
        public static final int ListViewItem_RatingBar=0x7f0b004d;
        public static final int LocalGridItemButtonStyle=0x7f0b0047;
        public static final int LocalGridItemProgressStyle=0x7f0b0045;
        public static final int LocalGridItemTxtNameStyle=0x7f0b0044;
        public static final int LocalThemeGridItemStyle=0x7f0b002c;
        public static final int LocalWallPaperGridItemImageStyle=0x7f0b0038;
        public static final int LocalWallpaperGridItemButtonStyle=0x7f0b0048;
        public static final int LocalWallpaperGridItemProgressStyle=0x7f0b0046;
        public static final int LocalWallpaperGridItemStyle=0x7f0b0030;
        public static final int MainMenuPage=0x7f0b0070;
        public static final int MainMenuPage_Landscape=0x7f0b0072;
        public static final int MainMenuPage_Portrait=0x7f0b0071;
        public static final int MarketWhiteShadow=0x7f0b004f;
        public static final int MenuDialog=0x7f0b007d;
        public static final int NearMePayActivityBasicBoldDivide=0x7f0b0019;
        public static final int NearMePayActivityBasicLinearLayout=0x7f0b0016;
        public static final int NearMePayActivityNotFloat=0x7f0b0027;
        public static final int NearMePayActivityTitleButton=0x7f0b001a;
        public static final int NearMePayAnimation=0x7f0b0028;
        public static final int NearMePayButtonAppearance=0x7f0b0025;
        public static final int NearMePayDialogBottom=0x7f0b0024;
        public static final int NearMePayDialogContainer=0x7f0b001f;
        public static final int NearMePayDialogContent=0x7f0b0022;
        public static final int NearMePayDialogContentText=0x7f0b0023;
        public static final int NearMePayDialogMsgAppearance=0x7f0b001e;
        public static final int NearMePayDialogNoTitleBar=0x7f0b001b;
        public static final int NearMePayDialogNoTitleBarNotFloat=0x7f0b0026;
        public static final int NearMePayDialogTitle=0x7f0b0020;
        public static final int NearMePayDialogTitleText=0x7f0b0021;
        public static final int NearMePayMiniLoadingView=0x7f0b001c;
        public static final int NearMePayTitleBar=0x7f0b0017;
        public static final int NearMePayTitleBarText=0x7f0b0018;
        public static final int NearMePayToastTextAppearance=0x7f0b0029;
        public static final int NearMePayToastView=0x7f0b001d;
        public static final int NoAnimationStyle=0x7f0b0055;
        public static final int OnlineGridItemImageStyle=0x7f0b0032;
        public static final int OppoListView=0x7f0b0076;
        public static final int OppoSwitch=0x7f0b0078;
        public static final int SettingAnim=0x7f0b008e;
        public static final int SettingBlueDividerStyle=0x7f0b0084;
        public static final int SettingGrayDividerStyle=0x7f0b0085;
        public static final int SettingItemArrowStyle=0x7f0b0087;
        public static final int SettingItemIconStyle=0x7f0b0089;
        public static final int SettingItemStyle=0x7f0b0086;
        public static final int SettingItemSubTitleStyle=0x7f0b008b;
        public static final int SettingItemSwitcherStyle=0x7f0b0088;
        public static final int SettingItemTitleStyle=0x7f0b008a;
        public static final int SettingSubTitleStyle=0x7f0b0083;
        public static final int SettingTextStyle=0x7f0b007f;
        public static final int SettingTextStyleLarge=0x7f0b0080;
        public static final int SettingTheme=0x7f0b008c;
        public static final int SettingTitleBarStyle=0x7f0b0081;
        public static final int SettingTitleStyle=0x7f0b0082;
        public static final int SettingWebviewTheme=0x7f0b008d;
        public static final int SlidTitleTextStyle=0x7f0b004b;
        public static final int StatusBar_Loading=0x7f0b0073;
        public static final int Theme=0x7f0b0064;
        public static final int ThemeActivity=0x7f0b0003;
        public static final int ThemeGridItemStyle=0x7f0b002b;
        public static final int Theme_Translucent_NoTitleBar=0x7f0b0051;
        public static final int Theme_WallpaperPicker=0x7f0b0063;
        public static final int Transparent=0x7f0b0060;
        public static final int UCActTitleBarStyle=0x7f0b0008;
        public static final int UCActTitleStyle=0x7f0b0009;
        public static final int UCBtnLightStyle=0x7f0b000f;
        public static final int UCBtnNormalStyle=0x7f0b000e;
        public static final int UCDelTextStyle=0x7f0b000d;
        public static final int UCEditTextStyle=0x7f0b000c;
        public static final int UCInputLinearStyle=0x7f0b000b;
        public static final int UCLabelTextStyle=0x7f0b000a;
        public static final int UCMainBg=0x7f0b0007;
        public static final int WallPaperGridItemImageStyle=0x7f0b0039;
        public static final int WallPaperLocalGridItemImageStyle=0x7f0b003b;
        public static final int WallpaperGridItemStyle=0x7f0b002f;
        public static final int WhitelistDialogStyle=0x7f0b007e;
        public static final int Widget_OPPO_ProgressBar=0x7f0b0075;
        public static final int WorkspaceIcon=0x7f0b0065;
        public static final int WorkspaceIcon_Portrait=0x7f0b0066;
        public static final int WorkspaceIcon_Portrait_AppsCustomize=0x7f0b0068;
        public static final int WorkspaceIcon_Portrait_AppsFolder=0x7f0b006a;
        public static final int WorkspaceIcon_Portrait_Folder=0x7f0b0069;
        public static final int WorkspaceIcon_Portrait_WidgetShortcut=0x7f0b0067;
        public static final int apply_dialog=0x7f0b0013;
        public static final int base_dialog=0x7f0b0004;
        public static final int bottom_dialog=0x7f0b0005;
        public static final int bottom_dialogAnimation=0x7f0b0096;
        public static final int confirm_dialog=0x7f0b0012;
        public static final int default_splash_activity_theme=0x7f0b0058;
        public static final int dlg_priority=0x7f0b0074;
        public static final int font_market_style_l=0x7f0b004e;
        public static final int hasTitleTheme=0x7f0b002a;
        public static final int hideappsDialogAnim=0x7f0b0093;
        public static final int hideappsDialogAnimNoOut=0x7f0b0094;
        public static final int hostview_style=0x7f0b005c;
        public static final int life_info_text_style=0x7f0b005f;
        public static final int linear_style=0x7f0b005b;
        public static final int loading_bottom_dialog=0x7f0b0095;
        public static final int localFontItemBottomStyle=0x7f0b002e;
        public static final int localGridItemFontStyle=0x7f0b0034;
        public static final int localGridItemImageStyle=0x7f0b0033;
        public static final int localThemeItemBottomStyle=0x7f0b002d;
        public static final int msg_content_loading_dialog_style=0x7f0b004c;
        public static final int myDialogTheme=0x7f0b005d;
        public static final int name_style=0x7f0b0059;
        public static final int noAnimation=0x7f0b0057;
        public static final int personality_view_desc_style=0x7f0b0054;
        public static final int personality_view_icon_style=0x7f0b0053;
        public static final int personality_view_title_style=0x7f0b0052;
        public static final int recommendImageStyle=0x7f0b003e;
        public static final int recommendStyle=0x7f0b003d;
        public static final int style_data_text_shadow=0x7f0b0062;
        public static final int style_item_password=0x7f0b0090;
        public static final int style_text_shadow=0x7f0b0091;
        public static final int translucent=0x7f0b005a;
        public static final int wallpaperBorderStyle=0x7f0b003c;
        public static final int wallpaperBorderStyleLocal=0x7f0b003f;
        public static final int wallpaperLabelStyle=0x7f0b003a;
        public static final int weather_push_normal_word=0x7f0b0061;
    }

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
        public static final int application=0x7f070600;
        public static final int preview=0x7f070601;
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

    public static final class layout {
        public static final int activity_effect_setting=0x7f040600;
        public static final int dialog=0x7f040601;
        public static final int dialog_single_choice_list_item=0x7f040602;
        public static final int oppo_progress_dialog_notitle=0x7f040603;
        public static final int switch_view=0x7f040604;
        public static final int abstract_online_activity_layout=2130968576;
        public static final int abstract_single_online_activity_layuot=2130968577;
        public static final int activity_comment=2130968578;
        public static final int activity_detils=2130968579;
        public static final int activity_little_tools=2130968580;
        public static final int activity_lock_setting=2130968581;
        public static final int activity_main=2130968582;
        public static final int activity_onekey_whitelist=2130968583;
        public static final int activity_personal_recommend=2130968584;
        public static final int activity_setting_impl=2130968585;
        public static final int activity_settings=2130968586;
        public static final int activity_topic=2130968587;
        public static final int activity_topiclist=2130968588;
        public static final int activity_webview=2130968589;
        public static final int add_list_item=2130968590;
        public static final int all_app_switch=2130968591;
        public static final int all_apps_2d=2130968592;
        public static final int application=2130968593;
        public static final int application_dockbar=2130968594;
        public static final int application_expandbar=2130968595;
        public static final int application_of_search=2130968596;
        public static final int application_privatepagedockbar=2130968597;
        public static final int apply_dialog_layout=2130968598;
        public static final int apply_lock_setting_dialog_layout=2130968599;
        public static final int apps_customize_application=2130968600;
        public static final int apps_customize_widget=2130968601;
        public static final int apps_folder_icon=2130968602;
        public static final int apps_user_folder=2130968603;
        public static final int appwidget=2130968604;
        public static final int appwidget_error=2130968605;
        public static final int auto_load_foot_layout=2130968606;
        public static final int centig_view=2130968607;
        public static final int city_view=2130968608;
        public static final int cloudy=2130968609;
        public static final int cloudy_night=2130968610;
        public static final int comment_item_layout=2130968611;
        public static final int config_theme_progress_dialog_layout=2130968612;
        public static final int confirm_dialog_layout=2130968613;
        public static final int content_list_layout=2130968614;
        public static final int default_list_item=2130968615;
        public static final int detail_bottom_view=2130968616;
        public static final int detail_progress_view_layout=2130968617;
        public static final int download_notification=2130968618;
        public static final int download_ranking_activity_layout=2130968619;
        public static final int dynamic_wallpaper_activity_layout=2130968620;
        public static final int dynamic_wallpaper_detail_activity_layout=2130968621;
        public static final int expandbar_folder=2130968622;
        public static final int external_widget_drop_list_item=2130968623;
        public static final int feedback_activity=2130968624;
        public static final int feedback_notify=2130968625;
        public static final int folder_add_icon=2130968626;
        public static final int folder_application=2130968627;
        public static final int folder_icon=2130968628;
        public static final int folder_icon_dockbar=2130968629;
        public static final int folder_shortcut=2130968630;
        public static final int font_activity_layout=2130968631;
        public static final int font_detail_activity_layout=2130968632;
        public static final int font_item_layout=2130968633;
        public static final int forecast_view=2130968634;
        public static final int fragment_lock=2130968635;
        public static final int fragment_theam=2130968636;
        public static final int fragment_wallpaper=2130968637;
        public static final int frame_other=2130968638;
        public static final int free_weather_activity_layout=2130968639;
        public static final int fresh_ranking_activity_layout=2130968640;
        public static final int full_preview_activity_layout=2130968641;
        public static final int grid_header=2130968642;
        public static final int grid_item_font=2130968643;
        public static final int grid_item_theme=2130968644;
        public static final int grid_item_theme_local=2130968645;
        public static final int grid_item_wallpaper=2130968646;
        public static final int grid_item_wallpaper_local=2130968647;
        public static final int guide_activity=2130968648;
        public static final int guide_enter=2130968649;
        public static final int guide_layout=2130968650;
        public static final int guide_page=2130968651;
        public static final int hideapps_folder=2130968652;
        public static final int hideapps_folder_item=2130968653;
        public static final int hideapps_guide=2130968654;
        public static final int hideapps_password_panel=2130968655;
        public static final int hideapps_welcome=2130968656;
        public static final int hot_category_view_layout=2130968657;
        public static final int hot_search_words_list_item=2130968658;
        public static final int image_preview_gallery_layout=2130968659;
        public static final int image_preview_layout=2130968660;
        public static final int index_ad_view_layout=2130968661;
        public static final int item=2130968662;
        public static final int item_keyboard=2130968663;
        public static final int items=2130968664;
        public static final int label_activity_layout=2130968665;
        public static final int label_item_layout=2130968666;
        public static final int label_tab_title_layout=2130968667;
        public static final int label_view_layout=2130968668;
        public static final int launcher=2130968669;
        public static final int launcher_dock_bar=2130968670;
        public static final int launcher_loading_hint_dialog=2130968671;
        public static final int launcher_search_activity=2130968672;
        public static final int list_item=2130968673;
        public static final int load_more_foot_view_layout=2130968674;
        public static final int local_wallpaper_view_layout=2130968675;
        public static final int lock_detail_activity_layout=2130968676;
        public static final int lock_layout=2130968677;
        public static final int login_layout=2130968678;
        public static final int main=2130968679;
        public static final int mainmenu_screen=2130968680;
        public static final int mark_view_layout=2130968681;
        public static final int menu_dialog_view=2130968682;
        public static final int menu_item_merge=2130968683;
        public static final int moreswitch=2130968684;
        public static final int msg_navigation_loading=2130968685;
        public static final int msg_toast_layout=2130968686;
        public static final int nearme_guide_view_child=2130968687;
        public static final int nearme_tab_indicator=2130968688;
        public static final int nearmepay_dialog_reconfirm_pay_layout=2130968689;
        public static final int nearmepay_dialog_standard_layout=2130968690;
        public static final int nearmepay_dialog_waiting_layout=2130968691;
        public static final int nearmepay_startpay_err_page=2130968692;
        public static final int nearmepay_startpay_webview=2130968693;
        public static final int nearmepay_toast_layout=2130968694;
        public static final int net_image_view_layout=2130968695;
        public static final int net_notice_dialog_layout=2130968696;
        public static final int net_unusable=2130968697;
        public static final int nm_tab_view_layout=2130968698;
        public static final int no_content_view_layout=2130968699;
        public static final int no_search_result_view_layout=2130968700;
        public static final int normal_header=2130968701;
        public static final int notification_layout=2130968702;
        public static final int notitle_progress_dialog=2130968703;
        public static final int online_item_view_layout=2130968704;
        public static final int oppo_search_activity=2130968705;
        public static final int oppo_search_widget_self=2130968706;
        public static final int personal_icon_dialog_layout=2130968707;
        public static final int personal_screenshot_dialog_layout=2130968708;
        public static final int personality_view_layout=2130968709;
        public static final int positive_negative_dialog=2130968710;
        public static final int praise_toast_layout=2130968711;
        public static final int prefecture_activity_layout=2130968712;
        public static final int prefecture_header_view_layout=2130968713;
        public static final int preview_card=2130968714;
        public static final int preview_container_layout=2130968715;
        public static final int preview_item_layout=2130968716;
        public static final int privatepage_dockbar=2130968717;
        public static final int privatepage_expandbar=2130968718;
        public static final int product_content_view_layout=2130968719;
        public static final int product_detail_view_layout=2130968720;
        public static final int progress_dialog=2130968721;
        public static final int rain=2130968722;
        public static final int recommend_activity_layout=2130968723;
        public static final int recommend_notification_layout=2130968724;
        public static final int recommend_view_layout=2130968725;
        public static final int rename_folder=2130968726;
        public static final int rotate_button_layout=2130968727;
        public static final int sandy=2130968728;
        public static final int search_activity_layout=2130968729;
        public static final int search_bar_view_layout=2130968730;
        public static final int search_history_item=2130968731;
        public static final int search_history_list_footer_view_layout=2130968732;
        public static final int search_notice_view_layout=2130968733;
        public static final int search_preview_item_layout=2130968734;
        public static final int search_view=2130968735;
        public static final int setting_about_activity=2130968736;
        public static final int setting_item=2130968737;
        public static final int setting_menu=2130968738;
        public static final int setting_switcher_item=2130968739;
        public static final int single_choice_dialog=2130968740;
        public static final int single_choice_dialog_list_item=2130968741;
        public static final int single_choice_dialog_list_no_check_mark_item=2130968742;
        public static final int slide_ad_view_layout=2130968743;
        public static final int slide_title_layout=2130968744;
        public static final int slide_title_view_layout=2130968745;
        public static final int sliding_button_layout=2130968746;
        public static final int sliding_content_other=2130968747;
        public static final int sliding_image_view=2130968748;
        public static final int sliding_wallpaper_view_layout=2130968749;
        public static final int smart_button_children=2130968750;
        public static final int smart_group_button_children=2130968751;
        public static final int snow=2130968752;
        public static final int space_direction=2130968753;
        public static final int status_bar_ongoing_event_progress_bar=2130968754;
        public static final int suggetion_list_item_view=2130968755;
        public static final int sunny=2130968756;
        public static final int sunny_night=2130968757;
        public static final int switcher_layout=2130968758;
        public static final int tab_title_item_layout=2130968759;
        public static final int tab_view_layout=2130968760;
        public static final int test=2130968761;
        public static final int theme_detail_activity_layout=2130968762;
        public static final int theme_detail_view_layout=2130968763;
        public static final int theme_layout=2130968764;
        public static final int theme_lock_activity_layout=2130968765;
        public static final int thunder=2130968766;
        public static final int title=2130968767;
        public static final int title_details=2130968768;
        public static final int tog_title=2130968769;
        public static final int toggle_bar=2130968770;
        public static final int top_bar_view_layout=2130968771;
        public static final int topic_header=2130968772;
        public static final int tornado=2130968773;
        public static final int uc_act_login=2130968774;
        public static final int uc_act_reg_privacy=2130968775;
        public static final int uc_act_register_get_verify_code=2130968776;
        public static final int uc_act_register_send_pwd=2130968777;
        public static final int uc_act_register_send_verify_code=2130968778;
        public static final int update_progress_dialog=2130968779;
        public static final int upgrade_alert_dialog_download_progress=2130968780;
        public static final int upgrade_alert_dialog_upgrade=2130968781;
        public static final int upgrade_buffer_progress=2130968782;
        public static final int upgrade_noti_event_progress_bar=2130968783;
        public static final int user_folder=2130968784;
        public static final int version_setting_view=2130968785;
        public static final int wallpaper_category_item_layout=2130968786;
        public static final int wallpaper_category_layout=2130968787;
        public static final int wallpaper_category_view_layout=2130968788;
        public static final int wallpaper_detail_layout=2130968789;
        public static final int wallpaper_dialog=2130968790;
        public static final int wallpaper_head_view=2130968791;
        public static final int wallpaper_item=2130968792;
        public static final int wallpaper_item_layout=2130968793;
        public static final int wallpaper_layout=2130968794;
        public static final int wallpaper_local_head_launcher=2130968795;
        public static final int wallpaper_local_header_view_layout=2130968796;
        public static final int wallpaper_selector_item=2130968797;
        public static final int wallpaper_view_layout=2130968798;
        public static final int weather_activity=2130968799;
        public static final int weather_activity_layout=2130968800;
        public static final int weather_detail_activity_layout=2130968801;
        public static final int webview_activity=2130968802;
        public static final int widget=2130968803;
        public static final int widget_shortcut=2130968804;
        public static final int workspace_preview_item=2130968805;
        public static final int workspace_screen=2130968806;
        public static final int workspace_screen_private=2130968807;
        public static final int yin=2130968808;
    }

    public static final class integer {
        public static final int ampm_duration=2131623947;
        public static final int ampm_start_offset=2131623946;
        public static final int app_in_folder_offsetX=2131624012;
        public static final int app_in_folder_offsetY=2131624013;
        public static final int apps_customize_cling_focused_x=2131624034;
        public static final int apps_customize_cling_focused_y=2131624035;
        public static final int apps_customize_maxCellCountX=2131624032;
        public static final int apps_customize_maxCellCountY=2131624033;
        public static final int apps_customize_widget_cell_count_x=2131624036;
        public static final int apps_customize_widget_cell_count_y=2131624037;
        public static final int config_DockBarAnimationDuration=2131624025;
        public static final int config_DragLayerBgAlphaDuration=2131624023;
        public static final int config_IconSnowHeight=2131624027;
        public static final int config_IndividualToNormalAnimationDuration=2131624006;
        public static final int config_MaxDegreeWiget=2131624021;
        public static final int config_PagePointDuration=2131624002;
        public static final int config_SlantEffectScaleFactorInMini=2131624029;
        public static final int config_SlantEffectTranslationXFactorInMini=2131624005;
        public static final int config_ToggleBarAndDockBarAnimationTimeDifference=2131624026;
        public static final int config_ToggleBarAnimationDuration=2131624024;
        public static final int config_ToggleBarHeightPercentage=2131624030;
        public static final int config_ToggleBarScrollMaxX=2131624007;
        public static final int config_allButtonsFadeInTime=2131624001;
        public static final int config_appsCustomizeDragSlopeThreshold=2131623990;
        public static final int config_appsCustomizeFadeInTime=2131623982;
        public static final int config_appsCustomizeFadeOutTime=2131623983;
        public static final int config_appsCustomizeSpringLoadedBgAlpha=2131623989;
        public static final int config_appsCustomizeWorkspaceAnimationStagger=2131623987;
        public static final int config_appsCustomizeWorkspaceShrinkTime=2131623986;
        public static final int config_appsCustomizeZoomInTime=2131623979;
        public static final int config_appsCustomizeZoomOutTime=2131623980;
        public static final int config_appsCustomizeZoomScaleFactor=2131623981;
        public static final int config_buttonFadeInTime=2131624000;
        public static final int config_dockbar_max_items=2131624003;
        public static final int config_dragAppsCustomizeIconFadeAlpha=2131623972;
        public static final int config_dragAppsCustomizeIconFadeInDuration=2131623970;
        public static final int config_dragAppsCustomizeIconFadeOutDuration=2131623971;
        public static final int config_dragOutlineFadeTime=2131623992;
        public static final int config_dragOutlineMaxAlpha=2131623993;
        public static final int config_dragViewExtraPixels=2131623991;
        public static final int config_dropAnimMaxDist=2131623996;
        public static final int config_dropAnimMaxDuration=2131623994;
        public static final int config_flingToDeleteMinVelocity=2131624008;
        public static final int config_folderAnimDuration=2131623995;
        public static final int config_mainmenuSpringLoadShrinkPercentage=2131623976;
        public static final int config_pagePointDownTranslationY=2131624031;
        public static final int config_pageToMiniModeTranslationY=2131623977;
        public static final int config_preview_proportion=2131624004;
        public static final int config_uninstall_app_leftpadding=2131624022;
        public static final int config_workspaceAppsCustomizeAnimationStagger=2131623988;
        public static final int config_workspaceSpringLoadShrinkPercentage=2131623974;
        public static final int config_workspaceSpringLoadShrinkPercentageSeekbar=2131623975;
        public static final int config_workspaceToSmallPercentage=2131623978;
        public static final int config_workspaceUnshrinkTime=2131623973;
        public static final int config_workspaceZoomInTime=2131623984;
        public static final int config_workspaceZoomOutTime=2131623985;
        public static final int data_duration=2131623945;
        public static final int data_start_offset=2131623944;
        public static final int folder_max_count_x=2131623997;
        public static final int folder_max_count_y=2131623998;
        public static final int folder_max_num_items=2131623999;
        public static final int folder_offsetX=2131624009;
        public static final int folder_offsetY_mainmenu=2131624011;
        public static final int folder_offsetY_workspace=2131624010;
        public static final int hours_tens_duration=2131623937;
        public static final int hours_tens_start_offset=2131623936;
        public static final int hours_units_duration=2131623939;
        public static final int hours_units_start_offset=2131623938;
        public static final int mins_tens_duration=2131623941;
        public static final int mins_tens_start_offset=2131623940;
        public static final int mins_units_duration=2131623943;
        public static final int mins_units_start_offset=2131623942;
        public static final int multiwaveview_targetIconAngle_0=2131623950;
        public static final int multiwaveview_targetIconAngle_2=2131623951;
        public static final int oppo_dockbar_gesture_distance=2131624028;
        public static final int oppo_toggle_animation_duration=2131624020;
        public static final int percentage_app_offsetX=2131624038;
        public static final int percentage_app_size_max=2131624019;
        public static final int percentage_app_size_scale=2131624018;
        public static final int percentage_reach_group_height=2131624017;
        public static final int percentage_reach_group_width=2131624016;
        public static final int show_chargetext=2131623948;
        public static final int sleek_effect_angel=2131624014;
        public static final int sleek_effect_duration=2131624015;
        public static final int use_rs_first=2131623949;
        public static final int weather_line_duration=2131623953;
        public static final int weather_line_start_offset=2131623952;
        public static final int weather_up_duration=2131623955;
        public static final int weather_up_start_offset=2131623954;
        public static final int weather_mark_dou_down_duration=2131623962;
        public static final int weather_mark_dou_down_duration_2=2131623968;
        public static final int weather_mark_dou_down_start_offset=2131623961;
        public static final int weather_mark_dou_down_start_offset_2=2131623967;
        public static final int weather_mark_dou_down_to_y=2131623963;
        public static final int weather_mark_dou_down_to_y_2=2131623969;
        public static final int weather_mark_dou_up_duration=2131623959;
        public static final int weather_mark_dou_up_duration_2=2131623965;
        public static final int weather_mark_dou_up_start_offset=2131623958;
        public static final int weather_mark_dou_up_start_offset_2=2131623964;
        public static final int weather_mark_dou_up_to_y=2131623960;
        public static final int weather_mark_dou_up_to_y_2=2131623966;
        public static final int weather_up_alpha_duration=2131623957;
        public static final int weather_up_alpha_start_offset=2131623956;
    }

    public static final class id {
        public static final int applist_effect_name=0x7f0d0600;
        public static final int btn_app_list_effect=0x7f0d0601;
        public static final int btn_main_effect=0x7f0d0602;
        public static final int delete_zone=0x7f0d0603;
        public static final int drag_layer=0x7f0d0604;
        public static final int drag_outside_image=0x7f0d0605;
        public static final int error_hint=0x7f0d0606;
        public static final int exit_edit_button=0x7f0d0607;
        public static final int exit_edit_layout=0x7f0d0608;
        public static final int fold_add_cancel=0x7f0d0609;
        public static final int fold_add_ok=0x7f0d060a;
        public static final int fold_grid=0x7f0d060b;
        public static final int folder_add=0x7f0d060c;
        public static final int folder_add_tail=0x7f0d060d;
        public static final int folder_header=0x7f0d060e;
        public static final int folder_name=0x7f0d060f;
        public static final int folder_scroll=0x7f0d0610;
        public static final int folder_shower=0x7f0d0611;
        public static final int hide_apps_setting=0x7f0d0612;
        public static final int hide_apps_setting_divide_line=0x7f0d0613;
        public static final int hideapps_root=0x7f0d0614;
        public static final int hint=0x7f0d0615;
        public static final int image_item=0x7f0d0616;
        public static final int keyboard=0x7f0d0617;
        public static final int know=0x7f0d0618;
        public static final int little_tools_bg_blur=0x7f0d0619;
        public static final int little_tools_tv_title=0x7f0d061a;
        public static final int lock_item_feedback=0x7f0d061b;
        public static final int lock_item_lock_screen=0x7f0d061c;
        public static final int lock_item_lock_style=0x7f0d061d;
        public static final int lock_tv_title=0x7f0d061e;
        public static final int lock_vew_line_for_lock_screen=0x7f0d061f;
        public static final int main_effect_name=0x7f0d0620;
        public static final int message=0x7f0d0621;
        public static final int more_button01=0x7f0d0622;
        public static final int more_button03=0x7f0d0623;
        public static final int more_button04=0x7f0d0624;
        public static final int more_lock_style=0x7f0d0625;
        public static final int msg_content=0x7f0d01a2;
        public static final int negativeButton=0x7f0d0626;
        public static final int no_search_results=0x7f0d0627;
        public static final int notitle_dialog_message=0x7f0d0628;
        public static final int onekey_whitelist_llayout_content=0x7f0d0629;
        public static final int onekeyclean_item_autoclean=0x7f0d062a;
        public static final int onekeyclean_item_whitelist=0x7f0d062b;
        public static final int paged_view_indicator_of_allapps=0x7f0d062c;
        public static final int panel0=0x7f0d062d;
        public static final int password_01=0x7f0d062e;
        public static final int password_02=0x7f0d062f;
        public static final int password_03=0x7f0d0630;
        public static final int password_04=0x7f0d0631;
        public static final int positiveButton=0x7f0d0632;
        public static final int preview_image=0x7f0d0633;
        public static final int preview_item=0x7f0d01f9;
        public static final int preview_title=0x7f0d0634;
        public static final int search_cancel=0x7f0d0635;
        public static final int search_results=0x7f0d0636;
        public static final int search_text=0x7f0d0637;
        public static final int selected_bg=0x7f0d0638;
        public static final int setting_img_4x4=0x7f0d0639;
        public static final int setting_img_4x5=0x7f0d063a;
        public static final int setting_item_about=0x7f0d063b;
        public static final int setting_item_bbs=0x7f0d063c;
        public static final int setting_item_default_home=0x7f0d063d;
        public static final int setting_item_desktop_settings=0x7f0d063e;
        public static final int setting_item_exit=0x7f0d063f;
        public static final int setting_item_feedback=0x7f0d0640;
        public static final int setting_item_gaussian_blur=0x7f0d0641;
        public static final int setting_item_img_arrow=0x7f0d0642;
        public static final int setting_item_img_icon=0x7f0d0643;
        public static final int setting_item_lock=0x7f0d0644;
        public static final int setting_item_onekeyclean=0x7f0d0645;
        public static final int setting_item_reversal_effect=0x7f0d0646;
        public static final int setting_item_slide_switcher=0x7f0d0647;
        public static final int setting_item_tv_subtitle=0x7f0d0648;
        public static final int setting_item_tv_title=0x7f0d0649;
        public static final int setting_item_update=0x7f0d064a;
        public static final int setting_llayout_layout=0x7f0d064b;
        public static final int setting_loop_switcher=0x7f0d064c;
        public static final int setting_menu=0x7f0d064d;
        public static final int setting_rlayout_4x4=0x7f0d064e;
        public static final int setting_rlayout_4x5=0x7f0d064f;
        public static final int setting_rlayout_layout=0x7f0d0650;
        public static final int setting_rlayout_main=0x7f0d0651;
        public static final int setting_tv_layout_title=0x7f0d0652;
        public static final int shortcut_item_forbidcreate=0x7f0d0653;
        public static final int switcher=0x7f0d0654;
        public static final int switcher_pint=0x7f0d0655;
        public static final int blur_bg=0x7f0d0a00;
        public static final int dock_bar=0x7f0d0a01;
        public static final int drag_outside_bar=0x7f0d0a02;
        public static final int folder_icon_name=0x7f0d0a03;
        public static final int folder_icon_preview=0x7f0d0a04;
        public static final int mainmenu_switch=0x7f0d0a05;
        public static final int paged_view_indicator=0x7f0d0a06;
        public static final int preview_view=0x7f0d0a07;
        public static final int space_container=0x7f0d0a08;
        public static final int ContentView=2131558894;
        public static final int DialogListView=2131558965;
        public static final int ExpandBar=2131558907;
        public static final int LauncherDockBar=2131558531;
        public static final int Line0=2131558811;
        public static final int Line1=2131558812;
        public static final int MajorText=2131559075;
        public static final int MessageText=2131558919;
        public static final int MinorText=2131559076;
        public static final int MoreButtonPanel=2131558773;
        public static final int NegativeButton=2131558966;
        public static final int PositiveButton=2131558979;
        public static final int PrivatePageDockBar=2131558906;
        public static final int RequestRestoreLayout=2131558976;
        public static final int RequestSmartGroup=2131558975;
        public static final int SmartGroupButtons=2131558532;
        public static final int TextView01=2131558456;
        public static final int Title=2131558918;
        public static final int TopCancelButton=2131558977;
        public static final int TopRequestGroup=2131558974;
        public static final int about_item_blog=2131558947;
        public static final int about_item_email=2131558950;
        public static final int about_item_qq=2131558949;
        public static final int about_item_version=2131558945;
        public static final int about_item_website=2131558946;
        public static final int about_item_weixin=2131558948;
        public static final int about_llayout_back=2131558951;
        public static final int about_tv_title=2131558952;
        public static final int account=2131559032;
        public static final int account_del=2131559033;
        public static final int ad=2131558701;
        public static final int all_apps_2d_grid=2131558529;
        public static final int all_apps_view=2131558528;
        public static final int alpha_background=2131558533;
        public static final int appIcon=2131558983;
        public static final int app_icon=2131559053;
        public static final int app_info=2131558534;
        public static final int appgridview=2131558442;
        public static final int application_icon=2131558543;
        public static final int apply_all=2131558537;
        public static final int apply_dialog_cancel=2131558538;
        public static final int apply_lock=2131558535;
        public static final int apply_wallpaper=2131558536;
        public static final int backView=2131558957;
        public static final int back_arrow=2131558485;
        public static final int back_arrow_top_bar=2131559027;
        public static final int back_arrow_wallpaper_top_bar=2131559028;
        public static final int background_on_off=2131558493;
        public static final int background_on_off_div=2131558497;
        public static final int background_text=2131558495;
        public static final int background_text_1=2131558496;
        public static final int big_city=2131558590;
        public static final int blank=2131558917;
        public static final int bottom_button_layout=2131558978;
        public static final int bottom_space=2131558731;
        public static final int btn=2131558924;
        public static final int btn_check_upgrade=2131558490;
        public static final int btn_check_upgrade_line=2131558491;
        public static final int btn_clear_cache=2131558489;
        public static final int btn_getCode=2131559043;
        public static final int btn_go=2131558460;
        public static final int btn_goto_set=2131558740;
        public static final int btn_login=2131558486;
        public static final int btn_reflect=2131558492;
        public static final int btn_register=2131559036;
        public static final int btn_submit=2131559047;
        public static final int btn_version=2131558499;
        public static final int btn_whitelist_cancel=2131558444;
        public static final int btn_whitelist_confirm=2131558443;
        public static final int button01=2131558770;
        public static final int button02=2131558771;
        public static final int button03=2131558772;
        public static final int sliding_ad_view = 2131558746;
        public static final int sliding_btn = 2131558969;
        public static final int sliding_button = 2131558972;
        public static final int smart_button_icon = 2131558813;
        public static final int smart_button_text = 2131558814;
        public static final int snow = 2131558980;
        public static final int splash_screen_img_flag = 2131558820;
        public static final int submit = 2131558420;
        public static final int suggestions = 2131558861;
        public static final int suggetion_item_btn = 2131558987;
        public static final int suggetion_item_img = 2131558985;
        public static final int suggetion_item_txt = 2131558986;
        public static final int sunny = 2131558988;
        public static final int sunny_night = 2131558989;
        public static final int surfaceview = 2131558817;
        public static final int switch_all_image = 2131558517;
        public static final int switch_all_layout = 2131558516;
        public static final int switch_all_text = 2131558518;
        public static final int switch_download_image = 2131558523;
        public static final int switch_download_layout = 2131558522;
        public static final int switch_download_text = 2131558524;
        public static final int switch_regular_image = 2131558520;
        public static final int switch_regular_layout = 2131558519;
        public static final int switch_regular_text = 2131558521;
        public static final int switch_search_downimg = 2131558527;
        public static final int switch_search_layout = 2131558525;
        public static final int switch_search_upimg = 2131558526;
        public static final int switch_tab_layout = 2131558515;
        public static final int switcher_img_left = 2131558991;
        public static final int switcher_img_right = 2131558992;
        public static final int switcher_llayout_bg = 2131558990;
        public static final int tab_pager = 2131558852;
        public static final int tab_title = 2131558850;
        public static final int tab_view = 2131558654;
        public static final int tag_3 = 2131558402;
        public static final int tag_4 = 2131558403;
        public static final int tag_first = 2131558400;
        public static final int tag_search_preview_1 = 2131558404;
        public static final int tag_search_preview_2 = 2131558405;
        public static final int tag_second = 2131558401;
        public static final int terms = 2131559042;
        public static final int text = 2131559097;
        public static final int text_item = 2131558751;
        public static final int text_time = 2131558870;
        public static final int text_weather = 2131558582;
        public static final int theme_lock_detail_top = 2131559002;
        public static final int third_small_wallpaper = 2131559091;
        public static final int thunder = 2131559014;
        public static final int time = 2131558583;
        public static final int title = 2131558440;
        public static final int toast_msg = 2131558838;
        public static final int tog_title = 2131559017;
        public static final int tog_title_0 = 2131559018;
        public static final int tog_title_1 = 2131559019;
        public static final int tog_title_2 = 2131559021;
        public static final int tog_title_3 = 2131559022;
        public static final int tog_title_olab = 2131559020;
        public static final int toggle = 2131558763;
        public static final int toggle_bar = 2131559023;
        public static final int top = 2131559030;
        public static final int top_bar_view = 2131558411;
        public static final int top_btn = 2131559079;
        public static final int top_button_layout = 2131558973;
        public static final int top_space = 2131558729;
        public static final int topic_name = 2131558500;
        public static final int topic_thumb = 2131558503;
        public static final int tornado = 2131559031;
        public static final int tv1 = 2131558688;
        public static final int tv2 = 2131558690;
        public static final int tv3 = 2131558692;
        public static final int tv4 = 2131558694;
        public static final int tv5 = 2131558696;
        public static final int tv_account_detail = 2131558439;
        public static final int tv_activity = 2131558452;
        public static final int tv_app_name = 2131558664;
        public static final int tv_content = 2131558459;
        public static final int tv_dcount = 2131558458;
        public static final int tv_feedback_info = 2131558665;
        public static final int tv_hihen = 2131558929;
        public static final int tv_msg_toast = 2131558819;
        public static final int tv_name = 2131558455;
        public static final int tv_title = 2131558447;
        public static final int txt_ampm = 2131558798;
        public static final int txt_artist = 2131558922;
        public static final int txt_content = 2131558869;
        public static final int txt_data = 2131558799;
        public static final int txt_dcount = 2131558868;
        public static final int txt_missed_call_num = 2131558804;
        public static final int txt_title = 2131558867;
        public static final int txt_unread_sms_num = 2131558802;
        public static final int unlock_widget = 2131558805;
        public static final int unuseable_view = 2131558842;
        public static final int update_content_view = 2131558915;
        public static final int update_time = 2131558912;
        public static final int update_tip_titile = 2131558914;
        public static final int upgrade = 2131558643;
        public static final int upgrade_btn = 2131558645;
        public static final int upgrade_btn_later = 2131559068;
        public static final int upgrade_btn_upgrade = 2131559067;
        public static final int upgrade_content = 2131559000;
        public static final int upgrade_description = 2131558913;
        public static final int upgrade_dialog_title = 2131559054;
        public static final int upgrade_download_cancel = 2131559061;
        public static final int upgrade_download_pause = 2131559060;
        public static final int upgrade_download_percent = 2131559071;
        public static final int upgrade_download_progress = 2131559073;
        public static final int upgrade_download_title = 2131559072;
        public static final int upgrade_iv_icon = 2131559062;
        public static final int upgrade_pb_dailog = 2131559058;
        public static final int upgrade_sv_content = 2131559066;
        public static final int upgrade_text = 2131558808;
        public static final int upgrade_tv_appname = 2131559063;
        public static final int upgrade_tv_hint = 2131559059;
        public static final int upgrade_tv_notice = 2131559057;
        public static final int upgrade_tv_size = 2131559065;
        public static final int upgrade_tv_version = 2131559064;
        public static final int upgrade_use_btn = 2131558644;
        public static final int use = 2131558638;
        public static final int use1 = 2131558676;
        public static final int use2 = 2131558684;
        public static final int use3 = 2131558717;
        public static final int user_name = 2131558603;
        public static final int verify_code = 2131559048;
        public static final int verify_code_del = 2131559049;
        public static final int version = 2131558997;
        public static final int version_text = 2131558498;
        public static final int version_view = 2131559055;
        public static final int vertical = 2131558406;
        public static final int visible = 2131558408;
        public static final int wall_head_view = 2131558505;
        public static final int wallpaper_arrow = 2131559086;
        public static final int wallpaper_content = 2131558875;
        public static final int wallpaper_crop_btn = 2131558641;
        public static final int wallpaper_crop_btn_detail = 2131558634;
        public static final int wallpaper_divider_line = 2131558885;
        public static final int wallpaper_icon = 2131558874;
        public static final int wallpaper_image = 2131559085;
        public static final int wallpaper_image_view = 2131558971;
        public static final int wallpaper_item = 2131558873;
        public static final int wallpaper_selector = 2131559078;
        public static final int wallpaper_title = 2131558876;
        public static final int wallpaper_use = 2131558639;
        public static final int wallpaper_use_bottom = 2131558632;
        public static final int wallpaper_user_btn = 2131558640;
        public static final int wallpaper_user_btn_detail = 2131558633;
        public static final int waring_tips = 2131558824;
        public static final int waring_tips_iv = 2131558823;
        public static final int weather_click = 2131558558;
        public static final int weather_content = 2131558888;
        public static final int weather_icon = 2131558559;
        public static final int weather_item = 2131558886;
        public static final int weather_title = 2131558889;
        public static final int weather_view = 2131559099;
        public static final int web_title = 2131558834;
        public static final int webview = 2131558510;
        public static final int webview_progressbar = 2131559103;
        public static final int webview_rlayout_root = 2131559102;
        public static final int weekday = 2131558574;
        public static final int widget_dims = 2131558545;
        public static final int widget_name = 2131558544;
        public static final int widget_preview = 2131558546;
        public static final int workspace = 2131558760;
        public static final int wv_web = 2131559038;
        public static final int yin = 2131559111;
        public static final int you_can = 2131558847;
    }

    public static final class drawable {
        public static final int additem=0x7f020600;
        public static final int blankbackground=0x7f020601;
        public static final int oppo_switch_off=0x7f020602;
        public static final int oppo_switch_off_disabled=0x7f020603;
        public static final int oppo_switch_on=0x7f020604;
        public static final int oppo_switch_on_disabled=0x7f020605;
        public static final int oppo_switch_pint=0x7f020606;
        public static final int oppo_switch_pint_disabled=0x7f020607;
        public static final int thumbnail_panel_big=0x7f020608;
        public static final int trash=0x7f020609;
        public static final int trash_deleting=0x7f02060a;
        public static final int uninstall_app=0x7f02060b;
        public static final int actionbar_tab_bg = 2130837504;
        public static final int actionbar_tab_move = 2130837505;
        public static final int add_page = 2130837506;
        public static final int add_page_press = 2130837507;
        public static final int add_shortcut = 2130837508;
        public static final int alert_dialog = 2130837509;
        public static final int alert_dialog_button = 2130837510;
        public static final int alert_dialog_button_divder = 2130837511;
        public static final int alert_dialog_button_left_n = 2130838326;
        public static final int alert_dialog_button_normal = 2130837512;
        public static final int alert_dialog_button_pressed = 2130837513;
        public static final int alert_dialog_button_right_n = 2130838327;
        public static final int alert_dialog_content = 2130837514;
        public static final int alert_dialog_left_button = 2130837515;
        public static final int alert_dialog_left_button_normal = 2130837516;
        public static final int alert_dialog_left_button_pressed = 2130837517;
        public static final int alert_dialog_list_divider = 2130837518;
        public static final int alert_dialog_mid_button = 2130837519;
        public static final int alert_dialog_mid_button_normal = 2130837520;
        public static final int alert_dialog_mid_button_pressed = 2130837521;
        public static final int alert_dialog_right_button = 2130837522;
        public static final int alert_dialog_right_button_normal = 2130837523;
        public static final int alert_dialog_right_button_pressed = 2130837524;
        public static final int alert_dialog_title_bar = 2130837525;
        public static final int alert_dialog_title_divider = 2130837526;
        public static final int all_apps_button_icon = 2130837527;
        public static final int allapps_button_normal = 2130837528;
        public static final int array_right = 2130837529;
        public static final int arrow_geen = 2130837530;
        public static final int arrow_gray_below = 2130837531;
        public static final int auto_load_bottom_bg = 2130837532;
        public static final int back_btn = 2130837533;
        public static final int back_btn_selector = 2130837534;
        public static final int back_btn_white_selector = 2130837535;
        public static final int back_style = 2130837536;
        public static final int background = 2130837537;
        public static final int background_item_keyboard = 2130837538;
        public static final int background_item_keyboard_nomal = 2130837539;
        public static final int background_item_keyboard_press = 2130837540;
        public static final int background_password = 2130837541;
        public static final int baidu_icon_oppo = 2130837542;
        public static final int bg_about = 2130837543;
        public static final int bg_appwidget_error = 2130837544;
        public static final int bg_deletezone = 2130837545;
        public static final int bg_setting_desktop_layout = 2130837546;
        public static final int bg_setting_title = 2130837547;
        public static final int bg_switcher_off = 2130837548;
        public static final int bg_switcher_off_disable = 2130837549;
        public static final int bg_switcher_on = 2130837550;
        public static final int bg_switcher_on_disable = 2130837551;
        public static final int black_bottom_bg = 2130837552;
        public static final int blue_divide_line = 2130838328;
        public static final int blur_bg_backup = 2130838330;
        public static final int blur_bg_front = 2130838329;
        public static final int bottom_bg = 2130837553;
        public static final int bottom_shadow = 2130837554;
        public static final int box_launcher_bottom = 2130837555;
        public static final int btn_dialog_default = 2130837556;
        public static final int btn_download_normal = 2130837557;
        public static final int btn_download_pressed = 2130837558;
        public static final int btn_downlowad_bg_selector = 2130837559;
        public static final int btn_more_background = 2130837560;
        public static final int btn_pressed = 2130837561;
        public static final int btn_radio_off = 2130837562;
        public static final int btn_radio_on = 2130837563;
        public static final int button_back_bg = 2130837564;
        public static final int button_normal = 2130837565;
        public static final int button_press = 2130837566;
        public static final int calender_eight = 2130837567;
        public static final int calender_five = 2130837568;
        public static final int calender_four = 2130837569;
        public static final int calender_nine = 2130837570;
        public static final int calender_one = 2130837571;
        public static final int calender_seven = 2130837572;
        public static final int calender_six = 2130837573;
        public static final int calender_three = 2130837574;
        public static final int calender_two = 2130837575;
        public static final int calender_zero = 2130837576;
        public static final int category_btn_normal = 2130837577;
        public static final int category_btn_pressed = 2130837578;
        public static final int category_devide = 2130837579;
        public static final int category_item_button_selector = 2130837580;
        public static final int centigrate = 2130837581;
        public static final int check_box_selector = 2130837582;
        public static final int check_normal = 2130837583;
        public static final int checkbox_selector = 2130837584;
        public static final int checked = 2130837585;
        public static final int checked_text_view_check_mark = 2130837586;
        public static final int choose_more_theme = 2130837587;
        public static final int choose_more_wallpaper = 2130837588;
        public static final int choose_more_weather = 2130837589;
        public static final int choose_more_widget = 2130837590;
        public static final int clean_process_bottom = 2130837591;
        public static final int clean_process_button = 2130837592;
        public static final int clean_process_button_normal = 2130837593;
        public static final int clean_process_button_pressed = 2130837594;
        public static final int clean_process_middle = 2130837595;
        public static final int clear_btn_selector = 2130837596;
        public static final int clear_normal = 2130837597;
        public static final int clear_pressed = 2130837598;
        public static final int close_category = 2130837599;
        public static final int close_hint = 2130837600;
        public static final int cloud2 = 2130837601;
        public static final int cloudy_night = 2130837602;
        public static final int cloundy = 2130837603;
        public static final int comment_bg_normal = 2130837604;
        public static final int comment_bg_pressed = 2130837605;
        public static final int comment_bottom_bg = 2130837606;
        public static final int comment_button_selector = 2130837607;
        public static final int comment_input_bg = 2130837608;
        public static final int comment_input_bg_normal = 2130837609;
        public static final int concentration_thumb = 2130837610;
        public static final int confirm_dialog_bg = 2130837611;
        public static final int decade_ = 2130837612;
        public static final int decade_0 = 2130837613;
        public static final int decade_1 = 2130837614;
        public static final int decade_2 = 2130837615;
        public static final int decade_3 = 2130837616;
        public static final int decade_4 = 2130837617;
        public static final int decade_5 = 2130837618;
        public static final int decade_6 = 2130837619;
        public static final int decade_7 = 2130837620;
        public static final int decade_8 = 2130837621;
        public static final int decade_9 = 2130837622;
        public static final int default__wallpaper_bg = 2130837623;
        public static final int default_checkbox_checked = 2130837624;
        public static final int default_checkbox_normal = 2130837625;
        public static final int default_error_other_bg = 2130837626;
        public static final int default_error_wallpaper_bg = 2130837627;
        public static final int default_icon_bg = 2130837628;
        public static final int default_other_bg = 2130837629;
        public static final int default_preview_bg = 2130837630;
        public static final int default_splash_bg = 2130837631;
        public static final int default_theme_preview = 2130837632;
        public static final int default_widget_preview_holo = 2130837633;
        public static final int defaultpage = 2130837634;
        public static final int delete_btn_normal = 2130837635;
        public static final int delete_btn_pressed = 2130837636;
        public static final int delete_btn_selector = 2130837637;
        public static final int delete_history_normal = 2130837638;
        public static final int delete_history_pressed = 2130837639;
        public static final int delete_page = 2130837640;
        public static final int delete_page_press = 2130837641;
        public static final int delete_search_history_btn = 2130837642;
        public static final int delete_zone = 2130837643;
        public static final int delete_zone_antitone = 2130837644;
        public static final int deletezone_animate01 = 2130837645;
        public static final int deletezone_animate02 = 2130837646;
        public static final int deletezone_animate03 = 2130837647;
        public static final int deletezone_animate04 = 2130837648;
        public static final int deletezone_bg_normal = 2130838324;
        public static final int demo = 2130837649;
        public static final int desktop_layout_4x4 = 2130837650;
        public static final int desktop_layout_4x5 = 2130837651;
        public static final int detail_bottom_bg = 2130837652;
        public static final int detail_bottom_btn_selector = 2130837653;
        public static final int detail_bottom_normal = 2130837654;
        public static final int detail_bottom_pressed = 2130837655;
        public static final int detail_update_bg = 2130837656;
        public static final int devide = 2130837657;
        public static final int dialog_bg = 2130837658;
        public static final int dialog_btn_left_normal = 2130837659;
        public static final int dialog_btn_left_pressed = 2130837660;
        public static final int dialog_btn_right_normal = 2130837661;
        public static final int dialog_btn_right_pressed = 2130837662;
        public static final int dialog_left_btn_selector = 2130837663;
        public static final int dialog_right_btn_selector = 2130837664;
        public static final int dialog_title_divider_line = 2130837665;
        public static final int dock_bar_more_button_background = 2130837666;
        public static final int dock_bar_more_button_background_pressed = 2130837667;
        public static final int dock_item_bg = 2130837668;
        public static final int dot = 2130837669;
        public static final int download_ranking_icon = 2130837670;
        public static final int du = 2130837671;
        public static final int dynamic_wallpaper_icon = 2130837672;
        public static final int edittext_bg = 2130837673;
        public static final int empty_bottle_1 = 2130837674;
        public static final int empty_bottle_10 = 2130837675;
        public static final int empty_bottle_11 = 2130837676;
        public static final int empty_bottle_12 = 2130837677;
        public static final int empty_bottle_13 = 2130837678;
        public static final int empty_bottle_14 = 2130837679;
        public static final int empty_bottle_2 = 2130837680;
        public static final int empty_bottle_3 = 2130837681;
        public static final int empty_bottle_4 = 2130837682;
        public static final int empty_bottle_5 = 2130837683;
        public static final int empty_bottle_6 = 2130837684;
        public static final int empty_bottle_7 = 2130837685;
        public static final int empty_bottle_8 = 2130837686;
        public static final int empty_bottle_9 = 2130837687;
        public static final int error = 2130837688;
        public static final int error_hint = 2130837689;
        public static final int exit_edit_button_bg = 2130837690;
        public static final int exit_edit_state_normal = 2130837691;
        public static final int exit_edit_state_pressed = 2130837692;
        public static final int expandbar_bg = 2130837693;
        public static final int face = 2130837694;
        public static final int feedback_notify_icon = 2130837695;
        public static final int feedback_progress_horizontal = 2130837696;
        public static final int feedback_progress_indeterminate = 2130837697;
        public static final int feedback_progress_indeterminate_horizontal = 2130837698;
        public static final int flower = 2130837699;
        public static final int folder_add_btn_normal = 2130837700;
        public static final int folder_add_btn_press = 2130837701;
        public static final int folder_add_normal = 2130837702;
        public static final int folder_add_press = 2130837703;
        public static final int folder_additem_button = 2130837704;
        public static final int folder_additem_icon = 2130837705;
        public static final int folder_button_normal = 2130837706;
        public static final int folder_button_press = 2130837707;
        public static final int folder_button_selector = 2130837708;
        public static final int folder_content_downmask = 2130837709;
        public static final int folder_content_upmask = 2130837710;
        public static final int folder_edit_normal = 2130837711;
        public static final int folder_edit_press = 2130837712;
        public static final int folder_open_frame = 2130837713;
        public static final int folder_selected_bg = 2130837714;
        public static final int font_default_bg = 2130837715;
        public static final int font_icon = 2130837716;
        public static final int fresh_ranking_icon = 2130837717;
        public static final int go_to_top = 2130837718;
        public static final int gray_btn_normal = 2130837719;
        public static final int gray_btn_pressed = 2130837720;
        public static final int gray_btn_selector = 2130837721;
        public static final int green_bottom_btn_normal = 2130837722;
        public static final int green_bottom_btn_pressed = 2130837723;
        public static final int green_bottom_btn_selector = 2130837724;
        public static final int green_btn_normal = 2130837725;
        public static final int green_btn_pressed = 2130837726;
        public static final int green_btn_selector = 2130837727;
        public static final int green_top = 2130837728;
        public static final int greenpoint = 2130837729;
        public static final int grid_focused = 2130837730;
        public static final int grid_pressed = 2130837731;
        public static final int grid_selected = 2130837732;
        public static final int guide_01 = 2130837733;
        public static final int guide_01_title = 2130837734;
        public static final int guide_02 = 2130837735;
        public static final int guide_02_snow = 2130837736;
        public static final int guide_02_title = 2130837737;
        public static final int guide_03 = 2130837738;
        public static final int guide_03_title = 2130837739;
        public static final int guide_04 = 2130837740;
        public static final int guide_04_title = 2130837741;
        public static final int guide_enter = 2130837742;
        public static final int guide_enter_press = 2130837743;
        public static final int guide_enter_style = 2130837744;
        public static final int guide_screen_point = 2130837745;
        public static final int guide_screen_point_selected = 2130837746;
        public static final int guide_snow_bottom = 2130837747;
        public static final int hideapps_guide = 2130837748;
        public static final int home_page = 2130837749;
        public static final int horizontal_progress_drawable = 2130837750;
        public static final int horizontal_progress_indeterminate = 2130837751;
        public static final int horizontal_progress_indeterminate_drawable = 2130837752;
        public static final int hot_bottom_thumb = 2130837753;
        public static final int hot_top_thumb = 2130837754;
        public static final int ic_about_email = 2130837755;
        public static final int ic_about_logo = 2130837756;
        public static final int ic_about_qq = 2130837757;
        public static final int ic_about_web = 2130837758;
        public static final int ic_about_weibo = 2130837759;
        public static final int ic_am = 2130837760;
        public static final int ic_am_zh = 2130837761;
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
		public static final int ic_appwidget_settings_gps_off_holo=0x7f02010d;
		public static final int ic_appwidget_settings_gps_on_holo=0x7f02010e;
		public static final int ic_appwidget_settings_light__auto_holo=0x7f02010f;
		public static final int ic_appwidget_settings_light_half_holo=0x7f020110;
		public static final int ic_appwidget_settings_light_off_holo=0x7f020111;
		public static final int ic_appwidget_settings_light_on_holo=0x7f020112;
		public static final int ic_appwidget_settings_retote_off_holo=0x7f020113;
		public static final int ic_appwidget_settings_retote_on_holo=0x7f020114;
		public static final int ic_appwidget_settings_sound_nomal=0x7f020115;
		public static final int ic_appwidget_settings_sound_slience=0x7f020116;
		public static final int ic_appwidget_settings_sound_vibrate=0x7f020117;
		public static final int ic_appwidget_settings_sync_off_holo=0x7f020118;
		public static final int ic_appwidget_settings_sync_on_holo=0x7f020119;
		public static final int ic_appwidget_settings_wifi_off_holo=0x7f02011a;
		public static final int ic_appwidget_settings_wifi_on_holo=0x7f02011b;
		public static final int ic_back=0x7f02011c;
		public static final int ic_back_normal=0x7f02011d;
		public static final int ic_back_press=0x7f02011e;
		public static final int ic_commit=0x7f02011f;
		public static final int ic_commit_default=0x7f020120;
		public static final int ic_commit_pressed=0x7f020121;
		public static final int ic_direction_bg_highlight=0x7f020122;
		public static final int ic_direction_bg_normal=0x7f020123;
		public static final int ic_launcher=0x7f020124;
		public static final int ic_launcher_application=0x7f020125;
		public static final int ic_launcher_browser=0x7f020126;
		public static final int ic_launcher_calcultor=0x7f020127;
		public static final int ic_launcher_calendar_bg=0x7f020128;
		public static final int ic_launcher_calender=0x7f020129;
		public static final int ic_launcher_camera=0x7f02012a;
		public static final int ic_launcher_clock=0x7f02012b;
		public static final int ic_launcher_compass=0x7f02012c;
		public static final int ic_launcher_dialer=0x7f02012d;
		public static final int ic_launcher_download=0x7f02012e;
		public static final int ic_launcher_email=0x7f02012f;
		public static final int ic_launcher_filemanager=0x7f020130;
		public static final int ic_launcher_flash_light=0x7f020131;
		public static final int ic_launcher_folder=0x7f020132;
		public static final int ic_launcher_gallery3d=0x7f020133;
		public static final int ic_launcher_home=0x7f020134;
		public static final int ic_launcher_home_navigate_bg_normal=0x7f020135;
		public static final int ic_launcher_locknow=0x7f020136;
		public static final int ic_launcher_music=0x7f020137;
		public static final int ic_launcher_nearme_note=0x7f020138;
		public static final int ic_launcher_oppo_contacts=0x7f020139;
		public static final int ic_launcher_page_point_focused=0x7f02013a;
		public static final int ic_launcher_page_point_normal=0x7f02013b;
		public static final int ic_launcher_reader=0x7f02013c;
		public static final int ic_launcher_recorder=0x7f02013d;
		public static final int ic_launcher_settings=0x7f02013e;
		public static final int ic_launcher_sina_weibo=0x7f02013f;
		public static final int ic_launcher_smsmms=0x7f020140;
		public static final int ic_launcher_tencent_mm=0x7f020141;
		public static final int ic_launcher_tencent_mobileqq=0x7f020142;
		public static final int ic_launcher_themespace=0x7f020143;
		public static final int ic_launcher_themespace_keke=0x7f020144;
		public static final int ic_launcher_tohome=0x7f020145;
		public static final int ic_launcher_tohome_bg=0x7f020146;
		public static final int ic_launcher_tohome_pressed=0x7f020147;
		public static final int ic_launcher_video=0x7f020148;
		public static final int ic_launcher_weather=0x7f020149;
		public static final int ic_left_arrow=0x7f02014a;
		public static final int ic_lockscreen_bling_highlight_chargecircle=0x7f02014b;
		public static final int ic_lockscreen_camera=0x7f02014c;
		public static final int ic_lockscreen_camera_normal=0x7f02014d;
		public static final int ic_lockscreen_chargecircle=0x7f02014e;
		public static final int ic_lockscreen_chargecircle_active=0x7f02014f;
		public static final int ic_lockscreen_chargecircle_inactive=0x7f020150;
		public static final int ic_lockscreen_chargecircle_low=0x7f020151;
		public static final int ic_lockscreen_chargeline=0x7f020152;
		public static final int ic_lockscreen_chargeline_active=0x7f020153;
		public static final int ic_lockscreen_chargeline_bg=0x7f020154;
		public static final int ic_lockscreen_chargeline_inactive=0x7f020155;
		public static final int ic_lockscreen_chevron_leftbottom=0x7f020156;
		public static final int ic_lockscreen_chevron_righttop=0x7f020157;
		public static final int ic_lockscreen_handle=0x7f020158;
		public static final int ic_lockscreen_handle_bling_highlight=0x7f020159;
		public static final int ic_lockscreen_handle_highlight=0x7f02015a;
		public static final int ic_lockscreen_handle_normal_highlight=0x7f02015b;
		public static final int ic_lockscreen_handle_normal_new=0x7f02015c;
		public static final int ic_lockscreen_handle_pressed_new=0x7f02015d;
		public static final int ic_lockscreen_highlight_chargecircle=0x7f02015e;
		public static final int ic_lockscreen_outering=0x7f02015f;
		public static final int ic_lockscreen_outering_active=0x7f020160;
		public static final int ic_lockscreen_outering_focused=0x7f020161;
		public static final int ic_lockscreen_outering_normal=0x7f020162;
		public static final int ic_lockscreen_unlock=0x7f020163;
		public static final int ic_lockscreen_unlock_normal=0x7f020164;
		public static final int ic_no_applications=0x7f020165;
		public static final int ic_page_point_focused=0x7f020166;
		public static final int ic_page_point_normal=0x7f020167;
		public static final int ic_pm=0x7f020168;
		public static final int ic_pm_zh=0x7f020169;
		public static final int ic_privatedockbar_allappsbutton=0x7f02016a;
		public static final int ic_privatedockbar_allappsbutton_pressed=0x7f02016b;
		public static final int ic_privatedockbar_blank=0x7f02016c;
		public static final int ic_privatedockbar_camera=0x7f02016d;
		public static final int ic_privatedockbar_camera_pressed=0x7f02016e;
		public static final int ic_privatedockbar_gallery=0x7f02016f;
		public static final int ic_privatedockbar_gallery_pressed=0x7f020170;
		public static final int ic_privatedockbar_more=0x7f020171;
		public static final int ic_privatedockbar_more_pressed=0x7f020172;
		public static final int ic_privatedockbar_music=0x7f020173;
		public static final int ic_privatedockbar_music_pressed=0x7f020174;
		public static final int ic_privatedockbar_phone=0x7f020175;
		public static final int ic_privatedockbar_phone_pressed=0x7f020176;
		public static final int ic_right_arrow=0x7f020177;
		public static final int ic_switcher_left=0x7f020178;
		public static final int ic_switcher_right=0x7f020179;
		public static final int ic_switcher_slider=0x7f02017a;
		public static final int ic_switcher_slider_disable=0x7f02017b;
		public static final int icon=0x7f02017c;
		public static final int in_use=0x7f02017d;
		public static final int inlay_wallpaper0=0x7f02017e;
		public static final int inlay_wallpaper0_thumb=0x7f02017f;
		public static final int intelligent_group_button_disable=0x7f020180;
		public static final int intelligent_group_button_normal=0x7f020181;
		public static final int intelligent_group_button_pressed=0x7f020182;
		public static final int intelligent_group_drawable=0x7f020183;
		public static final int iphone_style_bg=0x7f020184;
		public static final int iphone_style_fg=0x7f020185;
		public static final int item_back_drawable=0x7f020186;
		public static final int item_bg_null=0x7f020187;
		public static final int item_mask=0x7f020188;
		public static final int j1=0x7f020189;
		public static final int j2=0x7f02018a;
		public static final int label_btn_selector=0x7f02018b;
		public static final int label_item_bg=0x7f02018c;
		public static final int label_tab_move=0x7f02018d;
		public static final int label_top_bg=0x7f02018e;
		public static final int launcher_folder_addcontent=0x7f02018f;
		public static final int launcher_folder_header=0x7f020190;
		public static final int launcher_folder_tail=0x7f020191;
		public static final int launcher_folderscroller_content=0x7f020192;
		public static final int launcher_list_view_selector=0x7f020193;
		public static final int left_black_btn_bg_normal=0x7f020194;
		public static final int left_black_btn_bg_pressed=0x7f020195;
		public static final int left_black_btn_bg_selector=0x7f020196;
		public static final int left_btn_bg_norlmal=0x7f020197;
		public static final int left_btn_bg_pressedl=0x7f020198;
		public static final int left_btn_bg_selector=0x7f020199;
		public static final int left_slide_preview=0x7f02019a;
		public static final int line_below_weather=0x7f02019b;
		public static final int list_selector_pressed=0x7f02019c;
		public static final int little_ad_bg=0x7f02019d;
		public static final int little_tools=0x7f02019e;
		public static final int live_weather_icon=0x7f02019f;
		public static final int livefolder_box_launcher_top=0x7f0201a0;
		public static final int loading_apk=0x7f0201a1;
		public static final int loading_hint_dialog_bg=0x7f0201a2;
		public static final int loading_hint_progress=0x7f0201a3;
		public static final int loading_progress_view=0x7f0201a4;
		public static final int local_use_btn_long_normal=0x7f0201a5;
		public static final int local_use_btn_long_pressed=0x7f0201a6;
		public static final int local_use_btn_long_selecotr=0x7f0201a7;
		public static final int locat=0x7f0201a8;
		public static final int lock_icon=0x7f0201a9;
		public static final int magnifying_glass=0x7f0201aa;
		public static final int main_ad_bg=0x7f0201ab;
		public static final int main_menu_find=0x7f0201ac;
		public static final int main_menu_find_normal=0x7f0201ad;
		public static final int main_menu_find_pressed=0x7f0201ae;
		public static final int main_menu_home=0x7f0201af;
		public static final int main_menu_home_normal=0x7f0201b0;
		public static final int main_menu_home_pressed=0x7f0201b1;
		public static final int main_menu_more=0x7f0201b2;
		public static final int main_menu_more_normal=0x7f0201b3;
		public static final int main_menu_more_pressed=0x7f0201b4;
		public static final int mark_download_bg=0x7f0201b5;
		public static final int mark_recommand_bg=0x7f0201b6;
		public static final int mark_using_bg=0x7f0201b7;
		public static final int menu_bar_major_operation_item_bg=0x7f0201b8;
		public static final int menu_bar_major_operation_item_bg_pressed=0x7f0201b9;
		public static final int menu_major_btn_selector=0x7f0201ba;
		public static final int mini_workspace_full_bg=0x7f0201bb;
		public static final int miniworkspace_bg=0x7f0201bc;
		public static final int minus=0x7f0201bd;
		public static final int missed_call=0x7f0201be;
		public static final int more=0x7f0201bf;
		public static final int more_button_arrge_icon=0x7f0201c0;
		public static final int more_button_arrge_icon_pressed=0x7f0201c1;
		public static final int more_button_hide_icon=0x7f0201c2;
		public static final int more_button_hideorshow_menu=0x7f0201c3;
		public static final int more_button_hideorshow_menu_pressed=0x7f0201c4;
		public static final int more_button_panel_background=0x7f0201c5;
		public static final int more_button_smart_group=0x7f0201c6;
		public static final int more_button_smart_group_pressed=0x7f0201c7;
		public static final int name_txt_bg=0x7f0201c8;
		public static final int native_widget_onekeyclean_preview=0x7f0201c9;
		public static final int nearme_tab_focus=0x7f0201ca;
		public static final int nearme_tab_unfocus=0x7f0201cb;
		public static final int nearme_tab_widget_divider=0x7f0201cc;
		public static final int nearme_tab_widget_icon__new=0x7f0201cd;
		public static final int nearme_toast_bg=0x7f0201ce;
		public static final int nearmepay_activity_bold_devide_line=0x7f0201cf;
		public static final int nearmepay_activity_title_bar=0x7f0201d0;
		public static final int nearmepay_activity_title_button_normal=0x7f0201d1;
		public static final int nearmepay_activity_title_button_pressed=0x7f0201d2;
		public static final int nearmepay_activity_title_button_selector=0x7f0201d3;
		public static final int nearmepay_alpha=0x7f0201d4;
		public static final int nearmepay_background_null=0x7f0201d5;
		public static final int nearmepay_center_background=0x7f0201d6;
		public static final int nearmepay_dialog_bg=0x7f0201d7;
		public static final int nearmepay_dialog_button_bg=0x7f0201d8;
		public static final int nearmepay_dialog_recharge_bg=0x7f0201d9;
		public static final int nearmepay_dialog_recharge_bn_normal=0x7f0201da;
		public static final int nearmepay_dialog_recharge_bn_pressed=0x7f0201db;
		public static final int nearmepay_dialog_recharge_button_selector=0x7f0201dc;
		public static final int nearmepay_dialog_recharge_devider=0x7f0201dd;
		public static final int nearmepay_err_page_button_selector=0x7f0201de;
		public static final int nearmepay_err_page_normal=0x7f0201df;
		public static final int nearmepay_err_page_pressed=0x7f0201e0;
		public static final int nearmepay_happy_iv=0x7f0201e1;
		public static final int nearmepay_mini_loading_01=0x7f0201e2;
		public static final int nearmepay_mini_loading_02=0x7f0201e3;
		public static final int nearmepay_mini_loading_03=0x7f0201e4;
		public static final int nearmepay_mini_loading_04=0x7f0201e5;
		public static final int nearmepay_mini_loading_05=0x7f0201e6;
		public static final int nearmepay_mini_loading_06=0x7f0201e7;
		public static final int nearmepay_mini_loading_07=0x7f0201e8;
		public static final int nearmepay_mini_loading_08=0x7f0201e9;
		public static final int nearmepay_no_net_err=0x7f0201ea;
		public static final int nearmepay_recharge_close_bn=0x7f0201eb;
		public static final int nearmepay_sad_iv=0x7f0201ec;
		public static final int nearmepay_toast_title_bg=0x7f0201ed;
		public static final int net_image_progress_layer_list=0x7f0201ee;
		public static final int new_install_prefix=0x7f0201ef;
		public static final int new_iphone_style_bg=0x7f0201f0;
		public static final int new_iphone_style_mask=0x7f0201f1;
		public static final int newpage_bg=0x7f0201f2;
		public static final int next_recommend_normal=0x7f0201f3;
		public static final int next_recommend_pressed=0x7f0201f4;
		public static final int next_recommend_selector=0x7f0201f5;
		public static final int next_recommend_unenable=0x7f0201f6;
		public static final int no1=0x7f0201f7;
		public static final int no2=0x7f0201f8;
		public static final int no3=0x7f0201f9;
		public static final int no_net_icon=0x7f0201fa;
		public static final int olab_back=0x7f0201fb;
		public static final int olab_back_press=0x7f0201fc;
		public static final int olab_back_selector=0x7f0201fd;
		public static final int oppo_activity_title_bar=0x7f0201fe;
		public static final int oppo_alert_dialog_button_normal=0x7f0201ff;
		public static final int oppo_alert_dialog_button_pressed=0x7f020200;
		public static final int oppo_back_search=0x7f020201;
		public static final int oppo_back_search_normal=0x7f020202;
		public static final int oppo_back_search_pressed=0x7f020203;
		public static final int oppo_divider_horizontal_dark_opaque=0x7f020204;
		public static final int oppo_list_selector_background=0x7f020205;
		public static final int oppo_list_selector_background_disabled=0x7f020206;
		public static final int oppo_list_selector_background_focus=0x7f020207;
		public static final int oppo_list_selector_background_longpress=0x7f020208;
		public static final int oppo_list_selector_background_pressed=0x7f020209;
		public static final int oppo_list_selector_background_transition=0x7f02020a;
		public static final int oppo_loading_dialog_bg=0x7f02020b;
		public static final int oppo_option_menu_bar_major_operation_background=0x7f02020c;
		public static final int oppo_popup_alertdialog_content_full=0x7f02020d;
		public static final int oppo_popup_alertdialog_list_area=0x7f02020e;
		public static final int oppo_progress_medium_white=0x7f02020f;
		public static final int oppo_scrollbar_handle_vertical=0x7f020210;
		public static final int oppo_search_text_btn=0x7f020211;
		public static final int oppo_search_widget_preview=0x7f020212;
		public static final int oppo_spinner_white_48=0x7f020213;
		public static final int oppo_springlistviewbackground=0x7f020214;
		public static final int oppo_text_btn_search_dialog_default=0x7f020215;
		public static final int oppo_text_btn_search_dialog_pressed=0x7f020216;
		public static final int oppo_text_cursor_default=0x7f020217;
		public static final int oppo_textfield_search=0x7f020218;
		public static final int oppo_textfield_search_default=0x7f020219;
		public static final int oppo_textfield_search_pressed=0x7f02021a;
		public static final int oppo_textfield_search_selected=0x7f02021b;
		public static final int oppo_workspace_shadow_bg_bottom=0x7f02021c;
		public static final int oppo_workspace_shadow_bg_top=0x7f02021d;
		public static final int ota_update=0x7f02021e;
		public static final int overcast=0x7f02021f;
		public static final int pageindicator_bar=0x7f020220;
		public static final int pageindicator_bg=0x7f020221;
		public static final int pic_password=0x7f020222;
		public static final int point2=0x7f020223;
		public static final int popup_alertdialog_bottom_area=0x7f020224;
		public static final int popup_alertdialog_button_area=0x7f020225;
		public static final int popup_alertdialog_content_area=0x7f020226;
		public static final int popup_alertdialog_list_area=0x7f020227;
		public static final int popup_alertdialog_list_area_with_bottom=0x7f020228;
		public static final int popup_alertdialog_title_bar=0x7f020229;
		public static final int praise_bg_normal=0x7f02022a;
		public static final int praise_bg_pressed=0x7f02022b;
		public static final int praise_button_selector=0x7f02022c;
		public static final int praise_pressed=0x7f02022d;
		public static final int praise_selector=0x7f02022e;
		public static final int praise_times_bg=0x7f02022f;
		public static final int praise_toast_bg=0x7f020230;
		public static final int preview_card=0x7f020231;
		public static final int preview_classic=0x7f020232;
		public static final int preview_cubic=0x7f020233;
		public static final int preview_default_bg=0x7f020234;
		public static final int preview_error_bg=0x7f020235;
		public static final int preview_liveweather_none=0x7f020236;
		public static final int preview_liveweather_realweather=0x7f020237;
		public static final int previewcard_additem=0x7f020238;
		public static final int previewcard_additem_press=0x7f020239;
		public static final int previewcard_background=0x7f02023a;
		public static final int previewcard_background_default=0x7f02023b;
		public static final int previewcard_current_defaultpage=0x7f02023c;
		public static final int previewcard_defaultpage=0x7f02023d;
		public static final int previewcard_defaultpage_press=0x7f02023e;
		public static final int previewcard_delete_page=0x7f02023f;
		public static final int previewcard_delete_page_press=0x7f020240;
		public static final int progress_bar=0x7f020241;
		public static final int progress_bar_bg=0x7f020242;
		public static final int progress_bar_layer_list=0x7f020243;
		public static final int progress_bg=0x7f020244;
		public static final int progress_default=0x7f020245;
		public static final int progress_default_background=0x7f020246;
		public static final int progress_default_selector=0x7f020247;
		public static final int progress_rotate_view=0x7f020248;
		public static final int progress_view_bg=0x7f020249;
		public static final int progressbar_outterline=0x7f02024a;
		public static final int progressimg=0x7f02024b;
		public static final int push_box_bg=0x7f02024c;
		public static final int query_logo_normal=0x7f02024d;
		public static final int query_textfield=0x7f02024e;
		public static final int query_textfield_search_pressed=0x7f02024f;
		public static final int query_txt_default=0x7f020250;
		public static final int query_txt_pressed=0x7f020251;
		public static final int rain=0x7f020252;
		public static final int rain_icon=0x7f020253;
		public static final int ranking_btn_bg=0x7f020254;
		public static final int ranking_green=0x7f020255;
		public static final int ranking_orange=0x7f020256;
		public static final int rate_star_small_half=0x7f020257;
		public static final int rate_star_small_off=0x7f020258;
		public static final int rate_star_small_on=0x7f020259;
		public static final int ratingbar_small=0x7f02025a;
		public static final int reply_bg=0x7f02025b;
		public static final int restore_history_button_disable=0x7f02025c;
		public static final int restore_history_button_normal=0x7f02025d;
		public static final int restore_history_button_pressed=0x7f02025e;
		public static final int restore_history_drawable=0x7f02025f;
		public static final int right_black_btn_bg_normal=0x7f020260;
		public static final int right_black_btn_bg_pressed=0x7f020261;
		public static final int right_black_btn_bg_selector=0x7f020262;
		public static final int right_btn_bg_normal=0x7f020263;
		public static final int right_btn_bg_pressed=0x7f020264;
		public static final int right_btn_bg_selector=0x7f020265;
		public static final int right_slide_preview=0x7f020266;
		public static final int rotate_arrow=0x7f020267;
		public static final int rotate_circle_normal=0x7f020268;
		public static final int sandy=0x7f020269;
		public static final int search=0x7f02026a;
		public static final int search2=0x7f02026b;
		public static final int search_app_icon=0x7f02026c;
		public static final int search_border=0x7f02026d;
		public static final int search_btn_normal=0x7f02026e;
		public static final int search_btn_pressed=0x7f02026f;
		public static final int search_btn_selector=0x7f020270;
		public static final int search_divider_line=0x7f020271;
		public static final int search_floater=0x7f020272;
		public static final int search_icon=0x7f020273;
		public static final int search_image_normal=0x7f020274;
		public static final int search_image_pressed=0x7f020275;
		public static final int search_normal=0x7f020276;
		public static final int search_pressed=0x7f020277;
		public static final int search_selector=0x7f020278;
		public static final int searchpreview=0x7f020279;
		public static final int selector_btn=0x7f02027a;
		public static final int selector_common_button=0x7f02027b;
		public static final int selector_more_button_arrge_icon=0x7f02027c;
		public static final int selector_more_button_hideorshow_menu=0x7f02027d;
		public static final int selector_more_button_smart_group=0x7f02027e;
		public static final int selector_setting_launcher_btn=0x7f02027f;
		public static final int selector_setting_screen_btn=0x7f020280;
		public static final int selector_setting_system_btn=0x7f020281;
		public static final int selector_setting_theme_btn=0x7f020282;
		public static final int selector_setting_wallpaper_btn=0x7f020283;
		public static final int selector_setting_widget_btn=0x7f020284;
		public static final int send_normal=0x7f020285;
		public static final int send_pressed=0x7f020286;
		public static final int send_selector=0x7f020287;
		public static final int set_animation=0x7f020288;
		public static final int set_default=0x7f020289;
		public static final int set_feedback=0x7f02028a;
        
        public static final int normal = 0x7f02032F;
        public static final int oppo_collapsitem_bg = 0x7f020335;
        public static final int pressed = 0x7f020332;
    }

    public static final class anim {
        public static final int activity_open_enter=0x7f050000;
        public static final int activity_open_exit=0x7f050001;
        public static final int ampm=0x7f050002;
        public static final int anim_close=0x7f050003;
        public static final int anim_open=0x7f050004;
        public static final int blur_bg_fade_in=0x7f050005;
        public static final int cloud_set1=0x7f050006;
        public static final int cloud_set2=0x7f050007;
        public static final int cloud_set3=0x7f050008;
        public static final int cloud_set4=0x7f050009;
        public static final int cloud_set5=0x7f05000a;
        public static final int cloud_set6=0x7f05000b;
        public static final int cloud_set7=0x7f05000c;
        public static final int data=0x7f05000d;
        public static final int dialog_slide_down=0x7f05000e;
        public static final int dialog_slide_up=0x7f05000f;
        public static final int dot_set1=0x7f050010;
        public static final int dot_set10=0x7f050011;
        public static final int dot_set2=0x7f050012;
        public static final int dot_set3=0x7f050013;
        public static final int dot_set4=0x7f050014;
        public static final int dot_set5=0x7f050015;
        public static final int dot_set6=0x7f050016;
        public static final int dot_set7=0x7f050017;
        public static final int dot_set8=0x7f050018;
        public static final int dot_set9=0x7f050019;
        public static final int empty_bottle_anim=0x7f05001a;
        public static final int event_down=0x7f05001b;
        public static final int fade_in_fast=0x7f05001c;
        public static final int fade_out_fast=0x7f05001d;
        public static final int folder_icon_show=0x7f05001e;
        public static final int frost_set1=0x7f05001f;
        public static final int frost_set2=0x7f050020;
        public static final int frost_set3=0x7f050021;
        public static final int frost_set4=0x7f050022;
        public static final int frost_set_r1=0x7f050023;
        public static final int frost_set_r2=0x7f050024;
        public static final int frost_set_r3=0x7f050025;
        public static final int hide_view_down_up=0x7f050026;
        public static final int hours_tens=0x7f050027;
        public static final int hours_units=0x7f050028;
        public static final int launcher_in=0x7f050029;
        public static final int mins_tens=0x7f05002a;
        public static final int mins_units=0x7f05002b;
        public static final int nearmepay_mini_loading_animation=0x7f05002c;
        public static final int oppo_accelerate_interpolator=0x7f05002d;
        public static final int oppo_close_slide_enter=0x7f05002e;
        public static final int oppo_close_slide_exit=0x7f05002f;
        public static final int oppo_decelerate_interpolator=0x7f050030;
        public static final int oppo_open_slide_enter=0x7f050031;
        public static final int oppo_open_slide_exit=0x7f050032;
        public static final int push_bottom_in=0x7f050033;
        public static final int push_bottom_out=0x7f050034;
        public static final int rain_cloud2_set=0x7f050035;
        public static final int rain_cloud3_set=0x7f050036;
        public static final int rain_cloud4_set=0x7f050037;
        public static final int rain_cloud5_set=0x7f050038;
        public static final int rain_cloud6_set=0x7f050039;
        public static final int rain_dot_set1=0x7f05003a;
        public static final int rain_dot_set2=0x7f05003b;
        public static final int rain_dot_set3=0x7f05003c;
        public static final int rain_drop_set1=0x7f05003d;
        public static final int rain_drop_set2=0x7f05003e;
        public static final int rain_drop_set3=0x7f05003f;
        public static final int rain_drop_set4=0x7f050040;
        public static final int rain_fall_set1=0x7f050041;
        public static final int rain_fall_set2=0x7f050042;
        public static final int rain_fall_set3=0x7f050043;
        public static final int rain_fall_set4=0x7f050044;
        public static final int rain_fall_set5=0x7f050045;
        public static final int rain_fall_set6=0x7f050046;
        public static final int rain_fall_set7=0x7f050047;
        public static final int rain_fall_set8=0x7f050048;
        public static final int rain_fall_set9=0x7f050049;
        public static final int rotate_shrink=0x7f05004a;
        public static final int rotate_spread=0x7f05004b;
        public static final int scale_big=0x7f05004c;
        public static final int scale_small=0x7f05004d;
        public static final int search_fade_in=0x7f05004e;
        public static final int search_fade_out=0x7f05004f;
        public static final int show_view_up_down=0x7f050050;
        public static final int slide_bottom_in_slow=0x7f050051;
        public static final int slide_bottom_out=0x7f050052;
        public static final int slide_down_out=0x7f050053;
        public static final int slide_in_left=0x7f050054;
        public static final int slide_in_right=0x7f050055;
        public static final int slide_left_right=0x7f050056;
        public static final int slide_out_left=0x7f050057;
        public static final int slide_out_right=0x7f050058;
        public static final int slide_right_left=0x7f050059;
        public static final int slide_up_in=0x7f05005a;
        public static final int snow_cloud_set1=0x7f05005b;
        public static final int snow_cloud_set2=0x7f05005c;
        public static final int snow_cloud_set3=0x7f05005d;
        public static final int snow_cloud_set4=0x7f05005e;
        public static final int snow_set1=0x7f05005f;
        public static final int snow_set10=0x7f050060;
        public static final int snow_set11=0x7f050061;
        public static final int snow_set12=0x7f050062;
        public static final int snow_set13=0x7f050063;
        public static final int snow_set14=0x7f050064;
        public static final int snow_set15=0x7f050065;
        public static final int snow_set16=0x7f050066;
        public static final int snow_set17=0x7f050067;
        public static final int snow_set18=0x7f050068;
        public static final int snow_set19=0x7f050069;
        public static final int snow_set2=0x7f05006a;
        public static final int snow_set3=0x7f05006b;
        public static final int snow_set4=0x7f05006c;
        public static final int snow_set5=0x7f05006d;
        public static final int snow_set6=0x7f05006e;
        public static final int snow_set7=0x7f05006f;
        public static final int snow_set8=0x7f050070;
        public static final int snow_set9=0x7f050071;
        public static final int sun_halo_set1=0x7f050072;
        public static final int sun_halo_set2=0x7f050073;
        public static final int sun_halo_set3=0x7f050074;
        public static final int sun_sun_set1=0x7f050075;
        public static final int sun_sun_set2=0x7f050076;
        public static final int sun_sun_set3=0x7f050077;
        public static final int sun_sun_set4=0x7f050078;
        public static final int weather_line=0x7f050079;
        public static final int weather_mark_dou=0x7f05007a;
        public static final int weather_up=0x7f05007b;
    }

    public static final class array {
        public static final int Municipalities=0x7f0c000b;
        public static final int ProvincialCounties=0x7f0c000c;
        public static final int abbr_week_labels=0x7f0c0027;
        public static final int all_province=0x7f0c001e;
        public static final int base_uv_description=0x7f0c0031;
        public static final int base_wind_direction=0x7f0c002f;
        public static final int chinese_cal_anni=0x7f0c0019;
        public static final int chinese_day_number=0x7f0c0016;
        public static final int chinese_jieqi=0x7f0c0018;
        public static final int chinese_leap_month=0x7f0c0017;
        public static final int chinese_lunar_anni=0x7f0c001a;
        public static final int chinese_month=0x7f0c0011;
        public static final int chinese_month_number=0x7f0c0015;
        public static final int chinese_other_cal_anni=0x7f0c001b;
        public static final int chineseanimals=0x7f0c0012;
        public static final int chinesegan=0x7f0c0013;
        public static final int chinesenumber=0x7f0c0010;
        public static final int chineseten=0x7f0c000f;
        public static final int chinesezhi=0x7f0c0014;
        public static final int city_name=0x7f0c0028;
        public static final int clothing_suggestion_description=0x7f0c0022;
        public static final int clothing_suggestion_title=0x7f0c0021;
        public static final int customer_apps=0x7f0c003e;
        public static final int customer_show_apps=0x7f0c0040;
        public static final int customer_widgets=0x7f0c003f;
        public static final int default_city_list=0x7f0c002c;
        public static final int dev_city=0x7f0c001c;
        public static final int dev_province=0x7f0c001d;
        public static final int dynamic_wallpaper_tab_str=0x7f0c0009;
        public static final int folder_name_for_userfolder=0x7f0c0044;
        public static final int font_tab_str=0x7f0c0008;
        public static final int free_weather_tab_str=0x7f0c0001;
        public static final int google_clsname=0x7f0c0048;
        public static final int google_pkgname=0x7f0c0047;
        public static final int group_name_for_google_apps=0x7f0c0041;
        public static final int group_name_for_group=0x7f0c0043;
        public static final int group_name_for_tools=0x7f0c0042;
        public static final int hide_app_packagename=0x7f0c004a;
        public static final int hide_gowidget=0x7f0c0049;
        public static final int inlay_wallpapers=0x7f0c0050;
        public static final int inlay_wallpapers_name=0x7f0c0051;
        public static final int inlay_wallpapers_thumb=0x7f0c0052;
        public static final int label_array=0x7f0c0003;
        public static final int label_tab_str=0x7f0c0002;
        public static final int live_weather_tab_str=0x7f0c0007;
        public static final int liveweather_bind_wallpaper=0x7f0c003b;
        public static final int lock_tab_str=0x7f0c0006;
        public static final int lockscreen_direction_descriptions=0x7f0c0033;
        public static final int lockscreen_target_descriptions_with_camera=0x7f0c0035;
        public static final int lockscreen_targets_with_camera=0x7f0c0034;
        public static final int month=0x7f0c0037;
        public static final int more_button_effect_setting_items=0x7f0c0054;
        public static final int oppo_widget=0x7f0c0039;
        public static final int other_show_items=0x7f0c0020;
        public static final int packageShield=0x7f0c003d;
        public static final int packageStrings=0x7f0c003c;
        public static final int ranking_array=0x7f0c0004;
        public static final int re_cityname=0x7f0c0029;
        public static final int renderscript_widget=0x7f0c003a;
        public static final int show_set_item=0x7f0c0026;
        public static final int sort_icon_dialog_items=0x7f0c0053;
        public static final int spcity_name=0x7f0c002a;
        public static final int spcity_prename=0x7f0c002b;
        public static final int special_list=0x7f0c004f;
        public static final int special_locate_address=0x7f0c000d;
        public static final int specialicons_indefaultheme=0x7f0c0055;
        public static final int switchNames=0x7f0c000a;
        public static final int theme_tab_str=0x7f0c0000;
        public static final int thirdpart_clsname=0x7f0c0046;
        public static final int thirdpart_pkgname=0x7f0c0045;
        public static final int tool_name_array=0x7f0c004e;
        public static final int update_frequencys=0x7f0c002d;
        public static final int upper_city_special_locate_address=0x7f0c000e;
        public static final int uv_description=0x7f0c0032;
        public static final int uv_names=0x7f0c0025;
        public static final int uv_suggestion_description=0x7f0c0024;
        public static final int uv_suggestion_title=0x7f0c0023;
        public static final int wallpaper_tab_str=0x7f0c0005;
        public static final int warn_weather_type=0x7f0c002e;
        public static final int weather_show_type_items=0x7f0c001f;
        public static final int week_day=0x7f0c0036;
        public static final int widget_display=0x7f0c0038;
        public static final int wind_direction=0x7f0c0030;
        public static final int workspace_effect_item_classes=0x7f0c004d;
        public static final int workspace_effect_item_thumbnails=0x7f0c004b;
        public static final int workspace_effect_items=0x7f0c004c;
    }

    public static final class attr {
        public static final int OppoSwitch=0x7f010095;
        public static final int arrow=0x7f0100a5;
        public static final int arrowVisibilty=0x7f0100a6;
        public static final int author=0x7f010043;
        public static final int blurColor=0x7f010053;
        public static final int bottomChevronDrawable=0x7f010032;
        public static final int cellCountX=0x7f01003f;
        public static final int cellCountY=0x7f010040;
        public static final int cellHeight=0x7f01004b;
        public static final int cellWidth=0x7f01004a;
        public static final int centerX=0x7f01003b;
        public static final int centerY=0x7f01003c;
        public static final int className=0x7f010069;
        public static final int clingFocusedX=0x7f010067;
        public static final int clingFocusedY=0x7f010068;
        public static final int clsName=0x7f010045;
        public static final int collapsEnabled=0x7f01008d;
        public static final int container=0x7f01006b;
        public static final int content=0x7f010008;
        public static final int crossEnabled=0x7f010091;
        public static final int defaultErrorPic=0x7f010001;
        public static final int defaultScreen=0x7f01003e;
        public static final int detail_preview_item_space=0x7f010019;
        public static final int detail_preview_item_width=0x7f010018;
        public static final int direction=0x7f01003d;
        public static final int directionDescriptions=0x7f01002c;
        public static final int dividerItemHeight=0x7f01008f;
        public static final int dragdrop_background=0x7f01008c;
        public static final int evenItemColor=0x7f010093;
        public static final int feedbackCount=0x7f010038;
        public static final int fillDivider=0x7f01008e;
        public static final int folderTitle=0x7f010074;
        public static final int gallery_item_space=0x7f01001b;
        public static final int gallery_item_width=0x7f01001a;
        public static final int galley_is_page_point_visible=0x7f01001c;
        public static final int handleDrawable=0x7f01002d;
        public static final int handleDrawableHighLight=0x7f01002e;
        public static final int hasCheckMark=0x7f01009e;
        public static final int has_detail=0x7f010009;
        public static final int has_title=0x7f010014;
        public static final int haveShadow=0x7f010089;
        public static final int heightGap=0x7f01004d;
        public static final int hitRadius=0x7f010035;
        public static final int horizontalOffset=0x7f01003a;
        public static final int icon=0x7f010071;
        public static final int iconThumb=0x7f010044;
        public static final int init_scale_x=0x7f010002;
        public static final int internalspace_between_point=0x7f010084;
        public static final int isOppoWidget=0x7f010076;
        public static final int isPrivatePage=0x7f010075;
        public static final int is_title_visible=0x7f01001d;
        public static final int itemIcon=0x7f01009f;
        public static final int itemIconVisibilty=0x7f0100a0;
        public static final int itemSubTitle=0x7f0100a3;
        public static final int itemSubTitleVisibilty=0x7f0100a4;
        public static final int itemTitle=0x7f0100a1;
        public static final int itemTitleVisibilty=0x7f0100a2;
        public static final int item_expand_height=0x7f01008b;
        public static final int item_normal_height=0x7f01008a;
        public static final int item_space=0x7f010003;
        public static final int item_width=0x7f010004;
        public static final int leftChevronDrawable=0x7f01002f;
        public static final int leftThumb=0x7f010046;
        public static final int left_margin=0x7f01000e;
        public static final int lockAuthor=0x7f01001f;
        public static final int lockDate=0x7f010025;
        public static final int lockDescription=0x7f010020;
        public static final int lockName=0x7f010023;
        public static final int lockResolution=0x7f010026;
        public static final int lockThumbleft=0x7f010021;
        public static final int lockThumbmp4=0x7f010027;
        public static final int lockThumbmp4_en=0x7f010029;
        public static final int lockThumbnail=0x7f01001e;
        public static final int lockThumbnail_en=0x7f010028;
        public static final int lockThumbright=0x7f010022;
        public static final int lockVersion=0x7f010024;
        public static final int maxAppCellCountX=0x7f010061;
        public static final int maxAppCellCountY=0x7f010062;
        public static final int maxGap=0x7f01004e;
        public static final int name=0x7f010042;
        public static final int oddItemColor=0x7f010092;
        public static final int oppoListViewStyle=0x7f010094;
        public static final int outerRadius=0x7f010034;
        public static final int outlineColor=0x7f010054;
        public static final int packageName=0x7f01006a;
        public static final int pageLayoutHeightGap=0x7f010058;
        public static final int pageLayoutPaddingBottom=0x7f01005a;
        public static final int pageLayoutPaddingLeft=0x7f01005b;
        public static final int pageLayoutPaddingRight=0x7f01005c;
        public static final int pageLayoutPaddingTop=0x7f010059;
        public static final int pageLayoutWidthGap=0x7f010057;
        public static final int pageSpacing=0x7f01005d;
        public static final int pageSpacingInMiniMode=0x7f01005e;
        public static final int point_height=0x7f010006;
        public static final int point_space=0x7f010007;
        public static final int point_width=0x7f010005;
        public static final int porterduffMode=0x7f010000;
        public static final int previewThumb=0x7f010048;
        public static final int progress_drawable=0x7f010017;
        public static final int rightChevronDrawable=0x7f010030;
        public static final int rightThumb=0x7f010047;
        public static final int right_margin=0x7f01000f;
        public static final int screen=0x7f01006c;
        public static final int scrollIndicatorPaddingLeft=0x7f01005f;
        public static final int scrollIndicatorPaddingRight=0x7f010060;
        public static final int seekbarbg=0x7f010087;
        public static final int seekbarheight=0x7f010086;
        public static final int seekbaricon=0x7f010088;
        public static final int seekbarwidth=0x7f010085;
        public static final int snapMargin=0x7f010037;
        public static final int sourceImageViewId=0x7f010052;
        public static final int spanX=0x7f01006f;
        public static final int spanY=0x7f010070;
        public static final int springEnabled=0x7f010090;
        public static final int strokeColor=0x7f01004f;
        public static final int strokeTextColor=0x7f010050;
        public static final int strokeWidth=0x7f010051;
        public static final int switchMinWidth=0x7f01009c;
        public static final int switchPadding=0x7f01009d;
        public static final int switchTextAppearance=0x7f01009b;
        public static final int switcherEnabled=0x7f0100a8;
        public static final int switcherOn=0x7f0100a7;
        public static final int switcherVisibilty=0x7f0100a9;
        public static final int tab_item_text_color=0x7f010011;
        public static final int tab_item_text_size=0x7f010013;
        public static final int tab_num=0x7f01000c;
        public static final int tab_title_bg=0x7f01000a;
        public static final int tab_title_str_array=0x7f01000d;
        public static final int targetDescriptions=0x7f01002b;
        public static final int targetDrawables=0x7f01002a;
        public static final int textOff=0x7f010099;
        public static final int textOn=0x7f010098;
        public static final int thumb=0x7f010096;
        public static final int thumbTextPadding=0x7f01009a;
        public static final int title=0x7f010072;
        public static final int title_border_margin=0x7f010016;
        public static final int title_layout=0x7f010015;
        public static final int title_text_color=0x7f010010;
        public static final int title_text_size=0x7f010012;
        public static final int toggleCellsX=0x7f010080;
        public static final int toggleCellsY=0x7f010081;
        public static final int toggleEndPaddingX=0x7f01007d;
        public static final int toggleEndPaddingY=0x7f01007f;
        public static final int toggleSlidPadding=0x7f010082;
        public static final int toggleStartPaddingX=0x7f01007c;
        public static final int toggleStartPaddingY=0x7f01007e;
        public static final int toggleWidthGap=0x7f010083;
        public static final int topChevronDrawable=0x7f010031;
        public static final int top_bg=0x7f01000b;
        public static final int track=0x7f010097;
        public static final int type=0x7f010041;
        public static final int uninstallAppLeftPadding=0x7f010055;
        public static final int uninstallAppTopPadding=0x7f010056;
        public static final int unsettleEventNumBg=0x7f010077;
        public static final int unsettleEventNumBgRightPadding=0x7f010079;
        public static final int unsettleEventNumBgTopPadding=0x7f01007a;
        public static final int unsettleEventNumTextColor=0x7f01007b;
        public static final int unsettleEventNumTextSize=0x7f010078;
        public static final int uri=0x7f010073;
        public static final int verticalOffset=0x7f010039;
        public static final int vibrationDuration=0x7f010036;
        public static final int wallpaper=0x7f010049;
        public static final int waveDrawable=0x7f010033;
        public static final int widgetCellHeightGap=0x7f010064;
        public static final int widgetCellWidthGap=0x7f010063;
        public static final int widgetCountX=0x7f010065;
        public static final int widgetCountY=0x7f010066;
        public static final int widthGap=0x7f01004c;
        public static final int x=0x7f01006d;
        public static final int y=0x7f01006e;
    }

    public static final class bool {
        public static final int atLeastIceCreamSandwich=0x7f0f0000;
        public static final int config_hardwareAccelerated=0x7f0f0001;
        public static final int config_largeHeap=0x7f0f0002;
        public static final int config_workspaceFadeAdjacentScreens=0x7f0f0003;
        public static final int singleLine=0x7f0f0004;
    }

    public static final class color {
        public static final int setting_menu_text_color=0x7f080a00;
        public static final int bubble_dark_background=0x7f080600;
        public static final int calendar_monthday_text_color=0x7f080601;
        public static final int calendar_week_text_color=0x7f080602;
        public static final int smart_group_button=0x7f080603;
        public static final int tab_text_normal_color=0x7f080604;
        public static final int tab_text_pressed_color=0x7f080605;
        public static final int widget_icon_text_color=0x7f080606;
    }

    public static final class dimen {
        public static final int allapps_pagepoint_bottom_margin=0x7f090600;
        public static final int app_icon_drawablePadding=0x7f090601;
        public static final int app_icon_padding_top=0x7f090602;
        public static final int apps_customize_cell_height=0x7f090603;
        public static final int apps_customize_cell_width=0x7f090604;
        public static final int button_bar_height=0x7f090605;
        public static final int calendar_monthday_bitmap_gap=0x7f090606;
        public static final int calendar_monthday_text_size=0x7f090607;
        public static final int calendar_week_text_size=0x7f090608;
        public static final int clean_progress_text_size=0x7f090609;
        public static final int dragViewOffsetX=0x7f09060a;
        public static final int dragViewOffsetY=0x7f09060b;
        public static final int drag_outside_bar_height=0x7f09060c;
        public static final int error_hint_pic_width=0x7f09060d;
        public static final int folder_addicon_bmargin=0x7f09060e;
        public static final int folder_content_item_width=0x7f09060f;
        public static final int folder_content_padding_left=0x7f090610;
        public static final int folder_content_padding_right=0x7f090611;
        public static final int folder_mask_content=0x7f090612;
        public static final int folder_open_name_size=0x7f090613;
        public static final int folder_scroll_paddbottom=0x7f090614;
        public static final int folder_scroll_paddleft=0x7f090615;
        public static final int folder_scroll_paddright=0x7f090616;
        public static final int folder_selected_size=0x7f090617;
        public static final int folder_tail_height=0x7f090618;
        public static final int folder_title_height=0x7f090619;
        public static final int keyboard_num_textsize=0x7f09061a;
        public static final int keyboard_word_textsize=0x7f09061b;
        public static final int menu_dialog_line_padding_left=0x7f09061c;
        public static final int menu_dialog_line_padding_margin=0x7f09061d;
        public static final int menu_dialog_line_padding_top=0x7f09061e;
        public static final int menu_dialog_line_width=0x7f09061f;
        public static final int page_point_bottom_margin=0x7f090620;
        public static final int password_pic_width=0x7f090621;
        public static final int scroll_zone=0x7f090622;
        public static final int thumbnail_icon_size=0x7f090623;
        public static final int toggle_preview_image_height=0x7f090624;
        public static final int toggle_preview_image_padding_bottom=0x7f090625;
        public static final int toggle_preview_image_padding_left=0x7f090626;
        public static final int toggle_preview_image_padding_right=0x7f090627;
        public static final int toggle_preview_image_padding_top=0x7f090628;
        public static final int toggle_preview_image_width=0x7f090629;
        public static final int uninstall_app_icon_height=0x7f09062a;
        public static final int uninstall_app_icon_width=0x7f09062b;
        public static final int white_list_content_height=0x7f09062c;
        public static final int white_list_content_height_small=0x7f09062d;
        public static final int widget_icon_text_size=0x7f09062e;
        public static final int preview_card_icon_size=0x7f090a00;
    }
}
