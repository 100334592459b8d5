package component.popupmenubox;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class WuluTextMenuItem extends JMenuItem {

	private static final long serialVersionUID = 2817199528306764482L;
	/**
	 * Both fields are created eagerly, so the null checks in the getters never run and the 8pt
	 * fonts there are not applied to these defaults.
	 */
	private JLabel jlabel = new JLabel();
	private JTextField jtextField = new JTextField();
	
	/**
	 * 默认标签的菜单
	 * @param visibleFlag
	 * 			是否以标签方式显示
	 */
	public WuluTextMenuItem(boolean visibleFlag) {
		this.initialize(visibleFlag,"菜单选项","");
	}
	
	/**
	 * 指定标签文本的菜单
	 * @param visibleFlag
	 * 			是否以标签方式显示
	 * @param labelText
	 * 			标签文本
	 */
	public WuluTextMenuItem(boolean visibleFlag,String labelText) {
		this.initialize(visibleFlag,labelText,"");
	}
	
	/**
	 * 指定标签及文本框内容的菜单
	 * @param visibleFlag
	 * 			是否以标签方式显示
	 * @param labelText
	 * 			标签文本
	 * @param fieldText
	 * 				文本框内容
	 */
	public WuluTextMenuItem(boolean visibleFlag,String labelText,String fieldText){
		this.initialize(visibleFlag,labelText,fieldText);
	}
	
	/**
	 * 初始化菜单内容
	 * @param visibleFlag
	 * 			为true时标签放入菜单内, 否则作为菜单文本
	 * @param labelText
	 * 			标签文本
	 * @param fieldText
	 * 				文本框内容
	 */
	private void initialize(boolean visibleFlag,String labelText,String fieldText) {
		
		// When true the label goes inside the item centred and the field text is filled; when
		// false the caption becomes plain item text and the field stays empty until a caller adds
		// it.
		if(visibleFlag){
			this.getJlabel().setText(labelText);
			this.getJtextField().setText(fieldText);
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.CENTER);
			this.setLayout(flowLayout);
			this.add(this.getJlabel());
		}else{
			this.setText(labelText);
		}		
	}

	/**
	 * This method initializes jlabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlabel() {
		if (jlabel == null) {
			jlabel = new JLabel();
			jlabel.setFont(new Font("Dialog",Font.BOLD, 8));
			jlabel.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
		}
		return jlabel;
	}

	/**
	 * 设置jlabel	
	 * 
	 * @param jlabel	
	 * 			 	
	 */
	public void setJlabel(JLabel jlabel) {
		// The new label is not added to the item; a caller must add it or replace the old one.
		this.jlabel = jlabel;
		this.jlabel.setFont(new Font("Dialog",Font.BOLD, 8));
		this.jlabel.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
	}

	/**
	 * This method initializes jtextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtextField() {
		if (jtextField == null) {
			jtextField = new JTextField();
			jtextField.setFont(new Font("Dialog",Font.PLAIN, 8));
		}
		return jtextField;
	}

	/**
	 * 设置jtextField	
	 * 
	 * @param jtextField	
	 * 			 	
	 */
	public void setJtextField(JTextField jtextField) {
		// The new field is not added to the item; setColumns(0) lets the preferred size decide the
		// width.
		this.jtextField = jtextField;
		this.jtextField.setColumns(0);
	}

}
