/*
 * Extends JTable so that, in cell-selection mode, each view cell has its own selected flag in the
 * cellStates grid, allowing any set of cells rather than JTable's rows-times-columns rectangle.
 * changeSelection writes the grid and then mirrors it into the row and column selection models;
 * isCellSelected reads it, and copy, paste and the contiguity test all go through getSelectedCells
 * in row-major order. The grid is rebuilt empty whenever the view's row or column count changes or
 * a model event is structural. Header clicks reorder the WuluTableModel's rows in place, while
 * locking and hiding only move TableColumn objects between column models.
 */
package component.table.basic;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * @className : WuluJTable
 * @description : 基础表格：单元格任意选择（Ctrl多选、Shift/拖动区域选择）、剪贴板复制粘贴、锁定列（行表头）、列宽、列隐藏
 */
public class WuluJTable extends JTable {

	private static final long serialVersionUID = -3370398436520373707L;

	/**
	 * 单元格选中状态，按视图行、视图列存放 CellState。JTable 的构造方法会先调用 tableChanged，
	 * 此时子类字段尚未初始化，所以这里不设初值，在 resetCellStates 中建立。
	 */
	protected Vector<Vector> cellStates;

	/** 锁定列所在的行表头表格 */
	protected WuluJTable rowHeaderTable;

	/** 隐藏的列，键为模型列索引 */
	private Map<Integer, TableColumn> hiddenColumns = new HashMap<Integer, TableColumn>();

	/** 区域选择的锚点单元格 */
	private int anchorRow = -1;
	/**
	 * -1 means no anchor; anchorRow and anchorColumn are always set together, so changeSelection
	 * only needs anchorRow to detect a missing anchor.
	 */
	private int anchorColumn = -1;

	/** 设锚点之前已选中的单元格，Ctrl拖动时保留 */
	private List<int[]> anchorSelectedCells = new ArrayList<int[]>();

	/** 上次表头排序的列（模型索引）与方向 */
	private int sortColumn = -1;
	/**
	 * The ASC and DESC constants come from BasicJComboBox; the direction flips only when the same
	 * model column is clicked again.
	 */
	private int sortType = BasicJComboBox.ASC;

	public WuluJTable() {
		super();
		// Every constructor installs the header click handler and the sort listener that carries
		// the selection along.
		initHeadSort();
	}

	public WuluJTable(TableModel dm) {
		super(dm);
		initHeadSort();
	}

	public WuluJTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		initHeadSort();
	}

	/** 单击表头排序，排序后选中状态随行移动 */
	private void initHeadSort() {
		// Stored in the component's inherited listenerList under the TableSortListener key, the
		// same key sortByColumn reads when it notifies.
		listenerList.add(TableSortListener.class, new SelectionStatusTableSortListener());
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = getTableHeader().columnAtPoint(e.getPoint());
				// Only columns that are WuluTableColumn with headSort on react; a click beyond the
				// last column yields -1 and is ignored. The view index is converted because
				// sortColumn and the data are kept by model index.
				if (column >= 0 && getColumnModel().getColumn(column) instanceof WuluTableColumn
						&& ((WuluTableColumn) getColumnModel().getColumn(column)).isHeadSort()) {
					sortByColumn(convertColumnIndexToModel(column));
				}
			}
		});
	}

	/**
	 * 按一列（模型索引）的值给模型的行排序：同一列再次排序时升降序交替，空值在前。
	 * 然后以排序后的行与原行号的对应值通知 TableSortListener
	 */
	@SuppressWarnings("unchecked")
	private void sortByColumn(final int column) {
		// Sorting rewrites the WuluTableModel's row vector, so any other model is left unsorted.
		if (!(getModel() instanceof WuluTableModel)) {
			return;
		}
		// Example: clicking model column 2 three times gives ASC, DESC, ASC; clicking column 2 and
		// then column 3 gives ASC for both.
		sortType = column == sortColumn && sortType == BasicJComboBox.ASC ? BasicJComboBox.DESC : BasicJComboBox.ASC;
		sortColumn = column;
		final Vector<Vector> data = ((WuluTableModel) getModel()).getDataVector();
		// Row indexes are sorted instead of rows, so afterwards order[i] is the old index of the
		// row that ends up at position i.
		Integer[] order = new Integer[data.size()];
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
		Arrays.sort(order, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				Object x = data.get(a).get(column);
				Object y = data.get(b).get(column);
				// A null sorts below any non-null value and equal to another null before the
				// direction is applied. Values of one Comparable class use compareTo; mixed
				// classes or non-Comparable values compare their toString text, so Integer 10
				// against Long 9 puts 10 first because "10" precedes "9".
				int result = x == null || y == null ? (x == null ? 0 : 1) - (y == null ? 0 : 1)
						: x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y)
								: x.toString().compareTo(y.toString());
				// Negating the result reverses the order; Arrays.sort on objects is stable, so
				// rows with equal keys keep their relative order in either direction.
				return sortType == BasicJComboBox.DESC ? -result : result;
			}
		});
		Vector<Vector> sorted = new Vector<Vector>();
		// rowRelations[newRow] = oldRow; e.g. keys [c, a, b] sorted ascending give [1, 2, 0].
		int[] rowRelations = new int[order.length];
		for (int i = 0; i < order.length; i++) {
			rowRelations[i] = order[i];
			sorted.add(data.get(order[i]));
		}
		// The same vector object is cleared and refilled rather than replaced by the sorted one.
		data.clear();
		data.addAll(sorted);
		// 以行更新通知，保留排序前的选中状态交给 TableSortListener 按行号对应值恢复
		((WuluTableModel) getModel()).fireTableRowsUpdated(0, order.length - 1);
		TableSortEvent event = new TableSortEvent(this, rowRelations);
		// Notified after the update event, so every listener sees the rows already reordered.
		for (TableSortListener listener : listenerList.getListeners(TableSortListener.class)) {
			listener.tableSorted(event);
		}
	}

	/**
	 * WuluTableModel 的列标识就是 WuluTableColumn（含表头文字、模型索引、对齐、格式），直接作为表格的列
	 */
	public void createDefaultColumnsFromModel() {
		if (!(getModel() instanceof WuluTableModel)) {
			super.createDefaultColumnsFromModel();
			return;
		}
		TableColumnModel cm = getColumnModel();
		// Existing columns are removed first so a rebuild does not duplicate them; addColumn then
		// appends in model order.
		while (cm.getColumnCount() > 0) {
			cm.removeColumn(cm.getColumn(0));
		}
		WuluTableModel model = (WuluTableModel) getModel();
		for (int i = 0; i < model.getColumnCount(); i++) {
			// The model's own WuluTableColumn object becomes the view column, so its alignment and
			// format settings are the ones the renderer reads.
			addColumn(model.getColumnIdentifier(i));
		}
	}

	/** 单元格选中状态 */
	public static class CellState {
		/**
		 * One flag per view cell; a new CellState starts unselected.
		 */
		private boolean selectState;

		public boolean isSelectState() {
			return selectState;
		}

		public void setSelectState(boolean selectState) {
			this.selectState = selectState;
		}
	}

	/** 按当前行数、列数重建单元格状态，全部为未选中 */
	private void resetCellStates() {
		// Sized by the view's row and column counts, not the model's, so hidden columns and
		// columns moved into a row header have no state here.
		cellStates = new Vector<Vector>();
		for (int row = 0; row < getRowCount(); row++) {
			Vector<CellState> rowStates = new Vector<CellState>();
			for (int column = 0; column < getColumnCount(); column++) {
				rowStates.add(new CellState());
			}
			cellStates.add(rowStates);
		}
	}

	/** 行数或列数（如锁定、隐藏列后）变化时重建单元格状态 */
	private Vector<Vector> getCellStates() {
		// Only row 0's width is checked; with no rows the grid is empty and only the row count
		// matters. Any size mismatch drops all selection, e.g. hiding one column of a 3x4 grid
		// clears every selected cell.
		if (cellStates == null || cellStates.size() != getRowCount()
				|| (cellStates.size() > 0 && cellStates.get(0).size() != getColumnCount())) {
			resetCellStates();
		}
		return cellStates;
	}

	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// 单元格值的修改保留选中状态；结构、整表数据、增删行的变化清空选中状态
		if (e == null || e.getType() != TableModelEvent.UPDATE || e.getFirstRow() == TableModelEvent.HEADER_ROW
				|| e.getLastRow() == Integer.MAX_VALUE) {
			resetCellStates();
		}
	}

	public boolean isCellSelected(int row, int column) {
		// With cell selection off, JTable's row and column selection models decide and the grid is
		// ignored.
		if (!getCellSelectionEnabled()) {
			return super.isCellSelected(row, column);
		}
		Vector<Vector> states = getCellStates();
		// Out-of-range indexes such as -1 report unselected instead of throwing.
		return row >= 0 && row < states.size() && column >= 0 && column < states.get(row).size()
				&& ((CellState) states.get(row).get(column)).isSelectState();
	}

	/** 设置单元格的选中状态 */
	public void setCellSelected(boolean isSelected, int row, int column) {
		((CellState) getCellStates().get(row).get(column)).setSelectState(isSelected);
		// Only this cell's rectangle, intercell spacing included, is repainted; the state change
		// above throws ArrayIndexOutOfBoundsException for indexes outside the grid.
		repaint(getCellRect(row, column, true));
	}

	private void setAllCellsSelected(boolean isSelected) {
		for (Vector rowStates : getCellStates()) {
			for (Object state : rowStates) {
				((CellState) state).setSelectState(isSelected);
			}
		}
		// One repaint of the whole table instead of one per cell.
		repaint();
	}

	/**
	 * 单元格选择模式下按单元格记录选择：单击选中一个单元格，Ctrl单击切换一个单元格，
	 * Shift单击或拖动选中锚点到当前单元格的区域（Ctrl拖动时区域取锚点的状态，其余选择保留）。
	 */
	public void changeSelection(int row, int column, boolean toggle, boolean extend) {
		// In row or column selection mode JTable's own behavior applies unchanged.
		if (!getCellSelectionEnabled()) {
			super.changeSelection(row, column, toggle, extend);
			return;
		}
		// A position outside the table leaves the selection and the anchor untouched.
		if (row < 0 || row >= getRowCount() || column < 0 || column >= getColumnCount()) {
			return;
		}
		// Extending needs an anchor still inside the table; without one, or after rows or columns
		// shrank below it, a Shift click acts as a fresh click on the cell.
		if (!extend || anchorRow < 0 || anchorRow >= getRowCount() || anchorColumn >= getColumnCount()) {
			// A plain click selects; a Ctrl click flips the cell, so a selected cell becomes
			// unselected while all other cells stay as they are.
			boolean select = !toggle || !isCellSelected(row, column);
			if (!toggle) {
				setAllCellsSelected(false);
			}
			// Taken after a plain click has cleared everything, so it is empty then, but after a
			// Ctrl click it holds the earlier cells for a later Ctrl drag to restore. It is taken
			// before the clicked cell changes, so that cell is not in it.
			anchorSelectedCells = getSelectedCells();
			anchorRow = row;
			anchorColumn = column;
			setCellSelected(select, row, column);
		} else {
			// A Ctrl drag gives the whole rectangle the anchor's state, so a drag begun by
			// deselecting a cell deselects the area; without Ctrl the area is selected.
			boolean select = !toggle || isCellSelected(anchorRow, anchorColumn);
			// Rebuilt from empty on each call, so when a drag shrinks back the cells it no longer
			// covers are dropped.
			setAllCellsSelected(false);
			if (toggle) {
				for (int[] cell : anchorSelectedCells) {
					setCellSelected(true, cell[0], cell[1]);
				}
			}
			// Example: anchor (1,3) and current cell (4,0) set rows 1 to 4 by columns 0 to 3, 16
			// cells.
			for (int r = Math.min(row, anchorRow); r <= Math.max(row, anchorRow); r++) {
				for (int c = Math.min(column, anchorColumn); c <= Math.max(column, anchorColumn); c++) {
					setCellSelected(select, r, c);
				}
			}
		}
		// Keeps JTable's lead and anchor, which its keyboard actions start from, on the current
		// cell.
		syncSelectionModels(row, column);
		if (getAutoscrolls()) {
			scrollRectToVisible(getCellRect(row, column, false));
		}
	}

	/** 行、列选择模型取选中单元格所在的行和列，锚点与焦点为当前单元格 */
	private void syncSelectionModels(int row, int column) {
		ListSelectionModel rsm = getSelectionModel();
		ListSelectionModel csm = getColumnModel().getSelectionModel();
		boolean rowAdjusting = rsm.getValueIsAdjusting();
		boolean columnAdjusting = csm.getValueIsAdjusting();
		// Both models are marked adjusting while they are cleared and refilled; the earlier flags
		// are put back at the end so listeners waiting for adjusting to finish see one final
		// change.
		rsm.setValueIsAdjusting(true);
		csm.setValueIsAdjusting(true);
		rsm.clearSelection();
		csm.clearSelection();
		// Each row with a selected cell and each column with one is added, so cells (0,0) and
		// (2,3) select rows {0,2} and columns {0,3}, which JTable alone would treat as four cells.
		for (int[] cell : getSelectedCells()) {
			rsm.addSelectionInterval(cell[0], cell[0]);
			csm.addSelectionInterval(cell[1], cell[1]);
		}
		rsm.setAnchorSelectionIndex(row);
		csm.setAnchorSelectionIndex(column);
		// moveLeadSelectionIndex moves the lead without changing the selection; for other model
		// types only the anchor is set.
		if (rsm instanceof DefaultListSelectionModel) {
			((DefaultListSelectionModel) rsm).moveLeadSelectionIndex(row);
		}
		if (csm instanceof DefaultListSelectionModel) {
			((DefaultListSelectionModel) csm).moveLeadSelectionIndex(column);
		}
		rsm.setValueIsAdjusting(rowAdjusting);
		csm.setValueIsAdjusting(columnAdjusting);
	}

	public void clearSelection() {
		super.clearSelection();
		// cellStates is still null before its first reset, and skipping the grid then avoids
		// building it just to clear it.
		if (cellStates != null) {
			setAllCellsSelected(false);
		}
	}

	public void selectAll() {
		super.selectAll();
		// super selects every row and column; the grid follows only in cell-selection mode, where
		// it is what isCellSelected reads.
		if (getCellSelectionEnabled()) {
			setAllCellsSelected(true);
		}
	}

	/**
	 * 选中的单元格，按行再按列的顺序
	 * 
	 * @return int[]{行, 列}（视图索引）的列表
	 */
	public List<int[]> getSelectedCells() {
		// Goes through isCellSelected for every view cell, so outside cell-selection mode the list
		// reflects JTable's row and column selection; the cost is rows times columns.
		List<int[]> cells = new ArrayList<int[]>();
		for (int row = 0; row < getRowCount(); row++) {
			for (int column = 0; column < getColumnCount(); column++) {
				if (isCellSelected(row, column)) {
					cells.add(new int[] { row, column });
				}
			}
		}
		return cells;
	}

	/**
	 * 选中的单元格是否连续：按行的顺序一个接一个，行尾接下一行的行首
	 */
	public boolean isSerialCellSelected() {
		List<int[]> cells = getSelectedCells();
		for (int i = 1; i < cells.size(); i++) {
			int[] last = cells.get(i - 1);
			int[] cell = cells.get(i);
			// Example with 3 columns: (0,2) followed by (1,0) is contiguous, (0,1) followed by
			// (1,0) is not.
			boolean next = cell[0] == last[0] ? cell[1] == last[1] + 1
					: cell[0] == last[0] + 1 && cell[1] == 0 && last[1] == getColumnCount() - 1;
			if (!next) {
				return false;
			}
		}
		// A single selected cell counts as contiguous; an empty selection does not.
		return !cells.isEmpty();
	}

	public boolean isEnabledCopyData() {
		return !getSelectedCells().isEmpty();
	}

	public boolean isEnabledPasteData() {
		try {
			// A paste needs a selected cell as its origin and text content on the clipboard.
			return !getSelectedCells().isEmpty()
					&& getToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor);
		} catch (IllegalStateException e) {
			// 剪贴板被占用
			return false;
		}
	}

	/**
	 * 将选中单元格的值复制到系统剪贴板：同一行的值以制表符分隔，各行以换行分隔
	 */
	public void copyTableData() {
		List<int[]> cells = getSelectedCells();
		if (cells.isEmpty()) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < cells.size(); i++) {
			int[] cell = cells.get(i);
			if (i > 0) {
				// A change of row writes one newline even when rows are skipped or columns differ,
				// and fields are joined without gaps: cells (0,1), (0,2), (3,0) holding a, b, c
				// copy as a, tab, b, newline, c.
				text.append(cell[0] == cells.get(i - 1)[0] ? '\t' : '\n');
			}
			Object value = getValueAt(cell[0], cell[1]);
			// A null cell copies as empty text so the fields after it keep their positions.
			text.append(value == null ? "" : value.toString());
		}
		StringSelection selection = new StringSelection(text.toString());
		getToolkit().getSystemClipboard().setContents(selection, selection);
	}

	/**
	 * 将剪贴板中的文本（制表符分列、换行分行）粘贴到以选中区域左上角为起点的单元格，不可编辑的单元格跳过
	 * 
	 * @return 修改过的单元格 int[]{行, 列} 列表
	 */
	public List<int[]> pasteTableData() {
		List<int[]> pasted = new ArrayList<int[]>();
		List<int[]> cells = getSelectedCells();
		if (cells.isEmpty()) {
			return pasted;
		}
		String text;
		try {
			text = (String) getToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			// 剪贴板中没有文本或被占用
			return pasted;
		}
		// The origin is the first selected row and the leftmost selected column over all cells;
		// e.g. cells (2,3) and (4,1) paste from (2,1).
		int startRow = cells.get(0)[0];
		int startColumn = cells.get(0)[1];
		for (int[] cell : cells) {
			startColumn = Math.min(startColumn, cell[1]);
		}
		// Lines split on LF or CRLF; String.split drops trailing empty strings, so a final newline
		// adds no empty row.
		String[] lines = text.split("\r?\n");
		for (int i = 0; i < lines.length && startRow + i < getRowCount(); i++) {
			// The -1 limit keeps trailing empty fields, so "a" followed by a tab writes "a" and an
			// empty string into two cells.
			String[] values = lines[i].split("\t", -1);
			// Values past the last row or column are dropped, not wrapped.
			for (int j = 0; j < values.length && startColumn + j < getColumnCount(); j++) {
				int row = startRow + i;
				int column = startColumn + j;
				// A non-editable cell is skipped but still uses its position, so later values keep
				// their columns; the text is passed to setValueAt as a String.
				if (isCellEditable(row, column)) {
					setValueAt(values[j], row, column);
					pasted.add(new int[] { row, column });
				}
			}
		}
		return pasted;
	}

	/**
	 * 按表头和各单元格内容的宽度设置每列的首选宽度
	 */
	public void setPreferredColumnWidth() {
		for (int column = 0; column < getColumnCount(); column++) {
			TableColumn tableColumn = getColumnModel().getColumn(column);
			TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
			// A column without its own header renderer is measured with the header's default
			// renderer; with no header at all only the cells count.
			if (headerRenderer == null && getTableHeader() != null) {
				headerRenderer = getTableHeader().getDefaultRenderer();
			}
			int width = 0;
			if (headerRenderer != null) {
				// Row -1 is the row index JTable passes to header renderers.
				width = headerRenderer.getTableCellRendererComponent(this, tableColumn.getHeaderValue(), false, false,
						-1, column).getPreferredSize().width;
			}
			for (int row = 0; row < getRowCount(); row++) {
				// prepareRenderer sets up the renderer with the cell's value and state, so the
				// width is that of the text as displayed; every row is rendered, one render per
				// cell.
				width = Math.max(width, prepareRenderer(getCellRenderer(row, column), row, column).getPreferredSize().width);
			}
			// Adds the horizontal intercell spacing plus 4 pixels; e.g. a widest cell of 60 with
			// spacing 1 gives 65.
			tableColumn.setPreferredWidth(width + getIntercellSpacing().width + 4);
		}
	}

	public WuluJTable getRowHeaderTable() {
		return rowHeaderTable;
	}

	/**
	 * 生成显示锁定列的行表头表格：同一数据模型、同一行选择模型
	 * 
	 * @param cm
	 *            锁定的列
	 */
	protected WuluJTable createRowHeaderTable(TableColumnModel cm) {
		// Besides sharing the model and the row selection model, the header table has its own
		// column model and its own cell grid; this method neither stores it in rowHeaderTable nor
		// places it in a scroll pane.
		return new WuluJTable(getModel(), cm, getSelectionModel());
	}

	/**
	 * 取消锁定列：锁定的列放回原表格原来的位置，并移去滚动面板的行表头
	 */
	public void clearLockedColumns() {
		// Nothing happens when no row header table is recorded.
		WuluJTable header = getRowHeaderTable();
		if (header == null) {
			return;
		}
		TableColumnModel lockedColumns = header.getColumnModel();
		// Each column is taken from the front and removed before restoreColumn inserts it back by
		// model index.
		while (lockedColumns.getColumnCount() > 0) {
			TableColumn column = lockedColumns.getColumn(0);
			lockedColumns.removeColumn(column);
			restoreColumn(column);
		}
		// Without an enclosing JScrollPane the columns are still restored and only the scroll pane
		// cleanup is skipped.
		JScrollPane sp = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		if (sp != null) {
			sp.setRowHeader(null);
			sp.setCorner(JScrollPane.UPPER_LEFT_CORNER, null);
			sp.setCorner(JScrollPane.LOWER_LEFT_CORNER, null);
			sp.revalidate();
		}
		rowHeaderTable = null;
	}

	/** 将列加回表格，放在模型索引比它大的列之前 */
	private void restoreColumn(TableColumn column) {
		// Appends at the end, then walks left past each column with a larger model index. Example:
		// model indexes [0, 2, 4] with 3 restored give [0, 2, 3, 4]; after reordering to [4, 0],
		// restoring 2 stops at once next to 0 and gives [4, 0, 2].
		addColumn(column);
		int index = getColumnCount() - 1;
		while (index > 0 && getColumnModel().getColumn(index - 1).getModelIndex() > column.getModelIndex()) {
			index--;
		}
		moveColumn(getColumnCount() - 1, index);
	}

	/**
	 * 显示或隐藏一列
	 * 
	 * @param column
	 *            模型列索引
	 * @param isVisible
	 *            是否显示
	 */
	public void setColumnVisible(int column, boolean isVisible) {
		// convertColumnIndexToView gives -1 when the column is not in this table's column model,
		// whether hidden or moved to a row header.
		int viewIndex = convertColumnIndexToView(column);
		if (!isVisible && viewIndex >= 0) {
			TableColumn tableColumn = getColumnModel().getColumn(viewIndex);
			removeColumn(tableColumn);
			// Kept by model index, so a column is hidden and shown by the same index whatever its
			// view position was.
			hiddenColumns.put(column, tableColumn);
		} else if (isVisible && viewIndex < 0 && hiddenColumns.containsKey(column)) {
			// Only columns hidden through this method can be shown again, so a column held by a
			// row header stays there; repeating a call with the same flag does nothing.
			restoreColumn(hiddenColumns.remove(column));
		}
	}
}
