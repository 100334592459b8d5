/*
 * Wraps a CurveChartPanel in a BorderLayout: the chart in the centre, a GridBag message panel on
 * the east with a time caption, time value and one name/value label pair per curve, and, for
 * hideable curves, a south row of check boxes that switch series on and off. Constructors replace
 * a null CurveMsg, build the chart panel with this panel as owner, then run initialize, which lays
 * out, builds the labels and snapshots series colours for setDefaultColor. setMsgLabelVisible
 * sizes and shows the labels and, when a FreeChartPanel is attached in curve-and-table view,
 * selects the table row or column matching the time value. changeMessagePanelOrientation moves the
 * message panel north under a drawn title.
 */
package component.jfreechart.tablechart.curvechart;

import component.jfreechart.FreeChartPanel;
import component.jfreechart.tablechart.SplitDirection;
import component.jfreechart.tablechart.VType;
import component.jfreechart.tablechart.WuluChartAndTablePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Listens only to the south check boxes; actionPerformed finds the firing box by identity in
 * v_Legend_State.
 */
public class CurvePanel extends JPanel implements ActionListener {
	private CurveChartPanel curveChartPanel = null;// 曲线显示面板

	// 消息显示面板
	private JPanel jPanelMsg = null;

	// 布局
	private GridBagLayout gridLayout;

	// 标签
	private JLabel labelTimeValue,labelTime;

	// 说明信息
	CurveMsg curveMsg;

	// 工具条
	private JToolBar jJToolBarBar = null;


	// 图例控制选择框
	private Vector v_Legend_State = null;

	// 依附于CurvePanel之下的面板容器
	private JPanel p_south = null;

	// 存放曲线名与文本框
	private Vector v_curve_info = new Vector();

	// 用于设置默认颜色
	private Vector v_default_color = new Vector();

	// 消息面板的显示方位（东方为默认）
	private String messagePanelOrientation = BorderLayout.EAST;

	// 每个消息标签的厚度
	private static final int MESSAGE_ITEM_HEIGHT = 30;

	// 当消息显示面板位于北部的时候，标题面板的高度
	private static final int TITLE_PANEL_HEIGHT = 50;

	/**
	 * Holds the same check boxes as v_Legend_State in the same order; setSouthCheckBoxPanelColor
	 * walks this list.
	 */
	Vector v_cbContainer = new Vector();

	/**
	 * Stays null until setFreeChartPanel; selectTableAtMouseTime returns early while it is null,
	 * and setCurveEditState(int, true) calls through it, so it must be set before that.
	 */
	private FreeChartPanel freeChartPanel = null;
	
	/**
	 * Set per panel by the constructors that take an int. 1 means the plot holds a
	 * TimeSeriesCollection and 0 an XYSeriesCollection; no other value is handled.
	 */
	private int seriesType = 1;

	/**
	 * Carries the CueMsg of the curve it toggles, so actionPerformed can read the series index and
	 * update that message's flags.
	 */
	class CustomJCheckBox extends JCheckBox {
		CueMsg cueMsg = null;

		public CueMsg getCueMsg() {
			return cueMsg;
		}

		public void setCueMsg(CueMsg cueMsg) {
			this.cueMsg = cueMsg;
		}

	}

	// 界面布局
	private void initialize() {

		// 这里需要增加判断，曲线面板是否需要隐藏，如果这里隐藏曲线的话，以后无法找到相应的曲线点，也就无法实现曲线的关联报警；

		this.setLayout(new BorderLayout());
		// getJPanel creates jPanelMsg lazily and must run before initMsgLabel, which adds labels
		// straight to it. This layout builds no check box row and leaves v_curve_info empty.
		this.add(getJPanel(), BorderLayout.EAST);
		this.add(curveChartPanel, BorderLayout.CENTER);
		
		// 创建并设置消息面板
		this.initMsgLabel();
		
		// 保存默认颜色
		this.getDefaultColor();		
	}
	// 界面布局
	private void initialize(boolean isCurveHideable) {


		// 这里需要增加判断，曲线面板是否需要隐藏，如果这里隐藏曲线的话，以后无法找到相应的曲线点，也就无法实现曲线的关联报警；

		this.setLayout(new BorderLayout());
		this.add(getJPanel(), BorderLayout.EAST);
		this.add(curveChartPanel, BorderLayout.CENTER);
		// The chart's plot must be an XYPlot or this cast throws ClassCastException.
		XYPlot xYPlot = (XYPlot) curveChartPanel.getChart().getPlot();
		
		// 创建并设置消息面板
		this.initMsgLabel();
		
		// With hideable curves the primary renderer's legend entries are turned off for all series
		// and the check box row from getP_south stands in for them; initMsgLabel has already run,
		// so the label texts it copies are the curve keys.
		if(isCurveHideable)
		{
			xYPlot.getRenderer().setSeriesVisibleInLegend(new Boolean(false));
			this.add(getP_south(), BorderLayout.SOUTH);
		}
		
		// The cast inside each setCurveInfo variant must match the dataset type, so the int
		// constructors set the flag before this runs.
		if(seriesType==1)
			this.setCurveInfo(xYPlot);
		else if(seriesType==0)
			this.setCurveInfo_XYSeries(xYPlot);

		// 保存默认颜色
		this.getDefaultColor();
	}

	/**
	 * Records one CurveInfo per series of the primary dataset; its index is the series position in
	 * the dataset, which setCurveEditState(int) and isNotEditable rely on. A null dataset leaves the list
	 * empty.
	 */
	void setCurveInfo(XYPlot xYPlot) {
		TimeSeriesCollection dataset = (TimeSeriesCollection) xYPlot
				.getDataset();
		if (dataset != null) {
			for (int cur_num = 0; cur_num < dataset.getSeriesCount(); cur_num++) 
			{
				TimeSeries series = dataset.getSeries(cur_num);
				CurveInfo curveInfo = new CurveInfo(cur_num,
						(String) (series.getKey()));
				this.v_curve_info.add(curveInfo);
			}
		} else
			return;
	}
	
	/**
	 * Same as setCurveInfo for an XYSeriesCollection; the cast throws if the primary dataset is a
	 * different type, and a null dataset leaves the list empty.
	 */
	void setCurveInfo_XYSeries(XYPlot xYPlot) {
		XYSeriesCollection dataset = (XYSeriesCollection) xYPlot
				.getDataset();
		if (dataset != null) {
			for (int cur_num = 0; cur_num < dataset.getSeriesCount(); cur_num++) 
			{
				XYSeries series = dataset.getSeries(cur_num);
				CurveInfo curveInfo = new CurveInfo(cur_num,
						(String) (series.getKey()));
				this.v_curve_info.add(curveInfo);
			}
		} else
			return;
	}
	/**
	 * Built once: one box per CueMsg in the chart panel's list, labelled with that message's label
	 * text, selected at start and coloured like its curve. Each box is stored in both
	 * v_Legend_State and v_cbContainer; later calls return the cached panel.
	 */
	public JPanel getP_south() {
		if (p_south == null) {
			p_south = new JPanel();
			v_Legend_State = new Vector();
			Vector vCurveMsg = curveChartPanel.getVCurveMsg();
			for (int i = 0; i < vCurveMsg.size(); i++) {
				CueMsg cueMsg = (CueMsg) vCurveMsg.get(i);
				CustomJCheckBox cb = createCurveCheckBox(cueMsg.getLabelMsg().getText());
				cb.setCueMsg(cueMsg);
				cb.addActionListener(this);
				cb.setSelected(true);
				cb.setForeground(cueMsg.getCurveFg());
				v_cbContainer.add(cb);
				v_Legend_State.add(cb);
				p_south.add(cb, null);
			}
		}
		return p_south;
	}

	private CustomJCheckBox createCurveCheckBox(String curve_name) {
		CustomJCheckBox cb = new CustomJCheckBox();
		cb.setText(curve_name);
		return cb;
	}

	/**
	 * 创建一个麦面板
	 * 
	 * @param chart
	 * @param curveMsg
	 */
	public CurvePanel(JFreeChart chart, CurveMsg curveMsg) {
		// << 数据赋值
		if (curveMsg == null) {
			// A null argument becomes a fresh CurveMsg, so reads such as curveMsg.getWidth() in
			// setMsgLabelVisible have an object.
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel=	 new CurveChartPanel(chart,this);
		this.initialize();
	}
	/**
	 * 创建一个麦面板
	 * 
	 * @param chart
	 * @param curveMsg
	 * @param seriesType
	 */
	public CurvePanel(JFreeChart chart, CurveMsg curveMsg,int seriesType) {
		// Set first so initMsgLabel picks the matching caption; the no-argument initialize builds
		// no curve info, so here seriesType affects only the labels.
		this.seriesType = seriesType;
		// << 数据赋值
		if (curveMsg == null) {
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel=	 new CurveChartPanel(chart,this);
		this.initialize();
	}
	/**
	 * Runs initialize(boolean) with seriesType still at its default of 1, so the primary dataset
	 * must be a TimeSeriesCollection; isrepaint goes on to CurveChartPanel.
	 */
	public CurvePanel(JFreeChart chart, CurveMsg curveMsg,boolean isCurveHideable,boolean isrepaint) {
		// << 数据赋值
		if (curveMsg == null) {
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel=	 new CurveChartPanel(chart,this,isrepaint);
		this.initialize(isCurveHideable);
	}
	
	/**
	 * Same as the previous constructor with isrepaint fixed to false.
	 */
	public CurvePanel(JFreeChart chart, CurveMsg curveMsg,boolean isCurveHideable) {
		// << 数据赋值
		if (curveMsg == null) {
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel=	 new CurveChartPanel(chart,this,false);
		this.initialize(isCurveHideable);
	}
	
	/**
	 * seriesType is set before initialize(boolean), which then calls setCurveInfo for 1 or
	 * setCurveInfo_XYSeries for 0.
	 */
	public CurvePanel(JFreeChart chart, CurveMsg curveMsg,boolean isCurveHideable,int seriesType) {
		this.seriesType = seriesType;
		// << 数据赋值
		if (curveMsg == null) {
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel=	 new CurveChartPanel(chart,this,false);
		this.initialize(isCurveHideable);
	}
	
	
	/**
	 * 创建一个麦面板
	 * 
	 * @param chart
	 * @param useBuffer
	 * @param curveMsg
	 */
	public CurvePanel(JFreeChart chart, boolean useBuffer, CurveMsg curveMsg) {
		// << 数据赋值
		if (curveMsg == null) {
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel=	 new CurveChartPanel(chart,useBuffer,this);
		this.initialize();
	}

	/**
	 * 创建一个麦面板
	 * 
	 * @param curveMsg
	 * @param chartPanel
	 */
	public CurvePanel(CurveMsg curveMsg, CurveChartPanel chartPanel) {
		// << 数据赋值
		if (curveMsg == null) {
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel = chartPanel;
		// The supplied chart panel is used as is; initialize places it in this panel's centre.
		this.initialize();
	}

	/**
	 * 创建一个麦面板
	 * 
	 * @param chart
	 * @param properties
	 *            属性
	 * @param save
	 *            保存
	 * @param print
	 *            打印
	 * @param zoom
	 *            缩放
	 * @param tooltips
	 *            提示
	 * @param curveMsg
	 */

	public CurvePanel(JFreeChart chart, boolean properties, boolean save,
			boolean print, boolean zoom, boolean tooltips, CurveMsg curveMsg) {
		// << 数据赋值
		if (curveMsg == null) {
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel=new CurveChartPanel(chart, properties, save, print, zoom, tooltips, this);
		this.initialize();
	}

	/**
	 * 创建一个麦面板
	 * 
	 * @param chart
	 * @param width
	 *            定义图表刷新的宽度
	 * @param height
	 *            定义图表刷新的宽度
	 * @param minimumDrawWidth
	 *            定义图表刷新的最小宽度
	 * @param minimumDrawHeight
	 *            定义图表刷新的最小高度
	 * @param maximumDrawWidth
	 *            定义图表刷新的最大宽度
	 * @param maximumDrawHeight
	 *            定义图表刷新的最大高度
	 * @param useBuffer
	 *            是否使用缓存图片
	 * @param properties
	 *            属性
	 * @param save
	 *            保存
	 * @param print
	 *            打印
	 * @param zoom
	 *            缩放
	 * @param tooltips
	 *            提示
	 * @param curveMsg
	 */

	public CurvePanel(JFreeChart chart, int width, int height,
			int minimumDrawWidth, int minimumDrawHeight, int maximumDrawWidth,
			int maximumDrawHeight, boolean useBuffer, boolean properties,
			boolean save, boolean print, boolean zoom, boolean tooltips,
			CurveMsg curveMsg) {
		// << 数据赋值
		if (curveMsg == null) {
			curveMsg = new CurveMsg();
		}
		this.curveMsg = curveMsg;
		// >>
		this.curveChartPanel=new CurveChartPanel(chart, width, height, minimumDrawWidth, minimumDrawHeight,
				maximumDrawWidth, maximumDrawHeight, useBuffer, properties,
				save, print, zoom, tooltips, this);
		this.initialize();
	}



	
	/**
	 * 
	 * @return 查找对应的曲线JPanel
	 */
	public CurveChartPanel getCurveChartPanel() {
		return curveChartPanel;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPanel() {
		if (jPanelMsg == null) {
			GridBagLayout gridLayout = new GridBagLayout();
			jPanelMsg = new JPanel();
			jPanelMsg.setLayout(gridLayout);
		}
		return jPanelMsg;
	}

	/**
	 * 创建消息面板
	 * 
	 */
	public void initMsgLabel() {
		Vector vCurveMsg = curveChartPanel.getVCurveMsg();
		CueMsg cueMsg;
		// The longest curve key sets every label width as length * 4 + 50 pixels; a longest key of
		// 10 characters gives 90 px.
		int maxCurveKeyLength = 0;
		GridBagConstraints gbc = null;

		// 时间标签……
		if(seriesType == 1)
			labelTime = new JLabel("时间");
		else
			if(seriesType == 0)
			 labelTime = new JLabel("xAxis");
		// All labels start hidden; setMsgLabelVisible shows them later.
		labelTime.setVisible(false);
		labelTimeValue = new JLabel("");
		labelTimeValue.setVisible(false);
		// First pass sets each name label to its key and finds the longest key before any size is
		// set.
		for (int i = 0; i < vCurveMsg.size(); i++) {
			cueMsg = (CueMsg) vCurveMsg.get(i);
			cueMsg.getLabelMsg().setText(
					cueMsg.getSKey());
			if (maxCurveKeyLength < cueMsg.getSKey().length()) {
				maxCurveKeyLength = cueMsg.getSKey().length();
			}
		}
		// With fewer than 10 curves, gridwidth 0 (REMAINDER) puts every label on its own row, and
		// the curve labels below reuse this same gbc. With 10 or more, names and values go into
		// two columns.
		if (vCurveMsg.size() < 10) {
			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = new Insets(-6, -6, 10, 10);
			jPanelMsg.add(labelTime, gbc);
			jPanelMsg.add(labelTimeValue, gbc);
		} else {
			// Two-column grid: caption at (0,0), its value at (1,0), both right-aligned.
			labelTimeValue.setPreferredSize(new Dimension(
					maxCurveKeyLength * 4 + 50, 40));
			labelTime.setPreferredSize(new Dimension(
					maxCurveKeyLength * 4 + 50, 40));
			labelTimeValue.setHorizontalAlignment(SwingConstants.RIGHT);
			labelTime.setHorizontalAlignment(SwingConstants.RIGHT);
			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.FIRST_LINE_START;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.gridwidth = 1;
			gbc.insets = new Insets(3, 3, 3, 3);
			jPanelMsg.add(labelTime, gbc);
			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.FIRST_LINE_END;
			gbc.gridy = 0;
			gbc.gridx = 1;
			gbc.gridwidth = 1;
			jPanelMsg.add(labelTimeValue, gbc);
		}
		// 创建各个曲线标签
		for (int i = 0; i < vCurveMsg.size(); i++) {
			cueMsg = (CueMsg) vCurveMsg.get(i);
			cueMsg.getLabelMsg().setText(
					cueMsg.getSKey());
			cueMsg.getLabelMsg().setPreferredSize(
					new Dimension(maxCurveKeyLength * 4 + 50, 40));
			cueMsg.getLabelValue().setText("");
			cueMsg.getLabelValue().setPreferredSize(
					new Dimension(maxCurveKeyLength * 4 + 50, 40));
			// Hidden until setMsgLabelVisible applies each CueMsg's own visibility flag.
			cueMsg.getLabelValue().setVisible(false);
			cueMsg.getLabelMsg().setVisible(false);
			if (vCurveMsg.size() < 10) {
				jPanelMsg.add(cueMsg.getLabelMsg(), gbc);
				jPanelMsg.add(cueMsg.getLabelValue(), gbc);
			} else {
				cueMsg.getLabelMsg().setHorizontalAlignment(SwingConstants.RIGHT);
				cueMsg.getLabelValue().setHorizontalAlignment(
						SwingConstants.RIGHT);
				gbc = new GridBagConstraints();
				gbc.fill = GridBagConstraints.FIRST_LINE_START;
				// Curve rows start at gridy 2, so curve i sits on row i + 2 and row 1 stays empty;
				// 12 curves fill rows 2 to 13.
				gbc.gridy = i + 2;
				gbc.gridx = 0;
				gbc.gridwidth = 1;
				jPanelMsg.add(cueMsg.getLabelMsg(), gbc);

				gbc = new GridBagConstraints();
				gbc.fill = GridBagConstraints.FIRST_LINE_END;
				gbc.gridy = i + 2;
				gbc.gridx = 1;
				gbc.gridwidth = 1;
				gbc.insets = new Insets(3, 3, 3, 3);
				jPanelMsg.add(cueMsg.getLabelValue(), gbc);
			}
		}
	}

	/**
	 * 设置是否显示消息
	 * 
	 * @param bVisible
	 */
	public void setMsgLabelVisible(boolean bVisible) {
		// Any RuntimeException raised inside, including from selectTableAtMouseTime, is swallowed
		// and leaves the labels partly updated.
		try {
			Vector vCurveMsg = curveChartPanel.getVCurveMsg();
			CueMsg cueMsg;
			labelTime.setVisible(bVisible);
			// Both branches set the same state, so the time value follows bVisible for seriesType
			// 0 or 1 and is left untouched for any other value.
			if(seriesType == 0)
				labelTimeValue.setVisible(bVisible);
			else if(seriesType == 1)
				labelTimeValue.setVisible(bVisible);
			for (int i = 0; i < vCurveMsg.size(); i++) {
				cueMsg = (CueMsg) vCurveMsg.get(i);
				if (bVisible) {
					// A nonzero CurveMsg width applies to every label; zero falls back to this
					// curve's key length * 4 + 50, so a 6-character key gives 74 px.
					int iWidth = this.curveMsg.getWidth();
					if (iWidth == 0) {
						iWidth = cueMsg.getSKey().length()
								* 4 + 50;
					}
					cueMsg.getLabelMsg().setPreferredSize(
							new Dimension(iWidth, 40));
					cueMsg.getLabelValue().setPreferredSize(
							new Dimension(iWidth, 40));
				} else {
					// Shrinking to 0 by 0 makes hidden labels take no room in the grid.
					cueMsg.getLabelMsg().setPreferredSize(new Dimension(0, 0));
					cueMsg.getLabelValue().setPreferredSize(
							new Dimension(0, 0));
				}
				// Shown state comes from the CueMsg flag, so a curve unchecked in the south row
				// keeps its labels hidden even when bVisible is true.
				cueMsg.getLabelValue().setVisible(cueMsg.isMes_visible());
				cueMsg.getLabelMsg().setVisible(cueMsg.isMes_visible());
			}
			// 为了做到原来的两边钟响应，这里做了特殊的处理
			this.selectTableAtMouseTime(bVisible);
			// 刷新
			jPanelMsg.updateUI();
		} catch (RuntimeException exception) {
		}
	}

	/**
	 * Only runs when showing, with a FreeChartPanel attached whose WuluChartAndTablePanel is in
	 * curve-and-table view; otherwise it returns without touching the table.
	 */
	private void selectTableAtMouseTime(boolean visible) {
		if (visible != true) {
			return;
		}
		if (freeChartPanel == null) {
			return;
		}
		final WuluChartAndTablePanel surfaceAndTablePanel = freeChartPanel
				.getSurfaceAndTablePanel();
		if (surfaceAndTablePanel == null) {
			return;
		}
		if (surfaceAndTablePanel.getVtype() != VType.CurveAndTabelView) {
			return;
		}
		// The lookup key is the time value text up to its last colon; "10:15:30" becomes "10:15".
		// Text with no colon makes substring throw, which the caller's catch absorbs.
		String time = labelTimeValue.getText().substring(0,
				labelTimeValue.getText().lastIndexOf(":"));
		// 如果是竖着的哈
		if (surfaceAndTablePanel.getSplitDirectionType() == SplitDirection.VERTICAL_SPLIT) {
			int size = surfaceAndTablePanel.getTableModel().getColumnCount();
			// Model column 0 is skipped; model column i is selected as view column i - 1 and the
			// scroll assumes 100 px per column, so a match at model column 4 selects view column 3
			// and scrolls to 300.
			for (int i = 1; i < size; i++) {
				String columnName = surfaceAndTablePanel.getTableModel()
						.getColumnName(i);
				if (columnName.equals(time)) {
					surfaceAndTablePanel.getTable().setColumnSelectionInterval(
							i - 1, i - 1);
					surfaceAndTablePanel.getTable().updateUI();
					final int scroll = (i - 1) * 100;
					// Deferred so the scroll runs after events already queued, such as those from
					// the selection change.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							surfaceAndTablePanel.getJsTable()
									.getHorizontalScrollBar().setValue(scroll);
						}
					});
					// Only the first matching column is selected.
					return;
				}
			}
		} else if (surfaceAndTablePanel.getSplitDirectionType() == SplitDirection.HORIZONTAL_SPLIT) {
			int size = surfaceAndTablePanel.getTableModel().getRowCount();
			// Rows are matched on the trimmed text of column 0; the scroll assumes 20 px per row,
			// so row 7 scrolls to 140.
			for (int i = 0; i < size; i++) {
				String rowName = surfaceAndTablePanel.getTableModel()
						.getValueAt(i, 0).toString().trim();
				if (rowName.equals(time)) {
					surfaceAndTablePanel.getTable().setRowSelectionInterval(i,
							i);
					surfaceAndTablePanel.getTable().updateUI();
					final int scroll = i * 20;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							surfaceAndTablePanel.getJsTable()
									.getVerticalScrollBar().setValue(scroll);

						}
					});
					return;
				}
			}
		}
	}

	public JLabel getLabelTimeValue() {
		return labelTimeValue;
	}

	/**
	 * Replaces only the field; the new label is not added to jPanelMsg.
	 */
	public void setLabelTimeValue(JLabel labelTimeValue) {
		this.labelTimeValue = labelTimeValue;
	}

	public JLabel getLabelTime() {
		return labelTime;
	}

	public void setLabelTime(JLabel labelTime) {
		this.labelTime = labelTime;
	}

	public CurveMsg getCurveMsg() {
		return curveMsg;
	}

	public void setCurveMsg(CurveMsg curveMsg) {
		this.curveMsg = curveMsg;
	}
	
	// 图例开启功能用的全局变量
   public static String endname=null;
     
   /**
    * endname is static, so every CurvePanel shares it; nothing in this class assigns it.
    */
   public static String getEndName()
   {
	   return endname;
   }

	/**
	 * For the box that fired, reads its CueMsg's series index, sets that message's mes_visible to
	 * the box's selected state, re-lays the labels with setMsgLabelVisible(true) so an unchecked
	 * curve's labels vanish, then shows or hides the series.
	 */
	public void actionPerformed(final ActionEvent e) {

		for (int i = 0; i < v_Legend_State.size(); i++) {
			
			if (e.getSource() ==  v_Legend_State.get(i)) 
			{
				int cur_index = ((CustomJCheckBox) e.getSource()).getCueMsg()
						.getICurveIndex();
				XYPlot plot = (XYPlot) this.getCurveChartPanel().getChart()
						.getPlot();
				XYItemRenderer renderer = plot.getRenderer();
				boolean visible = false;
				((CustomJCheckBox) e.getSource()).getCueMsg().setVisible(false);
				if (((CustomJCheckBox) e.getSource()).isSelected()) {
					visible = true;
				}
				((CustomJCheckBox) e.getSource()).getCueMsg().setMes_visible(visible);
				setMsgLabelVisible(true);
				// Only the primary renderer changes, and the series index comes from the CueMsg,
				// not from the box position.
				renderer.setSeriesVisible(cur_index, new Boolean(visible));
			}
		}

	}

	public Vector getV_Legend_State() {
		return v_Legend_State;
	}

	/**
	 * Updates every CurveInfo whose name matches, so duplicate names all change; a null curve_name
	 * throws NullPointerException.
	 */
	public void setCurveEditState(String curve_name, boolean is_editable) {
		for (int i = 0; i < v_curve_info.size(); i++) {
			CurveInfo curveInfo = (CurveInfo) v_curve_info.get(i);
			String name = curveInfo.getCurve_name();
			if (curve_name.equals(name)) {
				((CurveInfo) v_curve_info.get(i)).setIs_modify(is_editable);
			}
		}
	}

	/**
	 * Matches by series index; enabling edit also calls setSpotIsVisible on the attached
	 * FreeChartPanel.
	 */
	public void setCurveEditState(int curve_index, boolean is_editable) {
		for (int i = 0; i < v_curve_info.size(); i++) {
			CurveInfo curveInfo = (CurveInfo) v_curve_info.get(i);
			int index = curveInfo.getIndex();
			if (index == curve_index) {
				((CurveInfo) v_curve_info.get(i)).setIs_modify(is_editable);
				if (is_editable)
					getFreeChartPanel().setSpotIsVisible();
			}
		}
	}

	/**
	 * Returns the live list, so changes by the caller affect isNotEditable.
	 */
	public Vector getV_Curve_Info() {
		return v_curve_info;
	}

	public void showError(Component parentComponent, String message) {
		JOptionPane.showMessageDialog(parentComponent, message, "提示消息",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/***************************************************************************
	 * 根据选择的索引，检索是否可以编辑
	 * 
	 * @param select_index
	 * @return 不可编辑时为true
	 */
	boolean isNotEditable(int select_index) {
		boolean not_editable = false;
		Vector v_curveInfo = getV_Curve_Info();
		// select_index is a list position, equal to the series index because setCurveInfo adds
		// entries in series order; a position outside the list throws
		// ArrayIndexOutOfBoundsException.
		if (((CurveInfo) v_curveInfo.get(select_index)).isIs_modify() == false) 
			not_editable = true;
		return not_editable;
	}

	/**
	 * Restores paints captured by getDefaultColor, walking datasets and series in the same order
	 * with one running index; datasets of 2 and 3 series use entries 0-1 then 2-4, so series
	 * counts must match those at capture.
	 */
	public void setDefaultColor() {
		int colorindex = 0;
		XYPlot xYPlot = (XYPlot) this.getCurveChartPanel().getChart().getPlot();
		for (int i = 0; i < xYPlot.getDatasetCount(); i++) {
			XYItemRenderer renderer = xYPlot.getRenderer(i);
			for (int j = 0; j < xYPlot.getDataset(i).getSeriesCount(); j++) {
				renderer.setSeriesPaint(j, (Color) this.v_default_color
						.get(colorindex));
				colorindex++;
			}
		}

	}

	/**
	 * Appends each renderer's series paint, dataset by dataset, to v_default_color; a paint that
	 * is not a Color throws ClassCastException, and a second call appends again while
	 * setDefaultColor reads from the start.
	 */
	public void getDefaultColor() {
		XYPlot xYPlot = (XYPlot) this.getCurveChartPanel().getChart().getPlot();
		for (int i = 0; i < xYPlot.getDatasetCount(); i++) {
			XYItemRenderer renderer = xYPlot.getRenderer(i);
			for (int j = 0; j < xYPlot.getDataset(i).getSeriesCount(); j++) {
				Color c = (Color) renderer.getSeriesPaint(j);
				this.v_default_color.add(c);
			}
		}
	}

	/**
	 * Accepts only BorderLayout.NORTH and throws IllegalArgumentException otherwise. Moves
	 * jPanelMsg north, empties it, recreates both time labels with the time-series caption
	 * whatever seriesType is, rebuilds the curve labels at MESSAGE_ITEM_HEIGHT, then hands the
	 * chart title to setCurveName and shows the labels.
	 */
	public void changeMessagePanelOrientation(String orientation) {
		if (!orientation.equals(BorderLayout.NORTH)) {
			throw new IllegalArgumentException("参数错误，只能更改为BorderLayout.NORTH");
		}

		// Set before setCurveName, which returns at once unless the orientation is NORTH.
		this.messagePanelOrientation = BorderLayout.NORTH;
		// 删除原来的
		this.remove(this.jPanelMsg);
		this.add(this.jPanelMsg, BorderLayout.NORTH);

		// Emptied because every label is added again below; the new labels replace the ones the
		// fields held.
		this.jPanelMsg.removeAll();
		this.jPanelMsg.setBackground(Color.red);

		Vector curveMessageVector = curveChartPanel.getVCurveMsg();
		CueMsg cueMsg;
		int maxCurveKeyLength = 0;

		// 创建时间标签
		labelTime = new JLabel("时间");
		labelTime.setForeground(Color.orange);
		labelTimeValue = new JLabel("");
		GridBagConstraints constraint = new GridBagConstraints();

		// 调整标签的消息长度和左右，使之具有统一的外观感
		for (int i = 0; i < curveMessageVector.size(); i++) {
			cueMsg = (CueMsg) curveMessageVector.get(i);
			cueMsg.getLabelMsg().setText(
					cueMsg.getSKey());
			if (maxCurveKeyLength < cueMsg.getSKey().length()) {
				maxCurveKeyLength = cueMsg.getSKey().length();
			}
		}// 这里做的这一步最主要是要通过循环获得曲线名称最大的那一个，为其他曲线设定一样的位置长度，确保美观度
		// Under 10 curves everything sits in one row: the constraint has no gridx or gridy, so
		// each label goes to the next cell, and the curve labels reuse it. Time labels get length
		// * 8 + 50, so 10 characters give 130 px.
		if (curveMessageVector.size() < 10) {
			constraint = new GridBagConstraints();
			constraint.fill = GridBagConstraints.BOTH;
			constraint.weightx = 100.0;
			constraint.insets = new Insets(0, 20, 0, 20);
			constraint.gridheight = GridBagConstraints.REMAINDER ;

			labelTimeValue.setPreferredSize(new Dimension(maxCurveKeyLength * 8
					+ 50, MESSAGE_ITEM_HEIGHT));
			labelTime.setPreferredSize(new Dimension(maxCurveKeyLength * 8 + 50,
					MESSAGE_ITEM_HEIGHT));
			labelTimeValue.setHorizontalAlignment(SwingConstants.LEFT);
			labelTime.setHorizontalAlignment(SwingConstants.RIGHT);

			this.jPanelMsg.add(labelTime, constraint);
			this.jPanelMsg.add(labelTimeValue, constraint);
		} else {
			labelTimeValue.setPreferredSize(new Dimension(
					maxCurveKeyLength * 4 + 50, MESSAGE_ITEM_HEIGHT));
			labelTime.setPreferredSize(new Dimension(maxCurveKeyLength * 4 + 50,
					MESSAGE_ITEM_HEIGHT));
			labelTimeValue.setHorizontalAlignment(SwingConstants.LEFT);
			labelTime.setHorizontalAlignment(SwingConstants.RIGHT);
			constraint = new GridBagConstraints();
			constraint.fill = GridBagConstraints.FIRST_LINE_START;
			constraint.gridy = 0;
			constraint.gridx = 0;
			constraint.gridwidth = 1;
			constraint.insets = new Insets(3, 3, 3, 3);
			this.jPanelMsg.add(labelTime, constraint);

			constraint = new GridBagConstraints();
			constraint.fill = GridBagConstraints.FIRST_LINE_END;
			constraint.gridy = 0;
			constraint.gridx = 1;
			constraint.gridwidth = 1;
			this.jPanelMsg.add(labelTimeValue, constraint);
		}
		// 创建各个曲线标签
		for (int i = 0; i < curveMessageVector.size(); i++) {
			cueMsg = (CueMsg) curveMessageVector.get(i);
			cueMsg.getLabelMsg().setText(
					cueMsg.getSKey());
			// Curve labels use length * 4 + 50 in both layouts, narrower than the one-row time
			// labels.
			cueMsg.getLabelMsg().setPreferredSize(
					new Dimension(maxCurveKeyLength * 4 + 50,
							MESSAGE_ITEM_HEIGHT));
			cueMsg.getLabelValue().setText("");
			cueMsg.getLabelValue().setPreferredSize(
					new Dimension(maxCurveKeyLength * 4 + 50,
							MESSAGE_ITEM_HEIGHT));

			if (curveMessageVector.size() < 10) {
				cueMsg.getLabelMsg().setHorizontalAlignment(SwingConstants.RIGHT);
				cueMsg.getLabelValue().setHorizontalAlignment(SwingConstants.LEFT);
				this.jPanelMsg.add(cueMsg.getLabelMsg(), constraint);
				this.jPanelMsg.add(cueMsg.getLabelValue(), constraint);
			} else {
				cueMsg.getLabelMsg().setHorizontalAlignment(SwingConstants.RIGHT);
				cueMsg.getLabelValue().setHorizontalAlignment(SwingConstants.LEFT);
				constraint = new GridBagConstraints();
				constraint.fill = GridBagConstraints.FIRST_LINE_START;
				// As in initMsgLabel, curve i goes on row i + 2, leaving row 1 empty.
				constraint.gridy = i + 2;
				constraint.gridx = 0;
				constraint.gridwidth = 1;
				this.jPanelMsg.add(cueMsg.getLabelMsg(), constraint);

				constraint = new GridBagConstraints();
				constraint.fill = GridBagConstraints.FIRST_LINE_END;
				constraint.gridy = i + 2;
				constraint.gridx = 1;
				constraint.gridwidth = 1;
				constraint.insets = new Insets(3, 3, 3, 3);
				this.jPanelMsg.add(cueMsg.getLabelValue(), constraint);
			}
		}
		// The chart must have a title, or getTitle returns null and this call throws.
		this.setCurveName(this.curveChartPanel.getChart().getTitle().getText());
		this.setMsgLabelVisible(true);

	}

	/**
	 * Only acts in the north orientation. Wraps jPanelMsg under a white title panel that draws
	 * curveName, puts the wrapper in the north slot and blanks the chart's own title so the name
	 * appears once.
	 */
	public void setCurveName(String curveName) {

		if (this.messagePanelOrientation.equals(BorderLayout.NORTH) != true) {
			return;
		}
		JPanel oldMessagePanel = jPanelMsg;
		JPanel titlePanel = new JPanel() {
			public void paintComponent(Graphics g) {

				super.paintComponents(g);
				Graphics2D g2 = (Graphics2D) g;
				// Centres the text: x is half the spare width, and the baseline is the vertical
				// centre plus the ascent (-bounds.getY()) plus 10 px; a 200 px panel and 120 px
				// text give x = 40.
				Font f = new Font("SansSerif", Font.BOLD, 26);
				g2.setFont(f);
				FontRenderContext context = g2.getFontRenderContext();
				Rectangle2D bounds = f.getStringBounds(curveName, context);
				double x = (this.getWidth() - bounds.getWidth()) / 2;
				double y = (this.getHeight() - bounds.getHeight()) / 2;
				double ascent = -bounds.getY();
				double baseY = y + ascent+10;
				g2.drawString(curveName, (int) x, (int) baseY);
			}// 测试的最合适的高度，如果改变了高度，也需要做出相对应的数值的改变
		};

		titlePanel.setBackground(Color.WHITE);

		JPanel newMessagePanel = new JPanel();
		newMessagePanel.setLayout(new GridBagLayout());
		newMessagePanel.setBackground(Color.WHITE);

		// 将之前的Panl放置到新的布局中
		GridBagConstraints constraint = new GridBagConstraints();
		constraint.weightx = 100.0;
		constraint.weighty = 100.0;
		constraint.fill = GridBagConstraints.BOTH;
		constraint.gridx = 0;
		constraint.gridy = 0;
		// ipady adds TITLE_PANEL_HEIGHT pixels to the title panel's height, giving room for the
		// 26-point text, which has no preferred size of its own.
		constraint.ipady = TITLE_PANEL_HEIGHT;
		newMessagePanel.add(titlePanel, constraint);

		GridBagConstraints constraint1 = new GridBagConstraints();
		constraint1.fill = GridBagConstraints.HORIZONTAL;
		constraint1.weightx = 100.0;
		constraint1.gridx = 0;
		constraint1.gridy = 1;
		newMessagePanel.add(oldMessagePanel, constraint1);

		this.remove(jPanelMsg);
		this.add(newMessagePanel, BorderLayout.NORTH);
		// 原来的置空
		curveChartPanel.getChart().setTitle("");
		this.updateUI();

	}

	/**
	 * Returns the same object as getMsgPanel, but creates it if it does not exist yet.
	 */
	public JPanel getMessagePanel() {
		return this.getJPanel();
	}

	public String getMessagePanelOrientation() {
		return this.messagePanelOrientation;
	}

	/**
	 * p_south exists only after getP_south has run, which the hideable-curve constructors do.
	 */
	public void setSouthCheckBoxPanelColor(Color bg) {

		p_south.setBackground(bg);
		// 设置复选框的背景色
		for (int i = 0; i < v_cbContainer.size(); i++) {
			CustomJCheckBox cb = (CustomJCheckBox) v_cbContainer.get(i);
			cb.setBackground(bg);
		}

	}

	public JPanel getMsgPanel() {
		return jPanelMsg;
	}

	public FreeChartPanel getFreeChartPanel() {
		return freeChartPanel;
	}

	public void setFreeChartPanel(FreeChartPanel freeChartPanel) {
		this.freeChartPanel = freeChartPanel;
	}
		public int getSeriesType() {
		return seriesType;
	}

	/**
	 * Only later calls that read it, such as initMsgLabel and setMsgLabelVisible, see a new value;
	 * existing curve info and captions stay as built.
	 */
	public void setSeriesType(int seriesType) {
		this.seriesType = seriesType;
	}

}
