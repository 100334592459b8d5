/*
 * Builds the right-click menu for table data, with copy-style fill, an increasing-fill submenu
 * split by cell, row and column, copy, paste and save. Each item is created lazily by its getter,
 * which gives it a fixed component name and caption and returns the same instance on every later
 * call. Callers can therefore attach listeners through the getters and tell items apart by
 * getName(). The constructor argument decides whether initialize fills the menu, and main opens a
 * test frame that shows the menu on a right click.
 */
package component.popupmenubox;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * 表格型数据弹出菜单框
 */

public class WuLuTablePopupMenu extends JPopupMenu {

	private static final long serialVersionUID = -1649563125557267771L;
	/**
	 * Each item field stays null until its getter builds it, so other code should go through the
	 * getters rather than read the fields directly.
	 */
	private JMenuItem jCopyModiMenuItem = null;	
	private JMenu jIncreaseModiMenuItem = null;		
	private JMenuItem jIncreaseModiMenuItemByCell = null;	
	private JMenuItem jIncreaseModiMenuItemByRow = null;	
	private JMenuItem jIncreaseModiMenuItemByColumn = null;	
	/**
	 * These two items show a label beside an editable text field; initialize rebuilds them from
	 * their plain-text form when showType is 0.
	 */
	private WuluTextMenuItem jValueModiMenuItem = null;	
	private WuluTextMenuItem jScaleModiMenuItem = null;	
	private JMenuItem jCopyMenuItem = null;	
	private JMenuItem jPasteMenuItem = null;
	private JMenuItem jSaveMenuItem = null;
	
	/**
	 * This is the default constructor
	 */
	public WuLuTablePopupMenu() {
		// Defaults to the full menu.
		this(0);
	}

	/**
	 * 构造弹出菜单
	 * @param showType
	 * 			选择显示的菜单\n
	 * 		0 - 显示所有项目\n
	 * 		1 - 不添加任何项目
	 * 		
	 */
	public WuLuTablePopupMenu(int showType) {
		initialize(showType);
	}
	
	/**
	 * This method initializes this
	 * 渲染菜单
	 * @return void
	 */
	private void initialize(int showType) {
		// Only 0 adds items; 1 and every other value leave the menu empty, since nothing else in
		// this method adds anything.
		if(showType==0){
			// The add order is the on-screen order, with separators grouping the fill, clipboard
			// and save actions.
			this.add(this.getJCopyModiMenuItem());
			this.add(this.getJIncreaseModiMenuItem());
			this.addSeparator();
			this.add(this.getJCopyMenuItem());
			this.add(this.getJPasteMenuItem());
			this.addSeparator();
			this.add(this.getJSaveMenuItem());
			
			// One left-aligned FlowLayout serves both text items, so the label and field sit side
			// by side from the left edge.
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.LEFT);
			this.getJScaleModiMenuItem().setLayout(flowLayout);
		
			// The constructor was called with false, which stored the caption as the item's own
			// text; the caption is moved into the label and the item text cleared so it is not
			// drawn as well.
			this.getJScaleModiMenuItem().getJlabel().setText(this.getJScaleModiMenuItem().getText());
			this.getJScaleModiMenuItem().setText("");
			this.getJScaleModiMenuItem().add(this.getJScaleModiMenuItem().getJlabel());
			this.getJScaleModiMenuItem().add(this.getJScaleModiMenuItem().getJtextField());
			// Fixed sizes keep the item at 160x35 and the field at 60x20 whatever text the field
			// holds.
			this.getJScaleModiMenuItem().setPreferredSize(new Dimension(160,35));
			this.getJScaleModiMenuItem().getJtextField().setPreferredSize(new Dimension(60,20));
			
			// Same steps as for the scale item, reusing the same layout instance.
			this.getJValueModiMenuItem().setLayout(flowLayout);
			this.getJValueModiMenuItem().getJlabel().setText(this.getJValueModiMenuItem().getText());
			this.getJValueModiMenuItem().setText("");
			this.getJValueModiMenuItem().add(this.getJValueModiMenuItem().getJlabel());
			this.getJValueModiMenuItem().add(this.getJValueModiMenuItem().getJtextField());
			this.getJValueModiMenuItem().setPreferredSize(new Dimension(160,35));
			this.getJValueModiMenuItem().getJtextField().setPreferredSize(new Dimension(60,20));
		}
		if(showType==1){
			return;
		}
	}
	
	/**
	 * This method initializes jCopyMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	public JMenuItem getJCopyMenuItem() {
		if (jCopyMenuItem == null) {
			jCopyMenuItem = new JMenuItem();
			jCopyMenuItem.setName("copyData");
			jCopyMenuItem.setText("复制");
		}
		return jCopyMenuItem;
	}

	/**
	 * This method initializes jCopyModiMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	public JMenuItem getJCopyModiMenuItem() {
		if (jCopyModiMenuItem == null) {
			jCopyModiMenuItem = new JMenuItem();
			jCopyModiMenuItem.setName("copyModifyData");
			jCopyModiMenuItem.setText("拷贝方式填充");
		}
		return jCopyModiMenuItem;
	}

	/**
	 * This method initializes jIncreaseModiMenuItem	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	public JMenu getJIncreaseModiMenuItem() {
		if (jIncreaseModiMenuItem == null) {
			jIncreaseModiMenuItem = new JMenu();
			jIncreaseModiMenuItem.setName("increaseModify");
			jIncreaseModiMenuItem.setText("递增方式填充");
			// The three leaves are built by their own getters, so their fields are set as a side
			// effect of building this submenu.
			jIncreaseModiMenuItem.add(this.getJIncreaseModiMenuItemByCell());
			jIncreaseModiMenuItem.add(this.getJIncreaseModiMenuItemByRow());
			jIncreaseModiMenuItem.add(this.getJIncreaseModiMenuItemByColumn());
			
		}
		return jIncreaseModiMenuItem;
	}

	/**
	 * This method initializes jIncreaseModiMenuItemByCell	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	public JMenuItem getJIncreaseModiMenuItemByCell() {
		if (jIncreaseModiMenuItemByCell == null) {
			jIncreaseModiMenuItemByCell = new JMenuItem();
			jIncreaseModiMenuItemByCell.setName("increaseModifyByCell");
			jIncreaseModiMenuItemByCell.setText("单元格递增");
		}
		return jIncreaseModiMenuItemByCell;
	}

	/**
	 * This method initializes jIncreaseModiMenuItemByColumn	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	public JMenuItem getJIncreaseModiMenuItemByColumn() {
		if (jIncreaseModiMenuItemByColumn == null) {
			jIncreaseModiMenuItemByColumn = new JMenuItem();
			jIncreaseModiMenuItemByColumn.setName("increaseModifyByColumn");
			jIncreaseModiMenuItemByColumn.setText("列递增");
		}
		return jIncreaseModiMenuItemByColumn;
	}

	/**
	 * This method initializes jIncreaseModiMenuItemByRow	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	public JMenuItem getJIncreaseModiMenuItemByRow() {
		if (jIncreaseModiMenuItemByRow == null) {
			jIncreaseModiMenuItemByRow = new JMenuItem();
			jIncreaseModiMenuItemByRow.setName("increaseModifyByRow");
			jIncreaseModiMenuItemByRow.setText("行递增");
		}
		return jIncreaseModiMenuItemByRow;
	}

	/**
	 * This method initializes jPasteMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	public JMenuItem getJPasteMenuItem() {
		if (jPasteMenuItem == null) {
			jPasteMenuItem = new JMenuItem();
			jPasteMenuItem.setName("pasteData");
			jPasteMenuItem.setText("粘贴");
		}
		return jPasteMenuItem;
	}

	/**
	 * This method initializes jSaveMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	public JMenuItem getJSaveMenuItem() {
		if (jSaveMenuItem == null) {
			jSaveMenuItem = new JMenuItem();
			jSaveMenuItem.setName("saveData");
			jSaveMenuItem.setText("保存入库");
		}
		return jSaveMenuItem;
	}

	/**
	 * 比例修正menu项目
	 * @return
	 */
	public WuluTextMenuItem getJScaleModiMenuItem() {
		if (jScaleModiMenuItem == null) {			
			// The false flag keeps the caption as the item's text and leaves the field empty until
			// initialize moves the caption into the label.
			jScaleModiMenuItem = new WuluTextMenuItem(false,"浮动比例数值","");
			jScaleModiMenuItem.setName("scaleModify");					
		}
		return jScaleModiMenuItem;
	}

	/**
	 * 数值修正menu项目
	 * @return
	 */
	public WuluTextMenuItem getJValueModiMenuItem() {
		if (jValueModiMenuItem == null) {
			// The value field starts out holding 0.
			jValueModiMenuItem = new WuluTextMenuItem(false,"浮动固定数值","0");
			jValueModiMenuItem.setName("valueModify");
			
		}
		return jValueModiMenuItem;
	}

 /**
  * Opens a 400x300 frame centred on screen, adds the menu to the content panel, and shows the menu
  * at the click point.
  */
 public static void main(String[] args) {
		final JFrame f = new JFrame();
		JPanel jContentPane = new JPanel();
		final WuLuTablePopupMenu menu = new WuLuTablePopupMenu();
		jContentPane.add(menu);
		f.setContentPane(jContentPane);
		f.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// BUTTON3 is the right button, and the click-count check means a double click does
				// not show the menu.
				if (e.getButton() == MouseEvent.BUTTON3 && e.getClickCount() == 1) {
					menu.show(f, e.getX(), e.getY());
				}
			}
		});
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(new Dimension(400, 300));
		f.setLocationRelativeTo(null);
		f.setVisible(true);
	}

}
