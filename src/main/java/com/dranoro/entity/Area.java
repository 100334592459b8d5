/*
 * Bean for one area. toString returns only the name, so a list or combo box holding Area objects
 * shows that name.
 */
package com.dranoro.entity;

/**
 * 地区（省）：编号、名称、京东地区 cookie 值 ipLoc-djd。
 */
public class Area {

	/**
	 * Typed as Object: if DBUtil.queryBeanList fills it, the driver's value is stored unchanged,
	 * because convert leaves Object targets as they are.
	 */
	private Object area_id;
	private String name;
	private String iploc_djd;

	public Object getArea_id() {
		return area_id;
	}

	public void setArea_id(Object area_id) {
		this.area_id = area_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIploc_djd() {
		return iploc_djd;
	}

	public void setIploc_djd(String iploc_djd) {
		this.iploc_djd = iploc_djd;
	}

	@Override
	public String toString() {
		return name;
	}
}
