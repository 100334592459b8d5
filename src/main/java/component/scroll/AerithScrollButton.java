/*
 * Passes orientation, width and the free-standing flag to MetalScrollButton and adds no behavior
 * of its own.
 */
package component.scroll;

import javax.swing.plaf.metal.MetalScrollButton;

/**
 * AerithScrollbarUI 的箭头按钮（滚动条中隐藏不显示）。
 */
public class AerithScrollButton extends MetalScrollButton {

	private static final long serialVersionUID = 1L;

	public AerithScrollButton(int orientation, int width, boolean freeStanding) {
		super(orientation, width, freeStanding);
	}
}
