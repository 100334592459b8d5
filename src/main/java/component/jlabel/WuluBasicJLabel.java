/*
 * Label subclass that adds nothing of its own: each of its six constructors passes its arguments
 * unchanged to the matching WuluJLabel constructor.
 */
package component.jlabel;

import javax.swing.Icon;

public class WuluBasicJLabel extends WuluJLabel {

	private static final long serialVersionUID = -5254871172583623209L;

	/**
	 * Used directly for captions and as the base of the fixed-width value labels in the table
	 * status panel.
	 */
	public WuluBasicJLabel(){
		super();
	}
	
	public WuluBasicJLabel(String text){
		super(text);
	}
	public WuluBasicJLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}
	public WuluBasicJLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}
	public WuluBasicJLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}
	public WuluBasicJLabel(Icon image) {
		super(image);
	}

}
