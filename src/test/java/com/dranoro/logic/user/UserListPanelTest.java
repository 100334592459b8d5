/*
 * Drives the account list screen of a ProjectFrame built once for the class. Each test empties
 * U_JD_ACCOUNT, refreshes the table on the event thread, and works the add, edit and remove
 * buttons. Dialog clicks are queued with invokeLater, because the dialogs they open block the
 * event thread. The helpers then find the edit panel or message box among the showing windows and
 * answer it. Results are checked in the database, in the table, and in the account bars of the
 * order and price screens.
 */
package com.dranoro.logic.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dranoro.StandIns;
import com.dranoro.entity.EovaUser;
import com.dranoro.entity.User;
import com.dranoro.logic.main.ProjectFrame;
import com.dranoro.logic.order.OrderLabelPanel;
import com.dranoro.logic.order.OrderListPanel;
import com.dranoro.logic.price.PriceMonitorPanel;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class UserListPanelTest {

	/**
	 * Built once in signIn and shared by both tests.
	 */
	static ProjectFrame frame;
	static UserListPanel list;

	@BeforeClass
	public static void signIn() throws Exception {
		StandIns.start();
		StandIns.freshDatabase();
		EovaUser user = new EovaUser();
		user.setUid("admin");
		user.setPassword("admin123");
		GlobalUtils.login_user = JDTInterfaceUtils.httpLoginSystem(user);
		// a local version above the server's: the frame opens no update dialog
		DBService.execute("update U_JD_VERSION set version=99");
		frame = new ProjectFrame();
		list = frame.getCenterPanel().getUserListPanel();
	}

	@Test
	public void addEditAndDeleteReachTheDatabaseTheTableAndTheAccountBars() throws Exception {
		DBService.execute("delete from U_JD_ACCOUNT");
		SwingUtilities.invokeAndWait(list::refreshTableData);
		add("jd_alice", "alice123", "main");
		add("jd_bob", "bob456", "");
		// no row selected: edit and delete do nothing
		SwingUtilities.invokeAndWait(list.getTable()::clearSelection);
		SwingUtilities.invokeLater(list.getEditButton()::doClick);
		SwingUtilities.invokeLater(list.getRemoveButton()::doClick);
		// An empty invokeAndWait returns only after the two queued clicks have run.
		SwingUtilities.invokeAndWait(() -> { });
		// No window at all is showing, not even a message box.
		assertEquals(0, showing());
		assertEquals(2, accounts().size());

		// Row 1 is jd_bob, because the accounts sort by login name; remove(0) then deletes
		// jd_alice.
		edit(1, "bob999", "非正常", "alt");
		remove(0);

		List<User> rows = accounts();
		assertEquals(1, rows.size());
		User bob = rows.get(0);
		assertEquals("jd_bob", bob.getAcc_lname());
		assertEquals("bob999", bob.getAcc_pwd());
		assertEquals("非正常", bob.getAcc_status());
		assertEquals("alt", bob.getAcc_remark());
		// the table: id column hidden, one row left
		JTable table = list.getTable();
		assertEquals(6, table.getColumnCount());
		assertEquals("登录名", table.getColumnName(0));
		assertEquals(1, table.getRowCount());
		assertEquals("jd_bob", table.getValueAt(0, 0));
		// the account bars of the order and price screens
		List<String> bar = new ArrayList<String>();
		for (OrderLabelPanel p : OrderListPanel.panelList) {
			bar.add(p.getTextLabel().getText());
		}
		// Only jd_bob is left in the order screen's bar.
		assertEquals(List.of("jd_bob"), bar);
		// Only jd_bob is left in the price screen's bar too.
		assertEquals(1, PriceMonitorPanel.panelList.size());
		assertEquals("jd_bob", PriceMonitorPanel.panelList.get(0).getUser().getAcc_lname());
	}

	@Test
	public void quotesAreStoredAsTypedOnAddAndEdit() throws Exception {
		DBService.execute("delete from U_JD_ACCOUNT");
		SwingUtilities.invokeAndWait(list::refreshTableData);
		// Apostrophes in every field must come back unchanged, on add and on edit.
		add("o'neil", "it's", "bob's alt");
		assertEquals("it's", accounts().get(0).getAcc_pwd());
		assertEquals("o'neil", accounts().get(0).getAcc_lname());
		edit(0, "x'y", "正常", "'quoted'");
		User u = accounts().get(0);
		assertEquals("x'y", u.getAcc_pwd());
		assertEquals("'quoted'", u.getAcc_remark());
	}

	private static List<User> accounts() {
		return DBService.queryBeanList("select * from U_JD_ACCOUNT order by ACC_LNAME", User.class);
	}

	private static void add(String name, String pwd, String remark) throws Exception {
		// Queued rather than run directly, since the edit dialog would block this thread.
		SwingUtilities.invokeLater(list.getAddButton()::doClick);
		UserEditPanel p = await(UserEditPanel.class);
		SwingUtilities.invokeAndWait(() -> {
			p.getUserField().setText(name);
			p.getPassField().setText(pwd);
			p.getRemarkField().setText(remark);
		});
		save(p);
	}

	private static void edit(int row, String pwd, String status, String remark) throws Exception {
		SwingUtilities.invokeAndWait(() -> list.getTable().setRowSelectionInterval(row, row));
		SwingUtilities.invokeLater(list.getEditButton()::doClick);
		UserEditPanel p = await(UserEditPanel.class);
		String[] name = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			// Stays null when the field is editable, so the assertion below also checks that the
			// name is read-only.
			name[0] = p.getUserField().isEditable() ? null : p.getUserField().getText();
			p.getPassField().setText(pwd);
			p.getStatusCombobox().setSelectedItem(status);
			p.getRemarkField().setText(remark);
		});
		// opened filled in, login name read-only
		assertEquals(list.getTable().getValueAt(row, 0), name[0]);
		save(p);
	}

	private static void remove(int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> list.getTable().setRowSelectionInterval(row, row));
		int before = list.getTable().getRowCount();
		SwingUtilities.invokeLater(list.getRemoveButton()::doClick);
		answer(JOptionPane.YES_OPTION);
		int[] now = { before };
		// Reads the row count on the event thread up to 100 times until the deletion shows.
		for (int i = 0; i < 100 && now[0] == before; i++) {
			SwingUtilities.invokeAndWait(() -> now[0] = list.getTable().getRowCount());
		}
		assertEquals(before - 1, now[0]);
	}

	private static void save(UserEditPanel p) throws Exception {
		SwingUtilities.invokeLater(p.getSaveButton()::doClick);
		// Confirms the success message, after which the dialog should close within 100 × 50 ms.
		answer(JOptionPane.OK_OPTION); // 成功
		for (int i = 0; i < 100 && p.isShowing(); i++) {
			Thread.sleep(50);
		}
		assertFalse("dialog closed", p.isShowing());
	}

	/** Closes the showing message or confirm box with the given answer. */
	private static void answer(int value) throws Exception {
		JOptionPane pane = await(JOptionPane.class);
		// Setting the value closes the box with that answer.
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
	}

	private static int showing() {
		int n = 0;
		for (Window w : Window.getWindows()) {
			n += w.isShowing() ? 1 : 0;
		}
		return n;
	}

	private static <T extends Component> T await(Class<T> type) throws Exception {
		// Gives up after 100 × 50 ms = 5 s.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				T found = w.isShowing() ? find(w, type) : null;
				if (found != null) {
					return found;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	private static <T extends Component> T find(Container c, Class<T> type) {
		// Only descendants are matched, never the container itself, so a window is never returned
		// as its own match.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
