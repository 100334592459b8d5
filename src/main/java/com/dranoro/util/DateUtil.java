/*
 * Stateless static helpers over Calendar and SimpleDateFormat in the JVM default time zone and
 * locale; each call builds its own Calendar or formatter, so nothing is shared between calls.
 */
package com.dranoro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	/**
	 * 当年的第一天 0 点
	 */
	public static Date getFirstDayOfYear(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Keeps only the year; the millisecond field is cleared separately because this set call
		// leaves it untouched.
		c.set(c.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * 两个日期相差的月数（只按年、月计算）
	 */
	public static int getMonthCount(Date start, Date end) {
		Calendar s = Calendar.getInstance();
		s.setTime(start);
		Calendar e = Calendar.getInstance();
		e.setTime(end);
		// Days are ignored, so Jan 31 to Feb 1 gives 1 and Feb 1 to Feb 28 gives 0; the result is
		// negative when end is before start.
		return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
	}

	public static Date toDate(String str, String pattern) {
		try {
			// Unparseable text gives null instead of an exception; parse reads from the start and
			// ignores trailing text, and a null str throws.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 两个时间相隔的分钟数
	 */
	public static long timeInterval(Date date1, Date date2) {
		// Argument order does not matter, and partial minutes are dropped, so 119 seconds gives 1.
		return Math.abs(date1.getTime() - date2.getTime()) / (60 * 1000);
	}
}
