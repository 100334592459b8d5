/*
 * A JButton subclass that adds no behavior of its own; each constructor passes its arguments
 * unchanged to the matching JButton constructor.
 */
package component.table.basic;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * <p>Title: BasicJButton</p>
 * <p>Description: JButton基类</p>
 * */
public class BasicJButton extends JButton{
	
	private static final long serialVersionUID = 1784179471968534893L;
	
	public BasicJButton() {
		super();
	}
	
	public BasicJButton(String text) {
		super(text);
	}
	
	public BasicJButton(Action a) {
		super(a);
	}
	
	public BasicJButton(Icon icon) {
		super(icon);
	}
	
	public BasicJButton(String text, Icon icon) {
		super(text, icon);
	}
}
