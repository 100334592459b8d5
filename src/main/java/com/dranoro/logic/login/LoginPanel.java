/*
 * Paints the login window's rounded dark background with a fading border and lets the user drag
 * the undecorated window. Pressing the mouse records a screen point, and each drag event moves the
 * enclosing frame by the distance from that point, then records the new point.
 */
package com.dranoro.logic.login;

import com.dranoro.util.GlobalUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

/**
 * 登陆界面窗体
 * @FileName LoginPanel.java
 */
public class LoginPanel extends JComponent{
	
	/**
	 * Screen position of the last press or drag event, used as the base for the next drag step.
	 */
	private Point lastPoint;

	public LoginPanel() {
		addMouseListeners();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
        int width = getWidth();
        int height = getHeight();
        // Both gradient ends use the same colour, so the fill is one flat colour.
        GradientPaint gradient = new GradientPaint(0, 0, new Color(12,32,43), 0, height, new Color(12,32,43));
        g2.setPaint(gradient);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.fillRoundRect(7, 7, width-14, height-12, 20, 20);
        
        g2.setColor(new Color(12,32,43));
        g2.drawRoundRect(6, 6, width-14, height-12, 20, 20);
        // Each ring lies one pixel further out with lower alpha (201, 163, 123, 83, 43, 13),
        // giving a border that fades outward.
        g2.setColor(new Color(77,62,152,201));
        g2.drawRoundRect(5, 5, width-12, height-10, 21, 21);
        g2.setColor(new Color(77,62,152,163));
        g2.drawRoundRect(4, 4, width-10, height-8, 22, 22);
        g2.setColor(new Color(77,62,152,123));
        g2.drawRoundRect(3, 3, width-8, height-6, 23, 23);
        g2.setColor(new Color(77,62,152,83));
        g2.drawRoundRect(2, 2, width-6, height-4, 24, 24);
        g2.setColor(new Color(77,62,152,43));
        g2.drawRoundRect(1, 1, width-4, height-2, 25, 25);
        g2.setColor(new Color(77,62,152,13));
        g2.drawRoundRect(0, 0, width-2, height-0, 26, 26);
        // The divider under the title is drawn in the last colour set, the faintest ring colour.
        g2.fillRect(7, 52, width-15, 2);
	}

	/**
	 * 鼠标拖动事件处理
	 */
	public void addMouseListeners(){
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				super.mousePressed(e);
				// Screen coordinates are used so the offset stays correct while the window itself
				// moves.
				lastPoint = e.getLocationOnScreen();
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				super.mouseDragged(e);
				Frame frame = GlobalUtils.getFrameWindow(LoginPanel.this);
				if (frame != null) {
					// 最大化的窗口不允许拖动
					if (frame.getExtendedState() == Frame.MAXIMIZED_BOTH)
						return;
				}
				Point point = e.getLocationOnScreen();
				// The offset is measured from the previous event; pressing at (600,300) and
				// dragging to (610,295) moves the frame by +10, -5.
				int offsetX = point.x - lastPoint.x;
				int offsetY = point.y - lastPoint.y;
				Rectangle bounds = frame.getBounds();
				bounds.x += offsetX;
				bounds.y += offsetY;
				frame.setBounds(bounds);
				lastPoint = point;
			};
		});
	}
}
