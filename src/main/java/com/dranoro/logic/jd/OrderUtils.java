/*
 * Scrapes a logged-in user's order list and order detail pages into JDTOrderInfo objects held in
 * orderInfoList. doOrder resets that list, fills it from the list page through getOrderList, which
 * also pushes the page links to the order page panel, and then flags orders the server already
 * has. doOrderDetail must be called afterwards, because it works on the same list. It drops
 * entries whose URL lacks "details", and for every order not flagged it fetches the detail page
 * and the tracking JSON. In each of those orders, resolveOrderMonInfo runs before getOrderTrack,
 * because the tracking query is built from the status, store id, type and pick date it sets.
 */
package com.dranoro.logic.jd;

import com.google.common.collect.Lists;
import com.dranoro.entity.JDTOrderInfo;
import com.dranoro.entity.JDTProductInfo;
import com.dranoro.entity.Page;
import com.dranoro.logic.jd.utils.CasperUtils;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.util.JDTInterfaceUtils;
import com.dranoro.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderUtils {
	
	private String loginName = null;
	
	/**
	 * Used only as the href of the current page's entry in the pagination list.
	 */
	private String currentUrl = null;
	
	private static Logger logger = LoggerFactory.getLogger(OrderUtils.class);
	
	private CasperUtils casperUtils;
	
	/**
	 * Shared by every method here; doOrder replaces it with a new list, so a reference taken
	 * earlier keeps the previous round's orders.
	 */
	private List<JDTOrderInfo> orderInfoList = new ArrayList<JDTOrderInfo>();
	
	public OrderUtils(String loginName, String currentUrl){
		this.loginName = loginName;
		this.currentUrl = currentUrl;
		// All page and JSON fetches for this login go through this one CasperUtils.
		this.casperUtils = new CasperUtils(loginName);
	}
	
	/**
	 * 对订单信息捕获
	 */
	private void getOrderList(String orderUrl, String account)
	{
		long startTime = System.currentTimeMillis();
		
		String html = casperUtils.getOrderListByjs(orderUrl);
		Document doc = Jsoup.parse(html); // 创建Document对象

		// 判断是否登录
		if (!casperUtils.isLoginDo(doc)){
			// Not logged in: nothing is added and the page panel is left untouched, so doOrder
			// sees an empty list and returns false.
			return;
		}
		
		Elements tbodyElements = doc.getElementsByTag("tbody");
		Iterator<Element> it = tbodyElements.iterator();
		while(it.hasNext())
		{
			Element tbodyElement = it.next();
			String tagId = tbodyElement.attr("id");
			// Only tbody blocks with an id like "tb-12345" are orders; the prefix is stripped to
			// give order id "12345".
			if(!tagId.startsWith("tb-"))
				continue;
			
			tagId = tagId.replaceAll("tb-", "");
			JDTOrderInfo order = new JDTOrderInfo();
			order.setOrderid(tagId);
			
			// 详情地址
			Element dateSubmit = tbodyElement.getElementById("datasubmit-" + tagId);
			Element detailUrl = tbodyElement.getElementById("idUrl" + tagId);
			
			// Both the datasubmit and idUrl elements must exist; if either is missing,
			// dereferencing null throws and the rest of the page is not read.
			order.setOrderDate(dateSubmit.attr("value"));
			String detailHref = detailUrl.attr("href");
			// A protocol-relative href such as "//host/path" gets "https:" in front; an href that
			// already contains "http" is kept as is.
			if(detailHref.contains("http"))
			{
				order.setDetailUrl(detailHref);
			}
			else
			{
				order.setDetailUrl("https:" + detailUrl.attr("href"));
			}
			order.setAccount(account);
			
			// 状态
			Elements statusElements = tbodyElement.getElementsByClass("order-status");
			Iterator<Element> statusIt = statusElements.iterator();
			while (statusIt.hasNext())
			{
				Element statusElement = statusIt.next();
				// An order is kept only if one of its status cells shows a listed state or carries
				// class ftx-02. The first matching cell adds it, once.
				if(statusElement.hasClass("order-status"))				
				{
					if("已完成".equals(statusElement.html()) || statusElement.hasClass("ftx-02") || "付款成功".equals(statusElement.html()) 
							|| "正在处理".equals(statusElement.html()) || "商品出库".equals(statusElement.html()) || "等待收货".equals(statusElement.html()) || "正在送货".equals(statusElement.html()))
					{
						orderInfoList.add(order);
						break;
					}
				}
			}
		}
		
		// 获取页面中分页内容
		getPageContent(doc);
		
		// Integer division reports whole seconds, so 2500 ms prints as "2s".
		System.out.println("获取订单列表所需时间=" + (System.currentTimeMillis() - startTime) / 1000 + "s");
		logger.info("获取订单列表所需时间=" + (System.currentTimeMillis() - startTime) / 1000 + "s");
	}
	
	/**
	 * 该方法主要作用获取分页信息
	 * @param doc
	 */
	private void getPageContent(Document doc){
		// Called after every order-list page that passes the login check; a page with no pagin
		// element yields an empty list.
		List<Page> pageList = Lists.newArrayList();
		Elements paginElements = doc.getElementsByClass("pagin");
		Iterator<Element> it = paginElements.iterator();
		while(it.hasNext()){
			Element paginElement = it.next();
			Elements pageElements = paginElement.getElementsByTag("a");
			Iterator<Element> itemIt = pageElements.iterator();
			while(itemIt.hasNext()){
				Element pageElement = itemIt.next();
				String clazz = pageElement.attr("class");
				String href = pageElement.attr("href");
				String html = pageElement.html();
				// 想将下一页和上一页按钮剔除列表
				if(!"next".equals(clazz) && !"prev".equals(clazz)){
					Page page = new Page();
					page.setHtml(html);
					// Hrefs are assumed to be protocol-relative and only get "https:" added; the
					// current page's entry is then pointed at currentUrl instead.
					page.setHref("https:" + href);
					if("current".equals(clazz)){
						page.setHref(currentUrl);
					}
					pageList.add(page);
				}
			}
		}
		// The list must be set before initPanel so the panel is built from this page's links.
		LoginRepository.getMainPanel().getOrderListPanel().getOrderPagePanel().setPageList(pageList);
		LoginRepository.getMainPanel().getOrderListPanel().getOrderPagePanel().initPanel();
	}
	
	private void getOrderDetails()
	{
		long startTime = System.currentTimeMillis();
		
		// Removing by index shifts the next entry into slot i, so i-- re-checks that slot. With
		// two non-detail entries at 0 and 1, skipping the decrement would leave the second one in
		// place.
		for(int i = 0 ; i<orderInfoList.size() ; i++)
		{
			String detailUrl = orderInfoList.get(i).getDetailUrl();
			if (!detailUrl.contains("details"))
			{
				orderInfoList.remove(i);
				i--;
			}
		}
		
		for(JDTOrderInfo info : orderInfoList)
		{
			// Orders flagged by checkExistsOrders cost no fetch and keep only the fields read from
			// the list page.
			if(info.isExists())
			{
				continue;
			}
			
			String html = casperUtils.getOrderDetailByjs(info.getDetailUrl());		
			
			Document doc = Jsoup.parse(html); // 创建Document对象

			// 订单信息
			Elements orderElements = doc.getElementsByClass("ui-switchable-panel");
			// 产品信息（对应的分页信息）
			Elements productElements = doc.getElementsByTag("tbody");

			this.resolveOrderInfo(orderElements, info);
			this.resolveProductInfo(productElements, info);
			this.resolveOrderMonInfo(doc, info);
			
			//物流信息
			getOrderTrack(info);
		}
		
		System.out.println("获取详细信息所需时间=" + (System.currentTimeMillis() - startTime) / 1000 + "s");
		logger.info("获取详细信息所需时间=" + (System.currentTimeMillis() - startTime) / 1000 + "s");
	}
	
	/**
	 * 物流信息
	 * @param info
	 */
	private void getOrderTrack(JDTOrderInfo info)
	{
		String params = "https://details.jd.com/lazy/getOrderTrackInfoForDetail.action?orderId=" + info.getOrderid() + 
				"&orderStatus=" + info.getOrderStatus() + "&orderStoreId=" + info.getOrderStoreId() + "&orderType=" + info.getOrderType() + "&pickDate=" + info.getPickDate();
		// The query is built by string concatenation, so any unset field appears as the text
		// "null".
		String json = casperUtils.getOrderTrackByjs(params);
		try {
			// A reply without orderCarriageInfo leaves carrier and express number unset; parse and
			// IO errors are logged and swallowed, so getOrderDetails moves on to the next order.
			Map<String, Object> map = new ObjectMapper().readValue(json, Map.class);
			Map<String, Object> carriageInfoMap = (Map<String, Object>) map.get("orderCarriageInfo");
			if(carriageInfoMap == null){
				return;
			}
			if(carriageInfoMap.get("carrier") != null)
				info.setCarrier(carriageInfoMap.get("carrier").toString());
			if(carriageInfoMap.get("carriageId") != null)
				info.setExpressNumber(carriageInfoMap.get("carriageId").toString());
		} catch (JsonParseException e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		} catch (JsonMappingException e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
		}
	}

	/**
	 * 解析订单信息
	 */
	private void resolveOrderInfo(Elements elements, JDTOrderInfo orderInfo)
	{
		Iterator<Element> it = elements.iterator();
		while (it.hasNext())
		{
			Element e = it.next();
			
			// 遍历节点
			Elements itemElements = e.getElementsByClass("item");
			Iterator<Element> itemIt = itemElements.iterator();
			while(itemIt.hasNext())
			{
				Element item = itemIt.next();
				// Each item needs a label child and a value child.
				if(item.children().size()<2)
					continue;
				// The trailing full-width colon is removed, so "收货人：" becomes the key "收货人".
				String key = item.child(0).html().trim().replace("：", "");
				// Strips the price span wrapper, the currency sign and "?", so '<span
				// class="f-price">¥12.00 </span>' yields "12.00". Labels not matched below are
				// ignored, and a repeated label overwrites the earlier value.
				String value = item.child(1).html().replace("<span class=\"f-price\">", "").replace(" </span>", "").replace("¥", "").replace("?", "").trim();
				
				if ("收货人".equals(key))
				{
					orderInfo.setConsignee(value);
				}
				else if ("配送方式".equals(key))
				{
					orderInfo.setDeliveryMethod(value);
				}
				else if ("运费".equals(key))
				{
					orderInfo.setFreight(value);
				}
				else if ("送货日期".equals(key))
				{
					orderInfo.setDeliveryDate(value);
				}
				else if ("付款方式".equals(key))
				{
					orderInfo.setPaymentMethod(value);
				}
				else if ("商品总额".equals(key))
				{
					orderInfo.setTotalCommodity(value);
				}
				else if ("应支付金额".equals(key))
				{
					orderInfo.setActualAmount(value);
				}
				else if ("优惠券".equals(key))
				{
					orderInfo.setCoupon(value);
				}
				else if ("礼品卡".equals(key))
				{
					orderInfo.setGiftCard(value);
				}
				else if ("京豆".equals(key))
				{
					orderInfo.setBeans(value);
				}
				else if ("订单优惠".equals(key))
				{
					orderInfo.setOrderOffers(value);
				}
				else if ("发票类型".equals(key))
				{
					orderInfo.setInvoiceType(value);
				}
				else if ("返现".equals(key))
				{
					orderInfo.setBackNow(value);
				}
				else if ("支付优惠".equals(key))
				{
					orderInfo.setPaymentOffers(value);
				}
				else if ("地址".equals(key))
				{
					orderInfo.setAddress(value);
				}
				else if ("手机号码".equals(key))
				{
					orderInfo.setMobile(value);
				}
				else if ("发票抬头".equals(key))
				{
					orderInfo.setInvoiceTitle(value);
				}
				else if ("发票内容".equals(key))
				{
					orderInfo.setInvoiceContent(value);
				}
			}
		}
		
	}

	/**
	 * 解析商品信息
	 */
	private static void resolveProductInfo(Elements elements, JDTOrderInfo orderInfo)
	{
		// A fresh list always replaces the order's products, so an order with no six-cell rows
		// ends up with an empty list.
		List<JDTProductInfo> list = new ArrayList<JDTProductInfo>();
		
		Iterator<Element> it = elements.iterator();
		while (it.hasNext())
		{
			Element e = it.next();
			Elements trElements = e.getElementsByTag("tr");
			Iterator<Element> trIt = trElements.iterator();
			while(trIt.hasNext())
			{
				JDTProductInfo product = new JDTProductInfo();
				
				Element trElement = trIt.next();
				Elements tdElements = trElement.getElementsByTag("td");
				// Rows of fewer than six cells, such as header or summary rows, hold no product.
				if(tdElements.size() < 6)
				{
					continue;
				}
				// 名称项目，这里只取第一个
				Element nameElement = tdElements.get(1);
				// Cells 1 to 5 hold name, id, price, quantity and beans. A name cell without an
				// a-link makes get(0) throw.
				product.setProductName(nameElement.getElementsByAttributeValue("class", "a-link").get(0).attr("title"));
				
				// id
				Element idElement = tdElements.get(2);
				product.setProductid(idElement.html().trim());
				
				// 跳过运费险
				if("运费险".equals(product.getProductName()))
				{
					continue;
				}
				
				Element priceElement = tdElements.get(3);
				String productPrice = priceElement.getElementsByTag("span").get(0).html();
				// With nested markup, the text runs from index 1 up to the first "<", dropping the
				// first character, so "¥99.00<em>" gives "99.00".
				if(productPrice.contains("<"))
					productPrice = productPrice.substring(1, productPrice.indexOf("<"));
				productPrice = productPrice.replace("¥", "").replace("?", "").trim();
				// Any price that is still not numeric is stored as "0.0".
				if(!StringUtil.isNumeric(productPrice))
					productPrice = "0.0";
				product.setProductPrice(productPrice);
				
				Element numElement = tdElements.get(4);
				product.setProductNum(numElement.html().trim());
				
				Element beanElement = tdElements.get(5);
				product.setProductBean(beanElement.html().trim());
				
				list.add(product);
			}
		}
		
		orderInfo.setProductList(list);
	}
	
	private static void resolveOrderMonInfo(Document doc, JDTOrderInfo orderInfo)
	{
		// Reads hidden input values by id. A missing id makes attr throw on null and stops the
		// detail loop for all remaining orders.
		Element statusElement = doc.getElementById("orderStatus");
		Element typeElement = doc.getElementById("orderType");
		Element storeIdElement = doc.getElementById("orderStoreId");
		Element dateElement = doc.getElementById("pickDate");
		Element venderIdElement = doc.getElementById("venderId");
		
		orderInfo.setOrderStatus(statusElement.attr("value"));
		orderInfo.setOrderType(typeElement.attr("value"));
		orderInfo.setOrderStoreId(storeIdElement.attr("value"));
		orderInfo.setPickDate(dateElement.attr("value"));
		orderInfo.setVenderId(venderIdElement.attr("value"));
	}

	/**
	 * 解析物流信息
	 * @param elements
	 * @param orderInfo
	 */
	private void resolveExpressInfo(Elements elements, JDTOrderInfo orderInfo)
	{
		Iterator<Element> it = elements.iterator();
		while (it.hasNext())
		{
			Element e = it.next();
			// 遍历节点
			Elements liElements = e.getElementsByTag("li");
			Iterator<Element> liIt = liElements.iterator();
			while(liIt.hasNext())
			{
				Element item = liIt.next();
				String html = item.html();
				// The key is the text before the first full-width colon and the value is only the
				// segment after it, so "承运人：X" sets carrier "X".
				if(html.split("：").length<2)
					continue;
				String key = html.split("：")[0].trim();
				String value = html.split("：")[1];
				
				if ("送货方式".equals(key))
				{
					orderInfo.setDeliveryMethod(value);
				}
				else if ("承运人".equals(key))
				{
					orderInfo.setCarrier(value);
				}
				else if ("货运单号".equals(key))
				{
					orderInfo.setExpressNumber(value);
				}
			}
		}
	}
	
	public boolean doOrder(String orderUrl, String account)
	{
		orderInfoList = new ArrayList<JDTOrderInfo>();
		
		logger.info("为用户" + account + "开始抓取订单列表信息");
		this.getOrderList(orderUrl, account);
		
		// False means either no login or no order with an accepted status.
		if(orderInfoList.size()==0)
		{
			return false;
		}
		
		//查询用户的订单是否已经存在
		this.checkExistsOrders();
		
		return true;
	}
	
	/**
	 * 查询新抓取的订单是否已经存在，存在则标记该订单
	 */
	private void checkExistsOrders()
	{
		// Ids are sent comma-joined with a trailing comma, for example "1001,1002,".
		StringBuffer orders = new StringBuffer();
		if(orderInfoList.size()>0)
		{
			for(JDTOrderInfo order : orderInfoList)
			{
				orders.append(order.getOrderid()).append(",");
			}
			
			List<String> existList = JDTInterfaceUtils.httpExistOrders(orders.toString());
			for(JDTOrderInfo order : orderInfoList)
			{
				// The server's ids arrive as text, so they are compared with the order id as is.
				if(existList.contains(order.getOrderid()))
				{
					order.setExists(true);
				}
			}
		}
	}
	
	public void doOrderDetail()
	{
		logger.info("为用户开始抓取订单详细信息");
		this.getOrderDetails();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<JDTOrderInfo> getOrderInfoList() {
		return orderInfoList;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getCurrentUrl() {
		return currentUrl;
	}
	
}
