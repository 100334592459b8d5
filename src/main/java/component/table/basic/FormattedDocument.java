/*
 * Checks each edit of a plain text document against a Format: insertString and remove build the
 * full text the edit would produce and pass it to isLegal, which subclasses may widen. A refused
 * edit leaves the content unchanged and, with DEBUG on, beeps and logs. For a DecimalFormat,
 * inserts also keep the format's positive suffix at the end of the text.
 */
package component.table.basic;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParsePosition;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FormattedDocument extends PlainDocument {

	private static final boolean DEBUG = true;

	/**
	 * Shared with subclasses, which cast it to DecimalFormat.
	 */
	protected Format format;

	public FormattedDocument(Format format) {
		this.format = format;
	}

	public Format getFormat() {
		return format;
	}

	public void insertString(int offs, String text, AttributeSet attributes)
			throws BadLocationException {

		String currentText = getText(0, getLength());
		if (format instanceof DecimalFormat) {
			DecimalFormat decimalFormat = (DecimalFormat) format;
			String positiveSuffix = decimalFormat.getPositiveSuffix();
			// On an empty document the suffix is added to the inserted text, e.g. typing 5 gives
			// "5 " when the suffix is a single space.
			if (getLength() == 0 && text != null && !text.endsWith(positiveSuffix)) {
				text += positiveSuffix;
			} else if (getLength() > 0 && !currentText.endsWith(positiveSuffix)) {
				// The missing suffix is appended at the end.
				super.insertString(getLength(), positiveSuffix, attributes);
				// Re-read so the offsets below are measured against the text that now includes the
				// suffix.
				currentText = getText(0, getLength());
			}
		}
		String beforeOffset = currentText.substring(0, offs);
		String afterOffset = currentText.substring(offs, currentText.length());
		String proposedResult = beforeOffset + text + afterOffset;
		if (isLegal(proposedResult)) {
			super.insertString(offs, text, attributes);
		} else {
			if (DEBUG) {
				Toolkit.getDefaultToolkit().beep();
				System.err.println("insertString: could not parse: " + "\""
						+ proposedResult + "\"");
			}
		}
	}

	public void remove(int offs, int len) throws BadLocationException {
		String currentText = getText(0, getLength());
		String beforeOffset = currentText.substring(0, offs);
		String afterOffset = currentText.substring(len + offs, currentText.length());
		String proposedResult = beforeOffset + afterOffset;

		// An empty result is allowed without parsing so the whole text can be cleared, as
		// DecimalDocument.setText does before inserting.
		if (proposedResult.length() == 0 || isLegal(proposedResult)) {
			super.remove(offs, len);
		} else {
			if (DEBUG) {
				Toolkit.getDefaultToolkit().beep();
				System.err.println("remove: could not parse: " + "\""
						+ proposedResult + "\"");
			}
		}
	}

	protected boolean isLegal(String proposedResult) {
		// The whole text has to parse: parseObject(String) alone also accepts a number followed
		// by other text.
		ParsePosition pos = new ParsePosition(0);
		return format.parseObject(proposedResult, pos) != null
				&& pos.getIndex() == proposedResult.length();
	}

}
