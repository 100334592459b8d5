/*
 * Interaction mode that copies a run of y-values from one curve and pastes them over another
 * stretch. Mouse clicks only append the nearest plotted item to chosenPoints; the key handler uses
 * the last two entries for copy and the last one for paste. Pasting updates the chart's TimeSeries
 * or XYSeries in place and records each changed point in the chart panel's shared modification
 * list, keeping one entry per series and item.
 */
package component.jfreechart.tablechart.curvechart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Vector;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * 复制粘贴模式：左键先后点击同一曲线上的两个点，ctrl + c 复制两点之间（含两点）的值；
 * 再点击要粘贴的起点，ctrl + v 从该点起依次粘贴，超出曲线末尾的值舍去。
 */
public class Copy_Paste_Mode extends Mode {

	// 点击选择的点
	private Vector<ModifyInfo> chosenPoints = new Vector<ModifyInfo>();

	// 复制的值
	private Vector<Double> copyValues = new Vector<Double>();

	public Copy_Paste_Mode(CurvePanel curvePanel) {
		super(curvePanel);
	}

	/**
	 * Draws nothing; this mode has no overlay.
	 */
	public void paint(Graphics g) {
	}

	/**
	 * 记录离鼠标最近的点
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() != MouseEvent.BUTTON1) {
			return;
		}
		CurveChartPanel chartPanel = curvePanel.getCurveChartPanel();
		XYPlot xYPlot = (XYPlot) chartPanel.getChart().getPlot();
		// The click is moved into chart drawing coordinates so it can be compared with item
		// positions.
		Point2D p = chartPanel.translateScreenToJava2D(new Point(e.getX(), e.getY()));
		ChartRenderingInfo info = chartPanel.getChartRenderingInfo();
		EntityCollection entities = info.getEntityCollection();
		double distanceMin = Double.MAX_VALUE;
		ModifyInfo nearest = null;
		// Only entities from the last rendering are candidates; entities that are not data items,
		// such as axis or title areas, are skipped.
		for (int i = 0; i < entities.getEntityCount(); i++) {
			if (entities.getEntity(i) instanceof XYItemEntity) {
				XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
				XYDataset xYDataset = xYItemEntity.getDataset();
				int series = xYItemEntity.getSeriesIndex();
				int item = xYItemEntity.getItem();
				double x = xYDataset.getXValue(series, item);
				double y = xYDataset.getYValue(series, item);
				// The item's data values are mapped to drawing coordinates with the plot's own
				// axes and the scaled data area.
				double itemX = xYPlot.getDomainAxis().valueToJava2D(x, chartPanel.getScaledDataArea(), xYPlot.getDomainAxisEdge());
				double itemY = xYPlot.getRangeAxis().valueToJava2D(y, chartPanel.getScaledDataArea(), xYPlot.getRangeAxisEdge());
				Point2D itemPoint = chartPanel.translateScreenToJava2D(new Point((int) itemX, (int) itemY));
				// Squared distance is enough for comparison, so no square root is taken.
				double distance = Math.pow(itemPoint.getY() - p.getY(), 2) + Math.pow(itemPoint.getX() - p.getX(), 2);
				// Using <= means that, at equal distance, a later entity wins the tie.
				if (distance <= distanceMin) {
					distanceMin = distance;
					// x is stored as text formatted with Tool.timeFormatShort, and y as the value.
					nearest = new ModifyInfo(xYDataset.getSeriesKey(series).toString(), series, item,
							Tool.changeToTime(x, Tool.timeFormatShort), y);
				}
			}
		}
		// A click on a chart with no plotted items records nothing.
		if (nearest != null) {
			chosenPoints.add(nearest);
		}
	}

	public void keyPressed(KeyEvent e) {
		// Base handling runs for every key before this mode looks at ctrl.
		super.keyPressed(e);
		if (!e.isControlDown()) {
			return;
		}
		int size = chosenPoints.size();
		// Copy needs at least two recorded clicks; after clicks on A, B and C it copies between B
		// and C.
		if (e.getKeyCode() == KeyEvent.VK_C && size >= 2) {
			ModifyInfo start = chosenPoints.get(size - 2);
			ModifyInfo end = chosenPoints.get(size - 1);
			// 两点须在同一曲线上
			if (start.getSeriesIndex() == end.getSeriesIndex()) {
				// When the last two clicks are on different curves, nothing is copied and the
				// earlier buffer stays.
				copy(start.getSeriesIndex(), start.getIndex(), end.getIndex());
			}
		} else if (e.getKeyCode() == KeyEvent.VK_V && size >= 1) {
			// Paste targets the most recent click, which may be the end point of the copy itself.
			ModifyInfo at = chosenPoints.get(size - 1);
			paste(at.getSeriesIndex(), at.getIndex());
		}
	}

	/**
	 * 复制曲线上from与to之间（含两端，顺序不限）的值
	 */
	void copy(int seriesIndex, int from, int to) {
		// Reads from the plot's primary dataset, index 0, only.
		XYDataset dataset = ((XYPlot) curvePanel.getCurveChartPanel().getChart().getPlot()).getDataset();
		// Each copy replaces the buffer instead of adding to it.
		copyValues.clear();
		// The bounds are put in order, so from 7 to 3 copies items 3 to 7, five values.
		for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
			copyValues.add(dataset.getYValue(seriesIndex, i));
		}
	}

	/**
	 * 从at点起粘贴复制的值，超出曲线末尾的舍去；不可修改的曲线不粘贴
	 */
	void paste(int seriesIndex, int at) {
		if (curvePanel.isNotEditable(seriesIndex)) {
			return;
		}
		XYDataset dataset = ((XYPlot) curvePanel.getCurveChartPanel().getChart().getPlot()).getDataset();
		// Item count of the target series, used to clip the paste.
		int count = dataset.getItemCount(seriesIndex);
		// Stops at whichever runs out first, buffer or series: five values pasted at item 8 of a
		// 10-item series write only items 8 and 9.
		for (int k = 0; k < copyValues.size() && at + k < count; k++) {
			int i = at + k;
			double value = copyValues.get(k);
			// The chart changes only for TimeSeriesCollection and XYSeriesCollection; with any
			// other dataset type the point is still recorded below.
			if (dataset instanceof TimeSeriesCollection) {
				((TimeSeriesCollection) dataset).getSeries(seriesIndex).update(i, value);
			} else if (dataset instanceof XYSeriesCollection) {
				((XYSeriesCollection) dataset).getSeries(seriesIndex).updateByIndex(i, value);
			}
			// x is read after the update, so the record carries the point's time, formatted the
			// same way as clicked points.
			addModifyInfo(new ModifyInfo(dataset.getSeriesKey(seriesIndex).toString(), seriesIndex, i,
					Tool.changeToTime(dataset.getXValue(seriesIndex, i), Tool.timeFormatShort), value));
		}
	}

	/**
	 * 同一点（曲线与点的索引相同）只保留最新的值
	 */
	private void addModifyInfo(ModifyInfo modifyInfo) {
		// The list belongs to the chart panel and is changed in place here.
		Vector vAllModify = curvePanel.getCurveChartPanel().getVAllModify();
		for (int j = 0; j < vAllModify.size(); j++) {
			ModifyInfo old = (ModifyInfo) vAllModify.get(j);
			// Matching uses only series and item index; the old entry keeps its key and time and
			// only its value changes.
			if (old.getSeriesIndex() == modifyInfo.getSeriesIndex() && old.getIndex() == modifyInfo.getIndex()) {
				old.setValue(modifyInfo.getValue());
				return;
			}
		}
		// Appended only when no earlier entry covers this point.
		vAllModify.add(modifyInfo);
	}

	/**
	 * The remaining listener methods are empty, because this mode reacts only to left clicks and
	 * ctrl key presses.
	 */
	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
