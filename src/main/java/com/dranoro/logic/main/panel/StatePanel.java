/*
 * Status bar strip with a fixed height of 25 and the state background colour. On its right it
 * shows a white label with today's date and weekday, formatted once when the label is first built.
 */
package com.dranoro.logic.main.panel;

import com.dranoro.util.GlobalUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatePanel extends JPanel {
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	private JLabel timeLabel = null;
	public StatePanel(){
		// getWidth() is still 0 in the constructor, so only the 25-pixel height carries meaning
		// and the parent layout decides the width.
		this.setPreferredSize(new Dimension(this.getWidth(), 25));
		this.setBackground(GlobalUtils.state_bgcolor);
		this.setLayout(new FlowLayout(FlowLayout.RIGHT));
	    this.add(this.getTimeLabel());
	}
	
	public JLabel getTimeLabel() {
		if (null == timeLabel) {
			timeLabel = new JLabel();
			timeLabel.setForeground(Color.white);
			timeLabel.setFont(new Font("微软雅黑", Font.PLAIN, 12));
			// The text is set only when the label is created, so it is not refreshed if the
			// program keeps running past midnight.
			timeLabel.setText(dateFormat.format(new Date()) + " "+ this.getWeekDay());
		}
		return timeLabel;
	}
	
    private String getWeekDay(){
    	String weekday = "";
    	Calendar calendar = Calendar.getInstance();
    	// Calendar numbers Sunday 1 through Saturday 7. Subtracting 1 gives Monday 1 and Sunday 0,
    	// and Sunday is then remapped to 7. For example, Wednesday (4) becomes 3.
    	int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    	if(week == 0){
    		week = 7;
    	}
    	switch (week){
    	case 1:
    		weekday = "星期一";
    		break;
    	case 2:
    		weekday = "星期二";
    		break;
    	case 3:
    		weekday = "星期三";
    		break;
    	case 4:
    		weekday = "星期四";
    		break;
    	case 5:
    		weekday = "星期五";
    		break;
    	case 6:
    		weekday = "星期六";
    		break;
    	case 7:
    		weekday = "星期日";
    		break;
    	default:
    		weekday = "";
    	}
    	return weekday;
    }

}
