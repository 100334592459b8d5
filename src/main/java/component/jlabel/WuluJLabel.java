/*
 * Swing label that can draw a one-pixel line along its bottom edge after the normal label
 * painting, in a color callers can change through the setters.
 */
package component.jlabel;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

public class WuluJLabel extends JLabel{

	private static final long serialVersionUID = -8721075639886211496L;
	
	/**
	 * Only the value 1 turns on the bottom line; 0, the default, and any other value paint a plain
	 * label.
	 */
	private int borderType=0;
	private Color borderColor=new Color(156,154,140);//标签底部下划线颜色

	public WuluJLabel(){
		super();
	}
	
	public WuluJLabel(String text){
		super(text);
	}
	public WuluJLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}
	public WuluJLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}
	public WuluJLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}
	public WuluJLabel(Icon image) {
		super(image);
	}
	
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if(getBorderType()==1){
        	// Last pixel row: for a height of 20 the line runs at y = 19, just inside the bounds.
        	int y = getHeight() - 1;
            g.setColor(getBorderColor());
            g.drawLine(0, y, getWidth(), y);
        }
    }


	public int getBorderType() {
		return borderType;
	}

	public void setBorderType(int borderType) {
		this.borderType = borderType;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}
	
	
}
