/*
 * Builds a toolbar with five icon buttons: create, copy-create, delete, save and query. Every
 * constructor ends in the two-argument one, which sets up the JToolBar and then adds the buttons.
 * Each button is made lazily by its getter and kept in a field, so the getter returns the very
 * button shown on the bar. Callers can therefore fetch it to attach listeners.
 */
package component.toolbar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class WuLuTablePanelToolbar extends WuLuJToolBar {

	private static final long serialVersionUID = -7298452701105175165L;

	private JButton create = null;

	private JButton copy = null;

	private JButton delete = null;

	private JButton save = null;

	private JButton query = null;

	public WuLuTablePanelToolbar() {
		this(JToolBar.HORIZONTAL);
	}

	public WuLuTablePanelToolbar(int orientation) {
		// A name-less toolbar gets an empty-string name rather than null.
		this("", orientation);
	}

	public WuLuTablePanelToolbar(String name) {
		this(name, JToolBar.HORIZONTAL);
	}

	public WuLuTablePanelToolbar(String name, int orientation) {
		super(name, orientation);
		initialize();
	}

	/**
	 * The order of these calls fixes the order of the buttons along the bar, from first to last.
	 */
	private void initialize() {
		add(getCreate());
		add(getCopy());
		add(getDelete());
		add(getSave());
		add(getQuery());
	}

	public JButton getCreate() {
		// Built only on the first call. The leading slash makes getResource look the icon up from
		// the classpath root, not from this class's package.
		if (create == null) {
			create = new JButton();
			create.setIcon(new ImageIcon(getClass().getResource(
					"/sced/images/Add24.gif")));
			create.setToolTipText("新建");
		}
		return create;
	}

	public JButton getCopy() {
		if (copy == null) {
			copy = new JButton();
			copy.setIcon(new ImageIcon(getClass().getResource(
					"/sced/images/editcopy24.gif")));
			copy.setToolTipText("复制新建");
		}
		return copy;
	}

	public JButton getDelete() {
		if (delete == null) {
			delete = new JButton();
			delete.setIcon(new ImageIcon(getClass().getResource(
					"/sced/images/delete.gif")));
			delete.setToolTipText("删除");
		}
		return delete;
	}

	public JButton getSave() {
		if (save == null) {
			save = new JButton();
			save.setIcon(new ImageIcon(getClass().getResource(
					"/sced/images/filesave24.gif")));
			save.setToolTipText("保存");
		}
		return save;
	}

	public JButton getQuery() {
		if (query == null) {
			query = new JButton();
			query.setIcon(new ImageIcon(getClass().getResource(
					"/sced/images/find24.gif")));
			query.setToolTipText("查询");
		}
		return query;
	}

}
