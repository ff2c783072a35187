/*
 * Groups the integer result codes used by the payment code, with the leading digit naming the
 * source: 1xxx input checks, 2xxx unified payment results, 3xxx single sign-on replies, 4xxx SDK
 * faults, 5xxx server faults, 6001 an Alipay failure, 7xxx platform results and 8xxx plugin
 * results. Codes are plain int constants compared by value, and every value in the class is
 * distinct, so a new code must avoid the numbers already taken and should fall in its group's
 * range.
 */
package com.nearme.wappay.util;

/**异常码*/
public class CodeUtil {
    //样例:4000~4999表示：表示:SDK 错误
    public static final int COMMON_ERROR = 4000;
    /**
     * Codes in this group cover failures inside the SDK itself; COMMON_ERROR at 4000 is the
     * generic entry, and 4001 upward name specific causes.
     */
    public static final int XML_PARSE_ERROR = 4001;
    public static final int VERIFYCODE_ERROR = 4002;

    //5000~5999表示：服务器错误
    public static final int SERVER_ERROR = 5001;
    /**
     * The server group starts at 5001, and no constant takes 5000, so SERVER_ERROR serves as the
     * generic server fault.
     */
    public static final int HEADER_VERSION_ERROR = 5002;
    public static final int SERVER_RESPONSE_NULL = 5003;

    //1000~1999表示：表示:输入错误
    //1001~1099: 成功状态码
    //1500~1599: 格式错误
    public static final int STATUS_OK = 1001;
    /**
     * Only 1001 and 1002 sit in the 1001–1099 status block; STATUS_OK marks success rather than
     * belonging to an error group.
     */
    public static final int STATUS_ERROR = 1002;
    /**
     * 1500 is the generic format error and 1501–1504 name the field that failed, a pattern that
     * 1400 and 1401–1404 repeat for missing fields.
     */
    public static final int FMT_ERROR = 1500;
    public static final int FMT_ERROR_USERNAME = 1501;
    public static final int FMT_ERROR_EMAIL = 1502;
    public static final int FMT_ERROR_MOBILE = 1503;
    public static final int FMT_ERROR_PASSWORD = 1504;
    //1600~1699: 范围错误
    public static final int OUT_OF_RANGE = 1600;
    //1200~1299: 身份证错误
    public static final int IDENTIFY_ERROR = 1200;
    //1300~1399: 其他错误
    public static final int CONTAIN_FORBIDEN_WORDS = 1300;
    //1400~1499: 要求填写错误
    public static final int NEED_PARAM = 1400;
    public static final int NEED_USERNAME = 1401;
    public static final int NEED_EMAIL = 1402;
    public static final int NEED_MOBILE = 1403;
    public static final int NEED_PASSWORD = 1404;

    /**3000~3999表示:SSO中网络通信返回码*/
    public static final int SSO_APPLICATION_KEY_ERROR = 3001;
    public static final int SSO_DUPLICATE_USER_ERROR = 3002;
    public static final int SSO_DUPLICATE_EMAIL_ERROR = 3003;
    public static final int SSO_DUPLICATE_MOBILE_ERROR = 3004;
    public static final int SSO_USERNAME_NOT_EXIST = 3005;
    public static final int SSO_EMAIL_NOT_EXIST = 3006;
    public static final int SSO_MOBILE_NOT_EXIST = 3007;
    public static final int SSO_PASSWORD_ERROR = 3008;
    public static final int SSO_SESSION_NOT_EXIST = 3009;
    public static final int SSO_ACCOUNT_IS_LOCKED = 3010;
    public static final int SSO_ACCOUNT_IS_OLDLOCK = 3011;
    public static final int SSO_ACCOUNT_IS_DENIED = 3012;
    public static final int SSO_ACCOUNT_EXCEPTION = 3013;
    public static final int SSO_ACTIVATION_GENERATE_ERROR = 3014;
    public static final int SSO_ACCOUNT_NOT_ACTIVED = 3015;
    /**
     * 3031 stands apart from the consecutive 3001–3015 run.
     */
    public static final int SSO_USERID_NOT_EXISTS = 3031;

    /**7000~7999表示:平台 业务响应码*/
    public static final int ERROR_TIME_OUT = 7001;
    /**
     * 7001–7008 are consecutive; OK_UPGRADE_PLUGIN at 7005 is a success value inside a group of
     * otherwise error-named codes.
     */
    public static final int ERROR_UPGRADE_URL = 7002;
    public static final int ERROR_DOWNLOAD_APK = 7003;
    public static final int ERROR_DOWNLOAD_TIMEOUT = 7004;
    public static final int OK_UPGRADE_PLUGIN = 7005;
    public static final int ERROR_DOWNLOAD_IMPERFECT = 7006;
    public static final int ERROR_TENPAY_ARGUMENT = 7007;
    public static final int ERROR_SDCARD_NO_SPACE = 7008;

    /**8000~8999表示:插件 业务响应码*/
    public static final int PAY_SUCCESS = 8888;
    /**
     * PAY_SUCCESS uses 8888 rather than the next number in sequence, so success cannot be detected
     * by testing a range such as 8001–8011.
     */
    public static final int PAY_FAIL = 8001;
    public static final int PAY_CANCLE = 8002;

    public static final int PAY_OTHER_APP_CALLING= 8003;
    public static final int PAY_HAVE_STARTED= 8004;
    public static final int PAY_APK_UPGRADE= 8005;
    public static final int PAY_PRICE_ERR= 8006;
    public static final int PAY_DOWNLOAD_APK_ERR=8007;
    public static final int PAY_ABNORMAL= 8008;
    public static final int PAY_CHANNEL_ERR= 8009;
    public static final int PAY_INSTALL_PLUGIN= 8010;
    public static final int PAY_REPEAT_ORDER= 8011;
    
    /**
     * 6001 belongs to none of the ranges described in the class comments.
     */
    public static final int ALIPAY_PAY_FAIL = 6001;

    /**2000~2999统一版支付返回结果码 */
    public static final int OPAY_ACCOUNT_NOTEXISTS = 2001;	//帐号不存在
    public static final int OPAY_ACCOUNT_FREEZED = 2002;	//帐号已经被冻结
    public static final int OPAY_OPERATE_CANCEL = 2003;	//取消操作
    public static final int OPAY_ACCOUNT_NOTENOUGH_MONEY = 2004;	//帐号余额不足
    public static final int OPAY_EXCEED_LIMIT = 2005;	//金额超过限额
    public static final int OPAY_TRADE_NOTEXISTS = 2006;	//交易单不存在
    public static final int OPAY_TRADE_EXTSTS = 2007;	//交易单已经存在
    public static final int OPAY_TRADE_PASSWORD_SETTED = 2008;	//支付密码已经设置
    public static final int OPAY_TRADE_PASSOWRD_NOTSET = 2009;	//支付密码还没有设置
    public static final int OPAY_TRADE_PASSWORD_ERROR = 2010;	//支付密码错误
    public static final int OPAY_TRADE_DOING = 2011;	//交易正在进行
    /**
     * DEBITS_FAILURE carries no OPAY prefix but still belongs to the 2001–2012 trade block.
     */
    public static final int DEBITS_FAILURE = 2012;
    public static final int OPAY_RECHARGE_ZERO = 2201;  //使用余额零元充值
    /**
     * The 2xxx codes are declared out of numeric order: 2201, then 2051–2056 in mixed order, then
     * 2401–2412 and 2500–2509.
     */
    public static final int OPAY_CUST_HAS_SIGN = 2055;	//客户协议已签约，不允许创建协议
    public static final int OPAY_CUST_NOTEXISTS = 2054;	//客户签约状态丢失，创建协议时该错误代表客户不存在，其他接口该错误代表客户没有签约
    public static final int OPAY_CUST_STATUS_ERROR = 2052;	//客户状态错误
    public static final int OPAY_SIGN_CUST_NOTEXISTS = 2051;	//合作商客户不存在
    public static final int OPAY_PARTNER_PROTOCOL = 2053;	//合作商和客户协议不存在或未签约
    public static final int OPAY_MERCHANT_NOT_EXIST = 2056;		// 商家不存在
    public static final int OPAY_PARAM_ILLEGAL_ARGS = 2401;	//非法提交参数
    public static final int OPAY_PARAM_ILLEGAL_SIGN = 2402;	//非法签名
    public static final int OPAY_PARAM_DUMP_ORDERNO = 2403;	//重复的订单号
    /**
     * 2404 and 2010 both describe a wrong payment password, so a check for that case must name the
     * specific code the caller receives.
     */
    public static final int OPAY_PAY_PWD_ERROR = 2404;	//支付密码错误
    public static final int OPAY_PAY_OLDPWD_ERROR = 2405;	//原密码错误
    public static final int OPAY_PAY_PWD_NOTEXISTS = 2406;	//支付密码不存在
    public static final int OPAY_NEED_CARDINFO = 2407;	//需要新银行卡信息
    public static final int OPAY_FMT_AMOUNT = 2408;	//金额格式错误
    public static final int OPAY_BANK_NOTEXISTS = 2409;	//银行卡不存在
    public static final int OPAY_INTECARD_NOTEXISTS = 2410;	//手机宝卡不存在
    public static final int OPAY_INTECARD_PWD_ERROR = 2411;	//积分卡密码错误
    public static final int OPAY_SERV_CARD_BINDED = 2412;	//此卡不能重复绑定
    /**
     * 2500 is the generic server-side failure; 2501–2509 narrow it to a cause, and no constant
     * takes 2508.
     */
    public static final int OPAY_SERV_ERROR = 2500;	//服务器内部错误，未知错误
    public static final int OPAY_SERV_CONNECTION_ERROR = 2501;	//连接异常
    public static final int OPAY_SERV_PAY_FAILED = 2502;	//支付失败
    public static final int OPAY_SERV_NETWORK_BREAK = 2503;	//网络中断
    public static final int OPAY_SERV_ILLEGAL_SERV = 2504;	//非法的服务请求
    public static final int OPAY_SERV_REG_YEEPAY_ERROR = 2505;	//注册易宝支付账户返回错误
    public static final int OPAY_SERV_USER_REG_ERROR = 2506;	//注册用户失败
    public static final int OPAY_SERV_BINDCARD_ERROR = 2507;	//绑定银行卡失败
    public static final int OPAY_SERV_CARDDESTORY_ERROR = 2509;	//销卡失败

}
