/*
 * Base class for the curve panel's modes: Manager sends each input event to the current mode and
 * calls paint after the chart is drawn. Subclasses supply paint and the remaining listener
 * methods. A subclass that overrides keyPressed replaces the shared Ctrl shortcuts unless it calls
 * super.
 */
package component.jfreechart.tablechart.curvechart;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * 曲线图的操作模式：由Manager把鼠标、键盘事件交给当前模式处理，
 * 绘制图表之后再由当前模式绘制自己的内容。
 */
public abstract class Mode implements MouseListener, MouseMotionListener, KeyListener {

	// 模式所在的曲线面板
	CurvePanel curvePanel;

	public Mode(CurvePanel curvePanel) {
		this.curvePanel = curvePanel;
	}

	/**
	 * 在图表之上绘制模式自己的内容
	 */
	public abstract void paint(Graphics g);

	/**
	 * 各模式共用的快捷键（右键菜单中提示的）：
	 * ctrl + t 批量修改，ctrl + f 鼠标跟随，ctrl + s 确认修改
	 */
	public void keyPressed(KeyEvent e) {
		// Without Ctrl held no shortcut applies, so plain keys are ignored here.
		if (!e.isControlDown()) {
			return;
		}
		CurveChartPanel chartPanel = curvePanel.getCurveChartPanel();
		switch (e.getKeyCode()) {
		case KeyEvent.VK_T:
			chartPanel.setBatchPointModifyMode();
			break;
		case KeyEvent.VK_F:
			chartPanel.setMouseFollowedMode();
			break;
		case KeyEvent.VK_S:
			chartPanel.setSaveMode();
			break;
		default:
			break;
		}
	}
}
