/*
 * Static helpers for the curve chart. They round a number by formatting it with a DecimalFormat
 * pattern and parsing it back, and they format an x value as a clock time. The two time formatters
 * are shared static instances.
 */
package component.jfreechart.tablechart.curvechart;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tool {
    /**
     * Both formatters use the default time zone, so millisecond values appear as local clock time.
     */
    public static final SimpleDateFormat timeFormatShort = new SimpleDateFormat("HH:mm:ss");

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH时mm分ss秒");

    public Tool() {
    }

    //取到有效位数
    public static double changeDec(double fData, String sFormat) {
        // Rounds by formatting and parsing back. For example, 3.14159 with "#0.00" gives "3.14"
        // and then 3.14. A text form without a dot, such as NaN or Infinity, is returned
        // unchanged.
        double fDecData;

        DecimalFormat pValueFormat = new DecimalFormat(sFormat);

        String sData = String.valueOf(fData);

        if (sData.indexOf(".") != -1) {
            String number = pValueFormat.format(Double.parseDouble(sData));

            fDecData = Double.parseDouble(number);
        } else
            fDecData = fData;

        return fDecData;
    }

    //取到有效位数
    public static double changeDec(String sData, String sFormat) {
        double fDecData;

        DecimalFormat pValueFormat = new DecimalFormat(sFormat);

        // A string with no dot, such as "12", is parsed directly to 12.0. Text that is not a
        // number throws NumberFormatException.
        if (sData.indexOf(".") != -1) {
            String number = pValueFormat.format(Double.parseDouble(sData));

            fDecData = Double.parseDouble(number);
        } else
            fDecData = Double.parseDouble(sData);

        return fDecData;
    }

    public static String changeToTime(double currentXvalue, SimpleDateFormat timeFormat) {
        Date tempDateObj = new Date();
        // Casting to long drops any fractional milliseconds before the value is read as epoch
        // time.
        tempDateObj.setTime((long) currentXvalue);

        return timeFormat.format(tempDateObj);
    }
}
