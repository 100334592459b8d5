/*
 * Scrapes a logged-in account's order list pages, keeps orders newer than a cutoff date that have
 * selected statuses, fills in detail and tracking data for orders the server lacks, and posts them
 * to the server. doOrder drives the flow: it loads currentUrl to build pageList, then for each
 * page it reloads orderInfoList, marks orders that already exist, fetches details for the rest,
 * refreshes the panel table and syncs. setCurrentUrl must be called before doOrder. The methods
 * share state through orderInfoList, pageList, isSuccess and the never-reset counters num and
 * pc_num.
 */
package com.dranoro.logic.jd;

import com.google.common.collect.Lists;
import com.dranoro.entity.JDTOrderInfo;
import com.dranoro.entity.JDTProductInfo;
import com.dranoro.entity.Page;
import com.dranoro.entity.ServerJdItemInfo;
import com.dranoro.entity.ServerJdOrderInfo;
import com.dranoro.logic.jd.utils.CasperUtils;
import com.dranoro.logic.order.OrderCenterPanel;
import com.dranoro.util.DateUtil;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;
import com.dranoro.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoOrderUtils {

    /**
     * Passed to CasperUtils and stamped on every parsed order as its account.
     */
    private String loginName;
    /**
     * The list URL loaded first; getPageContent also uses it in place of the href of the "current"
     * pagination link.
     */
    private String currentUrl;
    private OrderCenterPanel centerPanel;
    private static Logger logger = LoggerFactory.getLogger(AutoOrderUtils.class);

    /**
     * Created per login name; every list, detail and track fetch and the login check go through
     * it.
     */
    private CasperUtils casperUtils;
    /**
     * Replaced by each getPageOrderList call and trimmed by getOrderDetails, so after doOrder it
     * holds only the last processed page's orders.
     */
    private List<JDTOrderInfo> orderInfoList;

    /**
     * Built by getPageContent; holds no pages until doOrder has loaded currentUrl.
     */
    private List<Page> pageList;
    /**
     * Cutoff date: list parsing stops at the first older row, and getOrderDetails sets isSuccess
     * when it meets one.
     */
    private Date preOrderDate;
    /**
     * Once true, doOrder stops after the current page, and later doOrder calls skip all fetching
     * and return num.
     */
    private boolean isSuccess = false;

    public AutoOrderUtils(String loginName, Date preOrderDate, OrderCenterPanel centerPanel) {
        this.loginName = loginName;
        this.preOrderDate = preOrderDate;
        this.centerPanel = centerPanel;
        casperUtils = new CasperUtils(loginName);
    }

    /**
     * Running total of orders synced, added to across pages and across doOrder calls.
     */
    int num = 0;

    /**
     * Returns the cumulative num. It returns 0 instead when the first load fails the login check.
     * An exception on one page is printed and the loop moves on to the next page.
     */
    public int doOrder() {
        if (!isSuccess) {
            // The first load uses currentUrl only to find the pagination links and to check the
            // login state. Its orders are replaced by each page fetch in the loop below, because
            // every call resets orderInfoList.
            Document doc = getPageOrderList(currentUrl);
            // A null document means the login check failed, so nothing is fetched.
            if (doc == null)
                return 0;
            getPageContent(doc);

            /** 逐页抓取并同步订单 */
            for (Page page : pageList) {
                if (isSuccess) {
                    break;
                }
                try {

                    centerPanel.showProgress("正在抓取" + page.getHref());
                    /** 获取当前页面的所有订单列表 */
                    getPageOrderList(page.getHref());
                    if (orderInfoList.size() > 0) {
                        /* 检测订单是否已存在 */
                        checkExistsOrders();

                        /** 获取所有订单的详细信息 */
                        doOrderDetail();

                        // The table is cleared before being refilled, so it shows only this page's
                        // orders.
                        centerPanel.resetTableData(new Vector<>());
                        /*** 更新表格 */
                        centerPanel.initTableData(orderInfoList);
                        // Checked again because getOrderDetails drops orders whose detail URL
                        // lacks "details".
                        if (orderInfoList.size() > 0) {
                            num += syncOrders();
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return num;
    }

    /**
     * 加载 订单列表信息
     */
    private Document getPageOrderList(String orderUrl) {
        orderInfoList = new ArrayList<JDTOrderInfo>();

        String orderList = casperUtils.getOrderListByjs(orderUrl);
        Document doc = Jsoup.parse(orderList);
        if (!casperUtils.isLoginDo(doc))
            return null;
        Elements elements = doc.getElementsByTag("tbody");

        for (Element element : elements) {
            String id = element.attr("id");
            if (!id.startsWith("tb-")) {
                continue;
            }
            id = id.replaceAll("tb-", "");
            JDTOrderInfo order = new JDTOrderInfo();
            order.setOrderid(id);

            Element dateSubmit = element.getElementById("datasubmit-" + id);
            Element detailUrl = element.getElementById("idUrl" + id);
            //yy-MM-dd HH:mm:ss
            order.setOrderDate(dateSubmit.attr("value"));
            // The date text is expected in yy-MM-dd HH:mm:ss form.
            Date orderDate = DateUtil.toDate(order.getOrderDate(), "yy-MM-dd HH:mm:ss");
            if (orderDate.before(preOrderDate)) {
                // Stops scanning this page at the first row older than the cutoff, so later rows
                // on the page are never added.
                break;
            }
            String detailHref = detailUrl.attr("href");
            if (detailHref.contains("http")) {
                order.setDetailUrl(detailHref);
            } else {
                order.setDetailUrl("https:" + detailUrl.attr("href"));
            }

            order.setAccount(loginName);
            Elements statusElements = element.getElementsByClass("order-status");
            for (Element e : statusElements) {
                // An order is kept only if its status cell is one of the listed states or has the
                // ftx-02 class. The first matching status cell adds it, once.
                if (e.hasClass("order-status") && ("已完成".equals(e.html())
                        || e.hasClass("ftx-02") || "付款成功".equals(e.html()) || "正在处理".equals(e.html())
                        || "商品出库".equals(e.html()) || "等待收货".equals(e.html()) || "正在送货".equals(e.html()))) {
                    orderInfoList.add(order);
                    break;
                }
            }
        }
        return doc;
    }

    /**
     * 获取分页中的所有Url
     */
    private void getPageContent(Document doc) {
        pageList = Lists.newArrayList();
        Elements paginElements = doc.getElementsByClass("pagin");
        for (Element element : paginElements) {
            Elements pageElements = element.getElementsByTag("a");

            for (Element e : pageElements) {
                String clazz = e.attr("class");
                String href = e.attr("href");
                String html = e.html();

                // Prev and next links are skipped. The current page link has no usable href, so
                // it points back at currentUrl (as in OrderUtils); the other hrefs are taken as
                // protocol-relative and get "https:" prepended.
                if ("next".equals(clazz) || "prev".equals(clazz))
                    continue;
                Page page = new Page();
                page.setHtml(html);
                page.setHref("current".equals(clazz) ? currentUrl : "https:" + href);
                pageList.add(page);
            }
        }
    }

    /**
     * 进行订单  存在判断
     */
    private void checkExistsOrders() {
        StringBuffer orders = new StringBuffer();
        if (orderInfoList.size() > 0) {
            for (JDTOrderInfo order : orderInfoList) {
                orders.append(order.getOrderid()).append(",");
            }
            List<String> existList = JDTInterfaceUtils.httpExistOrders(orders.toString());
            for (JDTOrderInfo order : orderInfoList) {
                if (existList.contains(order.getOrderid())) {
                    order.setExists(true);
                }
            }
        }
    }

    private void doOrderDetail() {
        centerPanel.showProgress("开始抓取订单详细信息");
        getOrderDetails();
    }

    /**
     * Fills detail, product and tracking data for orders not yet on the server, and reports the
     * elapsed time in whole seconds, e.g. 2500 ms shows as 2s.
     */
    private void getOrderDetails() {
        long startTime = System.currentTimeMillis();
        /** 去除规则外的链接 */
        for (int i = 0; i < orderInfoList.size(); i++) {
            String detailUrl = orderInfoList.get(i).getDetailUrl();
            if (!detailUrl.contains("details")) {
                // Decrementing i keeps the element that shifts into slot i from being skipped.
                orderInfoList.remove(i);
                i--;
                continue;
            }
        }
        for (JDTOrderInfo info : orderInfoList) {
            Date orderDate = DateUtil.toDate(info.getOrderDate(), "yy-MM-dd HH:mm:ss");
            // The first order older than the cutoff ends detail fetching for this page and sets
            // isSuccess, so doOrder fetches no further pages.
            if (orderDate.before(preOrderDate)) {
                isSuccess = true;
                break;
            }
            if (info.isExists()) {
                continue;
            }
            centerPanel.showProgress("正在抓取订单详细信息" + info.getDetailUrl());
            Document doc = Jsoup
                    .parse(casperUtils.getOrderDetailByjs(info.getDetailUrl()));

            Elements orderElements = doc.getElementsByClass("ui-switchable-panel");
            Elements productElements = doc.getElementsByTag("tbody");

            resolveOrderInfo(orderElements, info);
            resolveProductInfo(productElements, info);
            // Must run before getOrderTrack, whose query uses the status, store id, type and pick
            // date set here.
            resolveOrderMonInfo(doc, info);

            getOrderTrack(info);
        }
        centerPanel.showProgress("获取详细信息所需时间=" + (System.currentTimeMillis() - startTime) / 1000 + "s");
    }

    /**
     * 获取 承运商 类等
     */
    private void getOrderTrack(JDTOrderInfo info) {
        String params = "https://details.jd.com/lazy/getOrderTrackInfoForDetail.action?"
                + "orderId=" + info.getOrderid()
                + "&orderStatus=" + info.getOrderStatus()
                + "&orderStoreId=" + info.getOrderStoreId()
                + "&orderType=" + info.getOrderType()
                + "&pickDate=" + info.getPickDate();
        String json = casperUtils.getOrderTrackByjs(params);
        Map<String, Object> map;
        try {
            map = new ObjectMapper().readValue(json, Map.class);
            Map<String, Object> carriageInfoMap = (Map<String, Object>) map.get("orderCarriageInfo");
            if (carriageInfoMap == null)
                return;
            if (carriageInfoMap.get("carrier") != null)
                info.setCarrier(carriageInfoMap.get("carrier").toString());
            if (carriageInfoMap.get("carriageId") != null)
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
     * 获取订单的基本信息
     */
    private void resolveOrderInfo(Elements elements, JDTOrderInfo orderInfo) {
        for (Element element : elements) {
            Elements itemElements = element.getElementsByClass("item");
            for (Element itemElement : itemElements) {
                if (itemElement.children().size() < 2)
                    continue;
                String label = itemElement.child(0).html().trim().replace("：", "");
                String value = itemElement.child(1).html()
                        .replace("<span class=\"f-price\">", "")
                        .replace(" </span>", "")
                        .replace("\u00a5", "")
                        .replace("?", "")
                        .trim();

                if ("收货人".equals(label))
                    orderInfo.setConsignee(value);
                else if ("配送方式".equals(label))
                    orderInfo.setDeliveryMethod(value);
                else if ("运费".equals(label))
                    orderInfo.setFreight(value);
                else if ("送货日期".equals(label))
                    orderInfo.setDeliveryDate(value);
                else if ("付款方式".equals(label))
                    orderInfo.setPaymentMethod(value);
                else if ("商品总额".equals(label))
                    orderInfo.setTotalCommodity(value);
                else if ("应支付金额".equals(label))
                    orderInfo.setActualAmount(value);
                else if ("优惠券".equals(label))
                    orderInfo.setCoupon(value);
                else if ("礼品卡".equals(label))
                    orderInfo.setGiftCard(value);
                else if ("京豆".equals(label))
                    orderInfo.setBeans(value);
                else if ("订单优惠".equals(label))
                    orderInfo.setOrderOffers(value);
                else if ("发票类型".equals(label))
                    orderInfo.setInvoiceType(value);
                else if ("返现".equals(label))
                    orderInfo.setBackNow(value);
                else if ("支付优惠".equals(label))
                    orderInfo.setPaymentOffers(value);
                else if ("地址".equals(label))
                    orderInfo.setAddress(value);
                else if ("手机号码".equals(label))
                    orderInfo.setMobile(value);
                else if ("发票抬头".equals(label))
                    orderInfo.setInvoiceTitle(value);
                else if ("发票内容".equals(label))
                    orderInfo.setInvoiceContent(value);
            }
        }
    }

    /**
     * 获取商品信息
     *
     */
    private static void resolveProductInfo(Elements elements, JDTOrderInfo orderInfo) {
        List<JDTProductInfo> list = new ArrayList<JDTProductInfo>();
        for (Element element : elements) {
            Elements trElements = element.getElementsByTag("tr");

            for (Element trElement : trElements) {
                JDTProductInfo product = new JDTProductInfo();
                Elements tdElements = trElement.getElementsByTag("td");
                // A product row has at least six td cells and a link with class "a-link". Shorter
                // rows, such as header or summary rows, are skipped.
                if (tdElements.size() < 6)
                    continue;
                Element nameElement = tdElements.get(1);
                product.setProductName(nameElement
                        .getElementsByAttributeValue("class", "a-link").get(0).attr("title"));
                Element idElement = tdElements.get(2);
                product.setProductid(idElement.html().trim());

                // This product name is parsed but then left out of the list.
                if ("运费险".equals(product.getProductName()))
                    continue;

                Element priceElement = tdElements.get(3);
                String productPrice = priceElement.getElementsByTag("span").get(0).html();
                // Text before the first tag is kept, dropping its first character. For example,
                // "¥9.90<em>" becomes "9.90". Any value that is not numeric after cleanup is
                // stored as "0.0".
                if (productPrice.contains("<")) {
                    productPrice = productPrice.substring(1, productPrice.indexOf("<"));
                }
                productPrice = productPrice.replace("\u00a5", "").replace("?", "").trim();
                if (!StringUtil.isNumeric(productPrice)) {
                    productPrice = "0.0";
                }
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


    /**
     * Copies the value attribute of five page elements found by id onto the order. Four of them
     * feed the getOrderTrack query.
     */
    private static void resolveOrderMonInfo(Document doc, JDTOrderInfo orderInfo) {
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
     * Batch number shown in sync progress messages; it starts at 1 and advances on every sync
     * attempt, whether it succeeds or fails.
     */
    int pc_num = 1;

    /**
     * Maps each order not already on the server to a ServerJdOrderInfo, converting amounts, dates
     * and counts through GlobalUtils, then posts the whole batch as one JSON array. Returns the
     * batch size only on HTTP 200; any other code or any exception returns 0.
     */
    private int syncOrders() {
        List<ServerJdOrderInfo> orderList = new ArrayList<>();
        for (JDTOrderInfo order : orderInfoList) {
            if (order.isExists()) {
                continue;
            }
            ServerJdOrderInfo serverOrder = new ServerJdOrderInfo();
            serverOrder.setId(order.getOrderid());
            serverOrder.setJd_acc(order.getAccount());
            serverOrder.setJd_ship(order.getDeliveryMethod());
            serverOrder.setJd_consignee(order.getConsignee());
            serverOrder.setJd_freight(GlobalUtils.turnStrToBigDecimal(order.getFreight()));
            serverOrder.setJd_del_time(GlobalUtils.turnStrToDate(order.getDeliveryDate()));
            serverOrder.setJd_pay_type(order.getPaymentMethod());
            serverOrder.setJd_tol_balance(GlobalUtils.turnStrToBigDecimal(order.getTotalCommodity()));
            serverOrder.setJd_pay_balance(GlobalUtils.turnStrToBigDecimal(order.getActualAmount()));
            serverOrder.setJd_sale(GlobalUtils.turnStrToBigDecimal(order.getCoupon()));
            serverOrder.setJd_gift(GlobalUtils.turnStrToBigDecimal(order.getGiftCard()));
            serverOrder.setJd_beans(GlobalUtils.turnStrToBigDecimal(order.getBeans()));
            serverOrder.setJd_bill_type(order.getInvoiceType());
            // The create time gets the parsed date, while jd_order_time below keeps the raw date
            // text.
            serverOrder.setJd_create_time(GlobalUtils.turnStrToDate(order.getOrderDate()));
            serverOrder.setJd_order_coupon(GlobalUtils.turnStrToBigDecimal(order.getOrderOffers()));
            serverOrder.setJd_return_money(GlobalUtils.turnStrToBigDecimal(order.getBackNow()));
            serverOrder.setJd_pay_coupon(GlobalUtils.turnStrToBigDecimal(order.getPaymentOffers()));

            serverOrder.setJd_address(order.getAddress());
            serverOrder.setJd_mobile(order.getMobile());

            serverOrder.setJd_cyr(order.getCarrier());
            serverOrder.setJd_hydh(order.getExpressNumber());

            serverOrder.setJd_order_time(order.getOrderDate());

            List<JDTProductInfo> productList = order.getProductList();
            List<ServerJdItemInfo> itemsList = new ArrayList<>();
            for (JDTProductInfo product : productList) {
                ServerJdItemInfo item = new ServerJdItemInfo();
                item.setJd_sku(product.getProductid());
                item.setJd_name(product.getProductName());
                item.setJi_num(GlobalUtils.turnStrToInteger(product.getProductNum()));
                item.setJi_one_balance(GlobalUtils.turnStrToBigDecimal(product.getProductPrice()));
                item.setRe_beans(GlobalUtils.turnStrToInteger(product.getProductBean()));
                itemsList.add(item);
            }
            serverOrder.setItems(itemsList);
            orderList.add(serverOrder);
        }
        try {
            String jsonStr = new ObjectMapper().writeValueAsString(orderList);
            int code = JDTInterfaceUtils.httpSyncOrders(jsonStr);
            if (code == 200) {
                centerPanel.showProgress("第" + pc_num++ + "次同步成功" + orderList.size() + "个订单");
                return orderList.size();
            } else {
                centerPanel.showProgress("第" + pc_num++ + "同步失败" + orderList.size() + "个订单");
            }
        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return 0;
    }

    /**
     * Returns the live list, which is null before the first load and afterwards holds only the
     * most recent page's filtered orders.
     */
    public List<JDTOrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    /**
     * Must be set before doOrder, which loads this URL first.
     */
    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Setting this to true before doOrder makes it return num without fetching anything.
     */
    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
