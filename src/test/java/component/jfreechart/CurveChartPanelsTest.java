/*
 * Builds curve panels and FreeChartPanel charts from JFreeChart time-series and XY charts and
 * checks construction, painting, colours, mode switching and decimal rounding. Every test is
 * skipped on a headless display through the @Before assumption. Curve data comes from
 * ChartTableSyncTest.curves, and painting goes into an off-screen image so no window is needed.
 */
package component.jfreechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import component.jfreechart.tablechart.curvechart.BatchPointModifyPanel;
import component.jfreechart.tablechart.curvechart.BrowseMode;
import component.jfreechart.tablechart.curvechart.CurveChartPanel;
import component.jfreechart.tablechart.curvechart.CurvePanel;
import component.jfreechart.tablechart.curvechart.Tool;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import static component.jfreechart.tablechart.ChartTableSyncTest.curves;

public class CurveChartPanelsTest {

	@Before
	public void needsDisplay() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
	}

	/**
	 * Builds a one-series time chart of 96 one-minute points whose value equals its index; item i
	 * sits at hour i/60, minute i%60, so item 75 is at 01:15.
	 */
	private static JFreeChart timeChart() {
		TimeSeries series = new TimeSeries("t");
		for (int i = 0; i < 96; i++)
			series.add(new Minute(i % 60, i / 60, 1, 1, 2020), i);
		return ChartFactory.createTimeSeriesChart("t", "x", "y", new TimeSeriesCollection(series), true, true, false);
	}

	/**
	 * Sets sizes and lays out by hand, then paints into a 600x400 off-screen image, which
	 * exercises the paint path without showing a window.
	 */
	private static void paint(JPanel panel, CurveChartPanel chart) {
		panel.setSize(600, 400);
		panel.doLayout();
		chart.setSize(500, 300);
		chart.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	public void defaultDarkChartPaintsTicksAndTitleInWhite() {
		FreeChartPanel fc = new FreeChartPanel();
		fc.buildchart(new String[] { "c0" }, curves(1));
		// With no style argument the chart is expected to be dark, so axis tick labels and the
		// title are painted white.
		assertEquals(Color.WHITE, fc.getChartXYPlot().getDomainAxis().getTickLabelPaint());
		assertEquals(Color.WHITE, fc.getChartNumberAxis_RangeAxis().getTickLabelPaint());
		assertEquals(Color.WHITE, fc.getJFreeChart().getTitle().getPaint());
	}

	@Test
	public void batchDialogAfterRebuildWorksOnTheShownChart() {
		FreeChartPanel fc = new FreeChartPanel(1);
		fc.buildchart(new String[] { "c0", "c1" }, curves(2));
		// Batch mode is entered on the first chart, which the second buildchart replaces; the
		// dialog must then act on the chart that is now shown.
		fc.getCurvePanel().getCurveChartPanel().setBatchModifyMode();
		fc.buildchart(new String[] { "d0", "d1" }, curves(2));
		CurveChartPanel shown = fc.getCurvePanel().getCurveChartPanel();
		shown.setBatchModifyMode();
		BatchPointModifyPanel p = fc.getBatchModifyPanel();
		p.setDialog(new JDialog());
		((JButton) p.getSouthPanel().getComponent(2)).doClick(); // 取消
		assertTrue(shown.getManager().getModeManager().getCurrentMode() instanceof BrowseMode);
	}

	@Test
	public void timeSeriesPanelAfterAnXYPanelReadsItsOwnCurves() {
		XYSeries xy = new XYSeries("x");
		for (int i = 0; i < 96; i++)
			xy.add(i, 1000 + i);
		// An XY-chart panel is built first and thrown away; the later time-series panel must list
		// only its own single curve, not curves left over from the XY panel.
		new CurvePanel(ChartFactory.createXYLineChart("xy", "x", "y", new XYSeriesCollection(xy),
				PlotOrientation.VERTICAL, true, true, false), null, true, 0);
		CurvePanel panel = new CurvePanel(timeChart(), null, true);
		assertEquals(1, panel.getV_Curve_Info().size());
	}

	@Test
	public void panelsBuiltWithoutACurvePanelArgumentConstructAndPaint() {
		CurvePanel[] panels = { new CurvePanel(timeChart(), true, null),
				new CurvePanel(timeChart(), true, true, true, true, true, null),
				new CurvePanel(timeChart(), 600, 400, 300, 200, 1024, 768, true, true, true, true, true, true, null) };
		for (CurvePanel panel : panels) {
			// Each of the three constructor forms must link its chart panel back to the owning
			// CurvePanel even though the last argument is null.
			assertSame(panel, panel.getCurveChartPanel().getCurvePanel());
			paint(panel, panel.getCurveChartPanel());
		}
		CurveChartPanel chartOnly = new CurveChartPanel(timeChart());
		JPanel holder = new JPanel();
		holder.add(chartOnly);
		paint(holder, chartOnly);
	}

	@Test
	public void panelsFromChartAndMessageConstruct() {
		XYSeries xy = new XYSeries("x");
		xy.add(0, 1);
		CurvePanel[] panels = { new CurvePanel(timeChart(), null),
				new CurvePanel(ChartFactory.createXYLineChart("xy", "x", "y", new XYSeriesCollection(xy),
						PlotOrientation.VERTICAL, true, true, false), null, 0) };
		for (CurvePanel panel : panels)
			assertTrue(panel.getCurveChartPanel().getManager().getModeManager().getCurrentMode() instanceof BrowseMode);
	}

	@Test
	public void changeDecKeepsTheAskedDecimals() {
		// "3.456" rounded with the pattern "#0.00" gives 3.46, compared exactly.
		assertEquals(3.46, Tool.changeDec("3.456", "#0.00"), 0);
	}
}
