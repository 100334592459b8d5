/*
 * Button labelled with the Page's html text that keeps the Page, so a click handler can read its
 * href through getPage; a null page throws in the constructor.
 */
package com.dranoro.logic.button;

import com.dranoro.entity.Page;

import javax.swing.JButton;

/**
 * 分页按钮：显示分页链接的文字，并带着该链接。
 */
public class PageButton extends JButton {
	private static final long serialVersionUID = 1L;

	private Page page;

	public PageButton(Page page) {
		super(page.getHtml());
		this.page = page;
	}

	public Page getPage() {
		return page;
	}
}
