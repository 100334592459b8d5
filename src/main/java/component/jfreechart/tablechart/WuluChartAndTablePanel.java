/*
 * Shows a set of time series as a chart, a table, or both in a JSplitPane, and keeps edits in sync
 * between the two views. Each constructor stores the split ratio, curve names and data, then calls
 * dealUIDecideByType, which runs init before laying out components. init first validates the
 * input, because that step sets pointCount and interval. Only then can it configure the time axis,
 * build the time labels in columnNames, fill the chart and fill the table. Table edits are
 * recorded by model listeners into changeValue or changeValue_H and are pushed to the chart's
 * TimeSeries when Enter is released. Saves made in the chart come back through
 * save_ActionPerformed and are written into the matching table cells.
 */
package component.jfreechart.tablechart;

import component.jfreechart.FreeChartPanel;
import component.jfreechart.tablechart.curvechart.ModifyInfo;
import component.jfreechart.tablechart.curvechart.SaveEvent;
import component.jfreechart.tablechart.curvechart.SaveListener;
import component.scroll.AerithScrollPane;
import component.table.WuluBasicJtable;
import component.table.basic.WuluTableModel;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class WuluChartAndTablePanel extends JPanel implements SaveListener {
    private static final long serialVersionUID = 1L;

    /**
     * Formats values with at most two decimals, for example 123.456 becomes "123.46"; used both
     * for table cells written back from the chart and for the sample data.
     */
    private static DecimalFormat df = new DecimalFormat("#.##");

    private JSplitPane splitPane = null;
    private FreeChartPanel freeChartPanel = new FreeChartPanel();
    private AerithScrollPane jsTable = new AerithScrollPane();
    private ChartTableModel tableModel = null;
    private WuluBasicJtable table = new WuluBasicJtable();
    private String[] columnNames = null;

    /**
     * Interpreted by setTopAndBottomPercent: values above 1 are a divider position in pixels,
     * values in (0,1] are a proportion, and 0 means the position is computed from the table
     * height.
     */
    private double splitRatio;
    /**
     * One Vector per curve, in the same order as freeChartNames. Each point is itself a Vector
     * whose element 0 is the value; element 1, when present, is a timestamp string that
     * initColumnNames reads.
     */
    private ArrayList<Vector<Vector>> dataList;
    private String[] freeChartNames = null;

    private int interval = 15;// 坐标轴更新间隔，默认是15
    private int pointCount = 0;// 曲线点数量
    /**
     * Pending edits from the vertical table, keyed by curve name and then by table column index;
     * column 1 is point 0.
     */
    private Hashtable<String, Hashtable<Integer, Double>> changeValue = new Hashtable<String, Hashtable<Integer, Double>>();
    /**
     * Pending edits from the horizontal table, keyed by curve name (the column header) and then by
     * zero-based point index.
     */
    private Hashtable<String, Hashtable<Integer, Double>> changeValue_H = new Hashtable<String, Hashtable<Integer, Double>>();

    /**
     * Maps each curve name to its series index in the chart dataset. It is filled only in the
     * curve-and-table view, and press and press_VK_ENTER_H depend on it.
     */
    private Hashtable<String, Integer> surfaceNameAndIndexMap = new Hashtable<String, Integer>();
    private Vector<TableChartObject> data = new Vector<>();

    private int height = 0;

    private VType vtype = VType.CurveAndTabelView;
    private SplitDirection splitDirectionType = SplitDirection.VERTICAL_SPLIT;
    /**
     * The JSplitPane constant matching splitDirectionType. Only the SplitDirection constructor
     * changes it, so every other constructor lays out vertically.
     */
    private int splitDirection = JSplitPane.VERTICAL_SPLIT;

    // 表格中按下回车，将修改的数据同步到曲线中
    private KeyAdapter enterKey = new KeyAdapter() {
        @Override
        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() != KeyEvent.VK_ENTER) {
                return;
            }
            // The flush path follows the layout because each layout records edits in its own map
            // with its own key scheme.
            if (splitDirectionType == SplitDirection.VERTICAL_SPLIT) {
                press_VK_ENTER();
            } else {
                press_VK_ENTER_H();
            }
        }
    };

    /**
     * 构造方法
     *
     * @param splitRatio
     * @param freeChartNames
     * @param dataList
     * @param vtype
     */
    public WuluChartAndTablePanel(double splitRatio, String[] freeChartNames, ArrayList<Vector<Vector>> dataList, VType vtype) {
        this.splitRatio = splitRatio;
        this.freeChartNames = freeChartNames;
        this.dataList = dataList;
        // A null view type keeps the default CurveAndTabelView.
        if (vtype != null) {// 如果为空就不变
            this.vtype = vtype;
        }
        dealUIDecideByType();
        requestCurveFocus();
        freeChartPanel.getCurvePanel().remove(freeChartPanel.getCurvePanel().getMsgPanel());//移除放大提示框
    }

    /**
     * 构造方法
     *
     * @param splitRatio
     * @param freeChartNames
     * @param dataList
     * @param splitDirection
     */
    public WuluChartAndTablePanel(double splitRatio, String[] freeChartNames, ArrayList<Vector<Vector>> dataList,
                                  SplitDirection splitDirection) {
        this.splitRatio = splitRatio;
        this.freeChartNames = freeChartNames;
        this.dataList = dataList;
        this.splitDirectionType = splitDirection;
        // Both fields are set before dealUIDecideByType, because initUIVertical reads
        // splitDirection and the table builders read splitDirectionType.
        if (splitDirectionType == SplitDirection.VERTICAL_SPLIT) {
            this.splitDirection = JSplitPane.VERTICAL_SPLIT;
        } else {
            this.splitDirection = JSplitPane.HORIZONTAL_SPLIT;
        }
        dealUIDecideByType();
        requestCurveFocus();
        freeChartPanel.getCurvePanel().remove(freeChartPanel.getCurvePanel().getMsgPanel());//移除放大提示框
    }

    /**
     * 构造方法
     *
     * @param splitRatio
     * @param freeChartNames
     * @param dataList
     */
    public WuluChartAndTablePanel(double splitRatio, String[] freeChartNames, ArrayList<Vector<Vector>> dataList) {
        this.splitRatio = splitRatio;
        this.freeChartNames = freeChartNames;
        this.dataList = dataList;
        dealUIDecideByType();
        freeChartPanel.getCurvePanel().remove(freeChartPanel.getCurvePanel().getMsgPanel());//移除放大提示框
        requestCurveFocus();
    }

    /**
     * 构造函数
     *
     * @param splitRatio
     * @param freeChartNames
     * @param dataList
     * @param bg
     */
    public WuluChartAndTablePanel(double splitRatio, String[] freeChartNames, ArrayList<Vector<Vector>> dataList, int bg) {
        // The chart panel is replaced before dealUIDecideByType runs, so the layout and the data
        // go into this new panel rather than the default one. Unlike the other constructors, this
        // one does not request chart focus.
        freeChartPanel = new FreeChartPanel(bg);
        this.splitRatio = splitRatio;
        this.freeChartNames = freeChartNames;
        this.dataList = dataList;
        dealUIDecideByType();
        freeChartPanel.getCurvePanel().remove(freeChartPanel.getCurvePanel().getMsgPanel());//移除放大提示框
    }

    /**
     * 处理视图类型
     */
    private void dealUIDecideByType() {
        // init runs before any component is added, so the chart and table are already filled when
        // they enter the layout.
        init();
        // 只显示曲线
        if (vtype == VType.OnlyCurveView) {
            setLayout(new BorderLayout());
            add(freeChartPanel);
            // 只显示表格
        } else if (vtype == VType.OnlyTableView) {
            setLayout(new BorderLayout());
            add(jsTable);
            // 竖向或横向显示
        } else {
            // Used for both split directions; the orientation comes from splitDirection, not from
            // this method.
            initUIVertical();

        }

    }

    /**
     * 竖版的界面
     */
    private void initUIVertical() {
        // Only the split layout links the chart panel back to this panel; the single-view layouts
        // do not.
        freeChartPanel.setSurfaceAndTablePanel(this);
        splitPane = new JSplitPane(splitDirection, freeChartPanel, jsTable);
        // Called while the split pane is not yet on screen. A proportional location set now may
        // not take effect, which is why setTopAndBottomPercent also reapplies it on every resize.
        setTopAndBottomPercent();
        splitPane.setDividerSize(10);
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(true);
        setLayout(new BorderLayout());
        add(splitPane);
    }

    /**
     * 更新数据
     *
     * @param freeChartNames
     * @param dataList
     */
    public void updateData(String[] freeChartNames, ArrayList<Vector<Vector>> dataList) {
        // Re-runs init on the existing layout, so the view type and split direction stay as
        // constructed. In the vertical layout this also replaces the table object.
        this.freeChartNames = freeChartNames;
        this.dataList = dataList;
        init();
    }

    private void initAllData() {
        TableChartObject dataObject = null;
        // Pairs names and series by position; checkInputData has already ensured both have the
        // same length before this runs.
        int size = freeChartNames.length;
        data.clear();
        for (int i = 0; i < size; i++) {
            dataObject = new TableChartObject();
            dataObject.setName(freeChartNames[i]);
            dataObject.setData(dataList.get(i));
            data.add(dataObject);
        }

    }

    /**
     * 初始化数据
     */
    private void init() {
        // Clears the chart first, so when the input check fails and init returns early, the chart
        // is left empty rather than showing stale curves.
        freeChartPanel.buildchart(new String[0], new ArrayList());

        // Must come before initSurfacePanel and initColumnNames, because it sets pointCount and
        // interval, which both of them read.
        if (!checkInputData()) {
            return;
        }

        if (vtype == VType.OnlyCurveView || vtype == VType.CurveAndTabelView) {
            initSurfacePanel();

            if (vtype == VType.CurveAndTabelView) {
                getNameAndIndexMap();
            }

        }

        if (vtype == VType.OnlyTableView || vtype == VType.CurveAndTabelView) {
            initColumnNames();
        }

        // 获取所有表格需要的数据！
        initAllData();

        // 显示数据
        initData(data.toArray(new TableChartObject[0]));

        // The curve-only view fills no table, so there is no first column to adjust.
        if (vtype == VType.OnlyCurveView) {
            return;
        }
        // 调整第一列宽度
        int width = getColumnWidth(0, table);
        TableColumnModel columnModel = table.getColumnModel();
        if (splitDirectionType == SplitDirection.VERTICAL_SPLIT) {
            columnModel.getColumn(0).setMinWidth(width);
            columnModel.getColumn(0).setMaxWidth(width);
        } else {
            columnModel.getColumn(0).setMinWidth(70);
            columnModel.getColumn(0).setMaxWidth(70);
        }
        table.lockColumn(0);
    }

    /**
     * 初始化数据
     *
     * @param dataObjects
     */
    private void initData(TableChartObject[] dataObjects) {
        // Splits the objects into parallel name and data lists for the chart. The table builders
        // read the objects directly.
        int size = dataObjects.length;
        String[] names = new String[size];
        ArrayList seriesData = new ArrayList();
        for (int i = 0; i < size; i++) {
            names[i] = dataObjects[i].getName();
            seriesData.add(dataObjects[i].getData());
        }

        if (vtype != VType.OnlyTableView) {
            freeChartPanel.buildchart(names, seriesData);
            // Registers this panel so that saves made in the chart reach save_ActionPerformed.
            freeChartPanel.getCurvePanel().getCurveChartPanel().addSaveListener(this);
        }

        if (vtype != VType.OnlyCurveView) {
            if (splitDirectionType == SplitDirection.VERTICAL_SPLIT) {
                initSplitUIVertical(dataObjects);
            } else {
                initSplitUIHorizontal(dataObjects);
            }
        }

    }

    /**
     * 水平分割
     *
     * @param dataObjects
     */
    private void initSplitUIHorizontal(TableChartObject[] dataObjects) {
        int size = dataObjects.length;
        // Column 0 is the time column and each curve gets one column after it; for example, 3
        // curves give 4 columns.
        String[] newColumnName = new String[size + 1];
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                newColumnName[i] = "时间";
            }
            newColumnName[i + 1] = dataObjects[i].getName();
        }

        // The row count is the point count of the first curve, so 96 points give 96 rows. The
        // other curves are read at the same row indices.
        size = dataObjects[0].getData().size();
        tableModel = new ChartTableModel(newColumnName, size);
        tableModel.setSurfaceAndTablePanel(this);
        table.setModel(tableModel);
        table.removeKeyListener(enterKey);
        table.addKeyListener(enterKey);
        jsTable.getViewport().removeAll();
        // 调整宽度
        TableColumnModel columnModel = table.getColumnModel();
        int columnCount = tableModel.getColumnCount();
        // With more than 15 columns, every curve column is fixed at 100 pixels; the time column is
        // left as init sets it.
        if (columnCount > 15) {
            for (int i = 1; i < tableModel.getColumnCount(); i++) {
                columnModel.getColumn(i).setMaxWidth(100);
                columnModel.getColumn(i).setMinWidth(100);
            }
        }

        jsTable.getViewport().add(table);
        // The table is filled before the model listener is attached, so these initial writes are
        // not recorded as pending edits.
        for (int row = 0; row < tableModel.getRowCount(); row++) {
            // Row labels reuse the time headers built by initColumnNames, skipping its index-0
            // title. This assumes that array was filled for the same point count.
            tableModel.setValueAt(columnNames[row + 1], row, 0);
            for (int column = 0; column < tableModel.getColumnCount() - 1; column++) {
                tableModel.setValueAt(dataObjects[column].getData().get(row).get(0), row, column + 1);
            }
        }

        // A new model is created on each call, so listeners from an earlier fill do not carry
        // over.
        tableModel.addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {

                tableChange_H(e);

            }
        });

    }

    /**
     * 竖向排列
     *
     * @param dataObjects
     */
    private void initSplitUIVertical(TableChartObject[] dataObjects) {
        int size = dataObjects.length;
        // One row per curve. The columns come from columnNames: a title column followed by one
        // column per time point, for example 97 columns for 96 points.
        tableModel = new ChartTableModel(columnNames, size);
        tableModel.setSurfaceAndTablePanel(this);
        // A new table is created on each call, so references taken from getTable before an
        // updateData no longer point to the displayed table.
        table = new WuluBasicJtable() {

            @Override
            public boolean isCellEditable(int row, int column) {
                // Cells of the vertical table are reported as not editable, whatever the
                // superclass answers.
                super.isCellEditable(row, column);
                return false;
            }

        };

        table.setModel(tableModel);
        table.removeKeyListener(enterKey);
        table.addKeyListener(enterKey);
        jsTable.getViewport().removeAll();
        // 调整宽度
        TableColumnModel columnModel = table.getColumnModel();
        int columnCount = tableModel.getColumnCount();
        // 96 points give 97 columns, which passes this limit. Auto-resize is turned off and each
        // time column gets 100 pixels, so the table scrolls sideways instead of squeezing the
        // columns.
        if (columnCount > 15) {
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            for (int i = 1; i < tableModel.getColumnCount(); i++) {
                columnModel.getColumn(i).setMaxWidth(100);
                columnModel.getColumn(i).setMinWidth(100);
            }
        }

        jsTable.getViewport().add(table);
        for (int row = 0; row < tableModel.getRowCount(); row++) {
            tableModel.setValueAt(dataObjects[row].getName(), row, 0);
            for (int column = 0; column < tableModel.getColumnCount() - 1; column++) {
                // Point column of the data goes to table column column + 1, because column 0 holds
                // the curve name.
                tableModel.setValueAt(dataObjects[row].getData().get(column).get(0), row, column + 1);
            }
        }

        // Attached after the fill loop, so only later cell writes reach tableChange.
        tableModel.addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {

                tableChange(e);

            }
        });

    }


    /**
     * 获取列宽
     *
     * @param col
     * @param myTable
     * @return
     */
    public int getColumnWidth(int col, JTable myTable) {
        // Returns the widest preferred width among the header and all cells of the column, plus
        // the horizontal intercell spacing. For example, a header of 80 pixels, a widest cell of
        // 95 and a spacing of 1 give 96.
        int rowCount = myTable.getRowCount();
        Enumeration columns = myTable.getColumnModel().getColumns();
        // The header measured is the first column's; init calls this method with col 0.
        TableColumn column = (TableColumn) columns.nextElement();
        int width = (int) (myTable.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(myTable,
                column.getIdentifier(), false, false, -1, col).getPreferredSize().getWidth());
        for (int row = 0; row < rowCount; row++) {
            int preferredWidth = (int) myTable.getCellRenderer(row, col).getTableCellRendererComponent(myTable,
                    myTable.getValueAt(row, col), false, false, row, col).getPreferredSize().getWidth();
            width = Math.max(width, preferredWidth);
        }
        return myTable.getIntercellSpacing().width + width;
    }

    /**
     * 表格发生改变事件
     *
     * @param e
     */
    private void tableChange_H(TableModelEvent e) {
        int col = e.getColumn();
        // TableModelEvent uses -1 (ALL_COLUMNS) for whole-row or structure changes, which do not
        // map to a single cell, so nothing is recorded for them.
        if (col == -1) {
            System.out.println(col);
            return;
        }
        int row = e.getFirstRow();
        String surfaceName = tableModel.getColumnName(col);
        // Only the event's first row is used. parseDouble throws if the cell text is not numeric.
        String value = (String) tableModel.getValueAt(row, col);
        // Horizontal edits are keyed by series name (the column header) and then by point index.
        // The point is found from the row's time label, so a header sort cannot move the edit.
        int point = Arrays.asList(columnNames).indexOf(tableModel.getValueAt(row, 0)) - 1;
        Hashtable<Integer, Double> valueTable = changeValue_H.get(surfaceName);
        if (valueTable == null) {
            valueTable = new Hashtable<Integer, Double>();
            changeValue_H.put(surfaceName, valueTable);
        }
        // A later edit of the same point overwrites the earlier one, so only the last value is
        // flushed on Enter.
        valueTable.put(point, Double.parseDouble(value));
    }

    /**
     * 表格发生改变事件
     *
     * @param e
     */
    private void tableChange(TableModelEvent e) {
        int col = e.getColumn();
        if (col == -1) {
            System.out.println(col);
            return;
        }
        int row = e.getFirstRow();
        String columnName = tableModel.getColumnName(col);
        String serialTime = columnName + ":00";
        // The row's curve name in column 0 is the outer key, so edits are grouped per curve.
        String surfaceName = (String) tableModel.getValueAt(row, 0);
        Integer seriesIndex = surfaceNameAndIndexMap.get(surfaceName);
        String value = (String) tableModel.getValueAt(row, col);
        Hashtable<Integer, Double> valueTable = changeValue.get(surfaceName);
        if (valueTable == null) {
            valueTable = new Hashtable<Integer, Double>();
            changeValue.put(surfaceName, valueTable);
        }
        // Stores the table column, not the point index; press converts it by subtracting 1. For
        // example, an edit in the "00:15" column (column 1) becomes point 0.
        valueTable.put(col, Double.parseDouble(value));
    }

    /**
     * 初始化曲线面板的时间轴
     */
    private void initSurfacePanel() {
        // The axis runs from midnight today to 01:01 tomorrow, local time, using the Date setters.
        // This span covers a full day of labels, including the final "00:00" point.
        Date start = new Date();
        start.setHours(0);
        start.setMinutes(0);
        start.setSeconds(0);
        Date end = new Date(new Date().getTime() + 24 * 60 * 60 * 1000);
        end.setHours(1);
        end.setMinutes(1);
        end.setSeconds(0);
        freeChartPanel.setSettimeperioddomainaxisrange(true);
        freeChartPanel.setTimeperioddomainaxisupper(end);
        freeChartPanel.setTimeperioddomainaxislower(start);
        freeChartPanel.setCustomsetRegularTimePeriod(true);
        freeChartPanel.setRegulartimeperiod(new Minute());
        freeChartPanel.setTimeperioddomainaxisflexible(false);
        // An interval of 0 means the point count was neither 96 nor 288. In that case no fixed
        // tick spacing is set and the axis is left flexible.
        if (interval != 0) {
            freeChartPanel.setTimeperiodinterval(interval);// 按点数设定的时间间隔（分钟）
        } else {
            freeChartPanel.setTimeperioddomainaxisflexible(true);
        }

    }

    /**
     * 按下回车事件
     */
    public void press_VK_ENTER_H() {
        // Builds one ModifyInfo per pending horizontal edit, applies them all to the chart, then
        // clears the map so the same edits are not applied again.
        if (changeValue_H.size() == 0) {
            return;
        }
        Iterator<String> it = changeValue_H.keySet().iterator();
        Vector<ModifyInfo> modifyList = new Vector<ModifyInfo>();
        while (it.hasNext()) {
            String keyName = it.next();
            Hashtable<Integer, Double> valueMap = changeValue_H.get(keyName);
            Iterator<Integer> valueIterator = valueMap.keySet().iterator();
            while (valueIterator.hasNext()) {
                Integer point = valueIterator.next();
                double value = valueMap.get(point);
                // The time is the point's label, for example "00:15".
                String time = columnNames[point + 1];
                // Unboxing throws if the name is missing from surfaceNameAndIndexMap, which is
                // built only in the curve-and-table view.
                int seriesIndex = surfaceNameAndIndexMap.get(keyName);
                ModifyInfo modifyInfo = new ModifyInfo(keyName, seriesIndex, point, time, value);
                modifyList.add(modifyInfo);
            }
        }
        updateSurfaceData(modifyList);
        changeValue_H.clear();
    }

    /**
     * 按下回车事件
     */
    private void press_VK_ENTER() {
        press();
    }

    /**
     * 按下回车事件
     */
    public void press() {
        // Same flow as press_VK_ENTER_H for the vertical table. Here the time is the column
        // header, and the point index is the column minus 1.
        if (changeValue.size() == 0) {
            return;
        }
        Iterator<String> it = changeValue.keySet().iterator();
        Vector<ModifyInfo> modifyList = new Vector<ModifyInfo>();
        while (it.hasNext()) {
            String keyName = it.next();
            Hashtable<Integer, Double> valueMap = changeValue.get(keyName);
            Iterator<Integer> valueIterator = valueMap.keySet().iterator();
            while (valueIterator.hasNext()) {
                Integer col = valueIterator.next();
                double value = valueMap.get(col);
                String time = tableModel.getColumnName(col);
                int seriesIndex = surfaceNameAndIndexMap.get(keyName);
                ModifyInfo modifyInfo = new ModifyInfo(keyName, seriesIndex, col - 1, time, value);
                modifyList.add(modifyInfo);
            }
        }
        updateSurfaceData(modifyList);
        changeValue.clear();
    }

    /**
     * 更新对应的面板的数据
     *
     * @param modifyList
     */
    private void updateSurfaceData(Vector<ModifyInfo> modifyList) {
        // Each ModifyInfo names a series by index and an item by position within that series.
        // TimeSeries.update then replaces that item's value, and the chart redraws through the
        // dataset's change events.
        XYPlot plot = freeChartPanel.getChartXYPlot();
        TimeSeriesCollection dataset = (TimeSeriesCollection) plot.getDataset();
        for (ModifyInfo modifyInfo : modifyList) {
            TimeSeries tsc = dataset.getSeries(modifyInfo.getSeriesIndex());
            tsc.update(modifyInfo.getIndex(), modifyInfo.getValue());
        }
    }


    /**
     * 解析曲线名称和索引会被，方便根据名字通过index 进行更新
     */
    private void getNameAndIndexMap() {
        // Cleared first so that an updateData with fewer curves leaves no stale names. If names
        // are duplicated, the last index wins.
        surfaceNameAndIndexMap.clear();
        int length = freeChartNames.length;
        for (int i = 0; i < length; i++) {
            surfaceNameAndIndexMap.put(freeChartNames[i], i);// 通过name找到index
        }
    }

    /**
     * 检查输入参数
     *
     * @return
     */
    private boolean checkInputData() {
        // Checks run in order: data present, names present, equal counts, and a non-null first
        // series. Each failure prints a message and makes init stop.
        String message = "没有符合查询的记录！";
        if (dataList == null || dataList.size() == 0) {
            System.out.println(message);
            return false;
        }
        if (freeChartNames == null || freeChartNames.length == 0) {
            System.out.println("传入的曲线名称不能为空！");
            return false;
        }
        if (freeChartNames.length != dataList.size()) {
            System.out.println(freeChartNames.length);
            System.out.println(dataList.size());
            System.out.println("传入的曲线名称长度要和数据长度相等");
            return false;
        }
        Vector<Vector> firstSeries = dataList.get(0);
        if (firstSeries == null) {
            System.out.println(message);
            return false;
        }
        // The first series sets the point count for all curves. 96 points means 15-minute steps
        // and 288 means 5-minute steps; both cover 1440 minutes.
        pointCount = firstSeries.size();// 曲线上的点
        if (pointCount == 96) {
            interval = 15;
        } else if (pointCount == 288) {
            interval = 5;
        } else {
            // Zero marks any other count. initColumnNames then reads times from the data, and the
            // chart axis is made flexible.
            interval = 0;
        }
        return true;
    }

    private void initColumnNames() {
        // Index 0 is the title column, so the array has pointCount + 1 entries.
        columnNames = new String[pointCount + 1];
        String hour = "";
        String minutes = "";
        int totalMinute = 0;
        columnNames[0] = "曲线名称\\时间";

        if (pointCount == 96 || pointCount == 288) {
            for (int i = 0; i < pointCount; i++) {
                // Labels mark the end of each step, so the first 15-minute label is "00:15". The
                // last one, minute 1440, has hour "24", which is written as "00:00".
                totalMinute = totalMinute + interval;
                hour = String.valueOf(totalMinute / 60);
                if (hour.length() == 1) {
                    hour = "0" + hour;
                } else if ("24".equals(hour)) {
                    hour = "00";
                }

                minutes = String.valueOf(totalMinute % 60);
                if (minutes.length() == 1) {
                    minutes = "0" + minutes;
                }
                columnNames[i + 1] = hour + ":" + minutes;
            }
            return;
        }
        // For any other point count, the times come from element 1 of each point in the first
        // series. Characters 11–13 and 14–16 are taken as hour and minutes, matching a "YYYY-MM-DD
        // HH:MM..." layout. Points that are null or have no element 1 leave their label null.
        Vector<Vector> firstSeries = dataList.get(0);
        Vector<String> point = null;
        for (int i = 0; i < pointCount; i++) {
            point = firstSeries.get(i);
            if (point == null) {
                continue;
            }
            int size = point.size();
            if (size > 1) {
                String time = point.get(1);
                hour = time.substring(11, 13);
                minutes = time.substring(14, 16);
                columnNames[i + 1] = hour + ":" + minutes;
            }
        }
    }

    public void setRepeterData() {

        // Fills three curves with 96 random points each, formatted as strings. Only the fields are
        // set; nothing is redrawn until updateData or init runs again.
        String[] names = new String[] {"电力分类1", "电力分类2", "电力分类3"};
        Vector v_data = new Vector();
        Vector v_data1 = new Vector();
        Vector v_data2 = new Vector();

        for (int i = 0; i < 96; i++) {
            Vector value = new Vector();

            value.add(df.format(Math.random() * 200));
            v_data.add(value);
            value = new Vector();
            value.add(df.format(Math.random() * 100));
            v_data1.add(value);
            value = new Vector();
            value.add(df.format(Math.random() * 300));
            v_data2.add(value);

        }

        ArrayList seriesData = new ArrayList();
        seriesData.add(v_data);
        seriesData.add(v_data1);
        seriesData.add(v_data2);

        this.freeChartNames = names;
        this.dataList = seriesData;
    }

    public void setSplitRatio(double splitRatio) {
        this.splitRatio = splitRatio;
        setTopAndBottomPercent();
    }

    /**
     * Does nothing before a split pane exists. A ratio above 1 is used as a pixel position, a
     * ratio in (0,1] as a proportion, and 0 either puts a horizontal divider at the left edge or
     * calls initHeightSize. JSplitPane rejects proportions below 0.
     */
    public void setTopAndBottomPercent() {
        if (splitPane == null) {
            return;
        }
        if (splitRatio != 0) {
            if (splitRatio > 1) {
                splitPane.setDividerLocation((int) splitRatio);
            } else {
                splitPane.setDividerLocation(splitRatio);
            }
        } else {
            if (splitDirectionType == SplitDirection.HORIZONTAL_SPLIT) {
                splitPane.setDividerLocation(splitRatio);
            } else {
                initHeightSize();
            }
        }
        // Reapplies the rule on every resize, because a proportional location set before the pane
        // is shown does not take effect. On resize, a ratio of 0 always uses initHeightSize,
        // whatever the direction.
        splitPane.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                if (splitRatio != 0) {
                    if (splitRatio > 1) {
                        splitPane.setDividerLocation((int) splitRatio);
                    } else {
                        splitPane.setDividerLocation(splitRatio);
                    }
                } else {
                    initHeightSize();
                }
            }
        });
    }

    private void initHeightSize() {

        // For example, a panel of 600, a table of 200 and three rows of 20 give a divider at 600 -
        // 200 - 60 - 5 = 335. At most four rows are counted. Outside the combined view, the
        // divider goes to the full panel height.
        height = this.getHeight();
        if (vtype == VType.CurveAndTabelView) {
            int tableHeight = table.getHeight();
            int rowCount = table.getRowCount();
            if (rowCount > 4) {
                rowCount = 4;
            }
            int rowHeight = rowCount * table.getRowHeight();
            height = height - tableHeight - rowHeight - 5;
        }
        splitPane.setDividerLocation(height);
    }

    /**
     * 保存事件的处理
     */
    @Override
    public void save_ActionPerformed(SaveEvent event) {
        // Only the combined view has both a chart and a table, so saves are ignored in every other
        // view.
        if (vtype != VType.CurveAndTabelView) {
            return;
        }
        Vector<ModifyInfo> modifyInfos = event.getVModifyInfo();
        if (splitDirectionType == SplitDirection.VERTICAL_SPLIT) {
            synchroTable(modifyInfos);
        } else {
            synchroTable_H(modifyInfos);
        }

    }

    /**
     * 同步表格中的事件
     *
     * @param modifyInfos
     */
    public void synchroTable_H(Vector<ModifyInfo> modifyInfos) {
        if (modifyInfos.size() == 0) {
            return;
        }
        for (ModifyInfo modify : modifyInfos) {
            String time = modify.getSTime();
            // Cuts at the last colon, so "00:15:00" becomes "00:15" and can match the row labels.
            time = time.substring(0, time.lastIndexOf(":"));
            String value = df.format(modify.getValue());
            String name = modify.getKey();
            int column = tableModel.getColumnIndex(name);
            int rowCount = table.getRowCount();

            int row = 0;
            // If no row label matches, row stays 0, so the value is written into the first row.
            for (int i = 0; i < rowCount; i++) {
                String titleName = (String) tableModel.getValueAt(i, 0);
                if (titleName.equals(time)) {
                    row = i;
                    break;
                }
            }
            tableModel.setValueAt(value, row, column);

        }
        // Clearing drops anything the model listener recorded while these cells were written, so
        // values coming from the chart are not replayed to it on the next Enter.
        changeValue_H.clear();
    }

    /**
     * 同步表格中的事件
     *
     * @param modifyInfos
     */
    public void synchroTable(Vector<ModifyInfo> modifyInfos) {
        if (modifyInfos.size() == 0) {
            return;
        }
        for (ModifyInfo modify : modifyInfos) {
            String time = modify.getSTime();
            time = time.substring(0, time.lastIndexOf(":"));
            String value = df.format(modify.getValue());
            // The column is looked up by header text. It depends on the labels from initColumnNames
            // matching the chart's time formatting.
            int column = tableModel.getColumnIndex(time);
            String name = modify.getKey();
            int rowCount = table.getRowCount();
            int row = 0;
            for (int i = 0; i < rowCount; i++) {
                // Rows are matched by the curve name in the title column. If no name matches, row
                // stays 0.
                String titleName = (String) tableModel.getValueAt(i, "曲线名称\\时间");
                if (titleName.equals(name)) {
                    row = i;
                    break;
                }
            }
            tableModel.setValueAt(value, row, column);
        }
        changeValue.clear();
    }

    public WuluBasicJtable getTable() {
        return table;
    }

    public void setTable(WuluBasicJtable table) {
        // Only replaces the field; the new table is not placed in the scroll pane and gets no
        // model from this method.
        this.table = table;
    }

    public WuluTableModel getTableModel() {
        return tableModel;
    }

    public Hashtable<String, Hashtable<Integer, Double>> getChangeValue() {
        // Returns the live map of pending vertical edits, not a copy.
        return changeValue;
    }

    public FreeChartPanel getFreeChartPanel() {
        return freeChartPanel;
    }

    public AerithScrollPane getJsTable() {
        return jsTable;
    }

    public VType getVtype() {
        return vtype;
    }

    // 让曲线面板获取焦点
    private void requestCurveFocus() {
        // Gives keyboard focus to the chart panel when the component is built.
        freeChartPanel.getCurvePanel().getCurveChartPanel().requestFocus();
    }

    public static void main(String[] args) {

        TableChartFrame frame = new TableChartFrame(0.6);
        frame.initData();
        frame.init();
    }

    public SplitDirection getSplitDirectionType() {
        return splitDirectionType;
    }

}
