/*
 * A flat drop-down button. Each constructor calls initButton, which turns off the default border,
 * fill and focus painting. paintComponent then fills a rounded rectangle in buttonColor before the
 * normal painting draws the text and icon on top, and paintBorder strokes the same rounded outline
 * plus a left-edge line in that colour.
 */
package component.button;

import component.tools.Tools;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * 下拉选择器 下拉按钮 按钮图片：down.png 自定义按钮
 */
public class ComboboxButton extends JButton {
	/**
	 * Field initialisers run before constructor bodies, so the Color constructor's assignment
	 * replaces this default.
	 */
	private Color buttonColor = new Color(0, 112, 107); // 按钮颜色
	private Font font = new Font("微软雅黑", Font.PLAIN, 14); // 按钮字体
	/**
	 * Only the press listener sets this, to 2; neither painting method reads it.
	 */
	private int mouseState = 0; // 0 normal , 1 mouserover , 2 mousepressed

	public ComboboxButton() {
		initButton();
	}

	public ComboboxButton(String text) {
		super(text);
		initButton();
	}

	public ComboboxButton(Color buttonColor) {
		this.buttonColor = buttonColor;
		initButton();
	}

	// 初始化按钮
	public void initButton() {
		this.setFont(font);
		this.setForeground(Color.WHITE);
		this.setRolloverEnabled(true); // 允许rollover
		this.setBorderPainted(false); // 不画边框
		this.setContentAreaFilled(false); // 不填充
		this.setMargin(new Insets(0, 0, 0, 0));
		this.setFocusable(false);
		this.setFocusPainted(false);
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mouseState = 2;
				repaint();
			}
		});
	}

	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		int h = this.getHeight();
		int w = this.getWidth();
		g2.setColor(buttonColor);
		// Starting at x = -2 with width w + 1 pushes the left rounded corners off the component.
		// For a 30 by 20 button the shape spans x -2 to 29 with height 19, so only the right
		// corners look rounded.
		g2.fillRoundRect(-2, 0, w + 1, h - 1, 6, 6);
		// Runs after the fill; with content-area filling off, it draws only the text and icon over
		// the colour.
		super.paintComponent(g);
	}

	@Override
	protected void paintBorder(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		int h = this.getHeight();
		int w = this.getWidth();

		Shape shape = g2.getClip();
		g2.setPaint(buttonColor);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setClip(shape);

		// 画普通边框(圆角)
		g2.drawRoundRect(-2, 0, w + 1, h - 1, 6, 6);
		// The vertical line at x = 0 closes the left side, whose rounded outline lies off-screen
		// at x = -2.
		g2.drawLine(0, 0, 0, h - 1);
		g2.dispose();

		// Border painting was disabled in initButton, so this inherited call draws nothing.
		super.paintBorder(g);

	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(300, 200);
		frame.setLayout(new FlowLayout());
		ComboboxButton arrowButton = new ComboboxButton(Color.orange);
		arrowButton.setIcon(new ImageIcon(Tools.getImage("down.png")));
		frame.getContentPane().setBackground(Color.gray);
		frame.add(arrowButton);
		frame.setVisible(true);

	}
}
