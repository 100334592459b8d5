/*
 * Per-curve record that pairs a curve's name, index and color with the two labels showing its name
 * and current value. setVisible switches the labels, while mes_visible separately remembers
 * whether the tip should be shown; nothing in this class ties the two together.
 */
package component.jfreechart.tablechart.curvechart;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * 一条曲线的提示信息：曲线名称标签与数值标签
 */
public class CueMsg {
	// 曲线名称
	private String sKey;

	// 曲线在数据集中的索引
	private int iCurveIndex;

	// 当前点的索引
	private int iSpotIndex;

	// 曲线颜色
	private Color curveFg;

	// 当前值
	private String sValue;

	private JLabel labelMsg;

	private JLabel labelValue;

	// 提示是否可见（由曲线选择框控制）
	private boolean mes_visible = true;

	/**
	 * The labels are passed in and kept, not created here, so the caller decides where they are
	 * placed.
	 */
	public CueMsg(String sKey, int iCurveIndex, int iSpotIndex, Color curveFg,
			String sValue, JLabel labelMsg, JLabel labelValue) {
		this.sKey = sKey;
		this.iCurveIndex = iCurveIndex;
		this.iSpotIndex = iSpotIndex;
		this.curveFg = curveFg;
		this.sValue = sValue;
		this.labelMsg = labelMsg;
		this.labelValue = labelValue;
	}

	public JLabel getLabelMsg() {
		return labelMsg;
	}

	public JLabel getLabelValue() {
		return labelValue;
	}

	public String getSKey() {
		return sKey;
	}

	public Color getCurveFg() {
		return curveFg;
	}

	public void setCurveFg(Color curveFg) {
		this.curveFg = curveFg;
	}

	public int getICurveIndex() {
		return iCurveIndex;
	}

	/**
	 * 显示或隐藏名称标签和数值标签
	 */
	public void setVisible(boolean visible) {
		// Both labels always change visibility together.
		labelMsg.setVisible(visible);
		labelValue.setVisible(visible);
	}

	public boolean isMes_visible() {
		return mes_visible;
	}

	public void setMes_visible(boolean mes_visible) {
		this.mes_visible = mes_visible;
	}
}
