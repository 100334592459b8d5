/*
 * Drives the automatic order sync dialog, AutoSyncPanel, over the session that ShopSession.open
 * builds. A helper clicks the screen's auto-sync button on a separate thread, waits for the panel,
 * then picks a day the way a click in the calendar does. The dialog either refuses the day with a
 * message box, or chooses interface ranges that are read back from its private list. The second
 * test runs a real sync as another user and compares the reported count with the increase that
 * httpExistOrders sees.
 */
package com.dranoro.logic.order;

import static org.junit.Assert.assertEquals;

import com.dranoro.entity.EovaUser;
import com.dranoro.entity.JDTInterface;
import com.dranoro.entity.User;
import com.dranoro.logic.jd.ShopSession;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.service.DBService;
import com.dranoro.util.DateUtil;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import component.table.basic.DateTimePanel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import javax.swing.event.ChangeEvent;

import org.junit.Test;

public class AutoSyncPanelTest {

	@Test
	public void refusesFutureOrOverThreeYearStartsAndPicksRangesFromTheMonthCount() throws Exception {
		ShopSession.open();
		Calendar c = Calendar.getInstance();
		int y = c.get(Calendar.YEAR);
		// Tomorrow is later than today and is refused.
		c.add(Calendar.DATE, 1);
		assertEquals("不能大于当前日期", message(picked(c.getTime())));
		// 38 months before tomorrow is beyond three years.
		c.add(Calendar.MONTH, -38);
		assertEquals("时间跨度不能超过3年", message(picked(c.getTime())));
		c = Calendar.getInstance();
		c.add(Calendar.MONTH, -2);
		// Two months back fits in the recent range d=1 alone.
		assertEquals(Arrays.asList(ShopSession.url(1)), ranges(picked(c.getTime())));
		assertEquals(Arrays.asList(ShopSession.url(2), ShopSession.url(y - 1)),
				ranges(picked(DateUtil.toDate((y - 1) + "-07-15", "yyyy-MM-dd"))));
		assertEquals(Arrays.asList(ShopSession.url(2), ShopSession.url(y - 1), ShopSession.url(y - 2)),
				ranges(picked(DateUtil.toDate((y - 2) + "-07-15", "yyyy-MM-dd"))));
	}

	@Test
	public void aRunOverTwoRangesReportsTheOrdersItSynced() throws Exception {
		ShopSession.open();
		int y = Calendar.getInstance().get(Calendar.YEAR);
		// 3 fixed ids plus 80011000101 to 80011000114 give 17 ids, each followed by a comma.
		String ids = "80010900201,80010900202,80010500301,";
		for (int i = 101; i <= 114; i++) {
			ids += "80011000" + i + ",";
		}
		EovaUser admin = GlobalUtils.login_user, other = new EovaUser();
		other.setUid("zhangsan");
		other.setPassword("zs888888");
		// The finally block puts the admin back, so later tests are not signed in as this user.
		GlobalUtils.login_user = JDTInterfaceUtils.httpLoginSystem(other); // synced orders of its own
		try {
			// The message count is checked against the increase from this baseline, not against a
			// fixed number.
			int before = JDTInterfaceUtils.httpExistOrders(ids).size();
			// The only account that ShopSession.open inserts.
			User alice = DBService.queryBeanList("select * from U_JD_ACCOUNT", User.class).get(0);
			picked(new OrderCenterPanel(alice), DateUtil.toDate((y - 1) + "-07-15", "yyyy-MM-dd")).getButton().doClick();
			String done = ShopSession.closeMessage(); // this year's orders, then last year's down to 07-15
			assertEquals("任务完成，成功同步" + (JDTInterfaceUtils.httpExistOrders(ids).size() - before) + "个订单", done);
		} finally {
			GlobalUtils.login_user = admin;
		}
	}

	/** 自动抓取订单 on a user-less order screen, and that day picked in the dialog's calendar. */
	private static AutoSyncPanel picked(Date day) throws Exception {
		return picked(new OrderCenterPanel(), day);
	}

	private static AutoSyncPanel picked(final OrderCenterPanel screen, Date day) throws Exception {
		// The click runs on its own thread, so it may block while the dialog is up; this thread
		// then waits for the panel to show.
		Executors.newSingleThreadExecutor().submit(() -> screen.getAutoSyncButton().doClick());
		AutoSyncPanel panel = ShopSession.await(AutoSyncPanel.class);
		DateTimePanel days = panel.getDatePicker().getDateTimePanel();
		days.setSelectedDate(day);
		Method fire = DateTimePanel.class.getDeclaredMethod("fireDateChanged", ChangeEvent.class);
		fire.setAccessible(true);
		// setSelectedDate alone is followed by a call to the private fireDateChanged, so the panel
		// hears of the new day.
		fire.invoke(days, new ChangeEvent(days.getSelectedDate())); // as a click on the day does
		return panel;
	}

	private static String message(final AutoSyncPanel panel) throws Exception {
		// The dialog stays open after a refusal, so once the message is read it is hidden through
		// the main frame.
		Executors.newSingleThreadExecutor().submit(() -> panel.getButton().doClick());
		String message = ShopSession.closeMessage();
		LoginRepository.getMainFrame().hideDialog();
		return message;
	}

	private static List<String> ranges(AutoSyncPanel panel) throws Exception {
		panel.getButton().doClick();
		// Busy-waits with no time limit until the task has closed the dialog.
		while (panel.isShowing()) { // the task closes the dialog
			Thread.sleep(50);
		}
		// The chosen ranges are read from the private field and returned as their URLs, in list
		// order.
		Field f = AutoSyncPanel.class.getDeclaredField("chosenInterfaceList");
		f.setAccessible(true);
		List<String> urls = new ArrayList<String>();
		for (Object o : (List<?>) f.get(panel)) {
			urls.add(((JDTInterface) o).getUrl());
		}
		return urls;
	}
}
