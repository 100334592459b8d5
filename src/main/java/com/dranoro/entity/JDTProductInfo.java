/*
 * Bean for one product line of an order, with five string fields and plain accessors. Price, count
 * and bean value are kept as text, not numbers, so callers must parse them;
 * StringUtil.extractDoubleNumber, for example, turns a price such as "¥99.00" into 99.0.
 */
package com.dranoro.entity;

/**
 * 订单中的商品信息。
 */
public class JDTProductInfo {

	private String productid;
	private String productName;
	private String productPrice;
	private String productNum;
	private String productBean;

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductNum() {
		return productNum;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	public String getProductBean() {
		return productBean;
	}

	public void setProductBean(String productBean) {
		this.productBean = productBean;
	}
}
