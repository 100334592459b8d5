/*
 * Provides the form for creating or editing one U_JD_ACCOUNT row. The constructor creates each
 * component lazily through its getter and places it by absolute position. initData fills the form
 * from a table row that UserListPanel builds with the same seven-column order. The save button's
 * listener builds an insert when the hidden id field is empty and an update otherwise, then runs
 * it through DBService. On a positive row count it shows a message, refreshes the user list and
 * hides the dialog.
 */
package com.dranoro.logic.user;

import com.dranoro.logic.login.LoginRepository;
import com.dranoro.service.DBService;

import component.button.WuluButton;
import component.button.WuluButtonUtil;
import component.panel.TransparentPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.UUID;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class UserEditPanel extends TransparentPanel{
	private static final long serialVersionUID = 1L;
	//编号
	private JTextField idField;
	//登录账号部分
	private JLabel userLabel;
	private JTextField userField;
	//密码部分
	private JLabel passLabel;
	private JPasswordField passField;
	
	private JLabel passLabel2;
	private JPasswordField passField2;
	//类型
	private JLabel typeLabel;
	private JComboBox typeCombobox;
	
	//电话
	private JLabel mobileLabel;
	private JTextField mobileField;
	//备注
	private JLabel remarkLabel;
	private JTextField remarkField;
	//状态下拉框
	private JLabel statusLabel;
	private JComboBox statusCombobox;
	//保存按钮
	private WuluButton saveButton;
	
	public UserEditPanel(){
		// With a null layout nothing gets a size on its own, so every component needs explicit
		// bounds from initBounds or its getter.
		this.setLayout(null);
		// The id field is added but given no bounds, so it stays at zero size; it only carries the
		// row id that decides between insert and update.
		this.add(getIdField());
		this.add(getUserLabel());
		this.add(getUserField());
		this.add(getPassLabel());
		this.add(getPassField());
		this.add(getStatusLabel());
		this.add(getStatusCombobox());
		this.add(getTypeLabel());
		this.add(getTypeCombobox());
		this.add(getMobileLabel());
		this.add(getMobileField());
		this.add(getRemarkLabel());
		this.add(getRemarkField());
		// The save button sets its own bounds inside getSaveButton rather than in initBounds.
		this.add(getSaveButton());
		// initBounds uses the fields directly, so it must run after the getters above have created
		// them, or it throws NullPointerException.
		this.initBounds();
	}
	
	
	/**
	 * Indexes 0–6 must match UserListPanel's column order: id, login name, password, type, status,
	 * mobile, remark; a null cell makes toString throw NullPointerException.
	 */
	public void initData(Vector<Object> row){
		// The login name is locked when editing because the update statement never writes
		// ACC_LNAME.
		this.userField.setEditable(false);
		// A non-empty id here sends the save button down the update branch.
		this.idField.setText(row.get(0).toString());
		this.userField.setText(row.get(1).toString());
		this.passField.setText(row.get(2).toString());
		// A string not among the combo's items leaves the current selection unchanged, since the
		// combo is not editable.
		this.typeCombobox.setSelectedItem(row.get(3).toString());
		this.statusCombobox.setSelectedItem(row.get(4).toString());
		this.mobileField.setText(row.get(5).toString());
		this.remarkField.setText(row.get(6).toString());
	}
	
	/**
	 * Labels start at x=100 with width 80 and fields at x=190 with width 200. Rows are 30 pixels
	 * apart, from y=30 to y=180.
	 */
	public void initBounds(){
		userLabel.setBounds(100, 30, 80, 24);
		userField.setBounds(190, 30, 200, 24);
		passLabel.setBounds(100,60,80,24);
		passField.setBounds(190,60,200,24);
		statusLabel.setBounds(100, 90, 80, 24);
		statusCombobox.setBounds(190, 90, 200, 24);
		typeLabel.setBounds(100,120,80,24);
		typeCombobox.setBounds(190, 120, 200, 24);
		mobileLabel.setBounds(100,150,80,24);
		mobileField.setBounds(190,150,200,24);
		remarkLabel.setBounds(100,180,80,24);
		remarkField.setBounds(190,180,200,24);
	}
	
	public JTextField getIdField(){
		if(idField==null){
			idField = new JTextField();
		}
		return idField;
	}
	
	public JLabel getUserLabel(){
		if(userLabel==null){
			userLabel = new JLabel();
			userLabel.setText("用户名");
		}
		return userLabel;
	}
	
	public JTextField getUserField(){
		if(userField==null){
			userField = new JTextField();
		}
		return userField;
	}
	
	public JLabel getPassLabel(){
		if(passLabel==null){
			passLabel = new JLabel();
			passLabel.setText("密码：");
		}
		return passLabel;
	}
	
	public JPasswordField getPassField(){
		if(passField==null){
			passField = new JPasswordField();
		}
		return passField;
	}
	
	public JLabel getPassLabel2(){
		if(passLabel2==null){
			passLabel2 = new JLabel();
			passLabel2.setText("确认密码：");
		}
		return passLabel2;
	}
	
	public JPasswordField getPassField2(){
		if(passField2==null){
			passField2 = new JPasswordField();
		}
		return passField2;
	}
	
	public JLabel getTypeLabel(){
		if(typeLabel==null){
			typeLabel = new JLabel();
			typeLabel.setText("类型：");
		}
		return typeLabel;
	}
	
	public JComboBox getTypeCombobox() {
		if (typeCombobox == null) {
			// The first item added becomes the default selection for a new account.
			typeCombobox = new JComboBox();
			typeCombobox.addItem("家电专号");
			typeCombobox.addItem("推广账号");
			typeCombobox.addItem("小号");
		}
		return typeCombobox;
	}
	
	public JLabel getStatusLabel(){
		if(statusLabel==null){
			statusLabel = new JLabel();
			statusLabel.setText("状态：");
		}
		return statusLabel;
	}
	
	public JComboBox getStatusCombobox() {
		if (statusCombobox == null) {
			// The first item added becomes the default status for a new account.
			statusCombobox = new JComboBox();
			statusCombobox.addItem("正常");
			statusCombobox.addItem("非正常");
		}
		return statusCombobox;
	}
	
	public JLabel getMobileLabel(){
		if(mobileLabel==null){
			mobileLabel = new JLabel();
			mobileLabel.setText("电话：");
		}
		return mobileLabel;
	}
	
	public JTextField getMobileField(){
		if(mobileField==null){
			mobileField = new JTextField();
		}
		return mobileField;
	}
	
	public JLabel getRemarkLabel(){
		if(remarkLabel==null){
			remarkLabel = new JLabel();
			remarkLabel.setText("备注：");
		}
		return remarkLabel;
	}
	
	public JTextField getRemarkField(){
		if(remarkField==null){
			remarkField = new JTextField();
		}
		return remarkField;
	}
	
	//转义SQL字符串中的单引号
	private static String escapeSql(String value){
		// Doubles each single quote, so a'b becomes a''b and the value stays inside the
		// single-quoted literals built below.
		return value.replace("'", "''");
	}
	
	public WuluButton getSaveButton(){
		if(saveButton==null){
			saveButton = WuluButtonUtil.createStyleButton(WuluButtonUtil.SAVE,true);
			saveButton.setBounds(180, 230, 100, 24);
			saveButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// getSelectedItem cannot be null here because both combos are filled with
					// items when they are created.
					String id = escapeSql(getIdField().getText());
					String user = escapeSql(getUserField().getText());
					String pass = escapeSql(new String(getPassField().getPassword()));
					String type = escapeSql(getTypeCombobox().getSelectedItem().toString());
					String status = escapeSql(getStatusCombobox().getSelectedItem().toString());
					String mobile = escapeSql(getMobileField().getText());
					String remark = escapeSql(getRemarkField().getText());
					String sql = "";
					// An empty id means a new account, which gets a fresh random UUID as its key;
					// otherwise the existing row is updated by id.
					if(id.length()==0){
						sql = new StringBuilder().append("insert into U_JD_ACCOUNT(ID,ACC_LNAME,ACC_PWD,")
								.append("ACC_TYPE,ACC_STATUS,ACC_MOBILE,ACC_REMARK) values('")
								.append(UUID.randomUUID().toString()).append("','")
								.append(user).append("','").append(pass).append("','")
								.append(type).append("','").append(status).append("','")
								.append(mobile).append("','").append(remark).append("')")
								.toString();
					}else{
						// ACC_LNAME is left out of the update, which matches the read-only login
						// field.
						sql = new StringBuilder().append("update U_JD_ACCOUNT set ACC_PWD='")
								.append(pass).append("',ACC_TYPE='").append(type)
								.append("',ACC_MOBILE='").append(mobile)
								.append("',ACC_REMARK='").append(remark)
								.append("',ACC_STATUS='").append(status)
								.append("'  where id='").append(id).append("'").toString();
					}
					// Only a positive count closes the dialog; a count of zero shows nothing and
					// keeps the form open.
					int updateCount = DBService.execute(sql);
					if(updateCount>0){
						JOptionPane.showMessageDialog(UserEditPanel.this,"成功");
						// The list is reloaded before the dialog is hidden, so the change shows at
						// once.
						LoginRepository.getMainPanel().getUserListPanel().refreshTableData();
						LoginRepository.getMainFrame().hideDialog();
					}
				}
			});
		}
		return saveButton;
	}
}
