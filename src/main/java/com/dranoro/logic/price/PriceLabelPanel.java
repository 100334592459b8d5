/*
 * One account's entry in the account list: a check label and the login name, and clicking either
 * one makes the shared monitor panel show this account's price panel and then marks this check
 * label. The user must not be null, because the text label reads its login name.
 */
package com.dranoro.logic.price;

import com.dranoro.entity.User;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.logic.order.OrderLabel;

import component.panel.TransparentPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class PriceLabelPanel extends TransparentPanel {
	private static final long serialVersionUID = 1L;
	private OrderLabel checkLabel; 
	private JLabel textLabel;
	private Font textFont = new Font("宋体",Font.PLAIN,14);
	private User user;
	
	public PriceLabelPanel(User user) {
		this.user=user;
		setLayout(new FlowLayout(FlowLayout.LEFT,2,0));
		add(getCheckLabel());
		add(getTextLabel());
	}
	
	public OrderLabel getCheckLabel() {
		if(checkLabel == null) {
			checkLabel = new OrderLabel();
			checkLabel.setPreferredSize(new Dimension(25,20));
			checkLabel.addMouseListener(new MouseAdapter() { 
				public void mouseClicked(MouseEvent e) {
					// The panel's reset clears every check label first; changeLabelState runs
					// afterwards so that reset can't undo this label's change.
					LoginRepository.getMainPanel().getPriceMonitorPanel().reSetPanelList(user);
					checkLabel.changeLabelState();
				}
			});
		}
		return checkLabel; 
	}
	
	public JLabel getTextLabel() {
		if(textLabel == null) {
			textLabel = new JLabel();
			textLabel.setFont(textFont);
			textLabel.setText(user.getAcc_lname());
			textLabel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// The check label exists by now, because the constructor builds it before this
					// label.
					LoginRepository.getMainPanel().getPriceMonitorPanel().reSetPanelList(user);
					checkLabel.changeLabelState();
				}
			});
			textLabel.setPreferredSize(new Dimension(120,20));
		}
		return textLabel; 
	}

	public User getUser() {
		return user;
	}
}
