/*
 * Panel that paints its own background, a flat fill with a one-pixel rounded outline, plus a demo
 * main that shows a sample table in a scroll pane inside it.
 */
package component.panel;

import component.scroll.AerithScrollPane;
import component.table.basic.WuluJTable;
import component.table.basic.WuluTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class WuluJPanel extends JPanel {

	private final int R = 66;
	private final int G = 194;
	private final int B = 110;
	private final Paint gradientPaint = new GradientPaint(0.0f, 0.0f, new Color(R, G, B, 100),
            getWidth(), getHeight(), new Color(R, G, B, 200), true);
	@Override
	protected void paintComponent(Graphics g) {
		// super.paintComponent is not called, so the full-area fill below is what clears the
		// background on every repaint.
		Graphics2D g2d=(Graphics2D)g;
		g2d.setPaint(this.gradientPaint);
		g2d.setColor(new Color(0xf5f6eb));
	    g2d.fillRect(0, 0, getWidth(), getHeight());
	    // The outline uses width and height minus 1 so the right and bottom strokes land on the
	    // last pixel inside the bounds; the 9.5 arcs round the corners.
	    g2d.setColor(new Color(213,223,219));
	    Shape shape=null;
		shape=new RoundRectangle2D.Double(0, 0, getWidth()-1, getHeight()-1, 9.5, 9.5);
		g2d.draw(shape);
	}
	public static void main(String[] args) {
		JFrame frame=new JFrame();
		WuluJPanel mainPanel=new WuluJPanel();
		AerithScrollPane scrollPane = new AerithScrollPane();
        // Create a vector filled with vectors of table data.
        Vector names = new Vector();
        names.add( "First Name" );
        names.add( "Favorite Color" );
        names.add( "Sport");
        names.add( "# of Years");
        names.add( "Vegetarian");
        Vector rows = new Vector();
            // Five identical rows, i from 0 through 4, one value per column name above.
            for (int i=0;i<=4;i++) {
              Vector row = new Vector();
              row.add("Mary");
              row.add(new Color (153, 0, 153));
              row.add("Snowboarding");
              row.add(new Integer(5));
              row.add(new Boolean(false));
              rows.add(row);
            }  
        WuluTableModel model = new WuluTableModel(names);
        WuluJTable table = new WuluJTable(model);
        model.setDataVector(rows);
        // Five columns at 200 pixels each ask for 1000 pixels, twice the width of the 500-pixel
        // frame.
        for(int i=0;i<table.getColumnCount();i++){
        	table.getColumnModel().getColumn(i).setPreferredWidth(200);
        }
        
        scrollPane.setViewportView(table);
		mainPanel.add(scrollPane,BorderLayout.NORTH);
		frame.setContentPane(mainPanel);
		frame.setSize(500,500);
		frame.setVisible(true);
	}
}
