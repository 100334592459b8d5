/*
 * Checks which price drops PriceCenterPanel.decline notifies, for a threshold of 10. It signs in
 * once and shares one panel. A helper builds monitor entries with a drop, a notice count, the last
 * notified drop and the age of the last notice. Tests then read notify_num and lastdownPrice back.
 */
package com.dranoro.logic.price;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dranoro.StandIns;
import com.dranoro.entity.EovaUser;
import com.dranoro.entity.JDTPriceMonitor;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Who is notified of a price drop (the notices go to the back-end stand-in). */
public class PriceDeclineRulesTest {

	private static PriceCenterPanel panel;

	@BeforeClass
	public static void signIn() throws Exception {
		StandIns.start();
		EovaUser admin = new EovaUser();
		admin.setUid("admin");
		admin.setPassword("admin123");
		GlobalUtils.login_user = JDTInterfaceUtils.httpLoginSystem(admin);
		panel = new PriceCenterPanel();
	}

	private static JDTPriceMonitor item(Map<String, JDTPriceMonitor> map, double down, int num, double lastDown,
			int minutesAgo) {
		// Skus run "1", "2" and so on in insertion order, because each one is the map size plus
		// one.
		JDTPriceMonitor m = new JDTPriceMonitor(1, String.valueOf(map.size() + 1));
		m.setDownPrice(down);
		m.setNotify_num(num);
		m.setLastdownPrice(lastDown);
		// A never-notified entry has no notice time; otherwise the time is set minutesAgo before
		// now.
		m.setNotify_time(num == 0 ? null : new Date(System.currentTimeMillis() - minutesAgo * 60000L));
		map.put(m.getSku(), m);
		return m;
	}

	@Test
	public void notifiesNewItemsFurtherDropsAndNoticesOlderThanSixHours() {
		Map<String, JDTPriceMonitor> map = new LinkedHashMap<String, JDTPriceMonitor>();
		item(map, 10, 0, 0, 0); // new, drop at the threshold
		item(map, 9, 0, 0, 0); // below the threshold
		item(map, 20, 1, 20, 10); // no further drop, recent notice
		item(map, 30, 1, 20, 10); // dropped further
		item(map, 20, 2, 20, 361); // last notice more than six hours ago
		item(map, 20, 2, 20, 359);
		item(map, 90, 4, 20, 600); // four notices already
		panel.decline(map, 10);
		int[] nums = new int[map.size()];
		int i = 0;
		for (JDTPriceMonitor m : map.values()) {
			nums[i++] = m.getNotify_num();
		}
		// Trace: 10 reaches the threshold (1); 9 does not (0); 20 is no further than 20 and recent
		// (stays 1); 30 is further (2); 361 minutes is past six hours (3); 359 is not (stays 2);
		// four notices stay 4.
		assertArrayEquals(new int[] { 1, 0, 1, 2, 3, 2, 4 }, nums);
		// A notified entry records its drop as the last notified drop and gets a notice time.
		assertEquals(10, map.get("1").getLastdownPrice(), 0);
		assertNotNull(map.get("1").getNotify_time());
		assertEquals(30, map.get("4").getLastdownPrice(), 0);
	}

	@Test
	public void anItemDroppingFurtherAndFurtherIsNotifiedFourTimes() {
		Map<String, JDTPriceMonitor> map = new LinkedHashMap<String, JDTPriceMonitor>();
		JDTPriceMonitor m = item(map, 0, 0, 0, 0);
		// Drops of 10 to 60 in steps of 10: notices at 10, 20, 30 and 40, none after the fourth,
		// so the last notified drop stays 40.
		for (int down = 10; down <= 60; down += 10) {
			m.setDownPrice(down);
			panel.decline(map, 10);
		}
		assertEquals(4, m.getNotify_num());
		assertEquals(40, m.getLastdownPrice(), 0);
	}
}
