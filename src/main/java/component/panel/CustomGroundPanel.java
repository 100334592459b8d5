/*
 * A JPanel whose background color is fixed at construction and otherwise painted as any JPanel.
 */
package component.panel;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * 以构造时给定的颜色绘制背景的面板
 */
public class CustomGroundPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public CustomGroundPanel(Color groundColor) {
		super();
		setBackground(groundColor);
	}
}
