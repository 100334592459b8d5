/*
 * Holds the price state of one product sku. Current, original, lowest and drop amounts are kept as
 * doubles. The member price, gift and stock values are kept as text, alongside a group id and
 * notification bookkeeping. The class only stores these values and computes nothing from them.
 */
package com.dranoro.entity;

import java.io.Serializable;
import java.util.Date;

public class JDTPriceMonitor implements  Serializable {
	
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 154896548L;

	private String sku;

	private String pname;

	private double nowPrice;//现价

	private double oldPrice;//原价

	private double downPrice=0;//降幅

	private double minPrice;//最低价

	private String plusPrice;//plus会员价

	private String present;//是否有赠品 
	
	/**
	 * Boxed Integer, so it is null after the no-argument constructor; the two-argument constructor
	 * autoboxes its int into it.
	 */
	private Integer group; //分组id
	
	/**
	 * notify_num starts at 0 and notify_time at null; getNotify_time returns the stored Date
	 * object itself, so mutating it changes this monitor's state.
	 */
	private int notify_num=0;
	
	private Date notify_time;
	
	private double lastdownPrice=0;
	
	private String stock;//存货是否充足
	
	public int getNotify_num() {
		return notify_num;
	}

	public void setNotify_num(int notify_num) {
		this.notify_num = notify_num;
	}

	public Date getNotify_time() {
		return notify_time;
	}

	public void setNotify_time(Date notify_time) {
		this.notify_time = notify_time;
	}

	public JDTPriceMonitor(){}
	
	public JDTPriceMonitor(int group, String sku){
		this.setGroup(group);
		this.setSku(sku);
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public double getNowPrice() {
		return nowPrice;
	}

	public void setNowPrice(double nowPrice) {
		this.nowPrice = nowPrice;
	}

	public double getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public double getDownPrice() {
		return downPrice;
	}

	public void setDownPrice(double downPrice) {
		this.downPrice = downPrice;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public String getPlusPrice() {
		return plusPrice;
	}

	public void setPlusPrice(String plusPrice) {
		this.plusPrice = plusPrice;
	}

	public String getPresent() {
		return present;
	}

	public void setPresent(String present) {
		this.present = present;
	}

	public Integer getGroup() {
		return group;
	}

	public void setGroup(Integer group) {
		this.group = group;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * The doubles print via Double.toString, for example 0.0 when never set; notify_num,
	 * notify_time, lastdownPrice and stock are not included.
	 */
	@Override
	public String toString(){
		return "JDTPriceMonitor [sku=" + sku + ", pname=" + pname + ", nowPrice="
				+ nowPrice + ", oldPrice=" + oldPrice + ", downPrice="
				+ downPrice + ", minPrice=" + minPrice + ", plusPrice="
				+ plusPrice + ", present=" + present + ", group=" + group + "]";
	}

	public double getLastdownPrice() {
		return lastdownPrice;
	}

	public void setLastdownPrice(double lastdownPrice) {
		this.lastdownPrice = lastdownPrice;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}
}
