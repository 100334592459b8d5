/*
 * Panel with a title strip on top: the title label sits left-aligned in a panel whose bottom edge
 * is a one-pixel line, and a caller-supplied component fills the center. The constructor stores
 * text, font and line color before building the strip, because the lazy getters read those fields
 * when they first create the components.
 */
package component.panel;

import component.jlabel.WuluJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * 带顶部有标题下划线的边框Panel面板
 */
public class TitleLinePanel extends TransparentPanel
{

	private WuluJLabel textLabel;
	private TransparentPanel labelPanel;
	private TransparentPanel northPanel;
	
	private String text;
	private Font textFont;
	// 标题下划线颜色
	private Color lineColor;

	public TitleLinePanel(String text) {
		this(text, new Font("宋体", Font.PLAIN, 12));
	}

	public TitleLinePanel(String text, Font textFont) {
		this(text, textFont, Color.black);
	}

	public TitleLinePanel(String text, Font textFont, Color lineColor) {
		this.text = text;
		this.textFont = textFont;
		this.lineColor = lineColor;
		// A vertical gap of 10 pixels separates the title strip from the center component.
		this.setLayout(new BorderLayout(0, 10));
		this.add(getNorthPanel(), BorderLayout.NORTH);
	}

	public WuluJLabel getTextLabel() {
		if (textLabel == null) {
			textLabel = new WuluJLabel();
			textLabel.setText(text);
			textLabel.setFont(textFont);
		}
		return textLabel;
	}

	public TransparentPanel getNorthPanel() {
		if (northPanel == null) {
			northPanel = new TransparentPanel();
			northPanel.setLayout(new BorderLayout());
			northPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			northPanel.add(getLabelPanel(), BorderLayout.CENTER);
			// Called from the constructor before any layout, so getWidth() is 0 here; BorderLayout
			// stretches the north component across the full width anyway, and only the height of
			// 22 takes effect.
			northPanel.setPreferredSize(new Dimension(getWidth(), 22));
			northPanel.setBackground(Color.WHITE);
		}
		return northPanel;
	}

	public TransparentPanel getLabelPanel() {
		if (labelPanel == null) {
			labelPanel = new TransparentPanel();
			labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			labelPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
					lineColor));
			labelPanel.add(getTextLabel());
			labelPanel.setBackground(Color.WHITE);
		}
		return labelPanel;
	}

	/**
	 * BorderLayout lays out only the most recent CENTER component.
	 */
	public void setCenterPanel(JComponent panel) {
		this.add(panel, BorderLayout.CENTER);
	}

	public static void main(String[] args) {
		TitleLinePanel panel = new TitleLinePanel("约束选取");
		JFrame frame = new JFrame();
		frame.add(panel);
		frame.setSize(600, 100);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
