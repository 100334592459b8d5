package component.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import component.table.WuluBasicJtable;

import java.util.Vector;

import org.junit.Test;

public class WuLuTablePanelTest {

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
		assertEquals(0f, table.getValueAt(0, 3));

		// 区块递增：按前两个值的差延续
		table.setValueAt(Float.valueOf(1), 1, 0);
		table.setValueAt(Float.valueOf(3), 1, 1);
		table.changeSelection(1, 0, false, false);
		table.changeSelection(1, 4, false, true);
		panel.getJPopupMenu().getJIncreaseModiMenuItemByCell().doClick();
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
		panel.buildManytable(days);
		WuluBasicJtable table = panel.getTable();
		assertNull(table.getRowHeaderTable());
		assertEquals(97, table.getColumnCount());

		panel.buildtable(panel.vrowname, new Vector());
		panel.setSingleData(points(1));
		assertEquals(1, table.getRowHeaderTable().getColumnCount());
		assertEquals(16, table.getColumnCount());
		assertEquals(17f, table.getValueAt(1, 1));
	}
}
