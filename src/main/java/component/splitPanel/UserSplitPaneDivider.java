/*
 * Split pane divider held at 5 px thick that paints a diagonal grey-to-blue gradient bar instead
 * of the standard divider look. getSize, getBounds and getWidth each force 5 px along the split
 * axis, and paint fills a 5 px strip with the gradient running from the top-left to the
 * bottom-right corner.
 */
package component.splitPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * 
 * @Description:分割条修改
 */
public class UserSplitPaneDivider extends BasicSplitPaneDivider implements MouseMotionListener{
	private static final long serialVersionUID = 1L;
	//为演示效果给分隔条设置背景颜色
	private Color backgroundColor = new Color(166,148,228);
	
	public UserSplitPaneDivider(BasicSplitPaneUI ui) {
		super(ui);
		//设置分隔条大小为5
		dividerSize = 5;
	}

	@Override
	public Dimension getSize() {
		Dimension size = super.getSize();
		if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
			return new Dimension( 5 , size.height);
		} else {
			return new Dimension(size.width, 5);
		}
	}
	
	@Override
	public Rectangle getBounds() {
		Rectangle bounds =  super.getBounds();
		if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
			bounds.width = 5;
		} else {
			bounds.height = 5;
		} 
		return bounds;
	}
	
	@Override
	public int getWidth() {
		if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
			return 5;
		} 
		return  super.getWidth();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		g2.setPaint(new GradientPaint(0, 0, new Color(190, 200, 204), getWidth(), getHeight(), new Color( 47 , 114 , 142 )));
        if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
            // The strip is centred across the width; with the forced width of 5, the x offset is
            // (5-5)/2 = 0.
            g2.fillRect((getWidth() - 5)/2, 0, 5, getHeight());
        } else {
            // In a vertical split the strip covers the bottom 5 px of the divider's height.
            g2.fillRect(0, getHeight() - 5, getWidth(), 5);
        }
		g2.dispose();
	}
}
