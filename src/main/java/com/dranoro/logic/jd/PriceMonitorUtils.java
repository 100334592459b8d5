/*
 * Monitors cart prices across rounds. Each doStartMonitor call fetches the cart page and turns
 * every cart row into a JDTPriceMonitor keyed by sku in newCartMap. It then merges each one with
 * the previous round's map to carry forward the original price, lowest price, notify count and
 * time, and the last drop. getCartList sends each child of the first item-list to the
 * promotion-group, exchange-group or single handler; all three end in itemCartItem, which scales a
 * promotion row's price by its group's ratio. Results go to priceMonitorList in cart order, and
 * this round's map becomes the baseline for the next call.
 */
package com.dranoro.logic.jd;

import com.dranoro.entity.Area;
import com.dranoro.entity.JDTPriceMonitor;
import com.dranoro.logic.jd.utils.CasperUtils;
import com.dranoro.util.Constant;
import com.dranoro.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 购物车监控工具类
 */
public class PriceMonitorUtils {
	
	private String loginName = null;
	
	private static Logger logger = LoggerFactory.getLogger(PriceMonitorUtils.class);
	
	private CasperUtils casperUtils;
	
	/**
	 * Current round keyed by sku; oldCartMap holds the previous round for comparison.
	 */
	private Map<String, JDTPriceMonitor> newCartMap = new HashMap<String, JDTPriceMonitor>();
	
	private Map<String, JDTPriceMonitor> oldCartMap = new HashMap<String, JDTPriceMonitor>();
	
	/**
	 * Cart order of skus. A sku seen twice appears twice here, while the map keeps only the last
	 * row.
	 */
	private List<String> skuList = null;
	
	private List<JDTPriceMonitor> priceMonitorList = null;
	
	public PriceMonitorUtils(String loginName){
		this.loginName = loginName;
		this.casperUtils = new CasperUtils(loginName);
	}
	
	/**
	 * 对购物车价格进行监控
	 */
	public boolean doStartMonitor(String loginName, Area area)
	{
		// 将上一次的购物车信息单独存放，便于做对比
		oldCartMap = newCartMap;
		// 重新来过一把~~~~~~
		newCartMap = new HashMap<String, JDTPriceMonitor>();
		// Both lists are recreated each round, so getPriceMonitorList reflects only the latest
		// cart.
		skuList = new ArrayList<String>();
		priceMonitorList = new ArrayList<JDTPriceMonitor>();
		
		logger.info("为用户" + loginName + "开始监控购物车价格");
		this.getCartList(loginName, area);
		
		// A round that read no cart keeps the last one as the history for the next round.
		if(skuList.size()==0)
		{
			newCartMap = oldCartMap;
			return false;
		}
		
		Iterator<String> it_sku = skuList.iterator();
		while(it_sku.hasNext())
		{
			String sku = it_sku.next();
			JDTPriceMonitor newMonitor = newCartMap.get(sku);
			JDTPriceMonitor oldMonitor = oldCartMap.get(sku);
			
			if(oldMonitor==null)
			{
				// First sighting: original and minimum price both equal the current price, so the
				// drop is 0.
				newMonitor.setOldPrice(newMonitor.getNowPrice());
				// 首次加入购物车，设置历史最低价格为现在的最低价格
				newMonitor.setMinPrice(newMonitor.getNowPrice());
			}
			else
			{
				// 旧的最低价格
				if(newMonitor.getNowPrice() < oldMonitor.getMinPrice())
				{
					// Running minimum: with an old minimum of 100, a current price of 90 gives 90,
					// and a current price of 110 keeps 100.
					newMonitor.setMinPrice(newMonitor.getNowPrice());
				}
				else
				{
					newMonitor.setMinPrice(oldMonitor.getMinPrice());
				}
				
				// 续接老的：原价
				newMonitor.setOldPrice(oldMonitor.getOldPrice());
				
				// 续接老的：通知次数
				newMonitor.setNotify_num(oldMonitor.getNotify_num());
				
				// 续接老的：上次通知时间
				newMonitor.setNotify_time(oldMonitor.getNotify_time());
				
				// 如果降价记录存在，使用老的降价信息
				if(oldMonitor.getLastdownPrice()>0)
					newMonitor.setLastdownPrice(oldMonitor.getLastdownPrice());
			}
			
			// 降价金额 = 原价-现价
			newMonitor.setDownPrice(newMonitor.getOldPrice()-newMonitor.getNowPrice());
			
			// The drop is original minus current, for example 120 - 99 = 21; it goes negative if
			// the price rises.
			priceMonitorList.add(newMonitor);
		}
		
		return true;
	}
	
	/**
	 * 对购物车列表进行抓取，其中包含类别标记处理
	 */
	private void getCartList(String loginName, Area area)
	{
		// Any failure outside the per-group loop is printed and swallowed, leaving whatever rows
		// were read so far.
		try {
			long startTime = System.currentTimeMillis();
			
			String html = casperUtils.getCartListByjs(Constant.Cart_Action, area);
			Document doc = Jsoup.parse(html); // 创建Document对象
			
			// 判断是否登录
			if (!casperUtils.isLoginCart(doc)){
				return;
			}
				
			/**
			 * 查找购物车列表，然后遍历处理
			 */
			Elements elements = doc.getElementsByClass("item-list");
			// No item-list leaves skuList empty, so doStartMonitor returns false.
			if(elements == null || elements.size() == 0){
				return;
			}
			Element list_element = elements.get(0);
			Elements item_list = list_element.children();	
			Iterator<Element> it = item_list.iterator();
			// One-based group number, counted for every child including those that throw, and
			// stored in each JDTPriceMonitor.
			int group = 0;
			while(it.hasNext()){
				// Per-group catch, so one malformed group does not stop the others.
				try {
					group++;
					Element groupElement = it.next();
					// 活动分组
					if(groupElement.hasClass("minus-item")){
						this.minusCartItem(groupElement, group);
					}
					// 换购商品	
					else if(groupElement.hasClass("item-give")){
						this.giveCartItem(groupElement,group);
					}
					// 单一商品
					else{
						this.singleCartItem(groupElement,group);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
					
			}
			
			System.out.println("获取购物车列表所需时间=" + (System.currentTimeMillis() - startTime) / 1000 + "s");
			logger.info("获取购物车列表所需时间=" + (System.currentTimeMillis() - startTime) / 1000 + "s");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("获取购物车列表出错");
		}
	}
	
	/**
	 * 购物凑单节点处理
	 */
	private void minusCartItem(Element element, int group){
		//当前组需要补足的金额占总额的百分比
		double zk = getZk(element);
		Elements items = element.getElementsByClass("item-item");
		Iterator<Element> it_items = items.iterator();
		while(it_items.hasNext()){
			Element item = it_items.next();
			this.itemCartItem(item,zk, group);
		}
	}
	
	/**
	 * 获取当前组需要补足的金额占总额的百分比。
	 * @param element
	 * @return
	 */
	public double getZk(Element element){
		//当前组需要补足的金额占总额的百分比，默认为100%。
		double zk = 1;
		// 当前组需要补足的金额
		Elements f_prices = element.getElementsByClass("f-price");
		// The ratio stays 1 unless the f-price block has an ftx-01 element holding a number.
		if(f_prices != null && f_prices.size() > 0){
			Elements elements = f_prices.get(0).getElementsByClass("ftx-01");
			if(elements != null && elements.size() > 0){
				String price_op_str = elements.get(0).html();
				Double price_op = StringUtil.extractDoubleNumber(price_op_str);
				if(price_op != null){
					//当前组总额
					Element f_price = f_prices.get(0);
					String price_total_str = f_price.child(0).html();
					Double price_total = StringUtil.extractDoubleNumber(price_total_str);
					// Ratio = (total - shortfall) / total, rounded half up to 4 places; a total of
					// 200 with 30 missing gives 0.85. A zero total throws ArithmeticException,
					// which getCartList's per-group catch absorbs.
					zk = new BigDecimal(price_total).subtract(new BigDecimal(price_op)).divide(new BigDecimal(price_total),4,BigDecimal.ROUND_HALF_UP).doubleValue();
				}
			}
		}
		return zk;
	} 
	
	/**
	 * 换购赠品节点处理
	 * @param element
	 */
	private void giveCartItem(Element element, int group){
		//当前组需要补足的金额占总额的百分比
		double zk = 1;
		// Exchange groups keep full price, a ratio of 1.
		Elements items = element.getElementsByClass("item-item");
		Iterator<Element> it_items = items.iterator();
		while(it_items.hasNext()){
			Element item = it_items.next();
			this.itemCartItem(item,zk, group);
		}
	}
	
	/**
	 * 单一节点处理
	 * @param element
	 */
	private void singleCartItem(Element element, int group){
		this.itemCartItem(element,1, group);
	}
	
	/**
	 * 汇总处理，单一各次处理方法参数虽有不同，均转化为该方法，属于同质化硬干事~
	 * @param element
	 * @param zk
	 */
	private void itemCartItem(Element element, double zk, int group){
		/*sku*/
		String sku = element.attr("skuid");
		// Rows without a skuid attribute are not products and are skipped.
		if(StringUtil.isEmpty(sku))
			return;
		
		JDTPriceMonitor priceMonitor = new JDTPriceMonitor(group, sku);
		
		/*名称*/
		String pname = element.getElementsByClass("p-img").get(0).child(0).child(0).attr("alt");
		priceMonitor.setPname(pname);
		
		/*价格*/
		String price_str = element.getElementsByClass("p-price-new").get(0).child(0).html();
		double price = StringUtil.extractDoubleNumber(price_str);
		// Math.round yields whole units: 99.5 × 0.85 = 84.575 becomes 85.
		priceMonitor.setNowPrice(Math.round(price*zk));
		// Registered only once name and price are read, so a row that throws above is left out.
		newCartMap.put(sku, priceMonitor);
		skuList.add(sku);
		
		/*赠品*/
		Elements elements_zp = element.getElementsByClass("gift-info");
		// Titles of gift-info elements whose text contains the gift marker, each followed by ";".
		StringBuffer zp = new StringBuffer();
		for (Element element_zp : elements_zp) {
			String value = element_zp.html();
			if(value.contains("【赠品】")){
				zp.append(element_zp.attr("title"));
				zp.append(";");
			}
		}
		priceMonitor.setPresent(zp.toString());
		
		/*加价格购*/
		try
		{
			Elements elements_plus = element.getElementsByClass("plus");
			if(elements_plus.size()>0)
			{
				String str = elements_plus.get(0).html();
				// The text between full-width parentheses, without currency signs; if the
				// parentheses are missing, substring throws and the plus price stays unset.
				priceMonitor.setPlusPrice(str.substring(str.indexOf("（")+1, str.indexOf("）")).replace("¥", "").replace("?", ""));
			}
		}
		catch(Exception e)
		{
		}
		
		/*库存信息*/
		Elements quantities = element.getElementsByClass("quantity-txt");
		if(quantities!=null&&quantities.size()>0){
			// Prefers the first span inside quantity-txt, otherwise its whole inner HTML.
			String stock = "";
			Elements quantity_spans = quantities.get(0).getElementsByTag("span");
			if(quantity_spans!=null && quantity_spans.size()>0)
				stock = quantity_spans.get(0).html();
			else
				stock = quantities.get(0).html();
			priceMonitor.setStock(stock);	
			
		}
	}

	public String getLoginName() {
		return loginName;
	}

	public List<JDTPriceMonitor> getPriceMonitorList() {
		// Null until the first doStartMonitor call.
		return priceMonitorList;
	}

	public void setPriceMonitorList(List<JDTPriceMonitor> priceMonitorList) {
		this.priceMonitorList = priceMonitorList;
	}

	public Map<String, JDTPriceMonitor> getNewCartMap() {
		return newCartMap;
	}

	/**
	 * Replacing this map changes the baseline the next doStartMonitor compares against.
	 */
	public void setNewCartMap(Map<String, JDTPriceMonitor> newCartMap) {
		this.newCartMap = newCartMap;
	}
	
	
}
