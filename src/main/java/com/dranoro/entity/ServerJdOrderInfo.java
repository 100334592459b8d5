/*
 * Holds one order as typed values: identifiers and contact text, BigDecimal amounts, dates,
 * account links and its line items. JDTOrderInfo keeps amounts and dates as Strings, but this
 * class uses BigDecimal and Date for most of them. Moving data between the two therefore needs
 * parsing. Line items attach through setItems. The class has no behavior beyond its getters and
 * setters.
 */
package com.dranoro.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <pre> 
 * Title:对应数据库JD_ORDER_INFO的javaBean
 * </pre>
 *
 */
public class ServerJdOrderInfo {
	/**
	 * Kept as a String, the same type as ServerJdItemInfo.jd_order_id, so the two compare with
	 * equals without conversion.
	 */
	private String id; //京东订单编号
	private String jd_acc; //账号
	private String jd_ship; //店铺
	private String jd_consignee; //收货人
	private String jd_address; //收货人地址
	private String jd_mobile; //联系电话
	/**
	 * All money fields from here on are BigDecimal and null until set, so arithmetic on an unset
	 * one throws NullPointerException. Equality should use compareTo, since equals also checks
	 * scale: 2.0 and 2.00 differ under equals.
	 */
	private BigDecimal jd_freight; //运费
	private Date jd_del_time; //送货时间
	private String jd_pay_type; //付款类型
	private BigDecimal jd_tol_balance; //合计总值
	private BigDecimal jd_pay_balance; //实付总值
	private BigDecimal jd_sale; //优惠金额
	private BigDecimal jd_gift; //礼品卡使用金额
	private BigDecimal jd_beans; //京豆使用金额
	private BigDecimal jd_order_coupon; //订单使用优惠券
	private BigDecimal jd_return_money; //退款金额
	private BigDecimal jd_pay_coupon; //支付优惠券金额
	private String jd_bill_type; //发票类型
	/**
	 * Unlike jd_del_time and jd_create_time, this time is held as a String, so no date format is
	 * checked when it is set.
	 */
	private String jd_order_time; //京东订单操作时间
	private Date jd_create_time; //订单创建时间
	/**
	 * u_id and boss_id are boxed Integers; unboxing a null one into an int throws
	 * NullPointerException.
	 */
	private Integer u_id; //员工id
	private String jd_remark; //备注
	private Integer boss_id; //父账号
	/**
	 * A String here, while ServerJdItemInfo.status is an Integer, so a status cannot be copied
	 * between them without conversion.
	 */
	private String status; //状态
	private String jd_cyr; //承运人
	private String jd_hydh; //货运单号
	/**
	 * Stored by reference and null until setItems is called; getItems returns that same list, so
	 * adding to it changes this order's items. setItems does not touch the items' own jd_order_id
	 * values.
	 */
	private List<ServerJdItemInfo> items;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getJd_acc() {
		return jd_acc;
	}
	public void setJd_acc(String jd_acc) {
		this.jd_acc = jd_acc;
	}
	public String getJd_ship() {
		return jd_ship;
	}
	public void setJd_ship(String jd_ship) {
		this.jd_ship = jd_ship;
	}
	public String getJd_consignee() {
		return jd_consignee;
	}
	public void setJd_consignee(String jd_consignee) {
		this.jd_consignee = jd_consignee;
	}
	public String getJd_address() {
		return jd_address;
	}
	public void setJd_address(String jd_address) {
		this.jd_address = jd_address;
	}
	public String getJd_mobile() {
		return jd_mobile;
	}
	public void setJd_mobile(String jd_mobile) {
		this.jd_mobile = jd_mobile;
	}
	public BigDecimal getJd_freight() {
		return jd_freight;
	}
	public void setJd_freight(BigDecimal jd_freight) {
		this.jd_freight = jd_freight;
	}
	public Date getJd_del_time() {
		return jd_del_time;
	}
	public void setJd_del_time(Date jd_del_time) {
		this.jd_del_time = jd_del_time;
	}
	public String getJd_pay_type() {
		return jd_pay_type;
	}
	public void setJd_pay_type(String jd_pay_type) {
		this.jd_pay_type = jd_pay_type;
	}
	public BigDecimal getJd_tol_balance() {
		return jd_tol_balance;
	}
	public void setJd_tol_balance(BigDecimal jd_tol_balance) {
		this.jd_tol_balance = jd_tol_balance;
	}
	public BigDecimal getJd_pay_balance() {
		return jd_pay_balance;
	}
	public void setJd_pay_balance(BigDecimal jd_pay_balance) {
		this.jd_pay_balance = jd_pay_balance;
	}
	public BigDecimal getJd_sale() {
		return jd_sale;
	}
	public void setJd_sale(BigDecimal jd_sale) {
		this.jd_sale = jd_sale;
	}
	public BigDecimal getJd_gift() {
		return jd_gift;
	}
	public void setJd_gift(BigDecimal jd_gift) {
		this.jd_gift = jd_gift;
	}
	public BigDecimal getJd_beans() {
		return jd_beans;
	}
	public void setJd_beans(BigDecimal jd_beans) {
		this.jd_beans = jd_beans;
	}
	public BigDecimal getJd_order_coupon() {
		return jd_order_coupon;
	}
	public void setJd_order_coupon(BigDecimal jd_order_coupon) {
		this.jd_order_coupon = jd_order_coupon;
	}
	public BigDecimal getJd_return_money() {
		return jd_return_money;
	}
	public void setJd_return_money(BigDecimal jd_return_money) {
		this.jd_return_money = jd_return_money;
	}
	public BigDecimal getJd_pay_coupon() {
		return jd_pay_coupon;
	}
	public void setJd_pay_coupon(BigDecimal jd_pay_coupon) {
		this.jd_pay_coupon = jd_pay_coupon;
	}
	public String getJd_bill_type() {
		return jd_bill_type;
	}
	public void setJd_bill_type(String jd_bill_type) {
		this.jd_bill_type = jd_bill_type;
	}
	public String getJd_order_time() {
		return jd_order_time;
	}
	public void setJd_order_time(String jd_order_time) {
		this.jd_order_time = jd_order_time;
	}
	public Date getJd_create_time() {
		return jd_create_time;
	}
	public void setJd_create_time(Date jd_create_time) {
		this.jd_create_time = jd_create_time;
	}
	public Integer getU_id() {
		return u_id;
	}
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	public String getJd_remark() {
		return jd_remark;
	}
	public void setJd_remark(String jd_remark) {
		this.jd_remark = jd_remark;
	}
	public Integer getBoss_id() {
		return boss_id;
	}
	public void setBoss_id(Integer boss_id) {
		this.boss_id = boss_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getJd_cyr() {
		return jd_cyr;
	}
	public void setJd_cyr(String jd_cyr) {
		this.jd_cyr = jd_cyr;
	}
	public String getJd_hydh() {
		return jd_hydh;
	}
	public void setJd_hydh(String jd_hydh) {
		this.jd_hydh = jd_hydh;
	}

	public List<ServerJdItemInfo> getItems() {
		return items;
	}

	public void setItems(List<ServerJdItemInfo> items) {
		this.items = items;
	}
	
}
