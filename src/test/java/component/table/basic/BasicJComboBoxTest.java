/*
 * Tests filtering a combo box's items by typed text, and a table-backed combo box that takes its
 * value from the clicked row.
 */
package component.table.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class BasicJComboBoxTest {

	@Test
	public void filterByTextAndPinyin() {
		BasicJComboBox box = new BasicJComboBox(new BasicComboBoxModel());
		for (Object item : new Object[] { Integer.valueOf(10), "220kv4", "220kv44", "确定", "取消" }) {
			box.addItem(item);
		}
		// "QUE" leaves only "确定", whose pinyin starts with que; the padded " kv4 " still matches
		// "220kv4" and "220kv44", so the spaces are dropped before matching; "" restores all five.
		box.filter("QUE");
		assertEquals(1, box.getItemCount());
		assertEquals("确定", box.getItemAt(0));
		box.filter(" kv4 ");
		assertEquals(2, box.getItemCount());
		box.filter("");
		assertEquals(5, box.getItemCount());
	}

	@Test
	public void clickingTableRowWithEmptyValueClearsSelection() {
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "1", "一" }, { null, "空" } },
				new Object[] { "value", "name" }));
		TableComboBox box = new TableComboBox(table, 0, 1);
		assertEquals("1", box.getDataValue());
		table.setRowSelectionInterval(1, 1);
		// With the default 16-pixel row height, a press at y=20 falls in row 1, whose value column
		// is null.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 20, 1, false));
		assertNull(box.getDataValue());
	}
}
