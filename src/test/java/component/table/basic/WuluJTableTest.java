/*
 * Exercises a cell-selecting table over a 3x4 model whose cell (r, c) holds r*10+c and whose
 * column 3 is read-only. It covers rectangular and toggled selections, copy and paste through the
 * system clipboard, hiding, sorting and locking columns, and decimal text entry. It also covers
 * the model's SQL and filter parsing. Each test gets a fresh model and table from setUp.
 */
package component.table.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.text.DefaultEditorKit;

import org.junit.Before;
import org.junit.Test;

import component.table.WuluBasicJtable;

public class WuluJTableTest {

	private WuluTableModel model;
	private WuluJTable table;

	@Before
	public void setUp() {
		Object[][] data = new Object[3][4];
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 4; c++) {
				data[r][c] = Integer.valueOf(r * 10 + c);
			}
		}
		model = new WuluTableModel(data, new Object[] { "a", "b", "c", "d" });
		model.setColumnEditable(3, false);
		table = new WuluJTable(model);
		table.setCellSelectionEnabled(true);
	}

	/**
	 * Formats cells as "row,col" pairs joined by spaces, so a whole selection compares as one
	 * string.
	 */
	private static String cells(List<int[]> cells) {
		StringBuilder s = new StringBuilder();
		for (int[] cell : cells) {
			s.append(cell[0]).append(',').append(cell[1]).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void cellSelectionAndSerialCheck() {
		// 点击后 Shift 扩展：矩形区域，跨行不连续
		table.changeSelection(0, 2, false, false);
		// The last two arguments of changeSelection are toggle and extend; extending from (0,2) to
		// (1,1) selects the rectangle of rows 0-1 and columns 1-2.
		table.changeSelection(1, 1, false, true);
		assertEquals("0,1 0,2 1,1 1,2", cells(table.getSelectedCells()));
		// In reading order (0,2) is followed by (1,1), which skips (0,3) and (1,0), so the cells
		// are not one run.
		assertFalse(table.isSerialCellSelected());
		assertArrayEquals(new int[] { 0, 1 }, table.getSelectedRows());

		// 行尾接下一行行首为连续；Ctrl 单击切换单个单元格
		table.changeSelection(0, 2, false, false);
		table.changeSelection(0, 3, false, true);
		// (0,3) ends row 0 and (1,0) starts row 1, so these three cells form one run.
		table.changeSelection(1, 0, true, false);
		assertEquals("0,2 0,3 1,0", cells(table.getSelectedCells()));
		assertTrue(table.isSerialCellSelected());
		table.changeSelection(0, 3, true, false);
		assertEquals("0,2 1,0", cells(table.getSelectedCells()));
		assertFalse(table.isSerialCellSelected());
		assertTrue(table.isCellSelected(1, 0));
		assertFalse(table.isCellSelected(1, 1));

		// 整表数据变化后选择清空
		model.setDataVector(model.getDataVector());
		assertTrue(table.getSelectedCells().isEmpty());
		assertFalse(table.isSerialCellSelected());
	}

	@Test
	public void copyThenPasteRoundTrip() throws Exception {
		table.changeSelection(0, 0, false, false);
		table.changeSelection(1, 1, false, true);
		table.copyTableData();
		// Columns are joined by a tab and rows by a newline, with none after the last row.
		assertEquals("0\t1\n10\t11",
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		table.changeSelection(1, 2, false, false);
		assertTrue(table.isEnabledPasteData());
		// Anchored at (1,2), the 2x2 clipboard block covers columns 2 and 3 of rows 1 and 2.
		// Column 3 is read-only, so only (1,2) and (2,2) take 0 and 10, and (1,3) keeps 13.
		List<int[]> pasted = table.pasteTableData();
		// 第 3 列不可编辑，跳过
		assertEquals("1,2 2,2", cells(pasted));
		assertEquals(0, model.getValueAt(1, 2));
		assertEquals(10, model.getValueAt(2, 2));
		assertEquals(13, model.getValueAt(1, 3));
	}

	@Test
	public void hideAndShowColumn() {
		table.setColumnVisible(0, false);
		assertEquals(3, table.getColumnCount());
		// With model column 0 hidden, view column 0 shows model column 1, so row 0 reads 1.
		assertEquals(1, table.getValueAt(0, 0));
		table.setColumnVisible(0, true);
		assertEquals(4, table.getColumnCount());
		assertEquals(0, table.convertColumnIndexToView(0));
	}

	private static void clickHeader(WuluJTable t, int column) {
		JTableHeader header = t.getTableHeader();
		Rectangle r = header.getHeaderRect(column);
		// The click lands one pixel inside the header cell, so it resolves to that column.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1, 1, 1, false));
	}

	@Test
	public void headerClickSortsRowsAndSelectionFollows() {
		WuluBasicJtable rows = new WuluBasicJtable(model);
		rows.setRowSelectionInterval(0, 0);
		// Sorting is turned off for column 1, so clicking its header leaves the rows in place.
		model.getColumnIdentifier(1).setHeadSort(false);
		clickHeader(rows, 1);
		assertEquals(0, model.getValueAt(0, 0));

		// 第一次升序（顺序不变），同一列再点一次降序
		clickHeader(rows, 0);
		// Column 0 is already ascending, so the first click changes nothing and the second
		// reverses the rows; the selected row, holding 0, moves from index 0 to 2.
		clickHeader(rows, 0);
		assertEquals(20, model.getValueAt(0, 0));
		assertEquals(10, model.getValueAt(1, 0));
		assertEquals(0, model.getValueAt(2, 0));
		assertArrayEquals(new int[] { 2 }, rows.getSelectedRows());
	}

	@Test
	public void backspaceAtEndOfDecimalFieldDeletesLastDigit() throws Exception {
		final DecimalTextField field = new DecimalTextField(Double.class);
		// 光标随输入移动只在事件线程上发生
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.replaceSelection("12.5");
				// Backspace with the caret after "12.5" removes the 5.
				field.getActionMap().get(DefaultEditorKit.deletePrevCharAction)
						.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));
			}
		});
		assertEquals("12.", field.getText().trim());
	}

	@Test
	public void decimalDocumentKeepsOutOfRangeAndRejectsTrailingText() throws Exception {
		DecimalDocument bytes = new DecimalDocument(Byte.class);
		// A Byte document keeps 300 and an Integer one keeps 3000000000, so values outside the
		// type's range are neither clamped nor rejected.
		bytes.setText("300");
		assertEquals(300, bytes.getValue().intValue());
		DecimalDocument ints = new DecimalDocument(Integer.class);
		ints.setText("3000000000");
		assertEquals(3000000000L, ints.getValue().longValue());

		ints.setText("12");
		// Inserting " a" after "12" keeps the space but drops the letter.
		ints.insertString(2, " a", null);
		assertEquals("12 ", ints.getText(0, ints.getLength()));
	}

	@Test
	public void lockingASecondColumnKeepsTheFirst() {
		WuluBasicJtable locked = new WuluBasicJtable(model);
		new JScrollPane(locked);
		// Locking column 0 and then column 1 moves both into the row header table, leaving two of
		// the four columns in the main table.
		locked.lockColumn(0);
		locked.lockColumn(1);
		assertEquals(2, locked.getRowHeaderTable().getColumnCount());
		assertEquals(2, locked.getColumnCount());
	}

	@Test
	public void columnsCompareAndPackByName() {
		DefaultTableColumnModel cm = new DefaultTableColumnModel();
		WuluTableColumn named = new WuluTableColumn();
		named.setIdentifier("a");
		WuluTableColumn unnamed = new WuluTableColumn();
		cm.addColumn(named);
		cm.addColumn(unnamed);
		// DefaultTableColumnModel finds the column to remove with equals, so this removal has to
		// cope with a column that has no identifier.
		cm.removeColumn(unnamed);
		assertEquals(1, cm.getColumnCount());

		assertEquals(3, model.getColumnIdentifier(3).getDbIndex());
		// The table name is read from the FROM clause.
		model.setSqlSelect("SELECT a, b FROM orders WHERE a > 1");
		assertEquals("orders", model.getTableName());
	}

	@Test
	public void filterKeepsOrAlternativesAndComparesLongs() {
		// 行：a=0,10,20；b=1,11,21；c=2,12,22
		model.filter("(a=10) or b=21 and c=22");
		assertEquals(2, model.getRowCount());
		model.filter("b=1 or (a=20)");
		assertEquals(2, model.getRowCount());

		Vector rows = new Vector();
		for (long v : new long[] { 1, 5, 9 }) {
			Vector row = new Vector();
			row.add(Long.valueOf(v));
			rows.add(row);
		}
		Vector names = new Vector();
		names.add("n");
		WuluTableModel longs = new WuluTableModel(rows, names);
		// Of the Long values 1, 5 and 9, "n>2" keeps 5 and 9.
		longs.filter("n>2");
		assertEquals(2, longs.getRowCount());
	}
}
