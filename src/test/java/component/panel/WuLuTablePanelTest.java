/*
 * Exercises WuLuTablePanel, which lays a 96-value series out as a grid of 6 rows by 16 columns
 * beside a locked time column, and its fill, copy, paste and scale commands from the popup menu
 * and toolbar. Commands act on the current selection of the table the panel holds, so tests make a
 * selection with changeSelection and then click the menu item or button. The series read back
 * through getSingleData reflects edits made in the grid.
 */
package component.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import component.table.WuluBasicJtable;
import component.table.basic.WuluTableModel;

import java.awt.Component;
import java.util.Vector;

import org.junit.Test;

public class WuLuTablePanelTest {

	/**
	 * Builds 96 Float values i*step; with step 1 the cell at row r, column c of the grid holds
	 * r*16+c, so cell (1,1) holds 17.
	 */
	private static Vector points(float step) {
		Vector data = new Vector();
		for (int i = 0; i < 96; i++) {
			data.add(Float.valueOf(i * step));
		}
		return data;
	}

	@Test
	public void gridSelectCopyPasteAndFill() {
		WuLuTablePanel panel = new WuLuTablePanel();
		assertTrue(panel.setSingleData(points(1)));
		WuluBasicJtable table = panel.getTable();
		assertEquals(6, table.getRowCount());
		assertEquals(16, table.getColumnCount());
		assertEquals("时间", table.getRowHeaderTable().getColumnModel().getColumn(0).getHeaderValue());

		// 拷贝方式填充：所选单元格都取第一个值
		table.changeSelection(0, 0, false, false);
		table.changeSelection(0, 3, false, true);
		panel.getJPopupMenu().getJCopyModiMenuItem().doClick();
		// Selection is row 0, columns 0 to 3, whose first value is 0.
		assertEquals(0f, table.getValueAt(0, 3));

		// 区块递增：按前两个值的差延续
		table.setValueAt(Float.valueOf(1), 1, 0);
		table.setValueAt(Float.valueOf(3), 1, 1);
		table.changeSelection(1, 0, false, false);
		table.changeSelection(1, 4, false, true);
		panel.getJPopupMenu().getJIncreaseModiMenuItemByCell().doClick();
		// Row 1 starts 1, 3, a step of 2, so column 4 becomes 1 + 4*2 = 9.
		assertEquals(9f, table.getValueAt(1, 4));

		// 复制后粘贴到最后一行末尾
		table.changeSelection(2, 0, false, false);
		table.changeSelection(2, 1, false, true);
		// 右键弹出菜单时按表格状态启用复制、粘贴
		panel.showMenuItem(true);
		panel.getJPopupMenu().getJCopyMenuItem().doClick();
		table.changeSelection(5, 14, false, false);
		panel.showMenuItem(true);
		panel.getJPopupMenu().getJPasteMenuItem().doClick();
		// Row 2 columns 0 and 1 hold 32 and 33; pasted at row 5 column 14 they land on series
		// indexes 5*16+14 = 94 and 95.
		assertEquals(32f, panel.getSingleData().get(94));
		assertEquals(33f, panel.getSingleData().get(95));
	}

	@Test
	public void lockedTimeColumnClearedAndRelocked() {
		WuLuTablePanel panel = new WuLuTablePanel();
		panel.setSingleData(points(1));
		Vector day = points(2);
		day.add(0, "d1");
		Vector days = new Vector();
		days.add(day);
		// The day row is its name followed by 96 values, so the many-day layout has 97 columns and
		// no row header table.
		panel.buildManytable(days);
		WuluBasicJtable table = panel.getTable();
		assertNull(table.getRowHeaderTable());
		assertEquals(97, table.getColumnCount());

		// Clearing with the saved row names and no rows lets the next setSingleData go back to the
		// 16-column grid with its one-column time header.
		panel.buildtable(panel.vrowname, new Vector());
		panel.setSingleData(points(1));
		assertEquals(1, table.getRowHeaderTable().getColumnCount());
		assertEquals(16, table.getColumnCount());
		assertEquals(17f, table.getValueAt(1, 1));
	}

	@Test
	public void scaleCountsEmptyCellAsZeroAndPanelSeesTheBatch() {
		final WuLuTablePanel panel = new WuLuTablePanel();
		panel.setSingleData(points(1));
		WuluBasicJtable table = panel.getTable();
		table.setValueAt(null, 0, 1);
		final boolean[] batchSeen = { false };
		// The listener records whether the batch flag is set while the model fires its change
		// events.
		table.getModel().addTableModelListener(e -> batchSeen[0] |= panel.isBatchModifyFlag());
		table.changeSelection(0, 0, false, false);
		table.changeSelection(0, 2, false, true);
		panel.getJPopupMenu().getJScaleModiMenuItem().getJtextField().setText("10");
		panel.getJPopupMenu().getJScaleModiMenuItem().doClick();
		// The scale value 10 grows each selected cell by 10 percent; the emptied cell counts as 0
		// and stays 0, while 2 becomes 2.2.
		assertEquals(0f, table.getValueAt(0, 1));
		assertEquals(2.2f, (Float) table.getValueAt(0, 2), 1e-5);
		// All 3 selected cells are recorded as modified, the emptied one included.
		assertEquals(3, panel.getTableModifySet().size());
		assertTrue(batchSeen[0]);
		// The batch flag is set during the change events and cleared once the command finishes.
		assertFalse(panel.isBatchModifyFlag());
	}

	/**
	 * Installs a fresh 3-column table on the panel and fills two rows: "r0", 1, 2 and "r1", 2, 3.
	 */
	private static WuluBasicJtable abcTable(WuLuTablePanel panel) {
		Vector head = new Vector();
		head.add("A");
		head.add("B");
		head.add("C");
		WuluBasicJtable table = new WuluBasicJtable(new WuluTableModel(new Vector(), head, true));
		table.setCellSelectionEnabled(true);
		panel.setTable(table);
		Vector rows = new Vector();
		for (int i = 0; i < 2; i++) {
			Vector row = new Vector();
			row.add("r" + i);
			row.add(Float.valueOf(i + 1));
			row.add(Float.valueOf(i + 2));
			rows.add(row);
		}
		panel.buildtable(head, rows);
		return table;
	}

	@Test
	public void replacedTableAndToolbarCarryDataAndCommands() {
		WuLuTablePanel panel = new WuLuTablePanel();
		panel.setSingleData(points(1));
		WuluBasicJtable old = panel.getTable();
		WuluBasicJtable table = abcTable(panel);
		assertEquals(2, table.getRowCount());
		// Replacing the table takes the time header off the old one.
		assertNull(old.getRowHeaderTable());

		// 再换一次表格后，拷贝方式填充只作用在新表格上
		table.changeSelection(0, 1, false, false);
		table.changeSelection(1, 1, false, true);
		WuluBasicJtable next = abcTable(panel);
		next.changeSelection(0, 1, false, false);
		next.changeSelection(1, 1, false, true);
		panel.getJPopupMenu().getJCopyModiMenuItem().doClick();
		assertEquals(1f, next.getValueAt(1, 1));
		// The copy fill sets next (1,1) to the selected first value 1, while the same cell of the
		// earlier table keeps 2.
		assertEquals(2f, table.getValueAt(1, 1));

		// 换一种工具条排列后只有新工具条，且其按钮可用
		panel.setToolbarVisible(true);
		panel.setToolbarShowType(0);
		int bars = 0;
		for (Component c : panel.getComponents()) {
			bars += c instanceof WuluPanelToolbar ? 1 : 0;
		}
		// Changing the toolbar layout must leave exactly one WuluPanelToolbar among the panel's
		// children.
		assertEquals(1, bars);
		next.changeSelection(0, 2, false, false);
		next.changeSelection(1, 2, false, true);
		panel.getTablePanelToolbar().getCopyAddButton().doClick();
		// On column 2 rows 0 and 1, the toolbar's copy-add button turns the second cell from 3
		// into 2, the first selected value.
		assertEquals(2f, next.getValueAt(1, 2));
	}
}
