/*
 * Holds the text of a numeric field: each insert and removal is checked by the inherited
 * FormattedDocument logic, and the text is kept ending in a single-space suffix that the format
 * also writes and expects when parsing. The constructor picks an integer or six-decimal format
 * from the number class, checks that class, sets bounds and installs the suffix. getValue parses
 * the text and converts in-range results to that class, leaving out-of-range results for the
 * caller, while setValue formats a number and hands it to setText.
 */
package component.table.basic;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.BadLocationException;

public class DecimalDocument extends FormattedDocument {

	/**
	 * When true, a failed parse in getValue beeps and logs the rejected text to standard error.
	 */
	private static final boolean DEBUG = true;

	/**
	 * Inclusive bounds checked by both setValue and getValue; replaced in the constructor through
	 * setBounds.
	 */
	private double minValue = Double.NEGATIVE_INFINITY;

	private double maxValue = Double.POSITIVE_INFINITY;

	/**
	 * Requested result class; getValue narrows in-range values to it and setValue uses it to
	 * choose double or long formatting.
	 */
	private Class type = Number.class;

	/**
	 * Appended by setText when missing and installed as the format's positive and negative suffix,
	 * so formatted and parsed text agree.
	 */
	private String suffix = " ";

	public DecimalDocument(Class type) {
		// Equal bounds make setBounds fall back to the natural range of the class, e.g. Byte gives
		// -128 to 127.
		this(type, 0d, 0d);
	}

	public DecimalDocument(Class type, double min, double max) {
		super(newNumberFormat(type));
		// setType must run before setBounds, which reads the type to choose default bounds.
		setType(type);
		setBounds(min, max);
		setFormatSuffix();
	}

	public Class getType() {
		return this.type;
	}

	public DecimalFormat getDecimalFormat() {
		return (DecimalFormat) format;
	}

	public Number getValue() {
		String text = null;
		try {
			text = getText(0, getLength());
		} catch (BadLocationException ble) {
			text = null;
		}
		// A lone minus sign or just the suffix counts as zero, so partial input such as "- " does
		// not end in a parse failure.
		if (text != null && (text.trim().equals("-") || text.equals(suffix))) {
			return new Integer(0);
		}
		Number value = null;
		try {
			// DecimalFormat yields a Long or a Double here; on failure value stays null and null
			// is returned.
			value = (Number) format.parseObject(text);
		} catch (ParseException pe) {
			if (DEBUG) {
				Toolkit.getDefaultToolkit().beep();
				if (text != null && text.length() > 0) {
					System.err.println("getValue: could not parse: " + "\""
							+ text + "\"");
				}
			}
		}
		if (value == null) {
			return null;
		} else if (value.doubleValue() < minValue || value.doubleValue() > maxValue) {
			// An out-of-range value is returned as parsed, so the field's range check sees it
			// instead of a truncated number, e.g. 300 with type Byte stays 300 and not 44.
			return value;
		} else {
			// The parsed number is narrowed to the requested class, e.g. a parsed Long 12 becomes
			// Byte 12; a class not listed keeps the parsed type.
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
			return value;
		}
	}

	public void setValue(Number value) {
		if (value == null) {
			setText("");
		} else {
			// Out-of-range values are only logged; the current text stays unchanged.
			if (value.doubleValue() < minValue
					|| value.doubleValue() > maxValue) {
				System.err.println("value is out of bound! value=" + value
						+ ",min=" + minValue + ",max=" + maxValue);
				return;
			}
			String text;
			// Integer classes are formatted from longValue, which drops any fraction, e.g. 3.9 in
			// an Integer document shows "3 "; Float and Double use six fixed decimals, so 2.5
			// shows "2.500000 ".
			if (type == Float.class || type == Double.class) {
				text = ((DecimalFormat) format).format(value.doubleValue());
			} else {
				text = ((DecimalFormat) format).format(value.longValue());
			}
			setText(text);
		}
	}

	public void setValue(Number value, DecimalFormat format) {
		if (value == null) {
			setText("");
		} else {
			if (value.doubleValue() < minValue
					|| value.doubleValue() > maxValue) {
				System.err.println("value is out of bound! value=" + value
						+ ",min=" + minValue + ",max=" + maxValue);
				return;
			}
			String text;
			// Only the text comes from the given format; the document's own format still vets the
			// insert, and setText adds the suffix if the given format did not write it.
			if (type == Float.class || type == Double.class) {
				text = format.format(value.doubleValue());
			} else {
				text = format.format(value.longValue());
			}
			setText(text);
		}
	}

	public void setText(String text) {
		if (text == null) {
			// Null is treated as an empty entry and becomes just the suffix.
			text = suffix;
		} else if (!text.endsWith(suffix)) {
			text = text + suffix;
		}
		try {
			// Identical text returns early, so no remove and insert events fire for a no-op.
			if (text.equals(getText(0, getLength()))) {
				return;
			}
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
		try {
			// The full remove passes the parent check because an empty result is always allowed;
			// the insert then goes through isLegal.
			remove(0, getLength());
			insertString(0, text, null);
		} catch (BadLocationException e) {
			Toolkit.getDefaultToolkit().beep();
		}
		// If the insert was refused the document is empty here, so the suffix alone is put back.
		if (getLength() == 0) {
			try {
				insertString(0, suffix, null);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
	}

	public double getMaxValue() {
		return maxValue;
	}

	public double getMinValue() {
		return minValue;
	}

	protected boolean isLegal(String proposedResult) {
		DecimalFormat decimalFormat = (DecimalFormat) format;
		// A sign with no digits yet, such as a lone minus followed by the suffix, is accepted so a
		// negative number can be typed character by character; getValue reads it as zero.
		if (proposedResult.equals(decimalFormat.getPositivePrefix() + decimalFormat.getPositiveSuffix())
				|| proposedResult.equals(decimalFormat.getNegativePrefix() + decimalFormat.getNegativeSuffix())) {
			return true;
		} else {
			// Otherwise the whole text has to parse, so trailing text after a number is rejected.
			return super.isLegal(proposedResult);
		}
	}

	/**
	 * Called after super() has stored the format; setting both suffixes makes format output end
	 * with the suffix and makes parsing require it.
	 */
	private void setFormatSuffix() {
		((DecimalFormat) format).setPositiveSuffix(suffix);
		((DecimalFormat) format).setNegativeSuffix(suffix);
	}

	private void setType(Class type) {
		if (Number.class.isAssignableFrom(type)) {
			this.type = type;
			return;
		} else {
			throw new IllegalArgumentException("Class type error!!");
		}
	}

	private void setBounds(double min, double max) {
		// Only a strictly increasing pair is used; otherwise, e.g. (5, 5) or (3, 1), the class
		// range applies. Float and Double use -MAX_VALUE as the lower bound because their
		// MIN_VALUE is the smallest positive value.
		if (min < max) {
			minValue = min;
			maxValue = max;
		} else {
			if (type == Byte.class) {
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
				minValue = -Float.MAX_VALUE;
				maxValue = Float.MAX_VALUE;
			} else if (type == Double.class) {
				minValue = -Double.MAX_VALUE;
				maxValue = Double.MAX_VALUE;
			} else {
				minValue = -Double.MAX_VALUE;
				maxValue = Double.MAX_VALUE;
			}
		}
	}

	/**
	 * 整数类型使用整数格式，其他类型使用6位小数的数字格式；均为Locale.CHINA且不分组。
	 */
	public static NumberFormat newNumberFormat(Class type) {
		NumberFormat format = null;
		if (type == Byte.class || type == Short.class || type == Integer.class
				|| type == Long.class) {
			format = NumberFormat.getIntegerInstance(Locale.CHINA);
		} else {
			format = NumberFormat.getNumberInstance(Locale.CHINA);
			format.setMinimumFractionDigits(6);
			format.setMaximumFractionDigits(6);
		}
		format.setGroupingUsed(false);
		return format;
	}

}
