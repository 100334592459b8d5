/*
 * Menu item whose tooltip is a WuluJToolTip: createToolTip builds and caches one instance, and
 * setToolTipText hands each non-null text to it so its rows are rebuilt.
 */
package component.popupmenubox;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JToolTip;

public class WuluJMenuItem extends JMenuItem {

	private static final long serialVersionUID = 1L;
	private WuluJToolTip toolTip;
	public WuluJMenuItem(int width,int height) {
		this.setPreferredSize(new Dimension(width,height));
	}
	
	public WuluJMenuItem(Action a,int width,int height) {
		super(a);
		this.setPreferredSize(new Dimension(width,height));
	}
	
	public WuluJMenuItem(Action a) {
		super(a);
	}

	@Override
	public JToolTip createToolTip() {
		if(toolTip == null) 
		{
			toolTip = new WuluJToolTip(false);
			toolTip.setComponent(this);	
		}
		return toolTip;
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		// A null text only clears the tooltip in the superclass; the cached tooltip keeps its last
		// rows.
		if(text != null) {
			((WuluJToolTip)this.createToolTip()).setTipTexts(text);
		}
	}
}
