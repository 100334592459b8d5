/*
 * Holds one order's details, together with the products it contains. The details cover
 * identifiers, delivery, payment amounts, invoice, logistics, contact and status values. Every
 * field except productList and exists is a String, so amounts such as freight or actualAmount are
 * kept as text and must be parsed before any arithmetic. State is read and written only through
 * the paired getters and setters. toString renders a labeled, multi-line summary of part of that
 * state.
 */
package com.dranoro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * Title:保存商品订单的javaBean
 * </pre>
 *
 */
public class JDTOrderInfo implements Serializable {

	/**
	 * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String orderid; // 订单编号
	private String deliveryMethod; // 配送方式
	private String consignee; // 收货人
	/**
	 * The amount fields from here through orderOffers are plain Strings, so no numeric format or
	 * range is enforced; a value such as "12.50" is stored and returned exactly as given.
	 */
	private String freight; // 运费
	private String deliveryDate; // 送货日期
	private String paymentMethod; // 付款方式
	private String totalCommodity; //商品总额
	private String actualAmount; //应支付金额
	private String coupon; //优惠券
	private String giftCard; //礼品卡
	private String beans; //京豆
	private String orderOffers; //订单优惠
	private String invoiceType; //发票类型
	private String orderDate; //下单日期
	private String detailUrl;//订单详细地址
	private String carrier;//物流公司
	private String expressNumber;//物流单号
	/**
	 * Held as text rather than a boolean, so callers compare the stored string; this class defines
	 * no allowed values for it.
	 */
	private String backNow;//可否取消
	private String paymentOffers;//支付优惠
	private String address;//收货地址
	private String mobile;//收货人手机
	private String invoiceTitle;//发票抬头
	private String invoiceContent;//发票内容
	private String account;//订单关联的账号
	/**
	 * Stored by reference: setProductList keeps the caller's list and getProductList hands back
	 * that same object, so edits through either side are shared; it is null until set. Serializing
	 * an order also serializes this list, so the list and every JDTProductInfo in it must be
	 * serializable or writeObject throws NotSerializableException.
	 */
	private List<JDTProductInfo> productList;	// 保存该订单对应的产品集合
	
	/**
	 * Primitive, so it reads false until setExists(true) is called; toString does not print it.
	 */
	private boolean exists; //标记已存在
	private String orderStatus; // 订单状态
	private String orderType; // 订单类型
	private String orderStoreId; // 物流代码
	private String pickDate; // 揽件日期
	private String venderId; // 商户标识
	
	public String getOrderid() {
		return orderid;
	}
	
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	
	public String getDeliveryMethod() {
		return deliveryMethod;
	}
	
	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}
	
	public String getConsignee() {
		return consignee;
	}
	
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	
	public String getFreight() {
		return freight;
	}
	
	public void setFreight(String freight) {
		this.freight = freight;
	}
	
	public String getDeliveryDate() {
		return deliveryDate;
	}
	
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	
	public String getPaymentMethod() {
		return paymentMethod;
	}
	
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	
	public String getTotalCommodity() {
		return totalCommodity;
	}
	
	public void setTotalCommodity(String totalCommodity) {
		this.totalCommodity = totalCommodity;
	}
	
	public String getActualAmount() {
		return actualAmount;
	}
	
	public void setActualAmount(String actualAmount) {
		this.actualAmount = actualAmount;
	}
	
	public String getCoupon() {
		return coupon;
	}
	
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	
	public String getGiftCard() {
		return giftCard;
	}
	
	public void setGiftCard(String giftCard) {
		this.giftCard = giftCard;
	}
	
	public String getBeans() {
		return beans;
	}
	
	public void setBeans(String beans) {
		this.beans = beans;
	}
	
	public String getOrderOffers() {
		return orderOffers;
	}
	
	public void setOrderOffers(String orderOffers) {
		this.orderOffers = orderOffers;
	}
	
	public String getInvoiceType() {
		return invoiceType;
	}
	
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	
	public String getOrderDate() {
		return orderDate;
	}
	
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	
	public List<JDTProductInfo> getProductList() {
		return productList;
	}
	
	public void setProductList(List<JDTProductInfo> productList) {
		this.productList = productList;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getExpressNumber() {
		return expressNumber;
	}

	public void setExpressNumber(String expressNumber) {
		this.expressNumber = expressNumber;
	}

	public String getBackNow() {
		return backNow;
	}

	public void setBackNow(String backNow) {
		this.backNow = backNow;
	}

	public String getPaymentOffers() {
		return paymentOffers;
	}

	public void setPaymentOffers(String paymentOffers) {
		this.paymentOffers = paymentOffers;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getInvoiceContent() {
		return invoiceContent;
	}

	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderStoreId() {
		return orderStoreId;
	}

	public void setOrderStoreId(String orderStoreId) {
		this.orderStoreId = orderStoreId;
	}

	public String getPickDate() {
		return pickDate;
	}

	public void setPickDate(String pickDate) {
		this.pickDate = pickDate;
	}

	public String getVenderId() {
		return venderId;
	}

	public void setVenderId(String venderId) {
		this.venderId = venderId;
	}

	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	/**
	 * Builds the text by string concatenation, so a null field prints as the word null. Each entry
	 * ends with CRLF followed by a space, which gives every line after the first a leading space.
	 * Only the labeled fields appear; the contact, logistics, status, vendor and exists fields do
	 * not, so a new field shows up here only if it is appended. The product list is rendered
	 * through List.toString, which calls toString on each JDTProductInfo.
	 */
	@Override
	public String toString() {
		return "订单编号: " + this.orderid + "\r\n " +
			   "收货人: " + this.consignee + "\r\n " +
			   "配送方式: " + this.deliveryMethod + "\r\n " +
			   "运费: " + this.freight + "\r\n " +
			   "送货日期: " + this.deliveryDate + "\r\n " +
			   "付款方式: " + this.paymentMethod + "\r\n " +
			   "商品总额: " + this.totalCommodity + "\r\n " +
			   "应支付金额: " + this.actualAmount + "\r\n " +
			   "优惠券: " + this.coupon + "\r\n " +
			   "礼品卡: " + this.giftCard + "\r\n " +
			   "京豆: " + this.beans + "\r\n " +
			   "订单优惠: " + this.orderOffers + "\r\n " +
			   "发票类型: " + this.invoiceType + "\r\n " +
			   "产品列表【: " + this.productList + "】\r\n ";
	}
	
}
