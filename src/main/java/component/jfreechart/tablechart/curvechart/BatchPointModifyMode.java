/*
 * Implements a curve-chart mode in which left-button presses and drags pick the plotted point
 * nearest the cursor and queue a new value for it, while picked times and series feed a
 * batch-modify panel. A press clears the drawn segment lists, finds the nearest point by squared
 * screen distance, highlights a non-editable curve as the reference series and records the press
 * time as a range start or end. Each drag step picks the point nearest in horizontal position only
 * and queues a ModifyInfo holding the chart value under the cursor. Release rebuilds the chart
 * panel's list of all time-series points, writes the queued values into matching entries, then
 * empties the queues. Right-click clears the picked time range. Fields such as iSelectIndex,
 * timeSeries and sCurrentTime carry the pick from press through drag to release, so the handlers
 * rely on that order.
 */
package component.jfreechart.tablechart.curvechart;

import component.jfreechart.FreeChartPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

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
 * 
 * 画线修改点模式.
 * 
 */
public class BatchPointModifyMode extends Mode{
	
    /** 当前选择的序列 */
    private TimeSeries timeSeriesClicked = null;
    /**
     * XY counterpart of timeSeriesClicked, set only by mouseClicked when the nearest point lies in
     * an XYSeriesCollection; a click updates just one of the pair, so the other can hold a series
     * from an earlier click.
     */
    private XYSeries xySeriesClicked = null;
    
    
    /** 当前修改的序列 */
    private TimeSeries timeSeries = null;
    /**
     * Set by mousePressed for XY datasets; timeSeries above is set by both press and drag, and
     * that is the series queued in dragModify and passed to setSelectTimeSeries.
     */
    private XYSeries xySeries = null;
    
    
     /** 当前选择曲线 */
    private int iSelectIndex;
    
    /** 当前修改点的值 */
    private double dCurrentValue;
    /**
     * Raw domain value of the last clicked point; only mouseClicked writes it.
     */
    private double dCurrentXvalue;
    /**
     * Item index, within its series, of the latest nearest point; click, press and drag each
     * overwrite it.
     */
    private int iSpotIndex = 0;
    
    XYLineAndShapeRenderer renderer = null;
    
    /** 当前时间点 */
    private String sCurrentTime;
    
    /**
     * Screen coordinates of the current drag segment: a press sets the start, each drag step sets
     * the end and then turns that end into the next start.
     */
    private int paintLineX1 = 0;
    private int paintLineY1 = 0;
    private int paintLineX2 = 0;
    private int paintLineY2 = 0;
    /**
     * Key of the series holding the latest nearest point, and that point's x value formatted as
     * time text with Tool.timeFormatShort.
     */
    String sKey;
    String sTime;
    Vector vCandidates = new Vector();
    /**
     * Parallel lists: each press or drag step that finds a point appends its item index to
     * iSpotIndexs and the cursor's chart y value to sBY at the same position; release empties
     * both.
     */
    private ArrayList iSpotIndexs = new ArrayList();
    private ArrayList sBY = new ArrayList();
    /**
     * Release assigns sBY and iSpotIndexs to these through the setters; callers can also replace
     * them through the same setters.
     */
    private ArrayList iSpotIndexsTemp = new ArrayList();
    private ArrayList sBYTemp = new ArrayList();
    
    /**
     * Boxed copies of the segment ends, appended to the four line lists on each drag step.
     */
    private Integer iPaintLineX1 = new Integer(0);
    private Integer iPaintLineY1 = new Integer(0);
    private Integer iPaintLineX2 = new Integer(0);
    private Integer iPaintLineY2 = new Integer(0);
    
    /**
     * One entry per drag step in each list, so index i across the four lists gives one segment
     * from (x1, y1) to (x2, y2); every left press empties them.
     */
    private ArrayList lineX1List = new ArrayList();
    private ArrayList lineY1List = new ArrayList();
    private ArrayList lineX2List = new ArrayList();
    private ArrayList lineY2List = new ArrayList();
    /**
     * One ModifyInfo per drag step; mouseReleased applies them to the chart panel's vAllModify and
     * then clears this vector.
     */
    private Vector dragModify = new Vector();
    private Color originalColor = null;
    /**
     * -1 means no series is highlighted yet, which sends mousePressed into the branch that first
     * captures originalColor.
     */
    private int selectIndex = -1;
    /**
     * Batch-modify panel whose start and end hour and minute combo boxes setBatchModifyPanelTime
     * fills.
     */
    BatchPointModifyPanel modifyPanel = null;
    /**
     * Holds at most two time strings, start then end; a right-click clears it.
     */
    Vector start_end_time = new Vector();
    /**
     * Two fixed slots set up in the constructor: slot 0 takes the non-editable reference series,
     * slot 1 the editable series, with names kept at the same positions in selectedSeriesNames.
     */
    Vector selectedSeries = new Vector();
    Vector selectedSeriesNames = new Vector();
    
    /**
     * 构造.
     * 
     * @param curvePanel
     *            曲线面板
     */
    public BatchPointModifyMode(CurvePanel curvePanel) {
        super(curvePanel);
        // Walks four parent levels up from the curve panel; the cast throws ClassCastException if
        // that ancestor is not a FreeChartPanel, so the curve panel must already sit in that
        // container hierarchy when this mode is built.
        FreeChartPanel freeChartPanel = (FreeChartPanel) curvePanel.getParent().getParent().getParent()
		.getParent();
        System.out.println(curvePanel.getParent().getParent().getParent().getParent().toString());
        modifyPanel = freeChartPanel.getBatchModifyPanel();
        // Sizing both vectors to two null slots lets setSelectTimeSeries call setElementAt on
        // index 0 or 1 without an ArrayIndexOutOfBoundsException.
        selectedSeries.setSize(2);
        selectedSeriesNames.setSize(2);
    }
    
    public TimeSeries getTimeSeriesClicked(){
    	return timeSeriesClicked;
    }
    
    /**
     * Returns the live vector, so callers see, and can change, drag edits still pending before
     * release.
     */
    public Vector getDragModify(){
    	return dragModify;
    }
    
    /**
     * Live list of item indexes from press and drag steps, parallel to getSBY.
     */
    public ArrayList getISpotIndexs(){
    	return iSpotIndexs;
    }
    
    public ArrayList getSBY(){
    	return sBY;
    }
    
    public void setISpotIndexsTemp(ArrayList iSpotIndexsTemp){
    	this.iSpotIndexsTemp = iSpotIndexsTemp;
    }
    
    public ArrayList getISpotIndexsTemp(){
    	return iSpotIndexsTemp;
    }
    
    public void setSBYTemp(ArrayList sBYTemp){
    	this.sBYTemp = sBYTemp;
    }
    
    public ArrayList getSBYTemp(){
    	return sBYTemp;
    }
    
    /**
     * 
     * 作图.
     * 
     * @param g
     *            画笔
     */
    public void paint(Graphics g) {
	}

    /**
     * 按键单击.
     * 
     * @param e
     */
    public void mouseClicked(MouseEvent e) {
    	
    		// A left click scans every rendered item entity and stores the nearest one in the
    		// "Clicked" fields, sKey, iSpotIndex, dCurrentValue, dCurrentXvalue and sTime.
    		if(e.getButton()==MouseEvent.BUTTON1){
    			     
    			// Axis conversions below need an XYPlot, so clicks on any other plot type are
    			// ignored.
    			if (!(curvePanel.getCurveChartPanel().getChart().getPlot() instanceof XYPlot)) {
    					return;
    			}
    			XYPlot xYPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart()
    					.getPlot();
    			
    			int x = e.getX();
    			int y = e.getY();
    			
    			// The cursor and each item are put through the same translateScreenToJava2D call,
    			// so their distances are compared in one coordinate space.
    			Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(
    					new Point(x, y));
    			
    			ChartRenderingInfo info = curvePanel.getCurveChartPanel()
    					.getChartRenderingInfo();
    			
    			// Starting at Double.MAX_VALUE makes the first item always accepted; the <= test
    			// lets a later entity win a tie.
    			double distanceMin = Double.MAX_VALUE;
    			
    			// Without rendering info there are no entities to search, and the click changes
    			// nothing.
    			if (info != null) {
    				EntityCollection entities = info.getEntityCollection();
    				
    				for (int i = 0; i < entities.getEntityCount(); i++) {
    					if (entities.getEntity(i) instanceof XYItemEntity) {
    						XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
    						XYDataset xYDataset = xYItemEntity.getDataset();
    						
    						int iItem = xYItemEntity.getItem();
    						
    						Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
    						Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);
    						
    						double itemX = xYPlot.getDomainAxis().valueToJava2D(
    								dataX.doubleValue(),
    								curvePanel.getCurveChartPanel().getScaledDataArea(),
    								xYPlot.getDomainAxisEdge());
    						double itemY = xYPlot.getRangeAxis().valueToJava2D(
    								dataY.doubleValue(),
    								curvePanel.getCurveChartPanel().getScaledDataArea(),
    								xYPlot.getRangeAxisEdge());
    						
    						Point2D itemPoint = curvePanel.getCurveChartPanel().translateScreenToJava2D(
    								new Point((int) itemX, (int) itemY));
    						
    						// Squared distance is enough because only the ordering matters; e.g.
    						// cursor (100, 50), item A (103, 54) gives 9 + 16 = 25, item B (98,
    						// 50) gives 4, so B becomes the pick.
    						double distance = Math.pow(itemPoint.getY() - p.getY(), 2)
    								+ Math.pow(itemPoint.getX() - p.getX(), 2);
    						
    						if (distance <= distanceMin) {
    							distanceMin = distance;
    							iSelectIndex = xYItemEntity.getSeriesIndex();
    							
    		        			// Only these two dataset types update the series fields; any other
    		        			// dataset still lowers distanceMin and sets iSelectIndex but
    		        			// leaves them unchanged.
    		        			if (xYDataset instanceof TimeSeriesCollection){
    		        				TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
	    							// 当前修改点所在曲线
	    							timeSeriesClicked = timeSeriesCollection.getSeries(iSelectIndex);
	    							sKey = (String) timeSeriesClicked.getKey();
	    							iSpotIndex = xYItemEntity.getItem();
	    							
	    							dCurrentValue = dataY.doubleValue();
	    							dCurrentXvalue = dataX.doubleValue();
	    							
	    							// Values above 0.01 in magnitude are reformatted with pattern
	    							// "#0.00" through Tool.changeDec; smaller ones are kept raw,
	    							// so a value such as 0.004 is left as is.
	    							if (Math.abs(dCurrentValue) > 0.01) {
	    								dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
	    							}
	    							
	    							// 记录当前位置
	    							sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
	    							
    		        			} else if (xYDataset instanceof XYSeriesCollection){
    		        				
    		        				// Same field updates as the time-series branch, but the series
    		        				// goes into xySeriesClicked; sTime still formats the x value
    		        				// as a time.
    		        				XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
	    							// 当前修改点所在曲线
    		        				xySeriesClicked = xYSeriesCollection.getSeries(iSelectIndex);
	    							sKey = (String) xySeriesClicked.getKey();
	    							iSpotIndex = xYItemEntity.getItem();
	    							
	    							dCurrentValue = dataY.doubleValue();
	    							dCurrentXvalue = dataX.doubleValue();
	    							
	    							if (Math.abs(dCurrentValue) > 0.01) {
	    								dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
	    							}
	    							
	    							// 记录当前位置
	    							sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
    		        			}
    							   						
    						}
    					}
    				}
    			}
    		    
    			
    		}
		      
		   // A right click empties the picked time range, so the next press on an editable series
		   // becomes a new start time.
		   if(e.getButton()==MouseEvent.BUTTON3){
			    start_end_time.clear();
				return;
		   }
     }
		     

    /**
     * 鼠标进入界面.
     * 
     * @param e
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * 鼠标离开界面.
     * 
     * @param e
     */
    public void mouseExited(MouseEvent e) {
    }

    /**
     * 按键按下.
     * 
     * @param e
     */
    public void mousePressed(MouseEvent e) {
    	if (e.getButton() == MouseEvent.BUTTON1) {
    		// Each loop removes the head element as many times as the list held, leaving all four
    		// segment lists empty for the new gesture.
    		int lineX1Count = lineX1List.size();
    		for (int i=0;i<lineX1Count;i++){
    			lineX1List.remove(0);
    		}
    		int lineY1Count = lineY1List.size();
    		for (int i=0;i<lineY1Count;i++){
    			lineY1List.remove(0);
    		}
    		int lineX2Count = lineX2List.size();
    		for (int i=0;i<lineX2Count;i++){
    			lineX2List.remove(0);
    		}
    		int lineY2Count = lineY2List.size();
    		for (int i=0;i<lineY2Count;i++){
    			lineY2List.remove(0);
    		}
            // Press point becomes the start of the first drag segment.
            paintLineX1 = e.getPoint().x;
            paintLineY1 = e.getPoint().y;
            
            Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();
            if (plot instanceof XYPlot) {
            	XYPlot xYPlot = (XYPlot) plot;
            	// Crosshairs are shown for the whole press and hidden again in mouseReleased; they
            	// are not locked to data, so they follow the anchor set below.
            	xYPlot.setDomainCrosshairVisible(true);
            	xYPlot.setDomainCrosshairLockedOnData(false);
            	xYPlot.setRangeCrosshairVisible(true);
            	
            	if (curvePanel.getCurveMsg().isMsgVerticalTraceLine()) {
            		Insets insets = curvePanel.getCurveChartPanel().getInsets();
            		// Converts the mouse position to unscaled chart coordinates by removing the
            		// insets and dividing by the panel scale; e.g. x = 250, left inset 10, scaleX
            		// 2 gives anchor x = 120.
            		int x1 = (int) ((e.getX() - insets.left) / curvePanel
            				.getCurveChartPanel().getScaleX());
            		int y1 = (int) ((e.getY() - insets.top) / curvePanel
            				.getCurveChartPanel().getScaleY());
            		Point2D anchor = new Point2D.Double(x1, y1);
            		
            		curvePanel.getCurveChartPanel().setAnchor(anchor);
            	}
            	
            	// 如果处于不可见状态则返回
                if (curvePanel.getCurveChartPanel().getChart() == null) {
            		return;
            	}
                
                // Picking, recording, highlighting and label updates all run only when the message
                // display is on.
                if (curvePanel.getCurveMsg().isShowMsg()) {
    				
    				int x = e.getX();
    				int y = e.getY();
    				
    				
        			Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(
        					new Point(x, y));
        			
        			ChartRenderingInfo info = curvePanel.getCurveChartPanel()
        					.getChartRenderingInfo();
        			
        			Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        			
        			// Range-axis value under the cursor; this, not the picked point's value, is
        			// what gets appended to sBY.
        			double chartYValue = xYPlot.getRangeAxis().java2DToValue(
        					p.getY(), dataArea, xYPlot.getRangeAxisEdge());
        			if (Math.abs(chartYValue) > 0.01) {
        				chartYValue = Tool.changeDec(chartYValue, "#0.00");
        			}
        			if (Math.abs(dCurrentValue) > 0.01) {
        				dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
        			}
        			
        			// Same squared-distance search as mouseClicked, but it writes timeSeries or
        			// xySeries and records each improving point as a candidate.
        			double distanceMin = Double.MAX_VALUE;
        			// vCandidates receives one entry each time a new nearest point is found. Its
        			// last element is therefore the overall nearest point.
        			vCandidates.clear();
        			Vector vMinDistanceMsg = new Vector();
        			if (info != null) {
        				EntityCollection entities = info.getEntityCollection();
        				
        				for (int i = 0; i < entities.getEntityCount(); i++) {
        					if (entities.getEntity(i) instanceof XYItemEntity) {
        						XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
        						XYDataset xYDataset = xYItemEntity.getDataset();
        						int iItem = xYItemEntity.getItem();
        						
        						Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
        						Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);
        						
        						double itemX = xYPlot.getDomainAxis().valueToJava2D(
        								dataX.doubleValue(),
        								curvePanel.getCurveChartPanel().getScaledDataArea(),
        								xYPlot.getDomainAxisEdge());
        						double itemY = xYPlot.getRangeAxis().valueToJava2D(
        								dataY.doubleValue(),
        								curvePanel.getCurveChartPanel().getScaledDataArea(),
        								xYPlot.getRangeAxisEdge());
        						
        						Point2D itemPoint = curvePanel.getCurveChartPanel().translateScreenToJava2D(
        								new Point((int) itemX, (int) itemY));
        						
        						double distance = Math.pow(itemPoint.getY() - p.getY(), 2)
        								+ Math.pow(itemPoint.getX() - p.getX(), 2);
        						if (distance <= distanceMin) {
        							distanceMin = distance;
        							iSelectIndex = xYItemEntity.getSeriesIndex();
        							
        							if (xYDataset instanceof TimeSeriesCollection){
        								TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
        								timeSeries = timeSeriesCollection.getSeries(iSelectIndex);
        								sKey = (String) timeSeries.getKey();
        								iSpotIndex = xYItemEntity.getItem();
        								
        								if (Math.abs(dCurrentValue) > 0.01) {
        									dCurrentValue = Tool.changeDec(dataY
        											.doubleValue(), "#0.00");
        								} else {
        									dCurrentValue = dataY.doubleValue();
        								}
        								sCurrentTime = Tool.changeToTime(dataX
        										.doubleValue(), Tool.timeFormatShort);
        								
        								sTime = Tool.changeToTime(dataX
        										.doubleValue(), Tool.timeFormatShort);
        								
        								// Captures series key, series index, item index, time text
        								// and value of the point that is nearest so far.
        								ModifyInfo modifyInfo = new ModifyInfo(timeSeries
        										.getKey().toString(), iSelectIndex,
        										iSpotIndex, sCurrentTime, dCurrentValue);
        								vCandidates.add(modifyInfo);
        								
        							} else if (xYDataset instanceof XYSeriesCollection){
        								XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;
        								xySeries = xYSeriesCollection.getSeries(iSelectIndex);
        								sKey = (String) xySeries.getKey();
        								iSpotIndex = xYItemEntity.getItem();
        								
        								if (Math.abs(dCurrentValue) > 0.01) {
        									dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
        								} else {
        									dCurrentValue = dataY.doubleValue();
        								}
        								sCurrentTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
        								
        								sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
        								
        								ModifyInfo modifyInfo = new ModifyInfo(xySeries.getKey().toString(), iSelectIndex,
        										iSpotIndex, sCurrentTime, dCurrentValue);
        								vCandidates.add(modifyInfo);
        								
        							}
        						}
        					}
        				}
        				
        				// With no XY item entity found, the press returns before any list, label
        				// or highlight changes; the crosshairs stay visible until release.
        				if (vCandidates.isEmpty())
        					return;
        				// Keeps the candidates whose time text equals that of the nearest point;
        				// only points that were the running nearest at some stage of the scan can
        				// be among them.
        				ModifyInfo modifyInfoLast = (ModifyInfo) vCandidates
        						.lastElement();
        				String sLastTime = modifyInfoLast.getSTime();
        				for (int i = 0; i < vCandidates.size(); i++) {
        					ModifyInfo modifyInfo = (ModifyInfo) vCandidates.get(i);
        					String sTime = modifyInfo.getSTime();
        					if (sLastTime.equals(sTime)) {
        						vMinDistanceMsg.add(modifyInfo);
        					}
        				}
        				
        				// One sBY and iSpotIndexs entry per press, kept at matching positions.
        				sBY.add(new Double(chartYValue));
        				iSpotIndexs.add(new Integer(iSpotIndex));
        				// Highlighting applies only to time-series plots. XY-series plots just get
        				// the isNotEditable call below.
        				if (xYPlot.getDataset() instanceof TimeSeriesCollection) {
        					// A non-editable series is the one that gets highlighted as the
        					// reference curve.
        					if (curvePanel.isNotEditable(iSelectIndex)) {
        						XYItemRenderer renderer = xYPlot.getRenderer();
        						// originalColor and selectIndex remember the original paint of the highlighted
        						// series, so it can be restored when another series is picked.
        						// Picking the same series again changes nothing.
        						if (selectIndex != -1 && originalColor != null) {
        							if (iSelectIndex != selectIndex) {
        								renderer.setSeriesPaint(selectIndex, originalColor);
        								renderer.setSeriesStroke(selectIndex,
        										new BasicStroke(1.0f,
        												BasicStroke.CAP_SQUARE,
        												BasicStroke.JOIN_MITER, 10.0f,
        												null, 0.0f));
        								// The new series' current paint is saved before it is
        								// replaced, so it can be restored later.
        								originalColor = (Color) renderer.getSeriesPaint(iSelectIndex);
        								selectIndex = iSelectIndex;
        								// Highlight colour contrasts with the background: white on
        								// a black background, otherwise black, each with a 2.0
        								// stroke; a series losing the highlight goes back to a 1.0
        								// stroke.
        								if (curvePanel.getCurveChartPanel().getChart().getXYPlot()
        										.getBackgroundPaint() == Color.black) {
        									renderer.setSeriesPaint(iSelectIndex,
        											Color.WHITE);
        									renderer.setSeriesStroke(selectIndex,
        											new BasicStroke(2.0f,
        													BasicStroke.CAP_SQUARE,
        													BasicStroke.JOIN_MITER, 10.0f,
        													null, 0.0f));
        								} else {
        									renderer.setSeriesPaint(iSelectIndex,
        											Color.BLACK);
        									renderer.setSeriesStroke(selectIndex,
        											new BasicStroke(2.0f,
        													BasicStroke.CAP_SQUARE,
        													BasicStroke.JOIN_MITER, 10.0f,
        													null, 0.0f));
        								}
        							}
        						} else {
        							// First highlight since this mode was created: nothing to
        							// restore, so only the colour is saved and the series
        							// repainted.
        							originalColor = (Color) renderer.getSeriesPaint(iSelectIndex);
        							selectIndex = iSelectIndex;
        							if (curvePanel.getCurveChartPanel().getChart().getXYPlot()
        									.getBackgroundPaint() == Color.black) {
        								renderer.setSeriesPaint(iSelectIndex,
        										Color.WHITE);
        								renderer.setSeriesStroke(selectIndex,
        										new BasicStroke(2.0f,
        												BasicStroke.CAP_SQUARE,
        												BasicStroke.JOIN_MITER, 10.0f,
        												null, 0.0f));
        							} else {
        								renderer.setSeriesPaint(iSelectIndex,
        										Color.BLACK);
        								renderer.setSeriesStroke(selectIndex,
        										new BasicStroke(2.0f,
        												BasicStroke.CAP_SQUARE,
        												BasicStroke.JOIN_MITER, 10.0f,
        												null, 0.0f));
        							}
        						}
        					} 
        				}else if (xYPlot.getDataset() instanceof XYSeriesCollection){
        					curvePanel.isNotEditable(iSelectIndex);
        				}
        				
        				// vCurveMsg is indexed by series index; each message's colour is refreshed
        				// from the renderer so a highlighted series shows its new colour, and the
        				// size check skips series with no message entry.
        				Vector vCurveMsg = curvePanel.getCurveChartPanel().getVCurveMsg();
        				if (xYPlot.getDataset() instanceof TimeSeriesCollection){
        					XYItemRenderer renderer = xYPlot.getRenderer();
        					TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYPlot.getDataset();
        					List list = timeSeriesCollection.getSeries();
        					for (int i = 0; i < list.size(); i++) {
        						if (vCurveMsg.size() > i) {
        							CueMsg cueMsg = (CueMsg) vCurveMsg.get(i);
        							Color seriesColor = (Color) renderer.getSeriesPaint(i);
        							cueMsg.setCurveFg(seriesColor);
        						}
        					}
        				}
        				curvePanel.getLabelTimeValue().setText(sCurrentTime);
        				// Only presses on editable series feed the start and end time range.
        				if (!curvePanel.isNotEditable(iSelectIndex)){
        					setBatchModifyPanelTime(sCurrentTime);
        				}
        				// Stores the picked series in slot 0 or slot 1 of selectedSeries depending
        				// on whether it is editable.
        				setSelectTimeSeries(timeSeries,sKey);
        				// Shows values for the candidates that share the nearest point's time,
        				// each coloured with its curve colour.
        				for (int i = 0; i < vMinDistanceMsg.size(); i++) {
        					ModifyInfo modifyInfo = (ModifyInfo) vMinDistanceMsg
        							.get(i);
        					int iCurve = modifyInfo.getSeriesIndex();
        					if (vCurveMsg.size() > iCurve) {
        						CueMsg cueMsg = (CueMsg) vCurveMsg.get(iCurve);
        						
        						cueMsg.getLabelValue().setText(
        								"" + modifyInfo.getValue());
        						
        						cueMsg.getLabelMsg().setForeground(
        								cueMsg.getCurveFg());
        						cueMsg.getLabelValue().setForeground(
        								cueMsg.getCurveFg());
        					}
        				}
        				
        				curvePanel.setMsgLabelVisible(curvePanel.getCurveMsg().isShowMsg());
        				
        			}
    			}
            }
    	}
    }
    
    /**
     * Fills the panel's time range: first call sets the start, second sets the end, a third clears
     * and starts again; e.g. "08:30" then "09:15" gives start 08:30 and end 09:15, then "10:00"
     * resets the start to 10:00 and leaves the end combos as they were.
     */
    public void setBatchModifyPanelTime(String time){
    	if (start_end_time.size() < 2){
			start_end_time.add(time);
		}else if (start_end_time.size() == 2){
			start_end_time.clear();
			start_end_time.add(time);
		}
		if (start_end_time.size() >= 1){
			// Takes characters 0–1 as the hour and 3–4 as the minute, so the time text must be at
			// least five characters long; "08:30" gives "08" and "30".
			String startTime = start_end_time.get(0).toString();
			modifyPanel.getStartHourCombox().setSelectedItem(startTime.substring(0,2));
			modifyPanel.getStartMinuteCombox().setSelectedItem(startTime.substring(3,5));
		}
		if (start_end_time.size() == 2){
			String endTime = start_end_time.get(1).toString();
			modifyPanel.getEndHourCombox().setSelectedItem(endTime.substring(0,2));
			modifyPanel.getEndMinuteCombox().setSelectedItem(endTime.substring(3,5));
		}
    }
    
    /**
     * Editable series go into slot 1 silently; a non-editable series goes into slot 0 as the
     * reference and a warning dialog shows its key.
     */
    void setSelectTimeSeries(TimeSeries series,String key){
    	if (!curvePanel.isNotEditable(iSelectIndex)){
    		if (selectedSeries.size() > 0){
    			selectedSeries.setElementAt(series,1);
    			selectedSeriesNames.setElementAt(key,1);
    		}
		}else{
			selectedSeries.setElementAt(series,0);
			selectedSeriesNames.setElementAt(key,0);
			// showMessageDialog is modal, so the press handler waits here until the dialog is
			// dismissed.
			JOptionPane.showMessageDialog(curvePanel, "选择的参照曲线为：" + key,"提示信息",JOptionPane.WARNING_MESSAGE);
		}
    }

    public void mouseReleased(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
        	
        	Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();
        	if (plot instanceof XYPlot) {
        		XYPlot xYPlot = (XYPlot) plot;
        		// Hides the crosshairs that mousePressed switched on.
        		xYPlot.setDomainCrosshairVisible(false);
                xYPlot.setDomainCrosshairLockedOnData(false);
                xYPlot.setRangeCrosshairVisible(false);	
        	}
            
        // 如果当前处于显示模式，则对是否修改点进行判断
        // 如果不可修改，则返回，否则进行鼠标事件相应处理
        if (curvePanel.isNotEditable(iSelectIndex)) {
        	
            iSelectIndex = -1;
            
            return;
        }
       
        
        // Passes the current press and drag values on through the temp setters before they are
        // emptied below.
        setSBYTemp(sBY);
        setISpotIndexsTemp(iSpotIndexs);
        
        // The chart panel's shared list of all points is rebuilt from scratch on every editable
        // release.
        Vector vAllModify = curvePanel.getCurveChartPanel().getVAllModify();
        vAllModify.clear();
        ChartRenderingInfo info = curvePanel.getCurveChartPanel().getChartRenderingInfo();
        if (info != null) {
			EntityCollection entities = info.getEntityCollection();			
			for (int i = 0; i < entities.getEntityCount(); i++) {
				if (entities.getEntity(i) instanceof XYItemEntity) {
					XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
					XYDataset xYDataset = xYItemEntity.getDataset();
					// Only time-series entities are collected; XY-series points never enter
					// vAllModify.
					if (xYDataset instanceof TimeSeriesCollection) {
						TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
						TimeSeries series = timeSeriesCollection.getSeries(xYItemEntity.getSeriesIndex());
						String sKey = (String) series.getKey();
						int iSelectIndex = xYItemEntity.getSeriesIndex();
						int iSpotIndex = xYItemEntity.getItem();
						Number xValue = xYDataset.getX(iSelectIndex, iSpotIndex);
						Number yValue = xYDataset.getY(iSelectIndex, iSpotIndex);
						double currentYValue = 0;
						if (Math.abs(currentYValue) > 0.01) {
		        			currentYValue = Tool.changeDec(yValue.doubleValue(), "#0.00");
		        		} else{
		        			currentYValue = yValue.doubleValue();
		        		}
						// Uses the same time format as the drag entries so the getSTime equality
						// test below can match them.
						String currentXValue = Tool.changeToTime(xValue.doubleValue(),Tool.timeFormatShort);
						ModifyInfo modifyInfo = new ModifyInfo(sKey,iSelectIndex,iSpotIndex,currentXValue,currentYValue);
						vAllModify.add(modifyInfo);
					}
				}
			}
		}
        // A queued drag value replaces a saved point's value when series index, item index and
        // time text all match; later queue entries overwrite earlier ones, e.g. two drags over one
        // point with 3.0 then 3.5 leave 3.5.
        for (int i = 0; i < dragModify.size(); i++) {
        	ModifyInfo draggedInfo = (ModifyInfo) dragModify.get(i);
        	for (int j = 0; j <vAllModify.size(); j++) {
        		ModifyInfo savedInfo = (ModifyInfo) vAllModify.get(j);
        		if (draggedInfo.getSeriesIndex() == savedInfo
        				.getSeriesIndex()
						&& draggedInfo.getIndex() == savedInfo.getIndex()
						&& draggedInfo.getSTime().equals(savedInfo.getSTime())) {
				savedInfo.setValue(draggedInfo.getValue());
        		}
        	}
		}
        // Empties the drag queue and the parallel lists so the next gesture starts with no
        // leftover values.
        dragModify.clear();
        int sBYCount = getSBY().size();
		for (int i=0;i<sBYCount;i++){
			getSBY().remove(0);
		}
		int iSpotIndexsCount = getISpotIndexs().size();
		for (int i=0;i<iSpotIndexsCount;i++){
			getISpotIndexs().remove(0);
		}
    }
}

    /**
     * 按键移动.
     * 
     * @param e
     */
    public void mouseMoved(MouseEvent e) {
    	// Re-enables chart change notification so the chart repaints as the mouse moves, then
    	// syncs the message label with the show-message setting.
    	curvePanel.getCurveChartPanel().getChart().setNotify(true);
    	curvePanel.setMsgLabelVisible(curvePanel.getCurveMsg().isShowMsg());
    }
    
    public void keyPressed(KeyEvent e) {
        // Key presses are handled by the Mode base class.
        super.keyPressed(e);
        
    }
    
    public void keyReleased(KeyEvent e) {
    	
    }
    
    public void keyTyped(KeyEvent e) {
    	
    }
  
    /**
     * 按键拖动.
     * 
     * @param e
     */
    public void mouseDragged(MouseEvent e) {
    	// Drags continue only while the series picked on press is editable.
    	if (curvePanel.isNotEditable(iSelectIndex)) {
    		return;
    	}
    	// Turns off zooming on both axes so dragging edits points instead of drawing a zoom
    	// rectangle.
    	curvePanel.getCurveChartPanel().setDomainZoomable(false);
    	curvePanel.getCurveChartPanel().setRangeZoomable(false);
    	// Appends one segment from the last point to the current one; the end becomes the next
    	// start only when getGraphics returns non-null, which Swing does only for a displayable
    	// component.
    	paintLineX2 = e.getPoint().x;
    	paintLineY2 = e.getPoint().y;
    	iPaintLineX1 = new Integer(paintLineX1);
    	iPaintLineY1 = new Integer(paintLineY1);
    	lineX1List.add(iPaintLineX1);
    	lineY1List.add(iPaintLineY1);
    	iPaintLineX2 = new Integer(paintLineX2);
    	iPaintLineY2 = new Integer(paintLineY2);
    	lineX2List.add(iPaintLineX2);
    	lineY2List.add(iPaintLineY2);
    	Graphics g = curvePanel.getGraphics();
        if (g != null) {
        	paintLineX1 = paintLineX2;
        	paintLineY1 = paintLineY2;
        }
        Plot plot = curvePanel.getCurveChartPanel().getChart().getPlot();
        if (plot instanceof XYPlot) {
        	XYPlot xYPlot = (XYPlot) plot;
        	if (curvePanel.isNotEditable(iSelectIndex)) {
        		return;
        	}
        	if (curvePanel.getCurveMsg().isMsgVerticalTraceLine()) {
        		Insets insets = curvePanel.getCurveChartPanel().getInsets();
        		int x1 = (int) ((e.getX() - insets.left) / curvePanel
        				.getCurveChartPanel().getScaleX());
        		int y1 = (int) ((e.getY() - insets.top) / curvePanel
        				.getCurveChartPanel().getScaleY());
        		Point2D anchor = new Point2D.Double(x1, y1);
        		curvePanel.getCurveChartPanel().setAnchor(anchor);
        	}
        	// 如果处于不可见状态则返回
            if (curvePanel.getCurveChartPanel().getChart() == null) {
        		return;
        	}
            if (curvePanel.getCurveMsg().isShowMsg()) {
    			int x = e.getX();
    			int y = e.getY();
    			Point2D p = curvePanel.getCurveChartPanel().translateScreenToJava2D(
    					new Point(x, y));
    			ChartRenderingInfo info = curvePanel.getCurveChartPanel()
    					.getChartRenderingInfo();
    			Rectangle2D dataArea = info.getPlotInfo().getDataArea();
    			double chartYValue = xYPlot.getRangeAxis().java2DToValue(
    					p.getY(), dataArea, xYPlot.getRangeAxisEdge());
    			if (Math.abs(chartYValue) > 0.01) {
    				chartYValue = Tool.changeDec(chartYValue, "#0.00");
    			}
    			if (Math.abs(dCurrentValue) > 0.01) {
    				dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
    			}
    			// Picks by horizontal distance alone; e.g. cursor x 200 with items at x 195 and
    			// 203 gives 5 and 3, so the item at 203 wins whatever its height, which picks the
    			// point in the column under the cursor.
    			double distanceMin = Double.MAX_VALUE;
    			vCandidates.clear();
    			Vector vMinDistanceMsg = new Vector();
    			if (info != null) {
    				EntityCollection entities = info.getEntityCollection();
    				for (int i = 0; i < entities.getEntityCount(); i++) {
    					if (entities.getEntity(i) instanceof XYItemEntity) {
    						XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);
    						XYDataset xYDataset = xYItemEntity.getDataset();
    						int iItem = xYItemEntity.getItem();
    						Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
    						Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);
    						double itemX = xYPlot.getDomainAxis().valueToJava2D(
    								dataX.doubleValue(),
    								curvePanel.getCurveChartPanel().getScaledDataArea(),
    								xYPlot.getDomainAxisEdge());
    						double itemY = xYPlot.getRangeAxis().valueToJava2D(
    								dataY.doubleValue(),
    								curvePanel.getCurveChartPanel().getScaledDataArea(),
    								xYPlot.getRangeAxisEdge());
    						Point2D itemPoint = curvePanel.getCurveChartPanel().translateScreenToJava2D(
    								new Point((int) itemX, (int) itemY));
    						double distance = Math.abs(itemPoint.getX() - p.getX());
    						if (distance <= distanceMin) {
    							distanceMin = distance;
    							iSelectIndex = xYItemEntity.getSeriesIndex();
    							
    							// Only time-series points become candidates, so on an XY dataset
    							// the scan finds none and the drag step returns below.
    							if (xYDataset instanceof TimeSeriesCollection){
    								TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;
    								timeSeries = timeSeriesCollection.getSeries(iSelectIndex);
    								sKey = (String) timeSeries.getKey();
    								iSpotIndex = xYItemEntity.getItem();
    								if (Math.abs(dCurrentValue) > 0.01) {
    									dCurrentValue = Tool.changeDec(dataY
    											.doubleValue(), "#0.00");
    								} else{
    									dCurrentValue = dataY.doubleValue();
    								}
    								sCurrentTime = Tool.changeToTime(dataX
    										.doubleValue(), Tool.timeFormatShort);
    								
    								sTime = Tool.changeToTime(dataX.doubleValue(),Tool.timeFormatShort);
    								
    								ModifyInfo modifyInfo = new ModifyInfo(timeSeries
    										.getKey().toString(), iSelectIndex,
    										iSpotIndex, sCurrentTime, dCurrentValue);
    								vCandidates.add(modifyInfo);
    							}
    						}
    					}
    				}
    				if (vCandidates.isEmpty()){
    					return;
    				}
    				
    				
    				ModifyInfo modifyInfoLast = (ModifyInfo) vCandidates
    						.lastElement();
    				String sLastTime = modifyInfoLast.getSTime();
    				for (int i = 0; i < vCandidates.size(); i++) {
    					ModifyInfo modifyInfo = (ModifyInfo) vCandidates.get(i);
    					String sTime = modifyInfo.getSTime();
    					if (sLastTime.equals(sTime)) {
    						vMinDistanceMsg.add(modifyInfo);
    					}
    				}
    				// The queued entry carries the chart value under the cursor, not the point's
    				// stored value, and mouseReleased writes this into vAllModify.
    				ModifyInfo dragModifyInfo = new ModifyInfo(timeSeries.getKey()
    						.toString(), iSelectIndex, iSpotIndex, sCurrentTime,
    						chartYValue);
    				dragModify.add(dragModifyInfo);
    				sBY.add(new Double(chartYValue));
    				iSpotIndexs.add(new Integer(iSpotIndex));
    				Vector vCurveMsg = curvePanel.getCurveChartPanel().getVCurveMsg();
    				if (xYPlot.getDataset() instanceof TimeSeriesCollection){
    					XYItemRenderer renderer = xYPlot.getRenderer();
    					TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYPlot.getDataset();
    					List list = timeSeriesCollection.getSeries();
    					for (int i = 0; i < list.size(); i++) {
    						if (vCurveMsg.size() > i) {
    							CueMsg cueMsg = (CueMsg) vCurveMsg.get(i);
    							Color seriesColor = (Color) renderer.getSeriesPaint(i);
    							cueMsg.setCurveFg(seriesColor);
    						}
    					}
    				}
    				curvePanel.getLabelTimeValue().setText(sCurrentTime);
    				for (int i = 0; i < vMinDistanceMsg.size(); i++) {
    					ModifyInfo modifyInfo = (ModifyInfo) vMinDistanceMsg
    							.get(i);
    					int iCurve = modifyInfo.getSeriesIndex();
    		
    					if (vCurveMsg.size() > iCurve) {
    						CueMsg cueMsg = (CueMsg) vCurveMsg.get(iCurve);
    						cueMsg.getLabelValue().setText(
    								"" + modifyInfo.getValue());
    						cueMsg.getLabelMsg().setForeground(
    								cueMsg.getCurveFg());
    						cueMsg.getLabelValue().setForeground(
    								cueMsg.getCurveFg());
    					}
    				}
    				curvePanel.setMsgLabelVisible(curvePanel.getCurveMsg()
    						.isShowMsg());
    				
    				
    			}
    		}
        }
    }
    
	/**
	 * Live start and end time vector, the same one setBatchModifyPanelTime fills and a right click
	 * clears.
	 */
	public Vector getSelectTimeVector(){
		return start_end_time;
	}
	
	/**
	 * Live two-slot vector: slot 0 reference series, slot 1 editable series; either may still be
	 * null.
	 */
	public Vector getSelectTimeSeries(){
		return selectedSeries;
	}
	
	public Vector getSelectTimeSeriesNames(){
		return selectedSeriesNames;
	}
	
	public XYSeries getXySeriesClicked() {
		return xySeriesClicked;
	}

	public void setXySeriesClicked(XYSeries xySeriesClicked) {
		this.xySeriesClicked = xySeriesClicked;
	}

	public XYSeries getXySeries() {
		return xySeries;
	}

	public void setXySeries(XYSeries xySeries) {
		this.xySeries = xySeries;
	}
	
	public void setTimeSeriesClicked(TimeSeries timeSeriesClicked) {
		this.timeSeriesClicked = timeSeriesClicked;
	}
}
