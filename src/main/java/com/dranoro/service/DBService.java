/*
 * Creates the local account, version and interface tables, and offers static helpers that run one
 * SQL statement or map a query's rows to beans. Every helper opens a connection through DBUtil,
 * hands it to DBUtil for the work, and closes it in a finally block, so no connection is held
 * between calls. Errors are printed rather than thrown, so callers see only a zero update count or
 * an empty list.
 */
package com.dranoro.service;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class DBService {
    /**
     * Runs the four statements in order, each through execute on its own connection. A failing
     * step is only printed, so later steps still run, and the version row is inserted even when
     * its table already existed.
     */
    public static void initDB() {
        String userTableSql = "CREATE TABLE U_JD_ACCOUNT "
            + " (ID  TEXT PRIMARY KEY     NOT NULL,"
            + " S_ID           TEXT    NULL,"
            + " BOSS_ID        TEXT    NULL,"
            + " ACC_LNAME      TEXT    NOT NULL,"
            + " ACC_PWD        TEXT    NOT NULL,"
            + " ACC_TYPE       TEXT    NULL,"
            + " ACC_STATUS     TEXT    NULL,"
            + " ACC_MOBILE     TEXT    NULL,"
            + " ACC_REMARK     TEXT    NULL)";

        execute(userTableSql);
        execute("CREATE TABLE U_JD_VERSION (VERSION REAL NOT NULL)");
        execute("INSERT INTO U_JD_VERSION (VERSION) VALUES (1.0)");
        execute("CREATE TABLE U_JD_INTERFACE (TYPE TEXT, NAME TEXT, URL TEXT)");
    }

    /**
     * Returns DBUtil's update count, or 0 when opening or running the statement fails.
     * closeConnection runs in finally either way.
     */
    public static int execute(String sql) {
        int updateCount = 0;
        try {
            Connection con = DBUtil.openConnection();
            updateCount = DBUtil.execute(con, sql);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                DBUtil.closeConnection();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return updateCount;
    }

    /**
     * Starts from an empty list, so a failure returns that list instead of null.
     */
    public static <T> List<T> queryBeanList(String sql, Class<T> beanClass) {
        List<T> list = Lists.newArrayList();
        try {
            Connection con = DBUtil.openConnection();
            list = DBUtil.queryBeanList(con, sql, beanClass);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            try {
                DBUtil.closeConnection();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static void main(String[] args) {
        initDB();
    }

}
