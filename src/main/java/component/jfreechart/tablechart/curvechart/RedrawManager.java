/*
 * Redraws the curve chart by passing the given Graphics straight to the chart panel's
 * paintComponent.
 */
package component.jfreechart.tablechart.curvechart;

import java.awt.Graphics;

public class RedrawManager {
    private CurvePanel curvePanel;

    public RedrawManager(CurvePanel curvePanel) {
        super();
        this.curvePanel = curvePanel;
    }

    public void paint(Graphics g) {
        this.curvePanel.getCurveChartPanel().paintComponent(g);
    }

}
