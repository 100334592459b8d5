/*
 * Mouse handling for a mode in which the user edits a curve chart by dragging its points. A press
 * picks the rendered data item nearest the cursor and stores its series, point index, value and
 * time in fields. A drag turns the vertical mouse position into a range-axis value and writes it
 * into that same point. The release then records the edit in the panel's edit list. Mouse movement
 * runs separately: it finds the items nearest along the x axis and shows their values in per-curve
 * labels. The handlers share state through fields, so a drag relies on an earlier press having set
 * the series and point.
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
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class ModifyMode extends Mode {
    /**
     * Time series of the point picked on press. mouseDragged writes into it only when xySeries is
     * null.
     */
    private TimeSeries timeSeries = null; //被修改的曲线

    /**
     * XY series of the point picked on press. When this is non-null, mouseDragged writes into it
     * instead of timeSeries.
     */
    private XYSeries xySeries = null; //被修改的曲线（定制）

    /**
     * Series index of the chosen curve. It starts at 0 and is overwritten by both press and hover,
     * and drag checks editability against it.
     */
    private int iSelectIndex; // 被选中的曲线

    /**
     * Press, hover and drag all overwrite this value. mouseReleased stores whatever the last drag
     * left here.
     */
    private double dCurrentValue; // 选中的值

    /**
     * X data value of the point picked on press. Drag uses it to place the value text and trace
     * line at that point's x rather than at the mouse x.
     */
    private double dCurrentXvalue; //选中的X轴的值

    /**
     * Item index of the chosen point within its series, taken from XYItemEntity.getItem().
     */
    private int iSpotIndex = 0; // 被选中的点

    /**
     * Set by mouseDragged once a value has been written, then read and cleared by mouseReleased. A
     * click with no drag therefore records nothing.
     */
    private boolean bModify; // 是否修改

    String sKey; //被修改的曲线在界面上的显示（定制）

    XYLineAndShapeRenderer renderer = null;

    /**
     * Time of the point picked on press, formatted HH:mm:ss. It is copied into a new ModifyInfo on
     * release.
     */
    String sTime;

    /**
     * Time of the hovered point, shown in the panel's time label.
     */
    private String sCurrentTime; //当前被修改的时间

    private Color c = null;

    private int selectindex = -1;

    /**
     * Screen y of the last drag step that changed a value. Later steps that move 1 pixel or less
     * from it are ignored.
     */
    int lastDragY;

    public ModifyMode(CurvePanel curvePanel) {
        super(curvePanel);
    }

    public void paint(Graphics g) {
    }

    public void mouseClicked(MouseEvent e) {

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {

    }

    /**
     * Picks the item closest to the press point over every XYItemEntity in the last rendering and
     * stores its series, point, value and time in fields. Nothing is selected when no rendering
     * info exists.
     */
    public void mousePressed(MouseEvent e) {

        //当前图表图像
        if (curvePanel.getCurveChartPanel().getChart().getPlot() instanceof XYPlot) {
            // Everything below depends on an XYPlot, so presses on any other plot type are
            // ignored.
            XYPlot xYPlot = (XYPlot) curvePanel.getCurveChartPanel().getChart().getPlot();

            //十字线
            if (e.getButton() == MouseEvent.BUTTON1) {
                // The crosshairs stay visible only while the left button is held. mouseReleased
                // hides them again.
                xYPlot.setDomainCrosshairVisible(true);
                xYPlot.setDomainCrosshairLockedOnData(false);
                xYPlot.setRangeCrosshairVisible(true);
            }

            int x = e.getX();

            int y = e.getY();

            // The mouse point is moved into Java2D chart space so it can be compared with item
            // positions.
            Point2D p = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, y));

            ChartRenderingInfo info = this.curvePanel.getCurveChartPanel().getChartRenderingInfo();

            // Starts at the largest double, so the first item examined always becomes the current
            // nearest.
            double distanceMin = Double.MAX_VALUE; //两点间的距离

            if (info != null) {
                EntityCollection entities = info.getEntityCollection();

                for (int i = 0; i < entities.getEntityCount(); i++) {
                    if (entities.getEntity(i) instanceof XYItemEntity) {
                        XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);

                        XYDataset xYDataset = xYItemEntity.getDataset();

                        int iItem = xYItemEntity.getItem(); //点的位置

                        Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);

                        Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);

                        // Maps the item's data values to Java2D coordinates using the scaled data
                        // area and each axis's edge.
                        double itemX = xYPlot.getDomainAxis().valueToJava2D(dataX.doubleValue(), this.curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getDomainAxisEdge());
                        double itemY = xYPlot.getRangeAxis().valueToJava2D(dataY.doubleValue(), this.curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getRangeAxisEdge());

                        Point2D itemPoint = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int) itemX, (int) itemY));

                        // Squared Euclidean distance, with no square root because only the
                        // ordering matters. For example, offsets of 3 and 4 pixels give 25.
                        double distance = Math.pow((itemPoint.getY() - p.getY()), 2) + Math.pow((itemPoint.getX() - p.getX()), 2);

                        // Using <= means a later entity at the same distance replaces an earlier
                        // one. When the loop ends, the fields describe the last of the nearest
                        // items.
                        if (distance <= distanceMin) {
                            distanceMin = distance;

                            iSelectIndex = xYItemEntity.getSeriesIndex(); //曲线号

                            if (xYDataset instanceof TimeSeriesCollection) {
                                TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;

                                timeSeries = timeSeriesCollection.getSeries(iSelectIndex);

                                sKey = (String) timeSeries.getKey();

                                iSpotIndex = xYItemEntity.getItem();

                                dCurrentValue = dataY.doubleValue();

                                dCurrentXvalue = dataX.doubleValue();

                                // Values larger than 0.01 in magnitude are rounded to two decimals
                                // (12.3456 becomes 12.35). Smaller values keep full precision so
                                // they don't collapse to 0.
                                if (Math.abs(dCurrentValue) > 0.01) {
                                    dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
                                }

                                // The x value is treated as epoch milliseconds and shown as
                                // HH:mm:ss, for XY series as well.
                                sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
                            } else if (xYDataset instanceof XYSeriesCollection) {
                                // Same capture as the time-series branch, but it stores the
                                // XYSeries, which later makes drag write to the XY series.
                                XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;

                                xySeries = xYSeriesCollection.getSeries(iSelectIndex);

                                sKey = (String) xySeries.getKey();

                                iSpotIndex = xYItemEntity.getItem();

                                dCurrentValue = dataY.doubleValue();

                                dCurrentXvalue = dataX.doubleValue();

                                if (Math.abs(dCurrentValue) > 0.01) {
                                    dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
                                }

                                sTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * Hides the crosshairs after a left-button release and, if a drag changed a value, saves that
     * edit in the chart panel's edit list.
     */
    public void mouseReleased(MouseEvent e) {
        //十字线
        if (e.getButton() == MouseEvent.BUTTON1) {
            Plot plot = this.curvePanel.getCurveChartPanel().getChart().getPlot();

            if (plot instanceof XYPlot) {
                XYPlot xYPlot = (XYPlot) plot;

                xYPlot.setDomainCrosshairVisible(false);
                xYPlot.setDomainCrosshairLockedOnData(false);
                xYPlot.setRangeCrosshairVisible(false);
            }
        }

        if (bModify) {
            Vector vAllModify = this.curvePanel.getCurveChartPanel().getVAllModify();

            // The first edit is added here. The loop below then finds it at index 0, sets the same
            // value again and stops.
            if (vAllModify.isEmpty()) {
                ModifyInfo modifyInfo = new ModifyInfo(sKey, iSelectIndex, iSpotIndex, sTime, dCurrentValue);
                vAllModify.add(modifyInfo);
            }

            //判断是第几条曲线修改
            for (int i = 0; i < vAllModify.size(); i++) {
                // Entries match on series index and point index only. A match has just its value
                // replaced, while its key and time stay as first recorded.
                ModifyInfo savedInfo = (ModifyInfo) vAllModify.get(i);

                if (savedInfo.getSeriesIndex() == iSelectIndex && savedInfo.getIndex() == iSpotIndex) {
                    savedInfo.setValue(dCurrentValue);
                    break;
                } else {
                    // The new edit is appended only after the last entry has been checked without
                    // a match. This keeps one entry per curve and point as long as edits are added
                    // here.
                    if (i == vAllModify.size() - 1) {
                        ModifyInfo modifyInfo = new ModifyInfo(sKey, iSelectIndex, iSpotIndex, sTime, dCurrentValue);
                        vAllModify.add(modifyInfo);
                    }
                }

            }

            // Cleared so a later click without a drag is not recorded again.
            bModify = false;
        }

    }

    /**
     * Updates the crosshair anchor, forwards the move to the chart panel, then shows the values of
     * the items nearest the cursor along the x axis in the per-curve cue labels, together with
     * their time.
     */
    public void mouseMoved(MouseEvent e) {
        //当前图表图像
        Plot plot = this.curvePanel.getCurveChartPanel().getChart().getPlot();

        if (plot instanceof XYPlot) {
            XYPlot xYPlot = (XYPlot) plot;

            Insets insets = this.curvePanel.getCurveChartPanel().getInsets();

            // Removes the panel insets and undoes the panel scaling. For example, x 110 with a
            // left inset of 10 and a scale of 2 gives 50.
            int x = (int) ((e.getX() - insets.left) / this.curvePanel.getCurveChartPanel().getScaleX());
            int y = (int) ((e.getY() - insets.top) / this.curvePanel.getCurveChartPanel().getScaleY());

            Point2D anchor = new Point2D.Double(x, y);


            // The anchor is the point the plot uses to place its crosshair on the next redraw.
            this.curvePanel.getCurveChartPanel().setAnchor(anchor);
            if (this.curvePanel.getCurveChartPanel().getChart() == null) {
                return;
            }

            // Lets the chart panel run its own mouse-move handling as well.
            this.curvePanel.getCurveChartPanel().mouseMoved(e);


            int x1 = e.getX();

            int y1 = e.getY();

            Point2D p = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x1, y1));

            ChartRenderingInfo info = this.curvePanel.getCurveChartPanel().getChartRenderingInfo();

            double distanceMin = Double.MAX_VALUE; //两点间的距离

            // Collects every item that was the nearest so far at the moment it was examined, so it
            // may hold earlier, farther items too.
            Vector vCandidates = new Vector();

            Vector vMinDistanceMsg = new Vector();

            if (info != null) {
                EntityCollection entities = info.getEntityCollection();

                for (int i = 0; i < entities.getEntityCount(); i++) {
                    if (entities.getEntity(i) instanceof XYItemEntity) {
                        XYItemEntity xYItemEntity = (XYItemEntity) entities.getEntity(i);

                        XYDataset xYDataset = xYItemEntity.getDataset();

                        int iItem = xYItemEntity.getItem(); //点的位置
                        Number dataX = xYDataset.getX(xYItemEntity.getSeriesIndex(), iItem);
                        Number dataY = xYDataset.getY(xYItemEntity.getSeriesIndex(), iItem);

                        double itemX = xYPlot.getDomainAxis().valueToJava2D(dataX.doubleValue(), this.curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getDomainAxisEdge());
                        double itemY = xYPlot.getRangeAxis().valueToJava2D(dataY.doubleValue(), this.curvePanel.getCurveChartPanel().getScaledDataArea(), xYPlot.getRangeAxisEdge());

                        Point2D itemPoint = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point((int) itemX, (int) itemY));

                        // Only horizontal distance counts here, so points of different curves at
                        // the same x tie with one another.
                        double distance = Math.abs(itemPoint.getX() - p.getX());

                        if (distance <= distanceMin) {
                            distanceMin = distance;

                            iSelectIndex = xYItemEntity.getSeriesIndex(); //曲线号

                            if (xYDataset instanceof TimeSeriesCollection) {
                                TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYDataset;

                                timeSeries = timeSeriesCollection.getSeries(iSelectIndex);

                                iSpotIndex = xYItemEntity.getItem();

                                if (Math.abs(dCurrentValue) > 0.01) {
                                    dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
                                } else
                                    dCurrentValue = dataY.doubleValue();

                                sCurrentTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);

                                // Each candidate records the curve key, curve index, point index,
                                // time and displayed value.
                                ModifyInfo modifyInfo = new ModifyInfo(timeSeries.getKey().toString(), iSelectIndex, iSpotIndex, sCurrentTime, dCurrentValue);

                                vCandidates.add(modifyInfo);
                            } else if (xYDataset instanceof XYSeriesCollection) {
                                XYSeriesCollection xYSeriesCollection = (XYSeriesCollection) xYDataset;

                                xySeries = xYSeriesCollection.getSeries(iSelectIndex);

                                iSpotIndex = xYItemEntity.getItem();

                                if (Math.abs(dCurrentValue) > 0.01) {
                                    dCurrentValue = Tool.changeDec(dataY.doubleValue(), "#0.00");
                                } else
                                    dCurrentValue = dataY.doubleValue();

                                sCurrentTime = Tool.changeToTime(dataX.doubleValue(), Tool.timeFormatShort);

                                ModifyInfo modifyInfo = new ModifyInfo(xySeries.getKey().toString(), iSelectIndex, iSpotIndex, sCurrentTime, dCurrentValue);

                                vCandidates.add(modifyInfo);
                            }

                        }
                    }
                }

                // No candidates means no XY item entity was rendered, so the labels are left as
                // they are.
                if (vCandidates.isEmpty()) {
                    return;
                }
                // The last candidate is the nearest, because each one added was at least as close
                // as every item before it.
                ModifyInfo modifyInfoLast = (ModifyInfo) vCandidates.lastElement();

                String sLastTime = modifyInfoLast.getSTime();

                // Keeps the candidates whose formatted time equals the nearest one's. For example,
                // two curves that both have a point at 10:15:30 are shown together, while earlier
                // farther candidates at other times are dropped.
                for (int i = 0; i < vCandidates.size(); i++) {
                    ModifyInfo modifyInfo = (ModifyInfo) vCandidates.get(i);

                    String sTime = modifyInfo.getSTime();

                    if (sLastTime.equals(sTime)) {
                        vMinDistanceMsg.add(modifyInfo);
                    }
                }


                // Cue labels are looked up by series index, one entry per curve.
                Vector vCurveMsg = this.curvePanel.getCurveChartPanel().getVCurveMsg(); //提示框

                if (xYPlot.getDataset() instanceof TimeSeriesCollection) {
                    XYItemRenderer renderer = xYPlot.getRenderer();

                    TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYPlot.getDataset();

                    List list = timeSeriesCollection.getSeries();

                    // Copies each series' paint from the renderer into the cue entry with the same
                    // index. Series beyond the end of the cue vector are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        if (vCurveMsg.size() > i) {
                            CueMsg cueMsg = (CueMsg) vCurveMsg.get(i);

                            Color seriesColor = (Color) renderer.getSeriesPaint(i);

                            cueMsg.setCurveFg(seriesColor);
                        }
                    }
                } else if (xYPlot.getDataset() instanceof XYSeriesCollection) {
                    XYItemRenderer renderer = xYPlot.getRenderer();

                    XYSeriesCollection xySeriesCollection = (XYSeriesCollection) xYPlot.getDataset();

                    List list = xySeriesCollection.getSeries();

                    for (int i = 0; i < list.size(); i++) {
                        if (vCurveMsg.size() > i) {
                            CueMsg cueMsg = (CueMsg) vCurveMsg.get(i);

                            Color seriesColor = (Color) renderer.getSeriesPaint(i);

                            cueMsg.setCurveFg(seriesColor);
                        }
                    }
                }

                // After the loop, sCurrentTime holds the time of the last candidate, which equals
                // the time the shown values share.
                this.curvePanel.getLabelTimeValue().setText(sCurrentTime);

                for (int i = 0; i < vMinDistanceMsg.size(); i++) {
                    ModifyInfo modifyInfo = (ModifyInfo) vMinDistanceMsg.get(i);

                    int iCurve = modifyInfo.getSeriesIndex();

                    // This needs vCurveMsg to have an entry for the series index of every shown
                    // candidate.
                    CueMsg cueMsg = (CueMsg) vCurveMsg.get(iCurve);

                    // Writes the value and gives both the name and value labels the curve's color.
                    cueMsg.getLabelValue().setText("" + modifyInfo.getValue());
                    cueMsg.getLabelMsg().setForeground(cueMsg.getCurveFg());
                    cueMsg.getLabelValue().setForeground(cueMsg.getCurveFg());
                }

                // Label visibility follows the curve message's show setting on every move.
                this.curvePanel.setMsgLabelVisible(this.curvePanel.getCurveMsg().isShowMsg());

            }
        }

    }

    public void keyPressed(KeyEvent e) {
        super.keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {

    }

    /**
     * Writes the value under the mouse's vertical position into the point picked on press, then
     * draws the value text and a vertical trace line in XOR mode straight onto the panel.
     */
    public void mouseDragged(MouseEvent e) {

        // Dragging is blocked when isNotEditable reports true for the selected curve.
        if (this.curvePanel.isNotEditable(iSelectIndex))
            return;

        // Only curves whose renderer draws filled shapes can be dragged.
        if (!isModified(iSelectIndex)) {
            return;
        }

        int x = e.getX();

        // Ignores moves of 1 pixel or less. With lastDragY at 200, a y of 201 is skipped and a y
        // of 202 is processed.
        if (Math.abs(e.getY() - lastDragY) > 1) {
            lastDragY = e.getY();

            bModify = true;  // 修改

            // Zooming is turned off on both axes so the panel does not treat the drag as a zoom
            // selection.
            this.curvePanel.getCurveChartPanel().setDomainZoomable(false);
            this.curvePanel.getCurveChartPanel().setRangeZoomable(false);

            Point2D p = this.curvePanel.getCurveChartPanel().translateScreenToJava2D(new Point(x, lastDragY));

            XYPlot plot = (XYPlot) this.curvePanel.getCurveChartPanel().getChart().getPlot();
            ChartRenderingInfo info = this.curvePanel.getCurveChartPanel().getChartRenderingInfo();
            // The data area comes from the last rendering, so the value matches what is drawn on
            // screen.
            Rectangle2D dataArea = info.getPlotInfo().getDataArea();
            // Converts the y position into a range-axis value, which becomes the point's new
            // value.
            dCurrentValue = plot.getRangeAxis().java2DToValue(p.getY(), dataArea, plot.getRangeAxisEdge()); // 转换为值

            // Uses the same two-decimal rounding as press, applied to values larger than 0.01 in
            // magnitude.
            if (Math.abs(dCurrentValue) > 0.01) {
                dCurrentValue = Tool.changeDec(dCurrentValue, "#0.00");
            }

            // The edit goes to the point picked on press, in the XY or the time series it is on.
            if (xySeries != null)
                xySeries.updateByIndex(iSpotIndex, new Double(dCurrentValue)); // 修改曲线
            else
                timeSeries.update(iSpotIndex, new Double(dCurrentValue)); // 修改曲线

            // Draws outside the normal paint cycle, straight onto the panel's graphics in XOR
            // mode.
            this.curvePanel.getCurveChartPanel().getGraphics().setXORMode(Color.RED);

            // Pixel x of the picked point, so the text and line follow the point and not the mouse
            // x.
            double itemX = plot.getDomainAxis().valueToJava2D(dCurrentXvalue, this.curvePanel.getCurveChartPanel().getScaledDataArea(), plot.getDomainAxisEdge());

            this.curvePanel.getCurveChartPanel().getGraphics().setColor(Color.YELLOW);

            // The value is printed 2 pixels to the right of the point, at the current mouse y.
            this.curvePanel.getCurveChartPanel().getGraphics().drawString(dCurrentValue + "", (int) itemX + 2, lastDragY);

            Rectangle2D screenDataArea = this.curvePanel.getCurveChartPanel().getScreenDataArea();
            Graphics2D g2 = (Graphics2D) this.curvePanel.getCurveChartPanel().getGraphics();
            g2.setXORMode(Color.orange);
            g2.setBackground(Color.red);
            // The trace line is drawn only while the mouse x is strictly inside the screen data
            // area.
            if ((int) screenDataArea.getMinX() < x && x < (int) screenDataArea.getMaxX()) {
                Line2D verticalTraceLine = this.curvePanel.getCurveChartPanel().getVerticalTraceLine();
                if (verticalTraceLine != null) {
                    // In XOR mode, drawing the stored line again erases it before it is moved to
                    // the new x and drawn once more below.
                    g2.draw(this.curvePanel.getCurveChartPanel().getVerticalTraceLine());
                    this.curvePanel.getCurveChartPanel().getVerticalTraceLine().setLine(itemX, (int) dataArea.getMinY(), itemX, (int) screenDataArea.getMaxY());
                } else {
                    // With no stored trace line, a local line is built at the point's x and spans
                    // the height of the data area.
                    verticalTraceLine = new Line2D.Double(itemX, (int) screenDataArea.getMinY(), itemX, (int) screenDataArea.getMaxY());
                }
                g2.draw(verticalTraceLine);
            }
        }


    }

    /**
     * 选中的曲线是否可修改（以填充形状标记）
     *
     * @return boolean    是否可修改
     */
    public boolean isModified(int seriesIndex) {
        // An index of -1 means no curve is chosen, and the method returns false.
        if (seriesIndex != -1) {
            XYPlot plot = (XYPlot) this.curvePanel.getCurveChartPanel().getChart().getPlot();
            XYItemRenderer itemRenderer = plot.getRenderer();
            if (itemRenderer instanceof XYLineAndShapeRenderer) {
                XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;
                // The series' filled-shape flag marks it as editable.
                return renderer.getSeriesShapesFilled(seriesIndex);
            }
        }
        // Also false when the renderer is not an XYLineAndShapeRenderer.
        return false;
    }

}
