/*
 * Checks that a Byte decimal document keeps the out-of-range 300, and that inserting " a" after
 * "12" in an Integer field keeps only the space.
 */
package component.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalFieldTest {

	@Test
	public void documentKeepsOutOfRangeValueAndRejectsTrailingText() throws Exception {
		DecimalDocument bytes = new DecimalDocument(Byte.class);
		bytes.setText("300");
		assertEquals(300, bytes.getValue().intValue());

		DecimalField field = new DecimalField(Integer.class);
		field.setText("12");
		field.getDocument().insertString(2, " a", null);
		assertEquals("12 ", field.getText());
	}
}
