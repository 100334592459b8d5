/*
 * Shows a logged-in account's orders in a table and sends them to a server. The combo box of order
 * interfaces is filled from the database and sorted by InterfaceUrlSort. The grab button logs the
 * user in, fetches orders and their details through OrderUtils, and fills the table. The sync
 * button turns the same fetched list into server records, posts them as one JSON batch and clears
 * the table on success. The fetched list, the order-id map used by the double-click product dialog
 * and the OrderUtils instance are shared state, so a grab must come before a sync or a page grab.
 */
package com.dranoro.logic.order;

import com.google.common.collect.Maps;
import com.dranoro.entity.JDTInterface;
import com.dranoro.entity.JDTOrderInfo;
import com.dranoro.entity.JDTProductInfo;
import com.dranoro.entity.ServerJdItemInfo;
import com.dranoro.entity.ServerJdOrderInfo;
import com.dranoro.entity.User;
import com.dranoro.logic.jd.LoginUtils;
import com.dranoro.logic.jd.OrderUtils;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import component.button.WuluButton;
import component.panel.TransparentPanel;
import component.scroll.AerithScrollPane;
import component.table.WuluBasicJtable;
import component.table.basic.WuluTableModel;
import component.wait.ProgressTask;
import component.wait.UIProgressDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.table.TableColumn;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderCenterPanel extends TransparentPanel implements ActionListener {
	private static Logger logger = LoggerFactory
			.getLogger(OrderCenterPanel.class);

	private AerithScrollPane tableScrollPanel;

	private WuluBasicJtable table;

	private WuluTableModel tableModel;

	private WuluButton orderButton;

	private WuluButton syncButton;

	/**
	 * Orders from the latest grab. It stays null until the first grab, and while it is null
	 * syncOrders does nothing.
	 */
	private List<JDTOrderInfo> ordersInfoList;

	private JComboBox<JDTInterface> itemBox;

	private Vector<String> columnTitleVec;

	private TransparentPanel buttonPanel;

	private TransparentPanel itemPanel;

	private TransparentPanel actionPanel;

	private ProductListPanel productListPanel;

	/**
	 * Holds the auto-mode dialog opened last, so the stop button can end its thread.
	 */
	private AutoSyncPanel autoSyncPanel;

	private OrderPagePanel orderPagePanel;

	/**
	 * Maps order id to order for the rows currently shown. Each initTableData call rebuilds it,
	 * and the double-click handler reads it to find the products of a row.
	 */
	private Map<String, JDTOrderInfo> orderMap;

	private User user = null;

	/**
	 * Created by grabOrders and reused by grabPageOrders, which does not log in again.
	 */
	private OrderUtils orderUtils;

	/**
	 * The sorted interface list kept after the combo box is filled; getUrlList returns it.
	 */
	private List<JDTInterface> urlList;

	private WuluButton autoSyncButton;

	private WuluButton stopButton;

	/**
	 * Leaves user null, so grabbing and syncing return without doing anything.
	 */
	public OrderCenterPanel() {
		this.setLayout(new BorderLayout());

		this.add(getActionPanel(), BorderLayout.NORTH);
		this.add(getTableScrollPanel(), BorderLayout.CENTER);
		this.add(getOrderPagePanel(), BorderLayout.SOUTH);

	}

	public OrderCenterPanel(User user) {
		this.user = user;
		this.setLayout(new BorderLayout());

		// The north action panel is built before the table, so the combo box and its database
		// query run first. The page panel is also created here, and grabOrders relies on it.
		this.add(getActionPanel(), BorderLayout.NORTH);
		this.add(getTableScrollPanel(), BorderLayout.CENTER);
		this.add(getOrderPagePanel(), BorderLayout.SOUTH);

	}

	public OrderPagePanel getOrderPagePanel() {
		if (orderPagePanel == null) {
			orderPagePanel = new OrderPagePanel();
		}
		return orderPagePanel;
	}

	public AerithScrollPane getTableScrollPanel() {
		if (tableScrollPanel == null) {
			tableScrollPanel = new AerithScrollPane();
			tableScrollPanel.setViewportView(getTable());
		}
		return tableScrollPanel;
	}

	public WuluBasicJtable getTable() {
		if (table == null) {
			table = new WuluBasicJtable();
			table.setModel(getTableModel());
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// A double left-click opens the product list of the clicked order. Column 0
					// holds the order id, which is the key into orderMap.
					if (e.getButton() == MouseEvent.BUTTON1
							&& e.getClickCount() == 2) {
						int row = table.getSelectedRow();
						if (row == -1) {
							return;
						}
						String orderId = table.getValueAt(row, 0).toString();

						productListPanel = new ProductListPanel();
						productListPanel.initTableData(orderMap.get(orderId)
								.getProductList());

						LoginRepository.getMainFrame().showDialog("产品列表",
								productListPanel, new Dimension(800, 250));
					}
				}
			});

			// Runs after setModel, by which point getTableModel has set the column titles, because
			// resetTableData reads both the table and columnTitleVec.
			resetTableData(new Vector<Vector>());
		}
		return table;
	}

	public WuluTableModel getTableModel() {
		if (tableModel == null) {
			tableModel = new WuluTableModel();
			// Column titles must exist before any resetTableData call.
			initColumn();
		}
		return tableModel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Grab and sync each run inside a progress dialog anchored to the action panel, and the
		// call waits for them to finish.
		if (e.getSource() == orderButton) {
			ProgressTask progressTask = new ProgressTask() {

				@Override
				public void run(UIProgressDialog uiProgressDialog) {
					grabOrders();
				}
			};
			UIProgressDialog.executeForegroundAndWait(progressTask,
					actionPanel, "正在加载页面", "正在抓取订单,请稍候...");
		} else if (e.getSource() == syncButton) {
			ProgressTask progressTask = new ProgressTask() {

				@Override
				public void run(UIProgressDialog uiProgressDialog) {
					syncOrders();
				}
			};
			UIProgressDialog.executeForegroundAndWait(progressTask,
					actionPanel, "正在加载页面", "正在同步订单,请稍候...");
		} else if (e.getSource() == autoSyncButton) {
			// Each click makes a new auto-mode dialog and replaces the field with it.
			autoSyncPanel = new AutoSyncPanel(this);
			LoginRepository.getMainFrame().showDialog("自动模式", autoSyncPanel,
					new Dimension(600, 200));
		} else if (e.getSource() == stopButton) {
			// Stops the thread of the dialog opened last, then brings back the normal buttons.
			autoSyncPanel.stopSyncOrderThread();
			this.setStopButtonConvert(false);
		}

	}

	/**
	 * true hides the grab, sync and auto buttons and shows only stop; false does the reverse.
	 */
	public void setStopButtonConvert(boolean visible) {
		syncButton.setVisible(!visible);
		orderButton.setVisible(!visible);
		autoSyncButton.setVisible(!visible);
		stopButton.setVisible(visible);
		this.updateUI();
	}

	private void grabOrders() {
		if (user == null) {
			return;
		}
		// The list is reset up front, so a failed login leaves it empty and a later sync sends
		// nothing.
		ordersInfoList = new ArrayList<>();
		try {
			int failedLogins = 0;
			// The selected combo entry supplies the URL, and the page panel stores it as its
			// current URL.
			String url = ((JDTInterface) itemBox.getSelectedItem()).getUrl();
			orderPagePanel.setCurrentUrl(url);
			LoginUtils loginUtils = new LoginUtils(user.getAcc_lname(),
					user.getAcc_pwd());
			orderUtils = new OrderUtils(user.getAcc_lname(), url);
			// up to three login attempts
			while (true) {
				// A successful login ends the loop whether or not doOrder succeeds. The table is
				// filled only when doOrder returns true.
				if (loginUtils.doLogin()) {
					if (orderUtils.doOrder(url, user.getAcc_lname())) {
						orderUtils.doOrderDetail();
						ordersInfoList.addAll(orderUtils.getOrderInfoList());
						initTableData(ordersInfoList);
					}
					break;
				}
				// Each failed login is counted. When failedLogins reaches 3, a message is shown
				// and no orders are fetched.
				failedLogins++;
				if (failedLogins == 3) {
					LoginRepository.getLoginFrame().showMessage(
							user.getAcc_lname() + "登录错误超过上限,请确认用户名密码正确以及验证码正确后再尝试");
					break;
				}
			}
		} catch (Exception ex) {
			// Any failure, including an empty combo box, is only printed, and the table keeps its
			// earlier rows.
			ex.printStackTrace();
		}
	}

	private void syncOrders() {
		if (user == null || ordersInfoList == null) {
			return;
		}
		List<ServerJdOrderInfo> orderList = new ArrayList<ServerJdOrderInfo>();
		ServerJdOrderInfo serverOrder;
		// Orders flagged as existing are skipped, as they are in the table, so only new orders are
		// sent.
		for (JDTOrderInfo order : ordersInfoList) {
			if (order.isExists()) {
				continue;
			}
			serverOrder = new ServerJdOrderInfo();
			serverOrder.setId(order.getOrderid());
			serverOrder.setJd_acc(order.getAccount());
			serverOrder.setJd_ship(order.getDeliveryMethod());
			serverOrder.setJd_consignee(order.getConsignee());
			// Money text is parsed with turnStrToBigDecimal and date text with turnStrToDate.
			serverOrder.setJd_freight(GlobalUtils.turnStrToBigDecimal(order
					.getFreight()));
			serverOrder.setJd_del_time(GlobalUtils.turnStrToDate(order
					.getDeliveryDate()));
			serverOrder.setJd_pay_type(order.getPaymentMethod());
			serverOrder.setJd_tol_balance(GlobalUtils.turnStrToBigDecimal(order
					.getTotalCommodity()));
			serverOrder.setJd_pay_balance(GlobalUtils.turnStrToBigDecimal(order
					.getActualAmount()));
			serverOrder.setJd_sale(GlobalUtils.turnStrToBigDecimal(order.getCoupon()));
			serverOrder.setJd_gift(GlobalUtils.turnStrToBigDecimal(order.getGiftCard()));
			serverOrder.setJd_beans(GlobalUtils.turnStrToBigDecimal(order.getBeans()));
			serverOrder.setJd_bill_type(order.getInvoiceType());
			serverOrder.setJd_create_time(GlobalUtils.turnStrToDate(order
					.getOrderDate()));
			serverOrder.setJd_order_coupon(GlobalUtils.turnStrToBigDecimal(order
					.getOrderOffers()));
			serverOrder.setJd_return_money(GlobalUtils.turnStrToBigDecimal(order
					.getBackNow()));
			serverOrder.setJd_pay_coupon(GlobalUtils.turnStrToBigDecimal(order
					.getPaymentOffers()));
			serverOrder.setJd_address(order.getAddress());
			serverOrder.setJd_mobile(order.getMobile());
			serverOrder.setJd_cyr(order.getCarrier());
			serverOrder.setJd_hydh(order.getExpressNumber());
			// The order date is sent twice: parsed as jd_create_time and as raw text here.
			serverOrder.setJd_order_time(order.getOrderDate());
			List<JDTProductInfo> productList = order.getProductList();
			List<ServerJdItemInfo> itemsList = new ArrayList<>();
			ServerJdItemInfo item;
			// Each product becomes one item. Quantity and bean count are parsed as integers, and
			// the price as BigDecimal.
			for (JDTProductInfo product : productList) {
				item = new ServerJdItemInfo();
				item.setJd_sku(product.getProductid());
				item.setJd_name(product.getProductName());
				item.setJi_num(GlobalUtils.turnStrToInteger(product.getProductNum()));
				item.setJi_one_balance(GlobalUtils.turnStrToBigDecimal(product
						.getProductPrice()));
				item.setRe_beans(GlobalUtils.turnStrToInteger(product
						.getProductBean()));
				itemsList.add(item);
			}
			serverOrder.setItems(itemsList);
			orderList.add(serverOrder);
		}
		try {
			String jsonStr = new ObjectMapper().writeValueAsString(orderList);
			// Only HTTP code 200 counts as success and clears the table; any other code shows the
			// failure message.
			int code = JDTInterfaceUtils.httpSyncOrders(jsonStr);
			if (code == 200) {
				LoginRepository.getLoginFrame().showMessage("同步成功");
				resetTableData(new Vector<Vector>());
			} else {
				LoginRepository.getLoginFrame().showMessage("同步失败");
			}
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public JComboBox<JDTInterface> getItemBox() {
		if (itemBox == null) {
			itemBox = new JComboBox<>();
			initComboboxData();
		}
		return itemBox;
	}

	/**
	 * Loads the ORDER rows of U_JD_INTERFACE, sorts them and adds them in that order, so the combo
	 * box selects the first sorted entry by default.
	 */
	private void initComboboxData() {
		String sql = "select * from U_JD_INTERFACE where type='ORDER' ";
		urlList = DBService.queryBeanList(sql, JDTInterface.class);
		Collections.sort(urlList, new InterfaceUrlSort());
		for (JDTInterface jdInterface : urlList) {
			itemBox.addItem(jdInterface);
		}

	}

	/**
	 * Rebuilds orderMap and the rows together and skips orders already marked as existing. The
	 * value order in each row must match columnTitleVec. A duplicate order id gives two rows but
	 * only one map entry, holding the later order.
	 */
	public void initTableData(List<JDTOrderInfo> orderInfos) {
		orderMap = Maps.newHashMap();
		Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
		for (JDTOrderInfo order : orderInfos) {
			if (order.isExists()) {
				continue;
			}
			Vector<Object> row = new Vector<Object>();
			row.add(order.getOrderid());
			row.add(order.getConsignee());
			row.add(order.getAddress());
			row.add(order.getMobile());
			row.add(order.getDeliveryMethod());
			row.add(order.getCarrier());
			row.add(order.getExpressNumber());
			row.add(order.getFreight());
			row.add(order.getDeliveryDate());
			row.add(order.getPaymentMethod());
			row.add(order.getTotalCommodity());
			row.add(order.getActualAmount());
			row.add(order.getCoupon());
			row.add(order.getGiftCard());
			row.add(order.getBeans());
			row.add(order.getOrderOffers());
			row.add(order.getBackNow());
			row.add(order.getPaymentOffers());
			row.add(order.getInvoiceType());
			row.add(order.getOrderDate());
			row.add(order.getAccount());
			rows.add(row);
			orderMap.put(order.getOrderid(), order);
		}
		resetTableData(rows);
	}

	public TransparentPanel getItemPanel() {
		if (itemPanel == null) {
			itemPanel = new TransparentPanel();
			itemPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
			itemPanel.add(getItemBox());
		}
		return itemPanel;
	}

	public TransparentPanel getActionPanel() {
		if (actionPanel == null) {
			actionPanel = new TransparentPanel();
			// A GridLayout with one row and zero columns splits the bar into two equal cells, with
			// the combo box on the left and the buttons on the right.
			actionPanel.setLayout(new GridLayout(1, 0));
			actionPanel.add(getItemPanel());
			actionPanel.add(getButtonPanel());
			actionPanel.setPreferredSize(new Dimension(getWidth(), 30));
		}
		return actionPanel;
	}

	public TransparentPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new TransparentPanel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
			buttonPanel.add(getOrderButton());
			buttonPanel.add(getSyncButton());
			buttonPanel.add(Box.createVerticalBox());
			buttonPanel.add(getAutoSyncButton());
			buttonPanel.add(getStopButton());
		}
		return buttonPanel;
	}

	/**
	 * Uses the table and tableModel fields directly, so both must already exist. It replaces all
	 * rows, turns off editing and gives each of the 21 columns a width and minimum width of 150.
	 */
	public void resetTableData(Vector data) {
		tableModel.setDataVector(data, columnTitleVec);
		tableModel.setAllEditableColumn(false);

		for (int i = 0; i < columnTitleVec.size(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			column.setWidth(150);
			column.setMinWidth(150);

		}
	}

	public WuluButton getOrderButton() {
		if (orderButton == null) {
			orderButton = new WuluButton("抓取订单", new Color(66, 127, 237),
					new Color(81, 137, 237));
			orderButton.addActionListener(this);
		}
		return orderButton;
	}

	public WuluButton getSyncButton() {
		if (syncButton == null) {
			syncButton = new WuluButton("同步数据", new Color(215, 61, 50),
					new Color(216, 80, 70));
			syncButton.addActionListener(this);
		}
		return syncButton;
	}

	public WuluButton getAutoSyncButton() {
		if (autoSyncButton == null) {
			autoSyncButton = new WuluButton("自动抓取订单", new Color(215, 61, 50),
					new Color(216, 80, 70));
			autoSyncButton.addActionListener(this);
		}
		return autoSyncButton;
	}

	public WuluButton getStopButton() {
		if (stopButton == null) {

			stopButton = new WuluButton("取消任务", new Color(215, 61, 50),
					new Color(216, 80, 70));
			// Hidden until setStopButtonConvert(true) swaps it in.
			stopButton.setVisible(false);
			stopButton.addActionListener(this);
		}
		return stopButton;
	}

	/**
	 * 抓取某一页的订单数据
	 * 
	 * @param url
	 */
	public void grabPageOrders(final String url) {
		// Reuses orderUtils from the last grabOrders without logging in again, so grabOrders must
		// have run first. The fetched page replaces the current list.
		ProgressTask progressTask = new ProgressTask() {

			@Override
			public void run(UIProgressDialog uiProgressDialog) {
				ordersInfoList = new ArrayList<>();
				orderUtils.doOrder(url, user.getAcc_lname());
				orderUtils.doOrderDetail();
				ordersInfoList.addAll(orderUtils.getOrderInfoList());
				initTableData(ordersInfoList);
			}
		};
		UIProgressDialog.executeForegroundAndWait(progressTask, actionPanel,
				"正在加载页面", "正在抓取订单,请稍候...");
	}

	/**
	 * 初始化主界面列标题所要显示的内容
	 */
	public void initColumn() {
		// The order here fixes the column positions. The order id must stay first, because the
		// double-click handler reads column 0.
		columnTitleVec = new Vector<String>();
		columnTitleVec.add("订单号");
		columnTitleVec.add("收货人");
		columnTitleVec.add("收货地址");
		columnTitleVec.add("收货手机号码");
		columnTitleVec.add("配送方式");
		columnTitleVec.add("承运人");
		columnTitleVec.add("货运单号");
		columnTitleVec.add("运费");
		columnTitleVec.add("送货日期");
		columnTitleVec.add("付款方式");
		columnTitleVec.add("商品总额");
		columnTitleVec.add("应支付金额");
		columnTitleVec.add("优惠券");
		columnTitleVec.add("礼品卡");
		columnTitleVec.add("京豆");
		columnTitleVec.add("订单优惠");
		columnTitleVec.add("返现");
		columnTitleVec.add("支付优惠");
		columnTitleVec.add("发票类型");
		columnTitleVec.add("订单日期");
		columnTitleVec.add("京东账号");
	}

	public void showProgress(String msg) {
		// A non-null message without the task-completed text is shown with the loading animation.
		// A completion or null message is shown with no icon. Each call replaces the previous
		// label, so only one message is visible.
		if (msg != null && !msg.contains("任务完成")) {
			orderPagePanel.progressMsg = new JLabel();
			orderPagePanel.progressMsg.setIcon(new ImageIcon(OrderPagePanel.class.getResource("/image/loading.gif")));
			logger.info(msg);
			orderPagePanel.progressMsg.setText(msg);
			orderPagePanel.getProgressMsgPanel().removeAll();
			orderPagePanel.getProgressMsgPanel().add(orderPagePanel.progressMsg);
			orderPagePanel.updateUI();
		} else {
			orderPagePanel.progressMsg = new JLabel();
			orderPagePanel.progressMsg.setIcon(null);
			orderPagePanel.progressMsg.setText(msg);
			orderPagePanel.getProgressMsgPanel().removeAll();
			orderPagePanel.getProgressMsgPanel().add(orderPagePanel.progressMsg);
			orderPagePanel.updateUI();
		}
	}

	public List<JDTInterface> getUrlList() {
		return urlList;
	}

	public User getUser() {
		return user;
	}
	
	
/**
 * Orders interfaces by the integer after "d=" in the second "&"-separated part of the URL. Values
 * below 3 come first in ascending order, values above 2010 follow in descending order, and value 3
 * goes last. For example, d=2, d=1, d=3, d=2013, d=2014 sort to 1, 2, 2014, 2013, 3. A URL without
 * that part, or with a non-numeric value there, makes parsing throw.
 */
class InterfaceUrlSort implements Comparator<JDTInterface> {

		@Override
		public int compare(JDTInterface o1, JDTInterface o2) {
			int year1 = Integer.parseInt(o1.getUrl().split("&")[1].replace("d=", ""));
			int year2 = Integer.parseInt(o2.getUrl().split("&")[1].replace("d=", ""));
			if(year1<3&&year2<3){
				return year1-year2;
			}
			if(year1>2010&&year2>2010){
				return year2-year1;
			}
			if(year1==3){
				return 1;
			}
			if(year2==3){
				return -1;
			}
			if(year1<3&&year2>2010){
				return -1;
			}
			if(year1>2010&&year2<3){
				return 1;
			}
			return 0;
		}

	}
}
