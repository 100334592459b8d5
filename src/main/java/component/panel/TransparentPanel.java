/*
 * Both constructors mark the panel non-opaque, so Swing skips its background fill; the second also
 * sets a layout manager.
 */
package component.panel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * 透明面板：不绘制背景，显示其下方容器的背景
 */
public class TransparentPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public TransparentPanel() {
		super();
		setOpaque(false);
	}

	public TransparentPanel(LayoutManager layout) {
		super(layout);
		setOpaque(false);
	}
}
