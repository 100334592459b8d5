/*
 * Builds a JFreeChart line chart for the curve panel, with a date axis for x and a number axis for
 * y.
 */
package component.jfreechart.tablechart.curvechart;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.urls.StandardXYURLGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * 创建曲线面板使用的时间曲线图
 */
public class CurveChartFactory {

	/**
	 * 时间轴为X轴、数值轴为Y轴的折线图。填充的点标记可修改的曲线，
	 * 曲线默认可修改，所以各曲线的点先设为填充。
	 */
	public static JFreeChart createTimeSeriesChart(String title,
			String timeAxisLabel, String valueAxisLabel, XYDataset dataset,
			boolean legend, boolean tooltips, boolean urls) {
		DateAxis timeAxis = new DateAxis(timeAxisLabel);
		// A 2% margin at each end of the time axis keeps the first and last points off the plot
		// edges.
		timeAxis.setLowerMargin(0.02);
		timeAxis.setUpperMargin(0.02);
		NumberAxis valueAxis = new NumberAxis(valueAxisLabel);
		// The range fits the data rather than being stretched to include zero.
		valueAxis.setAutoRangeIncludesZero(false);

		// Lines are drawn and shapes are off by default.
		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(true, false);
		if (tooltips) {
			renderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		// A null dataset skips the loop and gives an empty plot.
		for (int i = 0; dataset != null && i < dataset.getSeriesCount(); i++) {
			// Fill is set only for series that exist now; series added later get the renderer's
			// default.
			renderer.setSeriesShapesFilled(i, true);
		}
		XYPlot plot = new XYPlot(dataset, timeAxis, valueAxis, renderer);
		// The title uses the default title font, and the legend follows the flag.
		return new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, plot, legend);
	}
}
