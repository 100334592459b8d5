/*
 * Runs AutoOrderUtils.doOrder against an open shop session; each test calls ShopSession.open
 * first. The first test logs in and reads the site's pages, expecting one new order in the panel's
 * table and that order known to the server. The other two swap the page reader through
 * OrderUtilsTest.feed for a two-page list whose pages both carry the same orders, and count the
 * pages read: repeats already on the server must not be opened again, and setting the success flag
 * during page 1 must stop before page 2.
 */
package com.dranoro.logic.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranoro.logic.order.OrderCenterPanel;
import com.dranoro.util.DateUtil;
import com.dranoro.util.JDTInterfaceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class AutoOrderUtilsTest {

	@Test
	public void syncsTheNewOrdersOfTheRangeDownToTheStartDate() throws Exception {
		ShopSession.open();
		int year = Calendar.getInstance().get(Calendar.YEAR) - 1; // jd_alice: 11-11 and 06-18 that year
		assertTrue(new LoginUtils("jd_alice", "alice123").doLogin());
		OrderCenterPanel panel = new OrderCenterPanel();
		AutoOrderUtils utils = new AutoOrderUtils("jd_alice", DateUtil.toDate(year + "-09-01", "yyyy-MM-dd"), panel);
		utils.setCurrentUrl(ShopSession.url(year));
		// The start date falls between the account's two orders, so only the later one is
		// collected.
		assertEquals(1, utils.doOrder());
		assertEquals("80010500301", panel.getTable().getValueAt(0, 0));
		// Both ids are sent comma-separated with a trailing comma; only the synced one comes back
		// as existing.
		assertEquals(Arrays.asList("80010500301"), JDTInterfaceUtils.httpExistOrders("80010500301,80010500302,"));
	}

	@Test
	public void ordersAlreadyOnTheServerAreNeitherReadNorSentAgain() throws Exception {
		ShopSession.open();
		AutoOrderUtils utils = new AutoOrderUtils("t", DateUtil.toDate("2020-01-01", "yyyy-MM-dd"), new OrderCenterPanel());
		utils.setCurrentUrl("https://order.jd.com/l?d=1");
		List<String> details = new ArrayList<String>();
		OrderUtilsTest.feed(utils, OrderUtilsTest.list(80), new ArrayList<String>(), details);
		assertEquals(2, utils.doOrder()); // page 2 lists orders 81 and 84 of page 1 again
		// Each kept order's detail page was opened once; the repeats on page 2 opened none.
		assertEquals(2, details.size());
	}

	@Test
	public void aCancelStopsAfterTheCurrentPage() throws Exception {
		ShopSession.open();
		final AutoOrderUtils utils = new AutoOrderUtils("t", DateUtil.toDate("2020-01-01", "yyyy-MM-dd"),
				new OrderCenterPanel());
		String url = "https://order.jd.com/l?d=1";
		utils.setCurrentUrl(url);
		List<String> lists = new ArrayList<String>();
		// Every list url read is recorded; the detail list's add raises the flag the first time a
		// detail is read.
		OrderUtilsTest.feed(utils, OrderUtilsTest.list(70), lists, new ArrayList<String>() {
			public boolean add(String detailUrl) {
				utils.setSuccess(true); // 取消任务 while page 1's details are read
				return super.add(detailUrl);
			}
		});
		assertEquals(2, utils.doOrder()); // orders 71 and 74 of page 1
		assertEquals(Arrays.asList(url, url), lists); // page 2 never read
	}
}
