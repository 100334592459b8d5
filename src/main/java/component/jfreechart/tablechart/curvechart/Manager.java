/*
 * Forwards the curve panel's mouse and key events to whichever Mode the ModeManager holds at that
 * moment, and paints the panel by letting RedrawManager draw the chart before the current mode
 * draws. Every handler looks up the mode afresh, so a mode set through getModeManager takes effect
 * from the next event or repaint on. While no mode is set, input events are dropped and only the
 * chart is painted.
 */
package component.jfreechart.tablechart.curvechart;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * 曲线面板的事件与绘制管理：事件交给当前模式，绘制时先画图表再画当前模式。
 */
public class Manager implements MouseListener, MouseMotionListener, KeyListener {

	private RedrawManager redrawManager;

	/**
	 * Starts with no current mode, so every handler below does nothing until a mode is set.
	 */
	private ModeManager modeManager = new ModeManager();

	public Manager(CurvePanel curvePanel) {
		this.redrawManager = new RedrawManager(curvePanel);
	}

	public ModeManager getModeManager() {
		return modeManager;
	}

	public void paint(Graphics g) {
		// The chart is drawn first so the mode's drawing lands on top of it and is not painted
		// over.
		redrawManager.paint(g);
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.paint(g);
		}
	}

	public void mouseClicked(MouseEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.mouseClicked(e);
		}
	}

	public void mousePressed(MouseEvent e) {
		// 点击曲线后由曲线面板接收快捷键
		e.getComponent().requestFocusInWindow();
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.mousePressed(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.mouseReleased(e);
		}
	}

	public void mouseEntered(MouseEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.mouseEntered(e);
		}
	}

	public void mouseExited(MouseEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.mouseExited(e);
		}
	}

	public void mouseDragged(MouseEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.mouseDragged(e);
		}
	}

	public void mouseMoved(MouseEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.mouseMoved(e);
		}
	}

	public void keyPressed(KeyEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.keyPressed(e);
		}
	}

	public void keyReleased(KeyEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.keyReleased(e);
		}
	}

	public void keyTyped(KeyEvent e) {
		Mode mode = modeManager.getCurrentMode();
		if (mode != null) {
			mode.keyTyped(e);
		}
	}
}
