/*
 * Demo panel that puts a 26-column, 20-row table into an AerithScrollPane with a titled border,
 * plus a main method that shows it in a 1200x600 frame. The scroll pane, table and model are built
 * lazily by their getters: getScrollPane calls getTable, which calls getTableModel, so the single
 * call from the constructor builds the whole chain.
 */
package component.scroll;

import component.table.WuluBasicJtable;
import component.table.basic.WuluTableModel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TestPanel extends JPanel {
	private AerithScrollPane scrollPane;
	private WuluBasicJtable table;
	private WuluTableModel tableModel;
	private Vector<String> columnTitleVec;
	public TestPanel(){
		this.setLayout(new BorderLayout());
		this.add(getScrollPane(),BorderLayout.CENTER);
	}
	
	public AerithScrollPane getScrollPane() {
		if(scrollPane == null){
			scrollPane = new AerithScrollPane();
			// This titled border replaces the null border that the AerithScrollPane constructor
			// sets.
			scrollPane.setBorder(BorderFactory.createTitledBorder("数据浏览"));
			scrollPane.setViewportView(getTable());
		}
		return scrollPane;
	}
	
	public WuluBasicJtable getTable() {
		if(table == null){
			table = new WuluBasicJtable();
			table.setModel(getTableModel());
		}
		return table;
	}
	public WuluTableModel getTableModel() {
		if(tableModel == null){
			tableModel = new WuluTableModel();
			// Titles must be filled before initDataVec runs, because it sizes each row by
			// columnTitleVec.size().
			initColumnTitleVec();
			tableModel.setDataVector(initDataVec(),columnTitleVec);
		}
		return tableModel;
	}
	
	public void initColumnTitleVec() {
		columnTitleVec = new Vector<String>();
		columnTitleVec.add("序号");
		columnTitleVec.add("单据编号");
		columnTitleVec.add("设备编制日期");
		columnTitleVec.add("方式变更");
		columnTitleVec.add("电网约束");
		columnTitleVec.add("机组限值");
		columnTitleVec.add("起始时间");
		columnTitleVec.add("结束时间");
		columnTitleVec.add("设备调度名称");
		columnTitleVec.add("厂站标准名称");
		columnTitleVec.add("调度单位名称");
		columnTitleVec.add("设备类型");
		columnTitleVec.add("检修类别");
		
		columnTitleVec.add("序号1");
		columnTitleVec.add("单据编号1");
		columnTitleVec.add("设备编制日期1");
		columnTitleVec.add("方式变更1");
		columnTitleVec.add("电网约束1");
		columnTitleVec.add("机组限值1");
		columnTitleVec.add("起始时间1");
		columnTitleVec.add("结束时间1");
		columnTitleVec.add("设备调度名称1");
		columnTitleVec.add("厂站标准名称1");
		columnTitleVec.add("调度单位名称1");
		columnTitleVec.add("设备类型1");
		columnTitleVec.add("检修类别1");
	}
	public Vector<Vector<String>> initDataVec(){
		Vector<Vector<String>> rows = new Vector<Vector<String>>();
		for(int i = 0;i<20;i++){
			Vector<String> row = new Vector<String>();
			for(int j = 0;j<columnTitleVec.size();j++){
				// Each cell holds its column index as text, so every row reads 0, 1, ... 25.
				row.add(j+"");
			}
			rows.add(row);
		}
		return rows;
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.add(new TestPanel());
		frame.setSize(1200, 600);
		frame.setVisible(true);
	}
}
