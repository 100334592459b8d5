/*
 * Swing toolbar that adds no behaviour of its own: each constructor passes its arguments unchanged
 * to the matching JToolBar constructor.
 */
package component.toolbar;

import javax.swing.JToolBar;

public class WuLuJToolBar extends JToolBar {

	private static final long serialVersionUID = -724169518336707590L;

	public WuLuJToolBar() {
		super();
	}

	public WuLuJToolBar(int orientation) {
		super(orientation);
	}

	public WuLuJToolBar(String name) {
		super(name);
	}

	public WuLuJToolBar(String name, int orientation) {
		super(name, orientation);
	}

}
