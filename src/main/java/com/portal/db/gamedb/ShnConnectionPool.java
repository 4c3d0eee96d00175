/*
 * Lazily created singleton pool that assigns inherited table, server and port settings, then
 * builds the subsystem maps and merchant vector; it sets no ggPasswdTable and never calls
 * setGameGroupVector.
 */
package com.portal.db.gamedb;

import com.portal.db.vo.ConstantSet;

public class ShnConnectionPool extends AbstractConnectionPool {

    protected static ShnConnectionPool instance = null;

    protected ShnConnectionPool() throws Exception {
    	super();
        tableSpace = "CE";
        merchantTable = "CE_MERCHANT";
        DBServerName = "sqlsrvr";
        testTableName = "sysobjects";
        initSql = "sysobjects";
        GZ_DB_SERVER_PORT = ConstantSet.SQLSERVER_PORT;
        
        setSubSysHashMaps();
        setMerchantVector();
    }

    /**
     * Synchronized so only one pool is built; a throwing constructor leaves instance null and the
     * next call retries.
     */
    protected static synchronized ShnConnectionPool getInstance() throws Exception {
        if (instance == null) {
            instance = new ShnConnectionPool();
        }
        return instance;
    }

}
