/*
 * A JButton that paints a 2-pixel strip across its top edge while the pointer is over it, on top
 * of the normal button painting. A mouse listener sets the hover flag and repaints, and
 * paintComponent reads that flag on each paint.
 */
package component.button;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * 
 * @include　鼠标进入后，其下面展现一条蓝色的长条
 */
public class ActionButton extends JButton {
	/**
	 * Set only by the listener on mouse enter and exit, which every constructor installs.
	 */
	private boolean mouseOver = false;
	/**
	 * Strip colour; null means a brightened blue. setColor does not repaint, so a new colour shows
	 * on the next paint.
	 */
	private Color color = null;

	public ActionButton(String text) {
		// Goes through the no-argument constructor so that the hover listener is installed.
		this();
		setText(text);
	}

	public ActionButton(Action action) {
		super(action);
		this.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				mouseOver = true;
				repaint();
			}

			public void mouseExited(MouseEvent e) {
				mouseOver = false;
				repaint();
			}
		});
	}

	public ActionButton() {
		this.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				mouseOver = true;
				repaint();
			}

			public void mouseExited(MouseEvent e) {
				mouseOver = false;
				repaint();
			}
		});
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Normal painting has already run, so without hover the button looks like a plain JButton.
		if (!mouseOver) {
			return;
		}

		// 根据context创建出一个Graphics2D对象
		Graphics2D g2 = (Graphics2D) g.create();
		// A copy of the Graphics is used, so this colour change does not carry over into the
		// caller's context.
		g2.setColor(color == null ? Color.blue.brighter() : color.brighter());
		g2.fillRect(0, 0, getWidth(), 2);
		g2.dispose();

	}

	public void setColor(Color color) {
		this.color = color;
	}
}
