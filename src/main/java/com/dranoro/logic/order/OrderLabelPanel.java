/*
 * One account row of the order list, made of a check label and the account's login name. Clicking
 * either part asks the main panel's order list to reset for this user, then toggles the check.
 */
package com.dranoro.logic.order;

import com.dranoro.entity.User;
import com.dranoro.logic.login.LoginRepository;

import component.panel.TransparentPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class OrderLabelPanel extends TransparentPanel {
	private static final long serialVersionUID = 1L;
	private OrderLabel checkLabel;
	private JLabel textLabel;
	private Font textFont = new Font("宋体", Font.PLAIN, 14);
	private User user;

	public OrderLabelPanel(User user) {
		this.user = user;
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		this.add(getCheckLabel());
		this.add(getTextLabel());
	}

	public OrderLabel getCheckLabel() {
		if (checkLabel == null) {
			checkLabel = new OrderLabel();
			checkLabel.setPreferredSize(new Dimension(25, 20));
			// The list reset runs before the toggle, and the toggle does nothing while the label
			// is locked.
			checkLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					LoginRepository.getMainPanel().getOrderListPanel().reSetPanelList(user);
					checkLabel.changeLabelState();
				}
			});
		}
		return checkLabel;
	}

	public JLabel getTextLabel() {
		if (textLabel == null) {
			textLabel = new JLabel();
			textLabel.setFont(textFont);
			// Reads the login name when the label is created, so user must be non-null by then.
			textLabel.setText(user.getAcc_lname());
			textLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					LoginRepository.getMainPanel().getOrderListPanel().reSetPanelList(user);
					checkLabel.changeLabelState();
				}
			});
			textLabel.setPreferredSize(new Dimension(120, 20));
		}
		return textLabel;
	}

	public User getUser() {
		return user;
	}

}
