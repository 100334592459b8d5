/*
 * Bean for one pagination link; html becomes the label of a PageButton and href is kept beside it.
 */
package com.dranoro.entity;

/**
 * 订单列表的一个分页链接：显示文字与地址。
 */
public class Page {

	private String html;
	private String href;

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
