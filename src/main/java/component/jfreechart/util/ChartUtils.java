/*
 * Static helpers that restyle an XYPlot in place: the domain axis keeps a colored line and ticks
 * but loses its vertical grid lines, and the range axis shows no line or ticks, only horizontal
 * grid lines. The two touch separate axis and gridline settings, so they can be applied in either
 * order.
 */
package component.jfreechart.util;

import java.awt.BasicStroke;
import java.awt.Color;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;

/**
 * 曲线图坐标轴与网格线的统一样式
 */
public class ChartUtils {

	// 坐标轴颜色
	private static final Color AXIS_COLOR = new Color(31, 121, 170);

	// 网格线颜色
	private static final Color GRID_COLOR = Color.LIGHT_GRAY;

	/**
	 * X轴：轴线与刻度着色，不画竖直网格线
	 */
	public static void setXY_XAxis(XYPlot plot) {
		ValueAxis axis = plot.getDomainAxis();
		axis.setAxisLinePaint(AXIS_COLOR);
		axis.setTickMarkPaint(AXIS_COLOR);
		plot.setDomainGridlinesVisible(false);
	}

	/**
	 * Y轴：隐藏轴线与刻度，只保留水平网格线
	 */
	public static void setXY_YAxis(XYPlot plot) {
		ValueAxis axis = plot.getRangeAxis();
		axis.setAxisLineVisible(false);
		axis.setTickMarksVisible(false);
		plot.setRangeGridlinesVisible(true);
		plot.setRangeGridlinePaint(GRID_COLOR);
		// Replaces whatever gridline stroke the plot had with a solid line of width 1.
		plot.setRangeGridlineStroke(new BasicStroke(1.0f));
	}
}
