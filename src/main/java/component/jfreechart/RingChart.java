/*
 * Builds a Swing panel that shows a JFreeChart ring chart of one fraction, with the value written
 * as a percentage in the middle of the ring. Each constructor first stores the value, color and
 * optional title. It then calls createChartPanel, which passes createDataset's two-section data to
 * createChart, pads the chart, wraps it in a ChartPanel and adds it at BorderLayout.CENTER.
 * createChart also keeps the built chart in a field so that getJFreeChart can return it.
 */
package component.jfreechart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Point;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CenterTextMode;
import org.jfree.chart.plot.RingPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleInsets;

public class RingChart extends JPanel  {
	private static final long serialVersionUID = 1L;
	
	// 当前值
	private Double value = 0d;
	private Color color = Color.YELLOW;
	private String title = "";
	
	private JFreeChart jFreeChart = null;
	
	/**
	 * Fields are assigned before createChartPanel runs because the chart reads value, color and
	 * title while it is being built.
	 */
	public RingChart(Double value, Color color){
		this.value = value;
		this.color = color;
		super.setLayout(new BorderLayout());
		add(createChartPanel(), BorderLayout.CENTER);
	}
	
	public RingChart(Double value, Color color, String title){
		this.value = value;
		this.color = color;
		this.title = title;
		super.setLayout(new BorderLayout());
		add(createChartPanel(), BorderLayout.CENTER);
	}

	/**
	 * 创建数据集
	 */
	private PieDataset createDataset(){
		DefaultPieDataset pieDataset = new DefaultPieDataset();
		// 设置值
		pieDataset.setValue("A", value);
		// B is the remainder, so the two sections add up to 1.0 and section A covers the share of
		// the ring set by value.
		pieDataset.setValue("B", 1.0-value);
		return pieDataset;
	}

	/**
     * Creates the ring chart.
     *
     * @param pieDataset  the dataset.
     *
     * @return The ring chart.
     */
    private JFreeChart createChart(PieDataset pieDataset) {
        RingPlot ringPlot = new RingPlot(pieDataset);
        // VALUE mode prints the value of the first section, A, in the middle of the ring.
        ringPlot.setCenterTextMode(CenterTextMode.VALUE);
        ringPlot.setCenterTextFont(new Font("SansSerif", Font.BOLD, 34));
        ringPlot.setCenterTextColor(color);
        // The percent pattern multiplies by 100 and keeps one decimal, so 0.75 is shown as 75.0%.
        ringPlot.setCenterTextFormatter(new DecimalFormat("0.0%"));
        
        jFreeChart = new JFreeChart(
            title,  JFreeChart.DEFAULT_TITLE_FONT, ringPlot, false);
        
        jFreeChart.setBackgroundPaint(new GradientPaint(new Point(0, 0), 
                Color.white, new Point(400, 200), Color.white));
        // 设置标题
		if(!title.equals("")){
	        TextTitle textTitle = jFreeChart.getTitle();
			textTitle.setHorizontalAlignment(HorizontalAlignment.CENTER);
			textTitle.setPaint(Color.BLACK);
			textTitle.setFont(new Font ("宋体", Font.BOLD, 24));
		}

        ringPlot.setBackgroundPaint(null);
        ringPlot.setOutlineVisible(false);
        // With no label generator the sections carry no labels, so the center text is the only
        // figure on the chart.
        ringPlot.setLabelGenerator(null);
        
        ringPlot.setSectionPaint("A", color);
        ringPlot.setSectionPaint("B", Color.LIGHT_GRAY);
        // A depth of 0.05 draws a thin band near the outer edge of the pie area.
        ringPlot.setSectionDepth(0.05);
        ringPlot.setSectionOutlinesVisible(false);
        ringPlot.setShadowPaint(null);
        
        return jFreeChart;
    }

    private JPanel createChartPanel() {
        JFreeChart jFreeChart = createChart(createDataset());
        // 调整位置
        jFreeChart.setPadding(new RectangleInsets(4, 8, 2, 2));
        ChartPanel chartPanel = new ChartPanel(jFreeChart);
        chartPanel.setMouseWheelEnabled(true);
        return chartPanel;
    }
	
    public JFreeChart getJFreeChart() {
		return jFreeChart;
	}
    
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		RingChart chart = new RingChart(0.75, Color.ORANGE);
		frame.setContentPane(chart);
		frame.pack();
		frame.setVisible(true);
	}
}
