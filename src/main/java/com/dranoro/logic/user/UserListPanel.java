/*
 * Lists every U_JD_ACCOUNT row in a table with add, edit and delete buttons above it. Components
 * are created lazily: the constructor's scroll-pane getter creates the table and model, which load
 * the column titles and query the data. Add and edit each open a new UserEditPanel in the main
 * frame's dialog, and edit first fills it from the selected row. Delete asks for confirmation,
 * runs a delete by the hidden id, then reloads. refreshTableData requeries the model and also
 * refreshes user info in the order list and price monitor panels.
 */
package com.dranoro.logic.user;

import com.dranoro.entity.User;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;

import component.button.WuluButton;
import component.button.WuluButtonUtil;
import component.panel.TransparentPanel;
import component.scroll.AerithScrollPane;
import component.table.WuluBasicJtable;
import component.table.basic.WuluTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class UserListPanel extends TransparentPanel{
	private static final long serialVersionUID = 1L;
	//主界面滚动条面板
	private AerithScrollPane tableScrollPanel;
	//主表格
	private WuluBasicJtable table;
	private WuluTableModel tableModel;
	
	//北边按钮面板
	private TransparentPanel northPanel;
	//列名Vector
	private Vector<String> columnTitleVec;
	//左边返回按钮面板
	private TransparentPanel backPanel;
	private JLabel backLabel;
	
	//北边按钮面板部分
	private TransparentPanel buttonPanel;
	private WuluButton addButton;
	private WuluButton editButton;
	private WuluButton removeButton;
	
	//弹出面板大小
	private Dimension editPanelDim = new Dimension(470, 300);
	//账号编辑面板
	private UserEditPanel userEditPanel;
	
	public UserListPanel(){
		this.setLayout(new BorderLayout());
		// The table and model are created here, before any button listener can read the table and
		// tableModel fields directly.
		this.add(getTableScrollPanel(),BorderLayout.CENTER);
		this.add(getNorthPanel(),BorderLayout.NORTH);
	}
	
	/* get方法 */
	public AerithScrollPane getTableScrollPanel(){
		if(tableScrollPanel==null){
			tableScrollPanel = new AerithScrollPane();
			tableScrollPanel.setViewportView(getTable());
		}
		return tableScrollPanel;
	}
	
	public WuluBasicJtable getTable(){
		if(table==null){
			table = new WuluBasicJtable();
			// The model must be set before column 0 is hidden; column 0 holds the id, which stays
			// in the model for edit and delete.
			table.setModel(getTableModel());
			//把第一列隐藏
			table.setColumnVisible(0, false);
		}
		return table;
	}
	
	public WuluTableModel getTableModel(){
		if(tableModel==null){
			tableModel = new WuluTableModel();
			// initColumn must run first because columnTitleVec is null until it does.
			initColumn();
			tableModel.setDataVector(initTableData(), columnTitleVec);
		}
		return tableModel;
	}
	
	/**
	 * 初始化表格列名称
	 */
	public void initColumn(){
		// Seven titles in the same order as the row values built in initTableData and the indexes
		// read by UserEditPanel.initData.
		columnTitleVec = new Vector<String>();
		columnTitleVec.add("编号");
		columnTitleVec.add("登录名");
		columnTitleVec.add("密码");
		columnTitleVec.add("类型");
		columnTitleVec.add("状态");
		columnTitleVec.add("手机");
		columnTitleVec.add("备注");
	}
	
	public TransparentPanel getNorthPanel(){
		if(northPanel==null){
			northPanel = new TransparentPanel();
			northPanel.setLayout(new BorderLayout());
			northPanel.add(getButtonPanel(),BorderLayout.WEST);
		}
		return northPanel;
	}

	public WuluButton getAddButton() {
		if (addButton == null) {
			addButton = WuluButtonUtil.createStyleButton(WuluButtonUtil.CREATE,
					true);
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A new panel has an empty id, so its save performs an insert.
					userEditPanel = new UserEditPanel();	
					LoginRepository.getMainFrame().showDialog("新增账号",userEditPanel, editPanelDim);
				}
			});
		}
		return addButton;
	}
	
	public WuluButton getEditButton(){
		if(editButton==null){
			editButton = WuluButtonUtil.createStyleButton(WuluButtonUtil.EDIT,true);
			editButton.addActionListener(new ActionListener(){
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					// getSelectedRow returns -1 when no row is selected, and the action then does
					// nothing.
					int index = table.getSelectedRow();
					if(index<0){
						return;
					}
					// The row vector goes straight to initData; its id at index 0 makes the later
					// save an update.
					Vector<Object> row = (Vector<Object>)tableModel.getDataVector().get(index);
					userEditPanel = new UserEditPanel();
					userEditPanel.initData(row);
					LoginRepository.getMainFrame().showDialog("编辑账号",userEditPanel, editPanelDim);
				}
			});
		}
		return editButton;
	}
	
	public WuluButton getRemoveButton(){
		if(removeButton==null){
			removeButton = WuluButtonUtil.createStyleButton(WuluButtonUtil.DELETE,true);
			removeButton.addActionListener(new ActionListener(){
				@SuppressWarnings("unchecked")
				public void actionPerformed(ActionEvent e) {
					int index = table.getSelectedRow();
					if(index<0){
						return;
					}
					Vector<Object> row = (Vector<Object>)tableModel.getDataVector().get(index);
					int choice = JOptionPane.showConfirmDialog(null, "是否要删除此账号?", "提示", 
							JOptionPane.YES_NO_OPTION);
					if(choice==JOptionPane.YES_OPTION){
						// The row is matched by the hidden id in column 0.
						String deleteSql = new StringBuilder().append("delete from U_JD_ACCOUNT")
								.append(" where ID='").append(row.get(0)).append("'")
								.toString();
						// The row count is ignored, and the table is reloaded either way.
						DBService.execute(deleteSql);
						refreshTableData();
					}
				}
			});
		}
		return removeButton;
	}
	
	public TransparentPanel getButtonPanel(){
		if(buttonPanel==null){
			buttonPanel = new TransparentPanel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			buttonPanel.add(getAddButton());
			buttonPanel.add(getEditButton());
			buttonPanel.add(getRemoveButton());
		}
		return buttonPanel;
	}
	//刷新表格
	public void refreshTableData(){
		// setDataVector rebuilds the columns, so column 0 has to be hidden again each time.
		tableModel.setDataVector(initTableData(), columnTitleVec);
		table.setColumnVisible(0, false);
		
		// The other panels that show account info are refreshed only when the order list panel
		// exists.
		if(LoginRepository.getMainPanel().getOrderListPanel()!=null){
			LoginRepository.getMainPanel().getOrderListPanel().initUserInfo();
			LoginRepository.getMainPanel().getPriceMonitorPanel().initUserInfo();
		}
	}

	
	@SuppressWarnings({ "unchecked" })
	private Vector initTableData(){
		GlobalUtils.login_user.getSid();
		
		// Reads every account with no filter.
		String sql = new StringBuilder().append("select * from U_JD_ACCOUNT ")
				.toString();
		// Each result row is mapped to a User; an empty result gives an empty table.
		List<User> userList = DBService.queryBeanList(sql,User.class);
		
		Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
		// Copies the seven fields in the same order as columnTitleVec.
		for (User user : userList) {
			Vector<Object> row = new Vector<Object>();
			row.add(user.getId());
			row.add(user.getAcc_lname());
			row.add(user.getAcc_pwd());
			row.add(user.getAcc_type());
			row.add(user.getAcc_status());
			row.add(user.getAcc_mobile());
			row.add(user.getAcc_remark());
			rows.add(row);
		}
		return rows;
	}
}
