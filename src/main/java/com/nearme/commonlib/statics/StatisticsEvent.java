/*
 * Holds the numeric event codes that the app reports through StatisticsProxy, grouped by screen or
 * menu under comment banners. Some codes are declared as int and others as String, and that type
 * decides which onEvent overload a caller uses. StatisticsProxy.onEvent(Context, int) turns an int
 * into its decimal text with String.valueOf. So DESKTOP_THEME = 20001 and the String FOLDER_ADD =
 * "20005" both reach the services as plain digit strings. Because both forms end up as text, a new
 * code must not reuse any existing number in either form, or two events would merge in the
 * reports.
 */
package com.nearme.commonlib.statics;

/**
 * 统计代码枚举类
 */
public class StatisticsEvent {

    /**
     * Private and empty so the class is never instantiated; it is used only through its static
     * constants.
     */
    private StatisticsEvent() {
    }

    /**
     * 第三方预安装
     */
    public static final int CLICK_FREE_INSTALLATION_APP = 80001;


    //////////////////////////////////////默认快捷方式删除及点击错误统计///////////////////////////////////////////////////////////////////////////
    /**
     * 快捷方式-主题
     */
    public static final String DEFAULT_SHORTCUTS_DEL_THEME = "20020";

    /**
     * 快捷方式-微博
     */
    public static final String DEFAULT_SHORTCUTS_DEL_WEIBO = "20021";

    /**
     * 快捷方式-微信
     */
    public static final String DEFAULT_SHORTCUTS_DEL_WEIXIN = "20022";

    /**
     * 快捷方式-QQ
     */
    public static final String DEFAULT_SHORTCUTS_DEL_QQ = "20023";

    /**
     * 快捷方式-照相机
     */
    public static final String DEFAULT_SHORTCUTS_DEL_CAMERA = "20024";

    /**
     * 快捷方式-系统设置
     */
    public static final String DEFAULT_SHORTCUTS_DEL_SYSTEM_SETTING = "20025";

    /**
     * 快捷方式-电话
     */
    public static final String DEFAULT_SHORTCUTS_DEL_CALL = "20026";

    /**
     * 快捷方式-联系人
     */
    public static final String DEFAULT_SHORTCUTS_DEL_CONTACTS = "20027";

    /**
     * 快捷方式-彩信
     */
    public static final String DEFAULT_SHORTCUTS_DEL_MMS = "20028";

    /**
     * 快捷方式-浏览器
     */
    public static final String DEFAULT_SHORTCUTS_DEL_BROWSER = "20029";

    /**
     * 快捷方式-搜索
     */
    public static final String DEFAULT_SHORTCUTS_DEL_WIDGET_SEARCH = "20018";
    /**
     * 快捷方式-天气
     */
    public static final String DEFAULT_SHORTCUTS_DEL_WIDGET_WEATHER = "20017";
    /**
     * 快捷方式-一键清理
     */
    public static final String DEFAULT_SHORTCUTS_DEL_WIDGET_ONEKEYCLEAN = "20019";
    /**
     * 快捷方式-切换行业
     */
    public static final String DEFAULT_SHORTCUTS_DEL_WIDGET_SWITCHPRO = "20016";
    ////////////////////////////////////////桌面导航条//////////////////////////////////////////////////////////////////////////
    /**
     * 导航条_当前主菜单
     */
    public static final String EXPAND_BAR_MAIN_MENU_INDEX = "20030";
    /**
     * 导航条_电话
     */
    public static final String EXPAND_BAR_CALL = "20011";
    /**
     * 导航条_通讯录
     */
    public static final String EXPAND_BAR_CONTACTS = "20012";
    /**
     * 导航条_主菜单
     */
    public static final String EXPAND_BAR_MAIN_MENU = "20013";
    /**
     * 导航条_彩信
     */
    public static final String EXPAND_BAR_MMS = "20014";
    /**
     * 导航条_浏览器
     */
    public static final String EXPAND_BAR_BROWSER = "20015";
    ////////////////////////////////////////一级菜单//////////////////////////////////////////
    /**
     * 一级菜单_主题
     */
    public static final int MENU_THEME = 100100;
    /**
     * 一级菜单_个性化壁纸
     */
    public static final int MENU_WALLPAPER = 100101;

    ////////////////////////////////////////一级菜单_特殊区域//////////////////////////////////////////

    /**
     * 一级菜单_桌面背景
     */
    public static final int LAUNCHER_MENU = 100068;

    /**
     * 一级菜单_屏幕长按
     */
    public static final int DESKTOP_ON_LONG_CLICK = 100069;

    ////////////////////////////////////////二级菜单_特殊区域//////////////////////////////////////////
    /**
     * 二级菜单_点击系统设置_特殊区域
     */
    public static final int MENU_SYSTEM_SETTINGS = 30004;

    /**
     * 二级菜单_点击桌面管理_特殊区域
     */
    public static final int MENU_SCREEN_MANAGE = 30002;

    /**
     * 二级菜单_点击启动设置_特殊区域
     */
    public static final int MENU_LAUNCHER_SETTINGS = 30003;

    /**
     * 二级菜单_点击Widget_特殊区域
     */
    public static final int MENU_WIDGET = 30001;

    ////////////////////////////////////////三级菜单_启动设置_锁屏//////////////////////////////////////////
    /**
     * 锁屏_点击开关
     */
    public static final int LAUNCHER_SETTINGS_LOCK = 40001;
    /**
     * 锁屏_锁屏过快点击回调_开
     */
    public static final int LAUNCHER_SETTINGS_LOCK_ON = 100115;

    /**
     * 锁屏_锁屏过快点击回调_关
     */
    public static final int LAUNCHER_SETTINGS_LOCK_OFF = 100116;

    /**
     * 锁屏_点击开关_开启反馈
     */
    public static final int LAUNCHER_SETTINGS_LOCK_FEEDBACK_ON = 40002;
    /**
     * 锁屏_点击开关_关闭反馈
     */
    public static final int LAUNCHER_SETTINGS_LOCK_FEEDBACK_OFF = 40003;
    /**
     * 锁屏_更改锁屏样式
     */
    public static final int LAUNCHER_SETTINGS_LOCK_STYLE = 40004;

    ////////////////////////////////////////桌面//////////////////////////////////////////

    /**
     * 桌面_选择主题
     */
    public static final int DESKTOP_THEME = 20001;

    /**
     * 桌面_一键清理
     */
    public static final int DESKTOP_ONEKEYCLEAN = 20002;

    /**
     * 桌面_设置
     */
    public static final int DESKTOP_SETTING = 20003;

    /**
     * 桌面_照相机
     */
    public static final int DESKTOP_CAMERA = 20004;

    /**
     * 桌面_文件夹_添加文件夹
     */
    public static final String FOLDER_ADD = "20005";

    /**
     * 桌面_文件夹_编辑文件夹_标题
     */
    public static final String FOLDER_TITLE = "20006";

    /**
     * 桌面_文件夹_编辑文件夹_确定
     */
    public static final String FOLDER_ADD_CONFIRM = "20007";

    /**
     * 桌面_文件夹_编辑文件夹_取消
     */
    public static final String FOLDER_ADD_CANCEL = "20008";

    /**
     * 桌面_菜单
     */
    public static final String DESKTOP_MENU = "20009";

    /**
     * 进入主插件菜单
     */
    public static final String MAINMENU_MENU = "20010";


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 一级菜单_点击非默认桌面栏_图标进行切换_YES
     */
    public static final int SET_DEFAULT_LAUNCHER_ALREADY = 10001;
    /**
     * 一级菜单_点击非默认桌面栏_不切换
     */
    public static final int HIDE_FUNCTION_MENU_ALREADY = 10002;

    /**
     * 一级菜单_点击默认桌面栏_设置NO
     */
    public static final int LAUNCHER_SETTINGS_SET_DEFAULT_LAUNCHER_OFF_CLICK = 10003;

    /**
     * 一级菜单_点击默认桌面栏_设置YES
     */
    public static final int LAUNCHER_SETTINGS_SET_DEFAULT_LAUNCHER_ON_CLICK = 10004;

    /**
     * 一级菜单_点击默认桌面栏_第三方桌面
     */
    public static final int LAUNCHER_SETTINGS_FUNCTION_MENU_ON_CLICK = 10005;

    /**
     * 一级菜单_点击默认桌面栏_安卓桌面
     */
    public static final int LAUNCHER_SETTINGS_FUNCTION_MENU_OFF_CLICK = 10006;

    /**
     * 一级菜单_点击默认桌面栏_弹出对话框自动不提醒直接设置OK
     */
    public static final int LAUNCHER_SETTINGS_SET_DEFAULT_LAUNCHER_AUTO_OK = 10008;

    /**
     * 一级菜单_点击默认桌面栏_弹出对话框自动不提醒直接设置NOT_REMIND
     */
    public static final int LAUNCHER_SETTINGS_SET_DEFAULT_LAUNCHER_AUTO_NOT_REMIND = 10007;

    /**
     * 从设置设为默认桌面成功
     */
    public static final int SET_DEFAULT_LAUNCHER_FROM_SETTINGS = 10014;

    /**
     * 从新手引导设为默认桌面成功
     */
    public static final int SET_DEFAULT_LAUNCHER_FROM_GUIDE = 10015;

    /**
     * 从主界面设为默认桌面成功
     */
    public static final int SET_DEFAULT_LAUNCHER_FROM_HOME = 10016;
    /**
     * 一级菜单_应用列表_点击智能排序
     */
    public static final int APPLIST_SMART = 50001;
    /**
     * 一级菜单_应用列表_点击智能排序分组
     */
    public static final int APPLIST_SMART_GROUP = 50002;
    /**
     * 一级菜单_应用列表_点击恢复智能排序
     */
    public static final int APPLIST_SMART_GROUP_RESUME = 50003;
    /**
     * 一级菜单_应用列表_点击恢复智能排序_取消
     */
    public static final int APPLIST_SMART_CANCEL = 50004;
    /**
     * 一级菜单_应用列表_点击智能排序分组_应用
     */
    public static final int APPLIST_SMART_GROUP_APPLY = 50005;
    /**
     * 一级菜单_应用列表_点击智能排序分组_取消
     */
    public static final int APPLIST_SMART_GROUP_CANCEL = 50006;
    /**
     * 一级菜单_应用列表_点击恢复智能排序_恢复默认排序
     */
    public static final int APPLIST_SMART_GROUP_RESUME_NOW = 50007;
    /**
     * 一级菜单_应用列表_点击恢复智能排序_默认应用列表
     */
    public static final int APPLIST_SMART_GROUP_RESUME_CANCEL = 50008;

    /**
     * 一级菜单_应用列表_点击图标排序
     */
    public static final int APPLIST_ICON_SORT = 50009;

    /**
     * 一级菜单_应用列表_点击图标排序_取消
     */
    public static final int APPLIST_ICON_SORT_CANCEL = 50010;

    /**
     * 一级菜单_应用列表_点击图标排序_默认排序
     */
    public static final int APPLIST_ICON_SORT_BY_DEFAULT = 50011;

    /**
     * 一级菜单_应用列表_点击图标排序_按安装降序排列
     */
    public static final int APPLIST_ICON_SORT_BY_INSTALL_TIME_DESCENDING = 50012;

    /**
     * 一级菜单_应用列表_点击图标排序_按安装升序排列
     */
    public static final int APPLIST_ICON_SORT_BY_INSTALL_TIME_ASCENDING = 50013;

    /**
     * 桌面_切换行业_展开菜单
     */
    public static final int DESKTOP_SWITCHPRO_MORE = 70001;

    /**
     * 桌面_切换行业_收拢菜单
     */
    public static final int DESKTOP_SWITCHPRO_PACKUP = 70002;

    /**
     * 桌面_live_weather_click_weather
     */
    public static final int DESKTOP_LIVE_WEATHER_CLICK_WEATHER = 70003;

    /**
     * 桌面_live_weather_click_location
     */
    public static final int DESKTOP_LIVE_WEATHER_CLICK_LOCATION = 70004;

    /**
     * 桌面_live_weather_click_auto_location
     */
    public static final int DESKTOP_LIVE_WEATHER_CLICK_AUTO_LOCATION = 70005;

    /**
     * 桌面_百度搜索
     */
    public static final int DESKTOP_BAIDU_SEARCH = 70006;

    /*
    * 一级菜单_应用列表_点击应用列表（默认桌面）
    */
    public static final int APPLIST_HOME = 10011;
    /**
     * 一级菜单_应用列表_搜索
     */
    public static final int APPLIST_SEARCH = 10012;
    /**
     * 一级菜单_应用列表_更多
     */
    public static final int APPLIST_MORE = 10013;


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    /*
     * 切图统计名单start
     */
    ////////////////////////////////////////切图///////////////////////////////////////////////

    /**
     * 桌面_切换特效
     */
    public static final int LAUNCHER_TOGGLE_EFFECT = 60004;
    /**
     * 桌面_切换主题
     */
    public static final int LAUNCHER_TOGGLE_THEME = 60005;
    /**
     * 桌面_切换主题_更多
     */
    public static final int LAUNCHER_TOGGLE_THEME_MORE = 60007;
    /**
     * 桌面_切换实时天气
     */
    public static final int LAUNCHER_TOGGLE_LIVE_WEATHER = 60003;

    /**
     * 桌面_切换产品行业
     */
    public static final int LAUNCHER_TOGGLE_WIDGET = 60001;
    /**
     * 桌面_切换壁纸
     */
    public static final int LAUNCHER_TOGGLE_WALLPAPER = 60002;
    /**
     * 桌面_切换实时天气_更多
     */
    public static final int LAUNCHER_TOGGLE_LIVE_WEATHER_MORE = 60006;




    /*
     * 切图统计名单end
     */
////////////////////////////////////启动设置///////////////////////////////////////////////////////////////
    /**
     * 一级菜单_启动设置_特效
     */
    public static final int LAUNCHER_SETTINGS_EFFECT = 100111;
    /**
     * 一级菜单_启动设置_屏幕切换特效
     */
    public static final int LAUNCHER_SETTINGS_SCREEN_SWITCH_EFFECT = 100119;
    /**
     * 一级菜单_启动设置_应用列表切换特效
     */
    public static final int LAUNCHER_SETTINGS_APPLIST_SWITCH_EFFECT = 100120;

    /*
     * 启动设置统计名单start
     */

    /**
     * 点击桌面布局
     */
    public static final int LAUNCHER_SETTINGS_DESKTOP_LAYOUT = 40005;

    /**
     * 桌面栏_ 4x4
     */
    public static final int LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X4 = 40006;

    /**
     * 桌面栏_ 4x5
     */
    public static final int LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X5 = 40007;

    /**
     * 桌面栏_取消
     */
    public static final int LAUNCHER_SETTINGS_DESKTOP_LAYOUT_CANCEL = 40008;

    /**
     * 工具
     */
    public static final int LAUNCHER_SETTINGS_TOOLS = 40009;

    /**
     * 工具_白名单
     */
    public static final int LAUNCHER_SETTINGS_TOOLS_WHITE_LIST = 40010;

    /**
     * 工具_白名单_确定
     */
    public static final int LAUNCHER_SETTINGS_TOOLS_WHITE_LIST_CONFIRM = 40011;

    /**
     * 工具_白名单_取消
     */
    public static final int LAUNCHER_SETTINGS_TOOLS_WHITE_LIST_CANCEL = 40012;


    /**
     * 桌面_启动设置 更新
     */
    public static final int LAUNCHER_SETTINGS_CHECK_UPDATES = 40013;

    /**
     * 桌面_启动设置 反馈
     */
    public static final int LAUNCHER_SETTINGS_FEEDBACK = 40014;

    /**
     * 桌面_启动设置 退出
     */
    public static final int LAUNCHER_SETTINGS_QUIT = 40015;

    /**
     * Unlike the neighbouring 400xx layout codes, which are ints, this constant and the next one
     * are Strings, so callers send them through the String overload of StatisticsProxy.onEvent.
     * The text that reaches the services is the same either way: the int 40006 becomes "40006" on
     * the int path, and this constant is already text.
     */
    public static final String LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X4_ALREADY = "40016";
    /**
     * Comes straight after the 4X4 code in the 400xx sequence; no constant in this class uses the
     * number after it yet.
     */
    public static final String LAUNCHER_SETTINGS_DESKTOP_LAYOUT_4X5_ALREADY = "40017";
    /*
    启动设置统计名单 end
     */


    /**
     * 桌面_新年创意_添加按钮页面
     */
    public static final String SPECIAL_NEW_YEAR = "100003";

    /**
     * 桌面_新年创意_分享按钮页面
     */
    public static final String SPECIAL_NEW_YEAR_SHARE = "100004";

    /**
     * 动态天气
     */
    public static final String LIVE_WEATHER_SNOW = "90001";
    /**
     * The LIVE_WEATHER_ group runs from 90001 to 90008 with no gaps, one code per named weather
     * style plus a cancel code; the doc comment on the first constant covers the whole group.
     */
    public static final String LIVE_WEATHER_RAIN = "90002";
    public static final String LIVE_WEATHER_FOG = "90003";
    public static final String LIVE_WEATHER_SUNNY = "90004";
    /**
     * Like every code in this group it is a String, so it needs no conversion when a caller passes
     * it to StatisticsProxy.onEvent.
     */
    public static final String LIVE_WEATHER_CLOUDY = "90005";
    public static final String LIVE_WEATHER_DANDELION = "90006";
    public static final String LIVE_WEATHER_THUNDERSTORMS = "90007";
    /**
     * Closes the weather group and is sent the same way as the style codes, so the reports tell a
     * cancel apart from a choice only by this distinct value.
     */
    public static final String LIVE_WEATHER_CANCEL = "90008";
}
