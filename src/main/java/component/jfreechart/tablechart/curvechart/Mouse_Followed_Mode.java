/*
 * Turns the left mouse button into a point editor for the XY curves drawn by the owning
 * CurvePanel's chart panel. A press shows both crosshairs and, when the vertical trace line is
 * enabled, moves their anchor to the pointer. When the message display is on, the press also picks
 * the rendered data point nearest the pointer and remembers its series in dragged_index. Each drag
 * step then moves the point of that series closest in x to the pointer to the range value under
 * the pointer, fills any indexes skipped since the previous step by straight-line interpolation,
 * and records each change in the panel's shared vAllModify vector. A release hides the crosshairs,
 * merges whatever dragModify holds into vAllModify and resets the drag state, and saveChart
 * rebuilds vAllModify from all rendered points.
 */
package component.jfreechart.tablechart.curvechart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class Mouse_Followed_Mode extends Mode {

	private TimeSeries timeSeriesClicked = null;
	private XYSeries xySeriesClicked = null;
	private TimeSeries timeSeries = null;
	private XYSeries xySeries = null;
	private int iSelectIndex;
	/**
	 * Y value of the most recently selected point. The magnitude tests in the press and drag
	 * searches read this value to decide whether the next selected y is passed through
	 * Tool.changeDec.
	 */
	private double dCurrentValue;
	private double dCurrentXvalue;
	/**
	 * Item index, within its series, of the most recently chosen point; a drag step writes the new
	 * y value at this index.
	 */
	private int iSpotIndex = 0 ;
	/**
	 * Index and value of the previous drag step (see also chartYValue_Before). They are the start
	 * point of the gap fill when the next step lands more than one index away.
	 */
	private int iSpotIndex_Before = 0 ;
	private double chartYValue_Before = 0 ;

	XYLineAndShapeRenderer renderer = null;
	private String sCurrentTime;
	private int paintLineX1 = 0;
	private int paintLineY1 = 0;
	private int paintLineX2 = 0;
	private int paintLineY2 = 0;
	String sKey;
	String sTime;  // 该点的x轴时间
	/**
	 * During one drag search, holds a ModifyInfo for every point that is at least as close as the
	 * best so far. Because of that order, the last element is the nearest point.
	 */
	Vector vCandidates = new Vector();

	private ArrayList iSpotIndexs = new ArrayList();
	private ArrayList sBY = new ArrayList();
	private ArrayList iSpotIndexsTemp = new ArrayList(); 
	private ArrayList sBYTemp = new ArrayList();

	private Integer iPaintLineX1 = new Integer(0); 
	private Integer iPaintLineY1 = new Integer(0);
	private Integer iPaintLineX2 = new Integer(0);
	private Integer iPaintLineY2 = new Integer(0);
	/**
	 * Four parallel lists of line end points. paint reads the same index from each, bounded by the
	 * size of lineX1List, so they must stay the same length.
	 */
	private ArrayList lineX1List = new ArrayList(); 
	private ArrayList lineY1List = new ArrayList();
	private ArrayList lineX2List = new ArrayList();
	private ArrayList lineY2List = new ArrayList();

	/**
	 * Pending edits. On release each is merged into vAllModify by series index, point index and
	 * time string, and then the list is cleared.
	 */
	private Vector  dragModify = new Vector();  
	private Color c = null;
	private int selectIndex = -1; // 曲线中选择的曲线，-1表示没有曲线被选择。索引从0开始
	/**
	 * Set from the series nearest the press. Drag steps only search and move points of this
	 * series.
	 */
	private int dragged_index = 0; // 对第几条曲线进行操作
	/**
	 * Static, so a single value is shared by every instance of this mode.
	 */
	private static int seriesType = 1; // 是TimeSeries还是xYSeries，TimeSeries 是1，XYSeries是0

	/**
	 * While this is true the drag has no earlier point, so the first step does no gap fill and
	 * only records itself.
	 */
	private boolean isFirst = true; // 是否是刚开始拖动

	/**
	 * Keyed by a running count of the XYItemEntity entries in entity-collection order at
	 * construction. The value is that entity's x value formatted as time. dealDropPoint looks up
	 * times here by item index.
	 */
	private HashMap<Integer, String> indexMap = new HashMap<Integer, String>();  
	private Hashtable<String, Point2D> xMap2D = new Hashtable<String, Point2D>();

	public Mouse_Followed_Mode(CurvePanel curvePanel) {
		super(curvePanel);
		// The map is built once, from whatever rendering info the chart panel holds when the mode
		// is created.
		initMap();
	}

	/**
	 * 记录图中各点x对应的时间，key是点的序号， value是x的时间，
	 * 作为标准点
	 */
	private void initMap ()  {

		// The count advances only for XYItemEntity entries. With several series, the keys
		// therefore run on past one series' item count, in the order the entities sit in the
		// collection.
		ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();
		EntityCollection entities = info.getEntityCollection();
		int count = 0;
		for (int i = 0; i < entities.getEntityCount(); i++) 
		{
			if (entities.getEntity(i) instanceof XYItemEntity) 
			{
				XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
				XYDataset xYDataset = xYItemEntity.getDataset();
				int iItem = xYItemEntity.getItem();
				Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
				String xTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
				indexMap.put(count, xTime);
				count ++;
			}
		}

	}

	public TimeSeries getTimeSeriesClicked() {
		return timeSeriesClicked;
	}



	public Vector getDragModify() {
		return dragModify;
	}

	public ArrayList getISpotIndexs() {
		return iSpotIndexs;
	}

	public ArrayList getSBY() {
		return sBY;
	}

	public void setISpotIndexsTemp(ArrayList iSpotIndexsTemp) {
		this.iSpotIndexsTemp = iSpotIndexsTemp;
	}

	public ArrayList getISpotIndexsTemp() {
		return iSpotIndexsTemp;
	}

	public void setSBYTemp(ArrayList sBYTemp) {
		this.sBYTemp = sBYTemp;
	}

	public ArrayList getSBYTemp() {
		return sBYTemp;
	}

	public void paint(Graphics g) {
		// Draws one blue segment per list index from (x1,y1) to (x2,y2). Nothing is drawn while
		// the lists are empty, as they are right after a press.
		for (int i = 0; i < lineX1List.size(); i++) {
			g.setColor(Color.BLUE);

			g.drawLine(((Integer) lineX1List.get(i)).intValue(),
					((Integer) lineY1List.get(i)).intValue(),
					((Integer) lineX2List.get(i)).intValue(),
					((Integer) lineY2List.get(i)).intValue());
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) 
	{


		// Only the left button selects. The selection lands in the *Clicked fields, iSelectIndex,
		// iSpotIndex, dCurrentValue, dCurrentXvalue and sTime.
		if (e.getButton() == MouseEvent.BUTTON1) {

			if (!(curvePanel.getCurveChartPanel().getChart().getPlot() instanceof XYPlot)) 
			{
				return;
			}

			XYPlot xYPlot = (XYPlot) (curvePanel.getCurveChartPanel().getChart()
					.getPlot());

			int x = e.getX();
			int y = e.getY();
			// The mouse point and every item point both pass through translateScreenToJava2D, so
			// the distances below are measured in the same Java2D space. Each item point first
			// comes from valueToJava2D over the scaled data area.
			Point2D p = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, y));
			ChartRenderingInfo info = curvePanel.getCurveChartPanel()
			.getChartRenderingInfo();
			// 求出离鼠标点击处最近的曲线上的点，2D坐标系
			double distanceMin = Double.MAX_VALUE;
			if (info != null) 
			{
				EntityCollection entities = info.getEntityCollection();
				for (int i = 0; i < entities.getEntityCount(); i++) 
				{
					if (entities.getEntity(i) instanceof XYItemEntity) 
					{
						XYItemEntity xYItemEntity = (XYItemEntity) entities
						.getEntity(i);
						XYDataset xYDataset = xYItemEntity.getDataset();
						int iItem = xYItemEntity.getItem();
						Number dataX = xYDataset.getX(xYItemEntity
								.getSeriesIndex(), iItem);
						Number dataY = xYDataset.getY(xYItemEntity
								.getSeriesIndex(), iItem);
						double itemX = xYPlot.getDomainAxis().valueToJava2D(
								dataX.doubleValue(), this.curvePanel
								.getCurveChartPanel().getScaledDataArea(),
								xYPlot.getDomainAxisEdge());
						double itemY = xYPlot.getRangeAxis().valueToJava2D(
								dataY.doubleValue(), this.curvePanel
								.getCurveChartPanel().getScaledDataArea(),
								xYPlot.getRangeAxisEdge());
						Point2D itemPoint = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int)itemX,(int)itemY));
						// Squared Euclidean distance; the square root is skipped because only the
						// ordering matters. Example: an item at (10,20) and the mouse at (13,24)
						// give 9 + 16 = 25.
						double distance = Math.pow((itemPoint.getY()-p.getY()), 2) + Math.pow((itemPoint.getX()-p.getX()), 2);
						// With <=, a later entity at the same distance replaces an earlier one, so
						// ties go to the entity that comes later in the collection.
						if (distance <= distanceMin) 
						{
							distanceMin = distance;
							iSelectIndex = xYItemEntity.getSeriesIndex();
							// Only one of timeSeriesClicked and xySeriesClicked is set for a given
							// pick; the other keeps whatever it held before.
							if (xYDataset instanceof TimeSeriesCollection) 
							{
								TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
								timeSeriesClicked = timeSeriesCollection.getSeries(iSelectIndex);
								sKey = (String) timeSeriesClicked.getKey();
								iSpotIndex = xYItemEntity.getItem();
								dCurrentValue = dataY.doubleValue();
								dCurrentXvalue = dataX.doubleValue();
								// Values with magnitude at most 0.01 skip Tool.changeDec and are
								// kept exactly as read. For example, 0.004 is stored unchanged.
								if (Math.abs(dCurrentValue) > 0.01){
									dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
								}
								sTime = Tool.changeToTime(dataX.doubleValue(),Tool.timeFormatShort);
							}
							else if (xYDataset instanceof XYSeriesCollection) 
							{
								XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
								xySeriesClicked = xYSeriesCollection.getSeries(iSelectIndex);
								sKey = (String) xySeriesClicked.getKey();
								iSpotIndex = xYItemEntity.getItem();
								dCurrentValue = dataY.doubleValue();
								dCurrentXvalue = dataX.doubleValue();
								if (Math.abs(dCurrentValue) > 0.01){
									dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
								}
								sTime = Tool.changeToTime(dataX.doubleValue(),Tool.timeFormatShort);
							}

						}
					}
				}
				// Returns after the full scan. With no item entities the selection fields keep
				// their earlier values.
				return;
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) 
	{

		if (e.getButton() == MouseEvent.BUTTON1) 
		{
			// Each list is emptied by removing its head element as many times as the size read
			// first, so paint draws nothing until the lists are refilled.
			int lineX1Count = lineX1List.size();
			for (int i = 0; i < lineX1Count; i++) {
				lineX1List.remove(0);
			}
			int lineY1Count = lineY1List.size();
			for (int i = 0; i < lineY1Count; i++) {
				lineY1List.remove(0);
			}
			int lineX2Count = lineX2List.size();
			for (int i = 0; i < lineX2Count; i++) {
				lineX2List.remove(0);
			}
			int lineY2Count = lineY2List.size();
			for (int i = 0; i < lineY2Count; i++) {
				lineY2List.remove(0);
			}


			paintLineX1=e.getPoint().x;
			paintLineY1=e.getPoint().y;

			// 十字星
			Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();

			if (!(plot instanceof XYPlot)) 
			{
				return;
			}

			XYPlot xYPlot = (XYPlot) plot;

			/* 1、Enables/disables the domain crosshair.*/
			xYPlot.setDomainCrosshairVisible(true);
			/* 2、true ,the crosshair will be aligned to the closest data value, */

			xYPlot.setDomainCrosshairLockedOnData(false);

			/*
			Crosshair: a set of lines drawn parallel to the axes to indicate 
			a particular value for the domain and/or range. 
			 */
			/* 3、Sets a flag that controls whether or not a range crosshair is displayed. */
			xYPlot.setRangeCrosshairVisible(true);


			// 设置十字星的锚点
			if (curvePanel.getCurveMsg().isMsgVerticalTraceLine())
			{
				// The anchor is the pointer position minus the panel insets, divided by the panel
				// scale. Example: x 150, left inset 10 and scaleX 2 give 70.
				Insets insets = curvePanel.getCurveChartPanel().getInsets();

				//十字星
				int x = (int)((e.getX() - insets.left) / curvePanel.getCurveChartPanel().getScaleX());
				int y = (int)((e.getY() - insets.top) / curvePanel.getCurveChartPanel().getScaleY());

				Point2D anchor = new Point2D.Double(x, y); 
				curvePanel.getCurveChartPanel().setAnchor(anchor);
			}

			if(curvePanel.getCurveChartPanel().getChart() == null)
			{
				return;
			}

			// The nearest-point search runs only when the message display is on. With it off,
			// dragged_index keeps its previous value and the next drag edits that series.
			if (curvePanel.getCurveMsg().isShowMsg()) 
			{
				int x = e.getX();
				int y = e.getY();
				Point2D p = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, y));
				ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();
				Rectangle2D dataArea = info.getPlotInfo().getDataArea();
				// chartYValue is the range-axis value under the pointer, found through the plot's
				// data area from the rendering info.
				double chartYValue = xYPlot.getRangeAxis().java2DToValue(
						p.getY(), dataArea, xYPlot.getRangeAxisEdge());
				if (Math.abs(chartYValue) > 0.01)
				{
					chartYValue = Tool.changeDec(chartYValue, "#0.00");
				}
				if (Math.abs(dCurrentValue) > 0.01){
					dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
				}
				// 求出离鼠标点击处最近的曲线上的点，2D坐标系
				double distanceMin = Double.MAX_VALUE;
				vCandidates.clear();
				Vector vMinDistanceMsg = new Vector();
				if (info != null) 
				{
					EntityCollection entities = info.getEntityCollection();
					for (int i = 0; i < entities.getEntityCount(); i++) 
					{
						if (entities.getEntity(i) instanceof XYItemEntity) 
						{
							XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
							XYDataset xYDataset = xYItemEntity.getDataset();
							int iItem = xYItemEntity.getItem();
							Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
							Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);
							double itemX = xYPlot.getDomainAxis().valueToJava2D(
									dataX.doubleValue(), 
									this.curvePanel.getCurveChartPanel().getScaledDataArea(),
									xYPlot.getDomainAxisEdge());
							double itemY = xYPlot.getRangeAxis().valueToJava2D(
									dataY.doubleValue(), 
									this.curvePanel.getCurveChartPanel().getScaledDataArea(),
									xYPlot.getRangeAxisEdge());
							Point2D itemPoint = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int)itemX,(int)itemY));
							double distance = Math.pow((itemPoint.getY()-p.getY()), 2) + Math.pow((itemPoint.getX()-p.getX()), 2);

							// Same squared-distance search as mouseClicked, but it fills
							// timeSeries or xySeries, sCurrentTime and dragged_index, which
							// mouseDragged then uses.
							if (distance <= distanceMin) 
							{
								distanceMin = distance;
								iSelectIndex = xYItemEntity.getSeriesIndex();

								if (xYDataset instanceof TimeSeriesCollection) 
								{
									TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
									timeSeries = timeSeriesCollection.getSeries(iSelectIndex);
									sKey = (String) timeSeries.getKey();
									iSpotIndex = xYItemEntity.getItem();
									// The test reads the dCurrentValue left by the earlier
									// selection, while the assignment uses this item's y. Whether
									// the new value goes through Tool.changeDec therefore depends
									// on the previous value.
									if (Math.abs(dCurrentValue) > 0.01){
										dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
									}else {
										dCurrentValue = dataY.doubleValue();
									}
									sCurrentTime = Tool.changeToTime(dataX.doubleValue(),
											Tool.timeFormatShort);
									sTime = Tool.changeToTime(dataX.doubleValue(),
											Tool.timeFormatShort);
									dragged_index = iSelectIndex;	
								}
								else if (xYDataset instanceof XYSeriesCollection) 
								{
									XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
									xySeries = xYSeriesCollection.getSeries(iSelectIndex);
									sKey = (String) xySeries.getKey();
									iSpotIndex = xYItemEntity.getItem();
									if (Math.abs(dCurrentValue) > 0.01){
										dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
									}else {
										dCurrentValue = dataY.doubleValue();
									}
									sCurrentTime = Tool.changeToTime(dataX.doubleValue(),
											Tool.timeFormatShort);
									sTime = Tool.changeToTime(dataX.doubleValue(),
											Tool.timeFormatShort);
									dragged_index = iSelectIndex;	
								}

							}
						}
					}

					// vCandidates is cleared above and nothing in this loop adds to it, so on
					// press this return is taken whenever the loop finishes.
					if (vCandidates.isEmpty()) 
					{
						return;
					}
					ModifyInfo modifyInfoLast =(ModifyInfo) vCandidates.lastElement();
					String sLastTime = modifyInfoLast.getSTime();
					for (int i = 0; i < vCandidates.size(); i++) 
					{
						ModifyInfo modifyInfo = (ModifyInfo) (vCandidates.get(i));
						String sTime = modifyInfo.getSTime();
						if (sLastTime.equals(sTime)) 
						{
							vMinDistanceMsg.add(modifyInfo);
						}
					}

					ModifyInfo dragModifyInfo = new ModifyInfo(timeSeries.getKey().toString(), 
							iSelectIndex, iSpotIndex,sCurrentTime, chartYValue);

					dragModify.add(dragModifyInfo);
				}				
			}
		}
	}



	/**
	 * 保存现有的数据
	 * 
	 * 用于维护vAllModify 
	 * 里面有全部的点
	 * 
	 */

	public void saveChart()
	{
		// vAllModify belongs to the chart panel and is shared with the drag code. Clearing it
		// discards the recorded edits before it is rebuilt from every rendered item.
		Vector vAllModify = curvePanel.getCurveChartPanel().getVAllModify();
		vAllModify.clear();
		ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();
		if (info != null) 
		{
			EntityCollection entities = info.getEntityCollection();
			for (int i = 0; i < entities.getEntityCount(); i++) 
			{
				if (entities.getEntity(i) instanceof XYItemEntity) 
				{						
					XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
					XYDataset xYDataset = xYItemEntity.getDataset();						
					if (xYDataset instanceof TimeSeriesCollection) 
					{					
						TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;						
						// The key, index and values all come from the entity's own series.
						TimeSeries timeSeries = timeSeriesCollection.getSeries(xYItemEntity.getSeriesIndex());
						String sKey = (String) timeSeries.getKey();						
						int iSelectIndex = xYItemEntity.getSeriesIndex();						
						int  iSpotIndex = xYItemEntity.getItem();
						Number xValue = xYDataset.getX(iSelectIndex, iSpotIndex);
						Number yValue = xYDataset.getY(iSelectIndex, iSpotIndex);
						// currentYValue starts at 0, so this test is false and the raw y value is
						// always stored.
						double currentYValue = 0;
						if (Math.abs(currentYValue) > 0.01){
							currentYValue = Tool.changeDec(yValue.doubleValue(), "#0.00");
						}else {
							currentYValue = yValue.doubleValue();
						}	
						String  currentXValue = Tool.changeToTime(xValue.doubleValue(),Tool.timeFormatShort);
						ModifyInfo modifyInfo = new ModifyInfo(sKey,iSelectIndex,iSpotIndex,currentXValue,currentYValue);
						vAllModify.add(modifyInfo);
					}						
					else if (xYDataset instanceof XYSeriesCollection) 
					{
						XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
						XYSeries xySeries = xYSeriesCollection.getSeries(xYItemEntity.getSeriesIndex());
						String sKey = (String) xySeries.getKey();
						int iSelectIndex = xYItemEntity.getSeriesIndex();
						int  iSpotIndex = xYItemEntity.getItem();
						Number xValue = xYDataset.getX(iSelectIndex, iSpotIndex);
						Number yValue = xYDataset.getY(iSelectIndex, iSpotIndex);
						// As in the TimeSeries branch, the test on the initial 0 is false, so the
						// raw y value is stored.
						double currentYValue = 0;
						if (Math.abs(currentYValue) > 0.01){
							currentYValue = Tool.changeDec(yValue.doubleValue(), "#0.00");
						}else {
							currentYValue = yValue.doubleValue();
						}	
						String  currentXValue = Tool.changeToTime(xValue.doubleValue(),Tool.timeFormatShort);
						ModifyInfo modifyInfo = new ModifyInfo(sKey,iSelectIndex,iSpotIndex,currentXValue,currentYValue);
						vAllModify.add(modifyInfo);
					}						
				}
			}
		} 
		
		// Console output of the two counts and of each stored entry; it does not change any state.
		System.out.println("dragModify点数:"+dragModify.size()+"vAllModify点数:"+vAllModify.size());

		for(  int j=0;j < curvePanel.getCurveChartPanel().getVAllModify().size();j++)
		{
			ModifyInfo savedInfo =(ModifyInfo)  curvePanel.getCurveChartPanel().getVAllModify().get(j); 
			System.out.println("曲线:"+savedInfo.getKey()+"updated x值:"+savedInfo.getSTime()+
					" y值:"+savedInfo.getValue());
		}

	}


	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) 
	{
		if (e.getButton() == MouseEvent.BUTTON1) 
		{


			// Hides both crosshairs that mousePressed turned on. The domain crosshair stays
			// unlocked from the data.
			Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();

			if (plot instanceof XYPlot) 
			{
				XYPlot xYPlot = (XYPlot) plot;

				/* 1、Enables/disables the domain crosshair.*/
				xYPlot.setDomainCrosshairVisible(false);
				/* 2、true ,the crosshair will be aligned to the closest data value, */

				xYPlot.setDomainCrosshairLockedOnData(false);

				/*
				Crosshair: a set of lines drawn parallel to the axes to indicate 
				a particular value for the domain and/or range. 
				 */
				/* 3、Sets a flag that controls whether or not a range crosshair is displayed. */
				xYPlot.setRangeCrosshairVisible(false);
			}

			// The Temp fields now refer to the same list objects as sBY and iSpotIndexs, so the
			// removal loops at the end of this method empty them as well.
			setSBYTemp(sBY);
			setISpotIndexsTemp(iSpotIndexs);

			ChartRenderingInfo info = null;
			EntityCollection entities = null;

			Vector vAllModify = curvePanel.getCurveChartPanel().getVAllModify();
			info = curvePanel.getCurveChartPanel().getChartRenderingInfo();

			if (info != null) 
			{
				entities = info.getEntityCollection();
				for (int i = 0; i < entities.getEntityCount(); i++) 
				{
					if (entities.getEntity(i) instanceof XYItemEntity) 
					{						
						XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
						XYDataset xYDataset = xYItemEntity.getDataset();						
						if (xYDataset instanceof TimeSeriesCollection) 
						{					
							TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;						
							TimeSeries timeSeries = timeSeriesCollection.getSeries(this.iSelectIndex);
							String sKey = (String) timeSeries.getKey();						
							int iSelectIndex = xYItemEntity.getSeriesIndex();						
							int  iSpotIndex = xYItemEntity.getItem();
							Number xValue = xYDataset.getX(iSelectIndex, iSpotIndex);
							Number yValue = xYDataset.getY(iSelectIndex, iSpotIndex);
							double currentYValue = 0;
							if (Math.abs(currentYValue) > 0.01){
								currentYValue = Tool.changeDec(yValue.doubleValue(), "#0.00");
							}else {
								currentYValue = yValue.doubleValue();
							}	
							String  currentXValue = Tool.changeToTime(xValue.doubleValue(),Tool.timeFormatShort);
							ModifyInfo modifyInfo = new ModifyInfo(sKey,iSelectIndex,iSpotIndex,currentXValue,currentYValue);
						}						
						else if (xYDataset instanceof XYSeriesCollection) 
						{
							XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
							XYSeries xySeries = xYSeriesCollection.getSeries(this.iSelectIndex);
							String sKey = (String) xySeries.getKey();
							int iSelectIndex = xYItemEntity.getSeriesIndex();
							int  iSpotIndex = xYItemEntity.getItem();
							Number xValue = xYDataset.getX(iSelectIndex, iSpotIndex);
							Number yValue = xYDataset.getY(iSelectIndex, iSpotIndex);
							double currentYValue = 0;
							if (Math.abs(currentYValue) > 0.01){
								currentYValue = Tool.changeDec(yValue.doubleValue(), "#0.00");
							}else {
								currentYValue = yValue.doubleValue();
							}	
							String  currentXValue = Tool.changeToTime(xValue.doubleValue(),Tool.timeFormatShort);
							ModifyInfo modifyInfo = new ModifyInfo(sKey,iSelectIndex,iSpotIndex,currentXValue,currentYValue);
						}						
					}
				}
			} 

			//判断是否在vAllModify中已经存在了。  
			for (int i = 0; i < dragModify.size(); i++) 
			{
				// Each pending edit overwrites the value of every saved entry with the same series
				// index, point index and time string. An edit with no match is dropped rather than
				// appended.
				ModifyInfo draggedInfo = (ModifyInfo) (dragModify.get(i)); 
				for (int j = 0; j < vAllModify.size(); j++) 
				{
					ModifyInfo savedInfo = (ModifyInfo) (vAllModify.get(j));
					if ((draggedInfo.getSeriesIndex() == savedInfo.getSeriesIndex()) 
							&& (draggedInfo.getIndex() == savedInfo.getIndex()) 
							&& draggedInfo.getSTime().equals(savedInfo.getSTime()))
					{
						// 判断为同一个点，就将value值保存起来
						savedInfo.setValue(draggedInfo.getValue());
						System.out.println("原x值:"+savedInfo.getSTime()+" 原y值:"+savedInfo.getValue()+"\n"+
								"新x值:"+draggedInfo.getSTime()+" 新y值:"+draggedInfo.getValue()+"\n"+
								"第"+i+"个点");
					}
				}
			}

			System.out.println("dragModify点数:"+dragModify.size()+"vAllModify点数:"+vAllModify.size());

			for(  int j=0;j < curvePanel.getCurveChartPanel().getVAllModify().size();j++)
			{
				ModifyInfo savedInfo =(ModifyInfo)  curvePanel.getCurveChartPanel().getVAllModify().get(j); 
				System.out.println("曲线:"+savedInfo.getKey()+"updated x值:"+savedInfo.getSTime()+
						" y值:"+savedInfo.getValue());
			}

			// Resets the drag state so the next press starts with no pending edits. The two
			// head-removal loops leave sBY and iSpotIndexs empty.
			dragModify.clear() ; 
			int sBYCount = getSBY().size();	
			for (int i = 0; i < sBYCount; i++) {			
				getSBY().remove(0);
			}
			int iSpotIndexsCount = getISpotIndexs().size();
			for (int i = 0; i < iSpotIndexsCount; i++) 
			{
				getISpotIndexs().remove(0);
			}
			// 下一次拖动重新开始，不与本次拖动的最后一个点补点
			isFirst = true;
		}
	}


	/* (non-Javadoc)
	 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	public void mouseMoved(MouseEvent e) {

		// Turns chart change notification back on and shows the message label only when the
		// message display is enabled.
		curvePanel.getCurveChartPanel().getChart().setNotify(true);
		curvePanel.setMsgLabelVisible(curvePanel.getCurveMsg().isShowMsg());
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// Key handling is left entirely to Mode.
		super.keyPressed(e);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
		
	}

	/**
	 * 拖动时将所选曲线上离鼠标x位置最近的点的值改为鼠标位置对应的值
	 */
	public void mouseDragged(MouseEvent e) 
	{

		// Turns off panel zooming in both directions, so a drag edits the curve instead of drawing
		// a zoom rectangle. Nothing in this class turns zooming back on.
		curvePanel.getCurveChartPanel().setDomainZoomable(false);
		curvePanel.getCurveChartPanel().setRangeZoomable(false);

		// When isNotEditable reports true for the dragged curve, the drag changes nothing.
		if (curvePanel.isNotEditable(dragged_index)) 
		{
			return;
		}

		{

			Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();

			if (!(plot instanceof XYPlot)) 
			{
				return;
			}

			XYPlot xYPlot = (XYPlot) plot;

			if (curvePanel.getCurveMsg().isMsgVerticalTraceLine())
			{

				Insets insets = curvePanel.getCurveChartPanel().getInsets();

				//十字星
				int x = (int)((e.getX() - insets.left) / curvePanel.getCurveChartPanel().getScaleX());
				int y = (int)((e.getY() - insets.top) / curvePanel.getCurveChartPanel().getScaleY());

				Point2D anchor = new Point2D.Double(x, y); 
				curvePanel.getCurveChartPanel().setAnchor(anchor);
			}

			if(curvePanel.getCurveChartPanel().getChart() == null)
			{
				return;
			}

			if (curvePanel.getCurveMsg().isShowMsg()) 
			{
				int x = e.getX();
				int y = e.getY();

				Point2D p = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, y));

				ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();

				// The data area from the plot info is the rectangle that java2DToValue maps onto
				// the range axis.
				Rectangle2D dataArea = info.getPlotInfo().getDataArea();

				// 将鼠标移动的屏幕位置转换成值
				double chartYValue = xYPlot.getRangeAxis().java2DToValue(p.getY(), dataArea, xYPlot.getRangeAxisEdge());

				if (Math.abs(chartYValue) > 0.01){
					chartYValue = Tool.changeDec(chartYValue, "#0.00");
				}
				if (Math.abs(dCurrentValue) > 0.01){
					dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
				}

				double distanceMin = Double.MAX_VALUE;
				vCandidates.clear();
				Vector vMinDistanceMsg = new Vector();
				if (info != null) 
				{
					EntityCollection entities = info.getEntityCollection();
					for (int i = 0; i < entities.getEntityCount(); i++) 
					{
						if (entities.getEntity(i) instanceof XYItemEntity) 
						{
							XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
							XYDataset xYDataset = xYItemEntity.getDataset();
							int iItem = xYItemEntity.getItem();
							Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
							Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);
							// 点对应的2D坐标
							double itemX = xYPlot.getDomainAxis().valueToJava2D(
									dataX.doubleValue(), 
									this.curvePanel.getCurveChartPanel().getScaledDataArea(),
									xYPlot.getDomainAxisEdge());

							double itemY = xYPlot.getRangeAxis().valueToJava2D(
									dataY.doubleValue(), 
									this.curvePanel.getCurveChartPanel().getScaledDataArea(),
									xYPlot.getRangeAxisEdge());
							Point2D itemPoint = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int)itemX,(int)itemY));


							System.out.println("pp:"+itemPoint.getX()+"     p:"+p.getX());
							// 每条线上的点与鼠标拖动当前的点
							// 只按x方向计算距离，不使用2D坐标的距离，这样点跟随鼠标上下拖动，并且在y上做出相应的变化
							double distance = Math.abs(itemPoint.getX()-p.getX());

							// 求最短距离，从而只将距离最近的点更新
							// Only the dragged curve's own points count, since its point index is
							// what gets updated; other curves may sit at other x positions.
							if (distance <= distanceMin && xYItemEntity.getSeriesIndex() == dragged_index
									&& xYDataset == xYPlot.getDataset()) 
							{		
								// Candidates are limited to dragged_index in the plot's primary
								// dataset, the dataset the update below writes to. Because the
								// test is <=, each equal-or-closer point is appended, so
								// iSpotIndex, sTime and dCurrentValue end on the nearest point.
								distanceMin = distance;
								if (xYDataset instanceof TimeSeriesCollection) {
									TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
									timeSeries = timeSeriesCollection.getSeries(dragged_index);
									sKey = (String) timeSeries.getKey();
									iSpotIndex = xYItemEntity.getItem();
									if (Math.abs(dCurrentValue) > 0.01){
										dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
									}else {
										dCurrentValue = dataY.doubleValue();
									}
									sCurrentTime = Tool.changeToTime(dataX.doubleValue(),Tool.timeFormatShort);
									sTime = Tool.changeToTime(dataX.doubleValue(),Tool.timeFormatShort);
									// 记录下距离更近的点
									ModifyInfo modifyInfo =new ModifyInfo(timeSeries.getKey().toString(), 
											iSelectIndex,	iSpotIndex,sCurrentTime, dCurrentValue);
									vCandidates.add(modifyInfo);
								} else if (xYDataset instanceof XYSeriesCollection) {
									XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
									xySeries = xYSeriesCollection.getSeries(dragged_index);
									sKey = (String) xySeries.getKey();
									iSpotIndex = xYItemEntity.getItem();
									if (Math.abs(dCurrentValue) > 0.01){
										dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
									}else {
										dCurrentValue = dataY.doubleValue();
									}
									sCurrentTime = Tool.changeToTime(dataX.doubleValue(),Tool.timeFormatShort);
									sTime = Tool.changeToTime(dataX.doubleValue(),Tool.timeFormatShort);
									ModifyInfo modifyInfo =new ModifyInfo(xySeries.getKey().toString(), 
											iSelectIndex,	iSpotIndex, sCurrentTime, dCurrentValue);
									vCandidates.add(modifyInfo);
								}
							}
						}
					}

					// The list is empty when the dragged series has no rendered point in the
					// primary dataset; the drag then changes nothing.
					if (vCandidates.isEmpty()) {
						return;
					}

					ModifyInfo modifyInfoLast =(ModifyInfo) vCandidates.lastElement();

					String sLastTime = modifyInfoLast.getSTime();
					for (int i = 0; i < vCandidates.size(); i++) {
						ModifyInfo modifyInfo = (ModifyInfo) (vCandidates.get(i));
						String sTime = modifyInfo.getSTime();
						if (sLastTime.equals(sTime)) {
							vMinDistanceMsg.add(modifyInfo);
						}
					}

					// 当前拖动的这条线上的点
					ModifyInfo currPointModifyInfo =new ModifyInfo(sKey, 
							dragged_index,	iSpotIndex,sCurrentTime, chartYValue);

					// The owning CurvePanel's series type chooses between TimeSeriesCollection and
					// XYSeriesCollection.
					if (curvePanel.getSeriesType() == 1) {
						// Writes the axis value under the pointer, not the point's old value, so
						// the point follows the pointer vertically. The cast requires the primary
						// dataset's class to match the series type the panel reports.
						TimeSeriesCollection dataset = (TimeSeriesCollection) xYPlot.getDataset();
						dataset.getSeries(dragged_index).update(iSpotIndex, new Double(chartYValue));
					}else if (curvePanel.getSeriesType() == 0) {
						XYSeriesCollection dataset = (XYSeriesCollection) xYPlot.getDataset();
						dataset.getSeries(dragged_index).updateByIndex(iSpotIndex, new Double(chartYValue));
					}

					if (!isFirst) {
						// 这种情况说明当前点与前一个点之间断开了，中间的点也应该重新赋值
						// 鼠标拖动的不是线，是点，点之间的变换有的比较大，如果没有接触的点，就会出现空洞
						// 所以，需要中间补点：按前后两个点连线的值给中间的点赋值
						int distance = Math.abs(iSpotIndex_Before - iSpotIndex);
						if (distance != 1 && distance != 0) {
							dealDropPoint(chartYValue, chartYValue_Before, iSpotIndex, iSpotIndex_Before, dragged_index,xYPlot);
						}
					}else {
						// 刚开始拖动
						isFirst = false;
					}
					// Stored after the fill, so the next step interpolates from this point.
					iSpotIndex_Before = iSpotIndex;
					chartYValue_Before = chartYValue;

					//判断是否在vAllModify中已经存在了。      
					//  不存在就存进去，存在就update
					boolean isNew = true; // 默认不存在

					Vector vAllModify = curvePanel.getCurveChartPanel().getVAllModify();

					// Matching uses series index and point index only, unlike mouseReleased, which
					// also compares the time string.
					for (int j = 0; j < vAllModify.size(); j++) {
						ModifyInfo savedInfo = (ModifyInfo) (vAllModify.get(j));
						if ((currPointModifyInfo.getSeriesIndex() == savedInfo.getSeriesIndex())
								&& (currPointModifyInfo.getIndex() == savedInfo.getIndex())){
							// 判断为同一个点，就将value值保存起来
							savedInfo.setValue(currPointModifyInfo.getValue());
							// isNew is true when no match is found; false
							// means an existing entry was updated.
							isNew = false;
							break;
						} 
					} 
					if (isNew) {
						vAllModify.add(currPointModifyInfo); // 存入新点
					}
				}	
			}				
		}			
	}

	/**
	 * <p>
	 * addChangedValueToVector: 将拖动发生变化的点存入vAllModify中
	 * </p>
	 */ 

	private void addChangedValueToVector(double chartYValue, int iSpotIndex, int dragged_index,String sCurrentTime){
		
		// The key comes from xySeries when it is set, otherwise from timeSeries; once xySeries is
		// set it is used from then on, even for a TimeSeries drag.
		String key =""; // 曲线的名称
		if (xySeries != null) {
			key = xySeries.getKey().toString();
		} else {
			key = timeSeries.getKey().toString();
		}
		// The entry is matched by dragged_index and the point index. The key string and the time
		// are carried along but not compared.
		ModifyInfo currPointModifyInfo = new ModifyInfo(key, dragged_index,
				iSpotIndex, sCurrentTime, chartYValue);

		
		Vector vAllModify = curvePanel.getCurveChartPanel()
				.getVAllModify();
		boolean isNew = true; // 默认不存在

		// The first matching entry is updated and the scan stops there; otherwise the new entry is
		// appended at the end.
		for (int j = 0; j < vAllModify.size(); j++) {
			ModifyInfo savedInfo = (ModifyInfo) (vAllModify.get(j));
			// 判断为同一个点(曲线序号和点的索引相同)，就将value值保存起来
			if ((currPointModifyInfo.getSeriesIndex() == savedInfo
					.getSeriesIndex())
					&& (currPointModifyInfo.getIndex() == savedInfo
							.getIndex())) {
				savedInfo.setValue(currPointModifyInfo.getValue());
				isNew = false;
				break;
			}
		}
		if (isNew) {
			vAllModify.add(currPointModifyInfo); // 存入新点
		}
	}

	/***
	 * 
	 * 处理两个点拖动之后没有连在一起的情况。
	 * 中间的点按两点连线的值补齐
	 */
	private void dealDropPoint(double value, double value_before,
			int spotIndex, int spotIndex_before,int dragged_index,XYPlot xYPlot ){
		double valueDistance = value - value_before;
		int indexDistance = Math.abs(spotIndex - spotIndex_before);
		// Example: value_before 2.0 at index 3, value 5.0 at index 6 gives indexDistance 3 and part
		// 1.0, so indexes 4 and 5 become 3.0 and 4.0. indexDistance is never 0 here because the caller
		// skips distances 0 and 1.
		double part = valueDistance / indexDistance;
		// Both endpoints are excluded from the loops. The caller has already written spotIndex,
		// and spotIndex_before was written in the previous drag step.
		if (spotIndex > spotIndex_before){	
			for ( int i = spotIndex_before + 1; i < spotIndex ; i++){
				// For each index, the change is recorded in vAllModify first, with its time taken
				// from indexMap, and then written to the dragged series in the primary dataset.
				if (curvePanel.getSeriesType() == 1) {
					TimeSeriesCollection dataset = (TimeSeriesCollection) xYPlot.getDataset();
					double changeValue = (value_before + (i - spotIndex_before) * part);
					addChangedValueToVector(changeValue, i, dragged_index,indexMap.get(i));
					System.out.println("========= i="+i+"      时间："+indexMap.get(i) + "  value:"+changeValue);
					dataset.getSeries(dragged_index).update(i, new Double(changeValue));
				}else if (curvePanel.getSeriesType() == 0) {
					double changeValue = (value_before + (i - spotIndex_before) * part);
					addChangedValueToVector(changeValue, i, dragged_index,indexMap.get(i));
					System.out.println("========= i="+i+"      时间："+indexMap.get(i) + "  value:"+changeValue);
					XYSeriesCollection dataset = (XYSeriesCollection) xYPlot.getDataset();
					dataset.getSeries(dragged_index).updateByIndex(i, new Double(changeValue));
				}
			}
		}else {//spotIndex < spotIndex_before
			// The descending case counts down from spotIndex_before. With value_before 5.0 at
			// index 6 and value 2.0 at index 3, part is -1.0, so index 5 gets 4.0 and index 4 gets
			// 3.0.
			for ( int i = spotIndex_before - 1; i > spotIndex ; i--){
				if (curvePanel.getSeriesType() == 1) {
					TimeSeriesCollection dataset = (TimeSeriesCollection) xYPlot.getDataset();
					double changeValue = (value_before + (spotIndex_before - i) * part);
					addChangedValueToVector(changeValue, i, dragged_index,indexMap.get(i));
					System.out.println("========= i="+i+"      时间："+indexMap.get(i) + "  value:"+changeValue);
					dataset.getSeries(dragged_index).update(i, new Double(changeValue));
				}else if (curvePanel.getSeriesType() == 0) {
					double changeValue = (value_before + (spotIndex_before - i) * part);
					addChangedValueToVector(changeValue, i, dragged_index,indexMap.get(i));
					System.out.println("========= i="+i+"      时间："+indexMap.get(i) + "  value:"+changeValue);
					XYSeriesCollection dataset = (XYSeriesCollection) xYPlot.getDataset();
					dataset.getSeries(dragged_index).updateByIndex(i, new Double(changeValue));

				}
			}
		}
		

	}


	/**
	 * Returns the static, instance-shared type. The drag and fill code in this class reads
	 * curvePanel.getSeriesType() instead.
	 */
	public static int getSeriesType() {
		return seriesType;
	}


	public static void setSeriesType(int seriesType) {
		Mouse_Followed_Mode.seriesType = seriesType;
	}

	/**
	 * <p>
	 * initPoint2DVector: 清空xMap2D，并计算各点对应的2D坐标
	 * </p>
	 */
	private void initPoint2DVector (){

		// Requires the chart's plot to be an XYPlot, since the cast below is unchecked. For each
		// item entity, the loop converts data x and y to Java2D through the scaled data area and
		// translateScreenToJava2D.
		xMap2D.clear();

		ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();
		Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();
		XYPlot xYPlot = (XYPlot) plot;
		if (info != null) {
			EntityCollection entities = info.getEntityCollection();
			for (int i = 0; i < entities.getEntityCount(); i++) {
				if (entities.getEntity(i) instanceof XYItemEntity) {
					XYItemEntity xYItemEntity = (XYItemEntity) entities
					.getEntity(i);
					XYDataset xYDataset = xYItemEntity.getDataset();
					int iItem = xYItemEntity.getItem();
					//各个点的2D坐标
					Number dataX = xYDataset.getX(xYItemEntity
							.getSeriesIndex(), iItem);
					Number dataY = xYDataset.getY(xYItemEntity
							.getSeriesIndex(), iItem);
					double itemX = xYPlot.getDomainAxis().valueToJava2D(
							dataX.doubleValue(), this.curvePanel
							.getCurveChartPanel().getScaledDataArea(),
							xYPlot.getDomainAxisEdge());
					double itemY = xYPlot.getRangeAxis().valueToJava2D(
							dataY.doubleValue(), this.curvePanel
							.getCurveChartPanel().getScaledDataArea(),
							xYPlot.getRangeAxisEdge());
					this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int)itemX,(int)itemY));
				}
			}
		} 

	}
}
