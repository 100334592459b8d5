/*
 * Renders each cell of a BaseTree. It calls the default renderer first and then overwrites the
 * icons, text, colours and font with the values held by the tree. The selection flag decides
 * whether the text uses the tree's selected or unselected foreground.
 */
package component.tree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class BaseTreeRenderer extends DefaultTreeCellRenderer
{
	public BaseTreeRenderer()
	{
		super();
		// Clears the opaque flag and the border so that the cell draws no box of its own.
		this.setOpaque(false);
		this.setBorder(null);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// The renderer only works on a BaseTree; any other JTree causes a ClassCastException here.
		BaseTree baseTree = (BaseTree) tree;
		this.setLeafIcon(baseTree.getLeafIcon());
		this.setOpenIcon(baseTree.getOpenIcon());
		this.setClosedIcon(baseTree.getCloseIcon());
		this.setText(value.toString());
		this.setForeground(Color.black);
		this.setBackgroundNonSelectionColor(baseTree.getBackground());
		this.setBackgroundSelectionColor(baseTree.getSelectedBackGround());
		// A null border selection colour means no focus rectangle is drawn around the selected
		// cell.
		this.setBorderSelectionColor(null);
		this.setFont(tree.getFont());
		if (sel)
			this.setForeground(baseTree.getSelectedForeGround());
		else
		{
			this.setForeground(baseTree.getUnSelectedForeGround());
		}
		return this;
	}

}
