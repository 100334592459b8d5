/*
 * Bean for one curve's index and name, both fixed at construction, plus a modifiable flag, which
 * is the only field with a setter.
 */
package component.jfreechart.tablechart.curvechart;

/**
 * 曲线的索引、名称以及是否可修改
 */
public class CurveInfo {
	private int index;

	private String curve_name;

	// 默认可修改
	private boolean is_modify = true;

	public CurveInfo(int index, String curve_name) {
		this.index = index;
		this.curve_name = curve_name;
	}

	public int getIndex() {
		return index;
	}

	public String getCurve_name() {
		return curve_name;
	}

	public boolean isIs_modify() {
		return is_modify;
	}

	public void setIs_modify(boolean is_modify) {
		this.is_modify = is_modify;
	}
}
