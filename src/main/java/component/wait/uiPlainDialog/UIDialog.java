/*
 * Wraps each JDialog constructor one to one. Where a constructor takes no modal argument, it
 * passes false, so the dialog is modeless. The Window-owner forms use JDialog's own constructors,
 * which are also modeless. centerShow only positions the dialog; a separate setVisible call is
 * still needed to display it.
 */
package component.wait.uiPlainDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Window;

import javax.swing.JDialog;

public class UIDialog extends JDialog
{
	public UIDialog() throws HeadlessException
	{
		// The cast picks the Frame overload. With a null owner, Swing uses its shared hidden frame
		// as the dialog's owner.
		super((Frame) null, false);
	}

	public UIDialog(Frame owner) throws HeadlessException
	{
		super(owner, false);
	}

	public UIDialog(Frame owner, boolean modal) throws HeadlessException
	{
		// The title is null, so the dialog starts with no title text.
		super(owner, null, modal);
	}

	public UIDialog(Frame owner, String title) throws HeadlessException
	{
		super(owner, title, false);
	}

	public UIDialog(Dialog owner) throws HeadlessException
	{
		super(owner, false);
	}

	public UIDialog(Dialog owner, boolean modal) throws HeadlessException
	{
		super(owner, null, modal);
	}

	public UIDialog(Dialog owner, String title) throws HeadlessException
	{
		super(owner, title, false);
	}

	public UIDialog(Dialog owner, String title, boolean modal) throws HeadlessException
	{
		super(owner, title, modal);
	}

	public UIDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) throws HeadlessException
	{
		super(owner, title, modal, gc);
	}

	public UIDialog(Frame owner, String title, boolean modal) throws HeadlessException
	{
		super(owner, title, modal);
	}

	public UIDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc)
	{
		super(owner, title, modal, gc);
	}

	public UIDialog(Window owner)
	{
		super(owner);
	}

	public UIDialog(Window owner, String title)
	{
		super(owner, title);
	}

	/**
	 * Centres the dialog on parent, or on the screen when parent is null. It does not show the
	 * dialog: UIPlainDialog calls it from setVisible(true), just before showing.
	 */
	public void centerShow(Window parent)
	{
		// setLocationRelativeTo uses the current size, so call it after pack or setSize; otherwise
		// the dialog is placed as if it had its old or zero size.
		this.setLocationRelativeTo(parent);
	}
}
