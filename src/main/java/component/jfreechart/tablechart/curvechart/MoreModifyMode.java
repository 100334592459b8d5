/*
 * Lets the user reshape the curves of a JFreeChart XY plot with the mouse. Each click finds the
 * data item nearest the pointer and appends it to chosenPoints. A press picks the nearest item as
 * the point to drag and paints its curve black. A drag then sets that item to the pointer's value
 * and shifts the items strictly between the last two clicked points by a linear falloff, logging
 * each rewritten item in vec_allChangePoint. Release merges that log into the chart panel's list
 * of all modifications, and moving the pointer shows the domain crosshair and fills each curve's
 * cue label. The fields carry state between the handlers, so a reshape needs two clicks on one
 * curve, then a press on an item between them, then a drag.
 */
package component.jfreechart.tablechart.curvechart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Vector;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Inherits curvePanel from Mode and passes it through the constructor; keyPressed also defers to
 * Mode.
 */
public class MoreModifyMode extends Mode {

	/**
	 * Series of the item last picked by a click or press; mouseDragged writes into xySeries when
	 * it is non-null, otherwise into this one.
	 */
	private TimeSeries timeSeries = null;
	private XYSeries xySeries = null;

	private int iSelectIndex;//选择的曲线
	/**
	 * Y value of the pressed item, then the pointer's value during a drag; mouseMoved also
	 * overwrites it with the hovered value.
	 */
	private double dCurrentValue;
	/**
	 * X value of the pressed item, used to place the value text and trace line while dragging.
	 */
	private double dCurrentXvalue;
	/**
	 * Rebuilt on every drag event from the press fields, with the series index and key of
	 * startPoint.
	 */
	ModifyInfo pressedPoint = null;

	/**
	 * Item index of the pressed point within its series.
	 */
	private int iSpotIndex = 0;
	Vector chosenPoints = new Vector();//点击选择的所有点
	Vector vec_allChangePoint = new Vector();//拖动时所有改变的位置vector

	
	/**
	 * Set by a processed drag step and read by mouseReleased to decide whether there is anything
	 * to merge.
	 */
	private boolean bModify;

	/**
	 * Key of the pressed curve; mouseDragged only reshapes when pressedPoint's key equals it.
	 */
	private String sKey;
	private String sTime;
	/**
	 * Formatted time of the item nearest the pointer in mouseMoved, shown in the panel's time
	 * label.
	 */
	private String sCurrentTime;

	ModifyInfo startPoint = null;  //拖动区间的起点
	ModifyInfo endPoint = null; //拖动区间的终点
	private Color originalColor = null;  //被选中曲线原来的颜色
	private int selectIndex = -1; //之前选择的曲线的索引
	/**
	 * Y of the last drag event that was processed; starts at 0.
	 */
	int lastDragY;
	
	/**
	 * Two placeholder points are stored so that mouseDragged can always read the last two entries
	 * of chosenPoints.
	 */
	public MoreModifyMode(CurvePanel curvePanel) {
		super(curvePanel);		
		
		// The fields still hold their defaults here, so both placeholders carry a null key and the
		// reshape test in mouseDragged fails until two real clicks are recorded.
		chosenPoints.add(new ModifyInfo(sKey, iSelectIndex, iSpotIndex,
				sTime, dCurrentValue));

		chosenPoints.add(new ModifyInfo(sKey, iSelectIndex, iSpotIndex,
				sTime, dCurrentValue));
	
	}

	/**
	 * Draws nothing; drag feedback is drawn straight onto the chart panel's graphics in
	 * mouseDragged.
	 */
	@Override
	public void paint(Graphics g) {}

	/**
	 * Records the data item nearest the click in chosenPoints, where mouseDragged uses the last
	 * two entries as interval bounds. The locals declared inside shadow the same-named fields, so
	 * a click leaves the press state alone apart from timeSeries, xySeries and dCurrentXvalue.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		if (curvePanel.getCurveChartPanel().getChart().getPlot() instanceof XYPlot) {

			XYPlot xYPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart()
					.getPlot();
			// Hides the crosshairs that mouseMoved turns on.
			xYPlot.setDomainCrosshairVisible(false);
			xYPlot.setDomainCrosshairLockedOnData(false);
			xYPlot.setRangeCrosshairVisible(false);

			int x = e.getX();
			int y = e.getY();

			Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(
					new Point(x, y));

			ChartRenderingInfo info = curvePanel.getCurveChartPanel()
					.getChartRenderingInfo();
			// Starting at the largest double makes the first item entity always the first
			// candidate.
			double distanceMin = Double.MAX_VALUE;

			if (info != null) {
				EntityCollection entities = info.getEntityCollection();
				// When no item entity exists these defaults are recorded: an empty key, series 0
				// and item 0.
				String sKey = "";
				int iSelectIndex = 0;
				int iSpotIndex = 0;
				double dCurrentYValue = 0;
				String sTime = "";

				for (int i = 0; i < entities.getEntityCount(); i++) {
					if (entities.getEntity(i) instanceof XYItemEntity) {
						XYItemEntity xYItemEntity = (XYItemEntity) entities
								.getEntity(i);
						XYDataset xYDataset = xYItemEntity.getDataset();
						int iItem = xYItemEntity.getItem();

						Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(),
								iItem);
						Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(),
								iItem);

						double itemX = xYPlot.getDomainAxis().valueToJava2D(dataX
								.doubleValue(), curvePanel.getCurveChartPanel()
								.getScaledDataArea(), xYPlot.getDomainAxisEdge());
						double itemY = xYPlot.getRangeAxis().valueToJava2D(dataY
								.doubleValue(), curvePanel.getCurveChartPanel()
								.getScaledDataArea(), xYPlot.getRangeAxisEdge());
						Point2D itemPoint = curvePanel.getCurveChartPanel()
								.translateScreenToJava2D(
										new Point((int) itemX, (int) itemY));

						// Squared distance is enough because it is only compared; with <= a tie
						// goes to the entity seen later.
						double distance = (Math.pow((itemPoint.getY() - p.getY()), 2.0))
								+ (Math.pow((itemPoint.getX() - p.getX()), 2.0));
						if (distance <= distanceMin) {
							distanceMin = distance;

							iSelectIndex = xYItemEntity.getSeriesIndex();

							if (xYDataset instanceof TimeSeriesCollection) {
								TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
								timeSeries = timeSeriesCollection.getSeries(iSelectIndex);
								sKey = (String) timeSeries.getKey();
								iSpotIndex = xYItemEntity.getItem();
								dCurrentYValue = dataY.doubleValue();
								dCurrentXvalue = dataX.doubleValue();
								// Only magnitudes above 0.01 pass through Tool.changeDec with the
								// two-decimal pattern; smaller values are kept as read.
								if (Math.abs(dCurrentYValue) > 0.01)
									dCurrentYValue = Tool.changeDec(
											dCurrentYValue, "#0.00");
								sTime = Tool.changeToTime(dataX.doubleValue(),
										Tool.timeFormatShort);
							}

							else if (xYDataset instanceof XYSeriesCollection) {
								XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
								xySeries = xYSeriesCollection.getSeries(iSelectIndex);
								sKey = (String) xySeries.getKey();
								iSpotIndex = xYItemEntity.getItem();
								dCurrentYValue = dataY.doubleValue();
								dCurrentXvalue = dataX.doubleValue();
								if (Math.abs(dCurrentYValue) > 0.01)
									dCurrentYValue = Tool.changeDec(
											dCurrentYValue, "#0.00");
								sTime = Tool.changeToTime(dataX.doubleValue(),
										Tool.timeFormatShort);
							}

						}
					}
				}

				// This class only appends here, and mouseDragged reads just the last two entries.
				chosenPoints.add(new ModifyInfo(sKey, iSelectIndex,
						iSpotIndex, sTime, dCurrentYValue));
				// 调试用
				System.out.println("sKey==" + sKey);
				System.out.println("iSelectIndex==" + iSelectIndex);
				System.out.println("iSpotIndex==" + iSpotIndex);
				System.out.println("sTime==" + sTime);
				System.out.println("dCurrentYValue==" + dCurrentYValue);

			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	/**
	 * 记录鼠标点击时的正在操作得曲线和该曲线的数据点
	 */
	public void mousePressed(MouseEvent e) {

		if (curvePanel.getCurveChartPanel().getChart().getPlot() instanceof XYPlot) {

			XYPlot xYPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart()
					.getPlot();
			// Hides the crosshairs that mouseMoved shows, as in mouseClicked.
			xYPlot.setDomainCrosshairVisible(false);
			xYPlot.setDomainCrosshairLockedOnData(false);
			xYPlot.setRangeCrosshairVisible(false);

			int x = e.getX();
			int y = e.getY();

			Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(
					new Point(x, y));

			ChartRenderingInfo info = curvePanel.getCurveChartPanel()
					.getChartRenderingInfo();
			double distanceMin = Double.MAX_VALUE;

			// Unlike mouseClicked, this search writes the fields directly, so sKey, iSelectIndex,
			// iSpotIndex, sTime, dCurrentValue and dCurrentXvalue describe the pressed item that
			// mouseDragged and mouseReleased use.
			if (info != null) {
				EntityCollection entities = info.getEntityCollection();

				for (int i = 0; i < entities.getEntityCount(); i++) {
					if (entities.getEntity(i) instanceof XYItemEntity) {
						XYItemEntity xYItemEntity = (XYItemEntity) entities
								.getEntity(i);
						XYDataset xYDataset = xYItemEntity.getDataset();
						int iItem = xYItemEntity.getItem();

						Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(),
								iItem);
						Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(),
								iItem);

						double itemX = xYPlot.getDomainAxis().valueToJava2D(dataX
								.doubleValue(), curvePanel.getCurveChartPanel()
								.getScaledDataArea(), xYPlot.getDomainAxisEdge());
						double itemY = xYPlot.getRangeAxis().valueToJava2D(dataY
								.doubleValue(), curvePanel.getCurveChartPanel()
								.getScaledDataArea(), xYPlot.getRangeAxisEdge());
						Point2D itemPoint = curvePanel.getCurveChartPanel()
								.translateScreenToJava2D(
										new Point((int) itemX, (int) itemY));

						double distance = (Math.pow((itemPoint.getY() - p.getY()), 2.0))
								+ (Math.pow((itemPoint.getX() - p.getX()), 2.0));
						if (distance <= distanceMin) {
							distanceMin = distance;

							iSelectIndex = xYItemEntity.getSeriesIndex();

							if (xYDataset instanceof TimeSeriesCollection) {
								TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
								timeSeries = timeSeriesCollection.getSeries(iSelectIndex);
								sKey = (String) timeSeries.getKey();
								iSpotIndex = xYItemEntity.getItem();
								dCurrentValue = dataY.doubleValue();
								dCurrentXvalue = dataX.doubleValue();
								if (Math.abs(dCurrentValue) > 0.01)
									dCurrentValue = Tool.changeDec(
											dCurrentValue, "#0.00");
								sTime = Tool.changeToTime(dataX.doubleValue(),
										Tool.timeFormatShort);
							}

							else if (xYDataset instanceof XYSeriesCollection) {
								XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
								xySeries = xYSeriesCollection.getSeries(iSelectIndex);
							
								sKey = (String) xySeries.getKey();
								
								iSpotIndex = xYItemEntity.getItem();
								dCurrentValue = dataY.doubleValue();
								dCurrentXvalue = dataX.doubleValue();
								if (Math.abs(dCurrentValue) > 0.01)
									
									dCurrentValue = Tool.changeDec(
											dCurrentValue, "#0.00");
								sTime = Tool.changeToTime(dataX.doubleValue(),
										Tool.timeFormatShort);
							}

						}
					}
				}

				// The chosen curve is painted black and its earlier paint is kept in originalColor. When a
				// different curve is chosen, the previous one gets its paint back first, so at
				// most one curve is highlighted at a time.
				if (xYPlot.getDataset() instanceof TimeSeriesCollection) {// 时间类型的数据
					XYItemRenderer renderer = xYPlot.getRenderer();   //获得renderer
					/**控制将点击的线加重和设置背景颜色*/
					if ((selectIndex != -1) && (originalColor != null)) {         //selectIndex为之前选择的线的索引
						// Pressing the curve that is already selected changes nothing, so originalColor is not
						// overwritten with black.
						if (iSelectIndex != selectIndex) {
							renderer.setSeriesPaint(selectIndex, originalColor);
							// Read before painting black, so originalColor holds the newly chosen
							// curve's own paint for the next restore.
							originalColor = (Color) renderer.getSeriesPaint(iSelectIndex);
							selectIndex = iSelectIndex;
							renderer.setSeriesPaint(iSelectIndex, Color.BLACK);
						}
					} else {
						originalColor = (Color) renderer.getSeriesPaint(iSelectIndex);
						selectIndex = iSelectIndex;
						renderer.setSeriesPaint(iSelectIndex, Color.BLACK);
					}

				}

				else if (xYPlot.getDataset() instanceof XYSeriesCollection) {// 数值类型的数据
					// Same one-highlight rule as the time-series branch, for numeric X data.
					XYItemRenderer renderer = xYPlot.getRenderer();
					/**控制将点击的线加重和设置背景颜色*/
					if ((selectIndex != -1) && (originalColor != null)) {         //selectIndex为之前选择的线的索引
						if (iSelectIndex != selectIndex) {
							renderer.setSeriesPaint(selectIndex, originalColor);
							originalColor = (Color) renderer.getSeriesPaint(iSelectIndex);
							selectIndex = iSelectIndex;
							renderer.setSeriesPaint(iSelectIndex, Color.BLACK);
						}
					} else {
						originalColor = (Color) renderer.getSeriesPaint(iSelectIndex);
						selectIndex = iSelectIndex;
						renderer.setSeriesPaint(iSelectIndex, Color.BLACK);
					}
				}

			}

		}
		
	}

	/**
	 * Acts only after a drag has set bModify. If the panel's modification list is empty, the
	 * pressed item is added first with dCurrentValue, which by now holds the last dragged value.
	 */
	public void mouseReleased(MouseEvent e) {

		if (bModify == true) {
			Vector vAllModify = curvePanel.getCurveChartPanel().getVAllModify();
			if (vAllModify.isEmpty()) {
				ModifyInfo modifyInfo = new ModifyInfo(sKey, iSelectIndex,
						iSpotIndex, sTime, dCurrentValue);	
				vAllModify.add(modifyInfo);
			}

		//将本次拖动改变的点并入全部修改记录
		for (int i = 0; i < vec_allChangePoint.size(); i++) {
			ModifyInfo changedInfo = (ModifyInfo) vec_allChangePoint
					.get(i);	
			boolean exists = false;
			// Matches on series index and item index; a match takes the new value, otherwise the
			// change is appended, so no second entry is added for a pair already saved.
			for (int j = 0; j < vAllModify.size(); j++) {
				ModifyInfo savedInfo = (ModifyInfo) vAllModify.get(j);			
				if ((changedInfo.getSeriesIndex() == savedInfo
						.getSeriesIndex())
						&& (changedInfo.getIndex() == savedInfo
								.getIndex())) {
					savedInfo.setValue(changedInfo.getValue());
					exists = true;
					break;
				}
			}
			if (exists == false)
				vAllModify.add(changedInfo);
		}
		// Clearing lets the next drag start a fresh log; the changed entries now live in
		// vAllModify.
		vec_allChangePoint.clear();

		// Resetting the flag makes a later release without a drag do nothing.
		bModify = false;
	}
	}

	/**
	 * 移动时显示提示信息
	 */
	public void mouseMoved(MouseEvent e) {
		Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();
		if (plot instanceof XYPlot) {

			XYPlot xYPlot = (XYPlot) plot;
			// Shows the vertical domain crosshair that the click and press handlers hide.
			xYPlot.setDomainCrosshairVisible(true);
			xYPlot.setDomainCrosshairLockedOnData(false);
			xYPlot.setRangeCrosshairVisible(false);

			Insets insets = curvePanel.getCurveChartPanel().getInsets();
			// The anchor is the pointer in chart coordinates: subtract the inset, then divide by
			// the panel scale; e.g. x 110, left inset 10 and scaleX 2 give 50.
			int x1 = (int) ((e.getX() - insets.left) / curvePanel
					.getCurveChartPanel().getScaleX());
			int y1 = (int) ((e.getY() - insets.top) / curvePanel
					.getCurveChartPanel().getScaleY());
			Point2D anchor = new Point2D.Double(x1, y1);
			curvePanel.getCurveChartPanel().setAnchor(anchor);
			if (curvePanel.getCurveChartPanel().getChart() == null) {
				return;
			}

			curvePanel.getCurveChartPanel().getChart().setNotify(true);

			// Forwards the event so the chart panel's own move handling also runs.
			curvePanel.getCurveChartPanel().mouseMoved(e);

			int x = e.getX();
			int y = e.getY();

			Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(
					new Point(x, y));

			ChartRenderingInfo info = curvePanel.getCurveChartPanel()
					.getChartRenderingInfo();
			double distanceMin = Double.MAX_VALUE;

			Vector vCandidates = new Vector();

			Vector vMinDistanceMsg = new Vector();// 最小的那个点的信息

			if (info != null) {
				EntityCollection entities = info.getEntityCollection();

				for (int i = 0; i < entities.getEntityCount(); i++) {
					if (entities.getEntity(i) instanceof XYItemEntity) {
						XYItemEntity xYItemEntity = (XYItemEntity) entities
								.getEntity(i);
						XYDataset xYDataset = xYItemEntity.getDataset();
						int iItem = xYItemEntity.getItem();

						Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(),
								iItem);
						Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(),
								iItem);

						double itemX = xYPlot.getDomainAxis().valueToJava2D(dataX
								.doubleValue(), curvePanel.getCurveChartPanel()
								.getScaledDataArea(), xYPlot.getDomainAxisEdge());
						double itemY = xYPlot.getRangeAxis().valueToJava2D(dataY
								.doubleValue(), curvePanel.getCurveChartPanel()
								.getScaledDataArea(), xYPlot.getRangeAxisEdge());
						Point2D itemPoint = curvePanel.getCurveChartPanel()
								.translateScreenToJava2D(
										new Point((int) itemX, (int) itemY));

						// Only horizontal distance counts, so items of every curve at the same X
						// tie and all of them become candidates.
						double distance = Math.abs(itemPoint.getX() - p.getX());

						// Each entity that is the nearest so far is added to vCandidates. The last
						// one added is therefore the closest.
						if (distance <= distanceMin) {
							distanceMin = distance;

							int hoveredSeriesIndex = xYItemEntity.getSeriesIndex();
							
							if (xYDataset instanceof TimeSeriesCollection) {
								TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
								TimeSeries timeSeries = timeSeriesCollection
										.getSeries(iSelectIndex);
								int iSpotIndex = xYItemEntity.getItem();

								if (Math.abs(dCurrentValue) > 0.01)
									dCurrentValue = Tool.changeDec(dataY
											.doubleValue(), "#0.00");
								else
									dCurrentValue = dataY.doubleValue();

								sCurrentTime = Tool.changeToTime(dataX
										.doubleValue(), Tool.timeFormatShort);

								ModifyInfo modifyInfo = new ModifyInfo(timeSeries
										.getKey().toString(), hoveredSeriesIndex,
										iSpotIndex, sCurrentTime, dCurrentValue);

								vCandidates.add(modifyInfo);
								
							} else if (xYDataset instanceof XYSeriesCollection) {
								XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
								XYSeries xySeries = xYSeriesCollection
										.getSeries(iSelectIndex);
								int iSpotIndex = xYItemEntity.getItem();

								if (Math.abs(dCurrentValue) > 0.01)
									dCurrentValue = Tool.changeDec(dataY
											.doubleValue(), "#0.00");
								else
									dCurrentValue = dataY.doubleValue();

								sCurrentTime = Tool.changeToTime(dataX
										.doubleValue(), Tool.timeFormatShort);

								ModifyInfo modifyInfo = new ModifyInfo(xySeries
										.getKey().toString(), hoveredSeriesIndex,
										iSpotIndex, sCurrentTime, dCurrentValue);

								vCandidates.add(modifyInfo);
							}

						}
					}
				}
				// Nothing near the pointer means no labels change.
				if (vCandidates.isEmpty())
					return;

				ModifyInfo modifyInfoLast = (ModifyInfo) vCandidates
						.lastElement();

				String sLastTime = modifyInfoLast.getSTime();

				// Keeps the candidates whose formatted time equals that of the closest one, so
				// every curve with an item at that time gets its value shown; farther candidates
				// added earlier with another time are dropped.
				for (int i = 0; i < vCandidates.size(); i++) {
					ModifyInfo modifyInfo = (ModifyInfo) vCandidates.get(i);
					String sTime = modifyInfo.getSTime();

					if (sLastTime.equals(sTime)) {
						vMinDistanceMsg.add(modifyInfo);
					}
				}
						
				
				// Cue labels are read by series index, one per curve.
				Vector vCurveMsg = curvePanel.getCurveChartPanel().getVCurveMsg();
				

				/*
				 * 找到曲线前景色，并传递给CueMsg类
				 */

				if (xYPlot.getDataset() instanceof TimeSeriesCollection) {
				
					XYItemRenderer renderer = xYPlot.getRenderer(); // 根据索引取得曲线前景色
					
					TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYPlot
							.getDataset();
					List list = timeSeriesCollection.getSeries();
					
					// The size check skips series with no cue entry, so a shorter cue vector
					// causes no out-of-range read.
					for (int i = 0; i < list.size(); i++) {
						if (vCurveMsg.size() > i) {
							CueMsg cueMsg = (CueMsg) vCurveMsg.get(i);
							Color seriesColor = (Color) renderer.getSeriesPaint(i);
							cueMsg.setCurveFg(seriesColor);
						}
					}

				} else if (xYPlot.getDataset() instanceof XYSeriesCollection) {
				
					XYItemRenderer renderer = xYPlot.getRenderer(); // 根据索引取得曲线前景色
					
					XYSeriesCollection xySeriesCollection = (XYSeriesCollection) xYPlot
							.getDataset();
					List list = xySeriesCollection.getSeries();

					for (int i = 0; i < list.size(); i++) {
						if (vCurveMsg.size() > i) {
							CueMsg cueMsg = (CueMsg) vCurveMsg.get(i);
							Color seriesColor = (Color) renderer.getSeriesPaint(i);
							cueMsg.setCurveFg(seriesColor);
						}
					}
				}

				/*
				 * 显示当前时间，并把最近点的值依次赋给各曲线的提示标签
				 */
				curvePanel.getLabelTimeValue().setText(sCurrentTime);

				// sCurrentTime was set by the last candidate built, which is the closest item, so
				// the time label matches the values shown below.
				for (int i = 0; i < vMinDistanceMsg.size(); i++) {

					ModifyInfo modifyInfo = (ModifyInfo) vMinDistanceMsg.get(i);
					int iCurve = modifyInfo.getSeriesIndex();

					// Each matching candidate fills the cue label of its own curve with its value
					// and the curve colour set above.
					CueMsg cueMsg = (CueMsg) vCurveMsg.get(iCurve);

					cueMsg.getLabelValue().setText(modifyInfo.getValue() + "");
					cueMsg.getLabelMsg().setForeground(
							cueMsg.getCurveFg());
					cueMsg.getLabelValue().setForeground(
							cueMsg.getCurveFg());
				}

				// The message labels appear only when the curve message setting asks for them.
				curvePanel.setMsgLabelVisible(curvePanel.getCurveMsg().isShowMsg());
			}
		}

	}

	/**
	 * The entity of item i on startPoint's curve, or null. The collection also holds chart, plot
	 * and axis entities, so item i is not at index i.
	 */
	private XYItemEntity itemEntity(EntityCollection entities, int i) {
		// A linear scan over all entities; mouseDragged calls it twice per rewritten item on every
		// processed step.
		for (int k = 0; k < entities.getEntityCount(); k++) {
			if (entities.getEntity(k) instanceof XYItemEntity) {
				XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(k);
				if (xYItemEntity.getSeriesIndex() == startPoint.getSeriesIndex() && xYItemEntity.getItem() == i)
					return xYItemEntity;
			}
		}
		return null;
	}

	public void keyPressed(KeyEvent e) {
		super.keyPressed(e);

	}

	public void keyReleased(KeyEvent e) {

	}

	public void keyTyped(KeyEvent e) {

	}

	/**
	 * 拖动改变曲线上的值
	 */
	public void mouseDragged(MouseEvent e) {

		// When isNotEditable returns true for the selected curve, dragging is not allowed to change its
		// data.
		if (curvePanel.isNotEditable(iSelectIndex)) {
			return;
		}

		// The last two entries of chosenPoints are the two most recent clicks, and they
		// bound the interval being reshaped. The constructor seeds two entries, so size() - 2 is
		// never negative even before any click.
		ModifyInfo firstClick = (ModifyInfo) chosenPoints.get(chosenPoints
				.size() - 2);
		ModifyInfo secondClick = (ModifyInfo) chosenPoints.get(chosenPoints
				.size() - 1);

		// Orders the two clicks by item index so the loop can run upward whichever was clicked
		// first; e.g. clicks on items 20 then 10 give start 10 and end 20.
		if (firstClick.getIndex() <= secondClick.getIndex()) {
			startPoint = firstClick;
			endPoint = secondClick;
		} else {
			startPoint = secondClick;
			endPoint = firstClick;
		}

		// pressedPoint is the point captured by the last mousePressed, tagged with the series of
		// startPoint.
		pressedPoint = new ModifyInfo(startPoint.getKey(), startPoint.getSeriesIndex(),
				iSpotIndex, sTime, dCurrentValue);
		
		int x = e.getX();

		// Events whose Y is within one pixel of the last processed one are skipped, leaving
		// lastDragY and dCurrentValue unchanged.
		if (Math.abs(e.getY() - lastDragY) > 1) {
			lastDragY = e.getY();

			bModify = true;

			// Zooming is turned off so the drag is not also taken as a zoom gesture by the chart
			// panel.
			curvePanel.getCurveChartPanel().setDomainZoomable(false);
			curvePanel.getCurveChartPanel().setRangeZoomable(false);

			Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(
					new Point(x, lastDragY));

			XYPlot plot = (XYPlot) curvePanel.getCurveChartPanel().getChart()
					.getPlot();
			ChartRenderingInfo info = curvePanel.getCurveChartPanel()
					.getChartRenderingInfo();
			Rectangle2D dataArea = info.getPlotInfo().getDataArea();

			// Converts the pointer Y to a range-axis value. This overwrites dCurrentValue, which
			// the next step's pressedPoint takes as its value, so after the first step the offset
			// below is the change since the previous processed step; e.g. pressed at 5.0, then
			// pointer values 6.0 and 6.5 give offsets 1.0 and 0.5.
			dCurrentValue = plot.getRangeAxis().java2DToValue(p.getY(),
					dataArea, plot.getRangeAxisEdge());

			if (Math.abs(dCurrentValue) > 0.01) {
				dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
			}

			// offset is the vertical distance of the pointer from the value recorded at mouse press. It
			// is used as the full shift at the pressed point.
			double offset = dCurrentValue - pressedPoint.getValue();

			// Reshaping needs both clicks on the same curve key, the pressed curve to have that
			// key, and the pressed item strictly between the clicks; e.g. with clicks on items 10
			// and 20, a press on item 10 or 20 changes nothing.
			if (startPoint.getKey() != null
					&& endPoint.getKey() != null
					&& startPoint.getKey().equals(endPoint.getKey())
					&& pressedPoint.getKey().equals(sKey)
					&& (pressedPoint.getIndex() > startPoint.getIndex() && pressedPoint.getIndex() < endPoint
							.getIndex())) {

				// Only items strictly between the two clicked points are rewritten. All three
				// branches read the old Y before adding the shift, so each step adds offset on top of
				// the values already in the series.
				for (int i = startPoint.getIndex() + 1; i < endPoint.getIndex(); i++) {
					// The pressed item is set to the pointer value itself rather than shifted.
					if (i == pressedPoint.getIndex()) {

						// Writes to xySeries when one has been picked, otherwise to timeSeries.
						if (xySeries != null)
							xySeries.updateByIndex(i, new Double(dCurrentValue));
						else
							timeSeries.update(i, new Double(dCurrentValue));
						ModifyInfo modifyInfo = new ModifyInfo(startPoint
								.getKey(), startPoint.getSeriesIndex(), pressedPoint
								.getIndex(), pressedPoint.getSTime(), dCurrentValue);
						
						/**拖动之后改变的vector*/
						if (vec_allChangePoint.size() == 0) {
							vec_allChangePoint.add(modifyInfo);
						}
						
						// The log is keyed by series and item index, so repeated steps over the
						// same item overwrite its value instead of appending.
						boolean exists = false;
						for (int j = 0; j < vec_allChangePoint.size(); j++) {
							ModifyInfo changedInfo = (ModifyInfo) vec_allChangePoint
									.get(j);						
							if ((changedInfo.getSeriesIndex() == modifyInfo
									.getSeriesIndex())
									&& (changedInfo.getIndex() == i)) {
								changedInfo.setValue(modifyInfo.getValue());
								exists = true;
								break;
							}
						}
						if (exists == false)
							vec_allChangePoint.add(modifyInfo);
					} else if (i > pressedPoint.getIndex()) {
						EntityCollection entities = info.getEntityCollection();

						// itemEntity returns null for an item with no rendered entity, and
						// instanceof is false for null, so such items are left unchanged.
						if (itemEntity(entities, i) instanceof XYItemEntity) {
							XYItemEntity xYItemEntity = itemEntity(entities, i);
							XYDataset xYDataset = xYItemEntity.getDataset();
							Number dataX = xYDataset.getX(xYItemEntity
									.getSeriesIndex(), i);
							Number dataY = xYDataset.getY(startPoint
									.getSeriesIndex(), i);

							// Points right of the dragged point get a shift that falls off
							// linearly to zero at endPoint. For example, with start 10, dragged
							// point 15, end 20 and offset 4, item 17 moves by 4 - 4*2/5 = 2.4.
							double shift = offset
									- (offset * (i - pressedPoint.getIndex()) / (endPoint
											.getIndex() - pressedPoint.getIndex()));

							if (xySeries != null)
								xySeries.updateByIndex(i, new Double(dataY.doubleValue() + shift));
							else
								timeSeries.update(i, new Double(dataY.doubleValue()
										+ shift));
							// Records the item's new value together with its formatted time for
							// the change log.
							ModifyInfo modifyInfo = new ModifyInfo(
									startPoint.getKey(), startPoint
											.getSeriesIndex(), i, Tool
											.changeToTime(dataX.doubleValue(),
													Tool.timeFormatShort),
									dataY.doubleValue() + shift);

							if (vec_allChangePoint.size() == 0) {
								vec_allChangePoint.add(modifyInfo);
							}
							
							
							boolean exists = false;
							for (int j = 0; j < vec_allChangePoint.size(); j++) {
								ModifyInfo changedInfo = (ModifyInfo) vec_allChangePoint
										.get(j);
								
								if ((changedInfo.getSeriesIndex() == modifyInfo
										.getSeriesIndex())
										&& (changedInfo.getIndex() == i)) {
									changedInfo.setValue(modifyInfo.getValue());
									exists = true;
									break;
								}
							}
							if (exists == false)
								vec_allChangePoint.add(modifyInfo);
							
						}
					} else if (i < pressedPoint.getIndex()) {
						EntityCollection entities = info.getEntityCollection();

						if (itemEntity(entities, i) instanceof XYItemEntity) {
							XYItemEntity xYItemEntity = itemEntity(entities, i);
							XYDataset xYDataset = xYItemEntity.getDataset();
							Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), i);
							Number dataY = xYDataset.getY(startPoint.getSeriesIndex(), i);
							
							// Points left of the dragged point get a shift that grows linearly
							// from zero at startPoint; with start 10, dragged point 15 and offset
							// 4, item 12 moves by 4*2/5 = 1.6.
							double shift = offset * (i - startPoint.getIndex())	/ (pressedPoint.getIndex() - startPoint.getIndex());

							if (xySeries != null)
								xySeries.updateByIndex(i, new Double(dataY.doubleValue()+ shift));
							else
								timeSeries.update(i, new Double(dataY.doubleValue()+ shift));
							ModifyInfo modifyInfo = new ModifyInfo(startPoint.getKey(), startPoint.getSeriesIndex(),
									i,Tool.changeToTime(dataX.doubleValue(),Tool.timeFormatShort), dataY.doubleValue()+ shift);
						
							// Same once-per-item logging as for the other two cases.
							if (vec_allChangePoint.size() == 0) {
								vec_allChangePoint.add(modifyInfo);
							}
							
							boolean exists = false;
							for (int j = 0; j < vec_allChangePoint.size(); j++) {
								ModifyInfo changedInfo = (ModifyInfo) vec_allChangePoint
										.get(j);								
								if ((changedInfo.getSeriesIndex() == modifyInfo
										.getSeriesIndex())
										&& (changedInfo.getIndex() == i)) {
									changedInfo.setValue(modifyInfo.getValue());
									exists = true;
									break;
								}
							}
							if (exists == false)
								vec_allChangePoint.add(modifyInfo);
								
						}

					}
				}

				// Prints the pointer value beside the pressed item in XOR mode, at the Y of the
				// last processed event.
				curvePanel.getCurveChartPanel().getGraphics().setXORMode(
						Color.RED);
				// Uses the X of the pressed item, so the text and trace line stay on that item
				// rather than following the pointer's X.
				double itemX = plot.getDomainAxis().valueToJava2D(dCurrentXvalue,
						curvePanel.getCurveChartPanel().getScaledDataArea(),
						plot.getDomainAxisEdge());

				curvePanel.getCurveChartPanel().getGraphics().drawString(
						dCurrentValue + "", (int) itemX + 2, lastDragY);

				Rectangle2D screenDataArea = curvePanel.getCurveChartPanel()
						.getScreenDataArea();
				Graphics2D g2 = (Graphics2D) curvePanel.getCurveChartPanel()
						.getGraphics();
				g2.setXORMode(Color.orange);

				// The trace line is drawn only while the pointer X lies inside the screen data
				// area.
				if ((int) screenDataArea.getMinX() < x
						&& x < (int) screenDataArea.getMaxX()) {

					/**
					 * 绘制竖线
					 */

					Line2D verticalTraceLine = curvePanel.getCurveChartPanel()
							.getVerticalTraceLine();
					
					// In XOR mode, drawing the panel's current line again erases it; the panel's
					// line is then moved to itemX before the draw after this block.
					if (verticalTraceLine != null) {
						g2.draw(curvePanel.getCurveChartPanel()
								.getVerticalTraceLine());
						curvePanel.getCurveChartPanel().getVerticalTraceLine().setLine(
								itemX, (int) dataArea.getMinY(), itemX,
								(int) screenDataArea.getMaxY());
					} else {
						// Without a panel trace line, a line at itemX spanning the screen data
						// area's height is built for this draw only.
						verticalTraceLine = new Line2D.Double(itemX, (int) screenDataArea
								.getMinY(), itemX, (int) screenDataArea.getMaxY());
					}

					g2.draw(verticalTraceLine);

				}
			}
		}
	}
}
