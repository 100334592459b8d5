/*
 * Demonstrates ShadowBorder in four configurations arranged in a two-by-two grid, shown in a
 * window opened from main. Each panel gets a compound border that wraps a ShadowBorder around a
 * white line border. The first panel uses newInstance defaults; the others chain builder calls and
 * finish with build.
 */
package component.border;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TestPanel extends JPanel {
    public static void main(String[] args) {
        // The frame is built on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("123");
                frame.getContentPane().add(new TestPanel(), BorderLayout.CENTER);
                frame.pack();
                // The packed size becomes the minimum, so the window cannot be resized smaller
                // than the four panels and their gaps.
                frame.setMinimumSize(frame.getSize());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }

    public TestPanel() {
        // Two rows and two columns with 20-pixel gaps in both directions; cells are filled row by
        // row in the order the panels are added.
        super(new GridLayout(2, 2, 20, 20));

        // 1. 初始化构造默认
        JPanel p1 = new JPanel();
        // The first argument of createCompoundBorder is the outer border, so the shadow sits
        // outside the white line.
        p1.setBorder(BorderFactory.createCompoundBorder(
                ShadowBorder.newInstance(),
                BorderFactory.createLineBorder(Color.white)));

        // 2. 设置阴影大小和居中显示
        JPanel p2 = new JPanel();
        p2.setBorder(BorderFactory.createCompoundBorder(
                ShadowBorder.newBuilder().shadowSize(5).center().build(),
                BorderFactory.createLineBorder(Color.white)));

        // 3. 设置阴影颜色
        JPanel p3 = new JPanel();
        p3.setBorder(BorderFactory.createCompoundBorder(
                ShadowBorder.newBuilder().shadowColor(Color.orange).build(),
                BorderFactory.createLineBorder(Color.white)));

        // 4. 设置阴影透明度和只显示上方阴影
        JPanel p4 = new JPanel();
        p4.setBorder(BorderFactory.createCompoundBorder(
                ShadowBorder.newBuilder().shadowAlpha(0.7f).top().build(),
                BorderFactory.createLineBorder(Color.white)));

        // 面板尺寸并添加到当前面板中
        Dimension size = new Dimension(150, 50);
        // Added in order p1 to p4, so p1 and p2 form the top row and p3 and p4 the bottom row.
        for (JPanel p : Arrays.asList(p1, p2, p3, p4)) {
            p.setPreferredSize(size);
            add(p);
        }
    }
}
