/*
 * A DefaultComboBoxModel subclass that adds nothing to the inherited list model.
 */
package component.table.basic;

import javax.swing.DefaultComboBoxModel;

/**
 * BasicJComboBox 的数据模型
 */
public class BasicComboBoxModel extends DefaultComboBoxModel {

	private static final long serialVersionUID = 1L;

	public BasicComboBoxModel() {
		super();
	}
}
