/*
 * Wraps a DecimalDocument in a right-aligned text field whose width in columns depends on the
 * number class. A caret listener keeps the caret in front of the document's trailing suffix, text
 * and value calls are forwarded to the document, and getValue adds range enforcement: an
 * out-of-range number is clamped to the nearest bound, reported in an error dialog and converted
 * to the field's class.
 */
package component.table.basic;

import java.text.DecimalFormat;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class DecimalTextField extends JTextField {

    /**
     * Kept alongside the document's class so getValue can convert a clamped bound.
     */
    private Class type = Number.class;

    public DecimalTextField(Class type) {
        this(type, 0d, 0d);
    }

    public DecimalTextField(Class type, double min, double max) {
        setType(type);
        // setType runs first, so a non-Number class throws before any document is built.
        setDocument(new DecimalDocument(type, min, max));
        addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                int dot = e.getDot();
                // A caret at the very end sits after the suffix, so it is moved back one, e.g.
                // text "12 " with the caret at 3 moves to 2 and typed digits land before the
                // suffix.
                if (dot == getDocument().getLength() && dot > 0) {
                    getCaret().setDot(dot - 1);
                }
            }
        });
    }

    public DecimalDocument getDecimalDocument() {
        return (DecimalDocument) getDocument();
    }

    public double getMaxValue() {
        return getDecimalDocument().getMaxValue();
    }

    public double getMinValue() {
        return getDecimalDocument().getMinValue();
    }

    public void setText(String text) {
        // Before setDocument runs in the constructor the field still has the default JTextField
        // document, so the plain path is used there.
        if (getDocument() instanceof DecimalDocument) {
            getDecimalDocument().setText(text);
        } else {
            super.setText(text);
        }
    }

    public Number getValue() {
        Number value = getDecimalDocument().getValue();
        if (value == null) {
            return null;
        } else {
            boolean error = false;
            // The document returns out-of-range numbers unconverted; here they are clamped, e.g.
            // 300 in a Byte field shows the dialog and returns Byte 127.
            if (value.doubleValue() < getMinValue()) {
                error = true;
                value = new Double(getMinValue());
            } else if (value.doubleValue() > getMaxValue()) {
                error = true;
                value = new Double(getMaxValue());
            }
            if (error) {
                JOptionPane.showMessageDialog(this, "允许的最大值="
                        + getMaxValue() + ",最小值=" + getMinValue(), "输入的数值超出范围",
                        JOptionPane.ERROR_MESSAGE);
                // Conversion is repeated because the clamped bound is a Double; a class not listed
                // stays Double.
                if (type == Byte.class) {
                    value = new Byte(value.byteValue());
                } else if (type == Short.class) {
                    value = new Short(value.shortValue());
                } else if (type == Integer.class) {
                    value = new Integer(value.intValue());
                } else if (type == Long.class) {
                    value = new Long(value.longValue());
                } else if (type == Float.class) {
                    value = new Float(value.floatValue());
                } else if (type == Double.class) {
                    value = new Double(value.doubleValue());
                }
            }
            return value;
        }
    }

    public void setValue(Number value) {
        getDecimalDocument().setValue(value);
    }

    public void setValue(Number value, DecimalFormat format) {
        getDecimalDocument().setValue(value, format);
    }

    private void setType(Class type) {
        setHorizontalAlignment(JTextField.RIGHT);
        if (Number.class.isAssignableFrom(type)) {
            this.type = type;
            // Any other Number subclass keeps the default column count.
            if (type == Byte.class || type == Short.class) {
                setColumns(10);
            } else if (type == Integer.class) {
                setColumns(15);
            } else if (type == Long.class) {
                setColumns(30);
            } else if (type == Float.class) {
                setColumns(15);
            } else if (type == Double.class) {
                setColumns(30);
            }
        } else {
            throw new IllegalArgumentException("Class type error!!");
        }
    }

    public static void main(String[] args) {
        // Manual demo; the printed text includes the trailing suffix.
        DecimalTextField field = new DecimalTextField(Double.class);
        final int result = JOptionPane.showConfirmDialog(null, field, "",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null);

        if (result == JOptionPane.OK_OPTION) {
            System.out.println("text=" + field.getText());
        }
    }
}
