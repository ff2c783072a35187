/*
 * Holds one product order as four strings: order number, name, description and total fee. They are
 * set through the constructor or the setters and read back unchanged by the getters.
 */
package com.nearme.wappay;

/**
 *描述：商品类
 *
 */
public class Product {

	private String product_orderNo;// 订单号
	private String product_name; // 商品名称
	private String product_describe; // 便于显示的商品的描述
	/**
	 * Stored as given, with no parsing or check.
	 */
	private String product_total_fee; // 总金额

	public Product() {

	}

	/**
	 * The arguments map, in order, to order number, name, description and total fee.
	 */
	public Product(String orderNo, String PName, String PDescribe,
			String POrderPrice) {
		product_orderNo = orderNo;
		product_name = PName;
		product_describe = PDescribe;
		product_total_fee = POrderPrice;
	}

	public void setOrderNo(String orderNo) {
		product_orderNo = orderNo;
	}

	public void setName(String name) {
		product_name = name;
	}

	public void setDescribe(String describe) {
		product_describe = describe;
	}

	public void setTotalFee(String Fee) {
		product_total_fee = Fee;
	}

	public String getOrderNo() {
		return product_orderNo;
	}

	public String getName() {
		return product_name;
	}

	public String getDescribe() {
		return product_describe;
	}

	public String getTotalFee() {
		return product_total_fee;
	}
}
