/*
 * Read-only date field with a drop button. The popup and calendar are created lazily by their
 * getters, and the calendar's change listener is the only code here that assigns selectedDate.
 * Each drop pushes the stored date into the calendar before showing it under the panel; picking a
 * day stores the date, updates the field and hides the popup.
 */
package component.datecombox;

import component.button.ComboboxButton;
import component.table.basic.DateTimePanel;
import component.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 日期选择框：左边显示选中的日期，右边的下拉按钮弹出日历（DateTimePanel），点击某天即选中并收起
 */
public class WuluDatePicker extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * One formatter is shared by the field setup and the change listener; SimpleDateFormat is not
	 * thread-safe, so both uses belong on the Swing thread.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Starts as the construction instant, hours and minutes included, until a day is picked.
	 */
	private Date selectedDate = new Date();

	private JTextField dateField;

	private ComboboxButton dropButton;

	private JPopupMenu popupMenu;

	private DateTimePanel dateTimePanel;

	public WuluDatePicker() {
		super(new BorderLayout());
		// The lazy getters build the field and button here; the field copies the font the panel
		// already has.
		add(getDateField(), BorderLayout.CENTER);
		add(getDropButton(), BorderLayout.EAST);
	}

	private JTextField getDateField() {
		if (dateField == null) {
			dateField = new JTextField(8);
			// Not editable, so the date changes only through the popup calendar.
			dateField.setEditable(false);
			dateField.setBackground(Color.WHITE);
			dateField.setFont(getFont());
			dateField.setText(dateFormat.format(selectedDate));
		}
		return dateField;
	}

	private ComboboxButton getDropButton() {
		if (dropButton == null) {
			dropButton = new ComboboxButton();
			dropButton.setIcon(new ImageIcon(Tools.getImage("down.png")));
			dropButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The stored date goes into the calendar before every show, not just the
					// first.
					getDateTimePanel().setSelectedDate(selectedDate);
					// Anchored at x 0 and y equal to the panel height, so the popup opens just
					// below the picker's left edge.
					getPopupMenu().show(WuluDatePicker.this, 0, getHeight());
				}
			});
		}
		return dropButton;
	}

	private JPopupMenu getPopupMenu() {
		if (popupMenu == null) {
			popupMenu = new JPopupMenu();
			popupMenu.add(getDateTimePanel());
		}
		return popupMenu;
	}

	public DateTimePanel getDateTimePanel() {
		if (dateTimePanel == null) {
			// Built with the date current at first use; later drops refresh it through
			// setSelectedDate.
			dateTimePanel = new DateTimePanel(selectedDate);
			// 不显示时间和确定按钮，点击某天即选中
			dateTimePanel.setTimePanelVisible(false);
			dateTimePanel.addDateChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// The event source is cast to Date; a source of any other type throws
					// ClassCastException.
					selectedDate = (Date) e.getSource();
					getDateField().setText(dateFormat.format(selectedDate));
					// Hiding the popup right after the pick lets a single click both select and
					// close.
					getPopupMenu().setVisible(false);
				}
			});
		}
		return dateTimePanel;
	}

	/** 设置字体，日期框跟随 */
	public void setFont(Font font) {
		super.setFont(font);
		// JPanel 的构造方法会调用 setFont，此时日期框还未创建
		if (dateField != null) {
			dateField.setFont(font);
		}
	}

	/** 选中的日期，未选择时为当前日期 */
	public Date getSelectedDate() {
		// Returns the stored Date itself, not a copy, so changing it from outside changes the
		// picker's state until the next pick.
		return selectedDate;
	}
}
