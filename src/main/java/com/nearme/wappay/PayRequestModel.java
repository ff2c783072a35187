/*
 * Collects goods details, extra info, app identity and the partner settings from AppInfo into one
 * payment request, signs it once in the base constructor and carries it across activities as a
 * Parcelable. Only the fields getContent reads are covered by the signature, so later changes to
 * the pay channel leave it valid, while setSign replaces it outright. A copy rebuilt from a parcel
 * keeps the carried signature without re-signing.
 */
package com.nearme.wappay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;

/**
 * 功能：支付数据提交实体类
 * 作用于NearMePay.java中pay方法最终用作该方法的实参用于调起支付页面。
 */

public class PayRequestModel implements Parcelable {
	/**
	 * Parcel order differs from this declaration order: goodsNum is written as an int right after
	 * goodsPrice, and token, tokenSecret and source come before packageName; follow writeToParcel,
	 * not this list.
	 */
	private String goodsOrderNo; // 商户订单号
	private String goodsName; // 商品名称可空
	private String goodsDescribe; // 商品描述可空
	private String goodsPrice;// 商品总金额可空
	private String packageName; // 包名
	private String partner_id; // 合作商id
	private String notify_url; // 通知地址
	private String partner_app_name; // 合作商应用名称可空。加签时去除该字段。
	private String sign; // 请求参数签名串
	private String interfaceVersion; // 接口版本
	private String appVersion; // APP版本可空
	private String pay_channel; // 支付渠道
	private String token; // 令牌
	private String tokenSecret; // 令牌密钥
	private int goodsNum; // 商品数量
	private String source;  //来源

	  /** 
	   * 创建支付请求实体类
	   * @param ctx
	   * @param goodsInfo
	   * @param payExtraInfo 
	   **/
    public PayRequestModel( Context ctx, GoodsInfo goodsInfo, PayExtraInfo payExtraInfo ) {
		// Missing goods info gives empty strings and a count of 0, so the content reads
		// goodsNum="0".
		if (goodsInfo != null) {
			this.goodsOrderNo = goodsInfo.getGoodsOrderNo();
			this.goodsName = goodsInfo.getGoodsName();
			this.goodsDescribe = goodsInfo.getGoodsDescribe();
			this.goodsPrice = goodsInfo.getGoodsPrice();
			this.goodsNum = goodsInfo.getGoodsNum();
		} else {
			this.goodsOrderNo = "";
			this.goodsName = "";
			this.goodsDescribe = "";
			this.goodsPrice = "";
			this.goodsNum = 0;
		}
		// Missing extra info leaves token, token secret and source as empty strings.
		if (payExtraInfo != null) {
			this.token = payExtraInfo.getToken();
			this.tokenSecret = payExtraInfo.getTokenSecret();
			this.source = payExtraInfo.getSource();
			
			LogUtility.e("payExtraInfo", "source="+payExtraInfo.getSource());
		} else {
			this.token = "";
			this.tokenSecret = "";  
			this.source = "";
		}
		
		// Without a context, packageName and appVersion stay null and the content embeds
		// appPackage="null"; PayResponseModel builds such a placeholder.
		if (ctx != null) {
			this.packageName = ctx.getPackageName();
			this.appVersion = getAppVersion(ctx);
		}
		// Read from AppInfo once here and signed, so those statics must be set before
		// construction; later changes do not reach this request.
		this.partner_id = AppInfo.PARTNER_ID; //合作商id
		this.notify_url = AppInfo.NOTIFY_URL; //通知
		
		// Runs after every field getContent reads is assigned; with no key the sign is empty and
		// NearMeRsa is not called.
		if (TextUtils.isEmpty(AppInfo.RSA_PRIVATE_KEY)) {
			this.sign = "";
		} else {
			this.sign = sign(AppInfo.RSA_PRIVATE_KEY); //RSA签名
		}
		// Not part of the signed content, so setting these after signing keeps the signature
		// valid.
		this.interfaceVersion = "1.2"; //接口版本
		this.pay_channel = "-1"; // 支付渠道
	}
	  
	/**
	 * Overrides the channel after signing; the signature is unaffected.
	 */
	public PayRequestModel(Context ctx, GoodsInfo goodsInfo, PayExtraInfo payExtraInfo, String pay_channel) {
		this(ctx, goodsInfo, payExtraInfo);
		this.pay_channel = pay_channel;
	}
 
	
	/** 
	   * 设置渠道号
	   * @param pay_channel
	   **/
	public void setPayChannel(String pay_channel){
		this.pay_channel = pay_channel;
	}
	/** 
	   * 设置签名
	   * @param sign
	   **/
	public void setSign(String sign){
		// Replaces the signature as given, without re-signing or checking it against the content.
		this.sign = sign;
	}
	  
	public String getGoodsOrderNo() {
		return goodsOrderNo;
	}
	  
	public String getGoodsName() {
		return goodsName;
	}
	
	public String getGoodsDescribe() {
		return goodsDescribe;
	}
	
	public String getGoodsPrice() {
		return goodsPrice;
	}
	
	public int getGoodsNum() {
		return goodsNum;
	}
	
	public String getToken() {
		return token;
	}
	
	public String getTokenSecret() {
		return tokenSecret;
	}
	
	
	public String getSource() {
		return source;
	}

	public String getPackageName() {
		return packageName;
	}
	 
	public String getPartner_id() {
		return partner_id;
	}
	  
	public String getNotify_url() {
		return notify_url;
	}
	
	public String getPartner_app_name() {
		return partner_app_name;
	}
	
	public String getSign() {
		return sign;
	}
	 
	public String getInterfaceVersion() {
		return interfaceVersion;
	}
	  
	public String getAppVersion() {
		return appVersion;
	}
	
	public String getPay_channel(){
		return pay_channel;
	}

	  /** 
	   * 加密方法
	   * @param private_key RSA私钥字符串
	   * @return 加签
	   **/
	  private String sign( String private_key ) {
		  // Signs whatever getContent returns at call time.
		  String content = getContent();
		  String sign = NearMeRsa.sign(content, private_key);
		  return sign;
	  }
	  
	  /**
	   * 加密内容拼接，生成RSA签名所使用的字符串
	   **/
	  private String getContent() {
		  // Key order and quoting are fixed, so any change alters the signed bytes; for order A1,
		  // price 6.00, description d, name n, count 2, package p, partner 9 and URL u it yields
		  // goodsOrderNo="A1"&goodsPrice="6.00"&goodsDescribe="d"&goodsName="n"&goodsNum="2"&appPackage="p"&partner_code="9"&notify_url="u".
		  String content = "";
		  content += "goodsOrderNo=\"" + goodsOrderNo + "\"&";
		  content += "goodsPrice=\"" + goodsPrice + "\"&";
		  content += "goodsDescribe=\"" + goodsDescribe + "\"&";
		  content += "goodsName=\"" + goodsName + "\"&";
		  content += "goodsNum=\"" + goodsNum + "\"&";
		  content += "appPackage=\"" + packageName + "\"&";
		  content += "partner_code=\"" + partner_id + "\"&";
		  content += "notify_url=\"" + notify_url + "\"";
		  return content;
	  }
	  	
	  /**
	   * Rebuilds through the Parcel constructor, which keeps the carried signature.
	   */
	  public static final Parcelable.Creator<PayRequestModel> CREATOR = new Parcelable.Creator<PayRequestModel>() {
	    public PayRequestModel createFromParcel(Parcel pl) {
	        return new PayRequestModel(pl);
	    }

	    public PayRequestModel[] newArray(int size) {
	        return new PayRequestModel[size];
	    }
	};

  public int describeContents() {
	  return 0;
  }
  /**
   * goodsNum goes out with writeInt and must be read back with readInt at the same position; every
   * other field is a string.
   */
  public void writeToParcel(Parcel dest, int flags) {
	  dest.writeString(goodsOrderNo);
	  dest.writeString(goodsName);
	  dest.writeString(goodsDescribe);
	  dest.writeString(goodsPrice);
	  dest.writeInt(goodsNum);
	  dest.writeString(token);
	  dest.writeString(tokenSecret);
	  dest.writeString(source);
	  dest.writeString(packageName);
	  dest.writeString( partner_id);  
	  dest.writeString( notify_url); 
	  dest.writeString(partner_app_name);
	  dest.writeString(sign);  
	  dest.writeString(interfaceVersion);
	  dest.writeString(appVersion); 
	  dest.writeString(pay_channel); 
  }
  
  public PayRequestModel(Parcel pl) {
	  goodsOrderNo = pl.readString();
	  goodsName = pl.readString();
	  goodsDescribe = pl.readString();
	  goodsPrice = pl.readString();
	  goodsNum = pl.readInt();
	  token = pl.readString();
	  tokenSecret = pl.readString();
	  source = pl.readString();
	  packageName = pl.readString();
	  partner_id = pl.readString();
	  notify_url = pl.readString();
	  partner_app_name = pl.readString();
	  sign = pl.readString(); 
	  interfaceVersion = pl.readString(); 
	  appVersion = pl.readString();
	  pay_channel = pl.readString();
  }
  
  /**
   * 获取当前App版本号
   * @param context
   * @return 版本字符串
   */
  private String getAppVersion(Context context) {
	  // Falls back to 1.0 only when this app's own package is not found; a null versionName is
	  // returned as null.
	  PackageManager pManager = context.getPackageManager();
	  String appVersion = "1.0";
	  try {
		  PackageInfo pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
		  appVersion = pInfo.versionName;
	  } catch (PackageManager.NameNotFoundException e) {}
	  return appVersion;
  }

}
