/*
 * Checks that a menu item's tooltip text, split by "<tr>" into rows of comma-separated cells,
 * gives a visible tip whose first child holds one component per row.
 */
package component.popupmenubox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JToolTip;

import org.junit.Test;

public class WuluJToolTipTest {

	@Test
	public void menuItemTipShowsItsRows() {
		WuluJMenuItem item = new WuluJMenuItem(120, 25);
		item.setToolTipText("<tr>名称,值一,值二<tr>第二行,a,b");
		JToolTip tip = item.createToolTip();
		assertTrue(tip.isVisible());
		assertEquals(2, ((Container) tip.getComponent(0)).getComponentCount());
	}
}
