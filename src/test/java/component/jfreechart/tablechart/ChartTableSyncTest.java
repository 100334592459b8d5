/*
 * Checks that WuluChartAndTablePanel keeps its table and its time-series chart in step: a table
 * edit reaches the chart only once Enter is handled, an edit made after a header sort changes the
 * point at that row's time, and the curve-only and vertical layouts build and scroll correctly.
 * Every test is skipped when the display is headless.
 */
package component.jfreechart.tablechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.JTableHeader;

import org.jfree.data.time.TimeSeriesCollection;
import org.junit.Assume;
import org.junit.Test;

public class ChartTableSyncTest {

	/** Two curves of 96 points, value s*100+i. */
	private static ArrayList<Vector<Vector>> curves() {
		return curves(2);
	}

	/** count curves of 96 points, value s*100+i. */
	public static ArrayList<Vector<Vector>> curves(int count) {
		// Each point is a one-element Vector holding a String, so curve 1 point 4 holds "104"; 96
		// points per curve give times 00:15 to 24:00 in the table.
		ArrayList<Vector<Vector>> data = new ArrayList<Vector<Vector>>();
		for (int s = 0; s < count; s++) {
			Vector<Vector> curve = new Vector<Vector>();
			for (int i = 0; i < 96; i++) {
				Vector point = new Vector();
				point.add("" + (s * 100 + i));
				curve.add(point);
			}
			data.add(curve);
		}
		return data;
	}

	@Test
	public void tableEditReachesTheChartOnEnter() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		WuluChartAndTablePanel panel = new WuluChartAndTablePanel(0.5, new String[] { "A", "B" }, curves(),
				SplitDirection.HORIZONTAL_SPLIT);
		// side by side: chart and table are both in the panel
		assertEquals(1, panel.getComponentCount());
		JFrame frame = new JFrame();
		frame.add(panel);
		frame.setSize(900, 500);
		frame.setVisible(true);
		// Column 0 is time, column 1 curve A, column 2 curve B; row 4 is point 4 at 01:15, whose
		// value is 104 until the edit is committed.
		panel.getTableModel().setValueAt("190", 4, 2); // curve B, 01:15
		TimeSeriesCollection dataset = (TimeSeriesCollection) panel.getFreeChartPanel().getChartXYPlot().getDataset();
		// Setting the model value alone does not change the chart; the old 104 is still there.
		assertEquals(104, dataset.getSeries(1).getValue(4).doubleValue(), 0);
		// Only the Enter key release pushes the edited cell into the chart, after which point 4 of
		// curve B reads 190.
		panel.getTable().dispatchEvent(new KeyEvent(panel.getTable(), KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		frame.dispose();
		assertEquals(190, dataset.getSeries(1).getValue(4).doubleValue(), 0);
	}

	@Test
	public void enterEditAfterHeaderSortChangesThePointAtTheRowsTime() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		WuluChartAndTablePanel panel = new WuluChartAndTablePanel(0.5, new String[] { "A", "B" }, curves(),
				SplitDirection.HORIZONTAL_SPLIT);
		JTable table = panel.getTable();
		JTableHeader header = table.getTableHeader();
		// A holds "0".."95": sorted as text, row 2 is point 10 (02:45)
		int a = table.convertColumnIndexToView(1);
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0,
				header.getHeaderRect(a).x + 1, 1, 1, false));
		// Row 2 is point 10, whose time is (10+1)*15 minutes = 02:45.
		assertEquals("02:45", panel.getTableModel().getValueAt(2, 0));
		panel.getTableModel().setValueAt("999", 2, 2);
		// The Enter handler is called directly, since no frame is shown in this test.
		panel.press_VK_ENTER_H();
		TimeSeriesCollection dataset = (TimeSeriesCollection) panel.getFreeChartPanel().getChartXYPlot().getDataset();
		assertEquals(999, dataset.getSeries(1).getValue(10).doubleValue(), 0);
		// The edit lands on point 10, the point at the row's time, while point 2, the one at the
		// unsorted row index, keeps its 102.
		assertEquals(102, dataset.getSeries(1).getValue(2).doubleValue(), 0);
	}

	@Test
	public void curveOnlyViewBuildsTheChart() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		WuluChartAndTablePanel panel = new WuluChartAndTablePanel(0.5, new String[] { "A", "B" }, curves(),
				VType.OnlyCurveView);
		TimeSeriesCollection dataset = (TimeSeriesCollection) panel.getFreeChartPanel().getChartXYPlot().getDataset();
		assertEquals(2, dataset.getSeriesCount());
		assertEquals(104, dataset.getSeries(1).getValue(4).doubleValue(), 0);
	}

	@Test
	public void verticalTableScrollsToTheLastColumn() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		WuluChartAndTablePanel panel = new WuluChartAndTablePanel(0.5, new String[] { "A", "B" }, curves(),
				SplitDirection.VERTICAL_SPLIT);
		JFrame frame = new JFrame();
		frame.add(panel);
		frame.setSize(900, 500);
		frame.setVisible(true);
		JTable table = panel.getTable();
		JViewport viewport = (JViewport) table.getParent();
		// In the vertical layout the table is wider than its viewport, so the last column of row 0
		// starts out of view and scrolling must bring its cell fully inside the view rectangle.
		Rectangle last = table.getCellRect(0, table.getColumnCount() - 1, true);
		table.scrollRectToVisible(last);
		frame.dispose();
		assertTrue(table.getWidth() > viewport.getWidth());
		assertTrue(viewport.getViewRect().contains(last));
	}
}
