/*
 * Builds per-merchant and per-game-group JDBC connection pools on the application server, binds
 * each one under a JNDI name and hands out connections from them. A subclass constructor sets the
 * table and server fields and fills the caches with setSubSysHashMaps, setMerchantVector or
 * setGameGroupVector. createPools then walks the cached rows and calls createJNDIDataSource for
 * each. That method skips names that already give a connection, decrypts the stored connection
 * fields, probes the database host by socket, and creates a pool MBean plus a data source MBean
 * named "jdbc/<DBServerName>/<prefix>/<number>". getMerchantConnection and getGameGroupConnection
 * find a number in the cache, load and create it on a miss, recreate the data source when the
 * lookup fails, and return a connection.
 */
package com.portal.db.gamedb;

import com.portal.db.net.SocketManager;
import com.portal.utils.deploy.Constants;
import com.portal.utils.msg.LogM;
import com.portal.utils.security.DESApply;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

import weblogic.jndi.Environment;
import weblogic.management.MBeanHome;
import weblogic.management.configuration.JDBCConnectionPoolMBean;
import weblogic.management.configuration.JDBCDataSourceMBean;
import weblogic.management.configuration.ServerMBean;

/**
 * Pool state lives in the two Vectors and the HashMap below: the set methods fill them, and the
 * connection getters add to them on demand.
 */
public class AbstractConnectionPool {
  protected static Logger log = LogM.getLogger(AbstractConnectionPool.class); //日志记录
  /**
   * Static, so all instances share it; createJNDIDataSource fills it and userPassword from
   * Constants the first time it finds either one null.
   */
  protected static String userName = null; //JNDI注册用户
  protected static String userPassword = null; //JNDI注册用户密码
  /**
   * Each element is a HashMap with the keys GZNO, SYSNO, DBURI, DBNAME, DBACCOUNT, DBPWD and DBIP,
   * holding the values as stored in the table; createJNDIDataSource decrypts local copies and
   * leaves the map unchanged.
   */
  protected Vector merchantVector = new Vector(); //用于保存merchant的信息的Vector
  /**
   * Elements carry the GGPNO under the key "GZNO" and add JDBC_DRIVER and TEST_TABLE; they have no
   * SYSNO, so createJNDIDataSource takes the driver from the map itself.
   */
  protected Vector gameGroupVector = new Vector(); //用于保存各游戏分组的信息的Vector
  //用于保存各子系统的数据库连接池信息的HashMap
  protected HashMap subSysHashMaps = new HashMap();
  /**
   * Created once by getContext and used for every data source lookup; createJNDIDataSource builds
   * its own credentialed context instead.
   */
  protected static Context ctx = null;
  /**
   * Joined as tableSpace.table into the query text of every merchant and game group query.
   */
  protected String tableSpace = null; //连接池表空间
  protected String merchantTable = null; //连接池表名
  protected String ggPasswdTable = null; //连接池表名
  /**
   * Middle part of every pool and JNDI name: with "sqlsrvr", prefix "gz" and GZNO "0001", the
   * names are jdbc/sqlsrvr/gz/0001 and pool/sqlsrvr/gz/0001.
   */
  protected String DBServerName = null; //数据库服务器
  protected String testTableName = null; //数据库服务器端测试表名字
  protected String initSql = null; //数据库初始化SQL语句
  /**
   * Port that createJNDIDataSource probes by socket before creating a pool; it stays 0 unless a
   * subclass sets it.
   */
  protected short GZ_DB_SERVER_PORT; //sql2000:1433, oracle:1521

  /**
   * Does nothing; subclasses set the fields and fill the caches before createPools is called.
   */
  protected AbstractConnectionPool() throws Exception {}
  /**
   * 创建连接池和JNDI
   */
  protected void createPools() throws Exception {
    // Merchants are created before game groups; the first failure aborts, so game group pools are
    // not created when a merchant pool fails.
    createMerchantPools();
    createGameGroupPools();
  }

  /**
   * 初始化JNDI环境
   * @return Context
   * @throws Exception
   */
  private static Context getContext() throws Exception {
    // Built only on the first call; the Constants values are only logged here, and a no-argument
    // InitialContext takes its settings from system properties or jndi.properties.
    if (ctx == null) {
      log.debug("----------------------" + Constants.WL_URL);
      log.debug(Constants.WL_INIT_FACTORY);
      log.debug(Constants.WL_USERNAME);
      ctx = new InitialContext();
    }
    log.debug(ctx + "||" + ctx.getEnvironment());
    return ctx;
  }

  /**
   * 从CE_MERCHANT表获取游戏商当前的相关信息，保存于Vector中
   */
  protected void setMerchantVector() throws Exception {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    log.debug("#####setMerchantVector run begin#######");
    try {
      // Reads through the CE user connection from DBUtils; the finally block closes the result
      // set, then the statement, then the connection.
      conn = DBUtils.getCeUserConn();
      // Loads only active rows that have a DBURI, ordered by GZNO; each call appends to
      // merchantVector without clearing it.
      stmt = conn.prepareStatement(" SELECT * FROM " + tableSpace + "."
                                   + merchantTable +
                                   "  WHERE  status='A' and DBURI is not null  ORDER BY GZNO ");
      rs = stmt.executeQuery();
      while (rs.next()) {
        HashMap hashMap = new HashMap();
        hashMap.put("GZNO", rs.getString("GZNO"));
        hashMap.put("SYSNO", rs.getString("SYSNO"));
        hashMap.put("DBURI", rs.getString("DBURI"));
        hashMap.put("DBNAME", rs.getString("DBNAME"));
        hashMap.put("DBACCOUNT", rs.getString("DBACCOUNT"));
        hashMap.put("DBPWD", rs.getString("DBPWD"));
        hashMap.put("DBIP", rs.getString("DBIP"));
        merchantVector.add(hashMap);
      }
    }
    finally {
      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }
      log.debug("#####setMerchantVector run over#######:" + conn);
      // Closes the connection only if it is still open.
      if (conn != null && !conn.isClosed()) {
        conn.close();
      }
    }
  }

  /**
   * 从游戏分组密码表获取各游戏组的相关信息，保存于Vector中
   */
  protected void setGameGroupVector() throws Exception {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    log.debug("#####setGameGroupVector run begin#######");
    try {
      conn = DBUtils.getCeUserConn();
      // Same pattern as setMerchantVector, over the game group password table ordered by GGPNO;
      // rows are appended to gameGroupVector.
      stmt = conn.prepareStatement(" SELECT * FROM " + tableSpace + "."
                                   + ggPasswdTable +
                                   "  WHERE status='A' and DBURI is not null  ORDER BY GGPNO ");
      rs = stmt.executeQuery();
      while (rs.next()) {
        HashMap hashMap = new HashMap();
        // Stores GGPNO under "GZNO" so that createJNDIDataSource and getGameGroupConnection can
        // read the number with the same key used for merchants.
        hashMap.put("GZNO", rs.getString("GGPNO"));
        hashMap.put("JDBC_DRIVER", rs.getString("JDBC_DRIVER"));
        hashMap.put("DBURI", rs.getString("DBURI"));
        hashMap.put("DBNAME", rs.getString("DBNAME"));
        hashMap.put("DBACCOUNT", rs.getString("DBACCOUNT"));
        hashMap.put("DBPWD", rs.getString("DBPWD"));
        hashMap.put("TEST_TABLE", rs.getString("TEST_TABLE"));
        hashMap.put("DBIP", rs.getString("DBIP"));
        gameGroupVector.add(hashMap);
      }
    }
    finally {
      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }
      log.debug("#####setGameGroupVector run over#######:" + conn);
      if (conn != null && !conn.isClosed()) {
        conn.close();
      }
    }
  }

  /**
   * 从CE_SUBSYS表获取各子系统的连接池信息
   */
  protected void setSubSysHashMaps() throws Exception {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      conn = DBUtils.getCeUserConn();
      // Reads the fixed ce schema; tableSpace is not used here.
      String sql = " SELECT * FROM ce.ce_subsys WHERE status='A'";
      stmt = conn.prepareStatement(sql);
      rs = stmt.executeQuery();
      while (rs.next()) {
        log.debug("--------WeblogicJNDIConnectionPool begin to set SubSysHashMaps of SYSNO:" +
                  rs.getString("SYSNO") + "... ");
        HashMap hashMap = new HashMap();
        hashMap.put("SYSNO", rs.getString("SYSNO"));
        hashMap.put("JDBC_DRIVER", rs.getString("JDBC_DRIVER"));
        hashMap.put("ACCOUNT_TABLE", rs.getString("ACCOUNT_TABLE"));
        // Keyed by SYSNO: when two rows share a SYSNO, the row read last wins, and entries from
        // earlier calls are overwritten but never removed.
        subSysHashMaps.put(hashMap.get("SYSNO"), hashMap);
      }
    }
    finally {
      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }
      if (conn != null && !conn.isClosed()) {
        conn.close();
      }
    }
  }

  /**
   * 从游戏商信息表获取指定商户的连接池信息
   * 返回HashMap新建在merchant时调用
   * @param GZNO String 商户在CE_MERCHANT的工作号
   * @return HashMap
   * @throws Exception
   */
  private HashMap getMerchant(String GZNO) throws Exception {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    HashMap hashMap = null;
    try {
      conn = DBUtils.getCeUserConn();
      // GZNO is bound as a parameter; only the first matching active row is used.
      String sql = "SELECT * FROM " + tableSpace + "."
          + merchantTable + " WHERE GZNO=? and DBURI is not null "
          + " AND status='A' ";
      stmt = conn.prepareStatement(sql);
      log.debug(sql + "||" + GZNO);
      stmt.setString(1, GZNO);
      rs = stmt.executeQuery();
      // Leaves hashMap null when no active row with a DBURI matches.
      if (rs.next()) {
        hashMap = new HashMap();
        hashMap.put("GZNO", GZNO);
        hashMap.put("SYSNO", rs.getString("SYSNO"));
        hashMap.put("DBURI", rs.getString("DBURI"));
        hashMap.put("DBNAME", rs.getString("DBNAME"));
        hashMap.put("DBACCOUNT", rs.getString("DBACCOUNT"));
        hashMap.put("DBPWD", rs.getString("DBPWD"));
        hashMap.put("DBIP", rs.getString("DBIP"));
      }
    }
    finally {
      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }
      if (conn != null && !conn.isClosed()) {
        conn.close();
      }
    }
    return hashMap;
  }

  /**
   * 根据传入的GGPNO从游戏分组密码表中获取相关信息
   * @param GGPNO String 游戏分组号：如：SH01
   * @return HashMap
   * @throws Exception
   */
  private HashMap getGameGroup(String GGPNO) throws Exception {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    HashMap hashMap = null;
    try {
      conn = DBUtils.getCeUserConn();
      stmt = conn.prepareStatement(" SELECT * FROM " + tableSpace + "."
                                   + ggPasswdTable +
                                   " WHERE GGPNO=? and DBURI is not null AND status='A' ");
      stmt.setString(1, GGPNO);
      rs = stmt.executeQuery();
      // The result stays null when no row matches. A failing query reaches the caller.
      if (rs.next()) {
        hashMap = new HashMap();
        hashMap.put("GZNO", GGPNO);
        hashMap.put("JDBC_DRIVER", rs.getString("JDBC_DRIVER"));
        hashMap.put("DBURI", rs.getString("DBURI"));
        hashMap.put("DBNAME", rs.getString("DBNAME"));
        hashMap.put("DBACCOUNT", rs.getString("DBACCOUNT"));
        hashMap.put("DBPWD", rs.getString("DBPWD"));
        hashMap.put("TEST_TABLE", rs.getString("TEST_TABLE"));
        hashMap.put("DBIP", rs.getString("DBIP"));
      }
    }
    catch (Throwable e) {
      //查询出错时抛出异常
      throw e;
    }
    finally {
      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }
      if (conn != null && !conn.isClosed()) {
        conn.close();
      }
    }
    return hashMap;
  }

  /**
   * 根据HashMap中的信息，创建并绑定各merchant的数据库连接池资源
   * @throws Exception
   */
  protected void createMerchantPools() throws Exception {
    // Logs the first exception as fatal and rethrows it; pools created for earlier entries stay in
    // place.
    for (int i = 0; i < merchantVector.size(); i++) {
      HashMap hashMap = (HashMap) merchantVector.elementAt(i);
      try {
        createJNDIDataSource("gz", hashMap);
      }
      catch (Exception ex) {
        log.fatal(ex);
        throw ex;
      }
    }
  }

  /**
   * 根据HashMap中的信息，创建并绑定各游戏分组的数据库连接池资源
   * @throws Exception
   */
  protected void createGameGroupPools() throws Exception {
    // Same loop as createMerchantPools, using the "gg" prefix.
    for (int i = 0; i < gameGroupVector.size(); i++) {
      HashMap hashMap = (HashMap) gameGroupVector.elementAt(i);
      try {
        createJNDIDataSource("gg", hashMap);
      }
      catch (Exception ex) {
        log.fatal(ex);
        throw ex;
      }
    }
  }

  /**
   * 创建JNDI连接池资源
   * @param prefix String 前缀标识gz：游戏商、gg：游戏分组
   * @param hashMap HashMap 相关信息
   * @throws Exception
   */
  protected void createJNDIDataSource(String prefix, HashMap hashMap) throws
      Exception {
    //每个商户或游戏款组的POOL和DATASOURCE的名字
    String gzno = (String) hashMap.get("GZNO");
    // Pool and data source names differ only in their first part, so each data source can refer to
    // its pool by name.
    String jndi = "jdbc/" + DBServerName + "/" + prefix + "/" + gzno;
    String poolName = "pool/" + DBServerName + "/" + prefix + "/" + gzno;
    Connection conn = null;
    try {
      // A working connection means the name is already bound, so it is closed and creation is
      // skipped; any exception is taken to mean the name is not bound yet, and creation goes on.
      conn = getJNDIConnection(jndi);
      if (conn != null) {
        log.debug(jndi + " JNDI has already existed!");
        DBUtils.closeConnection(conn);
        conn = null;
        return;
      }
    }
    catch (Exception ex) { //连接失败，说明JNDI未建立
      log.debug(jndi + " JNDI does not  exist, and now begin to create... ");
    }
    if (userName == null || userPassword == null) {
      userName = Constants.WL_USERNAME;
      userPassword = Constants.WL_PASSWORD;
    }
    // Uses a separate context with the login credentials to reach the admin home; the shared
    // static ctx is not used for this.
    Environment env = new Environment();
    env.setSecurityPrincipal(userName);
    env.setSecurityCredentials(userPassword);
    Context ctx = env.getInitialContext();
    MBeanHome mbeanHome = (MBeanHome) ctx.lookup("weblogic.management.adminhome");
    // Every pool and data source targets the server MBean named "myserver".
    ServerMBean svrAdminMBean = (ServerMBean) mbeanHome.getAdminMBean("myserver", "Server");
    String dbUri = (String) hashMap.get("DBURI");
    String dbName = (String) hashMap.get("DBNAME");
    String dbAccount = (String) hashMap.get("DBACCOUNT");
    String dbPwd = (String) hashMap.get("DBPWD");
    String dbIP = (String) hashMap.get("DBIP");
    //将由DES算法加密的连接信息解密
    dbUri = DESApply.getInstance().decrypt(dbUri);
    // DBNAME is optional: a decrypted URI U and name G give "U;databaseName=G", while an empty or
    // missing name leaves the URI unchanged.
    if(dbName != null && dbName.length() > 0)
    {
        dbName = DESApply.getInstance().decrypt(dbName);
        if(dbName != null && dbName.length() > 0)
          dbUri += ";databaseName=" + dbName;
    }
    dbAccount = DESApply.getInstance().decrypt(dbAccount);
    dbPwd = DESApply.getInstance().decrypt(dbPwd);
    dbIP = DESApply.getInstance().decrypt(dbIP);
    //测试socket是否能连接得上
    SocketManager socket = new SocketManager();
    // When the host is unreachable, the method logs the failure and returns without creating or
    // throwing anything, so a later lookup of this name throws a NamingException.
    if (!socket.connectToServer(dbIP, GZ_DB_SERVER_PORT)) {
      log.fatal("can not create socket conn and " + jndi + "not create");
      socket.closeConnect();
      return;
    }
    socket.closeConnect();
    String driverName = null;
    // Merchant rows carry a SYSNO and take their driver from the subsystem cache, so that SYSNO
    // must be cached; game group rows have no SYSNO and use their own JDBC_DRIVER.
    if (hashMap.get("SYSNO") != null) {
      HashMap subSysHashMap = (HashMap) subSysHashMaps.get(hashMap.get("SYSNO"));
      driverName = (String) subSysHashMap.get("JDBC_DRIVER");
    }
    else {
      driverName = (String) hashMap.get("JDBC_DRIVER");
    }
    // The pool MBean is created and configured first, because the data source below refers to it
    // by poolName.
    JDBCConnectionPoolMBean connectionPoolMBean = (JDBCConnectionPoolMBean)
        mbeanHome.createAdminMBean(poolName, "JDBCConnectionPool",
                                   mbeanHome.getDomainName());
    connectionPoolMBean.setURL(dbUri);
    connectionPoolMBean.setDriverName(driverName);
    Properties pros = new Properties();
    pros.put("user", dbAccount);
    connectionPoolMBean.setProperties(pros);
    // The user name goes into the driver properties, while the password is set through its own
    // setter.
    connectionPoolMBean.setPassword(dbPwd);
    //新建连接池重要参数
    connectionPoolMBean.setInitialCapacity(5); //创建初始连接5
    connectionPoolMBean.setMaxCapacity(100); //最多创建连接100
    connectionPoolMBean.setCapacityIncrement(2); //每次增加连接2
    connectionPoolMBean.setStatementCacheType("LRU"); //statement以最新近使用原则存放在cache中
    connectionPoolMBean.setStatementCacheSize(300); //缓存语句个数
    connectionPoolMBean.setLoginDelaySeconds(0); //创建连接间隔时间秒
    connectionPoolMBean.setRemoveInfectedConnectionsEnabled(true); //删除受感染的连接
    connectionPoolMBean.setShrinkingEnabled(true); //启动缩小连接池
    // 60 * 15 = 900 seconds between checks for shrinking the pool.
    connectionPoolMBean.setShrinkFrequencySeconds(60 * 15); //检查缩小的时间间隔15分钟
    connectionPoolMBean.setConnLeakProfilingEnabled(false);
    //对闲置连接进行测试的时间间隔
    connectionPoolMBean.setTestFrequencySeconds(60 * 3);
    connectionPoolMBean.setTestConnectionsOnReserve(false); //取连接时不进行连接测试
    connectionPoolMBean.setTestConnectionsOnCreate(false); //创建连接时不进行连接测试
    connectionPoolMBean.setTestConnectionsOnRelease(false); //释放连接时不进行连接测试
    connectionPoolMBean.setConnectionReserveTimeoutSeconds(10); //等待分配连接的超时时间
    connectionPoolMBean.setConnectionCreationRetryFrequencySeconds(0); //创建连接失败后重新申请的时间间隔
    connectionPoolMBean.setInactiveConnectionTimeoutSeconds(0); //闲置连接时间超过此数字，连接池将下线此连接资源
    connectionPoolMBean.setHighestNumWaiters(Integer.MAX_VALUE); //最多允许WebLogic服务器等待连接数
    connectionPoolMBean.setHighestNumUnavailable(0); //最多不可用连接数
    // Test table and init SQL come from the subclass fields; the TEST_TABLE value cached for game
    // groups is not used here.
    connectionPoolMBean.setTestTableName(testTableName);
    connectionPoolMBean.setInitSQL(initSql);
    connectionPoolMBean.addTarget(svrAdminMBean);
    log.debug(poolName + " POOL has successfully created! ");
    // The data source MBean name equals its JNDI name, so both resources are named after the same
    // number.
    JDBCDataSourceMBean dataSourceMBean = (JDBCDataSourceMBean) mbeanHome.
        createAdminMBean(jndi, "JDBCDataSource", mbeanHome.getDomainName());
    dataSourceMBean.setJNDIName(jndi);
    dataSourceMBean.setPoolName(poolName);
    dataSourceMBean.setRowPrefetchEnabled(true);
    dataSourceMBean.setRowPrefetchSize(100);
    dataSourceMBean.setStreamChunkSize(256);
    log.debug("Add " + jndi + " to target.");
    dataSourceMBean.addTarget(svrAdminMBean);
    log.debug(jndi + " JNDI of " + poolName + " POOL has successfully created! ");
  }

  /**
   * 根据JNDI名获得相应的Connection
   * @param jndi String
   * @throws Exception
   * @return Connection
   */
  protected static Connection getJNDIConnection(String jndi) throws Exception {
    DataSource ds = null;
    log.debug("Getting JNDI(JNDI=" + jndi + ") Connection! ");
    // Lookup goes through the shared context; an unbound name makes it throw, and
    // createJNDIDataSource and the getters rely on that.
    ds = (DataSource) getContext().lookup(jndi);
    // Sets a login timeout of 5 seconds on the data source each time, before asking it for a
    // connection.
    ds.setLoginTimeout(5); //获取连接超时设置
    return ds.getConnection();
  }

  /**
   * 获取游戏商的Connection
   * @param gzno String 商户号
   * @throws Exception
   * @return Connection
   */
  protected Connection getMerchantConnection(String gzno) throws Exception {
    boolean bExist = false;
    String sysno = "";
    Connection conn = null;
    HashMap hashMapMerchant = null;
    // Scans the cache for the GZNO; on a match, hashMapMerchant keeps the matched element and the
    // SYSNO is taken from it.
    for (int i = 0; i < this.merchantVector.size(); i++) {
      hashMapMerchant = (HashMap) this.merchantVector.elementAt(i);
      String gznoValue = (String) hashMapMerchant.get("GZNO");
      if (gznoValue.equals(gzno)) { //已存在此商户
        bExist = true;
        sysno = (String) hashMapMerchant.get("SYSNO");
        break;
      }
    }
    try {
      if (!bExist) { //不存在此商户
        // On a cache miss, loads the row, reloads the subsystem cache if its SYSNO is unknown,
        // creates the pool, and then caches the row so later calls take the other branch.
        HashMap hashMap = getMerchant(gzno);
        sysno = (String) hashMap.get("SYSNO");
        if (this.subSysHashMaps.get(sysno) == null) {
          setSubSysHashMaps();
        }
        createJNDIDataSource("gz", hashMap);
        this.merchantVector.add(hashMap);
      }
      else { //存在此商户
        try {
          // The merchant is cached, but its name may not be bound, for example when the socket
          // probe skipped creation, so a NamingException triggers another creation attempt.
          getContext().lookup("jdbc/" + DBServerName + "/gz/" + gzno);
        }
        catch (NamingException ex) {
          createJNDIDataSource("gz", hashMapMerchant);
        }
      }
      // Must match the name built in createJNDIDataSource with the prefix "gz".
      conn = getJNDIConnection("jdbc/" + DBServerName + "/gz/" + gzno);
      return conn;
    }
    catch (Exception ex1) {
      log.fatal(ex1);
      throw ex1;
    }
  }

  /**
   * 获取游戏分组Connection
   * @param ggno String 分组号
   * @throws Exception
   * @return Connection
   */
  protected Connection getGameGroupConnection(String ggno) throws Exception {
    boolean bExist = false;
    Connection conn = null;
    HashMap hashMapGameGroup = null;
    // Same flow as getMerchantConnection, using the "gg" prefix and without a subsystem reload,
    // because game groups carry their own driver.
    for (int i = 0; i < gameGroupVector.size(); i++) {
      hashMapGameGroup = (HashMap) gameGroupVector.elementAt(i);
      String ggnoValue = (String) hashMapGameGroup.get("GZNO");
      if (ggnoValue.equals(ggno)) { //存在此分组
        bExist = true;
        break;
      }
    }
    try {
      if (!bExist) { //不存在此分组
        HashMap hashMap = getGameGroup(ggno);
        createJNDIDataSource("gg", hashMap);
        gameGroupVector.add(hashMap);
      }
      else { //存在此分组
        try {
          getContext().lookup("jdbc/" + DBServerName + "/gg/" + ggno);
        }
        catch (NamingException ex) {
          createJNDIDataSource("gg", hashMapGameGroup);
        }
      }
      conn = getJNDIConnection("jdbc/" + DBServerName + "/gg/" + ggno);
      return conn;
    }
    catch (Exception ex1) {
      log.fatal(ex1);
      throw ex1;
    }
  }
}
