/*
 * Holds one curve for a save event; its three fields are set only by the constructor and this
 * class has no getters for them.
 */
package component.jfreechart.tablechart.curvechart;

import java.util.Vector;

/**
 * 保存事件中的一条曲线：是否被修改、曲线名称、曲线数据
 */
public class CustomCurveInfo {
	// 是否被修改
	private boolean modified;

	// 曲线名称
	private String curveName;

	// 曲线数据
	private Vector data;

	public CustomCurveInfo(boolean modified, String curveName, Vector data) {
		this.modified = modified;
		this.curveName = curveName;
		this.data = data;
	}
}
