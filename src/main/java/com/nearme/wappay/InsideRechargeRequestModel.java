/*
 * Collects product, extra info, app identity and partner settings into one request, signs it once
 * in the base constructor and carries it across activities as a Parcelable. Partner id and notify
 * URL are read from SessionManager statics while the private key comes from AppInfo, so both must
 * be set before construction. The signature covers only the string getContent builds, so fields
 * outside it, such as pay channel and pay type, can change later without re-signing. Instances
 * rebuilt from a parcel keep the signature they carried and are not signed again.
 */
package com.nearme.wappay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;

/**
 * 功能：充值数据提交实体类
 * 充值与支付共用。 作用于InsideRecharge.java中的recharge方法最终用作该方法的实参用于调起充值中心。
 */

public class InsideRechargeRequestModel implements Parcelable {
	/**
	 * Fields are declared in the same order writeToParcel writes them and the Parcel constructor
	 * reads them; a new field must go into both at the same position.
	 */
	private String product_orderNo;  // 商户订单号
	private String product_name; // 商品名称可空
	private String product_describe; // 商品描述可空
	private String product_total_fee;// 商品总金额可空
	private String packageName; // 包名
	private String partner_id; // 合作商id
	private String notify_url; // 通知地址
	/**
	 * No non-parcel constructor assigns this, so it is null unless a parcel supplied a value.
	 */
	private String partner_app_name; // 合作商应用名称可空。加签时去除该字段。
	private String sign; // 请求参数签名串
	private String interfaceVersion; // 接口版本
	private String appVersion; // APP版本可空
	private String pay_channel; // 支付渠道
	private String payType; // 支付类别
	private String token; // 敬请期待（密钥）
	private String tokenSecret; // 敬请期待（密钥）
	private String rate;  //敬请期待（手续费比率）
	private String currencyName; //敬请期待（货币单位如：个、枚、管）
	private String payAmount; // 敬请期待（货币金额，影响商品价格时传递该字段）
	
	  public  String getPayAmount() {
		return payAmount;
	}

	/** 
	   * 创建充值请求实体类
	   * @param ctx
	   * @param product
	   * @param insideRechargeExtraInfo 
	   **/
	  public InsideRechargeRequestModel(Context ctx, Product product, InsideRechargeExtraInfo insideRechargeExtraInfo ) {
		  // A missing product yields empty strings rather than nulls, so the signed content reads
		  // price="" instead of price="null".
		  if( product != null ) {
			  LogUtility.e("InsideRechargeRequestModel", "InsideRechargeRequestModel:product=null");
			  this.product_orderNo = product.getOrderNo();
			  this.product_name = product.getName();
			  this.product_describe = product.getDescribe();
			  this.product_total_fee = product.getTotalFee();
		  } else {
			  LogUtility.e("InsideRechargeRequestModel", "InsideRechargeRequestModel:product!=null");
			  this.product_orderNo = "";
			  this.product_name = "";
			  this.product_describe = "";
			  this.product_total_fee = "";
		  }
	
		  // Same rule for the extra info: null leaves every extra field as an empty string.
		  if( insideRechargeExtraInfo != null ) {
			  LogUtility.e("InsideRechargeRequestModel", "InsideRechargeRequestModel:insideRechargeExtraInfo=null");
			  this.payType = insideRechargeExtraInfo.getPayType();
			  this.token = insideRechargeExtraInfo.getToken();
			  this.tokenSecret = insideRechargeExtraInfo.getTokenSecret();
			  
			  this.rate = insideRechargeExtraInfo.getRate();
			  this.currencyName = insideRechargeExtraInfo.getCurrencyName();
			  this.payAmount = insideRechargeExtraInfo.getPayAmount();
		  } else {
			  LogUtility.e("InsideRechargeRequestModel", "InsideRechargeRequestModel:insideRechargeExtraInfo!=null");
			  this.payType = "";
			  this.token = "";
			  this.tokenSecret = "";
			  
			  this.rate = "";
			  this.currencyName = "";
			  this.payAmount = "";
		  }
	
		  // With a null context, packageName and appVersion stay null and getContent embeds
		  // appPackage="null", as happens for the placeholder built in
		  // InsideRechargeResponseModel.
		  if( ctx != null ) {
			  this.packageName = ctx.getPackageName();
			  this.appVersion = getAppVersion(ctx);
		  }
		  // Read once here; changing these SessionManager values later does not update this
		  // request or its signature.
		  this.partner_id = SessionManager.create_vc_partner_id; //合作商id
		  this.notify_url = SessionManager.pay_notify_url; //通知地址
		  // Must run after every field getContent reads has been assigned, or the signature would
		  // cover nulls; with no key configured the sign is empty and NearMeRsa is not called.
		  if( TextUtils.isEmpty(AppInfo.RSA_PRIVATE_KEY) ) {
			  this.sign = "";
		  } else {
			  this.sign = sign(AppInfo.RSA_PRIVATE_KEY); //RSA签名
		  }
		  // Neither value is part of the signed content, so setting them after signing does not
		  // change the signature.
		  this.interfaceVersion = "1.2"; //接口版本
		  this.pay_channel = "-1"; // 支付渠道
	  }
	  
	  /**
	   * Overrides the channel after the base constructor has signed, which leaves the signature
	   * valid.
	   */
	  public InsideRechargeRequestModel(Context ctx, Product product, InsideRechargeExtraInfo insideRechargeExtraInfo, String pay_channel) {
		  this(ctx, product, insideRechargeExtraInfo);
		  this.pay_channel = pay_channel;
	  }
	
	  /**
	   * Keeps the given signature in place of whatever the base constructor computed; the local
	   * signing still runs first when a key is configured.
	   */
	  public InsideRechargeRequestModel(Context ctx, Product product, InsideRechargeExtraInfo insideRechargeExtraInfo, String pay_channel, String sign) {
		  this(ctx, product, insideRechargeExtraInfo, pay_channel);
		  this.sign = sign;
	  } 
	  
	  /**
	   * Builds a fresh Product from the stored strings on each call, so edits to it do not reach
	   * this model.
	   */
	  public Product getProduct() {
		  Product product = new Product(product_orderNo, product_name, product_describe, product_total_fee);
		  return product;
	  }
	
	  public String getOrderNo() {
		  return product_orderNo;
	  }
	
	  public String getProductName() {
		  return product_name;
	  }
	
	  public String getProductDes() {
		  return product_describe;
	  }
	
	  public String getProductTotalFee() {
		  return product_total_fee;
	  }
	
	  public String getPackageName() {
		  return packageName;
	  }
	
	  public String getAppVersion() {
		  return appVersion;
	  }
	 
	  public String getPartnerId() {
		  return partner_id;
	  }
	
	  public String getNotifyUrl() {
		  return notify_url;
	  }
	
	  public String getPartnerAppName() {
		  return partner_app_name;
	  }
	
	  public String getSign() {
		  return sign;
	  }
	 
	  public String getInterfaceVersion() {
		  return interfaceVersion;
	  }
	  
	  public String getPayType() {
		  return payType;
	  }
	  
	  public String getToken() {
		 return token;
	  }
	
 
	public String getTokenSecret() {
		return tokenSecret;
	}	
	/**
	 * @return rate 敬请期待
	 */
	public String getRate() {
		return rate;
	}
	
	/**
	 * @return currencyName 敬请期待
	 */
	public String getCurrencyName() {
		return currencyName;
	}
	
	 /** 
	   * 加密方法
	   * @param private_key RSA私钥字符串
	   * @return 加签
	   **/
	  private String sign( String private_key ) {
		  // Signs the current getContent string with NearMeRsa, so it sees whatever those fields
		  // hold at call time.
		  String content = getContent();
		  String sign = NearMeRsa.sign(content, private_key);
		  return sign;
	  }
	  
	  /**
	   * 加密内容拼接，生成RSA签名所使用的字符串
	   **/
	  private String getContent() {
		  // Keys appear in a fixed order and each value is wrapped in double quotes; for order A1,
		  // fee 100, empty description, name Gem, package p, partner 9 and URL u the result is
		  // partner_order="A1"&price="100"&product_desc=""&productName="Gem"&count="1"&appPackage="p"&partner_code="9"&notify_url="u".
		  // Count is always 1.
		  String content = "";
		  content += "partner_order=\"" + product_orderNo + "\"&";
		  content += "price=\"" + product_total_fee + "\"&";
		  content += "product_desc=\"" + product_describe + "\"&";
		  content += "productName=\"" + product_name + "\"&";
		  content += "count=\"" + "1" + "\"&";
		  content += "appPackage=\"" + packageName + "\"&";
		  content += "partner_code=\"" + partner_id + "\"&";
		  content += "notify_url=\"" + notify_url + "\"";
		  return content;
	  }
	  
	  
	  /**
	   * 设置附加渠道号
	   **/
	  public void setPayChannel(String payChannel) {
		  // Pay channel is outside the signed content, so no re-signing is needed.
		  this.pay_channel = payChannel;
	  }
	  
	  /**
	   * 设置RSA签名
	   **/
	  public void setSign(String sign) {
		  this.sign = sign;
	  }
	
	  /**
	   * 设置充值渠道
	   **/
	  public void setPayType(String payType) {
		  this.payType = payType;
	  }
	  
	  /**
	   * 获取渠道号
	   **/
	  public String getPayChannel() {
		  return pay_channel;
	  }
	
	  
	
	  
	  /**
	   * Goes through the Parcel constructor, which restores the carried signature instead of
	   * signing again.
	   */
	  public static final Parcelable.Creator<InsideRechargeRequestModel> CREATOR = new Parcelable.Creator<InsideRechargeRequestModel>() {
		  public InsideRechargeRequestModel createFromParcel(Parcel pl) {
		      return new InsideRechargeRequestModel(pl);
		  }
		
		  public InsideRechargeRequestModel[] newArray(int size) {
		      return new InsideRechargeRequestModel[size];
		  }
	  };
	
	  public int describeContents() {
		  return 0;
	  }
	  /**
	   * writeString accepts null, so null fields such as partner_app_name round-trip as null.
	   */
	  public void writeToParcel(Parcel dest, int flags) {
		  dest.writeString(product_orderNo);
		  dest.writeString(product_name);
		  dest.writeString(product_describe);
		  dest.writeString(product_total_fee);
		  
		  dest.writeString(packageName);
		  dest.writeString( partner_id);  
		  dest.writeString( notify_url); 
		  dest.writeString(partner_app_name);
		  dest.writeString(sign);  
		  dest.writeString(interfaceVersion);
		  dest.writeString(appVersion); 
		  dest.writeString(pay_channel); 
		  dest.writeString(payType);
		  dest.writeString(token);
		  dest.writeString(tokenSecret); 		  
		  dest.writeString(rate);
		  dest.writeString(currencyName); 		  
		  dest.writeString(payAmount); 		  		  
	  }
	  
	  /**
	   * Reads must follow writeToParcel's order exactly; one shifted read moves every later value
	   * into the wrong field.
	   */
	  public InsideRechargeRequestModel(Parcel pl) {
		  product_orderNo = pl.readString();
		  product_name = pl.readString();
		  product_describe = pl.readString();
		  product_total_fee = pl.readString();
		
		  packageName = pl.readString();
		  partner_id = pl.readString();
		  notify_url = pl.readString();
		  partner_app_name = pl.readString();
		  sign = pl.readString(); 
		  interfaceVersion = pl.readString(); 
		  appVersion = pl.readString();
		  pay_channel = pl.readString();
		  payType = pl.readString();
		  token = pl.readString();
		  tokenSecret = pl.readString(); 	
		  rate = pl.readString();
		  currencyName = pl.readString(); 	
		  payAmount = pl.readString(); 	
	  }
	
	  /**
	   * 获取当前App版本号
	   * @param context
	   * @return 版本字符串
	   */
	  private String getAppVersion(Context context) {
		  // Falls back to 1.0 only when the package manager cannot find this app's own package; a
		  // package with no versionName still yields null.
		  PackageManager pManager = context.getPackageManager();
		  String appVersion = "1.0";
		  try {
			  PackageInfo pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
			  appVersion = pInfo.versionName;
		  } catch (PackageManager.NameNotFoundException e) {}
		  return appVersion;
	  }

}
