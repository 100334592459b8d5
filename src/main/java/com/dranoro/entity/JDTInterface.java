/*
 * Bean for one order interface with three string fields. toString returns only the name, which is
 * what a combo box shows for each entry; type and url are carried along but not displayed.
 */
package com.dranoro.entity;

/**
 * 订单接口：类型、名称（下拉框显示）、订单列表地址。
 */
public class JDTInterface {

	private String type;
	private String name;
	private String url;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return name;
	}
}
