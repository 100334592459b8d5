/*
 * Shows one account's shopping-cart price monitor: a toolbar of refresh-rate, price-drop and
 * province choices with start and stop buttons, a ten-column table, and a footer line for progress
 * text. Start schedules a repeating task on a single-thread executor that logs in, runs the
 * monitor for the chosen province, hands the new list to the table through
 * SwingUtilities.invokeLater, and sends one batched notice for items whose drop meets the
 * threshold. Each choice is written to properties when it changes and restored when its box is
 * built. Lazy getters build each part once, and the table getters depend on their call order.
 */
package com.dranoro.logic.price;

import com.dranoro.entity.Area;
import com.dranoro.entity.JDTPriceMonitor;
import com.dranoro.entity.KeyValue;
import com.dranoro.entity.User;
import com.dranoro.logic.jd.LoginUtils;
import com.dranoro.logic.jd.PriceMonitorUtils;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.logic.order.OrderPagePanel;
import com.dranoro.util.DateUtil;
import com.dranoro.util.JDTInterfaceUtils;
import com.dranoro.util.PropertyUtils;
import com.dranoro.util.StringUtil;

import component.button.WuluButton;
import component.panel.TransparentPanel;
import component.scroll.AerithScrollPane;
import component.table.WuluBasicJtable;
import component.table.basic.WuluTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PriceCenterPanel extends TransparentPanel implements ActionListener {
	
	private static Logger logger = LoggerFactory.getLogger(PriceCenterPanel.class);

	private static final long serialVersionUID = 12165L;
	private AerithScrollPane tableScrollPanel;
	private WuluBasicJtable table;
	private WuluTableModel tableModel;
	
	private WuluButton startButton; 
	private WuluButton stopButton; 

	private JComboBox<KeyValue<Integer>> itemBoxHz; // 刷新频率
	private JComboBox<KeyValue<Integer>> itemBoxDecline; // 降价幅度通知
	private JComboBox<Area> itemBoxShen; // 省 
	
	private Vector<String> columnTitleVec;
	private TransparentPanel buttonPanel; 
	private TransparentPanel itemPanel; 
	private TransparentPanel actionPanel; 
	private PriceMonitorUtils monitorUtils;
	private LoginUtils loginUtils;
	private PricePagePanel pricePagePanel;
	
	private User user=null;
	

	
	/**
	 * Has no user, so its start button does nothing and monitorPrice returns at once; only the
	 * per-account constructor below can run a monitor.
	 */
	public PriceCenterPanel(){
		setLayout(new BorderLayout());
		this.add(getActionPanel(),BorderLayout.NORTH);
		this.add(getTableScrollPanel(),BorderLayout.CENTER);
		this.add(getPricePagePanel(),BorderLayout.SOUTH);
	}
	
	public PriceCenterPanel(User user){
		this.user=user;
		setLayout(new BorderLayout());
		this.add(getActionPanel(),BorderLayout.NORTH);
		this.add(getTableScrollPanel(),BorderLayout.CENTER);
		this.add(getPricePagePanel(),BorderLayout.SOUTH);
	}
	
	public PricePagePanel getPricePagePanel(){
		if(pricePagePanel==null){
			pricePagePanel=new PricePagePanel();
		}
		return pricePagePanel;
	}

	
	public AerithScrollPane getTableScrollPanel(){
		if(tableScrollPanel==null){
			tableScrollPanel=new AerithScrollPane();
			tableScrollPanel.setViewportView(getTable());
		}
		return tableScrollPanel;
	}
	
	public WuluBasicJtable getTable(){
		if(table==null){
			table=new WuluBasicJtable();
			table.setModel(getTableModel());
			// Runs after both the table field and the model are set, because resetTableData reads
			// both fields and the column titles that getTableModel has just built.
			resetTableData(new Vector<Vector<String>>());
		}
		return table;
	}
	
	public WuluTableModel getTableModel(){
		if(tableModel==null){
			tableModel=new WuluTableModel();
			// columnTitleVec must exist before any resetTableData call, which uses its size to set
			// column widths.
			initColumn();
		}
		return tableModel;
	}
	

	public void actionPerformed(ActionEvent e) {
		// Each start builds fresh monitor and login helpers from the account's login name and
		// password, so nothing carries over from an earlier start.
		if(e.getSource() == startButton && user != null) {
			monitorUtils=new PriceMonitorUtils(user.getAcc_lname());
			loginUtils=new LoginUtils(user.getAcc_lname(),user.getAcc_pwd());
			final Random random = new Random();
			Runnable progressTask = new Runnable() {
				// Counts passes since this start only; a new start creates a new task and counts
				// from zero again.
				int refreshCount = 0;

				public void run() {
					// Passes null data to resetTableData before each pass; the fresh list replaces
					// it later if login and monitoring succeed.
					SwingUtilities.invokeLater(() -> resetTableData(null));
					monitorPrice(user.getAcc_lname());
					refreshCount++;
					final String msg = "已为您刷新购物车" + refreshCount + "次";
					SwingUtilities.invokeLater(() -> showProgress(msg));
					
				}

			};
			// The rate is read once here, so changing the box while running only saves the
			// preference; it takes effect at the next start.
			KeyValue<Integer> keyValue= (KeyValue<Integer>)itemBoxHz.getSelectedItem();
			Integer hz = keyValue.getValue();
			// A new executor replaces the field on each start; stop shuts down whichever one was
			// created last.
			service = Executors.newSingleThreadScheduledExecutor();
			// First run is immediate, then every hz seconds, e.g. 120 for the two-minute option.
			// The task runs off the Swing thread and hands its table and footer changes to it.
			service.scheduleAtFixedRate(progressTask, 0, hz, TimeUnit.SECONDS);
			// The stop button only shows after this, so the stop branch always finds service set.
			startButton.setVisible(false);
			stopButton.setVisible(true);
			showProgress("开始监控购物车价格...");
			
		}
		if(e.getSource() == stopButton) {
			// shutdownNow cancels later runs and interrupts a pass that is in progress.
			service.shutdownNow();
			startButton.setVisible(true);
			stopButton.setVisible(false);
			showProgress("任务完成");
		}
	}
	/**
	 * Set by the start branch and used by the stop branch; it stays null until the first start.
	 */
	ScheduledExecutorService service;
	
	/**
	 * Runs on the executor's thread; table updates go through invokeLater, while the notice in
	 * decline is sent directly from this thread.
	 */
	public void monitorPrice(String loginName){
		if(user==null){
			return;
		}
		int failedLogins=0;
		// Province and drop threshold are read on each pass, so a change to either applies from
		// the next scheduled run.
		Area area= (Area)this.itemBoxShen.getSelectedItem();
		try {
			// Retries login until it succeeds or fails three times; for example, two failures and
			// then a success run the monitor once and return.
			while (true) {
				if(loginUtils.doLogin()){
					if(monitorUtils.doStartMonitor(loginName,area)){
						final List<JDTPriceMonitor> list = monitorUtils.getPriceMonitorList();
						SwingUtilities.invokeLater(() -> initTableData(list));
						this.decline(monitorUtils.getNewCartMap(), 
								((KeyValue<Integer>)itemBoxDecline.getSelectedItem()).getValue());
					}
					// Returns after any successful login, even when doStartMonitor reports
					// failure, so one pass makes at most one monitoring attempt.
					return;
				}
				failedLogins++;
				// On the third failed login the pass gives up with a message, but the schedule
				// keeps running and tries again at the next interval.
				if(failedLogins==3){
					LoginRepository.getLoginFrame().showMessage(user.getAcc_lname()+"登录错误超过上限,请确认用户名密码正确以及验证码正确后再尝试");
					return ;
				}
			}
		} catch (Exception e) {
			// Catching here keeps the exception inside run; an exception escaping a
			// scheduleAtFixedRate task would cancel all later runs.
			logger.error(e.getMessage(), e);
		}
	}
	
	
	
	/**
	 * Picks items worth a notice, updates their notice count, time and last drop on the map's own
	 * objects, then sends every picked item in a single call whose result is only logged.
	 */
	public void decline(Map<String, JDTPriceMonitor> map,Integer decline){
		List<JDTPriceMonitor> list=new ArrayList<JDTPriceMonitor>();
		Date now=new Date();
		for(Map.Entry<String, JDTPriceMonitor> entry:map.entrySet()){
			JDTPriceMonitor priceMonitor = entry.getValue();
			// Needs a drop of at least the threshold and fewer than four earlier notices, and then
			// either no earlier notice, a bigger drop than the last one notified, or more than
			// 60*6 between now and the last notice as DateUtil.timeInterval measures it. With
			// threshold 100, a first drop of 150 is sent; a later drop of 150 waits for the
			// interval, and a drop of 180 is sent at once.
			if(priceMonitor.getDownPrice() >= decline
					&& priceMonitor.getNotify_num() < 4
					&& (priceMonitor.getNotify_num() == 0
							|| (priceMonitor.getLastdownPrice() > 0 && priceMonitor
									.getDownPrice() > priceMonitor.getLastdownPrice()) 
							|| DateUtil.timeInterval(now,priceMonitor.getNotify_time())>60*6)){
				// Written before sending, so a failed send still counts as one of the four
				// notices.
				priceMonitor.setNotify_num(priceMonitor.getNotify_num()+1);
				priceMonitor.setNotify_time(now);
				priceMonitor.setLastdownPrice(priceMonitor.getDownPrice());
				list.add(priceMonitor);
			}
		}
		// Nothing is sent when no item qualifies, including when the map is empty.
		if(list.size()>0){
			if(JDTInterfaceUtils.httpNotifyDPrice(list)){
				logger.info("降价通知成功");
			}
			else{
				logger.info("降价通知失败");
			}
		}
	}
	
	public JComboBox<KeyValue<Integer>> getItemBoxHz(){
		if(itemBoxHz==null){
			itemBoxHz =new JComboBox();
			itemBoxHz.addItem(new KeyValue<Integer>("刷新频率:1分钟/次",60));
			itemBoxHz.addItem(new KeyValue<Integer>("刷新频率:2分钟/次",60*2));
			itemBoxHz.addItem(new KeyValue<Integer>("刷新频率:5分钟/次",60*5));
			itemBoxHz.addItem(new KeyValue<Integer>("刷新频率:10分钟/次",60*10));
			// The 30-second option comes last in the list; the saved value is matched by value and
			// not by position, so reordering the options keeps saved choices valid.
			itemBoxHz.addItem(new KeyValue<Integer>("刷新频率:30秒/次",30));
			
			// Added before the saved value is restored, so restoring fires the listener and writes
			// the same value back; if nothing matches, the first option (60) stays selected and
			// nothing is written.
			itemBoxHz.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						KeyValue<Integer> hz = (KeyValue<Integer>)itemBoxHz.getSelectedItem();
						PropertyUtils.writeProperties("hz",hz.getValue()+"");
					}
				}});
			
			
			String savedHz = PropertyUtils.getValue("hz");
			for(int i=0;i<itemBoxHz.getItemCount();i++){
				if(itemBoxHz.getItemAt(i).getValue().toString().equals(savedHz)){
					itemBoxHz.setSelectedIndex(i);
					break;
				}
			}
		}
		return itemBoxHz; 
	}
	
	
	public JComboBox<KeyValue<Integer>> getItemBoxDecline(){
		if(itemBoxDecline==null){
			itemBoxDecline =new JComboBox();
			itemBoxDecline.addItem(new KeyValue<Integer>("单品降价 100元 通知我",100));
			itemBoxDecline.addItem(new KeyValue<Integer>("单品降价 200元 通知我",200));
			itemBoxDecline.addItem(new KeyValue<Integer>("单品降价 300元 通知我",300));
			itemBoxDecline.addItem(new KeyValue<Integer>("单品降价 500元 通知我",500));
			itemBoxDecline.addItem(new KeyValue<Integer>("单品降价 1000元通知我",1000));
			
			itemBoxDecline.addItem(new KeyValue<Integer>("单品降价 50元 通知我",50));
			itemBoxDecline.addItem(new KeyValue<Integer>("单品降价 10元 通知我",10));
			itemBoxDecline.addItem(new KeyValue<Integer>("单品降价 1  元 通知我",1));
			
			
			itemBoxDecline.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						KeyValue<Integer> decline = (KeyValue<Integer>)itemBoxDecline.getSelectedItem();
						PropertyUtils.writeProperties("decline",decline.getValue()+"");
					}
				}});

			// Restored the same way as the refresh rate; a missing or unknown value leaves the
			// first option, 100, selected.
			String savedDecline = PropertyUtils.getValue("decline");
			for(int i=0;i<itemBoxDecline.getItemCount();i++){
				if(itemBoxDecline.getItemAt(i).getValue().toString().equals(savedDecline)){
					itemBoxDecline.setSelectedIndex(i);
					break;
				}
			}
			
		}	
		return itemBoxDecline; 
	}
	
	
	/**
	 * Options come from a remote area lookup each time the box is first built.
	 */
	public JComboBox<Area> getItemBoxShen(){
		if(itemBoxShen==null){
			itemBoxShen =new JComboBox<Area>();
			List<Area> shenList = JDTInterfaceUtils.httpGetArea_Shen();
			// With no areas the box stays empty, so getSelectedItem gives monitorPrice a null
			// area.
			if(!StringUtil.isEmpty(shenList)){
				for(Area area : shenList){
					itemBoxShen.addItem(area);
					// The saved id is read again for each area; whichever area matches becomes the
					// selection.
					String savedAreaId=PropertyUtils.getValue("shen");
					if(area.getArea_id().toString().equals(savedAreaId)){
						itemBoxShen.setSelectedItem(area);
					}
				}
			}
			
			// Added after the options are filled, so selecting the saved area while loading
			// doesn't write it back.
			itemBoxShen.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if(e.getStateChange() == ItemEvent.SELECTED){
						Area area  = (Area)itemBoxShen.getSelectedItem();
						PropertyUtils.writeProperties("shen",area.getArea_id()+"");
					}
				}});
		}
		return itemBoxShen; 
	}
	
	
	/**
	 * Each row's order must match the titles in initColumn, ten values for ten columns, or values
	 * will sit under the wrong headers.
	 */
	public void initTableData(List<JDTPriceMonitor> list){
		Vector<Vector<Object>> rows=new Vector<Vector<Object>>();
		for(JDTPriceMonitor monitor : list){
			Vector<Object> row=new Vector<Object>();
			row.add(monitor.getGroup());//分组号
			row.add(monitor.getSku());//商品编号
			row.add(monitor.getPname());//商品名称
			// 库存
			row.add(monitor.getStock());
			row.add(monitor.getNowPrice());//当前价格
			row.add(monitor.getDownPrice());//降价
			row.add(monitor.getOldPrice());//监控前价格
			row.add(monitor.getMinPrice());//最低价
			row.add(monitor.getPlusPrice());//Plus会员
			row.add(monitor.getPresent());//赠品
			
			rows.add(row);
		}
		resetTableData(rows);
	}
	
	
	public TransparentPanel getItemPanel(){
		if(itemPanel==null){
			itemPanel = new TransparentPanel();
			itemPanel.setLayout(new FlowLayout(FlowLayout.LEFT,10,0));
			itemPanel.add(getItemBoxHz());
			itemPanel.add(getItemBoxDecline());
			itemPanel.add(getItemBoxShen());
		}
		return itemPanel;
	}
	
	public TransparentPanel getActionPanel(){
		if(actionPanel==null){
			actionPanel = new TransparentPanel();
			// One row with as many columns as children, so the choices and the buttons each get
			// half the width.
			actionPanel.setLayout(new GridLayout(1,0));
			actionPanel.add(getItemPanel());
			actionPanel.add(getButtonPanel());
			// Only the height of 30 matters here; the width is read while the panel is still being
			// built, before it is laid out.
			actionPanel.setPreferredSize(new Dimension(this.getWidth(),30));
		}
		return actionPanel;
	}
	
	
	public TransparentPanel getButtonPanel(){
		if(buttonPanel==null){
			buttonPanel = new TransparentPanel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,10,0));
			buttonPanel.add(getStartButton());
			buttonPanel.add(getStopButton());
			// Safe to call here because getStopButton has just set the field.
			stopButton.setVisible(false);
		}
		return buttonPanel;
	}
	
	
	/**
	 * Widths are reapplied after every data reset: columns 0 and 1 get 80, the name (2) and the
	 * lowest price (7) get 200, and the rest 100, each with a minimum of 80.
	 */
	public void resetTableData(Vector data){
		tableModel.setDataVector(data,columnTitleVec);
		tableModel.setAllEditableColumn(false);
		for (int i = 0; i < columnTitleVec.size(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			switch (i) {
				case 0:column.setWidth(80);break;
				case 1:column.setWidth(80);break;
				case 2:column.setWidth(200);break;
				case 7:column.setWidth(200);break;
				default:column.setWidth(100);
			}
			column.setMinWidth(80);
		}
	}

	
	public WuluButton getStartButton() {
		if(startButton == null) {
			startButton = new WuluButton("开始监控",new Color(66, 127, 237), new Color(81, 137, 237)); 
			startButton.addActionListener(this);
		}
		return startButton;
	}
	
	public WuluButton getStopButton() {
		if(stopButton == null) {
			stopButton = new WuluButton("停止监控",new Color(66, 127, 237), new Color(81, 137, 237)); 
			stopButton.addActionListener(this);
		}
		return stopButton;
	}
	
	/**
	 * The position of each title sets the column index that initTableData and resetTableData rely
	 * on.
	 */
	public void initColumn(){
		columnTitleVec = new Vector<String>();
		columnTitleVec.add("分组号");
		columnTitleVec.add("商品编号");
		columnTitleVec.add("商品名称");
		columnTitleVec.add("库存");
		columnTitleVec.add("当前价格");
		columnTitleVec.add("降了");
		columnTitleVec.add("监控前价格");
		columnTitleVec.add("时段最低价");
		columnTitleVec.add("PLUS会员");
		columnTitleVec.add("赠品");
	}
	
	/* 显示进度 */
	public void showProgress(String msg) {
			//启动提示
			if(msg != null && !msg.contains("任务完成") ) {
				// Any message not containing 任务完成 shows with the loading animation; the path
				// starts with a slash, so it resolves from the classpath root whatever class loads
				// it.
				JLabel progressMsg = new JLabel();
				progressMsg.setIcon(new ImageIcon(OrderPagePanel.class.getResource("/image/loading.gif")));
				logger.info(msg);
				progressMsg.setText(msg);
				// Clearing the footer also removes the hint label that PricePagePanel puts there,
				// so the hint is gone after the first message; the footer field must already be
				// built, as both constructors do.
				pricePagePanel.getButtonPanel().removeAll();
				pricePagePanel.getButtonPanel().add(progressMsg);
				pricePagePanel.updateUI();
			//停止提示
			}else {
				// The finishing message replaces the animation with plain text.
				JLabel progressMsg = new JLabel();
				progressMsg.setIcon(null);
				progressMsg.setText(msg);
				pricePagePanel.getButtonPanel().removeAll();
				pricePagePanel.getButtonPanel().add(progressMsg);
				pricePagePanel.updateUI();
			}
	}
	

}
