/*
 * Restores the selection of a WuluJTable after a sort, where rowRelations[i] gives the pre-sort
 * index of the row now at i. In row-selection mode it reselects whole rows; in cell mode it moves
 * each cell's stored select state along with the table selection; column selection is left as is.
 * Any row header table is reselected to match.
 */
package component.table.basic;

import java.util.Vector;

/**
 * 对WuluJTable，进行排序后，重新选择原来选中的行/单元格。 单元格状态的刷新实现； 行选择的刷新实现
 */
public class SelectionStatusTableSortListener implements TableSortListener {

	@Override
	public void tableSorted(TableSortEvent event) {
		WuluJTable table = (WuluJTable) event.getSource();
		int[] rowRelations = event.getRowRelations();
		// Returns before any mode is handled when cellStates is null or empty, so row selection is
		// not restored in that case either.
		if (table.cellStates == null || table.cellStates.size() == 0) {
			return;
		}

		boolean rowChanged = !table.getCellSelectionEnabled()
				&& table.getRowSelectionAllowed();
		if (rowChanged) {
			rowSelectionChanged(table, rowRelations);
		}

		boolean columnChanged = !table.getCellSelectionEnabled()
				&& table.getColumnSelectionAllowed();
		if (columnChanged) {
			// 列选择在排序后不做处理
		}

		boolean cellChanged = table.getCellSelectionEnabled();
		if (cellChanged) {
			cellSelectionChanged(table, rowRelations);
		}
	}

	/**
	 * cell选择的排序后处理
	 */
	@SuppressWarnings({ "unchecked" })
	private void cellSelectionChanged(WuluJTable table, int[] rowRelations) {
		Vector<Vector> cellStates = table.cellStates;
		int columnSize = cellStates.get(0).size();
		// Snapshot first, because the loop below overwrites the same CellState objects it would
		// read; the width of row 0 caps every row.
		boolean[][] oldSelectStates = new boolean[cellStates.size()][columnSize];
		int rowCount = cellStates.size();
		for (int i = 0; i < rowCount; i++) {
			Vector<WuluJTable.CellState> rowStatus = cellStates.get(i);
			int statusSize = rowStatus.size();
			for (int j = 0; j < statusSize; j++) {
				if (j < columnSize) {
					oldSelectStates[i][j] = rowStatus.get(j).isSelectState();
				}
			}
		}

		boolean hasHeaderTable = table.getRowHeaderTable() != null;
		if (hasHeaderTable) {
			table.getRowHeaderTable().clearSelection();
		}

		int rowTotal = cellStates.size();
		for (int i = 0; i < rowTotal; i++) {
			Vector<WuluJTable.CellState> rowStatus = cellStates.get(i);
			boolean hasSelected = false;
			int statusSize = rowStatus.size();
			for (int j = 0; j < statusSize; j++) {
				if (j < columnSize) {
					// E.g. rowRelations {2, 0, 1}: new row 0 takes old row 2's states.
					int oldRowIndex = rowRelations[i];
					boolean isSelected = oldSelectStates[oldRowIndex][j];
					rowStatus.get(j).setSelectState(isSelected);
					table.setCellSelected(isSelected, i, j);
					if (isSelected) {
						hasSelected = true;
					}
				}
			}
			// A header row is selected when any cell of that row is.
			if (hasHeaderTable && hasSelected) {
				table.getRowHeaderTable().addRowSelectionInterval(i, i);
			}
		}
	}

	/**
	 * row选择的排序后处理
	 */
	private void rowSelectionChanged(WuluJTable table, int[] rowRelations) {
		// Read before clearSelection, which would otherwise erase the states being moved.
		boolean[] oldRowSelected = new boolean[table.getRowCount()];
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			if (table.isRowSelected(i)) {
				oldRowSelected[i] = true;
			}
		}

		boolean hasHeaderTable = table.getRowHeaderTable() != null;
		if (hasHeaderTable) {
			table.getRowHeaderTable().clearSelection();
		}
		table.clearSelection();

		int rowTotal = table.getRowCount();
		for (int i = 0; i < rowTotal; i++) {
			if (oldRowSelected[rowRelations[i]]) {
				table.addRowSelectionInterval(i, i);
				if (hasHeaderTable) {
					table.getRowHeaderTable().addRowSelectionInterval(i, i);
				}
			}
		}
	}

}
