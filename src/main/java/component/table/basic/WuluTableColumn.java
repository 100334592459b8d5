package component.table.basic;

import java.util.Collection;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 【扩展列对象】延期宏列，编辑格式化，显示格式化，表达式【构造】
 *
 */
@SuppressWarnings("all")
public class WuluTableColumn extends TableColumn {
	/** Serial number */
	private static final long serialVersionUID = 486035303666566944L;

	/** 常量:Int类型显示默认数值格式。 */
	public static final String DEFAULT_INT_DISPLAY_FORMAT = "#,##0";

	/** 常量:Float类型显示默认数值格式。 */
	public static final String DEFAULT_FLOAT_DISPLAY_FORMAT = "#,##0.##";

	/** 常量:Date类型显示默认数值格式。 */
	public static final String DEFAULT_DATE_DISPLAY_FORMAT = "yyyy-MM-dd";

	/** 常量:Date类型编辑默认数值格式。 */
	public static final String DEFAULT_DATE_EDITOR_FORMAT = "yyyy-MM-dd";

	/** Class */
	private Class columnClass;

	/** Is it editable? */
	private boolean isEditable = true;

	/** Is it visible? */
	private boolean isVisible = true;

	/** Does it support head ranking? */
	private boolean headSort = true;

	/** Expression */
	private String expression;

	/** Collection or Map or JTable */
	private Object subTable = null;

	private int dataColumn;

	private int displayColumn;

	/** Default values */
	private Object defaultValue = null;

	/** Editing Format */
	private String editFormat;

	/** Display Format */
	private String displayFormat;

	/** Horizontal alignment, -1 means not set yet. */
	private int horizontalAlignment = -1; // JLabel.LEFT, JLabel.RIGHT, JLabel.CENTER, JLabel.LEADING, JLabel.TRAILING

	/**
	 * vertical alignment, -1 means not set yet.
	 * SwingConstants.TOP
	 * SwingConstants.BOTTOM
	 * SwingConstants.CENTER
	 */
	private int verticalAlignment = -1;

	private int dbIndex = -1;

	private String dbFieldName;

	/** Is this a primary key column? */
	private boolean isKeyColumn = false;

	/** Is it updated? */
	private boolean updatableColumn = true;

	/** 构造一个WuluTableColumn
	 */
	public WuluTableColumn() {
		// Defaults to model column 0, width 75, and the table's default renderer and editor.
		this(0);
	}

	/** 构造一个WuluTableColumn
	 * @param modelIndex 
	 */
	public WuluTableColumn(int modelIndex) {
		this(modelIndex, 75, null, null);
	}

	/** 构造一个WuluTableColumn
	 * @param modelIndex 
	 * @param width 
	 */
	public WuluTableColumn(int modelIndex, int width) {
		this(modelIndex, width, null, null);
	}

	/** 构造一个WuluTableColumn
	 * @param modelIndex 
	 * @param width 
	 * @param cellRenderer 
	 * @param cellEditor 
	 */
	public WuluTableColumn(int modelIndex, int width, TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
		super(modelIndex, width, cellRenderer, cellEditor);
	}

	/** 返回缺省值【取值】 */
	public Object getDefaultValue() {
		return this.defaultValue;
	}

	/** 设置缺省值【赋值】
	 * @param defaultValue 
	 */
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** 返回延期宏公式【取值】 */
	public String getExpression() {
		return this.expression;
	}

	/** 设置延期宏公式【赋值】
	 * @param expression 
	 */
	public void setExpression(String expression) {
		this.expression = expression;
	}

	/** 返回数据类型【取值】 */
	public Class getColumnClass() {
		return this.columnClass;
	}

	/** 设置数据类型【赋值】
	 * @param columnClass 
	 */
	public void setColumnClass(Class columnClass) {
		this.columnClass = columnClass;
	}

	/** 返回表头可否排序【支持 false】【取值】 */
	public boolean isHeadSort() {
		return this.headSort;
	}

	/** 设置表头可否排序【支持 false】【赋值】
	 * @param headSort 
	 */
	public void setHeadSort(boolean headSort) {
		this.headSort = headSort;
	}

	/** 取列是否可视 【支持 false】【取值】 */
	public boolean isVisible() {
		return this.isVisible;
	}

	/** 设置列是否可视 【支持 false】【赋值】
	 * @param isVisible 
	 */
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	/** 以列标识为列名 */
	public String toString() {
		Object identifier = this.getIdentifier();
		if (identifier != null) {
			return identifier.toString();
		}
		Object headValue = this.getHeaderValue();
		if (headValue != null) {
			return headValue.toString();
		}
		return super.toString();
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		} else {
			// Any object whose toString() equals this column's name (identifier, else header value,
			// see toString) counts as equal, including a plain String. hashCode is not overridden to
			// match.
			return this.toString().equals(obj.toString());
		}
	}

	/** Get Subtable */
	public Object getSubTable() {
		return this.subTable;
	}

	public void setSubTable(Collection subTable) {
		this.subTable = subTable;
	}

	public void setSubTable(Map subTable) {
		this.subTable = subTable;
	}

	/**
	 * The column names are resolved through the column model. An unknown name throws
	 * IllegalArgumentException from getColumnIndex.
	 */
	public void setSubTable(JTable subTable, String dataColumn, String displayColumn) {
		this.setSubTable(subTable, subTable.getColumnModel().getColumnIndex(dataColumn),
				subTable.getColumnModel().getColumnIndex(displayColumn));
	}

	/**
	 * The indexes are given in view order and stored in model order. For example, if view column 2
	 * shows model column 5, 5 is stored.
	 */
	public void setSubTable(JTable subTable, int dataColumn, int displayColumn) {
		this.subTable = subTable;
		this.dataColumn = subTable.convertColumnIndexToModel(dataColumn);
		this.displayColumn = subTable.convertColumnIndexToModel(displayColumn);
	}

	/** Return Display Format */
	public String getDisplayFormat() {
		return this.displayFormat;
	}

	/** Set Display Format */
	public void setDisplayFormat(String displayFormat) {
		this.displayFormat = displayFormat;
	}

	/** Returns Edit Format */
	public String getEditFormat() {
		return this.editFormat;
	}

	/** Set Edit Format */
	public void setEditFormat(String editFormat) {
		this.editFormat = editFormat;
	}

	/** Is it editable? */
	public boolean isEditable() {
		return this.isEditable;
	}

	/** Setting Edit Properties */
	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	/**
	 * Get Horizontal Alignment, -1 means not yet set.
	 */
	public int getHorizontalAlignment() {
		return this.horizontalAlignment;
	}

	/**
	 * Setting horizontal alignment
	 * JLabel.LEFT
	 * JLabel.TRAILING
	 * JLabel.RIGHT
	 * JLabel.CENTER
	 */
	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	/**
	 * vertical alignment, -1 means not set yet.
	 */
	public int getVerticalAlignment() {
		return this.verticalAlignment;
	}

	/**
	 * Setting up vertical alignment
	 * SwingConstants.TOP
	 * SwingConstants.BOTTOM
	 * SwingConstants.CENTER
	 */
	public void setVerticalAlignment(int verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	/** 取数据列序号 */
	public int getDataColumn() {
		return this.dataColumn;
	}

	/** 取呈现列序号 */
	public int getDisplayColumn() {
		return this.displayColumn;
	}

	/** 取数据库字段序号，-1 表示不是数据库列 */
	public int getDbIndex() {
		return this.dbIndex;
	}

	/** 设置数据库字段序号 */
	public void setDbIndex(int dbIndex) {
		this.dbIndex = dbIndex;
	}

	/** Can you update the column? */
	public boolean isUpdatableColumn() {
		// A column without a database index never reports itself updatable, whatever flag has been
		// set.
		if (!this.isDBColumn()) {
			return false;
		}

		return this.updatableColumn;
	}

	/** Sets whether the column is updatable */
	public void setUpdatableColumn(boolean updatableColumn) {
		this.updatableColumn = updatableColumn;
	}

	/** Returns the ResultSet field name, falling back to the identifier */
	public String getDbFieldName() {
		return this.dbFieldName == null ? (this.getIdentifier() == null ? null : this.getIdentifier().toString())
				: this.dbFieldName;
	}

	/** Sets the ResultSet field name */
	public void setDbFieldName(String dbFieldName) {
		this.dbFieldName = dbFieldName;
	}

	/** Is this a primary key column? */
	public boolean isKeyColumn() {
		// The key flag only counts for database columns; otherwise this is always false.
		if (!this.isDBColumn()) {
			return false;
		}

		return this.isKeyColumn;
	}

	/** Sets whether this is a primary key column */
	public void setKeyColumn(boolean isKeyColumn) {
		this.isKeyColumn = isKeyColumn;
	}

	/** Is this a DB column? */
	public boolean isDBColumn() {
		// The default dbIndex of -1 marks a column that is not bound to a database field.
		return this.dbIndex >= 0;
	}

}
