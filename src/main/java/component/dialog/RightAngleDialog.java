/*
 * Undecorated JDialog whose content pane is a line-bordered panel with a custom title bar above
 * the caller's panel. With the system frame removed, the bar's × label is the built-in way to
 * close it, and clicking it disposes the dialog. The title is both passed to JDialog and shown in
 * the bar's label.
 */
package component.dialog;

import component.panel.CustomGroundPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 直角对话框：无系统边框，上方为标题栏（标题和关闭按钮），下方放置给定的面板
 */
public class RightAngleDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private static final Color TITLE_COLOR = new Color(60, 125, 190);

	public RightAngleDialog(JPanel contentPanel, Frame owner, boolean modal, String title) {
		super(owner, title, modal);
		// Must run before the dialog becomes displayable, or it throws
		// IllegalComponentStateException; the constructor calls it before any pack or show.
		setUndecorated(true);
		JPanel rootPanel = new JPanel(new BorderLayout());
		// A one-pixel border in the title color outlines the whole window in place of the removed
		// frame.
		rootPanel.setBorder(BorderFactory.createLineBorder(TITLE_COLOR));
		rootPanel.add(createTitlePanel(title), BorderLayout.NORTH);
		rootPanel.add(contentPanel, BorderLayout.CENTER);
		setContentPane(rootPanel);
	}

	private JPanel createTitlePanel(String title) {
		CustomGroundPanel titlePanel = new CustomGroundPanel(TITLE_COLOR);
		titlePanel.setLayout(new BorderLayout());
		// Padding of 4 pixels above and below and 10 pixels left and right inside the bar.
		titlePanel.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
		JLabel titleLabel = new JLabel(title);
		titleLabel.setForeground(Color.WHITE);
		titleLabel.setFont(new Font("宋体", Font.BOLD, 14));
		titlePanel.add(titleLabel, BorderLayout.CENTER);
		JLabel closeLabel = new JLabel("×");
		closeLabel.setToolTipText("关闭");
		closeLabel.setForeground(Color.WHITE);
		closeLabel.setFont(new Font("Dialog", Font.BOLD, 18));
		closeLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		closeLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// dispose hides and releases the window, so a modal show call returns at this
				// point.
				dispose();
			}
		});
		titlePanel.add(closeLabel, BorderLayout.EAST);
		return titlePanel;
	}
}
