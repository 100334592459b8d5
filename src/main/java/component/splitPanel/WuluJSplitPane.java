/*
 * Split pane whose five constructors all end in init, which removes the border, makes the pane
 * transparent and installs UserSplitPaneUI for the 5 px gradient divider. main shows a vertical
 * split with two WuluJPanel halves and the divider 100 px from the top.
 */
package component.splitPanel;

import component.panel.WuluJPanel;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

/**
 * 
 * @Description:此控件用于分隔面板
 */
public class WuluJSplitPane extends JSplitPane {
	private static final long serialVersionUID = 1L;

	public WuluJSplitPane() {
		init();
	}

	public WuluJSplitPane(int newOrientation, boolean newContinuousLayout,
			Component newLeftComponent, Component newRightComponent) {
		super(newOrientation, newContinuousLayout, newLeftComponent,
				newRightComponent);
		init();
	}

	public WuluJSplitPane(int newOrientation, boolean newContinuousLayout) {
		super(newOrientation, newContinuousLayout);
		init();
	}

	public WuluJSplitPane(int newOrientation, Component newLeftComponent,
			Component newRightComponent) {
		super(newOrientation, newLeftComponent, newRightComponent);
		init();
	}

	public WuluJSplitPane(int newOrientation) {
		super(newOrientation);
		init();
	}

	/**
	 * @Description:初始化
	 */
	private void init() {
		this.setBorder( BorderFactory.createEmptyBorder());
		this.setOpaque(false);
		// setUI runs after the superclass constructor has installed the default UI, so this
		// replaces it.
		this.setUI(new UserSplitPaneUI());
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setSize( 500 , 500);
		WuluJSplitPane splitPanel = new WuluJSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPanel.setDividerLocation(100);
		
		WuluJPanel topPanel = new WuluJPanel();
		// With no constraint, JSplitPane.add fills the top slot first, then the bottom one.
		splitPanel.add( topPanel );
		
		WuluJPanel bottomPanel = new WuluJPanel();
		splitPanel.add( bottomPanel );
		frame.setContentPane( splitPanel );
		frame.setVisible( true );
	}
}
