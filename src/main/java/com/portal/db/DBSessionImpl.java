/*
 * Carries out inserts, updates, deletes, queries and sequence lookups on one JDBC connection,
 * either building the SQL from a value object through a dialect-aware analyser or running SQL text
 * the caller supplies. Each single-argument operation gets its statement text from an AnalySQL
 * subclass and hands it to the matching two-argument overload. That overload prepares the text on
 * conn, lets ExecuteSQLImpl bind values using the analyser's getter names and name-value map, and
 * executes it. Intermediate results pass through instance fields (rI, rList, ps, rs, sqlString,
 * executeSQL) rather than locals, so concurrent calls on one instance overwrite each other's
 * state. Checked failures from analysis, JDBC, binding and row mapping are logged at debug level
 * and rethrown wrapped in MyDbException.
 */
package com.portal.db;

import com.portal.db.dialect.Dialect;
import com.portal.db.dialect.Oracle9Dialect;
import com.portal.db.jdbc.ExecuteSQL;
import com.portal.db.jdbc.ExecuteSQLImpl;
import com.portal.db.sql.AnalyDeleteSQL;
import com.portal.db.sql.AnalyInsertSQL;
import com.portal.db.sql.AnalySQL;
import com.portal.db.sql.AnalySelectSQL;
import com.portal.db.sql.AnalyUpdateSQL;
import com.portal.db.vo.ConstantSet;
import com.portal.exceptions.AnalySQLException;
import com.portal.exceptions.BeanUtilTransException;
import com.portal.exceptions.ExecuteSQLException;
import com.portal.exceptions.MyDbException;
import com.portal.utils.BeanUtil;
import com.portal.utils.msg.LogM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Map;

import org.apache.log4j.Logger;

public class DBSessionImpl implements DBSession {

    /**
     * The connection that every operation prepares its statements on. The constructors and
     * setConnection accept null, so a missing connection is only reported when an operation or
     * getConnection runs; close() closes it.
     */
    protected Connection conn;
    protected String tableName;
    protected Object rObject;
    protected Object[] rObjects;
    /**
     * Holds the list from the most recent query and is returned directly by all four query
     * methods, so a later query on the same instance replaces it.
     */
    protected ArrayList rList;
    /**
     * Row count from the most recent insert, update or delete, as reported by executeUpdate; it is
     * also what those methods return. It starts at 0.
     */
    protected int rI = 0;
    protected Map columnMap;
    /**
     * Holds the SQL generated by a single-argument operation between generation and delegation.
     * The two-argument overloads take a parameter of the same name, which shadows this field
     * inside them.
     */
    protected String sqlString;
    protected Object valueObject;
    /**
     * Stays null until setDialect succeeds. The analysers receive whatever is here, null included;
     * only getOracleSeqValue substitutes a default.
     */
    protected Dialect dialect;
    /**
     * ps and rs keep the statement and result set of the latest operation, so close() can still
     * reach them after the operation returns.
     */
    protected PreparedStatement ps = null;
    protected ResultSet rs = null;
    /**
     * A new ExecuteSQLImpl is created for each two-argument operation and set back to null in its
     * finally block.
     */
    protected ExecuteSQL executeSQL = null;
    private Logger log = LogM.
                         getLogger(DBSessionImpl.class);

  /**
   * 关闭Statement以及connection,即可以将这个对象看成是一个一次性对象(one-off object)
   *
   */
    public void close() {
        // Closing runs in the order rs, ps, conn. An SQLException from any of them jumps to the
        // catch, so the remaining closes and all of the reference clearing below are skipped.
        try {
            if (rs != null) {
                rs.close();
            }
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.close();
            }
            if (executeSQL != null) {
                executeSQL = null;
            }
            if (dialect != null) {
                dialect = null;
            }
            if (rObject != null) {
                rObject = null;
            }
            if (rObjects != null) {
                rObjects = null;
}
      if (columnMap != null) {
    columnMap = null;
      }
      if (valueObject != null) {
          valueObject = null;
      }
      if (log != null) {
          log = null;
      }
      if (rList != null) {
          rList = null;
      }
    }
    catch (SQLException ex1) {
      log.debug(ex1);

    }
  }

  /**
   * 获取databbase的connection对象,通常在用户自定义operator时用得上
   *
   * @throws NullPointerException
   * @return Connection
   */
    public Connection getConnection() throws NullPointerException {
        // Both constructors and setConnection accept null, so this is the first place a missing
        // connection is detected.
        if (conn == null) {
            throw new NullPointerException("DataBase Connection,不能为null.");
        }
        return conn;
    }

    /**
     * The name goes straight to setDialect, so a failed class lookup still yields a usable session
     * with a null dialect. conn is not checked here.
     */
    public DBSessionImpl(Connection conn, String dialect) {
        this.conn = conn;
        setDialect(dialect);
    }

    /**
     * Leaves dialect null. getOracleSeqValue then falls back to Oracle9Dialect, while insert,
     * update, delete and query pass null on to the analysers.
     */
    public DBSessionImpl(Connection conn) {
        this.conn = conn;
    }

  /**
   * 设置database的connection对象.
   *
   * @param conn Connection
   */
    public void setConnection(Connection conn) {
        this.conn = conn;
    }

  /**
   * 设置传入的sqlString
   *
   * @param sqlString String
   */
    public void setSqlString(String sqlString) {
        this.sqlString = sqlString;
    }

  /**
   * 设置sql的方言
   *
   * @param dialect String
   */
    public void setDialect(String dialect) {
        try {
            // The named class needs a public no-arg constructor. A missing or non-instantiable
            // class is only logged and leaves the previous dialect in place, which is null for a
            // new session. A class that is not a Dialect throws ClassCastException.
            // setDialect("Oracle9Dialect") loads com.portal.db.dialect.Oracle9Dialect.
            this.dialect = (Dialect) Class.forName(ConstantSet.DIALECT_PACKAGE + dialect).
                           newInstance();
        }
        catch (ClassNotFoundException ex) {
            log.debug(ex);
        }
        catch (IllegalAccessException ex) {
            log.debug(ex);
        }
        catch (InstantiationException ex) {
            log.debug(ex);
        }
    }

  /**
   * 取得oracle数据库某个sequence值,用于主健.
   *
   * @param seqName String
   * @throws MyDbException
   * @return long
   */
  public long getOracleSeqValue(String seqName) throws MyDbException {
    // Checked before the dialect default is applied, so a session without a connection throws
    // without creating an Oracle9Dialect.
    if (conn == null) {
      throw new MyDbException("DataBase Connection,不能为null.");
    }

      //如果调用该方法时,dialect为null,那么,默认是oracle9
      if (dialect == null) {
          // The default is stored in the field rather than in a local, so later operations on this
          // session also receive Oracle9Dialect.
          dialect = new Oracle9Dialect();
      }

      Statement st = null;
      ResultSet rs = null;
      long rl = 0;
      try {
          // The dialect turns the sequence name into a complete query, which replaces seqName.
          // That query runs through a plain Statement with no bound parameters.
          seqName = dialect.getSequenceNextValString(seqName);
          st = conn.createStatement();
          rs = st.executeQuery(seqName);
          // Only the first column of the first row is read. An empty result is reported as an
          // error rather than returned as 0.
          if (rs.next()) {
              rl = rs.getLong(1);
          }
          else {
              throw new MyDbException("获得sequence值失败.");
          }
      }
      catch (SQLException ex) {
          throw new MyDbException(ex);
      }
      catch (Exception e) {
          throw new MyDbException(e);
      }
      finally {
          // The rs and st cleaned up here are locals that shadow the fields, so close() never sees
          // them. A failure while closing them is logged but not thrown.
          try {
              if (rs != null) {
                  rs.close();
              }
      if (st!=null){
        st.close();
      }
    }catch (SQLException ex1) {
      log.debug(ex1);

    }
    }
    return rl;
  }

  /**
   * 通过传入的valueObject 对象进行根据valueObject约定进行插入操作.valueObject为一个表示数据库表的类，
   * 最经典的应该是vo,po,bo等概念.
   *
   * @param valueObject Object
   * @throws MyDbException
   * @return int
   */
    public int insert(Object valueObject) throws MyDbException {
        // The analyser builds a complete INSERT from the object and the current dialect. The
        // two-argument overload then builds a second analyser from the same object to work out the
        // bindings.
        AnalySQL analySQL = new AnalyInsertSQL(valueObject, dialect);
        try {
            sqlString = analySQL.getSqlString();
            rI = insert(this.sqlString, valueObject);
        }
        catch (AnalySQLException ex) {
            log.debug(ex);
            throw new MyDbException(ex);
        }
        catch (MyDbException ex) {
            log.debug(ex);
            throw new MyDbException(ex);
        }
    // These lines run only on success. After a failure the sqlString field still holds the
    // generated INSERT text.
    analySQL = null;
    sqlString = null;

        return rI;
    }

  /**
   * 传入完整的sql串和valueObject进行插入
   *
   * @param sqlString String
   * @param valueObject Object
   * @throws MyDbException
   * @return int
   */
    public int insert(String sqlString, Object valueObject) throws MyDbException {
        //仅仅是为了判断连接是否正常
        if (conn == null) {
            throw new MyDbException("DataBase Connection,不能为null.");
        }

        // afreshSQL has to run before the getter names and value map are read, because it derives
        // which getter belongs to each placeholder in the caller's text.
        AnalySQL analySQL = new AnalyInsertSQL(valueObject, dialect);
        executeSQL = new ExecuteSQLImpl();
        try {
      analySQL.afreshSQL(sqlString);

            // The SQL text is prepared as written, so quoted literals keep their case.
            ps = conn.prepareStatement(sqlString);
            // setStatement receives the getter names in placeholder order together with the
            // object's name-value map, and returns the statement to execute. The returned
            // statement replaces ps, so the finally block closes the one that actually ran.
            ps = executeSQL.setStatement(ps,
                                         analySQL.getSqlColumnGetMehtodNames(),
                                         analySQL.getVoNameValueMap());
            rI = ps.executeUpdate();
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
        catch (SQLException ex) {
            log.debug(ex);
            throw new MyDbException(ex);
        }
        catch (ExecuteSQLException ex2) {
            log.debug(ex2);
            throw new MyDbException(ex2);
        }
        finally {
      // ps is closed whether or not the execution succeeded. A close error is only logged, so it
      // cannot replace an exception that is already propagating.
      analySQL = null;
      executeSQL = null;
            try {
                if (ps!=null){
                    ps.close();
                }
            }catch (SQLException ex3) {
                log.debug(ex3);
            }
        }
        return rI;
    }

  /**
   * 更新一个valueObject
   *
   * @param valueObject Object
   * @throws MyDbException
   * @return int
   */
    public int update(Object valueObject) throws MyDbException {
        // Builds an UPDATE from the object through AnalyUpdateSQL, which is given the same dialect
        // rule as insert. The overload then binds its values using the object's getters.
        AnalySQL analySQL = new AnalyUpdateSQL(valueObject, dialect);
        try {
            sqlString = analySQL.getSqlString();
            rI = update(sqlString, valueObject);
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
    catch (MyDbException ex) {
      log.debug(ex);
      throw new MyDbException(ex);
    }
        finally {
      // Unlike insert(Object), the cleanup here is in a finally block, so sqlString is cleared on
      // failure too.
      analySQL = null;
      executeSQL = null;
      sqlString = null;
      try {
                if (ps!=null){
                    ps.close();
                }
            }catch (SQLException ex3) {
                log.debug(ex3);
            }
        }

        return rI;
    }

  /**
   * 传入完整的sql串和valueObject进行更新.
   *
   * @param sqlString String
   * @param valueObject Object
   * @throws MyDbException
   * @return int
   */
    public int update(String sqlString, Object valueObject) throws MyDbException {

        //仅仅是为了判断连接是否正常
        if (conn == null) {
            throw new MyDbException("DataBase Connection,不能为null.");
        }
        // Follows the same steps as insert(String, Object), using an update analyser. The returned
        // count is 0 when no row matches.
        AnalySQL analySQL = new AnalyUpdateSQL(valueObject, dialect);
        executeSQL = new ExecuteSQLImpl();
        try {
      analySQL.afreshSQL(sqlString);
            ps = conn.prepareStatement(sqlString);
            ps = executeSQL.setStatement(ps,
                                         analySQL.getSqlColumnGetMehtodNames(),
                                         analySQL.getVoNameValueMap());
            rI = ps.executeUpdate();
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
        catch (SQLException ex) {
            log.debug(ex);
            throw new MyDbException(ex);
        }
        catch (ExecuteSQLException ex2) {
            log.debug(ex2);
            throw new MyDbException(ex2);
        }
        finally {
      analySQL = null;
      executeSQL = null;
            try {
                if (ps!=null){
                    ps.close();
                }
            }catch (SQLException ex3) {
                log.debug(ex3);
            }
        }

        return rI;
    }

  /**
   * 删除一个valueobject.
   *
   * @param valueObject Object
   * @throws MyDbException
   * @return int
   */
    public int delete(Object valueObject) throws MyDbException {
        // Builds a DELETE whose conditions come from the object and delegates to the overload.
        // sqlString is cleared in finally whether or not the delegate succeeds.
        AnalySQL analySQL = new AnalyDeleteSQL(valueObject, dialect);
        try {
            sqlString = analySQL.getSqlString();
            rI = delete(sqlString, valueObject);
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
    catch (MyDbException ex) {
      log.debug(ex);
      throw new MyDbException(ex);
    }
    finally {
      analySQL = null;
      sqlString = null;
      }
    return rI;
  }

  /**
   * 传入一个完整的sql串和valueObject,从db中删除一个valueObject.
   *
   * @param sqlString String
   * @param valueObject Object
   * @throws MyDbException
   * @return int
   */
    public int delete(String sqlString, Object valueObject) throws MyDbException {
        //仅仅是为了判断连接是否正常
        if (conn == null) {
            throw new MyDbException("DataBase Connection,不能为null.");
        }

        // The analyser is built from valueObject, so the caller's SQL must use placeholders that
        // the object's getters can fill.
        AnalySQL analySQL = new AnalyDeleteSQL(valueObject, dialect);
        executeSQL = new ExecuteSQLImpl();
        try {
            //重组sqlString,只用于取占位符的get方法,执行的是传入的sqlString
            analySQL.afreshSQL(sqlString);
            ps = conn.prepareStatement(sqlString);
            ps = executeSQL.setStatement(ps,
                                         analySQL.getSqlColumnGetMehtodNames(),
                                         analySQL.getVoNameValueMap());
            rI = ps.executeUpdate();
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
        catch (SQLException ex) {
            log.debug(ex);
            throw new MyDbException(ex);
        }
        catch (ExecuteSQLException ex2) {
            log.debug(ex2);
            throw new MyDbException(ex2);
        }
    finally {
      analySQL = null;
      executeSQL = null;
      sqlString = null;
      try {
                if (ps!=null){
                    ps.close();
                }
            }catch (SQLException ex1) {
                log.debug(ex1);
            }
        }

        return rI;
    }

  /**
   * 根据一个valueObject返回一个ArrayList 集合(集合中存放的是valueObject)
   *
   * @param valueObject Object
   * @throws MyDbException
   * @return ArrayList
   */
    public ArrayList query(Object valueObject) throws MyDbException {
        // The generated SELECT takes its criteria from valueObject. The overload then maps each
        // row into an object of that same type.
        AnalySQL analySQL = new AnalySelectSQL(valueObject, dialect);
        try {
            sqlString = analySQL.getSqlString();
            rList = query(sqlString, valueObject);
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
    catch (MyDbException ex) {
      log.debug(ex);
      throw new MyDbException(ex);
    }
    finally {
      analySQL = null;
      sqlString = null;
      }

    return rList;

  }

  /**
   * 通过传入一个完整的sql串和valueObject对象进行根据sql执行查询操作,最后形成的集合中装的是valueObject类型.
   *
   * @param sqlString String
   * @param valueObject Object
   * @throws MyDbException
   * @return ArrayList
   */
    public ArrayList query(String sqlString, Object valueObject) throws MyDbException {

        //仅仅是为了判断连接是否正常
        if (conn == null) {
            throw new MyDbException("DataBase Connection,不能为null.");
        }

        // This constructor takes the SQL text directly, so no afreshSQL call is needed before the
        // getter names and value map are read.
        AnalySQL analySQL = new AnalySelectSQL(sqlString, valueObject, dialect);
        executeSQL = new ExecuteSQLImpl();
        try {
            ps = conn.prepareStatement(sqlString);
            ps = executeSQL.setStatement(ps,
                                         analySQL.getSqlColumnGetMehtodNames(),
                                         analySQL.getVoNameValueMap());

            rs = ps.executeQuery();
            // valueObject serves both as the source of the bound criteria and as the row type
            // handed to FillBeanList.
            rList = BeanUtil.FillBeanList(rs, valueObject);
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
        catch (SQLException ex) {
            log.debug(ex);
            throw new MyDbException(ex);
        }
        catch (ExecuteSQLException ex2) {
            log.debug(ex2);
            throw new MyDbException(ex2);
        }
        catch (BeanUtilTransException ex5) {
            log.debug(ex5);
            throw new MyDbException(ex5);
        }
        finally {
            analySQL = null;
            executeSQL = null;
            sqlString = null;
            try {
                if (ps!=null){
                    ps.close();
                }
            }catch (SQLException ex1) {
                log.debug(ex1);
            }
        }
        return rList;
    }

  /**
   * 根据一个valueObject返回一个ArrayList 集合(集合中存放的是returnObject).
   * 该方法的适用场合:在最后返回的结构和传入的valueObject的结构不同,但查询的约束条件是根据valueObject按约定进行的查询.
   *
   * @param valueObject Object
   * @param returnObject Object
   * @throws MyDbException
   * @return ArrayList
   */
    public ArrayList query(Object valueObject, Object returnObject) throws MyDbException {
        // Criteria come from valueObject through a generated SELECT, while the result rows are
        // mapped into returnObject's type. This fits results shaped differently from the criteria
        // object.
        AnalySQL analySQL = new AnalySelectSQL(valueObject, dialect);
        try {
            sqlString = analySQL.getSqlString();
            rList = query(sqlString, valueObject, returnObject);
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
    catch (MyDbException ex) {
      log.debug(ex);
      throw new MyDbException(ex);
    }
    finally {
      analySQL = null;
      sqlString = null;
      }

    return rList;

  }

  /**
   * 通过传入一个完整的sql串和valueObject和returnObject对象进行根据sql执行查询操作,
   * 最后形成的集合中装的是returnObject.
   * 该方法适用于在最后返回的结构和传入的valueObject不同,但查询条件是根据valueObject进行的约定性条件的情况.
   *
   * @param sqlString String
   * @param valueObject Object
   * @param returnObject Object
   * @throws MyDbException
   * @return ArrayList
   */
    public ArrayList query(String sqlString, Object valueObject,
                           Object returnObject) throws MyDbException {
        //仅仅是为了判断连接是否正常
        if (conn == null) {
            throw new MyDbException("DataBase Connection,不能为null.");
        }

        // As in query(String, Object), the analyser gets the caller's SQL directly. Only
        // valueObject supplies the bound values, and returnObject affects nothing but the row
        // mapping.
        AnalySQL analySQL = new AnalySelectSQL(sqlString, valueObject, dialect);
        executeSQL = new ExecuteSQLImpl();
        try {
            ps = conn.prepareStatement(sqlString);
            ps = executeSQL.setStatement(ps,
                                         analySQL.getSqlColumnGetMehtodNames(),
                                         analySQL.getVoNameValueMap());

            rs = ps.executeQuery();
            // Rows are mapped with returnObject as the target, so its type must match the columns
            // the SQL selects, not the fields of valueObject.
            rList = BeanUtil.FillBeanList(rs, returnObject);
        }
        catch (AnalySQLException ex1) {
            log.debug(ex1);
            throw new MyDbException(ex1);
        }
        catch (SQLException ex) {
            log.debug(ex);
            throw new MyDbException(ex);
        }
        catch (ExecuteSQLException ex2) {
            log.debug(ex2);
            throw new MyDbException(ex2);
        }
        catch (BeanUtilTransException ex5) {
            log.debug(ex5);
            throw new MyDbException(ex5);
        }
        finally {
            analySQL = null;
            executeSQL = null;
            try {
                if (ps!=null){
                    ps.close();
                }
            }catch (SQLException ex1) {
                log.debug(ex1);
            }
        }
        return rList;
  }
}
