/*
 * The footer of a price panel: one flow row that first holds a hint about which accounts and cart
 * items get special prices, and that the price panel clears and refills with progress text. Its
 * preferred height is 40.
 */
package com.dranoro.logic.price;

import component.panel.TransparentPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class PricePagePanel extends TransparentPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	private TransparentPanel buttonPanel; 
	
	public PricePagePanel() {
		setLayout(new BorderLayout()); 
		add(getButtonPanel(), BorderLayout.CENTER);
		setPreferredSize(new Dimension(this.getWidth(),40));
	}

	public TransparentPanel getButtonPanel() {
		if(buttonPanel == null) {
			buttonPanel = new TransparentPanel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0)); 
			buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
			JLabel hintLabel = new JLabel("注：专卖店账号和推广账号才有令牌价，购物车选中的商品才能获取到促销价格");
			// Index 0 puts the hint first, but any later removeAll on this panel, as initPanel and
			// the progress messages do, removes it.
			buttonPanel.add(hintLabel, 0);
		}
		return buttonPanel;
	}
	
	public void initPanel(){
		// Needs getButtonPanel to have run first, as the constructor ensures, or the field is
		// still null.
		buttonPanel.removeAll();
		this.updateUI();
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
