/*
 * Checks PriceMonitorUtils.getZk on one parsed discount group. The factor is the share of the
 * group total left after the reduction, and a group that has not reached its threshold keeps
 * factor 1.
 */
package com.dranoro.logic.jd;

import static org.junit.Assert.assertEquals;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Test;

public class GroupDiscountTest {

	private static double zk(String fPrice) {
		// The price markup is wrapped in the group nesting getZk expects, and only the minus-item
		// element is passed, not the whole document.
		Element group = Jsoup.parse("<div class=\"item-list\"><div class=\"item-full minus-item\"><div class=\"item-header\">"
				+ "<div class=\"f-price\">" + fPrice + "</div></div></div></div>").getElementsByClass("minus-item").get(0);
		return new PriceMonitorUtils("jd_zk").getZk(group);
	}

	@Test
	public void factorIsShareLeftAfterTheDiscountRoundedToFourPlaces() {
		// 200 less 50 leaves 150, and 150 / 200 = 0.75; 187 less 20 leaves 167, and 167 / 187 =
		// 0.89305, which rounds to 0.8930 at four places.
		assertEquals(0.75, zk("<strong>¥200.00</strong> 已减 <em class=\"ftx-01\">¥50.00</em>"), 0);
		// the shop's yen sign arrives as '?' through GBK
		assertEquals(0.893, zk("<strong>?187.00</strong> 已减 <em class=\"ftx-01\">?20.00</em>"), 0);
	}

	@Test
	public void groupShortOfItsThresholdKeepsFullPrice() {
		assertEquals(1, zk("<strong>¥120.00</strong> 还差¥30.00"), 0);
	}
}
