/*
 * Renders a cell through DefaultTableCellRenderer, then sets alignment and text from the
 * WuluTableColumn the model holds for the cell's model column. Where no column is found, or a
 * setting is -1 or null, defaults apply: numbers align right and other values leading, vertical
 * alignment is centered, and numbers and dates get the column class's default patterns. Values
 * that are neither numbers nor dates keep the text super produced.
 */
package component.table.basic;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 单元格渲染器：按 WuluTableModel 中 WuluTableColumn 设置的显示格式和对齐方式显示单元格
 */
public class WuluTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		WuluTableColumn tableColumn = null;
		if (table != null && table.getModel() instanceof WuluTableModel) {
			// The view column is converted to a model index because the model's identifiers are
			// indexed by model column and the view columns may have been moved.
			tableColumn = ((WuluTableModel) table.getModel()).getColumnIdentifier(table.convertColumnIndexToModel(column));
		}
		int horizontal = tableColumn == null ? -1 : tableColumn.getHorizontalAlignment();
		int vertical = tableColumn == null ? -1 : tableColumn.getVerticalAlignment();
		setHorizontalAlignment(horizontal != -1 ? horizontal : (value instanceof Number ? RIGHT : LEADING));
		setVerticalAlignment(vertical != -1 ? vertical : CENTER);
		String format = tableColumn == null ? null : tableColumn.getDisplayFormat();
		if (value instanceof Number) {
			if (format == null) {
				// Float and Double use the float pattern; every other Number, including
				// BigDecimal, uses the integer pattern.
				format = (value instanceof Float || value instanceof Double) ? WuluTableColumn.DEFAULT_FLOAT_DISPLAY_FORMAT
						: WuluTableColumn.DEFAULT_INT_DISPLAY_FORMAT;
			}
			// A new formatter is built per cell so each column can use its own pattern.
			setText(new DecimalFormat(format).format(value));
		} else if (value instanceof Date) {
			setText(new SimpleDateFormat(format != null ? format : WuluTableColumn.DEFAULT_DATE_DISPLAY_FORMAT).format(value));
		}
		return this;
	}
}
