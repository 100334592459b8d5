/*
 * Settings bean for the curve panel's tips. Every field starts at its Java default, so a new
 * instance shows no tip, has width 0, no trace line and editing off until set, unlike CurveInfo,
 * whose modify flag starts true.
 */
package component.jfreechart.tablechart.curvechart;

/**
 * 曲线面板的提示设置：是否显示提示消息、提示标签宽度、是否显示竖直轨迹线、是否可修改
 */
public class CurveMsg {
	// 是否显示提示消息
	private boolean showMsg;

	// 提示标签宽度，0 表示按曲线名称长度计算
	private int width;

	// 是否显示竖直轨迹线
	private boolean msgVerticalTraceLine;

	// 曲线是否可修改
	private boolean modify;

	public boolean isShowMsg() {
		return showMsg;
	}

	public void setShowMsg(boolean showMsg) {
		this.showMsg = showMsg;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isMsgVerticalTraceLine() {
		return msgVerticalTraceLine;
	}

	public void setMsgVerticalTraceLine(boolean msgVerticalTraceLine) {
		this.msgVerticalTraceLine = msgVerticalTraceLine;
	}

	public boolean isModify() {
		return modify;
	}

	public void setModify(boolean modify) {
		this.modify = modify;
	}
}
