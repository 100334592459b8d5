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

	private JLabel lableMsg;

	private JLabel lableValue;

	// 提示是否可见（由曲线选择框控制）
	private boolean mes_visable = true;

	public CueMsg(String sKey, int iCurveIndex, int iSpotIndex, Color curveFg,
			String sValue, JLabel lableMsg, JLabel lableValue) {
		this.sKey = sKey;
		this.iCurveIndex = iCurveIndex;
		this.iSpotIndex = iSpotIndex;
		this.curveFg = curveFg;
		this.sValue = sValue;
		this.lableMsg = lableMsg;
		this.lableValue = lableValue;
	}

	public JLabel getLableMsg() {
		return lableMsg;
	}

	public JLabel getLableValue() {
		return lableValue;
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
		lableMsg.setVisible(visible);
		lableValue.setVisible(visible);
	}

	public boolean isMes_visable() {
		return mes_visable;
	}

	public void setMes_visable(boolean mes_visable) {
		this.mes_visable = mes_visable;
	}
}
