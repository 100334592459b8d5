/*
 * Loads one shared configuration properties file once, when the class is first used, and offers
 * static lookups against that cached table, a one-off read of any other properties file, and
 * write-back of the cached table with one key set. getValue reads the in-memory table filled
 * during class initialisation. writeProperties and updateProperties change that same table and
 * then store all of it to the configuration path, so later getValue calls see the new value.
 * readValue uses a table of its own and leaves the shared one untouched.
 */
package com.dranoro.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PropertyUtils {

	private static Logger logger = LoggerFactory.getLogger(PropertyUtils.class);

	/**
	 * Resolved to an absolute path once, at class initialisation, and reused for every load and
	 * store below.
	 */
	private static final String CONFIG_PATH = FileUtils.getFile("//conf//config.properties").getAbsolutePath();

	private static Properties properties = new Properties(); // 属性文件对象

	static {
		// Any failure to load stops the whole JVM with status -1, so no method here can run
		// against an unloaded table; only the missing-file case prints a stack trace first.
		try {
			properties.load(new FileInputStream(CONFIG_PATH));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(-1);
		} catch (Exception e) {
			System.exit(-1);
		}
	}

	/**
	 * 获取属性信息
	 * 
	 * @param key
	 * @return
	 */
	public static String getValue(String key) {
		// Yields null when the key is absent, as Properties.getProperty does.
		return properties.getProperty(key);
	}

	/**
	 * 读取properties文件的属性
	 * 
	 * @param filePath
	 * @param key
	 * @return
	 */
	public static String readValue(String filePath, String key) {

		// A fresh table on each call, so the file is read again every time. Any failure, including
		// a missing file, is printed and returns null, the same result as an absent key.
		Properties props = new Properties();
		try {
			InputStream in = new BufferedInputStream(new FileInputStream(filePath));
			props.load(in);
			return props.getProperty(key);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 更新（或插入）一对properties信息(主键及其键值) 如果该主键已经存在，更新该主键的值； 如果该主键不存在，则插件一对键值。
	 * 
	 * @param keyname
	 *            键名
	 * @param keyvalue
	 *            键值
	 */
	public static void writeProperties(String keyname, String keyvalue) {
		try {
			OutputStream fos = new FileOutputStream(CONFIG_PATH);
			// The key is set in the shared table before storing, so the written file holds every
			// cached entry plus this one, and getValue returns the new value at once.
			properties.setProperty(keyname, keyvalue);
			// 以适合使用 load 方法加载到 Properties 表中的格式，
			// 将此 Properties 表中的属性列表（键和元素对）写入输出流
			properties.store(fos, "Update '" + keyname + "' value");
		} catch (IOException e) {
			System.err.println("属性文件更新错误");
		}
	}

	/**
	 * 更新（或插入）一对properties信息(主键及其键值) 如果该主键已经存在，更新该主键的值； 如果该主键不存在，则插件一对键值。
	 * 
	 * @param keyname
	 *            键名
	 * @param keyvalue
	 *            键值
	 */
	@Deprecated
	public void updateProperties(String keyname, String keyvalue) {
		try {
			// Reloads the file into the shared table first; entries read from disk overwrite
			// cached ones with the same key before the new key is set.
			properties.load(new FileInputStream(CONFIG_PATH));
			OutputStream fos = new FileOutputStream(CONFIG_PATH);
			properties.setProperty(keyname, keyvalue);
			// 以适合使用 load 方法加载到 Properties 表中的格式，
			// 将此 Properties 表中的属性列表（键和元素对）写入输出流
			properties.store(fos, "Update '" + keyname + "' value");
		} catch (IOException e) {
			System.err.println("属性文件更新错误");
		}
	}

	public static void main(String[] args) {
	}
}
