/*
 * Right-aligned text field that holds numbers of one wrapper type. It installs a DecimalDocument,
 * which checks each edit, and reads and writes values through it. getValue clamps a value outside
 * the range to the nearest bound, shows an error dialog and converts the result to the type. A
 * caret listener keeps the caret off the document's trailing suffix.
 */
package component.tools;

import java.text.DecimalFormat;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class DecimalField extends JTextField {
    private Class type = Number.class;
    /**
     * 任意数字都接受
     * @param type
     */
    public DecimalField(Class type) {
        // The 0, 0 bounds make DecimalDocument fall back to the type's full range.
        this(type, 0, 0);
    }

    /**
     * 只能能输入数字
     * @param type 数字类型
     * @param min 最小值
     * @param max 最大值
     */
    public DecimalField(Class type, double min, double max) {
    	// setType throws for a non-Number class before any document is built; it also sets the
    	// alignment and column count.
    	setType(type);
        setDocument(new DecimalDocument(type, min, max));
        addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                int dot = e.getDot();
                // A caret after the trailing suffix moves back one place, so typing lands before
                // it: in "12 " a dot of 3 becomes 2. The dot > 0 check keeps it from going below
                // 0.
                if (dot == getDocument().getLength() && dot > 0) {
                    getCaret().setDot(dot-1);
                }
            }
        });
    }

    public DecimalDocument getDecimalDocument() {
        return (DecimalDocument)getDocument();
    }

    public double getMaxValue() {
        return getDecimalDocument().getMaxValue();
    }

    public double getMinValue() {
        return getDecimalDocument().getMinValue();
    }

    public void setText(String t) {
        // Routing through DecimalDocument.setText adds the suffix; any other document gets the
        // plain JTextField behaviour.
        if (getDocument() instanceof DecimalDocument) {
            getDecimalDocument().setText(t);
        } else {
            super.setText(t);
        }
    }

    /**
     * 获取当前的值
     * @return
     */
    public Number getValue() {
    	// Null means the text did not parse. Out-of-range values arrive here as parsed, not
    	// converted.
    	Number value = getDecimalDocument().getValue();
    	if (value == null) {
    		return null;
    	}
    	boolean error = false;
    	// Example: a Byte field holding "300 " gets Long 300, which is clamped to Double 127.0,
    	// shown in a dialog and returned as Byte 127.
    	if (value.doubleValue() < getMinValue()) {
    		error = true;
            value = new Double(getMinValue());
    	} else if (value.doubleValue() > getMaxValue()) {
    		error = true;
            value = new Double(getMaxValue());
    	}
    	if (error) {
            JOptionPane.showMessageDialog(this, "允许的最大值="+ getMaxValue()
            		+ ",最小值=" + getMinValue(), "输入的数值超出范围", 
            		JOptionPane.ERROR_MESSAGE);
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
    
    /**
     * 设置当前的值
     * @param value
     */
    public void setValue(Number value) {
    	getDecimalDocument().setValue(value);
    }

    public void setValue(Number value, DecimalFormat format) {
    	getDecimalDocument().setValue(value, format);
    }
    
    /**
     * 私有函数：校验数字类型
     * @param type
     */
    private void setType(Class type) {
    	setHorizontalAlignment(JTextField.RIGHT);
    	if (Number.class.isAssignableFrom(type)) {
    		this.type = type;
    		// Number or other subclasses keep the default column count.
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
    
    /**
     * Demo: shows an Integer field in a confirm dialog and prints its text, trailing suffix
     * included, on OK.
     */
    public static void main(String args[]) {
        DecimalField field = new DecimalField(Integer.class);
        int result = JOptionPane.showConfirmDialog(null, field,"", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null);
        if(result == JOptionPane.OK_OPTION)
        	System.out.println("text="+field.getText());
    }
}
