/*
 * Tests OrderUtils on hand-built pages: feed uses reflection to replace the utils' private
 * casperUtils field with a CasperUtils subclass that returns the given HTML and records each url
 * asked for. list builds one list page with four orders that differ in status markup and detail
 * link, plus pagination, and DETAIL serves as the detail page of every order. The tests check
 * which orders are kept and read, how product rows are parsed, the page list the panel shows, and
 * that an order already synced is skipped. AutoOrderUtilsTest reuses feed and list.
 */
package com.dranoro.logic.jd;

import static org.junit.Assert.assertEquals;

import com.dranoro.entity.JDTOrderInfo;
import com.dranoro.entity.JDTProductInfo;
import com.dranoro.entity.Page;
import com.dranoro.logic.jd.utils.CasperUtils;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.logic.order.OrderPagePanel;
import com.dranoro.util.JDTInterfaceUtils;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OrderUtilsTest {

	/**
	 * status is spliced in after the open class attribute, so it must close the attribute itself:
	 * a leading quote yields class "order-status", a leading " ftx-02" and quote yields class
	 * "order-status ftx-02". The id is appended to href and used in every element id.
	 */
	private static String order(int id, String href, String status) {
		return "<tbody id=\"tb-" + id + "\"><tr><td><input id=\"datasubmit-" + id + "\" value=\"2026-01-05 10:00:00\">"
				+ "<a id=\"idUrl" + id + "\" href=\"" + href + id + "\">" + id + "</a></td><td><span class=\"order-status"
				+ status + "</span></td></tr></tbody>";
	}

	/** A list page of orders base+1 (done), +2 (no details link), +3 (cancelled), +4 (ftx-02), of 2 pages. */
	static String list(int base) {
		// Links are protocol-relative; the expected detail urls show OrderUtils prefixing them
		// with https.
		String details = "//details.jd.com/normal/item.action?orderid=";
		return "<html><head><title>我的订单</title></head><body><table>" + order(base + 1, details, "\">已完成")
				+ order(base + 2, "//order.jd.com/center/recycle.action?orderid=", "\">已完成")
				+ order(base + 3, details, "\">已取消") + order(base + 4, details, " ftx-02\">待评价")
				+ "</table><div class=\"pagin\"><a class=\"prev\" href=\"//order.jd.com/l?page=0\">上一页</a>"
				+ "<a class=\"current\" href=\"javascript:;\">1</a><a href=\"//order.jd.com/l?page=2\">2</a>"
				+ "<a class=\"next\" href=\"//order.jd.com/l?page=2\">下一页</a></div></body></html>";
	}

	/** A detail page: a header row, three products (the last the freight insurance) and a summary row. */
	static final String DETAIL = "<html><head><title>订单详情</title></head><body><table><tbody><tr><td>商品</td></tr>"
			+ "<tr><td></td><td><a class=\"a-link\" title=\"书\">书</a></td><td>9</td><td><span>暂无报价</span></td><td>2</td><td>0</td></tr>"
			+ "<tr><td></td><td><a class=\"a-link\" title=\"笔\">笔</a></td><td>7</td><td><span>¥12.50</span></td><td>1</td><td>3</td></tr>"
			+ "<tr><td></td><td><a class=\"a-link\" title=\"运费险\">运费险</a></td><td>8</td><td><span>¥1.00</span></td><td>1</td><td>0</td></tr>"
			+ "<tr><td colspan=\"5\">合计</td><td>3</td></tr></tbody></table><input id=\"orderStatus\" value=\"19\"><input id=\"orderType\" value=\"22\">"
			+ "<input id=\"orderStoreId\" value=\"6\"><input id=\"pickDate\" value=\"\"><input id=\"venderId\" value=\"0\"></body></html>";

	/** Order utils reading the given list page (and DETAIL) in place of the site's; the urls read are kept. */
	static void feed(Object utils, final String list, final List<String> listsRead, final List<String> detailsRead)
			throws Exception {
		// getDeclaredField only looks at the runtime class itself, so utils must be of a class
		// that declares casperUtils directly.
		Field casperUtils = utils.getClass().getDeclaredField("casperUtils");
		casperUtils.setAccessible(true);
		// The subclass still runs CasperUtils' constructor; only the three page readers are
		// replaced, and the track reader answers an empty JSON object.
		casperUtils.set(utils, new CasperUtils("t") {
			public String getOrderListByjs(String orderUrl) {
				listsRead.add(orderUrl);
				return list;
			}

			public String getOrderDetailByjs(String detailUrl) {
				detailsRead.add(detailUrl);
				return DETAIL;
			}

			public String getOrderTrackByjs(String params) {
				return "{}";
			}
		});
	}

	@Test
	public void keepsPaidShippedOrDoneOrdersWithDetailLinksCleansPricesAndListsPagesWithTheCurrentOne()
			throws Exception {
		ShopSession.open();
		String url = "https://order.jd.com/l?d=1";
		OrderPagePanel pagePanel = LoginRepository.getMainPanel().getOrderListPanel().getOrderPagePanel();
		// The current url is set on the panel so page 1's entry can be checked against it below.
		pagePanel.setCurrentUrl(url);
		OrderUtils utils = new OrderUtils("t", url);
		List<String> detailsRead = new ArrayList<String>();
		feed(utils, list(0), new ArrayList<String>(), detailsRead);
		// doOrder reads the list page, then doOrderDetail reads one detail page per kept order;
		// the checks below need both.
		utils.doOrder(url, "t");
		utils.doOrderDetail();

		List<String> ids = new ArrayList<String>();
		for (JDTOrderInfo o : utils.getOrderInfoList()) {
			ids.add(o.getOrderid());
		}
		// Order 2 has a recycle link instead of a details link and order 3 is cancelled, so 1 and
		// 4 remain; 4 is kept despite its extra ftx-02 class and other status text.
		assertEquals(Arrays.asList("1", "4"), ids);
		assertEquals(Arrays.asList("https://details.jd.com/normal/item.action?orderid=1",
				"https://details.jd.com/normal/item.action?orderid=4"), detailsRead);
		List<String> products = new ArrayList<String>();
		for (JDTProductInfo p : utils.getOrderInfoList().get(0).getProductList()) {
			products.add(p.getProductid() + " " + p.getProductPrice() + " x" + p.getProductNum());
		}
		// From DETAIL only the two product rows count, read as id, price and quantity; a price
		// without a yen amount becomes 0.0, while 12.50 keeps its trailing zero.
		assertEquals(Arrays.asList("9 0.0 x2", "7 12.50 x1"), products);

		List<String> pages = new ArrayList<String>();
		for (Page p : pagePanel.getPageList()) {
			pages.add(p.getHtml() + " " + p.getHref());
		}
		// Page 1 is listed with the url being read instead of its javascript placeholder; page 2
		// keeps its href with https added.
		assertEquals(Arrays.asList("1 " + url, "2 https://order.jd.com/l?page=2"), pages);
		List<Boolean> enabled = new ArrayList<Boolean>();
		for (Component b : pagePanel.getButtonPanel().getComponents()) {
			enabled.add(b.isEnabled());
		}
		// One button per page: the current page's is disabled, page 2's enabled.
		assertEquals(Arrays.asList(false, true), enabled);
	}

	@Test
	public void anOrderAlreadyOnTheServerIsNotReadAgain() throws Exception {
		ShopSession.open();
		// Syncing order 91 first makes the server report it as existing.
		JDTInterfaceUtils.httpSyncOrders("[{\"id\":\"91\"}]");
		String url = "https://order.jd.com/l?d=1";
		OrderUtils utils = new OrderUtils("t", url);
		List<String> detailsRead = new ArrayList<String>();
		feed(utils, list(90), new ArrayList<String>(), detailsRead);
		utils.doOrder(url, "t");
		utils.doOrderDetail();
		// 91 is on the server, 92 has no details link and 93 is cancelled, so only 94's detail is
		// read.
		assertEquals(Arrays.asList("https://details.jd.com/normal/item.action?orderid=94"), detailsRead);
	}
}
