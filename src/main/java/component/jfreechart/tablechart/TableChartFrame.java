/*
 * Demo window that holds a WuluChartAndTablePanel and a button that replaces the panel's data with
 * random series. initData must run before init or getChartAndTablePanel, because both pass
 * freeChartNames and dataList to the panel's constructor; main calls them in that order. After the
 * frame is shown, init sets the split sizes, turns off both axis traces and gives the chart focus.
 * The button runs updateData_Action, which sends four named series to the panel's updateData.
 */
package component.jfreechart.tablechart;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TableChartFrame {
	private static DecimalFormat df = new DecimalFormat("#.##");
	private double splitRatio;
	private ArrayList<Vector<Vector>> dataList;
	private String[] freeChartNames = null;
	private WuluChartAndTablePanel centerPanel = null;
	
	public TableChartFrame(double splitRatio){
		this.splitRatio = splitRatio;
	}
	
	public void init(){
		JFrame jFrame = new JFrame("主窗口");
		// Uses the names and series filled in by initData; both stay null if initData was not
		// called first.
		centerPanel = new WuluChartAndTablePanel(splitRatio, freeChartNames, dataList, 1);
		jFrame.add(centerPanel);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize(new Dimension(100, 40));
		JButton updateButton = new JButton("更新数据");
		updateButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				updateData_Action();
			}
		});
		buttonPanel.add(updateButton);
		jFrame.add(buttonPanel, BorderLayout.SOUTH);
		jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jFrame.setSize(new Dimension(800, 600));
		jFrame.setVisible(true);
		// 设定上下分割面板默认大小
		centerPanel.setTopAndBottomPercent();
		// 设置默认不显示跟踪光标
		centerPanel.getFreeChartPanel().getCurvePanel().getCurveChartPanel().setVerticalAxisTrace(false);
		centerPanel.getFreeChartPanel().getCurvePanel().getCurveChartPanel().setHorizontalAxisTrace(false);
		centerPanel.getFreeChartPanel().getCurvePanel().getCurveChartPanel().requestFocus();
	}
	
	private void updateData_Action(){
		String[] names = {"电力分类1", "电力分类2", "电力分类3", "电力分类4"};
		Vector v_data = new Vector();
		Vector v_data1 = new Vector();
		int totalMinute = 0;
		String hour = "";
		String minutes = "";
		for(int i=0; i<10; i++){
			Vector value = new Vector();
			// Each point is 20 minutes after the last; for example, after nine more passes
			// totalMinute is 200, giving hour 200/60 = "03" and minutes 200%60 = "20".
			totalMinute += 20;
			hour = String.valueOf(totalMinute/60);
			if(hour.length() == 1){
				hour = "0" + hour;
			}else if("24".equals(hour)){
				hour = "00";
			}
			minutes = String.valueOf(totalMinute%60);
			if(minutes.length() == 1){
				minutes = "0" + minutes;
			}
			// The timestamp has the form 0000-00-00-HH-mm, for example 0000-00-00-01-00 when
			// totalMinute is 60.
			String time = "0000-00-00";
			time += "-" + hour+"-"+minutes;
			// Each point is a vector of a formatted value and its time; the first series ranges
			// from 0 to 200 and the second from 0 to 100.
			value.add(df.format(Math.random()*200));
			value.add(time);
			v_data.add(value);
			value = new Vector();
			value.add(df.format(Math.random()*100));
			value.add(time);
			v_data1.add(value);
		}
		// Four series with four names. The last two are clones so they don't share the v_data1
		// vector.
		ArrayList seriesData = new ArrayList();
		seriesData.add(v_data);
		seriesData.add(v_data1);
		seriesData.add(v_data1.clone());
		seriesData.add(v_data1.clone());
		centerPanel.updateData(names, seriesData);
	}
	
	public void initData(){
		freeChartNames = new String[]{"电力分类1", "电力分类2", "电力分类3", "电力分类4"};
		Vector v_data = new Vector();
		Vector v_data1 = new Vector();
		for(int i=0; i<96; i++){
			Vector value = new Vector();
			// The initial data has 96 points per series holding only a value and no time; the
			// first series ranges from 0 to -2200.
			value.add(df.format(Math.random()*-2200));
			v_data.add(value);
			value = new Vector();
			value.add(df.format(Math.random()*100));
			v_data1.add(value);
		}
		dataList = new ArrayList<Vector<Vector>>();
		dataList.add(v_data);
		dataList.add(v_data1);
		// The same v_data1 object is added three times, so the last three series share one vector.
		dataList.add(v_data1);
		dataList.add(v_data1);
	}

	public WuluChartAndTablePanel getChartAndTablePanel(){
		// Builds a new panel on each call and replaces centerPanel with it.
		centerPanel = new WuluChartAndTablePanel(splitRatio, freeChartNames, dataList, 1);
		return centerPanel; 
	}
	
	public static void main(String[] args) {
		// Starts with a split ratio of 0 and loads the initial data before the window is built.
		TableChartFrame frame = new TableChartFrame(0);
		frame.initData();
		frame.init();
	}
}
