/*
 * Runs progress dialogs in the foreground and background and checks that task failures reach the
 * default uncaught-exception handler. Each test swaps that handler for one that collects into a
 * list, and restores it afterwards. The last test checks that a rebuilt plain dialog keeps a
 * single set of tabs.
 */
package component.wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import component.wait.uiPlainDialog.UIPlainDialog;
import component.wait.uiPlainDialog.UIPlainDialogPanel;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UIProgressDialogTest {

	/** 未捕获的异常，含事件线程上的 */
	private final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<Throwable>());

	private Thread.UncaughtExceptionHandler previous;

	@Before
	public void catchUncaught() {
		previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
	}

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}

	@Test
	public void loadingDialogAroundATask() {
		final boolean[] ran = { false };
		boolean canceled = UIProgressDialog.executeForegroundAndWait(new ProgressTask() {
			public void run(UIProgressDialog monitor) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				ran[0] = true;
			}
		}, null, "加载", "数据加载中", true, false);
		// ran is already set when the call returns, so the foreground call waits for the task; it
		// reports no cancel.
		assertTrue(ran[0]);
		assertFalse(canceled);
	}

	@Test
	public void taskAndSubTaskBars() throws Exception {
		UIProgressDialog dialog = new UIProgressDialog();
		dialog.beginTask("任务", 10, true);
		dialog.beginSubTask("子任务", 5);
		dialog.subWorked(5);
		dialog.worked(10);
		// Waits for events already queued on the event thread, so any failure from the bar updates
		// is recorded before the check.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(new ArrayList<Throwable>(), uncaught);
	}

	@Test
	public void taskFailureIsReported() throws Exception {
		final RuntimeException failure = new RuntimeException("任务失败");
		// 与界面一样从事件线程调用，对话框关闭后才返回
		SwingUtilities.invokeAndWait(() -> {
			UIProgressDialog.executeForegroundAndWait(() -> {
				throw failure;
			}, null, "加载", "运行中");
			// The cast selects the overload taking a ProgressTask; the argument-less lambda above
			// goes to the other one.
			UIProgressDialog.executeForegroundAndWait((ProgressTask) monitor -> {
				throw failure;
			}, null, "加载", "运行中");
		});
		UIProgressDialog.executeBackground(() -> {
			throw failure;
		}, null, "后台", "运行中", false, true, 0);
		UIProgressDialog.executeBackground(monitor -> {
			throw failure;
		}, null, "后台", "运行中", false, true, 0);
		// Background runs may report later, so this polls up to 50 times at 100 ms, five seconds
		// in all, for all four.
		for (int i = 0; i < 50 && uncaught.size() < 4; i++) {
			Thread.sleep(100);
		}
		// Each report must be the thrown exception itself, not a wrapper.
		assertEquals(Collections.nCopies(4, failure), uncaught);
	}

	@Test
	public void plainDialogRebuiltKeepsOneSetOfTabs() {
		UIPlainDialog dialog = new UIPlainDialog();
		dialog.addUIPlainDialogContent(new UIPlainDialogPanel());
		dialog.addUIPlainDialogContent(new UIPlainDialogPanel());
		dialog.setDecorativePanelStatus(false);
		dialog.setTitlePanelStatus(false);
		// After both status switches, the content pane holds one tabbed pane with a tab per added
		// panel, and the first tab holds one component rather than a duplicate set.
		JTabbedPane tabs = (JTabbedPane) dialog.getContentPane().getComponent(0);
		assertEquals(2, tabs.getTabCount());
		assertEquals(1, ((Container) tabs.getComponentAt(0)).getComponentCount());
		dialog.dispose();
	}
}
