/*
 * Two split orientations, vertical and horizontal.
 */
package component.jfreechart.tablechart;

public enum SplitDirection {
	// 垂直分割
	VERTICAL_SPLIT,
	HORIZONTAL_SPLIT
}
