/*
 * A rounded, colour-filled button whose fill switches between two colours as the pointer enters
 * and leaves. The no-argument constructor strips the default look (no border painting, content
 * fill or focus) and installs the hover listener. Every other constructor calls it first and then
 * sets text, image, colours or type as given. paintComponent picks the colour from the hover flag,
 * fills a rounded rectangle, and then runs the normal painting again so the text and icon land on
 * top. main shows image, text and text-plus-image buttons in three colour pairs, plus one default
 * button.
 */
package component.button;

import component.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/***
 * 七彩按钮组件
 */
public class WuluButton extends JButton {
	/**
	 * Fill colour while hovered; the default is a light gray, and the exited default is white.
	 */
	private Color mouseEnteredColor = new Color(231, 231, 231); // Mouse
																// Entered
																// color
	private Color mouseExitedColor = Color.WHITE; // Mouse Exited color
	/**
	 * Written by the listener and read by paintComponent to choose the fill colour.
	 */
	private boolean mouseOver = false;
	private BufferedImage image = null;
	/**
	 * Copies of constructor arguments; painting uses the button's own text and icon, not this
	 * field or image.
	 */
	private String text = "";
	/**
	 * Set to DEFAULT (1) only by the text-only constructor; otherwise it stays 0.
	 */
	public int type = 0;

	public static int DEFAULT = 1;

	public WuluButton() {
		this.setRolloverEnabled(true);
		// The empty border still supplies insets when border painting is off: 4 pixels above and
		// below and 25 on each side of the content, which widens the preferred size.
		this.setBorder(BorderFactory.createEmptyBorder(4, 25, 4, 25));
		this.setBorderPainted(false);
		this.setContentAreaFilled(false);
		this.setMargin(new Insets(0, 0, 0, 0));
		this.setFocusable(false);
		this.setFocusPainted(false);
		this.setForeground(Color.white);
		this.setFont(new Font("宋体", Font.PLAIN, 13));

		this.addMouseListener(new MouseAdapter() {
			// Flag and background change together on enter and exit, and repaint makes the new
			// fill visible at once.
			public void mouseEntered(MouseEvent e) {
				mouseOver = true;
				setBackground(mouseEnteredColor);
				repaint();
			}

			public void mouseExited(MouseEvent e) {
				mouseOver = false;
				setBackground(mouseExitedColor);
				repaint();
			}
		});
	}

	public WuluButton(String text) {
		this();
		super.setText(text);
		this.text = text;
		this.type = DEFAULT;
	}

	public WuluButton(String text, Color mouseEntered, Color mouseExited) {
		this();
		super.setText(text);
		this.text = text;
		this.mouseEnteredColor = mouseEntered;
		this.mouseExitedColor = mouseExited;
	}

	public WuluButton(BufferedImage image, Color mouseEntered, Color mouseExited) {
		this();
		this.image = image;
		this.mouseEnteredColor = mouseEntered;
		this.mouseExitedColor = mouseExited;
		// The image reaches the screen only through this icon.
		this.setIcon(new ImageIcon(image));
	}

	public WuluButton(String text, BufferedImage image, Color mouseEntered, Color mouseExited) {
		this();
		super.setText(text);
		this.text = text;
		this.image = image;
		this.mouseEnteredColor = mouseEntered;
		this.mouseExitedColor = mouseExited;
		this.setIcon(new ImageIcon(image));
	}

	protected void paintComponent(Graphics g) {
		// This first call paints the text and icon; the fill below covers them, so the second call
		// paints them again on top.
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		if (mouseOver) {
			g2.setColor(mouseEnteredColor);
		} else {
			g2.setColor(mouseExitedColor);
		}
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// paint background
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 10, 10);
		super.paintComponent(g);
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		JPanel jPanel = new JPanel();
		// 图片+单色
		jPanel.add(new WuluButton(Tools.getImage("ok.png"), new Color(66, 127, 237), new Color(81, 137, 237)));
		// 文字+单色
		jPanel.add(new WuluButton("确定", new Color(66, 127, 237), new Color(81, 137, 237)));
		// 文字+图片+单色
		jPanel.add(new WuluButton("确定", Tools.getImage("ok.png"), new Color(66, 127, 237), new Color(81, 137, 237)));

		jPanel.add(new WuluButton(Tools.getImage("setting.png"), new Color(109, 195, 237), new Color(87, 181, 227)));
		jPanel.add(new WuluButton("设置", new Color(109, 195, 237), new Color(87, 181, 227)));
		jPanel.add(
				new WuluButton("设置", Tools.getImage("setting.png"), new Color(109, 195, 237), new Color(87, 181, 227)));

		jPanel.add(new WuluButton(Tools.getImage("delete.png"), new Color(215, 61, 50), new Color(216, 80, 70)));
		jPanel.add(new WuluButton("删除", new Color(215, 61, 50), new Color(216, 80, 70)));
		WuluButton button = new WuluButton("删除", Tools.getImage("delete.png"), new Color(215, 61, 50),
				new Color(216, 80, 70));
		// Places the text left of the icon instead of the default trailing side.
		button.setHorizontalTextPosition(JButton.LEFT);
		jPanel.add(button);

		JPanel jPanel2 = new JPanel();
		// Text-only constructor: keeps the default white and light-gray fill colours and sets type
		// to DEFAULT.
		jPanel2.add(new WuluButton("默认"));

		frame.setLayout(new BorderLayout());
		frame.add(jPanel2, BorderLayout.NORTH);
		frame.add(jPanel, BorderLayout.CENTER);
		frame.setSize(350, 210);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
