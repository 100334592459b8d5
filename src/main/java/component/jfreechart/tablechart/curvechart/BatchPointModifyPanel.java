/*
 * Shows a form for batch-editing one curve of the owning chart panel over a time-of-day range, and
 * applies the edit on save. The user picks start and end times on quarter-hour steps, one of four
 * edit modes, a curve to change and a reference curve; the radio listeners record the mode in
 * bgSelectedName as "1" to "4". On save, confirmActionPerformed first calls canBeModify, which
 * resolves the combo choices to dataset series and stores them in the chart panel's batch mode. It
 * then walks every item of that series, converts its start time to seconds of the day, and applies
 * the chosen mode to items inside the range. Each change is recorded through addModifyPoint, and
 * saveBatchChart is called at the end.
 */
package component.jfreechart.tablechart.curvechart;

import component.table.basic.MapData;
import component.tools.DecimalField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;

public class BatchPointModifyPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Groups the four mode buttons so that selecting one deselects the others, which fires the
	 * deselect branch of their item listeners.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();
	
	private JRadioButton jradioButton1 = null;  
	private JRadioButton jradioButton2 = null;
	private JRadioButton jradioButton3 = null;
	private JRadioButton jradioButton4 = null;
	private JPanel centerPanel = null;     
	

	private JPanel southPanel = null;
	
	/**
	 * Holds the number that the active mode applies: a percentage for modes 1 and 4, and an
	 * absolute value in the units shown by unitLabel for modes 2 and 3.
	 */
	private JTextField valueField  = null;
	/**
	 * Filled by addCurveUI with MapData entries whose value is the series index. Only series that
	 * isModified reports go in here, while referCurveBox gets every series.
	 */
	private JComboBox changeCurveBox = new JComboBox();
	private JComboBox referCurveBox = new JComboBox();
	private JComboBox startTimeHourComboBox = null;
	private JComboBox endTimeHourComboBox = null;
	private JComboBox startTimeMinuteComboBox = null;
	private JComboBox endTimeMinuteComboBox = null;
	private JLabel hintLabel = null;
	private JLabel unitLabel = null;
	/**
	 * Mode code read by confirmActionPerformed: "1" reference ratio, "2" replace, "3" add value,
	 * "4" add percentage.
	 */
	private String bgSelectedName;   
	public CurveChartPanel ccp = null;
	private JButton clearButton = null;
	/**
	 * Disposed by the cancel button, and stays null until setDialog is called by whoever opens the
	 * panel.
	 */
	JDialog dialog = null;
	/**
	 * ccp may be null, as in main. addCurveUI checks for that and leaves both curve combos empty.
	 */
	public BatchPointModifyPanel(CurveChartPanel ccp){
		this.ccp = ccp;
		
		init();

	}

	/**
	 * The center panel has to be built first, because it creates the radio buttons and valueField
	 * that the following lines use.
	 */
	public void init() {
		this.setLayout(new BorderLayout());
		this.add(getCenterPanel(),BorderLayout.CENTER);
		this.add(getSouthPanel(),BorderLayout.SOUTH);
		
		// Selecting button 1 deselects button 3 through the group. Its item listener then clears
		// valueField, so the text must be set to "100" after this call, not before.
		this.jradioButton1.setSelected(true);
		this.bgSelectedName = "1";
		this.valueField.setText("100");
		this.setSize(600,100);
	}    
	/**
	 * Built once and cached. Cancel closes the dialog and puts the chart panel back into browser
	 * mode; save runs the whole batch edit.
	 */
	public JPanel getSouthPanel(){
		if(southPanel == null){
			southPanel = new JPanel(new FlowLayout());
			final JButton confirm = new JButton("保存");
			final JButton cancel = new JButton("取消");
			southPanel.add(confirm);
			southPanel.add(getClearButton(),null);
			southPanel.add(cancel);
			
			cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dialog.dispose();
					ccp.setBrowserMode();
				}
			});
			confirm.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e) {	        	
		            confirmActionPerformed(e);
		        }
		      });
		}
		return southPanel;
	}
	
	/**
	 * Built once and cached. The left side holds the start and end time selectors, and the right
	 * side holds the mode radios, the curve combos and the value row. The radio item listeners
	 * refer to hintLabel, unitLabel and valueField, which are created further down, so they must
	 * not fire before then.
	 */
	public JPanel getCenterPanel(){
		if(centerPanel == null){
			 centerPanel = new JPanel();
			 centerPanel.setLayout(new BorderLayout());
			 centerPanel.setSize(new Dimension(592,112));
						
			 JPanel leftPanel = new JPanel();
			 JPanel rightPanel = new JPanel();
			 leftPanel.setLayout(new GridLayout(2,1));
			 rightPanel.setLayout(new BorderLayout());
			 
			 JPanel startTimePanel = new JPanel();
			 JPanel endTimePanel = new JPanel();
			 startTimePanel.setLayout(new FlowLayout(FlowLayout.CENTER));
			 endTimePanel.setLayout(new FlowLayout(FlowLayout.CENTER));
			
			 JPanel jradioPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			 JPanel jtextPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			 
			 leftPanel.setBorder(BorderFactory.createTitledBorder("批量修改时段选择"));
			 
			 JLabel startTimeHintLabel = new JLabel();
			 startTimeHintLabel.setText("开始时段：");
			 startTimeHourComboBox = new JComboBox();
			 startTimeHourComboBox.setPreferredSize(new Dimension(50,26));
			 
			 JLabel startTimeHourHintLabel = new JLabel();
			 startTimeHourHintLabel.setText("点");
			 startTimeMinuteComboBox = new JComboBox();
			 startTimeMinuteComboBox.setPreferredSize(new Dimension(50,26));
			 
			 JLabel startTimeMinuteHintLabel = new JLabel();
			 startTimeMinuteHintLabel.setText("分");

			 //添加开始小时的下拉列表项
				for(int i = 0;i<24;i++){
					if(i<10) 
						startTimeHourComboBox.addItem("0"+i);
					else 
						startTimeHourComboBox.addItem(""+i);
					
				}
			startTimeHourComboBox.setEditable(false);
			startTimeHourComboBox.setSelectedItem(new Integer(0));
			
		
			 //添加开始分的下拉列表项 
				for(int i = 0;i<60;i=i+15){
				
					if(i<10) 
						startTimeMinuteComboBox.addItem("0"+i);
					else 
						startTimeMinuteComboBox.addItem(""+i);
				}
			startTimeMinuteComboBox.setSelectedItem(new Integer(0));
			 
			startTimePanel.add(startTimeHintLabel);
			 startTimePanel.add(startTimeHourComboBox);
			 startTimePanel.add(startTimeHourHintLabel);
			 startTimePanel.add(startTimeMinuteComboBox);
			 startTimePanel.add(startTimeMinuteHintLabel);
			 
			 
			 JLabel endTimeHintLabel = new JLabel();
			 endTimeHintLabel.setText("结束时段：");
			 endTimeHourComboBox = new JComboBox();
			 endTimeHourComboBox.setPreferredSize(new Dimension(50,26));
			 
			 JLabel endTimeHourHintLabel = new JLabel();
			 endTimeHourHintLabel.setText("点");
			 endTimeMinuteComboBox = new JComboBox();
			 endTimeMinuteComboBox.setPreferredSize(new Dimension(50,26));
			 
			 JLabel endTimeMinuteHintLabel = new JLabel();
			 endTimeMinuteHintLabel.setText("分");

			 //添加结束小时的下拉列表项
				for(int i = 0;i<24;i++){
					if(i<10) 
						endTimeHourComboBox.addItem("0"+i);
					else 
						endTimeHourComboBox.addItem(""+i);
				}
			endTimeHourComboBox.setEditable(false);
			// The default end of 23:45 is the last quarter hour, 23*3600+45*60 = 85500 seconds.
			endTimeHourComboBox.setSelectedItem("23");
			 
			 //添加结束分的下拉列表项
				for(int i = 0;i<60;i=i+15){
				
					if(i<10) 
						endTimeMinuteComboBox.addItem("0"+i);
					else 
						endTimeMinuteComboBox.addItem(""+i);
				}
			endTimeMinuteComboBox.setSelectedItem("45");
			 
			endTimePanel.add(endTimeHintLabel);
			endTimePanel.add(endTimeHourComboBox);
			endTimePanel.add(endTimeHourHintLabel);
			endTimePanel.add(endTimeMinuteComboBox);
			endTimePanel.add(endTimeMinuteHintLabel);

			 leftPanel.add(startTimePanel);
			 leftPanel.add(endTimePanel);
			
			 rightPanel.setBorder(BorderFactory.createTitledBorder("批量修改数据(请先选择起止时段)"));

			 
			 
			 
			 jradioButton1 = new JRadioButton();
			 jradioButton1.setText("参照替换");
			 // When its button becomes selected, each listener sets the prompt and unit, clears
			 // the value and records its mode code. On deselection it only makes the field
			 // read-only, and the listener of the newly selected button makes it editable again.
			 jradioButton1.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					
					if(jradioButton1.isSelected()){
						// Only the reference-ratio mode enables the reference curve, since the
						// other modes work on the changed curve's own values.
						referCurveBox.setEnabled(true);     
						valueField.setEditable(true);
						hintLabel.setText("请输入参考比率:");
						valueField.setText("");
						unitLabel.setText("(%)");
						setBgSelectedName("1");
					}else{
						valueField.setEditable(false);
					}
					
				}
			 });
			jradioButton2 = new JRadioButton();
			jradioButton2.setText("替换");
			jradioButton2.addItemListener(new ItemListener(){
			
				public void itemStateChanged(ItemEvent e) {
					if(jradioButton2.isSelected()){
						referCurveBox.setEnabled(false);
						valueField.setEditable(true);
						hintLabel.setText("请输入要替换的值:");
						valueField.setText("");
						unitLabel.setText("(MW)");
						setBgSelectedName("2");
					}else{
						valueField.setEditable(false);
					}
				}
			
			});
			jradioButton3 = new JRadioButton();
			jradioButton3.setText("增量");
			// Button 3 is selected before its listener is added, so no listener runs while
			// hintLabel and valueField are still null.
			jradioButton3.setSelected(true);
			jradioButton3.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {	
					if(jradioButton3.isSelected()){
						referCurveBox.setEnabled(false);
						valueField.setEditable(true);
						hintLabel.setText("请输入要增加的值:");
						valueField.setText("");
						unitLabel.setText("(MW)");
						setBgSelectedName("3");
					}else{
						valueField.setEditable(false);
					}			
				}
			});
			
			jradioButton4 = new JRadioButton();
			jradioButton4.setText("比率增量");
			jradioButton4.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {	
					if(jradioButton4.isSelected()){
						referCurveBox.setEnabled(false);
						valueField.setEditable(true);
						hintLabel.setText("请输入增加比率:");
						valueField.setText("");
						unitLabel.setText("(%)");
						setBgSelectedName("4");						
					}else{
						valueField.setEditable(false);
					}			
				}
			});
			 
			jradioButton1.setActionCommand("1");
			// The item listener above clears valueField whenever button 1 becomes selected. This action
			// listener runs on a user click and puts the default 100% back.
			jradioButton1.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					valueField.setText("100");
				}
			
			});
			jradioButton2.setActionCommand("2");
			jradioButton3.setActionCommand("3");
			jradioButton4.setActionCommand("4");
			 
			 //将单选按钮添加到按钮组和面板
			 buttonGroup.add(jradioButton1);
			 buttonGroup.add(jradioButton2);
			 buttonGroup.add(jradioButton3);
			 buttonGroup.add(jradioButton4);
			 jradioPanel.add(jradioButton1);
			 jradioPanel.add(jradioButton2);
			 jradioPanel.add(jradioButton3);        
			 jradioPanel.add(jradioButton4); 
			 hintLabel = new JLabel();
			 hintLabel.setPreferredSize(new Dimension(120,26));
			 // Matches the initial state of button 3 (add value, MW). init then switches the panel
			 // to button 1.
			 hintLabel.setText("请输入要增加的值:");	
			 valueField  = new DecimalField(Float.class);                
			 valueField.setEditable(true);
			 valueField.setColumns(8);
			 valueField.setText("");
			 unitLabel = new JLabel();
			 unitLabel.setPreferredSize(new Dimension(40,26));
			 unitLabel.setText("(MW)");
			 jtextPanel.add(hintLabel);
			 jtextPanel.add(valueField);
			 jtextPanel.add(unitLabel);
			 
			 
			 jradioPanel.setPreferredSize(new Dimension(400,40));
			 rightPanel.add(jradioPanel, BorderLayout.NORTH);
			 // addCurveUI supplies the two curve rows, and the value row is appended beneath them
			 // in the same flow panel.
			 JPanel curveBoxPanel = addCurveUI();
			 curveBoxPanel.add(jtextPanel);
			 rightPanel.add(curveBoxPanel);
			 
			
			 leftPanel.setPreferredSize(new Dimension(500,90));
			 
			 centerPanel.add(leftPanel, BorderLayout.NORTH);
			 centerPanel.add(rightPanel);
		 }
		return centerPanel;
	}
	
	/**
	 * Builds the changed-curve and reference-curve rows and fills them from the chart's series
	 * name array. Position i in that array becomes the MapData value that canBeModify later uses
	 * as a dataset index. It returns the rows with empty combos when ccp is null or there are no
	 * names.
	 */
	private JPanel addCurveUI(){
		JPanel curveBoxPanel = new JPanel();
		curveBoxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel changeLabel = new JLabel("修改曲线：");
		JLabel referLabel = new JLabel("参照曲线：");
		changeLabel.setPreferredSize(new Dimension(120,26));
		referLabel.setPreferredSize(new Dimension(120,26));
		
		JPanel changePanel = new JPanel();
		changePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		changePanel.add(changeLabel);
		changeCurveBox.setPreferredSize(new Dimension(100,25));
		changePanel.add(changeCurveBox);
		
		JPanel referPanel = new JPanel();
		referPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		referPanel.add(referLabel);
		referCurveBox.setPreferredSize(new Dimension(100,25));
		referPanel.add(referCurveBox);
		
		curveBoxPanel.add(changePanel);
		curveBoxPanel.add(referPanel);
		
			if (this.ccp!=null) {
				// 增加曲线下拉框中的名称
				String[] timeSeries = ccp.curvePanel.getFreeChartPanel().timeSeries;
				if (timeSeries == null || timeSeries.length == 0) {
					
					return curveBoxPanel;
				}
				int length = timeSeries.length;
				for (int i = 0; i < length; i++) {
					MapData mapData = new MapData(i, timeSeries[i]);
					// Because only filled-shape series are added here, combo positions can differ
					// from series indexes. For example, if only series 2 is filled, combo item 0
					// carries index 2.
					if(isModified(i)){
						changeCurveBox.addItem(mapData);
					}
					
					referCurveBox.addItem(mapData);
				}
			}
		
		
		return curveBoxPanel;
	}
	
    /**     
     * 判断曲线是已修改的曲线      
     */
	public boolean isModified(int seriesIndex) {
		if (seriesIndex != -1) {// 通过判断点是否填充判断是否为修改后的曲线
			XYPlot plot = (XYPlot) ccp.getChart().getPlot();
			XYItemRenderer itemRenderer = plot.getRenderer();
			if (itemRenderer instanceof XYLineAndShapeRenderer) {
				XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;

				return renderer.getSeriesShapesFilled(seriesIndex);
			}
			
		}
		return false;
	}
	
	/**
	 * Shows a message and returns false when no curve can be changed. Otherwise it maps both combo
	 * selections to series, sets the changed series as the batch mode's clicked series, and
	 * returns true.
	 */
	private boolean canBeModify(){
		
		boolean canModify = true;
		String message = "";
		
		if(this.changeCurveBox.getItemCount() == 0){
			message = "没有可修改的曲线!";
			canModify = false;
		}
		
		if(!canModify){
			JOptionPane.showMessageDialog(this, message);
			return canModify;
		}
       
        // The plot's dataset is cast to TimeSeriesCollection, and the MapData indexes are assumed
        // to address its series.
        TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection)this.ccp.getCurvePanel().getFreeChartPanel().getChartXYPlot().getDataset();
        
        //设置修改曲线
        MapData changeObject = (MapData)this.changeCurveBox.getSelectedItem();
        // The MapData value is the series index i given in addCurveUI. It is used directly as an
        // index into the chart's dataset.
        int changeSeriesIndex = Integer.parseInt(changeObject.getDataValue().toString());
        
        TimeSeries changeSeries = timeSeriesCollection.getSeries(changeSeriesIndex);
        this.ccp.getBatchMode().setTimeSeriesClicked(changeSeries);
        
        
        //设置参照曲线
        MapData referObject = (MapData)this.referCurveBox.getSelectedItem();
        int referSeriesIndex = Integer.parseInt(referObject.getDataValue().toString());
        
        TimeSeries referSeries = timeSeriesCollection.getSeries(referSeriesIndex);    
        // The reference curve goes in first and the changed curve second. confirmActionPerformed
        // reads them back from getSelectTimeSeries() by index 0 and 1, so this order must be
        // kept.
        this.ccp.getBatchMode().selectedSeries.clear();
        ccp.getBatchMode().selectedSeries.add(referSeries);
        ccp.getBatchMode().selectedSeries.add(changeSeries);
    
		return canModify;

	}
   
	/**
	 * Runs the batch edit on save. Mode "1" reads from both stored series, while modes 2 to 4
	 * modify the clicked series in place, item by item.
	 */
	private void confirmActionPerformed(ActionEvent e){
		if(!this.canBeModify()){
			return;
		}
        //每次保存时将拖动的结果集清空              
        this.ccp.getCurveChartPanel().getVAllModify().clear();   
        
        TimeSeries selected = this.ccp.getBatchMode().getTimeSeriesClicked();
        
        if(selected == null){
        	JOptionPane.showMessageDialog(this, "请选择进行批量修改的曲线", "错误", JOptionPane.ERROR_MESSAGE);
        	return;  
        }
		// The loop walks a snapshot array of the items, and series.update changes values by period
		// as it goes.
		Object[] items = selected.getItems().toArray();   
		TimeSeries referSeries = null, changeSeries = null;
		Object[] referItems = null, changeItems = null;
		String stime = "";
		// The reference and changed series are loaded once, before the loop, and only in
		// reference-ratio mode.
		if(this.bgSelectedName == "1" ){
			Vector selectedSeries = this.ccp.getBatchMode().getSelectTimeSeries();
			referSeries = (TimeSeries)selectedSeries.get(0);    //参照曲线

			changeSeries = (TimeSeries)selectedSeries.get(1);    //修改曲线
			referItems = referSeries.getItems().toArray();
			changeItems = changeSeries.getItems().toArray();
			
			
		}
		for(int i=0;i<items.length;i++){
			TimeSeriesDataItem dataItem = (TimeSeriesDataItem)items[i];   
			//初始化
			stime="";
			
			//   选中时间处所表示的秒
				
			int hours = dataItem.getPeriod().getStart().getHours();
			int minutes = dataItem.getPeriod().getStart().getMinutes();
			double seconds = hours*3600 + minutes*60;
			double yValue = ((Double)dataItem.getValue()).doubleValue();

			
	      //选中框所表示起止的时间秒
            String bgSelectedName = this.getBgSelectedName();
            
            // The range is read from the combos on each item. For example, start 08:00 gives 28800
            // and end 23:45 gives 85500.
            double startSeconds = Integer.parseInt(this.getStartTimeHourComboBox().getSelectedItem().toString())*3600
                         + Integer.parseInt(this.getStartTimeMinuteComboBox().getSelectedItem().toString())*60;
            
            double endSeconds = Integer.parseInt(this.getEndTimeHourComboBox().getSelectedItem().toString())*3600
                        + Integer.parseInt(this.getEndTimeMinuteComboBox().getSelectedItem().toString())*60;
			
			if(bgSelectedName == "1"){
				// Reference and changed items are matched by position i, not by time. This assumes
				// both series and the selected series have at least items.length items, lined up in
				// the same order.
				TimeSeriesDataItem referItem = (TimeSeriesDataItem)referItems[i];
				TimeSeriesDataItem changeItem = (TimeSeriesDataItem)changeItems[i];
				// With a value entered, the position and time are taken from the changed item and
				// the base value from the reference item. stime is built as "HH:mm", so 9:05
				// becomes "09:05".
				if(!this.getValueField().getText().trim().equals("")){
					stime = "";
					hours = changeItem.getPeriod().getStart().getHours();
					if(hours < 10)
						stime +="0"+hours+":";
					else
						stime += hours+":";
					minutes = changeItem.getPeriod().getStart().getMinutes();
					if(minutes < 10)
						stime +="0"+minutes;
					else
					stime += minutes;
					
					seconds = hours*3600 + minutes*60;
					yValue = ((Double)referItem.getValue()).doubleValue();
					
				}
                
                // The percentage is parsed as a Double and applied to the reference value by
                // consultReplace.
                Double input = new Double(this.getValueField().getText());
                  if(isTimeBound(seconds,startSeconds,endSeconds)){
                  this.consultReplace(changeSeries, changeItem, input, yValue, stime, i);
                  }
              }
			if(bgSelectedName == "2"){
				// The check runs on the first item, before any update, so an empty value ends the
				// save with the series unchanged and saveBatchChart not called.
				if(this.getValueField().getText().trim().equals("")){
					JOptionPane.showMessageDialog(this, "请输入要替换的值","错误",JOptionPane.ERROR_MESSAGE);
					return;
				}
                  Double input = new Double(this.getValueField().getText());
                	if(isTimeBound(seconds,startSeconds,endSeconds)){
                	// Replaces the item's value, for its own period, with the typed value.
                	selected.update(dataItem.getPeriod(),input);
                	// 添加拖动的信息
                	this.addModifyPoint(selected,dataItem,input,i);        
                	// After each changed point, the batch mode's drag state is cleared. Its two
                	// lists are emptied by removing index 0 size times, and the emptied lists are
                	// then stored as the batch mode's temp values.
                	this.ccp.getBatchMode().getDragModify().clear();
                	int sBYCount = this.ccp.getBatchMode().getSBY().size();
                	for(int j=0;j<sBYCount;j++){
                	this.ccp.getBatchMode().getSBY().remove(0);
                	}
                	int iSpotIndexsCount = this.ccp.getBatchMode().getISpotIndexs().size();
                	for(int k=0;k<iSpotIndexsCount;k++){
                	this.ccp.getBatchMode().getISpotIndexs().remove(0);                    
                	}
                	this.ccp.getBatchMode().setSBYTemp(this.ccp.getBatchMode().getSBY());
                	this.ccp.getBatchMode().setISpotIndexsTemp(this.ccp.getBatchMode().getISpotIndexs());
                	}                		
			}
			if(bgSelectedName == "3"){
				if(this.getValueField().getText().trim().equals("")){
					JOptionPane.showMessageDialog(this, "请输入要增加的值","错误",JOptionPane.ERROR_MESSAGE);
					return;
				}
                  Double input = new Double(this.getValueField().getText());
                          if(isTimeBound(seconds,startSeconds,endSeconds)){
                              this.increaseReplace(selected, dataItem, input, yValue,i);
                          }
                      }	
			if(bgSelectedName == "4"){
                  if(this.getValueField().getText().trim().equals("")){
                      JOptionPane.showMessageDialog(this, "请输入增加比率","错误",JOptionPane.ERROR_MESSAGE);
                      return;
                  }                                       
                  Double input = new Double(this.getValueField().getText());
                          if(isTimeBound(seconds,startSeconds,endSeconds)){
                              this.rateIncreaseReplace(selected, dataItem, input, yValue,i);
                          }
                      }
			
		}
		// Runs once after all items have been processed, so that the changes and the modification
		// list are handed over together.
		this.ccp.saveBatchChart();
		
	}
	    
	/**
	 * The range is inclusive at both ends. A value of 85500 with end 85500 matches, and when start
	 * is after end no item matches.
	 */
	private boolean isTimeBound(double value  , double startValue,  double endValue){    //比较起止时段所表示的秒的范围
	      if(value>=startValue && value<=endValue){
	          return true;
	      }else{
	          return false;
	      }
	}
	    
	/**
	 * Records one changed point. The time is the period start formatted as "HH:mm:ss", and the
	 * record also carries the series key, the item position and the value passed in.
	 */
	private void addModifyPoint(TimeSeries series,TimeSeriesDataItem dataItem,Double value,int pos){
		RegularTimePeriod timePeriod = dataItem.getPeriod();
		Date date = timePeriod.getStart();
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		String time = timeFormat.format(date);
		ModifyInfo modifyInfo = new ModifyInfo(series.getKey().toString(), 0, pos, time, value);
		this.ccp.addModifyPoint(modifyInfo);
	}
	              
	/**
	 * New value = reference value × input / 100. For example, a reference of 200 with input 100
	 * gives 200, and input 50 gives 100.
	 */
	private void consultReplace(TimeSeries series,TimeSeriesDataItem dataItem,Double input,double yValue,String stime,int pos){           
	    	Double value = new Double(yValue*(input.doubleValue()/100));

	    	series.update(dataItem.getPeriod(),value);
	        	// 添加拖动的信息
	        	this.addModifyPoint(series,dataItem,value,pos);
		
	}
	   
	/**
	 * New value = current value + input. For example, 120 plus 30 gives 150, and a negative input
	 * lowers the curve.
	 */
	private void increaseReplace(TimeSeries series,TimeSeriesDataItem dataItem,Double input,double yValue,int pos){                
		Double value = new Double(yValue + input.doubleValue());
	        	series.update(dataItem.getPeriod(),value);
	        	// 添加拖动的信息
	        	this.addModifyPoint(series,dataItem,value,pos);
	        	this.ccp.getBatchMode().getDragModify().clear();
	        	int sBYCount = this.ccp.getBatchMode().getSBY().size();
	        	for(int i=0;i<sBYCount;i++){
			        	this.ccp.getBatchMode().getSBY().remove(0);
			        	}
	        	int iSpotIndexsCount = this.ccp.getBatchMode().getISpotIndexs().size();
	        	for(int i=0;i<iSpotIndexsCount;i++){
			        	this.ccp.getBatchMode().getISpotIndexs().remove(0);                    
			        	}
	        	this.ccp.getBatchMode().setSBYTemp(this.ccp.getBatchMode().getSBY());
	        	this.ccp.getBatchMode().setISpotIndexsTemp(this.ccp.getBatchMode().getISpotIndexs());           
	}
	     
	/**
	 * The series gets yValue × (1 + input/100), so 200 with 10 becomes 220. The recorded
	 * modification value is the increment, 20, not 220.
	 */
	private void rateIncreaseReplace(TimeSeries series,TimeSeriesDataItem dataItem,Double input,double yValue,int pos){
		Double value = yValue*(input/100);
	        	series.update(dataItem.getPeriod(),new Double(yValue + value.doubleValue()));
	        	this.addModifyPoint(series,dataItem,value,pos);
	        	this.ccp.getBatchMode().getDragModify().clear();
	        	int sBYCount = this.ccp.getBatchMode().getSBY().size();
	        	for(int i=0;i<sBYCount;i++){
	        	this.ccp.getBatchMode().getSBY().remove(0);
	        	}
	        	int iSpotIndexsCount = this.ccp.getBatchMode().getISpotIndexs().size();
	        	for(int i=0;i<iSpotIndexsCount;i++){
	        	this.ccp.getBatchMode().getISpotIndexs().remove(0);                    
	        	}
	            this.ccp.getBatchMode().setSBYTemp(this.ccp.getBatchMode().getSBY());
	            this.ccp.getBatchMode().setISpotIndexsTemp(this.ccp.getBatchMode().getISpotIndexs());            
	}
	           
	/**
	 * Hides this panel only. The cancel button in getSouthPanel uses its own listener, which
	 * disposes the dialog instead.
	 */
	public void cancelActionPerformed(ActionEvent e){                    
		this.setVisible(false);
	}
	
	
	public JTextField getValueField() {
		return valueField;
	}
	public JComboBox getStartTimeHourComboBox() {
		return startTimeHourComboBox;
	}
	public JComboBox getEndTimeHourComboBox(){
		return endTimeHourComboBox;
	}     
	public JComboBox getEndTimeMinuteComboBox(){
		return endTimeMinuteComboBox;
	}         
	public JComboBox getStartTimeMinuteComboBox(){
		return startTimeMinuteComboBox;
	}
	public void setBgSelectedName(String bgSelectedName) {
		this.bgSelectedName = bgSelectedName;
	}      
	public String getBgSelectedName() {
		return this.bgSelectedName;
	}
	public String getTitle(){                     
		return "曲线批量修改";      
	}          
	/**
	 * Created once. It resets the time selectors and the batch-mode selections through clearTime.
	 */
	private JButton getClearButton(){
		if(clearButton==null){
			clearButton = new JButton("清空");
			clearButton.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					clearTime();
				}
				
			});
		}
		return clearButton;
	}
	/**
	 * Opens the panel in a bare dialog with no chart panel, so the curve combos stay empty.
	 */
	public static void main(String[] args) {
		JDialog dialog = new JDialog();
		dialog.setTitle("批量修改");
		BatchPointModifyPanel panel = new BatchPointModifyPanel(null);
		dialog.setContentPane(panel);
		dialog.setSize(350,370);
		dialog.setVisible(true);
	}

	public JPanel getMainPanel() {
		return this;
	}
	
	public JComboBox getStartHourCombox(){
		return this.startTimeHourComboBox;
	}

	public JComboBox getStartMinuteCombox(){
		return this.startTimeMinuteComboBox;
	}

	public JComboBox getEndHourCombox(){
		return this.endTimeHourComboBox;
	}

	public JComboBox getEndMinuteCombox(){
		return this.endTimeMinuteComboBox;
	}
	/**
	 * Moves all four combos to their first item, "00", so both start and end become 00:00, which
	 * is 0 seconds. It also empties the batch mode's selection lists, including the one
	 * canBeModify fills.
	 */
	public void clearTime(){
		this.startTimeHourComboBox.setSelectedIndex(0);
    	this.startTimeMinuteComboBox.setSelectedIndex(0);
    	this.endTimeHourComboBox.setSelectedIndex(0);
    	this.endTimeMinuteComboBox.setSelectedIndex(0);
    	this.ccp.getBatchMode().getSelectTimeVector().clear();                       
    	this.ccp.getBatchMode().getSelectTimeSeries().clear();           
    	this.ccp.getBatchMode().getSelectTimeSeriesNames().clear();  
    	
	}
	public JDialog getDialog() {
		return dialog;
	}
	/**
	 * Must be called by whoever shows the panel, since the cancel button disposes this dialog.
	 */
	public void setDialog(JDialog dialog) {
		this.dialog = dialog;
	}
	
}
