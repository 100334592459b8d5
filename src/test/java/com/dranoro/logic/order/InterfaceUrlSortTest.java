package com.dranoro.logic.order;

import static org.junit.Assert.assertEquals;

import com.dranoro.entity.JDTInterface;
import com.dranoro.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class InterfaceUrlSortTest {

	private static JDTInterface face(String d) {
		JDTInterface i = new JDTInterface();
		i.setUrl("https://order.jd.com/center/list.action?search=0&d=" + d + "&s=4096");
		return i;
	}

	@Test
	public void ordersRecentRangesFirstThenYearsNewestFirstThenOlder() {
		List<JDTInterface> list = new ArrayList<JDTInterface>();
		for (String d : Arrays.asList("3", "2024", "2", "2025", "1")) {
			list.add(face(d));
		}
		Collections.sort(list, new InterfaceUrlSort());
		List<String> ds = new ArrayList<String>();
		for (JDTInterface i : list) {
			ds.add(i.getUrl().split("&")[1]);
		}
		assertEquals(Arrays.asList("d=1", "d=2", "d=2025", "d=2024", "d=3"), ds);
	}

	@Test
	public void monthCountSpansYears() {
		String f = "yyyy-MM-dd";
		assertEquals(0, DateUtil.getMonthCount(DateUtil.toDate("2026-12-01", f), DateUtil.toDate("2026-12-31", f)));
		assertEquals(3, DateUtil.getMonthCount(DateUtil.toDate("2026-09-30", f), DateUtil.toDate("2026-12-01", f)));
		assertEquals(11, DateUtil.getMonthCount(DateUtil.getFirstDayOfYear(DateUtil.toDate("2026-12-12", f)),
				DateUtil.toDate("2026-12-12", f)));
		assertEquals(37, DateUtil.getMonthCount(DateUtil.toDate("2023-11-12", f), DateUtil.toDate("2026-12-12", f)));
	}
}
