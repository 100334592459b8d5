/*
 * Opens SQLite connections to one database file, runs update statements, and maps query rows onto
 * plain objects by matching column labels to field names through reflection. openConnection also
 * stores the connection in a thread-local so that closeConnection, later on the same thread, can
 * find and close it without being passed it. The other methods take the connection explicitly.
 */
package com.dranoro.service;

import com.dranoro.util.FileUtils;
import com.dranoro.util.PropertyUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite 数据库工具：数据库文件在工作目录下，路径取自配置 db.path；每个线程用自己的连接。
 */
public class DBUtil {

	/**
	 * Resolved once when the class loads, so a later change to db.path has no effect on this file.
	 */
	public static final File DB_FILE = FileUtils.getFile("//" + PropertyUtils.getValue("db.path"));

	private static final ThreadLocal<Connection> CONNECTION = new ThreadLocal<Connection>();

	public static Connection openConnection() throws ClassNotFoundException, SQLException, IOException {
		// Loads the SQLite JDBC driver class; ClassNotFoundException follows if the driver is not
		// on the classpath.
		Class.forName("org.sqlite.JDBC");
		File dir = DB_FILE.getParentFile();
		// The directory is created on first use; IOException is thrown only when it is still
		// absent and mkdirs fails.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("无法创建目录 " + dir);
		}
		Connection con = DriverManager.getConnection("jdbc:sqlite:" + DB_FILE.getAbsolutePath());
		// Open and close are paired per thread: a second open replaces the stored connection, and
		// closeConnection closes only the latest one.
		CONNECTION.set(con);
		return con;
	}

	public static int execute(Connection con, String sql) throws SQLException {
		// try-with-resources closes the statement even on failure; the result is the affected row
		// count, 0 for statements such as DDL.
		try (Statement st = con.createStatement()) {
			return st.executeUpdate(sql);
		}
	}

	/**
	 * 查询结果按列名（不分大小写）填入同名字段，如列 ACC_LNAME 填入字段 acc_lname
	 */
	public static <T> List<T> queryBeanList(Connection con, String sql, Class<T> beanClass)
			throws SQLException, InstantiationException, IllegalAccessException {
		List<T> list = new ArrayList<T>();
		// The statement and the result set both close when the loop ends or throws.
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				// Needs an accessible no-arg constructor; each row gets a fresh object.
				T bean = beanClass.newInstance();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					// Looked up for every column of every row by a linear scan; only declared
					// fields are searched, not inherited ones.
					Field field = findField(beanClass, meta.getColumnLabel(i));
					Object value = rs.getObject(i);
					// Unmatched columns and SQL NULL are skipped, so those fields keep their
					// constructor defaults.
					if (field != null && value != null) {
						field.setAccessible(true);
						// setAccessible lets private fields be written; for example, an INTEGER
						// value 2 read for a double field is stored as 2.0.
						field.set(bean, convert(value, field.getType()));
					}
				}
				list.add(bean);
			}
		}
		return list;
	}

	private static Field findField(Class<?> beanClass, String column) {
		// The first field whose name equals the label, ignoring case, wins; null when none does.
		for (Field field : beanClass.getDeclaredFields()) {
			if (field.getName().equalsIgnoreCase(column)) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Handles only String, double/Double and int/Integer targets. Numbers are converted, so 3.7
	 * bound for an int becomes 3, while a non-numeric value bound for a number throws
	 * ClassCastException.
	 */
	private static Object convert(Object value, Class<?> type) {
		if (type == String.class) {
			return value.toString();
		}
		if (type == double.class || type == Double.class) {
			return ((Number) value).doubleValue();
		}
		if (type == int.class || type == Integer.class) {
			return ((Number) value).intValue();
		}
		// Any other target receives the raw value, and field.set throws IllegalArgumentException
		// if the type does not fit.
		return value;
	}

	public static void closeConnection() throws SQLException {
		// Removed from the thread-local before closing, so the slot is cleared even if close
		// throws; with nothing opened on this thread the method does nothing.
		Connection con = CONNECTION.get();
		CONNECTION.remove();
		if (con != null) {
			con.close();
		}
	}
}
