/*
 * Collects shared constants: SQL exception mapping modes, statement-type codes, error message
 * texts, status codes, table names and SQL Server defaults. Every member is static, so callers
 * read them through the class name without creating an instance.
 */
package com.portal.db.vo;

public class ConstantSet {
	/* the method to set SQL exception to DBException */
	public static final int MAPSQL = 1;
	/**
	 * BEANSQL and UPDATE both equal 2, and MAPSQL and INSERT both equal 1, so an int by itself
	 * does not show which group it came from; compare it only against constants from the same
	 * group.
	 */
	public static final int BEANSQL = 2;

	/* execute sqlString type */

	public static final int INSERT = 1;
	public static final int UPDATE = 2;
	public static final int DELETE = 3;
	public static final int SELECT = 4;

	public static final boolean LOG = true;

	public static final String VO_ERR_0001 = "标识列或序列列名不能这null.";

	public static final String SQL_ERR_0000 = "DataBase Connection,不能为null.";
	public static final String SQL_ERR_0001 = "非法的SQL语句,不能为null.";
	public static final String SQL_ERR_0002 = "该VO无ORDER BY从句.";
	public static final String SQL_ERR_0003 = "获得sequence值失败.";
	public static final String SQL_ERR_0004 = "没有指定表主键列名称.";
	public static final String SQL_ERR_0006 = "ResultSet 不能为null!";
	public static final String SQL_ERR_0005 = "VO中SequenceValue值不能为null.";

	public static final String BEANUTIL_ERR_0001 = "无效的参数值.";
	public static final String BEANUTIL_ERR_0002 = "无匹配的方法.";

	public static final String IS_Ticket_ID_TS01 = "TS01";

	public static final String DB_CONSTANT_NAMING_FILTER_STATUS = "A";
	public static final String DB_CONSTANT_SERVICE_PRICE_STATUS = "A";
	public static final String TABLE_SPACE = "CE";
	public static final String TABLE_MERCHANT = "CE_MERCHANT";
	public static final String TABLE_MERCHANTGROUP_PASSWD = "ce_game_group_passwd";

	/* SQL Server db parameter */

	public static final String SQLSERVER_NAME = "sqlsrvr";
	public static final String SQLSERVER_TESTTABLE_NAME = "sysobjects";
	public static final String SQLSERVER_INITSQL = "sysobjects";
	/**
	 * 1433 is the default TCP port for SQL Server.
	 */
	public static final int SQLSERVER_PORT = 1433;
	public static final String DIALECT_PACKAGE = "com.portal.db.dialect.";
	/**
	 * These two fields are static but not final, so any code can reassign them at run time, and
	 * every later reader then sees the new text.
	 */
	public static String DBSESSION_IS_NULL = "DBSession不能为null!";
	public static String WRONG_SYSTEM_PARAMETER = "系统参数不正确！";

}
