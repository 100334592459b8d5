/*
 * An editable combo box that reacts to typing in one of two ways: auto-filter narrows its own item
 * list, and auto-find jumps to the first matching item. Filtering matches either the item text or
 * its pinyin from CharConverter, while finding matches the pinyin only. Turning either mode on
 * attaches one shared document listener and an Enter key listener to the editor's text component.
 * From then on, every insert or removal runs editChange, which either calls filter or searches the
 * popup list. Filtering takes non-matching items out of the model into filterBuffer and puts them
 * back before the next round. The selectingItem and nowEdit flags break the loop between editor
 * text changes and selection changes.
 */
package component.table.basic;

import component.jfreechart.tablechart.curvechart.CharConverter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

public class BasicJComboBox extends JComboBox {

	private static final long serialVersionUID = -1884913836018981166L;

	/**
	 * Sort orders for sort(int); any value other than DESC sorts ascending.
	 */
	public static final int ASC = 0;
	public static final int DESC = 1;

	/**
	 * While either mode flag is true, the shared documentListener stays attached to the editor's
	 * document.
	 */
	private boolean autoFind = false;
	private boolean autoFilter = false;
	/**
	 * True while editChange is filtering; it blocks nested filtering and makes configureEditor
	 * skip rewriting the typed text.
	 */
	private boolean nowEdit = false;
	/**
	 * True while a selection change pushes text into the editor, so the document events this
	 * causes are ignored by editChange.
	 */
	private boolean selectingItem = false;

	/**
	 * Text used by the no-argument filter(); it changes only through setFilter.
	 */
	private String filter;

	private JList boxList;
	/**
	 * Items hidden by the last filter call. It is created lazily on first use and emptied back
	 * into the model at the start of the next call.
	 */
	private Vector filterBuffer;
	
	public BasicJComboBox() {
		super();
		this.initialize();
	}

	public BasicJComboBox(ComboBoxModel aModel) {
		super(aModel);
		this.initialize();
	}

	public BasicJComboBox(final Object items[]) {
		super(items);
		this.initialize();
	}

	public BasicJComboBox(Vector items) {
		super(items);
		this.initialize();
	}

	/**
	 * Caches the popup's JList, taken as the UI's first accessible child, so the Enter key
	 * listener can read its highlighted row.
	 */
	private void initialize() {
		final ComboPopup popup =
			(ComboPopup)this.getUI().getAccessibleChild(this, 0);
		boxList = popup.getList();
	}

	/**
	 * 为了提供快速过滤，我们需要对一个文本进行操作，
	 * 该文本的数据会不断跟新，所以我们只能监听文本框变化状态
	 * @param listener DocumentListener
	 */
	public void addDocumentListener(DocumentListener listener) {
		if(listener == null) {
			return;
		}
		// The editor component must be a JTextComponent, or this cast fails.
		JTextComponent editorComponent = (JTextComponent)(this.getEditor().
			getEditorComponent());
		editorComponent.getDocument().addDocumentListener(listener);
		// The Enter key listener is attached together with the document listener and detached with
		// it in removeDocumentListener.
		editorComponent.addKeyListener(keyListener);
	}

	public void removeDocumentListener(DocumentListener listener) {
		if(listener == null) {
			return;
		}
		JTextComponent editorComponent = (JTextComponent)(this.getEditor().
			getEditorComponent());
		editorComponent.getDocument().removeDocumentListener(listener);
		editorComponent.removeKeyListener(keyListener);
	}

	public boolean isAutoFilter() {
		return autoFilter;
	}

	public void setAutoFilter(boolean autoFilter) {
		if(this.autoFilter == autoFilter) {
			return;
		}

		this.autoFilter = autoFilter;
		// Only the first mode switched on attaches the shared listener, and only the last mode
		// switched off detaches it; if autoFind is already on, only the flag changes.
		if(!autoFind) {
			if(autoFilter) {
				putClientProperty("JComboBox.isTableCellEditor", Boolean.
												  TRUE);
				addDocumentListener(documentListener);
			}
			else {
				putClientProperty("JComboBox.isTableCellEditor", Boolean.
												  FALSE);
				removeDocumentListener(documentListener);
			}
		}
	}

	public boolean isAutoFind() {
		return autoFind;
	}

	public void setAutoFind(boolean autoFind) {
		if(this.autoFind == autoFind) {
			return;
		}

		this.autoFind = autoFind;
		// This mirrors setAutoFilter: the listener and client property are touched only while
		// autoFilter is off.
		if(!(autoFilter)) {
			if(autoFind) {
				putClientProperty("JComboBox.isTableCellEditor", Boolean.
												  TRUE);
				addDocumentListener(documentListener);
			}
			else {
				putClientProperty("JComboBox.isTableCellEditor", Boolean.
												  FALSE);
				removeDocumentListener(documentListener);
			}
		}
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void filter() {
		this.filter(filter);
	}

	public void filter(String filterStr) {
		if(filterBuffer == null) {
			filterBuffer = new Vector();
		}
		//将之前过滤信息都重新添加进多选框
		this.addItems(filterBuffer);
		// Restored items are appended after the remaining ones, so the model order can shift from
		// one filter to the next.
		filterBuffer.removeAllElements();

		if(filterStr != null) {
			filterStr = filterStr.trim();
		}
		// Null or whitespace-only text stops here, with every item restored and nothing hidden.
		if(filterStr == null || filterStr.equals("")) {
			return;
		}

		//将不匹配的信息从多选框中移除并存放到缓冲器中
		Vector list = this.getItems(filterStr);
		// Example: with items 0, 10, 11 and 20 and filter "1", the text check keeps 10 and 11,
		// while 0 and 20 go to the buffer unless their pinyin contains "1".
		ListModel model = this.getModel();
		//这里必须是递减，因为当你执行removeItem时，model会自动调整
		//于是getSize()每次会自动减1
		for(int i = (model.getSize() - 1); i >= 0; i--) {
			Object object = model.getElementAt(i);
			if(!(list.contains(object))) {
				filterBuffer.add(object);
				// When called from editChange, nowEdit is set, so as removeItem shifts the
				// selection, configureEditor leaves the typed text alone.
				this.removeItem(object);
			}
		}
	}

	/**
	 * Adds each element through addItem, in iteration order; the collection must be non-null.
	 */
	public void addItems(Collection collection) {
		Iterator iterator = collection.iterator();
		while(iterator.hasNext()) {
			this.addItem(iterator.next());
		}
	}

	public Vector getItems(String findStr) {
		// findStr must be non-null. Both sides are lower-cased, so " KV4 " matches "220kv4" and
		// "220kv44". Pinyin is tried only when the plain text misses, and null elements are
		// skipped.
		findStr = findStr.trim().toLowerCase();
		Vector list = new Vector();
		for(int i = 0; i < this.getModel().getSize(); i++) {

			//得到索引处的Object
			Object object = this.getModel().getElementAt(i);
			if(object != null) {
				//首先查找输入
				String itemStr = object.toString().toLowerCase();
				//假如找到匹配
				if(itemStr.indexOf(findStr) >= 0) {
					list.add(object);
				}
				//否则按拼音查找
				else {
					//将元素从汉字转换为拼音
					itemStr = CharConverter.getPinyin(itemStr);
					//判断拼音是否与条件相匹配
					if(itemStr.indexOf(findStr) >= 0) {
						list.add(object);
					}
				}
			}
		}
		return list;
	}

	/**
	 * On Enter, copies the popup list's highlighted value into the editor, so a row chosen by
	 * auto-find becomes the text.
	 */
	private KeyListener keyListener = new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
			if(e.getKeyCode() == KeyEvent.VK_ENTER) {
				getEditor().setItem(boxList.getSelectedValue());
			}
		}
	};

	/**
	 * Inserts and removals both route to editChange; attribute-only changes reported by
	 * changedUpdate are ignored.
	 */
	private DocumentListener documentListener =
		new DocumentListener() {
		public void changedUpdate(DocumentEvent event) {
		}

		public void insertUpdate(DocumentEvent event) {
			editChange();
		}

		public void removeUpdate(DocumentEvent event) {
			editChange();
		}
	};

	/**
	 * 当编辑框内容改变时，我们进行检索或者过滤。
	 * 行为取决于autoFind和autoFilter的值。
	 * 当autoFind==true时，表明检索自己有的值，然后提示并选择检索出来的元素。
	 * 当autoFilter==true时，表明过滤多选框的值，多选框除去被过滤的值外，它的其他值仍然存在
	 * 并且可以选择。
	 */
	protected void editChange() {
		//假如是因为值被选中而引起输入事件，那么什么都不做
		if(selectingItem) {
			return;
		}

		//获得当前当前文本框的值
		String editValue = this.getEditor().getItem().toString();
		//对多选框进行过滤
		if(isAutoFilter() && !nowEdit) {
			nowEdit = true; //告诉监听器，我们正在编辑

			/**说明：因为在过滤的时候我们也需要获取Document的值，而一旦获取时就会激发监听器，
			 * 所以这里提供一个nowEdit标记来避免无穷递归,                                  */
			filter(editValue); //过滤多选框

			/**说明：因为当多选框状态发生变化后，输入框的内容会被清空，通过
			 * 监听器可以保存旧的过滤信息。                                        */
			//如果过滤了多选框中的选项，那么多选框以及弹出并不自动关闭
			//所以，先将多选框设为不可见，然后再显示以达到更新的目的
			this.setPopupVisible(false);
			// When the box is empty, the popup stays closed.
			if(!editValue.equals("")) {
				this.setPopupVisible(true);
			}
			nowEdit = false; //结束了编辑
		}

		//检索多选框来自动提示
		if(isAutoFind()) {
			// Selects and scrolls to the first item whose pinyin contains the trimmed text, in lower
			// case like the pinyin, then stops.
			if(editValue.equals("")) {
				return;
			}

			// Whitespace-only text passes the empty check above and trims to "". Because
			// indexOf("") is 0, that selects the first non-null item.
			editValue = editValue.trim().toLowerCase();
			for(int i = 0; i < this.getModel().getSize(); i++) {

				//得到索引处的Object
				Object object = this.getModel().getElementAt(i);
				if(object != null) {
					//将元素从汉字转换为拼音
					String value = CharConverter.getPinyin(object.toString()).toLowerCase();
					//判断拼音中是否包含条件
					if(value.indexOf(editValue) >= 0) {
						//将弹出框的可见状态设为true
						this.setPopupVisible(true);
						//让多选框自动滚到找到的条目
						JList boxList = ( (ComboPopup) (this.getUI().
								getAccessibleChild(this, 0))).getList();
						// getCellBounds gives the row's rectangle, so the row is scrolled into
						// view before it is selected.
						boxList.scrollRectToVisible(boxList.getCellBounds(i, i));
						boxList.setSelectedIndex(i);
						return;
					}
				}
			}
		}
	}

	public void sort() {
		this.sort(ASC);
	}

	/**
	 * 可以实现多选框词条信息的排序操作
	 * @param type int
	 */
	public void sort(int type) {
		ListModel model = this.getModel();
		// Empty models and models that aren't a DefaultComboBoxModel are left untouched.
		if(model.getSize() == 0 || !(model instanceof DefaultComboBoxModel)) {
			return;
		}

		List list = new ArrayList();
		for(int i = 0; i < model.getSize(); i++) {
			list.add(model.getElementAt(i));
		}
		// Elements must be non-null and mutually Comparable, or Collections.sort throws. For
		// example, 20, 0, 11 becomes 0, 11, 20, and DESC reverses it to 20, 11, 0.
		Collections.sort(list);
		if(type == DESC) {
			Collections.reverse(list);
		}

		DefaultComboBoxModel newModel = (DefaultComboBoxModel) model;
		// The same model object is cleared and refilled, so its listeners stay attached; each
		// removal and addition fires model events.
		newModel.removeAllElements();
		for(int i = 0; i < list.size(); i++) {
			newModel.addElement(list.get(i));
		}
	}

	/**
	 * Wraps the selection so the editor text update it triggers is not treated as typing by
	 * editChange.
	 */
	public void setSelectedItem(Object anObject) {
		//告诉document正在改变
		selectingItem = true;
		super.setSelectedItem(anObject);
		selectingItem = false;
	}

	public void configureEditor(ComboBoxEditor anEditor, Object anItem) {
		//假如是正在编辑
		if(nowEdit) {
			return;
		}

		//告诉document正在改变,
		selectingItem = true;
		super.configureEditor(anEditor, anItem);
		selectingItem = false;
	}

	/**
	 * Demo: an editable, auto-filtering combo mixing Integer and String items above a button, in a
	 * window that exits the program when closed.
	 */
	public static void main(String args[]) {
		BasicJComboBox combox =
			new BasicJComboBox(new BasicComboBoxModel());
		combox.setAutoFilter(true);
		combox.setEditable(true);
		combox.setBackground(Color.white);

		combox.addItem(new Integer(0));
		combox.addItem(new Integer(10));
		combox.addItem(new Integer(11));
		combox.addItem(new Integer(20));
		combox.addItem("220kv1");
		combox.addItem("220kv2");
		combox.addItem("确定");
		combox.addItem("220kv4");
		combox.addItem("220kv44");

		combox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				System.out.println("item change.");
			}
		});
		JButton button = new JButton("确定");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});

		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(combox, BorderLayout.NORTH);
		frame.getContentPane().add(button, BorderLayout.SOUTH);
		frame.setSize(300, 200);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);

	}	
}
