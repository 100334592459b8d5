package com.dranoro.logic.jd;

import com.dranoro.StandIns;
import com.dranoro.entity.EovaUser;
import com.dranoro.logic.login.LoginFrame;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.logic.main.ProjectFrame;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test support for the order jobs: the stand-ins, a database with the order ranges and shop account
 * jd_alice (id 1), the signed-in user and the program's frames, registered as the program does.
 */
public class ShopSession {

	public static String url(Object d) {
		// For example, url(1) gives "...list.action?search=0&d=1&s=4096".
		return "https://order.jd.com/center/list.action?search=0&d=" + d + "&s=4096";
	}

	public static void open() throws Exception {
		StandIns.start();
		StandIns.freshDatabase();
		DBService.execute("update U_JD_VERSION set version=99"); // no range sync dialog
		int y = Calendar.getInstance().get(Calendar.YEAR);
		// Range codes 1, 2 and 3 plus the last three calendar years, taken from today's year so
		// the test keeps working as years pass.
		for (Object d : new Object[] { 1, 2, y - 1, y - 2, y - 3, 3 }) {
			DBService.execute("insert into U_JD_INTERFACE values('ORDER','" + d + "','" + url(d) + "')");
		}
		DBService.execute("insert into U_JD_ACCOUNT (ID, ACC_LNAME, ACC_PWD) values('1','jd_alice','alice123')");
		// The frames are built once per JVM and reused by later calls.
		if (LoginRepository.getLoginFrame() == null) {
			new LoginFrame();
		}
		EovaUser user = new EovaUser();
		user.setUid("admin");
		user.setPassword("admin123");
		GlobalUtils.login_user = JDTInterfaceUtils.httpLoginSystem(user);
		if (LoginRepository.getMainFrame() == null) {
			new ProjectFrame();
		} else {
			LoginRepository.getMainPanel().getOrderListPanel().initUserInfo(); // the new account bar
		}
	}

	/** The first showing component of that type, waited for up to 60 s. */
	public static <T> T await(Class<T> type) throws InterruptedException {
		// 600 × 100 ms = 60 s. Only showing windows are searched, depth first, and the first match
		// wins.
		for (int i = 0; i < 600; i++) {
			for (Window w : Window.getWindows()) {
				T found = w.isShowing() ? find(w, type) : null;
				if (found != null) {
					return found;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits for the next message box, closes it and returns its text. */
	public static String closeMessage() throws InterruptedException {
		final JOptionPane pane = await(JOptionPane.class);
		// Setting the value on the event thread closes the box. The loop waits until it is hidden
		// so the next await cannot find the same box again.
		SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
		while (pane.isShowing()) {
			Thread.sleep(50);
		}
		// String.valueOf also returns a text for a message that is not a String.
		return String.valueOf(pane.getMessage());
	}
}
