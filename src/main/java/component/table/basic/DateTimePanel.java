/*
 * Builds a Swing date-and-time picker: a month grid of clickable day labels with year and month
 * skip arrows, a "today" shortcut, and a row of hour, minute and second spinners backed by scroll
 * bars. A single Calendar, selectDate, is the shared state. Skip arrows and day clicks change its
 * date part and rebuild the grid through updateDays. Spinner moves copy their time of day into it
 * through the time listener. Registered ChangeListeners get a ChangeEvent whose source is the
 * selected Date, either on every day click (when the time row is hidden) or only when the confirm
 * button is pressed.
 */
package component.table.basic;

import component.panel.WuLuBasicJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class DateTimePanel extends WuLuBasicJPanel {

	private static final long serialVersionUID = -7704194104011775657L;

	protected Color foreground = UIManager.getColor("ComboBox.foreground");

	protected Color background = UIManager.getColor("ComboBox.background");

	protected Color selectedForeground = UIManager
			.getColor("ComboBox.selectionForeground");

	protected Color selectedBackground = UIManager
			.getColor("ComboBox.selectionBackground");

	private static Border selectedBorder = new LineBorder(Color.black);

	/**
	 * Empty border with the same insets as the one-pixel line border, so swapping the two on hover
	 * highlights a skip arrow without shifting the layout.
	 */
	private static Border unselectedBorder = new EmptyBorder(
			selectedBorder.getBorderInsets(new JLabel()));

	private MouseListener dayListener = null;

	private AdjustmentListener timeListener = null;

	/**
	 * The one selected date and time. Skip arrows, day clicks and the time listener all write into
	 * it, and getSelectedDate reads it.
	 */
	private Calendar selectDate = Calendar.getInstance();

	/**
	 * Year-month pattern for the header label, which updateDays refreshes on every rebuild.
	 */
	final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");

	private JPanel northPanel;

	private JPanel centerPanel;

	private JPanel southPanel;

	private JLabel yearMonthLabel;

	private JPanel weekPanel;

	private JPanel dayPanel;

	private JLabel todayLabel;

	private TimePanel timePanel;

	private BasicJButton confirmButton;

	protected EventListenerList listenerList = new EventListenerList();

	public DateTimePanel() {

		this(new Date()); // 缺省当前日期

	}

	public DateTimePanel(Date selectDate) {

		// This runs before initialize. updateDays and updateTime lazily create the day panel,
		// header label and time panel here, and initialize then places those same instances
		// through the getters.
		setSelectedDate(selectDate);

		initialize();

	}

	/**
	 * When true, each day click fires a change event at once. setTimePanelVisible keeps it as the
	 * opposite of the time row's visibility, so with the row shown only the confirm button fires.
	 */
	private boolean isSupportDateChangeListener = false;

	private void initialize() {

		setPreferredSize(new Dimension(280, 180));

		setForeground(foreground);

		setBackground(background);

		setBorder(BorderFactory.createLineBorder(Color.black));

		setLayout(new BorderLayout());

		add(getNorthPanel(), BorderLayout.NORTH);

		add(getCenterPanel(), BorderLayout.CENTER);

		add(getSouthPanel(), BorderLayout.SOUTH);

	}

	/**
	 * Skip arrows are labels, not buttons, and they share the header's dark background; only the
	 * hover border marks them as clickable.
	 */
	protected JLabel createSkipButton(int field, int amount) {

		JLabel label = new JLabel();

		label.setBorder(unselectedBorder);

		label.setBackground(new Color(0, 0, 128));

		label.setForeground(Color.white);

		label.setRequestFocusEnabled(false);

		label.addMouseListener(createSkipListener(field, amount));

		return label;

	}

	protected MouseListener createSkipListener(final int field, final int amount) {

		return new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent e) {

				// Calendar.add keeps the day valid, so going back one month from March 31 lands on
				// the last day of February. Skipping changes the selection and redraws the grid
				// but fires no change event.
				selectDate.add(field, amount);

				updateDays();

			}

			@Override
			public void mouseEntered(MouseEvent e) {

				JComponent component = (JComponent) e.getComponent();

				component.setBorder(selectedBorder);

			}

			@Override
			public void mouseExited(MouseEvent e) {

				JComponent component = (JComponent) e.getComponent();

				component.setBorder(unselectedBorder);

			}

		};

	}

	/**
	 * One shared listener, created lazily, is attached to all 42 grid labels on every rebuild and
	 * to the today label.
	 */
	protected MouseListener getDayListener() {

		if (dayListener == null) {

			dayListener = new MouseAdapter() {

				@Override
				public void mousePressed(MouseEvent e) {

					if (e.getComponent() instanceof JDayLabel) {

						JDayLabel dayLabel = (JDayLabel) e.getComponent();

						// isEnabled here is the whole panel's state, not the label's, so hovering
						// highlights and clicking works even on greyed days from the neighbouring
						// months.
						if (isEnabled()) {

							dayLabel.setOpaque(false);

							dayLabel.setBackground(background);

							dayLabel.setForeground(foreground);

						}

						Calendar date = Calendar.getInstance();

						date.setTime(dayLabel.getDate());

						// Only year, month and day are copied, so the time chosen on the spinners
						// survives a day click. Clicking a day in the next month moves the grid to
						// that month on the following updateDays.
						selectDate.set(Calendar.YEAR, date.get(Calendar.YEAR));

						selectDate.set(Calendar.MONTH, date.get(Calendar.MONTH));

						selectDate.set(Calendar.DAY_OF_MONTH, date
								.get(Calendar.DAY_OF_MONTH));

						updateDays();

						if (isSupportDateChangeListener) {

							fireDateChanged(new ChangeEvent(getSelectedDate()));

						}

					}

				}

				@Override
				public void mouseEntered(MouseEvent e) {

					if (isEnabled()) {

						JComponent component = (JComponent) e.getComponent();

						component.setOpaque(true);

						component.setBackground(selectedBackground);

						component.setForeground(selectedForeground);

					}

				}

				@Override
				public void mouseExited(MouseEvent e) {

					if (isEnabled()) {

						JComponent component = (JComponent) e.getComponent();

						component.setOpaque(false);

						component.setBackground(background);

						component.setForeground(foreground);

					}

				}

			};

		}

		return dayListener;

	}

	/**
	 * A single listener is shared by the three spinner scroll bars. Each time a value changes, it
	 * reads back the whole time from the panel and copies hour, minute and second into selectDate.
	 */
	protected AdjustmentListener getTimeListener() {

		if (timeListener == null) {

			timeListener = new AdjustmentListener() {

				public void adjustmentValueChanged(AdjustmentEvent e) {

					if (e.getSource() instanceof JScrollBar) {

						Calendar time = Calendar.getInstance();

						time.setTime(getTimePanel().getTime());

						selectDate.set(Calendar.HOUR_OF_DAY, time
								.get(Calendar.HOUR_OF_DAY));

						selectDate.set(Calendar.MINUTE, time
								.get(Calendar.MINUTE));

						selectDate.set(Calendar.SECOND, time
								.get(Calendar.SECOND));

					}

				}

			};

		}

		return timeListener;

	}

	public void addDateChangeListener(ChangeListener l) {

		listenerList.add(ChangeListener.class, l);

	}

	public void removeDateChangeListener(ChangeListener l) {

		listenerList.remove(ChangeListener.class, l);

	}

	/**
	 * EventListenerList stores class and listener in alternating slots. Walking pairs from the end
	 * notifies the most recently added listener first.
	 */
	protected void fireDateChanged(ChangeEvent e) {

		Object[] listeners = listenerList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {

			if (listeners[i] == ChangeListener.class) {

				((ChangeListener) listeners[i + 1]).stateChanged(e);

			}

		}

	}

	public BasicJButton getConfirmButton() {

		if (confirmButton == null) {

			// Pressing the button always fires, whatever the listener flag says; this is the
			// firing path while the time row is shown.
			confirmButton = new BasicJButton("确定");

			confirmButton.addMouseListener(new MouseAdapter() {

				@Override
				public void mousePressed(MouseEvent e) {

					fireDateChanged(new ChangeEvent(getSelectedDate()));

				}

			});

		}

		return confirmButton;

	}

	/**
	 * Rebuilds the grid from scratch as 42 labels (six rows of seven). It starts on the Sunday on
	 * or before the first of the selected month and marks the selected day with a blue border.
	 */
	protected void updateDays() {

		getYearMonthLabel().setText(monthFormat.format(selectDate.getTime()));

		getDayPanel().removeAll();

		// 当前选取的时间

		Calendar selectedCalendar = Calendar.getInstance();

		selectedCalendar.setTime(selectDate.getTime());

		// 月初始日

		Calendar setupCalendar = (Calendar) selectDate.clone();

		setupCalendar.set(Calendar.DAY_OF_MONTH, 1);

		// 计算当月初始日在日历中的位置

		int first = setupCalendar.get(Calendar.DAY_OF_WEEK);

		// DAY_OF_WEEK runs from 1 (Sunday) to 7. For a month starting on a Wednesday (4), this
		// steps back four days to a Saturday, and the +1 at the top of the loop makes the first
		// cell the Sunday three days before the 1st. For a month starting on a Sunday, the first
		// cell is the 1st itself.
		setupCalendar.add(Calendar.DAY_OF_MONTH, -first); // 退到首行周日的前一天

		boolean isCurrentMonth = false;

		for (int i = 0; i < 42; i++) {

			setupCalendar.add(Calendar.DAY_OF_MONTH, 1);

			// 创建一个日期标签

			JLabel label = new JDayLabel(setupCalendar.getTime());

			label.setForeground(foreground);

			label.addMouseListener(getDayListener());

			// 判断是否为当月范围
			if ("1".equals(label.getText())) {
				// The text is "1" twice at most in 42 cells: the first toggles entry into the
				// current month, the second marks the next month. Cells before the first "1" and
				// from the second one on stay disabled (greyed).
				isCurrentMonth = !isCurrentMonth;
			}

			label.setEnabled(isCurrentMonth);

			// 选择的日期标注
			if (setupCalendar.get(Calendar.YEAR) == selectedCalendar
					.get(Calendar.YEAR)
					&& setupCalendar.get(Calendar.MONTH) == selectedCalendar
							.get(Calendar.MONTH)
					&& setupCalendar.get(Calendar.DAY_OF_MONTH) == selectedCalendar
							.get(Calendar.DAY_OF_MONTH)) {

				label.setBorder(new LineBorder(Color.BLUE, 1));

			}

			getDayPanel().add(label);

		}

		// Without validate after removeAll and add, the GridLayout would not lay out the new
		// labels.
		getDayPanel().validate();

	}

	/**
	 * Setting the spinner values fires their adjustment listeners, which write the same hour,
	 * minute and second back into selectDate.
	 */
	public void updateTime() {

		getTimePanel().setTime(getSelectedDate());

	}

	public void setSelectedDate(Date date) {

		selectDate.setTime(date);

		updateDays();

		updateTime();

	}

	public Date getSelectedDate() {

		if (selectDate == null) {

			selectDate = Calendar.getInstance();

		}

		return selectDate.getTime();

	}

	/**
	 * Changes things only when the requested visibility differs from the current one; a repeated
	 * call with the same argument does nothing. Hiding the row turns on firing per day click.
	 */
	public void setTimePanelVisible(boolean isVisible) {

		if (isVisible == isSupportDateChangeListener) {

			southPanel.setVisible(isVisible);

			isSupportDateChangeListener = !isVisible;

		}

	}

	public JPanel getNorthPanel() {

		if (northPanel == null) {

			northPanel = new JPanel();

			northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));

			northPanel.setBackground(new Color(0, 0, 128));

			northPanel.setForeground(Color.white);

			northPanel.setPreferredSize(new Dimension(1, 25));

			JLabel label = createSkipButton(Calendar.YEAR, -1);

			label.setText("<<");

			northPanel.add(Box.createHorizontalStrut(12));

			northPanel.add(label);

			northPanel.add(Box.createHorizontalStrut(12));

			label = createSkipButton(Calendar.MONTH, -1);

			label.setText("< ");

			northPanel.add(label);

			northPanel.add(Box.createHorizontalGlue());

			northPanel.add(getYearMonthLabel());

			northPanel.add(Box.createHorizontalGlue());

			label = createSkipButton(Calendar.MONTH, 1);

			label.setText(" >");

			northPanel.add(label);

			label = createSkipButton(Calendar.YEAR, 1);

			label.setText(">>");

			northPanel.add(Box.createHorizontalStrut(12));

			northPanel.add(label);

			northPanel.add(Box.createHorizontalStrut(12));

		}

		return northPanel;

	}

	public JPanel getCenterPanel() {

		if (centerPanel == null) {

			centerPanel = new JPanel(new BorderLayout());

			centerPanel.setBackground(background);

			centerPanel.setOpaque(true);

			centerPanel.add(getWeekPanel(), BorderLayout.NORTH);

			centerPanel.add(getDayPanel(), BorderLayout.CENTER);

			centerPanel.add(getTodayLabel(), BorderLayout.SOUTH);

		}

		return centerPanel;

	}

	public JPanel getSouthPanel() {

		if (southPanel == null) {

			southPanel = new JPanel(new BorderLayout());

			southPanel.setBackground(background);

			southPanel.setForeground(foreground);

			southPanel.add(getTimePanel(), BorderLayout.CENTER);

			southPanel.add(getConfirmButton(), BorderLayout.EAST);

		}

		return southPanel;

	}

	public JLabel getYearMonthLabel() {

		if (yearMonthLabel == null) {

			yearMonthLabel = new JLabel("", SwingConstants.CENTER);

			yearMonthLabel.setBackground(new Color(0, 0, 128));

			yearMonthLabel.setForeground(Color.white);

		}

		return yearMonthLabel;

	}

	public JPanel getDayPanel() {

		if (dayPanel == null) {

			// Zero rows with seven columns lets the 42 labels from updateDays form six weeks. The
			// top inset of 3 keeps the first row clear of the top line drawn by
			// TopBottomLineBorder.
			dayPanel = new JPanel(new GridLayout(0, 7)) {

				@Override
				public Insets getInsets() {

					return new Insets(3, 0, 0, 0);

				}

			};

			dayPanel.setBorder(new TopBottomLineBorder(Color.black));

			dayPanel.setBackground(background);

			dayPanel.setOpaque(true);

		}

		return dayPanel;

	}

	public JLabel getTodayLabel() {

		if (todayLabel == null) {

			// Non-small mode: shows today's full date with the icon. Its stored date is fixed when
			// the label is first created, so clicking it selects that day.
			todayLabel = new JDayLabel(new Date(), false);

			todayLabel.setForeground(foreground);

			todayLabel.addMouseListener(getDayListener());

			todayLabel.setBorder(new TopBottomLineBorder(Color.black));

		}

		return todayLabel;

	}

	public JPanel getWeekPanel() {

		if (weekPanel == null) {

			weekPanel = new JPanel(new GridLayout(0, 7));

			weekPanel.setBackground(background);

			weekPanel.setOpaque(true);

			// 日历头

			DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());

			// getShortWeekdays is indexed by the Calendar constants, SUNDAY (1) to SATURDAY (7),
			// with slot 0 empty. The headers therefore start on Sunday, matching the grid built by
			// updateDays.
			String[] weekdayNames = symbols.getShortWeekdays();

			for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {

				JLabel label = new JLabel();

				label.setHorizontalAlignment(SwingConstants.CENTER);

				label.setForeground(foreground);

				label.setText(weekdayNames[i]);

				if (i == Calendar.SUNDAY || i == Calendar.SATURDAY) {

					label.setForeground(Color.RED);

				}

				weekPanel.add(label);

			}

		}

		return weekPanel;

	}

	public TimePanel getTimePanel() {

		if (timePanel == null) {

			timePanel = new TimePanel() {

				@Override
				public Insets getInsets() {

					return new Insets(2, 0, 2, 0);

				}

			};

			// The time listener is added after the TimePanel constructor has already run setTime,
			// so that first setup does not write into selectDate.
			timePanel.getHourScrollBar().addAdjustmentListener(
					getTimeListener());

			timePanel.getMinuteScrollBar().addAdjustmentListener(
					getTimeListener());

			timePanel.getSecondScrollBar().addAdjustmentListener(
					getTimeListener());

			timePanel.setBackground(background);

		}

		return timePanel;

	}

	/**
	 * Three inverted vertical scroll bars act as spinners. Each stores "maximum minus value" (23
	 * or 59 minus the field), so pressing the up arrow lowers the value and raises the number
	 * shown.
	 */
	private class TimePanel extends JPanel {

		private static final long serialVersionUID = -8270168847966279376L;

		private JLabel hourLabel = null;

		private JLabel hourUnit = null;

		private JLabel minuteLabel = null;

		private JLabel minuteUnit = null;

		private JLabel secondLabel = null;

		private JLabel secondUnit = null;

		private JScrollBar hourScrollBar = null;

		private JScrollBar minuteScrollBar = null;

		private JScrollBar secondScrollBar = null;

		private DecimalFormat twoDigitFormat = new DecimalFormat("00");

		/**
		 * 时分秒组成日期控件
		 */
		public TimePanel() {

			this(new Date());// 缺省时分秒

		}

		/**
		 * 时分秒组成日期控件
		 */
		public TimePanel(Date date) {

			super();

			initialize(date);

		}

		/**
		 * 初使控件
		 */
		private void initialize(Date date) {

			FlowLayout flowLayout = new FlowLayout();

			flowLayout.setVgap(1);

			flowLayout.setHgap(1);

			hourUnit = new JLabel("时");
			minuteUnit = new JLabel("分");
			secondUnit = new JLabel("秒");

			this.setLayout(flowLayout);

			this.add(getHourLabel(), null);

			this.add(getHourScrollBar(), null);

			this.add(hourUnit, null);

			this.add(getMinuteLabel(), null);

			this.add(getMinuteScrollBar(), null);

			this.add(minuteUnit, null);

			this.add(getSecondLabel(), null);

			this.add(getSecondScrollBar(), null);

			this.add(secondUnit, null);

			setTime(date);

		}

		/**
		 * 获取hour
		 */
		private JLabel getHourLabel() {

			if (hourLabel == null) {

				hourLabel = new JLabel("00");

				hourLabel.setBorder(new LineBorder(Color.black));

			}

			return hourLabel;

		}

		/**
		 * 获取minute
		 */
		private JLabel getMinuteLabel() {

			if (minuteLabel == null) {

				minuteLabel = new JLabel("00");

				minuteLabel.setBorder(new LineBorder(Color.black));

			}

			return minuteLabel;

		}

		/**
		 * 获取second
		 */
		private JLabel getSecondLabel() {

			if (secondLabel == null) {

				secondLabel = new JLabel("00");

				secondLabel.setBorder(new LineBorder(Color.black));

			}

			return secondLabel;

		}

		/**
		 * 获取时、分、秒
		 */
		public Date getTime() {

			// Starts from the current instant and overwrites only hour, minute and second. Callers
			// take just those fields.
			Calendar calendar = Calendar.getInstance();

			calendar.set(Calendar.HOUR_OF_DAY, 23 - getHourScrollBar()
					.getValue());

			calendar.set(Calendar.MINUTE, 59 - getMinuteScrollBar().getValue());

			calendar.set(Calendar.SECOND, 59 - getSecondScrollBar().getValue());

			return calendar.getTime();

		}

		/**
		 * 设置时、分、秒
		 */
		public void setTime(Date date) {

			Calendar calendar = Calendar.getInstance();

			calendar.setTime(date);

			getHourScrollBar().setValue(23 - calendar.get(Calendar.HOUR_OF_DAY));

			getMinuteScrollBar().setValue(59 - calendar.get(Calendar.MINUTE));

			getSecondScrollBar().setValue(59 - calendar.get(Calendar.SECOND));

		}

		/* 0～23 */
		private JScrollBar getHourScrollBar() {

			if (hourScrollBar == null) {

				// Value 23 with extent 0 in the range -1 to 24 means hour 0. The extra slot at
				// each end (-1 and 24) lets the bar step one past the valid range, so the listener
				// below can wrap it around.
				hourScrollBar = new JScrollBar(JScrollBar.VERTICAL, 23, 0, -1,
						24);

				hourScrollBar.setPreferredSize(new Dimension(15, 20));

				hourScrollBar.setName("hourScrollBar");

				hourScrollBar.addAdjustmentListener(new AdjustmentListener() {

					public void adjustmentValueChanged(AdjustmentEvent e) {

						int value = e.getValue();

						// A value of -1 (one past hour 23 upward) wraps to value 23, which is hour
						// 0. A value of 24 wraps to 0, which is hour 23. The setValue inside the
						// listener fires it again with the in-range value, and that pass updates
						// the label.
						if (value < 0) {

							hourScrollBar.setValue(23);

						} else if (value > 23) {

							hourScrollBar.setValue(0);

						} else {

							hourLabel.setText(twoDigitFormat.format(23 - value));

						}

					}

				});

			}

			return hourScrollBar;

		}

		/* 0～59 */
		private JScrollBar getMinuteScrollBar() {

			if (minuteScrollBar == null) {

				// Same inverted layout as the hour bar, but over 0 to 59 with wrap slots at -1 and
				// 60.
				minuteScrollBar = new JScrollBar(JScrollBar.VERTICAL, 59, 0,
						-1, 60);

				minuteScrollBar.setPreferredSize(new Dimension(15, 20));

				minuteScrollBar.setName("minuteScrollBar");

				minuteScrollBar
						.addAdjustmentListener(new AdjustmentListener() {

							public void adjustmentValueChanged(
									AdjustmentEvent e) {

								int value = e.getValue();

								// Wraps past either end in the same way as the hour bar, for
								// example one step up from minute 59 reaches value -1 and resets
								// to value 59, which is minute 0.
								if (value < 0) {

									minuteScrollBar.setValue(59);

								} else if (value > 59) {

									minuteScrollBar.setValue(0);

								} else {

									minuteLabel.setText(twoDigitFormat.format(59 - value));

								}

							}

						});

			}

			return minuteScrollBar;

		}

		/* 0～59 */
		private JScrollBar getSecondScrollBar() {

			if (secondScrollBar == null) {

				secondScrollBar = new JScrollBar(JScrollBar.VERTICAL, 59, 0,
						-1, 60);

				secondScrollBar.setPreferredSize(new Dimension(15, 20));

				secondScrollBar.setName("secondScrollBar");

				secondScrollBar
						.addAdjustmentListener(new AdjustmentListener() {

							public void adjustmentValueChanged(
									AdjustmentEvent e) {

								int value = e.getValue();

								// Same wrap rule as minutes: value 60 resets to 0 (second 59) and
								// -1 resets to 59 (second 0).
								if (value < 0) {

									secondScrollBar.setValue(59);

								} else if (value > 59) {

									secondScrollBar.setValue(0);

								} else {

									secondLabel.setText(twoDigitFormat.format(59 - value));

								}

							}

						});

			}

			return secondScrollBar;

		}

	}

	/**
	 * A day cell that remembers its full Date for the click handler and, in small mode, draws the
	 * today icon over the centered day number.
	 */
	private class JDayLabel extends JLabel {

		private static final long serialVersionUID = 8574193501067701466L;

		private Date date = null;

		private ImageIcon currentIcon = null;

		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

		final SimpleDateFormat dayFormat = new SimpleDateFormat("d");

		public JDayLabel(Date date) {

			this(date, true);

		}

		public JDayLabel(Date date, boolean isSmallLabel) {

			setPreferredSize(new Dimension(40, 20));

			setToolTipText(dateFormat.format(date));

			this.date = date;

			if (isSmallLabel) {

				setHorizontalAlignment(SwingConstants.CENTER);

				setText(dayFormat.format(date));

				// Comparing the formatted year-month-day strings matches the same calendar day
				// regardless of time of day. Only that label gets the icon.
				if (dateFormat.format(date).equals(dateFormat.format(new Date()))) {

					currentIcon = getTodayIcon();

				}

			} else {

				setText(" 今日: " + dateFormat.format(new Date()));

				setIcon(getTodayIcon());

				setHorizontalAlignment(SwingConstants.LEFT);

			}

		}

		public Date getDate() {

			return date;

		}

		public void paint(Graphics g) {

			super.paint(g);

			// The icon is drawn after super.paint, so it sits on top of the day number. It is
			// skipped on disabled cells, so a "today" falling in a greyed neighbouring-month cell
			// shows no icon. Centering example: a 40-pixel-wide label and a 16-pixel icon give x =
			// 12.
			if (currentIcon != null && isEnabled()) {

				int x = (getWidth() - currentIcon.getIconWidth()) / 2;

				int y = (getHeight() - currentIcon.getIconHeight()) / 2;

				currentIcon.paintIcon(this, g, x, y);

			}

		}

		private ImageIcon todayIcon;

		public ImageIcon getTodayIcon() {

			if (todayIcon == null) {

				// The image is looked up as today.gif beside this class, using the package path
				// with dots turned into slashes, through the system class loader. It is cached per
				// label, not shared between labels.
				String packageName = getClass().getPackage().getName();

				String resourceName = packageName.replaceAll("\\.", "/") + "/"
						+ "today.gif";

				todayIcon = new ImageIcon(ClassLoader
						.getSystemResource(resourceName));

			}

			return todayIcon;

		}

	}

	private class TopBottomLineBorder extends AbstractBorder {

		private Color lineColor;

		public TopBottomLineBorder(Color color) {

			this.lineColor = color;

		}

		/**
		 * Draws only full-width lines at the top and bottom edges of the component, ignoring the x
		 * and y given. It inherits AbstractBorder's zero insets, which is why the day panel adds
		 * its own top inset.
		 */
		public void paintBorder(Component c, Graphics g, int x, int y,
				int width, int height) {

			g.setColor(lineColor);

			g.drawLine(0, 0, c.getWidth(), 0);

			g.drawLine(0, c.getHeight() - 1, c.getWidth(), c.getHeight() - 1);

		}

	}

	public static void main(String args[]) {

		JFrame frame = new JFrame("DateTimePanel demo");

		frame.setSize(400, 320);

		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();

		// Centers the frame on the screen; for example, a 1920×1080 screen and a 400×320 frame
		// give a top-left corner at (760, 380).
		frame.setLocation((dimension.width - frame.getSize().width) / 2,
				(dimension.height - frame.getSize().height) / 2);

		final DateTimePanel calendarPanel = new DateTimePanel();

		final JTextField field = new JTextField();

		field.setPreferredSize(new Dimension(120, 25));

		calendarPanel.addDateChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {

				// The event source is the Date built by getSelectedDate, so the cast holds for
				// every event this panel fires.
				Date selectedDate = (Date) e.getSource();

				field.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(selectedDate));

			}

		});

		frame.getContentPane().setLayout(new FlowLayout());

		frame.getContentPane().add(field);

		frame.getContentPane().add(calendarPanel);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		frame.setVisible(true);

	}

}
