/*
 * Runs external page scripts as separate processes and collects their console output as one
 * string, for logging in, reading orders, order details, tracking and the cart, and logging out.
 * Each script call builds an argument array from whitespace-split settings in Constant plus
 * per-call values, and most calls pass a cookie file named after the login name. The cookie file
 * ties the calls together: the login script receives its path, and the later order, cart, detail
 * and track scripts receive the same path. isLoginDo and isLoginCart inspect a parsed page; when
 * it looks logged out they delete that cookie file, tell the user, and isLoginCart also stops the
 * price monitor.
 */
package com.dranoro.logic.jd.utils;

import com.dranoro.entity.Area;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.util.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * casper 操作脚本工具类
 * @FileName CasperUtils.java
 */
public class CasperUtils {
	private static Logger logger = LoggerFactory.getLogger(CasperUtils.class);
	/**
	 * Names the cookie file the order, cart, detail and track calls pass to their scripts, and the
	 * file clearThisCookie deletes.
	 */
	private String loginName;
	public CasperUtils(String loginName) {
		this.loginName=loginName;
	}
	
	/**
	 * Splits on whitespace with the default StringTokenizer delimiters, so "a  b c" adds three
	 * entries and an empty or blank string adds none; a value containing spaces therefore becomes
	 * several arguments.
	 */
	private static void addTokens(List<String> command, String text) {
		StringTokenizer st = new StringTokenizer(text);
		while (st.hasMoreTokens()) {
			command.add(st.nextToken());
		}
	}
	
	/**
	 * @Title: loginByjs
	 * @Description: 登陆到京东
	 * @param loginName
	 * @param password
	 * @return
	 */
	public String loginByjs(String loginName,String password){
		StringBuilder html=new StringBuilder();
		try {
		   Runtime rt = Runtime.getRuntime();  
		   List<String> cmd = new ArrayList<String>();
		   // Argument order for the login script is runner, script, login name, password, cookie
		   // path, then the SSL options.
		   addTokens(cmd, Constant.CASPERJSPATH);
		   addTokens(cmd, Constant.LOGIN_SCRIPT);
		   cmd.add(loginName);
		   cmd.add(password);
		   // The cookie path is built from the loginName parameter, not the field, so it only
		   // matches the other calls when both names are equal.
		   cmd.add(Constant.COOKIES_PATH+"//"+loginName+".txt");
		   addTokens(cmd, Constant.SSL);
		   // The array form of exec starts the program directly, so each list entry reaches the
		   // script as exactly one argument without shell parsing.
		   Process p = rt.exec(cmd.toArray(new String[cmd.size()]));  
		  InputStream is = p.getInputStream();  
		   // Login output is decoded with the platform default charset, while every other call
		   // here decodes as GBK.
		   BufferedReader br = new BufferedReader(new InputStreamReader(is));  
		    String line = "";   
		   // Reading ends when the process closes its standard output; lines are joined with no
		   // separator, so "a" and "b" become "ab".
		   while ((line = br.readLine()) != null) {
		    html.append(line); 
		   }
		} catch (IOException e) {
			 // The error is logged and whatever was read before it is still returned, possibly an
			 // empty string.
			 logger.error(e.getMessage(),e);
			 e.printStackTrace();
		} 
		return html.toString();
	}
	
	/**
	 * @Title: getOrderListByjs
	 * @Description: 获取订单列表通过js操作
	 * @param orderUrl 
	 * @return
	 */
	public String getOrderListByjs(String orderUrl){
		StringBuilder html=new StringBuilder();
		try {
	        Runtime rt = Runtime.getRuntime();  
	        List<String> cmd = new ArrayList<String>();
	        addTokens(cmd, Constant.CASPERJSPATH);
	        addTokens(cmd, Constant.ORDER_SCRIPT);
	        // The order script receives the cookie path before the URL.
	        cmd.add(Constant.COOKIES_PATH+"//"+loginName+".txt");
	        cmd.add(orderUrl);
	        addTokens(cmd, Constant.SSL);
	        Process p = rt.exec(cmd.toArray(new String[cmd.size()]));  
	        InputStream is = p.getInputStream();  
	        BufferedReader br = new BufferedReader(new InputStreamReader(is,"GBK"));  
		    String line = "";   
		   while ((line = br.readLine()) != null) {
		    html.append(line); 
		   }
		} catch (IOException e) {
			 logger.error(e.getMessage(),e);
			 e.printStackTrace();
		} 
		return html.toString();
	}
	
	/**
	 * 获取商品信息通过js
	 * @param cart_action  cart_action.js
	 * @param area
	 * @return
	 */
	public String getCartListByjs(String cart_action,Area area){
		StringBuilder html=new StringBuilder();
		try {
		   Runtime rt = Runtime.getRuntime();  
		   List<String> cmd = new ArrayList<String>();
		   addTokens(cmd, Constant.CASPERJSPATH);
		   addTokens(cmd, Constant.CART_SCRIPT);
		   cmd.add(Constant.COOKIES_PATH+"//"+loginName+".txt");
		   cmd.add(cart_action);
		   // The area id and the Iploc_djd value are passed as their decimal string forms.
		   cmd.add(String.valueOf(area.getArea_id()));
		   cmd.add(String.valueOf(area.getIploc_djd()));
		   addTokens(cmd, Constant.SSL);
		   Process p = rt.exec(cmd.toArray(new String[cmd.size()]));  
		  InputStream is = p.getInputStream();  
		   BufferedReader br = new BufferedReader(new InputStreamReader(is,"GBK"));  
		    String line = "";   
		   while ((line = br.readLine()) != null) {
		    html.append(line); 
		   }
		} catch (Exception e) {
			 // This call catches every Exception, so a null area is also logged here and an empty
			 // or partial result is returned.
			 logger.error(e.getMessage(),e);
			 e.printStackTrace();
		} 
		return html.toString();
	}
	
	/**
	 * 获取订单明细通过js
	 * @param detailUrl
	 * @return
	 */
	public String getOrderDetailByjs(String detailUrl){
		StringBuilder html=new StringBuilder();
		try {
			 Runtime rt = Runtime.getRuntime();  
			List<String> cmd = new ArrayList<String>();
			addTokens(cmd, Constant.CASPERJSPATH);
			addTokens(cmd, Constant.DETAIL_SCRIPT);
			// The detail script takes the URL first and the cookie path second, the reverse of the
			// order script.
			cmd.add(detailUrl);
			cmd.add(Constant.COOKIES_PATH+"//"+loginName+".txt");
			addTokens(cmd, Constant.SSL);
			Process p = rt.exec(cmd.toArray(new String[cmd.size()]));  
			InputStream is = p.getInputStream();  
			BufferedReader br = new BufferedReader(new InputStreamReader(is,"GBK"));  
			String line = "";   
			while ((line = br.readLine()) != null) {
				html.append(line); 
			}
		} catch (IOException e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
		} 
		return html.toString();
	}
	
	/**
	 * 获取订单跟踪信息通过js
	 * @param params
	 * @return
	 */
	public String getOrderTrackByjs(String params){
		StringBuilder html=new StringBuilder();
		try {
		   Runtime rt = Runtime.getRuntime();  
		   List<String> cmd = new ArrayList<String>();
		   addTokens(cmd, Constant.CASPERJSPATH);
		   addTokens(cmd, Constant.TRACK_SCRIPT);
		   // params is split on whitespace, so one string can supply several script arguments.
		   addTokens(cmd, params);
		   cmd.add(Constant.COOKIES_PATH+"//"+loginName+".txt");
		   addTokens(cmd, Constant.SSL);
		   Process p = rt.exec(cmd.toArray(new String[cmd.size()]));  
		  InputStream is = p.getInputStream();  
		   BufferedReader br = new BufferedReader(new InputStreamReader(is,"GBK"));  
		    String line = "";   
		   while ((line = br.readLine()) != null) {
		    html.append(line); 
		   }
		} catch (IOException e) {
			 logger.error(e.getMessage(),e);
			 e.printStackTrace();
		} 
		return html.toString();
	}
	
	/**
	 * @Title: logoutByjs
	 * @Description: 通过js操作退出登录
	 * @return
	 */
	public String logoutByjs(){
		StringBuilder html=new StringBuilder();
		try {
			 Runtime rt = Runtime.getRuntime();  
			// The single-string exec splits the command on whitespace much as addTokens does, and
			// no cookie path is passed to the logout script.
			Process p = rt.exec(Constant.CASPERJSPATH+"  "+Constant.LOGOUT_SCRIPT+Constant.SSL);  
			InputStream is = p.getInputStream();  
			BufferedReader br = new BufferedReader(new InputStreamReader(is,"GBK"));  
			String line = "";   
			while ((line = br.readLine()) != null) {
				html.append(line); 
			}
		} catch (IOException e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
		} 
		return html.toString();
	}
	
	/**
	 * @Title: isLoginDo
	 * @Description:判读是否登录
	 * @param doc
	 * @return
	 */
	public boolean isLoginDo(Document doc){
		Elements titleElements=doc.getElementsByTag("title");
		// A page with no title element counts as logged out, and the cookie is cleared.
		if(titleElements==null||titleElements.size()==0){
			clearThisCookie();
			return false;
		}
		// html() joins the contents of every title element, so the check matches if any of them
		// contains the login word.
		String title=doc.getElementsByTag("title").html();
		if(title.contains("登录")){
			clearThisCookie();
			return false;
		}
		return true;
	}
	
	/**
	 * @Title: clearThisCookie
	 * @Description:清除cookie文件
	 */
	public void clearThisCookie(){
		// The path must match the one built in the script calls, or the deletion misses the file.
		File cookieFile=new File(Constant.COOKIES_PATH+"//"+loginName+".txt");
		if(cookieFile.exists()){
			cookieFile.delete();
		}
		// The dialog is modal and shown even when no cookie file existed.
		JOptionPane.showMessageDialog(null, "登录信息过期，已清除cookie，请重新登录");
	}
	
	/**
	 * @Title: isLoginCart
	 * @Description: 判断购物车页面是否处于登录状态
	 * @param doc 网页文档对象
	 * @return true:已登录，false：未登录
	 */
	public boolean isLoginCart(Document doc){
		// When this check fails, isLoginDo has already deleted the cookie and shown its dialog, so
		// only the monitor is stopped here.
		if(!isLoginDo(doc)){
			stopPriceMonitor();
			return false;
		}
		Elements message=doc.getElementsByClass("message");
		// A page without a message block, or with a block lacking a txt element, counts as logged
		// in.
		if(message==null||message.size()==0){
			return true;
		}
		Elements txtElements=message.get(0).getElementsByClass("txt");
		if(txtElements==null||txtElements.size()==0){
			return true;
		}
		String txt=txtElements.get(0).html();
		if(txt.contains("登录")){
			stopPriceMonitor();
			clearThisCookie();
			return false;
		}
		// Any other message text is shown to the user, and the page still counts as logged in.
		JOptionPane.showMessageDialog(null, txt);
		return true;
	}
	
	/**
	 * @Title: stopPriceMonitor
	 * @Description: 发现已过期，停止价格监控插件
	 */
	public void stopPriceMonitor(){
		try {
			// Programmatically clicks the stop button reached through the main panel in
			// LoginRepository; any failure, such as no main panel being registered yet, is printed
			// and ignored.
			LoginRepository.getMainPanel().getPriceMonitorPanel().getPriceCenterPanel().getStopButton().doClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
}
