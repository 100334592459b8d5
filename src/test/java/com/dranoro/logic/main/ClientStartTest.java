/*
 * Checks client start-up against StandIns: signing in to the back end, and the version check that
 * ProjectFrame runs when it is built. A LoginFrame subclass created once per class captures
 * message boxes in the static shown field, so tests assert on the text instead of a dialog. Tests
 * that build frames first reset the database and sign in, then build the frame on the event
 * thread.
 */
package com.dranoro.logic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranoro.StandIns;
import com.dranoro.entity.EovaUser;
import com.dranoro.entity.JDTInterface;
import com.dranoro.entity.JDTVersion;
import com.dranoro.logic.login.LoginFrame;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClientStartTest {

	/**
	 * The last message passed to showMessage; it is shared by all tests, and each assertion reads
	 * the latest one.
	 */
	static String shown;

	@BeforeClass
	public static void standIns() throws Exception {
		StandIns.start();
		// the login frame registers itself; its message box is replaced so the test can read it
		new LoginFrame() {
			@Override
			public void showMessage(String message) {
				shown = message;
			}
		};
	}

	/**
	 * Returns whatever httpLoginSystem returns; a refused sign-in gives null, as the first test
	 * expects.
	 */
	static EovaUser signIn(String name, String password) {
		EovaUser user = new EovaUser();
		user.setUid(name);
		user.setPassword(password);
		return JDTInterfaceUtils.httpLoginSystem(user);
	}

	@Test
	public void wrongPasswordShowsTheServerMessageAndRightOneGivesAToken() {
		assertNull(signIn("admin", "nope"));
		assertEquals("用户名或密码错误", shown);
		EovaUser user = signIn("admin", "admin123");
		// The uid comes back from the server as 1001, not the admin name that was sent.
		assertEquals("1001", user.getUid());
		assertNotNull(user.getAccess_token());
	}

	@Test
	public void versionCheckFillsTheInterfacesOnceAndAddsTheUpdateTypeColumn() throws Exception {
		StandIns.freshDatabase();
		GlobalUtils.login_user = signIn("admin", "admin123");
		// built on the event thread as after sign-in; the update dialog is modal, so the frame's
		// constructor returns once the sync has closed it
		SwingUtilities.invokeAndWait(() -> new ProjectFrame().dispose());
		List<JDTInterface> faces = DBService.queryBeanList("select * from U_JD_INTERFACE", JDTInterface.class);
		// The fresh database starts the check, which fills six ORDER interfaces.
		assertEquals(6, faces.size());
		assertEquals("ORDER", faces.get(0).getType());
		JDTVersion local = DBService.queryBeanList("select * from U_JD_VERSION", JDTVersion.class).get(0);
		// After the sync, the local version is 2.0 and updatetype is 1.
		assertEquals(2.0, local.getVersion(), 0);
		assertEquals(Integer.valueOf(1), local.getUpdatetype());
		// the next start finds the version current and shows no dialog
		SwingUtilities.invokeAndWait(() -> new ProjectFrame().dispose());
	}

	@Test
	public void anUpdateWhoseInterfaceListIsRefusedStillClosesTheWaitDialog() throws Exception {
		StandIns.freshDatabase();
		DBService.execute("update U_JD_VERSION set version=99"); // no update dialog at start
		GlobalUtils.login_user = signIn("admin", "admin123");
		// Fetched with a valid token, before the token is broken below.
		JDTVersion version = JDTInterfaceUtils.httpSyncVersion(GlobalUtils.login_user.getAccess_token());
		ProjectFrame[] frame = new ProjectFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new ProjectFrame());
		GlobalUtils.login_user.setAccess_token("lost"); // e.g. the server restarted since sign-in
		// Counted down only after showDialog returns on the event thread, so a successful 20 s
		// wait shows the dialog was closed despite the refused interface list.
		CountDownLatch closed = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			frame[0].showDialog("更新数据", new SyncVersionPanel(version), new Dimension(300, 100));
			closed.countDown();
		});
		try {
			assertTrue(closed.await(20, TimeUnit.SECONDS));
			assertEquals("登录已失效,请重新登录", shown);
		} finally {
			// Hides the dialog and disposes the frame on the event thread, even when the wait
			// timed out.
			SwingUtilities.invokeAndWait(() -> {
				frame[0].hideDialog();
				frame[0].dispose();
			});
		}
	}
}
