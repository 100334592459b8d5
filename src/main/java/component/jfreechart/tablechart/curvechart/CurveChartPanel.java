/*
 * A JFreeChart ChartPanel in which curves can be browsed and edited through swappable modes. Every
 * constructor except the chart-only one creates a Manager and registers it for this panel's key,
 * mouse and motion events, and paint lets that manager draw. The mode setters install a mode
 * object in the manager's ModeManager and switch the renderer's point shapes on or off. Edits are
 * gathered as ModifyInfo entries in vAllModify until save builds a SaveEvent with every series'
 * values and passes it to the registered SaveListeners. Before an edit mode starts,
 * canViewPopupMenu refuses while the linked table still holds unsynchronized changes.
 */
package component.jfreechart.tablechart.curvechart;

import component.jfreechart.FreeChartPanel;
import component.jfreechart.tablechart.VType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.EventListenerList;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class CurveChartPanel extends ChartPanel {

	/**
	 * Receives this panel's key, mouse and motion events and draws the panel in paint; null only
	 * when the chart-only constructor was used.
	 */
	private Manager manager;

	private EventListenerList saveListener; // 保存事件监听器
	/**
	 * ModifyInfo entries added through addModifyPoint since the last clear; each mode switch and
	 * each save clears it, and save marks a series modified for every entry that names its index.
	 */
	private Vector vAllModify = new Vector();

	/**
	 * Built lazily by getVCurveMsg and then reused until setVCurveMsg replaces it.
	 */
	Vector vCurveMsg = null; // 所有曲线信息
	CurvePanel curvePanel;

	private BatchPointModifyMode batchMode = null;
	private Copy_Paste_Mode copyPasteMode = null;
	private Mouse_Followed_Mode followedMode = null;
	BatchPointModifyPanel batchModifyPanel = null;
	JDialog batchModifyDialog = null;
	/**
	 * Gates the per-curve data printout in save.
	 */
	private boolean debug = false;
	/**
	 * Static, so one value is shared by every instance; save and setSeriesEditable read the
	 * CurvePanel's series type instead of this field.
	 */
	private static int seriesType = 1;

	/**
	 * @see org.jfree.chart.ChartPanel#ChartPanel(JFreeChart)
	 */
	public CurveChartPanel(JFreeChart chart, CurvePanel curvePanel) {

		super(chart);
		this.curvePanel = curvePanel;
		// The manager must exist before setBrowseMode runs, because that call installs a
		// BrowseMode in the manager's ModeManager.
		this.manager = new Manager(curvePanel);
		this.addKeyListener(manager);
		this.addMouseListener(manager);
		this.addMouseMotionListener(manager);
		saveListener = new EventListenerList();
		if (curvePanel.getCurveMsg().isModify())
			buildPopupMenu();
		// curvePanel does not hold this chart panel yet, so the browse mode set here reads only
		// this panel's chart.
		setBrowseMode(false);
	}

	/**
	 * Calls the no-argument JComponent method, so the text comes from setToolTipText and does not
	 * change with the mouse position or the chart item under it.
	 */
	@Override
	public String getToolTipText(MouseEvent e) {
		return super.getToolTipText();
	}

	/**
	 * While null, tooltips use the standard placement; once set, every tooltip appears at this one
	 * point.
	 */
	private Point toolTipLocation = null;

	// 修改ToolTip提示位置
	public void setToolTipLocation(Point toolTipLocation) {
		this.toolTipLocation = toolTipLocation;
	}

	@Override
	public Point getToolTipLocation(MouseEvent e) {
		if (null == toolTipLocation)
			return super.getToolTipLocation(e);
		return toolTipLocation;
	}

	/**
	 * Same setup as the first constructor, except that the browse mode is built with the caller's
	 * repaint flag.
	 */
	public CurveChartPanel(JFreeChart chart, CurvePanel curvePanel, boolean isrepaint) {

		super(chart);
		this.curvePanel = curvePanel;
		this.manager = new Manager(curvePanel);
		this.addKeyListener(manager);
		this.addMouseListener(manager);
		this.addMouseMotionListener(manager);
		saveListener = new EventListenerList();
		if (curvePanel.getCurveMsg().isModify())
			buildPopupMenu();
		setBrowseMode(isrepaint);
	}

	/**
	 * Leaves manager null, so every mode setter fails on this instance; paint draws the plain
	 * chart.
	 */
	public CurveChartPanel(JFreeChart chart) {
		super(chart);
		saveListener = new EventListenerList();
	}

	/**
	 * This constructor and the two below neither build the popup menu nor set a browse mode, so
	 * the current mode stays whatever the ModeManager starts with.
	 */
	public CurveChartPanel(JFreeChart chart, boolean useBuffer, CurvePanel curvePanel) {
		super(chart, useBuffer);
		this.curvePanel = curvePanel;
		this.manager = new Manager(curvePanel);
		this.addKeyListener(manager);
		this.addMouseListener(manager);
		this.addMouseMotionListener(manager);
		saveListener = new EventListenerList();
		curvePanel.getCurveMsg().isModify();
	}

	public CurveChartPanel(JFreeChart chart, boolean properties, boolean save,
			boolean print, boolean zoom, boolean tooltips, CurvePanel curvePanel) {
		super(chart, properties, save, print, zoom, tooltips);
		this.curvePanel = curvePanel;
		this.manager = new Manager(curvePanel);
		this.addKeyListener(manager);
		this.addMouseListener(manager);
		this.addMouseMotionListener(manager);
		saveListener = new EventListenerList();
		curvePanel.getCurveMsg().isModify();
	}

	public CurveChartPanel(JFreeChart chart, int width, int height,
			int minimumDrawWidth, int minimumDrawHeight, int maximumDrawWidth,
			int maximumDrawHeight, boolean useBuffer, boolean properties,
			boolean save, boolean print, boolean zoom, boolean tooltips, CurvePanel curvePanel) {
		super(chart, width, height, minimumDrawWidth, minimumDrawHeight,
				maximumDrawWidth, maximumDrawHeight, useBuffer, properties,
				save, print, zoom, tooltips);
		this.curvePanel = curvePanel;
		this.manager = new Manager(curvePanel);
		this.addKeyListener(manager);
		this.addMouseListener(manager);
		this.addMouseMotionListener(manager);
		saveListener = new EventListenerList();
		curvePanel.getCurveMsg().isModify();
	}

	@Override
	public void setAnchor(Point2D anchor) {
		super.setAnchor(anchor);
	}

	/**
	 * 判断是否能够更新
	 */
	private boolean canViewPopupMenu() {
		// Returns true when there is no FreeChartPanel or table panel, or when the view type is
		// anything other than CurveAndTabelView.
		FreeChartPanel freeChartPanel = this.curvePanel.getFreeChartPanel();
		if (freeChartPanel != null
				&& freeChartPanel.getSurfaceAndTablePanel() != null) {

			if (freeChartPanel.getSurfaceAndTablePanel().getVtype() == VType.CurveAndTabelView) {
				// Commits an open cell edit first, so a value still being typed is included in the
				// getChangeValue check below.
				saveTableEditData(freeChartPanel.getSurfaceAndTablePanel()
						.getTable());
				// Any pending change blocks the operation until the user presses Enter in the
				// table to sync it to the chart.
				if (freeChartPanel.getSurfaceAndTablePanel().getChangeValue()
						.size() != 0) {
					JOptionPane
							.showMessageDialog(
									this,
									"表格中修改了数据,请先在表格中按下 回车 键，\n将修改的数据同步到曲面中，之后在对曲面做相应操作！");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Hands the collected edits straight to the table panel's save_ActionPerformed rather than to
	 * the registered SaveListeners, then clears them; nothing happens while canViewPopupMenu
	 * refuses.
	 */
	public void saveBatchChart() {

		if (!this.canViewPopupMenu())
			return;
		if (this.curvePanel.getFreeChartPanel().getSurfaceAndTablePanel() != null)
			this.curvePanel.getFreeChartPanel().getSurfaceAndTablePanel()
					.save_ActionPerformed(new SaveEvent(vAllModify));
		vAllModify.clear();
	}

	private void saveTableEditData(JTable table) {
		// stopCellEditing asks the editor to commit its value to the table model; the edit stays
		// open if the editor rejects the value.
		if (table.isEditing()) {
			table.getCellEditor(table.getEditingRow(), table.getEditingColumn())
					.stopCellEditing();
		}
	}

	/**
	 * 生成右键菜单
	 */
	private void buildPopupMenu() {
		// Clears the popup before adding items: single-point, multi-point, copy/paste, batch,
		// follow and save.
		JPopupMenu popupMenu = this.getPopupMenu();
		popupMenu.removeAll();

		// 单个点修改
		JMenuItem modifyItem = new JMenuItem("单点修改");

		modifyItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Each mode item first drops edits that were never saved and restores the default
				// curve colors before switching.
				vAllModify.clear();
				curvePanel.setDefaultColor();
				setModifyMode();
			}
		});
		popupMenu.add(modifyItem);

		// 多个点修改
		JMenuItem morePointModifyItem = new JMenuItem("多点修改");

		morePointModifyItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				vAllModify.clear();
				curvePanel.setDefaultColor();
				setMoreModifyMode();
			}
		});
		popupMenu.add(morePointModifyItem);

		// 复制粘贴
		JMenuItem copyPasteItem = new JMenuItem("复制粘贴(ctrl + c / ctrl + v)");
		popupMenu.add(copyPasteItem);
		copyPasteItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				vAllModify.clear();
				curvePanel.setDefaultColor();
				// The edits and colors are reset even when the table check below refuses the mode
				// change.
				if (canViewPopupMenu())
					copyPasteMode = getCopy_Paste_Mode();
			}
		});

		// 批量修改
		JMenuItem batchPointModifyItem = new JMenuItem("批量修改(ctrl + t)");
		popupMenu.add(batchPointModifyItem);
		batchPointModifyItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						vAllModify.clear();
						// The colors are reset later, inside setBatchModifyMode, and only once the
						// table check passes.
						setBatchModifyPanel();
					}
				});

		// 鼠标跟随
		JMenuItem mouseFollowedItem = new JMenuItem("鼠标跟随(ctrl + f)");
		popupMenu.add(mouseFollowedItem);
		mouseFollowedItem
				.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						vAllModify.clear();
						// A new follow mode is entered only when it is not the current mode.
						if (manager.getModeManager().getCurrentMode() != followedMode) {
							curvePanel.setDefaultColor();
							if (!canViewPopupMenu())
								return;
							followedMode = getMouse_Followed_Mode();
						}
					}
				});

		// 是否确认修改
		JMenuItem saveModifyItem = new JMenuItem("确认修改(ctrl + s)");
		popupMenu.add(saveModifyItem);
		saveModifyItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// 退出编辑模式
				curvePanel.setDefaultColor();
				// The mode switches to browse before save runs, so save exports the chart data as
				// it stands when editing ends.
				setBrowseMode();
				// 提交数据
				try {
					save();
					vAllModify.clear();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});

	}

	/**
	 * Does the same work as the save menu item, for use from a keyboard shortcut.
	 */
	public void setSaveMode() {
		// 退出编辑模式
		curvePanel.setDefaultColor();
		setBrowseMode();
		// 提交数据
		try {
			save();
			vAllModify.clear();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	public void setBatchPointModifyMode() {
		vAllModify.clear();
		setBatchModifyPanel();
	}

	/**
	 * Does the same as the follow menu item. followedMode starts as null, so the first call
	 * compares the current mode with null.
	 */
	public void setMouseFollowedMode() {
		vAllModify.clear();
		if (manager.getModeManager().getCurrentMode() != followedMode) {
			curvePanel.setDefaultColor();
			if (!canViewPopupMenu())
				return;
			followedMode = getMouse_Followed_Mode();
		}
	}

	/**
	 * 在保存修改之后，发出保存事件
	 */
	public void save() throws IOException {
		// getListeners returns the listeners in the order they were added; the loop at the end
		// walks that array backwards, so the listener added last is called first.
		Object[] listeners = saveListener.getListeners(SaveListener.class);
		// Holds one CustomCurveInfo per series, in dataset order.
		Vector seriesData = new Vector();
		XYPlot xYPlot = (XYPlot) this.curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		// The owning CurvePanel's series type: 1 casts the
		// dataset to TimeSeriesCollection and 0 to XYSeriesCollection. Any other value skips both
		// branches and the event carries an empty series list.
		if (curvePanel.getSeriesType() == 1) {
			TimeSeriesCollection dataset = (TimeSeriesCollection) xYPlot
					.getDataset();

			boolean[] isCurveModified = new boolean[dataset.getSeriesCount()]; // 哪条曲线被修改标记，默认false

			// With no listeners, save returns before reading any series and no event is built.
			if (listeners.length == 0)
				return;
			// 被修改过的曲线索引
			for (int j = 0; j < vAllModify.size(); j++) {
				ModifyInfo modifyInfo = (ModifyInfo) vAllModify
						.get(j);
				// A ModifyInfo whose series index is outside the dataset throws
				// ArrayIndexOutOfBoundsException at this line.
				isCurveModified[modifyInfo.getSeriesIndex()] = true;
			}

			for (int cur_num = 0; cur_num < dataset.getSeriesCount(); cur_num++) {

				// 0-n条曲线的数据以及modify
				Vector v_CurveData = new Vector(); // 第n条曲线的数据集 分为两层
				CustomCurveInfo customCurveInfo = null;

				Vector v_values = new Vector(); // 第n条曲线的所有数据
				TimeSeries series = dataset.getSeries(cur_num);

				// Only series with 96 or 98 items export values. A 98-item series loses its first
				// and last items, so indexes 1 to 96 give 96 values; any other count exports an
				// empty list.
				if (series.getItemCount() == 96) {
					for (int i = 0; i < series.getItemCount(); i++) {
						v_values.add(Float.toString(series.getValue(i).floatValue()));
					}
				} else if (series.getItemCount() == 98) {
					for (int i = 1; i < series.getItemCount() - 1; i++) {
						v_values.add(Float.toString(series.getValue(i).floatValue()));
					}
				}
				v_CurveData.add(v_values);
				if (debug && isCurveModified[cur_num])
					System.out.println(series.getKey() + "数据===" + "   "
							+ v_CurveData);

				// The series key is cast to String, so a series with a key of any other type
				// throws ClassCastException.
				customCurveInfo = new CustomCurveInfo(
						isCurveModified[cur_num], (String) series.getKey(),
						v_CurveData);

				seriesData.add(customCurveInfo); // 放入vector

			}

		} else if (curvePanel.getSeriesType() == 0) {

			XYSeriesCollection xy_dataset = (XYSeriesCollection) xYPlot
					.getDataset();

			boolean[] isCurveModified = new boolean[xy_dataset
					.getSeriesCount()]; // 建立和曲线数目一样的boolean数组，每个曲线的下标对应数组元素,标志true 说明该曲线修改过
			if (listeners.length == 0)
				return;
			// 被修改过的曲线索引
			for (int j = 0; j < vAllModify.size(); j++) {
				ModifyInfo modifyInfo = (ModifyInfo) vAllModify
						.get(j);
				isCurveModified[modifyInfo.getSeriesIndex()] = true;
				System.out.println("保存前曲线:" + modifyInfo.getKey() + "x值:"
						+ modifyInfo.getSTime() + " y值:"
						+ modifyInfo.getValue());
			}

			for (int cur_num = 0; cur_num < xy_dataset.getSeriesCount(); cur_num++) {
				// 0-n条曲线的数据以及modify
				Vector v_CurveData = new Vector(); // 第n条曲线的数据集 归为两层
				CustomCurveInfo customCurveInfo = null;

				Vector v_values = new Vector(); // 第n条曲线的所有数据
				XYSeries series = xy_dataset.getSeries(cur_num);

				// Exports the Y values of each XYSeries, as the TimeSeries branch does; 98 points are
				// trimmed to 96 the same way.
				if (series.getItemCount() == 96) {
					for (int i = 0; i < series.getItemCount(); i++) {
						v_values.add(Float.toString(series.getY(i).floatValue()));
					}
				} else if (series.getItemCount() == 98) {
					for (int i = 1; i < series.getItemCount() - 1; i++) {
						v_values.add(Float.toString(series.getY(i).floatValue()));
					}
				}
				v_CurveData.add(v_values);
				if (debug && isCurveModified[cur_num])
					System.out.println(series.getKey() + "数据===" + "   "
							+ v_CurveData);

				customCurveInfo = new CustomCurveInfo(
						isCurveModified[cur_num], (String) series.getKey(),
						v_CurveData);

				seriesData.add(customCurveInfo); // 放入vector
			}
		}
		// The event carries the vAllModify vector itself along with the exported series.
		SaveEvent chartEvent = new SaveEvent(vAllModify, seriesData);
		for (int i = listeners.length - 1; i >= 0; i--) {
			((SaveListener) listeners[i]).save_ActionPerformed(chartEvent);
		}
	}

	/**
	 * 设置当前模式为浏览
	 */
	public void setMonthBrowseMode(SimpleDateFormat format) {
		// Same as setMonthBrowseMode(), except that the caller supplies the date format given to
		// BrowseMode.
		manager.getModeManager()
				.setCurrentMode(new BrowseMode(curvePanel, format));

		XYPlot plot = (XYPlot) this.getChart().getPlot();
		// 在渲染器中设置隐藏顶点
		XYItemRenderer itemRenderer = plot.getRenderer();
		if (itemRenderer instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;

			renderer.setBaseShapesVisible(false);
			renderer.setBaseShapesFilled(false);
		}

	}

	/**
	 * 添加保存事件监听器
	 * 
	 * @param listener
	 */
	public void addSaveListener(SaveListener listener) {
		// Null is rejected here, which keeps every entry in the listener list usable by save.
		if (listener == null) {
			throw new IllegalArgumentException("Null 'listener' argument.");
		}
		saveListener.add(SaveListener.class, listener);
	}

	/**
	 * 移除保存事件监听器
	 */
	public void removeSaveListener(SaveListener listener) {
		saveListener.remove(SaveListener.class, listener);
	}

	/**
	 * 由当前模式绘制，再绘制子组件
	 */
	@Override
	public void paint(Graphics g) {
		// A panel built without a manager paints as a plain ChartPanel.
		if (manager == null) {
			super.paint(g);
			return;
		}
		// The manager does all the chart drawing; super.paint is not called on this path, so only
		// the child components are painted after it.
		manager.paint(g);
		super.paintChildren(g);
	}

	/**
	 * 设置当前模式为浏览
	 */
	public void setBrowseMode() {
		// Reads the plot of the CurvePanel's current chart panel, and casts its renderer to
		// XYLineAndShapeRenderer without checking the type.
		manager.getModeManager().setCurrentMode(
				new BrowseMode(curvePanel, false));
		XYLineAndShapeRenderer renderer = null;
		XYPlot plot = (XYPlot) this.curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		XYItemRenderer itemRenderer = plot.getRenderer();
		renderer = (XYLineAndShapeRenderer) itemRenderer;

		int seriesCount = 0;
		if (curvePanel.getSeriesType() == 1) {
			seriesCount = ((TimeSeriesCollection) plot.getDataset())
					.getSeriesCount();
		} else if (curvePanel.getSeriesType() == 0) {
			seriesCount = ((XYSeriesCollection) plot.getDataset())
					.getSeriesCount();
		}

		curvePanel.setDefaultColor();
	}

	/**
	 * 设置当前模式为浏览
	 */
	public void setBrowseMode(boolean isrepaint) {
		// Unlike setBrowseMode(), this reads the plot of this panel's own chart, which keeps it
		// usable before curvePanel holds this panel.
		manager.getModeManager().setCurrentMode(
				new BrowseMode(curvePanel, isrepaint));

		XYPlot plot = (XYPlot) this.getChart().getPlot();
		// 在渲染器中设置隐藏顶点
		XYItemRenderer itemRenderer = plot.getRenderer();
		if (itemRenderer instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;

			renderer.setBaseShapesVisible(false);
			renderer.setBaseShapesFilled(false);
		}
	}

	/**
	 * 设置当前模式为浏览
	 */
	public void setMonthBrowseMode() {
		manager.getModeManager().setCurrentMode(
				new BrowseMode(curvePanel, new SimpleDateFormat("yyyy-MM-d")));

		XYPlot plot = (XYPlot) this.getChart().getPlot();
		// 在渲染器中设置隐藏顶点
		XYItemRenderer itemRenderer = plot.getRenderer();
		if (itemRenderer instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;

			renderer.setBaseShapesVisible(false);
			renderer.setBaseShapesFilled(false);
		}

	}

	/**
	 * 设置当前模式为单点修改
	 */
	public void setModifyMode() {
		// The mode change happens only after the table check passes; otherwise the current mode
		// stays.
		if (!canViewPopupMenu())
			return;

		// setSeriesEditable hides the base shapes and then shows them only for curves marked as
		// modifiable.
		manager.getModeManager().setCurrentMode(new ModifyMode(curvePanel));
		setSeriesEditable(); // 只有修改能够编辑的曲线
	}

	/**
	 * 设置当前模式为多点修改
	 */
	public void setMoreModifyMode() {
		if (!canViewPopupMenu())
			return;
		// Unlike single-point mode, this shows and fills the base shapes, so points on every
		// series are displayed, not only on editable curves.
		manager.getModeManager().setCurrentMode(new MoreModifyMode(curvePanel));

		// 设置可编辑点的属性
		XYPlot plot = (XYPlot) this.curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		// 在渲染器中设置显示顶点
		XYItemRenderer itemRenderer = plot.getRenderer();
		if (itemRenderer instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;

			renderer.setBaseShapesVisible(true);
			renderer.setBaseShapesFilled(true);
		}
	}

	/**
	 * 设置当前模式为批量修改
	 */
	public BatchPointModifyMode getBatchPointModifyMode() {
		// Installs the mode without the table check; setBatchModifyPanel makes that check before
		// it reaches here.
		BatchPointModifyMode mode = new BatchPointModifyMode(this.curvePanel);
		this.manager.getModeManager().setCurrentMode(mode);
		setSeriesEditable(); // 只有修改能够编辑的曲线
		return mode;
	}

	/**
	 * 设置当前模式为Copy and Paste
	 */
	public Copy_Paste_Mode getCopy_Paste_Mode() {
		// Shows point shapes on every series, as multi-point mode does, and returns the new mode
		// so the caller can keep it.
		Copy_Paste_Mode mode = new Copy_Paste_Mode(this.curvePanel);
		this.manager.getModeManager().setCurrentMode(mode);
		XYPlot plot = (XYPlot) this.curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		// 在渲染器中设置显示顶点
		XYItemRenderer itemRenderer = plot.getRenderer();
		if (itemRenderer instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;

			renderer.setBaseShapesVisible(true);
			renderer.setBaseShapesFilled(true);
		}
		return mode;
	}

	/**
	 * 鼠标跟随模式
	 */
	public Mouse_Followed_Mode getMouse_Followed_Mode() {
		// Returns the new mode so the caller can compare it with the current mode on a later call.
		Mouse_Followed_Mode followed = new Mouse_Followed_Mode(this.curvePanel);
		this.manager.getModeManager().setCurrentMode(followed);
		setSeriesEditable(); // 只有修改能够编辑的曲线
		return followed;
	}

	/**
	 * Returns the live vector, so changes made by the caller affect what the next save sends.
	 */
	public Vector getVAllModify() {
		return vAllModify;
	}

	/**
	 * 获取垂直轨迹线
	 * 
	 * @return 垂直轨迹线
	 */
	@Override
	protected Line2D getVerticalTraceLine() {
		return super.getVerticalTraceLine();
	}

	/**
	 * 获取水平轨迹线
	 * 
	 * @return 水平轨迹线
	 */
	@Override
	protected Line2D getHorizontalTraceLine() {
		return super.getHorizontalTraceLine();
	}

	/**
	 * 获取缩放的数据区
	 * 
	 * @return 实际数据区
	 */
	public Rectangle2D getScaledDataArea() {
		// The data area comes from the last rendering, which is in chart units; it is scaled by
		// the panel's draw scale and offset by the insets to give component pixels. Example: data
		// x 50, y 10, w 400, h 300, scaleX 0.5, scaleY 1, insets left 2 and top 3 give (27, 13,
		// 200, 300).
		Rectangle2D dataArea = this.getChartRenderingInfo().getPlotInfo()
				.getDataArea();
		// 获取边距信息
		Insets insets = this.getInsets();
		// 根据缩放因子,重新计算数据区左上点坐标、宽度和高度
		double x = dataArea.getX() * this.getScaleX() + insets.left;
		double y = dataArea.getY() * this.getScaleY() + insets.top;
		double w = dataArea.getWidth() * this.getScaleX();
		double h = dataArea.getHeight() * this.getScaleY();
		return new Rectangle2D.Double(x, y, w, h);
	}

	/**
	 * 获取曲线信息 依据图例信息获取曲线信息
	 */
	public Vector getVCurveMsg() {
		// The list is built once; series added or hidden later are not reflected until
		// setVCurveMsg swaps the cached vector.
		if (null == vCurveMsg) {
			vCurveMsg = new Vector();
			if (this.getChart().getPlot() instanceof XYPlot) {
				XYPlot xYPlot = (XYPlot) this.getChart().getPlot();
				// Only the first dataset's type is checked, and every dataset index is then cast
				// to that same collection type.
				if (xYPlot.getDataset() instanceof TimeSeriesCollection) {
					for (int datasetIndex = 0; datasetIndex < xYPlot
							.getDatasetCount(); datasetIndex++) {

						XYItemRenderer renderer = xYPlot
								.getRenderer(datasetIndex); // 获取第n个数据集
						// 的渲染器
						TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xYPlot
								.getDataset(datasetIndex);
						List list = timeSeriesCollection.getSeries();
						JLabel labelValue = new JLabel();
						JLabel labelMsg;
						for (int i = 0; i < list.size(); i++) {
							// A series is listed when its legend visibility is unset (null) or
							// true; a series explicitly hidden from the legend is skipped.
							if (renderer.getSeriesVisibleInLegend(i) == null
									|| renderer.getSeriesVisibleInLegend(i) == true) {
								TimeSeries timeSeries = (TimeSeries) list
										.get(i);
								String sKey = (String) timeSeries
										.getKey();
								Color seriesColor = (Color) renderer
										.getSeriesPaint(i);
								labelMsg = new JLabel();
								labelValue = new JLabel();
								// The index passed is the series index within its own dataset, so
								// series in different datasets can share an index; the color is
								// null when the renderer has no paint set for that series.
								CueMsg cueMsg = new CueMsg(sKey,
										i, 0, seriesColor, "", labelMsg,
										labelValue);
								vCurveMsg.add(cueMsg);
							}
						}
					}
				} else if (xYPlot.getDataset() instanceof XYSeriesCollection) {
					for (int datasetIndex = 0; datasetIndex < xYPlot
							.getDatasetCount(); datasetIndex++) {

						XYItemRenderer renderer = xYPlot
								.getRenderer(datasetIndex); // 获取第n个数据集
						// 的渲染器
						XYSeriesCollection xySeriesCollection = (XYSeriesCollection) xYPlot
								.getDataset(datasetIndex);
						List list = xySeriesCollection.getSeries();
						JLabel labelValue = new JLabel();
						JLabel labelMsg;
						for (int i = 0; i < list.size(); i++) {
							if (renderer.getSeriesVisibleInLegend(i) == null
									|| renderer.getSeriesVisibleInLegend(i) == true) {
								XYSeries xySeries = (XYSeries) list
										.get(i);
								String sKey = (String) xySeries
										.getKey();
								Color seriesColor = (Color) renderer
										.getSeriesPaint(i);
								labelMsg = new JLabel();
								labelValue = new JLabel();
								CueMsg cueMsg = new CueMsg(sKey,
										i, 0, seriesColor, "", labelMsg,
										labelValue);
								vCurveMsg.add(cueMsg);
							}
						}

					}

				}
			}
		}
		return vCurveMsg;
	}

	private void getBatchPointModifyDlg() {
		// The dialog and its panel are created once and reused; later calls only re-center it and
		// show it again.
		if (batchModifyDialog == null) {
			batchModifyDialog = new JDialog();
			batchModifyDialog.setTitle("批量修改");
			batchModifyPanel = new BatchPointModifyPanel(this);
			batchModifyPanel.setDialog(batchModifyDialog);

			batchModifyDialog.setContentPane(batchModifyPanel);
			batchModifyDialog.setSize(600, 170);
			batchModifyDialog.setResizable(false);
		}
		// Centering runs before setVisible, using the fixed 600 by 170 size.
		centerWindow(batchModifyDialog);
		batchModifyDialog.setVisible(true);
	}

	public void centerWindow(Component window) {
		// Clamps the window size to the screen and then centers it. Example: a 1920 by 1080 screen
		// and a 600 by 170 dialog give location (660, 455).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = window.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		window.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	/**
	 * @return the batch mode
	 */
	public BatchPointModifyMode getBatchMode() {
		// Null until setBatchModifyMode has run at least once.
		return batchMode;
	}

	/**
	 * @param curveMsg
	 *            the curveMsg to set
	 */
	public void setVCurveMsg(Vector curveMsg) {
		// Passing null makes the next getVCurveMsg rebuild the list from the chart.
		this.vCurveMsg = curveMsg;
	}

	/**
	 * @return the curvePanel
	 */
	public CurvePanel getCurvePanel() {
		return curvePanel;
	}

	/**
	 * @param curvePanel
	 *            the curvePanel to set
	 */
	public void setCurvePanel(CurvePanel curvePanel) {
		this.curvePanel = curvePanel;
	}

	/**
	 * 把曲线控制菜单隐藏
	 */
	public void hidePopupMenu() {
		// Removes every item; within this class only the constructors call buildPopupMenu, so the
		// menu stays empty afterwards.
		JPopupMenu popupMenu = this.getPopupMenu();
		popupMenu.removeAll();
		popupMenu.setVisible(false);
	}

	/**
	 * Stores the new mode so that getBatchMode can return it later.
	 */
	public void setBatchModifyMode() {
		this.vAllModify.clear();
		curvePanel.setDefaultColor();
		batchMode = getBatchPointModifyMode();

	}

	/**
	 * Switches to browse mode and drops unsaved edits without firing a save.
	 */
	public void setBrowserMode() {
		setBrowseMode();
		this.vAllModify.clear();
	}

	public void setBatchModifyPanel() {
		if (!canViewPopupMenu())
			return;
		// Expects the FreeChartPanel to be exactly five parents up; any other nesting throws
		// ClassCastException or NullPointerException.
		FreeChartPanel freeChartPanel = (FreeChartPanel) this.getParent().getParent()
				.getParent().getParent().getParent();
		// 设置模型
		this.curvePanel.getCurveChartPanel().setBatchModifyMode();
		// The mode is set on the CurvePanel's chart panel, which may be a different instance from
		// this one, before the modify panel is added.
		freeChartPanel.addModifyPanel(); // 批量修改时出现面板
	}

	public CurveChartPanel getCurveChartPanel() {
		return this;
	}

	/**
	 * Series-level shape flags take priority over the base flags in XYLineAndShapeRenderer, so
	 * with base shapes off only the curves marked as modifiable show filled points. For example,
	 * with three series where only index 1 is modifiable, only series 1 shows points.
	 */
	void setSeriesEditable() {
		// 设置可编辑点的属性
		XYLineAndShapeRenderer renderer = null;
		XYPlot plot = (XYPlot) this.curvePanel.getCurveChartPanel().getChart()
				.getPlot();
		// 在渲染器中设置隐藏顶点
		XYItemRenderer itemRenderer = plot.getRenderer();
		if (itemRenderer instanceof XYLineAndShapeRenderer) {
			renderer = (XYLineAndShapeRenderer) itemRenderer;
			renderer.setBaseShapesVisible(false);
			renderer.setBaseShapesFilled(false);
		}

		// 只有能修改的曲线才可以具有可编辑性
		this.curvePanel.getCurveChartPanel().setDomainZoomable(false);
		// With zooming off on both axes, mouse drags no longer draw ChartPanel's zoom rectangle.
		this.curvePanel.getCurveChartPanel().setRangeZoomable(false);
		Vector v_curveInfo = this.curvePanel.getV_Curve_Info(); // 获取所有曲线信息
		int seriesCount = 0;
		if (curvePanel.getSeriesType() == 1) {
			seriesCount = ((TimeSeriesCollection) plot.getDataset())
					.getSeriesCount();
		} else if (curvePanel.getSeriesType() == 0) {
			seriesCount = ((XYSeriesCollection) plot.getDataset())
					.getSeriesCount();
		}

		// Assumes v_curveInfo holds at least one entry per series, in dataset order, and that the
		// renderer is an XYLineAndShapeRenderer. Otherwise renderer stays null and this throws.
		for (int i = 0; i < seriesCount; i++) {
			// Entries in the curve-info vector are matched to series by position, and only
			// modifiable curves get their shapes turned on.
			if (((CurveInfo) v_curveInfo.get(i)).isIs_modify()) {
				renderer.setSeriesShapesFilled(i, true);
				renderer.setSeriesShapesVisible(i, true);
			}
		}
	}

	/**
	 * Duplicate entries are kept; save marks the series once either way, but the event carries
	 * every entry.
	 */
	public void addModifyPoint(ModifyInfo modifyInfo) {
		this.vAllModify.add(modifyInfo);
	}

	public Manager getManager() {
		return manager;
	}

	public static int getSeriesType() {
		return seriesType;
	}

	public static void setSeriesType(int seriesType) {
		CurveChartPanel.seriesType = seriesType;
	}
}
