/*
 * Pins a component's size by copying its current preferred size into its minimum and maximum, so
 * layouts that honor those limits give it exactly that size. Because the preferred size is then
 * set explicitly, later content changes no longer alter it.
 */
package component.wait.uiPlainDialog;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * 对话框布局的工具方法
 */
public class Tool {

	/**
	 * 将组件的最小、最大、首选尺寸都设为其首选尺寸，使布局不拉伸也不压缩它
	 */
	public static void setAllSize(JComponent component) {
		Dimension size = component.getPreferredSize();
		component.setMinimumSize(size);
		component.setMaximumSize(size);
		component.setPreferredSize(size);
	}
}
