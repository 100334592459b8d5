/*
 * Shows a RightAngleDialog holding a plain JPanel, checks that it is undecorated, contains the
 * panel and shows its title as a label, then clicks the "×" label and expects the dialog to be
 * disposed.
 */
package component.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class RightAngleDialogTest {

	/**
	 * Depth-first search for the first JLabel whose text equals the given text, descending into
	 * nested containers; returns null if none matches.
	 */
	private static JLabel label(Container root, String text) {
		for (Component c : root.getComponents()) {
			if (c instanceof JLabel && text.equals(((JLabel) c).getText())) {
				return (JLabel) c;
			}
			if (c instanceof Container && label((Container) c, text) != null) {
				return label((Container) c, text);
			}
		}
		return null;
	}

	@Test
	public void hostsThePanelUnderTheTitleAndCloses() {
		JPanel content = new JPanel();
		RightAngleDialog dialog = new RightAngleDialog(content, null, false, "新增账号");
		dialog.setSize(300, 200);
		// 事件在窗口显示前创建：MouseEvent 类初始化要取 AWT 锁，与 X11 事件线程并发时会死锁
		JLabel close = label(dialog.getContentPane(), "×");
		MouseEvent click = new MouseEvent(close, MouseEvent.MOUSE_CLICKED, 0L, 0, 2, 2, 1, false);
		dialog.setVisible(true);
		assertTrue(dialog.isUndecorated());
		assertTrue(SwingUtilities.isDescendingFrom(content, dialog));
		assertTrue(label(dialog.getContentPane(), "新增账号") != null);

		// A MOUSE_CLICKED on the close label must dispose the dialog, which isDisplayable then
		// reports as false.
		close.dispatchEvent(click);
		assertFalse(dialog.isDisplayable());
	}
}
