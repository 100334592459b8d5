/*
 * Edits a FreeChartPanel curve chart with synthetic mouse and key events in each edit mode
 * (modify, multi-point, mouse-follow, batch, copy-paste, browse) and checks the changed series
 * values and the ModifyInfo records the chart keeps. Every step runs on the Swing event thread
 * through invokeAndWait, and events are dispatched straight to the CurveChartPanel so each one is
 * handled before the next line. Point positions come from the entity collection of the last paint,
 * so the chart is repainted right after it is built, replaced or changed.
 */
package component.jfreechart.tablechart.curvechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import component.jfreechart.FreeChartPanel;

import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** Chart edits as FreeChartPanel.main builds the chart: 4 curves of 96 points, value s*100+i. */
public class CurveEditTest {
	/**
	 * Frame, chart panel and its CurveChartPanel are rebuilt before each test and replaced
	 * together when a test swaps in another chart.
	 */
	private JFrame frame;
	private FreeChartPanel fc;
	private CurveChartPanel ccp;

	@Before
	public void setUp() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// Building and showing the chart happens on the event thread; the immediate paint fills
		// the rendering info that pointArea reads.
		SwingUtilities.invokeAndWait(() -> {
			ArrayList data = new ArrayList();
			for (int s = 0; s < 4; s++) {
				Vector curve = new Vector();
				for (int i = 0; i < 96; i++) {
					Vector point = new Vector();
					point.add("" + (s * 100 + i));
					curve.add(point);
				}
				data.add(curve);
			}
			fc = new FreeChartPanel(1);
			fc.buildchart(new String[] { "c0", "c1", "c2", "c3" }, data);
			frame = new JFrame();
			frame.add(fc);
			frame.setSize(900, 500);
			frame.setVisible(true);
			ccp = fc.getCurvePanel().getCurveChartPanel();
			ccp.paintImmediately(0, 0, ccp.getWidth(), ccp.getHeight());
		});
	}

	@After
	public void tearDown() throws Exception {
		// The headless assumption fails before the frame is created, and @After still runs, so
		// frame may be null here.
		if (frame != null)
			SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/** Replaces the chart by a numeric XY chart (the String[] x-axis buildchart): 2 curves of 20 points. */
	private void useXYChart() {
		ArrayList data = new ArrayList();
		String[] xAxis = new String[20];
		for (int s = 0; s < 2; s++) {
			Vector curve = new Vector();
			for (int i = 0; i < 20; i++)
				curve.add(Double.valueOf(s * 100 + i));
			data.add(curve);
		}
		for (int i = 0; i < 20; i++)
			xAxis[i] = "" + i;
		// The old chart panel is removed before the new one is added, and validate lays the new
		// one out so it has a size before painting.
		frame.remove(fc);
		fc = new FreeChartPanel(1);
		fc.buildchart(new String[] { "x0", "x1" }, data, xAxis);
		frame.add(fc);
		frame.validate();
		ccp = fc.getCurvePanel().getCurveChartPanel();
		ccp.paintImmediately(0, 0, ccp.getWidth(), ccp.getHeight());
	}

	private double xyValue(int s, int item) {
		// Reads the Y value of an item from the XY dataset; only valid after useXYChart, since the
		// default chart holds a TimeSeriesCollection.
		return ((XYSeriesCollection) ccp.getChart().getXYPlot().getDataset()).getSeries(s).getY(item).doubleValue();
	}

	/**
	 * Presses on the point's centre, drags in two steps to dy pixels down (negative is up) and
	 * releases there.
	 */
	private void drag(int s, int item, int dy) {
		Rectangle2D r = pointArea(s, item);
		int x = (int) r.getCenterX(), y = (int) r.getCenterY();
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
		mouse(MouseEvent.MOUSE_DRAGGED, x, y + dy / 2);
		mouse(MouseEvent.MOUSE_DRAGGED, x, y + dy);
		mouse(MouseEvent.MOUSE_RELEASED, x, y + dy);
	}

	@Test
	public void everyDragModeEditsAnXYSeriesChart() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			useXYChart();
			ccp.setModifyMode();
			// Dragging 40 pixels down lowers the value, because screen y grows downwards; point 5
			// of curve 1 starts at 105.
			drag(1, 5, 40);
			assertTrue(xyValue(1, 5) < 104);

			ccp.setMoreModifyMode();
			// In multi-point mode the two clicks mark items 8 and 14 as the ends of the span a
			// later drag reshapes.
			for (int item : new int[] { 8, 14 }) {
				Rectangle2D r = pointArea(1, item);
				mouse(MouseEvent.MOUSE_CLICKED, (int) r.getCenterX(), (int) r.getCenterY());
			}
			drag(1, 11, 40);
			assertTrue(xyValue(1, 11) < 110);
			assertTrue(xyValue(1, 12) < 112);

			ccp.setMouseFollowedMode();
			drag(0, 16, -40);
			assertTrue(xyValue(0, 16) > 17);

			ccp.setBatchModifyMode();
			// With dy 0 the press and release fall on the same spot.
			drag(0, 3, 0); // press and release: picks the time, edits nothing
			assertEquals(3, xyValue(0, 3), 0);
		});
	}

	private TimeSeries series(int s) {
		return ((TimeSeriesCollection) fc.getChartXYPlot().getDataset()).getSeries(s);
	}

	private Rectangle2D pointArea(int s, int item) {
		// Scans the entity collection of the last paint for the XYItemEntity of that series and
		// item, and fails with an AssertionError if the point was not rendered.
		EntityCollection entities = ccp.getChartRenderingInfo().getEntityCollection();
		for (int i = 0; i < entities.getEntityCount(); i++) {
			if (entities.getEntity(i) instanceof XYItemEntity) {
				XYItemEntity e = (XYItemEntity) entities.getEntity(i);
				if (e.getSeriesIndex() == s && e.getItem() == item)
					return e.getArea().getBounds2D();
			}
		}
		throw new AssertionError("no entity");
	}

	private void mouse(int id, int x, int y) {
		// Each event carries the left-button mask and a click count of 1.
		ccp.dispatchEvent(new MouseEvent(ccp, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
				false, MouseEvent.BUTTON1));
	}

	@Test
	public void dragInModifyModeThenCtrlSSavesTheEditedValue() throws Exception {
		// Filled by the save listener and read after invokeAndWait returns; the one-element array
		// lets the lambda hand back the curve count.
		final Vector<ModifyInfo> saved = new Vector<ModifyInfo>();
		final int[] curves = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			ccp.addSaveListener(e -> {
				saved.addAll(e.getVModifyInfo());
				curves[0] = e.getCustomCurveInfo().size();
			});
			ccp.setModifyMode();
			Rectangle2D r = pointArea(1, 10);
			int x = (int) r.getCenterX(), y = (int) r.getCenterY();
			mouse(MouseEvent.MOUSE_PRESSED, x, y);
			mouse(MouseEvent.MOUSE_DRAGGED, x, y + 20);
			mouse(MouseEvent.MOUSE_DRAGGED, x, y + 40);
			mouse(MouseEvent.MOUSE_RELEASED, x, y + 40);
			XYPlot plot = fc.getChartXYPlot();
			// The edited value must equal the range-axis value at the release pixel, so the point
			// follows the pointer rather than moving by a fixed step.
			double expected = plot.getRangeAxis().java2DToValue(y + 40,
					ccp.getChartRenderingInfo().getPlotInfo().getDataArea(), plot.getRangeAxisEdge());
			assertEquals(expected, series(1).getValue(10).doubleValue(), 0.01);
			assertEquals(109, series(1).getValue(9).doubleValue(), 0);
			// Ctrl+S fires the save listener with the recorded edits and must leave the chart in
			// BrowseMode.
			ccp.dispatchEvent(new KeyEvent(ccp, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
					InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_S, 's'));
		});
		assertEquals(1, saved.size());
		assertEquals(1, saved.get(0).getSeriesIndex());
		assertEquals(10, saved.get(0).getIndex());
		assertEquals(series(1).getValue(10).doubleValue(), saved.get(0).getValue(), 0);
		// The save event reports all 4 curves even though only curve 1 was edited.
		assertEquals(4, curves[0]);
		assertTrue(ccp.getManager().getModeManager().getCurrentMode() instanceof BrowseMode);
	}

	@Test
	public void multiPointDragReshapesEveryPointBetweenTheClickedOnes() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ccp.setMoreModifyMode();
			for (int item : new int[] { 1, 7 }) {
				Rectangle2D r = pointArea(1, item);
				mouse(MouseEvent.MOUSE_CLICKED, (int) r.getCenterX(), (int) r.getCenterY());
			}
			Rectangle2D r = pointArea(1, 4);
			int x = (int) r.getCenterX(), y = (int) r.getCenterY();
			mouse(MouseEvent.MOUSE_PRESSED, x, y);
			mouse(MouseEvent.MOUSE_DRAGGED, x, y + 40);
			mouse(MouseEvent.MOUSE_RELEASED, x, y + 40);
			// Point 4 starts at 104, so shift is how far the drag moved it.
			double shift = series(1).getValue(4).doubleValue() - 104;
			assertTrue(shift < -1);
			// the shift falls off linearly to the clicked points, which keep their values
			double[] share = { 0, 1 / 3.0, 2 / 3.0, 1, 2 / 3.0, 1 / 3.0, 0 };
			for (int i = 1; i <= 7; i++)
				assertEquals(100 + i + shift * share[i - 1], series(1).getValue(i).doubleValue(), 1e-9);
			// a second drag over the same points: the records take the newest values
			mouse(MouseEvent.MOUSE_PRESSED, x, y + 40);
			mouse(MouseEvent.MOUSE_DRAGGED, x, y + 80);
			mouse(MouseEvent.MOUSE_RELEASED, x, y + 80);
			// The second drag moves points 2 to 6 again; there must still be one record per moved
			// point, 5 in all, each holding its latest value.
			assertEquals(5, ccp.getVAllModify().size());
			for (Object o : ccp.getVAllModify()) {
				ModifyInfo m = (ModifyInfo) o;
				assertEquals(series(1).getValue(m.getIndex()).doubleValue(), m.getValue(), 1e-9);
			}
		});
	}

	@Test
	public void recordsOfEveryCurveCarryTheirOwnCurveName() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ccp.setBatchModifyMode();
			drag(1, 10, 40);
			// In batch mode a drag records every point of every curve: 4 curves of 96 points give
			// 384 records.
			assertEquals(4 * 96, ccp.getVAllModify().size());
			for (Object o : ccp.getVAllModify())
				assertEquals("c" + ((ModifyInfo) o).getSeriesIndex(), ((ModifyInfo) o).getKey());

			ccp.setMouseFollowedMode();
			drag(1, 20, 40);
			((Mouse_Followed_Mode) ccp.getManager().getModeManager().getCurrentMode()).saveChart();
			assertEquals(4 * 96, ccp.getVAllModify().size());
			for (Object o : ccp.getVAllModify())
				assertEquals("c" + ((ModifyInfo) o).getSeriesIndex(), ((ModifyInfo) o).getKey());
		});
	}

	private void hover(int s, int item) {
		Rectangle2D r = pointArea(s, item);
		mouse(MouseEvent.MOUSE_MOVED, (int) r.getCenterX(), (int) r.getCenterY());
		ccp.paintImmediately(0, 0, ccp.getWidth(), ccp.getHeight());
	}

	@Test
	public void browseTooltipReadsEachCurveAtTheHoveredTime() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Deleting items 0 to 9 of c2 and 20 to 95 of c3 makes item indexes differ between
			// curves for the same time.
			series(2).delete(0, 9); // c2 starts ten points later
			series(3).delete(20, 95); // c3 ends early
			ccp.paintImmediately(0, 0, ccp.getWidth(), ccp.getHeight());
			ccp.setBrowseMode();
			hover(0, 50);
			BrowseMode mode = (BrowseMode) ccp.getManager().getModeManager().getCurrentMode();
			// At the time of c0 item 50, c3 has no point, so only three messages are expected.
			assertEquals(3, mode.messages.size());
			for (int s = 0; s < 3; s++)
				assertTrue(mode.messages.get(s), mode.messages.get(s).endsWith("," + (s * 100 + 50) + ".0"));

			fc.getCurvePanel().getCurveMsg().setShowMsg(false);
			ccp.setBrowseMode();
			// With messages turned off the hover still has to paint the trace without failing.
			hover(0, 50); // paints the trace without a tooltip list
		});
	}

	@Test
	public void browseHoverOverTwoDatasetsOfDifferentLengths() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ArrayList data = new ArrayList();
			for (int n : new int[] { 96, 20 }) {
				Vector curve = new Vector();
				for (int i = 0; i < n; i++) {
					Vector point = new Vector();
					// Values are n+i, so the 96-point curve reads 96+90 = 186 at item 90.
					point.add("" + (n + i));
					curve.add(point);
				}
				ArrayList group = new ArrayList();
				group.add(curve);
				data.add(group);
			}
			frame.remove(fc);
			fc = new FreeChartPanel(1);
			// Each curve is placed in its own group so the chart holds two datasets of 96 and 20
			// points.
			fc.buildchart(new String[][] { { "long" }, { "short" } }, data, false, true, (java.util.Date) null);
			frame.add(fc);
			frame.validate();
			ccp = fc.getCurvePanel().getCurveChartPanel();
			ccp.paintImmediately(0, 0, ccp.getWidth(), ccp.getHeight());
			ccp.setBrowseMode();
			hover(0, 90);
			// Hovering past the end of the short dataset must still show the long curve's value at
			// the hovered item.
			assertEquals("186", ((CueMsg) ccp.getVCurveMsg().get(0)).getLabelValue().getText());
		});
	}

	@Test
	public void mouseFollowEditsThePointOfTheDraggedCurve() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Shifting c0 and c3 makes the dragged c1 the only full-length curve next to c2, so an
			// index taken from the wrong curve would hit another point.
			series(0).delete(0, 9); // c0 and c3 start ten points later
			series(3).delete(0, 9);
			ccp.paintImmediately(0, 0, ccp.getWidth(), ccp.getHeight());
			ccp.setMouseFollowedMode();
			drag(1, 50, 40);
			assertTrue(series(1).getValue(50).doubleValue() < 149);
			// Only the dragged point changes; point 40 of c1 keeps 140.
			assertEquals(140, series(1).getValue(40).doubleValue(), 0);
		});
	}

	@Test
	public void copyPasteTakesBothEndsAndDropsValuesPastTheEnd() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Copy_Paste_Mode mode = ccp.getCopy_Paste_Mode();
			// Copy-paste is the mode the chart starts in.
			assertTrue(ccp.getManager().getModeManager().getCurrentMode() == mode);
			mode.copy(0, 5, 2); // reversed ends: items 2..5
			mode.paste(3, 93); // only 93..95 exist
			assertEquals(2, series(3).getValue(93).doubleValue(), 0);
			assertEquals(4, series(3).getValue(95).doubleValue(), 0);
			// The copied values 2..5 land on items 93..95 as 2, 3 and 4, the 5 is dropped, and
			// item 92 keeps its 392; one record is kept per pasted point, 3 in all.
			assertEquals(392, series(3).getValue(92).doubleValue(), 0);
			assertEquals(3, ccp.getVAllModify().size());
			// After setCurveEditState(2, false), pasting into c2 must leave its item 0 at 200.
			fc.getCurvePanel().setCurveEditState(2, false);
			mode.paste(2, 0);
			assertEquals(200, series(2).getValue(0).doubleValue(), 0);
		});
	}

	@Test
	public void batchScaleSetAndAddChangeOnlyTheTimeWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ccp.setBatchModifyMode();
			BatchPointModifyPanel p = fc.getBatchModifyPanel();
			// window 01:00..02:00 inclusive: items 3..7 (item k is at (k+1)*15 minutes)
			p.getStartHourCombox().setSelectedItem("01");
			p.getStartMinuteCombox().setSelectedItem("00");
			p.getEndHourCombox().setSelectedItem("02");
			p.getEndMinuteCombox().setSelectedItem("00");
			// South panel component 0 is the save button.
			JButton save = (JButton) p.getSouthPanel().getComponent(0);

			p.setBgSelectedName("3"); // add
			p.getValueField().setText("10");
			save.doClick();
			assertEquals(2, series(0).getValue(2).doubleValue(), 0);
			// Adding 10 over items 3..7 of c0 turns 3 into 13 and 7 into 17, while items 2 and 8
			// outside the window keep 2 and 8.
			assertEquals(13, series(0).getValue(3).doubleValue(), 0);
			assertEquals(17, series(0).getValue(7).doubleValue(), 0);
			assertEquals(8, series(0).getValue(8).doubleValue(), 0);

			p.setBgSelectedName("2"); // set
			p.getValueField().setText("50");
			save.doClick();
			assertEquals(50, series(0).getValue(5).doubleValue(), 0);
			assertEquals(8, series(0).getValue(8).doubleValue(), 0);

			p.setBgSelectedName("1"); // scale the reference curve (c0 itself) by a percentage
			p.getValueField().setText("200");
			save.doClick();
			// Item 3 was set to 50 by the previous step, so 200 percent makes it 100; item 2
			// outside the window keeps 2.
			assertEquals(100, series(0).getValue(3).doubleValue(), 0);
			assertEquals(2, series(0).getValue(2).doubleValue(), 0);
		});
	}
}
