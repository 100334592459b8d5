/*
 * Holds global UI settings read from properties at class load, the logged-in user shared with the
 * HTTP helpers, and small converters from text to numbers, colors, booleans and dates. The static
 * fields are filled in declaration order through getValueByKey and the turnStr converters. A
 * malformed number or color in the properties therefore stops class initialization.
 */
package com.dranoro.util;

import com.dranoro.entity.EovaUser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * 程序全局参数类
 */
public class GlobalUtils {

    @Deprecated
    public static PropertyUtils propertyUtils = new PropertyUtils();

    public static String resource_path = GlobalUtils.getValueByKey("resource.path");
    public static String app_name = GlobalUtils.getValueByKey("app.name");
    /**
     * Colors are written as one leading character plus six hex digits. turnStrToColor drops the
     * first character and parses the rest in base 16.
     */
    public static Color logo_bgcolor = GlobalUtils.turnStrToColor(GlobalUtils.getValueByKey("logo.bgcolor"));
    public static int title_height = GlobalUtils.turnStrToInteger(GlobalUtils.getValueByKey("title.height"));
    public static int logo_width = GlobalUtils.turnStrToInteger(GlobalUtils.getValueByKey("logo.width"));
    public static Color title_bgcolor = GlobalUtils.turnStrToColor(GlobalUtils.getValueByKey("title.bgcolor"));
    public static Color state_bgcolor = GlobalUtils.turnStrToColor(GlobalUtils.getValueByKey("state.bgcolor"));
    public static String js_path = GlobalUtils.getValueByKey("js.path");

    //  登录用户信息
    public static EovaUser login_user = null;

    public static boolean EXIST_PAGE = false;


    /**
     * 取出资源中的值
     *
     * @param key
     * @return
     */
    public static String getValueByKey(String key) {
        return PropertyUtils.getValue(key);
    }

    public static Integer getIntValueByKey(String key) {
        return Integer.parseInt(PropertyUtils.getValue(key));
    }

    public static Color getColorValueByKey(String key) {
        return new Color(Integer.parseInt(PropertyUtils.getValue(key).substring(1), 16));
    }

    /**
     * 根据Component组件获取所依赖的FrameView
     *
     * @param component
     * @return
     */
    public static Frame getFrameWindow(Component component) {
        // Returns null when the component has no window ancestor, or when its window is not a
        // Frame, such as a dialog.
        Window window = SwingUtilities.getWindowAncestor(component);
        if (window instanceof Frame) {
            return (Frame) window;
        }

        return null;
    }

    public static Integer turnStrToInteger(String str) {
        return Integer.parseInt(str);
    }

    public static Color turnStrToColor(String str) {
        // For example '#FF0000' becomes 0xFF0000, an opaque red. A value written without the
        // leading character loses its first digit instead.
        return new Color(Integer.parseInt(str.substring(1), 16));
    }

    public static Boolean turnStrToBoolean(String str) {
        return Boolean.parseBoolean(str);
    }

    public static BigDecimal turnStrToBigDecimal(String str) {
        return BigDecimal.valueOf(turnStrToDouble(str));
    }

    public static Double turnStrToDouble(String str) {
        // Null or empty text counts as zero, and the currency sign is removed, so '¥12.50' gives
        // 12.5. Any other non-numeric text throws NumberFormatException.
        if (str == null || str.length() == 0) {
            str = "0";
        }
        // 去掉人民币符号
        str = str.replace("¥", "");
        return Double.parseDouble(str);
    }


    /**
     * 日期处理
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * 将传入的格式化日期字符串转换成Date格式
     */
    public static Date turnStrToDate(String str) {
        try {
            // A dash selects the yyyy-MM-dd pattern; otherwise yyyyMMdd is tried. Null or
            // unparsable text yields the current time instead of an error.
            if (str.contains("-")) {
                return dateFormat.parse(str);
            } else {
                return new SimpleDateFormat("yyyyMMdd").parse(str);
            }
        } catch (Exception e) {
            return new Date();
        }
    }

}
