/*
 * Plain JPanel subclass whose four constructors pass their layout and double-buffering arguments
 * straight to JPanel; it is the base of ScedTableSouthPanel.
 */
package component.panel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class WuLuBasicJPanel extends JPanel {

	private static final long serialVersionUID = -3191769516622493470L;

	public WuLuBasicJPanel() {
		super();
	}

	public WuLuBasicJPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public WuLuBasicJPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public WuLuBasicJPanel(LayoutManager layout) {
		super(layout);
	}

}
