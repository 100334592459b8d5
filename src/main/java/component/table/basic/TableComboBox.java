/*
 * Fills a non-editable combo box from one of three sources and keeps the chosen entry as a
 * data/display pair. setSubTable turns a Collection into its own items, a Map into one MapData per
 * key, and a JTable into one MapData per row built from the value and display columns. For a
 * JTable source, initialize swaps in a look-and-feel UI whose popup shows that table. Mouse
 * listeners on the table turn a hover into a row highlight and a press into a selection.
 * setSelectedItem wraps raw values so they match the stored items, while getSelectedItem and
 * getDataValue unwrap them again.
 */
package component.table.basic;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;
import javax.swing.table.DefaultTableModel;

/** <p>
 * Non-editable combo box whose items come from a Collection, a Map or a JTable.
 * A JTable source is shown as a pop-up table in which a whole row is selected.
 * </p>
 *
 */
@SuppressWarnings("all")
public class TableComboBox extends BasicJComboBox implements Serializable {
    /** Serial number */
    private static final long serialVersionUID = 7905113679002156939L;

    /** Collection or Map or JTable */
    private Object subTable = null;

    /**
     * Table column read for the data value of each item; the Collection and Map constructors leave
     * it at 0.
     */
    private int valueColumn;

    /**
     * Table column read for the display value of each item; also 0 unless the JTable constructor
     * sets it.
     */
    private int displayColumn;

    /**
     * When true, getSelectedItem hands back the MapData wrapper instead of only its display value.
     */
    private boolean isInTable = false;

    public TableComboBox(Collection subTable) {
        this.setSubTable(subTable);
        this.initialize();
    }

    public TableComboBox(Map subTable) {
        this.setSubTable(subTable);
        this.initialize();
    }

    /**
     * Both column indexes are stored before setSubTable, because its JTable branch reads them
     * while building the items.
     */
    public TableComboBox(JTable subTable, int valueColumn, int displayColumn) {
        this.valueColumn = valueColumn;
        this.displayColumn = displayColumn;
        this.setSubTable(subTable);
        this.initialize();
    }

    /**
     * Only a JTable source gets the custom UI; Collection and Map sources keep the default list
     * popup.
     */
    private void initialize() {
        if (subTable instanceof JTable) {
            this.setUI();
        }
        this.setEditable(false);
    }

    /** Set the interface */
    public void setUI() {
        // The look-and-feel's default UI picks the variant: Metal and Motif get their own
        // subclass, and every other kind falls back to the Windows one. The three variants differ
        // from their parents only in creating a TablePopup.
        ComboBoxUI defaultUI = (ComboBoxUI) UIManager.getUI(this);
        ComboBoxUI ui;
        if (defaultUI instanceof MetalComboBoxUI) {
            ui = new MetalTableComboBoxUI();
        } else if (defaultUI instanceof MotifComboBoxUI) {
            ui = new MotifTableComboBoxUI();
        } else {
            ui = new WindowsTableComboBoxUI();
        }
        super.setUI(ui);
    }

    public boolean isInTable() {
        return isInTable;
    }

    public void setInTable(boolean isInTable) {
        this.isInTable = isInTable;
    }

    public void setSubTable(Object subTable) {
        // Clearing first makes a later call replace the items rather than append to them.
        this.removeAllItems();
        this.subTable = subTable;

        if (subTable instanceof Collection) {
            Collection collection = (Collection) subTable;
            for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
                this.addItem(iterator.next());
            }
            return;
        }
        if (subTable instanceof Map) {
            Map map = (Map) subTable;
            for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
                Object value = iterator.next();
                // The key goes in the position the JTable branch uses for the data value, and the
                // map's value goes in the display position.
                this.addItem(new MapData(value, map.get(value)));
            }
            return;
        }
        if (subTable instanceof JTable) {
            final JTable table = (JTable) subTable;
            // Single row selection lets the popup highlight exactly one whole row, which the press
            // handler then reads back.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(false);
            table.setRowSelectionAllowed(true);

            // Example: with value column 0 and display column 1, a row holding "20" in column 0
            // and "x" in column 1 becomes the item pairing "20" with "x".
            for (int i = 0; i < table.getRowCount(); i++) {
                Object dataValue = table.getValueAt(i, this.getValueColumn());
                Object displayValue = table.getValueAt(i, this.getDisplayColumn());

                this.addItem(new MapData(dataValue, displayValue));
            }
            table.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    // The selected row comes from the motion listener's hover highlight, so a
                    // press selects the row last moved over; a press with no selected row only
                    // closes the popup.
                    int row = table.getSelectedRow();
                    if (row >= 0 && row < table.getRowCount()) {
                        Object dataValue = table.getValueAt(row, TableComboBox.this.getValueColumn());
                        // Passing the raw cell value lets setSelectedItem wrap it to match the
                        // stored items.
                        TableComboBox.this.setSelectedItem(dataValue);
                    }
                    TableComboBox.this.setPopupVisible(false);
                }
            });
            table.addMouseMotionListener(new MouseMotionAdapter() {
                public void mouseMoved(MouseEvent e) {
                    // rowAtPoint gives -1 below the last row, which the range test skips, so the
                    // previous highlight stays.
                    int row = table.rowAtPoint(e.getPoint());
                    if (row >= 0 && row < table.getRowCount()) {
                        table.clearSelection();
                        table.setRowSelectionInterval(row, row);
                    }
                }
            });
            return;
        }
    }

    public Object getSubTable() {
        return this.subTable;
    }

    public void setSelectedItem(Object anObject) {
        // A raw value that is a key of the Map source is wrapped together with its mapped value
        // before selection.
        if (this.subTable instanceof Map && !(anObject instanceof MapData)) {
            Map subMap = (Map) this.subTable;
            Set keySet = subMap.keySet();
            if (keySet.contains(anObject)) {
                anObject = new MapData(anObject, subMap.get(anObject));
            } else if (this.getItemCount() > 0) {
                this.setSelectedIndex(0);
            }
        }
        // Only a JTable source reaches this branch, since the Map test can only matter when the
        // JTable test already passed. A raw value is wrapped with its own toString() as display
        // text, so the MapData wrapper's equality decides what matches the combo's items. A null
        // value, such as an empty value cell, is passed on as it is and clears the selection.
        if ((this.subTable instanceof JTable) && ((this.subTable instanceof Map) || (this.subTable instanceof JTable))

        && anObject != null && !(anObject instanceof MapData)) {
            anObject = new MapData(anObject, anObject.toString());
        }
        super.setSelectedItem(anObject);
    }

    public Object getSelectedItem() {
        Object value = super.getSelectedItem();
        if (value instanceof MapData) {
            // Inside a table the caller receives the whole pair; elsewhere it receives only the
            // display value.
            if (this.isInTable()) {
                return value;
            } else {
                return ((MapData) value).getDisplayValue();
            }
        }

        return value;
    }

    public Object getDataValue() {
        // Reads the underlying selection directly, so the data side is returned whatever isInTable
        // says; a raw or null selection is returned unchanged.
        Object dataValue = super.getSelectedItem();
        if (dataValue instanceof MapData) {
            dataValue = ((MapData) dataValue).getDataValue();
        }
        return dataValue;
    }

    public int getValueColumn() {
        return valueColumn;
    }

    public int getDisplayColumn() {
        return displayColumn;
    }

    private class MetalTableComboBoxUI extends MetalComboBoxUI {
        /** Popup creation */
        protected ComboPopup createPopup() {
            return new TablePopup(comboBox);
        }
    }

    private class WindowsTableComboBoxUI extends WindowsComboBoxUI {
        /** Popup creation */
        protected ComboPopup createPopup() {
            return new TablePopup(comboBox);
        }
    }

    private class MotifTableComboBoxUI extends MotifComboBoxUI {
        /** Serial number */
        private static final long serialVersionUID = -4026385919900497092L;

        protected ComboPopup createPopup() {
            return new TablePopup(comboBox);
        }
    }

    private class TablePopup extends BasicComboPopup {
        /** Serial number */
        private static final long serialVersionUID = -7155833045726856958L;

        public TablePopup(JComboBox box) {
            super(box);
            // BorderLayout with the scroll pane in the center takes the place of the list that
            // BasicComboPopup would show, so the source table fills the popup.
            this.setLayout(new BorderLayout());
            this.setBorder(BorderFactory.createEmptyBorder());

            // The cast holds because only a JTable source installs the UIs that create this popup.
            JScrollPane sp = new JScrollPane((JTable) TableComboBox.this.getSubTable());

            this.add(sp, BorderLayout.CENTER);
        }

        /** When the popup becomes visible, selects the table row of the current item */
        protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            // On the change from hidden to visible, the highlight moves to the first row whose
            // value-column cell equals the current selected item, so reopening shows the current
            // choice.
            if (propertyName.equals("visible")) {
                if (oldValue.equals(Boolean.FALSE) && newValue.equals(Boolean.TRUE)) {
                    Object selectValue = TableComboBox.this.getSelectedItem();
                    if (selectValue != null) {
                        JTable table = (JTable) TableComboBox.this.subTable;
                        for (int row = 0; row < table.getRowCount(); row++) {
                            Object value = table.getValueAt(row, TableComboBox.this.getValueColumn());
                            if (selectValue.equals(value)) {
                                table.clearSelection();
                                table.setRowSelectionInterval(row, row);
                                break;
                            }
                        }
                    }
                } else if (oldValue.equals(Boolean.TRUE) && newValue.equals(Boolean.FALSE)) {
                }
            }
            // Passing every event on keeps the normal visibility notifications working.
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /** Test Tool */
    public static void main(String[] args) {
        try {
            // If the system look and feel cannot be set, the current one stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e1) {
        }
        JFrame f = new JFrame("DateTimeComboBox demo");
        f.setSize(400, 320);
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the 400x320 frame; on a 1920x1080 screen it lands at (760, 380).
        f.setLocation((dimension.width - f.getSize().width) / 2, (dimension.height - f.getSize().height) / 2);
        JTable table = new WuluJTable(new DefaultTableModel(5, 10));
        // Column 1 gets a per-row label and every other cell gets the row and column digits, so
        // row 2, column 3 holds "23".
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int col = 0; col < table.getColumnCount(); col++) {
                if (col == 1) {
                    table.setValueAt("第" + String.valueOf(row) + "行", row, col);
                } else {
                    table.setValueAt(String.valueOf(row) + String.valueOf(col), row, col);
                }
            }
        }
        // Column 0 supplies the data value and column 1 the display text.
        final TableComboBox combox = new TableComboBox(table, 0, 1);
        f.getContentPane().add(combox, BorderLayout.NORTH);
        JTable table2 = new JTable(5, 10);
        JScrollPane sp2 = new JScrollPane(table2);
        f.getContentPane().add(sp2, BorderLayout.CENTER);
        JButton button = new JButton("确定");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Prints the display side from getSelectedItem next to the data side from
                // getDataValue.
                Object item = combox.getSelectedItem();
                System.out.println(item.getClass());
                System.out.println(item);
                Object value = combox.getDataValue();
                System.out.println(value);
            }

        });

        f.getContentPane().add(button, BorderLayout.SOUTH);
        f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        f.setVisible(true);
    }

}
