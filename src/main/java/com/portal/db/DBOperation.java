package com.portal.db;

import com.portal.utils.BeanUtil;
import com.portal.utils.msg.LogM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Static JDBC helpers that each prepare, bind and run one statement on a connection the caller
 * owns. The connection is never closed here; only the statements and result sets made from it are.
 */
public class DBOperation {
    static Logger log = LogM.getLogger(DBOperation.class);

    /**
     * 提供通用的Insert，update，Delete操作
     * @param strSQL String
     * @param vctSQLParam Vector
     * @param connDB Connection
     * @throws SQLException
     * @throws Exception
     * @return int
     */
    public static int DBInsDelUpd(String strSQL, Vector vctSQLParam,
                            Connection connDB) throws SQLException,
            ArrayIndexOutOfBoundsException, Exception {

        // Whitespace-only SQL is rejected the same way as null.
        if (strSQL == null || strSQL.trim().equalsIgnoreCase("")) {
            throw new SQLException("SQL sentence is null or a empty character string!");
        }
        // isClosed() may itself throw SQLException, which goes straight to the caller.
        if (connDB == null || connDB.isClosed()) {
            throw new SQLException("Database Connection is null or has closed!");
        }

        int iReturn = 0;
        PreparedStatement psm = null;
        try {
                psm = connDB.prepareStatement(strSQL);

            //如果有参数
            if(vctSQLParam != null && vctSQLParam.size() > 0) {
                // JDBC parameter indexes start at 1. A Vector ["a", 5] binds "a" to the first ?
                // and 5 to the second. A null or empty Vector binds nothing.
                for (int i = 1; i <= vctSQLParam.size(); i++) {
                    psm.setObject(i, vctSQLParam.get(i - 1));
                }
           }
               // A failure to prepare, bind or execute reaches the caller, so a return of 0 means
               // that no row was affected.
               iReturn = psm.executeUpdate();
        } catch (Throwable e) {
            // 执行失败时抛出异常
            throw e;
        } finally {
            // The statement is closed whether or not execution succeeded. A failure to close is
            // only logged.
            try {
                if (psm != null) {
                    psm.close();
                }
            } catch (SQLException sqle) {
                log.error("Error occured when closing PreparedStatement: " +
                                   sqle);
				sqle.printStackTrace();
            }
        }
        return iReturn;
    }

    /**
     * 获得查询的结果
     * @param strSQL String
     * @param vctSQLParam Vector
     * @param connDB Connection
     * @param obj Object
     * @throws SQLException
     * @throws Exception
     * @return ArrayList
     */
    public static ArrayList DBSelect(String strSQL, Vector vctSQLParam,
                               Connection connDB, Object obj) throws SQLException,
        Exception {
        if (strSQL == null || strSQL.trim().equalsIgnoreCase("")) {
            throw new SQLException("SQL sentence is null or a empty character string!");
        }
        if (connDB == null || connDB.isClosed()) {
            throw new SQLException("Database Connection is null or has closed!");
        }
        PreparedStatement psm = null;
        ResultSet rs = null;
        ArrayList list = null;

        try {
            psm = connDB.prepareStatement(strSQL);
            //如果有参数
            if(vctSQLParam != null && vctSQLParam.size() > 0) {
                for (int i = 1; i <= vctSQLParam.size(); i++) {
                    psm.setObject(i, vctSQLParam.get(i-1));
                }
            }
            rs = psm.executeQuery();

            // BeanUtil.FillBeanList maps the rows, with obj as the target. As in DBInsDelUpd,
            // exceptions here reach the caller after cleanup.
            list = BeanUtil.FillBeanList(rs,obj);
        } finally {
            // The result set is closed before the statement that produced it.
            if (rs != null) {
                rs.close();
            }
            if (psm != null) {
                psm.close();
            }
        }
        return list;
    }

    /**
     * 获得查询结果第一行第一列的值
     * @param strSQL String
     * @param vctSQLParam Vector
     * @param connDB Connection
     * @throws SQLException
     * @throws Exception
     * @return Object
     */
    public static Object DBSelect(String strSQL, Vector vctSQLParam, Connection connDB) throws
            SQLException, Exception {
        Object obj = null;
        if (strSQL == null || strSQL.trim().equalsIgnoreCase("")) {
            throw new SQLException(
                "SQL sentence is null or a empty character string!");
        }
        if (connDB == null || connDB.isClosed()) {
            throw new SQLException("Database Connection is null or has closed!");
        }
        PreparedStatement psm = null;
        ResultSet rs = null;
        try {
            psm = connDB.prepareStatement(strSQL);
            //如果有参数
            if(vctSQLParam != null && vctSQLParam.size() > 0) {
                for (int i = 1; i <= vctSQLParam.size(); i++) {
                    psm.setObject(i,vctSQLParam.get(i-1));
                }
            }
            rs = psm.executeQuery();
            // Only the first column of the first row is read. Null is returned both when there is
            // no row and when that value is SQL NULL.
            if (rs.next()) {
                obj = rs.getObject(1);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (psm != null) {
                psm.close();
            }
        }
        return obj;
    }
    /**
     * 关闭ResultSet
     * <p>
     * 说明：关闭ResultSet
     * </p>
     * @param rs ResultSet
     */
    public static void closeRs(ResultSet rs) {
        // Any exception from close is swallowed, so these helpers never throw when called from a
        // finally block.
        try {
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 关闭Statement
     * <p>
     * 说明：关闭Statement
     * </p>
     * @param st Statement
     */
    public static void closeSt(Statement st) {
        try {
            if (st != null) {
                st.close();
                st = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 关闭ResultSet and Statement
     * <p>
     * 说明：关闭ResultSet and Statement
     * </p>
     * @param rs ResultSet
     * @param st Statement
     */
    public static void closeRsSt(ResultSet rs, Statement st) {
        try {
            if (rs != null) {
                rs.close();
                rs = null;
            }

            if(st != null) {
                st.close();
                st = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 关闭传入的Statement
     * <p>
     * 说明：关闭传入的Statement
     * </p>
     * @param conn Statement
     */
    public static void closeConn(Statement conn) {
        try {
            if (conn != null) {
                conn.close();
                conn = null;
            }
        } catch (Exception ex) {
        }
    }

    public static void main(String[] args) throws SQLException{
     }}
