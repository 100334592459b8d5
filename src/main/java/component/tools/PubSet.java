/*
 * Static helpers for a Swing scheduling screen. They cover layout sizes taken from the screen,
 * colours and icons chosen by unit state, in-place conversion and arithmetic on Vectors of table
 * values, and SQL column lists over quarter-hour columns named H01..H96 (96 points) or H00..H97
 * (98 points). Several helpers also convert between zero-based quarter-hour indices, H column
 * names and "HH:mm" labels. Many Vector helpers change the Vector they receive and return that
 * same instance, so a caller that needs the original should call copyVector first. Chart data
 * flows from addChartData to switchdata to avoidnull, which turns one row of values into one-cell
 * rows with gaps filled. The public layout statics are read at class load or on each call, and
 * CENTERPANEL_HEIGHT is computed only once.
 */
package component.tools;

import component.jfreechart.tablechart.curvechart.CharConverter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Time;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class PubSet {

	/**
	 * Captured once when the class loads, so a later change of screen resolution is not seen by
	 * any sizing method below.
	 */
	public static int width = Toolkit.getDefaultToolkit().getScreenSize().width
								;
	/**
	 * Keeps 25 pixels off the real screen height. Dialog sizing, split locations and
	 * CENTERPANEL_HEIGHT all use this reduced value, while screenHeight keeps the full one.
	 */
	public static int height = Toolkit.getDefaultToolkit().getScreenSize().height
								-25;

	public static int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width
								;
	public static int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height
								;
	

	
	/* 页面中的位置参数 */
	// 这部分尺寸可配置，所以可调整
	public static int HEIGHT_OF_MENU_BAR_IMAGE = 210;
	/**
	 * Computed once at class initialisation, e.g. screen height 1080 gives height 1055 and a
	 * centre panel of 845. Changing HEIGHT_OF_MENU_BAR_IMAGE later through its setter does not
	 * recompute this, so both setters must be called together.
	 */
	public static int CENTERPANEL_HEIGHT = height - HEIGHT_OF_MENU_BAR_IMAGE;
	
	public static int TABLE_HEIGHT = 295;
	
	public static Dimension TAB_NORTHPANEL_COMPONENT_DIMENSION = new Dimension(80,20);
	private static Box box = Box.createHorizontalBox();
	public static Color TAB_NORTHPANEL_COLOR = Color.WHITE;
	
	public static Color DLG_BACKGROUND_COLOR = Color.LIGHT_GRAY;
	public static Color DLG_PANEL_BACKGROUND_COLOR = Color.GRAY;
	
	public static Color MAX_COLOR = Color.red;
	public static Color MIN_COLOR = Color.green;
	
	/**
	 * 功能描述：所有的表格的背景颜色(淡蓝色)
	 */
	public static Color backgroundBlue = new Color(201,218,254);

	/**
	 * 功能描述：表格的选中颜色(蓝色)
	 */
	public static Color selectBlue = new Color(30,144,255);
	
	/**
	 * 功能描述：表格头的高度
	 */
	public static int TAB_HEAD_HEIGHT = 30;
	
	/**
	 * 功能描述：表格的行高
	 */
	public static int TAB_ROW_HEIGHT = 25;
	
	/**
	 * 功能描述：机组状态0的颜色(红色)
	 */
	public static Color UN_STATUS_COLOR0 = Color.red;
	/**
	 * 功能描述：机组状态1的颜色(绿色)
	 */
	public static Color UN_STATUS_COLOR1 = Color.green;
	/**
	 * 功能描述：机组状态2的颜色(淡蓝色)
	 */
	public static Color UN_STATUS_COLOR2 = new Color(166,220,240);
	/**
	 * 功能描述：机组状态3的颜色(淡黄色)
	 */
	public static Color UN_STATUS_COLOR3 = new Color(255,250,205);
	
	/**
	 * Loaded from classpath resources when the class initialises. getIcon hands out these shared
	 * instances rather than new icons.
	 */
	public static ImageIcon RUN_ICON = new ImageIcon((PubSet.class.getResource("/sced/images/un_started.gif")));
	public static ImageIcon REPAIR_ICON = new ImageIcon((PubSet.class.getResource("/sced/images/un_repairing.gif")));
	public static ImageIcon STOP_ICON = new ImageIcon((PubSet.class.getResource("/sced/images/un_stoped.gif")));
	public static ImageIcon FIXPOWER_ICON = new ImageIcon((PubSet.class.getResource("/sced/images/un_fixed_contribution.gif")));
	public static ImageIcon TRANSITION_ICON = new ImageIcon((PubSet.class.getResource("/sced/images/un_state_changed.gif")));
	public static ImageIcon WRONG_ICON = new ImageIcon((PubSet.class.getResource("/sced/images/un_stoped_standby.gif")));
	public static ImageIcon UNKNOWN_ICON = new ImageIcon((PubSet.class.getResource("/sced/images/un_state_notfeched.gif")));
	public static ImageIcon COMBINE_ICON = new ImageIcon((PubSet.class.getResource("/sced/images/un_state_available.gif")));
	
	/** 正常限值 */
	public static final String NORMAL_LINE_LIMIT = "正常";
	/** 长期限值 */
	public static final String LONG_LINE_LIMIT = "长期";
	/** 短时限值 */
	public static final String SHORT_LINE_LIMIT = "短时";
	
	/** 长周期限值系数 */
	public static final String TRANSFORM_LONG_LIMIT = "长期限值系数";
	/** 短周期限值系数 */
	public static final String TRANSFORM_SHORT_LIMIT = "短期限值系数";
	
	public static final String COLD_CURVE = "冷态";
	public static final String NORMAL_CURVE = "温态";
	public static final String WARM_CURVE = "热态";
	
	
	public static final String NO_SLACK = "不松弛";
	public static final String SLACK_NUMBER = "松弛数值";
	public static final String SLACK_CONSTRAINT = "松弛约束";
	public static final String SLACK_COMBINE = "混合松弛";
	
	
	public static final String COLD_START_UP = "冷态开机曲线";
	public static final String NORMAL_START_UP = "温态开机曲线";
	public static final String WARM_START_UP = "热态开机曲线";
	public static final String DOWN = "停机曲线";
	
	/**
	 * Returned by getJZKTTypeToken for the matching start-up curve names; the three start tokens
	 * share the leading "1", and DOWN_TOKEN is the fallback for every other name.
	 */
	public static final String COLD_START_UP_TOKEN = "1冷态";
	public static final String NORMAL_START_UP_TOKEN = "1温态";
	public static final String WARM_START_UP_TOKEN = "1热态";
	public static final String DOWN_TOKEN = "0";
	
	
	public static final int SCUC = 1;
	public static final int SCED = 0;
	
	/**
	 * Codes compared by getIcon. Stored state values must match these numbers exactly, since the
	 * mapping is by equality and not by range.
	 */
	public static final int UNIT_STATE_RUN = 1;//开机
	public static final int UNIT_STATE_REPAIR = 4;//检修
	public static final int UNIT_STATE_STOP = 0;//停机
	public static final int UNIT_STATE_FIXPOWER = 2;//固定出力
	public static final int UNIT_STATE_COMBINE = 3;//可组合
	public static final int UNIT_STATE_TRANSITION = 5;//过度
	public static final int UNIT_STATE_WRONG = 6;//故障开机
	public static final int UNIT_STATE_UNKNOWN = -1;
	
	/**
	 * The leading digits of these legend labels follow the UNIT_STATE_STOP, RUN, FIXPOWER and
	 * COMBINE codes, and getColor uses the same 0 to 3 numbering for its colours.
	 */
	public static final String ILLUSTRATE_TITLE[] = new String[]{"0 - 停机","1 - 开机","2 - 固定出力"};
	public static final String COMBINE_ILLUSTRATE_TITLE[] = new String[]{"0 - 停机","1 - 开机","2 - 固定出力","3 - 可组合"};
	


	private static Map typeMap;
	
	/**
	 * 根据机组工况获得图标
	 */
	public static ImageIcon getIcon(int todayState) {
		
		// Any state not listed, including UNIT_STATE_UNKNOWN, falls back to UNKNOWN_ICON.
		if(todayState == UNIT_STATE_RUN) {
			return RUN_ICON;
		}else if(todayState == UNIT_STATE_REPAIR) {
			return REPAIR_ICON;
		}else if(todayState == UNIT_STATE_STOP) {
			return STOP_ICON;
		}else if(todayState == UNIT_STATE_FIXPOWER) {
			return FIXPOWER_ICON;
		}else if(todayState == UNIT_STATE_TRANSITION) {
			return TRANSITION_ICON;
		}else if(todayState == UNIT_STATE_WRONG) {
			return WRONG_ICON;
		}else if(todayState == UNIT_STATE_COMBINE) {
			return COMBINE_ICON;
		}
		
		return UNKNOWN_ICON;
		
	}
	static String serviceIP = "10.12.3.3";
	
	public static final String SORTBY_CAP = "cap";
	public static final String SORTBY_NAME = "name";
	public static final String SORTBY_MANUAL = "plt_index";
	
	
	
	public static long time  = -1;
	
	/**
	 * 拼音排序
	 * @return
	 */
	public static Comparator getPinYinComparator(){
		
		// Each comparison converts both elements' toString through CharConverter.getPinyin and
		// compares the results, so Chinese text sorts by romanisation; the conversion is repeated
		// on every call, and a null element throws from toString.
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				String pin1 = CharConverter.getPinyin(o1.toString());
				String pin2 = CharConverter.getPinyin(o2.toString());
				return pin1.compareTo(pin2);
			}
		};	
	}
	
	/**
	 * 逆向排序
	 * @return
	 */
	public static Comparator getReversePinYinComparator(){
		// Same key as getPinYinComparator with the sign flipped, giving descending order.
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				String pin1 = CharConverter.getPinyin(o1.toString());
				String pin2 = CharConverter.getPinyin(o2.toString());
				return -pin1.compareTo(pin2);
			}
		};	
	}
	
	/**
	 * 获得所有为object的向量，常用于初始化
	 * 
	 * @param object
	 * @param size
	 * @return
	 */
	public static Vector getMockVector(Object object, int size){
		// Every slot holds the same object reference, so a mutable object would be shared across
		// all positions; a size of zero or below yields an empty Vector.
		Vector mockVector = new Vector();
		for (int i = 0; i < size; i++) {
			mockVector.add(object);
		}
		return mockVector;
	}
	
	/**
	 * 复制向量
	 * @param data
	 * @return
	 */
	public static Vector copyVector(Vector data){
		
		if(data == null) return null;
		
		// Shallow copy: the container is new but the elements are the same objects, so mutating an
		// element is visible through both Vectors.
		Vector result = new Vector();
		int n = data.size();
		for(int i = 0; i < n; i++){
			result.add(data.get(i));
		}
		return result;
	}
	
	/**
	 * 将向量中的元素转换为float，无法转换的元素设为null
	 * 
	 * @param data Object
	 * @return Vector
	 */
	public static Vector convertVectorValueToFloat(Vector data){
		
		// Works in place and returns the same Vector. Float elements are kept and nulls stay null;
		// anything else is parsed from its text, e.g. Integer 3 becomes 3.0f, "12.5" becomes 12.5f
		// and "abc" becomes null. A null Vector throws.
		int n = data.size();
		for(int i = 0; i < n; i++){
			Object obj = data.get(i);
			if(obj != null && obj.getClass() != Float.class){
				try{
					float value = Float.parseFloat(obj.toString());
					data.set(i, new Float(value));
				}catch(NumberFormatException e){
					data.set(i, null);
				}
			}	
		}
		
		return data;
	}
	
	/**
	 * 将向量中的元素转换为整型，无法转换的元素设为null
	 * 
	 * @param data Vector
	 * @return Vector
	 */
	public static Vector convertVectorValueToInteger(Vector data){
		
		// Parses as a float first and then truncates toward zero, so "7.9" becomes 7 and "-2.5"
		// becomes -2. Integer elements are left as they are and unparsable text becomes null, all
		// in place.
		int n = data.size();
		for(int i = 0; i < n; i++){
			Object obj = data.get(i);
			if(obj != null && obj.getClass() != Integer.class){
				try{
					Float value = Float.valueOf(obj.toString());
					int number = value.intValue();
					data.set(i, new Integer(number));
				}catch(NumberFormatException e){
					data.set(i, null);
				}
			}	
		}
		
		return data;
	}
	
	/**
	 * 将传入的参数转换为整型
	 * 
	 * @param obj Object
	 * @return Integer
	 */
	public static Integer convertToInteger(Object obj){
		
		// Single-value form of the same truncating rule: null or an Integer is returned unchanged,
		// "4.6" gives 4, and text that does not parse falls through to null.
		if(obj == null || obj.getClass() == Integer.class){
			return (Integer)obj;
		}
		
		try{
			Float value = Float.valueOf(obj.toString());
			int number = value.intValue();
			return new Integer(number);
		}catch(NumberFormatException e){
		}
			
		return null;
	}
	
	
	/**
	 * 将传入的向量统一转换为String
	 * 
	 * @param data Vector
	 * @return Vector
	 */
	public static Vector convertVectorValueToString(Vector data){
		
		// Replaces each element by its toString in place. Unlike convertToString, empty strings
		// are kept and not turned into null.
		int n = data.size();
		for(int i = 0; i < n; i++){
			Object obj = data.get(i);
			if(obj == null){
				data.set(i, obj);
			}else{
				data.set(i, obj.toString());
			}
		}
		
		return data;
	}

	/**
	 * 功能描述：将向量中为"null"字符串的元素设置为null
	 *
	 * @param values
	 * @return
	 */
	public static Vector convertVectorElementToNull(Vector values) {
		
		// Each element is cast to String, so any other element type throws ClassCastException
		// partway through, leaving earlier elements already converted.
		int n = values.size();
		for(int i = 0; i < n; i++){		
			String value = (String)values.get(i);
			values.set(i, convertToNull(value));
		}
		
		return values;
	}

	/**
	 * 功能描述：字符串为"null"(不区分大小写)时返回null
	 *
	 * @param value
	 * @return
	 */
	public static String convertToNull(String value) {
		
		// Calling equalsIgnoreCase on the constant lets a null argument through unchanged; "NULL"
		// or "Null" also give null.
		if("null".equalsIgnoreCase(value)){
			return null;
		}
		return value;
	}
	
	/**
	 * 将向量中为空字符串的元素设置为null
	 * @param data
	 * @return
	 */
	public static Vector convertEmptyStringToNull(Vector data){ 
		
		// Only String elements that are exactly empty become null; blank text such as "  " and
		// non-String elements are left alone.
		int n = data.size();
		for(int i = 0; i < n; i++){
			Object object = data.get(i);
			if(object == null || object.getClass() != String.class){
				continue;
			}
			String value = (String)object;
			if("".equalsIgnoreCase(value)){
				data.set(i,null);
			}
		}
		
		return data;
	}

	
	/**
	 * 将向量中的元素统一转换为字符串
	 * 
	 * @param data Vector
	 * @return Vector
	 */
	public static Vector convertToString(Vector data){ 
		
		// Combines two rules in place: empty strings become null, and every other non-null element
		// becomes its text form. Strings that are not empty are kept as they are.
		int n = data.size();
		for(int i = 0; i < n; i++){
			Object object = data.get(i);
			
			if(object == null){
				continue;
			}else 
			if(object.getClass() == String.class){
				String value = (String)object;
				if("".equalsIgnoreCase(value)){
					data.set(i,null);
				}
			}else if(object.getClass() == Float.class){
				Float value = (Float)object;
				data.set(i, value.toString());
			}else{
				data.set(i, object.toString());
			}
		}
		
		return data;
	}

	
	/**
	 * 将两个向量逐点相加
	 *
	 * @param data Vector
	 * @param adder List
	 * @return Vector
	 */
	public static Vector addValue(Vector data, List adder){
		
		// When data is null the result is a new Vector holding adder's elements, and a null adder
		// at that point throws. Otherwise data itself is changed and returned.
		if(data == null){
			Vector result = new Vector();
			result.addAll(adder);
			return result;
		}
		
		if(adder == null) return data;
		
		int n = data.size();
		// Adds only up to the shorter length, e.g. data [1, "2", x] with adder [0.5, null] becomes
		// [1.5f, 2.0f, x]. Positions beyond adder keep their original objects unconverted.
		for(int i = 0; i < n; i++){
			if(i < adder.size()){
				float value1 = convertToFloat(data.get(i));
				float value2 = convertToFloat(adder.get(i));
				float result = value1 + value2;
				data.set(i, new Float(result));
			}
		}

		return data;
	}
	
	/**
	 * 将两个向量的某一点相加
	 *
	 * @param data Vector
	 * @param adder List
	 * @return Vector
	 */
	public static Vector addPointValue(Vector data, List adder, int index){
		
		// With no data, a zero-filled Vector of adder's length is built and only adder's value at
		// index is copied in, as the original object rather than a Float.
		if(data == null){
			Vector result = getMockVector(new Float(0),adder.size());
			if(index < adder.size())result.set(index, adder.get(index));
			return result;
		}
		
		if(adder == null) return data;
		
		// An index outside either list leaves data unchanged; otherwise only that one position is
		// summed through convertToFloat.
		if(index < adder.size() && index < data.size()){
			float value1 = convertToFloat(data.get(index));
			float value2 = convertToFloat(adder.get(index));
			float result = value1 + value2;
			data.set(index, new Float(result));
		}
		return data;
	}

	/**
	 * 向量减，减数为Float类型
	 * 
	 * @param data
	 * @param substracter
	 * @return
	 */
	public static Vector substractVectorValue(Vector data, Vector substracter){
		
		// A null data becomes a zero vector, so the result is the negation of substracter, e.g.
		// [2, 3] gives [-2.0f, -3.0f]. The subtracted elements go through convertToFloat, so any
		// parsable type works and not only Float.
		if(data == null){
			data = getMockVector(new Float(0),substracter.size());
		}else if(substracter == null){
			return data;
		}
		
		int n = data.size();
		for(int i = 0; i < n; i++){
			if(i < substracter.size()){
				float value1 = convertToFloat(data.get(i));
				float value2 = convertToFloat(substracter.get(i));
				float result = value1 - value2;
				data.set(i, new Float(result));
			}
		}
		
		return data;
	}

	/**
	 * 功能描述：转换为float，空值或无法转换时返回0
	 *
	 * @param obj
	 * @return
	 */
	public static float convertToFloat(Object obj) {
		
		// Null and unparsable input both give 0, so callers cannot tell a missing value from a
		// real zero. For example "abc" gives 0 and "1e3" gives 1000.
		if(obj == null){
			return 0;
		}
		if(obj.getClass() == Float.class){
			return (Float)obj;
		}
		
		
		try{
			return Float.parseFloat(obj.toString());
		}catch(NumberFormatException e){
			return 0;
		}
	}
	
	/**
	 * 将空值设为0
	 * 
	 * @param data
	 * @return
	 */
	public static List convertNullToZero(List data){
		
		// Fills nulls with Float 0 in place; other elements, including non-numeric ones, are left
		// untouched.
		int n = data.size();
		for(int i = 0; i < n; i++){
			
			if(data.get(i) == null){
				data.set(i, new Float(0));
			}
		}
		
		return data;
	}

	/**
	 * 拼接插入语句的值列表
	 * @param data
	 * @return
	 */
	public static String getInsertValueSql(List data) {
		// Joins each element's text with commas, e.g. [1, null, 'a'] gives "1,null,'a'", and an
		// empty list gives "". Values are inserted verbatim, so any quoting must already be in the
		// elements.
		StringBuffer buffer = new StringBuffer();
		 int n = data.size();
		 for(int i = 0; i < n; i++){
			 buffer.append(data.get(i)+",");
		 }
		
		 String values = buffer.toString();
		 if(values.length() > 0){
			 values = values.substring(0,values.length() - 1);
		 }
		
		return values;
		
	}
	
	/**
	 * 拼接更新语句的赋值部分
	 * @param data
	 * @return
	 */
	
	public static String getUpdateValueSql(List data) {
		StringBuffer buffer = new StringBuffer();
		// Column names start at 1 with two-digit padding, e.g. [5, 7] gives "h01=5,h02=7"; from
		// position 100 the number simply has three digits.
		for (int i = 1,n = data.size(); i <= n; i++) {
			buffer.append("h");
			if(i < 10){
				buffer.append("0" + i);
			}else{
				buffer.append(i);
			}	
			buffer.append("=");
			buffer.append(data.get(i-1)+",");
		}
		
		String update = buffer.toString();
		if(update.length() > 0){
			update = update.substring(0,update.length() - 1);
		}
		return update;	
	}
	
	
	
	/**
	 * 将数组数据加入数组
	 * @param data
	 * @return chart
	 */
	public static List addChartData(List chart, List data){
		
		// Wraps data as a single row so that switchdata (with n = 0) turns each element into its
		// own one-cell row with gaps filled. That result is appended to chart as one entry, and
		// chart itself is returned.
		Vector tmpVector = new Vector();
		tmpVector.add(data);
		
		tmpVector = switchdata(tmpVector,0);
		chart.add(tmpVector);
		return chart;
	}
	
	/**
	 * 设置dialog大小，居中
	 *
	 * @param dialog JDialog
	 */
	public static void setDialogSize(JDialog dialog, float widthPercent,float heightPercent){
		
		// Each margin is half of the unused fraction, e.g. width 1920 with widthPercent 0.8 gives
		// left and right margins of 192 and a dialog 1536 wide. The vertical margins come from the
		// reduced height field.
		setDialogSize(dialog, (int)(height * (1 - heightPercent)/2),
				(int)(width * (1 - widthPercent)/2),
				(int)(height * (1 - heightPercent)/2),
				(int)(width * (1 - widthPercent)/2));
	}
	
	/**
	 * 设置大小比例与显示器大小一致，居中
	 * 
	 * @param dialog
	 * @param intervalPercent
	 */
	public static void setDialogSize(JDialog dialog, float intervalPercent){
		
		// intervalPercent is the margin on each side, e.g. 0.1 on width 1920 gives 192 pixels on
		// both sides and a dialog 1536 wide, centred because the margins are equal.
		setDialogSize(dialog, (int)(height * intervalPercent),
							(int)(width * intervalPercent),
							(int)(height * intervalPercent),
							(int)(width * intervalPercent));
	}
	/**
	 * 设置大小比例与显示器大小一致
	 * 
	 * @param dialog
	 * @param interval
	 */
	public static void setDialogSize(JDialog dialog, int interval){
		
		setDialogSize(dialog, interval, interval, interval, interval);	
	}
	
	/**
	 * 设置对话框的大小
	 * 
	 * @param topInterval
	 * @param leftInterval
	 * @param bottomInterval
	 * @param rightInterval
	 */
	public static void setDialogSize(JDialog dialog, int topInterval, int leftInterval, int bottomInterval, int rightInterval){
		
		// The size is the reduced screen area minus the margins, and the top-left corner sits at
		// the left and top margins. Margins larger than the screen give a non-positive size that
		// is passed to setSize as it is.
		dialog.setSize(new Dimension(width - leftInterval - rightInterval, height - topInterval - bottomInterval));
		dialog.setLocation(leftInterval,topInterval);	
	}
	
	
	public static int getHalfDividedLocation(){
		return height/2;
	}
	public static int getCur_Tab_DivideLocation(){
		// The divider sits a fixed 386 pixels above the bottom of the reduced height.
		return height-386;
	}
	
	/**
	 * 根据日期时间字符串，生成日期
	 *
	 * @param sdate String
	 * @param df SimpleDateFormat
	 * @return Date
	 */
	public static Date getdate(String sdate,SimpleDateFormat df) {
		// If parsing fails, the stack trace is printed and the current time is returned, so the
		// caller gets no signal that the text was not parsed.
		Date date = new Date();
		try {
			date = df.parse(sdate);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * 获得第二天的日期
	 *
	 * @param date Date
	 * @return Date
	 */
	public static Date getTomorrow(Date date) {
		long millis = date.getTime();
		// Adds exactly 24 hours of milliseconds, so the time of day is kept only when the day has
		// 24 hours in the default time zone.
		long ltomorrow = millis + 24 * 60 * 60 * 1000;
		return new Date(ltomorrow);
	}
	
	/**
	 * 获得第二天的日期，日期格式为YYYYMMDD或YYYY-MM-DD
	 *
	 * @param sdate String
	 * @return String
	 */
	public static String getTomorrow(String sdate) {
		SimpleDateFormat df;
		// The input length picks the pattern: 8 characters gives yyyyMMdd, 10 gives yyyy-MM-dd,
		// and any other length also falls back to yyyyMMdd. The output is formatted with the same
		// pattern.
		if (sdate.length() == 8) {
			df = new SimpleDateFormat("yyyyMMdd");
		}
		else if (sdate.length() == 10) {
			df = new SimpleDateFormat("yyyy-MM-dd");
		}
		else {
			df = new SimpleDateFormat("yyyyMMdd");
		}
		Date hisdate = new Date();
		try {
			hisdate = df.parse(sdate);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing failed, hisdate is still the current time, so the result is tomorrow relative
		// to now rather than to the input.
		long ltomorrow = hisdate.getTime()+24 * 60 * 60 * 1000;
		Date dtomorrow = new Date(ltomorrow);
		return df.format(dtomorrow);
	}
	
	/**
	 * 获得前一天的日期
	 *
	 * @param date Date
	 * @return Date
	 */
	public static Date getYesterday(Date date) {
		long millis = date.getTime();
		long lyesterday = millis - 24 * 60 * 60 * 1000;
		return new Date(lyesterday);
	}
	
	/**
	 * 消除向量中的空值，产生无空值的新向量
	 *
	 * @param origindata Vector
	 * @return Vector
	 */
	public static Vector avoidnull(Vector origindata) {

		// Reads only the first cell of each row. A value counts as missing when String.valueOf
		// gives "null" (a null cell or the text "null") or ""; every output row holds a String.
		Vector data = new Vector();
		for(int i=0;i<origindata.size();i++){
			Vector row =(Vector) origindata.get(i);		
			String svalue = String.valueOf(row.get(0));
			if(svalue.equalsIgnoreCase("null")||svalue.equalsIgnoreCase("")){
				// A gap in the first row takes the next present value further down, or "" if none
				// exists.
				if(i==0){
					svalue=getaftervalue(origindata,i+1); 
				}
				else if (i>0&&i<origindata.size()){
					String beforeValue = getbeforevalue(origindata,i-1);
					String afterValue = getaftervalue(origindata,i+1);
					// For an inner gap, a value present on only one side is copied; with both
					// sides present the two are averaged, e.g. 10, null, 20 gives "15.0". A run of
					// gaps between the same neighbours all get that same average.
					if(beforeValue.equalsIgnoreCase("null")||beforeValue.equalsIgnoreCase("")){
						svalue = afterValue;
					}else if(afterValue.equalsIgnoreCase("null")||afterValue.equalsIgnoreCase("")){
						svalue =beforeValue;
					}else{
						// Both neighbours must parse as floats here; non-numeric text in a
						// neighbour throws NumberFormatException out of avoidnull.
						float value = (Float.parseFloat(beforeValue)+Float.parseFloat(afterValue))/2;
						svalue = String.valueOf(value);
					}
				}else if(i==origindata.size()){
					svalue = getbeforevalue(origindata,i-1);
				}
			}
			Vector filledRow = new Vector();
			filledRow.add(svalue);
			data.add(filledRow);
		}
		return data;
	}
	
	/**
	 * 返回向量空值前的值
	 *
	 * @param origindata Vector
	 * @param index int
	 * @return String
	 */
	private static String getbeforevalue(Vector origindata,int index){
		String beforevalue="";
		// Walks back from index to the first value that is neither null nor empty; "" if none.
		for (int i=index;i>=0;i--){
			String value =String.valueOf(((Vector) origindata.get(i)).get(0));
			if(!value.equalsIgnoreCase("null")&&!value.equalsIgnoreCase("")){
				beforevalue = value;
				break;
			}
		}
		return beforevalue;
	}
	
	/**
	 * 返回向量空值后的值
	 * 
	 * @param origindata Vector
	 * @param index int
	 * @return String
	 */
	private static String getaftervalue(Vector origindata,int index){
		String aftervalue="";
		// Walks on from index to the first value that is neither null nor empty; "" if none.
		for (int i=index;i<origindata.size();i++){
			String value = String.valueOf(((Vector) origindata.get(i)).get(0));
			if(!value.equalsIgnoreCase("null")&&!value.equalsIgnoreCase("")){
				aftervalue = value;
				break;
			}
		}
		return aftervalue;
	}
	
	/**
	 * 取浮点数小数点后为1位
	 *
	 * @param fData float
	 * @return float
	 */
	public static float changeDec(float fData){
		
		// DecimalFormat rounds half-even to one decimal, e.g. 2.25f gives 2.2 and 3.46f gives 3.5.
		// The dot check decides whether rounding happens at all.
		DecimalFormat pValueFormat = new DecimalFormat("#0.0");
		
		float fDecData;
		
		String sData = String.valueOf(fData);
		if(sData.indexOf(".")!=-1){
			String number =pValueFormat.format(Float.parseFloat(sData));
			fDecData = Float.parseFloat(number);
		}else{
			fDecData = fData;
		}
		return  fDecData;
	}
	
	/**
	 * 取字符串中浮点数小数点后为1位
	 *
	 * @param sData String
	 * @return float
	 */
	public static float changeDec(String sData){
		
		DecimalFormat pValueFormat = new DecimalFormat("#0.0");
		// Text that does not parse as a float gives 0. Text without a dot is returned as parsed,
		// e.g. "5" gives 5.0, while "1.25" is rounded half-even to 1.2.
		float fDecData =0;
		boolean numberFlag=true;
		try{
			Float.valueOf(sData);
		}catch(Exception e){
			numberFlag = false;
		}
		if(numberFlag){
			if(sData.indexOf(".")!=-1){
				String number =pValueFormat.format(Float.parseFloat(sData));
				fDecData = Float.parseFloat(number);
			}else{
				fDecData = Float.parseFloat(sData);
			}
		}
		return  fDecData;
	}

	/** 取向量中的浮点数小数点后一位
	 *
	 * @param data Vector
	 * @return Vector
	 */
	public static Vector changeDec(Vector data){
		
		// Keeps only rows whose first cell parses, and each output row holds that cell as a
		// one-decimal String, e.g. 4 becomes "4.0". Dropped rows mean output positions can stop
		// lining up with the input.
		Vector dataVec = new Vector();
		for(int i=0;i<data.size();i++){
			Vector formattedRow  = new Vector();
			Vector row = (Vector)data.get(i);
			DecimalFormat pValueFormat = new DecimalFormat("#0.0");
			
			boolean numberFlag = true;
			try{
				Float.valueOf(row.get(0).toString());
			}catch(Exception e){
				numberFlag = false;
			}
			if(numberFlag){
				String number =pValueFormat.format(Float.parseFloat(row.get(0).toString()));
				formattedRow.add(number);
				dataVec.add(formattedRow);
			}
		}
		return dataVec;
	}
	
	
	/**
	 * 取向量中的浮点数小数点后两位
	 * 
	 * @param data
	 * @param n
	 * @return
	 */
	public static Vector changeDec(Vector data,int n){
		
		// Formats every numeric cell to two decimals as a String, e.g. 3 gives "3.00". Non-numeric
		// cells keep their text, so each output row has the same length as its input row.
		Vector dataVec = new Vector();
		for (int i = 0;i < data.size();i++){
			Vector formattedRow = new Vector();
			Vector row = (Vector) data.get(i);
			DecimalFormat pValueFormat = new DecimalFormat("#0.00");
			
			for(int k = 0;k < row.size();k++){
				boolean numberFlag = true;
				try{
					Float.valueOf(row.get(k).toString());
				}catch(Exception e){
					numberFlag = false;
				}
				
				if(numberFlag){
					String number =pValueFormat.format(Float.parseFloat(row.get(k).toString()));
					formattedRow.add(number);
				}
				else{
					formattedRow.add( row.get(k).toString());
				}
			}
			dataVec.add(formattedRow);
		}
		return dataVec;
	}
	
	public static Color getColor(int type){
		
		// Types 0 to 3 select UN_STATUS_COLOR0 to UN_STATUS_COLOR3; any other type returns null,
		// which callers must handle.
		Color color = null;
		if(type == 0){
			color = UN_STATUS_COLOR0;
		}else if(type == 1){
			color = UN_STATUS_COLOR1;
		}else if (type == 2){
			color = UN_STATUS_COLOR2;
		}else if (type == 3){
			color = UN_STATUS_COLOR3;
		}
		
		return color;
	}
	
	/**
	 * 将一维表数据转换成二维表数据,n为一维表数据中，第一个该表数据的位置
	 * 
	 * @param data
	 * @param n
	 * @return
	 */
	public static Vector switchdata(Vector data,int n){
		// Null or empty input is returned as the same reference. Otherwise only the first row is
		// used: its cells from index n onward each become a one-cell row and gaps are filled by
		// avoidnull. For example [[id, 5, null, 7]] with n = 1 gives [["5"], ["6.0"], ["7"]].
		Vector switchedData = new Vector();
		if(data ==null||data.size() == 0){
			return data;
		}
		Vector firstRow = (Vector) data.get(0);	
		for(int i=n;i<firstRow.size();i++){
			Vector row = new Vector();
			row.add(firstRow.get(i));
			switchedData.add(row);
		}
		
		switchedData = avoidnull(switchedData);
		return switchedData;
	}
	
	public static Vector convertToChartData(Vector data,int n){
		// Same reshaping as switchdata but without gap filling, so nulls stay and cells keep their
		// original objects instead of becoming Strings.
		Vector switchedData = new Vector();
		if(data == null || data.size() == 0){
			return data;
		}
		Vector firstRow = (Vector) data.get(0);
		
		for(int i = n;i < firstRow.size();i++){
			Vector row = new Vector();
			row.add(firstRow.get(i));
			switchedData.add(row);
		}
		
		return switchedData;
	}
	
	/**
	 * 获得range中的最大最小值
	 *
	 * @param data float[]
	 * @return float[]最大值为[0],最小值为[1]
	 */
	public static float[] getLimit(float[] data){
		
		// An empty array throws at data[0]. Float.compare orders NaN above every number, so a NaN
		// in the data becomes the maximum but never the minimum.
		float[] limits = new float[2];
		float max = data[0],min = data[0];
		for (int i = 0;i < data.length;i++){
			float value = data[i];
			if(Float.compare(value, max) == 1){
				max = value;
			}
			if(Float.compare(min, value) == 1){
				min = value;
			}
		}
		limits[0] = max;
		limits[1] = min;
		
		return limits;
	}
	
	/**
	 * 获得二维数据中的最大最小值
	 *
	 * @param data Vector
	 * @return float[]最大值为[0],最小值为[1]
	 */
	public static float[] getLimit(Vector data){
		
		// Empty data gives {0, 0}. Only the first row is scanned, and every cell in it must parse
		// as a float or NumberFormatException propagates.
		if(data.size()==0)return new float[2];
		
		float[] limits = new float[2];
		Vector row = (Vector) data.get(0);
		float max = Float.parseFloat(row.get(0).toString());
		float min =  Float.parseFloat(row.get(0).toString());
		for (int i = 0;i < row.size();i++){
			float value = Float.parseFloat(row.get(i).toString());
			if(Float.compare(value, max) == 1){
				max = value;
			}
			if(Float.compare(min, value) == 1){
				min = value;
			}
		}
		limits[0] = max;
		limits[1] = min;		
		return limits;
	}
	
	/**
	 * 求vector中最大最小值，其中忽略非数字。
	 * @param data
	 * @return 最大值为max[0]，最小值为max[1]
	 */
	 public static float[] getMaxMin(Vector data){
		
		// Unlike getLimit, nulls, the text "null" and other non-numeric entries are skipped rather
		// than thrown on. Null data or data with no numbers gives {0, 0}, the same result as data
		// whose values are all zero.
		float[] limits=new float[2];
		Float max = null;
		Float min = null;
		
		if(data!=null){
			int n=data.size();
			for(int i=0;i<n;i++){
				try{
					Float number = new Float(String.valueOf(data.get(i)));
					if(max==null||max<number){
						max=number;
					}
					if(min==null||min>number){
						min=number;
					}
				}catch(NumberFormatException e){
					
				}
			}
			
			if(max!=null){
				limits[0]=max;
			}
			if(min!=null){
				limits[1]=min;
			}
		}
		
		return limits;
	}
	
	/**
	 * 计算电量 
	 * @param data
	 * @return
	 */
	public static float calculateEnergy(List data){
		
		// Sums all values and divides by 4; non-numeric entries count as 0. For example four
		// points of 100 give 100.
		float energy = 0;
		if(data == null || data.size() == 0) return energy;
		
		for(int i = 0, n = data.size(); i < n; i++){
			float value = convertToFloat(data.get(i));
			energy += value;
		}
		
		energy = energy /4;
		return energy;	
	}
	
	/**
	 * 计算容量(各点之和除以4)
	 * @param data
	 * @return
	 */
	public static float calPowerCapacity(Vector data){
		
		// Sums only the first row and divides by 4, e.g. [[10, 20, 30, 40]] gives 25. Any
		// unparsable cell throws NumberFormatException.
		float powerCapacity = 0;
		if(data == null || data.size() == 0) return powerCapacity;
		Vector row = (Vector)data.get(0);
		
		float sum = 0;
		for(int i=0;i<row.size();i++){
			float value =Float.parseFloat(row.get(i).toString());
			sum += value;
		} 
		powerCapacity = sum/4;
		return powerCapacity;	
		}
	
	
	 /**
	  * 判断负荷表中的数据是否合法
	  *
	  * @param str String
	  * @return boolean
	  */
	public static boolean isValidNumber(String str){
		
		
        // Accepts an optional sign in the first position, digits and at most one dot, with at
        // least one digit. For example "-3.5", "+.5" and "7." pass, while " 5 " fails because the
        // loop checks the untrimmed text. Exponent forms such as "1e3" also fail.
        if(str == null || str.trim().equals("")) {
        	return false;
        }

        int dotCount = 0, subCount = 0, addCount = 0,numCount = 0;

        for(int i = 0; i < str.length(); i++)
        {
            char chr = str.charAt(i);
            if((chr < '0' || chr > '9') && chr != '.' && chr != '-' && chr != '+')
                    return false;
            if(chr == '.' && ++dotCount > 1)
                    return false;
            if(chr == '-' && ++subCount > 1)
                    return false;
            if(chr == '+' && ++addCount > 1)
                    return false;
            // A sign anywhere after the first character fails, which also rejects inputs such as
            // "+-1" and "1-2".
            if((chr == '-' || chr == '+') && i > 0)
                    return false;

            if( chr>='0' && chr<='9')
            	numCount++;
        }
        if( numCount == 0 ){
        	return false;
        }

        return true;		
		
	}
	
	
	
	
	/**
	 *展开树 
	 * @param tree
	 */
	public static void expandTree(JTree tree){
		// Visits every node breadth-first and makes its path visible, which expands all its
		// ancestors, so every non-leaf node ends up expanded. The root must be a
		// DefaultMutableTreeNode and the model a DefaultTreeModel, or the casts throw.
		Enumeration enumer = ((DefaultMutableTreeNode)tree.getModel().getRoot()).breadthFirstEnumeration();
		while(enumer.hasMoreElements()){
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)enumer.nextElement();
			tree.makeVisible(new TreePath(((DefaultTreeModel)tree.getModel()).getPathToRoot(node)));		
		}	
	}
	
	
	/**
	 * 获得树指定层次的节点
	 * 
	 * @param tree
	 * @return
	 */
	public static Object getFirstTreeNode(JTree tree,int level){
		
		// Returns the user object of the first leaf at the given depth in breadth-first order,
		// where the root is level 0. Non-leaf nodes at that depth and leaves with a null user
		// object are skipped; a null tree or no match gives null.
		if(tree != null){
			DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
			
			Enumeration e = root.breadthFirstEnumeration();
			
			while(e.hasMoreElements()){
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
				if(node.isLeaf()){
					if(node.getLevel() == level){
						Object obj =  node.getUserObject();
						if(obj != null){
							return obj;
						}
					}
				}
			}
		}
		
		return null;	
	}
	
	
	/**
	 * 通过15分钟点获得所需的列名
	 * @param index
	 * @return
	 */
	public static String getNXColumnName(int index){
		String str;
		// The index is zero-based: 0 gives "H01", 9 gives "H10" and 95 gives "H96".
		++index;
		if( index<= 9 ){
			str="H0"+String.valueOf(index);
		}
		else{
			str="H"+String.valueOf(index);
		}
		return str;
	}
	
	
	/**
	 * 通过时刻获得所需的列名
	 *
	 * @param time String格式为"00:15"形式
	 * @return String
	 */
	public static String getNXColumnName(String time){
		if(time.equals("24:00")){
			return "H96";
		}
		
		// Expects "HH:mm" with a two-digit hour. The column is minutes divided by 15 with no
		// offset, e.g. "00:15" gives "H01" and "01:00" gives "H04". A time between marks, such as
		// "00:10", rounds down to "H00".
		long ltime = Integer.parseInt(time.substring(0, 2))*60+Integer.parseInt(time.substring(3, 5));
		int index = (int)(ltime / 15);
		String str;
		if(String.valueOf(index).length() == 1 ){
			str="H0"+String.valueOf(index);
		}else{
			str="H"+String.valueOf(index);
		}
		return str;
	}

	
	/**
	 * 根据前缀获得查询列名
	 * 
	 * @param prefix
	 * @param startIndex
	 * @param endIndex
	 * @return
	 */
	public static String getColumnNames(String prefix, int startIndex, int endIndex){
		
		// Range is inclusive with padding below 10, e.g. ("H", 1, 3) gives "H01,H02,H03". A start
		// greater than the end leaves the buffer empty, and the final substring then throws
		// StringIndexOutOfBoundsException.
		StringBuffer buffer = new StringBuffer();
		for (int i = startIndex; i <= endIndex; i++) {
			buffer.append(prefix);
			if( i < 10){
				buffer.append("0");
			}	
			buffer.append(i);
			buffer.append(",");
		}
		
		String result = buffer.toString();
		result = result.substring(0,result.length() - 1);
		return result;
	}
	
	
	
	public static String getNXPoint(){
		
		return "H01, H02, H03, H04, H05, H06, H07, H08, H09, H10, H11, H12, H13, H14, H15, H16, "
			+ "H17, H18, H19, H20, H21, H22, H23, H24, H25, H26, H27,H28, H29, H30, H31, H32, H33, H34, H35, "
			+ "H36, H37, H38, H39, H40, H41, H42, H43, H44, H45, H46, H47,H48, H49, H50, H51, H52, H53, H54, H55, H56, "
			+ "H57, H58, H59, H60, H61, H62, H63, H64, H65, H66, H67,H68, H69, H70, H71, H72, H73, H74, H75, H76, H77, H78, "
			+ "H79, H80, H81, H82, H83, H84, H85, H86, H87,H88, H89, H90, H91, H92, H93, H94, H95, H96";
	}
	
	public static List<String> getNXPointList(){
		List<String> list = new ArrayList<String> ();
		
		// Splitting on commas and trimming copes with the mix of ", " and "," separators in
		// getNXPoint; exactly 96 names are read.
		String valueArray[] = getNXPoint().split(",");
		for(int i = 0; i< 96; i++){
			list.add(valueArray[i].trim());
		}
		return list;
	}
	public static String getVXPoint(){
		
		return "V01, V02, V03, V04, V05, V06, V07,V08, V09, V10, V11, V12, V13, V14, V15, V16, "
			+ "V17, V18, V19, V20, V21, V22, V23, V24, V25, V26, V27,V28, V29, V30, V31, V32, V33, V34, V35, "
			+ "V36, V37, V38, V39, V40, V41, V42, V43, V44, V45, V46, V47,V48, V49, V50, V51, V52, V53, V54, V55, V56, "
			+ "V57, V58, V59, V60, V61, V62, V63, V64, V65, V66, V67,V68, V69, V70, V71, V72, V73, V74, V75, V76, V77, V78, "
			+ "V79, V80, V81, V82, V83, V84, V85, V86, V87,V88, V89, V90, V91, V92, V93, V94, V95, V96";
	}
	
	/**
	 * 根据点数产生相应的nvl串
	 * 
	 * @param pointCount
	 * @return
	 */
	public static String getNVLPoint(int pointCount){
		
		StringBuffer sb = new StringBuffer();
		// A count of 96 gives nvl(H01,0) to nvl(H96,0), a count of 98 gives nvl(H00,0) to
		// nvl(H97,0), and any other count gives "". Each column is wrapped so that SQL nulls read
		// as 0.
		if(pointCount==96 ){
			for(int i=1;i<=96;i++){
				
				if(i>1){
					sb.append(",");
				}
			
				sb.append("nvl(H");
				if(i<=9){
					sb.append("0");
				}
				sb.append(String.valueOf(i));
				sb.append(",0)");
			}
		}
		
		if(pointCount==98 ){
			for(int i=0;i<=97;i++){
				
				if(i>0){
					sb.append(",");
				}
			
				sb.append("nvl(H");
				if(i<=9){
					sb.append("0");
				}
				sb.append(String.valueOf(i));
				sb.append(",0)");
			}
		}
		return sb.toString();
	}
	
	/**
	 * 生成96点nvl相加的串
	 * @return
	 */
	public static String getNXAddPoint(){
		
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		// Builds a single parenthesised expression that adds all 96 columns, with each null read
		// as 0, for use as one per-row total.
		for(int i=1;i<=96;i++){
			if(i>1){
				sb.append("+");
			}
			sb.append("nvl(H");
			if(i<=9){
				sb.append("0");
			}
			sb.append(String.valueOf(i));
			sb.append(",0)");
		}
		sb.append(")");
		return sb.toString();
	}
		
	/**
	 * 生成各列sum(nvl())的串
	 * @param pointCount
	 * @return
	 */
	public static String getNXSumPoint(int pointCount){
		
		StringBuffer sb_unhr_field = new StringBuffer();
		
		// 96 covers H01..H96 and 98 covers H00..H97. Any other pointCount yields "".
		if(pointCount==96){
			for(int i=1;i<=96;i++){
				if(i==1){
					sb_unhr_field.append("sum(nvl(H");
				}else{
					
				sb_unhr_field.append(", sum(nvl(H");
				}
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));
				sb_unhr_field.append(",0))");	
			}
		}
		
		if(pointCount==98){
			for(int i=0;i<98;i++){
				if(i==0){
					sb_unhr_field.append("sum(nvl(H");
				}else{
					
				sb_unhr_field.append(", sum(nvl(H");
				}
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));
				sb_unhr_field.append(",0))");	
			}
		}
		
		return sb_unhr_field.toString();
	}
	
	/**
	 * 生成各列sum(nvl())并以列名为别名的串
	 * @param pointCount
	 * @return
	 */
	public static String getNXSumToField(int pointCount){
		
		StringBuffer sb_unhr_field = new StringBuffer();
		
		// Each aggregate is aliased back to its own column name, e.g. "sum(nvl(H01,0)) as H01", so
		// result sets keep the H names; counts other than 96 or 98 give "".
		if(pointCount==96){
			for(int i=1;i<=96;i++){
				if(i==1){
					sb_unhr_field.append("sum(nvl(H");
				}else{
					
				sb_unhr_field.append(",sum(nvl(H");
				}
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));
				sb_unhr_field.append(",0)) as H");
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));	
			}
		}
		
		if(pointCount==98){
			for(int i=0;i<98;i++){
				if(i==0){
					sb_unhr_field.append("sum(nvl(H");
				}else{
					
				sb_unhr_field.append(",sum(nvl(H");
				}
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));
				sb_unhr_field.append(",0)) as H");
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));	
			}
		}
		
		
		return sb_unhr_field.toString();
	}
	
	/**
	 * 生成tabA与tabB各列相减并以列名为别名的串
	 * @param pointCount
	 * @param tabA
	 * @param tabB
	 * @return
	 */
	public static String getNXSubToField(int pointCount,String tabA,String tabB){
		
		StringBuffer sb_unhr_field = new StringBuffer();
		
		// This emits "(A.H01 - B.H01) as H01" per column. tabA and tabB are inserted as raw text.
		// pointCount values other than 96 or 98 give "".
		if(pointCount==96){
			for(int i=1;i<=96;i++){
				if(i==1){
					sb_unhr_field.append("(");
				}else{
					
				sb_unhr_field.append(",(");
				}
				sb_unhr_field.append(tabA);
				sb_unhr_field.append(".H");
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));
				
				sb_unhr_field.append(" - ");
				sb_unhr_field.append(tabB);
				sb_unhr_field.append(".H");
				
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));
				sb_unhr_field.append(")");

				
				sb_unhr_field.append(" as H");
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));	
			}
		}
		
		if(pointCount==98){
			for(int i=0;i<98;i++){
				if(i==0){
					sb_unhr_field.append("(");
				}else{
					
				sb_unhr_field.append(",(");
				}
				sb_unhr_field.append(tabA);
				sb_unhr_field.append(".H");
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));
				
				sb_unhr_field.append(" - ");
				sb_unhr_field.append(tabB);
				sb_unhr_field.append(".H");
				
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));
				sb_unhr_field.append(")");
				
				
				sb_unhr_field.append(" as H");
				if(i<=9){
					sb_unhr_field.append("0");
				}
				sb_unhr_field.append(String.valueOf(i));	
			}
		}
		
		
		return sb_unhr_field.toString();
	}
	/**
	 *根据时刻得到是第几个15分钟点
	 * @param date
	 * @return 比方00就是0，01就是1，依次类推
	 * 此间得时刻为前一个时刻，比方00:00到00：45的15分钟点，00就是没有的，可以采用时刻++得到后一个时刻 
	 */
	public static int convertDateToIndex(Date date ){
		// Gives the zero-based index of the quarter-hour slot that ends at or after the time,
		// using the default time zone. For example 00:15 gives 0, 00:20 gives 1 and 01:00 gives 3.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		
		
		// Midnight would give -1 through the formula, so it is mapped to 0 here instead.
		if(hour ==0 && minute ==0){
			return 0;
		}
		
		int result = hour*4+minute/15;
		if(minute%15 > 0){
			result ++;
		}
		return result-1;
	}
	
	/**
	 * 根据该时间初始时间时，是第几个15分钟点
	 * @param date
	 * @return
	 */
	public static int startDateToIndex(Date date){
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int index = 0;
		
		
		// Rounds the minute up to the next quarter, so 08:00 gives 31 and 08:10 gives 32; midnight
		// is forced to 1 before the final subtraction and so gives 0.
		if(minute == 0){
			index = 0;
		}else if(minute <= 15){
			index = 1;
		}else if(minute <= 30){
			index = 2;
		}else if(minute <= 45){
			index = 3;
		}else{
			index = 4;
		}
		index = index + hour * 4;
		
		if(hour == 0 && minute == 0){
			index = 1;
		}
		if (hour == 24 && minute == 0) {
			index = 96;
		}
		
		return index-1;
	}
	
	/**
	 * 根据结束时间，是第几个15分钟点
	 * @param date
	 * @return
	 */
	public static int endDateToIndex(Date date){
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int index = -1;
		
		// Rounds the minute down to the quarter, so 08:10 gives 31 and 08:15 gives 32. Times
		// before 00:15 set index to -1, so the method returns -2.
		if(minute < 15){
			index = 0;
		}else if(minute < 30){
			index = 1;
		}else if(minute < 45){
			index = 2;
		}else{
			index = 3;
		}
		index = index + hour * 4;
		if(hour == 0 && minute < 15){
			index = -1;
		}
		if (hour == 24 && minute == 0) {
			index = 96;
		}
		
		return index-1;
	}
	
	
	/**
	 * 根据时刻字符串转换为所对应的15分钟单位数
	 *
	 * @param time String
	 * @return int
	 */
	public static int convertTimeToIndex(String time){
		
      // Works out hour*4 + minute/15 - 1, e.g. "00:15" gives 0 and "08:00" gives 31; "24:00" gives
      // 95. Input without exactly one colon, or with parts that are not integers, gives -1.
      String[] values = time.split(":");
      if(values.length == 2){
    	  try{
    		  int hour = Integer.parseInt(values[0]);
    		  int minute = Integer.parseInt(values[1]);
    		  // Midnight is read as the end of the day, so it maps to the last slot rather than to
    		  // -1.
    		  if(hour ==0 && minute ==0){
    			  return 95;
    		  }
    		  int index = hour*4+minute /15;
    		  return index-1;
    	  }catch(Exception e){
    		  return -1;
    	  }
      }
      
      return -1;
	}
	/**
	 *根据15分钟点序号得到时刻
	 * @param index 第几个15分钟点
	 * @return 00:00格式的字符串
	 */
	public static String getNXTime(int index){

		// Index 4 gives "01:00". Time.toString formats in the default time zone, so the eight-hour
		// shift only puts index 0 at "00:00" when that zone is eight hours ahead of UTC.
		long ltime = index*15*60*1000-8*60*60*1000;//因为时间是1970-1-1 08:00:00	开始的毫秒数，所以要-8*60*60*1000
		Time time = new Time(ltime);
		return time.toString().substring(0, 5);
	}
	
	/**
	 * 根据15分钟点序号得到时刻，00:00以24:00表示
	 * @param index
	 * @return
	 */
	public static String getNX24Time(int index){

		long ltime = index*15*60*1000-8*60*60*1000;//因为时间是1970-1-1 08:00:00	开始的毫秒数，所以要-8*60*60*1000
		Time time = new Time(ltime);
		String str = time.toString().substring(0, 5);
		// Both index 0 and index 96 format as "00:00", and both are reported as "24:00".
		if(str.equals("00:00")){
			str="24:00";
		}
		return str;
	} 
	
	
	/**
	 *根据列名得到时刻，00:00以24:00表示
	 * @param column 列名，如H01
	 * @return 00:00格式的字符串
	 */
	public static String getNXTime(String column){
		
		//得到第几列，比方H01就是1，H07就是7
		int index = Integer.parseInt(column.substring(1));
		long ltime = (index)*15*60*1000-8*60*60*1000;//因为时间是1970-1-1 08:00:00	开始的毫秒数，所以要-8*60*60*1000
		Time time = new Time(ltime);
		String str = time.toString().substring(0, 5);
		if(str.equals("00:00")){
			str="24:00";
		}
		return str;
	}
	
	public static Vector getNXTimeName(){
		
		Vector vtimedata = new Vector();

		//定义数字格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumIntegerDigits(2); 

        // Generates 100 labels from "00:00" to "24:45". Dropping the last three and the first
        // leaves 96 labels from "00:15" to "24:00", matching columns H01 to H96.
        for(int i=0;i<25;i++){

        	for(int j=0;j<4;j++){	
        		vtimedata.add(numberFormat.format(i)+":"+numberFormat.format(15*j));
        	}	
        }
        
        vtimedata.remove(vtimedata.size()-1);
        vtimedata.remove(vtimedata.size()-1);
        vtimedata.remove(vtimedata.size()-1);
        vtimedata.remove(0);
		
		return vtimedata;
		}

	public static List getTimeList(){
		
		List result=new ArrayList();
		
		for (int i=0;i<96;i++){
			
			// j counts completed hours including the current slot's end, so the labels mark slot
			// ends: i = 0 gives "00:15", i = 3 gives "01:00" and i = 95 gives "24:00".
			int j=(i+1)/4;
			int k=i%4;
			int end=(k+1)*15%60;
			
			String startString="";
			if(j<10){
				startString+="0"+j;
			}else{
				startString+=j;
			}
			
			String endString=":";
			
			if(end==0){
				endString+="00";
			}else{
				endString+=end;
			}
			
			result.add(startString+endString);
			
		}
		
		return result;
		
	}

	
	
	public static int getHEIGHT_OF_MENU_BAR_IMAGE() {
		return HEIGHT_OF_MENU_BAR_IMAGE;
	}

	/**
	 * Updates only this field; CENTERPANEL_HEIGHT keeps its class-load value unless
	 * setCENTERPANEL_HEIGHT is also called.
	 */
	public static void setHEIGHT_OF_MENU_BAR_IMAGE(int height_of_menu_bar_image) {
		HEIGHT_OF_MENU_BAR_IMAGE = height_of_menu_bar_image;
	}

	public static int getCENTERPANEL_HEIGHT() {
		return CENTERPANEL_HEIGHT;
	}

	public static void setCENTERPANEL_HEIGHT(int centerpanel_height) {
		CENTERPANEL_HEIGHT = centerpanel_height;
	}
	
	public static String getGBKpath() {
		return "ScedGBK.txt";
	}

	public static String getJZKTTypeToken(String type) {
		// Any other name, including null, gives DOWN_TOKEN, so a misspelt start-up name is
		// silently treated as the down curve.
		if (COLD_START_UP.equals(type)) {
			return COLD_START_UP_TOKEN;
		} else if (NORMAL_START_UP.equals(type)) {
			return NORMAL_START_UP_TOKEN;
		} else if (WARM_START_UP.equals(type)) {
			return WARM_START_UP_TOKEN;
		} else
			return DOWN_TOKEN;

	}
	
	public static Vector getNXTimeName2(){
		
		Vector vtimedata = new Vector();

		//定义数字格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumIntegerDigits(2); 

        // Builds the same 96 labels as getNXTimeName but without the colon, from "0015" to "2400".
        for(int i=0;i<25;i++){

        	for(int j=0;j<4;j++){	
        		vtimedata.add(numberFormat.format(i)+numberFormat.format(15*j));
        	}	
        }
        
        vtimedata.remove(vtimedata.size()-1);
        vtimedata.remove(vtimedata.size()-1);
        vtimedata.remove(vtimedata.size()-1);
        vtimedata.remove(0);
		return vtimedata;
		}
	
	public static String getNXPointSum(){
		
		// Unlike getNXSumPoint, no nvl wrapping is applied, so each SQL sum skips null values and
		// is null only when every value in the column is null.
		return "sum(h01), sum(h02), sum(h03), sum(h04), sum(h05), sum(h06), sum(h07), sum(h08), sum(h09), sum(h10), sum(h11), sum(h12), sum(h13), sum(h14), sum(h15), sum(h16), "
			+ "sum(h17), sum(h18), sum(h19), sum(h20), sum(h21), sum(h22), sum(h23), sum(h24), sum(h25), sum(h26), sum(h27), sum(h28), sum(h29), sum(h30), sum(h31), sum(h32), sum(h33), sum(h34), sum(h35), "
			+ "sum(h36), sum(h37), sum(h38), sum(h39), sum(h40), sum(h41), sum(h42), sum(h43), sum(h44), sum(h45), sum(h46), sum(h47), sum(h48), sum(h49), sum(h50), sum(h51), sum(h52), sum(h53), sum(h54), sum(h55), sum(h56), "
			+ "sum(h57), sum(h58), sum(h59), sum(h60), sum(h61), sum(h62), sum(h63), sum(h64), sum(h65), sum(h66), sum(h67), sum(h68), sum(h69), sum(h70), sum(h71), sum(h72), sum(h73), sum(h74), sum(h75), sum(h76), sum(h77), sum(h78), "
			+ "sum(h79), sum(h80), sum(h81), sum(h82), sum(h83), sum(h84), sum(h85), sum(h86), sum(h87), sum(h88), sum(h89), sum(h90), sum(h91), sum(h92), sum(h93), sum(h94), sum(h95), sum(h96)";
	}
	
}
