/*
 * Bean for one curve: a name plus raw Vector rows. The getter returns the same Vector that was
 * set, so edits made through it change this object.
 */
package component.jfreechart.tablechart;

import java.util.Vector;

/**
 * 一条曲线的名称与数据（每个点是一个Vector，第0个元素为值）
 */
public class TableChartObject {
	private String name;

	private Vector<Vector> data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Vector<Vector> getData() {
		return data;
	}

	public void setData(Vector<Vector> data) {
		this.data = data;
	}
}
