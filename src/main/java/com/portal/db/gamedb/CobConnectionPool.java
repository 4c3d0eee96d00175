package com.portal.db.gamedb;

import com.portal.db.vo.ConstantSet;

/**
 * COB系统Weblogic连接池
 */
public class CobConnectionPool
    extends AbstractConnectionPool {
  protected static CobConnectionPool instance = null;

  /**
   * 初始化参数
   * @throws Exception
   */
  protected CobConnectionPool() throws Exception {
    tableSpace = "CE";
    merchantTable = "CE_MERCHANT";
    //数据库服务器
    DBServerName = "sqlsrvr";
    //数据库服务器端测试表名字
    testTableName = "sysobjects";
    initSql = "sysobjects";
    // The SQL Server port probed before each pool is created.
    GZ_DB_SERVER_PORT = ConstantSet.SQLSERVER_PORT;
    //检索子系统数据库连接信息
    setSubSysHashMaps();
    //检索商户连接信息
    setMerchantVector();
  }

  /**
   * 单例模式
   * @return CobConnectionPool
   * @throws Exception
   */
  protected static synchronized CobConnectionPool getInstance() throws Exception {
    if (instance == null) {
      instance = new CobConnectionPool();
    }
    return instance;
  }
}
