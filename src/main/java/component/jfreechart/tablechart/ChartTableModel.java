/*
 * Table model whose cells can be edited only when the isEditable switch is on and the linked
 * panel's curve chart is in BrowseMode. While editing is switched on, setSurfaceAndTablePanel must
 * be called before any cell is queried, because isCellEditable walks from that panel to the
 * chart's mode manager.
 */
package component.jfreechart.tablechart;

import component.jfreechart.tablechart.curvechart.BrowseMode;
import component.jfreechart.tablechart.curvechart.Mode;
import component.table.basic.WuluTableModel;

/**
 * Table model whose cell editing depends on the chart's current mode and on the isEditable switch.
 */
public class ChartTableModel extends WuluTableModel {
	private static final long serialVersionUID = 1L;
	private WuluChartAndTablePanel surfaceAndTablePanel = null;
	private boolean isEditable = true;
	
	public ChartTableModel(){
		super();
	}
	
	public ChartTableModel(Object[] columnNames, int rowCount){
		super(columnNames, rowCount);
	}
	
	public WuluChartAndTablePanel getSurfaceAndTablePanel() {
		return surfaceAndTablePanel;
	}

	public void setSurfaceAndTablePanel(
			WuluChartAndTablePanel surfaceAndTablePanel) {
		this.surfaceAndTablePanel = surfaceAndTablePanel;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// 判断是否可编辑
		if(!isEditable) return isEditable;
		// row and col are not used, so every cell gets the same answer for the current mode.
		Mode mode = surfaceAndTablePanel.getFreeChartPanel().getCurvePanel().getCurveChartPanel().
					getManager().getModeManager().getCurrentMode();
		if(mode instanceof BrowseMode){
			return true;
		}
		return false;		
	}

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}
}
