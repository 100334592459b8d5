/*
 * Turns DefaultTableModel into an editable grid whose column identifiers are WuluTableColumn
 * objects carrying editability, a class, a default value, a database index and an optional
 * getrow() row-number expression. Cell writes are converted to the column's class, inserted rows
 * receive column defaults, and every change event refreshes row-number columns. After
 * setModelToInitialStatus, each loaded row carries two trailing cells, a row id and a modified
 * flag, which mark it as a database record. Edits set that flag, originalBuffer keeps snapshots,
 * and removed records are kept in deleteBuffer. filter() evaluates a SQL-like expression per row
 * and parks rejected rows in filterBuffer until the next filter call.
 */
package component.table.basic;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * A row is a Vector of cells in column order; database records hold two extra cells past the last
 * column, so code reading by column index never sees them, and getColumnCount stays the number of
 * identifiers.
 */
public class WuluTableModel extends DefaultTableModel{

	private static final long serialVersionUID = -6534605295931244025L;

	public WuluTableModel() {
		// No column exists yet, so the editable flag reaches none; columns added later keep
		// whatever state createTableColumn gives them.
		this(true);
	}

	/**
	 * 生成一个空的指定行和列的表模型。
	 */
	public WuluTableModel(int rowCount, int columnCount) {
		// The identifier vector holds columnCount nulls; packColumns replaces each with a
		// WuluTableColumn named by getColumnName, which falls back to letter names for a null
		// identifier, so new WuluTableModel(3, 2) has columns A and B and three empty rows.
		this(newVector(columnCount), rowCount);
	}

	/**
	 * 生成一个空的指定初始列和指定行数的表模型。
	 */
	public WuluTableModel(Object[] columnNames, int rowCount) {
		super(columnNames, rowCount);
		initialize();
	}

	/**
	 * 生成一个空的指定初始列和指定行数的表模型。
	 */
	public WuluTableModel(Vector columnNames, int rowCount) {
		super(columnNames, rowCount);
		initialize();
	}

	/**
	 * 生成一个指定数据和列名称的数据表模型。
	 */
	public WuluTableModel(Object[][] data, Object[] columnIdentifiers) {
		this(data, columnIdentifiers, true);
	}

	/**
	 * 生成一个指定数据和列名称的数据表模型。
	 */
	public WuluTableModel(Vector data, Vector columnIdentifiers) {
		this(data, columnIdentifiers, true);
	}

	public WuluTableModel(boolean isEditable) {
		setAllEditableColumn(isEditable);
		initialize();
	}

	/**
	 * 生成一个指定数据和列名称并设置是否可编辑的数据表模型。
	 */
	public WuluTableModel(Object[][] data, Object[] columnNames,
			boolean isEditable) {
		super(data, columnNames);
		setAllEditableColumn(isEditable);
		initialize();
	}

	/**
	 * 生成一个指定数据和列名称并设置是否可编辑的数据表模型。
	 */
	public WuluTableModel(Vector data, Vector columnNames, boolean isEditable) {
		super(data, columnNames);
		setAllEditableColumn(isEditable);
		initialize();
	}

	/**
	 * 生成一个空的指定初始列的表模型。
	 */
	public WuluTableModel(Vector columnIdentifiers) {
		// Null data means no rows: setDataVector skips value conversion for it and ends with an
		// empty data vector.
		this(null, columnIdentifiers);
	}

	/**
	 * 生成一个空的指定初始列的表模型。
	 */
	public WuluTableModel(Object[] columnIdentifiers) {
		this(null, columnIdentifiers);
	}

	private void initialize() {

	}

	/**
	 * 静态方法，生成指定大小的Vector
	 */
	private static Vector newVector(int size) {
		// setSize pads with nulls so the vector really has size elements; the capacity argument
		// alone would leave it empty.
		Vector v = new Vector(size);
		v.setSize(size);
		return v;
	}

	/**
	 * 构建一个WuluTableColumn实例对象，子类可继承并覆盖；
	 */
	protected WuluTableColumn createTableColumn(String columnName,
			String headValue, int modelIndex, int dbIndex) {
		// packColumns and addColumn both build their columns here, so a subclass overriding this
		// method changes every column the model creates.
		WuluTableColumn tableColumn = new WuluTableColumn();
		tableColumn.setIdentifier(columnName);
		tableColumn.setHeaderValue(headValue);
		tableColumn.setModelIndex(modelIndex);
		tableColumn.setDbIndex(dbIndex);
		return tableColumn;
	}

	/**
	 * Counts existing columns whose isDBColumn is true, and that count becomes the next column's
	 * database index: with A and C true and B false, a new column receives 2.
	 */
	private int getDefaultDbIndex() {
		int dbIndex = 0;
		for (int col = 0; col < getColumnCount(); col++) {
			WuluTableColumn column = getColumnIdentifier(col);
			// 该字段对应数据表中的一个数据列
			if (column != null && column.isDBColumn()) {
				dbIndex++;
			}
		}
		return dbIndex;
	}

	/**
	 * 增加一列
	 * 
	 * @param columnName
	 *            列标识
	 * @return 列对象
	 */
	public WuluTableColumn addColumn(String columnName) {
		return addColumn(columnName, columnName);
	}

	/**
	 * 增加一列，并指定头部标题
	 */
	public WuluTableColumn addColumn(String columnName, String headValue) {
		// The model index defaults to the current column count, which is the position the new
		// column takes at the end.
		return addColumn(columnName, headValue, getColumnCount());
	}

	/**
	 * 增加一列，并指定头部标题和模型索引
	 */
	public WuluTableColumn addColumn(String columnName, String headValue,
			int modelIndex) {
		// Without an explicit index, the column is treated as the next database column, as counted
		// by getDefaultDbIndex.
		return addColumn(columnName, headValue, modelIndex, getDefaultDbIndex());
	}

	/**
	 * 增加一列，并指定头部标题、模型索引、数据对应索引，如果是虚拟字段，dbIndex为-1
	 */
	public WuluTableColumn addColumn(String columnName, String headValue,
			int modelIndex, int dbIndex) {
		// Errors here are reported by a modal dialog and a null return rather than an exception,
		// so callers must check the result before using it.
		if (columnName == null) {
			JOptionPane.showMessageDialog(null, "不允许设置空列！", "错误",
					JOptionPane.ERROR_MESSAGE);
			return null;
		}
		// 查找是否已经存在相同列，
		if (findColumn(columnName) >= 0) {
			JOptionPane.showMessageDialog(null, "不允许设置重复的列！", "错误",
					JOptionPane.ERROR_MESSAGE);
			return null;
		}
		WuluTableColumn tableColumn = createTableColumn(columnName, headValue,
				modelIndex, dbIndex);
		// A WuluTableColumn is not a String, so this resolves to the inherited addColumn(Object),
		// which appends it as the identifier, pads every row and fires a structure change.
		addColumn(tableColumn);
		return tableColumn;
	}

	/**
	 * 覆盖该方法，来重新计算dbIndex
	 */
	@SuppressWarnings("unchecked")
	public void fireTableStructureChanged() {
		// Wrapping runs before the superclass notifies listeners, so a JTable rebuilding its
		// columns already sees WuluTableColumn identifiers; raw names added through inherited
		// methods are converted here.
		packColumns(columnIdentifiers);
		super.fireTableStructureChanged();
	}

	/**
	 * 覆盖该方法，为新增行设置列默认值
	 */
	public void fireTableRowsInserted(int firstRow, int lastRow) {
		// Listeners get the insert event first, while the new cells are still null; the defaults
		// are then written straight into the rows without another event.
		super.fireTableRowsInserted(firstRow, lastRow);
		setColumnDefaultValue(firstRow, lastRow);
	}

	/**
	 * 重写该方法，列算出虚拟字段的值
	 */
	public void fireTableChanged(TableModelEvent e) {
		// Row-number columns are rewritten after listeners have been notified of this event;
		// because the rewrite fires nothing, there is no recursion.
		super.fireTableChanged(e);
		refreshColumnExpressionValue(e);
	}

	/**
	 * 取出某列的类类型 getColumnClass
	 */
	@SuppressWarnings("unchecked")
	public Class getColumnClass(int columnIndex) {
		// The first non-null cell decides the class, ahead of the column's declared class. If row
		// 0 holds Integer 3, the column counts as Integer and setValueAt turns "7" into 7. Only
		// for an all-null column are the declared class and then Object used.
		for (int row = 0; row < getRowCount(); row++) {
			Object object = getValueAt(row, columnIndex);
			if (object != null)
				return object.getClass();
		}
		Object column = getColumnIdentifier(columnIndex);
		// 如果 identifier 是 WuluTableColumn类型
		if (column instanceof WuluTableColumn) {
			Class columnClass = ((WuluTableColumn) column).getColumnClass();
			if (columnClass != null) {
				return columnClass;
			} else {
				return super.getColumnClass(columnIndex);
			}
		} else {
			return super.getColumnClass(columnIndex);
		}
	}

	/**
	 * 某列是否可修改 isCellEditable
	 */
	public boolean isCellEditable(int row, int column) {
		// Editability is per column, so every row of a column answers the same; a bad column index
		// throws IllegalArgumentException.
		return getColumnIdentifier(column).isEditable();
	}

	/**
	 * 设置某列是否可修改
	 * 
	 * @param column
	 *            列标识
	 * @param isEditable
	 *            是否可编辑
	 */
	public void setColumnEditable(String column, boolean isEditable) {
		WuluTableColumn tableColumn = getColumnIdentifier(column);
		// An unknown column name is ignored silently.
		if (tableColumn != null) {
			getColumnIdentifier(column).setEditable(isEditable);
		}
	}

	/**
	 * 设置某列是否可修改
	 * 
	 * @param column
	 *            列索引
	 * @param isEditable
	 *            是否可编辑
	 */
	public void setColumnEditable(int column, boolean isEditable) {
		// An out-of-range index is ignored, unlike getColumnIdentifier(int), which would throw.
		if (column >= 0 && column < getColumnCount())
			getColumnIdentifier(column).setEditable(isEditable);
	}

	/**
	 * 设置所有列编辑标识
	 * 
	 * @param isEditable
	 *            是否可编辑
	 */
	public void setAllEditableColumn(boolean isEditable) {
		// Only columns present now are changed; a column added afterwards is not affected.
		for (int column = 0; column < getColumnCount(); column++) {
			getColumnIdentifier(column).setEditable(isEditable);
		}
	}

	/**
	 * 增加一行
	 */
	public void addRow() {
		// The superclass pads the empty row to the column count, but it carries no row id or flag,
		// so isDBRecord is false for it and removing it adds nothing to deleteBuffer.
		super.addRow(new Vector());
	}

	/**
	 * 在指定位置插入一行
	 * 
	 * @param row
	 *            插入位置的行索引
	 */
	public void insertRow(int row) {
		// Only an existing position is accepted: row equal to getRowCount is refused, so this
		// cannot append, and on an empty table it does nothing.
		if (row < 0 || row >= getRowCount())
			return;
		super.insertRow(row, new Vector());
	}

	/**
	 * 返回列名称集合
	 */
	@SuppressWarnings("unchecked")
	public Vector getColumnIdentifiers() {
		// Returns the model's own vector, not a copy; changing it bypasses packColumns and fires
		// no event.
		return columnIdentifiers;
	}

	/**
	 * get a column identifier of the table
	 * 
	 * @param columnIndex
	 *            column index
	 * @return column identifier
	 * @throws IllegalArgumentException
	 *             if column index is out of the range of column count
	 */
	public WuluTableColumn getColumnIdentifier(int columnIndex) {
		if (columnIndex < 0 || columnIndex >= getColumnCount())
			throw new IllegalArgumentException("index out of bounds!!");

		// The cast assumes packColumns has wrapped this identifier; a plain name here throws
		// ClassCastException.
		return (WuluTableColumn) getColumnIdentifiers().elementAt(columnIndex);
	}

	/**
	 * get a column identifier of the table
	 * 
	 * @param columnName
	 *            column name
	 * @return column identifier, or null if no column has that name
	 */
	public WuluTableColumn getColumnIdentifier(String columnName) {
		WuluTableColumn columnIdentifier = null;
		for (int i = 0; i < columnIdentifiers.size(); i++) {
			WuluTableColumn column = (WuluTableColumn) columnIdentifiers.elementAt(i);
			// Returns the first match; every identifier and its getIdentifier value must be
			// non-null, since a null one would throw here.
			if (column.getIdentifier().toString().equals(columnName)) {
				columnIdentifier = column;
				break;
			}
		}
		return columnIdentifier;
	}

	/**
	 * Returns the name of the column at <code>column</code>. This is used
	 * to initialize the table's column header name.
	 * 
	 * @param column
	 *            the index of the column
	 * @return the name of the column
	 */
	public String getColumnName(int column) {
		// Calls can arrive while columnIdentifiers is still null; the empty vector keeps
		// super.getColumnName from failing and makes it return a letter name.
		if (columnIdentifiers == null)
			columnIdentifiers = new Vector();

		return super.getColumnName(column);
	}

	/**
	 * 保证应该 WuluTableColumn 赋值
	 */
	@SuppressWarnings("unchecked")
	private void packColumns(Vector columnIdentifiers) {
		// The database index of a wrapped column counts the database columns before it in this
		// vector, not in the model's current identifiers.
		int dbIndex = 0;
		if (columnIdentifiers != null)
			for (int i = 0; i < columnIdentifiers.size(); i++) {
				Object column = columnIdentifiers.elementAt(i);
				if (column instanceof WuluTableColumn) {
					if (((WuluTableColumn) column).isDBColumn())
						dbIndex++;
					continue;
				}

				// A null identifier takes getColumnName(i) as its name, and any other object is
				// named by its toString, with the same text used as header. For example, ["id",
				// "name"] with no database columns becomes two columns with model indexes 0 and 1
				// and database indexes 0 and 1.
				String columnName = column == null ? getColumnName(i) : column
						.toString();
				columnIdentifiers.setElementAt(createTableColumn(columnName,
						columnName, i, dbIndex++), i);
			}
	}

	/**
	 * Resets the number of rows in this <code>TableModel</code> to be the
	 * same as the Size of <code>dataVector</code>>
	 * <p>
	 */
	@SuppressWarnings("unchecked")
	public void setDataVector(Vector dataVector) {
		setDataVector(dataVector, columnIdentifiers);
	}

	/**
	 * Replaces the value in the <code>dataVector</code> instance variable
	 */
	@SuppressWarnings("unchecked")
	public void setDataVector(Vector dataVector, Vector columnIdentifiers) {
		// The passed identifier vector is wrapped in place before rows are read, so each column's
		// declared class is available for conversion below; the caller's vectors are changed, not
		// copied.
		packColumns(columnIdentifiers);
		if (dataVector != null) {
			// Each non-null cell is converted to its column's declared class, so "5" under an
			// Integer column becomes 5; every row must have at least as many cells as there are
			// identifiers.
			for (int column = 0; column < columnIdentifiers.size(); column++) {
				WuluTableColumn tableColumn = (WuluTableColumn) columnIdentifiers
						.get(column);
				Class columnClass = tableColumn.getColumnClass();
				for (int row = 0; row < dataVector.size(); row++) {
					Vector record = (Vector) dataVector.get(row);
					if (record != null) {
						record.setElementAt(convertValueClass(
								record.get(column), columnClass), column);
					}
				}
			}
		}
		// When the identifiers are the model's own, only the rows are replaced and a data-changed
		// event is enough; otherwise the superclass swaps both and fires a structure change.
		if (this.columnIdentifiers == columnIdentifiers) {
			this.dataVector = dataVector != null ? dataVector : new Vector();
			// Each row is padded or trimmed to the column count, which drops any row id and flag
			// cells, so setModelToInitialStatus must run after loading for rows to count as
			// database records again.
			this.dataVector.setSize(getRowCount());
			for (int i = 0; i < getRowCount(); i++) {
				if (this.dataVector.elementAt(i) == null)
					this.dataVector.setElementAt(new Vector(), i);
				this.dataVector.elementAt(i)
						.setSize(getColumnCount());
			}
		} else {
			// The superclass also sizes each row to the column count, with the same loss of row id
			// and flag cells.
			super.setDataVector(dataVector, columnIdentifiers);
		}
		fireTableDataChanged();
	}

	/**
	 * 将值 转换 自动 类型类型
	 */
	@SuppressWarnings("unchecked")
	protected Object convertValueClass(Object value, Class columnClass) {
		// Converts by parsing toString, and only when the value's class is not exactly the target.
		// Integer 5 under String gives "5", "true" under Boolean gives true, and a class not
		// listed returns the value unchanged. A malformed number for Integer, Double, Long or
		// BigDecimal throws NumberFormatException.
		if (value != null && columnClass != null
				&& !value.getClass().equals(columnClass)) {
			Object object = value;
			String strValue = value.toString();
			if (columnClass.equals(String.class))
				object = strValue;
			else if (columnClass.equals(Boolean.class))
				object = Boolean.valueOf(strValue);
			else if (columnClass.equals(Date.class)) {
				try {
					object = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
							.parse(strValue);
				} catch (ParseException e) {
					// A Date string that does not match yyyy-MM-dd HH:mm:ss becomes null rather
					// than failing the write.
					return null;
				}
			} else if (columnClass.equals(Integer.class))
				object = Integer.valueOf(strValue);
			else if (columnClass.equals(Float.class))
				try {
					// A malformed float keeps the original value, so the cell may hold a String
					// under a Float column.
					object = Float.valueOf(strValue);
				} catch (NumberFormatException e) {
					System.out.println("捕获异常");
				}
			else if (columnClass.equals(Double.class))
				object = Double.valueOf(strValue);
			else if (columnClass.equals(Long.class))
				object = Long.valueOf(strValue);
			else if (columnClass.equals(BigDecimal.class))
				object = new BigDecimal(strValue);
			else if (columnClass.equals(Timestamp.class))
				object = Timestamp.valueOf(strValue);
			return object;
		}
		return value;
	}

	/**
	 * get the number of columns in the model.
	 * 
	 * @return column count
	 */
	public int getColumnCount() {
		// While columnIdentifiers is null the count is 0, which avoids the superclass's size call
		// on it.
		return columnIdentifiers == null ? 0 : super.getColumnCount();
	}

	/**
	 * 为重复的列标识追加其列索引以区分
	 */
	@SuppressWarnings("unchecked")
	private void processDuplicateColumn(Vector columnIdentifiers) {
		// Renames each later column that equals an earlier one by appending its own index, so a
		// duplicate of "name" at index 3 becomes "name3"; equality is decided by WuluTableColumn's
		// equals.
		for (int i = 0; i < columnIdentifiers.size(); i++) {
			WuluTableColumn column = (WuluTableColumn) columnIdentifiers
					.elementAt(i);
			if (column != null) {
				if (i < columnIdentifiers.size() - 1) {
					for (int j = i + 1; j < columnIdentifiers.size(); j++) {
						WuluTableColumn dupColumn = (WuluTableColumn) columnIdentifiers
								.elementAt(j);
						if (column.equals(dupColumn)) {
							dupColumn.setIdentifier(dupColumn.getIdentifier()
									.toString()
									+ String.valueOf(j));
						}
					}
				}
			}
		}
	}

	/**
	 * 有传进来的 字段名称，获得 列索引
	 * 
	 * @param columnName
	 *            字段名称
	 * @return 列索引
	 */
	@SuppressWarnings("unchecked")
	public int getColumnIndex(String columnName) {
		// Returns -1 for an unknown name; the name-based getValueAt and setValueAt pass that on
		// and then throw.
		int columnIndex = -1;
		for (int i = 0; i < columnIdentifiers.size(); i++) {
			WuluTableColumn column = (WuluTableColumn) columnIdentifiers.get(i);
			if (column != null && column.getIdentifier().toString().equals(columnName)) {
				columnIndex = i;
				break;
			}
		}
		return columnIndex;
	}

	public void setValueAt(Object aValue, int row, String columnName) {
		setValueAt(aValue, row, getColumnIndex(columnName));
	}

	public void setValueAt(Object aValue, int row, int column) {
		// Converts to getColumnClass first. The superclass write then fires fireTableCellUpdated,
		// which marks a database record as modified, so even writing the same value flags the row.
		super.setValueAt(convertValueClass(aValue, getColumnClass(column)), row, column);
	}

	public Object getValueAt(int row, String columnName) {
		return super.getValueAt(row, getColumnIndex(columnName));
	}

	/**
	 * 当发生数据变化时，重新计算虚拟字段值
	 */
	@SuppressWarnings("unchecked")
	public void refreshColumnExpressionValue(TableModelEvent event) {
		// Only columns whose expression is exactly getrow() are filled, using 1-based row numbers.
		for (int col = 0; col < getColumnCount(); col++) {
			WuluTableColumn column = getColumnIdentifier(col);
			// 如果该列是行号虚拟字段
			if ("getrow()".equals(column.getExpression())) {
				for (int row = 0; row < getRowCount(); row++) {
					// Writing into the row vectors directly fires no event, so this neither
					// re-enters fireTableChanged nor marks rows modified; after filtering, the
					// numbers follow the visible order.
					Vector record = dataVector.get(row);
					record.setElementAt(new Integer(row + 1), col);
				}
			}
		}
	}

	/**
	 * 插入行后，为新行中值为null的字段设置默认值
	 */
	@SuppressWarnings("unchecked")
	private void setColumnDefaultValue(int firstRow, int lastRow) {
		// 增加一行后，为其设置默认值
		for (int col = 0; col < getColumnCount(); col++) {
			WuluTableColumn column = getColumnIdentifier(col);
			Object defaultValue = column.getDefaultValue();
			// 如果该列设有默认值
			if (defaultValue != null) {
				// The class comes from the first non-null cell in the column, so existing data
				// decides whether a String default applies: in a column already holding Integers,
				// a default of "0" is skipped, while Integer 0 is written.
				Class columnClass = getColumnClass(col);
				// 如果是String或Object型,并且该列值为null，则将默认值赋值给该列
				if (columnClass.equals(String.class)
						|| columnClass.equals(Object.class)) {
					// Only cells that are still null are filled, so values a caller passed with
					// the inserted rows are kept.
					for (int row = firstRow; row <= lastRow; row++) {
						Vector record = dataVector.get(row);
						if (record.get(col) == null) {
							record.setElementAt(defaultValue, col);
						}
					}
					// 其他类型的列，仅当默认值不是String且该列值为null时，才赋默认值
				} else if (!(defaultValue instanceof String)) {
					for (int row = firstRow; row <= lastRow; row++) {
						Vector record = dataVector.get(row);
						if (record.get(col) == null) {
							record.setElementAt(defaultValue, col);
						}
					}
				}
			}
		}
	}

	/**
	 * 将某行的数据赋值到另外一行中
	 * 
	 * @param fromRow
	 *            被复制行索引
	 * @param toRow
	 *            要赋值到的行索引
	 */
	public void copyRowData(int fromRow, int toRow) {
		// 如果该表无数据，则直接退出
		if (getRowCount() == 0)
			return;
		// 检查参数的有效性
		if (fromRow < 0 || fromRow >= getRowCount() || toRow < 0
				|| toRow >= getRowCount() || fromRow == toRow)
			return;

		// Copying through setValueAt converts each value, fires one cell update per column, and
		// marks the target row modified if it is a database record; the row id and flag cells are
		// not copied.
		for (int column = 0; column < getColumnCount(); column++) {
			this.setValueAt(this.getValueAt(fromRow, column), toRow, column);
		}
	}

	


	private boolean debug = true;
	/**
	 * The SELECT text that getTableName parses when no table name has been set.
	 */
	private String sqlSelect = null;
	/** 数据表名称 */
	protected String tableName;

	/** 任一行的编辑标识 */
	private final static Integer MODIFIED = new Integer(1);
	/**
	 * isModifiedRecord compares the flag by reference, so the flag cell must hold these exact
	 * objects, not an equal Integer.
	 */
	private final static Integer NOTMODIFIED = new Integer(0);

	/** 原始数据缓冲区 ，选择某行记录的过程即为该缓冲区赋值过程 */
	protected Vector originalBuffer = new Vector();
	/** 进行过滤时，将数据保存到该缓存中，已备恢复 */
	protected Vector filterBuffer = new Vector();
	/** 删除数据缓冲区 */
	protected Vector deleteBuffer = new Vector();

	/**
	 * 获取数据表名称。如果未设置，则分析sql获取tableName
	 */
	public String getTableName() {
		// The parsed name is cached in tableName, so a later setSqlSelect does not change it until
		// setTableName(null) clears the cache.
		if (tableName == null) {
			String sql = getSqlSelect();
			if (sql != null && !sql.trim().equals("")) {
				// The table name is the word after the first " from ", ending at the next space
				// or, failing that, a comma; "select a from t where x" gives "t". The search
				// ignores case, so " FROM " is found as well.
				int nameStart = sql.toLowerCase().indexOf(" from ") + 6;
				int nameEnd = sql.length();
				if (sql.indexOf(" ", nameStart) > 0) {
					nameEnd = sql.indexOf(" ", nameStart);
				} else if (sql.indexOf(",", nameStart) > 0) {
					nameEnd = sql.indexOf(",", nameStart);
				}
				tableName = sql.substring(nameStart, nameEnd);
			}
		}
		return tableName;
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * 设置Sql查询语句（单表查询语句)
	 * 
	 */
	public void setSqlSelect(String sqlSelect) {
		this.sqlSelect = sqlSelect;
	}

	/**
	 * 获得Sql查询语句
	 * 
	 * @return Sql语句
	 */
	public String getSqlSelect() {
		return sqlSelect;
	}

	/**
	 * 设置表模型中的数据为初始状态，即为每行补上行id并标记为未修改，并备份原始数据
	 */
	@SuppressWarnings("unchecked")
	public void setModelToInitialStatus() {
		// Appends two cells after the columns: the row's current position as its id, then
		// NOTMODIFIED. With 3 columns, a 3-cell row gains 2 nulls and then holds its id at index 3
		// and its flag at index 4. Calling this again reuses those cells and renumbers by
		// position.
		if (dataVector != null && dataVector.size() > 0) {
			for (int row = 0; row < dataVector.size(); row++) {
				Vector record = dataVector.get(row);
				int distance = getColumnCount() + 2 - record.size();
				for (int i = 0; i < distance; i++) {
					record.add(null);
				}
				record.set(record.size() - 2, new Integer(row));
				record.set(record.size() - 1, NOTMODIFIED);
			}
		}
		// 设置originalBuffer缓存
		dataClone();
		// 清空删除和过滤缓存
		deleteBuffer.clear();
		// filterBuffer is cleared without being restored, so rows hidden by an active filter leave
		// the model here.
		filterBuffer.clear();

	}

	/**
	 * Snapshots every row, including its id and flag, into originalBuffer; Vector.clone is
	 * shallow, so the snapshots are separate vectors that share the cell objects.
	 */
	@SuppressWarnings("unchecked")
	private void dataClone() {
		originalBuffer.clear();
		for (int row = 0; row < dataVector.size(); row++) {
			originalBuffer.add(dataVector.get(row).clone());
		}
	}

	/**
	 * 获得一行数据中的行id值
	 * 
	 * @param record
	 *            一行数据
	 * @return 该行的行id
	 */
	@SuppressWarnings("unchecked")
	private int getRowId(Vector record) {
		// The record must carry the trailing id cell set by setModelToInitialStatus; a row without
		// it fails the cast or reads a column cell instead.
		return ((Integer) record.get(record.size() - 2)).intValue();
	}

	/**
	 * 判断某行是否为数据库记录
	 * 
	 * @param record
	 *            一行数据
	 * @return boolean 是否为数据库记录
	 */
	@SuppressWarnings("unchecked")
	public boolean isDBRecord(Vector record) {
		// A row counts as a database record exactly when it has cells beyond the column count,
		// which the id and flag cells from setModelToInitialStatus provide.
		if (record.size() > getColumnCount())
			return true;
		else
			return false;
	}

	/**
	 * 判断某行是否已经修改
	 * 
	 * @param record
	 *            一行数据
	 * @return 如果为已修改的数据库记录，返回true; 否则返回fase
	 */
	@SuppressWarnings("unchecked")
	public boolean isModifiedRecord(Vector record) {
		if (isDBRecord(record) && (Integer) record.get(record.size() - 1) == MODIFIED)
			return true;
		else
			return false;
	}

	/**
	 * 移除某行数据
	 */
	@SuppressWarnings("unchecked")
	public void removeRow(int row) {
		// A database record is cloned into deleteBuffer before removal, keeping its row id for
		// matching against originalBuffer; rows added since loading are simply dropped.
		Vector record = getDataVector().get(row);
		// 如果是已保存过的记录选中，保留，便于数据提交时，将数据库相对应的记录进行删除。
		if (isDBRecord(record))
			deleteBuffer.add(record.clone());
		super.removeRow(row);
	}

	/**
	 * 触发 TableModel 的 fireTableCellUpdated 事件，并设置了 记录状态 为修改过的 记录
	 */
	@SuppressWarnings("unchecked")
	public void fireTableCellUpdated(int row, int column) {
		// Listeners are notified first; the flag is then set in place without a further event.
		super.fireTableCellUpdated(row, column);
		// 数据库记录标记为已修改
		Vector record = dataVector.get(row);
		if (isDBRecord(record))
			record.setElementAt(MODIFIED, record.size() - 1);
	}

	/**
	 * 返回当前缓存区中数据的最大id值
	 * 
	 * @return 最大行id
	 */
	@SuppressWarnings("unchecked")
	private int getMaxRowId() {
		// Returns the highest row id among the snapshots, or -1 when originalBuffer is empty.
		int maxRowId = -1;
		// 如同数据只有一条数据，则取出该条数据为最大id
		if (originalBuffer.size() == 1) {
			return getRowId((Vector) originalBuffer.get(0));
		}
		// 否则经对比找到最大id
		for (int row = 0; row < originalBuffer.size(); row++) {
			int rowId = getRowId((Vector) originalBuffer.get(row));
			maxRowId = Math.max(maxRowId, rowId);
		}
		return maxRowId;
	}

	/**
	 * 根据行id,在当前缓存的原始数据中，查找对应的索引值
	 * 
	 * @param rowId
	 *            行id值
	 * @return 对应当前缓存的原始数据中索引
	 */
	@SuppressWarnings("unchecked")
	private int getOriginalIndex(int rowId) {
		for (int row = 0; row < originalBuffer.size(); row++) {
			Vector record = (Vector) originalBuffer.get(row);
			if (getRowId(record) == rowId)
				return row;
		}
		// -1 when no snapshot carries this id.
		return -1;
	}

	/**
	 * 根据行id,在当前缓存的原始数据中，查找对应的记录
	 * 
	 * @param rowId
	 *            行id值
	 * @return 对应当前缓存的原始数据中的记录
	 */
	@SuppressWarnings("unchecked")
	private Vector getOriginalRecord(int rowId) {
		for (int row = 0; row < originalBuffer.size(); row++) {
			Vector record = (Vector) originalBuffer.get(row);
			if (getRowId(record) == rowId)
				return record;
		}
		// An unknown id yields an empty Vector, not null.
		return new Vector();
	}

	/**
	 * 实用方法，转换为 适合 数据库 的显示格式
	 * 
	 * @param value
	 *            要转换的值
	 * @return String 字串
	 */
	private String convertSaveData(Object value) {
		// Builds a SQL literal: null gives null, O'Neil gives 'O''Neil', 12.5 stays 12.5, and any
		// other object is quoted from its toString, so Boolean true becomes 'true'.
		StringBuffer saveValue = new StringBuffer();
		if (value == null)
			saveValue.append("null");
		else if (value instanceof String) {
			saveValue.append("'");
			// 转义单引号，避免拼接出错误的SQL
			saveValue.append(value.toString().replace("'", "''"));
			saveValue.append("'");
		} else if (value instanceof Number)
			saveValue.append(value.toString());
		else if (value instanceof Date) {
			// Dates, including Timestamp as a Date subclass, are written to the second through a
			// to_date call whose format mask matches the yyyyMMddHHmmss text, so fractions of a
			// second are lost.
			saveValue.append("to_date('");
			saveValue.append(new SimpleDateFormat("yyyyMMddHHmmss")
					.format(value));
			saveValue.append("','yyyymmddhh24miss')");
		} else {
			saveValue.append("'");
			saveValue.append(value.toString().replace("'", "''"));
			saveValue.append("'");
		}
		return saveValue.toString();
	}


	/**
	 * The expression used by filter() with no argument; setting it filters nothing until filter()
	 * is called.
	 */
	private String filterList;

	/**
	 * 获得过滤表达式
	 */
	public String getFilterList() {
		return filterList;
	}

	/**
	 * 设置过滤表达式
	 */
	public void setFilterList(String filterList) {
		this.filterList = filterList;
	}

	/**
	 * 按已经设置的表达式，对表格数据进行过滤
	 */
	public void filter() {
		filter(getFilterList());
	}

	/**
	 * 解析单个比较运算
	 * 
	 * @param record
	 *            表格模型中某一行数据
	 * @param parameter
	 *            参数列表
	 * @return 过滤结果
	 */
	@SuppressWarnings("unchecked")
	private boolean filterOperate(Vector record, String parameter) {
		// 取出运算符
		String operator;
		// Two-character operators are tested before their one-character parts, and like before >
		// and <, so age>=18 is read as >= and not as > or =; text with no operator keeps the row.
		if (parameter.indexOf("!=") >= 0) {
			operator = "!=";
		} else if (parameter.indexOf(">=") >= 0) {
			operator = ">=";
		} else if (parameter.indexOf("<=") >= 0) {
			operator = "<=";
		} else if (parameter.indexOf("like") >= 0) {
			operator = "like";
		} else if (parameter.indexOf(">") >= 0) {
			operator = ">";
		} else if (parameter.indexOf("<") >= 0) {
			operator = "<";
		} else if (parameter.indexOf("=") >= 0) {
			operator = "=";
		} else {
			return true;
		}
		// 分析过滤条件，并取出对应列值
		String[] operands = parameter.split(operator);
		// The left side names the column and the right side the literal; an unknown column name
		// gives -1, and record.get then throws.
		int columnIndex = getColumnIndex(operands[0].trim());
		String paramValue = operands[1].trim();
		Object value = record.get(columnIndex);
		// A null cell passes every condition, so rows with missing values stay visible.
		if (value == null)
			return true;

		if (!(value instanceof Comparable)) {
			value = value.toString();
		}
		// The literal is converted to the cell's class before comparing: for age>=18 against
		// Integer 20, 18 becomes an Integer, compareTo returns a positive number and the row
		// passes. A non-Comparable cell is compared as its toString.
		int result = ((Comparable) value).compareTo(convertValueClass(
				paramValue, value.getClass()));
		// 处理各类比较运算
		// 等于
		if (operator.equals("=")) {
			if (result == 0)
				return true;
			else
				return false;
			// 不等于
		} else if (operator.equals("!=")) {
			if (result != 0)
				return true;
			else
				return false;
			// 大于
		} else if (operator.equals(">")) {
			if (result > 0)
				return true;
			else
				return false;
			// 小于
		} else if (operator.equals("<")) {
			if (result < 0)
				return true;
			else
				return false;
			// 大于等于
		} else if (operator.equals(">=")) {
			if (result >= 0)
				return true;
			else
				return false;
			// 小于等于
		} else if (operator.equals("<=")) {
			if (result <= 0)
				return true;
			else
				return false;
			// 包含
		} else if (operator.equals("like") && value instanceof String) {
			// like matches the whole cell text against a regular expression built by filter(),
			// where % became .*, so name like 'Li%' keeps Li and Lisa but not Ali.
			return value.toString().matches(paramValue);
		}
		// like on a non-String cell keeps the row.
		return true;
	}

	/**
	 * 对表格数据进行过滤
	 * 
	 * @param parameterList
	 *            过滤表达式
	 */
	@SuppressWarnings("unchecked")
	public void filter(String parameterList) {
		// 先将先前过滤掉的数据退还
		dataVector.addAll(filterBuffer);
		// Rows hidden by the previous filter are appended after the visible ones, so each call
		// filters the full set, though restored rows end up at the end and in reverse order.
		filterBuffer.removeAllElements();
		// A null or blank expression only restores all rows.
		if (parameterList == null || parameterList.trim().equals(""))
			;
		else {
			// 将引号内的括号替换为占位符，避免被当作分组括号
			StringBuffer parameterSB = new StringBuffer();
			parameterSB.append(parameterList);
			boolean inQuotes = false;
			// Marks parentheses inside quotes as ~< and ~> so the grouping scan below ignores
			// them. Each replacement lengthens the buffer by one, and the next index then lands on
			// the inserted < or >, which is neither a quote nor a parenthesis.
			for (int i = 0; i < parameterSB.length(); i++) {
				char chr = parameterSB.charAt(i);
				if (chr == '\'') {
					inQuotes = !inQuotes;
				}
				if (inQuotes && chr == '(')
					parameterSB.replace(i, i + 1, "~<");
				if (inQuotes && chr == ')')
					parameterSB.replace(i, i + 1, "~>");
			}
			parameterList = parameterSB.toString();

			// 参数替换
			// 去掉字串的'，因数据库类型在代码中自动转换时判断
			parameterList = parameterList.replaceAll("'", "");
			// 将SQL通配符转换为正则表达式
			parameterList = parameterList.replaceAll("%", ".*");
			// 统一逻辑运算符写法
			parameterList = parameterList.replaceAll(" && ", " and ");
			// Only the spaced forms are rewritten: a && b becomes a and b, but a&&b is left as it
			// is.
			parameterList = parameterList.replaceAll(" \\|\\| ", " or ");
			parameterList = parameterList.replaceAll(" <> ", " != ");

			// 从最后一行开始过滤，这样过滤后的行号不变
			for (int row = dataVector.size() - 1; row >= 0; row--) {
				// 设置data可过滤,filterFlag 保存过滤时递归式判断结果，并进行下一层的及联判断
				boolean filterFlag = true;
				// Each row evaluates a fresh copy of the expression, because groups are replaced
				// by their results as they are solved.
				Vector record = dataVector.get(row);
				parameterSB.delete(0, parameterSB.length());
				parameterSB.append(parameterList);
				while (true) {
					// 先取出最内层括号内的表达式
					int bracketStartIndex = 0;
					int bracketEndIndex = 0;
					String parameter = "";
					// The first closing parenthesis and the last opening one before it bound an
					// innermost group; with no parenthesis left, the whole remaining text is
					// evaluated.
					bracketEndIndex = parameterSB.indexOf(")");
					if (bracketEndIndex < 0) {
						parameter = parameterSB.toString();
					} else {
						bracketStartIndex = parameterSB.substring(0,
								bracketEndIndex).lastIndexOf("(");
						parameter = parameterSB.substring(bracketStartIndex + 1,
								bracketEndIndex);
					}
					if (parameter == null || parameter.trim().equals("")) {
						break;
					}
					// 括号内表达式按and和or分割
					String[] orParameter = parameter.split(" (?i)or ");
					// Within a group, or-terms are tried in turn, and each is a chain of and-terms
					// that stops at the first false. The first true or-term ends the group as
					// true; otherwise the last or-term's result stands.
					for (int ori = 0; ori < orParameter.length; ori++) {
						String[] andParameter = orParameter[ori]
								.split(" (?i)and ");
						for (int andi = 0; andi < andParameter.length; andi++) {
							// ~true~ and ~false~ are the results of groups solved earlier in this
							// row's pass.
							if (andParameter[andi].trim().equals("~true~")) {
								filterFlag = true;
							} else if (andParameter[andi].trim()
									.equals("~false~")) {
								filterFlag = false;
							} else {
								// Parentheses from quoted literals are restored only now, after
								// grouping, so a literal such as 'a(b)' reaches filterOperate as
								// a(b).
								andParameter[andi] = andParameter[andi]
										.replaceAll("~<", "(");
								andParameter[andi] = andParameter[andi]
										.replaceAll("~>", ")");
								filterFlag = filterOperate(record,
										andParameter[andi]);
							}
							if (filterFlag == false)
								break;
						}
						if (filterFlag == true)
							break;
					}
					// Without parentheses, this pass covered the whole expression, so its result
					// is final.
					if (bracketEndIndex < 0) {
						break;
					}
					// 括号前已无其他表达式时，根据其后的and或or决定是否提前结束
					if (parameterSB.substring(0, bracketStartIndex).trim().length() == 0) {
						// When the solved group leads the expression, the next and or or after it
						// may settle the result early: false with no or after it gives false, and
						// true where or comes before any and gives true. For (a=1 or b=2) and c=3
						// with a=1, the group is true but and follows, so it becomes ~true~ and
						// c=3 is evaluated next.
						int andIndex = parameterSB.toString().toLowerCase()
								.indexOf("and", bracketEndIndex);
						int orIndex = parameterSB.toString().toLowerCase()
								.indexOf("or", bracketEndIndex);
						// 如果无and或or，或已能确定结果，强制跳出：其后只有and且结果为false，
						// 或紧接着是or且结果为true；其后还有or时false不能提前结束
						if (andIndex < 0 && orIndex < 0
								|| orIndex < 0 && !filterFlag
								|| orIndex > 0 && (andIndex < 0 || orIndex < andIndex) && filterFlag)
							break;
					}
					// 用结果替换已计算的括号表达式
					parameterSB
							.replace(bracketStartIndex, bracketEndIndex + 1,
									"~" + String.valueOf(filterFlag) + "~");
				}

				// A failing row is parked in filterBuffer until the next filter call restores it
				// or setModelToInitialStatus discards it.
				if (filterFlag == false) {
					// 过滤结果为false时的数据为无效，从表格中删除
					filterBuffer.add(dataVector.get(row));
					dataVector.removeElementAt(row);
				}
			}
		}
		// One data-changed event covers all removals and restorations; fireTableChanged then
		// renumbers getrow() columns over the remaining rows.
		fireTableDataChanged();
	}
	
}
