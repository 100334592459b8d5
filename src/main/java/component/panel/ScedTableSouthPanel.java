/*
 * Builds a row of caption/value label pairs for a status strip under a table, choosing which pairs
 * exist from an integer show type given at construction. Each constructor funnels into the
 * three-argument one, which sets layout and buffering on the base panel and then calls initialize
 * once. Captions hold fixed text, while value labels are ValueLabel instances with a fixed
 * 80-pixel width that callers fill later through the getters. Fields for pairs a show type does
 * not build stay null.
 */
package component.panel;

import component.jlabel.WuluBasicJLabel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

public class ScedTableSouthPanel extends WuLuBasicJPanel{
	
	private static final long serialVersionUID = -3281353831121863027L;
	
	
	/**
	 * Fields come in caption/value pairs; initialize assigns only the pairs the show type asks
	 * for.
	 */
	private WuluBasicJLabel jTimeLabel;
	private WuluBasicJLabel jTimeValueLabel;
	private WuluBasicJLabel jValueLabel;
	private WuluBasicJLabel jCurValueLabel;
	private WuluBasicJLabel jPowerCapacityLabel;
	private WuluBasicJLabel jPowerCapacityValueLabel;
	private WuluBasicJLabel jMaxLabel;
	private WuluBasicJLabel jMaxValueLabel;
	private WuluBasicJLabel jMinLabel;
	private WuluBasicJLabel jMinValueLabel;
	private WuluBasicJLabel jLastPointLabel;
	private WuluBasicJLabel jLastPointValueLabel;
	private WuluBasicJLabel jNextPointLabel;
	private WuluBasicJLabel jNextPointValueLabel;
	
	/**
	 * Show type 0 builds all seven pairs.
	 */
	public ScedTableSouthPanel() {
		this(0);
	}
	
    public ScedTableSouthPanel(int showType) {
      this(new FlowLayout(), true,showType);
    }

    
    public ScedTableSouthPanel(boolean isDoubleBuffered) {
      this(new FlowLayout(), isDoubleBuffered,0);
    }

    public ScedTableSouthPanel(LayoutManager layout) {
      this(layout, true,0);
    }

    /**
     * Every other constructor ends here; initialize runs after super so components go into a panel
     * that already has its layout.
     */
    public ScedTableSouthPanel(LayoutManager layout,
        boolean isDoubleBuffered,int showType) {
      super(layout, isDoubleBuffered);
      initialize(showType);
    }

    /**
     * This method initializes this
     *
     */
    private void initialize(int showType) {
    	// Type 0: all seven pairs, namely time, value, power capacity, max, min, last point and
    	// next point.
    	if(showType==0){
    		jTimeLabel = new WuluBasicJLabel("时间:");
    		jTimeValueLabel= new ValueLabel();
    		jValueLabel= new WuluBasicJLabel("数值:");
    		jCurValueLabel= new ValueLabel();
    		jPowerCapacityLabel= new WuluBasicJLabel("电量:");
    		jPowerCapacityValueLabel= new ValueLabel();
    		jMaxLabel= new WuluBasicJLabel("最大值:");
    		jMaxValueLabel= new ValueLabel();
    		jMinLabel= new WuluBasicJLabel("最小值:");
    		jMinValueLabel= new ValueLabel();
    		jLastPointLabel= new WuluBasicJLabel("昨日最后一点:");
    		jLastPointValueLabel= new ValueLabel();
    		jNextPointLabel= new WuluBasicJLabel("次日第一点:");
    		jNextPointValueLabel= new ValueLabel();
    		// Each caption is added right before its value label, and with the default FlowLayout
    		// components sit in add order, so every value shows to the right of its caption.
    		this.add(jTimeLabel, null);
    		this.add(jTimeValueLabel, null);
    		this.add(jValueLabel, null);
    		this.add(jCurValueLabel, null);
    		this.add(jPowerCapacityLabel, null);
    		this.add(jPowerCapacityValueLabel, null);
    		this.add(jMaxLabel, null);
    		this.add(jMaxValueLabel, null);
    		this.add(jMinLabel, null);
    		this.add(jMinValueLabel, null);
    		this.add(jLastPointLabel, null);
    		this.add(jLastPointValueLabel, null);
    		this.add(jNextPointLabel, null);
    		this.add(jNextPointValueLabel, null);
    	}
    	// Type 1 leaves the panel empty and every field null; a value no block handles, say 7,
    	// ends the same way.
    	if(showType==1){
    		return;
    	}
    	// Type 2: time and value pairs only.
    	if(showType==2){
    		jTimeLabel = new WuluBasicJLabel("时间:");
    		jTimeValueLabel= new ValueLabel();
    		jValueLabel= new WuluBasicJLabel("数值:");
    		jCurValueLabel= new ValueLabel();
    		this.add(jTimeLabel, null);
    		this.add(jTimeValueLabel, null);
    		this.add(jValueLabel, null);
    		this.add(jCurValueLabel, null);
    	}
    	// Type 3: time, value, last point and next point, with no capacity, max or min.
    	if(showType==3){
    		jTimeLabel = new WuluBasicJLabel("时间:");
    		jTimeValueLabel= new ValueLabel();
    		jValueLabel= new WuluBasicJLabel("数值:");
    		jCurValueLabel= new ValueLabel();
    		jLastPointLabel= new WuluBasicJLabel("昨日最后一点:");
    		jLastPointValueLabel= new ValueLabel();
    		jNextPointLabel= new WuluBasicJLabel("次日第一点:");
    		jNextPointValueLabel= new ValueLabel();
    		this.add(jTimeLabel, null);
    		this.add(jTimeValueLabel, null);
    		this.add(jValueLabel, null);
    		this.add(jCurValueLabel, null);
    		this.add(jLastPointLabel, null);
    		this.add(jLastPointValueLabel, null);
    		this.add(jNextPointLabel, null);
    		this.add(jNextPointValueLabel, null);
    	}
    	// Type 4: time, value, capacity, max and min, without the two boundary points.
    	if(showType==4){
    		jTimeLabel = new WuluBasicJLabel("时间:");
    		jTimeValueLabel= new ValueLabel();
    		jValueLabel= new WuluBasicJLabel("数值:");
    		jCurValueLabel= new ValueLabel();
    		jPowerCapacityLabel= new WuluBasicJLabel("电量:");
    		jPowerCapacityValueLabel= new ValueLabel();
    		jMaxLabel= new WuluBasicJLabel("最大值:");
    		jMaxValueLabel= new ValueLabel();
    		jMinLabel= new WuluBasicJLabel("最小值:");
    		jMinValueLabel= new ValueLabel();
    		this.add(jTimeLabel, null);
    		this.add(jTimeValueLabel, null);
    		this.add(jValueLabel, null);
    		this.add(jCurValueLabel, null);
    		this.add(jPowerCapacityLabel, null);
    		this.add(jPowerCapacityValueLabel, null);
    		this.add(jMaxLabel, null);
    		this.add(jMaxValueLabel, null);
    		this.add(jMinLabel, null);
    		this.add(jMinValueLabel, null);
    	}
    	// Type 5: the type 0 set minus max and min.
    	if(showType==5){
    		jTimeLabel = new WuluBasicJLabel("时间:");
    		jTimeValueLabel= new ValueLabel();
    		jValueLabel= new WuluBasicJLabel("数值:");
    		jCurValueLabel= new ValueLabel();
    		jPowerCapacityLabel= new WuluBasicJLabel("电量:");
    		jPowerCapacityValueLabel= new ValueLabel();
    		jLastPointLabel= new WuluBasicJLabel("昨日最后一点:");
    		jLastPointValueLabel= new ValueLabel();
    		jNextPointLabel= new WuluBasicJLabel("次日第一点:");
    		jNextPointValueLabel= new ValueLabel();
    		this.add(jTimeLabel, null);
    		this.add(jTimeValueLabel, null);
    		this.add(jValueLabel, null);
    		this.add(jCurValueLabel, null);
    		this.add(jPowerCapacityLabel, null);
    		this.add(jPowerCapacityValueLabel, null);
    		this.add(jLastPointLabel, null);
    		this.add(jLastPointValueLabel, null);
    		this.add(jNextPointLabel, null);
    		this.add(jNextPointValueLabel, null);
    	}
    	// Type 6: time, value and capacity.
    	if(showType==6){
    		jTimeLabel = new WuluBasicJLabel("时间:");
    		jTimeValueLabel= new ValueLabel();
    		jValueLabel= new WuluBasicJLabel("数值:");
    		jCurValueLabel= new ValueLabel();
    		jPowerCapacityLabel= new WuluBasicJLabel("电量:");
    		jPowerCapacityValueLabel= new ValueLabel();
    		this.add(jTimeLabel, null);
    		this.add(jTimeValueLabel, null);
    		this.add(jValueLabel, null);
    		this.add(jCurValueLabel, null);
    		this.add(jPowerCapacityLabel, null);
    		this.add(jPowerCapacityValueLabel, null);
    	}
    	
    }

	/**
	 * Getters return null for pairs the show type skipped, e.g. getJMaxValueLabel under type 2, so
	 * callers must match the show type the panel was built with.
	 */
	public WuluBasicJLabel getJTimeValueLabel() {
		return jTimeValueLabel;
	}

	public WuluBasicJLabel getJCurValueLabel() {
		return jCurValueLabel;
	}

	public WuluBasicJLabel getJPowerCapacityValueLabel() {
		return jPowerCapacityValueLabel;
	}

	public WuluBasicJLabel getJMaxValueLabel() {
		return jMaxValueLabel;
	}

	public WuluBasicJLabel getJMinValueLabel() {
		return jMinValueLabel;
	}

	public WuluBasicJLabel getJLastPointValueLabel() {
		return jLastPointValueLabel;
	}

	public WuluBasicJLabel getJNextPointValueLabel() {
		return jNextPointValueLabel;
	}


	/**
	 * Non-static inner class, so each instance belongs to the enclosing panel.
	 */
	private class ValueLabel extends WuluBasicJLabel
	{

		private static final long serialVersionUID = -4144069956799663474L;

		public ValueLabel()
		{
		  super();
		  // A single space gives the label one line of text, so the preferred size read next has
		  // the font's line height; with empty text and no icon or border a JLabel measures zero
		  // high.
		  this.setText(" ");
		  // Width fixed at 80 pixels so the row does not reflow as values change length; text
		  // wider than that is cut to fit.
		  this.setPreferredSize(new Dimension(80, (int) this.getPreferredSize().getHeight()));
		}
	}

}
