/*
 * Builds styled WuluButton objects from an integer type code: a switch maps each code to a Chinese
 * label, an icon read through Tools.getImage and a pair of Color values passed to the WuluButton
 * constructor. The withText flag picks between the constructor that takes a label and the one that
 * takes only the icon and colors. The public int fields give names to codes 0 through 24, which
 * the switch matches by literal value, so a name and its case must agree. A main method shows
 * every type twice, icon-only and then labelled, in one frame as a visual preview.
 */
package component.button;

import component.tools.Tools;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Stateless helper: nothing is stored between calls, and each call to createStyleButton builds a
 * fresh component.
 */
public class WuluButtonUtil {
	
	//button type
	public static int OK = 0;
	/**
	 * Codes run one after another from OK at 0 to FILE at 24. The switch below tests the literals
	 * 0 to 24, not these fields, so adding a type means adding both a field and a matching case.
	 */
	public static int CREATE = 1;
	public static int COPY = 2;
	public static int PASTE = 3;
	public static int SAVE = 4;
	public static int DELETE = 5;
	public static int EDIT = 6;
	public static int DOWNLOAD = 7;
	public static int CASE = 8;
	public static int LIST = 9;
	public static int SETTING = 10;
	public static int OPEN_FILE = 11;
	public static int REFRESH = 12;
	public static int BACK = 13;
	public static int MESSAGE = 14;
	public static int MAX = 15;
	public static int BAR_CHART = 16;
	public static int LINE_CHART = 17;
	public static int PIE_CHART = 18;
	public static int HOME = 19;
	public static int SEARCH = 20;
	public static int USER = 21;
	public static int ADD_USER = 22;
	public static int GROUP = 23;
	public static int FILE = 24;
	
	/**
	 * Returns a new button for each call, with either label plus icon or icon only. For example,
	 * createStyleButton(DELETE, true) has type 5, so it gives label 删除, delete.png and the colors
	 * (215, 61, 50) and (216, 80, 70). Every branch, including default, assigns a button, so the
	 * result is not null unless a constructor throws.
	 */
	public static WuluButton createStyleButton(int type, boolean withText){
		// The null start value only satisfies Java's definite-assignment rule; each case and the
		// default replace it before the return.
		WuluButton button = null;
		switch (type) {
		case 0:
			if (withText){
				// Most types share the same color pair, (66, 127, 237) then (81, 137, 237). The
				// order of the two Color arguments follows WuluButton's constructor, so swapping
				// them changes how that constructor uses them.
				button = new WuluButton("确定", Tools.getImage("ok.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("ok.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			}
			break;
		case 1:
			if (withText){
				// CREATE is one of two types with its own color pair, (109, 195, 237) and (87,
				// 181, 227), instead of the shared pair.
				button = new WuluButton("新建", Tools.getImage("create.png"), new Color(109, 195, 237), new Color( 87, 181, 227));
			} else {
				button = new WuluButton(Tools.getImage("create.png"), new Color(109, 195, 237), new Color( 87, 181, 227));
			}
			break;
		case 2:
			if (withText){
				button = new WuluButton("复制", Tools.getImage("copy.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("copy.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			}
			break;
		case 3:
			if (withText){
				button = new WuluButton("粘贴", Tools.getImage("paste.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("paste.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 4:
			if (withText){
				button = new WuluButton("保存", Tools.getImage("save.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("save.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 5:
			if (withText){
				// DELETE is the only type given a red pair, (215, 61, 50) and (216, 80, 70), which
				// sets it apart from the shared pair.
				button = new WuluButton("删除", Tools.getImage("delete.png"), new Color(215, 61, 50), new Color(216, 80, 70));
			} else {
				button = new WuluButton(Tools.getImage("delete.png"), new Color(215, 61, 50), new Color(216, 80, 70));
			}
			break;
		case 6:
			if (withText){
				button = new WuluButton("编辑", Tools.getImage("edit.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("edit.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 7:
			if (withText){
				button = new WuluButton("下载", Tools.getImage("download.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("download.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 8:
			if (withText){
				button = new WuluButton("方案", Tools.getImage("case.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("case.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			}
			break;
		case 9:
			if (withText){
				button = new WuluButton("列表", Tools.getImage("list.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("list.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			}
			break;
		case 10:
			if (withText){
				button = new WuluButton("设置", Tools.getImage("setting.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("setting.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 11:
			if (withText){
				button = new WuluButton("打开", Tools.getImage("open_file.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("open_file.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 12:
			if (withText){
				button = new WuluButton("刷新", Tools.getImage("refresh.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("refresh.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 13:
			if (withText){
				button = new WuluButton("返回", Tools.getImage("back.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("back.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 14:
			if (withText){
				button = new WuluButton("消息", Tools.getImage("message.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("message.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 15:
			if (withText){
				button = new WuluButton("放大", Tools.getImage("max.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("max.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 16:
			if (withText){
				// The labelled and icon-only chart branches differ only in the label and in the
				// spacing inside new Color; the values passed are identical.
				button = new WuluButton("柱状图", Tools.getImage("bar_chart.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("bar_chart.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 17:
			if (withText){
				// The image name lin_chart.png is used as it stands for LINE_CHART; Tools.getImage
				// receives exactly this string.
				button = new WuluButton("曲线图", Tools.getImage("lin_chart.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("lin_chart.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		// PIE_CHART loads pic_chart.png. Constant, case and file name must stay in step when any
		// one changes.
		case 18:
			if (withText){
				button = new WuluButton("饼图", Tools.getImage("pic_chart.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("pic_chart.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 19:
			if (withText){
				button = new WuluButton("主页", Tools.getImage("home.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("home.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 20:
			if (withText){
				button = new WuluButton("搜索", Tools.getImage("search.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("search.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 21:
			if (withText){
				button = new WuluButton("用户", Tools.getImage("user.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("user.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 22:
			if (withText){
				// Labels differ in length, from two characters to four here, so labelled buttons
				// may not all come out the same width.
				button = new WuluButton("添加用户", Tools.getImage("add_user.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("add_user.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 23:
			if (withText){
				button = new WuluButton("用户组", Tools.getImage("group.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("group.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		case 24:
			if (withText){
				button = new WuluButton("文件", Tools.getImage("file.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("file.png"), new Color(66, 127, 237), new Color( 81, 137, 237));
			}
			break;
		// Any code with no case, such as -1 or 25, lands here and gets the same button as OK, 确定
		// with ok.png. A bad type therefore shows a confirm button rather than causing an error.
		default:
			if (withText){
				button = new WuluButton("确定", Tools.getImage("ok.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			} else {
				button = new WuluButton(Tools.getImage("ok.png"), new Color(66, 127, 237), new Color(81, 137, 237));
			}
			break;
		}	
		// Callers own the returned component and add it to their own container; this class keeps
		// no reference to it.
		return button;
	}
	
	/**
	 * Manual preview: all 25 types are created twice in one panel, so a wrong icon name or color
	 * shows up side by side with the others.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		
		JPanel jPanel = new JPanel();
		
		// First pass passes withText false, so these 25 buttons call the icon-and-colors
		// constructor only.
		jPanel.add(createStyleButton(OK, false));
		jPanel.add(createStyleButton(CREATE, false));
		jPanel.add(createStyleButton(COPY, false));
		jPanel.add(createStyleButton(PASTE, false));
		jPanel.add(createStyleButton(SAVE, false));
		jPanel.add(createStyleButton(DELETE, false));
		jPanel.add(createStyleButton(EDIT, false));
		jPanel.add(createStyleButton(DOWNLOAD, false));
		jPanel.add(createStyleButton(CASE, false));
		jPanel.add(createStyleButton(LIST, false));
		jPanel.add(createStyleButton(SETTING, false));
		jPanel.add(createStyleButton(OPEN_FILE, false));
		jPanel.add(createStyleButton(REFRESH, false));
		jPanel.add(createStyleButton(BACK, false));
		jPanel.add(createStyleButton(MESSAGE, false));
		jPanel.add(createStyleButton(MAX, false));
		jPanel.add(createStyleButton(BAR_CHART, false));
		jPanel.add(createStyleButton(LINE_CHART, false));
		jPanel.add(createStyleButton(PIE_CHART, false));
		jPanel.add(createStyleButton(HOME, false));
		jPanel.add(createStyleButton(SEARCH, false));
		jPanel.add(createStyleButton(USER, false));
		jPanel.add(createStyleButton(ADD_USER, false));
		jPanel.add(createStyleButton(GROUP, false));
		jPanel.add(createStyleButton(FILE, false));
		// Second pass repeats the same 25 codes in the same order with withText true, so each
		// labelled button can be compared with its icon-only twin from the first pass.
		jPanel.add(createStyleButton(OK, true));
		jPanel.add(createStyleButton(CREATE, true));
		jPanel.add(createStyleButton(COPY, true));
		jPanel.add(createStyleButton(PASTE, true));
		jPanel.add(createStyleButton(SAVE, true));
		jPanel.add(createStyleButton(DELETE, true));
		jPanel.add(createStyleButton(EDIT, true));
		jPanel.add(createStyleButton(DOWNLOAD, true));
		jPanel.add(createStyleButton(CASE, true));
		jPanel.add(createStyleButton(LIST, true));
		jPanel.add(createStyleButton(SETTING, true));
		jPanel.add(createStyleButton(OPEN_FILE, true));
		jPanel.add(createStyleButton(REFRESH, true));
		jPanel.add(createStyleButton(BACK, true));
		jPanel.add(createStyleButton(MESSAGE, true));
		jPanel.add(createStyleButton(MAX, true));
		jPanel.add(createStyleButton(BAR_CHART, true));
		jPanel.add(createStyleButton(LINE_CHART, true));
		jPanel.add(createStyleButton(PIE_CHART, true));
		jPanel.add(createStyleButton(HOME, true));
		jPanel.add(createStyleButton(SEARCH, true));
		jPanel.add(createStyleButton(USER, true));
		jPanel.add(createStyleButton(ADD_USER, true));
		jPanel.add(createStyleButton(GROUP, true));
		jPanel.add(createStyleButton(FILE, true));
		
		// JPanel's default FlowLayout places the 50 buttons left to right and wraps them to new
		// rows at the frame width. The panel fills the CENTER region of the frame's BorderLayout.
		frame.add(jPanel, BorderLayout.CENTER);
		
		// At 480 by 460 pixels, how many rows fit depends on the button sizes. FlowLayout does not
		// scroll, so rows that fall past the bottom edge are cut off.
		frame.setSize(480, 460);
		// Passing null centers the frame on the screen instead of placing it relative to a parent
		// component.
		frame.setLocationRelativeTo(null);
		// No close operation is set, so JFrame's default applies when the window is closed.
		frame.setVisible(true);
	}
	

}
