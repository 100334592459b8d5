/*
 * Tooltip that lays out its text as a pale yellow grid of rows. Text is split on <tr> markers:
 * each longer segment becomes a row of comma-separated cells, and a short numeric segment widens
 * the first cell. Constructors and setTipTexts store the text and call initPanel to rebuild
 * everything.
 */
package component.popupmenubox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;

public class WuluJToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;
	private Dimension valueSize = new Dimension(80,25);
	private Dimension nameSize = new Dimension(80,25);
	private String tipText = "";
	private int nameWidth = 80;
	private boolean isHaveTipTitle = false;
	
	public WuluJToolTip(boolean isHaveTipTitle) {
		this.isHaveTipTitle = isHaveTipTitle;
		this.initPanel();
	}

	public void setTipTexts(String text) {
		tipText = text;

		// Rebuilds the panel from the new text; each call discards the previous rows, and the
		// tooltip stays visible so the new rows are painted when it pops up.
		this.initPanel();
		this.setVisible(true);
	}
	public WuluJToolTip(String text) {
		this.tipText = text;
		this.initPanel();
	}

	public void initPanel () {
		this.removeAll();
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new GridLayout(0,1));
		contentPanel.setBackground(new Color(255,255,164));
		this.setLayout(new BorderLayout());		
		this.add(contentPanel,BorderLayout.CENTER);

		JLabel label = new JLabel();
		JPanel linePanel;
		int rowCount=0;
		// 以<tr>分行: 长于2的为逗号分隔的一行内容, 其余为名称列的字符长度
		for(String s : tipText.split("<tr>")){
			if(s.length()>2){
				linePanel = new JPanel();
				linePanel.setBackground(new Color(255,255,164));
				linePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
				rowCount=rowCount+1;			
				String[] cells = s.split(",");
				for(int i=0;i<cells.length;i++){
					label = new JLabel(cells[i]);
					label.setFont(new Font("",Font.PLAIN, 11));
					if(i==0){
						label.setPreferredSize(nameSize);
					}else{
						label.setPreferredSize(valueSize);
					}
					linePanel.add(label);
				}
				contentPanel.add(linePanel);
			}else if(s.length()>0){
				// A one- or two-character segment must be an integer, or parseInt throws
				// NumberFormatException.
				int nameLength = Integer.parseInt(s);
				if(nameLength>8){
					// For example, 14 gives 14*80/7 = 160 pixels; the field keeps this width for
					// rows built afterwards and in later rebuilds.
					nameLength = nameLength * 80 /7;
					nameSize.setSize(nameLength, 25);
					nameWidth = nameLength;
				}
			}
		}
		// One segment means the text has no marker, giving a size of 200x25; otherwise, for
		// example, 700+160-80 = 780 wide and 25 pixels per row.
		if(tipText.split("<tr>").length==1){
			this.setPreferredSize(new Dimension(200,25));
		}else{
			this.setPreferredSize(new Dimension(700+nameWidth-80,25*rowCount));
		}
		// With no title, the size is replaced by 380 wide and 25 pixels per row, so text with no
		// rows gets zero height.
		if(!isHaveTipTitle){
			this.setPreferredSize(new Dimension(380,25*rowCount));
		}
		this.updateUI();
	}


}
