/*
 * Holds one purchased line item as typed values: string identifiers, BigDecimal money, boxed
 * Integer counts and Date timestamps. It is a mutable bean with no behavior of its own.
 * ServerJdOrderInfo gathers instances of it in its items list. Unlike JDTOrderInfo, it does not
 * implement Serializable.
 */
package com.dranoro.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <pre>
 * Title:对应数据库JD_ITEM_INFO的javaBean
 * </pre>
 *
 */
public class ServerJdItemInfo {
	private Integer id; //编号
	private String jd_order_id; //外键
	private String jd_acc; //账号
	/**
	 * Integer here, while User keeps boss_id as a String, so matching the two needs a conversion.
	 */
	private Integer boss_id; //父账号
	private String jd_sku; //商品id
	private String jd_name; //商品名字
	/**
	 * Compare these BigDecimal amounts with compareTo, since equals also checks scale: 5.0 and
	 * 5.00 are not equal under equals.
	 */
	private BigDecimal ji_one_balance; //订单实付
	private BigDecimal ji_discounted_price; //优惠后单价
	/**
	 * Boxed, so it may be null; unboxing a null ji_num into an int throws NullPointerException.
	 */
	private Integer ji_num; //商品数量
	private String category;  //类别
	private Integer status; //状态
	private Date ji_order_time; //下单时间
	/**
	 * java.util.Date is mutable and the getters return the stored object, so changes made through
	 * a returned Date alter this bean.
	 */
	private Date ji_create_time; //新增时间
	private Integer re_beans; //优惠赠送京豆
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getJd_order_id() {
		return jd_order_id;
	}
	public void setJd_order_id(String jd_order_id) {
		this.jd_order_id = jd_order_id;
	}
	public String getJd_acc() {
		return jd_acc;
	}
	public void setJd_acc(String jd_acc) {
		this.jd_acc = jd_acc;
	}
	public Integer getBoss_id() {
		return boss_id;
	}
	public void setBoss_id(Integer boss_id) {
		this.boss_id = boss_id;
	}
	public String getJd_sku() {
		return jd_sku;
	}
	public void setJd_sku(String jd_sku) {
		this.jd_sku = jd_sku;
	}
	public String getJd_name() {
		return jd_name;
	}
	public void setJd_name(String jd_name) {
		this.jd_name = jd_name;
	}
	public BigDecimal getJi_one_balance() {
		return ji_one_balance;
	}
	public void setJi_one_balance(BigDecimal ji_one_balance) {
		this.ji_one_balance = ji_one_balance;
	}
	public BigDecimal getJi_discounted_price() {
		return ji_discounted_price;
	}
	public void setJi_discounted_price(BigDecimal ji_discounted_price) {
		this.ji_discounted_price = ji_discounted_price;
	}
	public Integer getJi_num() {
		return ji_num;
	}
	public void setJi_num(Integer ji_num) {
		this.ji_num = ji_num;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Date getJi_order_time() {
		return ji_order_time;
	}
	public void setJi_order_time(Date ji_order_time) {
		this.ji_order_time = ji_order_time;
	}
	public Date getJi_create_time() {
		return ji_create_time;
	}
	public void setJi_create_time(Date ji_create_time) {
		this.ji_create_time = ji_create_time;
	}
	public Integer getRe_beans() {
		return re_beans;
	}
	public void setRe_beans(Integer re_beans) {
		this.re_beans = re_beans;
	}
}
