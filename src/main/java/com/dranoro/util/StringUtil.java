/*
 * Null-tolerant emptiness checks, plus one regex for optionally signed decimals that is used both
 * to test whole strings and to find the first number inside one.
 */
package com.dranoro.util;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串、集合的判断与数字提取工具
 */
public class StringUtil {

	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * 是否为数字（可带小数）
	 */
	public static boolean isNumeric(String str) {
		// matches needs the whole string to fit: "12.5" and "-3" pass, while "1e5", ".5" and " 12"
		// fail.
		return str != null && NUMBER.matcher(str).matches();
	}

	/**
	 * 提取字符串中的第一个数字，如 "¥99.00" 得 99.0；没有数字时返回 null
	 */
	public static Double extractDoubleNumber(String str) {
		if (str == null) {
			return null;
		}
		// Commas are removed first, so "1,299.50" gives 1299.5 rather than 1.
		Matcher m = NUMBER.matcher(str.replace(",", ""));
		return m.find() ? Double.valueOf(m.group()) : null;
	}
}
