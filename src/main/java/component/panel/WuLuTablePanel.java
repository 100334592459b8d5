/*
 * Shows one day of 96 quarter-hour values as a grid of six four-hour rows by sixteen quarter
 * columns. It adds a locked left time column, a right-click menu and an optional toolbar for batch
 * edits, and a south panel that reports the value and time under the mouse. A 96-value Vector
 * enters through setSingleData, is split into rows by switchdatafortab and loaded by buildtable;
 * getSingleData flattens the model back through switchdatafordb. The registered toolbar buttons
 * and popup items feed one ActionListenerHandler, which edits the selected cells, raises the
 * panel's batchModifyFlag while it works and adds each changed cell to tableModifySet. The table,
 * its listeners and the handler are made lazily by getTable, which reads the toolbar and popup
 * fields directly, so those two must exist first, as initialize arranges.
 */
package component.panel;

import component.popupmenubox.WuLuTablePopupMenu;
import component.table.WuluBasicJtable;
import component.table.basic.WuluTableCellRenderer;
import component.table.basic.WuluTableModel;
import component.tools.PubSet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableColumnModel;

public class WuLuTablePanel extends WuLuBasicJPanel {
	private static final long serialVersionUID = -2226896131363509199L;

	private JScrollPane tableScrollPane = null;

	private WuluPanelToolbar tableToolbar = null;

	/**
	 * Created once by getTable; the listeners and conversions below read this field, so setTable
	 * changes what they act on.
	 */
	private WuluBasicJtable table = null;

	/**
	 * A PanelTableModel when getTable builds it; isPanelCellEditable casts it back to that type.
	 */
	private WuluTableModel tableModel = null;

	/**
	 * Six row labels, one per four-hour band; its size fixes the row count in every switch
	 * conversion, and with 16 values per row gives the 96 points.
	 */
	public Vector vcolumn = new Vector();

	/**
	 * Header names for the single-day layout: the time label plus four repeats of 15/30/45/00, 17
	 * in all; switchdatafordb reads model columns 1 to size-1, that is 16 per row.
	 */
	public Vector vrowname = new Vector();

	/**
	 * Passed to the model when the table is built and checked before the popup opens;
	 * buildtable(data, editable) keeps it in step with the model.
	 */
	private boolean isEditable = true;

	private WuLuTablePopupMenu jPopupMenu = null;

	private ScedTableSouthPanel southPanel = null;

	/**
	 * Created by initialActionListenerHandler on the first getTable call; setTable,
	 * setToolbarShowType and addMenuItemActionListener dereference it, so they need the table
	 * built first.
	 */
	private ActionListenerHandler actionListenerHandler;

	/**
	 * 96 labels from getNXTimeName; buildHeadData prepends the time label, giving 97 header names
	 * for the default layout of buildManytable.
	 */
	private Vector manyTabHeader = getNXTimeName();

	/** 是否是批量更改状态，通过这个参数决定是否侦听表格的事件 */
	private boolean batchModifyFlag = false;

	/** 表格修改Cell后数据集 */
	private Set tableModifySet = new HashSet();

	/* 显示属性 */
	private boolean isShowPopMenu = true;

	/**
	 * The two show flags start true to match initialize, which adds the toolbar and south panel
	 * and then hides them; the set...Visible methods return early when the flag already equals the
	 * request, so the flag must match what is really on the panel.
	 */
	private boolean isShowToolbar = true;

	private boolean isShowSouthPanel = true;

	/**
	 * Defaults to an editable table.
	 */
	public WuLuTablePanel() {
		this(true);
	}

	/**
	 * isEditable is assigned before initialize because getTable hands it to the model.
	 */
	public WuLuTablePanel(boolean isEditable) {
		super();
		this.isEditable = isEditable;
		initialize();
	}

	/**
	 * Builds 100 labels for hours 0 to 24 at minutes 00, 15, 30 and 45, each part padded to two
	 * digits by the formatter, so hour 4 and minute 15 give "04:15".
	 */
	public Vector getNXTimeName() {
		Vector vtimedata = new Vector();
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumIntegerDigits(2);/*设置整数部分最少位数*/
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 4; j++){
				vtimedata.add(numberFormat.format(i) + ":" + numberFormat.format(15 * j));
			}
		}
		// Dropping the last three ("24:15", "24:30", "24:45") and then the first ("00:00") leaves
		// the 96 quarter-hour ends "00:15" through "24:00".
		vtimedata.remove(vtimedata.size() - 1);
		vtimedata.remove(vtimedata.size() - 1);
		vtimedata.remove(vtimedata.size() - 1);
		vtimedata.remove(0);
		return vtimedata;
	}

	/**
	 * The popup and toolbar are created before getTableScrollPane because its getTable call
	 * registers the handler on their items through the fields, which would otherwise still be
	 * null. Everything is added first, then the toolbar and south panel are hidden through their
	 * setters, which flip the show flags to false.
	 */
	private void initialize() {
		this.setPreferredSize(new Dimension(800, 600));
		this.setLayout(new BorderLayout());
		getJPopupMenu();
		// Hides every command item until a right-click shows them again; with no table yet, copy
		// and paste are also disabled.
		showMenuItem(false);
		this.add(getTablePanelToolbar(), BorderLayout.NORTH);
		this.add(getTableScrollPane(), BorderLayout.CENTER);
		this.add(getSouthPanel(), BorderLayout.SOUTH);
		setMenuVisible(true);
		setToolbarVisible(false);
		setSouthPanelVisible(false);
	}

	/***************************************************************************
	 * 事件侦听处理方法
	 * 包括JTable，右键SubMenu的侦听
	 **************************************************************************/
	private void setTableListener() {
		// addTableListener is repeated for any table given to setTable, but the handler is created
		// only here, once.
		addTableListener();
		initialActionListenerHandler();
	}

	private void addTableListener() {
		// The modifier mask must equal BUTTON3_MASK exactly, so a right-click with Shift or Ctrl
		// held opens nothing; the popup also needs isShowPopMenu and isEditable.
		getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) { //右键时显示弹出菜单
				if (e.getModifiers() == MouseEvent.BUTTON3_MASK && isShowPopMenu && isEditable) {
					showMenuItem(true);
					// The menu is raised by its preferred height so its bottom edge sits at the
					// click point.
					jPopupMenu.show(table, e.getX(), e.getY() - jPopupMenu.getPreferredSize().height);
				}
			}
		});
		getTable().addMouseMotionListener( new MouseMotionAdapter() {
			public void mouseMoved(final MouseEvent event) {
				final Point point = event.getPoint();
				final int columnUnderMouse = table.columnAtPoint(point);
				final int rowUnderMouse = table.rowAtPoint(point);
				// columnAtPoint and rowAtPoint give -1 outside the grid, so only a pointer over a
				// cell updates the labels.
				if (((columnUnderMouse != -1) && (rowUnderMouse != -1)) && getSouthPanel().getJCurValueLabel() != null && getSouthPanel().getJTimeValueLabel() != null) {
					// Only columns named as quarter minutes qualify, so the time column and the
					// "HH:mm"-named columns of the buildManytable layout leave the labels
					// unchanged.
					if ((table.getColumnName(columnUnderMouse).equalsIgnoreCase("15")) || (table.getColumnName(columnUnderMouse).equalsIgnoreCase("30"))
							|| (table.getColumnName(columnUnderMouse).equalsIgnoreCase("45")) || (table.getColumnName(columnUnderMouse).equalsIgnoreCase("00"))) {
						//当鼠标在有效范围内时的提示显示，显示当前值和时间
						Object object = table.getValueAt(rowUnderMouse, columnUnderMouse);
						String value;
						if (object == null) {
							value = "";
						} else {
							value = object.toString();
							if (PubSet.isValidNumber(value)) {
								// Numeric text is shown with grouping and at most two decimals, so
								// "1234.567" becomes "1,234.57"; other text is shown as it is.
								DecimalFormat nf = new DecimalFormat("#,##0.##");
								value = nf.format(Float.valueOf(value));
							}
						}
						getSouthPanel().getJCurValueLabel().setText(value);
						getSouthPanel().getJTimeValueLabel().setText(getTime(rowUnderMouse, columnUnderMouse));
					}
				}
			}
		});
	}

	/**
	 * All these sources share one handler, which tells them apart by comparing the event source;
	 * setToolbarShowType repeats the toolbar part for a new toolbar.
	 */
	private void initialActionListenerHandler() {
		actionListenerHandler = new ActionListenerHandler(table, tableToolbar, jPopupMenu);
		tableToolbar.getCopy().addActionListener(actionListenerHandler);
		tableToolbar.getCopyAddButton().addActionListener(actionListenerHandler);
		tableToolbar.getPaste().addActionListener(actionListenerHandler);
		tableToolbar.getColAddButton().addActionListener(actionListenerHandler);
		tableToolbar.getSave().addActionListener(actionListenerHandler);
		tableToolbar.getRowAddButton().addActionListener(actionListenerHandler);
		tableToolbar.getCellAddButton().addActionListener(actionListenerHandler);
		tableToolbar.getModiConstantValBtn().addActionListener(actionListenerHandler);
		tableToolbar.getModiRatioValBtn().addActionListener(actionListenerHandler);
		jPopupMenu.getJCopyMenuItem().addActionListener(actionListenerHandler);
		jPopupMenu.getJCopyModiMenuItem().addActionListener(actionListenerHandler);
		jPopupMenu.getJIncreaseModiMenuItem().addActionListener(actionListenerHandler);
		jPopupMenu.getJIncreaseModiMenuItemByCell().addActionListener(actionListenerHandler);
		jPopupMenu.getJIncreaseModiMenuItemByColumn().addActionListener(actionListenerHandler);
		jPopupMenu.getJIncreaseModiMenuItemByRow().addActionListener(actionListenerHandler);
		jPopupMenu.getJPasteMenuItem().addActionListener(actionListenerHandler);
		jPopupMenu.getJSaveMenuItem().addActionListener(actionListenerHandler);
		jPopupMenu.getJScaleModiMenuItem().addActionListener(actionListenerHandler);
		jPopupMenu.getJValueModiMenuItem().addActionListener(actionListenerHandler);
	}

	/**
	 * vcolumn gets the six bands from 00:15-04:00 to 20:15-24:00, and vrowname the 17 header
	 * names; the quarter list ends with "00" because the fourth quarter of an hour closes on the
	 * next full hour.
	 */
	private void buildHeadData() {
		vcolumn.add("00:15-04:00");
		vcolumn.add("04:15-08:00");
		vcolumn.add("08:15-12:00");
		vcolumn.add("12:15-16:00");
		vcolumn.add("16:15-20:00");
		vcolumn.add("20:15-24:00");
		Vector quarterMinutes = new Vector();
		quarterMinutes.add("15");
		quarterMinutes.add("30");
		quarterMinutes.add("45");
		quarterMinutes.add("00");
		vrowname = new Vector();
		vrowname.add("时间");
		for (int i = 0; i < 4; i++){
			vrowname.addAll((Vector)quarterMinutes.clone());
		}
		// Puts the time label in front of the 96 time names so the header starts with a label
		// column.
		manyTabHeader.add(0, "时间");
	}

	public JScrollPane getTableScrollPane() {
		if (tableScrollPane == null) {
			tableScrollPane = new JScrollPane();
			tableScrollPane.setViewportView(getTable());

		}
		return tableScrollPane;
	}
	public WuluBasicJtable getCustomTable() {
		return getTable();
	}

	public WuluTableModel getBusloadtablemodel() {
		return tableModel;
	}

	/**
	 * The first call builds the header data, an empty model (switchdatafortab returns an empty
	 * Vector for empty input, so there are 17 columns and no rows), the table and its listeners.
	 */
	public WuluBasicJtable getTable() {
		if (table == null) {
			buildHeadData();
			tableModel = new PanelTableModel(switchdatafortab(new Vector(), 0), vrowname, isEditable);
			table = new WuluBasicJtable(tableModel);
			// buildtable(head, data) and buildManytable later switch this off; buildtable(data,
			// editable) keeps it.
			table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);//自动宽度调整
			setTableListener();
		}
		return table;
	}
	/**
	 * Needs the panel fully built, since the old table, the scroll pane and the handler are all
	 * dereferenced, and the new table's model must be a WuluTableModel.
	 */
	public void setTable(WuluBasicJtable table) {
		if (this.table != table) {
			// Any locked time column of the old table is cleared first. The model the panel loads
			// follows the new table, and the one handler of the toolbar and popup now acts on it.
			clearSingleTimeField();
			this.table = table;
			this.tableModel = (WuluTableModel) table.getModel();
			tableScrollPane.setViewportView(this.table);
			// this.table is assigned before this call, so getTable inside addTableListener returns
			// the new table.
			addTableListener();
			actionListenerHandler.table = table;
		}
	}

	/**
	 * Accepts exactly 96 values, six rows of sixteen; anything else, null included, shows a
	 * warning with no parent window and leaves the table untouched. Each value must parse as a
	 * float, since switchdatafortab converts with Float.parseFloat.
	 */
	public boolean setSingleData(Vector data) {
		if ((data != null) && (data.size() == 96)) {
			Vector vTable = new Vector();
			vTable.add(data);
			buildtable(switchdatafortab(vTable, 0));
			return true;
		} else {
			JOptionPane.showMessageDialog(null, "设置的数据不合法，必须是含有96点数据的一维Vector。", "警告", JOptionPane.WARNING_MESSAGE);
			return false;
		}
	}

	/**
	 * Gives the 96 model values in row order, row 0 column 1 first, taken from the one-element
	 * result of switchdatafordb.
	 */
	public Vector getSingleData() {
		return (Vector) switchdatafordb().get(0);
	}

	/********************************************************************
	 * 清除JTable上的数据窗口左侧时间列
	 *******************************************************************/
	private void clearSingleTimeField() {
		// Clears the locked columns only when the row header's first column carries the
		// "singleTimeField" identifier that buildtable(data, editable) assigns; a header locked
		// under another identifier stays.
		if (table.getRowHeaderTable() != null && table.getRowHeaderTable().getColumnCount() > 0
				&& "singleTimeField".equals(table.getRowHeaderTable().getColumnModel().getColumn(0).getIdentifier())) {
			table.clearLockedColumns();
		}
	}
	
	/**
	 * 重新建表格，包括表头和显示数据
	 * 包括对左侧固定时间列的清理和重新设定
	 * @param head
	 * @param data
	 */
	public void buildtable(Vector head, Vector data) {
		clearSingleTimeField();
		tableModel.setDataVector(data, head);
		// Unlike buildtable(data, editable), this switches auto-resize off, so columns keep their
		// preferred widths and the scroll pane scrolls sideways.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setPreferredColumnWidth();
		if (table.getRowHeaderTable() != null) {
			table.getRowHeaderTable().setPreferredColumnWidth();
		}
	}

	/**
	 * 根据表格承载数据的不同，重新设置表格窗口左侧时间列。该类型的表格窗口只显示一个24小时的数据
	 * 窗口左侧时间列用于标识表格窗口每行所显示的时间段
	 * @param data
	 */
	public void buildtable(Vector data){
		// Keeps the current editability.
		buildtable(data, isEditable);
	}
	
	/**
	 * 根据表格承载数据的不同和窗体是否可编辑，
	 * 重新设置表格窗口左侧时间列。该类型的表格窗口只显示一个24小时的数据
	 * 窗口左侧时间列用于标识表格窗口每行所显示的时间段
	 * @param data
	 */
	public void buildtable(Vector data, boolean editable) {
		// The first call locks column 0 into a row header and tags it "singleTimeField" so that
		// clearSingleTimeField() can find it later. Later calls reuse that header.
		if (table.getRowHeaderTable() == null) {
			table.lockColumn(0);
			table.getRowHeaderTable().setDefaultRenderer(String.class, new PanelCellRenderer());
			table.getRowHeaderTable().getColumnModel().getColumn(0).setIdentifier("singleTimeField");
			table.setCellSelectionEnabled(true);
		}
		// data is expected in the row form of switchdatafortab: a band label and 16 values per
		// row.
		tableModel.setDataVector(data);
		//判断当前表格的可编辑性，并根据新表格的设置标识 重新设置表格的可编辑性
		if(isEditable!= editable){
			tableModel.setAllEditableColumn(editable);
			isEditable = editable;
		}
		table.setPreferredColumnWidth();
		if (table.getRowHeaderTable() != null) {
			table.getRowHeaderTable().setPreferredColumnWidth();
		}
	}

	/**
	 * 根据表格承载数据的不同，重新设置表格窗口左侧时间列。该类型的表格窗口显示多天周期的数据
	 * 如7天，窗口左侧时间列只有一个左侧时间标识列。
	 * @param data
	 */
	public void buildManytable(Vector data){
		// Uses manyTabHeader, the time label then 96 quarter-hour names, so each data row holds a
		// label and a full day of 96 values.
		buildManytable(manyTabHeader, data);
	}
	
	public void buildManytable(Vector head,Vector data) {
		// The locked time column is released and the whole header replaced; unlike
		// buildtable(data, editable), nothing is locked again here.
		clearSingleTimeField();
		tableModel.setDataVector(data, head);
		table.setCellSelectionEnabled(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setPreferredColumnWidth();
		if (table.getRowHeaderTable() != null) {
			table.getRowHeaderTable().setPreferredColumnWidth();
		}
	}

	private String getTime(int row, int column) {
		String time;
		// Out-of-range positions give an empty time text.
		if (row < 0 || row >= table.getRowCount() || column < 0 || column >= table.getColumnCount()) {
			time = "";
		} else {
			// Columns count from the first quarter column, as laid out once the time column is
			// locked out; row r covers hours 4r to 4r+4 and every fourth column closes an hour.
			// Row 1 column 3 gives 1*4 + 4/4 = 5, so "5:00"; row 0 column 15 gives "0" + 16/4 =
			// "04:00". Only row 0 gets a leading zero, so row 2 column 0 reads "8:15".
			time = (row > 0 ? String.valueOf(row * 4 + (column + 1) / 4) : "0" + String.valueOf((column + 1) / 4)) + ":"
					+ table.getColumnName(column);
		}
		return time;
	}

	/******************************************************************
	 * 数据转换到Vector结构，该方法要求的一维数组的长度为96
	 * 如果设置的数据窗口小于96个点，不够的补0。如果窗口个数大于96,超后的不进窗口显示
	 * @param ydata
	 * @param n
	 * @return   隔15分钟转换
	 *****************************************************************/
	public Vector switchdatafortab(Vector ydata, int n) {
		// Null or empty input gives an empty Vector, and only ydata.get(0) is read.
		if ((ydata == null) || (ydata.size() == 0)) {
			return new Vector();
		}
		Vector vdata = new Vector();
		for (int i = 0; i < vcolumn.size(); i++) {
			Vector rowdata = new Vector();
			rowdata.add(vcolumn.get(i));
			// Row i takes values i*16+n through i*16+n+15 after its band label: with n = 0 row 1
			// holds values 16 to 31, with n = 4 row 0 starts at value 4. Missing positions become
			// 0, values past the sixth row are dropped, and non-numeric text throws
			// NumberFormatException.
			for (int j = i * 16 + n; j < 16 * (i + 1) + n; j++) {
				if (j < ((Vector) ydata.get(0)).size()) {
					rowdata.add(new Float(Float.parseFloat(((Vector) ydata.get(0)).get(j).toString())));
				} else {
					rowdata.add(new Float(0));
				}
			}
			vdata.add(rowdata);
		}
		return vdata;
	}

	/*********************************************************
	 * 进行其它格式的数据设置,
	 * 主要用于进行非96点数据的设置
	 * @param ydata
	 * @param n
	 * @return
	 *********************************************************/
	public Vector switchDataForTab(Vector ydata, int n) {
		if ((ydata == null) || (ydata.size() == 0)) {
			return new Vector();
		}
		int row = 0;
		Vector result = new Vector();
		for (row = 0; row < vcolumn.size(); row++) {
			Vector rowdata = new Vector();
			rowdata.add(vcolumn.get(row));
			Vector element = (Vector) ydata.get(0);
			for (int j = row * 16 + n; j < 16 * (row + 1) + n; j++) {
				if (j < element.size()) {
					rowdata.add(element.get(j));
				} else {
					rowdata.add(null);
				}
			}
			result.add(rowdata);
		}
		return result;
	}

	/*********************************************************
	 * 将不带时间列的数据转换到表格格式
	 * 数据量必须是96点数据
	 * @param ydata
	 * @return
	 ********************************************************/
	public Vector switchdatafortab(Vector ydata) {
		if ((ydata == null) || (ydata.size() == 0)) {
			return new Vector();
		}
		Vector vdata = new Vector();
		for (int i = 0; i < vcolumn.size(); i++) {
			Vector rowdata = new Vector();
			rowdata.add(vcolumn.get(i));
			for (int j = i * 16; j < 16 * (i + 1); j++) {
				if (j < ((Vector) ydata.get(0)).size()) {
					rowdata.add(new Float(Float.parseFloat(((Vector) ydata.get(0)).get(j).toString())));
				} else {
					rowdata.add(new Float(0));
				}
			}
			vdata.add(rowdata);
		}
		return vdata;
	}

	/******************************************************************************
	 * 将表格格式的数据转换为外部数据库数据格式。数据将96个点的数据全部转化出来
	 * 包括不显示的数据
	 * @return
	 ****************************************************************************/
	public Vector switchdatafordb() {
		Vector vdata = new Vector();
		Vector data = new Vector();
		for (int i = 0; i < vcolumn.size(); i++) {
			for (int j = 1; j < vrowname.size(); j++) {
				data.add(table.getModel().getValueAt(i, j));
			}
		}
		vdata.add(data);
		return vdata;
	}

	/**
	 * 隐藏表格中指定的列（将列宽设为0）
	 * @param index
	 */
	public void setMaskTableColumn(int index) {
		// index is a view index of the main table's column model; the column keeps its data in the
		// model, so switchdatafordb still reads it.
		TableColumnModel colModel = table.getTableHeader().getColumnModel();
		colModel.getColumn(index).setMaxWidth(0);
		colModel.getColumn(index).setMinWidth(0);
		colModel.getColumn(index).setPreferredWidth(0);
	}

	public Vector getManyTabHeader() {
		return manyTabHeader;
	}

	/**
	 * A replacement header is used as given by buildManytable(data); no time label is prepended to
	 * it.
	 */
	public void setManyTabHeader(Vector manyTabHeader) {
		this.manyTabHeader = manyTabHeader;
	}

	/**
	 * 设置数据面板的最大最小值面板
	 */
	public void setMaxMinValuePanelVisible() {
		isShowSouthPanel = true;
		// The flag is set before setSouthPanelShowType so that it adds the new panel, and the
		// showing panel is removed here because the remove inside setSouthPanelShowType acts on
		// the new instance.
		remove(southPanel);
		setSouthPanelShowType(4);
	}

	/**
	 * 设置数据面板的点选值面板
	 */
	public void setPointPanelVisible() {
		isShowSouthPanel = true;
		// Same order as setMaxMinValuePanelVisible, with show type 3.
		remove(southPanel);
		setSouthPanelShowType(3);
	}

	/**
	 * 设置数据面板的非可编辑表格面板
	 */
	public void setNotEditableSourcePanelVisible() {
		isShowSouthPanel = true;
		// Same order as setMaxMinValuePanelVisible, with show type 2.
		remove(southPanel);
		setSouthPanelShowType(2);
	}

	/**
	 * 设置数据面板不可视
	 */
	public void setSourcePanelNotVisible() {
		// Removes the panel but keeps the instance, so setSouthPanelVisible(true) can add it back.
		remove(southPanel);
		updateUI();
		isShowSouthPanel = false;
	}

	public boolean isBatchModifyFlag() {
		return batchModifyFlag;
	}

	public void setBatchModifyFlag(boolean batchModifyFlag) {
		this.batchModifyFlag = batchModifyFlag;
	}

	/**
	 * Entries are int[]{row, column} arrays; int[] uses identity for equals and hashCode, so
	 * editing the same cell twice leaves two entries.
	 */
	public Set getTableModifySet() {
		return tableModifySet;
	}

	public void setTableModifySet(Set tableModifySet) {
		this.tableModifySet = tableModifySet;
	}

	public WuluPanelToolbar getTablePanelToolbar() {
		if (tableToolbar == null) {
			tableToolbar = new WuluPanelToolbar();
		}
		return tableToolbar;
	}

	public void setToolbarVisible(boolean isVisible) {
		// Compares with the show flag, not with the component tree, so a call that repeats the
		// current state does nothing.
		if (isVisible == isShowToolbar) {
			return;
		}
		if (isVisible) {
			this.add(tableToolbar, BorderLayout.NORTH);
		} else {
			this.remove(getTablePanelToolbar());
		}
		updateUI();
		isShowToolbar = isVisible;
	}
	
	/**
	 * 用来设置工具条排列，WuluPanelToolbar中定义
	 * @param showType
	 */
	public void setToolbarShowType(int showType){
		// Each call creates a new toolbar instance, which replaces the field. The old one is taken
		// off the panel, and the handler moves to the new buttons.
		WuluPanelToolbar oldToolbar = tableToolbar;
		tableToolbar = new WuluPanelToolbar(showType);
		// When the toolbar is hidden the new one is only stored, and setToolbarVisible(true) adds
		// it later.
		if(isShowToolbar){
			remove(oldToolbar);
			add(tableToolbar,BorderLayout.NORTH);
			updateUI();
		}
		// The handler's toolbar reference moves first so its source comparisons match the new
		// buttons; the handler must already exist, so this needs getTable to have run.
		actionListenerHandler.toolbar = tableToolbar;
		tableToolbar.getCopy().addActionListener(actionListenerHandler);
		tableToolbar.getCopyAddButton().addActionListener(actionListenerHandler);
		tableToolbar.getPaste().addActionListener(actionListenerHandler);
		tableToolbar.getColAddButton().addActionListener(actionListenerHandler);
		tableToolbar.getSave().addActionListener(actionListenerHandler);
		tableToolbar.getRowAddButton().addActionListener(actionListenerHandler);
		tableToolbar.getCellAddButton().addActionListener(actionListenerHandler);
		tableToolbar.getModiConstantValBtn().addActionListener(actionListenerHandler);
		tableToolbar.getModiRatioValBtn().addActionListener(actionListenerHandler);
	}

	public WuLuTablePopupMenu getJPopupMenu() {
		if (jPopupMenu == null) {
			jPopupMenu = new WuLuTablePopupMenu();
		}
		return jPopupMenu;
	}

	public void addMenuItemActionListener(ActionListener listener) {
		// In this class only saveTabData reads this list, so listeners added here hear saves only,
		// each receiving the original save event.
		actionListenerHandler.getEventListenerList().add(ActionListener.class, listener);
	}

	public void setMenuVisible(boolean isShowPopMenu) {
		// Read by the right-click listener together with isEditable.
		this.isShowPopMenu = isShowPopMenu;
	}

	public void showMenuItem(boolean isShow) {
		jPopupMenu.getJCopyModiMenuItem().setVisible(isShow);
		jPopupMenu.getJIncreaseModiMenuItem().setVisible(isShow);
		jPopupMenu.getJIncreaseModiMenuItemByCell().setVisible(isShow);
		jPopupMenu.getJIncreaseModiMenuItemByRow().setVisible(isShow);
		jPopupMenu.getJIncreaseModiMenuItemByColumn().setVisible(isShow);
		jPopupMenu.getJValueModiMenuItem().setVisible(isShow);
		jPopupMenu.getJScaleModiMenuItem().setVisible(isShow);
		jPopupMenu.getJCopyMenuItem().setVisible(isShow);
		jPopupMenu.getJPasteMenuItem().setVisible(isShow);
		// Copy and paste take their enabled state from the table once one exists, and the save
		// item is touched only when the popup provides one.
		if (table != null) {
			jPopupMenu.getJCopyMenuItem().setEnabled(table.isEnabledCopyData());
			jPopupMenu.getJPasteMenuItem().setEnabled(table.isEnabledPasteData());
		} else {
			jPopupMenu.getJCopyMenuItem().setEnabled(isShow);
			jPopupMenu.getJPasteMenuItem().setEnabled(isShow);
		}
		if (jPopupMenu.getJSaveMenuItem() != null){
			jPopupMenu.getJSaveMenuItem().setVisible(isShow);
		}
		
	}

	public ScedTableSouthPanel getSouthPanel() {
		if (southPanel == null) {
			// Type 0 is the default layout; setSouthPanelShowType replaces the instance, and the
			// mouse listener always fetches the current one through this getter.
			southPanel = new ScedTableSouthPanel(0);
		}
		return southPanel;
	}

	public void setSouthPanelVisible(boolean isVisible) {
		// Same early return on an unchanged flag as setToolbarVisible.
		if (isVisible == isShowSouthPanel) {
			return;
		}
		if (isVisible) {
			this.add(southPanel, BorderLayout.SOUTH);
		} else {
			this.remove(southPanel);
		}
		updateUI();
		isShowSouthPanel = isVisible;
	}
	
	/**
	 * 设置底部数据显示 type 的不同表现，其值在ScedTableSouthPanel中定义
	 * @param showType
	 */
	public void setSouthPanelShowType(int showType){
		// The new instance replaces the field first, so the remove below acts on it rather than on
		// the panel being shown, which callers remove beforehand. When hidden, the new panel is
		// only stored.
		southPanel = new ScedTableSouthPanel(showType);
		if(isShowSouthPanel){
			remove(southPanel);
			add(southPanel,BorderLayout.SOUTH);
			updateUI();
		}
	}


	/**
	 * Installed for String cells of the locked row header; it centres the label column and leaves
	 * other columns as the base renderer sets them.
	 */
	private class PanelCellRenderer extends WuluTableCellRenderer {
		private static final long serialVersionUID = 5125141827683379526L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column == 0) {
				setHorizontalAlignment(JLabel.CENTER);
			}
			return this;
		}
	}

	/**
	 * Keeps no batch flag or modified-cell set of its own: its accessors read and write the
	 * panel's, so callers of the panel see what the commands changed.
	 */
	private class ActionListenerHandler implements ActionListener {

		/**
		 * The handler's commands act on this field rather than on the panel's, so setTable must
		 * update it too.
		 */
		private WuluBasicJtable table = null;

		private WuluPanelToolbar toolbar = null;

		private WuLuTablePopupMenu popupMenu = null;

		private EventListenerList eventListenerList = new EventListenerList();

		/**
		 * Tells which text field supplies the number for fixed-value and ratio commands; set by
		 * the source of the last such command and read in tableModifyMethod.
		 */
		private boolean isUseToolbar = false;

		private ActionListenerHandler(WuluBasicJtable _table, WuluPanelToolbar _toolbar, WuLuTablePopupMenu _popMenu) {
			table = _table;
			toolbar = _toolbar;
			popupMenu = _popMenu;
		}

		/**
		 * Maps each source to a command code: 1 copy-fill, 20 block step, 21 row step, 22 column
		 * step, 3 add a fixed value, 4 scale by a percentage, 5 paste. Copy and save run at once
		 * and leave the code at 0; a null save item matches no source.
		 */
		public void actionPerformed(ActionEvent e) {
			int modifyType = 0;
			Object source = e.getSource();
			if (source.equals(popupMenu.getJCopyModiMenuItem()) || source.equals(toolbar.getCopyAddButton())) {
				//复制增长
				modifyType = 1;
			} else if (source.equals(popupMenu.getJIncreaseModiMenuItemByCell()) || source.equals(toolbar.getCellAddButton())) {
				//区块递增
				modifyType = 20;
			} else if (source.equals(popupMenu.getJIncreaseModiMenuItemByRow()) || source.equals(toolbar.getRowAddButton())) {
				//横向递增
				modifyType = 21;
			} else if (source.equals(popupMenu.getJIncreaseModiMenuItemByColumn()) || source.equals(toolbar.getColAddButton())) {
				//纵向递增
				modifyType = 22;
			} else if (source.equals(popupMenu.getJValueModiMenuItem())) {
				//固定值增加
				isUseToolbar = false;
				modifyType = 3;
			} else if (source.equals(toolbar.getModiConstantValBtn())) {
				//固定值增加
				isUseToolbar = true;
				modifyType = 3;
			} else if (source.equals(popupMenu.getJScaleModiMenuItem())) {
				//固定比例增加
				isUseToolbar = false;
				modifyType = 4;
			} else if (source.equals(toolbar.getModiRatioValBtn())) {
				//固定比例增加
				isUseToolbar = true;
				modifyType = 4;
			} else if (source.equals(popupMenu.getJPasteMenuItem()) || source.equals(toolbar.getPaste())) {
				//粘贴数据
				modifyType = 5;
			} else if (source.equals(popupMenu.getJCopyMenuItem()) || source.equals(toolbar.getCopy())) {
				//复制数据
				table.copyTableData();
			} else if (source.equals(popupMenu.getJSaveMenuItem()) || source.equals(toolbar.getSave())) {
				//保存数据
				saveTabData(e);
			}
			// Changed cells join the panel's set; a command that changed nothing leaves it as it
			// is.
			if (modifyType > 0) {
				List modifiedCells = tableModifyMethod(modifyType);
				if ((modifiedCells != null) && (modifiedCells.size() > 0)) {
					tableModifySet.addAll(modifiedCells);
				}
			}
		}

		/**
		 * Raises the batch flag for the whole command and lowers it at the end. Every branch but
		 * paste writes only editable cells and returns the int[]{row, column} of each cell it
		 * rewrote; paste returns what pasteTableData reports.
		 */
		private List tableModifyMethod(int modifyType) {
			List modifyResult = new ArrayList();
			setBatchModifyFlag(true);
			if (table != null) {
				List selectedCells = table.getSelectedCells();
				if (modifyType == 1) {
					// An empty selection or a cancelled confirm makes copy-fill do nothing.
					if (selectedCells == null || selectedCells.size() <= 0 || !judgeIsModify(selectedCells)) {
						//要求修改的区域内有不可修改单元格
					} else {
						Object firstValue = table.getValueAt(((int[]) selectedCells.get(0))[0], ((int[]) selectedCells.get(0))[1]);
						for (int i = 0; i < selectedCells.size(); i++) {
							int row = ((int[]) selectedCells.get(i))[0];
							int column = ((int[]) selectedCells.get(i))[1];
							Object value = table.getValueAt(row, column);
							// TODO是否需要考虑value为null的情况
							if (((value != null) || (firstValue != null)) && (((value == null) && (firstValue != null)) || ((firstValue == null) && (value != null)) || !(firstValue.toString().equals(value.toString())))) {
								if (table.isCellEditable(row, column)) {
									table.setValueAt(firstValue, row, column);
									modifyResult.add(new int[] { row, column });
								}
							}
						}
					}
				} else if (modifyType == 3) {
					 /* 要修改的固定值，字符串表示 */
					String sFixedValue = "0";
					/* 原表格数据 */
					String curTabData;
					/* 要修改的固定值 */
					float fixedValue;
					int row;
					int column;
					// The number comes from the toolbar field or the popup field, as isUseToolbar
					// records. An empty field shows a prompt but keeps "0", so the command still
					// runs and rewrites each editable cell with value + 0.
					if (isUseToolbar) {
						if (!toolbar.getModiConstantVal().getText().equals("")) {
							sFixedValue = toolbar.getModiConstantVal().getText();
						} else {
							JOptionPane.showMessageDialog(table, "请输入需要浮动的固定数值");
						}
					} else {
						if (!"".equals(popupMenu.getJValueModiMenuItem().getJtextField().getText())) {
							sFixedValue = popupMenu.getJValueModiMenuItem().getJtextField().getText();
						} else {
							JOptionPane.showMessageDialog(table, "请输入需要浮动的固定数值");
						}
					}
					fixedValue = Float.valueOf(sFixedValue).floatValue();
					/*判断数据是否被修改*/
					if (!judgeIsModify(selectedCells)) {
						//要求修改的区域内有不可修改单元格
					} else {
						for (int i = 0; i < selectedCells.size(); i++) {
							row = ((int[]) selectedCells.get(i))[0];
							column = ((int[]) selectedCells.get(i))[1];
							Object object = table.getValueAt(row, column);
							// Null or empty cells count as 0.0, so adding 3 to an empty cell gives
							// 3.0 and to 12.5 gives 15.5.
							if (object == null) {
								curTabData = "0.0";
							} else {
								curTabData = object.toString();
							}
							if (curTabData.equals("")) {
								curTabData = "0.0";
							}
							// A cell whose text is not a number shows an error, and the loop goes
							// on to the next cell.
							try {
								if (table.isCellEditable(row, column)) {
									table.setValueAt(new Float(Float.valueOf(curTabData).floatValue() + fixedValue), row, column);
									modifyResult.add(new int[] { row, column });
								}
							} catch (NumberFormatException exception) {
								JOptionPane.showMessageDialog(table, "表格中的数据有错误！");
							}
						}
					}
				} else if (modifyType == 4) {
					String sFixedScale = "0";
					/* 原表格数据 */
					String curTabData;
					/* 浮动比例 */
					float fixedValue;
					int row;
					int column;
					if (isUseToolbar) {
						if (!toolbar.getModiRatioVal().getText().equals("")) {
							sFixedScale = toolbar.getModiRatioVal().getText();
						} else {
							JOptionPane.showMessageDialog(table, "请输入需要浮动的比例数值");
						}
					} else {
						if (!"".equals(popupMenu.getJScaleModiMenuItem().getJtextField().getText())) {
							sFixedScale = popupMenu.getJScaleModiMenuItem().getJtextField().getText();
						} else {
							JOptionPane.showMessageDialog(table, "请输入需要浮动的比例数值");
						}
					}
					// The field holds a percentage: 10 becomes 0.1, so 200 turns into 200 * 1.1 =
					// 220, and -10 turns it into 180. Empty input keeps "0", so values stay the
					// same but are still rewritten and recorded.
					fixedValue = Float.valueOf(sFixedScale).floatValue() / 100;
					if (!judgeIsModify(selectedCells)) {
						//要求修改的区域内有不可修改单元格
					} else {
						for (int i = 0; i < selectedCells.size(); i++) {
							row = ((int[]) selectedCells.get(i))[0];
							column = ((int[]) selectedCells.get(i))[1];
							curTabData = "0.0";
							if (table.getValueAt(row, column) != null && !table.getValueAt(row, column).toString().equals("")) {
								curTabData = table.getValueAt(row, column).toString();
							} else {
								curTabData = "0.0";
							}
							try {
								if (table.isCellEditable(row, column)) {
									table.setValueAt(new Float(Float.valueOf(curTabData).floatValue() * (1 + fixedValue)), row, column);
									modifyResult.add(new int[] { row, column });
								}
							} catch (NumberFormatException exception) {
								JOptionPane.showMessageDialog(table, "表格中的数据有错误！");
							}
						}
					}
				} else if (modifyType == 20) {
					if (!judgeIsModify(selectedCells)) {
						//要求修改的区域内有不可修改单元格
					} else if (table.isSerialCellSelected()) {
						for (int i = 2; i < selectedCells.size(); i++) {
							int[] previousCell = (int[]) selectedCells.get(i - 1);
							int[] cell = (int[]) selectedCells.get(i);

							int[] firstCell = (int[]) selectedCells.get(0);
							int[] secondCell = (int[]) selectedCells.get(1);
							String svalue1 = table.getValueAt(firstCell[0], firstCell[1]).toString();
							String svalue2 = table.getValueAt(secondCell[0], secondCell[1]).toString();

							// An empty first or second value shows the error once for every later
							// cell.
							if (svalue1.equalsIgnoreCase("") || svalue2.equalsIgnoreCase("")) {
								JOptionPane.showMessageDialog(table, "表格中的数据有错误！");
							} else {
								float value1 = Float.parseFloat(svalue1);
								float value2 = Float.parseFloat(svalue2);
								float marginValue = value2 - value1;

								String curValue = table.getValueAt(previousCell[0], previousCell[1]).toString();
								float fCurValue = Float.parseFloat(curValue);
								float fNewValue = fCurValue + marginValue;
								if (table.isCellEditable(cell[0], cell[1])) {
									table.setValueAt(new Float(fNewValue), cell[0], cell[1]);
									modifyResult.add(new int[] { cell[0], cell[1] });
								}
							}
						}
					} else {
						JOptionPane.showMessageDialog(table, "所选数据时间不连续！");
					}
				} else if (modifyType == 21) {
					if (!judgeIsModify(selectedCells)) {
						//要求修改的区域内有不可修改单元格
					} else {
						// Each selected row is handled on its own, using its selected cells in
						// selection order, and needs at least three. The step comes from the first
						// two, and each later cell becomes the cell just left of it in the table
						// plus the step, so 5, 8, x, x gives 11, 14.
						int[] selRows = table.getSelectedRows();
						for (int i = 0; i < selRows.length; i++) {
							int selRow = selRows[i];
							Vector rowCells = new Vector();
							for (int j = 0; j < selectedCells.size(); j++) {
								int[] rowCell = (int[]) selectedCells.get(j);
								int row = rowCell[0];
								if (row == selRow) {
									rowCells.add(selectedCells.get(j));
								}
							}
							if (rowCells.size() > 2) {
								int[] firstCell = (int[]) rowCells.get(0);
								int[] secondCell = (int[]) rowCells.get(1);
								String svalue1 = table.getValueAt(firstCell[0], firstCell[1]).toString();
								String svalue2 = table.getValueAt(secondCell[0], secondCell[1]).toString();
								for (int k = 2; k < rowCells.size(); k++) {
									int[] editCell = (int[]) rowCells.get(k);
									if (svalue1.equalsIgnoreCase("") || svalue2.equalsIgnoreCase("")) {
										JOptionPane.showMessageDialog(table, "表格中的数据有错误！");
									} else {
										float value1 = Float.parseFloat(svalue1);
										float value2 = Float.parseFloat(svalue2);
										float marginValue = value2 - value1;
										String preValue = table.getValueAt(editCell[0], editCell[1] - 1).toString();
										float fpreValue = Float.parseFloat(preValue);
										float fNewValue = fpreValue + marginValue;
										// A zero step leaves the value equal, so the cell is
										// skipped and not recorded; so is a step too small to
										// change a large float.
										if (fpreValue == fNewValue) {
											continue;
										}
										if (table.isCellEditable(editCell[0], editCell[1])) {
											table.setValueAt(new Float(fNewValue), editCell[0], editCell[1]);
											modifyResult.add(new int[] { editCell[0], editCell[1] });
										}
									}
								}
							}
						}
					}
				} else if (modifyType == 22) {
					if (!judgeIsModify(selectedCells)) {
						//要求修改的区域内有不可修改单元格
					} else {
						// Same as the row step, but per selected column, and each later cell
						// builds on the cell directly above it.
						int[] selCols = table.getSelectedColumns();
						for (int i = 0; i < selCols.length; i++) {
							int selCol = selCols[i];
							Vector colCells = new Vector();
							for (int j = 0; j < selectedCells.size(); j++) {
								int[] colCell = (int[]) selectedCells.get(j);
								int col = colCell[1];
								if (col == selCol) {
									colCells.add(selectedCells.get(j));
								}
							}
							if (colCells.size() > 2) {
								int[] firstCell = (int[]) colCells.get(0);
								int[] secondCell = (int[]) colCells.get(1);
								String svalue1 = table.getValueAt(firstCell[0], firstCell[1]).toString();
								String svalue2 = table.getValueAt(secondCell[0], secondCell[1]).toString();
								for (int k = 2; k < colCells.size(); k++) {
									int[] editCell = (int[]) colCells.get(k);
									if (svalue1.equalsIgnoreCase("") || svalue2.equalsIgnoreCase("")) {
										JOptionPane.showMessageDialog(table, "表格中的数据有错误！");
									} else {
										float value1 = Float.parseFloat(svalue1);
										float value2 = Float.parseFloat(svalue2);
										float marginValue = value2 - value1;
										String preValue = table.getValueAt(editCell[0] - 1, editCell[1]).toString();
										float fpreValue = Float.parseFloat(preValue);
										float fNewValue = fpreValue + marginValue;
										if (fpreValue == fNewValue) {
											continue;
										}
										if (table.isCellEditable(editCell[0], editCell[1])) {
											table.setValueAt(new Float(fNewValue), editCell[0], editCell[1]);
											modifyResult.add(new int[] { editCell[0], editCell[1] });
										}
									}
								}
							}
						}
					}
				} else if (modifyType == 5) {
					modifyResult = table.pasteTableData();
				}
				// Revalidates the table after any command code, whether or not a cell changed.
				table.validate();
			}
			setBatchModifyFlag(false);
			return modifyResult;
		}

		/**
		 * Asks at most once: at the first non-editable cell it shows a confirm over the panel's
		 * enclosing JFrame and stops scanning. OK keeps the command, which then skips non-editable
		 * cells; cancel or closing the dialog aborts it. An all-editable or empty list returns
		 * true with no dialog.
		 */
		private boolean judgeIsModify(List selectedCells) {
			boolean isModify = true;
			for (int i = 0; i < selectedCells.size(); i++) {
				int row = ((int[]) selectedCells.get(i))[0];
				int column = ((int[]) selectedCells.get(i))[1];
				if (table.isCellEditable(row, column)) {
					continue;
				}
				int reply = JOptionPane.showConfirmDialog(SwingUtilities.getAncestorOfClass(JFrame.class, WuLuTablePanel.this), "您选择单元格中含有不允许修改的单元格，\r\n您确定要修改吗？（点确定只修改允许修改数据的单元格，点取消则放弃本次操作。）", "提示",
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
				if (reply != JOptionPane.OK_OPTION) {
					isModify = false;
				}
				break;
			}
			return isModify;
		}

		private void saveTabData(ActionEvent e) {
			// Each registered listener gets the save event. After each one, the panel's
			// modified-cell set is replaced with an empty set.
			if (eventListenerList.getListenerCount(ActionListener.class) > 0) {
				ActionListener[] eventListeners = eventListenerList.getListeners(ActionListener.class);
				for (int i = 0; i < eventListeners.length; i++) {
					ActionListener listener = eventListeners[i];
					listener.actionPerformed(e);
					// The set is replaced, not cleared, so a reference fetched earlier from
					// getTableModifySet still holds the old cells.
					setTableModifySet(new HashSet());
				}
			}
		}

		public Set getTableModifySet() {
			return tableModifySet;
		}

		public void setTableModifySet(Set tableModifySet) {
			WuLuTablePanel.this.tableModifySet = tableModifySet;
		}

		public boolean isBatchModifyFlag() {
			return batchModifyFlag;
		}

		public void setBatchModifyFlag(boolean batchModifyFlag) {
			WuLuTablePanel.this.batchModifyFlag = batchModifyFlag;
		}

		public EventListenerList getEventListenerList() {
			return eventListenerList;
		}
	}
	
	/**
	 * PanelTableModel.isCellEditable calls this method, so a subclass that overrides it changes
	 * which cells the model reports as editable. It returns false before a model exists; otherwise
	 * tableModel must be a PanelTableModel, as getTable builds it, and the base model's rule
	 * applies.
	 */
	public boolean isPanelCellEditable(int row, int column){
		if(tableModel == null){
			return false;
		} else {
			return ((PanelTableModel)tableModel).superIsCellEditable(row, column);
		}
		
	}
	
	/**
	 * Routes isCellEditable through the outer panel; superIsCellEditable exposes the base rule so
	 * the panel method can reach it without calling back into isCellEditable.
	 */
	private class PanelTableModel extends WuluTableModel {
		private static final long serialVersionUID = 5619239469220568439L;
		public PanelTableModel() {
			super();
		}
		/**
		 * @param isEditable
		 */
		public PanelTableModel(boolean isEditable) {
			super(isEditable);
		}
		public PanelTableModel(int rowCount, int columnCount) {
			super(rowCount, columnCount);
		}
		public PanelTableModel(Object[] columnNames, int rowCount) {
			super(columnNames, rowCount);
		}
		public PanelTableModel(Object[][] data, Object[] columnNames, boolean isEditable) {
			super(data, columnNames, isEditable);
		}
		public PanelTableModel(Object[][] data, Object[] columnIdentifiers) {
			super(data, columnIdentifiers);
		}
		public PanelTableModel(Vector columnNames, int rowCount) {
			super(columnNames, rowCount);
		}
		public PanelTableModel(Vector data, Vector columnNames, boolean isEditable) {
			super(data, columnNames, isEditable);
		}
		public PanelTableModel(Vector data, Vector columnIdentifiers) {
			super(data, columnIdentifiers);
		}
		public boolean isCellEditable(int row, int column){
			return isPanelCellEditable(row, column);
		}
		public boolean superIsCellEditable(int row, int column) {
			return super.isCellEditable(row, column);
		}
	}
}
