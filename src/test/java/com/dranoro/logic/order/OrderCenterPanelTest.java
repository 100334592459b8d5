/*
 * Walks the order screen of account 1 through ShopSession: grab the first range, page to page two,
 * sync its orders, then grab again. Page buttons are read from the page panel in order, and the
 * current page's button is disabled. After a sync the table empties, and synced orders are left
 * out of later grabs.
 */
package com.dranoro.logic.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranoro.logic.button.PageButton;
import com.dranoro.logic.jd.ShopSession;
import com.dranoro.logic.login.LoginRepository;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JTable;

import org.junit.Test;

public class OrderCenterPanelTest {

	@Test
	public void grabsPageTwoWithDetailsSyncsItAndLeavesItOutAfterwards() throws Exception {
		ShopSession.open();
		OrderListPanel list = LoginRepository.getMainPanel().getOrderListPanel();
		final OrderCenterPanel panel = OrderListPanel.orderCenterPanelMap.get("1");
		list.reSetPanelList(panel.getUser()); // the account clicked in the bar
		panel.getItemBox().setSelectedIndex(0); // 近三个月订单
		panel.getOrderButton().doClick();
		assertEquals(8, panel.getTable().getRowCount()); // paid, shipped or done, not cancelled nor unpaid
		List<PageButton> pages = pages(panel);
		assertEquals("1", pages.get(0).getText());
		// The current page's button is disabled, and the next one is enabled.
		assertFalse(pages.get(0).isEnabled());
		assertTrue(pages.get(1).isEnabled());

		pages.get(1).doClick();
		JTable t = panel.getTable();
		// Page two holds four orders, ending at 80011000114.
		assertEquals(Arrays.asList("80011000111", "80011000112", "80011000113", "80011000114"), column(t, 0));
		assertEquals(Arrays.asList("张三", "北京朝阳区建国路88号", "京东快递", "JDV80011000111", "239.00", "234.00"),
				Arrays.asList(t.getValueAt(0, 1), t.getValueAt(0, 2), t.getValueAt(0, 5), t.getValueAt(0, 6),
						t.getValueAt(0, 10), t.getValueAt(0, 11)));
		assertNull(t.getValueAt(1, 6)); // paid, not shipped: no waybill yet
		// Page two is now the current page, so its button is disabled.
		assertFalse(pages(panel).get(1).isEnabled());

		// The sync click runs off this thread because its message box must be closed from here;
		// sync.get() rethrows anything the click threw.
		Future<?> sync = Executors.newSingleThreadExecutor().submit(() -> panel.getSyncButton().doClick());
		assertEquals("同步成功", ShopSession.closeMessage());
		sync.get();
		// The synced rows leave the table at once.
		assertEquals(0, t.getRowCount());

		panel.getOrderButton().doClick();
		assertEquals(8, t.getRowCount());
		pages(panel).get(1).doClick();
		assertEquals(0, t.getRowCount()); // all synced before
	}

	private static List<PageButton> pages(OrderCenterPanel panel) {
		List<PageButton> pages = new ArrayList<PageButton>();
		for (Component c : panel.getOrderPagePanel().getButtonPanel().getComponents()) {
			// Every child of the button panel is taken to be a PageButton.
			pages.add((PageButton) c);
		}
		return pages;
	}

	private static List<Object> column(JTable t, int col) {
		List<Object> values = new ArrayList<Object>();
		for (int row = 0; row < t.getRowCount(); row++) {
			values.add(t.getValueAt(row, col));
		}
		return values;
	}
}
