/*
 * Main navigation panel: a thin white strip sits above a centre area that starts as three grid
 * rows, which are blank, a row of three buttons, and blank. Each button stores its target list
 * panel in nextPanel and starts the shared ScreenTransition. The transition calls back
 * setupNextScreen, which swaps the centre area's content for nextPanel, and then animates from the
 * old content to the new. The list panels are created on first use and kept, so returning to one
 * shows the same instance with its state. The constructor registers this panel under MAIN_PANEL.
 */
package com.dranoro.logic.main;

import com.dranoro.logic.login.LoginRepository;
import com.dranoro.logic.order.OrderListPanel;
import com.dranoro.logic.price.PriceMonitorPanel;
import com.dranoro.logic.user.UserListPanel;
import com.dranoro.util.ImageUtils;

import component.button.WuluButton;
import component.panel.TransparentPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.transitions.ScreenTransition;
import org.jdesktop.animation.transitions.TransitionTarget;

public class ProjectPanel extends TransparentPanel implements TransitionTarget{
	private static final long serialVersionUID = 1L;
	
	private JPanel northPanel;
	private TransparentPanel centerPanel;
	private TransparentPanel panel;
	private TransparentPanel buttonPanel;
	private WuluButton userButton;
	private WuluButton orderButton;
	private WuluButton cartButton;
	private ScreenTransition screenTransition;
	private Animator animator;
	public JComponent screenPane = null;
	public TransparentPanel nextPanel;
	public int nextScreen;
	private UserListPanel userListPanel;
	private OrderListPanel orderListPanel;
	private PriceMonitorPanel priceMonitorPanel;
	
	public ProjectPanel(){
		this.setLayout(new BorderLayout());
		this.add(getNorthPanel(),BorderLayout.NORTH);
		this.add(getCenterPanel(),BorderLayout.CENTER);
		// An 800 ms run that spends its first 40% speeding up and its last 40% slowing down.
		animator = new Animator(800);
		animator.setAcceleration(0.4f);
		animator.setDeceleration(0.4f);
		// centerPanel was created by getCenterPanel earlier in the constructor. The transition
		// animates that container and calls setupNextScreen on this panel to build the next
		// screen.
		screenTransition = new ScreenTransition(centerPanel, this, animator);
		LoginRepository.putComponent(LoginRepository.MAIN_PANEL, this);
	}
	
	public JPanel getNorthPanel() {
		if(northPanel==null){
			northPanel = new JPanel();
			// BorderLayout stretches a north component across the full width, so only the 10 px
			// height takes effect.
			northPanel.setPreferredSize(new Dimension(this.getWidth(), 10));
			northPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
			northPanel.setBackground(Color.white);
		}
		return northPanel;
	}
	
	public TransparentPanel getCenterPanel() {
		if(centerPanel==null){
			centerPanel = new TransparentPanel();
			centerPanel.setLayout(new BorderLayout());
			centerPanel.add(getPanel(),BorderLayout.CENTER);
		}
		return centerPanel;
	}
	
	public TransparentPanel getPanel() {
		if(panel==null){
			panel = new TransparentPanel();
			// Zero rows with one column gives one equal-height row per child. With three children,
			// the button row takes the middle third of the centre area.
			panel.setLayout(new GridLayout(0, 1));
			panel.add(new JPanel());
			panel.add(getButtonPanel());
			panel.add(new JPanel());
		}
		return panel;
	}
	
	public TransparentPanel getButtonPanel() {
		if(buttonPanel==null){
			buttonPanel = new TransparentPanel();
			// Leaves 100 px between the buttons and no gap above or below them.
			buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,100,0));
			buttonPanel.add(getUserButton());
			buttonPanel.add(getOrderButton());
			buttonPanel.add(getCartButton());
			buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 120));
		}
		return buttonPanel;
	}
	
	public WuluButton getUserButton() {
		if(userButton==null){
			userButton = new WuluButton("帐户管理", ImageUtils.getImage(getClass(), "user.png"), new Color(0xe6e6fa), new Color(0xf8f8ff));
			userButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			userButton.setHorizontalTextPosition(SwingConstants.CENTER);
			userButton.setForeground(Color.black);
			userButton.setPreferredSize(new Dimension(150, 100));
			userButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// nextPanel must be set before start, because setupNextScreen reads it while
					// the transition runs.
					nextPanel = getUserListPanel();
					getScreenTransition().start();
				}
			});
		}
		return userButton;
	}
	
	public WuluButton getOrderButton() {
		if(orderButton==null){
			orderButton = new WuluButton("订单管理", ImageUtils.getImage(getClass(), "order.png"), new Color(0xe6e6fa), new Color(0xf8f8ff));
			orderButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			orderButton.setHorizontalTextPosition(SwingConstants.CENTER);
			orderButton.setForeground(Color.black);
			orderButton.setPreferredSize(new Dimension(150, 100));
			orderButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					nextPanel = getOrderListPanel();
					getScreenTransition().start();
				}
			});
		}
		return orderButton;
	}
	
	public WuluButton getCartButton() {
		if(cartButton==null){
			cartButton = new WuluButton("购物车价格监控", ImageUtils.getImage(getClass(), "cart.png"), new Color(0xe6e6fa), new Color(0xf8f8ff));
			cartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			cartButton.setHorizontalTextPosition(SwingConstants.CENTER);
			cartButton.setForeground(Color.black);
			cartButton.setPreferredSize(new Dimension(150, 100));
			cartButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					nextPanel = getPriceMonitorPanel();
					getScreenTransition().start();
				}
			});
		}
		return cartButton;
	}
	
	public ScreenTransition getScreenTransition(){
		return this.screenTransition;
	}
	
	/**
	 * Called by the transition between capturing the current screen and the next one. Adding
	 * without a constraint places nextPanel in BorderLayout's centre, so it fills the whole area.
	 */
	public void setupNextScreen() {
		getCenterPanel().removeAll();
		getCenterPanel().add(nextPanel);
	}
	
	public UserListPanel getUserListPanel() {
		if(userListPanel==null){
			userListPanel = new UserListPanel();
		}
		return userListPanel;
	}
	
	public OrderListPanel getOrderListPanel() {
		if(orderListPanel==null){
			orderListPanel = new OrderListPanel();
		}
		return orderListPanel;
	}
	
	public PriceMonitorPanel getPriceMonitorPanel() {
		if(priceMonitorPanel==null){
			priceMonitorPanel = new PriceMonitorPanel();
		}
		return priceMonitorPanel;
	}
	
}
