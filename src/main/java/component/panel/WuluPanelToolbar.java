/*
 * Toolbar of editing controls for a table: copy-fill, cell, row and column increment,
 * float-by-constant and float-by-ratio inputs, copy, paste, save, add line, paste to selected row
 * and delete. Each control is created lazily by its getter, and later calls return the same
 * instance, so callers attach listeners through the getters. The constructor's show type decides
 * in initialize whether the controls are placed: type 0 adds all fourteen, and any other value
 * leaves the toolbar empty.
 */
package component.panel;

import component.toolbar.WuLuJToolBar;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTextField;

public class WuluPanelToolbar extends WuLuJToolBar {

	private static final long serialVersionUID = -6806327553943690660L;
	
	/**
	 * Private and null until the first getter call, which builds and caches the control.
	 */
	private JButton copyAddButton=null;
	private JButton cellAddButton=null;
	private JButton rowAddButton=null;	
	private JButton colAddButton=null;
	private JButton copy=null;
	private JButton paste=null;
	private JButton save=null;
		
	private JTextField  modiConstantVal=null;   //浮动固定数值
	private JTextField  modiRatioVal=null;      //浮动比例数值
	
	private JButton  modiConstantValBtn=null;
	private JButton  modiRatioValBtn=null;
	
	private JButton addNewLineButton=null;//新增一行
	private JButton pasteToSelectedRowButton=null;//粘贴
	private JButton deleteButton=null;//删除
	
	
	
	public JButton getRowAddButton() {
		if(rowAddButton==null){
			rowAddButton=new JButton();
			rowAddButton.setToolTipText("行递增");
			// The icon is loaded from /sced/images on the classpath, so that file must be present
			// when the getter first runs.
			rowAddButton.setIcon(new ImageIcon(getClass().getResource("/sced/images/RowInsertAfter16.gif")));
		}
		return rowAddButton;
	}

	public JButton getColAddButton() {
		if(colAddButton==null){
			colAddButton=new JButton();
			colAddButton.setToolTipText("列递增");
			colAddButton.setIcon(new ImageIcon(getClass().getResource("/sced/images/ColumnInsertAfter16.gif")));
		}
		return colAddButton;
	}

	public JButton getCopy() {
		if(copy==null){
			copy=new JButton();
			copy.setToolTipText("复制");
			copy.setIcon(new ImageIcon(getClass().getResource("/sced/images/Copy16.gif")));
		}
		return copy;
	}

	public JButton getPaste() {
		if(paste==null){
			paste=new JButton();
			paste.setToolTipText("粘贴");
			paste.setIcon(new ImageIcon(getClass().getResource("/sced/images/paste16.gif")));
		}
		return paste;
	}

	public JButton getSave() {
		if(save==null){
			save=new JButton();
			save.setToolTipText("保存入库");
			save.setIcon(new ImageIcon(getClass().getResource("/sced/images/Save16_1.gif")));
		}
		return save;
	}

	public JTextField getModiConstantVal() {
		if(modiConstantVal==null){
			modiConstantVal=new JTextField();
			// A fixed 60 by 20 preferred size keeps the input box small in the flowing toolbar.
			modiConstantVal.setPreferredSize(new Dimension(60,20));
		}
		return modiConstantVal;
	}


	public JTextField getModiRatioVal() {
		if(modiRatioVal==null){
			modiRatioVal=new JTextField();
			modiRatioVal.setPreferredSize(new Dimension(60,20));
		}
		return modiRatioVal;
	}


	public JButton getCopyAddButton() {
		if(copyAddButton==null){
			copyAddButton=new JButton();
			copyAddButton.setToolTipText("拷贝方式填充");
			// Shares its icon file with the add-new-line button; only the tooltip tells them
			// apart.
			copyAddButton.setIcon(new ImageIcon(getClass().getResource("/sced/images/Add16_1.gif")));
		}
		return copyAddButton;
	}

	public JButton getCellAddButton() {
		if(cellAddButton==null){
			cellAddButton=new JButton();
			cellAddButton.setToolTipText("单元格递增");
			cellAddButton.setIcon(new ImageIcon(getClass().getResource("/sced/images/RowDelete16.gif")));
		}
		return cellAddButton;
	}

	public WuluPanelToolbar(){
		// Default show type 0 places every control.
		this(0);
	}
	
	public WuluPanelToolbar(int showType){
		initialize(showType);
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize(int showType) {
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Initial size only; a parent's layout manager may resize the toolbar.
        this.setSize(new Dimension(763, 47));
        // Each float button is added just before its text field, so each field shows right after
        // its button.
        if (showType == 0) {
        	this.add(getCopyAddButton());
        	this.add(getCellAddButton());
			this.add(getRowAddButton());
			this.add(getColAddButton());
			this.add(getModiConstantValBtn());
			this.add(getModiConstantVal());
			this.add(getModiRatioValBtn());
			this.add(getModiRatioVal());
			this.add(getCopy());
			this.add(getPaste());
			this.add(getSave());
			
			this.add(getAddNewLineButton());//新增一行
			this.add(getPasteToSelectedRowButton());//粘贴
			this.add(getDeleteButton());//删除
			
		}
        // Type 1 returns with no controls added; other non-zero types also add none, since no
        // block matches them.
        if (showType == 1) {
        	return;
        }
        
        // Repeats the type 0 additions with the cached instances; adding a component that already
        // has a parent first removes it, so each control moves to the end in the same sequence and
        // the toolbar still holds the same fourteen, once each, in the same order.
        if (showType == 0) {
        	this.add(getCopyAddButton());
        	this.add(getCellAddButton());
			this.add(getRowAddButton());
			this.add(getColAddButton());
			this.add(getModiConstantValBtn());
			this.add(getModiConstantVal());
			this.add(getModiRatioValBtn());
			this.add(getModiRatioVal());
			this.add(getCopy());
			this.add(getPaste());
			this.add(getSave());
			
			this.add(getAddNewLineButton());//新增一行
			this.add(getPasteToSelectedRowButton());//粘贴
			this.add(getDeleteButton());//删除
		}
	}
	
	public JButton getModiConstantValBtn() {
		if(modiConstantValBtn==null){
			modiConstantValBtn=new JButton();
			modiConstantValBtn.setToolTipText("浮动固定数值");
			modiConstantValBtn.setIcon(new ImageIcon(getClass().getResource("/sced/images/SendMail16.gif")));
		}
		return modiConstantValBtn;
	}


	public JButton getModiRatioValBtn() {
		if(modiRatioValBtn==null){
			modiRatioValBtn=new JButton();
			modiRatioValBtn.setToolTipText("浮动比例数值");
			modiRatioValBtn.setIcon(new ImageIcon(getClass().getResource("/sced/images/Movie16.gif")));
		}
		return modiRatioValBtn;
	}

	public JButton getAddNewLineButton() {
		if(addNewLineButton==null){
			addNewLineButton=new JButton();
			addNewLineButton.setToolTipText("新添一行");
			addNewLineButton.setIcon(new ImageIcon(getClass().getResource("/sced/images/Add16_1.gif")));
			// Starts disabled, as do the paste-to-selected-row and delete buttons; callers must
			// enable them before they respond to clicks.
			addNewLineButton.setEnabled(false);
		}
		return addNewLineButton;
	}

	public JButton getPasteToSelectedRowButton() {
		if(pasteToSelectedRowButton==null){
			pasteToSelectedRowButton=new JButton();
			pasteToSelectedRowButton.setToolTipText("粘贴当前选中行");
			pasteToSelectedRowButton.setIcon(new ImageIcon(getClass().getResource("/sced/images/popup16.gif")));
			pasteToSelectedRowButton.setEnabled(false);
		}
		return pasteToSelectedRowButton;
	}


	public JButton getDeleteButton() {
		if(deleteButton==null){
			deleteButton=new JButton();
			deleteButton.setToolTipText("删除");
			deleteButton.setIcon(new ImageIcon(getClass().getResource("/sced/images/Delete16_1.gif")));
			deleteButton.setEnabled(false);
		}
		return deleteButton;
	}

}
