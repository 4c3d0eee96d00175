/*
 * Singleton pool, built on first request, that sets inherited table, server and port fields and
 * then the subsystem maps and merchant vector, without game group setup.
 */
package com.portal.db.gamedb;

import com.portal.db.vo.ConstantSet;

public final class SosConnectionPool extends AbstractConnectionPool {

    protected static SosConnectionPool instance = null;

    protected SosConnectionPool() throws Exception {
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
     * Synchronized first-use creation; after a constructor exception instance stays null so the
     * next call retries.
     */
    protected static synchronized SosConnectionPool getInstance() throws Exception {
        if (instance == null) {
            instance = new SosConnectionPool();
        }
        return instance;
    }

}
