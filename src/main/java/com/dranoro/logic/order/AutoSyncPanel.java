/*
 * Date-picker panel that starts an order sync. On OK it checks the chosen date and picks entries
 * of the center panel's URL list based on how many months back that date lies. It then runs the
 * fetch on a new thread. That thread hides the dialog, switches the center panel's stop button on,
 * logs in with the center panel's user and walks each chosen source through AutoOrderUtils. It
 * switches the button back off afterwards, also on error. stopSyncOrderThread works through the
 * same orderUtils field as the running sync.
 */
package com.dranoro.logic.order;

import com.dranoro.entity.JDTInterface;
import com.dranoro.logic.jd.AutoOrderUtils;
import com.dranoro.logic.jd.LoginUtils;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.util.DateUtil;

import component.button.WuluButton;
import component.button.WuluButtonUtil;
import component.datecombox.WuluDatePicker;
import component.panel.TransparentPanel;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AutoSyncPanel extends JPanel implements ActionListener {

	private JLabel label;
	private WuluDatePicker datePicker;
	private TransparentPanel panel;
	private WuluButton button;
	/**
	 * Taken from centerPanel.getUrlList() at construction. Index 0 serves recent months, index 1
	 * the current year, and index 2 upward one entry per earlier year, so longer spans need more
	 * entries.
	 */
	private List<JDTInterface> interfaceList;
	private List<JDTInterface> chosenInterfaceList;
	private OrderCenterPanel centerPanel;
	private AutoOrderUtils orderUtils;
	Thread syncOrderThread;
	public AutoSyncPanel(OrderCenterPanel centerPanel) {
		this.centerPanel = centerPanel;
		interfaceList = centerPanel.getUrlList();
		this.setLayout(null);
		this.add(this.getPanel());

	}

	public JLabel getLabel() {
		if (null == label) {
			label = new JLabel();
			label.setText("抓取到");
		}
		return label;
	}

	public WuluDatePicker getDatePicker() {
		if (null == datePicker) {
			datePicker = new WuluDatePicker();
			datePicker.setFont(new Font("微软雅黑", Font.PLAIN, 14));
		}
		return datePicker;
	}

	public TransparentPanel getPanel() {
		if (null == panel) {
			panel = new TransparentPanel();
			panel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 5));
			panel.add(this.getLabel());
			panel.add(this.getDatePicker());
			panel.add(this.getButton());
			panel.setBounds(100, 40, 350, 30);
		}
		return panel;
	}

	public WuluButton getButton() {
		if (null == button) {
			button = WuluButtonUtil.createStyleButton(WuluButtonUtil.OK, true);
			button.addActionListener(this);
		}
		return button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == button) {
			chosenInterfaceList = new ArrayList<JDTInterface>();
			try {
				final Date preOrderDate = datePicker.getSelectedDate();
				Date currentDate = new Date();
				// compareTo returns -1 only when the picked date is strictly earlier than now. Any
				// date at or after the current instant is therefore rejected.
				if (preOrderDate.compareTo(currentDate) > -1) {
					JOptionPane.showMessageDialog(null, "不能大于当前日期");
					return;
				}
				Date firstDate = DateUtil.getFirstDayOfYear(currentDate);
				int monthCount = DateUtil.getMonthCount(preOrderDate,
						currentDate);
				int currentYearMonthCount = DateUtil.getMonthCount(firstDate, currentDate);
				// Example: a date 2 months back uses index 0 only. With currentYearMonthCount 8, a
				// date 5 months back uses index 1 only.
				if (monthCount <= 36) {
					if (monthCount <= 3) {
						chosenInterfaceList.add(interfaceList.get(0));
					} else if (monthCount > 3 && monthCount <= currentYearMonthCount) {

						chosenInterfaceList.add(interfaceList.get(1));
					} else {
						chosenInterfaceList.add(interfaceList.get(1));
						// Example: monthCount 30 with currentYearMonthCount 5 gives surplus 25, and 25
						// / 12 = 2. The loop then adds indices 2..4. Any surplus adds at least
						// index 2.
						int surplusMonthCount = monthCount- currentYearMonthCount;
						if (surplusMonthCount > 0) {
							// one extra source per full year before the current one
							surplusMonthCount = surplusMonthCount / 12;
							for (int i = 2; i <= 2 + surplusMonthCount; i++) {
								chosenInterfaceList.add(interfaceList.get(i));
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(null, "时间跨度不能超过3年");
					return;
				}
				
				// The sync runs on its own thread rather than the event dispatch thread, and the
				// field keeps a reference to that thread.
				syncOrderThread = new Thread(){
					@Override
					public void run() {
						 try {
							LoginRepository.getMainFrame().hideDialog();
							AutoSyncPanel.this.centerPanel.setStopButtonConvert(true);
							AutoSyncPanel.this.syncOrder(preOrderDate);
							// Reached only if syncOrder returns normally. The catch below repeats
							// the reset when an exception is thrown.
							AutoSyncPanel.this.centerPanel.setStopButtonConvert(false);
						} catch (Exception e) {
							  e.printStackTrace();
							  AutoSyncPanel.this.centerPanel.setStopButtonConvert(false);
						}   
					}
				};
				syncOrderThread.start();

			} catch (Exception e1) {
				e1.printStackTrace();
				// Failures before the thread starts land here, such as no date selected or
				// interfaceList being too short.
				centerPanel.setStopButtonConvert(false);
				
			}

		}
	}

	private void syncOrder(Date preOrderDate) throws Exception {
		centerPanel.showProgress("正在抓取订单...");
		// With no user the method returns early. The "fetching" progress text stays in place and
		// the final count is never shown.
		if(centerPanel.getUser() == null){
			return ;
		}
		// failedLogins counts failed logins; syncedCount is the running total of synced orders that
		// doOrder returns (it already covers the sources walked before).
		int failedLogins = 0;
		int syncedCount = 0;
		LoginUtils loginUtils = new LoginUtils(centerPanel.getUser().getAcc_lname(),centerPanel.getUser().getAcc_pwd());
		// Kept in the field so that stopSyncOrderThread can reach the instance used by this run.
		orderUtils = new AutoOrderUtils(centerPanel.getUser().getAcc_lname(), preOrderDate,centerPanel);
		// retry login up to three times
		while (true) { 
			if (loginUtils.doLogin()) {
				for (JDTInterface jdInterface : chosenInterfaceList) {
					orderUtils.setCurrentUrl(jdInterface.getUrl());
					syncedCount = orderUtils.doOrder();
				}				
				// showMessageDialog is modal and is called from the worker thread. The final
				// progress text below appears only after the user dismisses it.
				JOptionPane.showMessageDialog(centerPanel, "任务完成，成功同步"+syncedCount+"个订单");
				break;
			} else {
				failedLogins++;
			}

			// The loop ends on the first successful login or after the third failure. On failure
			// syncedCount stays 0, so the final progress reports 0 orders.
			if (failedLogins == 3) {
				// After the third failure the error goes to the login frame rather than to a
				// dialog on this panel.
				LoginRepository.getLoginFrame().showMessage(centerPanel.getUser().getAcc_lname()+"登录错误超过上限,请确认用户名密码正确以及验证码正确后再尝试");
				break;
			} 
		}
		
		centerPanel.showProgress("任务完成，成功同步"+syncedCount+"个订单");
	}
	
	/**
	 * Needs syncOrder to have run at least once, since orderUtils is assigned only there. It flags
	 * the current AutoOrderUtils through setSuccess(true) rather than interrupting the thread.
	 */
	public void stopSyncOrderThread() {
		centerPanel.showProgress("正在结束任务......");
		orderUtils.setSuccess(true);
	
	}

}
