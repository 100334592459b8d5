package component.jfreechart.tablechart;

/**
 * Which parts of the view are shown: only the curve, only the table, or both.
 */
public enum VType {
	// 曲线可视
	OnlyCurveView,
	// 表格可视
	OnlyTableView,
	// 曲线表格可视
	CurveAndTabelView
}
