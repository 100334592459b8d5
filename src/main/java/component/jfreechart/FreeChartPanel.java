/*
 * Shows one or more time-based or index-based curves in a scroll pane, building a new JFreeChart
 * and CurvePanel each time a buildchart overload is called. Each buildchart call runs the same
 * chain: createDataset turns lists of point Vectors into JFreeChart datasets, createTimeSeries
 * places each value on a time axis, createChart styles the chart and sets the range bounds, and
 * createChartPanel wraps it in a CurvePanel that becomes the viewport view. The constructors call
 * initialize, which builds an empty chart first, so chart, plot, curvePanel and curveMsg are
 * filled before setCurveProperties and setStyle read them. Labels, titles and the time-period
 * fields are read only while a chart is being built, so they must be set before buildchart. The
 * curve accessors read and update the series of the chart currently shown.
 */
package component.jfreechart;

import component.jfreechart.tablechart.WuluChartAndTablePanel;
import component.jfreechart.tablechart.curvechart.BatchPointModifyPanel;
import component.jfreechart.tablechart.curvechart.CurveChartFactory;
import component.jfreechart.tablechart.curvechart.CurveInfo;
import component.jfreechart.tablechart.curvechart.CurveMsg;
import component.jfreechart.tablechart.curvechart.CurvePanel;
import component.jfreechart.tablechart.curvechart.SaveEvent;
import component.jfreechart.tablechart.curvechart.SaveListener;
import component.jfreechart.util.ChartUtils;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;
import org.jfree.util.ShapeUtilities;

/**
 * Freechart panel.
 * 
 * @see CurvePanel
 */
public class FreeChartPanel extends JPanel implements SaveListener {

	/**
	 * Created lazily by getJScrollPane during initialize; every buildchart overload calls
	 * setViewportView on it, so it must exist before any build.
	 */
	private JScrollPane jScrollPane = null;

	/**
	 * Passed as the chart title by both time-series createChart methods; setCurvename also changes
	 * the title of the chart already shown.
	 */
	private String curvename = "曲线";

	/**
	 * Read only when a time-series chart is created, so a later setXlabel affects only the next
	 * build.
	 */
	private String xlabel = "";

	private String ylabel = "";

	/**
	 * Holds the panel that the last createChartPanel call returned; setCurvePanelPreferredSize
	 * resizes it in place.
	 */
	private JPanel chartPanel;

	/**
	 * Only stored and returned here; no chart-building code reads it.
	 */
	private boolean isAxisFixed = false;
	
	/**
	 * Overwritten by each time-series createChart with the data maximum times 1.5 (or 1.3 on the
	 * secondary axis), so setUpperBound holds only until the next build.
	 */
	private double upperBound;

	/**
	 * Overwritten by each time-series createChart from the data minimum; the setter changes only
	 * this field, not the axis.
	 */
	private double lowerBound;

	/**
	 * Built only when hasTitle is true at initialize time; it holds titleLabel on a left-aligned
	 * row.
	 */
	private JPanel northPanel = null;

	private JLabel titleLabel = null;

	private String title = "曲线   ";

	/**
	 * Used as the title row's background; selectColor is only stored.
	 */
	private Color backgroundColor;

	private Color selectColor;

	/**
	 * Read once, by getJPanel during initialize, so it takes effect only when it is passed to a
	 * constructor.
	 */
	private boolean hasTitle = false;

	/**
	 * Replaced by each createChartPanel call; setStyle and setCurvename work on whichever chart
	 * was built last.
	 */
	private JFreeChart chart;

	/**
	 * Replaced on each build; nearly every accessor below reads the current chart through this
	 * panel's CurveChartPanel.
	 */
	CurvePanel curvePanel;

	private WuluChartAndTablePanel surfaceAndTablePanel = null;

	/**
	 * The editable flag. if set false, the panel can't do the double-clicking
	 * modifying to the picture.
	 */
	private boolean isEditable = true;

	/**
	 * Applied to each new CurvePanel except the one built by the complexyaxis overload that takes
	 * start_second.
	 */
	private Dimension curvePanelPreferredSize = new Dimension(500, 300);

    /**
     * When true, the secondary range axis of a two-dataset chart is held at 49.75 to 50.25 instead
     * of being fitted to the data.
     */
    boolean isMaxMinfixed = false;

	/**
	 * Leaves bg at 0, so setCurveProperties applies the dark style.
	 */
	public FreeChartPanel() {
		super();
		initialize();
	}

	/**
	 * bg 1 selects the white style in setCurveProperties; any other value gives the dark style.
	 */
	public FreeChartPanel(int bg) {
		super();
		this.bg = bg;
		initialize();
	}

	/**
	 * @param isEditable
	 *            if isEditable is true, it is editable. if set false, the panel
	 *            can't do the double-clicking modifying to the picture.
	 */
	public FreeChartPanel(boolean isEditable) {
		// The fields are assigned before initialize because initialize builds and styles the first
		// chart using them.
		super();
		this.isEditable = isEditable;
		initialize();
	}

	/**
	 * @param isEditable
	 *            if isEditable is true, it is editable. if set false, the panel
	 *            can't do the double-clicking modifying to the picture.
	 */
	public FreeChartPanel(boolean isEditable, boolean isMaxMinfixed) {
		super();
		this.isEditable = isEditable;
		this.isMaxMinfixed = isMaxMinfixed;
		initialize();
	}

	/**
	 * selectColor is kept in a field but nothing in this class reads it.
	 */
	public FreeChartPanel(Color backgroundColor, Color selectColor) {
		super();
		this.backgroundColor = backgroundColor;
		this.selectColor = selectColor;
		initialize();
	}

	/**
	 * With hasTitle true, getJPanel puts a label showing title above the chart.
	 */
	public FreeChartPanel(Color backgroundColor, Color selectColor,
			boolean hasTitle, String title) {
		super();
		this.backgroundColor = backgroundColor;
		this.selectColor = selectColor;
		this.hasTitle = hasTitle;
		this.title = title;
		initialize();
	}

	/**
	 * @param isEditable
	 *            if isEditable is true, it is editable. if set false, the panel
	 *            can't do the double-clicking modifying to the picture.
	 */
	public FreeChartPanel(Color backgroundColor, Color selectColor,
			boolean isEditable) {
		super();
		this.backgroundColor = backgroundColor;
		this.selectColor = selectColor;
		this.isEditable = isEditable;
		initialize();
	}

	/**
	 * @param isEditable
	 *            if isEditable is true, it is editable. if set false, the panel
	 *            can't do the double-clicking modifying to the picture.
	 */
	public FreeChartPanel(Color backgroundColor, Color selectColor,
			boolean hasTitle, String title, boolean isEditable) {
		super();
		this.backgroundColor = backgroundColor;
		this.selectColor = selectColor;
		this.hasTitle = hasTitle;
		this.title = title;
		this.isEditable = isEditable;
		initialize();
	}

	/**
	 * The order matters: getJPanel builds the scroll pane and the empty chart, which sets chart,
	 * plot, curvePanel and curveMsg. setCurveProperties and setStyle then read those fields and
	 * would throw a NullPointerException if they ran first.
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		this.add(getJPanel(), BorderLayout.CENTER);
		this.setCurveProperties();
		setStyle();
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane() {
		// The empty chart is built here only so that the state fields exist; the viewport is then
		// cleared, so nothing shows until a buildchart call sets a view.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// With empty arrays createDataset adds no series, so createChart's min/max loop never
			// runs and the bounds stay at their starting values.
			this.chartPanel = createChartPanel(new String[] {}, new ArrayList());// Empty
			this.jScrollPane.add(this.chartPanel);
			this.jScrollPane.setViewportView(null);
			// Gives the empty scroll area a black background until a chart fills it.
			this.jScrollPane.getViewport().setBackground(Color.black);
			
		}
		return jScrollPane;
	}

	/**
	 * Names of the last series built through a String[] overload; createChart reads them to pick
	 * the green colour. The String[][] and symbol-axis overloads leave the earlier value in place.
	 */
	public String[] timeSeries = null;
	/**
	 * The name array is stored before the chart is built because createChart reads the field to
	 * pick the "历史" colour. The other overloads do not add a save listener or reapply the style.
	 */
	public void buildchart(String[] timeSeries, ArrayList data) {
		this.timeSeries = timeSeries;
		// The new CurvePanel replaces curvePanel and chart, so any panel or chart reference taken
		// before this call is stale afterwards.
		this.chartPanel = createChartPanel(timeSeries, data);
		jScrollPane.setViewportView(chartPanel);
		// Turns on the horizontal-axis trace line on the new chart panel; each overload repeats
		// this because the panel is new.
		curvePanel.getCurveChartPanel().setHorizontalAxisTrace(true);
		// Registers this object for save events from the new chart panel; save_ActionPerformed
		// receives them.
		curvePanel.getCurveChartPanel().addSaveListener(this);
		// Restyles the new chart; setCurveProperties ends by turning auto range back on, so the
		// bounds createChart set do not hold.
		this.setCurveProperties();				
		this.setStyle();
	}

	public void buildchart(String[] timeSeries, ArrayList data,
			boolean isrepaint) {
		this.timeSeries = timeSeries;
		// isrepaint is passed to the CurvePanel constructor; this overload skips setStyle, so the
		// chart keeps its createChart styling apart from setCurveProperties.
		this.chartPanel = createChartPanel(timeSeries, data, isrepaint);
		jScrollPane.setViewportView(chartPanel);
		curvePanel.getCurveChartPanel().setHorizontalAxisTrace(true);
		this.setCurveProperties();
	}
	public void buildchart(String[][] timeSeries, ArrayList data,
			boolean complexyaxis, boolean isCurveHideable, Object curr_date,
			String datatype, int interval) {
		// curr_date must be a Date or null, or the cast throws ClassCastException; null makes
		// createTimeSeries use the minute-based layout.
		this.chartPanel = createChartPanel(timeSeries, data, complexyaxis,
				isCurveHideable, (Date) curr_date, datatype, interval);
		jScrollPane.setViewportView(chartPanel);
		curvePanel.getCurveChartPanel().setHorizontalAxisTrace(true);
        this.setCurveProperties();
	}

	public void buildchart(String[][] timeSeries, ArrayList data,
			boolean complexyaxis, boolean isCurveHideable, Date curr_date) {
		// Each element of data is one group of series; group 0 goes on the left axis and group 1
		// on a second, right-hand axis.
		this.chartPanel = createChartPanel(timeSeries, data, complexyaxis,
				isCurveHideable, curr_date);
		jScrollPane.setViewportView(chartPanel);
		curvePanel.getCurveChartPanel().setHorizontalAxisTrace(true);
        this.setCurveProperties();
	}

	public void buildchart(String[] timeSeries, ArrayList data, Date curr_date,
			int start_second) {
		this.timeSeries = timeSeries;
		// Each series is placed one second per point, starting one minute before curr_date.
		this.chartPanel = createChartPanel(timeSeries, data, curr_date, start_second);
		jScrollPane.setViewportView(chartPanel);
		curvePanel.getCurveChartPanel().setHorizontalAxisTrace(true);
        this.setCurveProperties();
	}

	public void buildchart(String[] timeSeries, ArrayList data, Date curr_date,
			int start_second, boolean complexyaxis) {
		this.timeSeries = timeSeries;
		// Every group in data takes its series names from the same flat timeSeries array, by
		// position within the group.
		this.chartPanel = createChartPanel(timeSeries, data, curr_date, start_second,
				complexyaxis);
		jScrollPane.setViewportView(chartPanel);
		curvePanel.getCurveChartPanel().setHorizontalAxisTrace(true);
        this.setCurveProperties();
	}

	public void buildchart(String[] timeSeries, ArrayList data, String[] xAxis) {
		// The x values are point indices, and xAxis[j] labels point j on a SymbolAxis; this path
		// does not go through the time-series createChart.
		this.chartPanel = createChartPanel(timeSeries, data, xAxis);
		jScrollPane.setViewportView(chartPanel);
		curvePanel.getCurveChartPanel().setHorizontalAxisTrace(true);
		curvePanel.getCurveChartPanel().addSaveListener(this);
        this.setCurveProperties();
	}

	public void buildchart(String[] timeSeries, ArrayList data, String[] xAxis,
			String[] yAxis) {
		// Both axes are symbolic, so y values act as indices into yAxis for the tick labels.
		this.chartPanel = createChartPanel(timeSeries, data, xAxis, yAxis);
		jScrollPane.setViewportView(chartPanel);
		curvePanel.getCurveChartPanel().setHorizontalAxisTrace(true);
		curvePanel.getCurveChartPanel().addSaveListener(this);
        this.setCurveProperties();
	}

	/**
	 * 创建数据集. Each element of seriesData is a Vector of points, each point a
	 * Vector whose first element is the value.
	 * 
	 * @param timeSeries
	 * @param seriesData
	 * 
	 * @return XYDataset
	 */
	public XYDataset createDataset(String[] timeSeries, ArrayList seriesData) {
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		for (int i = 0; i < seriesData.size(); i++) {
			Vector data = (Vector) seriesData.get(i);
			// Empty point lists are skipped, but names are still taken by position, so
			// timeSeries[i] always names seriesData[i].
			if (data.size() != 0) {
				TimeSeries series = createTimeSeries(timeSeries[i], data);
				dataset.addSeries(series);
			}
		}
		return dataset;
	}

	/**
	 * Builds one collection per entry of seriesData. Entry k is a list of point Vectors named by
	 * timeSeries[k][i]. Null entries are skipped here but not in the overload that takes datatype
	 * and interval. complexyaxis is not read.
	 */
	private XYDataset[] createDataset(String[][] timeSeries, ArrayList seriesData,
			boolean complexyaxis, Date curr_date) {
		// One collection per group; createChart(XYDataset[]) draws only the first two, on the left
		// and right range axes.
		TimeSeriesCollection[] dataset = new TimeSeriesCollection[seriesData.size()];
		for(int k = 0; k < seriesData.size(); k++) {
			dataset[k] = new TimeSeriesCollection();
			ArrayList seriesList = (ArrayList)seriesData.get(k);
			for (int i = 0; i < seriesList.size(); i++) {
				Vector data = (Vector) seriesList.get(i);
				if(data == null)
					continue;

				if (data.size() != 0) {
					TimeSeries series = null;
					// A non-null curr_date places points one second apart starting one minute
					// before it; null uses the minute layout of createTimeSeries(name, data).
					if (curr_date != null)
						series = createTimeSeries(timeSeries[k][i], data, curr_date, 0);
						
					else
						series = createTimeSeries(timeSeries[k][i], data);

					dataset[k].addSeries(series);
				}
			}
			
		}
			
		return dataset;
	}

	private XYDataset[] createDataset(String[][] timeSeries, ArrayList seriesData,
			boolean complexyaxis, Date curr_date, String datatype, int interval) {
		TimeSeriesCollection[] dataset = new TimeSeriesCollection[seriesData.size()];
		for(int k = 0; k < seriesData.size(); k++) {
			dataset[k] = new TimeSeriesCollection();
			ArrayList seriesList = (ArrayList)seriesData.get(k);
			for (int i = 0; i < seriesList.size(); i++) {
				Vector data = (Vector) seriesList.get(i);
				if (data.size() != 0) {
					TimeSeries series = null;
					// Points are stepped from curr_date by interval seconds or minutes according
					// to datatype; a null curr_date falls back to the minute layout.
					if (curr_date != null)
						series = createTimeSeries(timeSeries[k][i], data, curr_date, 0,
								datatype, interval);
					else
						series = createTimeSeries(timeSeries[k][i], data);
	
					dataset[k].addSeries(series);
				}
			}
		}
			
		return dataset;
	}

	/**
	 * Every non-empty list becomes a per-second series starting one minute before curr_date, with
	 * at most 180 points.
	 */
	private XYDataset createDataset(String[] timeSeries, ArrayList seriesData,
			Date curr_date, int start_second) {
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		for (int i = 0; i < seriesData.size(); i++) {
			Vector data = (Vector) seriesData.get(i);
			if (data.size() != 0) {
				TimeSeries series = createTimeSeries(timeSeries[i], data, curr_date, start_second);
				dataset.addSeries(series);
			}
		}
		return dataset;
	}

	private XYDataset[] createDataset(String[] timeSeries, ArrayList seriesData,
			Date curr_date, int start_second, boolean complexyaxis) {
		TimeSeriesCollection[] dataset = new TimeSeriesCollection[seriesData.size()];
		for(int k = 0; k < seriesData.size(); k++) {
			dataset[k] = new TimeSeriesCollection();
			ArrayList seriesList = (ArrayList)seriesData.get(k);
			for (int i = 0; i < seriesList.size(); i++) {
				Vector data = (Vector) seriesList.get(i);
				if (data.size() != 0) {
					// curr_date and start_second are not read here, so these series use the minute
					// layout of createTimeSeries(name, data).
					TimeSeries series = createTimeSeries(timeSeries[i], data);
					dataset[k].addSeries(series);
				}
			}
		}
		return dataset;
	}

	/**
	 * 创建XY坐标系数据集
	 * 
	 * @param timeSeries
	 *            timeSeries
	 * @param seriesData
	 *            data
	 * 
	 * @return XYDataset
	 */
	public XYDataset createDataset(String[] timeSeries, ArrayList seriesData,
			boolean isXYSeriesCollection) {
		// Each element must be a Double because it is cast, unlike the time-series paths, which
		// parse strings; x is the point's position, 0, 1, 2 and so on.
		if (isXYSeriesCollection) {
			XYSeriesCollection dataset = new XYSeriesCollection();
			for (int i = 0; i < seriesData.size(); i++) {
				XYSeries series = new XYSeries(timeSeries[i]);
				Vector data = (Vector) seriesData.get(i);
				for (int j = 0; j < data.size(); j++)
					series.add(j, (Double) data.elementAt(j));
				dataset.addSeries(series);
			}
			return dataset;
		}
		// Both callers pass true, so the null return is reached only if a new caller passes false.
		return null;
	}

	/**
	 * Chooses a time layout for the points. With customsetRegularTimePeriod it uses the configured
	 * period and interval, either a fixed grid or times read from each point. Otherwise it infers
	 * the spacing from the point count. Each point is a Vector with its value at index 0.
	 */
	private TimeSeries createTimeSeries(String seriesName, Vector data) {
		TimeSeries series = null;
		if (customsetRegularTimePeriod) {
			series = new TimeSeries(seriesName, regulartimeperiod.getClass());
			// Points per hour; an interval of 15 gives 4 and 5 gives 12. An interval of 0 throws
			// ArithmeticException here, and one above 60 gives 0, which makes the division below
			// throw.
			int itemcountperhour = 60/timeperiodinterval;
			// Fixed grid: point i*per+j goes to hour i at minute interval*(j+1). With interval 15,
			// index 5 is i=1, j=1, so 01:30. Points after the last full hour are dropped because
			// data.size()/per rounds down.
			if(regulartimeperiod instanceof Minute && !this.timeperioddomainaxisflexible
					&& data != null && data.size() != 0) {
				for(int i = 0; i < data.size() / itemcountperhour; i++) {

					for(int j = 0; j < itemcountperhour; j++) {
						Vector point = (Vector) data.get(i * itemcountperhour + j);
						// Null or blank values are skipped, leaving a gap; the other paths parse
						// every value and throw NumberFormatException on a blank.
						if(point.size() > 0 && point.get(0) != null && !point.get(0).toString().trim().equals("")) {
							float value = Float.parseFloat(point.get(0).toString());
							series.add(new Minute(this.timeperiodinterval * (j + 1), new Hour(i, new Day())), value);
						}
					}
					
				}
			}	
			// Flexible mode: each point also carries a date-time string at index 1, read at fixed
			// character positions (0-4, 5-7, 8-10, 11-13, 14-16). Only the parsed hour and minute
			// are read back, and the point is placed at that time on today's Day.
			if(timeperioddomainaxisflexible && data != null && data.size() != 0) {
				for(int i = 0; i < data.size(); i++) {
					Vector point = (Vector) data.get(i);
					String datetime = point.get(1).toString();
					Date time = new Date();
					time.setYear(Integer.parseInt(datetime.substring(0, 4)));
					time.setMonth(Integer.parseInt(datetime.substring(5, 7)));
					time.setDate(Integer.parseInt(datetime.substring(8, 10)) - 1);
					time.setHours(Integer.parseInt(datetime.substring(11, 13)));
					time.setMinutes(Integer.parseInt(datetime.substring(14, 16)));
					float value = Float.parseFloat(point.get(0).toString());
					series.add(new Minute(time.getMinutes(), new Hour(time.getHours(), new Day())), value);
				}
				return series;
			}			
		} else {
			// Default layout, chosen by point count: under 100 points gives four per hour, 100 to
			// 999 gives twelve per hour, and 1000 or more gives one per minute. Each branch parses
			// the values without checking them.
			series = new TimeSeries(seriesName, Minute.class);
			
			// Groups of four fill minutes 15, 30, 45 and 60 of hour i. With 96 points, index 37 =
			// 9*4+1 falls at 09:30. A trailing partial group is dropped, so with 98 points the
			// last two are ignored.
			if (data.size() != 0 && data.size() < 100) { // one quarter one value
				for (int i = 0; i < data.size() / 4; i++) {
					Vector point1 = (Vector) data.get(i * 4);
					float value1 = Float.parseFloat(point1.get(0).toString());
					Vector point2 = (Vector) data.get(i * 4 + 1);
					float value2 = Float.parseFloat(point2.get(0).toString());
					Vector point3 = (Vector) data.get(i * 4 + 2);
					float value3 = Float.parseFloat(point3.get(0).toString());
					Vector point4 = (Vector) data.get(i * 4 + 3);
					float value4 = Float.parseFloat(point4.get(0).toString());
					series.add(new Minute(15, new Hour(i, new Day())), value1);
					series.add(new Minute(30, new Hour(i, new Day())), value2);
					series.add(new Minute(45, new Hour(i, new Day())), value3);
					series.add(new Minute(60, new Hour(i, new Day())), value4);
				}
			}
			// Groups of twelve fill minutes 0 to 55 of hour i in 5-minute steps; with 288 points,
			// index 30 = 2*12+6 falls at 02:30. Leftover points past the last full group are
			// ignored.
			if (data.size() != 0 && data.size() >= 100 && data.size() < 1000) { // one value per 5 minutes
				for (int i = 0; i < data.size() / 12; i++) {
					Vector point1 = (Vector) data.get(i * 12);
					float value1 = Float.parseFloat(point1.get(0).toString());
					Vector point2 = (Vector) data.get(i * 12 + 1);
					float value2 = Float.parseFloat(point2.get(0).toString());
					Vector point3 = (Vector) data.get(i * 12 + 2);
					float value3 = Float.parseFloat(point3.get(0).toString());
					Vector point4 = (Vector) data.get(i * 12 + 3);
					float value4 = Float.parseFloat(point4.get(0).toString());
					Vector point5 = (Vector) data.get(i * 12 + 4);
					float value5 = Float.parseFloat(point5.get(0).toString());
					Vector point6 = (Vector) data.get(i * 12 + 5);
					float value6 = Float.parseFloat(point6.get(0).toString());
					Vector point7 = (Vector) data.get(i * 12 + 6);
					float value7 = Float.parseFloat(point7.get(0).toString());
					Vector point8 = (Vector) data.get(i * 12 + 7);
					float value8 = Float.parseFloat(point8.get(0).toString());
					Vector point9 = (Vector) data.get(i * 12 + 8);
					float value9 = Float.parseFloat(point9.get(0).toString());
					Vector point10 = (Vector) data.get(i * 12 + 9);
					float value10 = Float.parseFloat(point10.get(0).toString());
					Vector point11 = (Vector) data.get(i * 12 + 10);
					float value11 = Float.parseFloat(point11.get(0).toString());
					Vector point12 = (Vector) data.get(i * 12 + 11);
					float value12 = Float.parseFloat(point12.get(0).toString());

					series.add(new Minute(0, new Hour(i, new Day())), value1);
					series.add(new Minute(5, new Hour(i, new Day())), value2);
					series.add(new Minute(10, new Hour(i, new Day())), value3);
					series.add(new Minute(15, new Hour(i, new Day())), value4);
					series.add(new Minute(20, new Hour(i, new Day())), value5);
					series.add(new Minute(25, new Hour(i, new Day())), value6);
					series.add(new Minute(30, new Hour(i, new Day())), value7);
					series.add(new Minute(35, new Hour(i, new Day())), value8);
					series.add(new Minute(40, new Hour(i, new Day())), value9);
					series.add(new Minute(45, new Hour(i, new Day())), value10);
					series.add(new Minute(50, new Hour(i, new Day())), value11);
					series.add(new Minute(55, new Hour(i, new Day())), value12);
				}
			}
			if (data.size() != 0 && data.size() >= 1000) { // one minute one value
				Date dayStart = new Date();
				dayStart.setHours(0);
				dayStart.setMinutes(0);
				dayStart.setSeconds(0);
				for (int i = 0; i < data.size(); i++) {
					Vector point = (Vector) data.get(i);
					float value = Float.parseFloat(point.get(0).toString());
					// Minute index i becomes hour i / 60 and minute i % 60. For example i = 75
					// gives 01:15. Hour must be under 24, so more than 1440 points throws.
					// dayStart is set above but is never read.
					series.add(new Minute(i % 60, new Hour(i / 60, new Day())),
							value);
				}
				return series;
			}
		}
		return series;
	}

	private TimeSeries createTimeSeries(String seriesName, Vector data,
			Date curr_date, int start_second, String datatype, int interval) {
		// Points are spaced interval units from curr_date. For example datatype "S" with interval
		// 5 puts point 3 at curr_date plus 15 seconds. The comparison ignores case, a datatype
		// other than S or M returns an empty series, and a null datatype or curr_date throws.
		TimeSeries series = new TimeSeries(seriesName, Second.class);
		if (datatype.toUpperCase().equals("S")) { // second
			for (int i = 0; i < data.size(); i++) {
				Vector point = (Vector) data.get(i);
				float value = Float.parseFloat(point.get(0).toString());
				Date time = new Date(curr_date.getTime() + 1000 * i * interval);
				series.add(new Second(time), value);
			}
		}
		if (datatype.toUpperCase().equals("M")) { // minute
			for (int i = 0; i < data.size(); i++) {
				Vector point = (Vector) data.get(i);
				float value = Float.parseFloat(point.get(0).toString());
				Date time = new Date(curr_date.getTime() + 1000 * i * 60
						* interval);
				series.add(new Minute(time), value);
			}
			return series;
		}
		return series;
	}

	private TimeSeries createTimeSeries(String seriesName, Vector data,
			Date curr_date, int start_second) {
		// Point i is stamped at start_date plus i seconds, and at most 180 points are used. For
		// example point 90 falls 30 seconds after curr_date; points past index 179 are ignored.
		TimeSeries series = new TimeSeries(seriesName, Second.class);

		// 从当前时间前一分钟开始，每秒一个点，最多三分钟
		Date start_date = new Date(curr_date.getTime() - 1000 * 60);
		Date end_date = new Date(curr_date.getSeconds() + 1000 * 60);
		if (end_date.getDate() > start_date.getDate()) {
			end_date = new Date(curr_date.getYear(), curr_date.getMonth(),
					curr_date.getDate(), 24, 0, 0);
		}
		int data_size = Math.min(60 * 3, data.size());
		for (int i = 0; i < data_size; i++) {
			Vector point = (Vector) data.get(i);
			float value = Float.parseFloat(point.get(0).toString());
			Date time = new Date(start_date.getTime() + 1000 * i);
			series.add(new Second(time), value);
		}
		return series;
	}

	/**
	 * create chart with XY series data. sample data set. <br>
	 * 
	 * <pre>
	 *     ...
	 *     XYDataset dataset = createDataset(timeSeries, data);
	 *     ...
	 * 
	 * 
	 *     X    Y    Y    Y
	 *     0    1    4    7
	 *     1    2    5    8
	 *     2    3    6    9
	 *     ...
	 * </pre>
	 * 
	 * Mainly from CurveChartFactory class.Add some options or do some
	 * modifications if necessary. .
	 * 
	 * @param dataset
	 * 
	 * @return Chart
	 */
	private JFreeChart createChart(XYDataset dataset) {
		// curvename, xlabel and ylabel are read at this moment, so changing them later (except
		// through setCurvename) has no effect on this chart.
		JFreeChart chart = CurveChartFactory.createTimeSeriesChart(curvename,
				xlabel, ylabel, dataset, true, true, false);
		// Stored in the field before the colouring loop below, which reaches the plot through
		// getChartXYPlot; assigning it later would make that loop read the previous chart's plot.
		plot = (XYPlot) chart.getPlot();
        
		// An 8-unit-on, 8-unit-off dash pattern. brokenLine has width 0, the thinnest line the
		// device can draw, and is used for the plot outline, which is then hidden. brokenLine1 has
		// width 2.
		float[] dashes = { 8f };
		BasicStroke brokenLine = new BasicStroke(0, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND, 0, dashes, 0);
		BasicStroke brokenLine1 = new BasicStroke(2, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND, 0, dashes, 0);
        plot.setDomainGridlineStroke( brokenLine1);

		plot.setOutlineStroke(brokenLine);
		plot.setOutlineVisible(false);
		plot.clearAnnotations();
		plot.clearDomainMarkers();
		plot.clearRangeMarkers();

		// 背景透明度
		plot.setBackgroundAlpha(0.01f);
		// 取消焦点线
		plot.setRangeCrosshairVisible(false);
		// 取消焦点线
		plot.setDomainCrosshairVisible(false);
		// 焦点线不锁定在数据点上
		plot.setDomainCrosshairLockedOnData(false);
		// 取消X轴网格
		plot.setDomainGridlinesVisible(false);
		// 设置线条的粗细
		BasicStroke thinLine = new BasicStroke(0.8f);
		NumberAxis axis = (NumberAxis) plot.getRangeAxis();// 左边的轴

        axis.setPositiveArrowVisible(true);
        // thinLine replaces this stroke a few lines below, so the range axis line is finally drawn
        // solid at 0.8.
        axis.setAxisLineStroke(brokenLine1);
        
        plot.getDomainAxis().setPositiveArrowVisible(true);
        plot.getDomainAxis().setAxisLineStroke(thinLine);
        plot.getRangeAxis().setAxisLineStroke(thinLine);
        
        // Optional fixed time window. It needs the domain axis to be a DateAxis and both dates set
        // through the setters before the build.
        if(this.settimeperioddomainaxisrange) {
        	DateAxis time = (DateAxis)plot.getDomainAxis();
        	time.setRange(this.timeperioddomainaxislower, this.timeperioddomainaxisupper);
        }

        plot.getDomainAxis().setLabel("时 间");
		// The cast holds for every caller because each passes a TimeSeriesCollection from a
		// time-based createDataset.
		TimeSeriesCollection seriesCollection = (TimeSeriesCollection) dataset;
		// Min and max start from 10000000 and 0 and are then widened. For values from 20 to 80
		// this gives a lower bound of 10 (half the minimum) and an upper bound of 120 (1.5 times
		// the maximum). A minimum of exactly 0 keeps the lower bound at 0.
		lowerBound = 10000000;
		upperBound = 0;
		XYItemRenderer r = plot.getRenderer();

		r.setBaseStroke(new BasicStroke(1));
		for (int cur_num = 0; cur_num < seriesCollection.getSeriesCount(); cur_num++) {
			TimeSeries series = seriesCollection.getSeries(cur_num);

			for (int i = 0; i < series.getItemCount(); i++) {
				if (lowerBound > series.getValue(i).floatValue())
					lowerBound = series.getValue(i).floatValue();
				if (upperBound < series.getValue(i).floatValue())
					upperBound = series.getValue(i).floatValue();
			}
		}
		upperBound = upperBound * 1.5;
		if (lowerBound == 0) {
			lowerBound = lowerBound * -0.5;
		} else
			lowerBound = lowerBound * 0.5;
		axis.setNumberFormatOverride(new DecimalFormat("#.##"));
		axis.setLowerBound(lowerBound);
		axis.setUpperBound(upperBound);

		// The ten palette colours cover series 0 to 9; any later series keep the renderer's
		// default paints.
		if (r instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer lineRenderer = (XYLineAndShapeRenderer) r;
			lineRenderer.setBaseShapesVisible(true);
			r.setSeriesPaint(0, CHART_COLORS[0]);
			r.setSeriesPaint(1, CHART_COLORS[1]);
			r.setSeriesPaint(2, CHART_COLORS[2]);
			r.setSeriesPaint(3, CHART_COLORS[3]);
			r.setSeriesPaint(4, CHART_COLORS[4]);
			r.setSeriesPaint(5, CHART_COLORS[5]);
			r.setSeriesPaint(6, CHART_COLORS[6]);
			r.setSeriesPaint(7, CHART_COLORS[7]);
			r.setSeriesPaint(8, CHART_COLORS[8]);
			r.setSeriesPaint(9, CHART_COLORS[9]);
		}
		// Series whose name contains "历史" are repainted green (0, 153, 68). The name is looked up
		// as timeSeries[j] by dataset series index, so timeSeries needs at least as many entries
		// as there are series.
		if (r instanceof XYLineAndShapeRenderer) {
			if (timeSeries != null) {
				for (int i = 0; i < getChartXYPlot().getDatasetCount(); i++) {
					XYItemRenderer renderer = getChartXYPlot().getRenderer(i);
					for (int j = 0; j < getChartXYPlot().getDataset(i)
							.getSeriesCount(); j++) {
						if (timeSeries[j].contains("历史")) {
							r.setSeriesPaint(j, new Color(0, 153, 68));
						}
					}
				}
			}
			// Turns on value labels for the first series only.
			r.setSeriesItemLabelsVisible(0, true);
		}
        // Sets the plot's top, left and right insets to 10 and the bottom to 0; false means no
        // change event is sent.
        plot.setInsets(new RectangleInsets(10, 10, 0, 10),false);
		
		return chart;
	}

	/**
	 * Only dataset[0] goes to the chart factory and sets the left axis bounds. dataset[1], if
	 * present, is attached on a second range axis, and any later entries are ignored. An empty
	 * array throws on dataset[0].
	 */
	private JFreeChart createChart(XYDataset[] dataset) {
		JFreeChart chart = CurveChartFactory.createTimeSeriesChart(curvename,
				xlabel, ylabel, dataset[0], true, true, false);

		// Assigned first for the same reason as in the single-dataset version: the colouring loops
		// read the plot through getChartXYPlot.
		plot = (XYPlot) chart.getPlot();

		// 背景色
		plot.setBackgroundPaint(Color.black);
		//设置网格竖线颜色
		plot.setDomainGridlinePaint(Color.gray);
		//设置网格横线颜色
		plot.setRangeGridlinePaint(Color.gray);

		// 默认是false
		plot.setDomainCrosshairVisible(true);

		plot.setRangeCrosshairVisible(true);

		// 图例边框颜色
		LegendTitle legend = chart.getLegend();
		// Draws a grey border around the legend.
		legend.setBorder(new BlockBorder(Color.gray));

		// 左边的轴
		NumberAxis axis = (NumberAxis) plot.getRangeAxis();
		axis.setLabel("出力值");
		axis.setNumberFormatOverride(new DecimalFormat("#.###"));
		// The left-axis bounds come from the first dataset only, using the same 1.5 and 0.5
		// factors as the single-dataset version.
		TimeSeriesCollection dataset1 = (TimeSeriesCollection) dataset[0];
		lowerBound = 10000000;
		upperBound = 0;
		XYItemRenderer r = plot.getRenderer();

		r.setBaseStroke(new BasicStroke(2));
		for (int cur_num = 0; cur_num < dataset1.getSeriesCount(); cur_num++) {
			TimeSeries series = dataset1.getSeries(cur_num);

			for (int i = 0; i < series.getItemCount(); i++) {
				if (lowerBound > series.getValue(i).floatValue())
					lowerBound = series.getValue(i).floatValue();
				if (upperBound < series.getValue(i).floatValue())
					upperBound = series.getValue(i).floatValue();
			}
		}
		upperBound = upperBound * 1.5;
		if (lowerBound == 0) {
			lowerBound = lowerBound * -0.5;
		} else
			lowerBound = lowerBound * 0.5;
		// Replaces the #.### formatter set above with the locale's default number format.
		axis.setNumberFormatOverride(NumberFormat.getInstance());
		axis.setLowerBound(lowerBound);
		axis.setUpperBound(upperBound);

		StandardXYItemRenderer renderer2 = null;
		if(r instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)r;
			renderer.setBaseShapesVisible(true);
			renderer.setBaseShapesFilled(true);
		}
		if (r instanceof XYLineAndShapeRenderer) {
			r.setSeriesPaint(0, CHART_COLORS[0]);
			r.setSeriesPaint(1, CHART_COLORS[1]);
			r.setSeriesPaint(2, CHART_COLORS[2]);
			r.setSeriesPaint(3, CHART_COLORS[3]);
			r.setSeriesPaint(4, CHART_COLORS[4]);
			r.setSeriesPaint(5, CHART_COLORS[5]);
			r.setSeriesPaint(6, CHART_COLORS[6]);
			r.setSeriesPaint(7, CHART_COLORS[7]);
			r.setSeriesPaint(8, CHART_COLORS[8]);
			r.setSeriesPaint(9, CHART_COLORS[9]);
		}
		// Runs before the secondary dataset is attached, so at this point only dataset 0's series
		// are checked.
		if (r instanceof XYLineAndShapeRenderer) {
			if (timeSeries != null) {
				for (int i = 0; i < getChartXYPlot().getDatasetCount(); i++) {
					XYItemRenderer renderer = getChartXYPlot().getRenderer(i);
					for (int j = 0; j < getChartXYPlot().getDataset(i)
							.getSeriesCount(); j++) {
						if (timeSeries[j].contains("历史")) {
							r.setSeriesPaint(j, new Color(0, 153, 68));
						}
					}
				}
			}
			r.setSeriesItemLabelsVisible(0, true);
		}
		// Dataset 1 is given its own axis and renderer; without mapDatasetToRangeAxis it would be
		// scaled against the left axis.
		if (dataset.length > 1) {
			plot.setDataset(1, dataset[1]);
			NumberAxis axis2 = new NumberAxis();
			plot.setRangeAxis(1, axis2);
			axis2.setNumberFormatOverride(new DecimalFormat("#.###"));
			plot.mapDatasetToRangeAxis(1, 1);//此语句是关键，将附加的dataset映射到附加的Y轴

			renderer2 = new StandardXYItemRenderer();
			plot.setRenderer(1, renderer2); //不将此语句附加renderre只是附加了数据，没有renderer

			lowerBound = 10000000;
			upperBound = 0;
			TimeSeriesCollection dataset2 = (TimeSeriesCollection) dataset[1];
			// Secondary axis bounds: the upper bound is 1.3 times the maximum and the lower bound
			// 0.7 times the minimum, so values from 10 to 50 give 7 to 65. A minimum of exactly 0
			// gives minus 20% of the upper bound, so 0 to 50 gives -13 to 65.
			if (!isMaxMinfixed) {
				for (int cur_num = 0; cur_num < dataset2.getSeriesCount(); cur_num++) {
					TimeSeries series = dataset2.getSeries(cur_num);

					for (int i = 0; i < series.getItemCount(); i++) {
						if (lowerBound > series.getValue(i).floatValue())
							lowerBound = series.getValue(i).floatValue();
						if (upperBound < series.getValue(i).floatValue())
							upperBound = series.getValue(i).floatValue();
					}
				}
				upperBound = upperBound * 1.3;

				if (lowerBound == 0) {
					lowerBound = -upperBound * 0.2;
				} else
					lowerBound = lowerBound * 0.7;
				axis2.setLowerBound(lowerBound);
				axis2.setUpperBound(upperBound);		
			}else{
			    axis2.setLowerBound(49.75);
			    axis2.setUpperBound(50.25);
			}
		}

		// renderer2 is non-null only when a second dataset was attached; its first six series get
		// fixed colours.
		if (renderer2 instanceof StandardXYItemRenderer) {
			renderer2.setSeriesPaint(0, Color.red);
 			renderer2.setSeriesPaint(1, Color.blue);
 			renderer2.setSeriesPaint(2, Color.cyan);
 			renderer2.setSeriesPaint(3, Color.magenta);
 			renderer2.setSeriesPaint(4, Color.pink);
 			renderer2.setSeriesPaint(5, Color.darkGray);
		}
		// Runs again after dataset 1 is attached, so the loop now also walks dataset 1's series
		// count; the paint still goes to the primary renderer r.
		if (r instanceof XYLineAndShapeRenderer) {
			if (timeSeries != null) {
				for (int i = 0; i < getChartXYPlot().getDatasetCount(); i++) {
					XYItemRenderer renderer = getChartXYPlot().getRenderer(i);
					for (int j = 0; j < getChartXYPlot().getDataset(i)
							.getSeriesCount(); j++) {
						if (timeSeries[j].contains("历史")) {
							r.setSeriesPaint(j, new Color(0, 153, 68));
						}
					}
				}
			}
			r.setSeriesItemLabelsVisible(0, true);
		}
		return chart;
	}

	/**
	 * The SymbolAxis shows xAxis[j] at x = j, which matches the point indices from
	 * createDataset(..., true). The axes are kept in static fields shared by all instances, and
	 * the title comes from chart_title rather than curvename.
	 */
	private JFreeChart createChart(XYDataset dataset, String[] xAxis) {
		this.symbolXAxis = new SymbolAxis(xAxisLabel, xAxis);
		this.symbolXAxis.setGridBandsVisible(false);
		NumberAxis numberAxis = new NumberAxis(yAxisLabel);
		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(
				true, true);

		JFreeChart xyChart = ChartFactory.createXYLineChart(
				this.chart_title, xAxisLabel, yAxisLabel, dataset,
				PlotOrientation.VERTICAL, true, true, false);
		XYPlot xyPlot = (XYPlot) xyChart.getPlot();
		xyPlot.setDomainAxis(this.symbolXAxis);
		// A plain NumberAxis labelled with yAxisLabel replaces the factory's range axis.
		xyPlot.setRangeAxis(numberAxis);
		return xyChart;
	}

	private JFreeChart createChart(XYDataset dataset, String[] xAxis,
			String[] yAxis) {
		// Both axes map integer positions to labels, so y values are expected to be whole-number
		// indices into yAxis.
		this.symbolXAxis = new SymbolAxis(xAxisLabel, xAxis);
		this.symbolYAxis = new SymbolAxis(yAxisLabel, yAxis);

		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(
				true, true);
		JFreeChart xyChart = ChartFactory.createXYLineChart(
				this.chart_title, xAxisLabel, yAxisLabel, dataset,
				PlotOrientation.VERTICAL, true, true, false);
		XYPlot xyPlot = (XYPlot) xyChart.getPlot();
		xyPlot.setDomainAxis(this.symbolXAxis);
		xyPlot.setRangeAxis(this.symbolYAxis);
		return xyChart;
	}

	/**
	 * create swing component panel of the curve. At first, notice the method
	 * instances the dataset, creates the chart panel.
	 * 
	 * @param data
	 * @param timeSeries
	 * 
	 * @return curvePanel
	 * 
	 * @see #createDataset
	 * @see #createChartPanel
	 */
	public JPanel createChartPanel(String[] timeSeries, ArrayList data) {
		this.chart = createChart(createDataset(timeSeries, data));
		// A new CurveMsg is created on every build, which replaces any object passed earlier to
		// setCurveMsg.
		this.curveMsg = new CurveMsg();
		curveMsg.setShowMsg(true);
		curveMsg.setWidth(100);		
		curveMsg.setMsgVerticalTraceLine(true);		
		// isEditable sets both the message's modify flag and the CurvePanel's edit flag; setStyle
		// later reads the modify flag to decide whether to remove the popup menu.
		if (this.isEditable) {
			curveMsg.setModify(true);
			curvePanel = new CurvePanel(chart, curveMsg, true);
		} else {
			curveMsg.setModify(false);
			curvePanel = new CurvePanel(chart, curveMsg, false);
		}

		// Gives the CurvePanel a reference back to this panel.
		curvePanel.setFreeChartPanel(this);
		curvePanel.setPreferredSize(curvePanelPreferredSize);
		return curvePanel;

	}
	
	public JPanel createChartPanel(String[] timeSeries, ArrayList data,
			boolean isrepaint) {
		this.chart = createChart(createDataset(timeSeries, data));
		this.curveMsg = new CurveMsg();
		curveMsg.setShowMsg(true);
		curveMsg.setWidth(100);		
		curveMsg.setMsgVerticalTraceLine(true);
		if (this.isEditable) {
			curveMsg.setModify(true);
			// isrepaint is passed to both CurvePanel constructors; the editable one also gets the
			// edit flag.
			curvePanel = new CurvePanel(chart, curveMsg, true, isrepaint);
		} else {
			curveMsg.setModify(false);
			curvePanel = new CurvePanel(chart, curveMsg, isrepaint);
		}
		curvePanel.setFreeChartPanel(this);
		curvePanel.setPreferredSize(curvePanelPreferredSize);
		return curvePanel;
	}
	/**
	 * Hides point markers and turns off zoom in both directions. It then shows filled markers only
	 * on series whose CurveInfo is marked modifiable, and gives series 0 a 5-pixel circle. The
	 * loop needs an XYLineAndShapeRenderer and at least one CurveInfo per series.
	 */
	public void setSpotIsVisible()
	{
	        XYLineAndShapeRenderer renderer = null;
		XYPlot plot = (XYPlot) curvePanel.getCurveChartPanel().getChart().getPlot();
		XYItemRenderer r = plot.getRenderer();
		
		if (r instanceof XYLineAndShapeRenderer) {
		renderer = (XYLineAndShapeRenderer)r;
		renderer.setBaseShapesVisible(false);
		renderer.setBaseShapesFilled(false);
		}
		curvePanel.getCurveChartPanel().setDomainZoomable(false);
		curvePanel.getCurveChartPanel().setRangeZoomable(false);
		Vector curveInfos = curvePanel.getV_Curve_Info();
		int seriesCount = 0;
		seriesCount = plot.getDataset().getSeriesCount();
		for(int i = 0; i < seriesCount; i ++) {
			if(((CurveInfo)curveInfos.get(i)).isIs_modify()) {
				renderer.setSeriesShapesFilled(i, true);
				renderer.setSeriesShapesVisible(i, true);				
		    }
		    else {
		    	renderer.setSeriesShapesFilled(i, false);
		    	renderer.setSeriesShapesVisible(i, false);
		    }
		}
		if (renderer != null) {
            // The circle's box runs from -2.5 to 2.5, so the marker is centred on the data point;
            // a zero translation leaves it in place.
            Shape shape = new Ellipse2D.Float(-2.5f, -2.5f, 5, 5);// 设置点大小
            renderer.setSeriesShape(0, ShapeUtilities
            		.createTranslatedShape(shape, 0.0, 0.0));
        }
		
	}
	public JPanel createChartPanel(String[][] timeSeries, ArrayList data,
			boolean complexyaxis, boolean isCurveHideable, Date curr_date) {
		this.chart = createChart(createDataset(timeSeries, data, complexyaxis,
				curr_date));
		this.curveMsg = new CurveMsg();
		curveMsg.setShowMsg(true);
		curveMsg.setWidth(100);		
		curveMsg.setMsgVerticalTraceLine(true);
		// isCurveHideable is passed only when the panel is editable; the read-only path uses the
		// three-argument constructor.
		if (this.isEditable) {
			curveMsg.setModify(true);
			curvePanel = new CurvePanel(chart, curveMsg,
					isCurveHideable, false);
		} else {
			curveMsg.setModify(false);
			curvePanel = new CurvePanel(chart, curveMsg, false);
		}

		curvePanel.setFreeChartPanel(this);
		curvePanel.setPreferredSize(this.curvePanelPreferredSize);
		return curvePanel;
	}
	public JPanel createChartPanel(String[][] timeSeries, ArrayList data,
			boolean complexyaxis, boolean isCurveHideable, Date curr_date,
			String datatype, int interval) {
		this.chart = createChart(createDataset(timeSeries, data, complexyaxis,
					curr_date, datatype, interval));
		this.curveMsg = new CurveMsg();
		curveMsg.setShowMsg(true);
		curveMsg.setWidth(100);		
		curveMsg.setMsgVerticalTraceLine(true);
		if (this.isEditable) {
			curveMsg.setModify(true);
			curvePanel = new CurvePanel(chart, curveMsg,
					isCurveHideable, false);
		} else {
			curveMsg.setModify(false);
			curvePanel = new CurvePanel(chart, curveMsg, false);
		}

		curvePanel.setFreeChartPanel(this);
		curvePanel.setPreferredSize(this.curvePanelPreferredSize);
		return curvePanel;
	}

	public JPanel createChartPanel(String[] timeSeries, ArrayList data,
			Date curr_date, int start_second) {
		this.chart = createChart(createDataset(timeSeries, data, curr_date,
				start_second));
		this.curveMsg = new CurveMsg();
		curveMsg.setShowMsg(true);
		curveMsg.setWidth(100);		
		curveMsg.setMsgVerticalTraceLine(true);
		if (this.isEditable) {
			curveMsg.setModify(true);
			// Both branches build the same CurvePanel; only the message's modify flag differs.
			curvePanel = new CurvePanel(chart, curveMsg, true, false);
		} else {
			curveMsg.setModify(false);
			curvePanel = new CurvePanel(chart, curveMsg, true, false);
		}

		curvePanel.setFreeChartPanel(this);
		curvePanel.setPreferredSize(this.curvePanelPreferredSize);
		return curvePanel;
	}

	public JPanel createChartPanel(String[] timeSeries, ArrayList data,
			String[] xAxis) {
		this.chart = createChart(createDataset(timeSeries, data, true), xAxis);
		this.curveMsg = new CurveMsg();
		curveMsg.setShowMsg(true);
		curveMsg.setWidth(100);		
		curveMsg.setMsgVerticalTraceLine(true);
		if (this.isEditable) {
			curveMsg.setModify(true);
			// The int argument selects the CurvePanel constructor used for index-based charts.
			curvePanel = new CurvePanel(chart, curveMsg, true, 0);
		} else {
			curveMsg.setModify(false);
			curvePanel = new CurvePanel(chart, curveMsg, 0);
		}

		curvePanel.setFreeChartPanel(this);
		curvePanel.setPreferredSize(this.curvePanelPreferredSize);
		return curvePanel;
	}

	public JPanel createChartPanel(String[] timeSeries, ArrayList data,
			String[] xAxis, String[] yAxis) {
		this.chart = createChart(createDataset(timeSeries, data, true), xAxis,
				yAxis);
		this.curveMsg = new CurveMsg();
		curveMsg.setShowMsg(true);
		curveMsg.setWidth(100);		
		curveMsg.setMsgVerticalTraceLine(true);
		if (this.isEditable) {
			curveMsg.setModify(true);
			curvePanel = new CurvePanel(chart, curveMsg, true, 0);
		} else {
			curveMsg.setModify(false);
			curvePanel = new CurvePanel(chart, curveMsg, 0);
		}

		curvePanel.setFreeChartPanel(this);
		curvePanel.setPreferredSize(this.curvePanelPreferredSize);
		return curvePanel;
	}

	/**
	 * Shared between createChartPanel, which replaces it, and setStyle and setCurveProperties,
	 * which read it.
	 */
	CurveMsg curveMsg = null;

	/**
	 * Static sample data filled by initData and read by main; shared by all instances.
	 */
	private static ArrayList<Vector<Vector>> dataList;

	/**
	 * @return Returns the curveMsg.
	 */
	public CurveMsg getCurveMsg() {
		return curveMsg;
	}

	/**
	 * @param curveMsg
	 *            The curveMsg to set.
	 */
	public void setCurveMsg(CurveMsg curveMsg) {
		this.curveMsg = curveMsg;
	}

	public JPanel createChartPanel(String[] timeSeries, ArrayList data,
			Date curr_date, int start_second, boolean complexyaxis) {
		this.chart = createChart(createDataset(timeSeries, data, curr_date,
				start_second, complexyaxis));
		this.curveMsg = new CurveMsg();
		curveMsg.setShowMsg(true);
		curveMsg.setWidth(100);		
		curveMsg.setMsgVerticalTraceLine(true);
		if (this.isEditable) {
			curveMsg.setModify(true);
			curvePanel = new CurvePanel(chart, curveMsg, true, false);
		} else {
			curveMsg.setModify(false);
			curvePanel = new CurvePanel(chart, curveMsg, false);
		}

		curvePanel.setFreeChartPanel(this);

		// Unlike the other overloads, this one does not apply curvePanelPreferredSize.
		return curvePanel;
	}

	private JPanel jPanel = null;

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Built once; whether the title row appears depends on hasTitle at that moment.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.add(getJScrollPane(), BorderLayout.CENTER);
			if (hasTitle)
				jPanel.add(getNorthPanel(), BorderLayout.NORTH);
		}
		return jPanel;
	}

	/**
	 * Cached so that repeated calls reuse the panel while the chart panel stays the same.
	 */
	private BatchPointModifyPanel batchModifyPanel = null;

	/**
	 * This method initializes batchModifyPanel
	 * 
	 * @return BatchPointModifyPanel
	 */
	public BatchPointModifyPanel getBatchModifyPanel() {
		if (batchModifyPanel == null || batchModifyPanel.ccp != curvePanel.getCurveChartPanel()) {
			// Created against the current curve chart panel, and again once buildchart has
			// replaced curvePanel.
			batchModifyPanel = new BatchPointModifyPanel(curvePanel.getCurveChartPanel());
		} else
			batchModifyPanel.setVisible(true);
		return batchModifyPanel;
	}

	public void addModifyPanel() {
		// The dialog is modal, so setVisible(true) blocks until it is closed. setDialog gives the
		// modify panel the dialog it is shown in.
		JDialog dialog = new JDialog();
		dialog.setSize(350, 370);
		dialog.setTitle("批量修改");
		dialog.setLayout(new BorderLayout());
		BatchPointModifyPanel modifyPanel = this.getBatchModifyPanel();
		modifyPanel.setDialog(dialog);
		dialog.add(modifyPanel);
		dialog.setModal(true);
		dialog.setAlwaysOnTop(true);
		dialog.setResizable(false);
		dialog.setVisible(true);

	}

	private JButton jButton = null;

	/**
	 * Static sample names, matched by position to dataList in main.
	 */
	private static String[] freeChartNames = null;

	/**
	 * Formats the sample values as strings with at most two decimals; createTimeSeries parses them
	 * back with Float.parseFloat.
	 */
	private static DecimalFormat df = new DecimalFormat("#.##");

	/**
	 * Fills the static sample data with four series of 96 points each, which createTimeSeries lays
	 * out as 24 hours of quarter-hour values. The first series holds values between -2200 and 0,
	 * and the last three are the same Vector object, so they hold identical values from 0 to 100.
	 */
	public void initData() {
		freeChartNames = new String[] { "电力分类1", "电力分类2", "电力分类3",
				"电力分类4" };
		Vector v_data = new Vector();
		Vector v_data1 = new Vector();
		for (int i = 0; i < 96; i++) {
			Vector value = new Vector();
			value.add(df.format(Math.random() * -2200));
			v_data.add(value);
			value = new Vector();
			value.add(df.format(Math.random() * 100));
			v_data1.add(value);
		}
		dataList = new ArrayList();
		dataList.add(v_data);
		dataList.add(v_data1);
		dataList.add(v_data1);
		dataList.add(v_data1);

	}

	/**
	 * Needs a chart whose renderer is an XYLineAndShapeRenderer, or the cast throws. It also
	 * removes the chart's popup menu when the curves are not editable (editable ones have the
	 * edit menu instead).
	 */
	public void setStyle(){				
		JFreeChart jFreeChart = getJFreeChart();

		// ChartUtils styles both axes of the current plot.
		ChartUtils.setXY_XAxis(jFreeChart.getXYPlot());
		ChartUtils.setXY_YAxis(jFreeChart.getXYPlot());
		LegendTitle legend = jFreeChart.getLegend();
		legend.setFrame(new BlockBorder(Color.WHITE));
		XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) jFreeChart.getXYPlot().getRenderer();
		renderer.setBaseShapesVisible(true);
		renderer.setBaseShapesFilled(true);	
		// One 1.5-pixel stroke is set for every series of the renderer.
		renderer.setStroke(new BasicStroke(1.5f));
		if (!this.curveMsg.isModify())
			this.curvePanel.getCurveChartPanel().setPopupMenu(null);
	}	
	public String getCurvename() {
		return curvename;
	}

	/**
	 * 
	 * 功能描述：用以设置或改变图表标题
	 * 
	 * description:to set or change the chart title
	 * 
	 * @param curvename
	 */
	public void setCurvename(String curvename) {
		// Also read by the next build, so calling this before buildchart sets the title of the new
		// chart.
		this.curvename = curvename;
		if (chart != null) {
			chart.setTitle(curvename);
		}
	}

	public JFreeChart getJFreeChart() {
		return this.chart;
	}

	public String getXlabel() {
		return xlabel;
	}

	/**
	 * Takes effect only on the next time-series build; the current chart's axis label is not
	 * changed.
	 */
	public void setXlabel(String xlabel) {
		this.xlabel = xlabel;
	}

	public String getYlabel() {
		return ylabel;
	}

	public void setYlabel(String ylabel) {
		this.ylabel = ylabel;
	}

	public double getLowerBound() {
		return lowerBound;
	}

	/**
	 * Changes only the field; the axis keeps its range, and the next createChart overwrites this
	 * value.
	 */
	public void setLowerBound(double lowerBound) {
		this.lowerBound = lowerBound;
	}

	public boolean isAxisFixed() {
		return isAxisFixed;
	}

	/**
	 * description:to set the y axis fixed flag
	 * 
	 * @param isAxisFixed
	 */
	public void setAxisFixed(boolean isAxisFixed) {
		this.isAxisFixed = isAxisFixed;
	}

	public double getUpperBound() {
		return upperBound;
	}

	public void setUpperBound(double upperBound) {
		this.upperBound = upperBound;
	}

	/**
	 * This method initializes northPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getNorthPanel() {
		if (northPanel == null) {
			titleLabel = getTitleLabel();
			titleLabel.setText(this.title);
			northPanel = new JPanel();
			northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			northPanel.add(titleLabel, null);
			// Uses a 12-point plain font named "system"; the row background is the constructor's
			// backgroundColor.
			titleLabel.setFont(new Font("system",
					Font.PLAIN, 12));
			northPanel.setBackground(backgroundColor);
		}
		return northPanel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// The label text is updated even when hasTitle is false, in which case the label is not on
		// screen.
		this.title = title;
		getTitleLabel().setText(this.title);
	}

	/**
	 * @return Returns the curvePanel.
	 */
	public CurvePanel getCurvePanel() {
		return curvePanel;
	}

	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	JLabel getTitleLabel() {
		if (titleLabel == null) {
			titleLabel = new JLabel();
		}
		return titleLabel;
	}

	/**
	 * 
	 * 功能描述：获取指定名称曲线的数据
	 * operation: the parameter is the name of the curve which you wanted
	 * to get data of it. Return a collection , each element of which is the
	 * value of a point of the curve
	 * formula:Vector(element1,element2,element3,...)
	 * 
	 * @param curve_name
	 * 
	 * @return
	 */
	public Vector getCurveDataSet(String curve_name) {
		// Reads only the plot's first dataset. Values come back as Float strings in chart order. A
		// name that matches no series gives an empty Vector, and duplicate names have their values
		// appended in series order.
		XYPlot xyPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		TimeSeriesCollection dataset = (TimeSeriesCollection) xyPlot.getDataset();
		Vector v_curveData = new Vector();
		// 找到对应Key值
		for (int cur_num = 0; cur_num < dataset.getSeriesCount(); cur_num++) {
			TimeSeries series = dataset.getSeries(cur_num);
			String name = ((String) series.getKey()); // 曲线名称
			if (name.equals(curve_name)) {
				for (int i = 0; i < series.getItemCount(); i++) {
					v_curveData.add(Float.toString(series.getValue(i)
							.floatValue()));
				}
				System.out.println("v_curveData===" + v_curveData);
			}
		}
		System.out.println("v_curveData===" + v_curveData);
		return v_curveData;
	}

	/**
	 * 
	 * 功能描述：更改指定曲线点的数值
	 * 
	 * operation : replaces the values of the curve with the given name by the
	 * values of v_dataset, point by point.
	 * 
	 * @param curve_name
	 *            the curve name
	 * @param v_dataset
	 *            a new dataSet of the curve, length equal to curve points
	 * 
	 * @return true if a curve with that name was found
	 */
	boolean updateSpecifiedCurve(String curve_name, Vector v_dataset) {
		// Every series with the given name is updated. v_dataset needs at least as many elements
		// as the series has points, and each element is parsed from its toString. Each update
		// sends a change event, so the chart redraws.
		boolean success = false;
		XYPlot xyPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		TimeSeriesCollection dataset = (TimeSeriesCollection) xyPlot.getDataset();
		// 找到对应Key值，并修改其值
		for (int cur_num = 0; cur_num < dataset.getSeriesCount(); cur_num++) {
			TimeSeries series = dataset.getSeries(cur_num);
			String name = ((String) series.getKey()); // 曲线名称
			if (name.equals(curve_name)) {
				for (int i = 0; i < series.getItemCount(); i++) {
					series.update(i, Float.parseFloat(v_dataset.get(i)
							.toString())); // modify value
				}
				success = true;
			}
		}
		return success;
	}

	/**
	 * 
	 * 功能描述：     更改指定曲线点的数值
	 *                Operating : replaces the values of the curve at the given
	 *                index by the values of v_dataset, point by point.
	 * @param curve_index
	 *            指定曲线, 0 is the first curve
	 * @param v_dataset
	 * @return true if the index is in range
	 */
	public boolean updateSpecifiedCurve(int curve_index, Vector v_dataset) {
		// An index at or above the series count returns false without changes; a negative index
		// reaches getSeries.
		boolean success = false;
		XYPlot xyPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		TimeSeriesCollection dataset = (TimeSeriesCollection) xyPlot.getDataset();
		if (curve_index < dataset.getSeriesCount()) {
			TimeSeries series = dataset.getSeries(curve_index);
			for (int i = 0; i < series.getItemCount(); i++) {
				series.update(i, Float.parseFloat(v_dataset.get(i)
						.toString())); // modify value
			}
			success = true;
		}
		return success;
	}

	/**
	 * 
	 * 功能描述：获取指定曲线数据
	 * <p>
	 * operation: this is to be used to obtain the values of the specified
	 * curve. one parameter: (int curve_index) is the index of the
	 * series which you want to query; 0 is the first curve <li>formula:
	 * Vector(element1,element2,element3,...) return a collection , every element
	 * of which is the value of a point of the curve, note: the order of the
	 * elements is as same as it is in the chart paint panel
	 * 
	 * @param curve_index
	 *            指定曲线
	 * @return null if the index is out of range
	 */
	public Vector getCurveDataSet(int curve_index) {
		// Returns the values as Float strings in chart order.
		XYPlot xyPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		TimeSeriesCollection dataset = (TimeSeriesCollection) xyPlot.getDataset();
		Vector v_curveData = null;

		if (curve_index < dataset.getSeriesCount()) {
			TimeSeries series = dataset.getSeries(curve_index);
			String name = ((String) series.getKey()); // 曲线名称
			v_curveData = new Vector();
			for (int i = 0; i < series.getItemCount(); i++) {
				v_curveData.add(Float.toString(series.getValue(i).floatValue()));
			}
		}
		return v_curveData;
	}

	/**
	 * 
	 * 功能描述：根据指定曲线名称更改其属性。
	 * 
	 * 
	 * @param curve_name
	 */
	public void setCurveEditState(String curve_name, boolean is_editable) {
		// Goes through the CurveChartPanel's own CurvePanel, which keeps the per-curve edit state.
		curvePanel.getCurveChartPanel().getCurvePanel().setCurveEditState(
				curve_name, is_editable);
	}

	/**
	 * 功能描述：按曲线索引设置编辑状态，目前不做任何处理
	 * @param curve_index
	 *            曲线索引
	 * @param is_editable
	 *            是否可编辑
	 */
	public void setCurveEditState(int curve_index, boolean is_editable) {
	}

	/**
	 * @param preferredSize The curvePanelPreferredSize to set.
	 */
	public void setCurvePanelPreferredSize(Dimension preferredSize) {
		// Applies to the chart panel shown now and is stored for the panels that later builds
		// create.
		curvePanelPreferredSize = preferredSize;
		if (chartPanel != null)
			chartPanel.setPreferredSize(preferredSize);
	}
	/**
	 * Assigned only by the two time-series createChart methods; the symbol-axis builds leave it
	 * pointing at the earlier plot, which setCurveProperties then styles.
	 */
	XYPlot plot = null;
	public XYPlot getChartXYPlot() {	    
	    return plot;
	}

	public NumberAxis getChartNumberAxis_RangeAxis() {
	    return (NumberAxis)plot.getRangeAxis();
	}
	/**
	 * When true, createTimeSeries uses regulartimeperiod and timeperiodinterval instead of
	 * inferring spacing from the point count.
	 */
	boolean customsetRegularTimePeriod = false;
	/**
	 * Its class becomes the series' time-period class on the custom path; only a Minute instance
	 * enables the fixed-grid layout.
	 */
	private RegularTimePeriod regulartimeperiod = new Minute();
	/**
	 * Minutes between points on the custom fixed grid; 60 divided by this value gives the points
	 * per hour.
	 */
	private int timeperiodinterval = 15;
	/**
	 * When true, createChart fixes the domain axis to the lower and upper dates below.
	 */
	private boolean settimeperioddomainaxisrange = false;
	private Date timeperioddomainaxisupper = null;
	private Date timeperioddomainaxislower = null;
	/**
	 * Selects the custom path that reads each point's own date-time string instead of a fixed
	 * grid.
	 */
	private boolean timeperioddomainaxisflexible = false;
	public int getTimeperiodinterval() {
		return timeperiodinterval;
	}
	public void setTimeperiodinterval(int timeperiodinterval) {
		this.timeperiodinterval = timeperiodinterval;
	}
	public Date getTimeperioddomainaxislower() {
		return timeperioddomainaxislower;
	}
	public void setTimeperioddomainaxislower(Date timeperioddomainaxislower) {
		this.timeperioddomainaxislower = timeperioddomainaxislower;
	}
	public Date getTimeperioddomainaxisupper() {
		return timeperioddomainaxisupper;
	}
	public void setTimeperioddomainaxisupper(Date timeperioddomainaxisupper) {
		this.timeperioddomainaxisupper = timeperioddomainaxisupper;
	}
	public boolean isSettimeperioddomainaxisrange() {
		return settimeperioddomainaxisrange;
	}
	public void setSettimeperioddomainaxisrange(boolean settimeperioddomainaxisrange) {
		this.settimeperioddomainaxisrange = settimeperioddomainaxisrange;
	}
	public boolean isCustomsetRegularTimePeriod() {
		return customsetRegularTimePeriod;
	}
	public void setCustomsetRegularTimePeriod(boolean customsetRegularTimePeriod) {
		this.customsetRegularTimePeriod = customsetRegularTimePeriod;
	}
	public RegularTimePeriod getRegulartimeperiod() {
		return regulartimeperiod;
	}
	public void setRegulartimeperiod(RegularTimePeriod regulartimeperiod) {
		this.regulartimeperiod = regulartimeperiod;
	}
	public boolean isTimeperioddomainaxisflexible() {
		return timeperioddomainaxisflexible;
	}
	public void setTimeperioddomainaxisflexible(boolean timeperioddomainaxisflexible) {
		this.timeperioddomainaxisflexible = timeperioddomainaxisflexible;
	}
	@Override
	public void save_ActionPerformed(SaveEvent event) {
		event.getVModifyInfo();
        ArrayList<int[]> listIndex = new ArrayList<int[]>();
        Vector v_time = new Vector();
        Vector v_value = new Vector();
        Vector v_new_time = new Vector();
        Vector v_new_value = new Vector();
	}
	
    /**
     * Called by initialize and after each build. bg 1 gives a white background with black text.
     * Any other value gives a black background with white tick labels, a 0.5 domain gridline
     * stroke and a 140-pixel message width instead of the 100 set at build time. It styles the
     * plot held in the plot field.
     */
    public void setCurveProperties() {
        Color gridColor = Color.LIGHT_GRAY;
        this.getChartXYPlot().setDomainGridlinePaint(gridColor);
        this.getChartXYPlot().setRangeGridlinePaint(gridColor);
        if(this.bg==1)
        {
        	this.getCurvePanel().getCurveChartPanel().getCurvePanel().setBackground(Color.white);
        	this.getCurvePanel().getCurveChartPanel().getCurvePanel().getLabelTimeValue().setForeground(Color.BLACK);
            this.getCurvePanel().getCurveChartPanel().getCurvePanel().getLabelTime().setForeground(Color.BLACK);
        	if(this.isEditable){
        		this.getCurvePanel().getCurveChartPanel().getCurvePanel().setSouthCheckBoxPanelColor(Color.white);
        	}
        	this.getCurvePanel().getCurveChartPanel().setBackground(Color.black);        	
        	this.getCurvePanel().getCurveChartPanel().getChart().setBackgroundPaint(Color.white); 
        	this.getChartXYPlot().getDomainAxis().setTickLabelPaint(Color.black);
        	this.getChartNumberAxis_RangeAxis().setTickLabelPaint(Color.black);
    	this.getCurvePanel().getCurveChartPanel().getCurvePanel().getMsgPanel().setBackground(Color.white);
        this.getCurvePanel().getCurveChartPanel().getChart().getTitle().setBackgroundPaint(Color.white);
        this.getCurvePanel().getCurveChartPanel().getChart().getTitle().setPaint(Color.black);
        }else{
        	this.getCurveMsg().setWidth(140);
        	this.getChartXYPlot().setDomainGridlineStroke(new BasicStroke(0.5f));
        	this.getCurvePanel().getCurveChartPanel().getCurvePanel().setBackground(Color.black);
        	this.getCurvePanel().getCurveChartPanel().getCurvePanel().getLabelTimeValue().setForeground(Color.BLACK);
            this.getCurvePanel().getCurveChartPanel().getCurvePanel().getLabelTime().setForeground(Color.BLACK);
        	if(this.isEditable){
        		this.getCurvePanel().getCurveChartPanel().getCurvePanel().setSouthCheckBoxPanelColor(Color.black);
        	}
        	this.getCurvePanel().getCurveChartPanel().setBackground(Color.black);   
        	this.getCurvePanel().getCurveChartPanel().getChart().setBackgroundPaint(Color.black); 
        	
        	this.getChartXYPlot().getDomainAxis().setTickLabelPaint(Color.WHITE);
        	this.getChartXYPlot().setBackgroundPaint(Color.black);
        	this.getChartNumberAxis_RangeAxis().setTickLabelPaint(Color.WHITE);
        	this.getCurvePanel().getCurveChartPanel().getChart().getTitle().setBackgroundPaint(Color.black);
            this.getCurvePanel().getCurveChartPanel().getChart().getTitle().setPaint(Color.WHITE);
        }
        // Turning auto range on after createChart set explicit bounds hands the range back to the
        // data.
        this.getChartNumberAxis_RangeAxis().setAutoRange(true);
        
    }
    private void setLineShapeVisible(boolean visible) {
		Plot p = this.getCurvePanel().getCurveChartPanel().getChart().getPlot();
		if (p == null || !(p instanceof XYPlot)) {
			return;
		}
		XYPlot plot = (XYPlot) this.getCurvePanel().getCurveChartPanel()
				.getChart().getPlot();
		XYItemRenderer renderer = plot.getRenderer();
		XYLineAndShapeRenderer renderer1 = new CustomXYLineAndShapeRenderer();
		for (int i = 0; i < plot.getSeriesCount(); i++) {
			renderer1.setSeriesShapesVisible(i, visible);
		}

	}
	public WuluChartAndTablePanel getSurfaceAndTablePanel() {
		return surfaceAndTablePanel;
	}
	public void setSurfaceAndTablePanel(WuluChartAndTablePanel surfaceAndTablePanel) {
		this.surfaceAndTablePanel = surfaceAndTablePanel;
	}
	public String getXAxisLabel() {
		return xAxisLabel;
	}

	public void setXAxisLabel(String axisLabel) {
		xAxisLabel = axisLabel;
	}

	public String getYAxisLabel() {
		return yAxisLabel;
	}

	public void setYAxisLabel(String axisLabel) {
		yAxisLabel = axisLabel;
	}

	public String getChart_title() {
		return chart_title;
	}

	public void setChart_title(String chart_title) {
		this.chart_title = chart_title;
	}
	
	
    /**
     * 设置月份配置的曲线点及区间
     *
     */
    public void setMonthlineShape() {
    	// Installs a renderer whose shapes come from makeShape. setDirection must be called first
    	// with a row for each series and a column for each point, or painting throws.
    	XYPlot plot = (XYPlot) this.getCurvePanel().getCurveChartPanel()
		.getChart().getPlot();
    	XYItemRenderer renderer = plot.getRenderer();
		// The custom renderer replaces the chart's renderer, so paints and strokes set on the old
		// renderer by createChart and setStyle no longer apply.
		XYLineAndShapeRenderer renderer1 = new CustomXYLineAndShapeRenderer();
		Point p = new Point(0, 0);
		// Item labels for series 0 are centred on the point.
		renderer1.setSeriesPositiveItemLabelPosition(0, new ItemLabelPosition(
				ItemLabelAnchor.CENTER, TextAnchor.CENTER));
        // These series shapes are set, but the custom renderer's getItemShape returns makeShape's
        // shapes instead; the visibility flags still apply, so series 2 shows no markers.
        renderer1.setSeriesShape(0, getTriangle(0));
        renderer1.setSeriesShape(1, getTriangle(0));
        renderer1.setSeriesShapesVisible(0, true);
        renderer1.setSeriesShapesVisible(1, true);
        renderer1.setSeriesShapesVisible(2, false);
        plot.setRenderer(renderer1);
	}

    /**
     * getTriangle三角形
     *
     * @param direction
     *            int, rotation in steps of 45 degrees
     * @return Shape
     */
    public GeneralPath getTriangle(int direction) {
        // Draws a triangle with its apex at (0, -6) and its base corners at (-4, 6) and (4, 6). It
        // adds the upper half of an 8-by-4 ellipse centred at (0, 6) as an unconnected arc under
        // the base.
        GeneralPath path = new GeneralPath();
        path.moveTo( -4f, 6f);
        path.lineTo(0f, -6f);
        path.lineTo(4f, 6f);
        Arc2D.Float arc = new Arc2D.Float( -4, 4, 8,
                4, 0, 180, Arc2D.OPEN);
        path.append(arc, false);
        AffineTransform transform = new AffineTransform();
        // Rotates about the origin in 45-degree steps, clockwise on screen. Direction 2 moves the
        // apex from (0, -6) to (6, 0), pointing right. Values 0 and any value outside 1 to 7 leave
        // the shape unrotated.
        switch (direction) {
        case 1:
            transform.rotate(Math.toRadians(45));
            break;
        case 2:
            transform.rotate(Math.toRadians(90));
            break;
        case 3:
            transform.rotate(Math.toRadians(135));
            break;
        case 4:
            transform.rotate(Math.toRadians(180));
            break;
        case 5:
            transform.rotate(Math.toRadians(225));
            break;
        case 6:
            transform.rotate(Math.toRadians(270));
            break;
        case 7:
            transform.rotate(Math.toRadians(315));
            break;
        default:

            break;
        }
        path.transform(transform);
        return path;
    }
    /**
     * An inner class, so it reads the enclosing panel's v_wind_direction on every paint.
     */
    class CustomXYLineAndShapeRenderer extends XYLineAndShapeRenderer {
        public Shape getItemShape(int row, int column) {
            return makeShape(row, column);
        }

        // every fourth point shows a wind direction triangle, the others are invisible
        private Shape makeShape(int row, int column) {
            // row is the series index and column the point index, so columns 0, 4, 8 and so on
            // look up a direction. That entry's toString must parse as an int, or
            // NumberFormatException is thrown; other columns get a zero-size ellipse.
            if (column % 4 == 0) {
                return getTriangle(Integer.parseInt(v_wind_direction.get(row).get(column).toString()));
            }
            else {
                return new Ellipse2D.Float(0, 0, 0, 0);
            }
        }
    }
	/**
	 * Axis label for the symbol-axis charts, read when they are built.
	 */
	private String xAxisLabel = "";

	private String yAxisLabel = "";

	/**
	 * Title for the symbol-axis charts; the time-series charts use curvename instead.
	 */
	private String chart_title = "";

	/**
	 * Static, so the last symbol-axis chart built by any instance replaces this value for all of
	 * them.
	 */
	private static SymbolAxis symbolXAxis;

	private static SymbolAxis symbolYAxis;

	/**
	 * Public, static and mutable; its ten entries are assigned to series 0 to 9 by each
	 * time-series build.
	 */
	public static Color CHART_COLORS[] = { new Color(31, 129, 188),
			new Color(92, 92, 97), new Color(144, 237, 125),
			new Color(255, 188, 117), new Color(153, 158, 255),
			new Color(255, 117, 153), new Color(253, 236, 109),
			new Color(128, 133, 232), new Color(158, 90, 102),
			new Color(255, 204, 102) }; // 颜色表格
	/**
	 * Direction codes indexed by [series][point], read by CustomXYLineAndShapeRenderer; only every
	 * fourth point is looked up.
	 */
	private Vector<Vector> v_wind_direction = null;
	/**
	 * 1 selects the white style in setCurveProperties; any other value gives the dark style.
	 */
	private int bg = 0;

	public void setDirection(Vector<Vector> v_wind_direction) {
		this.v_wind_direction = v_wind_direction;
		}


    public static void main(String []  args)
    {
	JFrame frame =   new  JFrame();
	// bg 1 gives the white style.
	FreeChartPanel panel  =   new FreeChartPanel(1);
	// Must run before buildchart, because it fills the static names and data passed below.
	panel.initData();
	// Set before the build so the factory uses it as the title, and also applied to the empty
	// chart already shown.
	panel.setCurvename("曲线图");
        // 这里的freeChartNames为数组列名的集合，实际应用中可以由循环方式，根据实际要求变成字符串写入
        panel.buildchart(freeChartNames,dataList);
        panel.setCurveEditState(0, false);
        frame.getContentPane().add(panel);
        frame.setSize(900, 500);
        // DISPOSE_ON_CLOSE releases the frame's resources when the window is closed.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible( true );
    }
    
}
