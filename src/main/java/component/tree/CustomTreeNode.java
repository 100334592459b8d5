/*
 * Defines a tree node that carries a set of string attributes plus a selection flag. Every
 * constructor ends in the three-argument one, so each new node starts in DIG_IN_SELECTION mode. In
 * that mode, setSelected pushes its value down through the whole subtree, recursing into each
 * child.
 */
package component.tree;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Title: 自定义树的结点
 */
public class CustomTreeNode extends DefaultMutableTreeNode
{

	private String id;
	private String descr;
	private String dtype;
	public final static String PLT = "plt";
	public final static String UN = "un";
	private String mtype;
	private String ptype;
	protected int selectionMode;
	/**
	 * In this mode setSelected changes only the node it is called on.
	 */
	public final static int SINGLE_SELECTION = 0;
	public final static int DIG_IN_SELECTION = 4;
	protected boolean isSelected;
	/**
	 * Holds SLACK_UN_TOKEN or NOT_SLACK_UN_TOKEN and starts as "0". The setter accepts any string.
	 */
	private String slackflag = "0";//0非松弛标志 1松弛标志
	public static final String SLACK_UN_TOKEN = "1";
	public static final String NOT_SLACK_UN_TOKEN = "0";
	private String camp;
	private String coalcost;

	public CustomTreeNode(String string)
	{
		this(string, true, false);
	}

	public CustomTreeNode()
	{
		// A null argument resolves to the String overload because it is more specific than Object;
		// both overloads lead to the same result.
		this(null);
	}

	public CustomTreeNode(Object userObject)
	{
		this(userObject, true, false);
	}

	public CustomTreeNode(Object userObject, boolean allowsChildren, boolean isSelected)
	{
		super(userObject, allowsChildren);
		this.isSelected = isSelected;
		this.setSelectionMode(DIG_IN_SELECTION);
	}

	public void setSelectionMode(int mode)
	{
		selectionMode = mode;
	}

	public int getSelectionMode()
	{
		return selectionMode;
	}

	/**
	 * The recursion depends on each child's own mode. For example, a parent with two children that
	 * each have one child sets all five nodes. If one child is in SINGLE_SELECTION, that child is
	 * set but its own child is left unchanged.
	 */
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;

		if (selectionMode == DIG_IN_SELECTION)
		{
			// DefaultMutableTreeNode leaves children null until the first child is added, so a
			// node that has never had children stops here.
			if (children != null)
			{
				Enumeration childEnum = children.elements();
				while (childEnum.hasMoreElements())
				{
					// Every child must be a CustomTreeNode; any other node type causes a
					// ClassCastException.
					CustomTreeNode node = (CustomTreeNode) childEnum.nextElement();
					node.setSelected(isSelected);
				}
			}
			else
				return;
		}
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public String getDescr()
	{
		return descr;
	}

	public void setDescr(String descr)
	{
		this.descr = descr;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getDtype()
	{
		return dtype;
	}

	public void setDtype(String dtype)
	{
		this.dtype = dtype;
	}

	public String getMtype()
	{
		return mtype;
	}

	public void setMtype(String mtype)
	{
		this.mtype = mtype;
	}

	public String getPtype()
	{
		return ptype;
	}

	public void setPtype(String ptype)
	{
		this.ptype = ptype;
	}

	public String getSlackflag()
	{
		return slackflag;
	}

	public void setSlackflag(String slackflag)
	{
		this.slackflag = slackflag;
	}

	public String getCamp()
	{
		return camp;
	}

	/**
	 * @param camp 要设置的 camp
	 */
	public void setCamp(String camp)
	{
		this.camp = camp;
	}

	public String getCoalcost()
	{
		return coalcost;
	}

	/**
	 * @param coalcost 要设置的 coalcost
	 */
	public void setCoalcost(String coalcost)
	{
		this.coalcost = coalcost;
	}

}
