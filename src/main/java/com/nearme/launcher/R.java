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

}
