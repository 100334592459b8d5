/*
 * Popup menu holding a cyclic gradient paint in one green hue, with alpha rising from 100 to 200.
 */
package component.popupmenubox;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;

import javax.swing.JPopupMenu;

public class WuluJPopupMenu extends JPopupMenu {

	private final int R = 66;
	private final int G = 194;
	private final int B = 110;
	private final Paint gradientPaint =  new GradientPaint(0.0f, 0.0f, new Color(R,G,B, 100),
			getWidth (), getHeight(), new Color(R, G, B, 200), true);	
}
