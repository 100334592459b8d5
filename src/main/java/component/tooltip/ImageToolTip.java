/*
 * Builds a fixed 120x65 tooltip that shows two strings, each followed by the icon PubSet returns
 * for its state, laid out left to right in a transparent panel that fills the tooltip.
 */
package component.tooltip;

import component.jlabel.WuluJLabel;
import component.panel.TransparentPanel;
import component.tools.PubSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JToolTip;

public class ImageToolTip extends JToolTip
{

	public ImageToolTip(String filial1, int operState1, String filial2, int operState2)
	{
		this.setPreferredSize(new Dimension(120, 65));
		TransparentPanel panel = new TransparentPanel();
		panel.setLayout(new FlowLayout());
		panel.add(new WuluJLabel(filial1));
		panel.add(new WuluJLabel(PubSet.getIcon(operState1)));
		panel.add(new WuluJLabel(filial2));
		panel.add(new WuluJLabel(PubSet.getIcon(operState2)));
		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.CENTER);
	}

}
