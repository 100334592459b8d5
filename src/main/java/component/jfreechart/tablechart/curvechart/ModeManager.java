/*
 * Holds the single current mode that Manager reads on every event and repaint; null means no mode.
 */
package component.jfreechart.tablechart.curvechart;

/**
 * 保存曲线面板的当前模式
 */
public class ModeManager {
	private Mode currentMode;

	public Mode getCurrentMode() {
		return currentMode;
	}

	public void setCurrentMode(Mode currentMode) {
		this.currentMode = currentMode;
	}
}
