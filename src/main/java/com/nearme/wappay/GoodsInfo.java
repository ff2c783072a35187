package com.nearme.wappay;

/**
 * 功能：商品信息，作用于PayRequestModel，价格以“元”为单位。
 */
public class GoodsInfo {
	private String goodsOrderNo; // 商户订单号
	private String goodsName; // 商品名称
	private String goodsDescribe; // 商品描述
	/**
	 * Yuan as text, e.g. "1.50". BasePayActivity parses it with BigDecimal.
	 */
	private String goodsPrice; // 商品总金额（元）
	private int goodsNum; // 商品数量

	/**
	 * Empty goods: every text field is "" and the count 0, as PayRequestModel uses for a missing
	 * goods info.
	 */
	public GoodsInfo() {
		this("", "", "", "", 0);
	}

	/**
	 * Values are kept as given; null is not replaced by "".
	 */
	public GoodsInfo(String goodsOrderNo, String goodsName, String goodsDescribe, String goodsPrice, int goodsNum) {
		this.goodsOrderNo = goodsOrderNo;
		this.goodsName = goodsName;
		this.goodsDescribe = goodsDescribe;
		this.goodsPrice = goodsPrice;
		this.goodsNum = goodsNum;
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
}
