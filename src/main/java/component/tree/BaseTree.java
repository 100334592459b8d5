/*
 * Sets up a JTree subclass with no connecting lines, a fixed font, custom expand and collapse
 * arrows, and a set background. It also stores folder and leaf icons and selection colours as
 * plain fields. The tree does not apply those stored values itself: BaseTreeRenderer reads them
 * through the getters each time it paints a cell, so they only take effect with that renderer
 * installed. The arrow icons are different, because they are pushed straight into the BasicTreeUI
 * captured during initialUI.
 */
package component.tree;

import component.tools.Tools;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreeNode;

/**
 * Description: 树
 */
public class BaseTree extends JTree
{
	/**
	 * Captured once in initialUI, so setCollapsedIcon and setExpandedIcon change only the UI that
	 * was in place at that moment.
	 */
	private BasicTreeUI treeUI;
	//树的图形样式
	private ImageIcon openIcon;
	private ImageIcon closeIcon;
	private ImageIcon leafIcon;
	//选中结点的前景色
	private Color selectedForeGround;
	//非选中结点的前景色
	private Color unSelectedForeGround;
	//选中结点的背景色
	private Color selectedBackGround;

	public BaseTree()
	{
		super();
		initialUI();
	}

	public BaseTree(TreeNode root)
	{
		// With asksAllowsChildren false, a node is drawn as a leaf when it has no children,
		// whatever its getAllowsChildren value says.
		super(root, false);
		initialUI();
	}

	public void initialUI()
	{
		// The cast throws ClassCastException if the installed look and feel does not supply a
		// BasicTreeUI. It has to run before setCollapsedIcon and setExpandedIcon below, because
		// both call methods on treeUI.
		treeUI = (BasicTreeUI) this.getUI();
		this.setShowLine(false);
		this.setTreeFont(new Font("宋体", Font.PLAIN, 12));
		this.setCollapsedIcon(Tools.getImageIcon("RightContainerArrowIcon.png"));
		this.setExpandedIcon(Tools.getImageIcon("DownContainerArrowIcon.png"));
		this.setOpenIcon(Tools.getImageIcon("OpenFolderIcon.png"));
		this.setCloseIcon(Tools.getImageIcon("GenericFolderIcon.png"));
		this.setLeafIcon(Tools.getImageIcon("GenericDocumentIcon.png"));
		this.setSelectedBackGround(new Color(0x3F81C1));
		this.setSelectedForeGround(Color.white);
		this.setUnSelectedForeGround(Color.black);
		// BaseTreeRenderer uses this background as the non-selected cell background, so changing
		// it later changes the cell backgrounds too.
		this.setBackground(new Color(0xD9DCDF));
	}

	public void setTreeFont(Font font)
	{
		super.setFont(font);
	}

	public void setCollapsedIcon(ImageIcon icon)
	{
		treeUI.setCollapsedIcon(icon);
	}

	public void setExpandedIcon(ImageIcon icon)
	{
		treeUI.setExpandedIcon(icon);
	}

	/**
	 * Only false has any effect, by setting a client property that look and feels such as Metal
	 * read. Passing true leaves an earlier "None" setting in place.
	 */
	public void setShowLine(boolean showLine)
	{
		if (!showLine)
		{
			this.putClientProperty("JTree.lineStyle", "None");
		}
	}

	/**
	 * These icon setters only store the value, and nothing repaints. The new icon appears when
	 * BaseTreeRenderer next paints the cells.
	 */
	public void setOpenIcon(ImageIcon openIcon)
	{
		this.openIcon = openIcon;
	}

	public void setCloseIcon(ImageIcon closeIcon)
	{
		this.closeIcon = closeIcon;
	}

	public void setLeafIcon(ImageIcon leafIcon)
	{
		this.leafIcon = leafIcon;
	}

	public ImageIcon getOpenIcon()
	{
		return openIcon;
	}

	public ImageIcon getCloseIcon()
	{
		return closeIcon;
	}

	public ImageIcon getLeafIcon()
	{
		return leafIcon;
	}

	public Color getSelectedForeGround()
	{
		return selectedForeGround;
	}

	public void setSelectedForeGround(Color selectedForeGround)
	{
		this.selectedForeGround = selectedForeGround;
	}

	public Color getUnSelectedForeGround()
	{
		return unSelectedForeGround;
	}

	public void setUnSelectedForeGround(Color unSelectedForeGround)
	{
		this.unSelectedForeGround = unSelectedForeGround;
	}

	public Color getSelectedBackGround()
	{
		return selectedBackGround;
	}

	public void setSelectedBackGround(Color selectedBackGround)
	{
		this.selectedBackGround = selectedBackGround;
	}

	/**
	 * Demo that shows two empty-model trees side by side, each with a different cell renderer.
	 */
	public static void main(String[] args)
	{
		BaseTree plainTree = new BaseTree();
		plainTree.setCellRenderer(new BaseTreeRenderer());
		plainTree.setBackground(new Color(0xD9DCDF));
		BaseTree checkTree = new BaseTree();
		checkTree.setCellRenderer(new CheckTreeRenderer());
		JPanel panel = new JPanel();
		panel.add(plainTree);
		panel.add(checkTree);
		JFrame frame = new JFrame();
		frame.add(panel);
		frame.setSize(800, 300);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
