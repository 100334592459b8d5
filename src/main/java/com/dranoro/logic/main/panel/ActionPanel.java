/*
 * Builds the right-hand window-control strip: a transparent panel holding minimize, maximize and
 * close buttons. Each button is created lazily by its getter, which registers this panel as its
 * action listener, and the constructor sets off that creation through getButtonPanel.
 * actionPerformed tells the buttons apart by comparing the event source with the stored fields. It
 * then acts on the enclosing Frame that GlobalUtils.getFrameWindow finds for this panel.
 */
package com.dranoro.logic.main.panel;

import com.dranoro.logic.button.ArrowButton;
import com.dranoro.logic.button.CloseButton;
import com.dranoro.logic.button.MaxButton;
import com.dranoro.logic.button.MinButton;
import com.dranoro.util.GlobalUtils;

import component.panel.TransparentPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class ActionPanel extends TransparentPanel implements ActionListener {
	
	private TransparentPanel buttonPanel;
	private ArrowButton arrowButton;
	private CloseButton closeButton;
	private MinButton minButton;
	private MaxButton maxButton;
	public ActionPanel(){
		this.setLayout(new BorderLayout());
		this.add(this.getButtonPanel(), BorderLayout.CENTER);
	}
	
	/**
	 * Built once, on the first call. FlowLayout.RIGHT with a 6px horizontal gap and a 10px
	 * vertical gap right-aligns the buttons in the order min, max, close. The preferred width
	 * follows GlobalUtils.logo_width and the height is fixed at 60.
	 */
	public TransparentPanel getButtonPanel() {
		if (null == buttonPanel) {
			buttonPanel = new TransparentPanel(new FlowLayout(FlowLayout.RIGHT, 6, 10));
			buttonPanel.add(this.getMinButton());
			buttonPanel.add(this.getMaxButton());
			buttonPanel.add(this.getCloseButton());
			buttonPanel.setPreferredSize(new Dimension(GlobalUtils.logo_width,
					60));
		}

		return buttonPanel;
	}
	
	
	public ArrowButton getArrowButton() {
		if (null == arrowButton) {
			arrowButton = new ArrowButton();
			arrowButton.addMouseListener(new MouseAdapter() {

				@Override
				public void mousePressed(MouseEvent e) {

				}

			});
		}
		return arrowButton;
	}

	public CloseButton getCloseButton() {
		if (null == closeButton) {
			closeButton = new CloseButton();
			closeButton.addActionListener(this);
		}
		return closeButton;
	}

	public MinButton getMinButton() {
		if (null == minButton) {
			minButton = new MinButton();
			minButton.addActionListener(this);
		}
		return minButton;
	}

	public MaxButton getMaxButton() {
		if (null == maxButton) {
			maxButton = new MaxButton();
			maxButton.addActionListener(this);
		}
		return maxButton;

	}
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
        if(actionEvent.getSource() == minButton){
        	Frame frame = GlobalUtils.getFrameWindow(this);
        	 // ORing ICONIFIED into the current state keeps any maximized bits set alongside the
        	 // iconified one.
        	 frame.setExtendedState(frame.getExtendedState()  | Frame.ICONIFIED);
        }else if(actionEvent.getSource() == closeButton){
        	Frame frame = GlobalUtils.getFrameWindow(this);
        	// Only a JFrame is closed here, and only by following its own default close operation.
        	// With DO_NOTHING_ON_CLOSE, or with a plain Frame, the window is left as it is.
        	if(frame instanceof JFrame){
        		JFrame jframe = (JFrame)frame;
        		int closeOperation = jframe.getDefaultCloseOperation();
            	if(closeOperation == WindowConstants.EXIT_ON_CLOSE){
            		System.exit(0);
            	}else if(closeOperation == WindowConstants.HIDE_ON_CLOSE){
            		jframe.setVisible(false);
            	}else if(closeOperation == WindowConstants.DISPOSE_ON_CLOSE){
            		jframe.dispose();
            	}
        	}
        	
        }else if (actionEvent.getSource() == maxButton) {
        	Frame frame = GlobalUtils.getFrameWindow(this);
        	
        	// The test uses exact equality. A window maximized in one direction only, such as
        	// MAXIMIZED_HORIZ, counts as not maximized and goes to MAXIMIZED_BOTH. An
        	// iconified-and-maximized state also fails the test.
        	if(frame.getExtendedState() == Frame.MAXIMIZED_BOTH){
        		frame.setExtendedState(Frame.NORMAL);
        	}else{
        		frame.setExtendedState(Frame.MAXIMIZED_BOTH);
        	}
		}
		
	}

}
