/*
 * Holds the outcome of a payment or recharge as plain strings and carries it between activities as
 * a Parcelable. PayResponseModel fills one by building JSON whose keys equal these field names and
 * handing it to JsonParser. Parcel writes and reads follow one fixed order that both sides must
 * keep.
 */
package com.nearme.wappay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：从支付返回的结果实体类。
 * 充值与支付共用。
 */

public class NearMePayResult implements Parcelable{
	/**
	 * Every field, including the result code, price and count, is a String; PayResponseModel
	 * produces the code and count as decimal text of ints, so a count of 2 arrives as "2".
	 */
	private String partner_id;  
	private String package_name;  
	private String notify_url;  
	private String pay_resultCode;  
	private String pay_resultMsg;  
	private String goods_order;  
	private String goods_name;  
	private String goods_describe;
	private String goods_price;  
	private String goods_num;  
	private String sign; //RSA签名  
	
	/**
	 * Leaves every field null until setters run.
	 */
	public NearMePayResult() {
	}

	/**
	 * 合作商ID
	 **/
	public String getPartner_id() {
		return partner_id;
	}


	/**
	 * Setters store the value as given, null included, with no checks.
	 */
	public void setPartner_id(String partner_id) {
		this.partner_id = partner_id;
	}

	/**
	 * 发送该请求的包名
	 **/
	public String getPackage_name() {
		return package_name;
	}


	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	/**
	 * 创建充值或支付订单时指定的通知地址
	 **/
	public String getNotify_url() {
		return notify_url;
	}


	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}


	/**
	 * 支付结果码
	 **/
	public String getPay_resultCode() {
		return pay_resultCode;
	}


	/**
	 * PayResponseModel passes its int result code here as decimal text, so code 0 arrives as "0".
	 */
	public void setPay_resultCode(String pay_resultCode) {
		this.pay_resultCode = pay_resultCode;
	}


	/**
	 * 支付结果提示
	 **/
	public String getPay_resultMsg() {
		return pay_resultMsg;
	}


	public void setPay_resultMsg(String pay_resultMsg) {
		this.pay_resultMsg = pay_resultMsg;
	}

	/**
	 * 商户订单号
	 **/
	public String getGoods_order() {
		return goods_order;
	}


	public void setGoods_order(String goods_order) {
		this.goods_order = goods_order;
	}

	/**
	 * 商品名称
	 **/
	public String getGoods_name() {
		return goods_name;
	}


	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	/**
	 * 商品描述
	 **/
	public String getGoods_describe() {
		return goods_describe;
	}


	public void setGoods_describe(String goods_describe) {
		this.goods_describe = goods_describe;
	}

	/**
	 * 商品单价
	 **/
	public String getGoods_price() {
		return goods_price;
	}


	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	
	/**
	 * 商品数量
	 **/
	public String getGoods_num() {
		return goods_num;
	}


	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}

	 /**
     * 签名
     **/
    public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	
		 /**
		  * Both methods only delegate; reconstruction goes through the Parcel constructor below.
		  */
		 public final static Parcelable.Creator<NearMePayResult> CREATOR = new Parcelable.Creator<NearMePayResult>() {
				
				public NearMePayResult[] newArray(int size) {
					return new NearMePayResult[size];
				}
			
				public NearMePayResult createFromParcel(Parcel source) {
					return new NearMePayResult(source);
				}
			};
			
		public int describeContents() {
			return 0;
		}

		/**
		 * Reads in writeToParcel's order; inserting a field on one side only shifts every later
		 * value into the wrong field.
		 */
		public NearMePayResult(Parcel pl) {
			  partner_id = pl.readString();
			  package_name = pl.readString();
			  notify_url = pl.readString();
			  pay_resultCode = pl.readString();
			  pay_resultMsg = pl.readString();
			  goods_order = pl.readString();
			  goods_name = pl.readString();
			  goods_describe = pl.readString();
			  goods_price = pl.readString();
			  goods_num = pl.readString();
			  sign = pl.readString();
			  
		  }

		  /**
		   * writeString accepts null, so fields never set are read back as null.
		   */
		  public void writeToParcel(Parcel dest, int flags) {
			  dest.writeString(partner_id);
			  dest.writeString(package_name);
			  dest.writeString(notify_url);
			  dest.writeString(pay_resultCode);
			  dest.writeString(pay_resultMsg);
			  dest.writeString(goods_order);
			  dest.writeString(goods_name);  
			  dest.writeString( goods_describe);
			  dest.writeString(goods_price);
			  dest.writeString(goods_num);
			  dest.writeString(sign);  

		  }
		

}
