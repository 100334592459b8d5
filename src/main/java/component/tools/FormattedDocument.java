/*
 * PlainDocument that accepts an insert or removal only if the whole text that results is legal. By
 * default that means the format parses all of it. A refused edit beeps, logs to stderr when DEBUG
 * is on, and leaves the text as it was. With a DecimalFormat, insertString first makes sure the
 * positive suffix is at the end.
 */
package component.tools;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParsePosition;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FormattedDocument extends PlainDocument {
    private static final boolean DEBUG = true; // Set to true to see what's happening.
    /**
     * Subclasses read and change this format; DecimalDocument installs its suffix on it.
     */
    protected Format format;
    
    public FormattedDocument(Format f) {
        format = f;
    }

    public Format getFormat() {
        return format;
    }

    public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {
        String currentText = getText(0, getLength());
		if (format instanceof DecimalFormat) {
			DecimalFormat decimalFormat = (DecimalFormat) format;
			String positiveSuffix = decimalFormat.getPositiveSuffix();
			// The first insert into an empty document gets the suffix added, so typing "5" gives
			// "5 " to check.
			if (getLength() == 0 && str != null && !str.endsWith(positiveSuffix)) {
				str += positiveSuffix;
			} else if (getLength() > 0
					&& !currentText.endsWith(positiveSuffix)) {
				// If the suffix has been lost, it is appended at the end and the current text
				// reread.
				super.insertString(getLength(),
						positiveSuffix, a);
				currentText = getText(0, getLength());
			}
		}
        
        
        // The candidate text has str spliced in at offs, e.g. "12 " with "3" at 2 gives "123 ".
        String beforeOffset = currentText.substring(0, offs);
        String afterOffset = currentText.substring(offs, currentText.length());
        String proposedResult = beforeOffset + str + afterOffset;

        if (isLegal(proposedResult)) {
            super.insertString(offs, str, a);
        } else {
            Toolkit.getDefaultToolkit().beep();
            if (DEBUG) {
                System.err.println(
                    "insertString: could not parse: \""
                    + proposedResult + "\"");
            }
        }
    }

    public void remove(int offs, int len) throws BadLocationException {
        String currentText = getText(0, getLength());
        String beforeOffset = currentText.substring(0, offs);
        String afterOffset = currentText.substring(len + offs, currentText.length());
        String proposedResult = beforeOffset + afterOffset;
        // Emptying the whole document is always allowed; DecimalDocument.setText depends on this
        // before it inserts new text.
        if (proposedResult.length() != 0 && !isLegal(proposedResult)){
            Toolkit.getDefaultToolkit().beep();
            if (DEBUG) {
                System.err.println("remove: could not parse: \""
                    + proposedResult + "\"");
            }
        } else {
            super.remove(offs, len);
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
