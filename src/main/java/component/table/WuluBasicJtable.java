/*
 * Extends a table with a fixed header style and with column locking. lockColumn moves a chosen
 * model column out of the main table into a second row-header table. lockColumns then installs
 * that table in the enclosing scroll pane's row-header area, so locked columns stay put while the
 * rest scroll horizontally. Locks accumulate across calls, because each call rebuilds the locked
 * column model from the current row-header table. setAllOpaque supplies row height, colours, font
 * and the header renderer. setCellContentCenter assumes the model is a WuluTableModel.
 */
package component.table;

import component.scroll.AerithScrollPane;
import component.table.basic.WuluJTable;
import component.table.basic.WuluTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** 
 * @className : WuluBasicJtable
 * @description : 自定义表格
 * 
 */
public class WuluBasicJtable extends WuluJTable {

	private static final long serialVersionUID = 2451601835945171840L;

	/**
	 * Only stored and returned by the accessors below; nothing in this class reads it.
	 */
	private boolean isRowHeader;

	public WuluBasicJtable() {
		this.setShowHorizontalLines(true);
		this.setShowVerticalLines(true);
		this.setBackground(Color.WHITE);
		this.setForeground(Color.BLACK);
		setAllOpaque();

	}

	/**
	 * Unlike the other two constructors, this one never calls setAllOpaque, so it keeps the
	 * default row height and header renderer.
	 */
	public WuluBasicJtable(TableModel dm, TableColumnModel cm,
			ListSelectionModel sm) {
		super(dm, cm, sm);
		this.setShowHorizontalLines(true);
		this.setShowVerticalLines(true);
		this.setBackground(Color.WHITE);
		this.setForeground(Color.BLACK);
	}

	public WuluBasicJtable(TableModel dm) {
		super(dm);
		this.setShowHorizontalLines(true);
		// Horizontal grid lines only for tables built from a bare model.
		this.setShowVerticalLines(false);
		this.setBackground(Color.WHITE);
		this.setForeground(Color.BLACK);
		this.setModel(dm);
		setAllOpaque();

	}

	/**
	 * 设置表格头背景色
	 * 
	 * @param color
	 */
	public void setTableHeaderColor(Color color) {
		JTableHeader header = this.getTableHeader();
		header.setBackground(color);

	}

	/**
	 * Sets a 30 px row height, a transparent table and the selection colour. It also installs a
	 * header renderer that builds a fresh centred, bordered JLabel per header cell and ignores
	 * selection and focus; a null header value shows as the text "null" through the string
	 * concatenation.
	 */
	public void setAllOpaque() {
		this.setRowHeight(30);
		this.setOpaque(false);
		this.setSelectionBackground(new Color(210, 232, 243));
		this.setFont(new Font("宋体",Font.PLAIN,12));
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {

			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				JLabel label = new JLabel(value + "");
				label.setOpaque(true);
				label.setHorizontalAlignment(JLabel.CENTER);
				label.setBorder(BorderFactory.createLineBorder(new Color(238, 238,
						238)));
				label.setBackground(new Color(251, 251, 251));
				return label;
			}
		};
		JTableHeader header = this.getTableHeader();
		header.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
		header.setDefaultRenderer(renderer);
	}

	/**
	 * 锁定列,注意如果要锁定列的话,列数不能少于三.
	 * 
	 * @param columnIndex
	 */
	public void lockColumn(int columnIndex) {
		// Checks the model's column count; the later getColumnCount check counts only columns
		// still visible in the main table.
		if (this.getModel().getColumnCount() < 3) {
			JOptionPane.showMessageDialog(null, "表格的列数不能少于3列，否则无法锁定列！", "警告",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The table must already sit inside a JScrollPane (through its viewport), so lockColumn
		// has to be called after setViewportView, as main does.
		JScrollPane sp = (JScrollPane) SwingUtilities.getAncestorOfClass(
				JScrollPane.class, WuluBasicJtable.this);
		if (sp == null) {
			JOptionPane.showMessageDialog(null, "由于表格没有被加入到滚动面板中，不能锁定列！",
					"警告", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Each call builds a new column model that keeps the columns already locked (except this
		// one, which is added again below) and adds this column, so locking a second column keeps
		// the first.
		TableColumnModel cm = this.createDefaultColumnModel();
		if (this.rowHeaderTable != null) {
			for (int i = 0; i < this.rowHeaderTable.getColumnCount(); i++) {
				TableColumn locked = this.rowHeaderTable.getColumnModel().getColumn(i);
				if (locked.getModelIndex() != columnIndex)
					cm.addColumn(locked);
			}
		}

		// 将列数据 在原始数据中移除，生成新的列数据
		int viewIndex = convertColumnIndexToView(columnIndex);
		// Example with 10 columns: lockColumn(0) moves column 0 out, leaving 9 visible.
		// lockColumn(1) keeps 0 and moves 1. Calling lockColumn(0) again keeps 1, then reaches the
		// branch below, and the order becomes 1, 0.
		if (viewIndex >= 0 && getColumnCount() > 2) {
			TableColumn aColumn = this.getColumnModel().getColumn(viewIndex);
			this.removeColumn(aColumn);
			cm.addColumn(aColumn);
		} else if (viewIndex >= 0) {
			// Only two visible columns remain, so it returns without locking anything and the cm
			// built above is dropped.
			return;
		} else {// 如果已经从原始表格中移除此列，原始列索引的可见列变为小于0的值，
			// 此时还是把此列加入新列数据cm中,但上一步原始数据数据已经将其移除。
			TableColumn aColumn = new TableColumn(columnIndex);
			aColumn.setHeaderValue(this.getModel().getColumnName(columnIndex));
			cm.addColumn(aColumn);
		}
		lockColumns(cm, sp);
	}

	/**
	 * 此方法是新建行标题的表格，在锁定列中去调用此方法生成新的锁定列表格实例<br>
	 * 
	 * @param cm
	 *            列数据
	 * @param sp
	 *            滚动面板
	 */
	private void lockColumns(TableColumnModel cm, JScrollPane sp) {
		if (sp == null)
			return;
		// Replaces any earlier row-header table entirely; earlier locks survive only because cm
		// already holds their columns.
		this.rowHeaderTable = createRowHeaderTable(cm);
		// 不允许调整列顺序
		this.rowHeaderTable.getTableHeader().setReorderingAllowed(false);
		// 行表头可调整大小
		this.rowHeaderTable.getTableHeader().setResizingAllowed(true);
		// 关闭自动调整列宽
		this.rowHeaderTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// 根据行表头的首选大小重新设定视口的首选大小
		this.rowHeaderTable.setPreferredScrollableViewportSize(this.rowHeaderTable
				.getPreferredSize());
		// 设置原表与锁定列表格的属性
		this.rowHeaderTable.setOpaque(this.isOpaque());
		this.rowHeaderTable.setRowHeight(getRowHeight());
		this.rowHeaderTable.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				JTable table = (JTable) e.getComponent();
				// Keeps the preferred viewport size equal to the actual size, so the scroll pane's
				// row-header area grows or shrinks with the locked table.
				if (!table.getSize().equals(table.getPreferredScrollableViewportSize()))
					table.setPreferredScrollableViewportSize(table.getSize());
			}
		});

		this.rowHeaderTable.setBackground(new Color(248, 248, 248));
		this.rowHeaderTable.setForeground(Color.BLACK);
		this.rowHeaderTable.setSelectionForeground(Color.orange);
		this.rowHeaderTable.setSelectionBackground(new Color(248, 248, 248));
		this.rowHeaderTable.setShowHorizontalLines(true);
		this.rowHeaderTable.getTableHeader().setForeground(Color.BLACK);
		this.rowHeaderTable.getTableHeader()
				.setBackground(new Color(248, 248, 248));
		this.rowHeaderTable.getTableHeader().setBorder(null);
		JTableHeader header = this.rowHeaderTable.getTableHeader();
		TableCellRenderer headerRenderer = header.getDefaultRenderer();
		if (headerRenderer instanceof JLabel) {
			((JLabel) headerRenderer).setHorizontalAlignment(JLabel.CENTER);
			((JLabel) headerRenderer).setOpaque(false);
		}

		// 将重新设置大小的行表头放入到此滚动面板上
		sp.setRowHeaderView(this.rowHeaderTable);
		// 将表头放入到此滚动面板上
		sp.setCorner(JScrollPane.UPPER_LEFT_CORNER, this.rowHeaderTable
				.getTableHeader());
		// A blank panel fills the lower-left corner beside the horizontal scrollbar, under the
		// locked columns.
		sp.setCorner(JScrollPane.LOWER_LEFT_CORNER, new JPanel());
		sp.updateUI();
		// Disabled after installation so the locked columns take no user input.
		this.rowHeaderTable.setEnabled(false);
	}

	public boolean isRowHeader() {
		return this.isRowHeader;
	}

	public void setRowHeader(boolean isRowHeader) {
		this.isRowHeader = isRowHeader;
	}

	public WuluJTable getRowHeaderTable() {
		return this.rowHeaderTable;
	}

	/**
	 * 设置单元格内容居中
	 */
	public void setCellContentCenter() {

		// The cast throws ClassCastException unless the model is a WuluTableModel; each model
		// column's identifier is then asked to centre its content.
		WuluTableModel model = (WuluTableModel) this.getModel();
		// 设置单元格居中
		for (int i = 0; i < model.getColumnCount(); i++) {
			model.getColumnIdentifier(i).setHorizontalAlignment(
					DefaultTableCellRenderer.CENTER);
		}

	}

	/**
	 * Draws gray lines along the top, bottom and right edges before the label text, so adjacent
	 * header cells share one vertical divider.
	 */
	class HeaderCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			JLabel label = new JLabel() {
				private static final long serialVersionUID = 1L;

				protected void paintComponent(Graphics g) {
					Graphics2D g2d = (Graphics2D) g;
					g2d.setColor(Color.gray);
					g2d.drawLine(0, 0, this.getWidth(), 0);
					g2d.drawLine(0, this.getHeight() - 1, this.getWidth(),
							this.getHeight() - 1);
					g2d.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1,
							this.getHeight() - 1);
					super.paintComponent(g);
				}

			};

			// A null header value is shown as "unknown".
			label.setText(value != null ? value.toString() : "unknown");
			label.setBackground(new Color(255, 254, 248));
			label.setHorizontalAlignment(JLabel.CENTER);
			return label;
		}
	}

	/**
	 * Demo: a 10-column, 5-row model with column 0 locked.
	 */
	public static void main(String[] arg) {
		WuluTableModel model = new WuluTableModel();
		model.addColumn("col1", "第一列");
		model.addColumn("col2", "第二列");
		model.addColumn("col3", "第三列");
		model.addColumn("col4", "第四列");
		model.addColumn("col5", "第五列");
		model.addColumn("col6", "第六列");
		model.addColumn("col7", "第七列");
		model.addColumn("col8", "第八列");
		model.addColumn("col9", "第九列");
		model.addColumn("col10", "第十列");
		model.addRow();
		model.addRow();
		model.addRow();
		model.addRow();
		model.addRow();
		// Only columns 0 to 5 are filled. For example, row 2 gets 2, 21, 22.0 and (2+30)/3.3 ≈
		// 9.70 in columns 0 to 3, false in column 4 and a name in column 5.
		for (int row = 0; row < model.getRowCount(); row++)
			for (int column = 0; column < model.getColumnCount(); column++) {
				if (column == 0)
					model.setValueAt(new Integer(row), row, column);
				if (column == 1)
					model.setValueAt(new Integer(row * 10 + column), row,
							column);
				if (column == 2)
					model.setValueAt(new Float(row * 10 + column), row, column);
				if (column == 3)
					model
							.setValueAt(new Double((row + column * 10) / 3.3),
									row, column);
				if (column == 4)
					model.setValueAt(new Boolean(false), row, column);
				if (column == 5 && row == 0)
					model.setValueAt("张三", row, column);
				if (column == 5 && row == 1)
					model.setValueAt("李四", row, column);
				if (column == 5 && row == 2)
					model.setValueAt("tom", row, column);
				if (column == 5 && row == 3)
					model.setValueAt("Tom", row, column);
				if (column == 5 && row == 4)
					model.setValueAt("王五", row, column);
			}
		WuluBasicJtable table = new WuluBasicJtable(model);
		AerithScrollPane sp = new AerithScrollPane();
		sp.setViewportView(table);
		// Runs after setViewportView so lockColumn finds sp as the table's ancestor scroll pane.
		table.lockColumn(0);
		table.getTableHeader().setVisible(true);
		table.setOpaque(true);
		table.setSelectionForeground(Color.orange);
		JFrame frame = new JFrame();
		frame.getContentPane().add(sp, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(500, 205);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

}
