/*
 * Small entry panel with absolute positioning. It holds a text field, a label showing an image
 * loaded from Constant.AUTO_IMG_PATH plus Constant.RANDOM_FILE, and a confirm button. Confirming
 * with non-blank text hides the main frame's dialog and removes that image file.
 */
package com.dranoro.logic.order;

import com.dranoro.logic.login.LoginRepository;
import com.dranoro.util.Constant;

import component.button.WuluButton;
import component.panel.TransparentPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class AutoCodePanel extends TransparentPanel {
	
	private JLabel codeLabel;
	private JTextField codeField;
	private WuluButton confirmButton;
	public AutoCodePanel(){
		// With a null layout, each child is visible only through the setBounds call in its getter.
		this.setLayout(null);
		this.add(this.getCodeField());
		this.add(this.getCodeLabel());
		this.add(this.getConfirmButton());
	}
	
	public JTextField getCodeField() {
		if (null == codeField) {
			codeField = new JTextField();
			codeField.setBounds(50,20,80,30);
		}
		return codeField;
	}

	public JLabel getCodeLabel() {
		if (null == codeLabel) {
			codeLabel = new JLabel();
			codeLabel.setBounds(140,20,150,30);
			// The ImageIcon is read when the label is built, so later changes to the file on disk
			// do not reach this label.
			codeLabel.setIcon(new ImageIcon(Constant.AUTO_IMG_PATH + Constant.RANDOM_FILE));
		}
		return codeLabel;
	}
	
	public WuluButton getConfirmButton() {
		if (null == confirmButton) {
			confirmButton = new WuluButton("确定",
					new Color(66, 127, 237), new Color(81, 137, 237));
			confirmButton.setBounds(130,55,80,24);
			confirmButton.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
				   // Whitespace-only input counts as empty. A message appears and the dialog stays
				   // open.
				   if(AutoCodePanel.this.getCodeField().getText().trim().length() == 0){
					   JOptionPane.showMessageDialog(null, "请输入验证码");
					   return;
				   }
				   // The dialog is hidden before the file is removed. deleteOnExit asks the JVM to
				   // try the removal again at exit in case delete() failed.
				   LoginRepository.getMainFrame().hideDialog();
				   File file = new File(Constant.AUTO_IMG_PATH + Constant.RANDOM_FILE);
				   file.delete();
				   file.deleteOnExit();
				}
			});
		}
		return confirmButton;
	}





}
