/*
 * Checks the price monitor against a running StandIns setup and the shop data file
 * StandIns.SITE_DATA. The first test polls a real cart twice with a lowered price in between,
 * passes the result to PriceCenterPanel.decline, then raises the price back. The second test
 * starts the monitor from the panel's button and watches table events. The third feeds
 * PriceMonitorUtils scripted cart pages through a replaced CasperUtils field. The first test
 * rewrites SITE_DATA and restores the original bytes in a finally block, so later tests see the
 * unchanged shop.
 */
package com.dranoro.logic.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dranoro.StandIns;
import com.dranoro.entity.Area;
import com.dranoro.entity.EovaUser;
import com.dranoro.entity.JDTPriceMonitor;
import com.dranoro.entity.User;
import com.dranoro.logic.jd.utils.CasperUtils;
import com.dranoro.logic.price.PriceCenterPanel;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

/**
 * The price monitor job: jd_alice's cart polled through cartMonitor.js, a price lowered in the shop
 * stand-in's data between polls, the drop posted to the back-end stand-in.
 */
public class PriceMonitorJobTest {

	/**
	 * Three polling rounds on one PriceMonitorUtils instance: 299, then 279, then 299 again for
	 * sku 100001, so that state carried between rounds can be checked.
	 */
	@Test
	public void priceLoweredBetweenPollsShowsDropAndIsNotified() throws Exception {
		StandIns.start();
		EovaUser admin = new EovaUser();
		admin.setUid("admin");
		admin.setPassword("admin123");
		GlobalUtils.login_user = JDTInterfaceUtils.httpLoginSystem(admin);
		Area guangdong = null;
		for (Area a : JDTInterfaceUtils.httpGetArea_Shen()) {
			if ("广东".equals(a.getName())) {
				guangdong = a;
			}
		}
		ObjectMapper mapper = new ObjectMapper();
		// The untouched shop data, kept so setPrice can always start from it and the finally block
		// can restore it.
		byte[] original = Files.readAllBytes(StandIns.SITE_DATA.toPath());
		File notices = new File("sw-data/sw-notices.runtime.json");
		// The notices file may not exist yet on a first run, so the count before is taken as 0 and
		// only the one notice added here is checked.
		int before = notices.exists() ? mapper.readTree(notices).size() : 0;
		PriceMonitorUtils monitor = new PriceMonitorUtils("jd_alice");
		try {
			assertTrue(new LoginUtils("jd_alice", "alice123").doLogin());
			assertTrue(monitor.doStartMonitor("jd_alice", guangdong));
			assertEquals(6, monitor.getPriceMonitorList().size());
			JDTPriceMonitor band = monitor.getNewCartMap().get("100001");
			// The band's price is compared with a delta of 0, so the value must match exactly.
			assertEquals(299, band.getNowPrice(), 0);
			assertEquals("289.00", band.getPlusPrice());
			assertEquals("替换腕带;", band.getPresent());
			// minus group: 2 x 59 + 69 = 187 with 20 off -> factor 0.893
			assertEquals(53, monitor.getNewCartMap().get("100004").getNowPrice(), 0);
			assertEquals(2, monitor.getNewCartMap().get("100005").getGroup().intValue());
			// the province reached the shop: Guangdong stock of the mouse
			assertEquals("仅剩2件", monitor.getNewCartMap().get("100002").getStock());

			// Lowers only the band to 279; every other product keeps its original data.
			setPrice(mapper, original, 279.0);
			// The second round signs in again before polling, as the first did.
			assertTrue(new LoginUtils("jd_alice", "alice123").doLogin());
			assertTrue(monitor.doStartMonitor("jd_alice", guangdong));
			band = monitor.getNewCartMap().get("100001");
			assertEquals(279, band.getNowPrice(), 0);
			assertEquals(299, band.getOldPrice(), 0);
			// The drop is the old price minus the new one: 299 − 279 = 20.
			assertEquals(20, band.getDownPrice(), 0);
			assertEquals(279, band.getMinPrice(), 0);
			// The mouse's price did not change between rounds, so it shows no drop.
			assertEquals(0, monitor.getNewCartMap().get("100002").getDownPrice(), 0);

			// A threshold of 10 is passed, and the band's drop of 20 reaches it, so one notice is
			// expected.
			new PriceCenterPanel().decline(monitor.getNewCartMap(), 10);
			JsonNode list = mapper.readTree(notices);
			assertEquals(before + 1, list.size());
			// The newest notice is the last element of the list.
			JsonNode notice = list.get(list.size() - 1);
			assertEquals("100001", notice.get("sku").asText());
			assertEquals(20, notice.get("downPrice").asDouble(), 0);
			assertEquals(1, notice.get("notify_num").asInt());

			// back up again: the lowest price and the notice count are kept
			setPrice(mapper, original, 299.0);
			// Third round, with the price back at 299 and no new sign-in; the state of the second
			// round is still held by the same monitor.
			assertTrue(monitor.doStartMonitor("jd_alice", guangdong));
			band = monitor.getNewCartMap().get("100001");
			assertEquals(0, band.getDownPrice(), 0);
			assertEquals(279, band.getMinPrice(), 0);
			assertEquals(1, band.getNotify_num());
			assertNotNull(band.getNotify_time());
		} finally {
			// Runs even when an assertion fails, so the lowered price never outlives this test.
			Files.write(StandIns.SITE_DATA.toPath(), original);
		}
	}

	/**
	 * Starts the monitor as a user would, with the start button clicked on the event thread.
	 */
	@Test
	public void theStartedMonitorFillsTheTableOnTheEventThread() throws Exception {
		StandIns.start();
		User alice = new User();
		alice.setAcc_lname("jd_alice");
		alice.setAcc_pwd("alice123");
		final PriceCenterPanel panel = new PriceCenterPanel(alice);
		final List<Boolean> onEventThread = new CopyOnWriteArrayList<Boolean>();
		// Records, for each table model event, whether it was fired on the event dispatch thread.
		panel.getTableModel().addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
		SwingUtilities.invokeAndWait(() -> panel.getStartButton().doClick());
		try {
			// Polls for up to 600 × 100 ms = 60 s until the first rows appear.
			for (int i = 0; i < 600 && panel.getTable().getRowCount() == 0; i++) {
				Thread.sleep(100);
			}
			assertEquals(6, panel.getTable().getRowCount());
			// A single false entry means some table update came from a thread other than the event
			// thread.
			assertFalse(onEventThread.contains(false));
		} finally {
			// Clicked in finally so the started job is stopped even when an assertion fails.
			SwingUtilities.invokeAndWait(() -> panel.getStopButton().doClick());
		}
	}

	/** A cart page of single items, each a sku and its price markup. */
	private static String cart(String... skuPrice) {
		// Reads the arguments in pairs (sku, price), so an odd count fails at skuPrice[i + 1]; for
		// example, cart("1", "¥300.00") builds one item div.
		String items = "";
		for (int i = 0; i < skuPrice.length; i += 2) {
			items += "<div class=\"item-single item-item\" skuid=\"" + skuPrice[i] + "\"><div class=\"p-img\"><a><img alt=\"x\">"
					+ "</a></div><div class=\"p-price-new\"><strong>" + skuPrice[i + 1] + "</strong></div></div>";
		}
		// The cart title is kept in every page, so only the item list decides whether a page
		// counts as a cart.
		return "<html><head><title>京东商城 - 购物车</title></head><body><div class=\"item-list\">" + items + "</div></body></html>";
	}

	@Test
	public void aRoundThatReadsNoCartKeepsTheHistoryAndAPriceNotReadIsNoDrop() throws Exception {
		// Served one page per round, in order: 300, then 280, then a busy page with the cart title
		// but no item list, then sku 1 twice, the second time with no price.
		final Iterator<String> pages = Arrays.asList(cart("1", "¥300.00"), cart("1", "¥280.00"),
				"<html><head><title>京东商城 - 购物车</title></head><body>系统繁忙</body></html>",
				cart("1", "¥290.00", "1", "暂无报价")).iterator();
		PriceMonitorUtils monitor = new PriceMonitorUtils("t");
		// The private casperUtils field is swapped by reflection, so each doStartMonitor call
		// reads the next scripted page instead of running a script; a fifth call would throw
		// NoSuchElementException.
		Field casperUtils = PriceMonitorUtils.class.getDeclaredField("casperUtils");
		casperUtils.setAccessible(true);
		casperUtils.set(monitor, new CasperUtils("t") {
			public String getCartListByjs(String cartAction, Area area) {
				return pages.next();
			}
		});
		// No area is passed, because the replaced getCartListByjs ignores it.
		assertTrue(monitor.doStartMonitor("t", null));
		assertTrue(monitor.doStartMonitor("t", null));
		assertFalse(monitor.doStartMonitor("t", null)); // page not recognised
		assertTrue(monitor.doStartMonitor("t", null));
		JDTPriceMonitor m = monitor.getNewCartMap().get("1");
		// Trace: the old price stays the first round's 300, the drop is 300 − 290 = 10, and the
		// lowest price 280 from round two survives the failed third round.
		assertEquals(290, m.getNowPrice(), 0);
		assertEquals(300, m.getOldPrice(), 0);
		assertEquals(10, m.getDownPrice(), 0);
		assertEquals(280, m.getMinPrice(), 0);
		// The duplicate sku with an unread price adds no second entry.
		assertEquals(1, monitor.getPriceMonitorList().size());
	}

	/**
	 * Always starts from the given original bytes, so calls do not stack; it sets
	 * products.100001.price and writes the whole tree back to SITE_DATA.
	 */
	private static void setPrice(ObjectMapper mapper, byte[] data, double price) throws Exception {
		JsonNode root = mapper.readTree(new String(data, "UTF-8"));
		((ObjectNode) root.get("products").get("100001")).put("price", price);
		mapper.writeValue(StandIns.SITE_DATA, root);
	}
}
