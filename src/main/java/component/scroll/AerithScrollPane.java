/*
 * Scroll pane with no border, a transparent pane and viewport, and both scroll bars drawn by
 * AerithScrollbarUI, so the background behind it shows through around the view.
 */
package component.scroll;

import java.awt.Component;

import javax.swing.JScrollPane;

public class AerithScrollPane extends JScrollPane {

	public AerithScrollPane() {
		setBorder( null );// 去掉边框
		getViewport().setBorder( null );
		setOpaque( false );
		getViewport().setOpaque( false );
		
		// Each bar gets its own UI instance, because the UI object keeps its own mouse state for
		// its bar.
		this.getVerticalScrollBar().setUI( new AerithScrollbarUI() );
		this.getHorizontalScrollBar().setUI( new AerithScrollbarUI() );
	}

	public AerithScrollPane( Component view, int vsbPolicy, int hsbPolicy ) {
super(view, vsbPolicy, hsbPolicy); 
		
		setBorder( null );
		getViewport().setBorder( null );
		setOpaque( false );
		getViewport().setOpaque( false );
		
		this.getVerticalScrollBar().setUI( new AerithScrollbarUI() );
		this.getHorizontalScrollBar().setUI( new AerithScrollbarUI() );
		
	}

	
	
}
