/*
 * Holds the account list at the top and one account's price panel in the center, swapping the
 * center whenever an account entry is clicked. The account entries and a price panel per account
 * id are kept in static fields, filled from every row of the account table. Panels that are
 * swapped out stay in the map, so a monitor started on one keeps running while another account is
 * shown.
 */
package com.dranoro.logic.price;

import com.google.common.collect.Lists;
import com.dranoro.entity.User;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;

import component.panel.TransparentPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;

public class PriceMonitorPanel extends TransparentPanel {

	private static final long serialVersionUID = 1L;
	
	private TransparentPanel northPanel; 
	private TransparentPanel userPanel;

	/**
	 * Rebuilt on each initUserInfo call and used by reSetPanelList to clear every check label.
	 */
	public static List<PriceLabelPanel> panelList;

	/**
	 * Keyed by account id; a repeated id replaces the earlier panel, and entries are only ever
	 * added.
	 */
	public static Map<String, PriceCenterPanel> priceCenterPanelMap=new HashMap<>();
	
	/**
	 * The panel shown before any account is chosen has no user, so its start button does nothing.
	 */
	private  PriceCenterPanel priceCenterPanel=new PriceCenterPanel();

	public PriceMonitorPanel(){
		this.setLayout(new BorderLayout(0,5));
		this.add(getNorthPanel(), BorderLayout.NORTH);
		this.add(priceCenterPanel, BorderLayout.CENTER);  
		setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
	}
	
	
	public TransparentPanel getNorthPanel(){
		if(northPanel == null) {
			northPanel = new TransparentPanel();
			northPanel.setLayout(new BorderLayout());
			northPanel.add(getUserPanel(),BorderLayout.CENTER);
		}
		return northPanel;
	}
	
	
	public TransparentPanel getUserPanel(){
		if(userPanel == null) {
			userPanel = new TransparentPanel();
			// Six entries per row, with as many rows as the accounts need.
			userPanel.setLayout(new GridLayout(0,6));
			// Called after userPanel is set, since initUserInfo clears and fills that field.
			initUserInfo();
			userPanel.setPreferredSize(new Dimension(getWidth(),100));
			userPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(5,0,5,0),
				BorderFactory.createTitledBorder("账号信息")));
		}
		return userPanel;
	}
	
	public void initUserInfo(){
		panelList= Lists.newArrayList();
		userPanel.removeAll();

		String sid   = GlobalUtils.login_user.getSid();
		String sql = "select * from U_JD_ACCOUNT";
		List<User> userList = DBService.queryBeanList(sql, User.class); 
		for(User user : userList){
			PriceLabelPanel label=new PriceLabelPanel(user);
			userPanel.add(label);
			panelList.add(label);
			priceCenterPanelMap.put(user.getId(),new PriceCenterPanel(user));
		}
		userPanel.updateUI();
	}
	
	/**
	 * The user's id must be in the map, because the panel found there is added straight back.
	 */
	public void reSetPanelList(User user){
		remove(priceCenterPanel);
		priceCenterPanel = priceCenterPanelMap.get(user.getId());
		for(PriceLabelPanel priceLabelPanel : panelList){
			priceLabelPanel.getCheckLabel().setSelected(false);
		}
		// With no constraint a BorderLayout places the panel in the center, where the old one was
		// removed.
		add(priceCenterPanel);
		this.updateUI();
	}


	public PriceCenterPanel getPriceCenterPanel() {
		return priceCenterPanel;
	}

	public void setPriceCenterPanel(PriceCenterPanel priceCenterPanel) {
		this.priceCenterPanel = priceCenterPanel;
	}
}
