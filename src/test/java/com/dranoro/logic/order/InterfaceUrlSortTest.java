/*
 * Checks ordering and month arithmetic for order ranges. The first test inserts ORDER interfaces
 * out of order and reads the range box of a fresh OrderCenterPanel. The second checks
 * DateUtil.getMonthCount on spans within and across years.
 */
package com.dranoro.logic.order;

import static org.junit.Assert.assertEquals;

import com.dranoro.StandIns;
import com.dranoro.service.DBService;
import com.dranoro.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

public class InterfaceUrlSortTest {

	@Test
	public void rangeBoxListsRecentRangesFirstThenYearsNewestFirstThenOlder() {
		StandIns.freshDatabase();
		// Inserted scrambled; the box must sort: 1 and 2 first, then years with the newest first,
		// then 3.
		for (String d : Arrays.asList("3", "2024", "2", "2025", "1")) {
			DBService.execute("insert into U_JD_INTERFACE values('ORDER','" + d
					+ "','https://order.jd.com/center/list.action?search=0&d=" + d + "&s=4096')");
		}
		JComboBox<?> box = new OrderCenterPanel().getItemBox();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < box.getItemCount(); i++) {
			names.add(box.getItemAt(i).toString());
		}
		assertEquals(Arrays.asList("1", "2", "2025", "2024", "3"), names);
	}

	@Test
	public void monthCountSpansYears() {
		String f = "yyyy-MM-dd";
		// Within one month the count is 0; from 30 September to 1 December it is 12 − 9 = 3,
		// whatever the days.
		assertEquals(0, DateUtil.getMonthCount(DateUtil.toDate("2026-12-01", f), DateUtil.toDate("2026-12-31", f)));
		assertEquals(3, DateUtil.getMonthCount(DateUtil.toDate("2026-09-30", f), DateUtil.toDate("2026-12-01", f)));
		assertEquals(11, DateUtil.getMonthCount(DateUtil.getFirstDayOfYear(DateUtil.toDate("2026-12-12", f)),
				DateUtil.toDate("2026-12-12", f)));
		// From November 2023 to December 2026 the count is 3 × 12 + 1 = 37.
		assertEquals(37, DateUtil.getMonthCount(DateUtil.toDate("2023-11-12", f), DateUtil.toDate("2026-12-12", f)));
	}
}
