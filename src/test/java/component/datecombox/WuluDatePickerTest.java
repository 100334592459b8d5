/*
 * Drives a WuluDatePicker the way a user would: its drop-down button opens a DateTimePanel, a
 * click on the day label "2" picks a date, and the test then checks both the selected Date and the
 * text shown in the picker's text field. The press event is built before the frame is shown and
 * later converted to the day label's coordinates.
 */
package component.datecombox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import component.table.basic.DateTimePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WuluDatePickerTest {

	/**
	 * Depth-first search for the first showing, enabled component of the given type; when text is
	 * non-null the match is cast to JLabel, so a text filter only works with JLabel as the type.
	 */
	static Component find(Container root, Class<?> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && c.isShowing() && c.isEnabled()
					&& (text == null || text.equals(((JLabel) c).getText()))) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void pickADayFromTheDropDown() {
		JFrame frame = new JFrame();
		WuluDatePicker picker = new WuluDatePicker();
		frame.add(picker);
		frame.pack();
		// 事件在窗口显示前创建：MouseEvent 类初始化要取 AWT 锁，与 X11 事件线程并发时会死锁
		MouseEvent press = new MouseEvent(picker, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 1, 1, false);
		frame.setVisible(true);
		try {
			assertNotNull(picker.getSelectedDate());
			((AbstractButton) picker.getComponent(1)).doClick();
			DateTimePanel calendar = null;
			// The calendar may sit in a separate popup window, so every open window is searched
			// and the first DateTimePanel found is kept.
			for (Window w : Window.getWindows()) {
				calendar = calendar != null ? calendar : (DateTimePanel) find(w, DateTimePanel.class, null);
			}
			Component day = find(calendar.getDayPanel(), JLabel.class, "2");
			// Reuses the press event built before showing, re-targeted from the picker to the day
			// label.
			day.dispatchEvent(SwingUtilities.convertMouseEvent(picker, press, day));

			Calendar picked = Calendar.getInstance();
			picked.setTime(picker.getSelectedDate());
			assertEquals(2, picked.get(Calendar.DAY_OF_MONTH));
			// The field must show the picked date as yyyy-MM-dd, for example day 2 of the current
			// month.
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()),
					((JTextField) picker.getComponent(0)).getText());
		} finally {
			// Disposed in finally so a failed assertion does not leave the frame and its popup
			// open for later tests.
			frame.dispose();
		}
	}
}
