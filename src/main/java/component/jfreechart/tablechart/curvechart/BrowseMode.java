/*
 * Handles the browse mode of the curve chart: it reads mouse and key events, picks plotted items
 * from the chart's rendered entities and lets the user edit point values by dragging. mouseMoved
 * finds the item nearest the pointer by horizontal screen distance, fills the per-curve value
 * labels and builds the tooltip lines and colours that paint draws beside dashed trace lines.
 * mousePressed and mouseClicked pick the nearest item by squared distance and store its series,
 * item index and value in shared fields. With Ctrl held, mouseReleased records the picked point in
 * start_end_time, and mouseDragged rewrites the picked point's y value from the mouse position,
 * shifts the other recorded points by the same amount and logs every change in the chart panel's
 * modification vector. A press or move must set the selection fields before a drag or release uses
 * them, and a right click or releasing Ctrl clears the recorded points.
 */
package component.jfreechart.tablechart.curvechart;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * ClassName: BrowseMode.java
 * @Description:曲线图浏览模式
 */
public class BrowseMode extends Mode {

	/**
	 * Holds the series of the last picked item when its dataset is a TimeSeriesCollection; drag
	 * and release fall back to it only when xYSeries is null.
	 */
	private TimeSeries timeSeries = null;
	private XYSeries xYSeries = null;
	// 当前选择的曲线
	private int iSelectIndex;
	// 当前point 的值
	private double dCurrentValue;
	/**
	 * Raw x data value of the item picked by a press or click.
	 */
	private double dCurrentXvalue;
	// 当前的显示时间
	private String sCurrentTime;
	// 当前选择的点
	private int iSpotIndex = 0;
	/**
	 * Set to true once a drag is accepted and changes a value.
	 */
	private boolean bModify;
	// 时间格式
	private SimpleDateFormat dateFormat = Tool.timeFormatShort;
	// 曲线对象
	XYLineAndShapeRenderer renderer = null;
	// 面板对象
	private CurvePanel curvePanel = null;
	/**
	 * When false, mouseMoved never pushes the vertical trace anchor to the chart panel.
	 */
	private boolean isrepaint = true;
	// 选中后标示矢量集合
	private Vector selectPointVector = new Vector();
	// 首次拖动时初始化索引集合
	boolean isFirst = true;
	// 保存开始结束的时间值
	Vector<ModifyInfo> start_end_time = new Vector();
	// 曲线key
	String sKey;
	/**
	 * Time text of the item picked by a press or click, formatted with Tool.timeFormatShort rather
	 * than dateFormat.
	 */
	String sTime;
	// x 轴时间
	private int beforeX = 0;
	// 保存索引与时间值
	private HashMap<Integer, String> indexMap = new HashMap<Integer, String>();

	/**
	 * 构造函数 curvePanel 面板对象
	 * */
	public BrowseMode(CurvePanel curvePanel) {
		super(curvePanel);
		this.curvePanel = curvePanel;
	}

	/**
	 * Passing false for isrepaint stops mouseMoved from moving the chart panel's anchor.
	 */
	public BrowseMode(CurvePanel curvePanel, boolean isrepaint) {
		super(curvePanel);
		this.curvePanel = curvePanel;
		this.isrepaint = isrepaint;
	}

	/**
	 * 构造函数
	 * 
	 * @param curvePanel
	 *            面板对象
	 * @param dateFormat
	 *            日期格式
	 * */
	public BrowseMode(CurvePanel curvePanel, SimpleDateFormat dateFormat) {
		// The given format is used only for the hover time text of time series items.
		super(curvePanel);
		this.curvePanel = curvePanel;
		this.dateFormat = dateFormat;
	}

	// 当mouseMoved移动时 点
	Point2D point = null;
	// 是否划线
	private boolean drawline = false;
	// 当前鼠标移动时的 信息列表
	Vector<String> messages = new Vector<String>();// 信息列表
	// 颜色列表
	Vector<Color> colors = new Vector<Color>();// 颜色列表
	/**
	 * Static, so every instance shares the metrics created from the font of the first Graphics
	 * painted; later font changes do not refresh it.
	 */
	static FontMetrics fm = null;// 判断字体BOUNDS

	/**
	 * When false, paint draws nothing and mousePressed turns on the plot's own crosshairs instead.
	 */
	private boolean isPaintMessage = true;

	@Override
	public void paint(Graphics g) {
		// Draws the tooltip box, the dashed trace lines through point and the message lines,
		// restoring the stroke and colour it changed.
		if (!isPaintMessage)
			return;
		Graphics2D g2d = (Graphics2D) g;

		if (drawline) {
			if (point != null && dataArea != null) {
				if (fm == null) {
					fm = Toolkit.getDefaultToolkit().getFontMetrics(g.getFont());
				}
				Color oldColor = g2d.getColor();
				BasicStroke oldStroke = (BasicStroke) g2d.getStroke();

				g2d.setStroke(brokenLine);

				int height = 0;
				int width = 0;

				int x = (int) point.getX();// 鼠标移动时的X
				// Height grows by 20 pixels per message, so three messages give a 60 pixel box;
				// width is reassigned from each string, so it ends as the width of
				// messages.get(0).
				for (int i = messages.size() - 1; i >= 0; i--) {
					String str = messages.get(i);
					width = fm.stringWidth(str);

					if (width < fm.stringWidth(str)) {
						width = fm.stringWidth(str);
					}
					height += 20;
				}

				// 鼠标移动时 文本提示显示的背景颜色设置
				Composite oldComposite = g2d.getComposite();
				AlphaComposite alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f);
				g2d.setComposite(alphaComposite);
				g2d.setColor(Color.LIGHT_GRAY);
				Rectangle background = null;
				// The box goes right of the pointer when it fits inside the data area, otherwise
				// left: with x 700, width 120 and maxX 800, 820 is not below 800, so the box spans
				// 574 to 700.
				if ((x + width) < dataArea.getMaxX()) {

					background = new Rectangle(x, (int) point.getY() - height, width + 10, height);
					g2d.fill(background);
				}
				// X轴往右背景不够时 往左
				else {
					background = new Rectangle(x - width - 6, (int) point.getY() - height, width + 6, height);
					g2d.fill(background);
				}

				// The composite is restored before the outline and trace lines so only the fill is
				// translucent.
				g2d.setComposite(oldComposite);
				g2d.setColor(Color.gray);
				g2d.draw(background);

				g2d.setColor(Color.lightGray);
				// drawHorizontalAxisTrace returns the vertical line through x and
				// drawVerticalAxisTrace the horizontal line through y.
				g2d.draw(drawHorizontalAxisTrace((int) point.getX()));
				g2d.draw(drawVerticalAxisTrace((int) point.getY()));
				g2d.setStroke(oldStroke);
				g2d.setColor(oldColor);
				// 显示时间点与值
				height = 0;
				// Lines are drawn bottom up: the last message sits 5 pixels above the point and
				// each earlier one 20 pixels higher; colors is read by the same index, so it must
				// be as long as messages.
				for (int i = messages.size() - 1; i >= 0; i--) {
					String str = messages.get(i);
					g2d.setColor(colors.get(i));
					if ((x + width) < dataArea.getMaxX()) {
						g2d.drawString(str, (int) point.getX() + 3, (int) point.getY() - 5 - height);
					} else {
						g2d.drawString(str, (int) point.getX() - 3 - width, (int) point.getY() - 5 - height);
					}
					height += 20;
				}
			}

		}
	}

	// 划线用的
	BasicStroke brokenLine = new BasicStroke(0.8f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, new float[] { 1f // 设置虚线的间隔
			}, 0f);
	/**
	 * Cached trace lines; a coordinate outside the data area leaves the cached line unchanged, so
	 * the line from the last in-range call, or null before any, is returned.
	 */
	Line2D verticalTraceLine = null, horizontalTraceLine = null;

	// 鼠标所在x处的竖线
	private Line2D drawHorizontalAxisTrace(int x) {
		// Bounds are compared after truncating to int and are exclusive, so a coordinate on the
		// edge keeps the previous line.
		Rectangle2D dataArea = curvePanel.getCurveChartPanel().getScreenDataArea();
		if ((int) dataArea.getMinX() < x && x < (int) dataArea.getMaxX()) {
			verticalTraceLine = new Line2D.Float(x, (int) dataArea.getMinY(), x, (int) dataArea.getMaxY());
		}
		return verticalTraceLine;
	}

	// 鼠标所在y处的横线
	private Line2D drawVerticalAxisTrace(int y) {
		Rectangle2D dataArea = curvePanel.getCurveChartPanel().getScreenDataArea();
		if ((int) dataArea.getMinY() < y && y < (int) dataArea.getMaxY()) {
			horizontalTraceLine = new Line2D.Float((int) dataArea.getMinX(), y, (int) dataArea.getMaxX(), y);
		}
		return horizontalTraceLine;
	}

	/**
	 * 初始化索引-时间值集合数据
	 */
	private void initMap() {
		// Keys are a running count of item entities in entity collection order, not the item
		// index; the value is that entity's x value as time text in Tool.timeFormatShort.
		ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();
		EntityCollection entities = info.getEntityCollection();
		int count = 0;
		for (int i = 0; i < entities.getEntityCount(); i++) {
			if (entities.getEntity(i) instanceof XYItemEntity) {
				XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
				XYDataset xYDataset = xYItemEntity.getDataset();
				int iItem = xYItemEntity.getItem();
				Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
				String xTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
				indexMap.put(count, xTime);
				count++;

			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Picks the item nearest the click by squared screen distance; with equal distances the
		// later entity wins because the test uses <=.
		if (e.getButton() == MouseEvent.BUTTON1) {
			if (curvePanel.getCurveChartPanel().getChart().getPlot() instanceof XYPlot) {
				XYPlot xYPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart().getPlot();

				int x = e.getX();
				int y = e.getY();

				Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, y));
				ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();

				double distanceMin = Double.MAX_VALUE;
				if (info != null) {
					EntityCollection entities = info.getEntityCollection();
					for (int i = 0; i < entities.getEntityCount(); i++) {
						if (entities.getEntity(i) instanceof XYItemEntity) {
							XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
							XYDataset xYDataset = xYItemEntity.getDataset();
							int iItem = xYItemEntity.getItem();
							Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
							Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);

							// Both the item point and the mouse point pass through
							// translateScreenToJava2D, so the distance is measured in one
							// coordinate space; an offset of 3 and 4 pixels gives 25.
							double itemX = xYPlot.getDomainAxis().valueToJava2D(dataX.doubleValue(),
									curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getDomainAxisEdge());
							double itemY = xYPlot.getRangeAxis().valueToJava2D(dataY.doubleValue(),
									curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getRangeAxisEdge());

							Point2D itemPoint = curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int) itemX, (int) itemY));

							double distance = Math.pow(itemPoint.getY() - p.getY(), 2) + Math.pow(itemPoint.getX() - p.getX(), 2);
							if (distance <= distanceMin) {
								distanceMin = distance;

								// 鼠标所选曲线的索引号
								iSelectIndex = xYItemEntity.getSeriesIndex();
								if (xYDataset instanceof TimeSeriesCollection) {

									TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
									timeSeries = timeSeriesCollection.getSeries(iSelectIndex);

									sKey = (String) timeSeries.getKey();

									iSpotIndex = xYItemEntity.getItem();

									dCurrentValue = dataY.doubleValue();
									dCurrentXvalue = dataX.doubleValue();

									// Values with a magnitude of 0.01 or less keep their raw
									// value; larger ones go through Tool.changeDec with the
									// pattern #0.00.
									if (Math.abs(dCurrentValue) > 0.01)
										dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
									sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
								} else if (xYDataset instanceof XYSeriesCollection) {
									XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
									xYSeries = xYSeriesCollection.getSeries(iSelectIndex);

									sKey = (String) xYSeries.getKey();

									iSpotIndex = xYItemEntity.getItem();

									dCurrentValue = dataY.doubleValue();
									dCurrentXvalue = dataX.doubleValue();

									if (Math.abs(dCurrentValue) > 0.01)
										dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
									sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
								}

							}
						}
					}
				}

			}
		}
		// 鼠标按下右键清空已选的起止点
		if (e.getButton() == MouseEvent.BUTTON3) {
			// A right click drops every recorded start and end point.
			start_end_time.clear();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

		if (e.getButton() == MouseEvent.BUTTON1) {
			Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();
			if (!(plot instanceof XYPlot))
				return;
			XYPlot xYPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart().getPlot();
			// With tooltip painting off, the plot's own crosshairs show while the button is down;
			// mouseReleased hides them again.
			if (e.getButton() == MouseEvent.BUTTON1 && !isPaintMessage) {
				// 显示
				xYPlot.setDomainCrosshairVisible(true);
				xYPlot.setDomainCrosshairLockedOnData(false);

				xYPlot.setRangeCrosshairVisible(true);
			}

			int x = e.getX();
			int y = e.getY();

			// Same nearest-item search as mouseClicked; this is the selection that a following
			// drag edits.
			Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, y));
			ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();

			double distanceMin = Double.MAX_VALUE;
			if (info != null) {
				EntityCollection entities = info.getEntityCollection();
				for (int i = 0; i < entities.getEntityCount(); i++) {
					if (entities.getEntity(i) instanceof XYItemEntity) {
						XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);

						XYDataset xYDataset = xYItemEntity.getDataset();
						int iItem = xYItemEntity.getItem();
						Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
						Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);
						// 将数导JAVA2D坐标
						double itemX = xYPlot.getDomainAxis().valueToJava2D(dataX.doubleValue(),
								curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getDomainAxisEdge());
						double itemY = xYPlot.getRangeAxis().valueToJava2D(dataY.doubleValue(),
								curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getRangeAxisEdge());

						Point2D itemPoint = curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int) itemX, (int) itemY));
						// 以当前鼠标为圆点的距离差算
						double distance = Math.pow(itemPoint.getY() - p.getY(), 2) + Math.pow(itemPoint.getX() - p.getX(), 2);

						if (distance <= distanceMin) {
							distanceMin = distance;

							// 鼠标所选曲线的索引号
							iSelectIndex = xYItemEntity.getSeriesIndex();
							if (xYDataset instanceof TimeSeriesCollection) {
								TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
								timeSeries = timeSeriesCollection.getSeries(iSelectIndex);

								sKey = (String) timeSeries.getKey();

								iSpotIndex = xYItemEntity.getItem();

								dCurrentValue = dataY.doubleValue();
								dCurrentXvalue = dataX.doubleValue();

								if (Math.abs(dCurrentValue) > 0.01)
									dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
								sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
							} else if (xYDataset instanceof XYSeriesCollection) {
								XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
								xYSeries = xYSeriesCollection.getSeries(iSelectIndex);

								sKey = (String) xYSeries.getKey();

								iSpotIndex = xYItemEntity.getItem();

								dCurrentValue = dataY.doubleValue();
								dCurrentXvalue = dataX.doubleValue();

								if (Math.abs(dCurrentValue) > 0.01)
									dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
								sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
							}

						}
					}
				}
			}
		}

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// 松开左键时隐藏十字线，按住Ctrl时记录选中点
		if (e.getButton() == MouseEvent.BUTTON1) {
			Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();
			if (!(plot instanceof XYPlot))
				return;
			XYPlot xYPlot = (XYPlot) plot;
			// Crosshairs are hidden on every left release, with or without Ctrl.
			xYPlot.setDomainCrosshairVisible(false);
			xYPlot.setDomainCrosshairLockedOnData(false);
			xYPlot.setRangeCrosshairVisible(false);
			if (!e.isControlDown())// 判断是否按下了Ctrl键
			{
				return;
			}
			// The recorded point takes its time text from sCurrentTime, which mouseMoved sets, and
			// its value from dCurrentValue as the last press or drag left it.
			String key = "";
			if (xYSeries != null)
				key = xYSeries.getKey().toString();
			else
				key = timeSeries.getKey().toString();
			ModifyInfo modifyInfo = new ModifyInfo(key, iSelectIndex, iSpotIndex, sCurrentTime, dCurrentValue);
			start_end_time.add(modifyInfo);
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		super.keyPressed(e);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// 释放Ctrl 键时 将标识清空
		if (KeyEvent.getKeyText(e.getKeyCode()).toLowerCase().equals("ctrl")) {
			start_end_time.clear();
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	/**
	 * Last accepted drag y; it starts at 0 and keeps its value across separate drags.
	 */
	int lastDragY = 0;

	@Override
	public void mouseDragged(MouseEvent e) {
		// indexMap is built once, on the first drag of this instance, so later changes in the
		// rendered entities are not reflected.
		if (isFirst) {
			initMap();
			isFirst = false;
		}
		// 不进行缩放操作
		curvePanel.getCurveChartPanel().setDomainZoomable(false);
		curvePanel.getCurveChartPanel().setRangeZoomable(false);
		// 仅在按住Ctrl时拖动修改点值
		if (!e.isControlDown())// 判断是否按下了Ctrl键
		{
			return;
		}

		// Editing needs the panel to allow the series and isModified to return true for it.
		if (curvePanel.isNotEditable(iSelectIndex)) {
			return;
		}
		if (!isModified(iSelectIndex)) {
			return;
		}
		int x = e.getX();
		// Vertical moves of one pixel or less are ignored. Field lastDragY keeps the last y that was
		// accepted, so tiny jitters never change the value.
		if (Math.abs(e.getY() - lastDragY) <= 1) {
			return;
		}
		lastDragY = e.getY();
		bModify = true;
		// The new value comes from the mouse y mapped back through the range axis: with range 0 to
		// 100, a data area from y 50 to 450 and a left axis, y 150 gives 100 - 100/400*100 = 75.
		Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, lastDragY));
		XYPlot plot = (XYPlot) curvePanel.getCurveChartPanel().getChart().getPlot();
		ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();
		Rectangle2D dataArea = info.getPlotInfo().getDataArea();
		dCurrentValue = plot.getRangeAxis().java2DToValue(p.getY(), dataArea, plot.getRangeAxisEdge());

		if (Math.abs(dCurrentValue) > 0.01)
			dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
		// 鼠标移动前的值
		double before = 0;
		// XY型
		if (xYSeries != null) {
			before = xYSeries.getY(iSpotIndex).doubleValue();
			xYSeries.updateByIndex(iSpotIndex, new Double(dCurrentValue));
			addChangedValueToVector(dCurrentValue, iSpotIndex, iSelectIndex, indexMap.get(iSpotIndex));
		} else { // time型
			before = timeSeries.getValue(iSpotIndex).doubleValue();
			timeSeries.update(iSpotIndex, new Double(dCurrentValue));
			addChangedValueToVector(dCurrentValue, iSpotIndex, iSelectIndex, indexMap.get(iSpotIndex));

		}

		// 关于百叶窗的代码
		if (!digits(2, before).equals(digits(2, dCurrentValue))) {
			dealSelectPointValue(dCurrentValue, before, iSpotIndex, iSelectIndex);
		}
	}

	/**
	 * 按指定小数位数格式化数字
	 * 
	 * @param digit
	 *            保留几位小数
	 * @param value
	 *            要更改的数字
	 * @return 格式化后的字符串
	 */
	public static String digits(int digit, double value) {
		// Uses the default locale's number format, so grouping separators appear: 1234.5 gives
		// 1,234.50 in an English locale.
		NumberFormat nf = NumberFormat.getNumberInstance();

		nf.setMaximumFractionDigits(digit);

		nf.setMinimumFractionDigits(digit);
		return nf.format(value);
	}

	/**
	 * 百叶窗 对于被选中的点进行值的修改
	 * 
	 * @param value
	 * @param beforeValue
	 * @param spotIndex
	 * @param dragged_index
	 */
	private void dealSelectPointValue(double value, double beforeValue, int spotIndex, int dragged_index) {
		// 让百叶窗 曲线的差别值
		double changeValue = value - beforeValue;
		// Computes the index span from start_end_time and adds the drag's change to every point in
		// it except the dragged one, so the curve segment keeps its shape.
		ModifyInfo modifyInfo;
		// 开始与结束索引点值
		int startPoint = 0;
		int endPoint = 0;
		int size = start_end_time.size();
		// 首次
		boolean isFirst = true;
		// The first recorded entry sets the span whatever its series; later entries widen it only
		// when they belong to the dragged series. Recorded points 3 and 8 on series 0 and 5 on
		// series 1, dragged series 0, give the span 3 to 8.
		for (int i = 0; i < size; i++) {
			modifyInfo = start_end_time.get(i);
			// 获取点索引
			int point = modifyInfo.getIndex();
			// 获取曲线索引
			int index = modifyInfo.getSeriesIndex();
			if (isFirst) {
				startPoint = point;
				endPoint = point;
				isFirst = false;
			} else {
				if (index == dragged_index) {
					if (startPoint > point)
						startPoint = point;
					if (endPoint < point)
						endPoint = point;
				}
			}
		}
		// 判断拖动的点是否在开始与结束点中
		if (startPoint <= spotIndex && spotIndex <= endPoint) {
			// Runs only when the dragged point lies inside the span; with nothing recorded the
			// span is 0 to 0, so only point 0 qualifies and it is skipped as the dragged point.
			// Points are written into the currently selected series field.
			for (int i = startPoint; i <= endPoint; i++) {
				if (spotIndex != i) {// 分别执行变更动作
					double currentBeforeValue = 0;
					if (xYSeries != null) {
						currentBeforeValue = xYSeries.getY(i).doubleValue();
						xYSeries.updateByIndex(i, new Double(currentBeforeValue + changeValue));
						// 同时选中的点
						addChangedValueToVector(currentBeforeValue + changeValue, i, dragged_index, indexMap.get(i));
					} else { // time型
						currentBeforeValue = timeSeries.getValue(i).doubleValue();
						timeSeries.update(i, new Double(currentBeforeValue + changeValue));
						// 同时选中的点
						addChangedValueToVector(currentBeforeValue + changeValue, i, dragged_index, indexMap.get(i));
					}
				}
			}
		}
	}

	/**
	 * 将需要显示刷新的数据进行保存，刷新时使用
	 * 
	 * @param chartYValue
	 *            数值
	 * @param iSpotIndex
	 *            索引
	 * @param dragged_index
	 *            曲线下标
	 * @param sCurrentTime
	 *            显示时间
	 */
	private void addChangedValueToVector(double chartYValue, int iSpotIndex, int dragged_index, String sCurrentTime) {
		// 将当前图元变化信息加入到vector
		String key = "";
		// The key comes from xYSeries when set, otherwise from timeSeries, matching the series
		// that the drag edited.
		if (xYSeries != null)
			key = xYSeries.getKey().toString();
		else
			key = timeSeries.getKey().toString();

		ModifyInfo currPointModifyInfo = new ModifyInfo(key, dragged_index, iSpotIndex, sCurrentTime, chartYValue);
		// The vector belongs to the chart panel; it keeps one entry per series index and item
		// index, so repeated drags of a point overwrite its stored value instead of adding
		// entries.
		Vector vAllModify = curvePanel.getCurveChartPanel().getVAllModify();
		boolean isNew = true;
		for (int j = 0; j < vAllModify.size(); j++) {
			ModifyInfo savedInfo = (ModifyInfo) vAllModify.get(j);
			if (currPointModifyInfo.getSeriesIndex() == savedInfo.getSeriesIndex()) {
				if (currPointModifyInfo.getIndex() == savedInfo.getIndex()) {
					savedInfo.setValue(currPointModifyInfo.getValue());
					isNew = false;
					break;
				}
			}
		}
		// 不存在则添加
		if (isNew) {
			vAllModify.add(currPointModifyInfo);
		}
	}

	/**
	 * Reads the renderer's shapes-filled flag for the series as the edit permission; index -1 or a
	 * renderer other than XYLineAndShapeRenderer gives false.
	 */
	public boolean isModified(int seriesIndex) {
		boolean isModified = false;
		if (seriesIndex != -1) {
			XYPlot plot = (XYPlot) curvePanel.getCurveChartPanel().getChart().getPlot();
			XYItemRenderer itemRenderer = plot.getRenderer();
			if (itemRenderer instanceof XYLineAndShapeRenderer) {

				XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;
				isModified = renderer.getSeriesShapesFilled(seriesIndex);
			}
		}
		return isModified;
	}

	private Rectangle2D dataArea = null;

	@Override
	public void mouseMoved(MouseEvent e) {
		// dataArea is shared with paint; leaving the data area turns the trace off, clears point
		// and repaints to erase it.
		dataArea = curvePanel.getCurveChartPanel().getScreenDataArea();
		if (dataArea.contains(e.getPoint())) {
			drawline = true;

		} else {
			drawline = false;
			point = null;
			curvePanel.getCurveChartPanel().repaint();
		}

		Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();
		if (plot instanceof XYPlot) {
			XYPlot xYPlot = (XYPlot) plot;
			// 有竖线
			if (curvePanel.getCurveMsg().isMsgVerticalTraceLine()) {
				Insets insets = curvePanel.getCurveChartPanel().getInsets();
				// Converts the screen position to chart coordinates by removing insets and
				// dividing by the panel scale: x 110, left inset 10 and scaleX 2 give 50.
				int x1 = (int) ((e.getX() - insets.left) / curvePanel.getCurveChartPanel().getScaleX());
				int y1 = (int) ((e.getY() - insets.top) / curvePanel.getCurveChartPanel().getScaleY());
				Point2D anchor = new Point2D.Double(x1, y1);

				if (isrepaint) {
					curvePanel.getCurveChartPanel().setAnchor(anchor);

				}
			}

			if (curvePanel.getCurveChartPanel().getChart() == null) {
				return;
			}

			// Turns chart change notification on before the labels and series colours are updated.
			curvePanel.getCurveChartPanel().getChart().setNotify(true);
			if (curvePanel.getCurveMsg().isShowMsg()) {

				int x = e.getX();
				int y = e.getY();

				Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, y));
				ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();

				TimeSeriesCollection hoveredCollection = null;
				double distanceMin = Double.MAX_VALUE;
				Vector vCandidates = new Vector();
				Vector vMinDistanceMsg = new Vector();// 最小距离的信息
				DecimalFormat df = new DecimalFormat("0.##");

				if (info != null) {
					EntityCollection entities = info.getEntityCollection();
					for (int i = 0; i < entities.getEntityCount(); i++) {
						if (entities.getEntity(i) instanceof XYItemEntity) {
							XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
							int iItem = xYItemEntity.getItem();

							// Each item entity is matched against the plot's datasets to find the
							// one that owns its series and item.
							int datasetCount = xYPlot.getDatasetCount();
							for (int j = 0; j < datasetCount; j++) {
								XYDataset xYDataset = xYPlot.getDataset(j);
								// Only the entity's own dataset holds its series and item.
								if (xYItemEntity.getSeriesIndex() < xYDataset.getSeriesCount() && xYDataset == xYItemEntity.getDataset()) {

									Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
									Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);

									// 将数导JAVA2D坐标
									double itemX = xYPlot.getDomainAxis().valueToJava2D(dataX.doubleValue(),
											curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getDomainAxisEdge());
									double itemY = xYPlot.getRangeAxis().valueToJava2D(dataY.doubleValue(),
											curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getRangeAxisEdge());

									Point2D itemPoint = curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int) itemX, (int) itemY));
									// 只以X轴坐标的距离来计算
									double distance = Math.abs(itemPoint.getX() - p.getX());
									if (distance <= distanceMin) {
										point = itemPoint;

										distanceMin = distance;

										iSelectIndex = xYItemEntity.getSeriesIndex();

										if (!curvePanel.getCurveChartPanel().getHorizontalAxisTrace()) {
											curvePanel.getCurveChartPanel().repaint();
										}
										if (xYDataset instanceof TimeSeriesCollection) {
											hoveredCollection = (TimeSeriesCollection) xYDataset;
											timeSeries = hoveredCollection.getSeries(iSelectIndex);
											iSpotIndex = xYItemEntity.getItem();

											// The magnitude test reads dCurrentValue as the
											// previous pick left it, before this item's value is
											// assigned.
											if (Math.abs(dCurrentValue) > 0.01)
												dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
											else
												dCurrentValue = dataY.doubleValue();
											sCurrentTime = Tool.changeToTime(dataX.doubleValue(), dateFormat);

											ModifyInfo modifyInfo = new ModifyInfo(timeSeries.getKey().toString(), iSelectIndex,
													iSpotIndex, sCurrentTime, dCurrentValue);

											vCandidates.add(modifyInfo);
										} else if (xYDataset instanceof XYSeriesCollection) {
											XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
											xYSeries = xYSeriesCollection.getSeries(iSelectIndex);
											iSpotIndex = xYItemEntity.getItem();

											if (Math.abs(dCurrentValue) > 0.01)
												dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
											else
												dCurrentValue = dataY.doubleValue();
											// For XY series the x value is shown as plain
											// Double.toString text, not as a time.
											sCurrentTime = Double.toString(dataX.doubleValue());
											ModifyInfo modifyInfo = new ModifyInfo(xYSeries.getKey().toString(), iSelectIndex,
													iSpotIndex, sCurrentTime, dCurrentValue);
											vCandidates.add(modifyInfo);
										}

									}
								}
							}
						}
					}

					// Without any candidate the labels, colours and messages keep their previous
					// contents.
					if (vCandidates.isEmpty()) {
						return;
					}
					ModifyInfo modifyInfoLast = (ModifyInfo) vCandidates.lastElement();
					String sLastTime = modifyInfoLast.getSTime();

					// Keeps the candidates whose time text equals the final nearest item's, giving
					// one entry per curve found at that x.
					for (int i = 0; i < vCandidates.size(); i++) {
						ModifyInfo modifyInfo = (ModifyInfo) vCandidates.get(i);
						// 判断是否是同一个时间上的数据
						String sTime = modifyInfo.getSTime();
						if (sLastTime.equals(sTime)) {
							vMinDistanceMsg.add(modifyInfo);
						}

					}

					// 刷新的时候，得到曲线的颜色
					Vector vCurveMsg = curvePanel.getCurveChartPanel().getVCurveMsg();

					// Dataset 0's type decides the cast for every dataset; seriesOffset flattens
					// series across datasets, so with two series in dataset 0, series 0 of dataset
					// 1 maps to curve message index 2.
					if (xYPlot.getDataset() instanceof TimeSeriesCollection) {
						int seriesOffset = 0;
						for (int datasetIndex = 0; datasetIndex < xYPlot.getDatasetCount(); datasetIndex++) {
							XYItemRenderer renderer = xYPlot.getRenderer(datasetIndex);

							TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYPlot.getDataset(datasetIndex);

							List list = timeSeriesCollection.getSeries();
							for (int i = 0; i < list.size(); i++) {
								if (vCurveMsg.size() > i) {
									CueMsg cueMsg = (CueMsg) vCurveMsg.get(i + seriesOffset);

									Color seriesColor = (Color) renderer.getSeriesPaint(i);
									cueMsg.setCurveFg(seriesColor);
								}
							}
							seriesOffset += timeSeriesCollection.getSeriesCount();
						}
					} else if (xYPlot.getDataset() instanceof XYSeriesCollection) {
						int seriesOffset = 0;
						for (int datasetIndex = 0; datasetIndex < xYPlot.getDatasetCount(); datasetIndex++) {
							XYItemRenderer renderer = xYPlot.getRenderer(datasetIndex);

							XYSeriesCollection xySeriesCollection = (XYSeriesCollection) xYPlot.getDataset(datasetIndex);

							List list = xySeriesCollection.getSeries();
							for (int i = 0; i < list.size(); i++) {
								if (vCurveMsg.size() > i) {
									CueMsg cueMsg = (CueMsg) vCurveMsg.get(i + seriesOffset);

									Color seriesColor = (Color) renderer.getSeriesPaint(i);
									cueMsg.setCurveFg(seriesColor);
								}
							}
							seriesOffset += (xySeriesCollection.getSeriesCount());
						}
					}
					curvePanel.getLabelTimeValue().setText(sCurrentTime);

					messages = new Vector<String>();
					colors = new Vector<Color>();
					// Tooltip lines are built only when the nearest item came from a
					// TimeSeriesCollection; an XY hover leaves messages empty.
					int size = hoveredCollection != null ? hoveredCollection.getSeriesCount() : 0;
					for (int i = 0; i < size; i++) {
						// A null visibility flag means no per-series setting exists. That series
						// is treated as visible. Each series is read at the nearest point's time,
						// and one with no point at that time gets no line.
						if (((xYPlot.getRenderer().getSeriesVisible(i)) == null || (xYPlot.getRenderer().getSeriesVisible(i)))
								&& hoveredCollection.getSeries(i).getDataItem(timeSeries.getTimePeriod(iSpotIndex)) != null) {
							String key = hoveredCollection.getSeries(i).getKey().toString();

							double value =

							hoveredCollection.getSeries(i).getDataItem(timeSeries.getTimePeriod(iSpotIndex)).getValue().doubleValue();

							// Each message line has the form time,value with the value passed
							// through Tool.changeDec.
							value = Tool.changeDec(value, "#0.00");
							String message = sCurrentTime + "," + value;
							colors.add((Color) xYPlot.getRenderer().getSeriesPaint(i));
							messages.add(message);
						}
					}
					beforeX = x;
					// 小数部分最多保留2位
					for (int i = 0; i < vMinDistanceMsg.size(); i++) {
						ModifyInfo modifyInfo = (ModifyInfo) vMinDistanceMsg.get(i);
						String curveKey = modifyInfo.getKey();
						for (int j = 0; j < vCurveMsg.size(); j++) {
							CueMsg cueMsg = (CueMsg) vCurveMsg.get(j);
							if (cueMsg.getSKey().equals(curveKey)) {
								// The value label uses the pattern 0.## after a float parse, so
								// 12.5 shows as 12.5 and 3.0 as 3.
								cueMsg.getLabelValue().setText(df.format(Float.parseFloat(modifyInfo.getValue() + "")));
								cueMsg.getLabelMsg().setForeground(cueMsg.getCurveFg());
								cueMsg.getLabelValue().setForeground(cueMsg.getCurveFg());
							}
						}
					}
					curvePanel.setMsgLabelVisible(curvePanel.getCurveMsg().isShowMsg());
				}
			}

			// point ends as the raw mouse position, not the nearest item, so paint anchors the box
			// and trace lines at the pointer.
			point = e.getPoint();

		}
	}

}
