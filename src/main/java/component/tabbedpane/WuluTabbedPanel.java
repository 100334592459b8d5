/*
 * Builds a tab container: a row of tab buttons in a top strip above a centre area that shows one
 * component at a time. addTab stores each component in a map keyed by the tab text and appends a
 * matching button. The first addTab also selects tab 0. A later click on a button does two
 * separate things. The button's own mouse listener calls Refresh to move the highlight, and this
 * panel's actionPerformed swaps the centre content for the map entry named by the button's action
 * command.
 */
package component.tabbedpane;

import component.jfreechart.tablechart.TableChartFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** 
 * @className : WuluTabbedPanel
 * @description : 标签面板
 * 
 */
public class WuluTabbedPanel extends JPanel implements ActionListener {

	/**
	 * Buttons in the order tabs were added; index 0 is the tab auto-selected by selectTabbed, and
	 * Refresh walks this list to clear every other highlight.
	 */
	private List<styleButton> buttonList = new ArrayList<styleButton>();// 标签按钮集合

	/**
	 * Keyed by tab text, so adding a second tab with the same text replaces the first component
	 * and both buttons then show the later one.
	 */
	private Map<String, JComponent> tabbedMap = new HashMap<String, JComponent>();// 标签集合

	/**
	 * These values equal FlowLayout.LEFT, CENTER and RIGHT (0, 1, 2) and are passed straight to
	 * the top strip's FlowLayout as its alignment.
	 */
	public static int LEFT = 0;

	public static int CENTER = 1;

	public static int RIGHT = 2;

	private int layout = CENTER;// 布局

	public WuluTabbedPanel() {
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		this.add(getTopPanel(), BorderLayout.NORTH);
		this.add(getCenterPanel(), BorderLayout.CENTER);

	}

	public WuluTabbedPanel(int layout) {
		// Must be assigned before getTopPanel runs, because the topPanel constructor reads this
		// field to align its FlowLayout; otherwise the strip keeps CENTER.
		this.layout = layout;
		this.setLayout(new BorderLayout());
		this.add(getTopPanel(), BorderLayout.NORTH);
		this.add(getCenterPanel(), BorderLayout.CENTER);

	}

	/**
	 * 添加标签
	 * 
	 * @param text
	 * @param component
	 */
	private void addTab(String text, JComponent component) {
		tabbedMap.put(text, component);
		styleButton tabButton = new styleButton(text, new Color(0, 153, 255));
		topPanel.add(tabButton);
		buttonList.add(tabButton);
		tabButton.addActionListener(this);
		// Only the first addTab call has an effect here; later tabs are added unselected.
		selectTabbed();
	}

	private boolean selected = false;

	/**
	 * 启动时第一个标签被选择
	 */
	private void selectTabbed() {
		// The selected flag makes this a one-shot, so adding a second tab with an empty list never
		// happens here and tab 0 stays the initial choice.
		if (!selected) {
			// 设置第一个标签被选中
			buttonList.get(0).Refresh();
			centerPanel.removeAll();
			// Looks up the component by button text, the same key actionPerformed later gets from
			// the action command.
			centerPanel.add(tabbedMap.get(buttonList.get(0).getText()),
					BorderLayout.CENTER);
			centerPanel.updateUI();
			selected = true;
		}

	}

	private topPanel topPanel = null;// 顶部面板

	/**
	 * 获取标签面板
	 * 
	 * @return
	 */
	private topPanel getTopPanel() {
		if (topPanel == null) {
			topPanel = new topPanel();
			topPanel.setOpaque(false);
		}

		return topPanel;
	}

	private JPanel centerPanel = null;// 中央面板

	/**
	 * 获取中央面板
	 * 
	 * @return
	 */
	private JPanel getCenterPanel() {
		if (centerPanel == null) {
			centerPanel = new JPanel();
			centerPanel.setOpaque(false);
			centerPanel.setLayout(new BorderLayout());
			centerPanel.add(new JPanel(), BorderLayout.CENTER);// 添加一个一开始什么都没有的标签面板。
		}
		return centerPanel;
	}

	/**
	 * Paints only a light-gray line at y=16 behind the buttons and skips super.paintComponent;
	 * getTopPanel makes it non-opaque so the parent background shows through.
	 */
	class topPanel extends JPanel {
		protected void paintComponent(Graphics g) {
			// 绘制一根横线
			Graphics2D g2D = (Graphics2D) g;
			g2D.setColor(Color.LIGHT_GRAY);
			g2D.drawLine(0, 16, this.getWidth(), 16);
		}

		public topPanel() {
			// FlowLayout with the chosen alignment, 2 px horizontal and 5 px vertical gaps between
			// tab buttons.
			this.setLayout(new FlowLayout(WuluTabbedPanel.this.layout,2,5));
		}
	};

	/**
	 * @className : styleButton
	 * @description :标签
	 * 
	 */
	class styleButton extends JButton {
		// 选中颜色
		private Color selectColor = new Color(231, 231, 231);
		private BufferedImage image = null;// 按钮图片
		private String text = "";// 文字内容
		private boolean tabSelected = false;// 是否选中
		/**
		 * Set to DEFAULT (1) only by the single-string constructor; the constructor addTab uses
		 * leaves it 0.
		 */
		public int type = 0;// 类型值
		public int DEFAULT = 1;

		public styleButton() {
			this.setRolloverEnabled(true);
			this.setBorder(BorderFactory.createEmptyBorder(4, 25, 4, 25));
			this.setBorderPainted(false);
			this.setContentAreaFilled(false);
			this.setMargin(new Insets(0, 0, 0, 0));
			this.setFocusable(false);
			this.setFocusPainted(false);
			this.setFont(new Font("宋体",Font.PLAIN,13));

			this.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// Handles only the highlight; the content swap arrives separately through
					// actionPerformed, which addTab registers on each button.
					Refresh();
				}
			});
		}

		/**
		 * 刷新界面
		 */
		public void Refresh() {
			// Marks this button selected and clears tabSelected on every other button in
			// buttonList, so at most one tab is drawn highlighted.
			tabSelected = true;
			this.setBackground(selectColor);
			this.setForeground(Color.WHITE);
			this.repaint();
			for (styleButton tabButton : buttonList) {
				if (tabButton == this) {

				} else {
					tabButton.setForeground(Color.black);
					tabButton.tabSelected = false;
					tabButton.repaint();
				}
			}
		}

		public styleButton(String text) {
			this();
			super.setText(text);
			this.text = text;
			type = DEFAULT;

		}

		public styleButton(String text, Color selectColor) {
			this();
			super.setText(text);
			this.text = text;
			this.selectColor = selectColor;

		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			// Draws on a copy of the Graphics so the colour and antialias hint don't leak to the
			// caller; the copy is disposed afterwards.
			Graphics2D g2 = (Graphics2D) g.create();
			if (tabSelected) {
				g2.setColor(selectColor);
			} else {
				g2.setColor(Color.WHITE);
			}
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			// An arc size of 0 makes this a plain rectangle: selectColor when selected, white
			// otherwise, then a 1 px light-gray outline, with the label text painted over it by
			// the super call.
			g2.fillRoundRect(0, 0, this.getWidth() - 1, this.getHeight() - 1,
					0, 0);
			g2.setColor(Color.LIGHT_GRAY);
			g2.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
			g2.dispose();
			super.paintComponent(g);
		}
	}

	/**
	 * 单击事件，利用动作命令来找到对应的标签。
	 */
	public void actionPerformed(ActionEvent e) {
		centerPanel.removeAll();
		// No action command is set on the buttons, so JButton reports its text here, which matches
		// the tabbedMap key.
		centerPanel.add(tabbedMap.get(e.getActionCommand()), BorderLayout.CENTER);
		centerPanel.updateUI();
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		// Demo: left-aligned tabs, a plain labelled panel, and a chart-and-table panel from
		// TableChartFrame.
		WuluTabbedPanel tabbedPanel = new WuluTabbedPanel(WuluTabbedPanel.LEFT);
		JPanel firstTab = new JPanel();
		firstTab.setPreferredSize(new Dimension(200, 200));
		firstTab.add(new JLabel("ok"));
		TableChartFrame tableChartFrame = new TableChartFrame(0.0);
		tableChartFrame.initData();
		tabbedPanel.addTab("项目一", firstTab);
		tabbedPanel.addTab("项目二", tableChartFrame.getChartAndTablePanel());
		frame.getContentPane().add(tabbedPanel);
		frame.setSize(600, 600);
		frame.setVisible(true);
	}

}
