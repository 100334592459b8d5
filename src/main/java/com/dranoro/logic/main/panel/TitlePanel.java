/*
 * Title bar drawn on CustomGroundPanel with the title background colour. It has a logo area on the
 * west holding the app name, an empty transparent center, and the window-control ActionPanel on
 * the east. Each child is created lazily by its getter, and the constructor adds all three through
 * those getters. Clicking the logo area stores the main panel's own getPanel() result in its
 * nextPanel field and then starts its screen transition.
 */
package com.dranoro.logic.main.panel;

import com.dranoro.logic.login.LoginRepository;
import com.dranoro.util.GlobalUtils;

import component.panel.CustomGroundPanel;
import component.panel.TransparentPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TitlePanel extends CustomGroundPanel{
	
	private JLabel titleLabel;
	private JPanel logoPanel;
	private TransparentPanel centerPanel;
	private ActionPanel actionPanel;
	
	public TitlePanel(){
		super(GlobalUtils.title_bgcolor);
		this.setLayout(new BorderLayout());
		this.add(this.getCenterPanel(), BorderLayout.CENTER);
		this.add(this.getLogoPanel(),BorderLayout.WEST);
		this.add(this.getActionPanel(),BorderLayout.EAST);
	}
	
	public JPanel getLogoPanel(){
		if(null == logoPanel){
			logoPanel = new JPanel();
			logoPanel.setBackground(GlobalUtils.logo_bgcolor);
			// The width comes from GlobalUtils.logo_width. The 0 height does not matter because
			// BorderLayout.WEST stretches the panel to the bar's height.
			logoPanel.setPreferredSize(new Dimension(GlobalUtils.logo_width, 0));
			logoPanel.setLayout(new BorderLayout());
			logoPanel.add(this.getTitleLabel(),BorderLayout.CENTER);
			
			logoPanel.addMouseListener(new MouseAdapter() {
				
				@Override
				public void mouseClicked(MouseEvent e) {
				   
					// nextPanel is assigned before start(), so the target is already set when the
					// transition begins.
					LoginRepository.getMainPanel().nextPanel = LoginRepository.getMainPanel().getPanel();
					LoginRepository.getMainPanel().getScreenTransition().start();
				}
				
			});

		}
		return logoPanel;
	}
	
	public JLabel getTitleLabel(){
		if(null == titleLabel){
			titleLabel = new JLabel(GlobalUtils.app_name);
			titleLabel.setFont(new Font("微软雅黑", Font.PLAIN, 16));
			titleLabel.setForeground(new Color(241,248,253));
			titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return titleLabel;
	}
	
	
	public TransparentPanel getCenterPanel(){
		if(null == centerPanel){
			centerPanel = new TransparentPanel();
		}
		return centerPanel;
	}
	
	public ActionPanel getActionPanel(){
		if(null == actionPanel){
			actionPanel = new ActionPanel();
		    // This is the preferred size of the EAST region. Its inner button panel asks for
		    // logo_width by 60 inside it.
		    actionPanel.setPreferredSize(new Dimension(110,80));
		}
		return actionPanel;
	}
	

}
