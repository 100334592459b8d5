/*
 * Renders each tree node as one reused panel: a check box on the left and a BaseTreeRenderer label
 * filling the rest. The label is set up with the usual JTree arguments, so icon, text and
 * selection look come from it. The check box is ticked only for a CustomTreeNode whose isSelected
 * is true; any other value shows it unticked.
 */
package component.tree;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * 带复选框的树结点渲染器：复选框显示 CustomTreeNode 的选中状态，其余按 BaseTreeRenderer 绘制
 */
public class CheckTreeRenderer extends JPanel implements TreeCellRenderer
{
	private static final long serialVersionUID = 1L;

	private JCheckBox checkBox = new JCheckBox();
	private BaseTreeRenderer label = new BaseTreeRenderer();

	public CheckTreeRenderer()
	{
		super(new BorderLayout());
		// Neither the panel nor the check box paints a background, so only the label's own
		// painting covers the tree.
		this.setOpaque(false);
		checkBox.setOpaque(false);
		this.add(checkBox, BorderLayout.WEST);
		this.add(label, BorderLayout.CENTER);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		label.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		checkBox.setSelected(value instanceof CustomTreeNode && ((CustomTreeNode) value).isSelected());
		// 标签文字变了，重新按它计算首选宽度
		invalidate();
		return this;
	}
}
