/*
 * Document for numeric entry that works with one number wrapper type and a min-max range. Every
 * text it holds ends in a suffix, a single space, which the format writes and expects back. The
 * constructor hands a type-specific format to FormattedDocument, which checks each edit. setValue
 * formats a number into text through setText, and getValue parses the text back and converts it to
 * the wrapper type.
 */
package component.tools;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.BadLocationException;

public class DecimalDocument extends FormattedDocument {

    /**
     * When true, text that getValue fails to parse is printed to stderr.
     */
    private static final boolean DEBUG = true;
    
    private double minValue = Double.NEGATIVE_INFINITY;
    
    private double maxValue = Double.POSITIVE_INFINITY;

    /**
     * Stays Number until setType accepts the constructor's type.
     */
    private Class type = Number.class;
    
    /**
     * Added to every text. DecimalField's caret listener keeps the caret in front of this trailing
     * space.
     */
    private String suffix = " ";
    
    /**
     * 使用数字类型的默认上下限
     * @param type
     */
    public DecimalDocument(Class type) {
    	// With min and max both 0, min is not less than max, so setBounds uses the type's own
    	// range, e.g. Integer gets Integer.MIN_VALUE to Integer.MAX_VALUE.
    	this(type, 0, 0);
    }
    
    /**
     * 只能输入数字
     * @param type 数字类型
     * @param min 最小值
     * @param max 最大值
     */
    public DecimalDocument(Class type, double min, double max) {
    	// Order matters here. setBounds picks default bounds by reading this.type, so setType must
    	// run first. setFormatSuffix changes the format object that super has just stored.
    	super(newNumberFormat(type));
    	setType(type);
        setBounds(min, max);
        setFormatSuffix();
    }
    
    public Class getType() {
    	return type;
    }
    
    public DecimalFormat getDecimalFormat() {
    	return (DecimalFormat)format;
    }
    
    /**
     * 获取当前的值
     * @return
     */
    public Number getValue() {
    	String text = null;
    	try {
			// If the text can't be read, text stays null.
			text = getText(0, getLength());
		} catch (BadLocationException e) {
			text = null;
		}
		// A field holding only the suffix (empty) or only a minus sign counts as 0, returned as an
		// Integer whatever the type.
		if (text != null 
				&& (text.trim().equals("-") || text.equals(suffix))) {
			return new Integer(0);
		}
        Number value = null;
        try {
            // DecimalFormat parsing gives a Long for whole numbers and a Double otherwise. For
            // example "12 " gives Long 12.
            value = (Number) format.parseObject(text);
        } catch (ParseException e) {
            // Unparsable text beeps and leaves value null, so the method returns null.
            Toolkit.getDefaultToolkit().beep();
            if (text!=null && text.length() > 0 && DEBUG) {
                System.err.println("getValue: could not parse: \""
                    + text + "\"");
            }
        }
        if (value == null) {
        	return null;
        }
		// An out-of-range value is returned as parsed, so DecimalField's range check sees it
		// instead of a wrapped number, e.g. 300 for Byte stays 300 and not 44.
		if (value.doubleValue() < minValue || value.doubleValue() > maxValue) {
			return value;
		}
		// Converts the parsed Long or Double into the configured wrapper type.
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
        // For a type outside the six wrappers, such as Number itself, the parsed Long or Double is
        // returned as is.
        return value;
    }
    
    /**
     * 设置当前的值
     * @param value
     */
    public void setValue(Number value) {
    	// Null clears the field; setText still leaves the suffix behind.
    	if (value == null) {
    		setText("");
    		return;
    	}
    	// An out-of-range value is only logged; the current text stays as it was.
    	if (value.doubleValue() < minValue || value.doubleValue() > maxValue) {
    		System.err.println("value is out of bound! value=" + value
    				+ ",min=" + minValue + ",max=" + maxValue);
    		return;
    	}
    	String text;
    	// Floating types are formatted with six fraction digits. Whole-number types go through
    	// longValue, which truncates: 3.7 for an Integer field becomes "3 ".
    	if (type == Float.class || type == Double.class) {
    		text = ((DecimalFormat)format).format(value.doubleValue());
    	} else {
    		text = ((DecimalFormat)format).format(value.longValue());
    	}
        setText(text);
    }
    
    /**
     * Like setValue(Number), but formats with the caller's format. setText adds the suffix if that
     * format did not write it.
     */
    public void setValue(Number value, DecimalFormat format) {
    	if (value == null) {
    		setText("");
    		return;
    	}
    	if (value.doubleValue() < minValue || value.doubleValue() > maxValue) {
    		System.err.println("value is out of bound! value=" + value
    				+ ",min=" + minValue + ",max=" + maxValue);
    		return;
    	}
    	String text;
    	if (type == Float.class || type == Double.class) {
    		text = format.format(value.doubleValue());
    	} else {
    		text = format.format(value.longValue());
    	}
        setText(text);
    }
    
    /**
     * 设置文本
     * @param t 文本
     */
    public void setText(String t) {
    	// Makes sure the text ends in the suffix: null becomes " " and "12" becomes "12 ".
    	if (t == null) {
    		t = suffix;
    	} else if (!t.endsWith(suffix)) {
    		t += suffix;
    	}
    	try {
    		// Text that is already shown is not rewritten, which avoids a remove and insert.
    		if (t.equals(getText(0, getLength()))) {
    			return;
    		}
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
        try {
            // Removing everything is allowed by FormattedDocument.remove. The insert that follows
            // is still checked, and text that is not legal is dropped with a beep.
            remove(0, getLength());
            insertString(0, t, null);
        } catch (BadLocationException e) {
            Toolkit.getDefaultToolkit().beep();
        }
        // If the insert was refused, the suffix alone is put back, so the document is not left
        // empty.
        if (getLength() == 0) {
        	try {
				insertString(0, suffix, null);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
        }
    }
    
    /**
     * 获取最大值
     * @return
     */
    public double getMaxValue() {
    	return maxValue;
    }
    
    /**
     * 获取最小值
     * @return
     */
    public double getMinValue() {
    	return minValue;
    }

    protected boolean isLegal(String proposedResult) {
    	DecimalFormat decimalFormat = (DecimalFormat)format;
    	// The sign prefix plus the suffix alone is legal, e.g. " " for a cleared field or a lone
    	// minus. This lets the user empty the field or start typing a negative number.
    	if (proposedResult.equals(decimalFormat.getPositivePrefix() + decimalFormat.getPositiveSuffix()) 
    			|| proposedResult.equals(decimalFormat.getNegativePrefix() 
    					+ decimalFormat.getNegativeSuffix())) {
    		return true;
    	}
        // Otherwise the whole text has to parse, so trailing text after a number is rejected.
        return super.isLegal(proposedResult);
    }
    
    /**
     * 设置文本框后缀
     */
    private void setFormatSuffix() {
    	((DecimalFormat)format).setPositiveSuffix(suffix);
    	((DecimalFormat)format).setNegativeSuffix(suffix);
    }

    /**
     * 私有函数：校验数字类型
     * @param type - 数字类型
     */
    private void setType(Class type) {
    	// Number or any subclass is accepted; any other class throws before the bounds are set.
    	if (Number.class.isAssignableFrom(type)) {
    		this.type = type;
    	} else {
    		throw new IllegalArgumentException("Class type error!!");
    	}
    }
    
    /**
     * 私有函数：设置数字上下限范围
     * @param min - 数字下限
     * @param max - 数字上限
     */
    private void setBounds(double min, double max) {
    	// Explicit bounds apply only when min is strictly below max. For a Short with (5, 5) the
    	// range becomes -32768 to 32767.
    	if (min < max) {
    		minValue = min;
    		maxValue = max;
    	} else if (type == Byte.class) {
    		minValue = Byte.MIN_VALUE;
    		maxValue = Byte.MAX_VALUE;
    	} else if (type == Short.class) {
    		minValue = Short.MIN_VALUE;
    		maxValue = Short.MAX_VALUE;
    	} else if (type == Integer.class) {
    		minValue = Integer.MIN_VALUE;
            maxValue = Integer.MAX_VALUE;
    	} else if (type == Long.class) {
    		minValue = Long.MIN_VALUE;
            maxValue = Long.MAX_VALUE;
    	} else if (type == Float.class) {
    		// Float.MIN_VALUE is the smallest positive float, so the lower bound is the negated
    		// maximum.
    		minValue = -Float.MAX_VALUE;
            maxValue = Float.MAX_VALUE;
    	} else if (type == Double.class) {
    		minValue = -Double.MAX_VALUE;
            maxValue = Double.MAX_VALUE;
    	} else {
    		// Other Number types, or Number itself, get the widest double range.
    		minValue = -Double.MAX_VALUE;
            maxValue = Double.MAX_VALUE;
    	}
    }
    
    /**
     * 申请一个数字格式化对象
     * @param type - 数字类型
     * @return 数字格式化对象
     */
    public static NumberFormat newNumberFormat(Class type) {
    	NumberFormat format = null;
    	if (type == Byte.class || type == Short.class
    			|| type == Integer.class || type == Long.class) {
    		// Integer instances parse only the whole-number part. "1.5 " stops at the point, so
    		// isLegal rejects it and a decimal point can't be typed.
    		format = DecimalFormat.getIntegerInstance(Locale.CHINA);
    	} else {
    		format = DecimalFormat.getNumberInstance(Locale.CHINA);
            // Fixed six fraction digits: 2.5 is written as "2.500000 ".
            format.setMinimumFractionDigits(6);
            format.setMaximumFractionDigits(6);
    	}
    	// No grouping separators, so 1234567 is written as "1234567 ".
    	format.setGroupingUsed(false);
    	return format;
    }
}
