/*
 * Tests PubSet's gap filling and its max/min helpers.
 */
package component.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class PubSetTest {

	private static Vector row(Object... values) {
		return new Vector(Arrays.asList(values));
	}

	@Test
	public void switchdataFillsGapsFromNeighbours() {
		Vector data = new Vector();
		data.add(row("1", null, "3", "", "", "7"));
		// The six-value row comes back as six one-element rows; gaps take the mean of the nearest
		// filled neighbours, so null gets 2.0 and both blanks (3+7)/2 = 5.0.
		Vector column = PubSet.switchdata(data, 0);
		assertEquals("[[1], [2.0], [3], [5.0], [5.0], [7]]", column.toString());
	}

	@Test
	public void limitsSeeEveryElement() {
		// getLimit returns {max, min}; a lone element is both.
		assertArrayEquals(new float[] { 9, 1 }, PubSet.getLimit(new float[] { 4, 1, 9 }), 0);
		assertArrayEquals(new float[] { 4, 4 }, PubSet.getLimit(new float[] { 4 }), 0);
		Vector data = new Vector();
		data.add(row("4", "1", "9"));
		assertArrayEquals(new float[] { 9, 1 }, PubSet.getLimit(data), 0);
		// null and "x" are skipped.
		assertArrayEquals(new float[] { 7, -2 }, PubSet.getMaxMin(row("3", null, "x", "7", "-2")), 0);
	}
}
