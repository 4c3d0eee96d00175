package com.portal.db;

import com.portal.exceptions.MyDbException;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Session over one JDBC connection. It either builds insert, update, delete and select SQL from a
 * value object, or runs a given SQL string with the value object supplying the parameters.
 */
public interface DBSession {
    void close();

  /**
   * 设置传入的sqlString
   * @param sqlString String
   */
    public void setSqlString(String sqlString);

  /**
   * 设置sql的方言
   * @param dialect String
   */
  public void setDialect(String dialect);

  /**
   * 设置database的connection对象.
   * @param conn Connection
   */
    public void setConnection(Connection conn);

  /**
   * 获取databbase的connection对象,通常在用户自定义operator时用得上
   * @throws NullPointerException
   * @return Connection
   */
    public Connection getConnection() throws NullPointerException;

  /**
   * 取得oracle数据库某个sequence值,用于主健.
   * @param seqName String
   * @throws MyDbException
   * @return long
   */
    public long getOracleSeqValue(String seqName) throws MyDbException;


  /**
   * 通过传入的valueObject 对象进行根据valueObject约定进行插入操作.valueObject为一个表示数据库表的类，
   * 最经典的应该是vo,po,bo等概念.
   * @param valueObject Object
   * @throws MyDbException
   * @return int
   */
    public int insert(Object valueObject) throws MyDbException;

  /**
   * 传入完整的sql串和valueObject进行插入
   * @param sqlString String
   * @param valueObject Object
   * @throws MyDbException
   * @return int
   */
    public int insert(String sqlString, Object valueObject) throws
        MyDbException;

    /**
     * In DBSessionImpl the int results of insert, update and delete are JDBC update counts.
     */
    public int update(Object valueObject) throws MyDbException;

    public int update(String sqlString, Object valueObject) throws
        MyDbException;

    public int delete(Object valueObject) throws MyDbException;

    public int delete(String sqlString, Object valueObject) throws
        MyDbException;

    public ArrayList query(Object valueObject) throws MyDbException;

    public ArrayList query(String sqlString, Object valueObject) throws
        MyDbException;

    /**
     * The returnObject overloads map rows onto returnObject's type, while valueObject still
     * supplies the query conditions.
     */
    public ArrayList query(Object valueObject, Object returnObject) throws
        MyDbException;

    public ArrayList query(String sqlString, Object valueObject,
                           Object returnObject) throws MyDbException;

}
